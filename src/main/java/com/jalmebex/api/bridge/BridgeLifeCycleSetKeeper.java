/*
 * One eager instance collects bridges; each call is forwarded in registration order, and quitting
 * forwards then empties the list, so a later start reaches only bridges registered again.
 */
package com.jalmebex.api.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bridges and passes the application's start and quit on to each of them.
 */
public class BridgeLifeCycleSetKeeper implements BridgeLifecycleListener {
    private static BridgeLifeCycleSetKeeper instance = new BridgeLifeCycleSetKeeper();
    private List<BridgeLifecycleListener> bridges = new ArrayList<BridgeLifecycleListener>();

    public static BridgeLifeCycleSetKeeper getInstance() {
        return instance;
    }

    public void trustBridgeLifeCycle(BridgeLifecycleListener bridge) {
        // No duplicate check: a bridge added twice gets every call twice.
        bridges.add(bridge);
    }

    @Override
    public void initOnApplicationCreate(Context context) {
        // Adding a bridge from inside one of these callbacks throws
        // ConcurrentModificationException.
        for (BridgeLifecycleListener bridge : bridges) {
            bridge.initOnApplicationCreate(context);
        }
    }

    @Override
    public void onApplicationQuit() {
        for (BridgeLifecycleListener bridge : bridges) {
            bridge.onApplicationQuit();
        }
        bridges.clear();
    }
}
