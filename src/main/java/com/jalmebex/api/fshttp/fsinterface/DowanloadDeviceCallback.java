/*
 * Fixes IBaseHttpResponse's result type to DeviceModel and declares no methods of its own.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.DeviceModel;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

public interface DowanloadDeviceCallback extends IBaseHttpResponse<DeviceModel> {

}
