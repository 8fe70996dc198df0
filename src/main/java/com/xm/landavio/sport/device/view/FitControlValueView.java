/*
 * A control panel variant that inflates layout_control_value into itself and binds its children
 * through setViewClick. Only the two-argument constructor inflates; the other two constructors add
 * no children.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitControlValueView extends FitControlValueBaseView {

    public FitControlValueView(Context context) {
        super(context);
    }

    public FitControlValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LinearLayout.inflate(context, R.layout.layout_control_value, this);
        setViewClick(rootView);
    }

    public FitControlValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
