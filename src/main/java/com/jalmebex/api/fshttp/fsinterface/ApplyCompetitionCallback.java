/*
 * Fixes IBaseHttpResponse's result type to Object and declares no methods of its own.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.httpapi.IBaseHttpResponse;

public interface ApplyCompetitionCallback extends IBaseHttpResponse<Object> {

}
