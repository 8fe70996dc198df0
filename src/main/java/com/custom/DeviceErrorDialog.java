/*
 * A dialog whose layout resource is chosen at construction and inflated in onCreate. Its
 * confirm_btn button finishes the owning activity and then dismisses the dialog. Every constructor
 * casts the context to Activity, so it must be built from an Activity.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landavio.R;

public class DeviceErrorDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays 0 when the one-argument constructor is used.
     */
    int layoutRes;//布局文件
    Context context;
    private Button confirmBtn;
    Activity mActivity;

    public DeviceErrorDialog(Context context) {
        super(context);
        this.context = context;
        this.mActivity = (Activity) context;
    }

    public DeviceErrorDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mActivity = (Activity) context;
    }

    /**
     * 自定义主题及布局的构造方法
     * @param context
     * @param theme
     * @param resLayout
     */
    public DeviceErrorDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
        this.mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定布局
        this.setContentView(layoutRes);
        // The layout passed in must contain a Button with id confirm_btn; otherwise this is null
        // and the next line throws.
        confirmBtn = (Button) this.findViewById(R.id.confirm_btn);
        // ARGB value: fully opaque, light blue.
        confirmBtn.setTextColor(0xFF1E90FF);
        //为按钮绑定点击事件监听器
        confirmBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn) {
            // Closing the activity first ends the screen that raised the error; the dismiss then
            // removes the dialog window.
            mActivity.finish();
            dismiss();
        }

    }

}
