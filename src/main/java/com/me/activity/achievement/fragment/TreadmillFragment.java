/*
 * Shows the current user's treadmill bests: the farthest, five, ten, half-marathon and
 * full-marathon entries, read from HistoryRecord_db with RUN_TYPE "0" and the user's uid.
 * onCreateView creates the helpers, binds the views in initview and then runs the five set*Data
 * methods. Each of these fills its row's text and keeps its record in a field. A row gets this
 * fragment as its click listener only when its field is non-null. A tap opens RecordDataActivity
 * at once if the record holds sport data. Otherwise downLoadRecordData fetches the record by rid,
 * then either updates and opens an existing local copy or adds a new one.
 */
package com.me.activity.achievement.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.HistoryRecord_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRidRecordDataCallBack;
import com.jalmebex.api.fshttp.request.FSRecordRequest;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.record.RecordDataActivity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.RuningUtil;

/**
 *跑步机
 */
public class TreadmillFragment extends Fragment implements View.OnClickListener {

	private Activity mActivity;
	/**
	 * Activity-type key passed to every HistoryRecord_db query in this fragment; WalkingFragment
	 * runs the shared farthest-distance query with "10" instead.
	 */
	private String RUN_TYPE = "0";
	private TextView farthest_runnning_distance, farthest_runnning_is_done;//最远距离
	private TextView five_is_done, ten_is_done, half_marathon_is_done, full_marathon_is_done;//距离完成日期
	private TextView five_runtime, ten_runtime, half_marathon_runtime, full_marathon_runtime;//最快时间
	private LinearLayout farthest_runnning_linear, half_marathon_linear, five_linear, full_marathon_linear, ten_linear;//点击跳转所在布局
	
	/**
	 * Records behind each row. Null means nothing was found, so that row gets no listener. onClick
	 * reads these fields to choose between opening a record and downloading it.
	 */
	private HistoryItemEntity runningitemEntity, fiveItemEntity, tenItemEntity, halfMarathonItemEntity, fullMarathonItemEntity;
	private HistoryRecord_db myHistory_db;
	
	private SetupUtil  mSetupUtil;
	private NetConnect mConnect;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the hosting activity for the database helpers, intents and user lookup. Nothing
		// clears it on detach, so the download callback checks isAdded on its own.
		mActivity = getActivity() ;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View Mview = inflater.inflate(R.layout.fragment_achievement_treadmill, null);
		mConnect   = new NetConnect(BaseApplication.getInstance()) ;
		mSetupUtil = new SetupUtil(BaseApplication.getInstance()) ;
		// Must exist before the set*Data calls below. Each of them checks it for null, and if it
		// were missing they would only mark their rows unclickable.
		myHistory_db = new HistoryRecord_db(mActivity);
		// Runs before the set*Data methods because they write into the views bound here, and it
		// needs mConnect, created just above, for its network check.
		initview(Mview);
		setRunningFarthesData();//设置最远距离详细信息
		setFiveFarthesData();
		setTenFarthesData();
		setHalfMarathonFarthesData();
		setFullMarathonFarthesData();
		
		// setOnClickListener also makes a view clickable. So for a row that has a record, this
		// replaces any setClickable(false) set earlier by initview's login or network check.
		if (runningitemEntity != null) {
			farthest_runnning_linear.setOnClickListener(this);
		} else {
			farthest_runnning_linear.setClickable(false);
		}
		
		if (fiveItemEntity != null) {
			five_linear.setOnClickListener(this);
		} else {
			five_linear.setClickable(false); 
		}
		
		if (tenItemEntity != null) {
			ten_linear.setOnClickListener(this);
		} else {
			ten_linear.setClickable(false);
		}
		
		if (halfMarathonItemEntity != null) {
			half_marathon_linear.setOnClickListener(this);
		} else {
			half_marathon_linear.setClickable(false);
		}
		
