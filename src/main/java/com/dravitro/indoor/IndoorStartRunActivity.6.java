package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bluetooth.HRMActivity;
import com.custom.OpenControlDialog;
import com.custom.OutdoorRunStart;
import com.db.HistoryTemp_db;
import com.db.PlanDetailList_db;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.service.HRMService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.SettingsActivitySport;
import com.model.HistoryItemEntity;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.bean.MyUnitChange;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.HistoryUtil;
import com.utils.NewUtitity;
import com.utils.ScreenObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,ScreenObserver.ScreenStateListener,StreetViewPanorama.OnStreetViewPanoramaFinishListner,StreetViewPanorama.OnStreetViewPanoramaChangeListener {
	private MyUnitChange myUnitChange = new MyUnitChange();
	private LinearLayout indoor_data_line,linePace,indoor_sport_control;
	private TextView text_detail,text_control,text_pace;
	private Projection projection;
	NotificationManager notificationManager;
	ScreenObserver screenObserver;
	public BaseBleService.MyBinder binder;
	private com.landavio.lib.state.State mTreadmillState;
	private FrameLayout mAllDetailsLayout,mMapLayout;
	private boolean mIsEnglish;
	private TextView one,two,three,four,five;
	
	private TextView mOneUnit,mTwoUnit,mThreeUnit,mFourUnit,mFiveUnit;
	private String datetime;
	private NetConnect mConnect = null;
	ArrayList<LatLng> listCircle = new ArrayList<LatLng>();
	ArrayList<Point> listCircleDistance = new ArrayList<Point>();
	private Bitmap start_bitmap,follow_bitmap,circledistance_bitmap;
	public static int speed = BLEUtility.MIN_SPPED;
	public static int incline = 0;
	public static HistoryItemEntity lastItemEntity;
	
	private boolean isSateLlite;
	private ImageView map_pano_blowup;

	Polyline nowPolyline;
	PolylineOptions nowPolylineOptions;
	Marker marker;
	private AMap aMap;
	private MapView mapView;
	private Button start_run_end_bt;
	private SetupUtil setupUtil;

	private int indoorrun_model;//模式
	
	private int mapid = 0;
	String sportdatas = "";
	@SuppressWarnings("deprecation")
	private void submitState(Context context,String select,String pid) {
		if (Utility.isLogin&&GetPerson.getInstance().getPerson(this)!=null&&GetPerson.getInstance().getPerson(this).getUid()!=null) {
			Log.i("iiiii状态第四步", "状态第四步");
			List<NameValuePair> l = new ArrayList<NameValuePair>();
			l.add(new BasicNameValuePair("datetime", select));
			l.add(new BasicNameValuePair("l", "cn&zh"));
			l.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(this).getUid()));
			if(handler != null){
				mConnect.setHandle(handler);
			}
			
			String result = mConnect.sendHttp2(
					NewUtitity.submit_state_url,
					l);
			if (result != null) {
				JSONObject jo1;
				try {
					jo1 = new JSONObject(result);
					if (jo1.has("code")) {
						if(jo1.getInt("code")==0){
							if(handler!=null){
								Log.i("iiiii状态第六步", "状态第六步");
								PlanDetailList_db pdl = new PlanDetailList_db(context);
								if(pid!=null&&select!=null){
									pdl.update_state(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUid(), pid, select);
								}
								if(handler!=null){
									Message message = new Message();
									message.what = 1008;
									handler.sendMessage(message);
								}
							}
							
						}else if(jo1.getInt("code")==1000){
							if(handler!=null){
								Message message = new Message();
								message.what = 1008;
								handler.sendMessage(message);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {// 搞本地
				Log.i("iiiii状态第七步", "状态第七步");
				if(select!=null&&pid!=null){
					SharedPreferences sharedPreferences = context.getSharedPreferences("plan_no_commit_state", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("plan_no_commit_state_select", select);
					editor.putString("plan_no_commit_state_pid", pid);
					editor.commit();
					Log.i("iiiii状态第八步", "状态第八步");
				}
				
				if(handler!=null){
					Message message = new Message();
					message.what = 1009;
					handler.sendMessage(message);
				}
			}
		}
	}
	
	private int time = 0;
	private int nowtime = 0;
	private int nowdistance = 0;
	@SuppressLint("NewApi")@Override
	protected void onResume() {
		super.onResume();
		if(notificationManager!=null){
			notificationManager.cancel(notificationID);
		}
		MobclickAgent.onResume(IndoorStartRunActivity.this);
		ImageView heart = (ImageView) findViewById(R.id.img_xinlv);
		if(HRMService.mConnectDevice!=null){
			heart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv));
		}else {
			heart.setBackground(ContextCompat.getDrawable(this, R.drawable.xinlv_sport_weilianjie));
		}
		// The MapView needs each lifecycle call forwarded from the activity.
		mapView.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(IndoorStartRunActivity.this);
		Intent intent = new Intent(IndoorStartRunActivity.this, IndoorStartRunActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pIntent;
		pIntent = PendingIntent.getActivity(IndoorStartRunActivity.this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		Notification n = new Notification.Builder(this)
				.setContentIntent(pIntent).setContentTitle(getResources().getString(R.string.outdoor_running_back))// 设置状态栏消息
				.setContentText(getResources().getString(R.string.outdoor_click_open))// 设置点击消息通知后的提示信息
				.setSmallIcon(R.drawable.houtai_notification_logo).// 设置图标
				build();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(notificationID, n);
		mapView.onPause();
		
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.onSaveInstanceState(savedInstanceState);
	}

	 @Override
	 protected void onDestroy() {
		 // notificationManager is first assigned in onPause, which always runs before onDestroy.
		 notificationManager.cancel(notificationID);
		 start_bitmap.recycle();
		 follow_bitmap.recycle();
		 circledistance_bitmap.recycle();
		 screenObserver.stopScreenStateUpdate();
		 unbindService(conn);
		 super.onDestroy();
		 unregBroadcast();
		 // Marks the run view as closed for code that reads this static flag.
		 BLEUtility.RUNVIEW = false;
		 mapView.onDestroy();
	 }

	 private boolean isOpenedControl = false;
	 
	 public void addTempHistory() {
		 if(datetime==null){
			// Start time is now minus the elapsed seconds, e.g. 600 s run ending 10:30:00 gives
			// 10:20:00. It is computed once, so later saves of the same run keep the same start.
			long l = System.currentTimeMillis() - (time * 1000);//系统的时间戳  - 一共用了多少时间   == 开始的时间戳
		    Date d = new Date(l);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 小写的mm表示分钟
		    datetime = sdf.format(d);
		 }
		 HistoryItemEntity i = new HistoryItemEntity();
		 if(Utility.isLogin){
			i.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUid()));
			i.setUsername(GetPerson.getInstance().getPerson(IndoorStartRunActivity.this).getUsername());
		}
		 else{
			i.setUid(0);
			i.setUsername("0");
		 }
		 // The current millisecond timestamp serves as the record id.
		 i.setRid(""+System.currentTimeMillis());//唯一性，id
		 i.setDatetime(datetime);
		 i.setType(""+BaseBleService.type);
		 i.setModel(BLEUtility.MODEL);
		 i.setSerial(BLEUtility.SERIAL);
		 i.setRuntime(time);
		 i.setDistance(distances);
		 // calroies is integer-divided by 10 and truncated, e.g. 235 is stored as 23.
		 i.setCalories(calroies/10);
		 i.setSteps(steps);
		 i.setScore("0");
		 i.setSportData(sportdata());
		 i.setIs_upload(1);
		 i.setMapid(mapid);
		 i.setMid(mapid);
		 i.setRefid(indoorrun_model);
		 
		 //组装标题
		 i.setmTitle(HistoryUtil.time_title(i.getDatetime()));
				 
		 HistoryTemp_db hdb = new HistoryTemp_db(this);
		 hdb.add(i);
		 // Kept in a static field so the last saved record can be reached from elsewhere.
		 lastItemEntity = i;

	}
	 
	/**
	 * Wraps the comma-joined rows in one outer array, e.g. two rows give "[[..],[..]]" and no rows
	 * give "[]".
	 */
	public String sportdata() {
		return "[" + sportdatas + "]";
	}

	/**
	 * Appends one row in the fixed order speed, incline, qieqiebu, xinlv, time$, time$2, water.
	 * Values are concatenated as given, without quoting.
	 */
	public void addSportData(String speed, String incline, String qieqiebu,
			String xinlv,String time$,String time$2,String water) {
		String sportdata = "[" + speed + "," + incline + "," + qieqiebu + ","
				+ xinlv + ","+time$+","+time$2+"," + water + "]";
		if (sportdatas != "") {
			sportdatas += "," + sportdata;
		} else {
			sportdatas = sportdata;
		}
	}

	int markspeedSend = 0;
	int markZuLi = 0;
	private int heartrate = 0;
	int markincline = 0;
	public int calroies = 0;
	private int distances = 0;
	int notificationID = 100;

	private ImageView mMapChange;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.indoor_text_detail:
			text_detail.setTextColor(getResources().getColor(R.color.white));
			text_control.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_pace.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_detail.setTextSize(16);
			text_control.setTextSize(14);
			text_pace.setTextSize(14);
			indoor_sport_control.setVisibility(View.GONE);
			indoor_data_line.setVisibility(View.VISIBLE);
			linePace.setVisibility(View.GONE);
			break;
		case R.id.indoor_text_control:
			// Once control is open, message 1 to handler1 is sent directly. Otherwise the dialog
			// is shown with the same handler.
			if (isOpenedControl) {
				handler1.sendEmptyMessage(1);
			} else {
				OpenControlDialog openControlDialog = new OpenControlDialog(this, R.style.customIsOpenbluDailogStyle, R.layout.custom_opencontrol_dialog, handler1);
				openControlDialog.setCanceledOnTouchOutside(false);// 使除了dialog以外的地方不能被点击
				openControlDialog.show();
			}

			break;
		case R.id.indoor_text_pace:
			text_detail.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_control.setTextColor(getResources().getColor(R.color.sport_fragment_textcolor));
			text_pace.setTextColor(getResources().getColor(R.color.white));
			text_detail.setTextSize(14);
			text_control.setTextSize(14);
			text_pace.setTextSize(16);
			indoor_sport_control.setVisibility(View.GONE);
			indoor_data_line.setVisibility(View.GONE);
			linePace.setVisibility(View.VISIBLE);
			break;
		case R.id.img_xinlv:// 心率界面
			Intent intent = new Intent(IndoorStartRunActivity.this,HRMActivity.class);
			startActivity(intent);
			break;
		case R.id.setting:// 设置
			startActivityForResult(new Intent(IndoorStartRunActivity.this,SettingsActivitySport.class), 10);
			break;
		// Speeds are sent in tenths, matching the /10 in saveLastSportDatas: 120 means 12.0. The
		// current incline is kept.
		case R.id.speed_12:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 120);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_3:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 30);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_6:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 60);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.speed_9:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markincline, 90);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_3:// 坡度
			// For types 0 and 5 the level goes in the first argument with the current speed. Other
			// types keep markZuLi first and put the level second.
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,3, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 3);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_6:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,6, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 6);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_9:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,9, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 9);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.incline_12:
			if(BaseBleService.type==0||BaseBleService.type==5){
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,12, markspeedSend);
			}else{
				BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState,markZuLi, 12);
			}
			OutdoorRunStart.virbate(this);
			break;
		case R.id.close_mapview:// 返回
			mMapLayout.setVisibility(View.INVISIBLE);
			mAllDetailsLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.run_map_btn:
			mMapLayout.setVisibility(View.VISIBLE);
			mAllDetailsLayout.setVisibility(View.GONE);
			break;
		case R.id.start_run_end_bt:
			// Under 200 distance the stop goes through a confirm dialog on handler1. Otherwise the
			// final data row is saved before the stop command, so the last sample is recorded.
			if (distances < 200) {
				DialogUtil.getInstance().StopRunLow(IndoorStartRunActivity.this,handler1);
			} else {
				start_run_end_bt.setText(getResources().getString(R.string.stopping));
				saveLastSportDatas();
				BlueToothSendData.sendStop(binder, mTreadmillState);
			}
			break;
		case R.id.heart_rate_line:// 心率设置
			this.openChangeActivity(5, myUnitChange.five, (String)five.getText());
			break;
		case R.id.start_run_time:// 总时间
			this.openChangeActivity(2, myUnitChange.two, (String)this.two.getText());
		    break;
		case R.id.start_run_calorie:// 总卡路里
			this.openChangeActivity(4, myUnitChange.four, (String)four.getText());
			break;
		case R.id.start_run_peisu:// 配速
			this.openChangeActivity(3, myUnitChange.three, (String)three.getText());
			break;
		case R.id.indoor_one:
			this.openChangeActivity(1, myUnitChange.one, (String)one.getText());
			break;
		// The resistance level goes first, with markincline as the second argument.
		case R.id.zuli_2:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 2, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_4:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 4, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_8:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 8, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.zuli_10:
			BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, 10, markincline);
			OutdoorRunStart.virbate(this);
			break;
		case R.id.map_pano_blowup:
			if(mapView.isShown()){
				mapView.setVisibility(View.GONE);
				mMapChange.setVisibility(View.GONE);
				map_pano_blowup.setImageResource(R.drawable.map_streetview_shrink);
			}else{
				mapView.setVisibility(View.VISIBLE);
				mMapChange.setVisibility(View.VISIBLE);
				map_pano_blowup.setImageResource(R.drawable.map_streetview_blowup);
			}
			break;
			
		case R.id.map_change:
			if(aMap!=null){
				if(isSateLlite){
					// Map type 1 is the normal map and 2 is satellite. isSateLlite must flip with
					// each change for the toggle to stay in step.
					aMap.setMapType(1);
					isSateLlite = false;
				}else{
					aMap.setMapType(2);
					isSateLlite = true;
				}
			}
			break;

		}
	}
	 
	 /**
	  * requestCode marks which of the five data fields is being changed, and value is that field's
	  * current unit type.
	  */
	 private void openChangeActivity(int requestCode,int value,String unit){
		Intent intent = new Intent(IndoorStartRunActivity.this, SportDataChangeActivity.class);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_TYPE, value);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_VALUE, unit);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_SPORTTYPE, BaseBleService.type);
		intent.putExtra(SportDataChangeActivity.CHANGE_DATA_ISENGLISH, mIsEnglish);
		startActivityForResult(intent,requestCode);
	 }
	 
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// A resultCode of 0 (RESULT_CANCELED) leaves every unit unchanged.
    	if(resultCode!=0){
    		String unit = data.getStringExtra(SportDataChangeActivity.CHANGE_DATA_UNIT);
    		// For type 7 the returned codes 11, 3 and 10 are remapped to 4, 5 and 14 before being
    		// stored.
    		if(BaseBleService.type == 7 ){
        		if(resultCode==11){
        			resultCode = 4;
        		}else if(resultCode==3){
        			resultCode = 5;
        		}else if(resultCode==10){
        			resultCode = 14;
        		}
        	}
    		// requestCode picks the slot (1 to 5) that openChangeActivity was called with for that
    		// field.
    		switch (requestCode) {
   				case 1:
   					myUnitChange.one = resultCode;
   					mOneUnit.setText(unit);
   					break;
   				case 2:
   					myUnitChange.two = resultCode;
   					mTwoUnit.setText(unit);
   					break;
   				case 3:
   					myUnitChange.three = resultCode;
   					mThreeUnit.setText(unit);
   					break;
   				case 4:
   					myUnitChange.four = resultCode;
   					mFourUnit.setText(unit);
   					break;
   				case 5:
   					myUnitChange.five = resultCode;
   					mFiveUnit.setText(unit);
   					break;
   				default:
   					break;
			}
    		refreshDataChangeUI();
    	}
		// Request 10 comes from the settings screen. The keep-screen-on flag is only ever added
		// here, never cleared.
		if(requestCode == 10){
			if(setupUtil.isHighlight()){
				getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }

	 
    private void saveLastSportDatas() {
		// Speed is held in tenths, so 65 becomes "6.5" (one decimal place).
		String speed = "" + Arith.div(IndoorStartRunActivity.speed, 10.0, 1);
		String incline = "" + IndoorStartRunActivity.incline;
		String qieqiebu = "";
		if (time == 0) {
			qieqiebu = "0";
		} else {
			// Steps per minute, e.g. 300 steps over 120 s gives 300 / 2.0 = 150. The time == 0
			// branch avoids dividing by zero minutes.
			qieqiebu = "" + (int) (steps / (time / 60f));
		}
		String xinlv = "" + heartrate;
		String time$ = "" + time;
		nowtime = time;
		nowdistance = distances;
		addSportData(speed, incline, qieqiebu, xinlv,time$,"" + distances,"0");
	}
    
	public int steps;
	
	/**
	 * Rebuilds the screen points from scratch for the first kilo stored positions. If fewer
	 * positions are stored, only those are converted.
	 */
	private void drawCircleDistance(int kilo) {
		listCircleDistance.clear();
		for (int i = 0; i < kilo; i++) {
			if (listCircle.size() > i) {
				Point point = projection.toScreenLocation(listCircle.get(i));
				listCircleDistance.add(point);
			}
		}
	}

	// 添加到位置数组中
	private void addListCircle(LatLng currentPoint, int kilo) {
		listCircle.add(currentPoint);
		drawEveryKilo(currentPoint, kilo);
	}

	// 移动画线
	private void drawLine(LatLng currentPoint) {
		// The marker always moves. The polyline only grows once its options have been set.
		marker.setPosition(currentPoint);
		if (nowPolylineOptions != null) {
			List<LatLng> points = nowPolyline.getPoints();
			points.add(currentPoint);
			nowPolyline.setPoints(points);
		}
	}
	
}
