/*
 * Context extensions for resources, screen size, system bar heights, running services, process
 * names and toasts. The process checks find the current process name by matching Process.myPid()
 * against the ActivityManager's running app processes. Main-process detection and the WebView data
 * directory suffix both rest on that lookup. An empty name from it means "not the main process".
 */
package androids.indira.ktx.ext

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView
import android.widget.Toast
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androidx.core.content.ContextCompat

fun Context.stringRes(res: Int): String {
    return resources.getString(res)
}

fun Context.colorRes(res: Int): Int {
    return ContextCompat.getColor(this, res)
}

fun Context.drawableRes(res: Int): Drawable? {
    return ContextCompat.getDrawable(this, res)
}

val Context.screenWidth: Int
    get() {
        return resources.displayMetrics.widthPixels
    }

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

@JvmName("screenWidthIn")
fun Context.getScreenWidth(): Int = screenWidth

@JvmName("screenHeightIn")
fun Context.getScreenHeight(): Int = screenHeight

val Context.screenHeight: Int
    get() {
        return resources.displayMetrics.heightPixels
    }

fun statusBarHeight(): Int {
    // Read from system resources; androidDimen returns 0 when the platform defines no dimen with
    // this name, because getIdentifier then gives 0.
    return androidDimen("status_bar_height")
}

fun navigationBarHeight(): Int {
    return androidDimen("navigation_bar_height")
}

fun androidDimen(name: String): Int {
    val resources = Resources.getSystem()
    val resourceId = resources.getIdentifier(name, "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else 0
}

fun Context.isServiceRunning(serviceName: String): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Only the first 100 running services are checked, and the class name must match exactly,
    // case-sensitively.
    val serviceList = am.getRunningServices(100)
    for (info in serviceList) {
        if (info.service.className.equals(serviceName, ignoreCase = false)) {
            return true
        }
    }
    return false
}

fun Context.addWebViewDirectorySuffix() {
    // Any exception is swallowed, so a failed lookup leaves WebView with its default directory.
    runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getAppNameByPID(Process.myPid())
            // The main process keeps the default WebView directory, and every other process gets
            // its own name as a suffix. The platform lets WebView call this only before WebView is
            // first used in the process.
            if (!packageName.equals(processName, ignoreCase = false)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }
}

fun Context.isAppMainProcess(): Boolean {
    return runCatching {
        val processName = this.getAppNameByPID(Process.myPid())
        if (!TextUtils.isEmpty(processName)) {
            // The lambda is inline, so this return leaves isAppMainProcess directly.
            return processName.equals(packageName, ignoreCase = false)
        }
        // Reached when the name lookup gives an empty string; a thrown exception also ends up as
        // false through getOrDefault.
        return false
    }.getOrDefault(false)

}

fun Context.getAppNameByPID(pid: Int): String {
    val manager = activityManager
    if (manager != null) {
        for (processInfo in manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
    }
    // Empty when no ActivityManager is available or no running process has this pid.
    return ""
}

val Context.activityManager: ActivityManager?
    get() = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

fun Context.getAudioManager(): AudioManager? = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

/**
 * A short toast through the application context, so view models can show one too.
 */
fun toast(msg: String?) {
    // The toast is built from the context held by ApplicationModel, so it should be called on the
    // main thread.
    Toast.makeText(ApplicationModel.get().requireAppContext(), msg, Toast.LENGTH_SHORT).show()
}

@JvmName("toastText")
fun String?.toast() = toast(this)
