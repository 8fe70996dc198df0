/*
 * Receives either the converted list of HistoryItemEntity records or a failure message from
 * requestRecordDowanLoad.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.model.HistoryItemEntity;

import java.util.List;

public interface DownLoadRecordDataCallback {
    void onSuccessfully(List<HistoryItemEntity> listData);
    void onFailure(String e);
}
