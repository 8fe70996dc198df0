/*
 * Video course control panel with three tappable blocks whose clicks report indexes 1, 2 and 3 to
 * an optional OnItemClickListener. setSportData reads the device type, casts the data to a running
 * or a bicycle bean, hides the blocks that device cannot use and writes the current values into
 * the labels.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;

import com.xm.landavio.common.device.BicycleSportDataBean;
import app.sport.data.SportData;
import com.xm.landavio.common.device.RunningSportDataBean;

/**
 * 视频课程运动控制view
 */
public class FitVideoControlView extends ConstraintLayout {

    public TextView valueText1;
    public TextView valueText2;
    public TextView valueText3;

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    public LinearLayout controlLayout1;
    public LinearLayout controlLayout2;
    public LinearLayout controlLayout3;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public View rootView;
    public SportData sportData;
    /**
     * Only hides blocks or reveals the resistance block; nothing re-shows blocks 1 or 2, so a
     * later call with other data keeps the earlier hiding. Null data throws at getDeviceType.
     */
    public void setSportData(SportData data) {
        this.sportData = data;
        // Device types 0 and 5 are cast to RunningSportDataBean; any other object for those types throws
        // ClassCastException.
        if(data.getDeviceType()==0||data.getDeviceType()==5){
            RunningSportDataBean speedData = (RunningSportDataBean)sportData;
            // A non-positive max slope removes block 1.
            if(speedData.getMaxSlope()<=0){
                controlLayout1.setVisibility(GONE);
            }
            // Appending an empty string turns the slope into text. valueText3 is not written for
            // this device type.
            valueText1.setText(speedData.getSlope()+"");
            valueText2.setText(speedData.getSpeedStr());
        }else{
            // All other device types lose the speed control and must be BicycleSportDataBean.
            controlLayout2.setVisibility(GONE);
            BicycleSportDataBean slopeSportData = (BicycleSportDataBean)sportData;
            if(slopeSportData.getMaxSlope()<=0){
                controlLayout1.setVisibility(GONE);
            }
            // Block 3 is shown only with a positive max resistance; otherwise its visibility stays
            // whatever the layout set.
            if(slopeSportData.getMaxResistance()>0){
                controlLayout3.setVisibility(VISIBLE);
            }

            // valueText2 is not written here because block 2 has been removed.
            valueText1.setText(slopeSportData.getSlope()+"");
            valueText3.setText(slopeSportData.getResistance()+"");
        }

    }

    /**
     * Inflates nothing, so setSportData on such a view throws NullPointerException at the first
     * block or label it touches.
     */
    public FitVideoControlView(Context context) {
        super(context);
    }

    public FitVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(context, R.layout.video_control_view,this);
        valueText1 = rootView.findViewById(R.id.tv_control_value_1);
        valueText2 = rootView.findViewById(R.id.tv_control_value_2);
        valueText3 = rootView.findViewById(R.id.tv_control_value_3);
        controlLayout1 = rootView.findViewById(R.id.ll_control_1);
        // The listener is read at click time, so setOnItemClickListener can be called after
        // inflation.
        controlLayout1.setOnClickListener(view ->{
            if(itemClickListener!=null) {
                itemClickListener.onItemClick(1);//坡度
            }
        });
        controlLayout2 = rootView.findViewById(R.id.ll_control_2);
        controlLayout2.setOnClickListener(view ->{
            if(itemClickListener!=null){
                itemClickListener.onItemClick(2);//速度
            }

        });
        controlLayout3 = rootView.findViewById(R.id.ll_control_3);
        controlLayout3.setOnClickListener(view ->{
            if(itemClickListener!=null){
                itemClickListener.onItemClick(3);//阻力
            }
        });

    }

    /**
     * Also inflates nothing, leaving every view field null.
     */
    public FitVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
