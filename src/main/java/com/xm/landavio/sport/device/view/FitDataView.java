/*
 * Shows three tappable data cells, each a value and a title TextView, inflated from fit_data_view
 * by the two-argument constructor. itemsList groups the views per cell in cell order, so a caller
 * fills cell i through getItemsList().get(i), with the value at index 0 and the title at index 1.
 * A tap on cell i reports index i, from 0 to 2, to the registered DataItemListener.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

import java.util.ArrayList;
import java.util.List;

public class FitDataView extends LinearLayout {

    /**
     * Filled only by the two-argument constructor; the other constructors leave it null.
     */
    public List<List<TextView>> itemsList;
    public DataItemListener itemListener;
    public View rootView;
    public TextView value1;
    public TextView value2;
    public TextView value3;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public RelativeLayout item1Layout;
    public LinearLayout item2Layout;
    public LinearLayout item3Layout;

    public FitDataView(Context context) {
        super(context);
    }

    public FitDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemsList = new ArrayList<>();
        List<TextView> list1 = new ArrayList<>();
        List<TextView> list2 = new ArrayList<>();
        List<TextView> list3 = new ArrayList<>();
        rootView = LinearLayout.inflate(context, R.layout.fit_data_view, this);
        value1 = rootView.findViewById(R.id.tv_value1);
        value2 = rootView.findViewById(R.id.tv_value2);
        value3 = rootView.findViewById(R.id.tv_value3);
        title1 = rootView.findViewById(R.id.tv_title1);
        title2 = rootView.findViewById(R.id.tv_title2);
        title3 = rootView.findViewById(R.id.tv_title3);

        list1.add(value1); list1.add(title1);
        list2.add(value2); list2.add(title2);
        list3.add(value3); list3.add(title3);
        // The order here fixes the cell index used both by callers of getItemsList and by the
        // click callbacks.
        itemsList.add(list1); itemsList.add(list2); itemsList.add(list3);

        item1Layout = rootView.findViewById(R.id.ll_item1); // Layout（Relativelayout）
        item2Layout = rootView.findViewById(R.id.ll_item2); // Layout（Linearlayout）
        item3Layout = rootView.findViewById(R.id.ll_item3); // Layout（LinearLayout）

        // Each cell's container view handles the tap, so a touch anywhere in the cell counts, not
        // only on its texts.
        item1Layout.setOnClickListener(v -> FitDataView.this.onItem1Click(v));
        item2Layout.setOnClickListener(v -> FitDataView.this.onItem2Click(v));
        item3Layout.setOnClickListener(v -> FitDataView.this.onItem3Click(v));
    }

    public FitDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<List<TextView>> getItemsList() {
        return itemsList;
    }

    /**
     * A single listener is held; setting a new one replaces the old, and null turns the callbacks
     * off.
     */
    public void setItemListener(DataItemListener listener) {
        this.itemListener = listener;
    }

    private void onItem1Click(View view) {
        if (itemListener != null) {
            itemListener.onClick(0);
        }
    }

    private void onItem2Click(View view) {
        if (itemListener != null) {
            itemListener.onClick(1);
        }
    }

    private void onItem3Click(View view) {
        if (itemListener != null) {
            itemListener.onClick(2);
        }
    }

    /**
     * index is 0, 1 or 2, matching the position of the cell's pair in itemsList.
     */
    public interface DataItemListener {
        void onClick(int index);
    }
}
