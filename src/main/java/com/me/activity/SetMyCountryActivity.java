/*
 * Shows the top-level region list from LocationUtils.mProvinceDatas. A tap opens
 * SetMyProviceActivity with that region's name and its sub-region array from mCitisDatasMap. When
 * that child returns RESULT_OK, the city, country and province codes and the display name are
 * copied into a new result intent for this activity's own caller, and the activity finishes. A
 * choice made further down the chain therefore passes back up through here.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrivex.adapter.GetProviceAdapter;
import com.landavio.R;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.LocationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置我的国家选择器
 * 
 */

public class SetMyCountryActivity extends Activity implements View.OnClickListener {
    
    private LinearLayout back_but;
    private ListView     lv_getProvice;
    /**
     * Fixed-size view over mProvinceDatas that backs the selectable list.
     */
    private List<String>      mCountry;
    private GetProviceAdapter  adapter ;
    protected String[] mProvinceDatas = null;
    private LocationUtils locationUtils;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_getprovice);
        DisplayUtil.initSystemBar(this);
        locationUtils = new LocationUtils(SetMyCountryActivity.this);
        // Must run before mProvinceDatas and mCitisDatasMap are read below.
        locationUtils.initProvinceDatas();
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        mCountry = new ArrayList<String>();
        mProvinceDatas = locationUtils.mProvinceDatas;
        // Arrays.asList wraps the array, so list positions match mProvinceDatas indexes.
        mCountry = Arrays.asList(mProvinceDatas);
        lv_getProvice = (ListView)findViewById(R.id.lv_get_provice);
        adapter = new GetProviceAdapter(getApplicationContext(),mCountry);
        lv_getProvice.setAdapter(adapter);
        lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                String countryName = mCountry.get(position);
                // This is null when the name has no entry in the map; it is passed on unchanged.
                String[] provicesName = locationUtils.mCitisDatasMap.get(countryName);
                Intent intent = new Intent(SetMyCountryActivity.this, SetMyProviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("countryName", countryName);
                bundle.putStringArray("proviceList", provicesName);
                intent.putExtras(bundle);
                // Request code 1 is the only request code this activity uses.
                startActivityForResult(intent, 1);
            }
        });
        
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// requestCode is not compared, so any RESULT_OK from the child is taken as a finished
    	// selection; data must then be non-null and carry extras.
    	if (resultCode == Activity.RESULT_OK) {
    		Bundle bundle = data.getExtras();
			String citycode = bundle.getString("citycode");
			String countrycode = bundle.getString("countrycode");
			String provincecode = bundle.getString("provincecode");
			String cityname = bundle.getString("cityname");
			Intent intent = new Intent(SetMyCountryActivity.this,UseDeailActivity.class);
			intent.putExtra("citycode", citycode);
			intent.putExtra("countrycode", countrycode);
			intent.putExtra("provincecode", provincecode);
			intent.putExtra("cityname", cityname);
			Log.i("iiiiiicityname1", cityname);
			// Forwards the four extras unchanged, then finishes so the user lands back on the
			// caller instead of on this list.
			SetMyCountryActivity.this.setResult(Activity.RESULT_OK, intent);
			SetMyCountryActivity.this.finish();
		}
    	
    }
    
    /**
     * Back finishes without a result, so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onClick(View v) {
        if(v == back_but){
            finish();
        }
    }
    
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
