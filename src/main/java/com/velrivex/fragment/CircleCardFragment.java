/*
 * Shows a group's punch-card screen for today: a header with the group's details and a list of
 * each member's record for the day. The group id and member count come from the host activity's
 * intent. initView builds two list headers, shows a blocking progress dialog and starts the today
 * request, which fills the count, the percentage bar and the list, then closes the dialog. Each
 * onResume schedules, one second later, both the detail request and the today request again.
 * onStop drops that pending task and cancels every request tagged with this fragment. The detail
 * response also stores the record that the punch-card button hands to PunchCardActivity.
 */
package com.velrivex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.activity.PunchCardActivity;
import com.velrivex.adapter.TodayCardAdpter;
import com.velrivex.bean.DetailSocialBean;
import com.velrivex.bean.DetailSocialMessageBean;
import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.velrivex.bean.TodayCardBean;
import com.velrivex.bean.TodayCardMessageBean;
import com.velrivex.bean.TodayCardRecordBean;
import com.custom.RankListView;
import com.custom.RoundImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.utils.Arith;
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

public class CircleCardFragment extends Fragment {
	/**
	 * Rows shown by membersAdapter; the today response only changes this list in place, with clear
	 * and addAll, and calls notifyDataSetChanged after each change.
	 */
	private List<TodayCardRecordBean> membersBeanList = new ArrayList<TodayCardRecordBean>();
	private TodayCardAdpter membersAdapter;
	private RankListView membersListView;
	private RoundImageView detail_logo;
	private TextView detail_type;
	private TextView datail_name;
	private TextView detail_location;
	private TextView detail_number;
	private TextView detail_summary;
	private TextView detail_distance;
	private TextView min_card_distance;
	private View headView_top;
	private View headView_middle;
	private NetConnect mConnect;
	private CustomProgressDialog progressDialog;
	/**
	 * Group id read from the host intent's "gid" extra; it is appended to both request URLs and
	 * checked before the delayed reload and before opening the punch-card screen.
	 */
	private String gid;
	/**
	 * First detail record from the last successful detail response; it stays null until then, and
	 * while it is null the punch-card button does nothing.
	 */
	private DetailSocialMessageDetailBean messageDetailBean;
	private TextView wantToCard;
	private ImageLoader loader;
	private boolean isSocialMaster;
	private LocationUtils locationUtils;
	private SetupUtil setupUtil;
	private TextView no_data;
	/**
	 * Total member count as a string from the host intent's "member" extra; it is the denominator
	 * of the "signed/member" text and of the percentage.
	 */
	private String member;
	private TextView card_number;
	private TextView card_percentage;
	private ProgressBar card_progress;
    /**
     * Maximum of the progress bar, kept at 100 so the integer percentage computed from the sign
     * count can be passed straight to setProgress.
     */
    private static final float PROGRESS_MAX = 100;
	private Activity mActivity;
	private Handler mHandler = new Handler();
	/**
	 * Kept in a field so onStop can remove the same Runnable instance from mHandler before it
	 * fires.
	 */
	private Runnable mLoadRunnable;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// After super.onAttach, getActivity returns the host; it is cached because the network
		// callbacks below need a Context for toasts, dialogs and LocationUtils.
		this.mActivity=getActivity();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_todaycard, null);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		 mConnect = new NetConnect(BaseApplication.getInstance());
		loader = VolleyHelper.getSingleton().getmImageLoader();
		// Requires the host activity's intent to carry extras; a missing bundle fails here before
		// any view is built.
		Bundle extras = mActivity.getIntent().getExtras();
		gid = extras.getString("gid");
		member = extras.getString("member");
		locationUtils=new LocationUtils(mActivity);
		// Province data is loaded up front because the detail response later looks up the group's
		// city through this same LocationUtils instance.
		locationUtils.initProvinceDatas();
		initView(view, savedInstanceState);
		return view;
	}

	private void initView(View view, Bundle savedInstanceState) {
        no_data=(TextView)view.findViewById(R.id.today_no_data);
        no_data.setVisibility(view.GONE);
		membersListView = (RankListView) view.findViewById(R.id.members_social);
		// The two headers are added in this order, group card above the today summary, and both
		// before setAdapter is called further down; the false flag keeps header rows from being
		// selectable.
		headView_top = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_circlecard_top, null);
		headView_middle = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_todaycard_top, null);
		membersListView.addHeaderView(headView_top, null, false);
		membersListView.addHeaderView(headView_middle, null, false);
		detail_logo = (RoundImageView) headView_top.findViewById(R.id.detail_logo);
		detail_type = (TextView) headView_top.findViewById(R.id.detail_type);
		datail_name = (TextView) headView_top.findViewById(R.id.datail_name);
		detail_location = (TextView) headView_top.findViewById(R.id.detail_location);
		detail_number = (TextView) headView_top.findViewById(R.id.detail_members);
		detail_summary = (TextView) headView_top.findViewById(R.id.detail_summary);
		detail_distance = (TextView) headView_top.findViewById(R.id.detail_distance);
        min_card_distance = (TextView) headView_middle.findViewById(R.id.min_card_distance);
		// Non-cancelable, so the user waits until a loadData(gid) callback, or the no-network
		// branch in onResume, dismisses it.
		progressDialog = CustomProgressDialog.createDialog(mActivity);
		progressDialog.setCancelable(false);
		progressDialog.show();
		card_number=(TextView)view.findViewById(R.id.card_number);
		card_percentage=(TextView)view.findViewById(R.id.card_percentage);
		card_progress=(ProgressBar)view.findViewById(R.id.downloadProgressId);
		
		wantToCard = (TextView)view.findViewById(R.id.detail_wanttocard);
		wantToCard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the id and the loaded detail record are required, so tapping before the
				// detail response arrives is silently ignored.
				if(gid!=null&&!gid.equals("")&&messageDetailBean!=null&&!messageDetailBean.equals("")){
					Intent intent = new Intent(mActivity,
							PunchCardActivity.class);//打卡
					Bundle bundle = new Bundle();
					bundle.putString("gid", gid);
					// The whole detail record is passed as a Serializable extra, so the punch-card
					// screen gets the group settings without a second request.
					bundle.putSerializable("messageDetailBean", messageDetailBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		membersAdapter = new TodayCardAdpter(mActivity, membersBeanList);
		// Safe to start before setAdapter: Volley delivers the response on the main thread, so the
		// callback cannot run until this method has returned and the adapter is set.
		loadData(gid);
		membersListView.setAdapter(membersAdapter);
		membersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
			}
		});
		
		
	}
	/**
	 * 社群详情
	 * 
	 * @param gid
	 * @param uid
	 */
	private void loadData(String gid, String uid) {
		// The URL is the base address, the detail path, the group id and the caller's uid; the
		// response fills only the top header views.
		StringRequest request = new StringRequest(NewUtitity.ILandaVio
				+ NewUtitity.DetailSocial + gid + "&uid=" + uid, new Response.Listener<String>() {
			@SuppressLint("NewApi")
			@Override
			public void onResponse(String response) {
				if (!response.equals("") && response != null) {
					try {
						JSONObject mObject = new JSONObject(response);
						// Either of these two codes ends the handler with the no-group toast and
						// leaves the header as it is; a JSONException is only printed, and the
						// fastjson parse below still runs.
						if (mObject.getInt("code") == 1101 || mObject.getInt("code") == 1102) {
							Toast.makeText(mActivity, getResources()
									.getString(R.string.no_Social), Toast.LENGTH_LONG).show();
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					DetailSocialBean detailSocialBean = com.alibaba.fastjson.JSONObject.parseObject(response,
							DetailSocialBean.class);
					if (detailSocialBean != null && !detailSocialBean.equals("")) {
						if (detailSocialBean.getCode() == 0) {
							DetailSocialMessageBean messageBean = detailSocialBean.getResult();
							if (messageBean != null && !messageBean.equals("")) {
								if (messageBean.getDetail() != null&& !messageBean.getDetail().equals("")) {
									List<DetailSocialMessageDetailBean> messageDetailBeans = messageBean.getDetail();
									if (messageDetailBeans.size() > 0&& messageDetailBeans.toString() != null&& !messageDetailBeans.toString().equals("")) {
										messageDetailBean = messageDetailBeans.get(0);
										if (messageDetailBean != null&& !messageDetailBean.equals("")) {
											// 更新UI
											if(isAdded()){
												detail_number
												.setText(getResources()
														.getString(
																R.string.social_memberlist)
														+ " "
														+ messageDetailBean
																.getMember()
														+ " " + getResources().getString(R.string.social_pepople));
												if (messageDetailBean
														.getSignature() != null
														&& !messageDetailBean
																.getSignature()
																.equals("")) {
													detail_summary
															.setVisibility(View.VISIBLE);
													detail_summary
															.setText(messageDetailBean
																	.getSignature());
												} else {
													detail_summary
															.setText(getResources()
																	.getString(
																			R.string.social_ntroduce_no));
												}
												if (messageDetailBean
														.getDistance() != null
														&& !messageDetailBean
																.getDistance()
																.equals("")) {
													// For English units the server value is divided by
													// 1000 and by 1.6093 and shown in miles; for example
													// "16093" gives 16.093 / 1.6093 = 10.
													if (setupUtil
															.isEnglishUnit()) {
														detail_distance
																.setText(Arith.saveTwoPoint(
																		2,
																		Double.valueOf(messageDetailBean
																				.getDistance())
																				/ 1000
																				/ 1.6093)
																		+ " "
																		+ getResources()
																				.getString(
																						R.string.unit_f_mile));
													} else {
														// The metric branch chooses precision from the
														// string length, not from the numeric value. The
														// inline notes pair 0, 1 and 2 with integer,
														// one-decimal and two-decimal output. For example,
														// "12345678" takes the first branch and shows
														// 12345.678 km at 0 places. A "." counts toward the
														// length too, so "1234.56" has seven characters and
														// takes the one-decimal branch.
														if (messageDetailBean
																.getDistance()
																.length() >= 8) {
															//取整
															detail_distance
																	.setText(Arith.saveTwoPoint(
																			0,
																			Double.valueOf(messageDetailBean
																					.getDistance())
																					/ 1000)
																			+ " "
																			+ getResources()
																					.getString(
																							R.string.unit_f_km));
														} else if (messageDetailBean
																.getDistance()
																.length() >= 7
																&& messageDetailBean
																		.getDistance()
																		.length() < 8) {
															//保留一位小数
															detail_distance
																	.setText(Arith.saveTwoPoint(
																			1,
																			Double.valueOf(messageDetailBean
																					.getDistance())
																					/ 1000)
																			+ " "
																			+ getResources()
																					.getString(
																							R.string.unit_f_km));
														} else if (messageDetailBean
																.getDistance()
																.equals("0")) {
															// Exactly "0" is shown as the literal text, without
															// going through Arith.
															detail_distance
																	.setText("0"
																			+ " "
																			+ getResources()
																					.getString(
																							R.string.unit_f_km));
														} else {
															//保留两位小数
															detail_distance
																	.setText(Arith.saveTwoPoint(
																			2,
																			Double.valueOf(messageDetailBean
																					.getDistance())
																					/ 1000)
																			+ " "
																			+ getResources()
																					.getString(
																							R.string.unit_f_km));
														}
													}
												}
												if (messageDetailBean
														.getName() != null
														&& !messageDetailBean
																.getName()
																.equals("")) {
													datail_name
															.setText(messageDetailBean
																	.getName());
												}
												
												if (messageDetailBean
														.getCity() != null
														&& !messageDetailBean
																.getCity()
																.equals("")) {
													// The city code is checked with getCityInfo but the
													// text shown comes from getCountryInfo; when the
													// lookup is empty or the city is missing, the
													// no-place string is used.
													if(locationUtils.getCityInfo(messageDetailBean.getCity())!=null){
														detail_location.setText(locationUtils.getCountryInfo(messageDetailBean.getCity()));
													}else {
														detail_location.setText(getResources().getString(R.string.social_no_place));
													}
												}else {
													detail_location.setText(getResources().getString(R.string.social_no_place));
												}
												// Compares the group's owner uid with the uid of the
												// signed-in person; the result is only stored in
												// isSocialMaster.
												if (messageDetailBean.getUid()
														.equals(GetPerson
																.getInstance()
																.getPerson(mActivity)
																.getUid())) {
													isSocialMaster = true;
												} else {
													isSocialMaster = false;
												}
												
												// Type "0" to "3" chooses the background and label
												// for running, riding, walking or climbing; any
												// other value falls back to the running style.
												if (messageDetailBean.getType()
														.equals("0")) {
													// 跑步
													detail_type
															.setBackground(ContextCompat.getDrawable
																	(getActivity(),R.drawable.social_running_bg));
													detail_type
															.setText(getResources()
																	.getString(
																			R.string.select_runnning));
													detail_type
													.setTextColor(getResources().getColor(
															R.color.white));
												} else if (messageDetailBean
														.getType().equals("1")) {
													// 骑车
													detail_type
													.setBackground(ContextCompat.getDrawable
															(getActivity(),R.drawable.social_riding_bg));
													detail_type
															.setText(getResources()
																	.getString(
																			R.string.select_riding));
													detail_type
													.setTextColor(getResources().getColor(
															R.color.white));
												} else if (messageDetailBean
														.getType().equals("2")) {
													// 走路
													detail_type
													.setBackground(ContextCompat.getDrawable
															(getActivity(),R.drawable.social_walking_bg));
													detail_type
															.setText(getResources()
																	.getString(
																			R.string.select_walking));
													detail_type
													.setTextColor(getResources().getColor(
															R.color.white));
												} else if (messageDetailBean
														.getType().equals("3")) {
													// 登山
													detail_type
													.setBackground(ContextCompat.getDrawable
															(getActivity(),R.drawable.social_climbing_bg));
													detail_type
															.setText(getResources()
																	.getString(
																			R.string.select_mountaineering));
													detail_type
													.setTextColor(getResources().getColor(
															R.color.white));
												} else {
													detail_type
													.setBackground(ContextCompat.getDrawable
															(getActivity(),R.drawable.social_running_bg));
													detail_type
															.setText(getResources()
																	.getString(
																			R.string.select_runnning));
													detail_type
													.setTextColor(getResources().getColor(
															R.color.white));
												}
												if (messageDetailBean
														.getSettings() != null
														&& !messageDetailBean
																.getSettings()
																.equals("")) {
													// Bits 15..21 of the padded settings value hold the minimum distance in tenths of a km
													Integer settings = Integer
															.valueOf(messageDetailBean
																	.getSettings()) + 2097152;
													// Adding 2097152, which is 2^21, makes the binary
													// string 22 characters long for any settings value
													// from 0 up to 2^21 − 1, so characters 15 to 21 are
													// its lowest seven bits. For example, settings "50"
													// gives 2097202, whose last seven characters are
													// "0110010"; m = 50 and distance = 5.0 km. Values of
													// 2^21 or more give a longer string, and the same
													// substring then picks other bits.
													String mBinaryString = Integer
															.toBinaryString(settings);
													int m = Integer.parseInt(
															mBinaryString.substring(15, 22),
															2);
													float distance = (float) m / 10;
													if (setupUtil.isEnglishUnit()) {
														// In miles, 0.01 is added after dividing by 1.6093;
														// for 5.0 km that passes about 3.117 to
														// Arith.saveTwoPoint with 2 as the first argument.
														min_card_distance.setText(getResources()
																.getString(R.string.min_punchcard_distance)+":"+
																Arith.saveTwoPoint(
																		2,
																		(float) distance
																				/ 1.6093 + 0.01)
																+ getResources().getString(
																		R.string.mi));
													} else {
														min_card_distance.setText(getResources()
																.getString(R.string.min_punchcard_distance)+":"+distance
																+ getResources().getString(
																		R.string.km));
													}
												}
												
												// 社群图片
												loader.get(NewUtitity.LoadimageSocial
														+ messageDetailBean.getLogo(),
														new ImageLoader.ImageListener() {

															@Override
															public void onResponse(
																	ImageLoader.ImageContainer response,
																	boolean isImmediate) {
																// Volley can call onResponse first with no bitmap
																// when the image is not cached yet, so icon1 acts as
																// a placeholder until a second call brings the
																// bitmap.
																if (detail_logo != null) {
																	if (response
																			.getBitmap() != null) {
																		detail_logo.setImageBitmap(response
																				.getBitmap());
																	} else {
																		detail_logo.setImageResource(R.drawable.icon1);
																	}
																} else {
																	detail_logo.setImageResource(R.drawable.icon1);
																}

															}

															@Override
															public void onErrorResponse(
																	VolleyError error) {

															}
														});
												
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any network failure of the detail request shows only the timeout toast; the
				// header keeps whatever text it had.
				Toast.makeText(mActivity, getResources()
						.getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
			}
		});
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}
	
	
	
	/**
	 * 今日社群
	 */
	private void loadData(String gid) {
		// Fetches today's sign records for the group; this is the request that fills the count,
		// the percentage bar and the member list, and dismisses the progress dialog.
		StringRequest request = new StringRequest(NewUtitity.ILandaVio + NewUtitity.SignSocial+gid ,
				
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiCardList", response);
						//数据显示逻辑
						if (!response.equals("") && response != null) {
							try {
								JSONObject mObject = new JSONObject(response);
								// Any of these three codes is treated as "nobody signed": it shows
								// 0/member and the empty view, closes the dialog and returns
								// before parsing.
								if (mObject.getInt("code") == 1101||mObject.getInt("code") == 1102||mObject.getInt("code") == 1103) {
									if(member!=null&&!member.equals("")){
									card_number.setText(0+"/"+member);}
									no_data.setVisibility(View.VISIBLE);
									if(progressDialog.isShowing()){
										progressDialog.cancel();
										progressDialog.dismiss();
									}
										return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							TodayCardBean createSocialBean = com.alibaba.fastjson.JSONObject.parseObject(response,TodayCardBean.class);
							if (createSocialBean != null&& !createSocialBean.equals("")) {
								if (createSocialBean.getCode() == 0) {
									TodayCardMessageBean createSocialMessageBean = createSocialBean.getResult();
									if(createSocialMessageBean!=null&&!createSocialMessageBean.equals("")){
										Log.i("iiiiicreateSocialMessageBean", createSocialMessageBean.toString());
										if(member!=null&&!member.equals("")){
											card_number.setText(createSocialMessageBean.getSign()+"/"+member);
											// The sign count is divided by the member count,
											// multiplied by 100 and truncated to an int; for
											// example 3 of 8 gives 37.5, which becomes 37%.
											int progress = (int) ((Double.valueOf(createSocialMessageBean.getSign())/Double.valueOf(member))*100);
											Log.i("iiiiiprogress", progress+"");
											card_percentage.setText(progress+"%");
											card_progress.setMax((int) PROGRESS_MAX);
											card_progress.setProgress(progress);
										}
										// The old rows are cleared and the adapter notified first,
										// so a response with no records leaves an empty list
										// rather than yesterday's rows.
										membersBeanList.clear();
										membersAdapter.notifyDataSetChanged();
										List<TodayCardRecordBean> recordBeans = createSocialMessageBean
												.getRecord();
										if(recordBeans!=null&& !recordBeans.equals("")){
											if(recordBeans.size()>0){
												membersBeanList.addAll(recordBeans);
												membersAdapter.notifyDataSetChanged();
												no_data.setVisibility(View.GONE);
												if(progressDialog.isShowing()){
													progressDialog.cancel();
													progressDialog.dismiss();
												}
											}
										
									}
								}
								}
							}
							// Runs on every non-empty response, including a nonzero code or empty
							// records, so the dialog is closed even when the list stays empty.
							if(progressDialog.isShowing()){
								progressDialog.cancel();
								progressDialog.dismiss();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						// On failure the empty view is hidden rather than shown, and only the
						// timeout toast tells the user something went wrong.
						no_data.setVisibility(View.GONE);
						Toast.makeText(mActivity, mActivity.getResources()
								.getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
					}
				});
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The one-second delay runs both requests after the screen is visible. Because onResume
		// runs on every return to this screen, the list and header are refreshed, for example
		// after coming back from PunchCardActivity.
		mHandler.postDelayed(mLoadRunnable = new Runnable() {
			public void run() {
				if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) {
					// With no login or no group id nothing is requested here; the request started
					// from initView is then the only one that closes the progress dialog.
					if (!Utility.isLogin||gid==null||gid.equals("")) {
					} else {
						loadData(gid,GetPerson.getInstance().getPerson(mActivity).getUid());
						loadData(gid);
					}
				} else {
					// Without a network the no-network dialog is shown and the blocking progress
					// dialog is closed, so the screen does not stay locked.
					DialogUtil.getInstance().NoNetDaiog(mActivity);
					if(progressDialog.isShowing()){
						progressDialog.cancel();
						progressDialog.dismiss();
					}
				}
			};
		}, 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removing the pending Runnable stops a reload from starting after the fragment stops;
		// cancelAll(this) matches the setTag(this) on both requests, so their callbacks are not
		// delivered afterwards.
		mHandler.removeCallbacks(mLoadRunnable);
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
	
}
