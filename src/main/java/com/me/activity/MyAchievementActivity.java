/*
 * Shows an achievement screen with eight tabs, one fragment per exercise kind, switched through a
 * radio group handed to FragmentTabAdapter. initView builds the views and the fragment list, and
 * it must run before the adapter is created in onCreate because the adapter takes both. Each
 * header image is a click target. onClick checks the matching radio button, then calls refreshUI
 * to paint every tab as unselected, and then marks the chosen tab with a white background and its
 * selected bitmap. The back button and the Back key both close the activity. Saved fragment state
 * is dropped, so the tabs are rebuilt fresh on recreation.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.adapter.FragmentTabAdapter;
import com.landavio.R;
import com.me.activity.achievement.fragment.EllipticalmachineFragment;
import com.me.activity.achievement.fragment.FitnessCarFragment;
import com.me.activity.achievement.fragment.RidingFragment;
import com.me.activity.achievement.fragment.RowingFragment;
import com.me.activity.achievement.fragment.RunningFragment;
import com.me.activity.achievement.fragment.TreadmillFragment;
import com.me.activity.achievement.fragment.WalkingFragment;
import com.me.activity.achievement.fragment.WalkingmachineFragment;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.DisplayUtil;
import com.utils.Utils;

import java.util.ArrayList;

public class MyAchievementActivity extends FragmentActivity implements
		FragmentTabAdapter.OnRgsExtraCheckedChangedListener,View.OnClickListener {
	private RadioGroup radioGroup;
	/**
	 * onClick checks these when the matching image is tapped. They are not the click targets
	 * themselves.
	 */
	private RadioButton treadmill_radio;
	private RadioButton walkingmachine_radio;
	private RadioButton fitnesscar_radio;
	private RadioButton ellipticalmachine_radio;
	private RadioButton rowing_radio;
	private RadioButton running_radio;
	private RadioButton riding_radio;
	private RadioButton walking_radio;

	/**
	 * Tab icons. refreshUI swaps each one to its _unseleted drawable, and onClick swaps the tapped
	 * one to its _seleted drawable.
	 */
	private ImageView treadmill_image;
	private ImageView walkingmachine_image;
	private ImageView fitnesscar_image;
	private ImageView ellipticalmachine_image;
	private ImageView rowing_image;
	private ImageView running_image;
	private ImageView riding_image;
	private ImageView walking_image;

	/**
	 * Each tab's background is light grey rgb(243,245,247) when unselected and white when
	 * selected.
	 */
	private LinearLayout treadmill_linear;
	private LinearLayout walkingmachine_linear;
	private LinearLayout fitnesscar_linear;
	private LinearLayout ellipticalmachine_linear;
	private LinearLayout rowing_linear;
	private LinearLayout running_linear;
	private LinearLayout riding_linear;
	private LinearLayout walking_linear;
	private LinearLayout	back_btn;

	/**
	 * Holds eight fragments, created in initView in the same order as the radio fields above, and
	 * passed to the adapter together with radioGroup.
	 */
	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBarTransparent(this);
		setContentView(R.layout.activity_myachievement);
		// Registers this activity with ActivityStackControlUtil before any views are looked up.
		ActivityStackControlUtil.add(this);
		initView();
		// This must follow initView, because fragments and radioGroup are still null before it.
		// The adapter object is not kept; only its extra checked-change listener is pointed at
		// this activity.
		new FragmentTabAdapter(getSupportFragmentManager(), fragments, R.id.achievement_container , radioGroup).setOnRgsExtraCheckedChangedListener(this);
	}
	
	@SuppressLint("HandlerLeak")
	private void initView(){
		radioGroup = (RadioGroup)findViewById(R.id.achievement_rgs);
		treadmill_radio = (RadioButton)findViewById(R.id.achievement_treadmill_radio);
		walkingmachine_radio = (RadioButton)findViewById(R.id.achievement_walkingmachine_radio);
		fitnesscar_radio = (RadioButton)findViewById(R.id.achievement_fitnesscar_radio);
		ellipticalmachine_radio = (RadioButton)findViewById(R.id.achievement_ellipticalmachine_radio);
		rowing_radio = (RadioButton)findViewById(R.id.achievement_rowing_radio);
		running_radio = (RadioButton)findViewById(R.id.achievement_running_radio);
		riding_radio = (RadioButton)findViewById(R.id.achievement_riding_radio);
		walking_radio = (RadioButton)findViewById(R.id.achievement_walking_radio);
		
		treadmill_linear = (LinearLayout)findViewById(R.id.treadmill_linear);
		walkingmachine_linear = (LinearLayout)findViewById(R.id.walkingmachine_linear);
		fitnesscar_linear = (LinearLayout)findViewById(R.id.fitnesscar_linear);
		ellipticalmachine_linear = (LinearLayout)findViewById(R.id.ellipticalmachine_linear);
		rowing_linear = (LinearLayout)findViewById(R.id.rowing_linear);
		running_linear = (LinearLayout)findViewById(R.id.running_linear);
		riding_linear = (LinearLayout)findViewById(R.id.riding_linear);
		walking_linear = (LinearLayout)findViewById(R.id.walking_linear);
		back_btn = (LinearLayout)findViewById(R.id.back_btn);
		// back_btn and the eight images share this activity as click listener, and onClick tells
		// them apart by view id.
		back_btn.setOnClickListener(this);
		
		treadmill_image = (ImageView)findViewById(R.id.treadmill_image);
		treadmill_image.setOnClickListener(this);
		walkingmachine_image = (ImageView)findViewById(R.id.walkingmachine_image);
		walkingmachine_image.setOnClickListener(this);
		fitnesscar_image = (ImageView)findViewById(R.id.fitnesscar_image);
		fitnesscar_image.setOnClickListener(this);
		ellipticalmachine_image = (ImageView)findViewById(R.id.ellipticalmachine_image);
		ellipticalmachine_image.setOnClickListener(this);
		rowing_image = (ImageView)findViewById(R.id.rowing_image);
		rowing_image.setOnClickListener(this);
		running_image = (ImageView)findViewById(R.id.running_image);
		running_image.setOnClickListener(this);
		riding_image = (ImageView)findViewById(R.id.riding_image);
		riding_image.setOnClickListener(this);
		walking_image = (ImageView)findViewById(R.id.walking_image);
		walking_image.setOnClickListener(this);
		
		// A new list is built on every onCreate. Because onSaveInstanceState drops the saved
		// fragment state, the support library re-adds no old copies next to these.
		fragments = new ArrayList<Fragment>();
		fragments.add(new TreadmillFragment());
		fragments.add(new WalkingmachineFragment());
		fragments.add(new FitnessCarFragment());
		fragments.add(new EllipticalmachineFragment());
		fragments.add(new RowingFragment());
		fragments.add(new RunningFragment());
		fragments.add(new RidingFragment());
		fragments.add(new WalkingFragment());
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	/**
	 * Tab changes need no extra work here, because all tab highlighting is done in onClick.
	 */
	@Override
	public void OnRgsExtraCheckedChanged(RadioGroup radioGroup,
			int checkedId, int index) {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// Each case follows the same order: check the radio, then let refreshUI reset all eight
		// tabs, then paint only the chosen tab white with its selected icon. Calling refreshUI
		// last would wipe out the highlight just set.
		case R.id.treadmill_image:
			treadmill_radio.setChecked(true);
			refreshUI();
			treadmill_linear.setBackgroundColor(Color.WHITE);
			treadmill_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_treadmill_seleted));
			break;
		case R.id.walkingmachine_image:
			walkingmachine_radio.setChecked(true);
			refreshUI();
			walkingmachine_linear.setBackgroundColor(Color.WHITE);
			walkingmachine_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_walkingmachine_seleted));
			break;
		case R.id.fitnesscar_image:
			fitnesscar_radio.setChecked(true);
			refreshUI();
			fitnesscar_linear.setBackgroundColor(Color.WHITE);
			fitnesscar_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_fitnesscar_seleted));
			break;
		case R.id.ellipticalmachine_image:
			ellipticalmachine_radio.setChecked(true);
			refreshUI();
			ellipticalmachine_linear.setBackgroundColor(Color.WHITE);
			ellipticalmachine_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_ellipticalmachine_seleted));
			break;
		case R.id.rowing_image:
			rowing_radio.setChecked(true);
			refreshUI();
			rowing_linear.setBackgroundColor(Color.WHITE);
			rowing_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_rowing_seleted));
			break;
		case R.id.running_image:
			running_radio.setChecked(true);
			refreshUI();
			running_linear.setBackgroundColor(Color.WHITE);
			running_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_running_seleted));
			break;
		case R.id.riding_image:
			riding_radio.setChecked(true);
			refreshUI();
			riding_linear.setBackgroundColor(Color.WHITE);
			riding_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_riding_seleted));
			break;
		case R.id.walking_image:
			walking_radio.setChecked(true);
			refreshUI();
			walking_linear.setBackgroundColor(Color.WHITE);
			walking_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_walking_seleted));
			break;
		}
	}
	
	/**
	 * Returns every tab to its unselected look, so exactly one tab is highlighted once onClick
	 * paints the chosen one. Each call reloads eight bitmaps through Utils.readBitMap.
	 */
	private void refreshUI(){
		treadmill_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_treadmill_unseleted));
		walkingmachine_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_walkingmachine_unseleted));
		fitnesscar_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_fitnesscar_unseleted));
		ellipticalmachine_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_ellipticalmachine_unseleted));
		rowing_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_rowing_unseleted));
		running_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_running_unseleted));
		riding_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_riding_unseleted));
		walking_image.setImageBitmap(Utils.readBitMap(MyAchievementActivity.this,R.drawable.achievement_walking_unseleted));
		treadmill_linear.setBackgroundColor(Color.rgb(243,245,247));
		walkingmachine_linear.setBackgroundColor(Color.rgb(243,245,247));
		fitnesscar_linear.setBackgroundColor(Color.rgb(243,245,247));
		ellipticalmachine_linear.setBackgroundColor(Color.rgb(243,245,247));
		rowing_linear.setBackgroundColor(Color.rgb(243,245,247));
		running_linear.setBackgroundColor(Color.rgb(243,245,247));
		riding_linear.setBackgroundColor(Color.rgb(243,245,247));
		walking_linear.setBackgroundColor(Color.rgb(243,245,247));
	}

	/**
	 * 防止fragment重叠问题
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    // Removing the key under which the support FragmentActivity stores its fragments means a
	    // recreated activity restores none of them. Only the list built in onCreate is then used.
	    // The null check guards the remove call.
	    super.onSaveInstanceState(outState);
	    if(null != outState){
	        outState.remove("android:support:fragments");
	    }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the event. Every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
