/*
 * A screen that shows indoor totals (a count, a run time and calories) and launches the indoor
 * session once Bluetooth checks pass. The totals come from the constructor or from a
 * SPORT_TARGET_DISTANCE broadcast. They are drawn only while Utility.isLogin is set and GetPerson
 * returns a person. A receiver on the application context is registered in onStart and removed in
 * onStop. A tap on the search button checks three permissions, then BLE support, then that an
 * adapter exists and is on, then login, and only then starts IndoorMainActivity.
 */
package com.dravitro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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

import com.custom.IsOpenBluDialog;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.dravitro.indoor.IndoorMainActivity;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.Utils;

@SuppressLint("NewApi")
public class IndoorSportFragment extends Fragment implements View.OnClickListener{
	
	public static  String SPORT_TITLE="SPORT_TITLE";
	public static  String SPORT_TYPE="SPORT_TYPE";
	private TextView mDistance_main,mKcal,mTime;
    private SetupUtil setupUtil;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set by startIndoorActivity: false when the adapter is off and the dialog is shown, true when
	 * it is on.
	 */
	private boolean isopenbluetooth;
	private SharedPreferences sharedPreferences;
	private boolean isClickGoCompetition=false;
    private Intent intent;
    
    /**
     * The three totals are shown as plain numbers by refreshTargetUI; mIndoorRunTime is multiplied
     * by 1000 before formatting.
     */
    private int mIndoorCount;
	private int mIndoorRunTime;
	private int mIndoorKcal;
	
	
	/**
	 * The totals stay 0 until a SPORT_TARGET_DISTANCE broadcast fills them. A fragment recreated
	 * by the system through this constructor also starts at 0, because the other constructor does
	 * not put its values into arguments.
	 */
	public IndoorSportFragment(){
		
	}

