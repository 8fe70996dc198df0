/*
 * Inflates line_graph_title_layout into itself in the two-argument constructor. The class keeps no
 * state and has no methods of its own.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitLineGraphTitleView extends LinearLayout {

    public FitLineGraphTitleView(Context context) {
        super(context);
    }

    public FitLineGraphTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LinearLayout.inflate(context, R.layout.line_graph_title_layout, this);
        // The lookup result is kept only in a local variable; the field list stays empty.
        TextView slopeTitle = rootView.findViewById(R.id.tv_slope_graph);
    }
}
