/*
 * Shows a confirm/cancel dialog that transfers a circle, identified by gid, uid and id, through a
 * GET request queued on VolleyHelper. On confirm, the dialog dismisses itself at once and posts a
 * runnable that runs one second later, so the network check and the request both happen after the
 * dialog is gone. The Volley callbacks then use the stored context and Activity to show toasts. On
 * server code 0 they open MyCircleActivity, raise two refresh flags in NewUtitity and finish the
 * host Activity. Requests are tagged with the dialog so that onStop can cancel them by tag.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.activity.MyCircleActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IsTransferSocialDialog extends Dialog implements View.OnClickListener{
	 Context context;
	    Activity mActivity;
	    int layoutRes;
	    private Button cancelBtn,confirmBtn;
	    private String gid;
	    private String uid;
	    private String id;
	    private NetConnect mConnect;
	    public IsTransferSocialDialog(Context context) {
	        super(context);
	        this.context = context;
	        this.layoutRes = R.layout.custom_istransfersocial_dialog;
	        // The cast needs the context to be an Activity; any other Context throws
	        // ClassCastException here.
	        mActivity=(Activity)context;
	        mConnect = new NetConnect(BaseApplication.getInstance());
	    }
	    public IsTransferSocialDialog(Context context, int layoutResID) {
	        super(context);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	        mConnect = new NetConnect(BaseApplication.getInstance());
	    }
	    /**
	     * Only this constructor sets gid, uid and id, which are the values the confirm path sends
	     * in the transfer request.
	     */
	    public IsTransferSocialDialog(Context context, int theme, int layoutResID,String gid,String uid,String id) {
	        super(context, theme);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        this.gid = gid;
	        this.uid = uid;
	        this.id = id;
	        mActivity=(Activity)context;
	        mConnect = new NetConnect(BaseApplication.getInstance());
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        confirmBtn=(Button)findViewById(R.id.istransfersocial_confirm_btn);
	        cancelBtn=(Button)findViewById(R.id.istransfersocial_cancel_btn);
	        confirmBtn.setTextColor(Color.rgb(30,144,255));
	        cancelBtn.setTextColor(Color.rgb(30,144,255));
	        confirmBtn.setOnClickListener(this);
	        cancelBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.istransfersocial_cancel_btn:
	            IsTransferSocialDialog.this.dismiss();
	            break;
	        // The Handler binds to the looper of the thread running onClick, which is the UI
	        // thread, and runs the task after 1000 ms. If the network is up but Utility.isLogin is
	        // false, nothing happens and no message is shown.
	        case R.id.istransfersocial_confirm_btn:new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						if(Utility.isLogin){
							transferSocial(gid, uid, id);
						}
					} else {
						DialogUtil.getInstance().NoNetDaiog(context);
					}
				}
			}, 1000);
            IsTransferSocialDialog.this.dismiss();
            break;
	        }
	    }
	    /**
		 * 转让圈子
		 */
		private void transferSocial(String gid,String uid,String id){
			// gid is appended straight after transfer_circle_url, so that base string must already
			// end with gid's query name. For example, gid "5", uid "9" and id "3" yield base +
			// "5&uid=9&id=3". Values are not URL-encoded.
			String url=NewUtitity.transfer_circle_url+gid+"&uid="+uid+"&id="+id;		
			StringRequest mStringRequest = new StringRequest(url,
		   new Response.Listener<String>(){

				@Override
				public void onResponse(String arg0) {
					if(!arg0.equals("")&&arg0!=null){
						try {
							JSONObject json=new JSONObject(arg0);
							// Codes 1102, 1103 and 1106 each map to a toast. Code 0 means success,
							// and any other code is ignored without feedback. A body without
							// "code" makes getInt throw, and that is caught below.
							if(json.getInt("code")==1102){
								Toast.makeText(context,context.getResources().getString(R.string.Choose_prescribed),Toast.LENGTH_LONG).show();
							}else if(json.getInt("code")==1103){
								Toast.makeText(context,context.getResources().getString(R.string.no_member),Toast.LENGTH_LONG).show();
							}else if(json.getInt("code")==1106){
								Toast.makeText(context,context.getResources().getString(R.string.Parameter_does_not_exist),Toast.LENGTH_LONG).show();
							}else if(json.getInt("code")==0){
								Toast.makeText(context,context.getResources().getString(R.string.transfer_success),Toast.LENGTH_LONG).show();
								Intent inte = new Intent(context,MyCircleActivity.class);
								mActivity.startActivity(inte);
								// Both flags are set to 1 before finish(), so the screens that
								// read them see the request to reload.
								NewUtitity.isRefreshMySocial = 1;
								NewUtitity.isRefreshDiscoverySocial = 1;
								mActivity.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}			
					}	
				}	
			},new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError arg0){
					// Every Volley failure, whatever its cause, is reported with the same timeout
					// message.
					Toast.makeText(context,context.getResources().getString(R.string.network_time_out),Toast.LENGTH_LONG).show();
				}		
			});	
			// The tag is this dialog, the same object onStop passes to cancelAll.
			mStringRequest.setTag(this);
			VolleyHelper.getSingleton().addRequest(mStringRequest);	
		}
	    @Override
		public void onStop() {
			super.onStop();
			VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
		}

}
