// Stand-in for the Baidu SDK's network helper: the device's HTTP proxy, from ConnectivityManager.
package com.baidu.android.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

public class ConnectManager {

    private final ProxyInfo proxy;

    public ConnectManager(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        proxy = manager == null ? null : manager.getDefaultProxy();
    }

    /** The proxy host, or null when there is none. */
    public String getProxy() {
        return proxy == null ? null : proxy.getHost();
    }

    public String getProxyPort() {
        return proxy == null ? null : String.valueOf(proxy.getPort());
    }
}
