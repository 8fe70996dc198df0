/*
 * Lets the user type a circle name and returns it to the calling screen. The clear icon empties
 * the field. Saving trims the text and rejects names that are empty, contain a space or are
 * shorter than two characters, and shows a toast for them. An accepted name goes back under key
 * "Circle_Name" with result code 6. The back button closes the screen without a result.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class SetCircleNameActivity extends Activity implements View.OnClickListener {

	//==========================UI==============
	private LinearLayout back_but;
	private TextView save_but;

	private EditText mSocial_name;
	private ImageView clearName_image;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate (savedInstanceState);
		setContentView(R.layout.activity_setcirclename);
		//沉浸式状态栏
		DisplayUtil.initSystemBar(this);

		//==========================UI==============
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mSocial_name= (EditText) findViewById(R.id.social_name);
		clearName_image = (ImageView) findViewById(R.id.circle_clear_name);
		clearName_image.setOnClickListener(this);

		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if(v == clearName_image){
			// Only empties the field. It does not close the screen or return anything.
			mSocial_name.setText("");
		} else if(v == save_but){
			// Trimming removes only outer spaces. For example, "  ab " becomes "ab" and is
			// accepted, while "a b" still contains a space and is rejected.
			String name = mSocial_name.getText().toString().trim();
			if(name == null || name.equals("") || name.contains(" ") || name.length()<2){
				//名字为空、含空格或长度不足
				Toast.makeText(SetCircleNameActivity.this,getResources().getString(R.string.Edit_Social_Name),Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(this, CreateSocialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Circle_Name",name);
				intent.putExtras(bundle);
				// Result code 6 marks this as the name result for the caller. The screen stays
				// open whenever validation fails.
				setResult(6, intent);
				finish();
			}

		}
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
