/*
 * Shows a single-button dialog whose button opens LoginActivity and then dismisses. The button
 * keeps its stat_opennologin_cancel_btn id but is held in confirmBtn.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;
import com.me.activity.LoginActivity;

public class OpenNoLoginNewDialog extends Dialog implements View.OnClickListener{
	 Context context;
	    Activity mActivity;
	    int layoutRes;
	    private Button confirmBtn;
	    /**
	     * Kept as a field only to hold the login Intent built in onClick.
	     */
	    private Intent intent;
	    public OpenNoLoginNewDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	    public OpenNoLoginNewDialog(Context context, int layoutResID) {
	        super(context);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    public OpenNoLoginNewDialog(Context context, int theme, int layoutResID) {
	        super(context, theme);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        // The layout is expected to contain this id. Without it findViewById returns null and
	        // the next line throws.
	        confirmBtn=(Button)findViewById(R.id.stat_opennologin_cancel_btn);
	        confirmBtn.setTextColor(Color.rgb(30,144,255));
	        confirmBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.stat_opennologin_cancel_btn:
	        	// The host Activity is not finished, so backing out of the login screen returns to
	        	// it.
	        	intent=new Intent(mActivity,LoginActivity.class);  	
	        	mActivity.startActivity(intent);
	            OpenNoLoginNewDialog.this.dismiss();
	            break;
	        }
	    }

}
