/*
 * Drives a send-code button through a countdown. Once the caller calls start(), each tick disables
 * the TextView and shows the label with the whole seconds left in brackets, in grey text on the
 * unselected background. onFinish shows the resend label, restores the normal background and makes
 * the button clickable again. The activity supplies the strings and drawables.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.landavio.R;

/**
 * 处理验证码倒计时
 */
public class TimeCountUtil extends CountDownTimer{
    private TextView btn;
    private Activity mActivity;
    public TimeCountUtil(Activity activity,long millisinfuture,long countdowninterval,TextView btn){
        super(millisinfuture,countdowninterval);
        this.mActivity=activity;
        this.btn=btn;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisuntilfinished) {

        btn.setClickable(false);
        // The seconds are truncated by integer division, so 59,400 ms left shows (59).
        btn.setText(mActivity.getResources().getString(R.string.To_confirm_code)+"("+millisuntilfinished / 1000+")");
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.send_code_background_unselect));
        Spannable span = new SpannableString(btn.getText().toString());
        span.setSpan(new ForegroundColorSpan(Color.rgb(199, 199, 205)), 0, btn.getText().toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //将字符显示成不同的颜色
        btn.setText(span);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        btn.setText(mActivity.getResources().getString(R.string.To_confirm_code_again));
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.send_code_background));
    }
}
