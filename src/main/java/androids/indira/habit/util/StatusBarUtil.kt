/*
 * Helpers that change an activity's status bar by editing flags on its current window and decor
 * view.
 */
package androids.indira.habit.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    /**
     * Content is laid out under a transparent status bar.
     */
    @JvmStatic
    fun setTransparentForWindow(activity: Activity) {
        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            // The OR keeps flags that are already set. LAYOUT_FULLSCREEN lets content extend under
            // the status bar, and LAYOUT_STABLE keeps the layout insets steady.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Dark status bar icons and text, for light backgrounds.
     */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        activity.window.decorView.apply {
            // Adds the light-status-bar flag while keeping the other flags; nothing in this object
            // clears it again.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
