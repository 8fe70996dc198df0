/*
 * Runs the settings screen. It shows the current distance unit and cache size, opens the
 * sub-screens, offers a distance-unit action sheet, clears the cache and switches the app language
 * from a sliding list. onCreate must run first, because it binds the views, creates loadingDialog
 * and fills languageList before the adapter is built over that list. Clicks arrive through
 * onViewClicked, and the language list calls setLanguage with the tapped position, which stores
 * the choice and restarts this screen in a fresh task. The unit choices are handed to listener
 * classes that receive this activity, and requestSetting sends a unit value to the server.
 */
package landavio.xm.landavio.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import app.util2.AnimationUtils;
import app.support.base.util.CacheHelper;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.core.common.util.language.LanguageUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.common.ui.listener.KilometerSystemClickListener;
import app.core.common.ui.listener.MetricCancelClickListener;
import app.core.common.ui.listener.MileSystemClickListener;
import app.core.common.ui.listener.MineSettingStatusBarListener;
import app.core.common.ui.listener.UnitSettingResponseListener;

import landavio.xm.landavio.FSApplication;
import landavio.xm.landavio.adapter.LanguageListAdapter;
import com.xm.landavio.common.bean.LanguageBean;

import lib.dialog.core.ActionSheetItem;
import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineSettingActivity extends AppCompatActivity {
    /**
     * Distance unit labels: index 0 is kilometres and index 1 is miles, in the order initLists
     * adds them.
     */
    public List<String> metricList = new ArrayList<>();
    /**
     * Language entries whose list position is the key that setLanguage turns into a Locale, so
     * reordering entries here requires the same change in setLanguage.
     */
    public List<LanguageBean> languageList = new ArrayList<>();
    public LanguageListAdapter languageAdapter;
    /**
     * Created in onCreate and used for the back-press guard, the loading and result messages and
     * the unit action sheet; it is dismissed in onDestroy.
     */
    public ToastHelper loadingDialog;

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.constraintLayout5)
    public ConstraintLayout constraintLayout5;
    @BindView(R.id.ll_sport_setting)
    public LinearLayout llSportSetting;
    @BindView(R.id.ll_account_and_security)
    public LinearLayout llAccountAndSecurity;
    @BindView(R.id.ll_setting_about)
    public LinearLayout llSettingAbout;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_metric_mile)
    public TextView tvMetricMile;
    @BindView(R.id.ll_metric_mile)
    public LinearLayout llMetricMile;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.ll_language_setting)
    public LinearLayout llLanguageSetting;
    @BindView(R.id.rv_language)
    public RecyclerView rvLanguage;
    @BindView(R.id.ll_language_choose)
    public LinearLayout llLanguageChoose;
    @BindView(R.id.ll_close)
    public LinearLayout llClose;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;
    @BindView(R.id.ll_clear_data)
    public LinearLayout llClearData;

    @Override
    public void onBackPressed() {
        // While loadingDialog reports it cannot go back, the back press is consumed and the screen
        // stays; otherwise normal back handling finishes the activity.
        if (loadingDialog.canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        // The layout must be set before ButterKnife.bind, which looks up every annotated view in
        // it; until bind runs, all view fields are null.
        setContentView(R.layout.activity_mine_setting);
        ButterKnife.bind(this);
        loadingDialog = new ToastHelper(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hide the navigation bar in sticky immersive mode
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        StatusBarHelper.apply(MineSettingActivity.this, StatusBarMode.TRANSLUCENT, new MineSettingStatusBarListener(this));
        // A stored value of "2" selects the mile label and any other non-null value the kilometre
        // label; when nothing is stored, the label keeps the text given by the layout.
        if (PrefsHelper.getString("metric_mile") != null) {
            if (PrefsHelper.getString("metric_mile").equals("2")) {
                tvMetricMile.setText(getString(R.string.mile_system));
            } else {
                tvMetricMile.setText(getString(R.string.kilometer_system));
            }
        }
        // Must run before the adapter is created, because the adapter is handed languageList and
        // nothing here notifies it of later additions.
        initLists();
        // The cache size is read once here; after a successful clear, onViewClicked overwrites it
        // with fixed text rather than reading it again.
        tvCacheSize.setText(CacheHelper.getTotalCacheSize(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(FSApplication.getAppContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLanguage.setLayoutManager(layoutManager);
        languageAdapter = new LanguageListAdapter(languageList);
        rvLanguage.setAdapter(languageAdapter);
        // Tapping a language first hides the choice panel with an animation, then applies the
        // language for that row position.
        languageAdapter.setOnItemClickListener(position -> {
            llLanguageChoose.setAnimation(AnimationUtils.createHideAnimation());
            llLanguageChoose.setVisibility(View.GONE);
            setLanguage(position);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a destroy without a completed onCreate does not throw.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.ll_go_back, R.id.ll_account_and_security, R.id.ll_setting_about, R.id.ll_metric_mile, R.id
            .ll_language_setting, R.id.ll_close, R.id.ll_clear_data, R.id.ll_sport_setting, R.id.tv_title,
            R.id.constraintLayout5})
    public void onViewClicked(View view) {
        // tv_title and constraintLayout5 are bound to this handler but fall through to the default
        // branch, so clicking them does nothing; ll_language_setting and ll_close show and hide
        // the same panel.
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;

            case R.id.ll_account_and_security:
                startActivity(new Intent(MineSettingActivity.this, MineAccountAndSecurityActivity.class));
                break;

            case R.id.ll_close:
                llLanguageChoose.setAnimation(AnimationUtils.createHideAnimation());
                llLanguageChoose.setVisibility(View.GONE);
                break;

            case R.id.ll_language_setting:
                llLanguageChoose.setAnimation(AnimationUtils.createShowAnimation());
                llLanguageChoose.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_sport_setting:
                startActivity(new Intent(MineSettingActivity.this, MineSportSettingActivity.class));
                break;
            case R.id.ll_setting_about:
                startActivity(new Intent(MineSettingActivity.this, MineAboutActivity.class));
                break;

            case R.id.ll_metric_mile:
                // The sheet holds three items in this order: cancel, miles and kilometres; each
                // listener receives this activity so it can act on the choice.
                ActionSheetItem actionSheetItem0 = new ActionSheetItem(getString(R.string.cancel), new MetricCancelClickListener(this));
                ActionSheetItem actionSheetItem1 = new ActionSheetItem(getString(R.string.mile_system), new MileSystemClickListener(this));
                ActionSheetItem actionSheetItem2 = new ActionSheetItem(getString(R.string.kilometer_system), new KilometerSystemClickListener(this));
                loadingDialog.showActionSheet("", true, actionSheetItem0, actionSheetItem1, actionSheetItem2);
                break;
            case R.id.ll_clear_data:
                // Cache clearing runs synchronously on the UI thread between the loading message
                // and the result message.
                loadingDialog.showLoading(getString(R.string.deleting));
                if (CacheHelper.clearAllCache(this)) {
                    loadingDialog.showMessage(getString(R.string.cache_cleared));
                    // Sets the size to a fixed "0MB" instead of recomputing it with CacheHelper.
                    tvCacheSize.setText("0MB");
                } else {
                    loadingDialog.showMessage(getString(R.string.failed_to_delete));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a row position of languageList into a Locale, stores its language tag and restarts the
     * screen if it differs from the current language. Position 2, for example, gives
     * Locale.ENGLISH, whose tag "en" is saved. Any position outside 0 to 8 returns before anything
     * is saved. The tag is saved before the current-language check, so choosing the language
     * already in use still writes it and then only shows a short toast.
     */
    public final void setLanguage(int position) {
        Context context = FSApplication.getAppContext();
        Locale locale;
        // Positions follow the order of languageList
        if (position == 0) {
            locale = Locale.SIMPLIFIED_CHINESE;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 1) {
            locale = Locale.TRADITIONAL_CHINESE;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 2) {
            locale = Locale.ENGLISH;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 3) {
            locale = Locale.KOREAN;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 4) {
            locale = Locale.JAPANESE;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 5) {
            locale = Locale.FRENCH;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 6) {
            locale = Locale.GERMAN;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 7) {
            locale = Locale.ITALIAN;
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else if (position == 8) {
            locale = Locale.forLanguageTag("es");
            LanguageUtil.saveLanguageTag(locale.toLanguageTag());
        } else {
            return;
        }
        // Uses the application context, so the toast and the restart do not depend on this
        // activity instance.
        if (LanguageUtil.isCurrentLanguage(context, locale)) {
            Toast.makeText(context, "选择的语言和当前语言相同", Toast.LENGTH_SHORT).show();
        } else {
            LanguageUtil.applyLanguage(context, locale);
            //重启APP，让设置生效
            Intent intent1 = new Intent(context, MineSettingActivity.class);
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // removes every activity in the existing task, so all screens are rebuilt under the
            // new locale.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent1);
        }
    }

    /**
     * Appends to both lists without clearing them, so a second call would add every entry again;
     * onCreate calls it once.
     */
    public final void initLists() {
        metricList.add(getResources().getString(R.string.kilometer_system));
        metricList.add(getResources().getString(R.string.mile_system));
        // The order of these nine entries fixes the positions 0 to 8 that setLanguage relies on.
        languageList.add(new LanguageBean(getString(R.string.simplified_chinese), "zh-rCN"));
        languageList.add(new LanguageBean(getString(R.string.traditional_chinese), "zh-rTW"));
        languageList.add(new LanguageBean(getString(R.string.english), "en"));
        languageList.add(new LanguageBean(getString(R.string.korean), "ko-rKR"));
        languageList.add(new LanguageBean(getString(R.string.japanese), "ja-rJP"));
        languageList.add(new LanguageBean(getString(R.string.french), "fr"));
        languageList.add(new LanguageBean(getString(R.string.german), "de-rDe"));
        languageList.add(new LanguageBean(getString(R.string.italian), "it"));
        languageList.add(new LanguageBean(getString(R.string.spanish), "es"));
    }


    /**
     * Sends the given unit value under the parameter name gzOrYz; the reply goes to
     * UnitSettingResponseListener, which is given this activity.
     */
    public final void requestSetting(String metric_mile) {
        ApiClient.updateUnitSetting(RequestParams.getOptionalParams("gzOrYz", metric_mile), new ApiCallback(new UnitSettingResponseListener(this)));
    }
}
