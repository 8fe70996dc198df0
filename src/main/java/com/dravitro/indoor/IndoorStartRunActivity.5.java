package com.dravitro.indoor;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.SportPaceListViewAdapter;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.BlueToothSendData;
import com.landavio.lib.utils.Utility;
import com.me.activity.SettingsActivity;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.SportDataChangeActivity;
import com.dravitro.indoor.bikeControl.BikeControlNormal;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanorama;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaInfo;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.HHMMSS;
import com.utils.ProgramUtility;
import com.utils.ScreenObserver;
import java.util.ArrayList;

@TargetApi(16)
public class IndoorStartRunActivity extends FragmentActivity implements View.OnClickListener,ScreenObserver.ScreenStateListener,
		StreetViewPanorama.OnStreetViewPanoramaFinishListner, StreetViewPanorama.OnStreetViewPanoramaChangeListener {

	/**
	 * These statics are shared by every instance and read on each refresh.
	 */
	public static int incline;
	public static int speed = BLEUtility.MIN_SPPED;
	int CountdownClaoriesData;
	int CountdownDistanceData;
	int CountdownTimerData;
	private BikeControlNormal bikeControlNormal;
	public BaseBleService.MyBinder binder;
	String indoor_running_now;
	private int indoorrun_model;
	private boolean isNeedPaodaoAnima = false;
	private boolean isProgram;
	private SportPaceListViewAdapter mAdapter;
	private AnimationDrawable mAnimationDrawable;
	private TextView mAvPace;
	private TextView mControlDistance;
	private TextView mControlIncline;
	private TextView mControlSpeed;
	private TextView mControlTime;
	private TextView mControlZuli;
	private boolean mIsEnglish;
	private TextView mMapDistance;
	private TextView mMapTime;
	private TextView mPaceDistance;
	private TextView mPaceDistanceUnit;
	private TextView mPosition;
	private TextView mProgramTime;
	private ImageView mRunAnimation;
	private com.landavio.lib.state.State mTreadmillState;
	private int mWhatpage;
	private StreetViewPanorama panorama;
	public int steps;
	ArrayList<Integer> listSpeedKM = new ArrayList<Integer>();
	private int maxPulse = 0;
	private int maxIncline = 0;
	ArrayList<Integer> listSpeedKMPace = new ArrayList<Integer>();
	int tempT = 0;
	int tempD = 0;
	int tempC = 0;
	int tempH = 0;
	private int distances = 0;
	private int howDistance = 1;
	private int howDistanceSound = 1;
	public int calroies = 0;
	private int time = 0;
	int markTimePace = 0;
	int marktime = 0;
	int markspeed = 0;
	int markspeedSend = 0;
	int markZuLi = 0;
	int markFrequency = 0;
	int markWatt = 0;
	int marksteps = 0;
	private int heartrate = 0;
	int markdistiance = 0;
	int markcalroies = 0;
	int markincline = 0;
	int markinclineSend = 0;
	private boolean isShowAnim = true;
	private int changeZuliTime = 0;
	private StreetViewPanoramaInfo tempPanoramaInfo = null;
	private StreetViewPanoramaInfo nowPanoramaInfo = null;
	private int tempDistance = 0;
	private boolean isSetFirstBikeControl = true;


	/**
	 * Copies the latest temp values to the display and device. Each value is pushed only when it
	 * differs from its last shown or mark value.
	 */
	private void setText2() {
		// 完成条件

		if ((CountdownDistanceData != 0 && CountdownDistanceData <= tempD)
				|| (CountdownClaoriesData != 0 && CountdownClaoriesData <= tempC)
				|| (CountdownTimerData != 0 && CountdownTimerData <= tempT)) {
            BlueToothSendData.sendStop(binder, mTreadmillState);
		}
		// Only RUN_WAY 0 to 5 updates the live display.
		if (BLEUtility.RUN_WAY >= 0 && BLEUtility.RUN_WAY < 6) {
			// 时间
			if (time != tempT && tempT != marktime) {
				time = tempT;
                if(bikeControlNormal!=null){
					bikeControlNormal.refreshRunTime(time);
                    // The first program minute sends DEFINE_INCLINE[0] once. isSetFirstBikeControl
                    // is cleared only after a binder was present to send it.
                    if(isSetFirstBikeControl&&isProgram&&(time/60)==0) {
						if(binder!=null) {
                            BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, Utility.DEFINE_INCLINE[time / 60], markincline);
							isSetFirstBikeControl=false;
                        }
                    }

                    // Each whole minute of a program sends the incline for that minute. Once
                    // time/60 reaches DEFINE_INCLINE.length it sends stop instead, which also
                    // keeps the array index in range. For example, time 180 uses index 3.
                    if (isProgram&&time % 60 == 0) {

                        if (time/60>=Utility.DEFINE_INCLINE.length){
                            if(binder!=null) {
                                BlueToothSendData.sendStop(binder, mTreadmillState);
                            }

                        }else {
							if(binder!=null) {
                                BlueToothSendData.sendIncAndSpeed(binder, mTreadmillState, Utility.DEFINE_INCLINE[time / 60], markincline);
                            }
                        }



                    }
                }

					choiseSetText(SportDataChangeActivity.CHANGE_TIME,
							HHMMSS.secToTime(time));
					mMapTime.setText(HHMMSS.secToTime(time));
                    if(mControlTime!=null) {
                        mControlTime.setText(HHMMSS.secToTime(time));
                    }
                    if(isProgram){
                        // mWhatpage is 1-based. Remaining time is the program length in minutes
                        // times 60, minus elapsed seconds. For example, 30 minutes at time 100
                        // gives 1700.
                        mProgramTime.setText(HHMMSS.secToTime((int)(ProgramUtility.PROGRAMDISTANCE[mWhatpage-1]*60.0-time)));
                    }

				marktime = tempT;
				if (BaseBleService.type != 0
						&& BaseBleService.type != 5) {
					choiseSetText(SportDataChangeActivity.CHANGE_STEPSF, ""
							+ markFrequency);
					choiseSetText(SportDataChangeActivity.CHANGE_WATT, ""
							+ markWatt);
					choiseSetText(SportDataChangeActivity.CHANGE_ZULI, ""
							+ markZuLi);
				}
			}

			// 心率
			if (heartrate != tempH ) {
				heartrate = tempH;
				if (heartrate>maxPulse) {
					maxPulse=heartrate;
				}

				choiseSetText(SportDataChangeActivity.CHANGE_HEARTRATE, ""
						+ heartrate);

			}
			// 距离
			if (distances != tempD ) {
                if(nowPanoramaInfo!=null) {
                    // tempPanoramaInfo must be non-null whenever nowPanoramaInfo is, since both
                    // are read here.
                    double dis=getDistance(tempPanoramaInfo.longitude,tempPanoramaInfo.latitude,nowPanoramaInfo.longitude,nowPanoramaInfo.latitude);
                    if(dis>10) {

                        // Zoom is the distance run since tempDistance divided by the gap between
                        // the two panoramas, capped at 1.0. For example, 25 over a gap of 50 gives
                        // 0.5.
                        float mZoom2D = (float)((distances-tempDistance)*1 /dis);
                        LogUtils.i("缩放比例2:"+mZoom2D);
                        if (mZoom2D > 1.0f) {
                            mZoom2D = 1.0f;
                        }

                        LogUtils.i("缩放比例:"+mZoom2D);
                        panorama.setZoomLevel(mZoom2D);
                    }
                }
				distances = tempD;
				if (distances != markdistiance) {
					if(mIsEnglish){
						// howDistance is the next whole kilometre. listSpeedKMPace gets the
						// elapsed time when it is crossed, one kilometre per call.
						if (distances >= howDistance * 1000) {
							howDistance = howDistance + 1;
							listSpeedKMPace.add(time);
						}

						// The voice interval is switchGetVoicerate kilometres. Nothing is spoken
						// when the distance target equals the kilometre just reached.
						if (BLEUtility.INDOORRUN_DISTANCE_DATA != (howDistance - 1) * 1000
								&& distances >= howDistanceSound
								* SettingsActivity.switchGetVoicerate(this) * 1000) {

							// If distance jumped past more than one voice interval,
							// howDistanceSound resyncs to whole intervals covered. With rate 1,
							// howDistanceSound 2 and 4500 m, it becomes 4.
							if (distances
									- howDistanceSound
									* SettingsActivity.switchGetVoicerate(this) * 1000 > SettingsActivity.switchGetVoicerate(this) * 1000) {
								howDistanceSound = (int) (distances / 1000 / SettingsActivity.switchGetVoicerate(this));
							}

							String isClick = indoor_running_now;

							MainActivity
									.speak(isClick
													+ howDistanceSound
													* SettingsActivity.switchGetVoicerate(this)
													+ getResources()
															.getString(
																	R.string.indoor_running_kilometer)
													+ getResources()
															.getString(
																	R.string.indoor_running_time)
													+ time
													/ 60
													+ getResources()
															.getString(
																	R.string.indoor_running_minutes)
													+ time
													% 60
													+ getResources()
															.getString(
																	R.string.indoor_running_second)
													+ getResources()
															.getString(
																	R.string.indoor_running_pace)
													+ Integer
															.valueOf(
																	Arith.saveZeroPoint(Arith
																			.div(time
																					- markTimePace, SettingsActivity.switchGetVoicerate(this),0)))
															.intValue()
													/ 60
													+ getResources()
															.getString(
																	R.string.indoor_running_minutes)
													+ Integer
															.valueOf(
																	Arith.saveZeroPoint(Arith
																			.div(time
																					- markTimePace, SettingsActivity.switchGetVoicerate(this),0)))
															.intValue()
													% 60
													+ getResources()
															.getString(
																	R.string.indoor_running_second)
													+ getResources()
															.getString(
																	R.string.indoor_running_every_kilometer),
											this);
							// The next interval's pace is measured from this time.
							markTimePace = time;
							howDistanceSound = howDistanceSound + 1;
						}
						choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
										Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));

						mMapDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));

						if(mControlDistance!=null) {
							mControlDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));
						}

						mPosition.setText(listSpeedKM.size()+1+"");
						mPaceDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)/1.6093));
						mPaceDistanceUnit.setText(getResources().getString(R.string.mi));
					}else{
						if (distances >= howDistance * 1000) {
							howDistance = howDistance + 1;
							listSpeedKMPace.add(time);
						}

						if (BLEUtility.INDOORRUN_DISTANCE_DATA != (howDistance - 1) * 1000
								&& distances >= howDistanceSound
								* SettingsActivity.switchGetVoicerate(this) * 1000) {

							if (distances
									- howDistanceSound
									* SettingsActivity.switchGetVoicerate(this) * 1000 > SettingsActivity.switchGetVoicerate(this) * 1000) {
								howDistanceSound = (int) (distances / 1000 / SettingsActivity.switchGetVoicerate(this));
							}

							// A rate under 0.5 is announced as laps. Average speed is metres per
							// second times 3.6, giving km/h.
							if(SettingsActivity.switchGetVoicerate(this) < 0.5){
								if(howDistanceSound>1){
									BaseApplication.speak("已完成,"
											+ howDistanceSound
											+ "圈,"+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+getResources()
											.getString(
													R.string.indoor_running_kilometer)+",均速"+Arith.div(((double)distances/time*3.6), 1, 1)+"公里每小时，前"+SettingsActivity.switchGetVoicerate(this)+"公里用时,"+choiseTime(time-markTimePace), this);
								}else{
									BaseApplication.speak("已完成,"
											+ howDistanceSound
											+ "圈,"+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+getResources()
											.getString(
													R.string.indoor_running_kilometer)+",均速"+Arith.div(((double)distances/time*3.6), 1, 1)+"公里每小时", this);
								}


								markTimePace = time;
								howDistanceSound = howDistanceSound + 1;

							}else{
								if(howDistanceSound>1){
									BaseApplication.speak("已完成"
											+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+ "公里,用时,"+choiseTime(time)+",均速"+ Arith.div(((double)distances/time*3.6), 1, 1)
											+"公里每小时,前"+SettingsActivity.switchGetVoicerate(this)+"公里用时,"+choiseTime(time-markTimePace), this);
								}else{
									BaseApplication.speak("已完成"
											+ howDistanceSound
											* SettingsActivity.switchGetVoicerate(this)
											+ "公里,用时,"+choiseTime(time)+",均速"+ Arith.div(((double)distances/time*3.6), 1, 1)
											+"公里每小时", this);
								}


								markTimePace = time;
								howDistanceSound = howDistanceSound + 1;
							}
						}

						choiseSetText(SportDataChangeActivity.CHANGE_DISTANCE,
								Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));

						mMapDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));
						if(mControlDistance!=null) {
							mControlDistance.setText(Arith.saveTwoPoint(2, ((float) distances / 1000.0f)));
						}

						mPosition.setText(listSpeedKM.size()+1+"");
						mPaceDistance.setText(Arith.saveTwoPoint(2, ((float)distances / 1000.0f)));
						mPaceDistanceUnit.setText(getResources().getString(R.string.km));
					}

					// listSpeedKM holds the elapsed time at each completed kilometre. At most one
					// entry is added per call, even if several kilometres were passed. Models 5
					// and 8 also add a circle at the current position.
					if (listSpeedKM.size() < (distances / 1000)) {
						listSpeedKM.add(time);
						mAdapter.setListSpeedKM(listSpeedKM);
						refreshFasePace();
						if (indoorrun_model == 5) {
							addListCircle(getNowLatLng() , distances / 1000);
						}
						if (indoorrun_model == 8) {
							addListCircle(getNowLatLng(), distances / 1000);
						}
					}

					markdistiance = distances;
				}
			}

			// 配速
			int distance = distances;
			if(mIsEnglish) {

				if (distance != 0) {
					if (time != 0 && distance > 5) {
						choiseSetText(
								SportDataChangeActivity.CHANGE_AVPEISU,
								DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances/1.6093,1000)))));
						mAvPace.setText(DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances/1.6093,1000)))));
						choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
								getAVSpeed(((int)(distances/1.6093)), time));

					}
				} else {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
							"--");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
							"0.0");
				}

				// speed
				if ((int) (((float)speed)/1.6093f) + 1 != markspeed) {
					markspeedSend = (int) (((float)speed)/1.6093f) + 1;
					markspeed = (int) (((float)speed)/1.6093f) + 1;
					if(mControlSpeed!=null) {
						mControlSpeed.setText(markspeed / 10 + "." + markspeed
								% 10);
					}

					choiseSetText(SportDataChangeActivity.CHANGE_SPEED, markspeed / 10 + "." + markspeed
							% 10);

					choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
							getPeisuFromSpeed(((float)speed)/1.6093f/10));

				}
			}else{

				if (distance != 0) {
					if (time != 0 && distance > 5) {
						choiseSetText(
								SportDataChangeActivity.CHANGE_AVPEISU,
								DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances,1000)))));
						mAvPace.setText(DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,Arith.div(distances,1000)))));
						choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
								getAVSpeed(distances, time));


					}
				} else {
					choiseSetText(SportDataChangeActivity.CHANGE_AVPEISU,
							"--");
					choiseSetText(SportDataChangeActivity.CHANGE_AVSPEED,
							"0.0");

				}

				// speed
				if (speed!= markspeed) {
					if(mControlSpeed!=null) {
						// Tenths are shown with one decimal, so 85 becomes "8.5".
						mControlSpeed.setText(speed/ 10 + "." + speed
								% 10);
					}

					choiseSetText(SportDataChangeActivity.CHANGE_SPEED, speed
							/ 10 + "." + speed
							% 10);

					choiseSetText(SportDataChangeActivity.CHANGE_PEISU,
							getPeisuFromSpeed((float)speed / 10));

					markspeedSend = speed;
					markspeed = speed;

				}
			}
            if(mControlZuli!=null ) {
                    // The resistance label waits until more than 5 seconds after changeZuliTime
                    // before showing markZuLi.
                    if ( (time-changeZuliTime>5)) {
                        mControlZuli.setText(""
                                + markZuLi);
                    }

            }


            // 跑道动画
			if (isNeedPaodaoAnima && BaseBleService.type!=0) {
				if (speed >= 10) {

					if (isShowAnim) {
						isShowAnim = !isShowAnim;
						if (!mAnimationDrawable.isRunning()) {
							mAnimationDrawable.start();
						} else {
							mRunAnimation.removeCallbacks(runnable);
						}
					}
				} else {

					if (!isShowAnim) {
						isShowAnim = !isShowAnim;
						mRunAnimation.postDelayed(runnable, 2000);

					}
				}
			}

			// 热量
			if (calroies != tempC) {
				calroies = tempC;
				if (calroies != markcalroies) {
					// Calories are kept in tenths, so 1234 is shown as 123.4.
					choiseSetText(SportDataChangeActivity.CHANGE_KCAL, ""
							+ Arith.div(calroies,10.0,1));
					markcalroies = calroies;
				}
			}

			if (markincline != incline) {
				markinclineSend = incline;
				markincline = incline;
				if (maxIncline<incline) {
					maxIncline=incline;
				}
				choiseSetText(SportDataChangeActivity.CHANGE_INCLINE, ""
						+ incline);
				if(mControlIncline!=null) {
					mControlIncline.setText("" + incline);
				}

			}
		}

		if (BLEUtility.START_STOP == 0) {
			int time1 = time / 30 - 1;

			@SuppressWarnings("unused")
            byte[] dataSport = new byte[] { mTreadmillState.SYS_DATA, mTreadmillState.DATA_CACHECACHE, (byte) (time1 % 256),
					(byte) (time1 / 256) };

		}

		// step
		 if (steps != marksteps) {
			marksteps = steps;
			if (BaseBleService.type == 3) {
				choiseSetText(SportDataChangeActivity.CHANGE_STEPS, (steps) +"");
			} else {
				choiseSetText(SportDataChangeActivity.CHANGE_STEPS, "" + steps);
			}

			// For type 0, the animation follows step changes instead of speed.
			if (isNeedPaodaoAnima && BaseBleService.type == 0) {

				if (isShowAnim) {
					isShowAnim = !isShowAnim;
					if (!mAnimationDrawable.isRunning()) {
						mAnimationDrawable.start();
					} else {
						mRunAnimation.removeCallbacks(runnable);
					}
				}
			}
		}else{
			if (isNeedPaodaoAnima && BaseBleService.type == 0) {
				if (!isShowAnim) {
					isShowAnim = !isShowAnim;
					mRunAnimation.postDelayed(runnable, 2000);

				}
			}
		}

		// Cadence is steps per minute, e.g. 300 steps in 120 s gives 150. It is skipped while time
		// is 0.
		if (Arith.div(time,60.0) != 0) {
			String isFrequencyDate = ""+(int)Arith.div(steps,Arith.div(time,60.0), 0);
			choiseSetText(SportDataChangeActivity.CHANGE_AVSTEPF,isFrequencyDate );
		}

		// The screen broadcast is always metric, whatever mIsEnglish says. Speed and pace are left
		// out until time and distance allow them.
		Intent intent = new Intent();
		intent.setAction(ScreenObserver.SCREEN_DATA);
		intent.putExtra("screenDistance",""+ Arith.div(distances,1000,2));
		intent.putExtra("amapLocationScreen", 0.0f);
		intent.putExtra("screenTime", HHMMSS.secToTime(time));
		if(time>0) {
			intent.putExtra("screenSpeed", ""+Arith.div(distances*3.6,time,2));
		}
		if(distance != 0 && time != 0 && distance > 5){
			intent.putExtra("screenPace",
					DateTimeUtils.NewformatTime((int) (Arith.div(time * 1000,
							Arith.div(distances,1000)))));
		}
		sendBroadcast(intent);

		// 目标完成进度
		refreshTargetProgress();
	}


	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			mAnimationDrawable.stop();
		}
	};



	/**
	 * Formats seconds as spoken Chinese. The comparisons are strict, so exactly 3600 gives
	 * "60分钟0秒" and exactly 60 gives "60秒".
	 */
	private String choiseTime(int time){
		if(time>3600){
			int h =time/3600;
			int m = (time%3600)/60;
			int s = (time%3600)%60;
			return h+"小时"+m+"分钟"+s+"秒";
		}else if(time>60){
			int m =time/60;
			int s = time%60;
			return m+"分钟"+s+"秒";
		}else{
			return time+"秒";
		}
	}
}
