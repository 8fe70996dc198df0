/*
 * Fixes IBaseHttpResponse's result type to RecordSyncData; requestRecordSynchron hands it straight
 * to the HTTP manager.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.RecordSyncData;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

public interface SynchroRecordCallback extends IBaseHttpResponse<RecordSyncData> {
}
