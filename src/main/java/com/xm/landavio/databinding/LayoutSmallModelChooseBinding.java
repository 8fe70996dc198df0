/*
 * Holds the included top bar binding and the title and text strings that
 * LayoutSmallModelChooseBindingImpl's setters store and its executeBindings reads.
 */
package com.xm.landavio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSmallModelChooseBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTopBarBinding topBar;
    /**
     * These fields are public and non-final, so writing them directly sets no dirty flag; only the
     * subclass setters trigger a rebind.
     */
    @Bindable
    public String title;
    @Bindable
    public String text;

    public LayoutSmallModelChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout14, androidx.constraintlayout.widget.ConstraintLayout constraintLayout15, android.widget.ImageView imageView6, LayoutTopBarBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
    }

}