		if (fullMarathonItemEntity != null) {
			full_marathon_linear.setOnClickListener(this);
		} else {
			full_marathon_linear.setClickable(false);
		}
		return Mview;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		// Every row follows the same rule. Non-empty sport data means the record is complete
		// locally and opens at once. An empty string starts a download of the full record by rid,
		// with data set to "yes". A null from getSportData would throw a NullPointerException,
		// because equals is called on it.
		if ( v == farthest_runnning_linear ) {
			if(runningitemEntity!=null){
				if(!runningitemEntity.getSportData().equals(""))
					jumpToSportDetail(runningitemEntity);
				else{
					downLoadRecordData(runningitemEntity.getRid(), "yes");
				}
			}
		} else if ( v == five_linear ) {
			if(fiveItemEntity!=null){
				if(!fiveItemEntity.getSportData().equals(""))
					jumpToSportDetail(fiveItemEntity);
				else{
					downLoadRecordData(fiveItemEntity.getRid(), "yes");
				}
			}
		} else if ( v == ten_linear ) {
			if(tenItemEntity!=null){
				if(!tenItemEntity.getSportData().equals(""))
					jumpToSportDetail(tenItemEntity);
				else{
					downLoadRecordData(tenItemEntity.getRid(), "yes");
				}
			}
		} else if ( v == half_marathon_linear ) {
			if(halfMarathonItemEntity!=null){
				if(!halfMarathonItemEntity.getSportData().equals(""))
					jumpToSportDetail(halfMarathonItemEntity);
				else{
					downLoadRecordData(halfMarathonItemEntity.getRid(), "yes");
				}
			}
		} else if ( v == full_marathon_linear ) {
			if(fullMarathonItemEntity!=null){
				if(!fullMarathonItemEntity.getSportData().equals(""))
					jumpToSportDetail(fullMarathonItemEntity);
				else{
					downLoadRecordData(fullMarathonItemEntity.getRid(), "yes");
				}
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
	 * posted database work and startActivity therefore run there, not wherever the download
	 * callback is invoked.
	 */
	Handler handler= new Handler();
	/**
	 * Sends the uid (also under "username"), the rid, the data flag and the appkey to
	 * FsHttpUrls.record_url. The result arrives only through the callback below.
	 */
	private void downLoadRecordData(String rid,String loadSportData) {
		LogUtils.i("rid:"+rid+",loadSportData"+loadSportData);
		ContentValues paramsValues = new ContentValues();
		paramsValues.put("uid", ""+ GetPerson.getInstance().getPerson(mActivity).getUid());
		paramsValues.put("username", ""+ GetPerson.getInstance().getPerson(mActivity).getUid());
		paramsValues.put("rid", rid);
		paramsValues.put("data", loadSportData);
		paramsValues.put("appkey", NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(
				FsHttpUrls.record_url, paramsValues,
				new DownLoadRidRecordDataCallBack() {

					@Override
					public void onSuccessfully(final HistoryItemEntity item) {
						// Normalizes the downloaded record before it is stored. It sets the
						// nickname from Utility.PERSON, score "0", the distance passed through
						// Arith.integerValueof, is_upload 0 and, further down, is_calculated "0".
						item.setUsername(Utility.PERSON.getNickname());
						item.setScore("0");
						item.setDistance(Arith.integerValueof(String.valueOf(item
								.getDistance())));
						item.setIs_upload(0);
						// The title is the part of datetime before the first space, minus its last
						// three characters. For example, a "yyyy-MM-dd HH:mm:ss" value leaves
						// "yyyy-MM". A first token shorter than three characters throws here.
						String time = item.getDatetime().split(" ")[0];
						item.setmTitle(time.substring(0, time.length() - 3));
						// A null or empty datatype defaults to "0". A non-empty one is set back
						// unchanged.
						if (item.getDatatype() != null
								&& !item.getDatatype().equals("")) {
							item.setDatatype(item.getDatatype());
						} else {
							item.setDatatype("0");
						}
						item.setIs_calculated("0");
						handler.post(new Runnable(){
							public void run(){
								HistoryRecord_db historyRecord_db=new HistoryRecord_db(mActivity);
								 // Only a record already in the database is updated and opened (the
								 // latter while this fragment is attached); a new one is just added
								 // and no detail page opens on this tap.
								 if(historyRecord_db.find(item)){
									 historyRecord_db.updateSportData(item.getSportData(),String.valueOf(item.getUid()), item.getRid());
									 Utility.FORM_PAGE=2;
									 Intent myIntent = new Intent(mActivity,RecordDataActivity.class);
										myIntent.putExtra("data", item); 
										if (isAdded()) {
											startActivity(myIntent);
										}
									}else{
										historyRecord_db.add(item);
									}
							}
						});
						
						}
					

					// Empty, so a failed download stores nothing and the tap has no visible
					// effect.
					@Override
					public void onFailure(String response) {
					}
				});
	}
	
	//跳转运动详情页面
	private void jumpToSportDetail(HistoryItemEntity itemEntity) {
		// Sets the shared FORM_PAGE flag to 2, as the download path does. It then starts
		// RecordDataActivity with the record under the extra key "data", the same key used after a
		// download.
		Utility.FORM_PAGE = 2;
		Intent intent = new Intent(mActivity, RecordDataActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", itemEntity);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 设置最远距离
	 */
	private void setRunningFarthesData () {
		// The fetched entity is kept in runningitemEntity even when nothing is displayed.
		// onCreateView later decides the row's listener from that field.
		if (myHistory_db != null && !myHistory_db.equals("")) {
				runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
				if (runningitemEntity != null && !runningitemEntity.equals("")) {
					Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
					if (mSetupUtil.isEnglishUnit()) {
						// The shown value is getShowDistance divided by 1000 and passed to
						// Arith.saveTwoPoint with 2; for example, 5230 becomes 5.23 before
						// formatting. isEnglishUnit chooses only the label, mi or km.
						farthest_runnning_distance.setText(Arith.saveTwoPoint(2, runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.mi));
					} else {
						farthest_runnning_distance.setText(Arith.saveTwoPoint(2, runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.km));
					}
					farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
					// Drops the last 8 characters of datetime, which for a value ending in
					// HH:mm:ss removes just the time. A datetime shorter than 8 characters throws
					// StringIndexOutOfBoundsException.
					farthest_runnning_is_done.setText(runningitemEntity.getDatetime().substring(0, runningitemEntity.getDatetime().length()-8));
				} else {
					farthest_runnning_linear.setClickable(false);
				}
		} else {
			farthest_runnning_linear.setClickable(false);
		}
	}
	

	private void initview(View v) {
		farthest_runnning_distance = (TextView) v.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) v.findViewById(R.id.farthest_runnning_is_done);
		five_is_done = (TextView) v.findViewById(R.id.five_is_done);
		ten_is_done = (TextView) v.findViewById(R.id.ten_is_done);
		half_marathon_is_done = (TextView) v.findViewById(R.id.half_marathon_is_done);
		full_marathon_is_done = (TextView) v.findViewById(R.id.full_marathon_is_done);
		five_runtime = (TextView) v.findViewById(R.id.five_runtime);
		ten_runtime = (TextView) v.findViewById(R.id.ten_runtime);
		half_marathon_runtime = (TextView) v.findViewById(R.id.half_marathon_runtime);
		full_marathon_runtime = (TextView) v.findViewById(R.id.full_marathon_runtime);
		farthest_runnning_linear = (LinearLayout) v.findViewById(R.id.farthest_runnning_linear);
		half_marathon_linear = (LinearLayout) v.findViewById(R.id.half_marathon_linear);
		five_linear = (LinearLayout) v.findViewById(R.id.five_linear);
		full_marathon_linear = (LinearLayout) v.findViewById(R.id.full_marathon_linear);
		ten_linear = (LinearLayout) v.findViewById(R.id.ten_linear);
		// Without login, or without a connection that is both open and available, the four timed
		// rows start unclickable. The farthest row is never touched here, and the empty branch
		// leaves the layout's defaults.
		if (Utility.isLogin) {
			if ( mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			} else {
				five_linear.setClickable(false); 
				ten_linear.setClickable(false);
				half_marathon_linear.setClickable(false);
				full_marathon_linear.setClickable(false);
			}
		} else {
			five_linear.setClickable(false); 
			ten_linear.setClickable(false);
			half_marathon_linear.setClickable(false);
			full_marathon_linear.setClickable(false);
		}
	}
	private void setFiveFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			fiveItemEntity = myHistory_db.getFiveKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fiveItemEntity != null && !fiveItemEntity.equals("")) {
				// score1 is parsed with Integer.valueOf and formatted by RuningUtil.secToTime, so
				// it must be a decimal integer string; otherwise NumberFormatException is thrown.
				five_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fiveItemEntity.getScore1())));
				five_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				five_is_done.setText(fiveItemEntity.getDatetime().substring(0, fiveItemEntity.getDatetime().length() - 8));
			} else {
				five_linear.setClickable(false);
			}
		} else {
			five_linear.setClickable(false);
		}

	}
	
	private void setTenFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			tenItemEntity = myHistory_db.getTenKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (tenItemEntity != null && !tenItemEntity.equals("")) {
				// Same pattern as the five row, but it reads score2.
				ten_runtime.setText(RuningUtil.secToTime(Integer.valueOf(tenItemEntity.getScore2())));
				ten_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				ten_is_done.setText(tenItemEntity.getDatetime().substring(0, tenItemEntity.getDatetime().length() - 8));
			} else {
				ten_linear.setClickable(false);
			}
		} else {
			ten_linear.setClickable(false);
		}

	}
	
	private void setHalfMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			halfMarathonItemEntity = myHistory_db.getHalfMarathonKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (halfMarathonItemEntity != null && !halfMarathonItemEntity.equals("")) {
				// The half-marathon row reads score3, with the same parsing rule.
				half_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(halfMarathonItemEntity.getScore3())));
				half_marathon_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				half_marathon_is_done.setText(halfMarathonItemEntity.getDatetime().substring(0, halfMarathonItemEntity.getDatetime().length() - 8));
			} else {
				half_marathon_linear.setClickable(false);
			}
		} else {
			half_marathon_linear.setClickable(false);
		}

	}
	
	private void setFullMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			fullMarathonItemEntity = myHistory_db.getFullMarathonKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fullMarathonItemEntity != null && !fullMarathonItemEntity.equals("")) {
				// The full-marathon row reads score4, with the same parsing rule.
				full_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fullMarathonItemEntity.getScore4())));
				full_marathon_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				full_marathon_is_done.setText(fullMarathonItemEntity.getDatetime().substring(0, fullMarathonItemEntity.getDatetime().length() - 8));
			} else {
				full_marathon_linear.setClickable(false);
			}
		} else {
			full_marathon_linear.setClickable(false);
		}

	}

}
