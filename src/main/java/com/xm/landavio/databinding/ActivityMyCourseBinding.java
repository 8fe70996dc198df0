package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMyCourseBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @NonNull @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
