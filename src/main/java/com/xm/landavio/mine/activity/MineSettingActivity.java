/*
 * Settings screen for distance units, cache clearing and language, with links to the about and
 * account pages. initData binds the annotated views with ButterKnife and shows the saved unit.
 * initView uses those bound views to fill in the unit names and language list, show the cache size
 * and hook the language list to onLanguageSelected. Clicks arrive in onViewClicked and are
 * dispatched by view id. A unit choice is saved to preferences under "metric_mile" and sent to the
 * server, and a language choice is saved and applied by applyLocale, which relaunches this screen.
 */
package com.xm.landavio.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import app.util2.AnimationUtils;
import app.support.base.util.CacheHelper;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import app.locale.LocaleHelper;
import app.util.JsonUtil;
import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v3.WaitDialog;
import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.common.adapter.LanguageListAdapter;
import com.xm.landavio.common.bean.LanguageBean;
import com.xm.landavio.mine.bean.ModifyUserDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的-设置页面
 */
public class MineSettingActivity extends BaseActivity {

	@BindView(R.id.rv_language)
	public RecyclerView rvLanguage;
	@BindView(R.id.constraintLayout5)
	public ConstraintLayout constraintLayout5;
	@BindView(R.id.ll_metric_mile)
	public LinearLayout llMetricMile;
	@BindView(R.id.ll_clear_data)
	public LinearLayout llClearData;
	@BindView(R.id.ll_setting_about)
	public LinearLayout llSettingAbout;
	@BindView(R.id.ll_close)
	public LinearLayout llClose;
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.tv_language)
	public TextView tvLanguage;
	@BindView(R.id.ll_language_setting)
	public LinearLayout llLanguageSetting;
	@BindView(R.id.ll_language_choose)
	public LinearLayout llLanguageChoose;
	@BindView(R.id.cl_main)
	public ConstraintLayout clParent;
	@BindView(R.id.ll_go_back)
	public LinearLayout llGoBack;
	@BindView(R.id.ll_account_and_security)
	public LinearLayout llAccountAndSecurity;
	@BindView(R.id.tv_cache_size)
	public TextView tvCacheSize;
	@BindView(R.id.tv_metric_mile)
	public TextView tvMetricMile;
	@BindView(R.id.ll_sport_setting)
	public LinearLayout llSportSetting;
	public List<String> metricUnits = new ArrayList<>();

	public LanguageListAdapter languageAdapter;
	public List<LanguageBean> languages = new ArrayList<>();

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initView() {
		metricUnits.add(getResources().getString(R.string.kilometer_system));
		metricUnits.add(getResources().getString(R.string.mile_system));

		// applyLocale picks the locale by the clicked position alone, so the order of this list
		// must match its branches, from position 0 simplified Chinese through position 8 Spanish.
		languages.add(new LanguageBean(getString(R.string.simplified_chinese), "zh-rCN"));
		languages.add(new LanguageBean(getString(R.string.traditional_chinese),"zh-rTW"));
		languages.add(new LanguageBean(getString(R.string.english), "en"));
		languages.add(new LanguageBean(getString(R.string.korean), "ko-rKR"));
		languages.add(new LanguageBean(getString(R.string.japanese), "ja-rJP"));
		languages.add(new LanguageBean(getString(R.string.french), "fr"));
		languages.add(new LanguageBean(getString(R.string.german), "de-rDe"));
		languages.add(new LanguageBean(getString(R.string.italian), "it"));
		languages.add(new LanguageBean(getString(R.string.spanish), "es"));

		// Reads the cache size once when the view is set up; afterwards the label is only changed
		// to 0MB after a successful clear.
		tvCacheSize.setText(CacheHelper.getTotalCacheSize(MineSettingActivity.this));

		LinearLayoutManager manager = new LinearLayoutManager(FsApplication.getAppContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		rvLanguage.setLayoutManager(manager);
		languageAdapter = new LanguageListAdapter(languages);
		rvLanguage.setAdapter(languageAdapter);
		languageAdapter.setOnItemClickListener(this::onLanguageSelected);

	}

	private void onLanguageSelected(int position) {
		// The chooser panel is hidden before the locale is applied, since applyLocale may relaunch
		// the screen.
		llLanguageChoose.setAnimation(AnimationUtils.getHideAnimation());
		llLanguageChoose.setVisibility(View.GONE);

		applyLocale(position);
	}

	@Override
	public void initData() {
		ButterKnife.bind(this);

		// With no saved value the unit label keeps its layout text; "2" shows mile and any other
		// stored value shows kilometer.
		if (PrefsHelper.getString2("metric_mile") != null) {
			if (PrefsHelper.getString2("metric_mile").equals("2")) {
				tvMetricMile.setText(getString(R.string.mile_system));
			} else {
				tvMetricMile.setText(getString(R.string.kilometer_system));
			}
		}
	}


	/**
	 * These numeric ids register the clicks that reach this method. The switch below acts only on
	 * the ids it names, and any other registered view falls through to the default case.
	 */
	@OnClick({2131296813, 2131296812, 2131296855, 2131296858, 2131296842, 2131297524, 2131296500, 2131296904,
			2131296790, 2131296897})
	public void onViewClicked(View view) {
		switch (view.getId()) {

			//返回
			case R.id.ll_go_back:
				finish();
				break;

			//公制公英制
			case R.id.ll_metric_mile:
				// Menu index 0 is mile and is stored as "2"; index 1 is kilometer and is stored as
				// "1". For example, picking mile shows its label, uploads "2" and saves "2", so
				// initData shows mile on the next launch.
				String[] cs = new String[]{getString(R.string.mile_system),
						getString(R.string.kilometer_system)};
				BottomMenu.show(MineSettingActivity.this, cs, new OnMenuItemClickListener() {
					@Override
					public void onClick(String text, int position) {
						switch (position) {
							case 0:
								tvMetricMile.setText(text);
								sendMetricUnit(MineSettingActivity.this, "2");
								PrefsHelper.putString2("metric_mile", "2");
								break;
							case 1:
								tvMetricMile.setText(text);
								sendMetricUnit(MineSettingActivity.this, "1");
								PrefsHelper.putString2("metric_mile", "1");
								break;
						}
					}
				})
						.setCancelButtonText(R.string.cancel);
				//清除缓存
				break;
			case R.id.ll_clear_data:
				// clearAllCache runs on this thread, and its boolean result chooses between the
				// success tip and the error tip.
				WaitDialog.show(MineSettingActivity.this, getString(R.string.deleting));
				if (CacheHelper.clearAllCache(MineSettingActivity.this)) {
					TipDialog.show(MineSettingActivity.this,
							R.string.cache_cleared, TipDialog.TYPE.SUCCESS);
					tvCacheSize.setText("0MB");
				} else {
					TipDialog.show(MineSettingActivity.this,
							R.string.failed_to_delete, TipDialog.TYPE.ERROR);
				}
				break;
			//关于
			case R.id.ll_setting_about:
				startActivity(new Intent(this, MineAboutActivity.class));
				break;
			case R.id.ll_account_and_security:
				startActivity(new Intent(this, MineAccountAndSecurityActivity.class));
				break;
			//关闭语言选择框
			case R.id.ll_close:
				llLanguageChoose.setAnimation(AnimationUtils.getHideAnimation());
				llLanguageChoose.setVisibility(View.GONE);
				break;
			//打开语言选择框
			case R.id.ll_language_setting:
				llLanguageChoose.setAnimation(AnimationUtils.getShowAnimation());
				llLanguageChoose.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_mine_setting;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Maps a list position to a locale, saves its language tag and returns early if that locale is
	 * already in effect; otherwise it updates the application context's locale and restarts this
	 * screen. For example, position 2 gives Locale.ENGLISH and saves "en". A position outside 0 to
	 * 8 returns before anything is saved.
	 */
	public final void applyLocale(int position) {
		Context ctx = FsApplication.getAppContext();
		Locale locale = null;
		if (position == 0) {
			locale = Locale.SIMPLIFIED_CHINESE;
			//保存locale
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		} else if (position == 1) {
			locale = Locale.TRADITIONAL_CHINESE;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		} else if (position == 2) {
			locale = Locale.ENGLISH;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		} else if (position == 3) {
			locale = Locale.KOREAN;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		} else if (position == 4) {
			locale = Locale.JAPANESE;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		}else if (position == 5) {
			locale = Locale.FRENCH;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
			//德语
		}else if (position == 6) {
			locale = Locale.GERMAN;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
			//意大利语
		}else if (position == 7) {
			locale = Locale.ITALIAN;
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
			//西班牙语
		}else if (position == 8) {
			// Locale has no Spanish constant, so the tag is parsed instead.
			locale = Locale.forLanguageTag("es");
			LocaleHelper.saveLanguageTag(locale.toLanguageTag());
		}else {
			return;
		}
		// The tag is saved before this check, so choosing the current language still stores it but
		// skips the restart.
		if (LocaleHelper.isLocaleApplied(ctx, locale)) return;
		//更新locale
		LocaleHelper.updateLocale(ctx, locale);
		//重启
		Intent intent = new Intent(ctx, MineSettingActivity.class);
		// The start comes from the application context, which needs NEW_TASK. CLEAR_TASK removes
		// the existing activities so the relaunched screen is built with the new locale.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		ctx.startActivity(intent);
	}

	public final void uploadMetricUnit(String units) {
		// Sends the unit code under the gzOrYz parameter through a progress observer; this screen
		// reads the unit back only from the local preference, never from the response.
		ApiHelper.saveUserInfo(RequestParams.getOptionalParams("gzOrYz", units), new ProgressObserver(new ResultCallback() {
			@Override
			public void onSuccess(String response) {
				ModifyUserDataBean modifyUserData = JsonUtil.fromJson(response, ModifyUserDataBean.class);
			}

			@Override
			public void onError(String msg) {

			}
		}));
	}

	//公英制选择项
	public static void sendMetricUnit(MineSettingActivity routeActivity, String units) {
		// Forwards to the given activity's uploadMetricUnit; the unit menu's listener calls this
		// with the current activity.
		routeActivity.uploadMetricUnit(units);
	}

}
