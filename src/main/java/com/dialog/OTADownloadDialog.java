/*
 * Shows a download progress dialog with one cancel button. It publishes its RunningProgressBar
 * through the static mProgress so that code without a dialog reference can drive the bar. The
 * lifecycle methods keep that reference in step with the dialog being visible.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.custom.RunningProgressBar;
import com.landavio.R;

public class OTADownloadDialog extends Dialog implements View.OnClickListener{
	
	 Context context;
	    Activity mActivity;
	    int layoutRes;
	    private Button cancelBtn;
	    /**
	     * Static so download code can update the bar without a dialog reference. It is null until
	     * a dialog is shown, then points to the bar of the most recently shown dialog until that
	     * dialog is dismissed.
	     */
	    public static RunningProgressBar mProgress;
	    public OTADownloadDialog(Context context) {
	        super(context);
	        this.context = context;
	        mActivity=(Activity)context;
	    }
	 
	    public OTADownloadDialog(Context context, int layoutResID) {
	        super(context);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	    public OTADownloadDialog(Context context, int theme, int layoutResID) {
	        super(context, theme);
	        this.context = context;
	        this.layoutRes=layoutResID;
	        mActivity=(Activity)context;
	    }
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(layoutRes);
	        cancelBtn=(Button)findViewById(R.id.download_cancel_btn);
	        // Binding here makes the bar available as soon as the view is built, even before
	        // onStart runs.
	        mProgress=(RunningProgressBar)findViewById(R.id.download_progress);
	        cancelBtn.setTextColor(Color.rgb(30,144,255));
	        cancelBtn.setOnClickListener(this);
	    }

	    @Override
	    protected void onStart() {
	        super.onStart();
	        // Rebinds on each start, because onStop may have cleared the reference when the dialog
	        // was hidden and later shown again.
	        mProgress=(RunningProgressBar)findViewById(R.id.download_progress);
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        // The reference comparison clears the field only if it still holds this dialog's bar.
	        // A newer dialog that has already taken over keeps its reference.
	        if (mProgress == findViewById(R.id.download_progress)) {
	            mProgress = null;
	        }
	    }
	 
	    @Override
	    public void onClick(View v) {
	        switch (v.getId()){
	        case R.id.download_cancel_btn:
	        	// Dismissing leads to onStop, which releases mProgress. Nothing in this class
	        	// touches the download itself.
	        	OTADownloadDialog.this.dismiss();
	            
	            break;
	        }

	    }

}
