/*
 * Lists top-level names from LocationUtils.mProvinceDatas and, on a tap, opens
 * SetMyCircleProviceActivity with that name, its sub-list from mCitisDatasMap and the circle gid.
 * When that screen returns RESULT_OK, the city code, country code, province code and city name are
 * copied into a new intent and returned to this screen's caller, and the screen closes.
 */
package com.velrivex.activity;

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
 * 设置位置
 */
public class SetMyCircleCountryActivity extends Activity implements View.OnClickListener{

    private ListView lv_getProvice;
    private List<String> mCountry;
    private GetProviceAdapter adapter;
    protected String[] mProvinceDatas = null;
    private LinearLayout back_but;
    private String gid;
    private LocationUtils locationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_getprovice);
        DisplayUtil.initSystemBar(this);
        Bundle bundle = getIntent().getExtras();
        // gid is not used here; it is only forwarded to the next screen.
        gid = bundle.getString("gid");
        locationUtils = new LocationUtils(this);
        // Must run before mProvinceDatas and mCitisDatasMap are read below, since both are filled
        // by this call.
        locationUtils.initProvinceDatas();
        back_but=(LinearLayout)findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        mCountry = new ArrayList<String>();
        mProvinceDatas = locationUtils.mProvinceDatas;
        // Arrays.asList wraps the array as a fixed-size list, so the adapter shows exactly its
        // entries, in array order.
        mCountry = Arrays.asList(mProvinceDatas);
        lv_getProvice = (ListView)findViewById(R.id.lv_get_provice);
        adapter = new GetProviceAdapter(getApplicationContext(), mCountry);
        lv_getProvice.setAdapter(adapter);
        lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter displays, and the sub-array is looked
                // up by the tapped name.
                String countryName = mCountry.get(position);
                String[] proviceList =locationUtils.mCitisDatasMap.get(countryName);
                Intent it = new Intent(SetMyCircleCountryActivity.this,SetMyCircleProviceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("countryName", countryName);
                bundle.putString("gid", gid);
                bundle.putStringArray("proviceList", proviceList);
                it.putExtras(bundle);
                // Request code 1 is not checked in onActivityResult, which looks only at the
                // result code.
                startActivityForResult(it, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is relayed; any other result leaves this list open. The returned extras
        // are copied into a fresh intent and this screen closes, so both picker screens close
        // together.
        if(resultCode== RESULT_OK){
            Bundle bundle = data.getExtras();
            String citycode =bundle.getString("citycode");
            String countrycode =bundle.getString("countrycode");
            String provincecode =bundle.getString("provincecode");
            String cityname =bundle.getString("cityname");
            Intent intent = new Intent(SetMyCircleCountryActivity.this,SettingsSocialActivity.class);
            intent.putExtra("citycode", citycode);
            intent.putExtra("countrycode", countrycode);
            intent.putExtra("provincecode", provincecode);
            intent.putExtra("cityname", cityname);
            Log.i("iiiiiicityname1", cityname);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v==back_but) {
            finish();
        }
    }
    /**
     * 友盟统计
     * */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    /**
     * 友盟统计
     * */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
