/*
 * Shows a group's friend ranking for request type 2, using the same views and response handling as
 * the monthly fragment. onCreateView reads the group id from the intent and, when online and
 * logged in, adds the headers and posts loadTask after one second. The response fills the user's
 * own header row and appends ranking rows to rankList, then always attaches the adapter. onStop
 * removes the pending task, cancels tagged requests and, if the dialog was still up, sets
 * reloadOnStart. onStart then shows the dialog again and reposts loadTask.
 */
package com.velrivex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.SociallFriendRankAdpter;
import com.velrivex.bean.SocialFriendRankModel;
import com.velrivex.bean.SocialFriendRankMyselfModel;
import com.custom.CiccularNetworkImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.utils.BaseApplication;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialWeekRankFragment extends Fragment{
	
	/**
	 * Set in onAttach; used as the context for views, dialogs, bitmaps and the intent lookup.
	 */
	private Activity mActivity;
	
	private ListView listView;
	private View headerRank;
	private SociallFriendRankAdpter adapter;
	private ImageLoader loader;
	private NetConnect mConnect;
	private CustomProgressDialog progressDialog = null;
	
	/**
	 * Backing list given to the adapter; loadData only appends rows to it.
	 */
	private List<SocialFriendRankMyselfModel> rankList = new ArrayList<SocialFriendRankMyselfModel>();
	
	private LinearLayout nohistoryView;
	
	//我的排行部分
	private TextView nickname; //呢称
	private CiccularNetworkImageView photo; //头像
	private TextView unit_distance;//单位
	private TextView distance_text;//距离
	private TextView rank_id;// 名次
	/**
	 * Header row for the user's own ranking, inflated in initAddheader before initMyRanking reads
	 * its children.
	 */
	private View headMyranking;
	private StringRequest request = null;
	private String gid;
	private LocationUtils locationUtils;
	private ImageView rankNumberphoto;
	/**
	 * Created only on the online, logged-in path; onStop and onStart test it for null.
	 */
	private Handler myhandler;
	/**
	 * Set by onStop only when the dialog was still showing; onStart clears it and starts the load
	 * again.
	 */
	private boolean reloadOnStart = false;
	/**
	 * Kept in a field so onStop can remove it from myhandler before it runs; it always requests
	 * type 2.
	 */
	private final Runnable loadTask = new Runnable() {
		
		@Override
		public void run() {
			loadData(gid,GetPerson.getInstance().getPerson(mActivity).getUid(),2);
		}
	};

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Once super.onAttach has run, getActivity returns the attached activity.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_friendrank, null);
		
		mConnect = new NetConnect(BaseApplication.getInstance());
		
		loader = VolleyHelper.getSingleton().getmImageLoader();
		
		progressDialog = CustomProgressDialog.createDialog(mActivity);
		// The dialog cannot be cancelled by the user; the load and error paths close it.
		progressDialog.setCancelable(false);
		
		// The launching intent must carry extras holding "gid".
		gid = mActivity.getIntent().getExtras().getString("gid");
		
		if(gid == null || gid.equals("")){
			return null;
		}
		
		locationUtils = new LocationUtils(mActivity);
		// Province data is loaded before initView passes locationUtils to the adapter.
		locationUtils.initProvinceDatas();
		
		// The offline branch below needs listView and nohistoryView, so initView runs first.
		initView(rootView,savedInstanceState);
		
		progressDialog.show();
		
		if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
			if(Utility.isLogin){
				// Headers go in before any adapter is set; initMyRanking reads views from the
				// header inflated here.
				initAddheader();
				initMyRanking();
				myhandler = new Handler();
				myhandler.postDelayed(loadTask, 1000);
			}else{
				// Not logged in: the dialog closes and the list stays empty without the empty
				// view.
				progressDialog.dismiss();
			}
		}else{
			if(progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog.dismiss();
			}
			listView.setVisibility(View.GONE);
			nohistoryView.setVisibility(View.VISIBLE);
		}
		
		return rootView;
	}

	
	/***
	 * 初始化headView
	 */
	private void initAddheader() {
		// 添加header
		headerRank = View.inflate(mActivity,
				R.layout.maponline_item_myrank_header, null);
		headMyranking = View.inflate(mActivity, R.layout.frangment_social_friend_rank_myself_item, null);
		// 添加header其实是占位置作用
		View header = View.inflate(mActivity, R.layout.maponline_item_header,
				null);
		// Stacking order above the rows: ranking title, the user's own row, then a spacer layout.
		listView.addHeaderView(headerRank);
		listView.addHeaderView(headMyranking);
		listView.addHeaderView(header);
	}

	
	/***
	 * 初始化 我的排名
	 */
	private void initMyRanking() {
		// Binds the header views that loadData fills from the myself entry.
		nickname = (TextView) headMyranking.findViewById(R.id.nickname_text);
		unit_distance = (TextView)headMyranking.findViewById(R.id.unit_text);
		distance_text = (TextView)headMyranking.findViewById(R.id.distance_text);
		Utils.setTextType(distance_text);
		rank_id = (TextView) headMyranking.findViewById(R.id.rank_id);
		rankNumberphoto = (ImageView) headMyranking.findViewById(R.id.rankNumberphoto);
		photo = (CiccularNetworkImageView) headMyranking.findViewById(R.id.photo);
	}

	private void initView(View rootView, Bundle savedInstanceState) {
		
		listView = (ListView)rootView.findViewById(R.id.ranking_list);
		nohistoryView = (LinearLayout)rootView.findViewById(R.id.nohistoryView);
		
		// The adapter wraps rankList itself, so setAdapter later shows whatever rows were
		// appended.
		adapter = new SociallFriendRankAdpter(mActivity, rankList, locationUtils, loader);
	}
	
	private void loadData(String gid, String uid, int type){
		// Same endpoint as the monthly list; the type argument is what tells the two apart.
		request = new StringRequest(NewUtitity.ILandaVio +NewUtitity.RankingSocial + gid + "&uid=" + uid + "&myself=1&type="+type+"&length=500", new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("iiiiiiMySocialFragment", response);
				if(!response.equals("") && response != null){
					try {
						JSONObject jsonObject = new JSONObject(response);
						// Code 1103 removes the ranking headers and shows the empty view; a body
						// without an int code only logs the JSONException and falls through to
						// fastjson.
						if((jsonObject.getInt("code")) == 1103){
							listView.removeHeaderView(headMyranking);
							listView.removeHeaderView(headerRank);
							if(progressDialog.isShowing()){
								progressDialog.cancel();
								progressDialog.dismiss();
							}
							listView.setVisibility(View.GONE);
							nohistoryView.setVisibility(View.VISIBLE);
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// fastjson maps the body onto SocialFriendRankModel, whose getMyself and
					// getRanking feed the header and the list.
					SocialFriendRankModel bean = com.alibaba.fastjson.JSONObject.parseObject(response, SocialFriendRankModel.class);
					if (bean == null || bean.equals("")) {
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						listView.setVisibility(View.GONE);
						nohistoryView.setVisibility(View.VISIBLE);
					}else{
						SocialFriendRankMyselfModel social = bean.getMyself();
						// Without a myself entry only the user's headers are removed; ranking rows
						// are still shown.
						if (social == null || social.equals("")) {
							listView.removeHeaderView(headMyranking);
							listView.removeHeaderView(headerRank);
						}else{
							// The distance is divided by 1000 for kilometres: "12000" shows 12.00
							// km, or 12 / 1.6093 = 7.46 mi with English units.
							if (social.getDistance() != null
									&& !social.getDistance().equals("")) {
								SetupUtil setupUtil = new SetupUtil(BaseApplication.getInstance());
								if (setupUtil.isEnglishUnit()) {
									// 运动距离 公里转英里
									distance_text.setText(String.format(
											"%.2f",
											((Float.valueOf(social.getDistance()) / 1000) / 1.6093)));
									unit_distance.setText(getResources().getString(
											R.string.mi));
								} else {
									distance_text.setText(String.format("%.2f", (Float
											.valueOf(social.getDistance()) / 1000)));
									unit_distance.setText(getResources().getString(
											R.string.km));
								}
							}
							if(social.getNickname() != null && !social.getNickname().equals("")){
								nickname.setText(social.getNickname());
							}
							
							// "0.png", "null" or an empty photo name draws the bundled default;
							// any other name is fetched by URL through loader.
							if((social.getPhoto().equals("0.png")) || (social.getPhoto().length() == 0) || (social.getPhoto().equals("null"))){
								photo.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.icon1));
							}else{
								photo.setImageUrl("http://api.example/interface/" + Utility.photo_url + "&photo=" + social.getPhoto(), loader);
							}
							
							// Ranks "1" to "3" replace the number text with an image; any other
							// rank string is shown as text.
							if(social.getRank().equals("1")){
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity,R.drawable.yi));
							}else if(social.getRank().equals("2")){
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity,R.drawable.er));
							}else if(social.getRank().equals("3")){
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity,R.drawable.san));
							}else{
								rank_id.setVisibility(View.VISIBLE);
								rank_id.setText(social.getRank());
								rankNumberphoto.setVisibility(View.GONE);
							}
						}
						List<SocialFriendRankMyselfModel> list = bean.getRanking();
						if (list != null && list.size() > 0) {
							// Rows are appended to rankList, the list the adapter wraps.
							// setAdapter then binds the list to the adapter, so the headers show
							// even when no row arrived.
							rankList.addAll(list);
						}
						listView.setAdapter(adapter);
						if(progressDialog.isShowing()){
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley error shows the time-out message.
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
				if(progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				listView.setVisibility(View.GONE);
				nohistoryView.setVisibility(View.VISIBLE);
			}
		});
		// Tagging with this lets onStop cancel it through cancelAll(this).
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(myhandler != null){
			// Removing the delayed task keeps a first load from starting while the fragment is
			// stopped.
			myhandler.removeCallbacks(loadTask);
		}
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
		// The dialog still showing means no result has closed it yet, so the load is marked to
		// restart.
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			reloadOnStart = true;
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// myhandler exists only on the online, logged-in path, so other paths never reload here.
		if(reloadOnStart && myhandler != null){
			reloadOnStart = false;
			progressDialog.show();
			// post runs the load on the next main-loop pass, without the one-second delay of the
			// first load.
			myhandler.post(loadTask);
		}
	}
	
	
}
