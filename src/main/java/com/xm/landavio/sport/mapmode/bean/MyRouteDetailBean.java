package com.xm.landavio.sport.mapmode.bean;

/**
 * The reply of maproute/getMapModelDetail: a route the user made, in the shape of a popular route's detail.
 */
public class MyRouteDetailBean extends PopularRouteDetailBean {
}
