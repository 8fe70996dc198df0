/*
 * A screen that shows outdoor totals for the activity type selected in SportFragment.mType, in
 * kilometres or miles, and starts the outdoor run. The totals arrive as per-type arrays, from the
 * constructor or from a SPORT_TARGET_DISTANCE broadcast. While the screen is resumed, GNSS status
 * callbacks count satellites with a nonzero signal and update a signal icon. A tap on begin needs
 * both location permissions, the GPS provider switched on, and at least four such satellites from
 * the latest callback before OutdoorRunActivity is launched. The locationManager field is the
 * shared marker for whether GPS listeners are registered: onResume registers them when it is null,
 * while onStop and the launch path remove them and set it back to null.
 */
package com.dravitro;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.dravitro.outdoor.OutdoorRunActivity;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OutdoorSportFragment extends Fragment implements View.OnClickListener{
	public static  String SPORT_TITLE="SPORT_TITLE";
	public static  String SPORT_TYPE="SPORT_TYPE";

    private SetupUtil setupUtil;
    private TextView mDistance_main,mDistance_main_unit,mTime,mKcal,mBegin;
    /**
     * Captured in onAttach and used by the GNSS callback and the drawable loading in place of
     * getActivity.
     */
    private Activity mActivity;

    /**
     * Each array is indexed by type: 0 for mType 11, 1 for 12, 2 for 10. refreshTargetUI skips the
     * totals while any array is null, and needs at least index + 1 entries.
     */
    private int[] mOutdoorDistance;
    private int[] mOutdoorRunTime;
    private int[] mOutdoorKcal;

	public OutdoorSportFragment(){
		
	}
	
	/**
	 * The arrays are stored by reference without copying, so later changes to them show on the
	 * next refresh.
	 */
	public OutdoorSportFragment(int[] mOutdoorDistance,int[] mOutdoorRunTime,int[] mOutdoorKcal) {
		this.mOutdoorDistance = mOutdoorDistance;
		this.mOutdoorRunTime = mOutdoorRunTime;
		this.mOutdoorKcal = mOutdoorKcal;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Called after super.onAttach, so getActivity already returns the attached activity.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_sport_outdoor, null);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		mBegin=(TextView)view.findViewById(R.id.main_begin_sport);
		outdoor_gps_singnal = (TextView) view.findViewById(R.id.outdoor_gps_singnal);
		
		final Animation animation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.btn_down);
		// The same press animation as the indoor screen; returning false lets the click through to
		// onClick.
		mBegin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mBegin.startAnimation(animation);
				}
				return false;
			}
		});
		mBegin.setOnClickListener(this);
				
		mDistance_main=(TextView)view.findViewById(R.id.main_distance);
		mDistance_main_unit=(TextView)view.findViewById(R.id.main_distance_unit);
		mTime=(TextView)view.findViewById(R.id.shichang_f);
		mKcal=(TextView)view.findViewById(R.id.kcal_f);
		
		
		 DisplayMetrics dm = getResources().getDisplayMetrics();
			// Tighter top margins for screens at most 480x800 px; the casts need LinearLayout
			// parents.
			if (dm.widthPixels <= 480) {
				if (dm.heightPixels <= 800) {
					LinearLayout.LayoutParams mDistance_para = (LinearLayout.LayoutParams) mDistance_main
							.getLayoutParams();
					mDistance_para.topMargin = 10;
					mDistance_main.setLayoutParams(mDistance_para);
					

					LinearLayout mLayout = (LinearLayout) view
							.findViewById(R.id.center_linear_outdoor);
					LinearLayout.LayoutParams mLayout_para = (LinearLayout.LayoutParams) mLayout
							.getLayoutParams();
					mLayout_para.topMargin = 16;
					mLayout.setLayoutParams(mLayout_para);
					
					LinearLayout.LayoutParams mSearch_para = (LinearLayout.LayoutParams) mBegin
							.getLayoutParams();
					mSearch_para.topMargin = 15;
					mBegin.setLayoutParams(mSearch_para);
					

				}
			}
		Utils.setTextType(mDistance_main);
		Utils.setTextType(mTime);
		Utils.setTextType(mKcal);
		
		
		// When there is no login or person, neither the button label nor the totals are set here.
		if(Utility.isLogin&&GetPerson.getInstance().getPerson(getActivity())!=null&&!GetPerson.getInstance().getPerson(getActivity()).equals("")){
			refreshTargetUI();
		}
				
		return view;
	}


	/**
	 * Listeners are added only when a GPS provider exists and fine location is granted. Without
	 * the permission, locationManager is still assigned, so onResume does not retry until onStop
	 * clears it.
	 */
	private void gpsStatus() {

		// Updates are requested every 2000 ms or 1 m. The location listener ignores the fixes;
		// only the status callback, posted to a Handler on the calling thread's looper, is used.
		if (hasGPSDevice(mActivity)) {
			locationManager = (LocationManager) getActivity()
					.getSystemService(Context.LOCATION_SERVICE);
			if (ActivityCompat.checkSelfPermission(mActivity,
					Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 2000, 1,
						locationListener);
				LocationManagerCompat.registerGnssStatusCallback(locationManager, statusListener, new Handler());
			}


		}

	}
	/**
	 * 判断是否有GPS模块
	 */
	public boolean hasGPSDevice(Context context) {
		// Returns false when there is no LocationManager or no provider list. Otherwise the result
		// depends only on whether the list names the GPS provider, which it can do even while the
		// provider is switched off.
		LocationManager mgr = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (mgr == null) {
			return false;
		}
		List<String> providers = mgr.getAllProviders();
		if (providers == null) {
			return false;
		}
		return providers.contains(LocationManager.GPS_PROVIDER);
	}
	@Override
	public void onResume() {
		// A non-null manager means the listeners are already registered, so repeated resumes do
		// not register them twice.
		if (null == locationManager) {
			gpsStatus();
		}
		super.onResume();

	}

	@Override
	public void onStart() {
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Utility.SPORT_TARGET_CHANGE);
		iFilter.addAction(Utility.SPORT_TARGET_DISTANCE);

		BaseApplication.getApplication().registerReceiver(mGattReceiver,
				iFilter);

		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
		BaseApplication.getApplication().unregisterReceiver(mGattReceiver);
		// Removing the listeners and nulling the field here lets the next onResume register them
		// again.
		if (null != locationManager) {

			LocationManagerCompat.unregisterGnssStatusCallback(locationManager, statusListener);
			locationManager.removeUpdates(locationListener);

			locationManager = null;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	private final BroadcastReceiver mGattReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();

			// getIntArrayExtra yields null when an extra is missing, which makes refreshTargetUI
			// skip the totals.
			if (Utility.SPORT_TARGET_DISTANCE.equals(action)) {
				mOutdoorDistance = intent.getIntArrayExtra("mOutdoorDistance");
				mOutdoorRunTime = intent.getIntArrayExtra("mOutdoorRunTime");
				mOutdoorKcal = intent.getIntArrayExtra("mOutdoorKcal");
			}

			if (Utility.isLogin
					&& GetPerson.getInstance().getPerson(getActivity()) != null
					&& !GetPerson.getInstance().getPerson(getActivity())
							.equals("")) {
				refreshTargetUI();
			}

		}
	};
	
	
	
	public void refreshTargetUI(){

		int index=0;
		
		// mType 11 keeps index 0, 12 uses 1 and 10 uses 2. Any other value keeps index 0 and
		// leaves the button label unchanged.
		if(SportFragment.mType==11){
		    mBegin.setText(getResources().getString(R.string.begin));
		}else if(SportFragment.mType==12){
			index=1;
			mBegin.setText(getResources().getString(R.string.begin_bike));
		}else if(SportFragment.mType==10){
			index=2;
			mBegin.setText(getResources().getString(R.string.begin_walk));
		}
		// Returns after the label is set, so the button text updates even before any totals exist.
		if(mOutdoorDistance==null||mOutdoorRunTime==null||mOutdoorKcal==null){
			return;
		}
		

		if(Utility.isLogin&&GetPerson.getInstance().getPerson(getActivity())!=null&&!GetPerson.getInstance().getPerson(getActivity()).equals("")){	

			// Defaults to 60 and takes the parsed profile weight when it is non-empty; text that
			// is not a number throws NumberFormatException.
			float humanweight=60;
					
			if(GetPerson.getInstance().getPerson(getActivity()).getWeight()!=null){
				if(!GetPerson.getInstance().getPerson(getActivity()).getWeight().equals("")){
					humanweight=Float.valueOf(GetPerson.getInstance().getPerson(getActivity()).getWeight());
				}
			}
					
			
			if(setupUtil.isEnglishUnit()){
				
				// Metres to miles, truncated to two decimals. For example, 5000 becomes 5.0 km,
				// then 3.1069 mi, then 310.69, cast to 310, then 3.1.
				mDistance_main.setText(""+(int)(((float)mOutdoorDistance[index]/1000f)/1.6093*100)/100f);
				
				if(SportFragment.mType==11){
				    mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance_mile));
				}else if(SportFragment.mType==12){
					mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance_riding_mile));
				}else if(SportFragment.mType==10){
					mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance_walk_mile));
				}
				
				mKcal.setText(""+mOutdoorKcal[index]);
				// The multiply is done in int, so a run time above 2147483 overflows before
				// formatting.
				mTime.setText(DateTimeUtils.formatTime(mOutdoorRunTime[index]*1000));
				
			}else{
				// Metres to kilometres, truncated to two decimals. For example, 12345 becomes
				// 12.345, then 1234.5, cast to 1234, then 12.34.
				mDistance_main.setText(""+(int)(((float)mOutdoorDistance[index]/1000f)*100)/100f);
				
				if(SportFragment.mType==11){
				    mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance));
				}else if(SportFragment.mType==12){
					mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance_riding));
				}else if(SportFragment.mType==10){
					mDistance_main_unit.setText(getResources().getString(R.string.main_total_distance_walk));
				}
				
				mKcal.setText(""+mOutdoorKcal[index]);
				mTime.setText(DateTimeUtils.formatTime(mOutdoorRunTime[index]*1000));
			}
			
		}
	}


	
	/**
	 * Only reads the grant state; when it is missing, a toast shows the message and false is
	 * returned.
	 */
	private boolean checkPermission(String permission, String message){
		if (ActivityCompat.checkSelfPermission(getActivity(), permission)
				== PackageManager.PERMISSION_GRANTED){
			return true;
		} else{
			Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.main_begin_sport){
				// Short-circuits, so a missing fine-location grant means coarse location is never
				// checked.
				if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.permission_location))
						&& checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getResources().getString(R.string.permission_location))) {
					beginOutdoorActivity();
				}
		}
	}


	
	private void beginOutdoorActivity(){
		// With the GPS provider switched off, the dialog from DialogUtil.openGSP is shown and
		// nothing starts.
		boolean enabled = Settings.Secure
				.isLocationProviderEnabled(getActivity()
						.getContentResolver(),
						LocationManager.GPS_PROVIDER);
		if (!enabled) {
			DialogUtil.getInstance().openGSP(getActivity());
			return;
		}

		// The list holds the satellites from the most recent status callback, so the run needs at
		// least four with a nonzero signal at that moment.
		if (null != numSatelliteList
				&& numSatelliteList.size() >= 4) {

			// The GPS listeners are released before launching. onStop then finds the field null
			// and skips them, and the next onResume registers them again.
			if (null != locationManager) {

				LocationManagerCompat.unregisterGnssStatusCallback(locationManager, statusListener);
				locationManager.removeUpdates(locationListener);

				locationManager = null;
			}

            Intent intent=new Intent(getActivity(), OutdoorRunActivity.class);
            startActivity(intent);

			} else {
				// With fewer than four usable satellites, a dialog from DialogUtil is shown
				// instead of the run.
				new DialogUtil().isStartRunningOutdoor(getActivity());

			}
		}

	private TextView outdoor_gps_singnal;

	private LocationManager locationManager;
	/**
	 * Holds the satellite indices from the latest status callback; only its size is read.
	 */
	private List<Integer> numSatelliteList = new ArrayList<Integer>();
	/**
	 * Empty on purpose: fixes are not used, only the registration made in gpsStatus.
	 */
	private LocationListener locationListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {

		}
	};
	// 状态监听
	private final GnssStatusCompat.Callback statusListener = new GnssStatusCompat.Callback() {

		// Ignored once locationManager is null. The counts map to icons as: 0 gives gps_0 and 1 to
		// 3 give gps_1, both with the low-signal text; 4 to 7 give gps_2, 8 to 11 give gps_3 and
		// 12 or more give gps_4, each with the text cleared.
		public void onSatelliteStatusChanged(GnssStatusCompat gpsStatus) {

			if (locationManager != null) {
				int num = updateGpsStatus(gpsStatus);
				if (num == 0) {
					setTextViewDrawable(R.drawable.gps_0, outdoor_gps_singnal);
					outdoor_gps_singnal.setText(mActivity.getResources()
							.getString(R.string.outdoor_sport_gps_low));
				} else if (num > 0 && num < 4) {
					setTextViewDrawable(R.drawable.gps_1, outdoor_gps_singnal);
					outdoor_gps_singnal.setText(mActivity.getResources()
							.getString(R.string.outdoor_sport_gps_low));
				} else if (num >= 4 && num < 8) {
					setTextViewDrawable(R.drawable.gps_2, outdoor_gps_singnal);
					outdoor_gps_singnal.setText("");
				} else if (num >= 8 && num < 12) {
					setTextViewDrawable(R.drawable.gps_3, outdoor_gps_singnal);
					outdoor_gps_singnal.setText("");
				} else if (num >= 12) {
					setTextViewDrawable(R.drawable.gps_4, outdoor_gps_singnal);
					outdoor_gps_singnal.setText("");
				} else {
					setTextViewDrawable(R.drawable.gps_2, outdoor_gps_singnal);
					outdoor_gps_singnal.setText("");
				}
			}
		}

	};

	private void setTextViewDrawable(int ImageViewID, TextView imageView) {
		// Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
		// without bounds; the image goes on the left.
		Drawable drawable = ContextCompat.getDrawable(mActivity, ImageViewID);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		imageView.setCompoundDrawables(drawable, null, null, null);
	}

	// 获取卫星数量信息
	private int updateGpsStatus(GnssStatusCompat status) {

		int num = 0;
		// Cleared on each call so the list reflects only the latest status, never an accumulation
		// of earlier ones.
		numSatelliteList.clear();
		for (int i = 0; i < status.getSatelliteCount(); i++) {
			// Only satellites with a nonzero signal are listed and counted.
			if (0 != status.getCn0DbHz(i)) {
				numSatelliteList.add(i);
				num++;
			}
		}
		return num;
	}


}
