/*
 * Lazily created singleton that keeps the Context from the call that creates it. Later getInstance
 * calls return the same object and ignore their context argument.
 */
package com.xm.landavio.common.dao;

import android.content.Context;

import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

public class GraphItemManager {
    private Context context;
    private BicycleSportDataBean bicycleSportDataBean;
    private RunningSportDataBean treadMillSportDataBean;
    private static GraphItemManager graphItemManager;

    private GraphItemManager(){
    }

    public static GraphItemManager getInstance(Context context){
        if (graphItemManager == null){
            synchronized (GraphItemManager.class){
                graphItemManager = new GraphItemManager();
                graphItemManager.context = context;
            }
        }
       return graphItemManager;
    }
}
