// Stand-in for the AMap sample app's offline map screen: offline map data can't be had here, so it says so and closes.
package com.amap.map3d.demo.offlinemap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class OfflineMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Offline maps are not available", Toast.LENGTH_SHORT).show();
        finish();
    }
}
