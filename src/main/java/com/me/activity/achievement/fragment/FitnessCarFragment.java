/*
 * Shows a runner's five personal-best records from the local history database: one
 * farthest-distance record and four fastest-time records. Each record is a row that can open its
 * detail screen. onCreateView creates the helpers and binds the views in initview. Each set...Data
 * method then stores one query result in a field and fills its row, and those fields decide which
 * rows get this fragment as click listener. onClick opens RecordDataActivity directly when the
 * record's sport data is already stored. Otherwise downLoadRecordData fetches it, writes it to the
 * database on the handler's thread, and navigates only when the record already existed locally.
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

public class FitnessCarFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set in onAttach, which runs before onCreateView, so it is ready as the Context for the
	 * database, GetPerson lookups and Intents.
	 */
	private Activity mActivity;

	private NetConnect mConnect;
	private SetupUtil mSetupUtil;

	private TextView farthest_runnning_distance,farthest_runnning_is_done,
			twenty_five_is_done,ten_is_done,fifty_is_done,one_hundred_is_done;
	private TextView twenty_five_runtime,ten_runtime, fifty_runtime,one_hundred_runtime;//10Km最快，5km最快，半马最快，全马最快
	private LinearLayout farthest_runnning_linear, fifty_linear, twenty_five_linear, one_hundred_linear, ten_linear;//跑得最远，半马最快，10Km最快，全马最快，5km最快
	/**
	 * Passed unchanged as the type argument to every one of the five HistoryRecord_db queries.
	 */
	private String RUN_TYPE = "2";

	private HistoryRecord_db myHistory_db;
	/**
	 * Each entity stays null when its query finds nothing; onCreateView and onClick rely on that
	 * null to leave the row inert.
	 */
	private HistoryItemEntity runningitemEntity, fiveItemEntity, tenItemEntity, halfMarathonItemEntity, fullMarathonItemEntity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.fragment_achievement_fitnesscar, null);
		mConnect=new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		// Must exist before the set...Data calls below, which skip their query when it is null.
		myHistory_db = new HistoryRecord_db(mActivity);

		// Runs first because the set...Data methods write into the views it binds and may mark
		// rows unclickable.
		initview(view);

		setRunningFarthesData();//跑得最远

		setFiveFarthesData();//5km最快

		setTenFarthesData();//10km最快

		setHalfMarathonFarthesData();//半马最快

		setFullMarathonFarthesData();//全马最快

		// setOnClickListener also makes the view clickable. A row disabled in initview because of
		// login or network state therefore becomes clickable again whenever its record exists.
		if (runningitemEntity != null) {//跑得最远
			farthest_runnning_linear.setOnClickListener(this);
		}else {
			farthest_runnning_linear.setClickable(false);
		}

		// Rows and records pair as ten_linear with fiveItemEntity, twenty_five_linear with
		// tenItemEntity, fifty_linear with halfMarathonItemEntity and one_hundred_linear with
		// fullMarathonItemEntity; onClick keeps the same pairing.
		if (fiveItemEntity != null) {//5KM
			ten_linear.setOnClickListener(this);
		}else {
			ten_linear.setClickable(false);
		}

		if (tenItemEntity != null) {//10KM
			twenty_five_linear.setOnClickListener(this);
		}else {
			twenty_five_linear.setClickable(false);
		}

		if (halfMarathonItemEntity != null) {//半马
			fifty_linear.setOnClickListener(this);
		}else {
			fifty_linear.setClickable(false);
		}

		if (fullMarathonItemEntity != null) {//全马
			one_hundred_linear.setOnClickListener(this);
		}else {
			one_hundred_linear.setClickable(false);
		}
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View view) {
		// Every branch applies the same rule: a non-empty sport data string opens the detail
		// screen at once, and an empty one triggers a download by rid.
		if (view == farthest_runnning_linear) {
			if (runningitemEntity != null) {
				// getSportData() must not be null here, since equals is called on it.
				if (!runningitemEntity.getSportData().equals("")) {
					jumpToSportDetail(runningitemEntity);
				} else {
					//下载对应的运动数据
					downLoadRecordData(runningitemEntity.getRid(), "yes");
				}
			}
		} else if (view == ten_linear) {
			if (fiveItemEntity != null) {
				if (!fiveItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fiveItemEntity);
				} else {
					//下载对应的运动数据
					downLoadRecordData(fiveItemEntity.getRid(), "yes");
				}
			}
		} else if (view == twenty_five_linear) {
			if (tenItemEntity != null) {
				if (!tenItemEntity.getSportData().equals("")) {
					jumpToSportDetail(tenItemEntity);
				} else {
					//下载对应的运动数据
					downLoadRecordData(tenItemEntity.getRid(), "yes");
				}
			}
		} else if (view == fifty_linear) {
			if (halfMarathonItemEntity != null) {
				if (!halfMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(halfMarathonItemEntity);
				} else {
					//下载对应的运动数据
					downLoadRecordData(halfMarathonItemEntity.getRid(), "yes");
				}
			}
		} else if (view == one_hundred_linear) {
			if (fullMarathonItemEntity != null) {
				if (!fullMarathonItemEntity.getSportData().equals("")) {
					jumpToSportDetail(fullMarathonItemEntity);
				} else {
					//下载对应的运动数据
					downLoadRecordData(fullMarathonItemEntity.getRid(), "yes");
				}
			}
		}
	}

	/**
	 * Created with the fragment, on that thread's looper, so the download result's database work
	 * and startActivity run there rather than on the callback's thread.
	 */
	Handler handler = new Handler();
	/**
	 * 下载运动数据
	 */
	private void downLoadRecordData(String rid, String loadSportData) {
		// The uid and username parameters both carry the person's uid, turned into strings by the
		// "" prefix. The loadSportData argument becomes the data parameter.
		LogUtils.i("rid:" + rid + ",loadSportData" + loadSportData);
		ContentValues values = new ContentValues();
		values.put("uid", "" + GetPerson.getInstance().getPerson(mActivity).getUid());
		values.put("username", "" + GetPerson.getInstance().getPerson(mActivity).getUid());
		values.put("rid", rid);
		values.put("data", loadSportData);
		values.put("appkey", NewUtitity.appkey);
		// onFailure is empty, so a failed download shows nothing and the tapped row simply does
		// nothing.
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(FsHttpUrls.record_url, values, new DownLoadRidRecordDataCallBack() {
			@Override
			public void onSuccessfully(final HistoryItemEntity item) {
				//下载成功
				item.setUsername(Utility.PERSON.getNickname());
				item.setScore("0");
				// The distance is rebuilt from its own string form through Arith.integerValueof
				// before storing.
				item.setDistance(Arith.integerValueof(String.valueOf(item.getDistance())));
				item.setIs_upload(0);
				// The title is the date part before the first space with its last three characters
				// cut off. A date part shaped yyyy-MM-dd therefore becomes yyyy-MM.
				String md = item.getDatetime().split(" ")[0];
				String mm = md.substring(0, md.length() - 3);
				item.setmTitle(mm);
				// A null or empty datatype is stored as "0"; any other value is kept.
				if (item.getDatatype() != null && !item.getDatatype().equals("")) {
					item.setDatatype(item.getDatatype());
				} else {
					item.setDatatype("0");
				}
				item.setIs_calculated("0");

				handler.post(new Runnable() {
					@Override
					public void run() {
						// A fresh database helper per result, built from mActivity at the moment
						// the runnable runs.
						HistoryRecord_db hrdb = new HistoryRecord_db(mActivity);
						boolean flog = hrdb.find(item);
						// Only a record that already exists locally gets its sport data updated
						// and the detail screen opened (while this fragment is attached); a new
						// record is just added, with no navigation.
						if (flog) {
							// Only the sport data column of the existing row is rewritten, keyed
							// by uid and rid.
							hrdb.updateSportData(item.getSportData(), String.valueOf(item.getUid()), item.getRid());
							Utility.FORM_PAGE = 2;
							Intent mintent = new Intent(mActivity, RecordDataActivity.class);
							// Same "data" key that jumpToSportDetail uses, here set directly on
							// the Intent instead of through a Bundle.
							mintent.putExtra("data", item);
							// The download may finish after the fragment left its activity;
							// startActivity is skipped then, though the database update has
							// already happened.
							if (isAdded()) {
								startActivity(mintent);
							}
						} else {
							hrdb.add(item);
						}
					}
				});
			}

			@Override
			public void onFailure(String errorInfo) {}
		});
	}

	/**
	 * 跳到运动详情页面
	 */
	private void jumpToSportDetail(HistoryItemEntity entity) {
		// Set to 2 before every launch of RecordDataActivity from this fragment, on both the
		// direct and the download path.
		Utility.FORM_PAGE = 2;
		Intent mintent = new Intent(mActivity, RecordDataActivity.class);
		Bundle mybundle = new Bundle();
		mybundle.putSerializable("data", entity);
		mintent.putExtras(mybundle);
		startActivity(mintent);
	}

	private void setRunningFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (runningitemEntity != null && !runningitemEntity.equals("")) {
				// Logs the whole entity through its toString at info level.
				Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
				if (mSetupUtil.isEnglishUnit()) {
					// getShowDistance is divided by 1000 before formatting, so 12345 becomes
					// 12.345 before saveTwoPoint(2, ...) formats it. The number is the same in
					// both branches; only the unit string differs.
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2, (float) runningitemEntity.getShowDistance() / 1000) + getResources().getString(R.string.mi));//最远跑步的距离
				} else {
					farthest_runnning_distance.setText(Arith.saveTwoPoint(2, (float) runningitemEntity.getShowDistance() / 1000) + getResources().getString(R.string.km));//最远跑步的距离
				}
				farthest_runnning_distance.setTextColor(getResources().getColor(R.color.achievement_runtime_color));//跑得最远距离
				// Drops the last eight characters of the datetime. A 19-character yyyy-MM-dd
				// HH:mm:ss value keeps the date and the space after it, and a value shorter than
				// eight characters throws.
				farthest_runnning_is_done.setText(runningitemEntity.getDatetime().substring(0, runningitemEntity.getDatetime().length() - 8));//跑得最远完成时间
			} else {
				// No record found: the row stays at its layout text and is not clickable.
				farthest_runnning_linear.setClickable(false);
			}
		} else {
			farthest_runnning_linear.setClickable(false);
		}
	}

	private void initview(View view) {
		farthest_runnning_distance = (TextView) view.findViewById(R.id.farthest_runnning_distance);
		farthest_runnning_is_done = (TextView) view.findViewById(R.id.farthest_runnning_is_done);

		twenty_five_is_done = (TextView) view.findViewById(R.id.twenty_five_is_done);
		ten_is_done = (TextView) view.findViewById(R.id.ten_is_done);
		fifty_is_done = (TextView) view.findViewById(R.id.fifty_is_done);
		one_hundred_is_done = (TextView) view.findViewById(R.id.one_hundred_is_done);

		twenty_five_runtime = (TextView) view.findViewById(R.id.twenty_five_runtime);
		ten_runtime = (TextView) view.findViewById(R.id.ten_runtime);
		fifty_runtime = (TextView) view.findViewById(R.id.fifty_runtime);
		one_hundred_runtime = (TextView) view.findViewById(R.id.one_hundred_runtime);

		farthest_runnning_linear = (LinearLayout) view.findViewById(R.id.farthest_runnning_linear);
		fifty_linear = (LinearLayout) view.findViewById(R.id.fifty_linear);
		twenty_five_linear = (LinearLayout) view.findViewById(R.id.twenty_five_linear);
		one_hundred_linear = (LinearLayout) view.findViewById(R.id.one_hundred_linear);


		ten_linear = (LinearLayout) view.findViewById(R.id.ten_linear);


		// Logged out, or logged in but offline, disables the four fastest-time rows here; the
		// farthest row is not touched.
		if(Utility.isLogin){
			if(!mConnect.isNetOpen()||!mConnect.isNetAvailable()){
				twenty_five_linear.setClickable(false);
				ten_linear.setClickable(false);
				fifty_linear.setClickable(false);
				one_hundred_linear.setClickable(false);
			}
		}else{
			twenty_five_linear.setClickable(false);
			ten_linear.setClickable(false);
			fifty_linear.setClickable(false);
			one_hundred_linear.setClickable(false);
		}
	}
	private void setFiveFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			fiveItemEntity = myHistory_db.getFiveKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fiveItemEntity != null && !fiveItemEntity.equals("")) {
				// getScore1() must hold an integer string, since Integer.valueOf throws on
				// anything else; the parsed value goes to RuningUtil.secToTime for display.
				ten_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fiveItemEntity.getScore1())));//5km最快用时
				ten_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				ten_is_done.setText(fiveItemEntity.getDatetime().substring(0, fiveItemEntity.getDatetime().length() - 8));//5km最快完成时间
			} else {
				ten_linear.setClickable(false);
			}
		} else {
			ten_linear.setClickable(false);
		}
	}

	private void setTenFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			tenItemEntity = myHistory_db.getTenKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (tenItemEntity != null && !tenItemEntity.equals("")) {
				// This record uses getScore2(), the second score field, with the same
				// integer-string requirement as the other rows.
				twenty_five_runtime.setText(RuningUtil.secToTime(Integer.valueOf(tenItemEntity.getScore2())));//10km最快用时
				twenty_five_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				twenty_five_is_done.setText(tenItemEntity.getDatetime().substring(0, tenItemEntity.getDatetime().length() - 8));//10km最快完成时间
			} else {
				twenty_five_linear.setClickable(false);
			}
		} else {
			twenty_five_linear.setClickable(false);
		}
	}

	private void setHalfMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			halfMarathonItemEntity = myHistory_db.getHalfMarathonKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (halfMarathonItemEntity != null && !halfMarathonItemEntity.equals("")) {
				// This record uses getScore3(), parsed the same way before secToTime formats it.
				fifty_runtime.setText(RuningUtil.secToTime(Integer.valueOf(halfMarathonItemEntity.getScore3())));//半马最快用时
				fifty_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				fifty_is_done.setText(halfMarathonItemEntity.getDatetime().substring(0, halfMarathonItemEntity.getDatetime().length() - 8));//半马最快完成时间
			} else {
				fifty_linear.setClickable(false);
			}
		} else {
			fifty_linear.setClickable(false);
		}
	}

	private void setFullMarathonFarthesData() {
		if (myHistory_db != null && !myHistory_db.equals("")) {
			fullMarathonItemEntity = myHistory_db.getFullMarathonKmFastest(RUN_TYPE, GetPerson.getInstance().getPerson(mActivity).getUid());
			if (fullMarathonItemEntity != null && !fullMarathonItemEntity.equals("")) {
				// This record uses getScore4(); like the others, its date line below drops the
				// datetime's last eight characters.
				one_hundred_runtime.setText(RuningUtil.secToTime(Integer.valueOf(fullMarathonItemEntity.getScore4())));//全马最快用时
				one_hundred_runtime.setTextColor(getResources().getColor(R.color.achievement_runtime_color));
				one_hundred_is_done.setText(fullMarathonItemEntity.getDatetime().substring(0, fullMarathonItemEntity.getDatetime().length() - 8));//全马最快完成时间
			} else {
				one_hundred_linear.setClickable(false);
			}
		} else {
			one_hundred_linear.setClickable(false);
		}
	}

}
