/*
 * Shows exercise history records in a swipe-to-delete list and keeps them in step with a local
 * History_db table and a remote record service. Records belong to the signed-in user, or to user
 * "0" when nobody is signed in. The `data` list is the adapter's backing list. Background
 * AsyncTasks fetch or upload records and pass new rows to the main thread through the `message`
 * Handler (ADD_DATA, Refresh_DATA, delete results), which changes `data` and notifies the adapter.
 * Broadcasts for login, logout and sport-type choice reload or refilter the list, and
 * pull-to-refresh runs a server sync.
 */
package com.me.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adapter.HistoryListAdapter;
import com.custom.HistoryListView;
import com.custom.MyRefreshLayout;
import com.db.HistoryTemp_db;
import com.db.History_db;
import com.dialog.CustomProgressDialog;
import com.dialog.RequestDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.milelia.SelectHistoryTypePoPup;
import com.dravitro.record.RecordDataActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.DialogUtil;
import com.utils.HistoryUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both pull-down refresh (onRefresh, a sync with the server) and load-more (onLoad, the
 * next page of records).
 */
@SuppressLint("HandlerLeak") public class HistoryRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {
	
	private HistoryListView mListView;
	private LinearLayout nohistoryView;
	private SwipeRefreshLayout refreshLayout;
	private ImageView record_type_img;

	private View myView;
	private SetupUtil setupUtil;

	/**
	 * Created in onCreateView on the main thread, so handleMessage runs there; background tasks
	 * change `data` only by posting to it.
	 */
	private Handler message;
	/**
	 * Message code for a delete request; arg1 carries the row position in `data`.
	 */
	public static int DELETE_REQUEST = 0;
	private final int DELETE_SUCCESS = 1;
	private final int DELETE_FAIL = 2;
	final int DOWNLOAD_NUMBER = 200;// 每次从网络下载的记录条数
	final static int Refresh_DATA = 3;// 刷新数据list
	final int ADD_DATA = 4;
	public final static int SHOWTYPE = 5;
	public final static int ClEAR_DATA = 6;

	/**
	 * Holds the row index between sending a server delete and handling DELETE_SUCCESS, which
	 * removes that index. It is static, so all instances share it.
	 */
	private static int DELETE_POSTION = 0;
	/**
	 * -1 means all sport types are shown; other values are type codes, the same codes setTitleName
	 * maps to icons. The ADD_DATA branch filters incoming rows against it.
	 */
	public static int showType = -1;// 数据显示类型

	private HistoryListAdapter mAdapter = null;
	private List<HistoryItemEntity> data = new ArrayList<HistoryItemEntity>();
	private CustomProgressDialog progressDialog = null;

	private History_db his = null;
	SharedPreferences share = null;

