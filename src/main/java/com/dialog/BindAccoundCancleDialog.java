/*
 * Confirmation dialog that, when confirmed, starts a CancelBindThirdAccoundAsyncTask with the
 * stored account type. It hands the task the caller's network checker, progress dialog, handler,
 * binding-status views and phone and email views, so the task can update the caller's screen. The
 * dialog only collects these references; all network work and view updates happen in the task.
 * Both buttons close the dialog.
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
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.CancelBindThirdAccoundAsyncTask;

/**
 * Confirms unbinding of a third-party account.
 */
public class BindAccoundCancleDialog extends Dialog implements View.OnClickListener {

    private Button confirmBtn, cancelBtn;
    int layoutRes;
    Context context;
    Activity mActivity;
    /**
     * Account type, passed as the task's single execute argument.
     */
    String cancleType;
    private NetConnect mConnect;// checks whether the network is usable
    private Handler handler;
    private CustomProgressDialog progressDialog = null;

    /**
     * These views belong to the calling screen and are held only to be passed on to the task.
     */
    private TextView is_bind_phone;
    private TextView is_bind_Weibo;
    private TextView is_bind_Wechat;
    private TextView is_bind_qq;
    private TextView is_bind_email;
    private TextView phone_tv;
    private TextView email_tv;

    /**
     * Sets only the context; the layout and all of the task's references come from the long
     * constructor alone.
     */
    public BindAccoundCancleDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }

    public BindAccoundCancleDialog(Context context, int themeResId, int layoutRes, String type, NetConnect connect,
                                   CustomProgressDialog progress, Handler handler1, TextView bind_phone,
                                   TextView bind_weiBo, TextView bind_wechat, TextView bind_qq,
                                   TextView bind_email, TextView phone, TextView email) {
        super(context, themeResId);
        this.progressDialog = progress;
        this.handler = handler1;
        this.layoutRes = layoutRes;
        this.cancleType = type;
        this.context = context;
        this.layoutRes = layoutRes;
        this.mConnect = connect;
        this.is_bind_phone = bind_phone;
        this.is_bind_Weibo = bind_weiBo;
        this.is_bind_Wechat = bind_wechat;
        this.is_bind_qq = bind_qq;
        this.is_bind_email = bind_email;
        this.phone_tv = phone;
        this.email_tv = email;
        this.mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the two noNetDaiog buttons, or the setTextColor calls below
        // throw on null.
        this.setContentView(layoutRes);

        confirmBtn = (Button) findViewById(R.id.noNetDaiog_confirm_btn);
        cancelBtn = (Button) findViewById(R.id.noNetDaiog_cancel_btn);

        confirmBtn.setTextColor(Color.parseColor("#1E90FF"));
        cancelBtn.setTextColor(Color.parseColor("#1E90FF"));

        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.noNetDaiog_confirm_btn:
				// A new task is built on each click because an AsyncTask can be executed only
				// once. The dialog is dismissed right after starting it and does not wait for its
				// result.
				new CancelBindThirdAccoundAsyncTask(this.context, mConnect, this.progressDialog, this.handler,
                        this.is_bind_phone, this.is_bind_Weibo,
                        this.is_bind_Wechat, this.is_bind_qq, this.is_bind_email,
                        this.phone_tv, this.email_tv).execute(this.cancleType);
                dismiss();
                break;
            case R.id.noNetDaiog_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }
}
