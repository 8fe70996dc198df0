/*
 * Holds the play, stop and pause buttons of a workout. Only the pause button gets a handler here,
 * and it posts a running value of true to the shared sport data model.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landavio.R;

import landavio.xm.landavio.model.IndoorSportDataModel;

public class FitPauseAndConButtonsView extends LinearLayout {
    public LinearLayout playButton;
    public LinearLayout stopButton;
    public LinearLayout pauseButton;

    public IndoorSportDataModel deviceData;

    public FitPauseAndConButtonsView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the three buttons.
     */
    public FitPauseAndConButtonsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.ll_pause_and_stop, this);
        playButton = contentView.findViewById(R.id.ll_sport_play);
        stopButton = contentView.findViewById(R.id.ll_sport_stop);
        pauseButton = contentView.findViewById(R.id.ll_sport_pause);
        View pauseButton = contentView.findViewById(R.id.ll_sport_pause);
        // The handler uses deviceData without a null check, so setDeviceData must be called before
        // the pause button can be tapped.
        pauseButton.setOnClickListener(v -> {
            deviceData.postRunning(true);
        });
    }

    public void setDeviceData(IndoorSportDataModel deviceData){
        this.deviceData = deviceData;
    }
}
