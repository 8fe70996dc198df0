/*
 * Shows the user's exercise history as a list that can be filtered by sport type, keeps it in step
 * with a remote record service, and lets the user delete entries. Records are read from a local
 * history database into dataTemp, and addTypeData copies the ones whose type passes the eight-flag
 * filter into dataRecord, the list the adapter displays. Network callbacks write to the database
 * and return results to the UI in two ways: they post to the plain handler, or they send coded
 * messages to the message handler, whose branches edit the lists for delete, clear, refresh and
 * single-record add. onCreate moves pending temporary data, builds the message handler, creates
 * the views, loads data, registers for login broadcasts and uploads pending records, in that
 * order; initView passes the message handler to the adapter, and loadDataDB uses that adapter.
 * Without login, records stored under uid "0" are shown and deleted only locally.
 */
package com.me.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adapter.HistoryListAdapter;
import com.custom.HistoryListView;
import com.custom.MyRefreshLayout;
import com.db.HistoryRecord_db;
import com.db.HistoryTemp_db;
import com.dialog.CustomProgressDialog;
import com.dialog.RequestDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.bean.RecordSyncData;
import com.jalmebex.api.fshttp.bean.RecordUpdata;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRecordDataCallback;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRidRecordDataCallBack;
import com.jalmebex.api.fshttp.fsinterface.SynchroRecordCallback;
import com.jalmebex.api.fshttp.fsinterface.UpLoadAndDeleteRecordCallBack;
import com.jalmebex.api.fshttp.request.FSRecordRequest;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.dravitro.record.RecordDataActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordActivity extends Activity implements
		SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,
		View.OnClickListener {
	/**
	 * One icon per sport type in the filter popup; setTypeImg and onClick swap each between its
	 * selected and unselected drawable.
	 */
	private ImageView ride_image, technogym_machine_image, walk_image,
			treadmill_image, walk_machine_image, StationaryBikes_image,
			row_machine_image, running_image;
	private LinearLayout walk_machine_linear1, StationaryBikes_linear,
			technogym_machine_linear, row_machine_linear, running_linear,
			ride_linear, nohistoryView, walk_linear, record_choice_pop,
			selecthistory_pop_cancle, treadmill_linear, record_choise_sport_type;
	/**
	 * Values of a record's is_upload flag: 0 marks a row already on the server, which sync may
	 * delete locally when the server stops listing it; sync leaves rows with the other value in
	 * place.
	 */
	private int RECORD_DATA_UPLOAD = 0, RECORD_DATA_NOT_UPLOAD = 1;
	/**
	 * Minimum gap in milliseconds between two handled list-item taps; a tap within 1000 ms of the
	 * last handled one is ignored.
	 */
	public int CLICK_DELAY = 1000;
	private long lastClickTime = 0;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Filtered list shown by the adapter; the adapter is built over this same list object, so it
	 * is cleared and refilled in place rather than replaced.
	 */
	private List<HistoryItemEntity> dataRecord = new ArrayList<HistoryItemEntity>();
	/**
	 * Every record loaded for the current user before filtering; addTypeData() rebuilds dataRecord
	 * from it.
	 */
	private List<HistoryItemEntity> dataTemp = new ArrayList<HistoryItemEntity>();
	private HistoryListAdapter mAdapter = null;
	/**
	 * Position in dataRecord of the row whose server delete is pending; the delete-success branch
	 * reads it when the reply arrives.
	 */
	private static int DELETE_POSTION;
	/**
	 * Message codes that deleteRecorData's callback sends to the message handler.
	 */
	private final int DELETE_SUCCESS = 1, DELETE_FAIL = 2;
	private HistoryListView mListView;
	/**
	 * Message code the handler treats as a delete request, with the row position in arg1; it is
	 * not assigned in this class, so it holds Java's default of 0 unless set elsewhere, and the
	 * handler tests it before every other code.
	 */
	public static int DELETE_REQUEST;
	final int DOWNLOAD_NUMBER = 200, ADD_DATA = 4;
	/**
	 * Working copy of the filter as '0'/'1' characters; indexes 0 to 7 stand for type codes 0, 5,
	 * 2, 1, 3, 11, 12, 10 in that order, and popup taps edit it before it is saved into
	 * choiceType2.
	 */
	private char[] choiceType;
	static final int Refresh_DATA = 3;
	private LinearLayout back_but;
	private CustomProgressDialog progressDialog = null;
	private HistoryRecord_db his = null;
	private SharedPreferences sharedPreferences;
	private SetupUtil setupUtil;
	private NetConnect mConnect = null;
	/**
	 * choiceType2 is the saved filter string, where "11111111" means no filtering; sportType is
	 * the comma list of selected type codes passed to the adapter, or "-1" when every type is
	 * selected.
	 */
	private String choiceType2 = "11111111", sportType = "-1";
	private Handler message;
	private ImageView record_type_img;

	public static final int SHOWTYPE = 5;

	public static final int ClEAR_DATA = 6;

	/**
	 * Static copy of arg1 from the last delete-success message.
	 */
	public static int showType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_history_record);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(this);
		setupUtil = new SetupUtil(this);
		// The filter choice persists in its own preferences file, private to the app.
		sharedPreferences = getSharedPreferences("choiceSportType",
				Context.MODE_PRIVATE);
		// A missing preference falls back to all eight types selected.
		choiceType2 = sharedPreferences.getString("choiceSportTypeString",
				"11111111");
		choiceType = choiceType2.toCharArray();
		// Runs before any view or list exists, so it only moves data between the two databases.
		loadTempHistory();
		// Created on the main thread, so every branch below runs there; the adapter sends delete
		// requests here, and the network callbacks send delete results and downloaded records.
		message = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == RecordActivity.DELETE_REQUEST) {
					// Signed in, the row is not removed yet: it waits for the server's reply,
					// which comes back as message 1 or 2, and the position is kept in
					// DELETE_POSTION for that reply.
					if (Utility.isLogin) {
						// 开启删除,删除数据库之前的删除网络数据
						deleteRecorData(dataRecord.get(msg.arg1));
						RecordActivity.DELETE_POSTION = msg.arg1;
						RequestDialog
								.showRequestDialog(
										RecordActivity.this,
										RecordActivity.this.getResources()
												.getString(R.string.deleteing));
					} else {
						DELETE_POSTION = msg.arg1;
						// Signed-out records live under uid "0", so only the local row is deleted.
						new HistoryRecord_db(RecordActivity.this).delete_info(
								"0", dataRecord.get(msg.arg1).getRid()); // 删除数据库对应数据
						// dataRecord.remove(int) returns the removed entity, which is then removed
						// from dataTemp by object, so both lists stay in step.
						dataTemp.remove(dataRecord.remove(msg.arg1));
					}
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == 2) {
					Toast.makeText(
							RecordActivity.this,
							RecordActivity.this.getResources().getString(
									R.string.delete_fail), Toast.LENGTH_LONG)
							.show();
					RequestDialog.closeDialog();
				} else if (msg.what == 1) {

					// Code 1 equals DELETE_SUCCESS. sendEmptyMessage leaves arg1 at 0, so showType
					// becomes 0 on that path.
					showType = msg.arg1;
					Toast.makeText(
							RecordActivity.this,
							RecordActivity.this.getResources().getString(
									R.string.delete_success), Toast.LENGTH_LONG)
							.show();
					// Drops the remembered row, then loadDataDB and a fresh select rebuild both
					// lists from the database, where the row is also deleted.
					dataRecord.remove(DELETE_POSTION);

					loadDataDB();

					dataTemp.clear();
					dataTemp.addAll(his.select(GetPerson.getInstance()
							.getPerson(RecordActivity.this).getUid()));
					mAdapter.notifyDataSetChanged();

					RequestDialog.closeDialog();

				} else if (msg.what == RecordActivity.ClEAR_DATA) {
					// Empties both lists in place, so the adapter, which holds dataRecord, shows
					// nothing.
					dataTemp.clear();
					dataRecord.clear();
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == RecordActivity.Refresh_DATA) {
					// msg.obj must be an ArrayList of HistoryItemEntity; a null obj leaves the
					// lists untouched and only redraws.
					@SuppressWarnings("unchecked")
					ArrayList<HistoryItemEntity> query_data = (ArrayList<HistoryItemEntity>) msg.obj;
					if (query_data != null) {
						dataTemp.clear();
						dataRecord.clear();
						for (int i = 0; i < query_data.size(); i++) {
							// Each entity goes through the current filter; with the all-selected
							// filter it is added to both lists.
							addTypeData(query_data.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == ADD_DATA) { // 下载单条数据更新
					// Sent once per record by downloadRecord, and by a single download during
					// pull-to-refresh; appends one record, then shows either the list or the empty
					// view depending on the filtered count.
					addTypeData((HistoryItemEntity) msg.obj);

					mAdapter.setData(dataRecord);
					mAdapter.notifyDataSetChanged();
					if (dataRecord.size() > 0) {
						if (nohistoryView.isShown()) {
							nohistoryView.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
						}
					} else {
						if (refreshLayout.isShown()) {
							nohistoryView.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
					// Closes the loading dialog opened by loadDataDB or by an item tap once a
					// record has arrived.
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				}
			}
		};
		initView();
		initData();
		intentFilter();
		noUpload();
	}

	private void initView() {
		record_type_img = (ImageView) findViewById(R.id.record_type_img);
		mListView = (HistoryListView) findViewById(R.id.listview);
		View head = getLayoutInflater().inflate(
				R.layout.listview_item_header, mListView, false);
		mListView.setPinnedHeader(head);
		mAdapter = new HistoryListAdapter(this, dataRecord,
				mListView.getRightViewWidth(), message);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				long currentTime = System.currentTimeMillis();
				// A second tap inside CLICK_DELAY is dropped, so the detail screen or the download
				// does not start twice.
				if ((currentTime - lastClickTime) <= CLICK_DELAY) {
					return;
				}
				lastClickTime = currentTime;
				// An empty sport-data string means only the summary is stored locally, so the full
				// record must be fetched first.
				if (!dataRecord.get(position).getSportData().equals("")) {
					// Setting FORM_PAGE to 2 keeps onResume from reloading the list when the
					// detail screen returns, because onResume reloads only when it is 0.
					Utility.FORM_PAGE = 2;
					Intent intent = new Intent(RecordActivity.this,
							RecordDataActivity.class);
					intent.putExtra("data", (Serializable) dataRecord
							.get(position));
					startActivity(intent);
				} else {
					progressDialog.show();
					// If no reply arrives within 15000 ms, the dialog is closed anyway so the
					// screen does not stay blocked.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
								progressDialog.cancel();
							}
						}
					}, 15000);
					// Passing "yes" for the data field asks for the sport data too; the callback
					// stores it and opens the detail screen.
					downLoadRecordData(dataRecord.get(position).getRid(), "yes");
				}
			}
		});
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_history_swiperefresh);
		refreshLayout.setOnRefreshListener(this);
		nohistoryView = (LinearLayout) findViewById(R.id.nohistoryView);
		progressDialog = CustomProgressDialog.createDialog(this);
		// Not cancellable by the user, so it closes only through the download callbacks or the
		// 15-second timers.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_data));
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		record_choise_sport_type = (LinearLayout) findViewById(R.id.record_choise_sport_type);
		record_choise_sport_type.setOnClickListener(this);

		// Filter popup; the sport-type button in onClick shows and hides it.
		record_choice_pop = (LinearLayout) findViewById(R.id.record_choice_pop);
		record_choice_pop.setOnClickListener(this);
		selecthistory_pop_cancle = (LinearLayout) findViewById(R.id.selecthistory_pop_cancle);
		selecthistory_pop_cancle.setOnClickListener(this);
		treadmill_linear = (LinearLayout) findViewById(R.id.treadmill_linear);
		treadmill_linear.setOnClickListener(this);
		walk_machine_linear1 = (LinearLayout) findViewById(R.id.walk_machine_linear1);
		walk_machine_linear1.setOnClickListener(this);
		StationaryBikes_linear = (LinearLayout) findViewById(R.id.StationaryBikes_linear);
		StationaryBikes_linear.setOnClickListener(this);
		technogym_machine_linear = (LinearLayout) findViewById(R.id.technogym_machine_linear);
		technogym_machine_linear.setOnClickListener(this);
		row_machine_linear = (LinearLayout) findViewById(R.id.row_machine_linear);
		row_machine_linear.setOnClickListener(this);
		running_linear = (LinearLayout) findViewById(R.id.running_linear);
		running_linear.setOnClickListener(this);
		ride_linear = (LinearLayout) findViewById(R.id.ride_linear);
		ride_linear.setOnClickListener(this);
		walk_linear = (LinearLayout) findViewById(R.id.walk_linear);
		walk_linear.setOnClickListener(this);
		treadmill_image = (ImageView) findViewById(R.id.treadmill_image);
		walk_machine_image = (ImageView) findViewById(R.id.walk_machine_image);
		StationaryBikes_image = (ImageView) findViewById(R.id.StationaryBikes_image);
		technogym_machine_image = (ImageView) findViewById(R.id.technogym_machine_image);
		row_machine_image = (ImageView) findViewById(R.id.row_machine_image);
		running_image = (ImageView) findViewById(R.id.running_image);
		ride_image = (ImageView) findViewById(R.id.ride_image);
		walk_image = (ImageView) findViewById(R.id.walk_image);

	}

	private void initData() {
		// The database helper is created once and reused by loadDataDB and by the delete-success
		// branch.
		if (his == null) {
			his = new HistoryRecord_db(RecordActivity.this);
		}
		loadDataDB();
	}

	/**
	 * Signed in, reloads dataTemp for the user and refilters it; if there are no local rows, it
	 * resets the filter to all types, saves that, and starts a full server download behind the
	 * loading dialog, and ADD_DATA messages then fill the list. Signed out, it shows the rows
	 * stored under uid "0".
	 */
	private void loadDataDB() {
		if (Utility.isLogin) {
			dataTemp.clear();
			dataTemp.addAll(his.select(GetPerson.getInstance()
					.getPerson(RecordActivity.this).getUid()));
			if (dataTemp.size() == 0) {
				// With the filter reset to all types before downloading, addTypeData(entity) puts
				// each arriving record into both lists.
				choiceType2 = "11111111";
				choiceType = choiceType2.toCharArray();
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("choiceSportTypeString", choiceType2);
				editor.commit();
				setTypeImg();
				// setTypeImg has just set sportType to "-1" because the filter is all-selected.
				mAdapter.setSporttype(sportType);
				progressDialog.show();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
							progressDialog.cancel();
						}
					}
				}, 15000);

				downloadRecord();
			} else {
				addTypeData();
				setTypeImg();
				mAdapter.setSporttype(sportType);
				// 运动类型更变后刷新数据
				mAdapter.notifyDataSetChanged();

			}
		} else {
			// Assigns a new list instead of refilling the old one; dataRecord, which the adapter
			// holds, is still refilled in place by addTypeData.
			dataTemp = his.select("0");
			addTypeData();
		}
	}

	/**
	 * Rebuilds dataRecord from dataTemp. With the all-selected filter it copies everything;
	 * otherwise a record is kept only if the flag for its type code is '1'. For example, filter
	 * "01000001" keeps types 5 and 10, and while filtering any type outside the eight codes is
	 * dropped.
	 */
	private void addTypeData() {
		if (choiceType2.equals("11111111")) {
			dataRecord.clear();
			dataRecord.addAll(dataTemp);
		} else {
			dataRecord.clear();
			for (int j = 0; j < dataTemp.size(); j++) {
				if (Integer.valueOf(dataTemp.get(j).getType()).intValue() == 0) {
					// choiceType[i] - 48 turns the character '0' or '1' into 0 or 1, since '0' has
					// code 48.
					if ((choiceType[0] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 5) {
					if ((choiceType[1] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 2) {
					if ((choiceType[2] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 1) {
					if ((choiceType[3] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 3) {
					if ((choiceType[4] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 11) {
					if ((choiceType[5] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 12) {
					if ((choiceType[6] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				} else if (Integer.valueOf(dataTemp.get(j).getType())
						.intValue() == 10) {
					if ((choiceType[7] - 48) == 1) {
						dataRecord.add(dataTemp.get(j));
					}
				}
			}
			// Only the filtered branch toggles the empty view.
			if (dataRecord.size() > 0) {
				nohistoryView.setVisibility(View.GONE);
			} else {
				nohistoryView.setVisibility(View.VISIBLE);
			}
		}
	}

	// 判断运动类型
	private void addTypeData(HistoryItemEntity historyItemEntity) {
		// Routes one new record through the filter. Only the all-selected case also adds it to
		// dataTemp; with a filter active it goes into dataRecord alone, or nowhere if its type is
		// deselected, e.g. type 12 with filter "11111101" (index 6 is '0').
		if (choiceType2.equals("11111111")) {
			dataTemp.add(historyItemEntity);
			dataRecord.add(historyItemEntity);
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 0) {
			if ((choiceType[0] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 5) {
			if ((choiceType[1] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 2) {
			if ((choiceType[2] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 1) {
			if ((choiceType[3] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 3) {
			if ((choiceType[4] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 11) {
			if ((choiceType[5] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 12) {
			if ((choiceType[6] - 48) == 1) {
				dataRecord.add(historyItemEntity);
			}
		} else if (Integer.valueOf(historyItemEntity.getType()).intValue() == 10
				&& (choiceType[7] - 48) == 1) {
			dataRecord.add(historyItemEntity);
		}

	}

	@Override
	public void onResume() {
		// Swipe-to-delete on rows follows the saved setting each time the screen returns.
		mListView.setDeleteItem(setupUtil.isDeleteRecords());
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		// FORM_PAGE 0 forces a reload; setting it to 10 afterwards makes later resumes skip the
		// reload until something sets it to 0 again.
		if (Utility.FORM_PAGE == 0) {
			initData();
			Utility.FORM_PAGE = 10;
		}
		super.onResume();
		// Paired with onPageEnd in onPause for page-time analytics.
		MobclickAgent.onPageStart("HistoryRecordFragment");
	}

	// 上传尚未上传的记录
	public void noUpload() {
		// Sends each row that no_up returns for the user to the server, one request per row;
		// results arrive asynchronously in UpLoadRecord's callback.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(RecordActivity.this).getUid() != null) {
			HistoryRecord_db his = new HistoryRecord_db(RecordActivity.this);
			List<HistoryItemEntity> histroy_list = his.no_up(GetPerson
					.getInstance().getPerson(RecordActivity.this).getUid());
			for (int i = 0; i < histroy_list.size(); i++) {
				UpLoadRecord(histroy_list.get(i));
			}
		}
	}

	public void loadTempHistory() {
		HistoryTemp_db temp_db = new HistoryTemp_db(this);

		// Takes the pending entity for this user from the temporary store and marks the store
		// updated; update_info runs even when no_up returned null, and only a non-null entity is
		// copied into the history database.
		HistoryItemEntity entity = temp_db.no_up(GetPerson.getInstance()
				.getPerson(this).getUid());
		temp_db.update_info(GetPerson.getInstance().getPerson(this).getUid());

		HistoryRecord_db record_db = new HistoryRecord_db(this);
		if (entity != null) {
			record_db.tempDataLoad(entity);
		}

	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Both checks must pass; otherwise a dialog appears and the spinner is stopped here,
		// because nothing else would stop it.
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			if (Utility.isLogin) {
				// Pending uploads go out first, but their replies are not awaited before the sync
				// request starts.
				noUpload();
				HistoryRecord_db his = new HistoryRecord_db(RecordActivity.this);
				String[] maxid_minid_str = his.maxid_minid(GetPerson
						.getInstance().getPerson(RecordActivity.this).getUid());
				// Element 1 is passed as minid and element 0 as maxid.
				synchonRecordData(maxid_minid_str[1], maxid_minid_str[0]);
			} else {
				DialogUtil.getInstance().statNoLoginNew(RecordActivity.this);
				refreshLayout.setRefreshing(false);
			}
		} else {
			DialogUtil.getInstance().NoNetDaiog(RecordActivity.this);
			refreshLayout.setRefreshing(false);
		}
	}

	// 历史数据同步接口
	String synchronous_Record_count = "", synchronous_Record_rids = "";

	/**
	 * Asks the server which record ids exist in the given range and reconciles the local database
	 * against that list in two passes: local rows missing from it are removed, and ids missing
	 * locally are downloaded one at a time. handler.post moves each UI step to the main thread,
	 * where handler was created, and every path stops the refresh spinner.
	 */
	private void synchonRecordData(String minid, String maxid) {
		ContentValues values = new ContentValues();
		values.put("uid", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUsername());
		values.put("maxid", maxid);
		values.put("minid", minid);
		values.put("appkey", NewUtitity.appkey);

		FSRecordRequest.getInstance().requestRecordSynchron(
				FsHttpUrls.record_sync_url, values,
				new SynchroRecordCallback() {

					@Override
					public void onSuccessfullyString(String netString) {

					}

					@Override
					public void onSuccessfully(RecordSyncData synData) {
						// getRids is a comma-separated id list; when it is null or empty there is
						// nothing to reconcile, and only the spinner is stopped.
						synchronous_Record_count = synData.getCount();
						synchronous_Record_rids = synData.getRids();
						if (synchronous_Record_rids != null
								&& !synchronous_Record_rids.equals("")) {
							HistoryRecord_db his = new HistoryRecord_db(
									RecordActivity.this);
							ArrayList<String> local_record_rids = his
									.user_rids(GetPerson.getInstance()
											.getPerson(RecordActivity.this)
											.getUid());
							for (int i = 0; i < local_record_rids.size(); i++) {
								String local_rid_str = local_record_rids.get(i);
								// Example: the server lists "5,7" and local rows are 5, 6 and 9,
								// where 6 has is_upload 0 and 9 has 1. Then 6 is deleted, 9 is
								// kept, and the second loop fetches 7.
								if (!Arrays.asList(synchronous_Record_rids.split(","))
										.contains(local_rid_str)) {
									if (Utility.isLogin) {
										HistoryItemEntity need_deletedata = his
												.getRidItemEntity(
														local_rid_str,
														GetPerson
																.getInstance()
																.getPerson(
																		RecordActivity.this)
																.getUid());
										int is_upload = need_deletedata
												.getIs_upload();
										// Only rows flagged as uploaded are removed; rows with any
										// other flag stay.
										if (is_upload == RECORD_DATA_UPLOAD) {
											his.delete_info(GetPerson
													.getInstance()
													.getPerson(
															RecordActivity.this)
													.getUid(), local_rid_str);
											// One reload is posted per deleted row, and each
											// rebuilds the lists from the database on the main
											// thread.
											handler.post(new Runnable() {
												@Override
												public void run() {
													initData();
													mAdapter.notifyDataSetChanged();
												}
											});
										}
									}
								}
							}

							String[] rids_local = synchronous_Record_rids
									.split(",");
							for (int k = 0; k < rids_local.length; k++) {
								boolean is_exit = local_record_rids
										.contains(rids_local[k]);
								if (!is_exit) {
									// Passing "no" fetches the summary without sport data; tapping
									// the row later fetches the rest.
									downLoadRecordData(rids_local[k], "no");
								}
							}

							handler.post(new Runnable() {
								@Override
								public void run() {
									refreshLayout.setRefreshing(false);
								}
							});
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									refreshLayout.setRefreshing(false);
								}
							});
						}

					}

					@Override
					public void onFailure(String strMsg) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								refreshLayout.setRefreshing(false);
								DialogUtil.getInstance().NoNetDaiog(RecordActivity.this);
							}
						});
					}
				});

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HistoryRecordFragment");
	}

	/**
	 * Load-more does nothing; records come only from the database, a full download or a sync.
	 */
	@Override
	public void onLoad() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in intentFilter, which onCreate always calls.
		unregisterReceiver(mReceiver);
	}

	public void intentFilter() {
		IntentFilter intent = new IntentFilter();
		intent.addAction("outLogin");
		intent.addAction("Login");
		registerReceiver(mReceiver, intent);
	}

	/**
	 * Reacts to login broadcasts: sign-out empties both lists, and sign-in reloads from the
	 * database for the current user.
	 */
	public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("outLogin")) {
				// Clears in place; the adapter is redrawn even if the lists were already empty.
				if (dataTemp.size() > 0) {
					dataTemp.clear();
					dataRecord.clear();
				}
				mAdapter.notifyDataSetChanged();
			} else if (action.equals("Login")) {
				initData();
			}
		}
	};

	/**
	 * Plain handler created with the activity on the main thread; network callbacks post UI work
	 * through it, and the 15-second timers use it.
	 */
	Handler handler = new Handler();

	/**
	 * Sets each filter icon from choiceType and rebuilds sportType from the codes of the selected
	 * types, in flag order. Example: "10100000" gives "0,2" and "00000001" gives "10"; with the
	 * all-selected filter every icon shows as selected and sportType stays "-1".
	 */
	private void setTypeImg() {
		sportType = "-1";
		if (choiceType2.equals("11111111")) {
			treadmill_image.setImageResource(R.drawable.fenlei_paobuji2);
			walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji2);
			StationaryBikes_image
					.setImageResource(R.drawable.fenlei_jianshenche2);
			technogym_machine_image
					.setImageResource(R.drawable.fenlei_tuoyuanj2);
			row_machine_image.setImageResource(R.drawable.fenlei_huachuanqi2);
			running_image.setImageResource(R.drawable.fenlei_paobu2);
			ride_image.setImageResource(R.drawable.fenlei_qixing2);
			walk_image.setImageResource(R.drawable.fenlei_jianzou2);
		} else {
			// A flag of 0 shows the drawable ending in 1; a flag of 1 shows the one ending in 2
			// and appends its code, replacing the "-1" placeholder the first time.
			if ((choiceType[0] - 48) == 0) {
				treadmill_image.setImageResource(R.drawable.fenlei_paobuji1);
			} else {
				treadmill_image.setImageResource(R.drawable.fenlei_paobuji2);
				sportType = "0";
			}
			if ((choiceType[1] - 48) == 0) {
				walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji1);
			} else {
				walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji2);
				if (sportType.equals("-1")) {
					sportType = "5";
				} else {
					sportType += ",5";
				}
			}
			if ((choiceType[2] - 48) == 0) {
				StationaryBikes_image
						.setImageResource(R.drawable.fenlei_jianshenche1);
			} else {
				StationaryBikes_image
						.setImageResource(R.drawable.fenlei_jianshenche2);
				if (sportType.equals("-1")) {
					sportType = "2";
				} else {
					sportType += ",2";
				}
			}
			if ((choiceType[3] - 48) == 0) {
				technogym_machine_image
						.setImageResource(R.drawable.fenlei_tuoyuanji1);
			} else {
				technogym_machine_image
						.setImageResource(R.drawable.fenlei_tuoyuanj2);
				if (sportType.equals("-1")) {
					sportType = "1";
				} else {
					sportType += ",1";
				}
			}
			if ((choiceType[4] - 48) == 0) {
				row_machine_image
						.setImageResource(R.drawable.fenlei_huachuanqi1);
			} else {
				row_machine_image
						.setImageResource(R.drawable.fenlei_huachuanqi2);
				if (sportType.equals("-1")) {
					sportType = "3";
				} else {
					sportType += ",3";
				}
			}
			if ((choiceType[5] - 48) == 0) {
				running_image.setImageResource(R.drawable.fenlei_paobu1);
			} else {
				running_image.setImageResource(R.drawable.fenlei_paobu2);
				if (sportType.equals("-1")) {
					sportType = "11";
				} else {
					sportType += ",11";
				}
			}
			if ((choiceType[6] - 48) == 0) {
				ride_image.setImageResource(R.drawable.fenlei_qixing1);
			} else {
				ride_image.setImageResource(R.drawable.fenlei_qixing2);
				if (sportType.equals("-1")) {
					sportType = "12";
				} else {
					sportType += ",12";
				}
			}
			if ((choiceType[7] - 48) == 0) {
				walk_image.setImageResource(R.drawable.fenlei_jianzou1);
			} else {
				walk_image.setImageResource(R.drawable.fenlei_jianzou2);
				if (sportType.equals("-1")) {
					sportType = "10";
				} else {
					sportType += ",10";
				}
			}
		}
	}

	/**
	 * Applies the filter just saved in choiceType2: refilters the list, refreshes the icons and
	 * sportType, and passes sportType to the adapter before redrawing.
	 */
	private void changeType() {
		addTypeData();
		setTypeImg();
		mAdapter.setSporttype(sportType);
		// 运动类型更变后刷新数据
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	
		 if (v == back_but) {
			finish();
		} else if (v == record_choise_sport_type) {
			if (record_choice_pop.isShown()) {// 消失时保存状态
				// Rebuilds choiceType2 from the edited flags; each char minus 48 is an int 0 or 1
				// appended as a digit, e.g. '1','0' give "10".
				choiceType2 = "";
				for (int i = 0; i < choiceType.length; i++) {
					choiceType2 += choiceType[i] - 48;
				}
				// At least one type must stay selected; with all eight off, the popup stays open
				// and nothing is applied or saved.
				if (!choiceType2.equals("00000000")) {
					changeType();
					record_choice_pop.setVisibility(View.GONE);
					record_type_img.setImageResource(R.drawable.jilu_duoxuan);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("choiceSportTypeString", choiceType2);
					editor.commit();
				} else {
					Toast.makeText(
							RecordActivity.this,
							getString(R.string.sport_type_choice_one),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// Opening the popup shows the icons for the flags currently in choiceType.
				record_choice_pop.setVisibility(View.VISIBLE);
				record_type_img.setImageResource(R.drawable.queding);
				setTypeImg();
			}
		} else if (v == selecthistory_pop_cancle) {
			// Cancel discards unsaved toggles by reloading the flags from preferences.
			choiceType2 = sharedPreferences.getString(
					"choiceSportTypeString", "11111111");
			choiceType = choiceType2.toCharArray();
			record_choice_pop.setVisibility(View.GONE);
			record_type_img.setImageResource(R.drawable.jilu_duoxuan);
		}
		// A separate if chain: each sport row flips only its own flag and icon, and nothing is
		// applied until the sport-type button closes the popup.
		if (v == treadmill_linear) {
			if ((choiceType[0] - 48) == 1) {
				choiceType[0] = '0';
				treadmill_image.setImageResource(R.drawable.fenlei_paobuji1);
			} else {
				choiceType[0] = '1';
				treadmill_image.setImageResource(R.drawable.fenlei_paobuji2);
			}
		} else if (v == walk_machine_linear1) {
			if ((choiceType[1] - 48) == 1) {
				choiceType[1] = '0';
				walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji1);
			} else {
				choiceType[1] = '1';
				walk_machine_image.setImageResource(R.drawable.fenlei_zoubuji2);
			}
		} else if (v == StationaryBikes_linear) {
			if ((choiceType[2] - 48) == 1) {
				choiceType[2] = '0';
				StationaryBikes_image
						.setImageResource(R.drawable.fenlei_jianshenche1);
			} else {
				choiceType[2] = '1';
				StationaryBikes_image
						.setImageResource(R.drawable.fenlei_jianshenche2);
			}
		} else if (v == technogym_machine_linear) {
			if ((choiceType[3] - 48) == 1) {
				choiceType[3] = '0';
				technogym_machine_image
						.setImageResource(R.drawable.fenlei_tuoyuanji1);
			} else {
				choiceType[3] = '1';
				technogym_machine_image
						.setImageResource(R.drawable.fenlei_tuoyuanj2);
			}
		} else if (v == row_machine_linear) {
			if ((choiceType[4] - 48) == 1) {
				choiceType[4] = '0';
				row_machine_image
						.setImageResource(R.drawable.fenlei_huachuanqi1);
			} else {
				choiceType[4] = '1';
				row_machine_image
						.setImageResource(R.drawable.fenlei_huachuanqi2);
			}
		} else if (v == running_linear) {
			if ((choiceType[5] - 48) == 1) {
				choiceType[5] = '0';
				running_image.setImageResource(R.drawable.fenlei_paobu1);
			} else {
				choiceType[5] = '1';
				running_image.setImageResource(R.drawable.fenlei_paobu2);
			}
		} else if (v == ride_linear) {
			if ((choiceType[6] - 48) == 1) {
				choiceType[6] = '0';
				ride_image.setImageResource(R.drawable.fenlei_qixing1);
			} else {
				choiceType[6] = '1';
				ride_image.setImageResource(R.drawable.fenlei_qixing2);
			}
		} else if (v == walk_linear) {
			if ((choiceType[7] - 48) == 1) {
				choiceType[7] = '0';
				walk_image.setImageResource(R.drawable.fenlei_jianzou1);
			} else {
				choiceType[7] = '1';
				walk_image.setImageResource(R.drawable.fenlei_jianzou2);
			}
		}
	}

	/**
	 * Posts one local record to the save endpoint as form fields. On a reply with a non-empty rid
	 * and a non-null error field other than "21", it writes the server rid into the local row
	 * matched by uid and datetime, then reloads the list. Any other reply, or a failed request,
	 * leaves the row unchanged.
	 */
	private void UpLoadRecord(final HistoryItemEntity historyItemEntity) {
		ContentValues values = new ContentValues();
		values.put("uid", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUsername());
		// mid is sent only when it is positive; otherwise the field is left out.
		if (historyItemEntity.getMid() > 0) {
			values.put("mid", "" + historyItemEntity.getMid());
		}
		values.put("datetime", "" + historyItemEntity.getDatetime());

		values.put("type", "" + historyItemEntity.getType());
		values.put("model", "" + historyItemEntity.getModel());
		values.put("serial", "" + historyItemEntity.getSerial());
		values.put("runtime", "" + historyItemEntity.getRuntime());
		values.put("distance", "" + historyItemEntity.getDistance());
		values.put("calories", "" + historyItemEntity.getCalories());
		values.put("steps", "" + historyItemEntity.getSteps());
		values.put("score", "" + "0");
		// Type codes below 10 (0, 1, 2, 3, 5) get the first datatype list, and codes 10 and above
		// (10, 11, 12) get the second.
		if (Integer.valueOf(historyItemEntity.getType()).intValue() < 10) {
			values.put("datatype", "v,h,f,b,t,l,u");
		} else {
			values.put("datatype", "v,h,f,b,t,w,j,l");
		}

		values.put("sportdata", "" + historyItemEntity.getSportData());
		FSRecordRequest.getInstance().requestUpLoadRecord(
				"http://record.example/interface/record.php?method=save", values,
				new UpLoadAndDeleteRecordCallBack() {

					@Override
					public void onSuccessfullyString(String netString) {

					}

					@Override
					public void onSuccessfully(RecordUpdata recordUpDate) {
						String uprid = recordUpDate.getRid();
						String error = recordUpDate.getErr();
						if (uprid != null && error != null
								&& !"21".equals(error) && !"".equals(uprid)) {
							HistoryRecord_db his = new HistoryRecord_db(
									RecordActivity.this);
							his.update_info(
									uprid,
									""
											+ GetPerson
													.getInstance()
													.getPerson(
															RecordActivity.this)
													.getUid(),
									historyItemEntity.getDatetime());
							// The reload is posted to the main thread because it touches the lists
							// and the adapter.
							if (mAdapter != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										initData();
										mAdapter.notifyDataSetChanged();
									}
								});
							}
						}

					}

					@Override
					public void onFailure(String strMsg) {

					}
				});

	}

	// 删除网络上的记录
	private void deleteRecorData(final HistoryItemEntity historyItemEntity) {

		// Asks the server to delete one record by rid. A reply whose rid parses to any number
		// other than -1 counts as success: DELETE_SUCCESS goes to the message handler and the
		// local row is deleted. A non-empty error field sends DELETE_FAIL, and so does a failed
		// request.
		ContentValues values = new ContentValues();
		values.put("uid", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUsername());
		values.put("rid", "" + historyItemEntity.getRid());

		FSRecordRequest.getInstance().requestUpLoadRecord(
				FsHttpUrls.delete_history_url, values,
				new UpLoadAndDeleteRecordCallBack() {

					@Override
					public void onSuccessfullyString(String netString) {

					}

					@Override
					public void onSuccessfully(RecordUpdata recordUpDate) {
						String uprid = recordUpDate.getRid();
						String error = recordUpDate.getErr();
						if (uprid != null
								&& Long.valueOf(uprid).longValue() != -1) {
							message.sendEmptyMessage(DELETE_SUCCESS);
							// 删除本地数据库的HistoryItem
							HistoryRecord_db his_db = new HistoryRecord_db(
									RecordActivity.this);
							his_db.delete_info(GetPerson.getInstance()
									.getPerson(RecordActivity.this).getUid(),
									historyItemEntity.getRid()); // 删除数据库对应数据
						}
						if (error != null && !"".equals(error)) {
							message.sendEmptyMessage(DELETE_FAIL);
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Closes the swiped-open row after every reply, success or not.
								mListView.hiddenRight(mListView.mPreItemView);
							}
						});
					}

					@Override
					public void onFailure(String strMsg) {
						message.sendEmptyMessage(DELETE_FAIL);
					}
				});

	}

	/**
	 * Fetches one record by rid and normalizes it. Then, on the main thread, it updates the local
	 * row's sport data and opens the detail screen if the record is already stored, or inserts it
	 * if not. During pull-to-refresh it also sends ADD_DATA and posts a reload.
	 */
	private void downLoadRecordData(String rid, String is_sportdata) {
		ContentValues values = new ContentValues();
		values.put("uid", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUsername());
		values.put("rid", rid);
		values.put("data", is_sportdata);
		values.put("appkey", NewUtitity.appkey);
		FSRecordRequest.getInstance().requestRecordDowanLoadForRid(
				FsHttpUrls.record_url, values,
				new DownLoadRidRecordDataCallBack() {

					@Override
					public void onSuccessfully(final HistoryItemEntity value) {
						// Downloaded rows are marked uploaded (0) because they came from the
						// server; the score and calculation flag are reset.
						value.setUsername(Utility.PERSON.getNickname());
						value.setScore("0");
						value.setDistance(Arith.integerValueof(String.valueOf(value
								.getDistance())));
						value.setIs_upload(0);
						// The title is the date part of datetime minus its last three characters,
						// so "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM"; a date part shorter than
						// three characters would make substring throw.
						String ce = value.getDatetime().split(" ")[0];
						String ce2 = ce.substring(0, ce.length() - 3);
						value.setmTitle(ce2);
						if (value.getDatatype() != null
								&& !value.getDatatype().equals("")) {
							value.setDatatype(value.getDatatype());
						} else {
							value.setDatatype("0");
						}
						value.setIs_calculated("0");
						handler.post(new Runnable() {
							public void run() {
								// 记录已在本地时更新运动数据并打开运动详情页面
								HistoryRecord_db his_db = new HistoryRecord_db(
										RecordActivity.this);
								// find chooses between update-and-open for a record already stored
								// and insert for a record new to this device.
								boolean is_find = his_db.find(value);
								if (is_find) {
									if (progressDialog.isShowing()) {
										progressDialog.cancel();
										progressDialog.dismiss();
									}
									his_db.updateSportData(
											value.getSportData(),
											String.valueOf(value.getUid()),
											value.getRid());
									Utility.FORM_PAGE = 2;
									Intent intent = new Intent(
											RecordActivity.this,
											RecordDataActivity.class);
									intent.putExtra("data", value);
									startActivity(intent);
								} else {
									his_db.add(value);
								}

								// The new record is pushed into the lists only while the refresh
								// spinner is running; otherwise it stays in the database until the
								// next load.
								if (refreshLayout.isRefreshing()) {
									Message message = new Message();
									message.obj = value;
									message.what = ADD_DATA;
									RecordActivity.this.message
											.sendMessage(message);
									handler.post(new Runnable() {
										public void run() {
											initData();
											mAdapter.notifyDataSetChanged();
										}
									});
									refreshLayout.setRefreshing(false);
								}
							}
						});

					}

					@Override
					public void onFailure(String strMsg) {
						// On failure only the dialog is closed; the tapped row still has no sport
						// data.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
						});
					}
				});

	}

	/**
	 * Fetches all of the user's records; loadDataDB calls it when the local database is empty.
	 * Each record is normalized as in downLoadRecordData, inserted into the database and sent as
	 * its own ADD_DATA message, so the list grows by one row per message, and a final posted task
	 * redraws the list and closes the loading dialog.
	 */
	private void downloadRecord() {
		ContentValues values = new ContentValues();
		values.put("uid", ""
				+ GetPerson.getInstance().getPerson(RecordActivity.this)
						.getUid());
		values.put("appkey", "YOUR_APP_KEY");
		FSRecordRequest.getInstance().requestRecordDowanLoad(
				FsHttpUrls.record_all_url, values,
				new DownLoadRecordDataCallback() {

					@Override
					public void onSuccessfully(List<HistoryItemEntity> recordList) {
						HistoryRecord_db his_db = new HistoryRecord_db(
								RecordActivity.this);
						// The lists are emptied before the first ADD_DATA message is queued, so
						// the messages append to empty lists.
						dataTemp.clear();
						dataRecord.clear();
						for (int i = 0; i < recordList.size(); i++) {
							final HistoryItemEntity down_item = recordList
									.get(i);
							down_item.setUsername(Utility.PERSON.getNickname());
							down_item.setScore("0");
							down_item.setDistance(Arith.integerValueof(String
									.valueOf(recordList.get(i).getDistance())));
							down_item.setIs_upload(0);
							String ce = recordList.get(i).getDatetime()
									.split(" ")[0];
							String ce2 = ce.substring(0, ce.length() - 3);
							down_item.setmTitle(ce2);
							if (recordList.get(i).getDatatype() != null
									&& !recordList.get(i).getDatatype()
											.equals("")) {
								down_item
										.setDatatype(recordList.get(i).getDatatype());
							} else {
								down_item.setDatatype("0");
							}
							down_item.setIs_calculated("0");
							his_db.add(down_item);

							Message message = new Message();
							message.obj = down_item;
							message.what = ADD_DATA;
							RecordActivity.this.message.sendMessage(message);
						}
						handler.post(new Runnable() {
							public void run() {
								mAdapter.notifyDataSetChanged();
								if (nohistoryView.isShown()) {
									nohistoryView.setVisibility(View.GONE);
								}
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
						});
					}

					@Override
					public void onFailure(String strMsg) {
						// On failure the empty view replaces the list and the dialog closes.
						handler.post(new Runnable() {
							public void run() {
								if (refreshLayout.isShown()) {
									nohistoryView.setVisibility(View.VISIBLE);
									refreshLayout.setVisibility(View.GONE);
								}
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
						});
					}
				});

	}

}
