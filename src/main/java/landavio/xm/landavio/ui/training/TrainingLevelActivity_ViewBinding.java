/*
 * Connects the training level layout's views to TrainingLevelActivity's fields and routes clicks
 * on the back row and the next button to onViewClicked. The constructor looks up and casts each
 * required view by id. unbind later clears those fields and listeners, and it may run only once
 * per binding.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class TrainingLevelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    public TrainingLevelActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    public View llGoBackView;
    public View btNextView;

    @UiThread
    public TrainingLevelActivity_ViewBinding(TrainingLevelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is not under source.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        llGoBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvTrainingLevel = Utils.findRequiredViewAsType(source, R.id.rv_training_level, "field 'rvTrainingLevel'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrainingLevelActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llGoBack = null;
        target.rvTrainingLevel = null;
        target.btNext = null;
        target.clParent = null;

        llGoBackView.setOnClickListener(null);
        llGoBackView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
    }
}
