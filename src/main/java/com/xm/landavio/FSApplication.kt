/*
 * Configures the app at process start: analytics, map privacy flags, dialog style, download
 * libraries, screen-size adaptation, the Bluetooth manager and the video player. It also watches
 * every activity's lifecycle to apply the saved language and keep a list of live activities. The
 * list is created before the callbacks are registered, so no callback finds it null.
 */
package com.xm.landavio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androids.indira.ktx.core.lifecycle.ApplicationModel
import androidx.multidex.MultiDexApplication
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.arialyy.aria.core.Aria
import com.kongzue.dialog.util.DialogSettings
import com.liulishuo.filedownloader.FileDownloader
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xm.blue.FSBlueManager
import com.xm.landavio.util.LanguageUtils
import java.util.ArrayList
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

open class FSApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Holds activities in creation order until they are destroyed; it is null until onCreate runs.
     */
    var activityLinkedList: MutableList<Activity>? = null
    /**
     * Built on first access, which comes after onCreate has already set the map privacy flags.
     */
    val mLocationClient: AMapLocationClient by lazy { AMapLocationClient(this) }

    override fun onCreate() {
        super.onCreate()
        ApplicationModel.get().setApplication(this)
        UMConfigure.setLogEnabled(false)
        // Umeng needs preInit before init, and both calls pass the same key and channel.
        UMConfigure.preInit(applicationContext, "UMENG_APP_KEY_PLACEHOLDER", "zhen")
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", "zhen", UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL)
        UMConfigure.setEncryptEnabled(true)

        //地图
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)

        // 设置弹框风格
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        DialogSettings.init()
        activityLinkedList = ArrayList()
        //初始化Aria
        Aria.init(this)
        //断点下载
        FileDownloader.setupOnApplicationOnCreate(this)
        configAutoSize(this)

        FSBlueManager.getInstance().init(this)
        FSBlueManager.getInstance().setConfig(true, 1000L)


        registerActivityLifecycleCallbacks(this)


        /**
         * 初始化视频播放器配置
         */
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create() as PlayerFactory<*>)  //使用ExoPlayer解码
                .setPlayerFactory(AndroidMediaPlayerFactory.create() as PlayerFactory<*>) //使用MediaPlayer解码
                .build()
        )
    }

    /**
     * Font scaling is excluded, so the system font size does not change adapted sizes.
     */
    private fun configAutoSize(application: Application) {
        AutoSize.initCompatMultiProcess(application)

        AutoSizeConfig.getInstance()
            .setExcludeFontScale(true)
            .setOnAdaptListener(object : onAdaptListener {
                // This runs before each adaptation. In landscape the two screen metrics are
                // swapped: metrics [1080, 2340] give width 2340 and height 1080, while portrait
                // keeps width 1080 and height 2340.
                override fun onAdaptBefore(target: Any, activity: Activity) {
                    val metrics = ScreenUtils.getScreenSize(activity)
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //横屏
                        AutoSizeConfig.getInstance().setScreenWidth(metrics[1])
                        AutoSizeConfig.getInstance().setScreenHeight(metrics[0])
                    } else {
                        //竖屏
                        AutoSizeConfig.getInstance().setScreenWidth(metrics[0])
                        AutoSizeConfig.getInstance().setScreenHeight(metrics[1])
                    }
                }

                override fun onAdaptAfter(target: Any, activity: Activity) {

                }
            })
    }


    /**
     * The saved language is applied before the activity is recorded. An empty value selects the
     * system language and any other value selects the app's own language. A null value applies
     * nothing, but the activity is still added to the list.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The stored language is never null. An empty value means follow the system.
        val language = LanguageUtils.prefAppLocaleLanguage
        if (language != null) {
            if (language.isEmpty()) {
                // 系统模式
                LanguageUtils.applySystemLanguage(activity, this)
            } else {
                LanguageUtils.applyAppLanguage(activity, this)
            }
        }
        activityLinkedList?.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the activity by equality, and does nothing if the activity is not in the list.
        activityLinkedList?.remove(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
}
