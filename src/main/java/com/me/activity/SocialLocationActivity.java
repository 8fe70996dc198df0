/*
 * Lets the user pick a province, city and district on three linked wheels and returns the choice
 * to the caller. LocationUtils holds the province list, the city, district and zip-code maps, and
 * the current names and zip code; these methods read and write all of that as shared state.
 * Changing a wheel refills the wheels below it, resets them to their first item and recomputes the
 * current district and zip code. Confirming, tapping the empty area or pressing back all finish
 * with result code 4 and the same extras.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.landavio.R;
import com.utils.LocationUtils;
import com.custom.wheel.views.OnWheelChangedListener;
import com.custom.wheel.views.WheelView;
import com.custom.wheel.adapters.ArrayWheelAdapter;

public class SocialLocationActivity extends Activity implements View.OnClickListener,OnWheelChangedListener{
	
	private LinearLayout empty_linear;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private Button mBtnConfirm;
	private LocationUtils baseActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_location);
		setUpViews();
		setUpListener();
		setUpData();
	}
	private void setUpViews() {// 初始化
		baseActivity = new LocationUtils(this);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		empty_linear = (LinearLayout) findViewById(R.id.empty_linear);
		
	}
	
	private void setUpListener() {// 添加监听器
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewDistrict.addChangingListener(this);
		mBtnConfirm.setOnClickListener(this);
		empty_linear.setOnClickListener(this);
	}
	private void setUpData() {// 给省市区设置数据
		// Province data must be loaded before the adapter is built from mProvinceDatas.
		baseActivity.initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this,baseActivity.mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(5);
		mViewCity.setVisibleItems(5);
		mViewDistrict.setVisibleItems(5);
		// updateCities sets the current province and city names and fills both lower wheels from
		// the first province.
		updateCities();
		updateAreas();
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {// 省份
			updateCities();
			updateAreas();
			baseActivity.mCurrentDistrictName = firstDistrictName();
			// The zip entry is looked up by district name, so the selected district must be a key
			// of mZipcodeDatasMap.
			baseActivity.mCurrentZipCode = baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCity();
		} else if (wheel == mViewCity) {// 城市
			updateAreas();
			baseActivity.mCurrentDistrictName = firstDistrictName();
			baseActivity.mCurrentZipCode = baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCity();
		} else if (wheel == mViewDistrict) {
			// For the district wheel, the name comes straight from the current city's array at the
			// new index, and no wheel below needs refreshing.
			baseActivity.mCurrentDistrictName = baseActivity.mDistrictDatasMap.get(baseActivity.mCurrentCityName)[newValue];
			baseActivity.mCurrentZipCode = baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCity();
		}
	}
	
	
	private String firstDistrictName() {
		String[] areas = baseActivity.mDistrictDatasMap.get(baseActivity.mCurrentCityName);
		// Falls back to an empty name when the current city has no district list.
		return areas == null ? "" : areas[0];
	}
	
	private void updateAreas() {
		// Reads the city wheel's position, so this must run after the city wheel has its adapter
		// and index.
		int pCurrent = mViewCity.getCurrentItem();
		String[] cities = baseActivity.mCitisDatasMap.get(baseActivity.mCurrentProviceName);
		baseActivity.mCurrentCityName = cities == null ? "" : cities[pCurrent];
		String[] areas = baseActivity.mDistrictDatasMap.get(baseActivity.mCurrentCityName);
		if (areas == null) {
			// A one-item blank list keeps the district wheel from being given no data.
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
		mViewDistrict.setCurrentItem(0);
	}
	
	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		baseActivity.mCurrentProviceName = baseActivity.mProvinceDatas[pCurrent];
		String[] cities = baseActivity.mCitisDatasMap.get(baseActivity.mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		// Resetting to 0 before updateAreas makes it read the first city of the new province, not
		// the index left over from the previous one.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_confirm:
			Intent i = new Intent();
			// citycode is the zip entry's city part, saved by onChanged; the country and province
			// codes are read from the same entry by district name.
			i.putExtra("citycode",  baseActivity.mCurrentZipCode);
			i.putExtra("countrycode",  baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCountry());
			i.putExtra("provincecode", baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getProvince());
			// cityname joins the three names with dashes; for example A, B and C give A—B—C.
			i.putExtra("cityname", baseActivity.mCurrentProviceName+"—"+baseActivity.mCurrentCityName+"—"+
			baseActivity.mCurrentDistrictName);
			// The caller receives result code 4; the other two exits use the same code and extras.
			setResult(4, i);
			finish();
			break;
		case R.id.empty_linear:
			Intent intent = new Intent();
			intent.putExtra("citycode",  baseActivity.mCurrentZipCode);
			intent.putExtra("countrycode",  baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCountry());
			intent.putExtra("provincecode", baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getProvince());
			intent.putExtra("cityname", baseActivity.mCurrentProviceName+"—"+baseActivity.mCurrentCityName+"—"+
					baseActivity.mCurrentDistrictName);
			
			
			setResult(4, intent);
			finish();
			break;
			
		default:
			break;
		}
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 Intent intent = new Intent();
			 intent.putExtra("citycode",  baseActivity.mCurrentZipCode);
			intent.putExtra("countrycode",  baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getCountry());
			intent.putExtra("provincecode", baseActivity.mZipcodeDatasMap.get(baseActivity.mCurrentDistrictName).getProvince());
			intent.putExtra("cityname", baseActivity.mCurrentProviceName+"—"+baseActivity.mCurrentCityName+"—"+
					baseActivity.mCurrentDistrictName);		
			setResult(4, intent);
			finish();
			// Returning true consumes the back key, since finish has already been called.
			return true;
		 }
	        return super.onKeyDown(keyCode, event);
		
	}
}
