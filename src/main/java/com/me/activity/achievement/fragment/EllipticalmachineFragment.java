/*
 * Shows the user's personal bests for sport type "1", read from the local history database: the
 * farthest distance and the fastest times over 5 km, 10 km, half marathon and full marathon.
 * onCreateView builds the helpers, binds the views through initview, then runs the five setters;
 * each setter queries the database, fills its row and keeps the found record in a field. A row
 * gets a click listener only when its record field is non-null. A click opens RecordDataActivity
 * straight away when the record already has sport data; otherwise downLoadRecordData fetches the
 * record by rid and finishes its database and screen work through handler.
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
import android.widget.Toast;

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

import java.util.ArrayList;

public class EllipticalmachineFragment extends Fragment implements View.OnClickListener{
	/**
	 * Set in onAttach and used as the context for the database helper, the person lookup, intents
	 * and toasts, so onAttach must run before onCreateView.
	 */
	private Activity mActivity;
	private TextView farthest_runnning_distance,farthest_runnning_is_done;
	private TextView five_is_done,ten_is_done,half_marathon_is_done,full_marathon_is_done;
	private TextView five_runtime,ten_runtime,half_marathon_runtime,full_marathon_runtime;

	private LinearLayout farthest_runnning_linear,five_linear,ten_linear,half_marathon_linear,full_marathon_linear;
	
	private HistoryRecord_db myHistory_db;

	/**
	 * The record behind each row, filled in by the setters; null means no record, which leaves the
	 * row without a click listener and makes onClick skip it.
	 */
	private HistoryItemEntity runningitemEntity;
	private HistoryItemEntity fiveItemEntity,tenItemEntity,halfMarathonItemEntity,fullMarathonItemEntity;
	
	/**
	 * Passed as the type filter to every database query in this fragment.
	 */
	private String RUN_TYPE="1";
	private NetConnect mConnect;
	private SetupUtil mSetupUtil;  //获取设置
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		View view = inflater.inflate(R.layout.fragment_achievement_ellipticalmachine, null);
		mConnect=new NetConnect(BaseApplication.getInstance());
		mSetupUtil=new SetupUtil(BaseApplication.getInstance());
		myHistory_db=new HistoryRecord_db(mActivity);
		// initview has to run before the setters, because they write into the views it looks up.
		initview(view);
		
		// The setters must run before the checks below, since those checks read the record fields
		// the setters assign.
		setRunningFarthesData();
		setFiveFarthesData();
		setTenFarthesData();
		setHalfMarathonFarthesData();
		setFullMarathonFarthesData();
		
		// setOnClickListener makes a view clickable again, so a row with a record is clickable
		// even if initview disabled it for being logged out or offline.
		if (runningitemEntity!=null) {
			farthest_runnning_linear.setOnClickListener(this);
		}else{
			farthest_runnning_linear.setClickable(false);
		}
		
		if (fiveItemEntity!=null) {
			five_linear.setOnClickListener(this);
		}else{
			five_linear.setClickable(false);
		}
		
		if (tenItemEntity!=null) {
			ten_linear.setOnClickListener(this);
		}else{
			ten_linear.setClickable(false);
		}
		
		if (halfMarathonItemEntity!=null) {
			half_marathon_linear.setOnClickListener(this);
		}else{
			half_marathon_linear.setClickable(false);
		}
		
		if (fullMarathonItemEntity!=null) {
			full_marathon_linear.setOnClickListener(this);
		}else{
			full_marathon_linear.setClickable(false);
		}
		return view;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Rows are matched by identity. Each branch opens a record locally when its sport data
		// string is non-empty, and otherwise downloads it by rid with the "yes" flag.
		if (v==farthest_runnning_linear) {
			if (runningitemEntity!=null) {
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);
				}else{
					downLoadRecordData(runningitemEntity.getRid(),"yes");
				}
			}
		}else if (v==five_linear) {
			if (fiveItemEntity!=null) {
				if (!fiveItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fiveItemEntity);
				}else{
					downLoadRecordData(fiveItemEntity.getRid(),"yes");
				}
			}
		}else if (v==ten_linear) {
			if (tenItemEntity!=null) {
				if (!tenItemEntity.getSportData().equals("")) {
					jumpToSportDetail(tenItemEntity);
				}else{
					downLoadRecordData(tenItemEntity.getRid(),"yes");
				}
			}
		}else if (v==half_marathon_linear) {
			if (halfMarathonItemEntity!=null) {
				if (!halfMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(halfMarathonItemEntity);
				}else{
					downLoadRecordData(halfMarathonItemEntity.getRid(),"yes");
				}
			}
		}else if (v==full_marathon_linear) {
			if (fullMarathonItemEntity!=null) {
				if (!fullMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fullMarathonItemEntity);
				}else{
					downLoadRecordData(fullMarathonItemEntity.getRid(),"yes");
				}
			}
		}
		
	}
	
	/**
	 * 下载运动记录数据
	 * @param rid
	 */
	private void downLoadRecordData(String rid,String loadSportData){
		// Posts uid, username, rid, the data flag and the appkey to the record URL; the callback
		// hands both outcomes to handler.
		LogUtils.i("rid:"+rid+",loadSportData"+loadSportData);
		ContentValues values=new ContentValues();
		// Both "uid" and "username" carry the current person's uid, converted to a string.
		values.put("uid",""+GetPerson.getInstance().getPerson(mActivity).getUid());
		values.put("username",""+GetPerson.getInstance().getPerson(mActivity).getUid());
		values.put("rid", rid);
		values.put("data", loadSportData);
		values.put("appkey", NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(FsHttpUrls.record_url, values, new DownLoadRidRecordDataCallBack() {
			@Override
			public void onSuccessfully(final HistoryItemEntity item) {
				// The downloaded item is normalised before storage: score "0", distance passed
				// through Arith.integerValueof, is_upload 0 and is_calculated "0".
				item.setUsername(Utility.PERSON.getNickname());
				item.setScore("0");
				item.setDistance(Arith.integerValueof(String.valueOf(item.getDistance())));
				item.setIs_upload(0);
				// The title is the date part minus its last three characters. For a datetime whose
				// part before the first space has the form yyyy-MM-dd, the title is yyyy-MM. A
				// datetime with no space uses the whole string as day[0].
				String[] day=item.getDatetime().split(" ");
				String mTitle=day[0].substring(0,day[0].length()-3);
				item.setmTitle(mTitle);
				// A null or empty datatype becomes "0"; any other value is written back unchanged.
				if (item.getDatatype()!=null&&!item.getDatatype().equals("")) {
					item.setDatatype(item.getDatatype());
				}else{
					item.setDatatype("0");
				}
				item.setIs_calculated("0");
				// The database update and startActivity run on handler's thread, not inside the
				// callback itself.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						HistoryRecord_db record_db=new HistoryRecord_db(mActivity);
						// Only a record already in the database is updated and opened, the
						// latter while this fragment is attached. A new record is just inserted
						// and no screen is opened.
						if (record_db.find(item)) {
							record_db.updateSportData(item.getSportData(),String.valueOf(item.getUid()),item.getRid());
							// The same page flag that jumpToSportDetail sets before
							// RecordDataActivity is opened.
							Utility.FORM_PAGE=2;
							Intent intent = new Intent(mActivity,RecordDataActivity.class);
							intent.putExtra("data", item);
			    			// The response can arrive after the fragment has been detached, and
			    			// startActivity on a fragment that is not added throws
			    			// IllegalStateException.
			    			if (isAdded()) {
			    				startActivity(intent);
			    			}
						}else{
							record_db.add(item);
						}
					}
				});
			}
			
			// Failures show the error text in a toast; the row stays as it was.
			@Override
			public void onFailure(final String error) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity, ""+error, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	
	/**
	 * Used when the record already holds its sport data. It is passed as a Serializable under the
	 * key "data", the same key the download path uses.
	 */
	private void jumpToSportDetail(HistoryItemEntity mEntity){
		Utility.FORM_PAGE=2;
		Intent intent = new Intent(mActivity,RecordDataActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("data",mEntity);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Looks up every row view. When the user is logged out, or the network check fails, the four
	 * timed rows are made unclickable; the farthest row is left as it is.
	 */
	private void initview(View mView){
		farthest_runnning_distance=(TextView)mView.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done=(TextView)mView.findViewById(R.id.farthest_runnning_is_done);
		
		five_is_done=(TextView)mView.findViewById(R.id.five_is_done);
		ten_is_done=(TextView)mView.findViewById(R.id.ten_is_done);
		half_marathon_is_done=(TextView)mView.findViewById(R.id.half_marathon_is_done);
		full_marathon_is_done=(TextView)mView.findViewById(R.id.full_marathon_is_done);
		
		five_runtime=(TextView)mView.findViewById(R.id.five_runtime);
		ten_runtime=(TextView)mView.findViewById(R.id.ten_runtime);
		half_marathon_runtime=(TextView)mView.findViewById(R.id.half_marathon_runtime);
		full_marathon_runtime=(TextView)mView.findViewById(R.id.full_marathon_runtime);
		
		farthest_runnning_linear=(LinearLayout)mView.findViewById(R.id.farthest_runnning_linear);
		half_marathon_linear=(LinearLayout)mView.findViewById(R.id.half_marathon_linear);
		five_linear=(LinearLayout)mView.findViewById(R.id.five_linear);
		full_marathon_linear=(LinearLayout)mView.findViewById(R.id.full_marathon_linear);
		ten_linear=(LinearLayout)mView.findViewById(R.id.ten_linear);
		
		if (Utility.isLogin) { //已登录
			// Both isNetOpen and isNetAvailable must be true; the empty branch leaves the rows as
			// they were inflated.
			if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) { //数据连通才可以
				
			}else{
				five_linear.setClickable(false);
				ten_linear.setClickable(false);
				half_marathon_linear.setClickable(false);
				full_marathon_linear.setClickable(false);
			}
		}else{
			five_linear.setClickable(false);
			ten_linear.setClickable(false);
			half_marathon_linear.setClickable(false);
			full_marathon_linear.setClickable(false);
		}
	}
	
	/**
	 * Created while the fragment is constructed, so it posts to the looper of the thread that
	 * built the fragment; downLoadRecordData posts both its success and its failure here.
	 */
	Handler handler = new Handler();
	
	/**
	 * 返回列表中第一个最小值的位置
	 */
	public int getPosition(ArrayList<Integer> data){
		// The comparison is a strict <, so ties keep the earlier index. For [5, 3, 3, 7] the
		// position becomes 1 at i=1 and stays 1. An empty list returns 0.
		int position = 0;    
		for (int i = 1; i < data.size(); i++) {
			if(data.get(i) < data.get(position)){
				position = i;
			}
		}
		return position;
	}
	
/***********************************************************************************************************************************************************************************/
	/**
	 * 跑步距离
	 */
	private void setRunningFarthesData(){
		// Queries the farthest record for the current uid. With a result, it shows
		// getShowDistance()/1000 with a mi or km suffix, chosen by the unit setting, plus the
		// date; with no result, the row is disabled.
		if (myHistory_db!=null&&!myHistory_db.equals("")) {
			
			runningitemEntity=myHistory_db.getFarthesItemEntity(RUN_TYPE,GetPerson.getInstance().getPerson(mActivity).getUid());
			if (runningitemEntity!=null&&!runningitemEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity",runningitemEntity.toString());
				if(mSetupUtil.isEnglishUnit()){//英制
					// A show distance of 12345 becomes 12.345 before Arith.saveTwoPoint(2, …) cuts
					// it to two decimals; only the suffix depends on isEnglishUnit.
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.mi));
				}else{
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,runningitemEntity.getShowDistance()/1000.0F)+getResources().getString(R.string.km));
				}
				farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				// Drops the last eight characters. For a yyyy-MM-dd HH:mm:ss string this removes
				// HH:mm:ss and leaves the date with its trailing space. A datetime shorter than
				// eight characters throws StringIndexOutOfBoundsException.
				String datetime=runningitemEntity.getDatetime().substring(0, runningitemEntity.getDatetime().length()-8);
				farthest_runnning_is_done.setText(datetime);
			}else{
				farthest_runnning_linear.setClickable(false);
			}
		}else{
			farthest_runnning_linear.setClickable(false);
		}
	}
	
	
	
