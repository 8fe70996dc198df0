/*
 * Receives either one converted HistoryItemEntity or a failure message from
 * requestRecordDowanLoadForRid.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.model.HistoryItemEntity;

public interface DownLoadRidRecordDataCallBack {
    void onSuccessfully(HistoryItemEntity data);
    void onFailure(String e);
}