	/**
	 * The values are kept only in fields and are replaced by the next SPORT_TARGET_DISTANCE
	 * broadcast.
	 */
	public IndoorSportFragment(int mIndoorCount,int mIndoorRunTime,int mIndoorKcal) {
		this.mIndoorCount = mIndoorCount;
		this.mIndoorRunTime = mIndoorRunTime;
		this.mIndoorKcal = mIndoorKcal;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_sport_target, null);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		final TextView mSearch=(TextView)view.findViewById(R.id.main_search_devices);
		
		
		final Animation animation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.btn_down);
		// The press animation plays on ACTION_DOWN. Returning false leaves the event unconsumed,
		// so the click still reaches onClick.
		mSearch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mSearch.startAnimation(animation);
				}
				return false;
			}
		});
		mSearch.setOnClickListener(this);
		
		mDistance_main=(TextView)view.findViewById(R.id.main_distance);
		mTime=(TextView)view.findViewById(R.id.shichang_f);
		mKcal=(TextView)view.findViewById(R.id.kcal_f);
		
		
		 DisplayMetrics dm = getResources().getDisplayMetrics();
			// Only screens at most 480 px wide and 800 px tall get the tighter top margins. For
			// example, 480x800 qualifies but 480x854 does not. The casts need these views to sit
			// in LinearLayout parents.
			if (dm.widthPixels <= 480) {
				if (dm.heightPixels <= 800) {
					LinearLayout.LayoutParams mDistance_para = (LinearLayout.LayoutParams) mDistance_main
							.getLayoutParams();
					mDistance_para.topMargin = 10;
					mDistance_main.setLayoutParams(mDistance_para);
					

					LinearLayout mLayout = (LinearLayout) view
							.findViewById(R.id.center_linear);
					LinearLayout.LayoutParams mLayout_para = (LinearLayout.LayoutParams) mLayout
							.getLayoutParams();
					mLayout_para.topMargin = 16;
					mLayout.setLayoutParams(mLayout_para);
					
					LinearLayout.LayoutParams mSearch_para = (LinearLayout.LayoutParams) mSearch
							.getLayoutParams();
					mSearch_para.topMargin = 15;
					mSearch.setLayoutParams(mSearch_para);
					

				}
			}
		
		
		Utils.setTextType(mDistance_main);
		Utils.setTextType(mTime);
		Utils.setTextType(mKcal);
		
		// Without a login or a person, the three TextViews keep their text from the layout.
		if(Utility.isLogin&&GetPerson.getInstance().getPerson(getActivity())!=null&&!GetPerson.getInstance().getPerson(getActivity()).equals("")){
			refreshTargetUI();
		}
		

		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		isClickGoCompetition=false;
		
	}

	@Override
	public void onStart() {
		
		// Both actions reach the same receiver, but only SPORT_TARGET_DISTANCE carries new totals;
		// SPORT_TARGET_CHANGE just redraws the current ones.
		IntentFilter iFilter=new IntentFilter();
		iFilter.addAction(Utility.SPORT_TARGET_CHANGE);
		iFilter.addAction(Utility.SPORT_TARGET_DISTANCE);
		
		// Registered on the application context, so it must be unregistered there too, as
		// onStop does.
		BaseApplication.getApplication().registerReceiver(mGattReceiver, iFilter);
		
		
		
		
		super.onStart();
	}

	@Override
	public void onStop() {
		BaseApplication.getApplication().unregisterReceiver(mGattReceiver);
		super.onStop();
	}
	
	
	private final BroadcastReceiver mGattReceiver= new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			final String action=intent.getAction();
			// Runs on every broadcast but opens the preferences only the first time, while the
			// field is still null.
			initData();
			if (Utility.SPORT_TARGET_DISTANCE.equals(action)) {

				// A missing extra reads as 0, so a broadcast without the totals zeroes the
				// display.
				mIndoorCount = intent.getIntExtra("mIndoorCount", 0);
				mIndoorRunTime = intent.getIntExtra(
						"mIndoorRunTime", 0);
				mIndoorKcal = intent
						.getIntExtra("mIndoorKcal", 0);
			
			}
			if(Utility.isLogin&&GetPerson.getInstance().getPerson(getActivity())!=null&&!GetPerson.getInstance().getPerson(getActivity()).equals("")){
				refreshTargetUI();
			}
			
		
		}
	};
	
	
	private void initData(){

		if(sharedPreferences==null){
			sharedPreferences=BaseApplication.getApplication().getSharedPreferences("sporttarget", Context.MODE_PRIVATE);	
		}
		
	}
	
	
	private void refreshTargetUI(){
		// Repeats the callers' check so the method is guarded when it is called on its own.
		if(Utility.isLogin&&GetPerson.getInstance().getPerson(getActivity())!=null&&!GetPerson.getInstance().getPerson(getActivity()).equals("")){
		

			// Starts at 60 and is replaced by the profile weight when that is non-empty;
			// Float.valueOf throws NumberFormatException on text that is not a number.
			float humanweight=60;
			if(GetPerson.getInstance().getPerson(getActivity()).getWeight()!=null){
				if(!GetPerson.getInstance().getPerson(getActivity()).getWeight().equals("")){
					humanweight=Float.valueOf(GetPerson.getInstance().getPerson(getActivity()).getWeight());
				}
			}
			
			mDistance_main.setText(""+mIndoorCount);
			mKcal.setText(""+mIndoorKcal);
			// The seconds-style count is scaled by 1000 before formatting; for example, 90 becomes
			// 90000.
			mTime.setText(DateTimeUtils.formatTime(mIndoorRunTime*1000));
		}
	}


	
	/**
	 * Only reads the current grant state and never requests it. When the permission is missing,
	 * the caller's message is shown as a toast and false is returned.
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
	
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.main_search_devices){
			// The && short-circuits, so only the first missing permission shows its toast. For
			// example, with location denied, Bluetooth and phone state are never checked.
			if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.permission_location))
					&& checkPermission(Manifest.permission.BLUETOOTH, getResources().getString(R.string.permission_bluetooth))
					&& checkPermission(Manifest.permission.READ_PHONE_STATE, getResources().getString(R.string.permission_code))) {
				startIndoorActivity();
			}
		}

	}

	private void startIndoorActivity() {
		// Utility.isSupportedBLE is a shared static flag. It is only ever set true here (API 18+
		// with the LE feature), so a true value set earlier stays in place.
		if (android.os.Build.VERSION.SDK_INT >= 18){
			if(getActivity().getPackageManager().hasSystemFeature
					(PackageManager.FEATURE_BLUETOOTH_LE)){
				Utility.isSupportedBLE=true;
			}
		}
		if(!Utility.isSupportedBLE){
			DialogUtil.getInstance().NoSupportedBLE(getActivity());
			return;
		}

		// Initializes Bluetooth adapter.
		final BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();
		// A null adapter means the device has no Bluetooth, so a toast is shown and nothing
		// starts.
		if (mBluetoothAdapter == null) {
			Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// When Bluetooth is off, a dialog that cannot be dismissed by an outside touch is shown
		// and no activity starts; the user must tap the button again.
		if (!mBluetoothAdapter.isEnabled()) {
			IsOpenBluDialog downDialog = new IsOpenBluDialog(getActivity(),
					R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
			downDialog.setCanceledOnTouchOutside(false);
			downDialog.show();
			isopenbluetooth = false;

		} else {
			isopenbluetooth = true;
			// With Bluetooth on, a logged-out user gets the login dialog instead of the session.
			if(!Utility.isLogin){
				DialogUtil.getInstance().beginNoLoginNew(getActivity());
			}else{
				// Always true here, since the flag was set two lines above.
				if(isopenbluetooth){
					intent=new Intent(getActivity(), IndoorMainActivity.class);
					startActivity(intent);
				}	
			}
		}
	}


}
