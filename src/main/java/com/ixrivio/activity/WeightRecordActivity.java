/*
 * Shows the logged-in user's weight history from the local ScaleWeight_db table and keeps it in
 * step with a server. On create, it loads the local rows and downloads every server record only
 * when none are local, then uploads the rows that no_up returns. Pull-to-refresh uploads those
 * rows again and asks the server for its id list, then deletes uploaded local rows the server no
 * longer lists and downloads each listed id that is missing locally. Network callbacks report
 * through mHandler by message code, and the handler updates dataRecord, the empty view, the list
 * and the dialogs.
 */
package com.ixrivio.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.HistoryListView;
import com.custom.MyRefreshLayout;
import com.db.ScaleWeight_db;
import com.dialog.CustomProgressDialog;
import com.dialog.RequestDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;
import com.ixrivio.adapter.WeightRecordAdapter;
import com.ixrivio.bean.ScaleBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightRecordActivity extends Activity implements
		SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, View.OnClickListener {
	/**
	 * Has the same value as the handler's case 4, which reads the list position of the row to
	 * delete from msg.obj.
	 */
	public static final int DELETE_REQUEST = 4;

	private LinearLayout back_but, nohistoryView;
	private TextView weight_record_tv;
	private HistoryListView mListView;
	private WeightRecordAdapter mAdapter = null;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * The same list instance is given to WeightRecordAdapter, so it is changed in place and then
	 * followed by notifyDataSetChanged; a new list assigned here would not reach the adapter.
	 */
	private List<ScaleBean> dataRecord = new ArrayList<ScaleBean>();

	/**
	 * Created in initView without a Looper argument, so it binds to the thread running onCreate;
	 * callbacks use it to get UI work onto that thread.
	 */
	private Handler mHandler;
	private ScaleWeight_db weight_db = null;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Used only by SynchronousData to check that a network is open and available before syncing.
	 */
	private NetConnect mConnect =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weightrecord);

		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(this);
		weight_db = new ScaleWeight_db(this);
		// initView has to run first, because downloadData uses progressDialog, mAdapter and
		// nohistoryView, which it creates or looks up.
		initView();
		downloadData();

		// Both calls only start asynchronous requests, so the download and the uploads can finish
		// in either order.
		uploadNoUploadData();
	}

	private void initView() {

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Any message first closes the loading dialog that downloadData shows before a
				// full download.
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}

				switch (msg.what) {
				// Case 1 follows a full download. The isShown checks switch visibility only when
				// the view now showing is the wrong one for the list size.
				case 1:
					if (dataRecord.size() > 0) {
						if(nohistoryView.isShown()){
							nohistoryView.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
						}
					} else {
						if(refreshLayout.isShown()){
							nohistoryView.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
					mAdapter.notifyDataSetChanged();
					break;
				case 2:
					nohistoryView.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
					break;
				// Case 3 is sent once for each local row that sync deleted. downloadData refills
				// dataRecord from the database, and it does so only while logged in.
				case 3:
					// 重新加载数据
					downloadData();
					mAdapter.notifyDataSetChanged();
					break;
				case 4:
					// 删除服务器上数据
					if (Utility.isLogin) {
						int i = (Integer) msg.obj;
						deleteRecordData(dataRecord.get(i).getId(),i);
						RequestDialog.showRequestDialog(WeightRecordActivity.this,
								getResources().getString(R.string.deleteing));
					}
					break;
				case 5:// 删除失败
					RequestDialog.closeDialog();
					ToastUtils.show(WeightRecordActivity.this,
							R.string.delete_fail);
					break;
				case 6: // 删除本地
					RequestDialog.closeDialog();
					// Collapses the swiped row so its delete button is hidden before the row is
					// removed.
					mListView.hiddenRight(mListView.mPreItemView);
					// The position is the one captured when the delete request was made and is
					// carried back by deleteRecordData.
					int j = (Integer) msg.obj;
					dataRecord.remove(j);
					if (dataRecord.size() == 0) {
						nohistoryView.setVisibility(View.VISIBLE);
						refreshLayout.setVisibility(View.GONE);
					}
					mAdapter.notifyDataSetChanged();
					break;
				case 7: 
					// 从数据库重新读取最新数据显示到Adapter
					dataRecord.clear();
					if (weight_db == null) {
						weight_db = new ScaleWeight_db(WeightRecordActivity.this);
					}
					dataRecord.addAll(weight_db.select(GetPerson.getInstance()
							.getPerson(WeightRecordActivity.this).getUid()));
					if (dataRecord.size() > 0) {
						if(nohistoryView.isShown()){
							nohistoryView.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
						}
					} else {
						if(refreshLayout.isShown()){
							nohistoryView.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
					mAdapter.notifyDataSetChanged();
					break;
				// Every request failure in this class sends this code, which only shows an error
				// toast.
				case 50000: // 网络请求失败
					ToastUtils.show(WeightRecordActivity.this,
							R.string.caught_error);
					break;
				}
			}
		};
		
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		weight_record_tv = (TextView) findViewById(R.id.weight_record_tv);
		weight_record_tv.setOnClickListener(this);
		nohistoryView = (LinearLayout) findViewById(R.id.nohistoryView);
		mListView = (HistoryListView) findViewById(R.id.weight_listview);
		// Enables swipe-to-delete rows. The pinned header is inflated with the list as parent, but
		// attachToRoot is false, so the list positions it itself.
		mListView.setDeleteItem(true);
		View view = getLayoutInflater().inflate(
				R.layout.activity_weightrecord_title, mListView, false);
		mListView.setPinnedHeader(view);
		// The adapter receives the width of the right-hand delete area and the handler.
		mAdapter = new WeightRecordAdapter(this, dataRecord,
				mListView.getRightViewWidth(), mHandler);

		Log.i("iiiii右边删除按钮滑动距离--", "" + mListView.getRightViewWidth());

		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mAdapter);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.weight_swiperefresh);
		refreshLayout.setOnRefreshListener(this);

		progressDialog = CustomProgressDialog.createDialog(this);
		// Not cancelable, so it stays up until the handler closes it on the next message.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_data));

	}

	/**
	 * Runs only while logged in. If the database holds, say, 5 rows for the uid, they are shown
	 * and no request is made. If it holds 0, the dialog is shown and downloadRecord(null) fetches
	 * every record.
	 */
	private void downloadData() {
		if (Utility.isLogin) {
			dataRecord.clear();
			if (weight_db == null) {
				weight_db = new ScaleWeight_db(this);
			}
			dataRecord.addAll(weight_db.select(GetPerson.getInstance()
					.getPerson(this).getUid()));
			if (dataRecord.size() == 0) {
				progressDialog.show();
				downloadRecord(null);
			} else {
				mAdapter.notifyDataSetChanged();
				nohistoryView.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * 下载从服务器获取的体重数据 null取全部
	 */

	private void downloadRecord(final String Id) {
		// A null Id fetches all of the user's records. A non-null Id adds a "range" parameter
		// holding the single server id that sync found missing locally.
		ContentValues values = new ContentValues();
		values.put("uid", GetPerson.getInstance().getPerson(this).getUid());
		if(Id!=null){
			values.put("range",Id );
		}

		OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory
				.getBridge("com.landavio.lib.HTTP");
		okHttpManager.requestAsyncPost(NewUtitity.scale_list_url,
				new IBaseHttpResponse<Object>() {

					@Override
					public void onSuccessfullyString(String response) {
						if (response != null) {
							Log.i("iiiiiscale", response);
							try {
								JSONObject obj = new JSONObject(response);
								// A "records" value of 2 characters or fewer, such as "[]", is
								// treated as no history and sends message 2 to show the empty
								// view.
								if (obj.has("records")) {
									if (obj.getString("records") == null
											|| obj.getString("records").equals("")
											|| obj.getString("records").length()<=2) {
										mHandler.sendEmptyMessage(2);
										return;
									}
									JSONArray neckDataArr = new JSONArray(
											obj.getString("records"));
									if (neckDataArr == null
											|| neckDataArr.equals("")) {
										mHandler.sendEmptyMessage(2);
										return;
									}
									// Fields absent from a record are left unset. Every row is
									// marked isupload "1" because it came from the server, so sync
									// may delete it later if the server stops listing its id.
									List<ScaleBean> mData = new ArrayList<ScaleBean>();
									for (int i = 0; i < neckDataArr.length(); i++) {
										ScaleBean mBean = new ScaleBean();
										if (neckDataArr.getJSONObject(i)
												.has("uid")) {
											mBean.setUid(neckDataArr
													.getJSONObject(i).getString(
															"uid")); // 用户UID
										}
										if (neckDataArr.getJSONObject(i)
												.has("id")) {
											mBean.setId(neckDataArr
													.getJSONObject(i).getString(
															"id")); // 记录id
										}

										if (neckDataArr.getJSONObject(i)
												.has("datetime")) {
											mBean.setDatetime(neckDataArr
													.getJSONObject(i)
													.getString("datetime")); // 测量时间
										}
										if (neckDataArr.getJSONObject(i)
												.has("weight")) {
											mBean.setWeight(neckDataArr
													.getJSONObject(i).getString(
															"weight")); // 测量数值
										}
										if (neckDataArr.getJSONObject(i)
												.has("device")) {
											mBean.setDevice(neckDataArr
													.getJSONObject(i).getString(
															"device")); // 设备
										}

										mBean.setState("");
										mBean.setSetting("");
										mBean.setIsupload("1");
										mBean.setMessage("");

										mData.add(mBean);
										// Every parsed row is written to the database in either
										// mode.
										weight_db.add(mBean);
										// In single-id mode, each parsed row sends message 7,
										// which reloads the whole list from the database.
										if(Id!=null){
											mHandler.sendEmptyMessage(7);
										}
										
									}

									// In full mode, the rows go straight into dataRecord, which
									// downloadData cleared before this request, and message 1
									// updates the views.
									if(Id==null){
										dataRecord.addAll(mData);
										mAdapter.setData(mData);
										mHandler.sendEmptyMessage(1);
									}

								}
							} catch (JSONException e) {
								// Malformed JSON falls back to the empty-history view.
								e.printStackTrace();
								mHandler.sendEmptyMessage(2);
							}
						}
					}

					@Override
					public void onSuccessfully(Object response) {

					}

					@Override
					public void onFailure(String error) {
						mHandler.sendEmptyMessage(50000);
					}
				}, Object.class, values);
	}

	/**
	 * Does nothing unless logged in with a known uid. It then starts one upload request for each
	 * row that no_up returns.
	 */
	private void uploadNoUploadData() {
		if (Utility.isLogin) {
			if (GetPerson.getInstance().getPerson(this).getUid() != null) {
				ScaleWeight_db weightdb = new ScaleWeight_db(this);
				List<ScaleBean> weightArr = weightdb.no_up(GetPerson.getInstance().getPerson(this).getUid());
				for (int j = 0; j < weightArr.size(); j++) {
					UpLoadRecord(weightArr.get(j));
				}
			}
		}
	}

	private void UpLoadRecord(final ScaleBean bean) {

		// Every value is turned into a string by concatenation before it goes into the form body.
		ContentValues values = new ContentValues();
		values.put("uid", "" + GetPerson.getInstance().getPerson(this).getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(this).getUsername());
		values.put("datetime", "" + bean.getDatetime());
		values.put("weight", "" + bean.getWeight());

		OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory
				.getBridge("com.landavio.lib.HTTP");
		okHttpManager.requestAsyncPost(NewUtitity.scale_saveDetect_url,
				new IBaseHttpResponse<Object>() {

					@Override
					public void onSuccessfullyString(String response) {
						if (response != null) {
							try {
								JSONObject obj = new JSONObject(response);
								// When the reply carries both "id" and "datetime", updateWeightID
								// receives the server id, the uid and that datetime for the local
								// row.
								if (obj.has("id")) {
									if (weight_db == null) {
										weight_db = new ScaleWeight_db(
												WeightRecordActivity.this);
									}
									if (obj.has("id")
											&& obj.has("datetime")) {
										weight_db.updateWeightID(obj
												.getString("id"),
												"" + GetPerson
														.getInstance()
														.getPerson(
																WeightRecordActivity.this)
														.getUid(),
												obj.getString("datetime"));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onSuccessfully(Object response) {

					}

					@Override
					public void onFailure(String error) {
						// On failure, only the error toast is shown. The local row is not changed
						// by this callback.
						mHandler.sendEmptyMessage(50000);
					}
				}, Object.class, values);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if (v == weight_record_tv) {
			// The settings screen opens only while logged in, with request code 2, which
			// onActivityResult checks.
			if (Utility.isLogin) {
				Intent intent07 = new Intent(this,
						WeightRecordSetActivity.class);
				startActivityForResult(intent07, 2);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with code 2 carries the new ScaleBean under "new_weight". It is put at the top,
		// and a size of 1 means the list was empty, so the empty view is swapped for the list.
		if (requestCode == 2 && resultCode == 2 && data != null) {
			Bundle mBundle = data.getExtras();
			ScaleBean state = (ScaleBean) mBundle.getSerializable("new_weight");
			dataRecord.add(0, state);
			if (dataRecord.size() == 1) {
				nohistoryView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);// 统计时长
		// Redraws the list on return, so changes made while away are shown.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 保证 onPause 和 onResume 成对调用
	}

	@Override
	public void onRefresh() {
		SynchronousData();
	}

	private void SynchronousData() {
		// Without a network, a dialog is shown and the spinner stops at once. With a network and a
		// login, each response path stops the spinner itself.
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			// When not logged in, nothing is requested, so the spinner is stopped here.
			if (Utility.isLogin) {
				// Pending uploads are started before the sync request.
				uploadNoUploadData();// 上传未上传的
				synchonRecordData();// 同步上传的
			} else {
				refreshLayout.setRefreshing(false);
			}
		} else {
			DialogUtil.getInstance().NoNetDaiog(this);
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * 与服务器同步体重数据
	 */
	private void synchonRecordData() {

		// Sends the uid. The reply's "ids" field is read as a comma-separated list of the user's
		// server record ids.
		ContentValues values = new ContentValues();
		values.put("uid", "" + GetPerson.getInstance().getPerson(this).getUid());
		OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory
				.getBridge("com.landavio.lib.HTTP");
		okHttpManager.requestAsyncPost(NewUtitity.scale_syncDetect_url,
				new IBaseHttpResponse<Object>() {

					@Override
					public void onSuccessfullyString(String response) {
						if (response != null) {
							LogUtils.i("iiiiii体重", response);
							try {
								JSONObject obj = new JSONObject(response);
								if (obj.has("ids")) {
									String rid = obj.getString("ids");
									LogUtils.i("iiiiii体重--rid集合", rid);
									// An empty id list changes nothing locally and only stops the
									// spinner.
									if (rid == null || rid.equals("")) {
										mHandler.post(new Runnable() {
											@Override
											public void run() {
												refreshLayout
														.setRefreshing(false);
											}
										});

										return;
									}
									// 同步,删除本地不同部分
									ScaleWeight_db weight_db = new ScaleWeight_db(
											WeightRecordActivity.this);
									ArrayList<String> rlist = weight_db
											.getPidList(GetPerson
													.getInstance()
													.getPerson(
															WeightRecordActivity.this)
													.getUid());
									LogUtils.i("iiiiii体重--本地rid集合",
											rlist.toString());
									// Example: server "12,15", local [12, 13]. Id 13 is missing
									// from the server, so it is deleted if its isupload is "1"
									// (rows not yet uploaded are kept), and message 3 is sent. Id
									// 15 is missing locally, so downloadRecord("15") fetches it.
									List<String> ridList = Arrays.asList(rid.split(","));
									for (int i = 0; i < rlist.size(); i++) {
										if (!ridList.contains(rlist.get(i))) {
											if (weight_db.getScaleBean(
													GetPerson
															.getInstance()
															.getPerson(
																	WeightRecordActivity.this)
															.getUid(),
													rlist.get(i)).getIsupload()
													.equals("1")
											) {
												weight_db.delete_info(
														GetPerson
																.getInstance()
																.getPerson(
																		WeightRecordActivity.this)
																.getUid(),
														rlist.get(i));
												// Sent once for each deleted row, so several
												// deletions reload the list several times.
												Message message = new Message();
												message.what = 3;
												mHandler.sendMessage(message);
											}
										}
									}
									// 同步,下载数据库不同部分记录
									String [] ridArr=rid.split(",");
									for (int i = 0; i < ridArr.length; i++) {
										if(!rlist.contains(ridArr[i])){//如果本地数据不包含服务器的数据就请求,否则不请求
											downloadRecord(ridArr[i]);
										}
									}

									// The spinner stops once the downloads are started, not when
									// they finish.
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											refreshLayout
													.setRefreshing(false);
										}
									});

								} else {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											refreshLayout
													.setRefreshing(false);
										}
									});
								}
							} catch (JSONException e) {
								e.printStackTrace();

								mHandler.post(new Runnable() {
									@Override
									public void run() {
										refreshLayout.setRefreshing(false);
									}
								});
							}
						} else {
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									refreshLayout.setRefreshing(false);
								}
							});
						}
					}

					@Override
					public void onSuccessfully(Object response) {

					}

					@Override
					public void onFailure(String error) {
						// A failed sync shows the error toast and also stops the spinner.
						mHandler.sendEmptyMessage(50000);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								refreshLayout.setRefreshing(false);
							}
						});
					}
				}, Object.class, values);
	}

	/**
	 * Intentionally empty; this screen does not load more rows when scrolling.
	 */
	@Override
	public void onLoad() {

	}

	/**
	 * On reply code 0, the local row matching uid and Id is deleted and message 6 removes the list
	 * row at position. Any other code sends message 5, which shows a failure toast.
	 */
	private void deleteRecordData(final String Id,final int position) {
		ContentValues values = new ContentValues();
		values.put("uid", "" + GetPerson.getInstance().getPerson(this).getUid());
		values.put("username", ""
				+ GetPerson.getInstance().getPerson(this).getUsername());
		values.put("id", "" + Id);

		OkHttpManager okHttpManager = (OkHttpManager) BridgesFatory
				.getBridge("com.landavio.lib.HTTP");
		okHttpManager.requestAsyncPost(NewUtitity.scale_delete_url,
				new IBaseHttpResponse<Object>() {

					@Override
					public void onSuccessfullyString(String response) {
						if (response != null) {
							Log.i("iiiii删除体重记录", response
									);
							Log.i("iiiii删除体重位置--", ""+position
									);
							try {
								JSONObject obj = new JSONObject(response);
								if (obj.has("code")) {
									if (obj.getInt("code") == 0) {
										ScaleWeight_db weight_db = new ScaleWeight_db(
												WeightRecordActivity.this);
										weight_db
												.delete_info(
														GetPerson
																.getInstance()
																.getPerson(
																		WeightRecordActivity.this)
																.getUid(), Id);
										Message message= new Message();
										message.what=6;
										message.obj=position;
										mHandler.sendMessage(message);
									} else {
										mHandler.sendEmptyMessage(5);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onSuccessfully(Object response) {

					}

					@Override
					public void onFailure(String error) {
						// A network failure sends only the generic error code.
						mHandler.sendEmptyMessage(50000);
					}
				}, Object.class, values);
	}

}
