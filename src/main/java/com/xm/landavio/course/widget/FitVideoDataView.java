/*
 * Shows the first three entries of a GraphItem list as value and label pairs, and a tap on a pair
 * selects that item. setGraphItems keeps the list and fills the pairs through the parallel
 * valueViews and labelViews lists. A tap goes through notifyItemClick to setItemTrue, which calls
 * the listener and then moves the selected flag onto the tapped item. The list is held by
 * reference, so the flags are set on the caller's own items.
 */
package com.xm.landavio.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时折线图对应的数据
 */
public class FitVideoDataView extends LinearLayout {
    /**
     * Indexes 0 to 2 match the three pairs in layout order, so pair i shows graphItems.get(i).
     */
    public List<TextView> valueViews=new ArrayList<>();
    public List<TextView> labelViews=new ArrayList<>();

    public TextView value1Text;
    public TextView value2Text;
    public TextView value3Text;

    public TextView label1Text;
    public TextView label2Text;
    public TextView label3Text;
    public View rootView;
    public OnGraphItemSelectListener itemListener;
    public List<GraphItem> graphItems;

    public FitVideoDataView(Context context) {
        super(context);
    }

    public FitVideoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootView = LinearLayout.inflate(context, R.layout.fit_data_video_view, this);

        value1Text=rootView.findViewById(R.id.tv_content_value1);
        value2Text=rootView.findViewById(R.id.tv_content_value2);
        value3Text=rootView.findViewById(R.id.tv_content_value3);

        label1Text=rootView.findViewById(R.id.tv_content_label1);
        label2Text=rootView.findViewById(R.id.tv_content_label2);
        label3Text=rootView.findViewById(R.id.tv_content_label3);

        valueViews.add(value1Text);valueViews.add(value2Text);valueViews.add(value3Text);
        labelViews.add(label1Text);labelViews.add(label2Text);labelViews.add(label3Text);

        rootView.findViewById(R.id.ll_content_label1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemClick(FitVideoDataView.this,0);
            }
        });
        rootView.findViewById(R.id.ll_content_label2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemClick(FitVideoDataView.this,1);
            }
        });
        rootView.findViewById(R.id.ll_content_label3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemClick(FitVideoDataView.this,2);
            }
        });
    }

    public static void notifyItemClick(FitVideoDataView fitVideoDataView, int i) {
        fitVideoDataView.setItemTrue(i);
    }

    private void setItemTrue(int i) {
        // Nothing happens, not even the flag change, until a listener and a list of at least three
        // items are both set; the size check keeps index 0 to 2 in range.
        if (itemListener!=null&&graphItems!=null&&graphItems.size()>=3){
            // The listener runs before the flags change, so during the callback the previous item
            // is still marked selected.
            itemListener.onGraphItemSelected(graphItems.get(i),i);
            graphItems.stream().forEach(graphItem -> graphItem.setSelected(false));
            graphItems.get(i).setSelected(true);
        }

    }

    public FitVideoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGraphItems(List<GraphItem> graphItems){
        this.graphItems=graphItems;
        // A null list is stored, which turns taps off in setItemTrue, but the old texts stay on
        // screen.
        if (graphItems==null){
            return;
        }
        // Lists shorter than three update nothing, and longer ones show only their first three;
        // for example five items fill pairs 0, 1 and 2 and ignore items 3 and 4.
        if (graphItems.size()>=3){
            for (int i = 0; i < graphItems.size(); i++) {
                if (i<=2){
                    valueViews.get(i).setText(graphItems.get(i).getValue());
                    labelViews.get(i).setText(graphItems.get(i).getTitle());
                }
            }
        }
    }

    public void setItemListener(OnGraphItemSelectListener listener){
        itemListener=listener;
    }

    public interface OnGraphItemSelectListener{
        void onGraphItemSelected(GraphItem item,int position);
    }
}
