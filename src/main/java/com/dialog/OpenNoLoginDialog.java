/*
 * Shows a confirm/cancel dialog. Confirm sends an empty message to the caller's Handler, with what
 * equal to the type given at construction, then dismisses. Cancel only dismisses.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

public class OpenNoLoginDialog extends Dialog implements View.OnClickListener{
	 Context context;
	    Activity mActivity;
	    int layoutRes;
	    private Button cancelBtn,confirmBtn;
	    private Handler handler;
	    private int type;
	    public OpenNoLoginDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	    public OpenNoLoginDialog(Context context, int layoutResID) {
	        super(context);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    /**
	     * Only this constructor stores handler and type. With the other constructors handler stays
	     * null, and pressing confirm throws NullPointerException.
	     */
	    public OpenNoLoginDialog(Context context, int theme, int layoutResID,Handler handler,int type) {
	        super(context, theme);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        this.handler = handler;
	        this.type = type;
	        mActivity=(Activity)context;
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        confirmBtn=(Button)findViewById(R.id.opennologin_confirm_btn);
	        cancelBtn=(Button)findViewById(R.id.opennologin_cancel_btn);
	        confirmBtn.setTextColor(Color.rgb(30,144,255));
	        cancelBtn.setTextColor(Color.rgb(30,144,255));
	        confirmBtn.setOnClickListener(this);
	        cancelBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.opennologin_cancel_btn:
	            OpenNoLoginDialog.this.dismiss();
	            break;
	        case R.id.opennologin_confirm_btn:
	        	// The message is only queued, so the owner's handleMessage runs later on the
	        	// Handler's looper, after this dismiss has already happened. type lets one Handler
	        	// tell apart the places that opened the dialog.
	        	handler.sendEmptyMessage(type);
	        	OpenNoLoginDialog.this.dismiss();
	            break;
	        }
	    }

}
