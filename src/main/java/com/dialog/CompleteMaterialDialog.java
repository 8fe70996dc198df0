/*
 * Two-button dialog: confirm only closes it, while cancel leaves the current screen for
 * MainActivity. It reuses the abandon-plan button ids, so its layout must define them.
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

import com.landavio.MainActivity;
import com.landavio.R;

public class CompleteMaterialDialog extends Dialog implements View.OnClickListener {

    private Button confirmBtn, cancelBtn;
    int layoutRes;
    Context context;
    Activity mActivity;

    /**
     * Each constructor casts the context to Activity, which the cancel branch needs in order to
     * finish the host and start the next screen.
     */
    public CompleteMaterialDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }

    public CompleteMaterialDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    public CompleteMaterialDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutRes is 0 when the dialog is built with the one-argument constructor; only the
        // other constructors supply a layout.
        this.setContentView(layoutRes);

        confirmBtn = (Button) findViewById(R.id.abandon_myplan_confrim_btn);
        cancelBtn = (Button) findViewById(R.id.abandon_myplan_cancel_btn);

        confirmBtn.setTextColor(Color.parseColor("#1E90FF"));
        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abandon_myplan_confrim_btn:
                dismiss();
                break;
            case R.id.abandon_myplan_cancel_btn:
                // The host activity is finished and MainActivity is started from it, so the user
                // lands on the main screen instead of going back to the host.
                Intent i = new Intent(mActivity, MainActivity.class);
                mActivity.finish();
                mActivity.startActivity(i);
                dismiss();
                break;

            default:
                break;
        }
    }

}
