/*
 * Shows the user's running achievements: the longest run and the best times for 5 km, 10 km, half
 * marathon and full marathon. All five are read from the local history database when the view is
 * created. Each set method stores its record in a field and fills one row, and onCreateView then
 * wires click handling only for rows whose record was found. A click opens RecordDataActivity at
 * once when the record already holds sport data. Otherwise the record is downloaded by rid, and
 * the result is saved or updated through the fragment's Handler.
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

/***
 * of a particular type of running you can run the longest distance and
 * the the shortest time
 * 
 */
public class RunningFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Built in onCreateView before initview, which asks it whether the network is open and
	 * available.
	 */
	private NetConnect mConnect;
	
	/**
	 * Only isEnglishUnit is read, to pick the mi or km label for the farthest distance.
	 */
	private SetupUtil mSetupUtil;
	
	/**
	 * Host activity, used as the Context for database helpers, person lookup, intents and toasts.
	 */
	private Activity mActivity;
	
	/**
	 * Created in onCreateView before the five set methods query it; the download callback opens
	 * its own instance instead.
	 */
	private HistoryRecord_db myHistory_db;
	
	/**
	 * Sport type passed to all five database queries in this fragment.
	 */
	private String RUN_TYPE ="11" ; //跑步
	
	/**跑步里程碑*/
	private HistoryItemEntity runningitemEntity;
	/**跑步 5公里*/
	private HistoryItemEntity fiveItemEntity;
	/**跑步 10公里*/
	private HistoryItemEntity tenItemEntity;
	/**跑步半程马拉松*/
	private HistoryItemEntity halfMarathonItemEntity;
	/**跑步全程马拉松*/
	private HistoryItemEntity fullMarathonItemEntity;
	
	/**马拉里程碑的千米数*/
	private TextView farthest_runnning_distance;
	/**马拉里程碑的完成时间*/
	private TextView farthest_runnning_is_done;
	/**马拉 5公里 完成日期*/
	private TextView five_is_done;
	/**马拉 10公里 完成日期*/
	private TextView ten_is_done;
	/**半程马拉 完成日期*/
	private TextView half_marathon_is_done;
	/**全程马拉 完成日期*/
	private TextView full_marathon_is_done;
	/**马拉 5公里  运行时间*/
	private TextView five_runtime;
	/**马拉 10公里  运行时间*/
	private TextView ten_runtime;
	/**半程马拉  运行时间*/
	private TextView half_marathon_runtime;
	/**全程马拉 运行时间*/
	private TextView full_marathon_runtime;
	
	/**马拉里程碑*/
	private LinearLayout farthest_runnning_linear;
	/**半程马拉松*/
	private LinearLayout half_marathon_linear;
	/**5公里*/
	private LinearLayout five_linear;
	/**全程马拉松*/
	private LinearLayout full_marathon_linear;
	/**10公里*/
	private LinearLayout ten_linear;
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// By the time super.onAttach returns the fragment has a host, so getActivity() yields the
		// same activity as the parameter.
		this.mActivity  =getActivity();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_achievement_running,
				null);
		// Must exist before initview, which queries its network state.
		mConnect = new NetConnect(BaseApplication.getInstance());
		
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		
		myHistory_db = new HistoryRecord_db(mActivity);
		
		// initview has to run first, because each set method writes into the views it finds and
		// leaves its entity field null when nothing matches.
		initview(mView);
		setRunningFarthesData();
		setFiveFarthesData();
		setTenFarthesData();
		setHalfMarathonFarthesData();
		setFullMarathonFarthesData();
		
		// setOnClickListener also marks a view clickable, so for rows with a record this overrides
		// any setClickable(false) applied earlier in initview or the set methods.
		if (runningitemEntity !=null) {
			farthest_runnning_linear.setOnClickListener(this);
		} else {
			farthest_runnning_linear.setClickable(false);
		}
		
		if (fiveItemEntity !=null) {
			five_linear.setOnClickListener(this);
		} else {
			five_linear.setClickable(false);
		}
		
		if (tenItemEntity !=null) {
			ten_linear.setOnClickListener(this);
		} else {
			ten_linear.setClickable(false);
		}
		
		if (halfMarathonItemEntity !=null) {
			half_marathon_linear.setOnClickListener(this);
		} else {
			half_marathon_linear.setClickable(false);
		}
		
		if (fullMarathonItemEntity !=null) {
			full_marathon_linear.setOnClickListener(this);
		} else {
			full_marathon_linear.setClickable(false);
		}	
		return mView;
	}
	
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Bound to the Looper of the thread that constructs the fragment; the download callbacks post
	 * through it so database work, toasts and startActivity run there.
	 */
	Handler handler = new Handler();
	@Override
	public void onClick(View v) {
		// Each row follows the same rule: a record with non-empty sport data opens directly, while
		// an empty string means the full record must first be fetched by rid with the data flag
		// "yes".
		if (v == farthest_runnning_linear) {
			if (runningitemEntity!=null) {
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);
				} else {
					downLoadRecordData(runningitemEntity.getRid(), "yes");
				}
			}
			
		} else if (v == five_linear) {
			if (fiveItemEntity!=null) {
				if (!fiveItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fiveItemEntity);
				} else {
					downLoadRecordData(fiveItemEntity.getRid(), "yes");
				}
			}
			
		} else if (v == ten_linear) {
			if (tenItemEntity!=null) {
				if (!tenItemEntity.getSportData().equals("")) {
					jumpToSportDetail(tenItemEntity);
				} else {
					downLoadRecordData(tenItemEntity.getRid(), "yes");
				}
			}
			
		} else if (v == half_marathon_linear) {
			
			if (halfMarathonItemEntity!=null) {
				if (!halfMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(halfMarathonItemEntity);
				} else {
					downLoadRecordData(halfMarathonItemEntity.getRid(), "yes");
				}
			}
			
		} else if (v == full_marathon_linear) {
			if (fullMarathonItemEntity!=null) {
				if (!fullMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fullMarathonItemEntity);
				} else {
					downLoadRecordData(fullMarathonItemEntity.getRid(), "yes");
				}
			}
			
		}
	}
	
	
	/**
	 * Sends one form request to FsHttpUrls.record_url and handles the reply asynchronously;
	 * nothing is returned to the caller.
	 */
	private void downLoadRecordData(String rid,String isLoadSportData){
		LogUtils.i("rid:"+rid+",loadSportData"+isLoadSportData);
		ContentValues mRecordValues = new ContentValues();
		// Both the uid and username fields carry the current person's uid.
		mRecordValues.put("uid", "" + GetPerson.getInstance().getPerson(mActivity).getUid());
		mRecordValues.put("username", "" + GetPerson.getInstance().getPerson(mActivity).getUid());
		mRecordValues.put("rid",rid);
		mRecordValues.put("data",isLoadSportData);
		mRecordValues.put("appkey",NewUtitity.appkey);
		
		 FSRecordRequest.getInstance().requestRecordDowanLoadForRid(FsHttpUrls.record_url, mRecordValues, new DownLoadRidRecordDataCallBack() {
			@Override
			public void onSuccessfully(HistoryItemEntity item) {
				 // Normalizes the downloaded record before local storage: the current nickname,
				 // score "0", an integer distance, is_upload 0 and is_calculated "0".
				 final HistoryItemEntity Item = item;
				 Item.setUsername(Utility.PERSON.getNickname());
				 Item.setScore("0");
				 Item.setDistance(Arith.integerValueof(String.valueOf(Item.getDistance())));
				 Item.setIs_upload(0);
				 // Takes the date part before the first space and drops its last three characters.
				 // For example, "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd" and then "yyyy-MM", which
				 // becomes the title. A date part shorter than three characters would make
				 // substring throw.
				 String ym = Item.getDatetime().split(" ")[0];

				 ym = ym.substring(0, ym.length() - 3);

				 Item.setmTitle(ym);
				 // A null or empty datatype is stored as "0".
				 if (Item.getDatatype() == null||Item.getDatatype().equals("") ) {
					   Item.setDatatype("0");
			     }else {
			    	 Item.setDatatype(Item.getDatatype());
			     }
				 Item.setIs_calculated("0");
				 
				 handler.post(new Runnable() {
					
					@Override
					public void run() {
						HistoryRecord_db db = new HistoryRecord_db(mActivity);
			    		 // If the record already exists, only its sport data is updated and the
			    		 // detail page opens, while this fragment is attached. If it is new, it
			    		 // is inserted and no page opens.
			    		 if (db.find(Item)) {
			    			 // Only the sport data column is rewritten, matched by uid and rid.
			    			 db.updateSportData(Item.getSportData(),String.valueOf(Item.getUid()),Item.getRid());
			    			 // Set before launching, as in jumpToSportDetail, so the detail page
			    			 // sees the same value on both paths.
			    			 Utility.FORM_PAGE=2;
					    	Intent intent = new Intent(mActivity,RecordDataActivity.class);
					    	intent.putExtra("data", Item);
					    	// The reply can arrive after the fragment has left its activity, and
					    	// Fragment.startActivity throws IllegalStateException when the
					    	// fragment is not added.
					    	if (isAdded()) {
					    		startActivity(intent);
					    	}
			    		 } else {
			    			 db.add(Item);
			    		 }
					}
				});
			}
			
			@Override
			public void onFailure(final String error) {
				// The error text from the request layer is shown as-is on the handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
	}
	
	
	/**
	 * The record goes under the "data" key here, just as in the download path, so
	 * RecordDataActivity reads the same extra either way.
	 */
	private void jumpToSportDetail(HistoryItemEntity item) {
		Utility.FORM_PAGE = 2;
    	Intent intent = new Intent(mActivity,RecordDataActivity.class);
    	Bundle mBundle = new Bundle();
    	mBundle.putSerializable("data", item);
    	intent.putExtras(mBundle);
    	startActivity(intent);
	}	
	/**
	 * 获取 最远 跑步
	 */
	private void setRunningFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Longest run of RUN_TYPE for the current person's uid, or null when none is stored.
			runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (runningitemEntity != null && !runningitemEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
				if (mSetupUtil.isEnglishUnit()) {//mi
					// getShowDistance is divided by 1000 before Arith.saveTwoPoint formats it; for
					// example 5234 becomes 5.234. Only the appended unit string depends on the
					// setting.
					farthest_runnning_distance.setText(Arith.saveTwoPoint( 2, (runningitemEntity.getShowDistance()/1000.0f))+getResources().getString(R.string.mi));
				} else {
					farthest_runnning_distance.setText(Arith.saveTwoPoint( 2, (runningitemEntity.getShowDistance()/1000.0f))+getResources().getString(R.string.km));
				}
				
				// Recolors the value once a record exists, distinguishing it from the layout's
				// default text.
				farthest_runnning_distance.setTextColor((getResources().getColor(
						R.color.achievement_runtime_color)));
				
				// Cuts the last eight characters, so a "yyyy-MM-dd HH:mm:ss" value leaves
				// "yyyy-MM-dd " with a trailing space. A datetime shorter than eight characters
				// would throw.
				farthest_runnning_is_done.setText(runningitemEntity
						.getDatetime().substring(0,runningitemEntity.getDatetime().length()-8));
				
				
			} else {
				// With no record the row stays inert; onCreateView repeats this and attaches no
				// listener.
				farthest_runnning_linear.setClickable(false);
			}
			
		} else {
			farthest_runnning_linear.setClickable(false);
		}
		
	}
	
	
	private void initview(View mView) {
		// Every view lookup must match an id in fragment_achievement_running, or the later setText
		// calls fail on null.
		farthest_runnning_distance = (TextView) mView.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) mView.findViewById(R.id.farthest_runnning_is_done);
		
		five_is_done = (TextView) mView.findViewById(R.id.five_is_done);
		ten_is_done =  (TextView) mView.findViewById(R.id.ten_is_done);
		half_marathon_is_done = (TextView) mView.findViewById(R.id.half_marathon_is_done);
		full_marathon_is_done = (TextView) mView.findViewById(R.id.full_marathon_is_done);
		
		five_runtime = (TextView) mView.findViewById(R.id.five_runtime);
		ten_runtime = (TextView) mView.findViewById(R.id.ten_runtime);
		half_marathon_runtime = (TextView) mView.findViewById(R.id.half_marathon_runtime);
		full_marathon_runtime = (TextView) mView.findViewById(R.id.full_marathon_runtime);		
		
		farthest_runnning_linear = (LinearLayout) mView.findViewById(R.id.farthest_runnning_linear);
		half_marathon_linear = (LinearLayout) mView.findViewById(R.id.half_marathon_linear);
		five_linear = (LinearLayout) mView.findViewById(R.id.five_linear);
		full_marathon_linear = (LinearLayout) mView.findViewById(R.id.full_marathon_linear);
		ten_linear = (LinearLayout) mView.findViewById(R.id.ten_linear);
		
		// When the user is logged out, or logged in but offline, the four timed rows are disabled;
		// the farthest-run row is left as it is.
		if (Utility.isLogin) {
			if (!(mConnect.isNetOpen() && mConnect.isNetAvailable())) {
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
	
	/**
	 * 跑步5公里
	 */
	private void setFiveFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Fastest 5 km record for the same sport type and uid, or null.
			fiveItemEntity = myHistory_db.getFiveKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid()) ;
			
			if (fiveItemEntity != null && !fiveItemEntity.equals("")) {
				
			     // The 5 km time sits in score1, is parsed with Integer.valueOf and is formatted
			     // by secToTime; a non-numeric score throws NumberFormatException.
			     five_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fiveItemEntity.getScore1())));
			     
			     five_runtime.setTextColor((getResources().getColor(
							R.color.achievement_runtime_color)));
			     // Same eight-character cut as the farthest row, leaving only the date.
			     five_is_done.setText(fiveItemEntity
							.getDatetime().substring(0, fiveItemEntity
									.getDatetime().length()-8));
			     
			     
			} else {
				five_linear.setClickable(false);
			}
		} else {
			five_linear.setClickable(false);
		}
	}
	
	/**
	 * 跑步10公里
	 */
	private void setTenFarthesData() {
		if (myHistory_db != null&&!myHistory_db.equals("")) {
			// Fastest 10 km record, or null.
			tenItemEntity = myHistory_db.getTenKmFastest(RUN_TYPE,GetPerson.getInstance().getPerson(mActivity).getUid());
			
			if (tenItemEntity != null&&!tenItemEntity.equals("")) {
			   // The 10 km time is read from score2, with the same integer parsing as the 5 km
			   // row.
			   ten_runtime.setText(RuningUtil.secToTime(Integer.valueOf(tenItemEntity.getScore2())));
			   
			   ten_runtime.setTextColor((getResources().getColor(
			   	R.color.achievement_runtime_color)));
			   
			   ten_is_done.setText(tenItemEntity
					.getDatetime().substring(0, tenItemEntity.getDatetime()
							.length() - 8));
			   
			} else {
				ten_linear.setClickable(false);
			}
			
		} else {
			ten_linear.setClickable(false);
		}
	}
	
	/**
	 * 跑步 半程马拉松
	 */
	private void setHalfMarathonFarthesData() {
		if (myHistory_db != null&&!myHistory_db.equals("")) {
			// Fastest half-marathon record, or null.
			halfMarathonItemEntity = myHistory_db.getHalfMarathonKmFastest(RUN_TYPE,GetPerson.getInstance().getPerson(mActivity).getUid());
			
			if (halfMarathonItemEntity != null&&!halfMarathonItemEntity.equals("")) {
			   // The half-marathon time is read from score3.
			   half_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(halfMarathonItemEntity.getScore3())));
			   
			   half_marathon_runtime.setTextColor((getResources().getColor(
				        R.color.achievement_runtime_color)));
			   
			   half_marathon_is_done.setText(halfMarathonItemEntity
					  .getDatetime().substring(0, halfMarathonItemEntity.getDatetime()
							.length() - 8));
			   
			} else {
				half_marathon_linear.setClickable(false);
			}
			
		} else {
			half_marathon_linear.setClickable(false);
		}
	  
	}
	
	/**
	 * 跑步 全程马拉松
	 */
	private void setFullMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Fastest full-marathon record, or null.
			fullMarathonItemEntity = myHistory_db.getFullMarathonKmFastest(RUN_TYPE,GetPerson.getInstance().getPerson(mActivity).getUid() );
			
			if (fullMarathonItemEntity != null&&!fullMarathonItemEntity
					.equals("")) {
			   // The full-marathon time is read from score4; the four timed rows each use their
			   // own score field.
			   full_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fullMarathonItemEntity.getScore4())));
			   
			   full_marathon_runtime.setTextColor((getResources().getColor(
					    R.color.achievement_runtime_color)));
			   
			   // Date shown with the time of day removed, matching the other rows.
			   full_marathon_is_done.setText(fullMarathonItemEntity
					   .getDatetime().substring(0, fullMarathonItemEntity.getDatetime()
							.length() - 8));
			} else {
				full_marathon_linear.setClickable(false);
			}
			
		} else {
			full_marathon_linear.setClickable(false);
		}
	}
	
}
