/*
 * Application subclass that, on creation, publishes itself in a static field, builds the bridge
 * registry and starts the bridge lifecycle keeper. On termination it tells the keeper to quit. It
 * also keeps a static list of activities.
 */
package com.jalmebex.api.base;

import android.app.Activity;

import com.jalmebex.api.bridge.BridgeLifeCycleSetKeeper;
import com.jalmebex.api.bridge.BridgesFatory;

import java.util.ArrayList;
import java.util.List;

import landavio.xm.landavio.FSApplication;

public class FSBaseApplication extends FSApplication {
    public static List<Activity> activities = new ArrayList<Activity>();
    public static String nowActivityName = "";
    public static FSBaseApplication fsBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
        onDestory();
    }

    private void onDestory() {
        // 通知所有桥梁执行onApplicationQuit函数
        BridgeLifeCycleSetKeeper.getInstance().onApplicationQuit();
    }

    /**
     * BridgesFatory.init hands its HTTP bridge to the keeper before the keeper's
     * initOnApplicationCreate call.
     */
    private void initData() {
        fsBaseApplication = this;

// 初始化桥梁工厂
        BridgesFatory.init(this);
// 创建桥梁生命周期集合
        BridgeLifeCycleSetKeeper.getInstance().initOnApplicationCreate(this);
    }

    // 添加activity
    public void addActivity(Activity a) {
        activities.add(a);
    }

    // 删除指定activity
    public void deleteActivity(Activity a) {
        // Null is ignored; otherwise the first matching entry is removed and the activity is
        // finished. addActivity does not check for duplicates.
        if (a != null) {
            activities.remove(a);
            a.finish();
        }
    }

}
