/*
 * Connects the settings activity to its layout. The constructor looks up each view by id in the
 * given source view and stores it in the matching activity field. For the ten clickable views, it
 * also attaches a click listener that forwards to onViewClicked. Those views are also kept in
 * fields here so unbind can detach their listeners. unbind reverses the constructor by nulling the
 * activity's fields and this object's references, and it may run only once per binding.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

/**
 * The target field is set only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class MineSettingActivity_ViewBinding implements Unbinder {
    public MineSettingActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners; views
     * without click handling are stored directly in the target and get no field here.
     */
    public View goBackView;
    public View titleView;
    public View constraintLayout5View;
    public View sportSettingView;
    public View accountAndSecurityView;
    public View settingAboutView;
    public View metricMileView;
    public View languageSettingView;
    public View closeView;
    public View clearDataView;

    @UiThread
    public MineSettingActivity_ViewBinding(MineSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // ButterKnife's debouncing listener drops any click, on this or another debounced view,
        // that arrives before the main loop has run the re-enable step posted by the previous
        // click, so a fast double tap does not start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout5, "field 'constraintLayout5' and method 'onViewClicked'");
        target.constraintLayout5 = Utils.castView(view, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
        constraintLayout5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sport_setting, "field 'llSportSetting' and method 'onViewClicked'");
        target.llSportSetting = Utils.castView(view, R.id.ll_sport_setting, "field 'llSportSetting'", LinearLayout.class);
        sportSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_and_security, "field 'llAccountAndSecurity' and method 'onViewClicked'");
        target.llAccountAndSecurity = Utils.castView(view, R.id.ll_account_and_security, "field 'llAccountAndSecurity'", LinearLayout.class);
        accountAndSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_about, "field 'llSettingAbout' and method 'onViewClicked'");
        target.llSettingAbout = Utils.castView(view, R.id.ll_setting_about, "field 'llSettingAbout'", LinearLayout.class);
        settingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
        target.tvMetricMile = Utils.findRequiredViewAsType(source, R.id.tv_metric_mile, "field 'tvMetricMile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_metric_mile, "field 'llMetricMile' and method 'onViewClicked'");
        target.llMetricMile = Utils.castView(view, R.id.ll_metric_mile, "field 'llMetricMile'", LinearLayout.class);
        metricMileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_language_setting, "field 'llLanguageSetting' and method 'onViewClicked'");
        target.llLanguageSetting = Utils.castView(view, R.id.ll_language_setting, "field 'llLanguageSetting'", LinearLayout.class);
        languageSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and its panel are only stored; the activity shows and hides the panel itself
        // through the ll_language_setting and ll_close clicks.
        target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
        target.llLanguageChoose = Utils.findRequiredViewAsType(source, R.id.ll_language_choose, "field 'llLanguageChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_data, "field 'llClearData' and method 'onViewClicked'");
        target.llClearData = Utils.castView(view, R.id.ll_clear_data, "field 'llClearData'", LinearLayout.class);
        clearDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the null check also guards
        // against a second unbind.
        MineSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second call throws instead of touching the fields again.
        this.target = null;

        // Every bound field in the activity is reset to null, so any use of them after unbind
        // fails with a NullPointerException rather than reaching a discarded view.
        target.llGoBack = null;
        target.tvTitle = null;
        target.constraintLayout5 = null;
        target.llSportSetting = null;
        target.llAccountAndSecurity = null;
        target.llSettingAbout = null;
        target.clParent = null;
        target.tvMetricMile = null;
        target.llMetricMile = null;
        target.tvLanguage = null;
        target.llLanguageSetting = null;
        target.rvLanguage = null;
        target.llLanguageChoose = null;
        target.llClose = null;
        target.tvCacheSize = null;
        target.llClearData = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the target activity; the stored views are then released.
        goBackView.setOnClickListener(null);
        goBackView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        constraintLayout5View.setOnClickListener(null);
        constraintLayout5View = null;
        sportSettingView.setOnClickListener(null);
        sportSettingView = null;
        accountAndSecurityView.setOnClickListener(null);
        accountAndSecurityView = null;
        settingAboutView.setOnClickListener(null);
        settingAboutView = null;
        metricMileView.setOnClickListener(null);
        metricMileView = null;
        languageSettingView.setOnClickListener(null);
        languageSettingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        clearDataView.setOnClickListener(null);
        clearDataView = null;
    }
}
