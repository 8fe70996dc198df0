/*
 * Shows a screen whose grid is filled from ten sport data icon resources, with the grid field
 * bound by ButterKnife after the layout is set.
 */
package landavio.xm.landavio.ui.sport.indoorSport;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;

import common.app.core.adapter.GridIconAdapter;
import app.common.core.util.StatusBarUtil;

public class SportDataControllerAcitivity extends AppCompatActivity {
    @BindView(R.id.gride_view)
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.color_576B95);
        setContentView(R.layout.activity_indoor_sport_data);
        // The layout must be set before binding, because ButterKnife looks up gride_view in the
        // activity's content to fill gridView.
        ButterKnife.bind(this);
        // The ten icon ids go to GridIconAdapter as one array, in the order listed here.
        gridView.setAdapter(new GridIconAdapter(SportDataControllerAcitivity.this, new int[]{R.mipmap.distance_sport_data, R.mipmap.time_sport_data, R.mipmap.match_speed_sport_data, R.mipmap.av_match_speed_sport_data, R.mipmap.speed_sport_data, R.mipmap.avspeed_sport_data, R.mipmap.calorie_sport_data, R.mipmap.count_sport_data, R.mipmap.frequecy_sport_data, R.mipmap.rope_sport_data}));

    }
}
