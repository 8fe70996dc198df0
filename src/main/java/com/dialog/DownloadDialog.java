/*
 * Progress dialog for an update download. It shows a RunningProgressBar and publishes it through a
 * static field, so update code can drive the bar without holding this instance. Cancelling, by the
 * button or by Back, closes the dialog and raises UpdateManager.cancelUpdate for the download side
 * to read.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.custom.RunningProgressBar;
import com.landavio.R;
import com.landavio.UpdateManager;

public class DownloadDialog extends Dialog implements View.OnClickListener {

    private Button cancelBtn;
    int layoutRes;
    Context context;
    Activity mActivity;

    /**
     * Held statically so it can be reached without the dialog instance. Each onCreate overwrites
     * it with the newest bar, and the field is cleared when this dialog stops.
     */
    public static RunningProgressBar mProgress;

    public DownloadDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }

    public DownloadDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    public DownloadDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutRes);

        cancelBtn = (Button) findViewById(R.id.download_cancel_btn);
        mProgress = (RunningProgressBar)findViewById(R.id.download_progress);


        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bar is published again on each start because onStop may have cleared it when the
        // dialog was last hidden.
        mProgress = (RunningProgressBar) findViewById(R.id.download_progress);
    }

    @Override
    protected void onStop() {
        // The field is cleared only if it still points at this dialog's bar, so a bar published by
        // a newer DownloadDialog is kept.
        if (mProgress == findViewById(R.id.download_progress)) {
            mProgress = null;
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_cancel_btn:
                dismiss();
                // mark the update as cancelled
                UpdateManager.cancelUpdate = true;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here instead of by the dialog's default so that it also raises the
        // cancel flag; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            // mark the update as cancelled
            UpdateManager.cancelUpdate = true;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
