// Stand-in for AMap search SDK: a Drive route result; no search here makes one.
package com.amap.api.services.route;

public class DriveRouteResult {
}
