/*
 * Shows four circle categories as radio buttons, with the one the caller passed in already
 * selected. As soon as the user picks a different button, the screen returns that choice as a code
 * from "0" to "3" and closes.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class SetCircleCategoryActivity extends Activity implements View.OnClickListener{
	private LinearLayout back_but;
	private RadioGroup category_radiogroup;
	private RadioButton cricle_running, cricle_riding,cricle_walking,cricle_climbing;
	/**
	 * Category code from the caller, where "0" to "3" map to running, riding, walking and
	 * climbing.
	 */
	private String CircleCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcirclecategory);
		DisplayUtil.initSystemBar(this);
		back_but =(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		Intent mIntent = this.getIntent();
		Bundle mBundle = mIntent.getExtras();
		CircleCategory = mBundle.getString("CircleCategory");
		
		category_radiogroup = (RadioGroup) findViewById(R.id.circle_set_Category_radiogroup);
		cricle_running = (RadioButton) findViewById(R.id.cricle_running);
		cricle_riding = (RadioButton) findViewById(R.id.cricle_riding);
		cricle_walking = (RadioButton) findViewById(R.id.cricle_walking);
		cricle_climbing = (RadioButton) findViewById(R.id.cricle_climbing);
		if(CircleCategory.equals("0")){
			cricle_running.setChecked(true);
		}else if(CircleCategory.equals("1")){
			cricle_riding.setChecked(true);
		}else if(CircleCategory.equals("2")){
			cricle_walking.setChecked(true);
		}
		else if(CircleCategory.equals("3")){
			cricle_climbing.setChecked(true);
		}
		else{
			cricle_running.setChecked(true);
		}
		// The listener is added after the preset check, so preselecting a button does not send a
		// result and close the screen.
		category_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
                 Intent mIntent = new Intent(SetCircleCategoryActivity.this, CreateSocialActivity.class);
                 Bundle mBundle = new Bundle();
                 if (checkedId == cricle_running.getId()) {
 					mBundle.putString("CircleCategory", "0");
 				} else if (checkedId == cricle_riding.getId()) {
 					mBundle.putString("CircleCategory", "1");
 				}
 				 else if(checkedId == cricle_walking.getId()){
 					 mBundle.putString("CircleCategory", "2");
 				 }else if(checkedId == cricle_climbing.getId()){
 					 mBundle.putString("CircleCategory", "3");
 				 }
 				 else {
 					// An unmatched id returns "0", the same default as the preset.
 					mBundle.putString("CircleCategory", "0");
 				}
                 mIntent.putExtras(mBundle);
                 // The caller receives result code 9 with the chosen code in the extras; leaving
                 // through the back button finishes without setResult, so the caller gets
                 // RESULT_CANCELED instead.
                 SetCircleCategoryActivity.this.setResult(9, mIntent);
                 SetCircleCategoryActivity.this.finish();
			}

			
		});
		
	}

	@Override
	public void onClick(View v) {
		if(v == back_but){
			finish();
		}
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
    protected void onPause() {
           super.onPause();
           MobclickAgent.onPause(this);
    }     

}
