/*
 * Connects MineFeedBackActivity's view fields to the views in its layout and attaches click
 * listeners to the back row, the add-picture row and the submit button. The constructor looks up
 * and casts each view by id and keeps the three clickable views in fields. unbind later uses those
 * fields to detach the listeners, clears every reference and can run only once per binding.
 */
package landavio.xm.landavio.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;

import app.common.core.ui.mine.AddPicClickListener;
import app.common.core.ui.mine.GoBackClickListener;
import app.common.core.ui.mine.SubmitClickListener;

/**
 * ButterKnife.bind(activity) finds this class by the activity's class name plus the _ViewBinding
 * suffix and calls its (target, source) constructor.
 */
public class MineFeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public MineFeedBackActivity target;

    public View goBackView;
    public View addPicView;
    public View submitView;

    @UiThread
    public MineFeedBackActivity_ViewBinding(final MineFeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        goBackView = view;
        // Each click listener gets this binding and the target activity.
        view.setOnClickListener(new GoBackClickListener(this,target));
        target.etDetailedDescription = Utils.findRequiredViewAsType(source, R.id.et_detailed_description, "field 'etDetailedDescription'", EditText.class);
        target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_feedback_add_pic, "field 'llFeedbackAddPic' and method 'onViewClicked'");
        target.llFeedbackAddPic = Utils.castView(view, R.id.ll_feedback_add_pic, "field 'llFeedbackAddPic'", LinearLayout.class);
        addPicView = view;
        view.setOnClickListener(new AddPicClickListener(this,target));
        target.tvFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.tv_feedback_phone, "field 'tvFeedbackPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_feedback_submit, "field 'btFeedbackSubmit' and method 'onViewClicked'");
        target.btFeedbackSubmit = Utils.castView(view, R.id.bt_feedback_submit, "field 'btFeedbackSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new SubmitClickListener(this,target));
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFeedBackActivity target = this.target;
        // A second call fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so that any later unbind call trips the check above.
        this.target = null;

        target.llGoBack = null;
        target.etDetailedDescription = null;
        target.rvFeedbackPic = null;
        target.llFeedbackAddPic = null;
        target.tvFeedbackPhone = null;
        target.btFeedbackSubmit = null;
        target.clParent = null;

        // Detaching the listeners leaves the views with no reference to the listener objects built
        // with this binding and the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
        addPicView.setOnClickListener(null);
        addPicView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
