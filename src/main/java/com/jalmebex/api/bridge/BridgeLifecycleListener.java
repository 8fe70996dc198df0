/*
 * Lifecycle hooks for bridges: one for setup at application creation and one for release at quit.
 */
package com.jalmebex.api.bridge;

import android.content.Context;

public interface BridgeLifecycleListener {

	/**
	 * App启动时只是初始化每个桥接通信
	 * @param context
	 */
	void initOnApplicationCreate(Context context);

	/**
	 * App退出即结束释放所有资源
	 */
    void onApplicationQuit();

}
