/*
 * Lets the user pick one of four voice rate values (0.5, 1, 2 or 5), saved as the float
 * "voice_rate_kilometres" in the "setting_voice_rate" preferences. onCreate checks the radio
 * button for the stored value, each radio tap saves its value at once, and back and sure both just
 * finish. The activity adds itself to ActivityStackControlUtil in onCreate and removes itself in
 * onDestroy.
 */
package com.me.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.DisplayUtil;

public class VoiceSettingActivity extends Activity implements View.OnClickListener {

	private RadioButton radio_zero_five;
	private RadioButton radio_one;
	private RadioButton radio_two;
	private RadioButton radio_five;
	/**
	 * Static, so these are shared by every instance; each onCreate reassigns the preferences, and
	 * each save replaces the editor.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor mEditor;
	private TextView sure_view;
	LinearLayout back_but;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voicesetting);
		DisplayUtil.initSystemBar(this);

		ActivityStackControlUtil.add(this);

		mSharedPreferences = getSharedPreferences("setting_voice_rate",
				MODE_PRIVATE);
		// A missing key reads as 0.5f, so the first visit shows the 0.5 option checked.
		Float rate = mSharedPreferences.getFloat("voice_rate_kilometres", 0.5f);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		sure_view = (TextView) findViewById(R.id.sure);
		sure_view.setOnClickListener(this);

		radio_zero_five = (RadioButton) findViewById(R.id.radio_zero_five);
		radio_zero_five.setOnClickListener(this);

		radio_one = (RadioButton) findViewById(R.id.radio_one);
		radio_one.setOnClickListener(this);

		radio_two = (RadioButton) findViewById(R.id.radio_two);
		radio_two.setOnClickListener(this);

		radio_five = (RadioButton) findViewById(R.id.radio_five);
		radio_five.setOnClickListener(this);

		checkVoiceRate(rate);

	}

	@Override
	public void onClick(View view) {
		// A choice is stored on the radio tap itself, so sure_view only closes the screen.
		if (view == back_but || view == sure_view) {
			finish();
		} else if (view == radio_zero_five) {
			switchVoicerate(0.5f);
		} else if (view == radio_one) {
			switchVoicerate(1.0f);
		} else if (view == radio_two) {
			switchVoicerate(2.0f);
		} else if (view == radio_five) {
			switchVoicerate(5.0f);
		}

	}

	/**
	 * 检查是否选中该选项
	 * 
	 * @param rate
	 */
	private void checkVoiceRate(float rate) {
		// Exact float equality works because saved values come from the same literals in onClick;
		// any other stored value checks no button here.
		if (rate == 0.5f) {
			radio_zero_five.setChecked(true);
		} else if (rate == 1.0f) {
			radio_one.setChecked(true);
		} else if (rate == 2.0f) {
			radio_two.setChecked(true);
		} else if (rate == 5.0f) {
			radio_five.setChecked(true);
		}
	}

	/**
	 * 切换提示音倍数切换
	 */
	protected void switchVoicerate(float rate) {
		// Each branch assigns the value it just matched, so whatever is passed in is stored
		// unchanged.
		if (rate == 0.5f) {
			rate = 0.5f;
		} else if (rate == 1.0f) {
			rate = 1.0f;
		} else if (rate == 2.0f) {
			rate = 2.0f;
		} else if (rate == 5.0f) {
			rate = 5.0f;
		}

		mEditor = mSharedPreferences.edit();

		mEditor.putFloat("voice_rate_kilometres", rate);
		// commit writes synchronously before returning, so the choice is already saved when the
		// user taps back or sure.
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
