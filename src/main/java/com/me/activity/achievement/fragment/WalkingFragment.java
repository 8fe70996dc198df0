/*
 * Shows the current user's walking bests: the farthest-distance record and the record from
 * getStepItemEntity, both read from HistoryRecord_db with RUN_TYPE "10" and the user's uid.
 * onCreateView binds the views and fills both rows. It attaches this fragment as click listener
 * only to rows whose record was found. A tap opens RecordDataActivity at once when the record
 * carries sport data. Otherwise downLoadRecordData fetches the record by rid and, on the handler's
 * thread, either updates and opens an existing local copy or adds a new one.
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

/**
 *行走
 */
public class WalkingFragment extends Fragment implements View.OnClickListener {

	private Activity mActivity;
	/**
	 * Key passed to both queries; the shared farthest-distance query here returns entries of type
	 * "10", where TreadmillFragment passes "0".
	 */
	private String RUN_TYPE = "10";
	private TextView farthest_runnning_distance, farthest_runnning_is_done;//最远距离
	private TextView max_steps_distance, max_steps_is_done;//最多步数
	private LinearLayout farthest_runnning_linear, max_steps_linear;//点击跳转所在布局
	
	/**
	 * Null means no record was found; such a row gets no listener, and onClick skips it.
	 */
	private HistoryItemEntity runningitemEntity, maxStepsEntity;
	private HistoryRecord_db myHistory_db;
	private SetupUtil  mSetupUtil;
	private NetConnect mConnect;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity() ;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View Mview = inflater.inflate(R.layout.fragment_achievement_walking, null);
		mConnect   = new NetConnect(BaseApplication.getInstance()) ;
		mSetupUtil = new SetupUtil(BaseApplication.getInstance()) ;
		// Created before the set methods, which check it and, if it were missing, would only mark
		// their rows unclickable.
		myHistory_db = new HistoryRecord_db(mActivity);
		// This initview only binds views, so unlike the treadmill screen, login and network state
		// do not affect clickability here.
		initview(Mview);
		setRunningFarthesData();//设置最远距离详细信息
		setMaxStepsData();
		// setOnClickListener also makes the row clickable, which is the only way a row becomes
		// tappable here.
		if (runningitemEntity != null) {
			farthest_runnning_linear.setOnClickListener(this);
		} else {
			farthest_runnning_linear.setClickable(false);
		}
		
		if (maxStepsEntity != null) {
			max_steps_linear.setOnClickListener(this);
		} else {
			max_steps_linear.setClickable(false);
		}
		return Mview;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		// Non-empty sport data opens the detail page directly. An empty string downloads the full
		// record by rid with data "yes". A null from getSportData would throw.
		if ( v == farthest_runnning_linear ) {
			if(runningitemEntity!=null){
				if(!runningitemEntity.getSportData().equals("")){
					jumpToSportDetail(runningitemEntity);
				}
				else{
					downLoadRecordData(runningitemEntity.getRid(), "yes");
				}
			}
		} else if ( v == max_steps_linear ) {
			if(maxStepsEntity!=null){
				if(!maxStepsEntity.getSportData().equals("")){
					jumpToSportDetail(maxStepsEntity);
				}
				else{
					downLoadRecordData(maxStepsEntity.getRid(), "yes");
				}
			}
		}
	}
	
	/**
	 * Bound to the looper of the thread that constructs the fragment, so database writes and
	 * navigation after a download run there.
	 */
	Handler handler= new Handler();
	/**
	 * Posts the uid (repeated as "username"), the rid, the data flag and the appkey to
	 * FsHttpUrls.record_url.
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
						// Resets the fields the local store expects: score "0", distance passed
						// through Arith.integerValueof, is_upload 0, is_calculated "0", and a
						// datatype of "0" when it is missing.
						item.setUsername(Utility.PERSON.getNickname());
						item.setScore("0");
						item.setDistance(Arith.integerValueof(String.valueOf(item
								.getDistance())));
						item.setIs_upload(0);
						// The title is the first token of datetime minus its last three
						// characters; for example, "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM".
						String time = item.getDatetime().split(" ")[0];
						item.setmTitle(time.substring(0, time.length() - 3));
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
								 // An existing record gets its sport data updated and is opened while
								 // this fragment is attached; a new one is only stored, with no
								 // navigation.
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
					

					@Override
					public void onFailure(String response) {
					}
				});
	}
	
	//跳转运动详情页面
	private void jumpToSportDetail(HistoryItemEntity itemEntity) {
		// Same navigation as the download path: FORM_PAGE is set to 2 and the record is passed
		// under "data".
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
		if (myHistory_db != null && !myHistory_db.equals("")) {
				runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
				if (runningitemEntity != null && !runningitemEntity.equals("")) {
					Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
					if (mSetupUtil.isEnglishUnit()) {
						// getShowDistance divided by 1000 is passed to Arith.saveTwoPoint(2, ...);
						// for example, 1500 gives 1.5 before formatting. isEnglishUnit only picks
						// the mi or km label.
						farthest_runnning_distance.setText(Arith.saveTwoPoint(2, runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.mi));
					} else {
						farthest_runnning_distance.setText(Arith.saveTwoPoint(2, runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.km));
					}
					farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
					// Removes the last 8 characters, the time part of a value ending in HH:mm:ss.
					// Shorter strings throw StringIndexOutOfBoundsException.
					farthest_runnning_is_done.setText(runningitemEntity.getDatetime().substring(0, runningitemEntity.getDatetime().length()-8));
				} else {
					farthest_runnning_linear.setClickable(false);
				}
		} else {
			farthest_runnning_linear.setClickable(false);
		}
	}
	
	//设置步数
	private void setMaxStepsData () {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Step record for the same type and user. Its steps value is shown followed by the
			// record_steps_unit label.
			maxStepsEntity = myHistory_db.getStepItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (maxStepsEntity != null && !maxStepsEntity.equals("")) {
				max_steps_distance.setText(maxStepsEntity.getSteps()+getResources().getString(R.string.record_steps_unit));
				max_steps_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				// The completion text uses the same 8-character trim of datetime as the distance
				// row.
				max_steps_is_done.setText(maxStepsEntity.getDatetime().substring(0, maxStepsEntity.getDatetime().length()-8));
			} else {
				max_steps_linear.setClickable(false);
			}
		} else {
			max_steps_linear.setClickable(false);
		}
	}

	private void initview(View v) {
		farthest_runnning_distance = (TextView) v.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) v.findViewById(R.id.farthest_runnning_is_done);
		farthest_runnning_linear = (LinearLayout) v.findViewById(R.id.farthest_runnning_linear);
		max_steps_distance = (TextView) v.findViewById(R.id.max_steps_distance);
		max_steps_is_done = (TextView) v.findViewById(R.id.max_steps_is_done);
		max_steps_linear = (LinearLayout) v.findViewById(R.id.max_steps_linear);
	}

}
