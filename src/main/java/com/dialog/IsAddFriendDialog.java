/*
 * Dialog for sending a friend request with a verification message from uid to memberId. Confirming
 * needs an open, available network and a logged-in user. It then posts uid, member and the trimmed
 * message through the OkHttpManager bridge. The result goes back to the caller as message 301 or
 * 302 on the handler passed in at construction. The dialog closes when a result arrives or when
 * there is no network.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.NewUtitity;
import com.utils.ToastUtils;

public class IsAddFriendDialog extends Dialog implements View.OnClickListener {

    private Button confirmBtn, cancelBtn;
    private EditText message_et;
    int layoutRes;
    Context context;
    private String uid,memberId,username;
    Activity mActivity;
    private NetConnect mConnect;// checks whether the network is usable
    private Handler handler;
    /**
     * These are the codes the caller's handler receives: sendMessageSuccess for a positive reply,
     * sendMessageFailed for a negative reply or a failure. Both are public and not final.
     */
    public static int sendMessageSuccess = 301;
    public static int sendMessageFailed = 302;

    public IsAddFriendDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    public IsAddFriendDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    /**
     * Only this constructor sets uid, memberId and handler, which getData and its callbacks need.
     */
    public IsAddFriendDialog(Context context, int themeResId, int layoutRes, String uid,
    		String memberId,String username, Handler handler) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.uid = uid;
        this.memberId = memberId;
        this.username = username;
        this.handler = handler;
        this.mActivity = (Activity) context;
        mConnect = new NetConnect(BaseApplication.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutRes);

        confirmBtn = (Button) findViewById(R.id.isquitsocial_confirm_btn);
        cancelBtn = (Button) findViewById(R.id.isquitsocial_cancel_btn);
        message_et = (EditText) findViewById(R.id.message_et);

        confirmBtn.setTextColor(Color.parseColor("#1E90FF"));
        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isquitsocial_confirm_btn:
                // If the user is logged out while the network is up, nothing happens and the
                // dialog stays open.
                if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                    if (Utility.isLogin) {
                        getData();
                    }

                }
                else {
                    // Without a network the dialog closes first, and the no-network dialog takes
                    // its place.
                    dismiss();
                    DialogUtil.getInstance().NoNetDaiog(context);
                }
                break;
            case R.id.isquitsocial_cancel_btn:
                dismiss();
                break;

            default:
                break;
        }
    }
    
    private void getData(){

    	// An empty message shows a prompt and returns without sending a request, leaving the
    	// dialog open for the user to type.
    	if (TextUtils.isEmpty(message_et.getText())) {
    		ToastUtils.show(context, context.getString(R.string.friend_verification_message));
    		return;
    	}

    	// Request body fields: uid is the sender, member the target user, and content the message
    	// with surrounding spaces removed.
    	ContentValues cValues = new ContentValues();
        cValues.put("uid", uid);
        cValues.put("member", memberId);
        cValues.put("content", message_et.getText().toString().trim());
        
        // The HTTP client is looked up from the bridge registry by key and then cast, so the
        // bridge registered under that key must be an OkHttpManager.
        OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        okHttpManager.requestAsyncPost(NewUtitity.send_message_friend_url, new IBaseHttpResponse<Object>() {
			
			@Override
			public void onSuccessfully(Object t) {
			}

			// Only this callback and onFailure react. A null string and onSuccessfully leave the
			// dialog open and send nothing to the handler.
			@Override
			public void onSuccessfullyString(String t) {
				Log.i("iiiiFriend", t);
				if (t != null) {
					// a response containing "1" means the request was sent
					if (t.contains("1")) {
						// For example, a body of "1" sends 301 and a body of "0" sends 302. In
						// either case the dialog then closes.
						handler.sendEmptyMessage(sendMessageSuccess);
					}else{
						handler.sendEmptyMessage(sendMessageFailed);
					}
					dismiss();
				}
			}
			
			@Override
			public void onFailure(String t) {
				// A failed request always reports 302 to the handler and closes the dialog.
				handler.sendEmptyMessage(sendMessageFailed);
				dismiss();
			}
		}, Object.class, cValues);
		
	
    }

}
