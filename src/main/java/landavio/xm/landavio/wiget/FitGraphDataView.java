/*
 * A compound view showing one large value and its unit above a six-column grid of GraphItems. The
 * item marked selected supplies the displayed value and title. Taps on the top value area, the
 * unit text or the bottom area call ClickListener.onPageClick, and grid item clicks go to a
 * GridItemClickListener built with this view. The static getters expose the view's fields to code
 * outside the instance. Only the constructor that takes attributes inflates the layout and creates
 * the adapter; the context-only constructor leaves every view field null.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.common.device.RunningSportDataBean;
import app.sport.data.SportData;
import app.sport.core.util.GraphItemProvider2;
import app.common.core.widget.GridItemClickListener;

import landavio.xm.landavio.adapter.GridAdapter;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;
import java.util.stream.Collectors;

public class FitGraphDataView extends ConstraintLayout {

    public TextView valueView;
    public TextView unitView;
    public RecyclerView graphRecycler;
    public LinearLayout topValueLayout;
    public LinearLayout bottomLayout;
    public List<GraphItem> graphItems;
    public GridAdapter gridAdapter;
    public ClickListener clickListener;

    /**
     * No layout is inflated here, so any setter that touches valueView, unitView or gridAdapter
     * would throw on an instance built this way.
     */
    public FitGraphDataView(Context context) {
        super(context);
    }

    /**
     * Returns the raw, unparameterised list, which is the same list object the adapter was given.
     */
    public static List getGraphItems(FitGraphDataView view) {
        return view.graphItems;
    }

    public static TextView getValueView(FitGraphDataView view) {
        return view.valueView;
    }

    public static TextView getUnitView(FitGraphDataView view) {
        return view.unitView;
    }

    public static GridAdapter getGridAdapter(FitGraphDataView view) {
        return view.gridAdapter;
    }

    public static ClickListener getClickListener(FitGraphDataView view) {
        return view.clickListener;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }


    /**
     * Every selected item writes to the two text views in list order, so when several are selected
     * the last one's value and title are shown.
     */
    public void setGraphGridItems(List<GraphItem> items) {
        this.graphItems = items;
        gridAdapter.setItems(items);
        items.stream().forEach(m -> {
            if (m.isSelected() == true) {
                valueView.setText(m.getValue());
                unitView.setText(m.getTitle());
            }
        });
        gridAdapter.notifyDataSetChanged();

    }

    public void setPageTitle(GraphItem item){
        unitView.setText(item.getTitle());
    }

    public void setPageValue(GraphItem  item){
        valueView.setText(item.getValue());
    }

    public void setUpItemsValue(SportData data){
        // Throws ClassCastException unless data is a RunningSportDataBean.
        RunningSportDataBean speedData = (RunningSportDataBean)data;
        // Only the first selected item's index is used to read a value from the sport data. When
        // no item is selected, the displayed value is left as it was.
        List<GraphItem> selectedGraphItems = graphItems.stream().filter(m -> m.isSelected() == true).collect(Collectors.toList());
        if(selectedGraphItems != null && selectedGraphItems.size() > 0){
            valueView.setText(speedData.getValue(selectedGraphItems.get(0).getIndex()));
        }
    }

    public FitGraphDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = ViewGroup.inflate(context, R.layout.layout_graph_data_view, this);
        valueView = v.findViewById(R.id.tv_page_value);
        unitView = v.findViewById(R.id.tv_page_unit);
        graphRecycler = v.findViewById(R.id.cy_indoor_graph);
        topValueLayout = v.findViewById(R.id.ll_graph_top_value);
        bottomLayout = v.findViewById(R.id.ll_bottom_top);
        graphItems = loadGraphItems(context);
        gridAdapter = new GridAdapter(graphItems);
        // Six columns, so the item list is laid out in rows of six.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        graphRecycler.setLayoutManager(layoutManager);
        graphRecycler.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new GridItemClickListener(this));
        // The top value area, the unit text and the bottom area all call the same onPageClick. A
        // tap before a listener is set is ignored.
        topValueLayout.setOnClickListener(v1 -> {
            if(clickListener != null){
                clickListener.onPageClick();
            }
        });
        unitView.setOnClickListener(v1 -> {
            if(clickListener != null){
                clickListener.onPageClick();
            }
        });
        bottomLayout.setOnClickListener(view1 -> {
            if(clickListener != null){
                clickListener.onPageClick();
            }
        });
    }

    /**
     * Called once from the attribute constructor; the provider's list is stored as is.
     */
    public final List<GraphItem> loadGraphItems(Context context){
        List<GraphItem> graphItems = GraphItemProvider2.getDataItems(context);
        return  graphItems;
    }

    public interface ClickListener{
        void onPageClick();
        void onItemClick(GraphItem item);
    }


}
