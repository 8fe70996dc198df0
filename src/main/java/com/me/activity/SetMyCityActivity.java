/*
 * Lets the user pick a city from a list handed in by the launching intent and saves it to the
 * profile. A tap looks up the city's codes in LocationUtils and starts SaveSetProfileAsyncTask
 * with the city code. The anonymous Handler then reacts to the message codes it receives. On
 * NewUtitity.Save_Success it returns the city, country and province codes plus a joined display
 * name to the caller as RESULT_OK and finishes. The other handled codes dismiss the progress
 * dialog and show a toast. cityName is set on tap and read again in the handler.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.velrivex.activity.SettingsSocialActivity;
import com.velrivex.adapter.GetProviceAdapter;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.LocationUtils;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置我的城市选择器
 * 
 */
public class SetMyCityActivity extends Activity implements View.OnClickListener {

    private LinearLayout     back_but;
    private ListView         lv_get_city;
    /**
     * Raw array taken from the "cityList" extra; list wraps it for the adapter.
     */
    private String[]         cities = null;
    GetProviceAdapter        adapter;
    private CustomProgressDialog progressDialog = null;
    List<String>             list;
    private Handler          handler;
    private NetConnect       netConnect;
    /**
     * Set on each tap before the save starts and read by the success branch of the handler, so the
     * returned result describes the city tapped last.
     */
    private String           cityName = null;
    private LocationUtils    locationUtils;
    private String           countryName;
    private String           provicesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_getcity);
        DisplayUtil.initSystemBar(this);
        netConnect = new NetConnect(BaseApplication.getInstance());
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        locationUtils = new LocationUtils(SetMyCityActivity.this);
        // Loads the maps that both the tap listener and the success branch look up, so it must run
        // before either can fire.
        locationUtils.initProvinceDatas();
        // Created on the main thread in onCreate, so handleMessage runs on the UI thread and may
        // show toasts and finish the activity.
        handler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                
                if ((msg.what == NewUtitity.Nickname_Check_Repeat)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCityActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Nickname_Check_Fail)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCityActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
                } else if ((msg.what == NewUtitity.Save_Success)) {
                    Intent intent = new Intent(SetMyCityActivity.this, SettingsSocialActivity.class);
                    // citycode comes from the tapped city's entry, while countrycode and
                    // provincecode come from the entry for mCurrentDistrictName, which the tap set
                    // to the province's first district.
                    intent.putExtra("citycode",locationUtils.mZipcodeDatasMap.get(cityName).getCity());
                    intent.putExtra("countrycode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getCountry());
                    intent.putExtra("provincecode", locationUtils.mZipcodeDatasMap.get(locationUtils.mCurrentDistrictName).getProvince());
                    // Joins the three names with an em dash; for example, country "A", province
                    // "B" and city "C" give "A—B—C".
                    intent.putExtra("cityname", countryName+"—"+provicesName+"—"+cityName);
                    SetMyCityActivity.this.setResult(Activity.RESULT_OK,intent);
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    SetMyCityActivity.this.finish();
                } else if (msg.what == 10000) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetMyCityActivity.this,
                            SetMyCityActivity.this.getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
                }
            }
        };
        
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        lv_get_city = (ListView) findViewById(R.id.lv_get_city);
        // The launching intent must carry extras with a non-null "cityList", because Arrays.asList
        // throws on a null array.
        Bundle bundle = this.getIntent().getExtras();
        cities = bundle.getStringArray("cityList");
        countryName = bundle.getString("countryName");
        provicesName = bundle.getString("provicesName");
        list = new ArrayList<String>();
        // Arrays.asList returns a fixed-size list backed by cities, so this list cannot grow or
        // shrink.
        list = Arrays.asList(cities);
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        adapter = new GetProviceAdapter(getApplicationContext(), list);
        lv_get_city.setAdapter(adapter);
        lv_get_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Shown before any check. Each offline branch below dismisses it; on the online
                // branch it is handed to the task, and the handler dismisses it.
                progressDialog.show();
                cityName = list.get(position);
                // Takes index 0 of the province's district array; this throws if provicesName has
                // no entry in mDistrictDatasMap.
                locationUtils.mCurrentDistrictName = locationUtils.mDistrictDatasMap.get(provicesName)[0];
                // Every listed city needs a mZipcodeDatasMap entry, otherwise this throws before
                // any network check is made.
                locationUtils.mCurrentZipCode = locationUtils.mZipcodeDatasMap.get(cityName).getCity();
                // Both checks must pass; either failure leads to the same no-network dialog.
                if (netConnect.isNetOpen()) {
                    if (netConnect.isNetAvailable()) {
                        // Only the last argument, the city code, is non-null in this call.
                        new SaveSetProfileAsyncTask(SetMyCityActivity.this, netConnect, progressDialog, handler,null, null, null, null, null, null,locationUtils.mCurrentZipCode).execute();
                    } else {
                        progressDialog.dismiss();
                        DialogUtil.getInstance().NoNetDaiog(SetMyCityActivity.this);
                    }
                } else {
                    progressDialog.dismiss();
                    DialogUtil.getInstance().NoNetDaiog(SetMyCityActivity.this);
                }
            }
        });
    }
    
    /**
     * Back finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        if (v == back_but) {
            finish();
        }
    }
    
    /**
     * Paired with onPause so Umeng analytics can time this page's session.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
