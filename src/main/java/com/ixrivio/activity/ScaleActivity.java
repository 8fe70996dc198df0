/*
 * Shows a live reading from a Bluetooth scale and saves it once it settles. initData reads the
 * bound device's name and address from the "SCALE" preferences. onStart binds ScaleService, and
 * onServiceConnected picks the brand from that name, connects, and arms a one-shot 8-second
 * reconnect. Service callbacks only post messages to handler, which updates views on the main
 * thread. The first connect swaps the prompt for the value view and starts mZhiZhenRunnable, a
 * one-second loop that turns the needle and starts UploadRecordTask once the reading holds. upload
 * posts the weight when online, stores it in ScaleWeight_db either way, then asks handler to
 * finish the screen.
 */
package com.ixrivio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.CircularImageView;
import com.db.ScaleWeight_db;
import com.landavio.R;
import com.landavio.lib.bean.TreadmillInfoModel;
import com.landavio.lib.service.ScaleService;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.ixrivio.bean.ScaleBean;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 电子秤的展示界面
 */
@SuppressLint("NewApi")
public class ScaleActivity extends Activity implements View.OnClickListener {

	private CircularImageView username_photo;
	private TextView username;
	private LinearLayout mTakeOnView; 
	private LinearLayout mShowValueView;
	private LinearLayout mScaleValueView;
	private TextView mScaleValue;
	private ImageView mZhiZhen; 
	
	private Animation animation_gone;
	private Animation animation_visible;
	
	public final int MESSAGT_CONNECTED = 0;
	public final int MESSAGT_UNCONNECTED = 2;
	public final int MESSAGT_SCALEVALUE = 1;
	public final int MESSAGT_SAVEDATA = 3;
	
