/*
 * Custom control bar that shows start, pause, continue and end buttons and tells a listener which
 * one was tapped. The two-argument constructor inflates the layout into this view and wires each
 * button. Each handler reports a code and then toggles visibility to form a simple flow: start
 * hides itself and shows pause, pause swaps to the continue/end group, and continue swaps back to
 * pause. The listener is optional, and taps still change the visibility when none is set.
 */
package landavio.xm.landavio.ui.newsport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;

/**
 * Describe: 开始运动控制器自定义View
 */
public class FitStartButtonsView extends ConstraintLayout {
    /**
     * May stay null; each click handler checks it before reporting the button code.
     */
    public FitStartButtonsView.ButtonClickListener actionListener;

    /**
     * This constructor inflates no layout and sets no click handlers, so the buttons exist only
     * when the view is built with attributes, as from XML.
     */
    public FitStartButtonsView(Context context) {
        super(context);
    }

    public interface ButtonClickListener {
        /**
         * 0:开始 1:暂停 2:继续 3:结束
         */
        void onButtonClick(int type);
    }

    /**
     * Replaces any earlier listener; only the latest one receives codes.
     */
    public void setClickListener(FitStartButtonsView.ButtonClickListener clickListener) {
        this.actionListener = clickListener;
    }

    public FitStartButtonsView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 填充布局

        View layout = ViewGroup.inflate(context, R.layout.start_over_layout, this);

        LinearLayout continueView = (LinearLayout) layout.findViewById(R.id.ll_sport_continue);
        LinearLayout overView = (LinearLayout) layout.findViewById(R.id.ll_sport_over);
        LinearLayout controlLayout = (LinearLayout) layout.findViewById(R.id.ll_control);

        LinearLayout startView = (LinearLayout) layout.findViewById(R.id.ll_sport_start);
        LinearLayout pauseView = (LinearLayout) layout.findViewById(R.id.ll_sport_pause);

        // The anonymous handlers capture these local views, so they must stay effectively final.
        continueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(2);
                }
                pauseView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the control group's space in the layout, while pause below uses
                // GONE.
                controlLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Ending only reports code 3 and changes no visibility, so the host decides what the
        // screen shows next.
        overView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(3);
                }
            }
        });

        // 开始界面点击开始
        startView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(0);
                }
                // The start button is never shown again by this view after the first tap.
                startView.setVisibility(GONE);
                pauseView.setVisibility(View.VISIBLE);
            }
        });

        // 中途点击暂停
        pauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(1);
                }

                // Pausing hides the pause button and shows the control group.
                pauseView.setVisibility(GONE);
                controlLayout.setVisibility(VISIBLE);
            }
        });

    }


}
