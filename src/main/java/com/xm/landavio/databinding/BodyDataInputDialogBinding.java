/*
 * Satisfies ViewBinding by handing out the public rootView LinearLayout through getRoot, with no
 * other state.
 */
package com.xm.landavio.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BodyDataInputDialogBinding implements ViewBinding {

    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
