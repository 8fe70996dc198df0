/*
 * Shows up to three tappable control values and reports a tap by its position, 1 to 3.
 * setSportData chooses the visible slots from the device type. Types 0 and 5 are read as running
 * data, with slope in slot 1 and speed in slot 2, each shown only when its maximum is positive.
 * Any other type is read as bicycle data, which hides slot 2 and shows slope and resistance in
 * slots 1 and 3.
 */
package com.xm.landavio.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sport.data.SportData;

import com.landavio.R;
import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.device.RunningSportDataBean;

/**
 * 视屏的控制数据
 */
public class FitVideoControlView extends ConstraintLayout {

    public TextView valueText1;
    public TextView valueText2;
    public TextView valueText3;

    public LinearLayout control1Layout;
    public LinearLayout control2Layout;
    public LinearLayout control3Layout;
    /**
     * Optional; the tap handlers skip the callback while it is null.
     */
    public OnControlItemClickListener itemClickListener;
    public View rootView;


    public FitVideoControlView(Context context) {
        super(context);
    }

    public FitVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = ViewGroup.inflate(context, R.layout.video_control_view, this);

        valueText1=rootView.findViewById(R.id.tv_control_value_1);
        valueText2=rootView.findViewById(R.id.tv_control_value_2);
        valueText3=rootView.findViewById(R.id.tv_control_value_3);

        control1Layout=rootView.findViewById(R.id.ll_control_1);
        control1Layout.setOnClickListener(view -> onControl1Click(view));
        control2Layout=rootView.findViewById(R.id.ll_control_2);
        control2Layout.setOnClickListener(view -> onControl2Click(view));
        control3Layout=rootView.findViewById(R.id.ll_control_3);
        control3Layout.setOnClickListener(view -> onControl3Click(view));
    }

    private void onControl1Click(View view) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(1);
        }
    }

    private void onControl2Click(View view) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(2);
        }
    }

    private void onControl3Click(View view) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(3);
        }
    }

    public FitVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnControlItemClickListener listener){
        itemClickListener=listener;
    }

    // 设置当前显示的控制值
    public void setSportData(SportData sportData) {
        // Any type other than 0 or 5 is cast to BicycleSportDataBean, and 0 or 5 to
        // RunningSportDataBean, so the caller must pass the matching class or the cast throws
        // ClassCastException.
        if (sportData.getDeviceType()!=0&&sportData.getDeviceType()!=5){
            control2Layout.setVisibility(View.GONE);
            BicycleSportDataBean bean=(BicycleSportDataBean) sportData;
            // In this branch slot 1 is only ever hidden and slot 3 only ever shown, so any state
            // left by the layout or an earlier call carries over.
            if (bean.getMaxSlope()<=0) {
                control1Layout.setVisibility(View.GONE);
            }
            if (bean.getMaxResistance()>0) {
                control3Layout.setVisibility(View.VISIBLE);
            }
            // Numbers become text by concatenation with an empty string, so their default string
            // form is shown; the slope text is set even when its slot is hidden.
            valueText1.setText(bean.getSlope()+"");
            valueText3.setText(bean.getResistance()+"");
        } else {
            RunningSportDataBean bean=(RunningSportDataBean) sportData;
            if (bean.getMaxSlope()<=0) {
                control1Layout.setVisibility(View.GONE);
            } else {
                control1Layout.setVisibility(View.VISIBLE);
            }
            if (bean.getMaxSpeed()<=0){
                control2Layout.setVisibility(View.GONE);
            } else {
                control2Layout.setVisibility(View.VISIBLE);
            }

            valueText1.setText(bean.getSlope()+"");
            // Speed comes already formatted from the bean instead of being converted here.
            valueText2.setText(bean.getSpeedStr());
        }
    }

    public interface OnControlItemClickListener{
        /**
         *
         * @param itemPosition 从左到右的位置：1-3
         */
        void onItemClick(int itemPosition);
    }
}