	private NetConnect mConnect = null;
	/**
	 * Filled by synchronous_Record on its background thread and read in its onPostExecute; rids is
	 * a comma-separated list.
	 */
	String synchronous_Record_count = "";
	String synchronous_Record_rids = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.fragment_history_record, null);

		mConnect = new NetConnect(getActivity());
		setupUtil = new SetupUtil(getActivity());
		share = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

		// Runs before the Handler exists, which is fine because it only touches the databases.
		loadTempHistory();// 临时记录入库
		message = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// When signed in, the row stays in the list until the server confirms, and
				// DELETE_SUCCESS then removes it. When signed out, the local record for user "0"
				// is deleted and the row is removed at once.
				if (msg.what == DELETE_REQUEST) {
					if (Utility.isLogin) {
						new DeleteData().execute(data.get(msg.arg1).getRid());
						// Saved so the later DELETE_SUCCESS message removes the same index.
						DELETE_POSTION = msg.arg1;
						RequestDialog.showRequestDialog(getActivity(), getResources().getString(R.string.deleteing));
					} else {
						DELETE_POSTION = msg.arg1;
						History_db his = new History_db(getActivity());
						his.delete_info("0", data.get(msg.arg1).getRid());
						data.remove(msg.arg1);
					}
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == DELETE_FAIL) {
					Toast.makeText(getActivity(), getResources().getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
					RequestDialog.closeDialog();
				} else if (msg.what == DELETE_SUCCESS) {
					// arg1 is the showType that DeleteData read when it posted the result, so this
					// writes back the current filter.
					showType = msg.arg1;
					Toast.makeText(getActivity(), getResources().getString(R.string.delete_success), Toast.LENGTH_LONG).show();
					data.remove(DELETE_POSTION);
					mAdapter.notifyDataSetChanged();
					RequestDialog.closeDialog();
				} else if (msg.what == ClEAR_DATA) {
					data.clear();// 清空历史记录
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == Refresh_DATA) {
					// A message sent with sendEmptyMessage (as the type broadcast does) has a null
					// obj, so this branch then only notifies the adapter.
					List<HistoryItemEntity> temp = (ArrayList<HistoryItemEntity>) msg.obj;
					if (temp != null) {
						for (int i = 0; i < temp.size(); i++) {
							data.add(temp.get(i));
						}
					}
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == ADD_DATA) {
					// A row is appended only if its type equals showType or showType is -1.
					// Example: with showType 11, an item of type "12" is dropped from the list,
					// although the sender has already stored it in the database. The type must be
					// an integer string, or Integer.valueOf throws.
					HistoryItemEntity item = (HistoryItemEntity) msg.obj;
					if (HistoryRecordFragment.showType == Integer.valueOf(item.getType())) {
						data.add(item);
					} else if (HistoryRecordFragment.showType == -1) {
						data.add(item);
					}

					mAdapter.notifyDataSetChanged();
				}
			}
		};
		// initView must follow the Handler's creation, because the adapter is given `message`;
		// initData may start a download that posts to it.
		initView();// 初始UI
		initData();// 初始化数据
		// FORM_PAGE acts as a reload flag: onResume reloads only when it is 0. Setting it to 10
		// here and 2 on item click means returning to this screen does not reload.
		Utility.FORM_PAGE = 10;
		intentFilter();// 注册广播监听
		noUpload();// 没有上传的数据
		return myView;
	}

	/**
	 * Reads one not-yet-uploaded temp record for the uid stored in the "login" preferences
	 * (default ""). It calls update_info for that uid whether or not a record was found, and
	 * copies a found record into History_db.
	 */
	public void loadTempHistory() {
		HistoryTemp_db historyTemp_db = new HistoryTemp_db(getActivity());
		HistoryItemEntity historyItemEntity = historyTemp_db.no_up(share.getString("uid", ""));
		historyTemp_db.update_info(share.getString("uid", ""));
		History_db his = new History_db(getActivity());
		if (historyItemEntity != null) {
			his.tempDataLoad(historyItemEntity);
		}
	}

	private void initView() {
		// The type icon is looked up in the host activity's views, not in this fragment's layout,
		// so it exists only if the activity's layout has it.
		record_type_img = (ImageView) getActivity().findViewById(R.id.record_type_img);
		mListView = (HistoryListView) myView.findViewById(R.id.listview);
		View HeaderView = getActivity().getLayoutInflater().inflate(R.layout.listview_item_header, mListView, false);
		mListView.setPinnedHeader(HeaderView);// 设置头部
		// The adapter shares `data` by reference and gets the Handler, so every change to `data`
		// must be followed by notifyDataSetChanged.
		mAdapter = new HistoryListAdapter(getActivity(), data, mListView.getRightViewWidth(), message);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sets the reload flag to a non-zero value, so onResume after the detail screen
				// keeps the current list.
				Utility.FORM_PAGE = 2;
				Intent intent = new Intent(getActivity(), RecordDataActivity.class);
				Log.i("wyj", "距离:" + data.get(position).getDistance());
				// The whole entity is passed in the Intent, so HistoryItemEntity must stay
				// Serializable.
				intent.putExtra("data", (Serializable) data.get(position));
				startActivity(intent);
			}
		});

		refreshLayout = (SwipeRefreshLayout) myView.findViewById(R.id.fragment_history_swiperefresh);
		refreshLayout.setOnRefreshListener(this);
		nohistoryView = (LinearLayout) myView.findViewById(R.id.nohistoryView);

		// Created once and reused: initData shows it when the local table is empty, and
		// DownloadData or LocalData dismisses it when they finish.
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading_data));
	}

	/**
	 * When signed in, the list is rebuilt from the user's stored rows. If there are none, the
	 * progress dialog is shown and the first page (start 0, length 200) is downloaded, and that
	 * task's onPostExecute sets the empty or list view. When signed out, user "0" rows are loaded
	 * and the view visibility is left as it is.
	 */
	private void initData() {
		if (his == null) {
			his = new History_db(getActivity());
		}
		if (Utility.isLogin) {
			data.clear();
			data.addAll(his.select(Utility.PERSON.getUid()));
			if (data.size() == 0) {
				progressDialog.show();
				// 本地无记录时从网络下载
				new DownloadData().execute(0, DOWNLOAD_NUMBER);
			} else {
				mAdapter.notifyDataSetChanged();
				nohistoryView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
		} else {
			data.clear();
			data.addAll(his.select("0"));
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Signed in, it loads only rows of the given type. With zero matches the list is cleared but
	 * neither notified nor swapped for the empty view. Signed out, it ignores the type and loads
	 * every user "0" row.
	 */
	private void initDataSportType(String type) {
		if (his == null) {
			his = new History_db(getActivity());
		}
		if (Utility.isLogin) {
			data.clear();
			data.addAll(his.HistorySportTypeList(type, Utility.PERSON.getUid()));
			if (data.size() > 0) {
				mAdapter.notifyDataSetChanged();
				nohistoryView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
		} else {
			data.clear();
			data.addAll(his.select("0"));
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		// Reads the delete-records setting on every resume, so a change made on another screen
		// takes effect when the user comes back.
		mListView.setDeleteItem(setupUtil.isDeleteRecords());
		mAdapter.notifyDataSetChanged();

		// Reload happens only when some other code has set FORM_PAGE to 0. It is reset to 10 right
		// away so it happens once.
		if (Utility.FORM_PAGE == 0) {
			initData();
			Utility.FORM_PAGE = 10;
		}
		super.onResume();
		MobclickAgent.onPageStart("HistoryRecordFragment");
	}

	public void onHiddenChanged(boolean hidden) {// Activity与Fragmnet或Fragment与Fragmnet交互,当Fragment显示或者隐藏时走此方法
		// Only the title icon is refreshed when the fragment is shown again; the list itself is
		// not reloaded.
		if (!hidden) {
			setTitleName(showType);
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		// getView() is null before onCreateView has returned, so the root view is hidden or shown
		// only once it exists.
		if (this.getView() != null)
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
	}

	/** 检查有没未上传的数据 **/
	public void noUpload() {
		// Returns when nobody is signed in or the user has no uid.
		if (!Utility.isLogin || Utility.PERSON.getUid() == null) {
			return;
		}
		History_db history = new History_db(getActivity());
		List<HistoryItemEntity> item_list = history.no_up(Utility.PERSON.getUid());
		// Starts one Update_local_data task per pending record. Each task reloads the whole list
		// from the database when it finishes, so N pending records cause N reloads.
		for (int i = 0; i < item_list.size(); i++) {
			new Update_local_data().execute(item_list.get(i));
		}
	}

	@Override
	public void onLoad() {
		if (showType == -1) {
			// With all types shown, paging starts at the current row count. For example, with 200
			// rows loaded, start is 200 and length is 200.
			new DownloadData().execute(data.size(), DOWNLOAD_NUMBER);
		} else if (Utility.isLogin) {
			History_db history_db = new History_db(getActivity());
			int count = history_db.count(Utility.PERSON.getUid());
			new DownloadData().execute(count, DOWNLOAD_NUMBER);
		}
	}

	@Override
	public void onRefresh() {
		// Both network checks must pass. Otherwise a dialog is shown and the spinner is stopped at
		// once.
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			if (Utility.isLogin) {
				// Starts uploads of pending local records first. The sync request then sends the
				// user's highest and lowest stored record ids (index 0 is max, index 1 is min).
				noUpload();
				History_db history = new History_db(getActivity());
				String[] max_minid = history.maxid_minid(Utility.PERSON.getUid());
				String minid = max_minid[1];
				String maxid = max_minid[0];

				new synchronous_Record().execute(maxid, minid);
			} else {
				DialogUtil.getInstance().statNoLoginNew(getActivity());
			}
		} else {
			DialogUtil.getInstance().NoNetDaiog(getActivity());
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HistoryRecordFragment");
	}

	/**
	 * 设置标题
	 * 
	 * @param typeNumber
	 */
	private void setTitleName(int typeNumber) {
		// Maps a sport type code to its header icon. -1 and any code not listed both get the
		// all-types icon.
		switch (typeNumber) {
		case -1:
			record_type_img.setImageResource(R.drawable.record_xiao_quanbu);
			break;
		case 0:
			record_type_img.setImageResource(R.drawable.record_xiao_paobuji);
			break;
		case 2:
			record_type_img.setImageResource(R.drawable.record_xiao_jianshenche);
			break;
		case 10:
			record_type_img.setImageResource(R.drawable.record_xiao_buxing);
			break;
		case 11:
			record_type_img.setImageResource(R.drawable.record_xiao_paobu);
			break;
		case 12:
			record_type_img.setImageResource(R.drawable.record_xiao_qixing);
			break;
		case 17:
			record_type_img.setImageResource(R.drawable.record_xiao_dengshan);
			break;
		default:
			record_type_img.setImageResource(R.drawable.record_xiao_quanbu);
			break;
		}
	}

	public void intentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("outLogin");
		filter.addAction("Login");
		filter.addAction(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE);// 类型选择
		// Registered on the activity here and unregistered in onDestroy, so each onCreateView call
		// is matched by one onDestroy.
		getActivity().registerReceiver(mReceiver, filter);

	}

	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mReceiver);
	};

	/**
	 * Logout clears the list, and login reloads it from the database. A type choice sets showType,
	 * tells the adapter, and fills `data` straight from HistoryTypeList for the current user (or
	 * "0").
	 */
	public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("outLogin")) {
				if (data.size() > 0) {
					data.clear();
				}
				mAdapter.notifyDataSetChanged();
			} else if (action.equals("Login")) {
				initData();
			} else if (action.equals(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE)) {
				// A missing "sportType" extra gives 0, which selects type 0 rather than all types
				// (-1).
				showType = intent.getIntExtra("sportType", 0);
				mAdapter.setSporttype(showType + "");
				data.clear();
				History_db his = new History_db(getActivity());

				if (Utility.isLogin) {
					// 按类型查询数据
					his.HistoryTypeList(intent.getIntExtra("sportType", 0) + "", Utility.PERSON.getUid(), data);
					// The header icon changes only when signed in; signed-out filtering leaves the
					// old icon.
					setTitleName(intent.getIntExtra("sportType", 0));
				} else {
					his.HistoryTypeList(intent.getIntExtra("sportType", 0) + "", "0", data);
				}

				if (data.size() > 0) {
					nohistoryView.setVisibility(View.GONE);
					refreshLayout.setVisibility(View.VISIBLE);
				} else {
					nohistoryView.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
				}

				// This message has no obj, so the Handler only notifies the adapter. The rows were
				// already put into `data` by HistoryTypeList above.
				message.sendEmptyMessage(Refresh_DATA);
				mAdapter.notifyDataSetChanged();

			}

		}
	};

	/** 上传本地未上传的数据 **/
	class Update_local_data extends AsyncTask<HistoryItemEntity, String, String> {
		String result = "";

		@Override
		protected String doInBackground(HistoryItemEntity... params1) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid", share.getString("uid", "")));
			params.add(new BasicNameValuePair("username", share.getString("username_tmp", "")));
			params.add(new BasicNameValuePair("datetime", params1[0].getDatetime()));
			params.add(new BasicNameValuePair("type", params1[0].getType() + ""));
			params.add(new BasicNameValuePair("model", params1[0].getModel()));
			params.add(new BasicNameValuePair("serial", params1[0].getSerial()));
			params.add(new BasicNameValuePair("runtime", params1[0].getRuntime() + ""));
			params.add(new BasicNameValuePair("distance", params1[0].getDistance() + ""));
			params.add(new BasicNameValuePair("calories", params1[0].getCalories() + ""));
			params.add(new BasicNameValuePair("steps", params1[0].getSteps() + ""));
			params.add(new BasicNameValuePair("score", "0"));

			// The datatype list depends on the numeric type. Types below 10 send "v,h,f,b,t,l,u",
			// and others send "v,h,f,b,t,w,j,l". Example: type "11" gets the second list. A
			// non-numeric type throws here.
			if (Integer.valueOf(params1[0].getType()) < 10) {
				params.add(new BasicNameValuePair("datatype", "v,h,f,b,t,l,u"));
			} else {
				params.add(new BasicNameValuePair("datatype", "v,h,f,b,t,w,j,l"));
			}
			params.add(new BasicNameValuePair("sportdata", params1[0].getSportData()));// 运动数据json格式
			params.add(new BasicNameValuePair("mapid", params1[0].getMapid() + ""));
			params.add(new BasicNameValuePair("mid", params1[0].getMid() + ""));
			params.add(new BasicNameValuePair("refid", params1[0].getRefid() + ""));

			if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				result = mConnect.sendHttp(Utility.saverecord_url, params);
				String rid = "";
				String err = "";
				// If parsing fails, for example on a null or non-JSON response, rid stays "" and
				// the local record is not updated.
				try {
					JSONObject jsonobj = new JSONObject(result);
					rid = jsonobj.getString("rid");
					err = jsonobj.getString("err");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The local record gets the server rid only when err is not "21", a rid came back
				// and the response was non-empty.
				if (!"21".equals(err)) {
					if (!("").equals(rid)) {
						if (!result.equals("")) {
							History_db his = new History_db(getActivity());
							his.update_info(rid, params1[0].getUid() + "", params1[0].getDatetime());
						}
					}
				}
			}
			// The return value is "0" whether or not the upload went through, so onPostExecute
			// cannot tell success apart.
			return "0";
		}

		@Override
		protected void onPostExecute(String result) {
			// Rebuilds the whole list from the database, so the updated record shows up.
			if (mAdapter != null) {
				initData();
				mAdapter.notifyDataSetChanged();
			}
			super.onPostExecute(result);
		}
	}

	class DeleteData extends AsyncTask<String, String, String> {

		JSONObject json_result;

		@Override
		protected String doInBackground(String... params) {

			// Nothing is sent when signed out or offline. json_result then stays null, and
			// onPostExecute reports DELETE_FAIL.
			if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
				param.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
				param.add(new BasicNameValuePair("rid", params[0] + ""));
				String restlt = mConnect.sendHttp(Utility.delete_history_url, param);

				try {
					json_result = new JSONObject(restlt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.i("wyj", "刷新删除result:" + result);
			// Success means only that the response text contains "rid" somewhere. The
			// DELETE_SUCCESS message is queued on the main thread and handled after this method
			// returns, so the local database delete below runs before the row leaves the list.
			if (json_result != null && json_result.toString().indexOf("rid") != -1) {// 成功
				// 修改记录表
				message.sendMessage(message.obtainMessage(DELETE_SUCCESS, showType, 0));
				History_db his = new History_db(getActivity());
				try {
					// Deletes the local record by the rid the server sent back, not by the rid
					// that was requested.
					his.delete_info(Utility.PERSON.getUid(), json_result.getString("rid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				message.sendEmptyMessage(DELETE_FAIL);
				// 删除失败
			}
			// Closes the swiped-open row whether the delete worked or not.
			mListView.hiddenRight(mListView.mPreItemView);
			super.onPostExecute(result);
		}
	}

	class DownloadData extends AsyncTask<Integer, String, String> {
		@Override
		protected String doInBackground(Integer... params) {
			if (Utility.isLogin && mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
				param.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
				param.add(new BasicNameValuePair("start", params[0] + ""));
				param.add(new BasicNameValuePair("length", params[1] + ""));
				if (params.length == 4) {
					param.add(new BasicNameValuePair("maxid", params[2] + ""));
					param.add(new BasicNameValuePair("minid", params[3] + ""));
				}
				// The response is expected to be a JSON array. Each element is stored in the
				// database and posted as ADD_DATA, so rows show up one at a time and pass through
				// the showType filter.
				String restlt = mConnect.sendHttp(Utility.record_url, param);
				try {
					if (restlt != null) {
						Log.i("iiiiii——DownloadData", restlt);
						JSONArray jSONArrayResult = new JSONArray(restlt);
						for (int i = 0; i < jSONArrayResult.length(); i++) {

							// Fields missing from the response stay empty strings, except mid,
							// runtime, calories and steps, which default to "0".
							String rid = "";
							String mid = "0";
							String model = "";
							String runtime = "0";
							String calories = "0";
							String datetime = "";
							String type = "";
							String serial = "";
							String distance = "";
							String steps = "0";
							String sportdata = "";
							String score = "";
							String mapid = "";
							String refid = "";
							String gid = "";// 随机码
							String state = "";// 状态
							String device = "";// 设备
							String freetime = "";// 时间
							String count = "";// 次数
							String timestamp = "";// 时间戳
							String datatype = "";// 数据类型

							JSONObject json_item = jSONArrayResult.getJSONObject(i);
							if (json_item.has("rid")) {
								rid = json_item.getString("rid");// 记录唯一标识
							}

							if (json_item.has("mid")) {
								mid = json_item.getString("mid");
							}
							if (json_item.has("model")) {
								model = json_item.getString("model");// 运动方式
							}
							if (json_item.has("runtime")) {
								runtime = json_item.getString("runtime");// 运动时长
							}
							if (json_item.has("calories")) {
								calories = json_item.getString("calories");// 热量
							}
							if (json_item.has("score")) {
								score = json_item.getString("score");// 分数
							}
							if (json_item.has("datetime")) {
								datetime = json_item.getString("datetime");// 运动时间
							}
							if (json_item.has("type")) {
								type = json_item.getString("type");// 运动类型
							}
							if (json_item.has("serial")) {
								serial = json_item.getString("serial");// 运动流水号
							}
							if (json_item.has("distance")) {
								distance = json_item.getString("distance");// 运动距离
							}
							if (json_item.has("steps")) {
								steps = json_item.getString("steps");// 运动步数
							}
							if (json_item.has("sportdata")) {
								sportdata = json_item.getString("sportdata");// 运动数据json字符串
							}
							if (json_item.has("mapid")) {
								mapid = json_item.getString("mapid");// 地图ID
							}
							if (json_item.has("refid")) {
								refid = json_item.getString("refid");
							}
							if (json_item.has("gid")) {
								gid = json_item.getString("gid");// 随机码
							}
							if (json_item.has("state")) {
								state = json_item.getString("state");// 状态
							}
							if (json_item.has("device")) {
								device = json_item.getString("device");// 设备
							}
							if (json_item.has("freetime")) {
								freetime = json_item.getString("freetime");// 时间
							}
							if (json_item.has("count")) {
								count = json_item.getString("count");// 次数
							}
							if (json_item.has("timestamp")) {
								timestamp = json_item.getString("timestamp");// 时间戳
							}
							if (json_item.has("datatype")) {
								datatype = json_item.getString("datatype");// 数据类型
							}

							HistoryItemEntity item = new HistoryItemEntity();
							item.setRid(rid);
							// mid, runtime and steps must be integer strings, and uid must parse
							// as an integer. Only JSONException is caught below.
							item.setMid(Integer.valueOf(mid));
							item.setUid(Integer.valueOf(Utility.PERSON.getUid()));
							item.setModel(model);
							item.setRuntime(Integer.valueOf(runtime));
							item.setUsername(Utility.PERSON.getNickname());
							// Calories may be a decimal string and are truncated toward zero.
							// Example: "187.9" becomes 187.
							item.setCalories((int) Float.valueOf(calories).floatValue());
							item.setScore(score);
							item.setDatetime(datetime);
							item.setType(type);
							item.setSerial(serial);
							item.setDistance(Arith.integerValueof(distance));
							item.setSteps(Integer.valueOf(steps));
							item.setSportData(sportdata);

							// An empty mapid or refid is stored as 0.
							if (mapid.equals("")) {
								item.setMapid(0);
							} else {
								item.setMapid(Integer.valueOf(mapid));
							}

							if (refid.equals("")) {
								item.setRefid(0);
							} else {
								item.setRefid(Integer.valueOf(refid));
							}
							// Downloaded rows are marked with Is_upload 0. The sync in
							// synchronous_Record removes only rows with that mark.
							item.setIs_upload(0);
							item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
							item.setGid(gid);
							item.setState(state);
							item.setDevice(device);
							item.setFreetime(freetime);
							item.setCount(count);
							item.setTimestamp(timestamp);

							// An empty datatype is stored as "0".
							if (datatype == null || datatype.equals("")) {
								item.setDatatype("0");
							} else {
								item.setDatatype(datatype);
							}
							item.setIs_calculated("0");
							History_db his = new History_db(getActivity());
							his.add(item);
							Message mes = new Message();
							mes.obj = item;
							mes.what = ADD_DATA;
							message.sendMessage(mes);
						}
						return null;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs whether or not the download worked. It chooses the empty view or the list by
			// row count, closes the loading dialog and stops the refresh spinner.
			mAdapter.notifyDataSetChanged();
			if (data.size() > 0) {
				nohistoryView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			} else {
				nohistoryView.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
				progressDialog.dismiss();
			}

			refreshLayout.setRefreshing(false);
			super.onPostExecute(result);
		}
	}

	/**
	 * Loads the current user's (or "0") rows off the main thread and posts each as ADD_DATA, so
	 * the showType filter applies. If no row ends up in the list, it falls back to downloading the
	 * first page.
	 */
	class LocalData extends AsyncTask<Integer, String, String> {
		@Override
		protected String doInBackground(Integer... params) {
			List<HistoryItemEntity> datatemp = null;
			History_db his = new History_db(getActivity());
			if (Utility.isLogin) {
				datatemp = his.select(Utility.PERSON.getUid());
			} else {
				datatemp = his.select("0");
			}

			// Assumes select never returns null; a null list would throw here.
			for (HistoryItemEntity item : datatemp) {
				item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
				Message mes = new Message();
				mes.obj = item;
				mes.what = ADD_DATA;
				message.sendMessage(mes);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// If the showType filter drops every row, the list stays empty, and that also triggers
			// a download.
			if (data.size() < 1) {
				new DownloadData().execute(0, DOWNLOAD_NUMBER);
			} else {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
			mAdapter.notifyDataSetChanged();
			if (data.size() > 0) {
				nohistoryView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			} else {
				nohistoryView.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
		}
	}

	class synchronous_Record extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// The request goes to a relative path instead of a Utility field. The reply is
			// expected to be a JSON object with "count" and a comma-separated "rids".
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
			param.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
			param.add(new BasicNameValuePair("maxid", params[0] + ""));
			param.add(new BasicNameValuePair("minid", params[1] + ""));
			synchronous_Record_count = "";
			synchronous_Record_rids = "";
			String restlt = mConnect.sendHttp("record.php?method=sync", param);
			if (restlt != null && !restlt.equals("")) {
				Log.i("iiiiisynchronous_Record", restlt);
				try {
					JSONObject jsonObject = new JSONObject(restlt);
					if (jsonObject.has("count")) {
						synchronous_Record_count = jsonObject.getString("count");
					}
					if (jsonObject.has("rids")) {
						synchronous_Record_rids = jsonObject.getString("rids");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The count and rids fields are cleared before each request, so a sync that returns
			// nothing leaves them empty.
			if (synchronous_Record_rids != null && !synchronous_Record_rids.equals("")) {
				Log.i("iiiiisynchronous_Record_rids", synchronous_Record_rids);
				History_db history = new History_db(getActivity());
				/* 本地数据与服务器对比 */
				ArrayList<String> history_rids = history.user_rids(Utility.PERSON.getUid());
				/* 本地数据删除服务器不存在的数据 */
				for (int i = 0; i < history_rids.size(); i++) {
					// Example: local rids [5, 6, 9] and server "5,9". ",5,9," does not contain
					// ",6,", so record 6 is deleted locally and from `data` if its Is_upload is 0.
					String deleteRid = history_rids.get(i);
					// Presence is tested against whole entries of the comma-separated server
					// list. Only records whose Is_upload is 0 are deleted here.
					if (!("," + synchronous_Record_rids + ",").contains("," + deleteRid + ",") && Utility.isLogin) {
						// getRidItemEntity is expected to return a row for every rid from
						// user_rids.
						if (history.getRidItemEntity(deleteRid, Utility.PERSON.getUid()).getIs_upload() == 0) {
							history.delete_info(Utility.PERSON.getUid(), deleteRid);
							for (int j = 0; j < data.size(); j++) {
								if (deleteRid.equals(data.get(j).getRid())) {
									data.remove(j);
									break;
								}
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				/* 下载服务器有而本地缺少的记录 */
				String[] synchronous_temp = synchronous_Record_rids.split(",");
				// Used only for logging.
				String history_rids_String = history_rids.toString();
				Log.i("iiiiihistory_rids_String", history_rids_String);
				for (int i = 0; i < synchronous_temp.length; i++) {
					Log.i("iiiiisynchronous_temp[i]", synchronous_temp[i]);
					// Each server rid is compared by equality with the local rid list. Each rid
					// found missing is fetched by its own DownloadData_Rid task.
					if (!history_rids.contains(synchronous_temp[i])) {
						new DownloadData_Rid().execute(synchronous_temp[i]);
					}
				}
				// The spinner is stopped here, while DownloadData_Rid tasks may still be running;
				// each of them stops it again when done.
				refreshLayout.setRefreshing(false);
			} else {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * Fetches one record by rid from record_url. The reply is expected to be a single JSON object,
	 * and it is mapped with the same field defaults as DownloadData. It makes no login or network
	 * check, because its only caller, synchronous_Record, runs after onRefresh has checked both.
	 */
	class DownloadData_Rid extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("uid", Utility.PERSON.getUid()));
			param.add(new BasicNameValuePair("username", Utility.PERSON.getUsername()));
			param.add(new BasicNameValuePair("rid", params[0]));
			String restlt = mConnect.sendHttp(Utility.record_url, param);
			try {
				if (restlt != null) {
					Log.i("iiiiii——DownloadData_Rid", restlt);

					String rid = "";
					String mid = "0";
					String model = "";
					String runtime = "0";
					String calories = "0";
					String datetime = "";
					String type = "";
					String serial = "";
					String distance = "";
					String steps = "0";
					String sportdata = "";
					String score = "";
					String mapid = "";
					String refid = "";
					String gid = "";// 随机码
					String state = "";// 状态
					String device = "";// 设备
					String freetime = "";// 时间
					String count = "";// 次数
					String timestamp = "";// 时间戳
					String datatype = "";// 数据类型

					JSONObject json_item = new JSONObject(restlt);
					if (json_item.has("rid")) {
						rid = json_item.getString("rid");// 记录唯一标识
					}

					if (json_item.has("mid")) {
						mid = json_item.getString("mid");
					}

					if (json_item.has("model")) {
						model = json_item.getString("model");// 运动方式
					}
					if (json_item.has("runtime")) {
						runtime = json_item.getString("runtime");// 运动时长
					}
					if (json_item.has("calories")) {
						calories = json_item.getString("calories");// 热量
					}
					if (json_item.has("score")) {
						score = json_item.getString("score");// 分数
					}
					if (json_item.has("datetime")) {
						datetime = json_item.getString("datetime");// 运动时间
					}
					if (json_item.has("type")) {
						type = json_item.getString("type");// 运动类型
					}
					if (json_item.has("serial")) {
						serial = json_item.getString("serial");// 运动流水号
					}
					if (json_item.has("distance")) {
						distance = json_item.getString("distance");// 运动距离
					}
					if (json_item.has("steps")) {
						steps = json_item.getString("steps");// 运动步数
					}
					if (json_item.has("sportdata")) {
						sportdata = json_item.getString("sportdata");// 运动数据json字符串
					}
					if (json_item.has("mapid")) {
						mapid = json_item.getString("mapid");// 地图ID
					}
					if (json_item.has("refid")) {
						refid = json_item.getString("refid");
					}
					if (json_item.has("gid")) {
						gid = json_item.getString("gid");// 随机码
					}
					if (json_item.has("state")) {
						state = json_item.getString("state");// 状态
					}
					if (json_item.has("device")) {
						device = json_item.getString("device");// 设备
					}
					if (json_item.has("freetime")) {
						freetime = json_item.getString("freetime");// 时间
					}
					if (json_item.has("count")) {
						count = json_item.getString("count");// 次数
					}
					if (json_item.has("timestamp")) {
						timestamp = json_item.getString("timestamp");// 时间戳
					}
					if (json_item.has("datatype")) {
						datatype = json_item.getString("datatype");// 数据类型
					}

					HistoryItemEntity item = new HistoryItemEntity();
					item.setRid(rid);
					item.setMid(Integer.valueOf(mid));
					item.setUid(Integer.valueOf(Utility.PERSON.getUid()));
					item.setModel(model);
					item.setRuntime(Integer.valueOf(runtime));
					item.setUsername(Utility.PERSON.getNickname());
					// Calories are parsed as a float and truncated, so "120.6" is stored as 120.
					float cal = Float.valueOf(calories);
					item.setCalories((int) cal);
					item.setScore(score);
					item.setDatetime(datetime);
					item.setType(type);
					item.setSerial(serial);

					item.setDistance(Arith.integerValueof(distance));

					item.setSteps(Integer.valueOf(steps));
					item.setSportData(sportdata);

					if (mapid.equals("")) {
						item.setMapid(0);
					} else {
						item.setMapid(Integer.valueOf(mapid));
					}

					if (refid.equals("")) {
						item.setRefid(0);
					} else {
						item.setRefid(Integer.valueOf(refid));
					}
					item.setIs_upload(0);
					item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
					item.setGid(gid);
					item.setState(state);
					item.setDevice(device);
					item.setFreetime(freetime);
					item.setCount(count);
					item.setTimestamp(timestamp);

					if (datatype == null || datatype.equals("")) {
						item.setDatatype("0");

					} else {
						item.setDatatype(datatype);
					}
					item.setIs_calculated("0");

					// The record is stored before ADD_DATA is posted, so the initData call in
					// onPostExecute finds it in the database.
					History_db his = new History_db(getActivity());
					his.add(item);
					Message mes = new Message();
					mes.obj = item;
					mes.what = ADD_DATA;
					message.sendMessage(mes);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Rebuilds `data` from the database, replacing the rows that ADD_DATA appended. Each
			// missing rid therefore causes one full reload.
			initData();
			mAdapter.notifyDataSetChanged();
			refreshLayout.setRefreshing(false);
			super.onPostExecute(result);
		}
	}
}
