/*
 * Shows a no-device notice in a layout whose ids follow an update dialog, such as
 * update_confirm_btn and Update_content. onCreate overwrites the title and the three text lines
 * with no-device strings. Both controls report through nodeviceListener before dismissing. The
 * close image calls back() and the confirm text calls rescan().
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.R;

public class NoDeviceManagerDialog extends Dialog implements View.OnClickListener{
	
	
	 	Context context;
	    Activity mActivity;
	    int layoutRes;
	    private ImageView cancelBtn;
	    private TextView confirmBtn,Update_content,Update_content2,Update_content3,title_conten;
	    
	    public NoDeviceManagerDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	    public NoDeviceManagerDialog(Context context, int layoutResID ) {
	        super(context);
	        this.layoutRes=layoutResID;
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    public NoDeviceManagerDialog(Context context, int themeResId,int layoutResID ) {
	        super(context, themeResId);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	 /**
	  * Callback the owner supplies to decide what happens after the user closes the dialog or asks
	  * to scan again.
	  */
	 public  interface nodeviceListener
	    {
	       public void back();
	       public void rescan();
	    }
	 /**
	  * Stays null until setNodeviceListener is called, and onClick calls it without a check. The
	  * listener must therefore be set before the dialog can be clicked, or a click throws
	  * NullPointerException.
	  */
	 nodeviceListener mNodeviceListener = null;

	 public void setNodeviceListener(nodeviceListener mNodeviceListener) {
		this.mNodeviceListener = mNodeviceListener;
	}
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        confirmBtn = (TextView)findViewById(R.id.update_confirm_btn);
	        cancelBtn=(ImageView)findViewById(R.id.update_cancel_btn);
	        Update_content=(TextView)findViewById(R.id.Update_content);
	        // Text is set in code, so whatever the shared layout declares for these views is
	        // replaced.
	        Update_content.setText(R.string.nodevice_alert1);
	        Update_content2=(TextView)findViewById(R.id.Update_content2);
	        Update_content2.setText(R.string.nodevice_alert2);
	        Update_content3=(TextView)findViewById(R.id.Update_content3);
	        Update_content3.setText(R.string.nodevice_alert3);
	        title_conten=(TextView)findViewById(R.id.title_conten);
	        title_conten.setText(R.string.nodevice_title);
	        confirmBtn.setOnClickListener(this);
	        cancelBtn.setOnClickListener(this);
	    }
	 
	    @Override
	    public void onClick(View v) {
	        
	        switch (v.getId()){
	        case R.id.update_cancel_btn:
	        	// The listener runs before dismiss, so its work starts while the dialog is still
	        	// attached.
	        	mNodeviceListener.back();
	            NoDeviceManagerDialog.this.dismiss();

	            
	            break;
	        case R.id.update_confirm_btn:
	        	mNodeviceListener.rescan();
	            NoDeviceManagerDialog.this.dismiss();
			break;
	            
	        }

	    }

}
