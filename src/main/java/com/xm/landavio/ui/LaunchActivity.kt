/*
 * Runs a splash screen that resets a stored login flag, records a language tag, then waits for a
 * Lottie animation before routing onward. The language and login values are written before the
 * early-exit checks, so they are stored even when this instance finishes at once. Routing happens
 * only once the animator listener reports state 1: stored user information leads to the main
 * screen, otherwise to the login index, and the activity then finishes.
 */
package com.xm.landavio.ui

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreBoolean
import com.airbnb.lottie.LottieAnimationView
import com.xm.blue.PermissionManager
import com.xm.landavio.R
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.ext.onAnimatorListener
import com.xm.landavio.model.me.FSLoginModel
import com.xm.landavio.util.LanguageUtils
import com.xm.landavio.util.toLoginIndex
import com.xm.landavio.util.toMain

class LaunchActivity : FSBaseActivity<FSLoginModel>() {


    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {
        /**
         * 登录状态重置
         */
        0 storePutKey "Not_Login"

        // With "languageFixed" set, the app's chosen locale is stored; if it resolves to null, the
        // "language" key keeps its old value. Otherwise the system locale's tag is stored.
        if ("languageFixed".toStoreBoolean()) {
            LanguageUtils.getAppLocaleLanguage(this)?.let {
                it.toLanguageTag() storePutKey "language"
            }
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag() storePutKey "language"
        }

        // A relaunch that only brings an existing task forward ends here, so no second splash or
        // routing runs.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // Non-root instances finish too, leaving the existing task's activities in place.
        if (!isTaskRoot) {
            finish()
            return
        }

        val lvStart = findViewById<LottieAnimationView>(R.id.lv_start)
        // A window that is never shown (as on a test host) would hold the animation back for
        // good; a visible drawable lets it play and end. The view sets its drawable afresh when
        // the animation has loaded, which may come after the first frame, so it is made visible then.
        lvStart.addLottieOnCompositionLoadedListener { lvStart.drawable?.setVisible(true, false) }
        lvStart.onAnimatorListener { _, state ->
            if (state == 1) {
                // Stored user information decides the next screen.
                if (viewModel.getStoreUserInformation() != null) {
                    toMain()
                } else {
                    toLoginIndex()
                }
                // Finishing removes the splash from the back stack.
                finish()
            }
        }
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_launch
    }

    override fun doBindBefore() {

        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setDarkMode(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setFullScreen()

        // Background location is requested only when the check fails.
        if (!PermissionManager.check(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        ) PermissionManager.requestPermission(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

}