/***********************************************************************************************************************************************************************************/
	/**
	 * 5公里所用时间（秒）
	 */
	private void setFiveFarthesData(){
		if (myHistory_db!=null&&!myHistory_db.equals("")) {
			
			// Fastest 5 km record. Its time in seconds is read from score1, parsed with
			// Integer.valueOf, which throws NumberFormatException on non-numeric text, and
			// formatted by RuningUtil.secToTime.
			fiveItemEntity=myHistory_db.getFiveKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			
			if (fiveItemEntity!=null&&!fiveItemEntity.equals("")) {
				String fivetime=RuningUtil.secToTime(Integer.valueOf(fiveItemEntity.getScore1()));
				five_runtime.setText(fivetime);
				five_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				String datetime=fiveItemEntity.getDatetime().substring(0, fiveItemEntity.getDatetime().length()-8);
				// The date is cut the same way as for the farthest row.
				five_is_done.setText(datetime);
			}else{
				five_linear.setClickable(false);
			}
		}else{
			five_linear.setClickable(false);
		}
	}
	
	
/***********************************************************************************************************************************************************************************/
	/**
	 * 10公里所用时间（秒）
	 */
	private void setTenFarthesData(){
		if (myHistory_db!=null&&!myHistory_db.equals("")) {
			
			// Same flow as the 5 km row, but the seconds come from score2.
			tenItemEntity=myHistory_db.getTenKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (tenItemEntity!=null&&!tenItemEntity.equals("")) {
				String tentime=RuningUtil.secToTime(Integer.valueOf(tenItemEntity.getScore2()));
				ten_runtime.setText(tentime);
				ten_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				String datetime=tenItemEntity.getDatetime().substring(0, tenItemEntity.getDatetime().length()-8);
				ten_is_done.setText(datetime);
			}else{
				// No 10 km record for this uid, so the row cannot be clicked.
				ten_linear.setClickable(false);
			}
		}else{
			ten_linear.setClickable(false);
		}
	}

	
	
