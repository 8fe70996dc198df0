/*
 * Wraps a resistance chart layout. The two-argument constructor inflates it into this
 * ConstraintLayout and keeps two value labels and the line graph as public fields. The six public
 * Entry lists start empty for callers to fill, and showGrid is only stored here.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class FitResistanceChartView extends ConstraintLayout {
    public Context context;
    public TextView valueText;
    public TextView valueText1;
    public FitLineGraphView chartView;
    public List<Entry> resistanceEntries=new ArrayList<>();
    public List<Entry> speedEntries=new ArrayList<>();
    public boolean showGrid = false;
    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
    public List<Entry> heartEntries=new ArrayList<>();
    public List<Entry> powerEntries=new ArrayList<>();
    public List<Entry> cadenceEntries=new ArrayList<>();
    public List<Entry> distanceEntries=new ArrayList<>();
    /**
     * Inflates nothing, so the labels, the chart and context stay null when the view is built this
     * way.
     */
    public FitResistanceChartView(Context context) {

        super(context);

    }

    public FitResistanceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, inflate attaches the layout's children to this view and returns
        // it, so the lookups below search this view's own subtree.
        View view = inflate(context, R.layout.fit_resitance_chart_view,this);
        valueText=view.findViewById(R.id.tv_resistance_chart_value);
        valueText1=view.findViewById(R.id.tv_resistance_chart_value1);
        chartView=view.findViewById(R.id.resistance_chart);
        this.context=context;

    }
}
