/*
 * Fixes IBaseHttpResponse's result type to a List of IndoorMapDataBean and adds no methods.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

import java.util.List;

public interface DownLoadMapForUidCallback extends IBaseHttpResponse<List<IndoorMapDataBean>>{
}
