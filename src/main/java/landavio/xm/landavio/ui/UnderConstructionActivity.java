/*
 * Shows a placeholder screen whose only control is a back row. Tapping that row finishes the
 * activity and returns to the previous screen.
 */
package landavio.xm.landavio.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;

public class UnderConstructionActivity extends AppCompatActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_construction);
        // Must come after setContentView, because binding looks up ll_go_back in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        //返回按钮
        finish();
    }

}
