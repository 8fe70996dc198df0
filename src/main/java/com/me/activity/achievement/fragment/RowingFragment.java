/*
 * Shows the user's achievement records for record type "3" in the fragment_achievement_rowing
 * layout: the farthest distance and the best times for the five, ten, half-marathon and
 * full-marathon rows. onCreateView builds the helpers, binds the views in initview, then runs one
 * loader per row, and each loader stores its database record in a field. A row gets a click
 * listener only when that field is non-null. A tap opens RecordDataActivity when the record
 * already holds sport data; otherwise downLoadRecordData fetches the record from the server, and a
 * Handler posts the database write and the navigation back to the fragment's thread.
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
 * 成就划船界面
 */
public class RowingFragment extends Fragment implements View.OnClickListener {
	private TextView farthest_runnning_distance;
	private TextView farthest_runnning_is_done, five_is_done, ten_is_done,
			half_marathon_is_done, full_marathon_is_done, five_runtime,
			ten_runtime, half_marathon_runtime, full_marathon_runtime;
	private LinearLayout farthest_runnning_linear, half_marathon_linear,
			five_linear, full_marathon_linear, ten_linear;
	private Activity mActivity;
	private NetConnect mConnect;
	/**
	 * Record type passed to all five database queries, so each row only considers the user's
	 * history of this type.
	 */
	private String RUN_TYPE = "3";
	private HistoryRecord_db myHistory_db;
	/**
	 * Record found for each row, or null when the database returned none; onCreateView and onClick
	 * both test these to decide whether a row reacts to taps.
	 */
	private HistoryItemEntity runningitemEntity, halfMarathonItemEntity,
			fiveItemEntity, tenItemEntity, fullMarathonItemEntity;
	/**
	 * Decides whether the farthest distance is suffixed with the miles or the kilometres string.
	 */
	private SetupUtil mSetupUtil;

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
		// Kept so the later database, person and intent calls have an Activity; onCreateView runs
		// after onAttach, so the field is set by then.
		mActivity = getActivity();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_achievement_rowing, null);
		// Created before initview, which reads the network state from mConnect to disable the four
		// best-time rows.
		mConnect = new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		myHistory_db = new HistoryRecord_db(mActivity);
		initview(view);
		// Each loader fills its entity field, so these calls must come before the listener wiring
		// below, which reads those fields.
		setRunningFarthesData();
		setFiveFarthesData();
		setTenFarthesData();
		setHalfMarathonFarthesData();
		setFullMarathonFarthesData();
		// View.setOnClickListener also marks the view clickable, so a row with a record responds
		// to taps whatever setClickable(false) was applied to it earlier in initview or the
		// loaders.
		if (null != runningitemEntity) {
			farthest_runnning_linear.setOnClickListener(this);
		} else {
			farthest_runnning_linear.setClickable(false);
		}
		if (null != fiveItemEntity) {
			five_linear.setOnClickListener(this);
		} else {
			five_linear.setClickable(false);
		}
		if (null != tenItemEntity) {
			ten_linear.setOnClickListener(this);
		} else {
			ten_linear.setClickable(false);
		}
		if (null != halfMarathonItemEntity) {
			half_marathon_linear.setOnClickListener(this);
		} else {
			half_marathon_linear.setClickable(false);
		}
		if (null != fullMarathonItemEntity) {
			full_marathon_linear.setOnClickListener(this);
		} else {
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
		// Every branch follows the same rule: a record whose sport data is non-empty opens
		// directly; an empty string means the detail must first be downloaded by record id.
		if (v == farthest_runnning_linear) {
			if (null != runningitemEntity) {
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);
				} else {
					downLoadRecordData(runningitemEntity.getRid(), "yes");
				}
			}
		} else if (v == five_linear) {
			if (null != fiveItemEntity) {
				if (!fiveItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fiveItemEntity);
				} else {
					downLoadRecordData(fiveItemEntity.getRid(), "yes");
				}

			}
		} else if (v == ten_linear) {
			if (null != tenItemEntity) {
				if (!tenItemEntity.getSportData().equals("")) {
					jumpToSportDetail(tenItemEntity);
				} else {
					downLoadRecordData(tenItemEntity.getRid(), "yes");
				}

			}
		} else if (v == half_marathon_linear) {
			if (null != halfMarathonItemEntity) {
				if (!halfMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(halfMarathonItemEntity);
				} else {
					downLoadRecordData(halfMarathonItemEntity.getRid(), "yes");
				}

			}
		} else if (v == full_marathon_linear) {
			if (null != fullMarathonItemEntity) {
				if (!fullMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fullMarathonItemEntity);
				} else {
					downLoadRecordData(fullMarathonItemEntity.getRid(), "yes");
				}
			}
		}
	}
	
	/**
	 * Posts the user id, record id and the loadSportData flag to the record URL. On success it
	 * normalises the returned item and writes it to the local history database; the only caller
	 * passes "yes".
	 */
	private void downLoadRecordData(String rid,String loadSportData) {
		LogUtils.i("rid:"+rid+",loadSportData"+loadSportData);
		ContentValues values = new ContentValues();
		// The same uid value is sent under both the uid and the username keys.
		values.put("uid", GetPerson.getInstance().getPerson(mActivity)
				.getUid() + "");
		values.put("username", GetPerson.getInstance().getPerson(mActivity)
				.getUid() + "");
		values.put("rid", rid);
		values.put("data", loadSportData);
		values.put("appkey", NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(
				FsHttpUrls.record_url, values,
				new DownLoadRidRecordDataCallBack() {

					@Override
					public void onSuccessfully(HistoryItemEntity item) {
						// The server item is reshaped for local storage: nickname from the
						// logged-in person, score "0", distance rounded through
						// Arith.integerValueof, upload flag 0 and calculated flag "0".
						item.setUsername(Utility.PERSON.getNickname());
						item.setScore("0");
						item.setDistance(Arith.integerValueof(String
								.valueOf(item.getDistance())));
						item.setIs_upload(0);
						// For a datetime shaped like yyyy-MM-dd HH:mm:ss, splitting on the space
						// gives yyyy-MM-dd, and dropping its last 3 characters leaves yyyy-MM as
						// the title.
						String date[] = item.getDatetime().split(" ");
						item.setmTitle(date[0].substring(0,
								date[0].length() - 3));
						// A null or empty datatype is stored as "0"; any other value is kept as it
						// is.
						if (null != item.getDatatype()
								&& !item.getDatatype().equals("")) {
							item.setDatatype(item.getDatatype());
						} else {
							item.setDatatype("0");
						}
						item.setIs_calculated("0");
						// The callback's thread is not assumed; posting moves the database write
						// and startActivity onto the handler's thread.
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								HistoryRecord_db record_db = new HistoryRecord_db(mActivity);
								boolean find = record_db.find(item);
								// Only an existing row is updated and opened, the latter while this
								// fragment is attached. A new record is just
								// inserted without navigating. The field the user tapped still
								// holds empty sport data, so a later tap downloads again and then
								// finds the row.
								if(find){
									record_db.updateSportData(
											item.getSportData(),
											item.getUid() + "", item.getRid());
									Utility.FORM_PAGE = 2;
									Intent intent = new Intent(mActivity,
											RecordDataActivity.class);
									intent.putExtra("data", item);
									if (isAdded()) {
										startActivity(intent);
									}
								}else{
									record_db.add(item);
								}
							}
						});
					
					}

					// Failures are ignored: no message is shown, and the row keeps its empty sport
					// data, so the next tap tries the download again.
					@Override
					public void onFailure(String message) {
					}
				});
	}

	/**
	 * Created when the fragment is constructed, so posted runnables run on the thread that created
	 * this fragment.
	 */
	Handler handler = new Handler();
	/**
	 * Sets Utility.FORM_PAGE to 2, as the download path does, and passes the record under the
	 * "data" key as a Serializable extra.
	 */
	private void jumpToSportDetail(HistoryItemEntity item) {
		Utility.FORM_PAGE = 2;
		Intent intent = new Intent(mActivity,
				RecordDataActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", item);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Loads the farthest record and shows its distance and the date part of its datetime; with no
	 * record, the row is made non-clickable.
	 */
	private void setRunningFarthesData() {
		if (null != myHistory_db && !myHistory_db.equals("")) {
			runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (null != runningitemEntity && !runningitemEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
				// The same value, getShowDistance() / 1000f, is shown in both branches, and only
				// the unit string changes; for example 12345 becomes 12.345 before
				// Arith.saveTwoPoint formats it.
				if (mSetupUtil.isEnglishUnit()) {
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,
							runningitemEntity.getShowDistance() / 1000f)
							+ getResources().getString(R.string.mi));
				} else {
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,
							runningitemEntity.getShowDistance() / 1000f)
							+ getResources().getString(R.string.km));
				}
				farthest_runnning_distance.setTextColor(getResources()
						.getColor(R.color.achievement_runtime_color));
				// Removes the last 8 characters; for yyyy-MM-dd HH:mm:ss (19 characters) it keeps
				// the first 11, which is the date plus its trailing space.
				farthest_runnning_is_done.setText(runningitemEntity.getDatetime().substring(0,
										runningitemEntity.getDatetime()
												.length() - 8));
			} else {
				farthest_runnning_linear.setClickable(false);
			}

		} else {
			farthest_runnning_linear.setClickable(false);
		}

	}

	/**
	 * Binds every text and row view. It then disables the four best-time rows when the user is not
	 * logged in, or is logged in but the network is off or unavailable; the farthest row is not
	 * touched here.
	 */
	private void initview(View view) {
		farthest_runnning_distance = (TextView) view
				.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) view
				.findViewById(R.id.farthest_runnning_is_done);
		five_is_done = (TextView) view.findViewById(R.id.five_is_done);
		ten_is_done = (TextView) view.findViewById(R.id.ten_is_done);
		half_marathon_is_done = (TextView) view
				.findViewById(R.id.half_marathon_is_done);
		full_marathon_is_done = (TextView) view
				.findViewById(R.id.full_marathon_is_done);
		five_runtime = (TextView) view.findViewById(R.id.five_runtime);
		ten_runtime = (TextView) view.findViewById(R.id.ten_runtime);
		half_marathon_runtime = (TextView) view
				.findViewById(R.id.half_marathon_runtime);
		full_marathon_runtime = (TextView) view
				.findViewById(R.id.full_marathon_runtime);
		farthest_runnning_linear = (LinearLayout) view
				.findViewById(R.id.farthest_runnning_linear);
		half_marathon_linear = (LinearLayout) view
				.findViewById(R.id.half_marathon_linear);
		five_linear = (LinearLayout) view.findViewById(R.id.five_linear);
		full_marathon_linear = (LinearLayout) view
				.findViewById(R.id.full_marathon_linear);
		ten_linear = (LinearLayout) view.findViewById(R.id.ten_linear);
		// Both isNetOpen and isNetAvailable must be true for the rows to stay clickable.
		if (Utility.isLogin) {
			if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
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
	 * Shows the fastest five record, its time from score1 and its trimmed date; with no record,
	 * the row is made non-clickable.
	 */
	private void setFiveFarthesData() {
		if (null != myHistory_db && !myHistory_db.equals("")) {
			fiveItemEntity = myHistory_db.getFiveKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (null != fiveItemEntity && !fiveItemEntity.equals("")) {
				// score1 is parsed with Integer.valueOf before RuningUtil.secToTime formats it, so
				// a non-numeric score throws NumberFormatException.
				five_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(fiveItemEntity.getScore1().toString())));
				five_runtime.setTextColor(getResources().getColor(
						R.color.achievement_runtime_color));
				five_is_done.setText(fiveItemEntity
						.getDatetime()
						.substring(
								0,
								fiveItemEntity.getDatetime().toString()
										.length() - 8));
			} else {
				five_linear.setClickable(false);
			}

		} else {
			five_linear.setClickable(false);
		}

	}

	/**
	 * Same steps as the five row, but the time comes from score2 of the getTenKmFastest result.
	 */
	private void setTenFarthesData() {
		if (null != myHistory_db && !myHistory_db.equals("")) {
			tenItemEntity = myHistory_db.getTenKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (null != tenItemEntity && !tenItemEntity.equals("")) {
				ten_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(tenItemEntity.getScore2().toString())));
				ten_runtime.setTextColor(getResources().getColor(
						R.color.achievement_runtime_color));
				ten_is_done.setText(tenItemEntity
						.getDatetime()
						.substring(
								0,
								tenItemEntity.getDatetime().toString().length() - 8));
			} else {
				ten_linear.setClickable(false);
			}

		} else {
			ten_linear.setClickable(false);
		}

	}

	/**
	 * Same steps as the five row, but the time comes from score3 of the getHalfMarathonKmFastest
	 * result.
	 */
	private void setHalfMarathonFarthesData() {
		if (null != myHistory_db && !myHistory_db.equals("")) {
			halfMarathonItemEntity = myHistory_db.getHalfMarathonKmFastest(
					RUN_TYPE, GetPerson.getInstance().getPerson(mActivity)
							.getUid());
			if (null != halfMarathonItemEntity
					&& !halfMarathonItemEntity.equals("")) {
				half_marathon_runtime
						.setText(RuningUtil.secToTime(Integer
								.valueOf(halfMarathonItemEntity.getScore3()
										.toString())));
				half_marathon_runtime.setTextColor(getResources().getColor(
						R.color.achievement_runtime_color));
				half_marathon_is_done
						.setText(halfMarathonItemEntity
								.getDatetime()
								.substring(
										0,
										halfMarathonItemEntity.getDatetime()
												.toString().length() - 8));

			} else {
				half_marathon_linear.setClickable(false);
			}

		} else {
			half_marathon_linear.setClickable(false);
		}

	}

	/**
	 * Same steps as the five row, but the time comes from score4 of the getFullMarathonKmFastest
	 * result.
	 */
	private void setFullMarathonFarthesData() {
		if (null != myHistory_db && !myHistory_db.equals("")) {
			fullMarathonItemEntity = myHistory_db.getFullMarathonKmFastest(
					RUN_TYPE, GetPerson.getInstance().getPerson(mActivity)
							.getUid());
			if (null != fullMarathonItemEntity
					&& !fullMarathonItemEntity.equals("")) {
				full_marathon_runtime.setText(RuningUtil
						.secToTime(Integer.valueOf(fullMarathonItemEntity
								.getScore4().toString())));
				full_marathon_runtime.setTextColor(getResources().getColor(
						R.color.achievement_runtime_color));
				// The date is trimmed the same way as in the other rows, by dropping the last 8
				// characters of the datetime.
				full_marathon_is_done
						.setText(fullMarathonItemEntity
								.getDatetime()
								.substring(
										0,
										fullMarathonItemEntity.getDatetime()
												.toString().length() - 8));
			} else {
				full_marathon_linear.setClickable(false);
			}

		} else {
			full_marathon_linear.setClickable(false);
		}

	}
}
