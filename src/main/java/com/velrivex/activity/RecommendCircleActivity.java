/*
 * Shows a list of recommended circles for the logged-in user, loaded from a local per-user cache
 * or from the server. onCreate builds the helpers, then initView wires the views and calls
 * initData. initData reads the cache and calls loadData only when the cache holds nothing.
 * loadData stores each returned group in the cache and refills the list. setRefresh, triggered by
 * pull-to-refresh or a shared flag seen in onResume, clears the cache and reloads after a
 * one-second delay. Pending requests are tagged with the activity and cancelled in onStop.
 */
package com.velrivex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MySociaGroupAdpter;
import com.velrivex.bean.CreateSocialBean;
import com.velrivex.bean.CreateSocialGroupsBean;
import com.velrivex.bean.CreateSocialMessageBean;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.db.Social_Update_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

public class RecommendCircleActivity extends FragmentActivity implements
		View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
	private LinearLayout back_but;
	private Social_Update_db social_db;
	private MySociaGroupAdpter groupAdapter;
	/**
	 * Backing list shared with groupAdapter; it is only cleared and refilled in place, so the
	 * adapter keeps seeing the same instance.
	 */
	private List<CreateSocialGroupsBean> GroupsBeanList = new ArrayList<CreateSocialGroupsBean>();
	private RankListView joinSocialListView;
	private NetConnect mConnect;
	private MyRefreshLayout myRefreshLayout;
	private ProgressBar progressbar;
	private LocationUtils baseActivity;
	private LinearLayout create_social;
	/**
	 * social_db and the location helper must exist before initView, because initView builds the
	 * adapter with baseActivity and calls initData, which reads social_db.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(BaseApplication.getInstance());
		baseActivity = new LocationUtils(this);
		social_db = new Social_Update_db(this);
		baseActivity.initProvinceDatas();
		initView();
	}

	private void initView() {
		back_but =  (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		create_social =  (LinearLayout) findViewById(R.id.create_social_linear);
		create_social.setOnClickListener(this);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		myRefreshLayout = (MyRefreshLayout) findViewById(R.id.refresh_view);
		joinSocialListView = (RankListView) findViewById(R.id.discovery_social);
		progressbar.setVisibility(View.VISIBLE);
		
		// The header is added before any setAdapter call, as older Android ListView versions
		// require; tapping it opens the search screen.
		View viewheader = RecommendCircleActivity.this.getLayoutInflater().inflate(
				R.layout.fragment_discoverysocial_listview_grouphead, null);
		
		joinSocialListView.addHeaderView(viewheader);
		viewheader.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecommendCircleActivity.this,SearchSocialActivity.class);
				startActivity(intent);
			}
		});
		
		myRefreshLayout.setOnRefreshListener(this);
		groupAdapter = new MySociaGroupAdpter(RecommendCircleActivity.this,
				GroupsBeanList, baseActivity);
		initData();
		joinSocialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(RecommendCircleActivity.this,
						JoinCircleActivity.class);
				Bundle bundle = new Bundle();
				// The header takes list position 0, so data rows are shifted by one: tapping
				// position 3 reads GroupsBeanList index 2.
				bundle.putString("gid", GroupsBeanList.get(position-1).getGid());
				bundle.putString("member", GroupsBeanList.get(position-1)
						.getMember());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == create_social) {
			Intent intent = new Intent(RecommendCircleActivity.this,
					CreateSocialActivity.class);
			startActivity(intent);
		} else if (v == back_but) {
			this.finish();
		}
	}

	/**
	 * Does nothing when the user is not logged in; otherwise it fills the list from the cached
	 * rows for the current uid.
	 */
	private void initData() {
		if (social_db == null) {
			social_db = new Social_Update_db(RecommendCircleActivity.this);
		}
		if (Utility.isLogin) {
			GroupsBeanList.clear();
			GroupsBeanList.addAll(social_db
					.select(GetPerson.getInstance().getPerson(
							RecommendCircleActivity.this).getUid()));
			// An empty cache falls back to the network, and the progress bar stays visible until
			// loadData answers.
			if (GroupsBeanList.size() == 0) {
				progressbar.setVisibility(View.VISIBLE);
				if (Utility.isLogin) {
					loadData(GetPerson.getInstance()
							.getPerson(RecommendCircleActivity.this).getUid());
				}
			} else {
				// The adapter is attached only once data exists, either here from the cache or in
				// loadData after a non-empty response.
				groupAdapter.notifyDataSetChanged();
				progressbar.setVisibility(View.GONE);
				myRefreshLayout.setVisibility(View.VISIBLE);
				joinSocialListView.setAdapter(groupAdapter);
			}
		}
	}

	/**
	 * Requests the circle list for uid, with the uid appended as a query parameter. Spinners stop
	 * on any response, and a timeout toast is shown on a Volley error.
	 */
	private void loadData(final String uid) {

		StringRequest mreq = new StringRequest(NewUtitity.ILandaVio
				+ NewUtitity.DiscoverySocial + "&uid=" + uid,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiMySocialFragment", response);
						progressbar.setVisibility(View.GONE);
						myRefreshLayout.setRefreshing(false);
						if (!response.equals("") && response != null) {
							CreateSocialBean createSocialBean = JSONObject
									.parseObject(response,
											CreateSocialBean.class);
							if (createSocialBean != null
									&& !createSocialBean.equals("")
									&& createSocialBean.getCode() == 0) {
								CreateSocialMessageBean createSocialMessageBean = createSocialBean
										.getResult();
								if (createSocialMessageBean != null
										&& !createSocialMessageBean.equals("")) {
									Log.i("iiiiicreateSocialMessageBean",
											createSocialMessageBean.toString());
									if (createSocialMessageBean.getGroups() != null
											&& !createSocialMessageBean
													.getGroups().equals("")) {

										List<CreateSocialGroupsBean> tempGroup = createSocialMessageBean
												.getGroups();

										// Each group is copied into a new bean stamped with the
										// current user's uid and added to the cache, so the next
										// initData can read it without a request.
										for (int i = 0; i < tempGroup.size(); i++) {
											CreateSocialGroupsBean socials = new CreateSocialGroupsBean();
											socials.setUid(GetPerson
													.getInstance()
													.getPerson(
															RecommendCircleActivity.this)
													.getUid());
											socials.setGid(tempGroup.get(i)
													.getGid());
											socials.setCity(tempGroup.get(i)
													.getCity());
											socials.setCountry(tempGroup.get(i)
													.getCountry());
											socials.setImage(tempGroup.get(i)
													.getImage());
											socials.setMember(tempGroup.get(i)
													.getMember());
											socials.setName(tempGroup.get(i)
													.getName());
											socials.setProvince(tempGroup
													.get(i).getProvince());
											socials.setType(tempGroup.get(i)
													.getType());
											socials.setSummary(tempGroup.get(i)
													.getSummary());
											socials.setDistance(tempGroup
													.get(i).getDistance());
											socials.setSignature(tempGroup
													.get(i).getSignature());

											Social_Update_db your_master_db = new Social_Update_db(
													RecommendCircleActivity.this);
											your_master_db.add(socials);
										}

										// The list is refilled with the server objects themselves,
										// not with the cached copies; an empty groups array leaves
										// the list empty and shows a no-circles toast.
										GroupsBeanList.clear();
										if (tempGroup != null) {
											GroupsBeanList.addAll(tempGroup);
											if (GroupsBeanList.size() > 0) {
												joinSocialListView
														.setAdapter(groupAdapter);
											} else {
												Toast.makeText(
														RecommendCircleActivity.this,
														RecommendCircleActivity.this
																.getResources()
																.getString(
																		R.string.no_Social),
														Toast.LENGTH_LONG)
														.show();
											}
											progressbar.setVisibility(View.GONE);
											myRefreshLayout.setRefreshing(false);
										}
									}
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						progressbar.setVisibility(View.GONE);
						myRefreshLayout.setRefreshing(false);
						Toast.makeText(
								RecommendCircleActivity.this,
								RecommendCircleActivity.this.getResources()
										.getString(R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});
		// Tagging with the activity lets onStop cancel exactly this screen's pending requests.
		mreq.setTag(this);
		VolleyHelper.getSingleton().addRequest(mreq);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is set to 1 outside this screen; it is reset to 0 here so the refresh runs only
		// once per request.
		if (NewUtitity.isRefreshDiscoverySocial == 1) {
			setRefresh();
			NewUtitity.isRefreshDiscoverySocial = 0;
		}
	}
	@Override
	public void onRefresh() {
		setRefresh();
	}

	/**
	 * 设置刷新
	 */
	private void setRefresh() {
		// The reload runs one second later on the main thread. Network state is checked at run
		// time, not when the refresh was started.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
					if (Utility.isLogin) {
						if (social_db == null) {
							social_db = new Social_Update_db(RecommendCircleActivity.this);
						}
						// The user's cached rows are deleted first so the fresh response replaces
						// them instead of adding to them.
						social_db.delete_all(GetPerson.getInstance()
								.getPerson(RecommendCircleActivity.this).getUid());
						loadData(GetPerson.getInstance()
								.getPerson(RecommendCircleActivity.this)
								.getUid());
					}
				} else {
					// Offline, the refresh indicator and progress bar are stopped and a no-network
					// dialog is shown; the cache is left untouched.
					myRefreshLayout.setRefreshing(false);
					progressbar.setVisibility(View.GONE);
					DialogUtil.getInstance().NoNetDaiog(
							RecommendCircleActivity.this);
				}
				
			}
		}, 1000);
	}
	@Override
	public void onStop() {
		super.onStop();
		// Cancels every queued request whose tag is this activity, so callbacks do not touch the
		// views after the screen is stopped.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
	
}
