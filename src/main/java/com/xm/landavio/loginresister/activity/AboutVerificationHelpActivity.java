/*
 * Shows a help page for verification codes whose bottom tip text contains a coloured, tappable
 * feedback phrase that opens an email composer. ButterKnife binds the views in initData and
 * initView uses them, so initData must run first. The tappable phrase is a ClickListenerSpan that
 * forwards taps to this activity's own onClick, which sends the email. The back row just finishes
 * the activity.
 */
package com.xm.landavio.loginresister.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.Validator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

/**
 * 验证码提示页面
 */
public class AboutVerificationHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;

    @BindView(R.id.tv_feedback)
    public TextView tvFeedback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_verification_help;
    }

    @Override
    public void initView() {
        String tips = getResources().getString(R.string.verification_bottom_tips);
        String feedback = getResources().getString(R.string.click_feedback);
        // The feedback phrase must appear inside the tip text; if indexOf returns -1, the span
        // range starts before 0 and setSpan throws. If the phrase is found at index 12 with length
        // 4, end is 16 and both spans cover characters 12 to 15, since end is exclusive.
        int start = tips.indexOf(feedback);
        int end = start + feedback.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                getColor(R.color.click_feedback));
        builder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickListenerSpan clickListenerSpan = new ClickListenerSpan(AboutVerificationHelpActivity.this);
        builder.setSpan(clickListenerSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeedback.setText(builder);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the phrase would be coloured but would not respond.
        tvFeedback.setMovementMethod(LinkMovementMethod.getInstance());
        llGoBack.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }


    /**
     * Adapts a View.OnClickListener to a ClickableSpan so a tap on the span reaches the activity's
     * onClick; delegate must be non-null because it is called without a check.
     */
    public class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        public View.OnClickListener delegate;

        public ClickListenerSpan(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View widget) {
            delegate.onClick(widget);
        }
    }

    @Override
    public void onClick(View v) {
        // The subject and recipient come from string resources and the body is empty.
        Validator.sendEmail(this,getString(R.string.k_feedback),"",getString(R.string.company_email));
    }

    private void onBackClick(View v) {
        this.finish();
    }
}
