/*
 * About screen. onCreate colors the status bar, sets the layout and binds the annotated views
 * through ButterKnife. It then hides the navigation bar in sticky immersive mode, applies a
 * translucent status bar with a StatusBarListener and shows the version string. onViewClicked is
 * registered for eleven ids, but only three branches act. The email row copies the address to the
 * clipboard, the back row finishes, and both agreement rows open PrivacyActivity; any other id
 * does nothing.
 */
package landavio.xm.landavio.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;

import fitcore.app.common.util.ClipboardUtil;
import app.common.core.util.StatusBarUtil;
import app.util2.Validator;
import fitcore.app.common.ui.mine.StatusBarListener;

import landavio.xm.landavio.ui.login_resister.PrivacyActivity;

public class MineAboutActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_version_code)
    public TextView tvVersionCode;
    @BindView(R.id.tv_contact_email)
    public TextView tvContactEmail;
    @BindView(R.id.ll_contact_email)
    public LinearLayout llContactEmail;
    @BindView(R.id.tv_customer_phone_number)
    public TextView tvCustomerPhoneNumber;
    @BindView(R.id.ll_customer_service)
    public LinearLayout llCustomerService;
    @BindView(R.id.ll_user_agreement)
    public LinearLayout llUserAgreement;
    @BindView(R.id.ll_privacy_agreement)
    public LinearLayout llPrivacyAgreement;
    @BindView(R.id.ll_go_score)
    public LinearLayout llGoScore;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.tv_cooperation_phone_number)
    public TextView tvCooperationPhoneNumber;
    @BindView(R.id.ll_cooperation_phone_number)
    public LinearLayout llCooperationPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.configureWindow(getWindow());
        setContentView(R.layout.activity_mine_about);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set; the fields are null before this call.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Assigning replaces any systemUiVisibility flags already in the attributes rather than
        // adding to them. Sticky immersive lets a swipe reveal the navigation bar briefly before
        // it hides again.
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrs);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new StatusBarListener(this));
        String versionName = Validator.getPlatformVersion(this);
        // This works only after ButterKnife.bind, which filled tvVersionCode.
        tvVersionCode.setText(versionName);
    }

    @OnClick({R.id.ll_go_back, R.id.tv_version_code, R.id.tv_contact_email, R.id.ll_contact_email, R.id.tv_customer_phone_number,
            R.id.ll_customer_service, R.id.ll_user_agreement, R.id.ll_privacy_agreement, R.id.ll_go_score,
            R.id.tv_cooperation_phone_number, R.id.ll_cooperation_phone_number})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_contact_email) {
            // Copies whatever text the email TextView currently shows, so the copied address
            // follows the layout's text.
            ClipboardUtil.copyText(this, tvContactEmail.getText().toString());
        } else if (view.getId() == R.id.ll_go_back) {
            finish();
        } else if (view.getId() == R.id.ll_user_agreement || view.getId() == R.id.ll_privacy_agreement) {
            // Both agreement rows open the same screen with no extras.
            startActivity(new Intent(this, PrivacyActivity.class));
        }
    }
}
