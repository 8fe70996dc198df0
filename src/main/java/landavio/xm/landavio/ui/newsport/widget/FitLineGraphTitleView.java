/*
 * Inflates a fixed title layout for the line graph when built with attributes. It keeps no state
 * and has no behaviour beyond that layout.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitLineGraphTitleView extends LinearLayout {
    public FitLineGraphTitleView(Context context) {
        super(context);
    }

    public FitLineGraphTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.line_graph_title_layout,this)
                .findViewById(R.id.tv_slope_graph);
    }
}
