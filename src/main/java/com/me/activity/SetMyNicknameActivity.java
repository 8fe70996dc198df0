/*
 * Lets the user change their nickname and saves it to the server. onCreate fills the text box from
 * the profile that GetPerson returns and wires the buttons. A tap on save checks the trimmed text
 * and the network, then starts a SaveSetProfileAsyncTask. That task gets the shared progress
 * dialog and handler, and the handler reacts to its result messages by closing the dialog and
 * showing a toast, or by finishing the screen once the save succeeds.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

/**
 * 修改昵称类
 *
 */
public class SetMyNicknameActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout back_but;
	private EditText mSocial_name;  // 昵称
	private ImageView clearName_image;//清除用户名按钮
	private TextView save_but;
	private NetConnect netConnect;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;//监听服务器返回状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmynickname);
		DisplayUtil.initSystemBar(this);
		netConnect=new NetConnect(BaseApplication.getInstance());
		// The dialog cannot be cancelled by the user, so it stays up while the save runs. The
		// handler dismisses it on the duplicate-name, check-failed and timeout messages.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mSocial_name=(EditText) findViewById(R.id.social_name);
		// The box is filled before the TextWatcher below is added, so this setText does not change
		// the clear button; its first visibility comes from the layout.
		mSocial_name.setText(GetPerson.getInstance().getPerson(SetMyNicknameActivity.this).getNickname());
		mSocial_name.requestFocus();
		clearName_image=(ImageView) findViewById(R.id.circle_clear_name);
		clearName_image.setOnClickListener(this);
		//活动完成提示
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages arrive from the SaveSetProfileAsyncTask that was given this handler. A
				// duplicate nickname, a failed check and a timeout each close the progress dialog
				// and show their own toast.
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyNicknameActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();                          
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyNicknameActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();                        
				} else if (msg.what == NewUtitity.Save_Success) {
					// On success the screen just closes; it returns no result data to the caller.
					finish();
					
				} else if (msg.what == 10000){
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					//网络连接超时
					Toast.makeText(SetMyNicknameActivity.this, 
							getResources().getString(R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();	
				}
			}
			
		};
		save_but=(TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);	
		//输入框有内容时显示清除按钮
		mSocial_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}	
			@Override
			public void afterTextChanged(Editable s) {

				// Runs after every edit, including the clear button's setText(""), so the clear
				// icon hides as soon as the box is empty. INVISIBLE keeps its space in the layout.
				if (s.toString() != null && !s.toString().equals("")) {
					clearName_image.setVisibility(View.VISIBLE);
				} else {
					clearName_image.setVisibility(View.INVISIBLE);
				}
			
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v==back_but){
			finish();
		}else if (v==clearName_image){
			mSocial_name.setText("");
		}else if (v==save_but){// 保存个人信息
			// The text is trimmed before it is checked, so padding never counts toward the length.
			// For example, "  ab " becomes "ab", whose length of 2 passes, while "a" fails the 2
			// to 16 rule below and gets the format toast.
			String social_name = mSocial_name.getText().toString().trim();
			if (social_name.endsWith(" ") || social_name.startsWith(" ") || social_name.equals("") || social_name == null) {
				Toast.makeText(SetMyNicknameActivity.this, 
						getResources().getString(R.string.nickname_format), 
						Toast.LENGTH_LONG).show();
				
			} else if (social_name.length() > 16 || social_name.length() < 2) {
				Toast.makeText(SetMyNicknameActivity.this, 
						getResources().getString(R.string.nickname_format), 
						Toast.LENGTH_LONG).show();	
				
			} else {
                // The save starts only when both the open check and the availability check pass;
                // failing either one shows the same no-network dialog.
                if (netConnect.isNetOpen()) {
                    if (netConnect.isNetAvailable()) {
                    	// The nickname goes in the seventh argument, and the other profile slots
                    	// are null. The task reports back through the handler above.
                    	new SaveSetProfileAsyncTask(SetMyNicknameActivity.this, netConnect,
                				progressDialog, handler, null, null, social_name, null, null)
                		.execute();
                    } else {
                        //网络不可达的情况下提示 对话框
                        DialogUtil.getInstance().NoNetDaiog(SetMyNicknameActivity.this);
                    }
                } else {
                    //网络不可达的情况下提示 对话框
                    DialogUtil.getInstance().NoNetDaiog(SetMyNicknameActivity.this);
                }	
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics calls are paired: onResume here and onPause below bracket the time the
		// page is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
