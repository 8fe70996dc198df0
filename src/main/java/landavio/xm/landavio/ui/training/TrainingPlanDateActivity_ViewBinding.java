/*
 * Binds the date layout's back row, seven day buttons, next button and root layout to
 * TrainingPlanDateActivity's fields. Clicks on every bound button go to the single onViewClicked
 * handler. Each clickable view is also kept in its own field so unbind can remove its listener;
 * the root layout is assigned but gets no listener. The constructor runs once per binding, and
 * unbind may follow once.
 */
package landavio.xm.landavio.ui.training;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;

public class TrainingPlanDateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the bindings are already cleared.
     */
    public TrainingPlanDateActivity target;

    public View llGoBackView;
    /**
     * One field per day button, held only so unbind can detach its listener.
     */
    public View mondayView;
    public View tuesdayView;
    public View wednesdayView;
    public View thursdayView;
    public View fridayView;
    public View saturdayView;
    public View sundayView;
    public View nextView;

    @UiThread
    public TrainingPlanDateActivity_ViewBinding(TrainingPlanDateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the given description if the id is absent. A layout
        // missing any of these views therefore fails at binding time, not at first click.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and names the field if it is not.
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        llGoBackView = view;
        // The listener only forwards the click; onViewClicked tells the views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Monday through Sunday repeat the same lookup, cast, store and listen steps, each with
        // its own id and field.
        view = Utils.findRequiredView(source, R.id.bt_monday, "field 'btMonday' and method 'onViewClicked'");
        target.btMonday = Utils.castView(view, R.id.bt_monday, "field 'btMonday'", Button.class);
        mondayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_tuesday, "field 'btTuesday' and method 'onViewClicked'");
        target.btTuesday = Utils.castView(view, R.id.bt_tuesday, "field 'btTuesday'", Button.class);
        tuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_wednesday, "field 'btWednesday' and method 'onViewClicked'");
        target.btWednesday = Utils.castView(view, R.id.bt_wednesday, "field 'btWednesday'", Button.class);
        wednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_thursday, "field 'btThursday' and method 'onViewClicked'");
        target.btThursday = Utils.castView(view, R.id.bt_thursday, "field 'btThursday'", Button.class);
        thursdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_friday, "field 'btFriday' and method 'onViewClicked'");
        target.btFriday = Utils.castView(view, R.id.bt_friday, "field 'btFriday'", Button.class);
        fridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_saturday, "field 'btSaturday' and method 'onViewClicked'");
        target.btSaturday = Utils.castView(view, R.id.bt_saturday, "field 'btSaturday'", Button.class);
        saturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sunday, "field 'btSunday' and method 'onViewClicked'");
        target.btSunday = Utils.castView(view, R.id.bt_sunday, "field 'btSunday'", Button.class);
        sundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button also goes through onViewClicked, which checks the day selection before
        // moving on.
        view = Utils.findRequiredView(source, R.id.bt_training_date_next, "field 'btTrainingDateNext' and method 'onViewClicked'");
        target.btTrainingDateNext = Utils.castView(view, R.id.bt_training_date_next, "field 'btTrainingDateNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root is typed as LinearLayout here and in the activity, so the layout must use that
        // type under cl_parent.
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local first, so the activity's fields can still be cleared after this.target
        // is nulled.
        TrainingPlanDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes any later call fail at the check above.
        this.target = null;

        target.llGoBack = null;
        target.btMonday = null;
        target.btTuesday = null;
        target.btWednesday = null;
        target.btThursday = null;
        target.btFriday = null;
        target.btSaturday = null;
        target.btSunday = null;
        target.btTrainingDateNext = null;
        target.clParent = null;

        // Listeners are removed before the view references are dropped, so views that outlive this
        // binding no longer call into the activity.
        llGoBackView.setOnClickListener(null);
        llGoBackView = null;
        mondayView.setOnClickListener(null);
        mondayView = null;
        tuesdayView.setOnClickListener(null);
        tuesdayView = null;
        wednesdayView.setOnClickListener(null);
        wednesdayView = null;
        thursdayView.setOnClickListener(null);
        thursdayView = null;
        fridayView.setOnClickListener(null);
        fridayView = null;
        saturdayView.setOnClickListener(null);
        saturdayView = null;
        sundayView.setOnClickListener(null);
        sundayView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
