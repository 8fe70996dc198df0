/*
 * Sets up the leaderboard screen: status bar colours, a data-bound layout and a LeaderBoardModel
 * from this activity's ViewModelProvider.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.landavio.R;
import com.xm.landavio.databinding.ActivityLeaderboardBinding;

import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.model.LeaderBoardModel;

public class LeaderBoardActivity extends AppCompatActivity {

    private ActivityLeaderboardBinding binding;
    private LeaderBoardModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.menu_color);
        StatusBarUtil.setLightStatusBar(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard);
        // The model belongs to this activity, so it outlives configuration changes while the
        // activity is retained.
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);
        // Variable id 11 is the one ActivityLeaderboardBindingImpl takes for the model.
        binding.setVariable(11, model);
        // Setting the activity as lifecycle owner lets the layout observe the model's live data.
        binding.setLifecycleOwner(this);
    }

}
