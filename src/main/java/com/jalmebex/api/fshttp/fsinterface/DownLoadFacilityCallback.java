/*
 * Fixes IBaseHttpResponse's result type to FacilityModel; requestDownLoadFacility passes it
 * straight to the HTTP manager.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.FacilityModel;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

public interface DownLoadFacilityCallback extends IBaseHttpResponse<FacilityModel> {
}
