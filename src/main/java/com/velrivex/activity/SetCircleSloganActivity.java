/*
 * Collects a circle slogan from a text box and hands it back to the activity that started this
 * screen, finishing with result code 7 and the text stored under the key "Circle_Slogan". The back
 * button closes the screen without a result, and the save button validates the text before
 * returning it.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

/**
 * 设置圈子Slogan 界面 可进行相应的设置圈子简介信息 
 *
 */
public class SetCircleSloganActivity extends Activity implements View.OnClickListener{

	private LinearLayout back_but=null;
	private EditText mSocial_Slogan=null;
	private TextView save_but=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcircleslogan);
		DisplayUtil.initSystemBar(this);
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mSocial_Slogan=(EditText) findViewById(R.id.social_info);
		save_but=(TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v==back_but) {
			finish();
		}else if(v==save_but){
			// Input is trimmed first, so the check below rejects only inner spaces: "  hello  "
			// passes as "hello", while "hello world" or all-blank input shows the prompt and keeps
			// the screen open.
			String mSloganString=mSocial_Slogan.getText().toString().trim();
			if (mSloganString==null || mSloganString.equals("")||mSloganString.contains(" ")) {
				Toast.makeText(this, getResources().getString(R.string.Edit_Social_Info), Toast.LENGTH_SHORT).show();
			} else {
				Intent data=new Intent(SetCircleSloganActivity.this, CreateSocialActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("Circle_Slogan", mSloganString);
				data.putExtras(bundle);
				// The caller has to match result code 7 to pick up the slogan from the returned
				// extras.
				setResult(7, data);
				finish();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); 
	}

}
