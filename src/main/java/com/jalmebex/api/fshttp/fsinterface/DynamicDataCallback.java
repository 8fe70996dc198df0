/*
 * Fixes IBaseHttpResponse's result type to a List of DiscoverDynamicBean, which
 * DynamicDataRequest's parser fills.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

import java.util.List;

public interface DynamicDataCallback extends IBaseHttpResponse<List<DiscoverDynamicBean>> {
}
