// Stand-in for AMap search SDK: the walk routes found for a query.
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult {

    private final RouteSearch.WalkRouteQuery query;
    private final List<WalkPath> paths;

    public WalkRouteResult(RouteSearch.WalkRouteQuery query, List<WalkPath> paths) {
        this.query = query;
        this.paths = paths;
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return query;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
