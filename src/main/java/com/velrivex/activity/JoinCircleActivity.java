/*
 * Shows a circle's card and its member ranking to a user who is not yet in it, and lets them ask
 * to join. onCreate reads the circle id from the intent and builds the views, leaving a progress
 * dialog up. When the network is up and the user is logged in, it fires two requests at once: one
 * for the card and one for the ranking. Their replies fill the header and the list, and they close
 * the dialog. The join setting decoded from the card decides which join dialog onClick opens.
 * Those dialogs report back through the activity's Handler.
 */
package com.velrivex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.SociallFriendRankAdpter;
import com.velrivex.bean.DetailSocialBean;
import com.velrivex.bean.DetailSocialMessageBean;
import com.velrivex.bean.DetailSocialMessageDetailBean;
import com.velrivex.bean.SocialFriendRankModel;
import com.velrivex.bean.SocialFriendRankMyselfModel;
import com.custom.RankListView;
import com.custom.RoundImageView;
import com.dialog.CustomProgressDialog;
import com.dialog.IsJoinSocialDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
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

public class JoinCircleActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * Circle id from the intent extras; used in both request URLs and passed on to the join
	 * dialogs and the detail screen.
	 */
	private String gid;
	/**
	 * Taken from the extras only to be forwarded unchanged to CircleDeatailActivity.
	 */
	private String member;
	
	private TextView no_data;
	private LinearLayout back_but;
	
	private CustomProgressDialog progressDialog;
	
	private RankListView listView;
	
	/**
	 * The adapter is built over this same list, so appending ranking rows here is what feeds the
	 * list view.
	 */
	private List<SocialFriendRankMyselfModel> rankList = new ArrayList<SocialFriendRankMyselfModel>();

	private SociallFriendRankAdpter adapter;
	
	private TextView join_tv;//加入社团
	
	private RoundImageView detail_logo;//logo
	private TextView detail_type;//type
	private TextView datail_name;//name
	private TextView detail_location;//location
	private TextView detail_number;//人数
	private TextView detail_summary;//摘要
	private TextView detail_distance;//距离
	
	private View headView_top;
	
	private LocationUtils locationUtils;
	private NetConnect mConnect;
	
	private SetupUtil setupUtil;
	private DetailSocialMessageDetailBean messageDetailBean;
	
	private ImageLoader loader;
	/**
	 * Set true when the circle's uid equals the logged-in user's uid.
	 */
	private boolean isSocialMaster;//是否是社团创建者
	/**
	 * Stays null until a card with a non-empty settings field is parsed, so "1".equals in onClick
	 * is false until then.
	 */
	private String identity_verification=null;
	private IsJoinSocialDialog joinSocialDialog;
	/**
	 * Built in onCreate and handed to the join dialogs, which post the 2 and 3 messages handled
	 * there.
	 */
	private Handler handler;
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joincricle);
		DisplayUtil.initSystemBar(this);
		
		back_but=(LinearLayout)findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		no_data=(TextView)findViewById(R.id.joincricle_no_data);
		no_data.setVisibility(View.GONE);
		setupUtil=new SetupUtil(BaseApplication.getInstance());
		mConnect=new NetConnect(BaseApplication.getInstance());
		loader=VolleyHelper.getSingleton().getmImageLoader();
		Bundle bundle=getIntent().getExtras();
		// getExtras is read without a null check, so this screen expects to be started with a
		// Bundle.
		gid=bundle.getString("gid");
		member=bundle.getString("member");
		
		locationUtils=new LocationUtils(JoinCircleActivity.this);
		//初始化省市县数据库
		locationUtils.initProvinceDatas();
		
		// Created before any dialog can be opened, because onClick passes this field to the
		// dialogs.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch (msg.what) {
				// Shows the same "request sent" text and unclickable state as a pending card
				// (state 2), so the user cannot join twice.
				case 2:
					join_tv.setText(getResources().getString(R.string.friend_send_request_failure));
					join_tv.setClickable(false);
					break;
				case 3:
					// Opens the detail screen with the same gid and member and isSocialMaster
					// false, then finishes this one so Back does not return here.
					Intent intent = new Intent(JoinCircleActivity.this,CircleDeatailActivity.class);
					Bundle bundl = new Bundle();
					bundl.putString("gid", gid);
					bundl.putString("member", member);
					bundl.putBoolean("isSocialMaster", false);
					intent.putExtras(bundl);
					finish();
					startActivity(intent);
					break;
				}
			}
		};
		
		// Must run before the checks below, because progressDialog is created and shown inside
		// initView.
		initView();
		
		//取数据
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			// Both requests go out together and their replies can come back in either order. On
			// success only the ranking reply closes the dialog.
			if(Utility.isLogin){//如果登录的话,取社团信息
				loadData(gid,GetPerson.getInstance().getPerson(JoinCircleActivity.this).getUid());
				loadData(gid,GetPerson.getInstance().getPerson(JoinCircleActivity.this).getUid(),4);
			}else if(progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog.dismiss();
			}
		}else{
			if(progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog.dismiss();
			}
		}	
	}
	
	/**
	 * UI
	 */
	private void initView(){
		join_tv=(TextView)findViewById(R.id.circle_join_text);
		join_tv.setOnClickListener(this);
		listView=(RankListView)findViewById(R.id.joincricle_listview);
		
		headView_top=getLayoutInflater().inflate(R.layout.fragment_circlecard_top, null);
		// Added with isSelectable false, so the card header scrolls with the ranking rows but
		// cannot be clicked as a list item.
		listView.addHeaderView(headView_top,null,false);
		
		detail_logo=(RoundImageView)headView_top.findViewById(R.id.detail_logo);
		detail_type=(TextView)headView_top.findViewById(R.id.detail_type);
		datail_name=(TextView)headView_top.findViewById(R.id.datail_name);
		detail_location=(TextView)headView_top.findViewById(R.id.detail_location);
		detail_number=(TextView)headView_top.findViewById(R.id.detail_members);
		detail_summary=(TextView)headView_top.findViewById(R.id.detail_summary);
		detail_distance=(TextView)headView_top.findViewById(R.id.detail_distance);
		
		progressDialog = CustomProgressDialog.createDialog(this);
		// Not cancelable, so only the network callbacks or the no-login and no-network branches in
		// onCreate can close it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// Only built here; it is attached to the list view once the ranking reply arrives.
		adapter = new SociallFriendRankAdpter(this, rankList,locationUtils,loader);
	}
	
	/**
	 * 加载社团数据(卡片信息)
	 * @param gid
	 * @param uid
	 */
	private void loadData(String gid,String uid){
		// Card request: the URL is the base URL plus the detail path, the gid, and the uid as a
		// query parameter.
		StringRequest request = new StringRequest(NewUtitity.ILandaVio+
				NewUtitity.DetailSocial+gid+
				"&uid="+uid,new Response.Listener<String>(){

					@SuppressLint("NewApi")
					@Override
					public void onResponse(String response) {
						if(!response.equals("") && response != null){
							try {
								JSONObject jObject=new JSONObject(response);
								// The raw JSON is read first so that codes 1101 and 1102 show a
								// "no circle" toast and stop before the bean parse. A
								// JSONException falls through to the fastjson parse.
								if(jObject.getInt("code") == 1101 || jObject.getInt("code") == 1102){
									Toast.makeText(JoinCircleActivity.this, getResources().getString(R.string.no_Social), Toast.LENGTH_LONG).show();
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							DetailSocialBean socialbean = com.alibaba.fastjson.JSONObject.parseObject(response, DetailSocialBean.class);
							// Only code 0 fills the header; any other code leaves the header views
							// as they were.
							if(socialbean != null && !socialbean.equals("") && socialbean.getCode() == 0){
								DetailSocialMessageBean messagebean = socialbean.getResult();
								if(messagebean != null &&   !messagebean.equals("") &&  messagebean.getDetail() != null && !messagebean.getDetail().equals("")){
									List<DetailSocialMessageDetailBean> detailBeans=messagebean.getDetail();
									if(detailBeans.size() > 0 && detailBeans.toString() != null && !detailBeans.toString().equals("")){
										// Only the first entry of the detail list is shown.
										messageDetailBean=detailBeans.get(0);
										if(messageDetailBean != null && !messageDetailBean.equals("")){
											detail_number.setText(getResources().getString(R.string.social_memberlist)+" "+messageDetailBean.getMember()+" "+getResources().getString(R.string.social_pepople));
											if(messageDetailBean.getSignature() != null && !messageDetailBean.getSignature().equals("")){
												detail_summary.setVisibility(View.VISIBLE);
												detail_summary.setText(messageDetailBean.getSignature());
											}
											if( messageDetailBean.getSettings() != null && !messageDetailBean.getSettings().equals("")){
												String sttings=messageDetailBean.getSettings();//社团设置
												// 2097152 is 2^21, so any setting from 0 to 2^21-1
												// gives a binary string of exactly 22 digits with a
												// leading 1. Characters 3 to 5 are then always bits
												// 18, 17 and 16. For example, settings "65536" gives
												// 2162688, binary 1000010000000000000000, and
												// substring(3,6) is "001", which gives 1.
												int szSettings=2097152+Integer.valueOf(sttings);//获取社团设置
												String bin = Integer.toBinaryString(szSettings);
												// The three bits are read as one number from 0 to 7.
												// Only the value 1 (bit 16 set, bits 17 and 18
												// clear) counts as "needs verification".
												identity_verification=Integer.parseInt(bin.substring(3,6),2)+"";//加入身份  1为需验证  0 为不需验证
												
												if(identity_verification.equals("1")){//加入身份需要验证
													// State 2 with verification on shows the "request
													// sent" text and disables the button, as handler
													// case 2 does.
													if(messageDetailBean.getState()==2){//当前为等待验证状态
														join_tv.setText(getResources().getString(R.string.friend_send_request_failure));
														join_tv.setClickable(false);
													}else{
														join_tv.setText(getResources().getString(R.string.circle_join_circle));
														join_tv.setClickable(true);
													}
												}else{
													join_tv.setText(getResources().getString(R.string.circle_join_circle));
													join_tv.setClickable(true);
												}

											}
											if(messageDetailBean.getDistance() !=null && ! messageDetailBean.getDistance().equals("")){
												if(setupUtil.isEnglishUnit()){	
													// With English units the distance is divided by 1000
													// and then by 1.6093, with 2 passed to
													// Arith.saveTwoPoint.
													detail_distance.setText(Arith.saveTwoPoint(2,(Double.valueOf(messageDetailBean.getDistance())/1000)/1.6093)+ getResources().getString(R.string.unit_f_mile));
												}else{
													// The branch is chosen by the length of the raw
													// string, not its value. Eight or more characters
													// pass 0 to saveTwoPoint, seven pass 1, and shorter
													// strings pass 2. For example, "1234567" gives
													// 1234.567 with 1, and "850" gives 0.85 with 2. Only
													// the 2-digit branch puts a space before the unit.
													if(messageDetailBean.getDistance().length() >= 8){//Km
														detail_distance.setText(Arith.saveTwoPoint(0,(Double.valueOf(messageDetailBean.getDistance())/1000))+getResources().getString(R.string.unit_f_km));
													}else if (messageDetailBean.getDistance().length() >= 7 && messageDetailBean.getDistance().length() < 8){
														detail_distance.setText(Arith.saveTwoPoint(1,(Double.valueOf(messageDetailBean.getDistance())/1000))+getResources().getString(R.string.unit_f_km));
													}else if (messageDetailBean.getDistance().equals("0")){
														detail_distance.setText("0 "+getResources().getString(R.string.unit_f_km));
													}else{
														detail_distance.setText(Arith.saveTwoPoint(2,(Double.valueOf(messageDetailBean.getDistance())/1000))+" "+getResources().getString(R.string.unit_f_km));
													}
												}	
											}
											if(messageDetailBean.getName() != null && !messageDetailBean.getName().equals("")){
												datail_name.setText(messageDetailBean.getName());	
											}
											if(messageDetailBean.getCity() !=null && !messageDetailBean.getCity().equals("")){
												// getCityInfo is used only to check that the city
												// code is known; the text shown comes from
												// getCountryInfo for the same code.
												if(locationUtils.getCityInfo(messageDetailBean.getCity()) != null){
													detail_location.setText(locationUtils.getCountryInfo(messageDetailBean.getCity()));
												}else{
													detail_location.setText(getResources().getString(R.string.social_no_place));
												}
											}else{
												detail_location.setText(getResources().getString(R.string.social_no_place));
											}
											
											// getUid is called without a null check, so the card
											// is expected to always carry a uid.
											if(messageDetailBean.getUid().equals(GetPerson.getInstance().getPerson(JoinCircleActivity.this).getUid())){
												isSocialMaster = true;
											}else{
												isSocialMaster = false;
											}
											
											//设置社团类型
											if(messageDetailBean.getType().equals("0")){//跑步
												detail_type.setBackground(getResources().getDrawable(R.drawable.social_running_bg));
												detail_type.setText(getResources().getString(R.string.select_runnning));
												detail_type.setTextColor(getResources().getColor(R.color.white));
											}else if(messageDetailBean.getType().equals("1")){//骑行
												detail_type.setBackground(getResources().getDrawable(R.drawable.social_riding_bg));
												detail_type.setText(getResources().getString(R.string.select_riding));
												detail_type.setTextColor(getResources().getColor(R.color.white));
											}else if(messageDetailBean.getType().equals("2")){//走路
												detail_type.setBackground(getResources().getDrawable(R.drawable.social_walking_bg));
												detail_type.setText(getResources().getString(R.string.select_walking));
												detail_type.setTextColor(getResources().getColor(R.color.white));
											}else if (messageDetailBean.getType().equals("3")) {//登山
												detail_type.setBackground(getResources().getDrawable(R.drawable.social_climbing_bg));
												detail_type.setText(getResources().getString(R.string.select_mountaineering));
												detail_type.setTextColor(getResources().getColor(R.color.white));
											}else{
												detail_type.setBackground(getResources().getDrawable(R.drawable.social_running_bg));
												detail_type.setText(getResources().getString(R.string.select_runnning));
												detail_type.setTextColor(getResources().getColor(R.color.white));
											}
											
											// The logo path is appended to the image base URL.
											// With Volley's ImageLoader, onResponse can run first
											// with a null bitmap while the image loads, so icon1
											// shows until the real bitmap arrives.
											loader.get(NewUtitity.LoadimageSocial+messageDetailBean.getLogo(),
													new ImageLoader.ImageListener() {
														
														@Override
														public void onResponse(ImageLoader.ImageContainer container,boolean isImmediate) {
															if(detail_logo != null){//不为空
																if(container.getBitmap() !=null){//有数据
																	detail_logo.setImageBitmap(container.getBitmap());
																}else{
																	detail_logo.setImageResource(R.drawable.icon1);
																}
															}else{
																detail_logo.setImageResource(R.drawable.icon1);
															}
														}
														
														@Override
														public void onErrorResponse(VolleyError error) {}
													});
										}
									}
								}	
							}
						}
					}
					
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed card request closes the dialog itself, since no ranking reply
						// may follow to do it.
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						Toast.makeText(JoinCircleActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
					}
				});
		// The tag lets onDestroy cancel this request, so a reply that arrives after the screen is
		// destroyed is dropped.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}
	
	/**
	 * Ranking request: the caller passes sortby 4, and the URL asks for up to 500 rows.
	 */
	private void loadData(String gid,String uid,int sortby){	
		StringRequest request = new StringRequest(NewUtitity.ILandaVio+NewUtitity.RankingSocial
				+gid+"&uid="+uid+"&"+"type="+sortby+"&length="+500,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiMySocialFragment", response);
						if(!response.equals("") && response != null){
							try {
								JSONObject json=new JSONObject(response);
								// Code 1103 means an empty ranking. The adapter is still attached
								// over the empty list so the card header is shown above the "no
								// data" text.
								if(json.getInt("code") == 1103){//无数据
									if(progressDialog.isShowing()){
										progressDialog.cancel();
										progressDialog.dismiss();
									}
									no_data.setVisibility(View.VISIBLE);
									listView.setAdapter(adapter);
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							SocialFriendRankModel rankModel = com.alibaba.fastjson.JSONObject.parseObject(response, SocialFriendRankModel.class);
							if(rankModel != null && !rankModel.equals("")){
								List<SocialFriendRankMyselfModel> rankingBeans=rankModel.getRanking();
								if(rankingBeans != null && rankingBeans.size() > 0){
									// Rows are appended, never replaced, and rankList is not
									// cleared anywhere here, so a second call would add the rows
									// again.
									rankList.addAll(rankingBeans);
								}
								if(progressDialog.isShowing()){
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}else{
								if(progressDialog.isShowing()){
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
							// Reached for any other reply, even if the parse gave no rows, so "no
							// data" is hidden unless code 1103 came back.
							no_data.setVisibility(View.GONE);
							listView.setAdapter(adapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(JoinCircleActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
						// On a network error the list view gets no adapter, so the header is not
						// shown either.
						no_data.setVisibility(View.GONE);
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					}
				});
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged with this activity, which covers both loadData calls.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		// Back just finishes, without a result.
		if(v == back_but){
			finish();
		}else if(v == join_tv){
			// A card with verification on opens the verifying join dialog. A null or "0" value
			// opens the one without verification. Both get the handler so they can post message 2
			// or 3 back.
			if("1".equals(identity_verification)){
				DialogUtil.getInstance().showjoinSocialDialog(JoinCircleActivity.this, gid, GetPerson.getInstance().getPerson(JoinCircleActivity.this).getUid(), handler);
			}else{
				DialogUtil.getInstance().showjoinSocialNoVerifyDialog(JoinCircleActivity.this, gid, GetPerson.getInstance().getPerson(JoinCircleActivity.this).getUid(), handler);
			}
		}
	}

}
