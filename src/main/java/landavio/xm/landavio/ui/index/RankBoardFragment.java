/*
 * Inflates the leaderboard layout as a plain fragment view. It holds no state, and attachToRoot is
 * false because the fragment manager adds the view itself.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.landavio.R;

public class RankBoardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leader_board, container, false);
    }
}
