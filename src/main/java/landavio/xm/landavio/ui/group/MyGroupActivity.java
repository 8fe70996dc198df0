/*
 * Shows the group list screen: onCreate inflates activity_my_group and lets ButterKnife fill the
 * view fields; nothing else is wired here.
 */
package landavio.xm.landavio.ui.group;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;

/**
 * The user's run groups.
 */
public class MyGroupActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_crate_group)
    public TextView tvCrateGroup;
    @BindView(R.id.iv_no_group)
    public ImageView ivNoGroup;
    @BindView(R.id.rv_my_group)
    public RecyclerView rvMyGroup;
    @BindView(R.id.ll_no_group)
    public LinearLayout llNoGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        // Must come after setContentView, because the ids are looked up in the inflated layout;
        // binding earlier would fail on the first required view.
        ButterKnife.bind(this);
    }
}
