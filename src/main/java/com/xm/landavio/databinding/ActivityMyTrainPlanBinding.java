/*
 * Implements ViewBinding with a public rootView ConstraintLayout that getRoot returns directly;
 * nothing in this class assigns it.
 */
package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyTrainPlanBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @NonNull @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
