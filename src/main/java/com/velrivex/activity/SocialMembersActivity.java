/*
 * Shows the members of one group, whose id arrives as the "gid" intent extra, in a swipe-menu list
 * topped by header rows. One second after setup it checks the network and login state and then
 * requests the member list with Volley. The response puts the first member into a header row and
 * appends the remaining members to the list the adapter already holds. A tap on a member either
 * opens that member's home page or offers a group transfer, chosen by the static
 * NewUtitity.isWhereToMembersActivity flag. Requests are tagged with the activity and cancelled in
 * onStop.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.velrivex.adapter.MembersListAdpter;
import com.velrivex.bean.MembersListMembersSocialBean;
import com.velrivex.bean.MembersListMessageSocialBean;
import com.velrivex.bean.MembersListSocialBean;
import com.custom.CiccularNetworkImageView;
import com.dialog.IsTransferSocialDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.landavio.swipemenulistview.SwipeMenuListView;
import com.me.activity.HomePageActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialMembersActivity extends Activity implements
		View.OnClickListener {

	private SwipeMenuListView membersListView;
	private ProgressBar progressbar;
	/**
	 * Shared by reference with membersAdapter and read by index in the item click handler, so rows
	 * and indices stay in step. It holds every member of the response except the first.
	 */
	private List<MembersListMembersSocialBean> membersBeanList = new ArrayList<MembersListMembersSocialBean>();
	private ImageLoader loader;
	/**
	 * Group id from the launching intent, used for the request, the search screen and the transfer
	 * dialog. When it is null or empty, nothing below the layout is set up.
	 */
	private String gid;
	private TextView socialNameHead;
	private TextView titleView;
	private CiccularNetworkImageView socialPhotoHead;

	private LinearLayout back_but;
	private View headSearch;
	private View headMaster;
	/**
	 * Reuses the ordinary member-row layout to show the first member of the response as a header
	 * above the other rows.
	 */
	private View headMasterDetail;
	/**
	 * Non-selectable header placed under the first-member row. It is removed again when the
	 * response holds only one member.
	 */
	private View headerMember;
	private IsTransferSocialDialog transferSocialDialog;
	private MembersListAdpter membersAdapter;
	private NetConnect mConnect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialmembers);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(BaseApplication.getInstance());

		loader = VolleyHelper.getSingleton().getmImageLoader();
		gid = this.getIntent().getExtras().getString("gid");

		// Without a usable gid, neither the list, its headers nor the back button get wired, so
		// the screen stays on its bare layout.
		if (gid != null && !gid.equals("")) {
			initView();
			back_but = (LinearLayout) this.findViewById(R.id.back_btn);
			back_but.setOnClickListener(this);
		}

	}

	/**
	 * Only the search row and headMaster are attached here, both before any adapter is set.
	 * headMasterDetail and headerMember are inflated now but attached later in loadData, once the
	 * first member is known.
	 */
	private void initAddheader() {
		headSearch = getLayoutInflater().inflate(
				R.layout.fragment_discoverysocial_listview_grouphead, null);
		membersListView.addHeaderView(headSearch);
		headMaster = View.inflate(this,
				R.layout.social_menbers_item_master_header, null);
		headMasterDetail = View.inflate(this, R.layout.activity_members_item,
				null);
		socialNameHead = (TextView) headMasterDetail
				.findViewById(R.id.mysocial_name);
		socialPhotoHead = (CiccularNetworkImageView) headMasterDetail
				.findViewById(R.id.mysocial_photo);
		headerMember = View.inflate(this,
				R.layout.social_menbers_item_member_header, null);
		// Passing false makes this header non-selectable, so taps on it are not delivered as item
		// clicks.
		membersListView.addHeaderView(headMaster, null, false);
	}

	private void initView() {
		progressbar = (ProgressBar) this.findViewById(R.id.progressbar);
		membersListView = (SwipeMenuListView) this
				.findViewById(R.id.members_social);
		progressbar.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.social_member);
		titleView.setText(getResources().getString(R.string.social_menbers));
		initAddheader();

		// 搜索框
		headSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (gid != null && !gid.equals("")) {
					Intent intent = new Intent(SocialMembersActivity.this,
							SearchSocialMemberActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("gid", gid);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});
		// The adapter wraps membersBeanList itself, so members appended in loadData appear once
		// the adapter is set on the list.
		membersAdapter = new MembersListAdpter(SocialMembersActivity.this,
				membersBeanList, loader);
		Handler mHandler = new Handler();
		// loadData runs after a one-second delay, and only when the network is both open and
		// available and Utility.isLogin is true. Without network, a dialog is shown instead.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
					if (Utility.isLogin) {
						loadData(gid);
					}
				} else {
					DialogUtil.getInstance().NoNetDaiog(
							SocialMembersActivity.this);
				}
			}
		}, 1000);

		membersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the list carries two header views before the members, four once the first member
				// fills the header row
				if (position >= membersListView.getHeaderViewsCount()) {
					// The first position after the headers maps to membersBeanList index 0, the
					// second member in the response. A value of 1 here opens that member's home page,
					// and a value of 2 offers transferring the group to them.
					if (NewUtitity.isWhereToMembersActivity == 1) {
						Intent intent = new Intent(SocialMembersActivity.this,
								HomePageActivity.class);
						Bundle bundle = new Bundle();
						// Subtracting the current header count turns the list position into an
						// index of membersBeanList. For example, with four headers, position 5
						// reads index 1, which is the third member of the response.
						bundle.putString("homepage_uid",
								membersBeanList.get(position - membersListView.getHeaderViewsCount()).getUid());
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (NewUtitity.isWhereToMembersActivity == 2) {
						if (gid != null && !gid.equals("") && Utility.isLogin) {
							// The dialog receives the group id, the signed-in user's uid and the
							// tapped member's uid, in that order.
							showtransferSocialDialog(gid, GetPerson.getInstance()
									.getPerson(SocialMembersActivity.this).getUid(),
									membersBeanList.get(position - membersListView.getHeaderViewsCount()).getUid());
						}
					}
				}
			}
		});
	}

	private void showtransferSocialDialog(String gid, String uid,
			String users_uid) {
		transferSocialDialog = new IsTransferSocialDialog(
				SocialMembersActivity.this,
				R.style.updateManagerDailogStyle,
				R.layout.custom_istransfersocial_dialog, gid, uid, users_uid);
		// Touches outside the dialog do not dismiss it.
		transferSocialDialog.setCanceledOnTouchOutside(false);
		transferSocialDialog.show();
	}

	private void loadData(String gid) {
		// The request URL is the base address, the members path and the group id, concatenated
		// with no separator added here.
		String url = NewUtitity.ILandaVio + NewUtitity.MembersSocial + gid;

		StringRequest getARequest = new StringRequest(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiMySocialFragment", response);

						if (!response.equals("") && response != null) {
							if (!response.equals("") && response != null) {
								try {
									// A first org.json pass reads only "code", so that 1102 (show
									// the no_Social message and stop loading) is caught before the
									// fastjson bean parse.
									JSONObject object = new JSONObject(response);
									int code = object.getInt("code");
									if (code == 1102) {
										Toast.makeText(
												SocialMembersActivity.this,
												getResources().getString(
														R.string.no_Social),
												Toast.LENGTH_LONG).show();
										progressbar.setVisibility(View.GONE);
										return;
									}
								} catch (JSONException e) {
									// A response that is no JSON ends the loading; the fastjson
									// parse below would throw on it.
									e.printStackTrace();
									progressbar.setVisibility(View.GONE);
									return;
								}

							}

							// fastjson maps the same response onto MembersListSocialBean. Only
							// code 0 with a non-empty members list goes on to fill the screen.
							MembersListSocialBean membersBean = com.alibaba.fastjson.JSONObject
									.parseObject(response,
											MembersListSocialBean.class);

							if (membersBean != null
									&& !membersBean.equals("")
									&& membersBean.getCode() == 0) {
								MembersListMessageSocialBean messageBeans = membersBean
										.getResult();
								if (messageBeans != null
										&& !messageBeans.equals("")) {
									Log.i("iiiiicreateSocialMessageBean",
											messageBeans.toString());
									final List<MembersListMembersSocialBean> membersListBean = messageBeans
											.getMembers();
									if (membersListBean != null
											&& !membersListBean.equals("")
											&& membersListBean.size() > 0) {

										// The first member is shown in the header row only when
										// its nickname is non-empty. Otherwise no detail or member
										// header is added, but members from index 1 on are still
										// appended below.
										if (membersListBean.get(0).getNickname() != null
												&& !membersListBean.get(0)
														.getNickname().equals("")) {
											socialNameHead.setText(membersListBean
													.get(0).getNickname());
											// Gender "0" gives a blue border (31, 89, 249); any
											// other value gives red (249, 62, 33), the same
											// colours MembersListAdpter uses.
											if (membersListBean.get(0)
													.getGender().equals("0")) {
												socialPhotoHead
														.setBorderOutsideColor(Color
																.rgb(31, 89,
																		249));
											} else {
												socialPhotoHead
														.setBorderOutsideColor(Color
																.rgb(249, 62,
																		33));
											}

											// The photo URL is LoadMemberimageSocial plus the
											// image name. A null or empty name falls back to the
											// bundled icon1 bitmap.
											if (membersListBean.get(0)
													.getImage() != null
													&& !membersListBean.get(0)
															.getImage()
															.equals("")) {

												socialPhotoHead.setImageUrl(
														NewUtitity.LoadMemberimageSocial
																+ membersListBean
																		.get(0)
																		.getImage(),
														loader);
											} else {
												socialPhotoHead
														.setImageBitmap(Utils
																.readBitMap(
																		SocialMembersActivity.this,
																		R.drawable.icon1));
											}

											// Taps on this header are handled by its own listener
											// set below. The item click handler ignores positions
											// below the header count.
											membersListView
													.addHeaderView(headMasterDetail);
											if (NewUtitity.isWhereToMembersActivity == 1) {

												headMasterDetail
														.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(
																	View v) {
																Intent intent = new Intent(
																		SocialMembersActivity.this,
																		HomePageActivity.class);
																Bundle bundle = new Bundle();
																bundle.putString(
																		"homepage_uid",
																		membersListBean
																				.get(0)
																				.getUid());
																intent.putExtras(bundle);
																startActivity(intent);

															}
														});
											} else if (NewUtitity.isWhereToMembersActivity == 2) {
												// In mode 2 this row is disabled, and the item
												// handler skips header positions, so the first
												// member is never offered for transfer.
												headMasterDetail
														.setEnabled(false);
											}
											membersListView.addHeaderView(
													headerMember, null, false);
										}

										// With three members, the header row shows member 0,
										// membersBeanList gets members 1 and 2, and the list has
										// four headers. With one member, headerMember is removed,
										// leaving three headers and an empty list.
										if (membersListBean.size() > 1) {
											for (int i = 1; i < membersListBean
													.size(); i++) {
												membersBeanList
														.add(membersListBean
																.get(i));
											}
										} else {
											membersListView
													.removeHeaderView(headerMember);
										}
										// The adapter is set only after every header change, since
										// ListView on older platform versions rejects
										// addHeaderView after setAdapter.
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
					public void onErrorResponse(VolleyError error) {
						// Any Volley error, a timeout or otherwise, ends loading and shows the
						// network_time_out message.
						progressbar.setVisibility(View.GONE);
						Toast.makeText(
								SocialMembersActivity.this,
								getResources().getString(
										R.string.network_time_out),
								Toast.LENGTH_LONG).show();
					}
				});

		// The activity itself is the tag, so cancelAll in onStop drops this request and Volley
		// delivers no response to a stopped screen.
		getARequest.setTag(SocialMembersActivity.this);
		VolleyHelper.getSingleton().addRequest(getARequest);

	}

	@Override
	public void onStop() {
		super.onStop();
		VolleyHelper.getSingleton().getmRequestQueue()
				.cancelAll(SocialMembersActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, in onCreate.
		if (v == back_but) {
			SocialMembersActivity.this.finish();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent page tracking is paired: onResume here, onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
