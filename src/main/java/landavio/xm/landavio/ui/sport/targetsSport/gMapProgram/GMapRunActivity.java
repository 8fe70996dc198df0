/*
 * Shows the activity_g_map_run layout on creation and holds no state or logic of its own.
 */
package landavio.xm.landavio.ui.sport.targetsSport.gMapProgram;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landavio.R;

public class GMapRunActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_map_run);
    }

}
