/*
 * Shows the sport settings screen with a white status bar, inflating its layout without binding
 * any views or listeners.
 */
package landavio.xm.landavio.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landavio.R;

import app.common.core.util.StatusBarUtil;

public class MineSportSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_sport_setting);
    }

}
