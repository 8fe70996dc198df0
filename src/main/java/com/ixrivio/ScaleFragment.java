/*
 * Shows the logged-in user's weight, BMI and change since the previous reading, and starts pairing
 * with or measuring on a Bluetooth LE scale. onResume reads the bound scale's name from the
 * "SCALE" preferences to pick labels and button text, then initDb loads the user's readings from
 * ScaleWeight_db. If no readings are stored locally, refreshData posts to the server, saves each
 * returned record and signals mHandler, which either draws the readings through setData or zeroes
 * the display. Tapping the scale button checks BLE support, adapter state and three permissions
 * before opening the model-selection or measuring screen.
 */
package com.ixrivio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.IsOpenBluDialog;
import com.db.ScaleWeight_db;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.ixrivio.activity.ScaleActivity;
import com.ixrivio.activity.ScaleDetailActivity;
import com.ixrivio.activity.ScaleSelectModelActivity;
import com.ixrivio.bean.ScaleBean;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScaleFragment extends Fragment implements View.OnClickListener{

	private TextView mMain_weigth,mMain_weigth_unit,mMain_bmi,mMain_than_last_weight,mMain_than_last_weight_unit,mMain_scale,mMain_devices;
	private ImageView main_than_last_weight_image;
	ScaleWeight_db mScaleWeight_db; // 体重数据库操作类
	private SetupUtil setupUtil;
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Set only by the scale-button click, and true only after the adapter was found enabled; the
	 * permission branch also requires it.
	 */
	private boolean isopenbluetooth;
	private Activity mActivity;
	/**
	 * Created in onCreateView; the network callbacks in refreshData report through it so that view
	 * updates happen in handleMessage.
	 */
	private Handler mHandler;
	/**
	 * Loaded from preferences on every resume; an empty name means no scale is bound, which
	 * changes the labels and where a click leads.
	 */
	private String mBleName = "";
	private String mBleAdress = "";
	private SharedPreferences preferences;
	/**
	 * Readings for the current user; setData reads only indexes 0 and 1.
	 */
	List<ScaleBean> mScaleBeans = new ArrayList<>();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View mMainUi = inflater.inflate(R.layout.fragment_scale, null);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		mScaleWeight_db = new ScaleWeight_db(mActivity);
		mMain_scale = (TextView) mMainUi.findViewById(R.id.main_scale);
		// Message codes: 50000 is a failed request and shows an error toast, 1 draws mScaleBeans,
		// and 2 resets weight, BMI and change to "0" and clears the arrow.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 50000:
					ToastUtils.show(mActivity, R.string.caught_error);
					break;
				case 1:
					setData();
					break;
				case 2:
					mMain_weigth.setText("0");
					mMain_bmi.setText("0");
					mMain_than_last_weight.setText("0");
					main_than_last_weight_image.setImageBitmap(null);
					break;
				}
			}
		};
		// 为按钮增加点击动画
		final Animation animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.btn_down);
		mMain_scale.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Action 0 is MotionEvent.ACTION_DOWN; returning false leaves the event
				// unconsumed, so the click listener still fires after the press animation.
				if (event.getAction() == 0) {
					mMain_scale.startAnimation(animation);
				}
				return false;
			}
		});
		mMain_scale.setOnClickListener(this);
		mMain_weigth = (TextView) mMainUi.findViewById(R.id.main_weigth);
		mMain_weigth_unit = (TextView) mMainUi.findViewById(R.id.main_weigth_unit);
		mMain_bmi = (TextView) mMainUi.findViewById(R.id.main_bmi);
		mMain_than_last_weight = (TextView) mMainUi.findViewById(R.id.main_than_last_weight);
		mMain_than_last_weight_unit = (TextView) mMainUi.findViewById(R.id.main_than_last_weight_unit);
		main_than_last_weight_image = (ImageView) mMainUi.findViewById(R.id.main_than_last_weight_image);
		main_than_last_weight_image.setVisibility(View.GONE);
		mMain_devices = (TextView) mMainUi.findViewById(R.id.main_devices);
		
		mMainUi.findViewById(R.id.devices_info).setOnClickListener(this);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// On screens of at most 480x800 pixels, smaller top margins are applied so the weight,
		// centre row and button fit; the values are raw pixels.
		if (dm.widthPixels <= 480 && dm.heightPixels <= 800) {
			LinearLayout.LayoutParams mWeightParams = (LinearLayout.LayoutParams) mMain_weigth.getLayoutParams();
			mWeightParams.topMargin = 10;
			mMain_weigth.setLayoutParams(mWeightParams);
			LinearLayout centerLinear = (LinearLayout) mMainUi.findViewById(R.id.center_linear_scale);
			LinearLayout.LayoutParams mCenterLinears = (LinearLayout.LayoutParams) centerLinear.getLayoutParams();
			mCenterLinears.topMargin = 16;
			centerLinear.setLayoutParams(mCenterLinears);
			LinearLayout.LayoutParams mScaleParams = (LinearLayout.LayoutParams) mMain_scale.getLayoutParams();
			mScaleParams.topMargin = 15;
			mMain_scale.setLayoutParams(mScaleParams);
		}
		Utils.setTextType(mMain_weigth);
		Utils.setTextType(mMain_bmi);
		Utils.setTextType(mMain_than_last_weight);
		return mMainUi;
	}
	
	@Override
	public void onResume() {
		// The preferences object is created once and reused on later resumes.
		if (preferences == null) {
			preferences = getActivity().getSharedPreferences("SCALE", Context.MODE_PRIVATE);
		}
		// The unit labels are chosen again on every resume, so a unit change made elsewhere shows
		// when the user returns.
		if (setupUtil.isEnglishUnit()) {
			mMain_weigth_unit.setText(mActivity.getResources().getString(R.string.scale_scalefragment_weight_english));
			mMain_than_last_weight_unit.setText(mActivity.getResources().getString(R.string.scale_scalefragment_thenlasttime_english));
		}else {
			mMain_weigth_unit.setText(mActivity.getResources().getString(R.string.scale_scalefragment_weight));
			mMain_than_last_weight_unit.setText(mActivity.getResources().getString(R.string.scale_scalefragment_thenlasttime));
		}
		mBleName = preferences.getString("BLENAME", "");
		mBleAdress = preferences.getString("BLEADRESS", "");
		// "MYDO" and "Chipsea-BLE" get their own device labels and any other stored name gets the
		// generic model label; the button reads as "measure" when a scale is bound and "bind" when
		// none is.
		if (!mBleName.equals("")) {
			if (mBleName.equals("MYDO")) {
				mMain_devices.setText(getResources().getString(R.string.scale_mydu));
			}else if (mBleName.equals("Chipsea-BLE")) {
				mMain_devices.setText(getResources().getString(R.string.scale_tsec));
			}else {
				mMain_devices.setText(getResources().getString(R.string.scale_model));
			}
			mMain_scale.setText(getResources().getString(R.string.scale_scalefragment_saidweight));
		}else {
			mMain_devices.setText(getResources().getString(R.string.scale_scalefragment_nodevice));
			mMain_scale.setText(getResources().getString(R.string.scale_binder));
		}
		// Readings are reloaded on every resume, after the labels are set.
		initDb();
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Returns true if the permission is granted; otherwise it shows _string as a long toast and
	 * returns false without requesting the permission.
	 */
	private boolean checkPermission(String _permission,String _string) {
		if (ActivityCompat.checkSelfPermission(getActivity(), _permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			Toast.makeText(getActivity(), _string, Toast.LENGTH_LONG).show();
		}
		return false;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_scale: // 连接电子秤
			// Utility.isSupportedBLE is shared state that this code only ever sets to true, so a
			// true value from an earlier check stays in place.
			if (Build.VERSION.SDK_INT >= 18
					&& getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Utility.isSupportedBLE = true;
			}
			if (!Utility.isSupportedBLE) {
				// 若手机不支持BLE，弹出警告dialog
				DialogUtil.getInstance().NoSupportedBLE(getActivity());
				return;
			} else {
				final BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
				mBluetoothAdapter = manager.getAdapter();
				if (mBluetoothAdapter == null) {
					Toast.makeText(getActivity(), R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
					return;
				}
				// When Bluetooth is off, the dialog is shown and the click ends; the user has to
				// tap again after switching it on.
				if (!mBluetoothAdapter.isEnabled()) {
					// 若蓝牙未开启，则弹出提示dialog
					IsOpenBluDialog dia = new IsOpenBluDialog(getActivity(),R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
					dia.setCanceledOnTouchOutside(false);
					dia.show();
					isopenbluetooth = false;
					return;
				} else {
					isopenbluetooth = true;
				}
			}
			// Because && short-circuits, only the first missing permission shows its toast and the
			// later checks are skipped.
			if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,getResources().getString(R.string.permission_location)) && 
				checkPermission(Manifest.permission.BLUETOOTH, getResources().getString(R.string.permission_bluetooth)) && 
				checkPermission(Manifest.permission.READ_PHONE_STATE, getResources().getString(R.string.permission_code)) && isopenbluetooth) {
				// With no bound name the user goes to model selection to bind a scale; otherwise
				// ScaleActivity opens for the bound scale.
				if (mBleName.equals("")) {           // 是否绑定过，绑定过直接进入已绑定界面
					Intent intent = new Intent(mActivity,ScaleSelectModelActivity.class);
					startActivity(intent);
				}else {
					// 跳转当前的设备
					Intent intent = new Intent(mActivity,ScaleActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.devices_info:
			if(!mBleName.equals("")) {
				Intent intents = new Intent(mActivity,ScaleDetailActivity.class);
				// The name is passed under the same "BLENAME" key that is used in preferences.
				intents.putExtra("BLENAME", mBleName);
				startActivity(intents);
			}
			break;
		}
	}
	
	private void initDb() {
		if (mScaleWeight_db == null)
			mScaleWeight_db = new ScaleWeight_db(mActivity);
		// When the user is not logged in, nothing is loaded and the views keep their current text.
		if (Utility.isLogin) {
			// The list is cleared before each load so that repeated resumes do not duplicate
			// readings.
			mScaleBeans.clear();
			mScaleBeans.addAll(mScaleWeight_db.select(GetPerson.getInstance().getPerson(mActivity).getUid()));
			// An empty local table triggers a server fetch; its result arrives later through
			// handler message 1 or 2.
			if (mScaleBeans.size() == 0) {
				refreshData();
			} else {
				setData();
			}
		}
	}
	
	private void setData() {
		// With no readings the method returns without touching any view.
		if (mScaleBeans.size() > 0) {
			if (setupUtil.isEnglishUnit()) {
				// The weight string is parsed as a Double and shown with one decimal, for example
				// "70.25" becomes "70.3"; in English units it is first multiplied by
				// NewUtitity.KgToLb.
				mMain_weigth.setText(String.format("%.1f", Double.valueOf(mScaleBeans.get(0).getWeight()) * NewUtitity.KgToLb));
			} else {
				mMain_weigth.setText(String.format("%.1f", Double.valueOf(mScaleBeans.get(0).getWeight())));
			}
			// BMI is shown only when it is non-zero, so a missing height leaves the previous BMI
			// text in place; getBMI runs twice with the same inputs.
			if (getBMI(mScaleBeans.get(0).getWeight(), GetPerson.getInstance().getPerson(mActivity).getHeight()) != 0) {
				mMain_bmi.setText(Arith.saveTwoPoint(1,getBMI(mScaleBeans.get(0).getWeight(),
						GetPerson.getInstance().getPerson(mActivity).getHeight())));
			}
			// The change needs two readings, computed as entry 0 minus entry 1. A positive
			// difference shows scale_more, zero hides the icon and shows "0", and a negative one
			// shows scale_less with the magnitude. For example, 70.5 and 71.0 give -0.5, which
			// displays scale_less and "0.5".
			if (mScaleBeans.size() >= 2) {
				if (Float.valueOf(mScaleBeans.get(0).getWeight())
						- Float.valueOf(mScaleBeans.get(1).getWeight()) > 0) {
					main_than_last_weight_image.setVisibility(View.VISIBLE);
					main_than_last_weight_image.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.scale_more));
					if (setupUtil.isEnglishUnit()) {
						// English units convert the difference itself, computed in Double, rather
						// than each weight.
						mMain_than_last_weight.setText(String.format("%.1f", (Double.valueOf(mScaleBeans.get(0).getWeight()) - Double.valueOf(mScaleBeans.get(1).getWeight())) * NewUtitity.KgToLb));
					} else {
						mMain_than_last_weight.setText(Arith.saveTwoPoint(1,Float.valueOf(mScaleBeans.get(0).getWeight())
								- Float.valueOf(mScaleBeans.get(1).getWeight())) + "");
					}
				} else if (Float.valueOf(mScaleBeans.get(0).getWeight())
						- Float.valueOf(mScaleBeans.get(1).getWeight()) == 0) {
					main_than_last_weight_image.setVisibility(View.GONE);
					mMain_than_last_weight.setText("0");
				} else if (Float.valueOf(mScaleBeans.get(0).getWeight())
						- Float.valueOf(mScaleBeans.get(1).getWeight()) < 0) {
					main_than_last_weight_image.setVisibility(View.VISIBLE);
					main_than_last_weight_image.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.scale_less));
					if (setupUtil.isEnglishUnit()) {
						mMain_than_last_weight.setText(String.format("%.1f", (Double.valueOf(mScaleBeans.get(1).getWeight()) - Double.valueOf(mScaleBeans.get(0).getWeight())) * NewUtitity.KgToLb));
					} else {
						mMain_than_last_weight.setText(Arith.saveTwoPoint(1,Float.valueOf(mScaleBeans.get(1).getWeight())
								- Float.valueOf(mScaleBeans.get(0).getWeight())) + "");
					}
				}
			}
		}
	}
	
	/**
	 * 计算BMI
	 * 
	 * @param weight单位为KG
	 * @param height单位为CM
	 * @return
	 */
	private float getBMI(String weight, String height) {
		float mBMI = 0;
		// Returns 0 when either string is null, empty or "0", and setData treats 0 as "don't
		// show". Otherwise the height in cm is divided by 100 and squared: 70 kg at 175 cm gives
		// 70 / (1.75 × 1.75) ≈ 22.86. Text that is not numeric makes Float.valueOf throw
		// NumberFormatException.
		if (weight != null && !weight.equals("") && !weight.equals("0")
				&& height != null && !height.equals("")
				&& !height.equals("0")) {
			mBMI = Float.valueOf(weight)
					/ (Float.valueOf(height) / 100 * (Float
							.valueOf(height) / 100));
		}
		return mBMI;
	}
	
	// 获取体重数据
	private void refreshData() {
		ContentValues Values = new ContentValues();
		// The current user's uid is the only value posted to NewUtitity.scale_list_url.
		Values.put("uid", GetPerson.getInstance().getPerson(mActivity).getUid());
		((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(NewUtitity.scale_list_url, new IBaseHttpResponse<Object>() {
			@Override
			public void onSuccessfully(Object o) {

			}

			@Override
			public void onSuccessfullyString(String s) {
				if (null != s) {
					Log.i("iiiiiscale", s);
					try {
						JSONObject jsonObject = new JSONObject(s);
						if (jsonObject.has("records")) {
							// The records text must be longer than two characters, so an empty
							// JSON array "[]" counts as no data and sends message 2.
							if (jsonObject.getString("records") != null && !jsonObject.getString("records").equals("") && jsonObject.getString("records").length() > 2) {

								JSONArray jsonArray = new JSONArray(jsonObject.getString("records"));
								if (jsonArray != null && !jsonArray.equals("")) {
									// Each field is copied only when the record has it. State,
									// setting and message are left empty and isupload is "1".
									// Every bean is also added to ScaleWeight_db, so the next
									// initDb finds the readings locally.
									List<ScaleBean> mList = new ArrayList<>();
									for (int i = 0; i < jsonArray.length(); i++) {
										ScaleBean bean = new ScaleBean();
										if (jsonArray.getJSONObject(i).has("uid"))
										{
											bean.setUid(jsonArray.getJSONObject(i).getString("uid"));}
										if (jsonArray.getJSONObject(i).has("id"))
											bean.setId(jsonArray.getJSONObject(i).getString("id"));
										if (jsonArray.getJSONObject(i).has("datetime"))
											bean.setDatetime((jsonArray.getJSONObject(i).getString("datetime")));
										if (jsonArray.getJSONObject(i).has("weight"))
											bean.setWeight(jsonArray.getJSONObject(i).getString("weight"));
										if (jsonArray.getJSONObject(i).has("device"))
											bean.setDevice(jsonArray.getJSONObject(i).getString("device"));
										bean.setState("");
										bean.setSetting("");
										bean.setIsupload("1");
										bean.setMessage("");
										mList.add(bean);
										mScaleWeight_db.add(bean);
									}
									// The parsed beans are appended to mScaleBeans, and message 1
									// then draws them through setData.
									mScaleBeans.addAll(mList);
									mHandler.sendEmptyMessage(1);
								} else {
									mHandler.sendEmptyMessage(2);
								}
							} else {
								mHandler.sendEmptyMessage(2);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed response resets the display through message 2.
						mHandler.sendEmptyMessage(2);
					}
				}
			}

			@Override
			public void onFailure(String message) {
				// A failed request shows the error toast through message 50000.
				mHandler.sendEmptyMessage(50000);
			}
		}, Object.class, Values);
	}
	
}
