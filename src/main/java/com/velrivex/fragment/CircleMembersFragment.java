/*
 * Shows the members of one group, whose id "gid" comes from the host activity's intent, in a
 * swipe-menu list with a search row as its header. One second after the view is built, it checks
 * the network and the login flag, fetches the member list with a Volley string request, parses it
 * with fastjson, appends the members to the adapter's list and attaches the adapter. When the host
 * activity marks the user as the group's master, a swipe delete item opens a confirmation dialog.
 * That dialog is given this fragment's Handler, which removes the remembered row on message 2.
 * Requests tagged with this fragment are cancelled in onStop.
 */
package com.velrivex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.activity.CircleDeatailActivity;
import com.velrivex.activity.SearchSocialMemberActivity;
import com.velrivex.adapter.MembersManagementAdpter;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.velrivex.bean.MembersListMessageSocialBean;
import com.velrivex.bean.MembersListSocialBean;
import com.dialog.CustomProgressDialog;
import com.dialog.IsDeleteSocialMemberDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.landavio.swipemenulistview.SwipeMenu;
import com.landavio.swipemenulistview.SwipeMenuCreator;
import com.landavio.swipemenulistview.SwipeMenuItem;
import com.landavio.swipemenulistview.SwipeMenuListView;
import com.me.activity.HomePageActivity;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleMembersFragment extends Fragment implements View.OnClickListener {

	private View view;
	private Activity mActivity;
	private NetConnect mConnect;
	private ImageLoader loader;
	private LocationUtils locationUtils;
	private SwipeMenuListView membersListView;
	private View headSearch;
	private String gid;
	private List<MembersListMembersSocialBean> membersBeanList = new ArrayList<MembersListMembersSocialBean>();
	private MembersManagementAdpter membersAdapter;
	/**
	 * Static, so it is shared by every instance; it is copied from the host activity in
	 * onCreateView and decides once, in initView, whether the swipe delete menu is installed.
	 */
	public static boolean isSocialMaster;
	private IsDeleteSocialMemberDialog deleteDialog;
	
	private CustomProgressDialog progressDialog = null;
	private Handler handler;
	/**
	 * Set when the delete menu item is tapped and read by the handler on message 2; a second
	 * delete tap before that message arrives overwrites it.
	 */
	private int itemPosition;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_circle_members, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		loader = VolleyHelper.getSingleton().getmImageLoader();
		locationUtils = new LocationUtils(mActivity);
		locationUtils.initProvinceDatas();
		// Requires the host intent to carry extras with a "gid" string; the next line also
		// requires the host to be a CircleDeatailActivity, or the cast throws.
		gid = mActivity.getIntent().getExtras().getString("gid");
		isSocialMaster = ((CircleDeatailActivity)mActivity).isSocialMaster;
		initView();
		return view;
	}
	private void initView(){
		// Created on the main thread because initView runs from onCreateView, so handleMessage
		// touches the list and adapter on the UI thread.
		handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// member deleted by the dialog
				case 2:
					membersBeanList.remove(itemPosition);
					membersAdapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
			}
		};
		
		progressDialog = CustomProgressDialog.createDialog(mActivity);
		progressDialog.setCancelable(false);
		// Non-cancelable; it is closed by the delayed check below or by the request callbacks in
		// loadData.
		progressDialog.show();
		/** 控件初始化 **/
		membersListView = (SwipeMenuListView) view.findViewById(R.id.members_social);
		
		headSearch = mActivity.getLayoutInflater().inflate(R.layout.fragment_circle_members_listview_grouphead, null);
		// The header takes list position 0, which is why item clicks subtract one from the
		// position.
		membersListView.addHeaderView(headSearch);
		
		headSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Navigation only happens with a non-empty group id; the static flag is set before
				// the search activity starts.
				if (gid != null && !gid.equals("")) {
					NewUtitity.isWhereToMembersActivity = 1;
					Intent intent = new Intent(mActivity, SearchSocialMemberActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gid", gid);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		/** adapter创建 **/
		membersAdapter = new MembersManagementAdpter(mActivity, membersBeanList, loader, locationUtils);
		
		/** 显示成员数据 **/
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The check runs after a 1000 ms delay; without login it only closes the dialog
				// and no request is sent, so the list stays empty.
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
					if (Utility.isLogin) {
						loadData(gid);
					} else if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				} else {
					DialogUtil.getInstance().NoNetDaiog(mActivity);
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					
				}
				
			}
		}, 1000);
		
		membersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1,
					int position, long arg3) {
				// Position 0 is the search header, so position 3 maps to membersBeanList index 2.
				if (position >= 1) {
					Intent intent = new Intent(mActivity, HomePageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("homepage_uid", membersBeanList.get(position - 1).getUid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		
		/**创建删除item监听*/
		if (isSocialMaster) {
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// create "delete" item
					SwipeMenuItem deleteItem = new SwipeMenuItem(
							mActivity);
					// set item background
					deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEF,
							0x22, 0x22)));
					// set item width
					deleteItem.setWidth(dp2px(70));
					// set a icon
					deleteItem.setIcon(R.drawable.ic_delete);
					// add to menu
					menu.addMenuItem(deleteItem);
				}
			};

			membersListView.setMenuCreator(creator);

			membersListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					// Index 0 is the only menu item, the delete item built by the creator above.
					MembersListMembersSocialBean bean = membersBeanList.get(position);
					switch (index) {
					case 0:
						// delete
						itemPosition = position;
						if (Utility.isLogin) {
							// The dialog receives the group id, the current user's uid, the chosen
							// member's uid and the handler that later removes the row.
							showQuitSocialDialog(gid, GetPerson.getInstance().getPerson(mActivity).getUid(), bean.getUid(), handler);
						}
						membersAdapter.notifyDataSetChanged();
						break;
					}
				}
			});

			membersListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

				@Override
				public void onSwipeStart(int position) {
					
				}

				@Override
				public void onSwipeEnd(int position) {
					
				}
			});
		}
		
	}
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * 刷新成员数据
	 */
	private void loadData(final String groupId) {
		// The group id is appended to the URL as is, with no encoding.
		String addRequest_url = NewUtitity.ILandaVio + NewUtitity.MembersSocial + groupId;
		StringRequest request = new StringRequest(addRequest_url, new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						Log.i("iiiiiiMySocialFragment", arg0);
						// A first parse with org.json closes the dialog and stops on code 1102
						// with a toast; a JSONException is only printed, and parsing continues
						// below.
						if(!arg0.equals("")&& arg0!=null){
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(arg0);
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
								if (jsonObject.getInt("code")==1102) {
									Toast.makeText(mActivity, getResources().getString(R.string.no_Social), Toast.LENGTH_LONG).show();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
						// A second parse maps the same text to beans with fastjson; only code 0
						// counts as success.
						MembersListSocialBean listBean = com.alibaba.fastjson.JSONObject.parseObject(arg0, MembersListSocialBean.class);
						if (listBean != null && !listBean.equals("") && listBean.getCode() == 0) {
							MembersListMessageSocialBean messageBean = listBean.getResult();
							if (messageBean != null && !messageBean.equals("")) {
								List<MembersListMembersSocialBean> membersBean = messageBean.getMembers();
								if (membersBean != null && !membersBean.equals("")) {
									if (membersBean.size() > 0) {
										// Members are appended, not replacing the list; loadData
										// runs only once, from the delayed check in initView.
										membersBeanList.addAll(membersBean);
									}
									
									// 填充
									membersListView.setAdapter(membersAdapter);
									
									if (progressDialog.isShowing()) {
										progressDialog.cancel();
										progressDialog.dismiss();
									}
									
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Any Volley error, whatever its kind, closes the dialog and shows the
						// time-out text.
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(mActivity, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
					}
				});
			// The tag lets onStop cancel this request with cancelAll(this).
			request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
		 
	}
	@Override
	public void onStop() {
		super.onStop();
		// Volley does not deliver responses for cancelled requests, so no callback runs after the
		// fragment stops.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	};
	/**
	 * Converts with the screen density and truncates; 70 dp at density 2.0 gives 140 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	private void showQuitSocialDialog(String gid, String uid, String usid, Handler handler) {
		deleteDialog = new IsDeleteSocialMemberDialog(mActivity,
				R.style.updateManagerDailogStyle,
				R.layout.custom_isdeletemembersocial_dialog,
				gid, uid, usid, handler);
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.show();
	}
}
