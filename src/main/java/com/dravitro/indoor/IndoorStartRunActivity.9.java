package com.dravitro.indoor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.custom.OutdoorRunStart;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.github.mikephil.charting.charts.LineChart;
import com.model.HistoryItemEntity;
import com.jalmebex.api.utils.LogUtils;
import com.dorlaria.bean.TraningTaskBean;
import com.dravitro.indoor.bikeControl.BikeControlNormal;
import com.dravitro.record.RecordMPAndroidChartData;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaInfo;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;
import com.utils.ScreenObserver;
import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public class IndoorStartRunActivity extends FragmentActivity implements
		View.OnClickListener, ScreenObserver.ScreenStateListener,
		StreetViewPanorama.OnStreetViewPanoramaFinishListner,
		StreetViewPanorama.OnStreetViewPanoramaChangeListener {
	private int indoorrun_model;
	public static int incline;
	public static HistoryItemEntity lastItemEntity;
	public static int sleeptime = 1000;
	public static int speed = BLEUtility.MIN_SPPED;
	private BikeControlNormal bikeControlNormal;
	public BaseBleService.MyBinder binder;
	private com.landavio.lib.state.State mTreadmillState;
	private PIDArithmetic pidArithmetic;
	public int steps;
	// --数据数组
	String sportdatas = "";
	private int distances = 0; // --运动距离
	public int calroies = 0;// --热量，初始化为0
	private int time = 0; // --时间，初始值
	private int nowtime = 0; // --时间，初始值
	private int nowdistance = 0;
	private int nowsteps = 0;
	private String saveCadence = "0";
	int markspeed = 0;
	int markZuLiSend = 0;
	int markZuLi = 0;
	private int heartrate = 0;
	int markincline = 0;
	int markinclineSend = 0;
	private boolean isClickInclineView = false;
	private boolean isClickZuliView = false;
	private int changeZuliTime = 0;

	private void initControlIncline(View rootView) {
		rootView.findViewById(R.id.incline_up).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							isClickInclineView = false;
							handler.removeCallbacks(addRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							/* 这两种设备的两个参数位置是反的，所以要倒过来 */
							if (BaseBleService.type == 0
									|| BaseBleService.type == 5) {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markinclineSend,
										markspeed);
							} else {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markZuLi,
										markinclineSend);
							}
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// addRunnable is also posted by zuli_up, so the matching flag is set
							// before posting.
							isClickInclineView = true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(addRunnable, 1);
						}
						// Returning true on ACTION_DOWN is what keeps ACTION_UP arriving here, and
						// ACTION_UP is where the repeat is cancelled and the value sent.
						return true;
					}
				});
		rootView.findViewById(R.id.incline_down).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							isClickInclineView = false;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							if (BaseBleService.type == 0
									|| BaseBleService.type == 5) {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markinclineSend,
										markspeed);
							} else {
								BlueToothSendData.sendIncAndSpeed(binder,
										mTreadmillState, markZuLi,
										markinclineSend);
							}
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickInclineView = true;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	private void initControlZuli(View rootView) {
		rootView.findViewById(R.id.zuli_up).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							isClickZuliView = false;
							changeZuliTime = time;
							handler.removeCallbacks(addRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							if (bikeControlNormal != null)
								bikeControlNormal.changeValue(markZuLiSend);
							BlueToothSendData.sendIncAndSpeed(binder,
									mTreadmillState, markZuLiSend, markincline);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickZuliView = true;
							// Each press starts from the current resistance; release sends
							// markZuLiSend and stamps changeZuliTime with the elapsed time.
							markZuLiSend = markZuLi;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(addRunnable, 1);
						}
						return true;
					}
				});

		rootView.findViewById(R.id.zuli_down).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							isClickZuliView = false;
							changeZuliTime = time;
							handler.removeCallbacks(reduceRunnable);
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							BlueToothSendData.sendIncAndSpeed(binder,
									mTreadmillState, markZuLiSend, markincline);
							if (bikeControlNormal != null)
								bikeControlNormal.changeValue(markZuLiSend);
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							isClickZuliView = true;
							markZuLiSend = markZuLi;
							OutdoorRunStart.virbate(IndoorStartRunActivity.this);
							handler.postDelayed(reduceRunnable, 1);
						}
						return true;
					}
				});
	}

	private LineChart record_pace_chart_speed, record_pace_chart_pulse;
	private List<List<Float>> listDataSpeed, listDataHR;
	private List<Integer> colorsSpeed, colorsHR;
	private RecordMPAndroidChartData recordMPAndroidChartData;
	private List<String> xAxisListPace;

	private class AddDataThread implements Runnable {

		@Override
		public void run() {
			while (true) {
				try {
					Thread.sleep(15000L);
					Message message = new Message();
					message.what = 5;
					handler1.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}


	private int tempDistance = 0;

	private StreetViewPanoramaInfo tempPanoramaInfo = null;

	private StreetViewPanoramaInfo nowPanoramaInfo = null;
	private StreetViewPanorama panorama;
	private int downLoadi = 0;

	private TextView mControlTarget;
	private int mTargetPosition;

	private void initBikeTargetControl(View rootView) {
		rootView.findViewById(R.id.target_up).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// target_up stops at the last zone and target_down at 0. The index changes
						// even when mControlTarget is null.
						if ((mTargetPosition + 1) < mDataList.size()) {
							mTargetPosition++;
							if (mControlTarget == null)
								return;
							mControlTarget.setText(mDataList.get(mTargetPosition)
									+ "");
						}
					}
				});
		rootView.findViewById(R.id.target_down).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (mTargetPosition > 0) {
							mTargetPosition--;
							if (mControlTarget == null)
								return;
							mControlTarget.setText(mDataList.get(mTargetPosition)
									+ "");
						}
					}
				});
	}

	/**
	 * 计算从起点到终点的方位角（度）
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public double getAngle(MyLatLng start, MyLatLng end) {
		double dx = end.mRadLo - start.mRadLo;
		double dy = end.mRadLa - start.mRadLa;
		double angle = 0; // 偏移角度
		// The arctangent of |east-west arc / north-south arc| gives the angle off the meridian,
		// always within 0..90; the branches below move it into its quadrant. When dy is 0 the
		// division yields Infinity and the angle becomes 90, and when both differences are 0 it
		// yields NaN.
		angle = Math.atan(Math.abs(dx * start.parallelRadius / dy
				/ start.meridianRadius)) * 180 / Math.PI;
		dx = end.mLongitude - start.mLongitude;
		dy = end.mLatitude - start.mLatitude;
		// Only the signs matter here, and degree differences share the radians' signs. The result
		// is measured clockwise from north: northeast stays as is, southeast becomes 180 - angle,
		// southwest 180 + angle, and northwest 360 - angle.
		if (dx > 0 && dy <= 0) {
			angle = (90 - angle) + 90;
		} else if (dx <= 0 && dy < 0) {
			angle += 180;
		} else if (dx < 0 && dy >= 0) {
			angle = (90 - angle) + 270;
		}
		return angle;
	}

	private class MyLatLng {
		double mLongitude;
		double mLatitude;
		double mRadLo;
		double mRadLa;
		double mLoDeg;
		double mLoMin;
		double mLoSec;
		double mLaDeg;
		double mLaMin;
		double mLaSec;

		final double equatorialRadius = 6378137;
		final double polarRadius = 6356725;
		double meridianRadius;
		double parallelRadius;

		public MyLatLng(double x, double y) {
			// The int cast truncates toward zero, so negative coordinates give a negative degree
			// and minute.
			mLoDeg = (int) x;
			mLoMin = (int) ((x - mLoDeg) * 60);
			mLoSec = (x - mLoDeg - mLoMin / 60) * 3600;

			mLaDeg = (int) y;
			mLaMin = (int) ((y - mLaDeg) * 60);
			mLaSec = (y - mLaDeg - mLaMin / 60) * 3600;

			mLongitude = x;
			mLatitude = y;

			mRadLo = x * Math.PI / 180;
			mRadLa = y * Math.PI / 180;

			// The radius moves linearly from the polar value at latitude 90 to the equatorial
			// value at 0. At latitude 45: 21412 * 45 / 90 + 6356725 = 6367431.
			meridianRadius = (equatorialRadius - polarRadius)
					* (90 - mLatitude) / 90 + polarRadius;
			parallelRadius = meridianRadius * Math.cos(mRadLa); // 经线半径*纬线几何半径
		}
	}

	/**
	 * 计算两组经纬度之间的距离
	 * 
	 * lng1第一个点的经度 lat1第一个点的纬度 lng2第二个点的经度 lat2第二个点的纬度
	 */
	public double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = lat1 * (Math.PI / 180.0);
		double radLat2 = (Math.PI / 180.0) * lat2;
		double distance = Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.cos(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)));
		distance = distance * 6371.0 * 1000.0;
		return distance;
	}

	@Override
	public void OnStreetViewPanoramaFinish(boolean success) {
		LogUtils.i("街景加载成功？" + success);
		if (success) {

			LogUtils.i("街景tempPanoramaInfo:" + tempPanoramaInfo);
			if (tempPanoramaInfo == null) {
				tempPanoramaInfo = panorama.getCurrentStreetViewInfo();
				if (nowPanoramaInfo == null) {
					LogUtils.i("第一个加载完成:" + downLoadi);
				}
			} else {
				LogUtils.i("街景nowPanoramaInfo2:" + nowPanoramaInfo);
				if (nowPanoramaInfo == null) {
					if (tempPanoramaInfo.panoId != panorama
							.getCurrentStreetViewInfo().panoId) {
						nowPanoramaInfo = panorama.getCurrentStreetViewInfo();
					} else {
						LogUtils.i("第二个加载完成:" + downLoadi);
					}
				} else {
					if (nowPanoramaInfo.panoId != panorama
							.getCurrentStreetViewInfo().panoId) {
						// The run distance is recorded at the moment the panorama advanced.
						tempDistance = distances;
						tempPanoramaInfo = nowPanoramaInfo;
						nowPanoramaInfo = panorama.getCurrentStreetViewInfo();
						LogUtils.i("街景id:" + nowPanoramaInfo);

						MyLatLng currentPos = new MyLatLng(
								nowPanoramaInfo.longitude,
								nowPanoramaInfo.latitude);
						MyLatLng lastPos = new MyLatLng(
								tempPanoramaInfo.longitude,
								tempPanoramaInfo.latitude);
						double valueA = (float) getAngle(lastPos, currentPos);
						panorama.setPanoramaBearing((float) valueA);
						panorama.setZoomLevel(0);
					}
				}
			}

		} else {
			LogUtils.i("nowPanoramaInfo" + nowPanoramaInfo);
		}
	}

	@Override
	public void onStreetViewPanoramaChange(String panoID) {
		LogUtils.i("panoID:" + panoID);
	}

	private ArrayList<Integer> mDataList;

	private void initHRModel() {
		mDataList = new ArrayList<>();
		int age = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this)
				.getBirthday());
		int sex = Integer.valueOf(GetPerson.getInstance().getPerson(this)
				.getGender());
		int max = 0;
		// Sex 0 uses 220 and any other value uses 226. A non-numeric gender makes Integer.valueOf
		// throw NumberFormatException.
		if (sex == 0) {
			max = 220;
		} else {
			max = 226;
		}
		// The int cast truncates each zone, and zones grow in steps of one tenth of (max - age).
		mDataList.add((int) ((max - age) * 0.5));
		mDataList.add((int) ((max - age) * 0.6));
		mDataList.add((int) ((max - age) * 0.7));
		mDataList.add((int) ((max - age) * 0.8));
		mDataList.add((int) ((max - age) * 0.9));
		mDataList.add((int) ((max - age) * 1));
		findViewById(R.id.sport_mode_hr).setVisibility(View.VISIBLE);
		record_pace_chart_pulse = (LineChart) findViewById(R.id.record_pace_chart_pulse);
		record_pace_chart_speed = (LineChart) findViewById(R.id.record_pace_chart_speed);
		// This reads index mTargetPosition + 1, so mTargetPosition must be at most size - 2 here.
		// Target is the midpoint of two adjacent zones: age 20 with sex 0 gives zones 100 and 120,
		// so mSetHR is 110.
		int mSetHR = (mDataList.get(mTargetPosition) + mDataList
				.get(mTargetPosition + 1)) / 2;

		pidArithmetic = new PIDArithmetic(mSetHR, 0.015f, 0.015f, 0.2f);
		Log.e("bbbbbbbbbbbb", "mSetHR =" + mSetHR);

		colorsSpeed = new ArrayList<Integer>();// 颜色数组,目前只有一条线,所以初始化一个颜色就行
		colorsSpeed.add(Color.rgb(91, 145, 204));

		colorsHR = new ArrayList<Integer>();// 颜色数组,目前只有一条线,所以初始化一个颜色就行
		colorsHR.add(Color.rgb(235, 74, 43));

		recordMPAndroidChartData = new RecordMPAndroidChartData(this);

		xAxisListPace = new ArrayList<String>();
		xAxisListPace.add("0");
		listDataSpeed = new ArrayList<>();
		List<Float> mList = new ArrayList<>();
		mList.add(0f);

		listDataSpeed.add(mList);

		listDataHR = new ArrayList<>();
		List<Float> mList1 = new ArrayList<>();
		mList1.add(0f);

		listDataHR.add(mList1);

		// A new thread starts on every call. Interrupts are caught and printed, so it keeps
		// sending message 5 every 15 s.
		new Thread(new AddDataThread()).start();
	}

	class SaveData extends Thread {
		@Override
		@SuppressLint("DefaultLocale")
		public void run() {
			super.run();
			while (BLEUtility.RUNVIEW) {
				try {
					Thread.sleep(sleeptime);
					// Runs under 200 keep no temporary history and clear lastItemEntity.
					if (distances >= 200)
						addTempHistory();
					else
						lastItemEntity = null;
					// A speed of 0 is stored as 8.
					if (speed == 0)
						speed = 8;
					if (steps == 0)
						steps = 0;
					if (time == 0)
						time = 0;
					if (heartrate == 0)
						heartrate = 0;
					// 避免跑步机计步停止后依然存数据
					if (!sportdatas.equals("")) {
						// Once a first sample exists, a new one is saved only after 50 more
						// distance or 10 more seconds.
						if (distances - nowdistance < 50
								&& time - nowtime < 10) {
							continue;
						}
					}
					String mspeed = "" + Arith.div(speed, 10.0, 1);
					String mincline = "" + incline;
					if (time == 0)
						saveCadence = "0";
					else
						saveCadence = ((int) ((float) ((float) (steps - nowsteps) / (float) ((float) (time - nowtime) / 60)))) + "";
					String mheartrate = "" + heartrate;

					String mtime = "" + time;
					// The baselines are advanced only after cadence is computed from the old ones.
					nowtime = time;
					nowdistance = distances;
					nowsteps = steps;

					String mdistances = "" + distances;
					String surplus = "0";
					addSportData(mspeed, mincline, saveCadence, mheartrate,
							mtime, mdistances, surplus);
					handler1.sendEmptyMessage(4);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	class UploadRecordTask extends Thread {
		int time;
		int distance;
		int calroies;
		int steps;

		/**
		 * These fields shadow the activity's time, calroies and steps, so run() uses the values
		 * passed here.
		 */
		public UploadRecordTask(int time, int distance, int calroies, int steps) {
			this.time = time;
			this.distance = distance;
			this.calroies = calroies;
			this.steps = steps;
		}

		@Override
		public void run() {
			if (indoorrun_model == 4) {
				Log.i("iiiii", "提交计划状态第一步");
				TraningTaskBean taskBean = (TraningTaskBean) getIntent()
						.getExtras().getSerializable("TraningTaskBean");
				if (taskBean != null) {
					Log.i("iiiii状态第二步", taskBean.toString());
					// 训练时长达到计划时长（误差3秒内）才提交计划状态
					if (taskBean.getTime() != null
							&& Integer.valueOf(taskBean.getTime()) * 60 - 3 <= time) {
						Log.i("iiiii状态第三步", taskBean.toString());
						submitState(IndoorStartRunActivity.this,
								taskBean.getT(), taskBean.getId());
					}
				}
			}
			// The record is uploaded whether or not the plan state was submitted.
			upload(time, distance, calroies, steps);
		}
	}

}
