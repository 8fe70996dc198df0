/*
 * Shows a one-button dialog whose button closes the host Activity as well as the dialog.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

public class ScaleNoFindDialog extends Dialog implements
View.OnClickListener {
        Context context;
        Activity mActivity;
        int layoutRes;
        private Button cancelBtn;

        public ScaleNoFindDialog(Context context) {
                super(context);
                this.context = context;
                mActivity = (Activity) context;
        }

        public ScaleNoFindDialog(Context context, int layoutResID) {
                super(context);
                this.context = context;
                mActivity = (Activity) context;
                this.layoutRes = layoutResID;

        }

        public ScaleNoFindDialog(Context context, int theme, int layoutResID) {
                super(context, theme);
                this.context = context;
                mActivity = (Activity) context;
                this.layoutRes = layoutResID;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(layoutRes);
                // The only button, bound to noSupportBlu_confirm_btn even though the field is
                // named cancelBtn.
                cancelBtn = (Button) findViewById(R.id.noSupportBlu_confirm_btn);
        		cancelBtn.setTextColor(Color.rgb(30, 144, 255));
                cancelBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                case R.id.noSupportBlu_confirm_btn:
                	// The host Activity is finished first and the dialog is then dismissed, so the
                	// user leaves the screen and does not return to it.
                	mActivity.finish();
                	ScaleNoFindDialog.this.dismiss();
                        break;
                }
        }

}
