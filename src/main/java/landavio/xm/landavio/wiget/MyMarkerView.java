/*
 * A chart marker for MPAndroidChart that shows the highlighted entry's Y value in a text view,
 * placed centered above the touched point.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.widget.TextView;

import com.landavio.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    public TextView markerText;

    public MyMarkerView(Context context) {
        super(context, R.layout.chart_marker_view);
        markerText = (TextView) findViewById(R.id.tv_marker);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Y is rounded to no decimals with thousands separators. super is called afterwards so the
        // marker is measured and laid out again with the new text.
        markerText.setText(""+Utils.formatNumber(e.getY(),0,true));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        //偏移量的问题
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
