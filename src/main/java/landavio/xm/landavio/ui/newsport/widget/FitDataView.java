/*
 * Displays three value and label pairs for a workout and lets one of the matching graph items be
 * marked as selected. The views are gathered into parallel valueTexts and labelTexts lists, so
 * index i of each lines up with graphItems.get(i). setGraphItems fills the pairs from the first
 * three items, and setSportData overwrites the values with distance, time and calories. Taps on
 * the three label areas go to listener objects built with this view, and selectItemAt is the
 * public way in to the private selection logic, which updates the flags and notifies the
 * registered listener.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

import app.sport.data.SportData;
import app.core.common.ui.sport.listener.Label1ClickListener;
import app.core.common.ui.sport.listener.Label2ClickListener;
import app.core.common.ui.sport.listener.Label3ClickListener;

import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 时长、距离、卡路里文字显示。
 */
public class FitDataView extends LinearLayout {
    public Context context;
    public View contentView;

    public TextView value1Text;
    public TextView value2Text;
    public TextView value3Text;
    public TextView label1Text;
    public TextView label2Text;
    public TextView label3Text;

    public List<GraphItem> graphItems;
    /**
     * Kept in the same order as graphItems, so one index addresses a value text, its label text
     * and its item.
     */
    public List<TextView> valueTexts = new ArrayList<>();
    public List<TextView> labelTexts = new ArrayList<>();
    public SportData sportData;

    public OnItemSelectListener itemListener;

    public interface OnItemSelectListener{
        void onItemSelected(GraphItem item, int position);
    }

    public FitDataView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and fills the two text lists. The other
     * constructors leave them empty and the view fields null.
     */
    public FitDataView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        contentView = inflate(context, R.layout.fit_data_view, this);
        value1Text = contentView.findViewById(R.id.tv_content_value1);
        value2Text = contentView.findViewById(R.id.tv_content_value2);
        value3Text = contentView.findViewById(R.id.tv_content_value3);
        label1Text = contentView.findViewById(R.id.tv_content_label1);
        label2Text = contentView.findViewById(R.id.tv_content_label2);
        label3Text = contentView.findViewById(R.id.tv_content_label3);
        valueTexts.add(value1Text);
        valueTexts.add(value2Text);
        valueTexts.add(value3Text);

        labelTexts.add(label1Text);
        labelTexts.add(label2Text);
        labelTexts.add(label3Text);

        contentView.findViewById(R.id.ll_content_label1).setOnClickListener(new Label1ClickListener(this));
        contentView.findViewById(R.id.ll_content_label2).setOnClickListener(new Label2ClickListener(this));
        contentView.findViewById(R.id.ll_content_label3).setOnClickListener(new Label3ClickListener(this));
    }

    public FitDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing unless a listener is set and at least three items are present. The listener is
     * called before the flags change, so during the callback the previously selected item still
     * reports selected. Afterwards exactly one item in the list has its flag set.
     */
    private void setItemTrue(int position){
        if(itemListener != null) {
            if(graphItems == null || graphItems.size() < 3) return;
            itemListener.onItemSelected(graphItems.get(position), position);
            graphItems.stream().forEach(item -> {
                item.setSelected(false);
            });
            graphItems.get(position).setSelected(true);
        }
    }

    public void setItemListener(OnItemSelectListener onItemSelectListener){
        this.itemListener = onItemSelectListener;
    }

    /**
     * Static entry point to the private setItemTrue, for code that holds a reference to this view.
     */
    public static void selectItemAt(FitDataView dataView, int position){
        dataView.setItemTrue(position);
    }

    /**
     * Writes into the same three texts that setGraphItems fills, so whichever is called last is
     * what appears. The labels are not touched.
     */
    public void setSportData(SportData sportData){
        this.sportData = sportData;
        value1Text.setText(sportData.getDistanceStr());
        value2Text.setText(sportData.getTimeStr());
        value3Text.setText(sportData.getCaloriesStr());
    }

    public void setGraphItems(List<GraphItem> items){
        graphItems = items;

        if(graphItems == null) return;

        // With fewer than three items the list is still stored but no text changes. With more than
        // three, only indexes 0 to 2 are shown: five items fill three pairs, and items 3 and 4 are
        // skipped.
        if(items.size() >= 3){
            for(int i=0; i<items.size(); i++){
                if(i > 2) continue;
                valueTexts.get(i).setText(items.get(i).getValue());
                labelTexts.get(i).setText(items.get(i).getTitle());
            }
        }
    }

    public void setContainerBackground(){
        View container = contentView.findViewById(R.id.ll_container);
        container.setBackground(context.getDrawable(R.drawable.black_right_radius_shape_tr));
    }

}
