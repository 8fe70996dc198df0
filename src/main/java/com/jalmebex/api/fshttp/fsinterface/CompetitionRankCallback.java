/*
 * Fixes IBaseHttpResponse's result type to a HashMap from String keys to lists of RankBean.
 */
package com.jalmebex.api.fshttp.fsinterface;

import com.jalmebex.api.fshttp.bean.RankBean;
import com.jalmebex.api.httpapi.IBaseHttpResponse;

import java.util.HashMap;
import java.util.List;

public interface CompetitionRankCallback extends IBaseHttpResponse<HashMap<String,List<RankBean>>> {
}
