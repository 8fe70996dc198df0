/*
 * Lets the user pick one of three scale types before device identification. onCreate wires the
 * back button and the three choice rows to this listener. Picking a row opens
 * ScaleIdentifyDevicesActivity with a "BLENAME" extra naming that scale type, then closes this
 * screen. Analytics session timing is reported in onResume and onPause.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

public class ScaleSelectModelActivity extends Activity implements View.OnClickListener {

    /**
     * All four views are looked up in onCreate and compared by reference in onClick.
     */
    private LinearLayout back_but, body_scale_linear, mydu_scale_linear, tsec_scale_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaleselectmodel);

        DisplayUtil.initSystemBar(this);
        body_scale_linear = (LinearLayout) findViewById(R.id.body_scale_linear);
        body_scale_linear.setOnClickListener(this);
        mydu_scale_linear = (LinearLayout) findViewById(R.id.mydu_scale_linear);
        mydu_scale_linear.setOnClickListener(this);
        tsec_scale_linear = (LinearLayout) findViewById(R.id.tsec_scale_linear);
        tsec_scale_linear.setOnClickListener(this);
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Views are matched by identity, so a click from any other view falls through and does
        // nothing.
        if (v == back_but) {
            finish();
        } else if (v == body_scale_linear) {
            intent = new Intent(this, ScaleIdentifyDevicesActivity.class);
            intent.putExtra("BLENAME", "Body-Scale");
            startActivity(intent);
            // Finishing after the start takes this chooser off the back stack, so going back from
            // identification skips it.
            finish();
        } else if (v == mydu_scale_linear) {
            intent = new Intent(this, ScaleIdentifyDevicesActivity.class);
            intent.putExtra("BLENAME", "MYDO");
            startActivity(intent);
            finish();
        } else if (v == tsec_scale_linear) {
            intent = new Intent(this, ScaleIdentifyDevicesActivity.class);
            intent.putExtra("BLENAME", "Chipsea-BLE");
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause call pairs with the resume call in onResume.
        MobclickAgent.onPause(this);
    }


}
