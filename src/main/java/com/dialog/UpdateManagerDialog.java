/*
 * Shows an update prompt built from a layout the caller supplies, filling two text views with the
 * update content and title given to the constructor. Both the confirm and the cancel control
 * report to this dialog's onClick. Confirm checks the write-external-storage permission against
 * the hosting activity; if it is granted, it asks UpdateManager to show its download dialog and
 * then closes this one, and if not, it shows a toast. Cancel only closes the dialog.
 */
package com.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.landavio.R;
import com.landavio.UpdateManager;

public class UpdateManagerDialog extends Dialog implements View.OnClickListener {

    private TextView confirmBtn;
    private ImageView cancelBtn;
    private TextView title_conten;
    //新版本更新内容
    private TextView Update_content;
    String content;
    String titleContent;

    Context context;
    Activity mActivity;
    int layoutRes;// 布局文件

    /**
     * 自定义主题及布局的构造方法
     *
     * @param context
     * @param theme
     * @param resLayout
     */
    public UpdateManagerDialog(Context context, int theme, int resLayout,String content,String titleContent) {
        super(context, theme);
        this.layoutRes = resLayout;
        this.content = content;
        this.titleContent = titleContent;
        this.context = context;
        // The cast throws ClassCastException unless the context is an Activity, so every
        // constructor must be given an Activity.
        mActivity = (Activity) context;
    }
    public UpdateManagerDialog(Context context){
        super(context);
        this.context = context;
        mActivity = (Activity) context;
    }

    /**
     * 自定义布局的构造方法
     *
     * @param context
     * @param resLayout
     */
    public UpdateManagerDialog(Context context, int resLayout, String content, String titleContent){

        super(context);
        this.layoutRes = resLayout;
        this.content = content;
        this.titleContent = titleContent;
        this.context = context;
        this.layoutRes = resLayout;
        mActivity = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the four ids looked up below; if one is missing, findViewById
        // returns null and the next setText or setOnClickListener call throws.
        setContentView(layoutRes);


        confirmBtn = (TextView) findViewById(R.id.update_confirm_btn);
        cancelBtn = (ImageView) findViewById(R.id.update_cancel_btn);
        Update_content = (TextView) findViewById(R.id.Update_content);
        Update_content.setText(content);
        title_conten = (TextView) findViewById(R.id.title_conten);
        title_conten.setText(titleContent);


        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Returns true only when the permission is already granted; otherwise it shows errStr as a
     * long toast and returns false without asking the user for the permission.
     */
    private boolean checkPermission(String permission, String errStr) {
        int ret = ActivityCompat.checkSelfPermission(mActivity, permission);
        if (ret == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(mActivity, errStr, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_confirm_btn:
                boolean res = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mActivity.getResources().getString(R.string.permission_save));
                // When the permission is missing the dialog stays open, so the user can tap
                // confirm again after granting it.
                if (res) {
                    UpdateManager.showDownloadDialog();
                    dismiss();
                }
                break;
            case R.id.update_cancel_btn:
                dismiss();
                break;
            default:
                break;

        }
    }

}