/***********************************************************************************************************************************************************************************/
	/**
	 * 半马所用时间（秒）
	 */
	private void setHalfMarathonFarthesData(){
		if (myHistory_db!=null&&!myHistory_db.equals("")) {
			
			// Same flow as the 5 km row, but the seconds come from score3.
			halfMarathonItemEntity=myHistory_db.getHalfMarathonKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (halfMarathonItemEntity!=null&&!halfMarathonItemEntity.equals("")) {
				String half_marathontime=RuningUtil.secToTime(Integer.valueOf(halfMarathonItemEntity.getScore3()));
				half_marathon_runtime.setText(half_marathontime);
				half_marathon_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				String datetime=halfMarathonItemEntity.getDatetime().substring(0, halfMarathonItemEntity.getDatetime().length()-8);
				half_marathon_is_done.setText(datetime);
				
			}else{
				// No half marathon record, so the row stays disabled and onClick ignores it.
				half_marathon_linear.setClickable(false);
			}
		}else{
			half_marathon_linear.setClickable(false);
		}
	}
	
	
	
/***********************************************************************************************************************************************************************************/
	/**
	 * 全马所用时间（秒）
	 */
	private void setFullMarathonFarthesData(){
		if (myHistory_db!=null&&!myHistory_db.equals("")) {
			
			// Same flow as the 5 km row, but the seconds come from score4.
			fullMarathonItemEntity=myHistory_db.getFullMarathonKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fullMarathonItemEntity!=null&&!fullMarathonItemEntity.equals("")) {
				String full_marathontime=RuningUtil.secToTime(Integer.valueOf(fullMarathonItemEntity.getScore4()));
				full_marathon_runtime.setText(full_marathontime);
				full_marathon_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				String datetime=fullMarathonItemEntity.getDatetime().substring(0, fullMarathonItemEntity.getDatetime().length()-8);
				full_marathon_is_done.setText(datetime);
				
			}else{
				// No full marathon record, so the row stays disabled.
				full_marathon_linear.setClickable(false);
			}
		}else{
			full_marathon_linear.setClickable(false);
		}
	}
	
}
