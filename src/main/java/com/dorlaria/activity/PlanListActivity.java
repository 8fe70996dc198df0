/*
 * Lists the user's training plans fetched from the server and lets the user open one or create a
 * new one. onResume and pull-to-refresh both clear the shared list and call refreshData.
 * refreshData posts the uid, username and a language code to the plan-list URL. Its callback
 * reports back through mHandler with message 1 for a parsed list, 3 for a server error carrying
 * "msg", and 50000 for a parse or transport failure. Tapping a row starts IsTraningAsyncTask for
 * that plan's id with the same language mapping. Message 1003, which carries a TraningListBean,
 * then opens DetailPlanActivity or the login screen. mHandler is also handed to PlanListAdapter,
 * and mPlanListBeans is the list the adapter displays.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.custom.HistoryListView;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.dorlaria.adapter.PlanListAdapter;
import com.dorlaria.asynctask.IsTraningAsyncTask;
import com.dorlaria.bean.PlanListBean;
import com.dorlaria.bean.TraningListBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanListActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private LinearLayout back_but;
	/**
	 * Shared by reference with PlanListAdapter, so it must be changed in place (clear/addAll) and
	 * never reassigned.
	 */
	private List<PlanListBean> mPlanListBeans = new ArrayList<PlanListBean>();
	private HistoryListView mListView;
	private PlanListAdapter mAdapter;
	private Handler mHandler;
	private LinearLayout create_plan_linear;
	private SwipeRefreshLayout mSwipeRefresh;
	private LinearLayout nodata_linear;

	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;

	private SharedPreferences sharedPreferences = null;
	private String language;

	private NetConnect mConnect = null;

	private Locale locale;
	private String locale_language, country_locale_language;

	private CustomProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_planlist);

		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);

		byId();

	}

	private void byId() {
		sharedPreferences = getSharedPreferences("language_setting", MODE_PRIVATE);
		// The stored language choice; "default" when unset means the system locale decides.
		language = sharedPreferences.getString("language", "default");

		locale = Locale.getDefault();
		locale_language = locale.getLanguage();

		// Lowercased so it can be compared with "cn" when choosing between "cn" and "tw".
		country_locale_language = locale.getCountry().toLowerCase();

		mConnect = new NetConnect(BaseApplication.getInstance());

		mPlanDetailInfo_db = new PlanDetailInfo_db(PlanListActivity.this);
		mPlanDetailList_db = new PlanDetailList_db(PlanListActivity.this);

		// A single dialog, shown when a row is tapped and cancelled when message 1003 arrives.
		progressDialog = CustomProgressDialog.createDialog(PlanListActivity.this);
		progressDialog.setCancelable(true);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		create_plan_linear = (LinearLayout) findViewById(R.id.create_plan_linear);
		create_plan_linear.setOnClickListener(this);

		mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.planlist_swiperefresh);
		mListView = (HistoryListView) findViewById(R.id.planlist_listview);

		mSwipeRefresh.setOnRefreshListener(this);

		nodata_linear = (LinearLayout) findViewById(R.id.planlist_nodata_linear);
		nodata_linear.setVisibility(View.GONE);

		// Created on the main thread, so handleMessage runs there and may touch views even when
		// messages come from the HTTP callback or the async task.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1003:

					// The dialog is closed only if it is showing, since 1003 may arrive after the
					// user has cancelled it.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}

					// The login state is checked again when the result arrives. A logged-in user
					// goes to DetailPlanActivity with the plan's id; otherwise the login screen
					// opens.
					if (Utility.isLogin) {

						TraningListBean traningListBean = (TraningListBean) msg.obj;

						Intent intent = new Intent(PlanListActivity.this, DetailPlanActivity.class);

						Bundle bundle = new Bundle();
						bundle.putString("plan_pid", traningListBean.getId());

						intent.putExtras(bundle);

						startActivity(intent);

					} else {
						Intent intent = new Intent(PlanListActivity.this, LoginActivity.class);

						startActivity(intent);
					}

					break;

				case 1:

					mSwipeRefresh.setRefreshing(false);

					mSwipeRefresh.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.VISIBLE);
					nodata_linear.setVisibility(View.GONE);

					// notifyDataSetChanged is followed by setAdapter again, so the list re-binds
					// after case 3 has hidden it.
					mAdapter.notifyDataSetChanged();
					mListView.setAdapter(mAdapter);

					// The create entry is shown only when no plan has state "0". States ["1","0"]
					// hide it, while ["1","1"] or an empty list show it.
					boolean plan_state = true;
					for (int i = 0; i < mPlanListBeans.size(); i++) {
						if (mPlanListBeans.get(i).getState().equals("0")) {
							plan_state = false;
							break;
						}
					}

					if (plan_state) {
						create_plan_linear.setVisibility(View.VISIBLE);
					} else {
						create_plan_linear.setVisibility(View.GONE);
					}

					break;

				case 3:

					mSwipeRefresh.setRefreshing(false);

					create_plan_linear.setVisibility(View.VISIBLE);
					// On a server error the list is hidden. Case 1 restores mListView's
					// visibility.
					mListView.setVisibility(View.GONE);
					nodata_linear.setVisibility(View.VISIBLE);

					String erMsg = (String) msg.obj;

					ToastUtils.show(PlanListActivity.this, erMsg);

					break;

				// Failures only stop the spinner and show a toast. List visibility and contents
				// are left as they are.
				case 50000:
					mSwipeRefresh.setRefreshing(false);
					ToastUtils.show(PlanListActivity.this, R.string.caught_error);
					break;

				}
			}
		};

		mAdapter = new PlanListAdapter(PlanListActivity.this, mPlanListBeans, mHandler);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Both checks must pass; otherwise the no-network dialog is shown and no task
				// starts.
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {

					progressDialog.show();

					// The language code uses the same mapping as refreshData, so the task and the
					// list request agree on the language.
					if (language.equals("zh")) {
						new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
								mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(), "cn")
								.execute();
					} else if (language.equals("default")) {

						if (locale_language.equals("zh")) {

							if (country_locale_language.equals("cn")) {
								new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
										mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(),
										"cn").execute();
							} else {
								new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
										mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(),
										"tw").execute();
							}

						} else {
							new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
									mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(),
									locale_language).execute();
						}
					} else if (language.equals("zh_rTW")) {
						new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
								mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(), "tw")
								.execute();
					} else {
						new IsTraningAsyncTask(PlanListActivity.this, mConnect, progressDialog, mHandler,
								mPlanDetailInfo_db, mPlanDetailList_db, mPlanListBeans.get(position).getId(), language)
								.execute();
					}

				} else {
					DialogUtil.getInstance().NoNetDaiog(PlanListActivity.this);
				}

			}
		});

	}

	/**
	 * Requires GetPerson to return a person, since uid and username are read from it without a
	 * null check.
	 */
	private void refreshData() {

		ContentValues params = new ContentValues();

		params.put("uid", GetPerson.getInstance().getPerson(PlanListActivity.this).getUid());
		params.put("username", GetPerson.getInstance().getPerson(PlanListActivity.this).getUsername());
		// The "l" parameter is chosen as follows. "zh" sends "cn". "default" uses the system
		// locale: Chinese with country CN sends "cn", other Chinese regions send "tw", and other
		// languages send their language code (e.g. "en"). "zh_rTW" sends "tw". Any other stored
		// value is sent as is.
		if (language.equals("zh")) {
			params.put("l", "cn");
		} else if (language.equals("default")) {
			if (locale_language.equals("zh")) {

				if (country_locale_language.equals("cn")) {
					params.put("l", "cn");
				} else {
					params.put("l", "tw");
				}

			} else {
				params.put("l", locale_language);
			}
		} else if (language.equals("zh_rTW")) {
			params.put("l", "tw");
		} else {
			params.put("l", language);
		}

		((OkHttpManager) (BridgesFatory.getBridge("com.landavio.lib.HTTP"))).requestAsyncPost(NewUtitity.planList_url,
				new IBaseHttpResponse<Object>() {

					// Only this string callback parses the response. Every outcome is passed to
					// mHandler rather than touching views here.
					@Override
					public void onSuccessfullyString(String response) {

						Log.i("iiiiFriend", response);

						if (response != null) {

							try {
								JSONObject objectJson = new JSONObject(response);

								// The mere presence of a "code" key marks a server error, whatever
								// its value, and no plan list is read from that response.
								if (objectJson.has("code")) {

									Message message = new Message();
									message.what = 3;

									// "msg" is optional, so case 3 may receive a null obj.
									if (objectJson.has("msg")) {
										message.obj = objectJson.getString("msg");
									}

									mHandler.sendMessage(message);

								} else {
									if (objectJson.has("planlist")) {
										// The field is read as a string and parsed again, which
										// works because getString on an array returns its JSON
										// text.
										JSONArray array = new JSONArray(objectJson.getString("planlist"));

										// Entries are collected in a temporary list, so a
										// JSONException partway through leaves mPlanListBeans
										// unchanged.
										List<PlanListBean> mDataTempList = new ArrayList<PlanListBean>();

										for (int i = 0; i < array.length(); i++) {
											PlanListBean mPlanListBean = new PlanListBean();

											// Each bean is stamped with the current user's uid,
											// since the server entries carry no uid.
											mPlanListBean.setUid(GetPerson.getInstance().getPerson(PlanListActivity.this)
													.getUid());

											// Each field is copied only when its key exists, so
											// missing keys leave the bean's default value.
											if (array.getJSONObject(i).has("id")) {
												mPlanListBean.setId(array.getJSONObject(i).getString("id"));
											}
											if (array.getJSONObject(i).has("name")) {
												mPlanListBean.setName(array.getJSONObject(i).getString("name"));
											}
											if (array.getJSONObject(i).has("level")) {
												mPlanListBean.setLevel(array.getJSONObject(i).getString("level"));
											}
											if (array.getJSONObject(i).has("state")) {
												mPlanListBean.setState(array.getJSONObject(i).getString("state"));
											}
											if (array.getJSONObject(i).has("count")) {
												mPlanListBean.setCount(array.getJSONObject(i).getString("count"));
											}
											if (array.getJSONObject(i).has("training")) {
												mPlanListBean.setTraining(array.getJSONObject(i).getString("training"));
											}
											if (array.getJSONObject(i).has("finish")) {
												mPlanListBean.setFinish(array.getJSONObject(i).getString("finish"));
											}
											if (array.getJSONObject(i).has("endtime")) {
												mPlanListBean.setEndtime(array.getJSONObject(i).getString("endtime"));
											}
											if (array.getJSONObject(i).has("jump")) {
												mPlanListBean.setJump(array.getJSONObject(i).getString("jump"));
											}
											if (array.getJSONObject(i).has("reset")) {
												mPlanListBean.setReset(array.getJSONObject(i).getString("reset"));
											}

											mDataTempList.add(mPlanListBean);
										}

										// The shared list is replaced in one step just before
										// message 1 tells the adapter to refresh.
										mPlanListBeans.clear();
										mPlanListBeans.addAll(mDataTempList);

										// If neither "code" nor "planlist" is present, or parsing
										// fails, the error message 50000 is sent instead.
										mHandler.sendEmptyMessage(1);

									} else {
										mHandler.sendEmptyMessage(50000);
									}

								}

							} catch (JSONException e) {
								e.printStackTrace();
								mHandler.sendEmptyMessage(50000);
							}

						}

					}

					@Override
					public void onSuccessfully(Object response) {
					}

					@Override
					public void onFailure(String errMsg) {
						// A transport failure toasts and stops the refresh indicator. The list is
						// left as it was.
						mHandler.sendEmptyMessage(50000);
					}
				}, Object.class, params);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			this.finish();
		} else if (v == create_plan_linear) {
			if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				Intent intent = new Intent(PlanListActivity.this, ChoosePlanActivity.class);
				startActivity(intent);
			} else {
				DialogUtil.getInstance().NoNetDaiog(PlanListActivity.this);
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The list is emptied before each request because the response appends with addAll.
		// The adapter is notified right away because it shares this list.
		mPlanListBeans.clear();
		mAdapter.notifyDataSetChanged();
		refreshData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStackControlUtil.remove(this);
	}

	@Override
	public void onRefresh() {
		mPlanListBeans.clear();
		mAdapter.notifyDataSetChanged();
		refreshData();
	}

}
