/*
 * Plain message dialog: the message from the four-argument constructor is shown in the layout's
 * info text, and the single button only dismisses it, with no effect on the host.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landavio.R;

public class InfoDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Button cancelBtn;
    private TextView infoTextView;

    int layoutRes;
    Context context;
    Activity mActivity;
    private String message;

    /**
     * The shorter constructors set no message, and the one-argument one sets no layout. onCreate
     * needs a layout that holds info_confirm_btn and info_text.
     */
    public InfoDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }

    public InfoDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    public InfoDialog(Context context, int themeResId, int layoutRes, String message) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.message = message;
        this.mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutRes);

        // The field is named cancelBtn but holds the confirm button, which is the dialog's only
        // button.
        cancelBtn = (Button) findViewById(R.id.info_confirm_btn);
        infoTextView = (TextView) findViewById(R.id.info_text);
        infoTextView.setText(message);
        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_confirm_btn:
                // close this dialog
                dismiss();
                break;
            default:
                break;
        }
	}
}
