/*
 * Stores a layout's root ConstraintLayout in a field and returns it from getRoot as ViewBinding
 * requires.
 */
package com.xm.landavio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFindDietBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootLayout;

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
}
