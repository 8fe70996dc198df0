/*
 * Stores the spinner position as the fragment's rankType and applies it at once to the page at
 * selectedIndex; other pages get it when their tab is tapped in RankNavigatorAdapter.
 */
package core.app.common.ui.index;

import android.view.View;

import org.angmarch.views.OnSpinnerItemSelectedListener;

import landavio.xm.landavio.ui.index.LeaderBoardFragment;

import org.angmarch.views.NiceSpinner;

/**
 * A device chosen in the leaderboard's spinner: the shown page ranks that device.
 */
public class RankSpinnerListener implements OnSpinnerItemSelectedListener {
    private final LeaderBoardFragment fragment;

    public RankSpinnerListener(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
        // position counts only the open device titles shown in the spinner.
        fragment.rankType = position;
        fragment.rankFragments.get(fragment.selectedIndex).setType(position);
    }
}
