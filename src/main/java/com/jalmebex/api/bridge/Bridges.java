/*
 * String keys under which bridges are stored and looked up in BridgesFatory.
 */
package com.jalmebex.api.bridge;

public class Bridges {
    /**
     * HTTP通信桥梁标识
     */
    public static final String HTTP = "com.landavio.lib.HTTP";


    public static final String MAPS = "com.landavio.lib.maps";



}
