/*
 * Lets an outdoor sport screen switch the map style and end a session. Every method relies on the
 * activity field, so setActivity must be called first. That activity has to be an
 * AppCompatActivity, because it is cast for BottomMenu and TipDialog. finishSport picks one of two
 * branches by distance: it either opens the sport result screen, or shows a warning and closes the
 * screen after a short delay.
 */
package com.xm.landavio.sport.outdoor.model;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import app.prefs.PrefsHelper;
import app.util2.IntentNavigator;

import com.amap.api.maps.AMap;
import com.xm.landavio.base.model.FitBaseModel;

public class OutdoorSportModel extends FitBaseModel {
    public Activity activity;


    public OutdoorSportModel(@NonNull Application application) {
        super(application);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public void showMapTypeDialog(final AMap aMap){
        // Each label's array index is the position the listener switches on, so reordering these
        // labels means reordering the cases below.
        String[] strings = new String[]{"夜景地图","卫星地图","普通地图"};
        BottomMenu.show((AppCompatActivity) activity, strings,
                new OnMenuItemClickListener() {
            @Override
            public void onClick(String content, int position) {
                switch (position){
                    case 0:
                        aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                        break;
                    case 1:
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        break;
                    case 2:
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void finishSport(float distance){
        // The comparison is strict, so a distance of exactly 0.2 takes the warning branch. The
        // threshold pairs with the 200-metre wording of the warning.
        if (distance > 0.2){
            IntentNavigator.openSportResult(activity);
            activity.finish();
        }else{
            // The warning shows first and the activity finishes 500 ms later; this Handler binds
            // to the calling thread's Looper.
            showShortDistanceWarning();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            },500);
        }
    }

    private void showShortDistanceWarning(){
        // Stores "1" under both the sportResult and run_record preference keys before the warning
        // dialog is shown.
        PrefsHelper.putString2("sportResult","1");
        PrefsHelper.putString2("run_record","1");
        TipDialog.show((AppCompatActivity)activity, "只保存运动距离大于200米的运动数据!", TipDialog.TYPE.WARNING);
    }
}
