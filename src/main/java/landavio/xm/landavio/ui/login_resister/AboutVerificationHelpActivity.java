/*
 * Shows the verification-help screen. Its bottom tip holds a coloured, tappable feedback phrase
 * that starts an email to the contact address. onCreate styles the status and navigation bars,
 * inflates the layout and binds the views, and only then builds the link, because
 * setupFeedbackLink writes into tvFeedback. The activity is its own click listener: FeedbackSpan
 * forwards span taps to onClick, and the back row leaves through onBackPressed.
 */
package landavio.xm.landavio.ui.login_resister;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;
import app.util2.Validator;
import app.common.core.ui.login.AboutStatusBarListener;

public class AboutVerificationHelpActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.tv_feedback)
    public TextView tvFeedback;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_parent)
    public LinearLayout clParent;

    public final void setupFeedbackLink(){
        String verificationTips = getResources().getString(R.string.verification_bottom_tips);
        String feedback = getResources().getString(R.string.click_feedback);


        // The feedback text must occur inside the tips text, or begin becomes -1 and setSpan
        // throws. For example, if the tips read "No code? Tap here" and the feedback text is "Tap
        // here", then begin is 9 and end is 17.
        int begin = verificationTips.indexOf(feedback);
        int end = begin + feedback.length();

        SpannableStringBuilder ss = new SpannableStringBuilder(verificationTips);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.click_feedback)), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both spans cover the same range. FeedbackSpan receives this activity as its listener, so
        // a tap on the phrase reaches onClick below.
        ss.setSpan(new FeedbackSpan(this), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeedback.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvFeedback.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * ClickableSpan already declares onClick(View), so this one method satisfies both the span and
     * the View.OnClickListener interface.
     */
    private class FeedbackSpan extends ClickableSpan implements View.OnClickListener{

        public View.OnClickListener listener;
        public FeedbackSpan( View.OnClickListener listener){
            this.listener = listener;
        }

        @Override
        public void onClick( View widget) {
            listener.onClick(widget);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setTranslucent(getWindow());
        setContentView(R.layout.activity_about_verification_help);
        // The bind must follow setContentView, so that the @BindView fields find their views.
        ButterKnife.bind(this);


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //隐藏导航栏并保持沉浸式
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);

        c.p.a.b_2.a(this, b_2.TRANSLUCENT,
                new AboutStatusBarListener(AboutVerificationHelpActivity.this));

        setupFeedbackLink();

    }

    @Override
    public void onClick(View view) {
        //点击反馈链接回调
        Validator.sendEmail(this, getString(R.string.k_feedback), "", getString(R.string.company_email));
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
