package core.app.common.ui.index;

import android.view.View;

import h.a.a.e_2;

import landavio.xm.landavio.ui.index.LeaderBoardFragment;

import org.angmarch.views.NiceSpinner;

/**
 * A device chosen in the leaderboard's spinner: the shown page ranks that device.
 */
public class RankSpinnerListener implements e_2 {
    private final LeaderBoardFragment fragment;

    public RankSpinnerListener(LeaderBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(NiceSpinner parent, View view, int position, long id) {
        fragment.rankType = position;
        fragment.rankFragments.get(fragment.selectedIndex).setType(position);
    }
}
