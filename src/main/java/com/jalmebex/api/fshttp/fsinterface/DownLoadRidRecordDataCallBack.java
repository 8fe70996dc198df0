package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.HistoryItemEntity;

/**
 * Plain callback that receives one converted HistoryItemEntity from requestRecordDowanLoadForRid.
 */
public interface DownLoadRidRecordDataCallBack {
    void onSuccessfully(HistoryItemEntity data);
    void onFailure(String e);
}
