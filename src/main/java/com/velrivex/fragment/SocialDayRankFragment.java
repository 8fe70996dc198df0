/*
 * Shows a group's friend ranking requested with type 3, using the group id from the launching
 * intent. When the network is up and the user is logged in, it adds three header rows to the list
 * and keeps the load in a Runnable that is posted with a one-second delay. The response fills the
 * own-rank header and appends the ranking rows to the list the adapter reads; a code of 1103, an
 * unparsable body or a network error shows the empty view. onStop removes the stored Runnable and
 * cancels tagged requests while the dialog is showing, and onStart posts the same Runnable again.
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

/**
 * 朋友日排行榜的排行榜fragment
 */
public class SocialDayRankFragment extends Fragment {
	private Activity mActivity;
	private NetConnect mConnect;

	// header
	private TextView nickname;
	private CiccularNetworkImageView photo;
	private TextView distance_text, unit_distance, rank_id;
	private ImageView rankNumberphoto;
	/**
	 * Plain ListView; addHeaderView and removeHeaderView below are the standard ListView calls.
	 */
	private ListView listView;
	/**
	 * Handed to the adapter in initView; each response appends to it before setAdapter is called.
	 */
	private List<SocialFriendRankMyselfModel> rankList = new ArrayList<SocialFriendRankMyselfModel>();
	private SociallFriendRankAdpter adapter;
	private StringRequest request = null;
	private Handler handler = new Handler();
	/**
	 * Kept in a field so onStop can remove exactly this post and onStart can repost it; stays null
	 * when the user is not logged in.
	 */
	private Runnable loadRunnable = null;
	/**
	 * Set by onStop only when a load was pending; onStart consumes it once.
	 */
	private boolean loadInterrupted = false;
	private ImageLoader loader;
	private CustomProgressDialog progressDialog = null;
	private String gid;   // 各自群组的群Id
	private LinearLayout nohistoryView;    // 当没有排行记录时，需要展示的
	private LocationUtils locationUtils;   // 定位工具类。传进适配器中，用来转换地点

