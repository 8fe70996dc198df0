/*
 * Displays the activity_create_group_finish layout with no further logic, after setting the status
 * bar to the colorWhite resource and switching the window to light status-bar mode.
 */
package landavio.xm.landavio.ui.group;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landavio.R;

import app.core.base.util.StatusBarHelper;

public class CreateGroupFinishActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, R.color.colorWhite);
        StatusBarHelper.setStatusBarLightMode(getWindow());
        setContentView(R.layout.activity_create_group_finish);
    }
}
