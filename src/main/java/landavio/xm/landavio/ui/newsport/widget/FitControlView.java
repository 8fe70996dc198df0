/*
 * Shows one adjustable workout control: a title and label, a main value with a second value line,
 * a progress bar, and zoom images. The two-argument constructor inflates the layout and wires
 * three tap areas that all report the current graph item to one listener. setmItem, setGraphItem
 * and setSportData then fill the texts. Because they write to the same value and title fields, the
 * most recent call decides what is shown.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;

import app.sport.data.SportData;
import app.ble.device.DeviceCommander;

import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;

public class FitControlView extends ConstraintLayout {
    public Context context;
    public View contentView;
    public TextView valueText;
    public TextView secondaryValueText;
    public ProgressBar progressBar;
    public ImageView zoomOutButton;
    public TextView titleText;
    public ImageView minusButton;
    public ImageView addButton;
    public TextView labelText;
    public LinearLayout rightContainer;

    public GraphItem graphItem;
    public SportData sportData;
    public ControlItem controlItem;

    public DeviceCommander orderSender;

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(GraphItem item);
    }

    public FitControlView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and looks up the child views, so the view is
     * usable only when built with attributes, as from XML. The other two constructors leave every
     * view field null.
     */
    public FitControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contentView = inflate(context, R.layout.control_zoom_in_view, this);
        valueText = contentView.findViewById(R.id.tv_control_value);
        secondaryValueText = contentView.findViewById(R.id.tv_control_value1);
        progressBar = contentView.findViewById(R.id.progressBar_value);
        zoomOutButton = contentView.findViewById(R.id.iv_zoom_out);
        titleText = contentView.findViewById(R.id.tv_zoom_out_title);
        minusButton = contentView.findViewById(R.id.iv_value_minus);
        addButton = contentView.findViewById(R.id.iv_value_add);
        labelText = contentView.findViewById(R.id.tv_zoom_in_label);
        rightContainer = contentView.findViewById(R.id.ll_right);
        // The right container, the zoom-out image and the zoom-in image all report graphItem,
        // which stays null until setGraphItem is called. Taps are ignored while no listener is
        // set.
        rightContainer.setOnClickListener(v -> {
            if(itemClickListener != null) itemClickListener.onItemClick(graphItem);
        });
        dpToPx(context, 135);
        zoomOutButton.setOnClickListener(v -> {
            if(itemClickListener != null) itemClickListener.onItemClick(graphItem);
        });
        contentView.findViewById(R.id.iv_zoom_in).setOnClickListener(v -> {
            if(itemClickListener != null) itemClickListener.onItemClick(graphItem);
        });
    }

    public FitControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmSendOrder(DeviceCommander orderSender){
        this.orderSender = orderSender;
    }

    /**
     * Adding 0.5 before the int cast makes truncation round to the nearest pixel for positive
     * values: 135 dp at density 2.0 gives 270.5, which becomes 270.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setmItem(ControlItem item){
        controlItem = item;
        // A null item is still stored before returning, so controlItem is cleared while the texts
        // keep their previous values.
        if(item == null) return;
        labelText.setText(item.getTitle());
        titleText.setText(item.getTitle());
        valueText.setText(item.getCurrentValue());
        // ProgressBar works in integers, so both values are scaled by ten to keep one decimal. A
        // maximum of 12.5 becomes 125 and a current value of 3.4 becomes 34, filling about 27
        // percent of the bar.
        progressBar.setMax((int)(Float.valueOf(item.getMaxFloat()) * 10.0f));
        progressBar.setProgress((int)(Float.valueOf(item.getCurrentValue()) * 10.0f));
    }

    public void setSportData(SportData sportData){
        this.sportData = sportData;
        // sportData must not be null. The slope replaces whatever setmItem and setGraphItem last
        // wrote in both value texts.
        valueText.setText(sportData.getSlope() + "");
        secondaryValueText.setText(sportData.getSlope() + "");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener = onItemClickListener;
    }


    public void setGraphItem(GraphItem item){
        this.graphItem = item;
        // A null item is stored as well, but the texts are left unchanged.
        if(item == null) return;
        labelText.setText(item.getTitle());
        titleText.setText(item.getTitle());
        secondaryValueText.setText(item.getValue());
    }

    public void setContainerBackground() {
        // Uses the context saved by the two-argument constructor, so it needs that constructor to
        // have run.
        View container = contentView.findViewById(R.id.ct_container);
        container.setBackground(context.getDrawable(R.drawable.black_right_radius_shape_tr));
    }

}
