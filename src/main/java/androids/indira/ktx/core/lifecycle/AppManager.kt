/*
 * Keeps a stack of live activities so code can find the newest one, look one up by class, finish
 * some or all, and end the process. KtxLifeCycleCallBack pushes each activity when it is created
 * and removes it when it is destroyed. The finishing methods call finish on an activity and also
 * drop it from the stack.
 */
package androids.indira.ktx.core.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack
import kotlin.system.exitProcess

/**
 * Description: 管理Activity的栈

 */
object AppManager {

    /**
     * 堆栈式管理(First in Last out)。
     */
    val activityStack: Stack<Activity?> = Stack()

    /**
     * Iterates from the bottom of the stack, so the earliest-pushed activity whose runtime class
     * equals cls exactly is returned. Subclasses don't match, and null comes back when nothing
     * matches.
     */
    fun getActivity(cls: Class<*>): Activity? {
        if (activityStack.size > 0)
            run loop@{
                activityStack.forEach {
                    if (it != null && it.javaClass == cls) {
                        return it
                    }
                }
            }
         return null
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity?) {
        activityStack.add(activity)
    }

    /**
     * 获取当前Activity(堆栈中最后一个压入的)
     */
    fun currentActivity() :Activity? {
        return try {
            // lastElement is the top of the stack, the most recently created activity still
            // tracked.
            if (activityStack.size > 0) activityStack.lastElement()
            else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 结束当前Activity(堆栈中最后一个压入的)
     */
    fun finishActivity() {
        currentActivity()?.let {
            it.finish()
            // finish runs first, so the removal call sees isFinishing as true and does not finish
            // the activity a second time.
            finishActivity(it)
        }
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.let {
            // Removal comes before finish, and this is also the path onActivityDestroyed takes to
            // untrack an activity.
            activityStack.remove(it)
            if (!it.isFinishing)
                it.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
      getActivity(cls)?.let {
          it.finish()
          finishActivity(it)
      }
    }

    /**
     * 除了某个activity 关闭所有的
     */
    fun retainActivity(cls: Class<*>) {
        if (activityStack.size > 0) {
            var retain:Activity?= null
            // Only the last activity of class cls survives, and earlier matches are finished as
            // later ones are found. Example: for the stack [A1, B, A2] with cls A, A1 and B are
            // finished, leaving [A2].
            activityStack.forEachIndexed {index, activity ->
                activity?.let {
                    if(it.javaClass==cls){
                          retain?.finish()
                          retain=it
                    }else{
                        it.finish()
                    }
                }
            }
            // The stack is rebuilt after the loop instead of being edited during iteration, and it
            // ends up holding only the kept activity or nothing.
            activityStack.clear()
            retain?.let {
                activityStack.add(it)
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity()
    {
        activityStack.forEach {
            it?.finish()
        }
        // Clearing after the finish requests means the later onActivityDestroyed removals find
        // nothing to remove.
        activityStack.clear()
    }
    /**
     * 退出应用程序
     */
    fun exit() {
        for (activity:Activity? in  activityStack) {
            if(activity==null)
                continue
            activity.finish()
        }
        // The process ends right after the finish requests, without waiting for the activities to
        // be destroyed.
        exitProcess(0)
    }

    /**
     * 退出应用程序
     */
    fun AppExit(context: Context) {
        // Any exception in these steps is swallowed, so on failure the method returns without
        // ending the process.
        try {
            finishAllActivity()
            val activityMgr = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.restartPackage(context.packageName)
            exitProcess(0)
        } catch (e: Exception) {
        }
    }

    /**
     * 退出应用程序
     */
    fun AppExit2(context: Context?) {
        try {
            finishAllActivity()
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (e: Exception) {
        }
    }
}
