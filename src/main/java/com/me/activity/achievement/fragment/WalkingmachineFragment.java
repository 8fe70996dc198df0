/*
 * Shows two achievement tiles for records of type "5": the farthest one and the one with the most
 * steps. Both are read from the local history database for the current person's uid when the view
 * is created. onCreateView binds the views, fills both tiles and only then wires click listeners,
 * so a tile with no record stays unclickable. A click opens the record's detail screen at once
 * when its sport data is non-empty. Otherwise it asks the server for the record by rid and, on
 * success, normalises the returned item and writes it to the database on the handler's thread.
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

public class WalkingmachineFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Set in onAttach from getActivity(); used as the Context for the database helpers, the person
	 * lookups and the intents.
	 */
	private Activity mActivity;
	
	/**
	 * Record type passed to both database queries, so both tiles read records of the same type.
	 */
	private String RUN_TYPE = "5";
	
	private HistoryRecord_db myHistory_db;
	private HistoryItemEntity runningitemEntity;
	private HistoryItemEntity maxStepsEntity;
	private TextView farthest_runnning_distance;
	private TextView farthest_runnning_is_done;
	private LinearLayout farthest_runnning_linear;
	private TextView max_steps_distance;
	private TextView max_steps_is_done;
	private LinearLayout max_steps_linear;
	private SetupUtil mSetupUtil;
	private NetConnect mConnect;
	
	/**
	 * Bound to the thread that constructs the fragment; the download callback posts its database
	 * work and activity start through it.
	 */
	Handler handler = new Handler();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = this.getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_achievement_walkingmachine, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		// Must exist before the two fill methods below, which test it before querying.
		myHistory_db = new HistoryRecord_db(mActivity);
		// Views must be bound before the tiles are filled, because the fill methods write to them
		// and may mark the rows unclickable.
		initview(view);
		setRunningFarthesData();
		setMaxStepsData();

		// Listeners are attached only after the queries, since both entities stay null until then.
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
		return view;
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onClick(View v) {
		if(v==farthest_runnning_linear){
			if (runningitemEntity != null) {
				// Non-empty sport data opens the detail screen directly; an empty string instead
				// downloads the record by rid, sending "yes" as the data field.
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);
				} else {
					downLoadRecordData(runningitemEntity.getRid(),
							"yes");
				}
				
			}
		}else if(v==max_steps_linear){
			if (maxStepsEntity != null) {
				if (!maxStepsEntity.getSportData().equals("")) {
					jumpToSportDetail(maxStepsEntity);
				} else {
					downLoadRecordData(maxStepsEntity.getRid(),
							"yes");
				}
			}
		}
	}
	/**
	 * Builds the request form (the uid sent twice, as uid and username, plus rid, the data flag
	 * and the app key) and posts it to the record URL. The failure callback is empty, so a failed
	 * download leaves the tile unchanged.
	 */
	private void downLoadRecordData(String rid, String data) {
		LogUtils.i("rid:" + rid + "," + "loadSportData" + data);
		ContentValues item = new ContentValues();
		item.put("uid",
				"" + GetPerson.getInstance().getPerson(mActivity).getUid());
		item.put("username",
				"" + GetPerson.getInstance().getPerson(mActivity).getUid());
		item.put("rid", rid);
		item.put("data", data);
		item.put("appkey",NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(
				FsHttpUrls.record_url, item,
				new DownLoadRidRecordDataCallBack() {

					@Override
					public void onFailure(String error) {
					}

					@Override
					public void onSuccessfully(final HistoryItemEntity item) {
						// Before storing, the item gets the current nickname, score "0", and
						// upload and calculated flags of 0.
						item.setUsername(Utility.PERSON.getNickname());
						item.setScore("0");
						int distance = item.getDistance();
						item.setDistance(Arith
								.integerValueof(String.valueOf(distance)));
						item.setIs_upload(0);
						// The title is the date part before the first space with its last three
						// characters removed, so a year-month-day value keeps only year-month.
						String str = item.getDatetime().split(" ")[0];
						String moth_year = str.substring(0, str.length() - 3);
						item.setmTitle(moth_year);
						
						// A null or empty data type defaults to "0"; any other value is kept.
						if (item.getDatatype() == null
								|| item.getDatatype().equals("")) {
							item.setDatatype("0");
						} else {
							item.setDatatype(item.getDatatype());
						}
						item.setIs_calculated("0");
						// Database access and the activity start run through the handler rather
						// than directly inside the network callback.
						handler.post(new Runnable() {
							@Override
							public void run() {
								HistoryRecord_db myHistory_db = new HistoryRecord_db(mActivity);
								// Only a record already in the database has its sport data updated
								// and the detail opened, the latter while this fragment is attached.
								// A new record is just added, and nothing opens.
								if (myHistory_db.find(item)) {
									myHistory_db.updateSportData(
											item.getSportData(),String.valueOf(item.getUid()),
											item.getRid());
									// Set to 2 before the detail screen starts, as
									// jumpToSportDetail also does.
									Utility.FORM_PAGE = 2;
									Intent mIntent = new Intent(mActivity,
											RecordDataActivity.class);
									// Puts the item straight into the intent under "data", while
									// jumpToSportDetail wraps it in a Bundle under the same key.
									mIntent.putExtra("data", item);
									// startActivity needs the fragment attached, and the reply can
									// arrive after it has left its activity, so the launch is
									// skipped then.
									if (isAdded()) {
										startActivity(mIntent);
									}
								} else {
									myHistory_db.add(item);
								}
							}
						});
					}
				});
	}
	/**
	 * Opens the detail screen with the entity serialized under "data".
	 */
	private void jumpToSportDetail(HistoryItemEntity entity) {
		Utility.FORM_PAGE = 2;
		Intent intent = new Intent(
				mActivity,RecordDataActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", entity);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * Queries the farthest record of RUN_TYPE for the current uid and fills the distance and date
	 * views. With no record, the row is made unclickable and keeps its layout text.
	 */
	private void setRunningFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (runningitemEntity != null && !runningitemEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());

				// Both branches divide the same stored distance by 1000 and format it with two
				// decimals requested, so 5230 shows as about 5.23; they differ only in the unit
				// string appended.
				if (mSetupUtil.isEnglishUnit()) {
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,runningitemEntity.getShowDistance() / 1000f)
											+ getResources().getString(R.string.mi));
				} else {
					farthest_runnning_distance
							.setText(Arith
									.saveTwoPoint(
											2,
											runningitemEntity.getShowDistance() / 1000f)
									+ getResources()
											.getString(R.string.km));
				}
				farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				// The date view drops the last 8 characters of the datetime; a string shorter than
				// 8 throws StringIndexOutOfBoundsException.
				farthest_runnning_is_done.setText(runningitemEntity.getDatetime().substring(0, runningitemEntity.getDatetime().length()-8));
			} else {
				farthest_runnning_linear.setClickable(false);
			}
		} else {
			farthest_runnning_linear.setClickable(false);
		}
	}
	/**
	 * Same flow as setRunningFarthesData but for the record with the most steps, shown as the step
	 * count followed by the step unit string.
	 */
	private void setMaxStepsData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			maxStepsEntity = myHistory_db.getStepItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (maxStepsEntity != null && !maxStepsEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity", maxStepsEntity.toString());
				max_steps_distance.setText(maxStepsEntity.getSteps()+getResources().getString(R.string.record_steps_unit));
				max_steps_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				max_steps_is_done.setText(maxStepsEntity.getDatetime().substring(0, maxStepsEntity.getDatetime().length()-8));
			} else {
				max_steps_linear.setClickable(false);
			}
		} else {
			max_steps_linear.setClickable(false);
		}
	}
	/**
	 * Must run before the fill methods and the listener wiring, which all use these fields.
	 */
	private void initview(View view) {
		farthest_runnning_distance = (TextView)view.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView)view.findViewById(R.id.farthest_runnning_is_done);
		farthest_runnning_linear = (LinearLayout)view.findViewById(R.id.farthest_runnning_linear);
		max_steps_distance = (TextView)view.findViewById(R.id.max_steps_distance);
		max_steps_is_done = (TextView)view.findViewById(R.id.max_steps_is_done);
		max_steps_linear = (LinearLayout)view.findViewById(R.id.max_steps_linear);
	}
}
