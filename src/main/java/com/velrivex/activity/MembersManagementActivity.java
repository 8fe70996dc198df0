/*
 * Shows the members of one group, named by the "gid" extra, in a swipe list, and lets a logged-in
 * user remove a member through a confirmation dialog. onCreate builds a Handler, then initView
 * wires up the list, schedules the first load a second later and adds a red delete button to each
 * row's swipe menu. loadData fills membersBeanList, which the adapter shares. A message with what
 * 2 sent to the Handler drops the row at itemPosition from that same list. The back button returns
 * the remaining member count as result code 5.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MembersManagementAdpter;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.velrivex.bean.MembersListMessageSocialBean;
import com.velrivex.bean.MembersListSocialBean;
import com.dialog.IsDeleteSocialMemberDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.landavio.swipemenulistview.SwipeMenu;
import com.landavio.swipemenulistview.SwipeMenuCreator;
import com.landavio.swipemenulistview.SwipeMenuItem;
import com.landavio.swipemenulistview.SwipeMenuListView;
import com.me.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DensityUtil;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈成员列表界面
 */
public class MembersManagementActivity extends Activity implements
		View.OnClickListener {

	private SwipeMenuListView membersListView;
	/**
	 * Shared with membersAdapter: loadData appends to it, the Handler removes from it and onClick
	 * reports its size, so all changes must go through this one list.
	 */
	private List<MembersListMembersSocialBean> membersBeanList = new ArrayList<MembersListMembersSocialBean>();
	private MembersManagementAdpter membersAdapter;
	private String gid;

	private ImageLoader loader;
	private TextView titleView;
	private LinearLayout back_but;

	private LocationUtils locationUtils;
	private ProgressBar progressbar;
	private NetConnect mConnect;
	private Handler handler;
	/**
	 * Row chosen in the swipe menu, set before the dialog is shown and read later by the Handler
	 * when a removal message arrives.
	 */
	private int itemPosition;
	private IsDeleteSocialMemberDialog deleteDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialmembers);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(BaseApplication.getInstance());
		locationUtils = new LocationUtils(this);
		locationUtils.initProvinceDatas();
		loader = VolleyHelper.getSingleton().getmImageLoader();
		Bundle args = getIntent().getExtras();
		gid = args.getString("gid");
		// Without a group id the activity keeps only its layout: no Handler, no list wiring, no
		// load and no back button listener.
		if (gid == null || gid.equals("")) {
			return;
		}

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 踢出A圈成员
				case 2:
					// Removing and then notifying keeps the adapter's rows in step with the shared
					// list.
					membersBeanList.remove(itemPosition);
					membersAdapter.notifyDataSetChanged();
					break;
				}
			}
		};
		// 获取实例
		initView();
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
	}

	private void initView() {
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		membersListView = (SwipeMenuListView) findViewById(R.id.members_social);
		progressbar.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.social_member);
		titleView.setText(getResources().getString(R.string.member_manage));

		membersAdapter = new MembersManagementAdpter(this, membersBeanList,
				loader, locationUtils);
		// The first load waits one second. With no network the no-network dialog is shown instead,
		// and when not logged in nothing loads, so the progress bar stays visible.
		Handler loadhand = new Handler();
		loadhand.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
					DialogUtil.getInstance().NoNetDaiog(
							MembersManagementActivity.this);
				} else {
					if (Utility.isLogin) {
						loadData(gid);
					}
				}
			}
		}, 1000);

		membersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {

				int count = position;

				// Row 0 never opens a profile. Any later row passes its member's uid to
				// HomePageActivity as "homepage_uid".
				if (count >= 1) {
					Intent intent = new Intent(
							MembersManagementActivity.this,
							HomePageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("homepage_uid",
							membersBeanList.get(position).getUid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		// 给删除成员添加事件响应
		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {

				SwipeMenuItem deleteItem = new SwipeMenuItem(
						MembersManagementActivity.this);

				// One red delete item, 70 dp wide, is added to every row's swipe menu.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(239, 34, 34)));

				deleteItem.setWidth(DensityUtil.dp2px(
						MembersManagementActivity.this, 70));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}

		};

		// set creator
		membersListView.setMenuCreator(creator);

		membersListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						MembersListMembersSocialBean item = membersBeanList
								.get(position);
						switch (index) {
						// Index 0 is the only menu item the creator adds, the delete button.
						case 0:
							itemPosition=position;
							
							// The dialog gets the group id, the current user's uid and the chosen
							// member's uid. It is created only when logged in, but the adapter is
							// notified either way.
							if(Utility.isLogin){
								showQuitSocialDialog(gid,
										GetPerson.getInstance()
										.getPerson(
												MembersManagementActivity.this)
										.getUid(), item.getUid(), handler);
							}
							
							membersAdapter.notifyDataSetChanged();

							break;
						}
					}
				});

		// set SwipeListener
		membersListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		membersListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Returning false leaves the long press unconsumed, so normal click handling is
				// not blocked.
				return false;
			}
		});
	}

	/**
	 * Requests the member list for gid from a URL built by appending gid to two fixed parts. The
	 * response is parsed twice: first as raw JSON for the error code, then with fastjson into
	 * beans.
	 */
	private void loadData(String gid) {
		StringRequest stringReqmytrack = new StringRequest(
				NewUtitity.ILandaVio + NewUtitity.MembersSocial
						+ gid, new Response.Listener<String>() {

					@Override
					public void onResponse(String arg0) {
						Log.i("iiiiiiMySocialFragment", arg0);
						progressbar.setVisibility(View.GONE);

						if (!arg0.equals("") && arg0 != null) {
							try {
								JSONObject json = new JSONObject(arg0);
								// Code 1102 shows the no_Social toast and stops. A raw parse
								// failure is only logged, and fastjson parsing still runs on the
								// same text.
								int code = json.getInt("code");
								if (code == 1102) {
									Toast.makeText(
											MembersManagementActivity.this,
											getResources().getString(
													R.string.no_Social),
											Toast.LENGTH_LONG).show();
									return;
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}

						MembersListSocialBean dBean = null;
						try {
							dBean = com.alibaba.fastjson.JSONObject.parseObject(
									arg0, MembersListSocialBean.class);
						} catch (com.alibaba.fastjson.JSONException e2) {
							e2.printStackTrace();
						}

						if (dBean != null && !dBean.equals("")) {
							// 数据请求成功
							if (dBean.getCode() == 0) {
								MembersListMessageSocialBean mResult = dBean
										.getResult();
								if (mResult != null && !mResult.equals("")) {
									List<MembersListMembersSocialBean> mMembers = mResult
											.getMembers();
									if (mMembers != null
											&& !mMembers.equals("")) {
										if (mMembers.size() > 0) {
											membersBeanList.addAll(mMembers);
										}
										// The adapter is attached only when the result has a
										// member list. An empty list still gets the adapter.
										membersListView
												.setAdapter(membersAdapter);
										progressbar.setVisibility(View.GONE);
									}
								}
							}
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

						progressbar.setVisibility(View.GONE);
						Toast.makeText(
								MembersManagementActivity.this,
								getResources().getString(
										R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});
		// Tagging the request with the activity lets cancelAll(this) drop any earlier pending load
		// before this one is queued. The same tag lets onStop cancel it.
		stringReqmytrack.setTag(this);
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
		VolleyHelper.getSingleton().addRequest(stringReqmytrack);

	}

	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries only when no adapter was ever attached, meaning no earlier load delivered a
		// member list, and only if the network and login allow it.
		if (membersListView != null && membersListView.getAdapter() == null
				&& mConnect.isNetOpen() && mConnect.isNetAvailable()
				&& Utility.isLogin) {
			progressbar.setVisibility(View.VISIBLE);
			loadData(gid);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			Intent data = new Intent();
			// The count is taken at back-press time, so members removed on this screen are
			// reflected in what the caller receives with result code 5.
			data.putExtra("membersize", membersBeanList.size());
			setResult(5, data);
			finish();
		}
	}

	/**
	 * 页面交互事件
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page resume to the Umeng analytics agent, paired with onPause below.
		MobclickAgent.onResume(this);
	}

	/**
	 * 页面交互事件
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	/**
	 * 显示踢出A圈成员
	 */
	private void showQuitSocialDialog(String gid, String uid, String uid_m,
			Handler handler) {

		// The dialog is handed the Handler created in onCreate, together with the group id and
		// both uids, and cannot be dismissed by touching outside it.
		deleteDialog = new IsDeleteSocialMemberDialog(
				MembersManagementActivity.this, R.style.updateManagerDailogStyle,
				R.layout.custom_isdeletemembersocial_dialog, gid, uid, uid_m,
				handler);
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.show();
	}
}
