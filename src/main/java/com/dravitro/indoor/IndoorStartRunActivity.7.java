package com.dravitro.indoor;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TextOptions;
import com.custom.CircleProgressBar1;
import com.custom.SportTargetProgress;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.Utility;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.bean.LatLngHei;
import com.dravitro.bean.MyUnitChange;
import com.dravitro.indoor.bikeControl.BikeControlNormal;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.HHMMSS;
import com.utils.ScreenObserver;
import com.utils.Utils;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,ScreenObserver.ScreenStateListener,StreetViewPanorama.OnStreetViewPanoramaFinishListner,StreetViewPanorama.OnStreetViewPanoramaChangeListener{
	
	private int indoorrun_model;//runmodel
	
	private com.landavio.lib.state.State mTreadmillState;
	private BikeControlNormal bikeControlNormal;
	
	public static int end;
	
	private int distances = 0;
	private int howDistance = 1;

	public static int incline;
	
	public int calroies =0;
	private int time = 0;
	private int heartrate =0;
	private String saveCadence = "0";
	int markspeed = 0;

	int markZuLiSend = 0;
	int markZuLi = 0;
	int markWatt = 0;
	
	private ArrayList<Integer> mDataList;
	private int mTargetPosition;
	
	int markincline = 0;
	public static int speed=BLEUtility.MIN_SPPED;
	public int steps;
	String indoor_running_finish;
	String indoor_running_finish_distance;
	
	
	private boolean isStop = false;
	private boolean stop = true;
	boolean save_data=false;
	private ImageView mBackground;
	private boolean mIsEnglish;
	private float mUnit;
	
	private TextView one;
	private TextView two;
	private TextView three;
	private TextView four;
	private TextView five;
	private TextView mControlHR;
	private TextView mControlKcal;
	private TextView mControlRotateSpeed;
	private TextView mControlWatt;
	private TextView mFasePace;
	
	/**
	 * Writes str into every one of the five display slots assigned to this index, so one value can
	 * fill several slots. For device types other than 0 and 5 it also mirrors it into the control
	 * panel. In target modes it adjusts resistance, so refreshing the display can send commands to
	 * the device.
	 */
	private void choiseSetText(int index,String str){
		if(myUnitChange.one==index)one.setText(str);
		if(myUnitChange.two==index)two.setText(str);
		if(myUnitChange.three==index)three.setText(str);
		if(myUnitChange.four==index)four.setText(str);
		if(myUnitChange.five==index)five.setText(str);
		
		if((BaseBleService.type != 0) && (BaseBleService.type != 5)){
			if(index==SportDataChangeActivity.CHANGE_STEPSF){
				if(mControlRotateSpeed != null){
					mControlRotateSpeed.setText(str);
				}
			}else if(index==SportDataChangeActivity.CHANGE_HEARTRATE){
				if(mControlHR != null){
					mControlHR.setText(str);
				}
				// Mode 7 keeps heart rate near the target, and mode 6 below does the same for
				// watts. str must parse as an integer and the target entry must be nonzero. With a
				// target of 150 and a reading of 120, progress is 80. The gap of 30 is over 10, so
				// resistance goes one step above markZuLi. Gaps of 10 or less change nothing.
				if(mCircleProgressBar != null
						&& (BLEUtility.INDOORRUN_MODE == 7)){
					Integer currHR = Integer.valueOf(str);
					mCircleProgressBar.setProgress((currHR * 100) / mDataList.get(mTargetPosition));
					if(mDataList.get(mTargetPosition) - currHR > 10){
						// The step is taken from markZuLi, not from the last value sent, so
						// repeated readings resend the same level until markZuLi changes.
						markZuLiSend = markZuLi + 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}else if(currHR - mDataList.get(mTargetPosition) > 10){
						markZuLiSend = markZuLi - 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}
				}
			}else if(index==SportDataChangeActivity.CHANGE_KCAL){
				if(mControlKcal != null){
					mControlKcal.setText(str);
				}
			}else if(index==SportDataChangeActivity.CHANGE_WATT){
				if(mControlWatt != null){
					mControlWatt.setText(str);
				}
				if(mCircleProgressBar != null && (BLEUtility.INDOORRUN_MODE == 6)){
					Integer currW = Integer.valueOf(str);
					mCircleProgressBar.setProgress((currW * 100) / mDataList.get(mTargetPosition));
					if(mDataList.get(mTargetPosition) - currW > 10){
						markZuLiSend = markZuLi + 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}else if(currW - mDataList.get(mTargetPosition) > 10){
						markZuLiSend = markZuLi - 1;
						if(bikeControlNormal != null){
							bikeControlNormal.changeValue(markZuLiSend);
						}
						BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, markZuLiSend, markincline);
					}
				}
			}
		}
	}
	
	
	ArrayList<Integer> listSpeedKM = new ArrayList<Integer>();
	ArrayList<LatLngHei> lngHeis = new ArrayList<LatLngHei>();
	private CircleProgressBar1 mCircleProgressBar;
	private SportTargetProgress mTargetProgress;
	private AMap aMap;
	
	private void drawEveryKilo(LatLng latLng, int howLong) {
		TextOptions textOptions = new TextOptions().position(latLng).text(howLong+"").fontColor(Color.WHITE)
				.backgroundColor(Color.TRANSPARENT).fontSize(23).align(4, 32)
				.zIndex(1.2f).typeface(Typeface.DEFAULT_BOLD);
		aMap.addText(textOptions);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_ditubiaoqian));
		markerOptions.anchor(0.5f, 0.5f);
		aMap.addMarker(markerOptions);
		howDistance++;
	}
	
	/**
	 * Sends incline only on every fifth point, only when the device reports a nonzero maximum
	 * incline, and only while point lngHeisListCount + 5 still exists. For example, a count of 10
	 * with 16 points sends; with 15 points it does not.
	 */
	private void changeIncline(int lngHeisListCount) {
		//每更新五次, 就发送一次数据
		if(lngHeisListCount % 5 == 0 && BLEUtility.MAX_INCLINE != 0 
				&& lngHeisListCount + 5 < lngHeis.size()){
			// A negative incline is sent as 0.
			if(incline>=0){
			BlueToothSendData.sendIncAndSpeed(binder,mTreadmillState,incline,markspeed);
			}
			else BlueToothSendData.sendIncAndSpeed(binder,mTreadmillState,0,markspeed);
		}
	}

	public BaseBleService.MyBinder binder;
	
	private MyUnitChange myUnitChange = new MyUnitChange();
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the run cannot be left without stopping it first.
		if(keyCode==android.view.KeyEvent.KEYCODE_BACK){
			Toast.makeText(this, R.string.stop_first, Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs nothing once isStop is set. The stop flag limits the spoken summary and
	 * saveLastSportDatas to the first call. The data send, end flag, text update and handler
	 * message repeat on every call.
	 */
	public void stateStop(int tempV,int tempC,int tempT,int tempD,
			int tempCD,int tempS,int tempH,int markZuLi){
		if(!isStop){
			if(stop){
				// Runs under 200 m get only the short finish phrase.
				if(distances<200){
					MainActivity.speak(indoor_running_finish,this);
				}
				else{
				String loc="";
				if(BaseBleService.type==2){
				loc=getResources().getString(R.string.indoor_cycling_step);	
				}else if(BaseBleService.type==0){
				loc=getResources().getString(R.string.indoor_running_step);	
				}else if(BaseBleService.type==1){
				loc=getResources().getString(R.string.indoor_cycling_step);	
				}
				if(mIsEnglish){
				// The distance is divided by 1.6093 for miles. Pace is tempT divided by the
				// distance. For example, 1500 s over 5000 m gives 300 s per km, spoken as 5
				// minutes 0 seconds, and an average of 12.0 km/h. tempCD is in tenths, so 1234
				// becomes 123.4.
				MainActivity.speak(indoor_running_finish_distance
						+Arith.saveTwoPoint(2, ((distances/1000.f)/1.6093))+getResources().getString(R.string.unit_f_mile)
						+getResources().getString(R.string.indoor_running_time)
						+tempT/60+getResources().getString(R.string.indoor_running_minutes)
						+tempT%60+getResources().getString(R.string.indoor_running_second)
						+getResources().getString(R.string.indoor_running_add_up)
						+tempS+loc+getResources().getString(R.string.indoor_running_average_pace)
						+((int)Arith.div((int)Arith.div(tempT,Arith.div((distances/1.6093),1000.0)),60.0))
						+getResources().getString(R.string.indoor_running_minutes)
						+(Integer.valueOf((Arith.saveZeroPoint((Arith.div(tempT,Arith.div((distances/1.6093),1000.0)))))) %60)
						+getResources().getString(R.string.indoor_running_second)+
						getResources().getString(R.string.indoor_running_every_mile)
						+getResources().getString(R.string.indoor_running_average_speed)
						+((Arith.div(Arith.div((distances/1.6093),1000.0),Arith.div(tempT,3600.0),1)))
						+getResources().getString(R.string.indoor_running_kilometer_hour_english_unit)
						+getResources().getString(R.string.indoor_running_all_calorie)
						+(Arith.div(tempCD,10.0,1))
						+getResources().getString(R.string.indoor_running_calorie),this);
				}else{
					MainActivity.speak(indoor_running_finish_distance
							+Arith.saveTwoPoint(2, (distances/1000.f))+"km"
							+getResources().getString(R.string.indoor_running_time)
							+tempT/60+getResources().getString(R.string.indoor_running_minutes)
							+tempT%60+getResources().getString(R.string.indoor_running_second)
							+getResources().getString(R.string.indoor_running_add_up)
							+tempS+loc+getResources().getString(R.string.indoor_running_average_pace)
							+((int)Arith.div((int)Arith.div(tempT,Arith.div((distances),1000.0)),60.0))
							+getResources().getString(R.string.indoor_running_minutes)
							+(Integer.valueOf((Arith.saveZeroPoint((Arith.div(tempT,Arith.div((distances),1000.0)))))) %60)
							+getResources().getString(R.string.indoor_running_second)+
							getResources().getString(R.string.indoor_running_every_kilometer)
							+getResources().getString(R.string.indoor_running_average_speed)
							+((Arith.div(Arith.div((distances),1000.0),Arith.div(tempT,3600.0),1)))
							+getResources().getString(R.string.indoor_running_kilometer_hour)
							+getResources().getString(R.string.indoor_running_all_calorie)
							+(Arith.div(tempCD,10.0,1))
							+getResources().getString(R.string.indoor_running_calorie),this);
				}
			}
				stop=false;
				saveLastSportDatas();
				
				// save_data makes the upload happen at most once, and only for runs of at least
				// Utility.min_diatance.
				if(!save_data){
					save_data=true;
					if(distances>=Utility.min_diatance)
						new UploadRecordTask( time,distances, calroies,steps).start();
				}
			}
			BlueToothSendData.sendSportData(binder, mTreadmillState);
			if(end==0)
				end = 1;
				
			// Speed and distance are scaled by mUnit before display.
			setText1(
					(int)(tempV*mUnit),
					tempC,
					tempT,
					(int)(tempD*mUnit),
					tempCD,
					tempS,
					tempH,
					markZuLi
					);
			
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}
	
	Handler screenHandler = new Handler();

	@Override
	public void onScreenOn() {
		// If the screen is still locked, runnable2 is posted after 500 ms. onUserPresent cancels
		// it.
		if(ScreenObserver.isScreenLocked(this)){
			screenHandler.postDelayed(runnable2, 500);
		}
	}

	@Override
	public void onScreenOff() {
		Intent intent = new Intent();
		intent.setAction(ScreenObserver.SCREEN_FNISH);
		sendBroadcast(intent);
	}

	@Override
	public void onUserPresent() {
		screenHandler.removeCallbacks(runnable2);
	}
	
	/**
	 * listSpeedKM holds a cumulative time in seconds at each kilometre, and the list must not be
	 * empty. The fastest split is the smallest of the first entry and each difference. For [300,
	 * 590, 905], the splits are 300, 290 and 315, so 290 s is shown.
	 */
	public void refreshFasePace() {
		int fasePace = listSpeedKM.get(0);
		if(listSpeedKM.size()>1){
			for (int i = 1; i < listSpeedKM.size(); i++) {//含有相对坐标，要减去前一个坐标
				if((listSpeedKM.get(i)-listSpeedKM.get(i-1))<fasePace){
					fasePace = listSpeedKM.get(i) - listSpeedKM.get(i-1);
				}
			}
		}
		mFasePace.setText(DateTimeUtils.NewformatTime(fasePace*1000));
	}

	private void refreshTargetProgress() {

		// Modes 1, 5 and 8 track distance, and modes 2 and 4 track time. Mode 3 tracks calories,
		// which are stored in tenths, hence the /10. Other modes leave the progress bar unchanged.
		if(indoorrun_model == 1
				|| indoorrun_model == 5 || indoorrun_model == 8){
			mTargetProgress.setProgress((distances * 1.0f) / BLEUtility.INDOORRUN_DISTANCE_DATA);
		}else if(indoorrun_model == 2
				|| indoorrun_model ==4){
			mTargetProgress.setProgress((time * 1.0f) / BLEUtility.INDOORRUN_TIME_DATA);
		}else if(indoorrun_model == 3){
			mTargetProgress.setProgress((calroies * 1.0f / 10) / BLEUtility.INDOORRUN_CALORIE_DATA);
		}
	}
	
	private void refreshDataChangeUI(){
		if(mIsEnglish){
			choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, Arith.div(distances/1.6093, 1000.0, 2) + "");
			if(distances!=0){
			// Average pace is in ms per unit of distance. For example, 600 s over 2000 m gives
			// 300000 ms, which is 5:00. When time is 0 or distance is 5 m or less but nonzero, the
			// previous averages stay on screen.
			if (time!=0&&distances>5) {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, DateTimeUtils.NewformatTime((int)Arith.div((int)(time*1000),Arith.div((distances/1.6093),1000.0)))+"");
				choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, getAVSpeed((int)(distances/1.6093), time));
			}
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
				if(BaseBleService.type != 7){
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
				}else{
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0");
				}
			}
			//配速
			if(BaseBleService.type != 7){
				// Speed is held in tenths. For example, 85 gives 52.8, which is cut to 52 and then
				// +1 makes 53, shown as "5.3". Type 7 shows the raw value.
				int speed_value = (int)(speed/1.6093f) + 1;
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, (speed_value/10)+"."+(speed_value%10));
			}else{
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed+"");
			}
			choiseSetText(SportDataChangeActivity.CHANGE_PEISU, getPeisuFromSpeed(speed/1.6093f/10));
		}else{
			choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE, Arith.div(distances, 1000.0, 2) + "");
			if (distances!=0) {
				if (time!=0&&distances>5) {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, DateTimeUtils.NewformatTime((int) Arith.div((int)(time*1000),Arith.div((distances/1.0),1000.0)))+"");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, getAVSpeed(distances, time));
				}
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU, "--");
				if(BaseBleService.type != 7){
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0.0");
				}else{
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED, "0");
				}
			}
			//配速
			if(BaseBleService.type != 7){
				// Speed is held in tenths, so 85 is shown as "8.5".
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, (speed/10)+"."+(speed%10));
			}else{
				choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed+"");
			}
			choiseSetText(SportDataChangeActivity.CHANGE_PEISU, getPeisuFromSpeed(speed/10.0f));
		}
		
		// In mode 7, this call can change resistance through choiseSetText.
		choiseSetText(SportDataChangeActivity.CHANGE_HEARTRATE, heartrate+"");
		choiseSetText(SportDataChangeActivity.CHANGE_TIME,HHMMSS.secToTime(time));
		
		
		
		//卡路里，直接除以10就可以了
		choiseSetText(SportDataChangeActivity.CHANGE_KCAL, Arith.div(calroies,10.0,1)+"");
		choiseSetText(SportDataChangeActivity.CHANGE_INCLINE, incline+"");
		if(BaseBleService.type == 3)
			choiseSetText(SportDataChangeActivity.CHANGE_STEPS, steps+"");
		else
			choiseSetText(SportDataChangeActivity.CHANGE_STEPS, steps+"");
		// Average cadence is steps per minute. For example, 1800 steps in 600 s gives 180. It is
		// skipped while time is 0.
		if(!(Arith.div(time,60.0) == 0)){
			String AvStep = (int)Arith.div(steps,Arith.div(time,60.0),0)+"";
			choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF, AvStep);
		}
		
		choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, saveCadence+"");
		// In mode 6, this call can change resistance through choiseSetText.
		choiseSetText(SportDataChangeActivity.CHANGE_WATT, markWatt+"");
		choiseSetText(SportDataChangeActivity.CHANGE_ZULI, markZuLi+"");
	}

	/**
	 * Indices 0 to 4 select a track image. Any other index keeps the current one.
	 */
	private void changeBackground(int i) {
		switch (i) {
		case 0:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao));
			break;
		case 1:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao1));
			break;
		case 2:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao2));
			break;
		case 3:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao3));
			break;
		case 4:
			mBackground.setImageBitmap(Utils
					.readBitMap(this, R.drawable.bg_paodao4));
			break;
		default:
			break;
		}
	}
}
