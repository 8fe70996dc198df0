/*
 * A control panel variant that inflates layout_control_land_value into itself and binds its
 * children through setViewClick. Only the two-argument constructor inflates; the other two
 * constructors add no children.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitControlValueLandView extends FitControlValueBaseView {
    public FitControlValueLandView(Context context) {
        super(context);
    }

    public FitControlValueLandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set before anything else runs, because applyDeviceType and bindRunningType read it to
        // load title strings.
        this.context = context;
        View rootView = LinearLayout.inflate(context, R.layout.layout_control_land_value, this);
        setViewClick(rootView);
    }

    public FitControlValueLandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
