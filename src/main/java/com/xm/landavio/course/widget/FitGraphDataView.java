/*
 * Shows a six-column grid of running graph items under a header that displays the value and title
 * of the one selected item. Tapping a grid item makes it the only selected item, updates the
 * header and passes the item to clickListener. Taps on the header or on the bottom area only send
 * onPageClick. setGraphGridItems swaps the item list, and setUpItemsValue refreshes the header
 * value from running sport data using the selected item's index.
 */
package com.xm.landavio.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sport.data.SportData;
import app.graph.items.GraphItemCache;

import com.landavio.R;
import com.xm.landavio.common.adapter.GridAdapter;
import com.xm.landavio.common.device.RunningSportDataBean;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;
import java.util.stream.Collectors;

public class FitGraphDataView extends ConstraintLayout {

  public TextView valueText;

  public TextView unitText;

  public RecyclerView graphRecycler;

  public LinearLayout topValueLayout;

  public LinearLayout bottomLayout;

  public List<GraphItem> graphItems;

  public GridAdapter gridAdapter;

  public GraphClickListener clickListener;

  public FitGraphDataView(Context context) {
    super(context);
  }

  /**
   * Only this constructor inflates the layout; the one-argument constructor leaves every view and
   * the adapter null.
   */
  public FitGraphDataView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    View view = inflate(context, R.layout.layout_graph_data_view, this);
    valueText = view.findViewById(R.id.tv_page_value);
    unitText = view.findViewById(R.id.tv_page_unit);
    graphRecycler = view.findViewById(R.id.cy_indoor_graph);
    topValueLayout = view.findViewById(R.id.ll_graph_top_value);
    bottomLayout = view.findViewById(R.id.ll_bottom_top);
    graphItems = loadGraphItems(context);
    gridAdapter = new GridAdapter(graphItems);
    // With the default span size of one, each row holds six items.
    GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 6);
    graphRecycler.setLayoutManager(linearLayoutManager);
    graphRecycler.setAdapter(gridAdapter);
    gridAdapter.setOnItemClickListener(new GridAdapter.OnClickListener() {
      @Override
      public void itemClick(GraphItem data) {
        // Clearing every flag before selecting the tapped item keeps at most one item selected.
        for (int i =0; i < graphItems.size(); i++){
          graphItems.get(i).setSelected(false);
        }
        data.setSelected(true);
        valueText.setText(data.getValue());
        unitText.setText(data.getTitle());
        gridAdapter.setmGraphItems(graphItems);
        gridAdapter.notifyDataSetChanged();
        if (clickListener != null){
          clickListener.itemClick(data);
        }
      }
    });
    // 设置点击事件
    topValueLayout.setOnClickListener(this::onTopValueClick);
    unitText.setOnClickListener(this::onUnitClick);
    bottomLayout.setOnClickListener(this::onBottomClick);
  }

  /**
   * The top value area, the unit text and the bottom area all trigger the same page callback, and
   * nothing is sent when no listener is set.
   */
  private void onTopValueClick(View v){
    if (clickListener != null) {
      clickListener.onPageClick();
    }
  }

  private void onUnitClick(View v){
    if (clickListener != null) {
      clickListener.onPageClick();
    }
  }

  private void onBottomClick(View v){
    if (clickListener != null) {
      clickListener.onPageClick();
    }
  }

  private void updateSelectedItem(GraphItem item){
    // Unselected items leave the header unchanged, so when several items are selected the last one
    // wins.
    if (item.isSelected()){
      valueText.setText(item.getValue());
      unitText.setText(item.getTitle());
    }
  }

  public final List<GraphItem> loadGraphItems(Context context){
    return GraphItemCache.loadRunningItems(context, false);
  }

  public void setClickListener(GraphClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setGraphGridItems(List<GraphItem> graphItems) {
    this.graphItems = graphItems;
    // If no item in the new list is selected, the header keeps its previous value and title.
    graphItems.stream().forEach(item -> updateSelectedItem(item));
    gridAdapter.setmGraphItems(graphItems);
    gridAdapter.notifyDataSetChanged();
  }

  public void setPageTitle(GraphItem item) {
    unitText.setText(item.getTitle());
  }

  public void setPageValue(GraphItem item) {
    valueText.setText(item.getValue());
  }

  public void setUpItemsValue(SportData data) {
    // The cast throws ClassCastException for any other SportData type, so only running data may be
    // passed.
    RunningSportDataBean bean = (RunningSportDataBean) data;
    List<GraphItem> itemList = graphItems.stream().filter(t -> t.isSelected()).collect(Collectors.toList());
    // Only the first selected item is used; when none is selected, the header value stays as it
    // is.
    if (itemList != null && itemList.size() > 0) {
      valueText.setText(bean.getValue(itemList.get(0).getIndex()));
    }
  }

  public static interface GraphClickListener {
    void onPageClick();

    void itemClick(GraphItem data);
  }
}
