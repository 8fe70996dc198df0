/*
 * Shows the current user's best records for one sport type from the local history table: the
 * farthest distance plus the fastest 5 km, 10 km, half and full marathon records, as the inline
 * comments name them. onCreateView builds the helpers, binds the views, then runs the five set
 * methods; each loads one entity into a field and fills its row. Those fields then decide which
 * rows get a click listener. A tap opens RecordDataActivity with the cached entity when its sport
 * data is present. Otherwise downLoadRecordData fetches the record by rid and stores it on the
 * handler's thread.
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

public class RidingFragment extends Fragment implements View.OnClickListener {
	/**
	 * Each entity field holds one best record from the local table, or null when there is none;
	 * onCreateView and onClick test them for null to decide clickability and what a tap does.
	 */
	private HistoryItemEntity runningitemEntity;
	private HistoryItemEntity fiveItemEntity;
	private HistoryItemEntity tenItemEntity;
	private HistoryItemEntity halfMarathonItemEntity;
	private HistoryItemEntity fullMarathonItemEntity;
	/**
	 * The view fields follow layout ids: ten_* shows the 5 km record, twenty_five_* the 10 km,
	 * fifty_* the half marathon and one_hundred_* the full marathon, as the set methods wire them.
	 */
	private TextView farthest_runnning_distance;
	private TextView farthest_runnning_is_done;
	private TextView twenty_five_is_done;
	private TextView ten_is_done;
	private TextView fifty_is_done;
	private TextView one_hundred_is_done;
	private TextView twenty_five_runtime;
	private TextView ten_runtime;
	private TextView fifty_runtime;
	private TextView one_hundred_runtime;
	private LinearLayout farthest_runnning_linear;
	private LinearLayout fifty_linear;
	private LinearLayout twenty_five_linear;
	private LinearLayout one_hundred_linear;
	private LinearLayout ten_linear;
	private NetConnect mConnect;
	private SetupUtil mSetupUtil;
	private Activity mActivity;
	private HistoryRecord_db myHistory_db;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Used as the Context for the database helper, GetPerson and the Intents; onCreateView
		// runs after attach, so it is set by then.
		mActivity = (Activity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_achievement_riding, null);
		// mConnect must exist before initview, which checks the network, and myHistory_db must
		// exist before the set methods, which query it.
		mConnect = new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		myHistory_db = new HistoryRecord_db(mActivity);
		initview(v);
		setRunningFarthesData();// 设置跑步最远距离数据
		setFiveFarthesData();// 设置跑步5公里最快记录
		setTenFarthesData();// 设置跑步10公里最快记录
		setHalfMarathonFarthesData();// 设置跑步半程马拉松记录
		setFullMarathonFarthesData();// 设置跑步全程马拉松记录

		// 判断有无数据
		if (runningitemEntity != null) {
			farthest_runnning_linear.setOnClickListener(this);
		} else {
			farthest_runnning_linear.setClickable(false);
		}

		if (fiveItemEntity != null) {
			ten_linear.setOnClickListener(this);
		} else {
			ten_linear.setClickable(false);
		}

		if (tenItemEntity != null) {
			twenty_five_linear.setOnClickListener(this);
		} else {
			twenty_five_linear.setClickable(false);
		}

		if (halfMarathonItemEntity != null) {
			fifty_linear.setOnClickListener(this);
		} else {
			fifty_linear.setClickable(false);
		}

		if (fullMarathonItemEntity != null) {
			one_hundred_linear.setOnClickListener(this);
		} else {
			one_hundred_linear.setClickable(false);
		}
		return v;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sport type passed as the first argument to every history query in this fragment.
	 */
	private String RUN_TYPE = "12";

	@Override
	public void onClick(View v) {
		// A row whose sport data is present opens the detail screen at once; with empty sport data
		// it asks the server for the full record instead. getSportData must not return null here,
		// since equals is called on its result.
		if (v == farthest_runnning_linear) {
			if (runningitemEntity != null) {
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);

				} else {
					downLoadRecordData(runningitemEntity.getRid(), "yes");
					return;
				}
			}

		} else if (v == ten_linear) {
			if (fiveItemEntity != null) {
				if (!fiveItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fiveItemEntity);

				} else {
					downLoadRecordData(fiveItemEntity.getRid(), "yes");
					return;
				}
			}
		} else if (v == twenty_five_linear) {
			if (tenItemEntity != null) {
				if (!tenItemEntity.getSportData().equals("")) {
					jumpToSportDetail(tenItemEntity);
				} else {
					downLoadRecordData(tenItemEntity.getRid(), "yes");
					return;
				}

			}
		} else if (v == fifty_linear) {
			if (halfMarathonItemEntity != null) {
				if (!halfMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(halfMarathonItemEntity);
				} else {
					downLoadRecordData(halfMarathonItemEntity.getRid(), "yes");
					return;
				}
			}
		} else if (v == one_hundred_linear) {
			if (fullMarathonItemEntity != null) {
				if (!fullMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fullMarathonItemEntity);
				} else {
					downLoadRecordData(fullMarathonItemEntity.getRid(), "yes");
					return;
				}

			}
		}
	}

	/**
	 * Bound to the looper of the thread that creates the fragment; the download callback posts
	 * through it so database work and startActivity run on that thread.
	 */
	Handler handler = new Handler();

	/**
	 * Sends uid, username, rid, the data flag and appkey to the record URL; on success the
	 * callback normalises the returned item before it is stored or opened.
	 */
	private void downLoadRecordData(final String rid, final String loadSportData) {
		LogUtils.i("rid:" + rid + ",loadSportData" + loadSportData);
		ContentValues params = new ContentValues();
		params.put("uid", ""
				+ GetPerson.getInstance().getPerson(mActivity).getUid());
		params.put("username", ""
				+ GetPerson.getInstance().getPerson(mActivity).getUid());
		params.put("rid", rid);
		params.put("data", loadSportData);
		params.put("appkey", NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(
				FsHttpUrls.record_url, params, new DownLoadRidRecordDataCallBack() {

					@Override
					public void onSuccessfully(final HistoryItemEntity item) {
						// Before storing, score is zeroed, is_upload and is_calculated are set to
						// 0, and distance is passed through Arith.integerValueof.
						item.setUsername(Utility.PERSON.getNickname());// 用户昵称
						item.setScore("0");// 本次成绩置为0
						item.setDistance(Arith.integerValueof(String.valueOf(item
								.getDistance())));// 运动总距离
						item.setIs_upload(0);
						// The title is the part of the datetime before the first space, minus its
						// last three characters; a 10-character date part keeps its first 7.
						String value = item.getDatetime().split(" ")[0];
						item.setmTitle(value.substring(0, value.length() - 3));// 月份

						// A null or empty datatype becomes "0"; any other value is written back
						// unchanged.
						if (item.getDatatype() == null
								|| item.getDatatype().equals("")) {
							item.setDatatype("0");// 运动记录类型默认为0
						} else {
							item.setDatatype(item.getDatatype());
						}
						item.setIs_calculated("0");
						handler.post(new Runnable() {

							@Override
							public void run() {
								// The find check keeps a repeated download from adding a second
								// row for the same record.
								HistoryRecord_db myHistory_db = new HistoryRecord_db(
										mActivity);
								// 添加数据到本地表中之前 先检查之前是否已经添加过该数据
								boolean ishas = myHistory_db.find(item);
								// Only a record already in the table is updated and opened, the
								// latter while this fragment is still attached. A new one is only
								// inserted, and no screen opens.
								if (ishas) {
									myHistory_db.updateSportData(
											item.getSportData(),
											String.valueOf(item.getUid()),
											item.getRid());
									// 存在
									Utility.FORM_PAGE = 2;
									Intent mIntent = new Intent(mActivity,
											RecordDataActivity.class);
									mIntent.putExtra("data", item);
									// Fragment.startActivity throws when the fragment is not
									// attached, which can happen if it detached while the download
									// ran.
									if (isAdded()) {
										startActivity(mIntent);
									}
								} else {
									myHistory_db.add(item);
								}
							}
						});

					}

					@Override
					public void onFailure(String msg) {
					}

				});

	}

	private void jumpToSportDetail(HistoryItemEntity itemEntity) {
		// FORM_PAGE is set to 2 before the launch, as in the download path, and the entity travels
		// as a Serializable extra under the key "data".
		Utility.FORM_PAGE = 2;
		Intent mIntent = new Intent(mActivity, RecordDataActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("data", itemEntity);
		mIntent.putExtras(mBundle);
		startActivity(mIntent);
	}

	/**
	 * 设置跑步最远距离数据
	 */
	private void setRunningFarthesData() {
		// When the helper exists, loads the farthest record for RUN_TYPE and the current uid; with
		// no record, or no helper, the row is made unclickable.
		if (myHistory_db != null && !myHistory_db.equals("")) {
			runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (runningitemEntity != null && !runningitemEntity.equals("")) {
				Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
				if (mSetupUtil.isEnglishUnit()) {
					// showDistance is divided by 1000 before Arith.saveTwoPoint formats it, so
					// 12345 becomes 12.345 first; isEnglishUnit picks only the unit string that
					// follows.
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,
							runningitemEntity.getShowDistance() / 1000f)
							+ getResources().getString(R.string.mi));
				} else {
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2,
							runningitemEntity.getShowDistance() / 1000f)
							+ getResources().getString(R.string.km));
				}
				farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				// The done label is the datetime with its last eight characters cut, so a
				// 19-character value keeps its first 11; a value shorter than eight characters
				// makes substring throw.
				farthest_runnning_is_done.setText(runningitemEntity
						.getDatetime().substring(
								0,
								runningitemEntity.getDatetime().length() - 8));
			} else {
				farthest_runnning_linear.setClickable(false);
			}
		} else {
			farthest_runnning_linear.setClickable(false);
		}
	}

	/**
	 * Looks up every row view, then disables the four timed rows when no user is logged in or the
	 * network is off or unavailable; the farthest row is left to setRunningFarthesData.
	 */
	private void initview(View v) {
		farthest_runnning_distance = (TextView) v
				.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) v
				.findViewById(R.id.farthest_runnning_is_done);
		twenty_five_is_done = (TextView) v
				.findViewById(R.id.twenty_five_is_done);
		ten_is_done = (TextView) v.findViewById(R.id.ten_is_done);
		fifty_is_done = (TextView) v.findViewById(R.id.fifty_is_done);
		one_hundred_is_done = (TextView) v
				.findViewById(R.id.one_hundred_is_done);

		twenty_five_runtime = (TextView) v
				.findViewById(R.id.twenty_five_runtime);
		ten_runtime = (TextView) v.findViewById(R.id.ten_runtime);
		fifty_runtime = (TextView) v.findViewById(R.id.fifty_runtime);
		one_hundred_runtime = (TextView) v.findViewById(R.id.one_hundred_runtime);

		farthest_runnning_linear = (LinearLayout) v
				.findViewById(R.id.farthest_runnning_linear);
		fifty_linear = (LinearLayout) v.findViewById(R.id.fifty_linear);
		twenty_five_linear = (LinearLayout) v
				.findViewById(R.id.twenty_five_linear);
		one_hundred_linear = (LinearLayout) v
				.findViewById(R.id.one_hundred_linear);
		ten_linear = (LinearLayout) v.findViewById(R.id.ten_linear);

		if (Utility.isLogin) {
			if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
				twenty_five_linear.setClickable(false);
				ten_linear.setClickable(false);
				fifty_linear.setClickable(false);
				one_hundred_linear.setClickable(false);
			}
		} else {
			twenty_five_linear.setClickable(false);
			ten_linear.setClickable(false);
			fifty_linear.setClickable(false);
			one_hundred_linear.setClickable(false);
		}
	}

	/**
	 * 设置跑步5公里最快记录
	 */
	private void setFiveFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			fiveItemEntity = myHistory_db.getFiveKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fiveItemEntity != null && !fiveItemEntity.equals("")) {
				// score1 is parsed with Integer.valueOf, which throws on non-numeric text, and
				// RuningUtil.secToTime formats the result for display.
				ten_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(fiveItemEntity.getScore1())));

				ten_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				ten_is_done.setText(fiveItemEntity
						.getDatetime()
						.substring(0,
								fiveItemEntity.getDatetime().length() - 8));
			} else {
				ten_linear.setClickable(false);
			}
		} else {
			ten_linear.setClickable(false);
		}
	}

	/**
	 * 设置跑步10公里最快记录
	 */
	private void setTenFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Same pattern as the 5 km method, but reads getTenKmFastest and score2 into the
			// twenty_five_* views.
			tenItemEntity = myHistory_db.getTenKmFastest(RUN_TYPE,
					GetPerson.getInstance().getPerson(mActivity).getUid());
			if (tenItemEntity != null && !tenItemEntity.equals("")) {
				twenty_five_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(tenItemEntity.getScore2())));
				twenty_five_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				twenty_five_is_done.setText(tenItemEntity
						.getDatetime()
						.substring(0,
								tenItemEntity.getDatetime().length() - 8));
			} else {
				twenty_five_linear.setClickable(false);
			}
		} else {
			twenty_five_linear.setClickable(false);
		}
	}

	/**
	 * 设置跑步半程马拉松记录
	 */
	private void setHalfMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Same pattern, reading getHalfMarathonKmFastest and score3 into the fifty_* views.
			halfMarathonItemEntity = myHistory_db.getHalfMarathonKmFastest(
					RUN_TYPE, GetPerson.getInstance().getPerson(mActivity)
							.getUid());
			if (halfMarathonItemEntity != null
					&& !halfMarathonItemEntity.equals("")) {
				fifty_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(halfMarathonItemEntity.getScore3())));
				fifty_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				fifty_is_done
						.setText(halfMarathonItemEntity.getDatetime()
								.substring(
										0,
										halfMarathonItemEntity.getDatetime()
												.length() - 8));
			} else {
				fifty_linear.setClickable(false);
			}
		} else {
			fifty_linear.setClickable(false);
		}
	}

	/**
	 * 设置跑步全马拉松记录
	 */
	private void setFullMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			// Same pattern, reading getFullMarathonKmFastest and score4 into the one_hundred_*
			// views.
			fullMarathonItemEntity = myHistory_db.getFullMarathonKmFastest(
					RUN_TYPE, GetPerson.getInstance().getPerson(mActivity)
							.getUid());
			if (fullMarathonItemEntity != null
					&& !fullMarathonItemEntity.equals("")) {
				one_hundred_runtime.setText(RuningUtil.secToTime(Integer
						.valueOf(fullMarathonItemEntity.getScore4())));
				one_hundred_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				one_hundred_is_done.setText(fullMarathonItemEntity
						.getDatetime()
						.substring(
								0,
								fullMarathonItemEntity.getDatetime().length() - 8));
			} else {
				one_hundred_linear.setClickable(false);
			}
		} else {
			one_hundred_linear.setClickable(false);
		}
	}

}
