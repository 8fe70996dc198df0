/*
 * Connects AllCourseActivity's annotated fields to views found by id under the source view, and
 * routes clicks on the back and record layouts to onViewClicked. Each lookup fails with an
 * exception naming the field if its id is missing or the view has another type. unbind clears the
 * fields and removes both listeners, and it can only run once.
 */
package com.xm.landavio.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landavio.R;
import com.google.android.material.tabs.TabLayout;

public class AllCourseActivity_ViewBinding implements Unbinder {
    public AllCourseActivity target;

    public View goBackView;

    public View courseRecordView;

    @UiThread
    public AllCourseActivity_ViewBinding(final AllCourseActivity target, View source) {
        this.target = target;

        View view;
        target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'llGoBack' and method 'onViewClicked'");
        target.llGoBack = Utils.castView(view, R.id.ll_go_back, "field 'llGoBack'", LinearLayout.class);
        // The view is kept so that unbind can later detach its click listener.
        goBackView = view;
        // A debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_course_record, "field 'llCourseRecord' and method 'onViewClicked'");
        target.llCourseRecord = Utils.castView(view, R.id.ll_course_record, "field 'llCourseRecord'", LinearLayout.class);
        courseRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCourseActivity target = this.target;
        // A second call finds target null and throws, because the next line clears it on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlCourse = null;
        target.vpCourse = null;
        target.llGoBack = null;
        target.tvCourseTitle = null;
        target.llCourseRecord = null;
        target.clParent = null;

        // Detaching the listeners stops the saved layouts from calling back into the activity
        // after unbinding.
        goBackView.setOnClickListener(null);
        this.goBackView = null;
        courseRecordView.setOnClickListener(null);
        this.courseRecordView = null;
    }
}
