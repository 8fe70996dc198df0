/*
 * Fixes IBaseHttpResponse's result type to a HashMap from String keys to lists of Object.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.httpapi.IBaseHttpResponse;

import java.util.HashMap;
import java.util.List;

public interface MapRankingCallback extends IBaseHttpResponse<HashMap<String,List<Object>>> {
}
