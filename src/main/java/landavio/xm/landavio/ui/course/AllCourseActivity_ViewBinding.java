/*
 * Binds the views of the inflated activity layout into AllCourseActivity's fields and attaches
 * click listeners to the back and record views. unbind reverses this: it clears the fields and
 * detaches the listeners, and it may only run once.
 */
package landavio.xm.landavio.ui.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

import core.fitness.app.ui.course.AllCourseGoBackClickListener;
import core.fitness.app.ui.course.AllCourseRecordClickListener;

public class AllCourseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    public AllCourseActivity target;

    public View viewGoBack;
    public View viewCourseRecord;

    @UiThread
    public AllCourseActivity_ViewBinding(final AllCourseActivity target, View source) {
        this.target = target;

        // This one local is reused for both clickable views so each can be cast and stored before
        // its listener is set.
        View view;
        target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        // Utils.findRequiredView throws if the layout lacks this id, so a layout change that drops
        // the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        // Kept so unbind can detach the listener after the target's field is nulled.
        viewGoBack = view;
        view.setOnClickListener(new AllCourseGoBackClickListener(this, target));
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_course_record, "field 'llCourseRecord' and method 'onViewClicked'");
        target.llCourseRecord = Utils.castView(view, R.id.ll_course_record, "field 'llCourseRecord'", LinearLayout.class);
        viewCourseRecord = view;
        view.setOnClickListener(new AllCourseRecordClickListener(this, target));
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCourseActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlCourse = null;
        target.vpCourse = null;
        target.llGoBack = null;
        target.tvCourseTitle = null;
        target.llCourseRecord = null;
        target.clParent = null;

        // Removing the listeners drops their references to this binding and the activity.
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;
        viewCourseRecord.setOnClickListener(null);
        viewCourseRecord = null;
    }
}
