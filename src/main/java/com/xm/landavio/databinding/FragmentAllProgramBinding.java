/*
 * Implements ViewBinding by returning the public rootView RelativeLayout from getRoot and keeps no
 * other views.
 */
package com.xm.landavio.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentAllProgramBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
