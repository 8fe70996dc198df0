/*
 * A card-style ConstraintLayout that inflates a control layout and shows a titled value with a
 * progress bar. Callers fill it through setmItem, setGraphItem, setSportData or setText, and each
 * of these writes to child views found in the two-argument constructor. Tapping the right-hand
 * area or either zoom image hands the graph item stored by setGraphItem to the RightItemClick
 * listener, so a tap before setGraphItem passes null. setTranGrayBack swaps the container
 * background using the context kept by that same constructor.
 */
package com.xm.landavio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ble.device.DeviceCommander;
import app.sport.data.SportData;

import com.landavio.R;
import com.xm.landavio.common.bean.ControlItem;
import com.xm.landavio.sport.device.bean.GraphItem;
import com.xm.landavio.widget.CustomTextView;

public class FitControlView extends ConstraintLayout {
    private View view;
    public TextView tvControlValue;
    public CustomTextView tvControlValue1;
    public ProgressBar progressBarValue;
    private ProgressBar progressBar;
    private ImageView iv_out;
    public TextView tvZoomInLabel;
    public ImageView ivZoomOut;
    public TextView tvZoomOutTitle;
    public ImageView ivValueMinus;
    public ImageView ivValueAdd;
    public ImageView ivZoomIn;
    private TextView mControlTitleTV;


    private LinearLayout llRight;

    public void setmSendOrder(DeviceCommander mSendOrder) {
        this.mSendOrder = mSendOrder;
    }

    private DeviceCommander mSendOrder;

    private ControlItem mItem;

    private GraphItem mGraphItem;

    private Context context;

    public FitControlView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout, keeps the context and looks up the child views,
     * and the setters and setTranGrayBack depend on what it assigns.
     */
    public FitControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.view = ViewGroup.inflate(context, R.layout.control_zoom_in_view, this);

        tvControlValue = (TextView) view.findViewById(R.id.tv_control_value);
        tvControlValue1 = (CustomTextView) view.findViewById(R.id.tv_control_value1);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar_value);
        iv_out = (ImageView) view.findViewById(R.id.iv_zoom_out);
        tvZoomOutTitle = view.findViewById(R.id.tv_zoom_out_title);
        ivValueMinus = view.findViewById(R.id.iv_value_minus);
        ivValueAdd = view.findViewById(R.id.iv_value_add);
        mControlTitleTV = view.findViewById(R.id.tv_zoom_in_label);
        llRight = view.findViewById(R.id.ll_right);

        llRight.setOnClickListener(view -> {
            onRightLayoutClick(view);
        });

        int width = dipToPx(context, 135);

        iv_out.setOnClickListener(view -> {
            onZoomOutClick(view);
        });

        // This local variable holds the zoom-in image, while the field iv_out still refers to the
        // zoom-out image registered above.
        ImageView iv_out = (ImageView) view.findViewById(R.id.iv_zoom_in);

        iv_out.setOnClickListener(view -> {
            onZoomInClick(view);
        });
    }

    private void onRightLayoutClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(mGraphItem);
        }
    }

    private void onZoomOutClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(mGraphItem);
        }
    }

    private void onZoomInClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(mGraphItem);
        }
    }

    public FitControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds to the nearest pixel: 135 dp at density 2.0 gives 270.5, which is cast to
     * 270.
     */
    public int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private SportData sportData;

    /**
     * String concatenation turns the slope into text for both value views, and sportData must not
     * be null because getSlope is called on it.
     */
    public void setSportData(SportData sportData) {
        this.sportData = sportData;
        tvControlValue.setText("" + sportData.getSlope());
        tvControlValue1.setText("" + sportData.getSlope());
    }

    public void setText(String value, String title) {
        tvControlValue1.setText(value);
        tvZoomOutTitle.setText(title);
    }

    public void setmItem(ControlItem item) {
        this.mItem = item;
        if (item != null) {
            mControlTitleTV.setText(mItem.getTitle());
            tvZoomOutTitle.setText(mItem.getTitle());
            tvControlValue.setText(item.getCurrentValue());
            // Max and progress are scaled by 10 so that one decimal step shows: a max of 12.5 and
            // a current value of 3.2 become 125 and 32, and the int cast drops any further
            // decimals. If a value is text that Float.valueOf cannot parse, it throws
            // NumberFormatException.
            progressBar.setMax((int) (10 * Float.valueOf(item.getMaxFloat())));
            progressBar.setProgress((int) (10 * Float.valueOf(item.getCurrentValue())));
        }
    }

    public void setGraphItem(GraphItem graphItem) {
        // The item is stored even when null, replacing any earlier one, and every click handler
        // passes it on; only a non-null item updates the texts.
        this.mGraphItem = graphItem;
        if (graphItem != null) {
            mControlTitleTV.setText(mGraphItem.getTitle());
            tvZoomOutTitle.setText(mGraphItem.getTitle());
            tvControlValue1.setText(graphItem.getValue());
        }
    }

    private RightItemClick onItemClickListener;

    public void setOnItemClickListener(RightItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the current graph item when the right-hand area or either zoom image is tapped.
     */
    public interface RightItemClick {
        void setOnItemClickListener(GraphItem item);
    }

    public void setTranGrayBack() {
        this.view.findViewById(R.id.ct_container).setBackground(context.getDrawable(R.drawable.black_right_radius_shape_tr));
    }
}
