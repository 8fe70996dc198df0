/*
 * Prepares process-wide state when the app starts: analytics and other SDKs, a language flag and
 * first-run preferences, static handles to the context and a location client, a list of live
 * activities, and the greenDAO session. onCreate runs these steps in a fixed order. Each static
 * field it fills (instance, appContext, locationClient, activityStack) stays null until its step
 * runs, so code reading them must run after Application.onCreate. The registered lifecycle
 * callbacks apply the locale to every new activity and keep activityStack in creation order. The
 * database opens last, so getDaoSession returns null until onCreate has finished.
 */
package com.xm.landavio;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.BleClient;
import app.sport.util.ToastUtils;
import app.util.AppStarter;
import app.util2.AppConfig;
import app.util2.IntentNavigator;
import app.util2.Validator;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.locale.LocaleHelper;

import com.amap.api.location.AMapLocationClient;
import com.imageloader.ImageConfig;
import com.imageloader.ImageLoader;
import com.kongzue.dialog.util.DialogSettings;
import com.landavio.R;
import com.mob.MobSDK;
import com.startup.core.init.AppInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xm.landavio.common.database.DaoMaster;
import com.xm.landavio.common.database.DaoSession;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 应用类，初始化数据库、第三方SDK等App级别的内容。
 */
public class FsApplication extends FSApplication {
    static {
        new ArrayList<>();
    }

    /**
     * Language code of the default locale, read in onCreate; "zh" stores the "cn" preference and
     * any other code stores "en".
     */
    public String language;
    public static Context appContext;
    //高德地图的定位客户端
    public static AMapLocationClient locationClient;

    public static FsApplication instance;
    public DaoSession daoSession;

    /**
     * Returns the context stored in onCreate, or null before that step; getContext and a return
     * the same field.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context a() {
        return appContext;
    }

    public static FsApplication getInstance() {
        return instance;
    }


    /**
     * Live activities, oldest first. onCreate allocates it after registering the callbacks but
     * before returning, so the callbacks never see it null.
     */
    public static LinkedList<Activity> activityStack;


    //高德地图的获取
    public static AMapLocationClient getLocationClient() {
        return locationClient;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Opens or creates greendao_device.db and keeps a single session; every caller of
     * getDaoSession shares it. getWritableDatabase runs the create or upgrade step when needed.
     */
    public final void initDatabase() {
        // When the schema version rises, only the tables that do not exist yet are created, so
        // stored rows survive an upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "greendao_device.db", null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public final void initActivityCallbacks() {
        // Registers through instance, so onCreate must assign instance before calling this.
        instance.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LocaleHelper.applyLocale(activity);
                activityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // 从栈中移除当前 Activity
                try {
                    // Removal is by identity, since Activity keeps Object.equals; an activity that
                    // is not in the list leaves it unchanged.
                    activityStack.remove(activity);
                } catch (Exception ignored) {
                    // 忽略移除时的异常
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
    }

    //初始化设置
    public void initSettings() {
        //首次启动时开启运动屏幕设置
        if (!PrefsHelper.getBoolean2("SportScreenSettingFirst")) {
            // The second flag makes this run only on the first launch, so a later user choice to
            // turn the screen setting off is not overwritten.
            PrefsHelper.putBoolean2("SportScreenSetting", true);
            PrefsHelper.putBoolean2("SportScreenSettingFirst", true);
        }
        //默认公里
        if (PrefsHelper.getString2("metric_mile") == null) {
            // Fills the unit only when nothing is stored, so a chosen unit is kept across
            // launches.
            PrefsHelper.putString2("metric_mile", getString(R.string.kilometer_system));
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        //Mob SDK 初始化
        MobSDK.init(this);

        //初始化基础组件
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng");
        //友盟初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 当前使用的场景类型为普通统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //关闭友盟日志
        UMConfigure.setLogEnabled(false);
        //加密传输
        UMConfigure.setEncryptEnabled(true);
        IntentNavigator.doNothing(FsApplication.this);

        instance = this;
        //模拟ios的pickview
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        //判断系统语言是中文还是英文
        language = Locale.getDefault().getLanguage();
        //判断中文or英文
        if (language.equals("zh")) {
            // A "zh_CN" device yields "zh" and stores "cn"; a "fr_FR" device yields "fr" and
            // stores "en".
            PrefsHelper.putString2("lang", "cn");
        } else {
            PrefsHelper.putString2("lang", "en");
        }
        DialogSettings.init();

        PrefsHelper.setApplication(instance);

        //设置初始化数据
        initSettings();

        instance = this;

        // getAppContext reads this field, so the location client and RequestParams setup below
        // must stay after this line.
        appContext = getApplicationContext();

        //初始化app全局的toast
        ToastUtils.setContext(getApplicationContext());

        //注册回调和监听
        initActivityCallbacks();
        //注册BLE
        BleClient.init();

        AppStarter.start(getApplicationContext());

        DialogSettings.init();
        //高德地图全局变量
        locationClient = new AMapLocationClient(FsApplication.getAppContext());
        PrefsHelper.setApplication(instance);
        AppInitializer.init(this);
        ImageConfig.Builder builder = ImageConfig.newBuilder();
        builder.setDebug(true);
        ImageConfig config = builder.build();
        ImageLoader.init(this, config);

        //网络请求的静态APPContext
        RequestParams.setAppContext(getAppContext());
        //应用程序注册使用
        activityStack = new LinkedList<Activity>();

        //储存默认品牌和型号
        AppConfig.lastValue = Validator.getBrand().trim();
        // Both strings are trimmed because BaseActivity compares them with exact equals; " MIX"
        // would otherwise not match "MIX".
        AppConfig.lastUnit = Validator.getModel().trim();

        // getDaoSession returns null until this call returns.
        initDatabase();
    }


}
