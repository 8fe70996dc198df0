/*
 * Pause screen buttons. The two-argument constructor inflates a continue block and a stop block
 * and wires their clicks. Each click reports a state code to an optional OnStopClickListener and
 * swaps the title text and the continue block's visibility.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landavio.R;

public class FitStopButtonsView extends LinearLayout {
    /**
     * Inflates nothing and wires no clicks.
     */
    public FitStopButtonsView(Context context) {
        super(context);
    }

    public void setClickListener(OnStopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnStopClickListener clickListener;
    public FitStopButtonsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.pause_stop_layout,this);
        LinearLayout ll_continue = view.findViewById(R.id.ll_sport_continue);
        LinearLayout ll_stop = view.findViewById(R.id.ll_sport_stop);
        TextView tv_stop_title = view.findViewById(R.id.tv_stop_title);

        // Continue reports 0, sets the title to the stop string and hides the continue block.
        OnClickListener onContinueClickListener = v->{
            if(clickListener!=null) {
                clickListener.onStopClick(0);
            }
            tv_stop_title.setText(context.getText(R.string.k_stop));
            ll_continue.setVisibility(View.INVISIBLE);

        };

        ll_continue.setOnClickListener(onContinueClickListener);
        // Stop reports 1 and shows continue again. Both handlers read clickListener at click time,
        // so setClickListener may be called after construction.
        ll_stop.setOnClickListener(v->{
            if(clickListener!=null) {
                clickListener.onStopClick(1);
            }
            tv_stop_title.setText(context.getText(R.string.k_end));
            ll_continue.setVisibility(View.VISIBLE);

        });
    }
    public interface OnStopClickListener{
        void onStopClick(int state);
    }
}
