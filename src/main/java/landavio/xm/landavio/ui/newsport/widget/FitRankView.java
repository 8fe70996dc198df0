/*
 * Shows a ranking list that the user can fold away. Tapping the folder icon slides the whole
 * inflated content 50 dp to the right and shows the rank panel. Tapping the panel slides the
 * content back and hides the panel again, and collapsed records which of the two states is
 * current.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.landavio.R;

import app.sport.adapter.RankAdapter2;

public class FitRankView extends LinearLayout {
    public boolean collapsed = true;

    public FitRankView(Context context) {
        super(context);
    }

    public FitRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.linearlayout_rank_view, this);
        contentView.findViewById(R.id.iv_folder).setOnClickListener(v -> {
            // 50 dp at density 3.0 gives 150.5, which truncates to 150 pixels.
            float pxPosition = dpToPx(context, 50);
            contentView.setTranslationX(pxPosition);
            collapsed = false;
            contentView.findViewById(R.id.ll_rank).setVisibility(VISIBLE);
        });

        contentView.findViewById(R.id.ll_rank).setOnClickListener(v -> {
            // 0 dp gives 0.5, which truncates to 0, so the content returns to its untranslated
            // position.
            float pxPosition = dpToPx(context, 0);
            contentView.setTranslationX(pxPosition);
            collapsed = true;
            contentView.findViewById(R.id.ll_rank).setVisibility(GONE);
        });
        ListView rankListView = contentView.findViewById(R.id.lv_rank);
        // The adapter is created with a null data list and is kept only in this local variable.
        RankAdapter2 adapter = new RankAdapter2(null,context);

        rankListView.setAdapter(adapter);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public FitRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FitRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
