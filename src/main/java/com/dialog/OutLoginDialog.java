/*
 * Signs the user out after confirmation. Confirm clears the login state held in Utility and tells
 * Umeng analytics of the sign-off. It then blanks every stored profile field in the "local_login"
 * preferences, broadcasts "outLogin", finishes the host Activity and opens LoginActivity. Cancel
 * only dismisses.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public class OutLoginDialog extends Dialog implements View.OnClickListener{
	 Context context;
	    Activity mActivity;
	    int layoutRes;
	    private Button cancelBtn,confirmBtn;
	    public OutLoginDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	    public OutLoginDialog(Context context, int layoutResID) {
	        super(context);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    public OutLoginDialog(Context context, int theme, int layoutResID) {
	        super(context, theme);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        confirmBtn=(Button)findViewById(R.id.outLogin_confirm_btn);
	        cancelBtn=(Button)findViewById(R.id.outLogin_cancel_btn);
	        confirmBtn.setTextColor(Color.rgb(30,144,255));
	        cancelBtn.setTextColor(Color.rgb(30,144,255));
	        confirmBtn.setOnClickListener(this);
	        cancelBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.outLogin_cancel_btn:
	            OutLoginDialog.this.dismiss();
	            break;
	        case R.id.outLogin_confirm_btn:
        		// In-memory state is reset first, so anything that reacts to the broadcast below
        		// already sees the user as logged out.
        		Utility.isLogin = false;
				MobclickAgent.onProfileSignOff();
				Utility.PERSON=null;
				// Set to 0 here and then persisted under restart_login_local, so the stored value
				// matches the field.
				Utility.restart_login = 0;
				// The fields are overwritten with empty strings rather than removed. Later reads
				// therefore get "" instead of a getString default.
				SharedPreferences sharedPre = context.getSharedPreferences("local_login", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor  = sharedPre.edit();
				editor.putInt("restart_login_local",Utility.restart_login );
				editor.putString("uid_local",  "");
				editor.putString("nickname_local",  "");
				editor.putString("photo_local",   "");
				editor.putString("email_local",    "");
				editor.putString("birthday_local",   "");
				editor.putString("gender_local",   "");
				editor.putString("height_local",   "");
				editor.putString("username_local",    "");
				editor.putString("weight_local",  "");
				editor.putString("summary_local",  "");
				editor.putString("signature_local",   "");
				editor.putString("interest_local",   "");
				editor.putString("disease_local",   "");
				editor.putString("country_local",   "");
				editor.putString("province_local",   "");
				editor.putString("city_local",  "");
				// commit writes synchronously, so the cleared values are on disk before the
				// broadcast is sent and before LoginActivity starts reading.
				editor.commit();
				// An implicit broadcast with action "outLogin", delivered to whatever receivers
				// are registered for that action.
				Intent in = new Intent("outLogin");
				context.sendBroadcast(in);
				((Activity) context).finish();
	        	// finish only schedules the Activity to close, so its context can still start
	        	// LoginActivity afterwards.
	        	Intent intent=new Intent(context,LoginActivity.class);  	
	        	context.startActivity(intent);
	            OutLoginDialog.this.dismiss();
	            break;
	        }
	    }

}
