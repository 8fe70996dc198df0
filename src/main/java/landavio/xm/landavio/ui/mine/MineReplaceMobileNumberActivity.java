/*
 * Shows the activity_mine_change_mobile_number layout under a white, light-mode status bar;
 * onCreate only sets the status bar and the content view, with no bindings or listeners.
 */
package landavio.xm.landavio.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;

/**
 * 换绑手机号
 */
public class MineReplaceMobileNumberActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.setLightMode(getWindow());
        setContentView(R.layout.activity_mine_change_mobile_number);
    }

}
