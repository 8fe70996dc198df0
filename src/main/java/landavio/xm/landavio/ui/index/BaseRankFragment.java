/*
 * Abstract base for the day, week and month rank pages, so a leaderboard can hold them in one list
 * and change any page's ranking type.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseRankFragment extends Fragment {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Subclasses apply a new ranking type here; DayRankFragment resets to page 0 and reloads.
     */
    public abstract void setType(int type);
}
