// Stand-in for AndroidAutoSize: adapts every activity as it is created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import me.jessyan.autosize.utils.ScreenUtils;

public class AutoSize {
    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        int[] size = ScreenUtils.getScreenSize(application);
        AutoSizeConfig.getInstance().setScreenWidth(size[0]);
        AutoSizeConfig.getInstance().setScreenHeight(size[1]);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AutoSizeConfig.getInstance().adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
