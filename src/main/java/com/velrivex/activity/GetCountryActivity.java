/*
 * Lets the user pick a top-level region from names loaded by LocationUtils, then hands that name
 * and its sub-list from mCitisDatasMap to GetProviceActivity and waits for a result. When that
 * screen returns RESULT_OK, the citycode, countrycode, provincecode and cityname extras are copied
 * into a new intent and set as this screen's result, and the screen finishes. The choice therefore
 * travels back to whoever started this screen. Analytics session calls bracket the time the screen
 * is visible.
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

public class GetCountryActivity extends Activity implements View.OnClickListener{
	private ListView lv_getProvice;
	private GetProviceAdapter adapter;
	private LinearLayout back_but;
	private List<String> mCountry;
	protected String[] mProvinceDatas = null;
	private LocationUtils locationUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_getprovice);
		DisplayUtil.initSystemBar(this);
		locationUtils = new LocationUtils(this);
		locationUtils.initProvinceDatas();
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mCountry = new ArrayList<String>();
		// Read after initProvinceDatas has filled it. List position n maps to array index n, since
		// Arrays.asList gives a fixed-size view of the same array.
		mProvinceDatas = locationUtils.mProvinceDatas;
		mCountry = Arrays.asList(mProvinceDatas);
		lv_getProvice = (ListView) findViewById(R.id.lv_get_provice);
		adapter = new GetProviceAdapter(getApplicationContext(), mCountry);
		lv_getProvice.setAdapter(adapter);
		lv_getProvice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,int position, long arg3) {
				String countryName = mCountry.get(position);
				// The tapped name is the key into mCitisDatasMap, and its array becomes the next
				// screen's list.
				String[] provices = locationUtils.mCitisDatasMap
						.get(countryName);
				Intent intent = new Intent(GetCountryActivity.this,GetProviceActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("countryName", countryName);
				bundle.putStringArray("proviceList", provices);
				intent.putExtras(bundle);
				// onActivityResult does not check request code 0x1.
				startActivityForResult(intent, 0x1);
				
			}
			
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any request code with RESULT_OK is relayed, while a cancelled child leaves this list
		// open for another pick.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String citycode = bundle.getString("citycode");
			String countrycode = bundle.getString("countrycode");
			String provincecode = bundle.getString("provincecode");
			String cityname = bundle.getString("cityname");
			
			Intent intent = new Intent(GetCountryActivity.this, CreateSocialActivity.class);
			intent.putExtra("citycode", citycode);
			intent.putExtra("countrycode", countrycode);
			intent.putExtra("provincecode", provincecode);
			intent.putExtra("cityname", cityname);
			Log.i("iiiiiicityname1", cityname);
			
			// setResult only returns the extras to the caller, so the CreateSocialActivity class
			// named in the intent is not started here.
			setResult(RESULT_OK, intent);
			GetCountryActivity.this.finish();
		}
	}
	@Override
	public void onClick(View view) {
		if (view == back_but) {
			finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics library sees when this screen is in the
		// foreground.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
