/*
 * Shows a six-column grid of graph items from GraphItemProvider2, plus a text that mirrors the
 * value of whichever cell the user taps. A separate top area reports taps to an optional listener.
 * The grid is built once, from the two-argument constructor.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import app.sport.data.SportData;
import app.sport.core.util.GraphItemProvider2;

import landavio.xm.landavio.adapter.GridAdapter;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class FitParameterView extends LinearLayout {
    public RecyclerView graphRecyclerView;
    public TextView pageValueText;

    public List<GraphItem> graphItems;
    public GridAdapter gridAdapter;

    public OnTopValueClickListener clickListener;
    public SportData sportData;

    public void setClickListener(OnTopValueClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SportData getSportData() {
        return sportData;
    }

    public FitParameterView(Context context) {
        super(context);
    }

    public FitParameterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.fragment_indoor_device_graph, this);
        graphRecyclerView = view.findViewById(R.id.cy_indoor_graph);
        pageValueText = view.findViewById(R.id.tv_page_value);
        View topLL = view.findViewById(R.id.ll_graph_top_value);
        // Taps are dropped while no listener is set.
        topLL.setOnClickListener(v -> {
            if(clickListener != null) clickListener.onTopValueClick();
        });
        initGraphGrid(context);
    }

    /**
     * Each run replaces graphItems and the adapter, so a second call discards the earlier item
     * list. Tapping a cell copies that item's value into pageValueText.
     */
    public final void initGraphGrid(Context context) {
        graphItems = GraphItemProvider2.getDataItems(context);
        gridAdapter = new GridAdapter(graphItems);
        // Six spans per row, so eight items fill one full row and two cells of the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        graphRecyclerView.setLayoutManager(gridLayoutManager);
        graphRecyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(item -> {
            pageValueText.setText(item.getValue());
        });
    }


    public interface OnTopValueClickListener{
        void onTopValueClick();
    }

}