	private View headMyranking, headerRank;   // 分别是我的排行的header，还有最开头的排行榜即时更新header
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friendrank, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		progressDialog = CustomProgressDialog.createDialog(mActivity);
		progressDialog.setCancelable(false);
		// The loader is fetched before the gid check so it exists when initView builds the adapter
		// with it.
		loader = VolleyHelper.getSingleton().getmImageLoader();
		// The launching intent must carry extras; a null or empty gid makes onCreateView return
		// null.
		gid = mActivity.getIntent().getExtras().getString("gid");  // 各自的群号
		if (gid!=null &&! gid.equals("")) {
			locationUtils = new LocationUtils(mActivity);
			locationUtils.initProvinceDatas();
			initView(view, savedInstanceState);
			// The dialog cannot be cancelled by the user. Only the no-network or not-logged-in
			// branch, a response or an error closes it.
			progressDialog.show();
			if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				// 请求排行榜数据
				if (Utility.isLogin) {
					// initAddheader inflates headMyranking, and initMyRanking reads views from it,
					// so this order cannot change; initView above has already set listView.
					initAddheader();
					initMyRanking();
					loadRunnable = new Runnable() {
						@Override
						public void run() {
							// The uid is read each time the runnable runs, including when onStart
							// reposts it.
							loadData(gid, 
									GetPerson.getInstance().getPerson(mActivity).getUid(),  3);
						}
					};
					handler.postDelayed(loadRunnable, 1 * 1000); // 1秒后执行
				} else if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			} else {
				// 网络不可用，展示无网络数据
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				// Both views were found in initView, which runs before either branch.
				listView.setVisibility(View.GONE);
				nohistoryView.setVisibility(View.VISIBLE);
			}
			return view;
		}
		return null;
		
	}

	/**
	 * 初始化及添加Headview
	 */
	private void initAddheader() {
		headerRank = View.inflate(mActivity,
				R.layout.maponline_item_myrank_header, null);
		headMyranking = View.inflate(mActivity,
				R.layout.frangment_social_friend_rank_myself_item, null);
		View head = View.inflate(mActivity, R.layout.maponline_item_header,
				null);
		// Headers appear in the order added; loadData may remove the first two, while the plain
		// head row stays.
		listView.addHeaderView(headerRank);
		listView.addHeaderView(headMyranking);
		listView.addHeaderView(head);
	}

	/**
	 * 初始化我的排行
	 */
	private void initMyRanking() {
		nickname = (TextView) headMyranking.findViewById(R.id.nickname_text);
		unit_distance = (TextView) headMyranking.findViewById(R.id.unit_text);
		distance_text = (TextView) headMyranking
				.findViewById(R.id.distance_text);
		Utils.setTextType(distance_text);
		rank_id = (TextView) headMyranking.findViewById(R.id.rank_id);
		rankNumberphoto = (ImageView) headMyranking
				.findViewById(R.id.rankNumberphoto);
		photo = (CiccularNetworkImageView) headMyranking
				.findViewById(R.id.photo);
		// Prefills the header from the locally stored person, so it shows something before the
		// response; the response replaces the nickname only when it sends a non-empty one.
		photo.setImageBitmap(GetPerson.getInstance().getPerson(mActivity)
				.getPhoto_bitmap());
		nickname.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
	}

	private void initView(View rootView, Bundle savedInstanceState) {
		listView = (ListView) rootView.findViewById(R.id.ranking_list);
		nohistoryView = (LinearLayout) rootView.findViewById(R.id.nohistoryView);
		adapter = new SociallFriendRankAdpter(mActivity, rankList,
				locationUtils, loader);
	}

	/**
	 * 加载数据
	 * @param uid 自己的用户名
	 */
	private void loadData(final String gid, final String uid,  int type) {
		// Both listeners close the dialog on every path, which is how onStop tells whether a load
		// is still outstanding.
		request = new StringRequest(NewUtitity.ILandaVio+ NewUtitity.RankingSocial+ gid +"&uid="+ uid + "&myself=1" + "&type="+type + "&length="+500, new Response.Listener<String>() {
					@Override
					public void onResponse(String arg0) {
						Log.i("iiiiiiMySocialFragment", arg0);
						if (arg0.equals("") || arg0==null) {
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
								progressDialog.dismiss();
							}
							return;
						}
						// A body without an integer code throws JSONException, which is only
						// logged, and parsing continues below.
						try {
							// 如果没有排行记录，就不需要刷新view
							if (new JSONObject(arg0).getInt("code") == 1103) {
								listView.removeHeaderView(headMyranking);
								listView.removeHeaderView(headerRank);
								if (progressDialog.isShowing()) {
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
						
						// fastjson maps the whole body onto the model; its myself entry fills the
						// header and its ranking list fills the rows.
						SocialFriendRankModel rank = com.alibaba.fastjson.JSONObject.parseObject(
								arg0, SocialFriendRankModel.class);  // 尝试获得排行parse出来的对象
						if (rank==null || rank.equals("")) {
							if (progressDialog.isShowing()) {
								progressDialog.cancel();
								progressDialog.dismiss();
							}
							listView.setVisibility(View.GONE);
							nohistoryView.setVisibility(View.VISIBLE);
							return;
						}
						SocialFriendRankMyselfModel myrank = rank.getMyself();

						// With a myself entry, each header field is updated only when its value is
						// present; without one, both rank headers are removed.
						if (myrank != null && !myrank.equals("")) { // myrank里面有东西。
							if (myrank.getDistance() != null && !myrank.getDistance().equals("")) {
								SetupUtil mSetupUtil = new SetupUtil(BaseApplication.getInstance());		//设置单位工具类
								// The distance is in metres: 5000 becomes 5000/1000 = 5.00 km, or
								// 5000/1000/1.6093 = 3.107, shown as 3.11 mi.
								if (mSetupUtil.isEnglishUnit()){	// 英里
									distance_text.setText(String.format("%.2f",Float.valueOf(myrank.getDistance()) /1000/1.6093));

									unit_distance.setText(getResources().getString(R.string.mi));
								}else{								// 公里
									distance_text.setText(String.format("%.2f",Float.valueOf(myrank.getDistance()) /1000));

									unit_distance.setText(getResources().getString(R.string.km));
								}
							}
							if (myrank.getNickname() != null && !myrank.getNickname().equals("")) {
								nickname.setText(myrank.getNickname());
							}

							// An empty, "0.png" or literal "null" photo falls back to the bundled
							// icon, which replaces the prefilled stored photo; any other value is
							// fetched through the shared image loader.
							if ((myrank.getPhoto().equals("0.png"))	|| (myrank.getPhoto().length() == 0) || myrank.getPhoto().equals("null")) { // 服务器端的没有photo的情况
								photo.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.icon1));
							} else {
								photo.setImageUrl("http://rankserver.example/interface/"+ Utility.photo_url + "&photo="+ myrank.getPhoto(), loader);
							}

							// Ranks "1", "2" and "3" replace the number text with an image
							// resource; any other value, such as "12", is shown as text.
							if (myrank.getRank().equals("1")) {
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.yi));
							} else if (myrank.getRank().equals("2")) {
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.er));
							} else if (myrank.getRank().equals("3")) {
								rank_id.setVisibility(View.GONE);
								rankNumberphoto.setVisibility(View.VISIBLE);
								rankNumberphoto.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.san));
							} else {
								rank_id.setVisibility(View.VISIBLE);
								rank_id.setText(myrank.getRank());
								rankNumberphoto.setVisibility(View.GONE);
							}
						}else { // 没有我的排行记录
							listView.removeHeaderView(headMyranking);
							listView.removeHeaderView(headerRank);
						}
						List<SocialFriendRankMyselfModel> rankings = rank.getRanking();
						if (rankings!=null &&rankings.size()>0) {
							// setAdapter is called only when rows arrived, so with an empty
							// ranking the list keeps no adapter and shows only its headers.
							rankList.addAll(rankings);
							listView.setAdapter(adapter);
						}
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
					}
				}, new Response.ErrorListener() {
					/**
					 * 网络连接超时
					 */
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Any Volley failure lands here, not only a timeout; each one shows the
						// same message and the empty view.
						Toast.makeText(mActivity, mActivity.getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
						if (progressDialog.isShowing()) {
							progressDialog.cancel();
							progressDialog.dismiss();
						}
						listView.setVisibility(View.GONE);
						nohistoryView.setVisibility(View.VISIBLE);
					}
				});
		// Tagging with this fragment lets onStop cancel every request this fragment queued.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}

	
	@Override
	public void onStart() {
		super.onStart();
		if (loadInterrupted) {
			loadInterrupted = false;
			// Posts without the one-second delay, because the first delay has already passed.
			handler.post(loadRunnable);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// A showing dialog means no result has been handled yet, whether the runnable is still
		// waiting or its request is in flight.
		if (loadRunnable != null && progressDialog != null && progressDialog.isShowing()) {
			handler.removeCallbacks(loadRunnable);
			loadInterrupted = true;
		}
		// Runs on every stop; Volley delivers no callback for a cancelled request, so a cancelled
		// load is retried only through the flag set above.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
}