	private Intent  service;
	private ScaleService.MyBinder  binder;
	/**
	 * Overwritten in initData, which runs in onCreate before the service is bound in onStart, so
	 * connections use the stored address.
	 */
	private String mBleAdress = "78:9c:e7:0b:08:87";
	private String mBLENAME = "";
	/**
	 * Latest reading, the raw integer divided by 10; set on the main thread by the
	 * MESSAGT_SCALEVALUE case.
	 */
	private float mWeight = 0;
	/**
	 * Angle the needle was last turned to; each tick compares it with mWeight to detect a change.
	 */
	private float mZhiZhenW = 0;
	private Runnable runnableRef;
	private NetConnect mConnect = null;
	/**
	 * Consecutive one-second ticks with an unchanged reading; reset to 0 on any change.
	 */
	private int count = 0;
	/**
	 * Latched on the first successful connect so later connect callbacks do not replay the reveal.
	 */
	private boolean isConnected = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		setContentView(R.layout.activity_scale);
		initUI();
		initData();
	}

	private void initUI() {
		findViewById(R.id.back_btn).setOnClickListener(this);
		username_photo = (CircularImageView)findViewById(R.id.username_photo);
		username_photo.setBorderWith(5);
		username_photo.setBorderOutsideColor(Color.rgb(253, 253, 253));
		username = (TextView)findViewById(R.id.username);
		mTakeOnView = (LinearLayout)findViewById(R.id.take_on_view);
		mShowValueView = (LinearLayout)findViewById(R.id.show_value_view);
		mScaleValueView = (LinearLayout)findViewById(R.id.scale_value_view);
		mZhiZhen = (ImageView) findViewById(R.id.zhizhen);
		mScaleValue = (TextView) findViewById(R.id.scale_value);
		LinearLayout take_on = (LinearLayout)findViewById(R.id.please_take_on);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.take_on);
		take_on.startAnimation(anim);
	}

	private void initData() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hour = c.getTime().getHours();
		//问候语
		String hello = "";
		// Greeting by local hour: hour 10 falls in 9–11 and gets scale_morning1, and hours 18–23
		// and 0–5 all get scale_evening.
		if(hour >= 6 && hour < 9){
			hello =  getResources().getString(R.string.scale_morning);
		}else if(hour >= 9 && hour < 12){
			hello =  getResources().getString(R.string.scale_morning1);
		}else if(hour >= 12 && hour < 15){
			hello =  getResources().getString(R.string.scale_afternoon);
		}else if(hour >= 15 && hour < 18){
			hello =  getResources().getString(R.string.scale_afternoon1);
		}else {
			hello =  getResources().getString(R.string.scale_evening);
		}
		// Name and photo are only filled in when logged in; otherwise the layout's defaults stay.
		if(Utility.isLogin){
			username.setText(hello + GetPerson.getInstance().getPerson(this).getNickname());
			username_photo.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
		}
		
		// "SCALE" is written by the identify and detail screens; the stored name later decides the
		// brand in onServiceConnected.
		SharedPreferences sp = getSharedPreferences("SCALE", 0);
		mBleAdress = sp.getString("BLEADRESS", "");
		Log.e("mBleAdress", mBleAdress);
		mBLENAME = sp.getString("BLENAME", "");
		mConnect = new NetConnect(BaseApplication.getApplication());
	}
	
	@Override
	protected void onStart() {
		// Bound here and unbound in onDestroy; binder stays null until onServiceConnected runs.
		service = new Intent(this, ScaleService.class);
		bindService(service, conn, Context.BIND_AUTO_CREATE);
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The pending retry and the needle loop are cancelled first so neither runs against the
		// binder or views after unbinding.
		StopFailConnect();
		mZhiZhenhandler.removeCallbacks(mZhiZhenRunnable);
		// the service may not have connected yet
		if (binder != null) {
			binder.connectDevice(mBleAdress, false);
		}
		unbindService(conn);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
	
	/**
	 * Arms one reconnect attempt 8 s after connectDevice, which disconnects and reconnects the
	 * same address. It is posted once and never re-posted, and a reported connect cancels it
	 * through StopFailConnect.
	 */
	public void FailConnect(){
		runnableRef=new Runnable() {
			@Override
			public void run() {
				binder.connectDevice(mBleAdress, false);
				binder.connectDevice(mBleAdress, true);
				StopFailConnect();
			}
		};
		handler.postDelayed(runnableRef,8000);
	}
	
	/**
	 * Does nothing before FailConnect has created runnableRef.
	 */
	public void StopFailConnect(){
		if (runnableRef!=null) {
			handler.removeCallbacks(runnableRef);
		}
	}
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Only acts if the service reports a connected device; otherwise the prompt stays
			// shown.
			case MESSAGT_CONNECTED:
					if(ScaleService.mConnectDevice != null){
						// Starts the needle loop, which keeps rescheduling itself until onDestroy
						// removes it.
						mZhiZhenhandler.postDelayed(mZhiZhenRunnable, 200);
						if (animation_gone == null) {
							animation_gone = AnimationUtils.loadAnimation(ScaleActivity.this, R.anim.view_gone);
						}
						if (animation_visible == null) {
							animation_visible = AnimationUtils.loadAnimation(ScaleActivity.this, R.anim.view_gone);
						}
						mTakeOnView.setVisibility(View.GONE);
						mShowValueView.setAlpha(0.0f);
						mShowValueView.setVisibility(View.VISIBLE);
						// The value view fades in over 3 s, and the value panel's animation starts
						// 2 s into that fade.
						mShowValueView.animate().alpha(1.0f).setDuration(3000 );
						mScaleValueView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mScaleValueView.startAnimation(animation_visible);
							}
						}, 2000);
						
					}
					break;
			case MESSAGT_SCALEVALUE:
				// The reading arrives as an integer in tenths: 653 shows "65.3" and sets mWeight
				// to 65.3.
				mScaleValue.setText(((int)(msg.obj) / 10.0) + "");
				mWeight =  (float) ((int)(msg.obj) / 10.0);
				break;
			case MESSAGT_SAVEDATA:
				// Posted by upload after the record is stored, closing the screen on the main
				// thread.
				finish();
				break;
			}
		};
	};
	
	ServiceConnection conn = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			
			binder = (ScaleService.MyBinder) service;
			
			// "MYDO" and "Chipsea-BLE" map to their own brands; any other name, including none
			// stored, falls back to BODY_SCALE.
			if (mBLENAME.equals("MYDO")) {
				binder.setBrand(ScaleService.MAIDU_SCALE);
			}else if(mBLENAME.equals("Chipsea-BLE")){
				binder.setBrand(ScaleService.TSEC_SCALE);
			}else{
				binder.setBrand(ScaleService.BODY_SCALE);
			}
			
			// Connect first, then arm the 8 s retry, so the retry has a request to replace.
			binder.connectDevice(mBleAdress, true);
			FailConnect();
			
			binder.setScanCallbackLister(new ScaleService.onScanCallbackLister() {
				
				@Override
				public void findDevice(boolean isFind,
						ArrayList<TreadmillInfoModel> deviceList) {
				}
			});
			
			binder.setConnectDeviceLister(new ScaleService.onConnectCallbackLister() {
				
				@Override
				public void isConnected(boolean isConnect) {
					Log.e("5555555","isConnect = "+ isConnect);
					// Only the first true report acts: it cancels the retry, latches isConnected,
					// and posts MESSAGT_CONNECTED (what 0) to the main thread.
					if(isConnect && !isConnected){
						StopFailConnect();
						isConnected = isConnect;
						Message msg = new Message();
						msg.what = 0;
						handler.sendMessage(msg);
					}
				}
			});
			
			binder.getHVCallbackLister(new ScaleService.onHVCallbackLister() {
				
				// The integer argument is forwarded as the raw reading with what 1,
				// MESSAGT_SCALEVALUE, which the handler divides by 10.
				@Override
				public void getHeartRate(int heartrate) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = heartrate;
					handler.sendMessage(msg);
				}
			});
			
		}
	};
	
	private Runnable mZhiZhenRunnable = new Runnable() {
		@Override
		public void run() {
			// The needle angle in degrees equals the weight value, so 65.3 turns it to 65.3°,
			// rotating about its centre from the previous angle.
			if (mZhiZhenW != mWeight) {
				RotateAnimation rotateAnimation = new RotateAnimation(mZhiZhenW, mWeight, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				// fillAfter holds the needle at the end angle instead of snapping back.
				rotateAnimation.setFillAfter(true);
				rotateAnimation.setDuration(1000);
				mZhiZhen .startAnimation(rotateAnimation);
				mZhiZhenW = mWeight;
				count = 0;
			}else if(count < 2){
				count += 1;
			}else if(count == 2 && mWeight > 0){
				// isUpload limits the screen to one upload, even if the reading changes and
				// settles again.
				if(!isUpload){
					(new UploadRecordTask(mWeight)).start();
					isUpload = true;
				}
				count += 1;
			}
			// Always reschedules; only removeCallbacks in onDestroy ends the loop.
			mZhiZhenhandler.postDelayed(this, 1000);
		}
	};
	
	private Handler mZhiZhenhandler = new Handler();
	private boolean isUpload = false;
	/**
	 * Runs upload off the main thread, since it may make a network request and does a database
	 * write.
	 */
	class UploadRecordTask extends Thread{
		float weight;
		
		public UploadRecordTask(float weight){
			this.weight = weight;
		}
		
		@Override
		public void run() {
			upload(weight);
		}
	}
	
	/**
	 * Runs on the UploadRecordTask thread. The same date string is sent to the server and stored
	 * locally.
	 */
	public void upload(float weight) {
		SharedPreferences sp = getSharedPreferences("local_login", Activity.MODE_PRIVATE);
		String result = "";
		long dateline = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(dateline);//获取当前时间
		String str_data = formatter.format(curDate);
		List<NameValuePair> nameValuePairs_history = new ArrayList<NameValuePair>();
		// User id and name come from the "local_login" preferences, defaulting to "0" when absent.
		nameValuePairs_history.add(new BasicNameValuePair("uid",sp.getString("uid_local", "0")));
		nameValuePairs_history.add(new BasicNameValuePair("username",sp.getString("username_local", "0")));
		nameValuePairs_history.add(new BasicNameValuePair("weight",weight+""));
		nameValuePairs_history.add(new BasicNameValuePair("datetime", str_data));
		// Sent only when the network is open and available and a login exists; otherwise result
		// stays "" and the record is kept as not uploaded.
		if(mConnect.isNetOpen() && mConnect.isLogin() && mConnect.isNetAvailable()){
			result = mConnect.sendHttp2(NewUtitity.scale_saveDetect_url, nameValuePairs_history);
		}
		Log.e("result = ", "result = " + result);
		
		String id = "";
    	try {
			// An empty or unparsable reply, or one without "id", throws here and leaves id empty.
			JSONObject jsonObject = new JSONObject(result);
			id = jsonObject.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	ScaleBean bean = new ScaleBean();
    	// Without a server id, the record is marked isupload "0" and uses the current millisecond
    	// time as a local id; otherwise it keeps the server id and is marked "1".
    	if ("".equals(id) || result == null || result.equals("")) {
    		bean.setIsupload("0");
    		bean.setId(""+System.currentTimeMillis());
		}else {
			bean.setIsupload("1");
			bean.setId(id);
		}
		// Records made while logged out are stored under uid "0".
		if (Utility.isLogin) {
			bean.setUid(""+Integer.valueOf(GetPerson.getInstance().getPerson(ScaleActivity.this).getUid()));
		}else {
			bean.setUid("0");
		}
		bean.setDatetime(str_data);
		bean.setWeight(""+weight);
		(new ScaleWeight_db(BaseApplication.getApplication())).add(bean);
		
		// Posted only after the row is added, so the screen closes once the data is stored.
		android.os.Message msg = new android.os.Message();
		msg.what = MESSAGT_SAVEDATA;
		handler.sendMessage(msg);  
	}
}
