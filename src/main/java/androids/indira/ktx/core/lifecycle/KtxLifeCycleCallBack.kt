/*
 * Activity lifecycle callbacks, shared through a companion Singleton, that keep AppManager's stack
 * in step with activity creation and destruction. Starts and stops raise and lower activityCount.
 */
package androids.indira.ktx.core.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androids.indira.ktx.core.Singleton

class KtxLifeCycleCallBack :Application.ActivityLifecycleCallbacks{
    companion object :Singleton<KtxLifeCycleCallBack> ({KtxLifeCycleCallBack()})
     /**
      * Number of activities that have been started and not yet stopped. For example, two starts
      * and one stop give 1, and zero means no activity is started.
      */
     var activityCount=0
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.finishActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
