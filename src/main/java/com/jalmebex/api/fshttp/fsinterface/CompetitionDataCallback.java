/*
 * Fixes IBaseHttpResponse's result type to a List of MatchBean and adds no methods.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

import java.util.List;

public interface CompetitionDataCallback extends IBaseHttpResponse<List<MatchBean>> {
}
