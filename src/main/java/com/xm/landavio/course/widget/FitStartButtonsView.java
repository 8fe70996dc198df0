/*
 * Inflates a strip of start, pause, continue and over buttons and reports each tap to an optional
 * listener as an int code. It then changes which buttons are visible on its own. A start tap sends
 * 0 and replaces start with pause. A pause tap sends 1, hides pause and shows the control row. A
 * continue tap sends 2, shows pause again and hides that row. An over tap sends 3 and changes no
 * visibility. The host gets only the code, and showPauseButton lets it move straight to the
 * running state without a tap.
 */
package com.xm.landavio.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landavio.R;

public class FitStartButtonsView extends ConstraintLayout {

    public LinearLayout startButton;
    public LinearLayout continueButton;
    public LinearLayout overButton;
    public LinearLayout controlLayout;
    public LinearLayout pauseButton;

    /**
     * Null until setClickListener is called; each handler checks for null, so taps before then
     * still change visibility but report nothing.
     */
    public OnStartButtonsClickListener clickListener;

    public FitStartButtonsView(Context context) {
        super(context);
    }

    public FitStartButtonsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout, so the lookups below search it; all
        // five ids must exist or the setOnClickListener calls fail.
        View view = ViewGroup.inflate(context, R.layout.start_over_layout, this);
        continueButton=view.findViewById(R.id.ll_sport_continue);
        overButton=view.findViewById(R.id.ll_sport_over);
        controlLayout=view.findViewById(R.id.ll_control);
        startButton=view.findViewById(R.id.ll_sport_start);
        pauseButton=view.findViewById(R.id.ll_sport_pause);
        continueButton.setOnClickListener(v -> onContinueClick(v));
        overButton.setOnClickListener(v -> onOverClick(v));
        startButton.setOnClickListener(v -> onStartClick(v));
        pauseButton.setOnClickListener(v -> onPauseClick(v));
    }

    private void onContinueClick(View view) {
        if (clickListener!=null) {
            clickListener.onButtonClick(2);
        }
        pauseButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the row's space reserved in the layout.
        controlLayout.setVisibility(INVISIBLE);
    }

    private void onOverClick(View view) {
        if (clickListener!=null){
            clickListener.onButtonClick(3);
        }
    }

    private void onStartClick(View view) {
        if (clickListener!=null) {
            clickListener.onButtonClick(0);
        }
        startButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    private void onPauseClick(View view) {
        if (clickListener!=null) {
            clickListener.onButtonClick(1);
        }
        pauseButton.setVisibility(View.GONE);
        controlLayout.setVisibility(VISIBLE);

    }

    /**
     * Same visibility change as a start tap, but the listener is not notified.
     */
    public void showPauseButton() {
        startButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    public void setClickListener(OnStartButtonsClickListener clickListener){
        this.clickListener=clickListener;
    }

    public interface OnStartButtonsClickListener{
        void onButtonClick(int buttonType);
    }

}
