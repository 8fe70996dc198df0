/*
 * Shows the activity_group_detail layout and nothing else; before inflating it, onCreate colours
 * the status bar with the colorWhite resource and puts the window into light status-bar mode.
 */
package landavio.xm.landavio.ui.group;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landavio.R;

import app.core.base.util.StatusBarHelper;

public class GroupDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.colorWhite);
        StatusBarHelper.setStatusBarLightMode(getWindow());
        setContentView(R.layout.activity_group_detail);
    }
}
