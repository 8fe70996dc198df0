/*
 * Shows a workout status screen over the keyguard, using the system wallpaper as its background
 * and turning the screen on when it opens. onCreate fills the time, distance, sport label and GPS
 * icon from the start intent's extras, then registers a receiver. SCREEN_DATA broadcasts refresh
 * the time, distance, speed, pace and GPS icon; a SCREEN_FNISH broadcast, a double tap within one
 * second, or the close icon ends the activity. The receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.landavio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.lib.service.BaseBleService;
import com.dravitro.SportFragment;
import com.utils.ScreenObserver;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ScreenObserverActivity extends Activity {

    LinearLayout screen_main_layout;
    ImageView screen_gps_image;
    TextView screen_type_tv, screen_time_tv, screen_distance_tv, screen_speed_tv, screen_pace_tv;
    ImageView screen_close_line;

    /**
     * Double-tap state: the number of pending ACTION_DOWN events and the times of the first and
     * second in milliseconds.
     */
    int count = 0;
    long firClick = 0;
    long secClick = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.sceen_activity);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable d = wallpaperManager.getDrawable();

        // The wallpaper drawable becomes the window background, so the screen looks like the
        // device's own backdrop.
        this.getWindow().setBackgroundDrawable(d);

        // Views are looked up before the receiver is registered, because onReceive writes straight
        // into them.
        init();
        regBroadcast();
    }

    private void init() {
        screen_main_layout = (LinearLayout) findViewById(R.id.screen_main_layout);
        screen_main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Two taps within one second unlock the keyguard and close the screen
                    count++;
                    if (count == 1) {
                        firClick = System.currentTimeMillis();
                    } else if (count == 2) {
                        secClick = System.currentTimeMillis();
                        // Example: taps at 0 ms and 600 ms unlock and finish; taps at 0 ms and
                        // 1500 ms fall to the else branch.
                        if(secClick - firClick < 1000) {
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            KeyguardManager.KeyguardLock mKeyguardLock = keyguardManager.newKeyguardLock("unLock");
                            mKeyguardLock.disableKeyguard();
                            finish();
                            count = 0;
                            firClick = 0;
                        } else {
                            // A slow second tap is treated as the first tap of a new pair, so the
                            // next tap is timed from it.
                            count = 1;
                            firClick = secClick;
                        }
                        secClick = 0;
                    }
                }
                // Returning true claims the whole gesture, so the layout gets no further click
                // handling from these events.
                return true;
            }
        });
        screen_gps_image = (ImageView) findViewById(R.id.screen_gps_image);
        screen_type_tv = (TextView) findViewById(R.id.screen_type_tv);
        screen_time_tv = (TextView) findViewById(R.id.screen_time_tv);
        screen_distance_tv = (TextView) findViewById(R.id.screen_distance_tv);
        screen_speed_tv = (TextView) findViewById(R.id.screen_speed_tv);
        screen_pace_tv = (TextView) findViewById(R.id.screen_pace_tv);
        screen_close_line = (ImageView) findViewById(R.id.screen_close_line);
        screen_close_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sport codes 11, 10, 12 and 17 select the running, walking, cycling and climbing labels;
        // any other code leaves the layout's own text.
        if(SportFragment.mType == 11){
            screen_type_tv.setText(getResources().getString(R.string.screen_running));
        }else if(SportFragment.mType == 10){
            screen_type_tv.setText(getResources().getString(R.string.screen_walking));
        }else if(SportFragment.mType == 12){
            screen_type_tv.setText(getResources().getString(R.string.screen_cycling));
        }else if(SportFragment.mType == 17){
            screen_type_tv.setText(getResources().getString(R.string.screen_climbing));
        }
        // The start intent must carry extras, since getExtras is dereferenced directly here and
        // below.
        screen_time_tv.setText(getIntent().getExtras().getString("screenTime"));
        screen_distance_tv.setText(getIntent().getExtras().getString("screenDistance"));
        // GPS value buckets: above 0 and below 10 shows gps3, 10 up to 20 shows gps2, and 20 or
        // more shows gps1; e.g. 15 gives gps2. A value of 0, which is also what a missing extra
        // reads as, or a negative value, falls to the else branch.
        if(getIntent().getExtras().getFloat("amapLocationScreen") < 10f && getIntent().getExtras().getFloat("amapLocationScreen") > 0f){
            screen_gps_image.setBackground(ContextCompat.getDrawable(this, R.drawable.houtai_gps3) );
        }else if(getIntent().getExtras().getFloat("amapLocationScreen") < 20f && getIntent().getExtras().getFloat("amapLocationScreen") >= 10f){
            screen_gps_image.setBackground(ContextCompat.getDrawable(this, R.drawable.houtai_gps2) );
        }else if(getIntent().getExtras().getFloat("amapLocationScreen") >= 20f && getIntent().getExtras().getFloat("amapLocationScreen") < 30f){
            screen_gps_image.setBackground(ContextCompat.getDrawable(this, R.drawable.houtai_gps1) );
        }else if(getIntent().getExtras().getFloat("amapLocationScreen") >= 30f){
            screen_gps_image.setBackground(ContextCompat.getDrawable(this, R.drawable.houtai_gps1) );
        }else {
            screen_gps_image.setVisibility(View.INVISIBLE);
            // When there is no positive GPS value, the label is set again from BaseBleService.type
            // (0, 1 or 2), replacing any label chosen from the sport code above.
            if(BaseBleService.type == 0){
                screen_type_tv.setText(getResources().getString(R.string.screen_running));
            }else if(BaseBleService.type == 1){
                screen_type_tv.setText(getResources().getString(R.string.screen_walking));
            }else if(BaseBleService.type == 2){
                screen_type_tv.setText(getResources().getString(R.string.screen_cycling));
            }
        }
    }

    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver cannot touch views of a destroyed
        // activity.
        unRegBroadcast();
        super.onDestroy();
    }

    private void regBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenObserver.SCREEN_DATA);
        filter.addAction(ScreenObserver.SCREEN_FNISH);
        registerReceiver(broadcastReceiver, filter);
    }

    private void unRegBroadcast() {
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread and may update views
     * directly.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ScreenObserver.SCREEN_DATA)) {
                // Each text field changes only when its extra is present, so a broadcast carrying
                // only some values keeps the others as they were.
                if (intent.getExtras().getString("screenTime") != null) {
                    screen_time_tv.setText(intent.getExtras().getString("screenTime"));
                }
                if (intent.getExtras().getString("screenDistance") != null) {
                    screen_distance_tv.setText(intent.getExtras().getString("screenDistance"));
                }
                if (intent.getExtras().getString("screenSpeed") != null) {
                    screen_speed_tv.setText(intent.getExtras().getString("screenSpeed"));
                }
                if (intent.getExtras().getString("screenPace") != null) {
                    screen_pace_tv.setText(intent.getExtras().getString("screenPace"));
                }
                float amap;
                amap = intent.getExtras().getFloat("amapLocationScreen");
                // A zero or missing GPS value leaves the icon as it is. Otherwise values below 10
                // show gps3, 10 up to 20 show gps2, and every other value shows gps1; e.g. 5 gives
                // gps3 and 25 gives gps1.
                if(intent.getExtras().getFloat("amapLocationScreen") != 0){
                    if(amap > 0.0f && amap < 10f){
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps3) );
                    }else if (amap < 20f && amap >= 10f){
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps2) );
                    }else if(amap >= 20f && amap < 30f){
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps1) );
                    }else if(amap >= 30f && amap < 50f){
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps1) );
                    }else if(amap == 0f){
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps1) );
                    }else{
                        screen_gps_image.setBackground(ContextCompat.getDrawable(getBaseContext(), R.drawable.houtai_gps1) );
                    }
                }

            }
            // Checked on its own rather than as an else, though one intent's action cannot match
            // both constants.
            if (intent.getAction().equals(ScreenObserver.SCREEN_FNISH)) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                KeyguardManager.KeyguardLock mKeyguardLock = keyguardManager.newKeyguardLock("unLock");
                // Same unlock-and-close path as the double tap; finish leads to onDestroy, which
                // unregisters this receiver.
                mKeyguardLock.disableKeyguard();
                finish();
            }
        }

    };
}
