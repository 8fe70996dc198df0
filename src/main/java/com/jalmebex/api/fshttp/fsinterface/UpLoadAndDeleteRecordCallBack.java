/*
 * Fixes IBaseHttpResponse's result type to RecordUpdata, which requestUpLoadRecord builds from the
 * reply's err and rid.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.RecordUpdata;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

public interface UpLoadAndDeleteRecordCallBack extends IBaseHttpResponse<RecordUpdata> {
}
