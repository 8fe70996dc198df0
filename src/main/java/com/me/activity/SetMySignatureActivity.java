/*
 * Edits the user's personal signature and saves it to the server. The field is prefilled from the
 * stored profile when one exists. A tap on save sends the trimmed text through
 * SaveSetProfileAsyncTask after the network checks, and the shared handler closes the
 * non-cancelable progress dialog and shows a toast on failure, or finishes the screen on success.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
 * 设置个人签名
 *
 */
public class SetMySignatureActivity extends Activity implements View.OnClickListener{

	private LinearLayout back_but;
	private EditText mSignature;//个人签名
	private NetConnect netConnect;
	private TextView save_but;
	private CustomProgressDialog progressDialog = null;
	private Handler handler;// 监听服务器返回状态
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmysignature);
		DisplayUtil.initSystemBar(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		progressDialog = CustomProgressDialog.createDialog(this);
		// Non-cancelable, so the user cannot dismiss it while the request runs; only the handler's
		// failure branches close it.
		progressDialog.setCancelable(false);
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		// 活动完成提示
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// These branches and their toasts are the same as on the nickname screen, so a
				// duplicate-name message from the task shows the nickname text here too.
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMySignatureActivity.this,
							R.string.nickname_already_exists, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMySignatureActivity.this,
							R.string.nickname_check_Fail, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Save_Success) {
					// Success closes the screen without returning data.
					finish();

				} else if (msg.what == 10000) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					// 网络连接超时
					Toast.makeText(
							SetMySignatureActivity.this,
							getResources().getString(
									R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();
				}
			}

		};
		mSignature=(EditText) findViewById(R.id.social_info);
		// An empty or null stored signature leaves the field as the layout defines it, and focus
		// is requested only when there was text to show.
		if (GetPerson.getInstance().getPerson(SetMySignatureActivity.this).getSignature() != null 
				&& !GetPerson.getInstance().getPerson(SetMySignatureActivity.this).getSignature().equals("")) {
			mSignature.setText(GetPerson.getInstance().getPerson(SetMySignatureActivity.this).getSignature());
			mSignature.requestFocus();
		}
		save_but=(TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==back_but){
			finish();
		}else if (v==save_but){// 保存个人信息
			String singature=mSignature.getText().toString().trim();
			// An empty text after trimming does nothing: no toast and no request. So a signature
			// cannot be cleared from this screen.
			if(singature!=null&&!singature.equals("")){
				if (netConnect.isNetOpen()) {
                    if (netConnect.isNetAvailable()) {
                    	// The signature is the tenth of 11 arguments, and every other profile slot
                    	// is null.
                    	new SaveSetProfileAsyncTask(SetMySignatureActivity.this, netConnect,
                				progressDialog, handler, null, null, null, null, null, singature, null)
                		.execute();
                    } else {
                        //网络不可达的情况下提示 对话框
                        DialogUtil.getInstance().NoNetDaiog(SetMySignatureActivity.this);
                    }
                } else {
                    //网络不可达的情况下提示 对话框
                    DialogUtil.getInstance().NoNetDaiog(SetMySignatureActivity.this);
                }
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired analytics calls mark this page's time in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
