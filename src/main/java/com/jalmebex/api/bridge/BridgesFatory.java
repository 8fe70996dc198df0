/*
 * Static registry of bridge objects keyed by the Bridges constants. init creates it and registers
 * one OkHttpManager under Bridges.HTTP, also handing that object to BridgeLifeCycleSetKeeper.
 */
package com.jalmebex.api.bridge;

import android.content.Context;

import com.jalmebex.api.httpapi.OkHttpManager;

import java.util.HashMap;

public class BridgesFatory {
    private HashMap<String, Object> mBridges = new HashMap<>();
    private static BridgesFatory model;

    private BridgesFatory() {
    }

    /**
     * init must have run first; an unknown name throws NullPointerException, and the unchecked
     * cast to V only fails where the caller uses the result.
     */
    public static <V> V getBridge(String name) {
        V bridge = (V)model.mBridges.get(name);
        if (bridge == null) {
            throw new NullPointerException("-no defined bridge-");
        } else {
            return bridge;
        }
    }

    public static void init(Context appContext) {
        model = new BridgesFatory();
        model.initOkHttpManager();
    }

    /**
     * After this, getBridge cannot be used until init runs again.
     */
    public static void destroy() {
        model.mBridges = null;
        model = null;
    }

    // 添加HTTP桥梁
    private void initOkHttpManager() {
        OkHttpManager okHttpManager = new OkHttpManager();
        model.mBridges.put(Bridges.HTTP, okHttpManager);
        BridgeLifeCycleSetKeeper.getInstance().trustBridgeLifeCycle(okHttpManager);
    }
}
