/*
 * Connects AccountResiterActicity's annotated fields to the views of a given layout, and releases
 * them on unbind. Each id is looked up as a required view, so a layout missing any of them fails
 * here. The back and next views are kept so that unbind can remove the click listeners set on
 * them.
 */
package landavio.xm.landavio.ui.login_resister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.login.AccountBackClickListener;
import app.common.core.ui.login.AccountNextClickListener;

public class AccountResiterActicity_ViewBinding implements Unbinder {
    public AccountResiterActicity target;

    public View goBackView;
    public View nextView;

    @UiThread
    public AccountResiterActicity_ViewBinding( final AccountResiterActicity target,  View source) {
        this.target = target;

        View view;
        // The back row serves both a field and a click handler, so it is fetched once, cast,
        // remembered in goBackView and given an AccountBackClickListener.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        view.setOnClickListener(new AccountBackClickListener(this, target));
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // The next button follows the same pattern as the back row, with an
        // AccountNextClickListener holding this binding and the activity.
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new AccountNextClickListener(this, target));
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountResiterActicity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.relativeLayout = null;
        target.etAccount = null;
        target.btNext = null;
        target.clParent = null;

        // Detaching both listeners drops the references they hold to this binding and the
        // activity.
        goBackView.setOnClickListener(null);
        goBackView = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
