/*
 * Lets the user pick the app language from three radio buttons: follow system, simplified Chinese
 * or English. The choice is saved under the key "language" in the language_setting preferences and
 * applied at once by updating the resource configuration. On start the saved value, "zh" by
 * default, checks the matching button. Confirming finishes this screen and starts MainActivity,
 * while the back button opens SettingsActivity instead.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landavio.MainActivity;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.DisplayUtil;

import java.util.Locale;

public class LanguageSettingActivity extends Activity implements View.OnClickListener {
	
	LinearLayout back_but;
	/**
	 * Static, so it outlives this activity; it is reassigned on every onCreate.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor mEditor;
	private RadioButton radio_followSystem;
	private RadioButton radio_simplifiedChinese;
	private RadioButton radio_English;
	private TextView sure_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_languagesetting);
		DisplayUtil.initSystemBar(this);
		// Registered in a shared activity stack; removed again in onDestroy.
		ActivityStackControlUtil.add(this);
		mSharedPreferences = getSharedPreferences("language_setting",
				Activity.MODE_PRIVATE);
		String language = mSharedPreferences.getString("language","zh");
		
		back_but = (LinearLayout)findViewById(R.id.back_btn);
		sure_view=(TextView)findViewById(R.id.sure);
		sure_view.setOnClickListener(this);
		radio_followSystem = (RadioButton) findViewById(R.id.following_system);
		radio_followSystem.setOnClickListener(this);
		radio_simplifiedChinese=(RadioButton) findViewById(R.id.simplified_chinese);
		radio_simplifiedChinese.setOnClickListener(this);
		radio_English=(RadioButton) findViewById(R.id.English);
		radio_English.setOnClickListener(this);
		checkLanguage(language);
		
		back_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(LanguageSettingActivity.this, SettingsActivity.class);
				startActivity(intent);
				LanguageSettingActivity.this.finish();
			}
			
		});

	}
	@Override
	public void onClick(View v) {
		
		// Each radio tap switches and saves the language at once; the sure button only leaves the
		// screen.
		if (v == radio_followSystem)
			switchLanguage("default");
		else if (v == radio_simplifiedChinese) 
			switchLanguage("zh");
		else if (v == radio_English)
			switchLanguage("en");
		else if(v == sure_view){
			finish();
			startActivity(new Intent(LanguageSettingActivity.this, MainActivity.class));
		}
	}

	/**
	 * A stored value other than zh, en or default leaves every button unchecked.
	 */
	private void checkLanguage(String language) {
		if (language.equals("zh"))
			radio_simplifiedChinese.setChecked(true);
		else if (language.equals("en"))
			radio_English.setChecked(true);
		else if(language.equals("default"))
			radio_followSystem.setChecked(true);
	}

	// 切换语言
	protected void switchLanguage(String language) {
		// 获取Resources
		Resources resources = getResources();
		// 获取设置对象
		Configuration config = resources.getConfiguration();
		// 获取屏幕参数：获取包括宽高、分辨率的各种参数
		DisplayMetrics dm = resources.getDisplayMetrics();

		// "default" maps to Locale.getDefault(). Any other unknown string leaves the locale as it
		// was, but it is still saved below.
		if (language.equals("en"))
			config.locale = Locale.ENGLISH;
		else if (language.equals("zh"))
			// 简体中文
			config.locale = Locale.SIMPLIFIED_CHINESE;
		else if (language.equals("default"))
			config.locale=Locale.getDefault();
		// 更新配置
		resources.updateConfiguration(config, dm);
		// commit writes synchronously and returns only after the value is stored.
		mEditor = mSharedPreferences.edit();
		mEditor.putString("language", language);
		mEditor.commit();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackControlUtil.remove(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
