/*
 * Shows the signed-in user's own circles and a list of recommended circles in two list views sized
 * to their full content inside one pull-to-refresh layout. onCreate builds the views and adapters,
 * then initData fills the own list from the local database cache, asks the server when that cache
 * is empty, and requests recommendations when logged in. Every onResume and every pull-to-refresh
 * runs setRefresh, which after 500 ms deletes the user's cached rows and fetches both lists again.
 * The two list fields are the same objects given to the adapters, so responses clear and refill
 * them in place and then set the adapter and re-measure the list height. Requests carry this
 * activity as their tag and are cancelled in onStop.
 */
package com.velrivex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MySociaMyselfAdpter;
import com.velrivex.adapter.RecommendSociaMyselfAdpter;
import com.velrivex.bean.MyCircleBean;
import com.velrivex.bean.MyCircleResultBean;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.db.Social_my_create_update_db;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCircleActivity extends FragmentActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Tapping it opens CreateSocialActivity.
	 */
	private LinearLayout create_social_linear;
	/**
	 * Tapping it opens RecommendCircleActivity.
	 */
	private LinearLayout recommend_circle_linear;
	private LinearLayout back_but;				//返回按钮
	
	private RankListView myselfSocialListView;			//我创建的圈子列表
	private RankListView recommendSocialListView;		//推荐圈子列表
	/**
	 * Its spinner is stopped by the success and error paths of both loaders and by setRefresh when
	 * there is no network.
	 */
	private MyRefreshLayout myRefreshLayout;
	
	private View myselfHeaderView; 				//列表头视图
	private View recommendHeaderView;			//分组标题视图
	/**
	 * Added to the own list only for server code 1101 and removed again when code 0 arrives, so it
	 * appears only while the user has no circles.
	 */
	private View myselfFooterView;
	
	/**
	 * Shown below a non-selectable header, so list row position p maps to index p - 1 here.
	 */
	private List<MyCircleResultBean> myselfSocialList = new ArrayList<MyCircleResultBean>();			//我的圈子列表
	private List<MyCircleResultBean> recommendSocialList = new ArrayList<MyCircleResultBean>();		//推荐圈子列表
	private MySociaMyselfAdpter myselfAdapter;						//我的圈子适配器 
	private RecommendSociaMyselfAdpter recommendAdapter;			//推荐圈子适配器
	/**
	 * Province data is loaded in onCreate before initView hands this object to both adapters.
	 */
	private LocationUtils locationUtils;
	
	/**
	 * Its isNetOpen and isNetAvailable checks gate every refresh in setRefresh.
	 */
	private NetConnect mConnect;
	
	/**
	 * Rows are stored and deleted per user id, and the field is recreated lazily if it is found
	 * null.
	 */
	private Social_my_create_update_db social_create_db; 			//数据库操作对象
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycircle);
		DisplayUtil.initSystemBar(this);
		// Built on the application context rather than on this activity.
		mConnect=new NetConnect(BaseApplication.getInstance());
		locationUtils = new LocationUtils(this);
		social_create_db = new Social_my_create_update_db(this);
		// Runs before initView, so the adapters created there receive location data that is
		// already loaded.
		locationUtils.initProvinceDatas();
		
		initView();
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		back_but=(LinearLayout) this.findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		myRefreshLayout = (MyRefreshLayout) this.findViewById(R.id.refresh_view_mysocial);
		myselfSocialListView = (RankListView) this.findViewById(R.id.create_social);
		myselfSocialListView.setVisibility(View.VISIBLE);
		recommendSocialListView = (RankListView) this.findViewById(R.id.join_social);
		
		myselfHeaderView = getLayoutInflater().inflate(R.layout.fragment_mysocial_listview_myselfhead, null);
		recommendHeaderView = getLayoutInflater().inflate(R.layout.fragment_mysocial_listview_grouphead, null);
		myselfFooterView = getLayoutInflater().inflate(R.layout.fragment_mysocial_listview_myselffooter, null);
		
		// Passing false makes the header unselectable; it still takes position 0, so item clicks
		// on data rows arrive as 1 and up.
		myselfSocialListView.addHeaderView(myselfHeaderView, null, false);
		recommendSocialListView.addHeaderView(recommendHeaderView, null, false);
		
		create_social_linear=(LinearLayout) this.findViewById(R.id.create_social_linear);
		create_social_linear.setOnClickListener(this);
		recommend_circle_linear=(LinearLayout) this.findViewById(R.id.recommend_circle_linear);
		recommend_circle_linear.setOnClickListener(this);
		
		
		// Both adapters wrap the still-empty list fields; initData and the network callbacks fill
		// those same lists later.
		myselfAdapter = new MySociaMyselfAdpter(this,
				myselfSocialList,locationUtils);
		recommendAdapter = new RecommendSociaMyselfAdpter(this,
				recommendSocialList,locationUtils);
		
		myRefreshLayout.setOnRefreshListener(this);
		// Called before the click listeners are attached; the listeners read the lists only when a
		// row is tapped.
		initData();
					
		myselfSocialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// position 0 is the header view
				if (myselfSocialList.size() > 0&&position>0) {
					Intent intent = new Intent(MyCircleActivity.this,
							CircleDeatailActivity.class);
					Bundle bundle = new Bundle();
					// Example: tapping the first circle gives position 1, which reads index 0 of
					// myselfSocialList.
					bundle.putString("gid", myselfSocialList.get(position-1).getGid());
					bundle.putString("member", myselfSocialList.get(position-1).getMember());
					// Marks the opened detail screen as the owner's view of the circle.
					bundle.putBoolean("isSocialMaster", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}				

			}
		});

		recommendSocialListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						// Same header offset as the own list; a tap on the header row (position 0)
						// is ignored.
						if (recommendSocialList.size() > 0&&position>0) {
								Intent intent = new Intent(MyCircleActivity.this,
										JoinCircleActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("gid",recommendSocialList.get(position-1)
										.getGid());
								bundle.putString("member",recommendSocialList.get(position-1)
										.getMember());
								// Passes the same three extras as the own-list click but opens
								// JoinCircleActivity.
								bundle.putBoolean("isSocialMaster", true);
								intent.putExtras(bundle);
								startActivity(intent);
						}						
					}
				});
		
	}


	/**
	 * Fills the own list from the cache when possible and requests recommendations; nothing
	 * happens when the user is not logged in.
	 */
	private void initData() {
		// 初始化数据库
		if (social_create_db == null) {
			social_create_db = new Social_my_create_update_db(this);
		}
		
		if (Utility.isLogin) {
			myselfSocialList.clear();
			recommendSocialList.clear();
			// Reads the cached circles stored for the current user's id by earlier successful
			// loads.
			List<MyCircleResultBean> my_social_list = social_create_db.select(
					GetPerson.getInstance().getPerson(this).getUid());
			
			myselfSocialList.addAll(my_social_list);

			// 如果数据库里面没有数据则请求网络加载数据
			if (myselfSocialList.size() == 0) {
				// With an empty cache the list gets no adapter here; loadMyselfData sets it when
				// the response arrives.
				if (Utility.isLogin) {
					loadMyselfData(GetPerson.getInstance().getPerson(this)
							.getUid());
				}
			} else {
				
				// 设置body
				myselfAdapter.notifyDataSetChanged();
				myRefreshLayout.setVisibility(View.VISIBLE);
				myselfSocialListView.setVisibility(View.VISIBLE);
				// The adapter is set only on this cache path or in the response handlers.
				myselfSocialListView.setAdapter(myselfAdapter);
				// Resizes the list so all cached rows show without the list scrolling inside the
				// refresh layout.
				setListViewHeightBasedOnChildren(myselfSocialListView);				
			}
			
			// Recommendations are never cached, so they are fetched on every initData whatever the
			// cache held.
			if (Utility.isLogin) {
				loadRecommendData(GetPerson.getInstance().getPerson(this)
						.getUid(), GetPerson.getInstance().getPerson(this)
						.getUsername());
			}

		}

	}

	/**
	 * Code 1101 shows the footer with an empty list. Code 1102 only shows a toast. Code 0 rewrites
	 * the cache and the list. Any other code falls through to the bean parse below. A body that
	 * fails the first parse stops the spinner and is ignored.
	 */
	private void loadMyselfData(String uid) {

		// The user id is appended directly to the end of the base URL.
		StringRequest request = new StringRequest(NewUtitity.My_Cricle_URL
				+ uid, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("iiiiiiMySocialFragment", response);
				if (!response.equals("") && response != null) {
					try {
						// This first org.json parse only reads "code"; the full body is parsed
						// again below with fastjson.
						JSONObject jsonObject = new JSONObject(response);

						if (jsonObject.getInt("code") == 1101) {
							myselfSocialList.clear();
							myRefreshLayout.setRefreshing(false);
							// The footer is removed before being added, so repeated 1101 responses
							// do not stack more than one footer.
							if (myselfSocialListView.getFooterViewsCount()>0) {								
								myselfSocialListView.removeFooterView(myselfFooterView);
							}
							myselfSocialListView.addFooterView(myselfFooterView,
									null, false);
							// The adapter is set again after the footer change so the list
							// rebuilds with the footer included.
							myselfSocialListView.setAdapter(myselfAdapter);
							setListViewHeightBasedOnChildren(myselfSocialListView);
							return;
						} else if (jsonObject.getInt("code") == 1102) {
							Toast.makeText(
									MyCircleActivity.this,
									getResources().getString(R.string.illegal_user),
									Toast.LENGTH_LONG).show();
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						myRefreshLayout.setRefreshing(false);
						return;
					}

					// Second parse of the same body into MyCircleBean, whose result list feeds
					// both the cache and the screen.
					MyCircleBean myCircleBean = com.alibaba.fastjson.JSONObject
							.parseObject(response, MyCircleBean.class);

					if (myCircleBean != null && !myCircleBean.equals("")) {
						if (myCircleBean.getCode() == 0) {

							List<MyCircleResultBean> list = myCircleBean
									.getResult();

							if (list == null || list.equals("")) {
								myRefreshLayout.setRefreshing(false);

							} else {

								// Each server row is copied into a new bean stamped with the
								// current user's id and written to the cache through its own
								// database helper.
								for (int i = 0; i < list.size(); i++) {
									MyCircleResultBean myCircle = new MyCircleResultBean();

									myCircle.setUid(GetPerson.getInstance()
											.getPerson(MyCircleActivity.this).getUid());
									myCircle.setGid(list.get(i).getGid());
									myCircle.setCity(list.get(i).getCity());
									myCircle.setCountry(list.get(i)
											.getCountry());
									myCircle.setImage(list.get(i).getImage());
									myCircle.setMember(list.get(i).getMember());
									myCircle.setName(list.get(i).getName());
									myCircle.setProvince(list.get(i)
											.getProvince());
									myCircle.setType(list.get(i).getType());
									myCircle.setSummary(list.get(i)
											.getSummary());
									myCircle.setDistance(list.get(i).getDistance());
									myCircle.setSignature(list.get(i).getSignature());

									Social_my_create_update_db db = new Social_my_create_update_db(
											MyCircleActivity.this);
									db.add(myCircle);
								}

								// The screen gets the beans from the response itself; the
								// uid-stamped copies go only to the database.
								myselfSocialList.clear();
								myselfSocialList.addAll(list);
								myRefreshLayout.setRefreshing(false);
							}

							// Runs for every code 0 response, even one whose result list was null.
							if (myselfSocialListView.getFooterViewsCount()>0) {								
								myselfSocialListView.removeFooterView(myselfFooterView);
							} 
							myselfSocialListView.setVisibility(View.VISIBLE);
							myselfSocialListView.setAdapter(myselfAdapter);
							setListViewHeightBasedOnChildren(myselfSocialListView);

						}
					}

				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				myRefreshLayout.setRefreshing(false);
				myselfSocialListView.setVisibility(View.VISIBLE);
				Toast.makeText(MyCircleActivity.this,
						getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
			}
		});
		// Lets onStop cancel this request together with the recommendation request.
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}

	private void loadRecommendData(String uid, String username) {

		// The username is percent-encoded, so a name with a space is sent as %20 inside the query
		// string.
		StringRequest request = new StringRequest(
				NewUtitity.myCricle_recommend_url + uid + "&username="
						+ Uri.encode(username), new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("iiiiiiRecommend", response);
						if (!response.equals("") && response != null) {

							try {
								// The body must be a JSON array; an object body or an empty array
								// makes this line or getJSONObject(0) throw, which the catch only
								// prints, leaving the list unchanged.
								JSONArray jsonarray1 = new JSONArray(response);

								// an entry with "code" means there is no recommendation list
								if (!jsonarray1.getJSONObject(0)
										.has("code")) {

									List<MyCircleResultBean> recommendList = new ArrayList<MyCircleResultBean>();
									for (int i = 0; i < jsonarray1.length(); i++) {
										MyCircleResultBean recommendBean = new MyCircleResultBean();
										recommendBean.setUid(GetPerson
												.getInstance()
												.getPerson(MyCircleActivity.this)
												.getUid());
										// Each field is copied only when its key is present, so a
										// missing key leaves that bean property at its default.
										if (jsonarray1.getJSONObject(i)
												.has("gid")) {
											recommendBean.setGid(jsonarray1
													.getJSONObject(i)
													.getString("gid"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("city")) {
											recommendBean.setCity(jsonarray1
													.getJSONObject(i)
													.getString("city"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("country")) {
											recommendBean.setCountry(jsonarray1
													.getJSONObject(i)
													.getString("country"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("image")) {
											recommendBean.setImage(jsonarray1
													.getJSONObject(i)
													.getString("image"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("member")) {
											recommendBean.setMember(jsonarray1
													.getJSONObject(i)
													.getString("member"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("name")) {
											recommendBean.setName(jsonarray1
													.getJSONObject(i)
													.getString("name"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("province")) {
											recommendBean
													.setProvince(jsonarray1
															.getJSONObject(i)
															.getString(
																	"province"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("type")) {
											recommendBean.setType(jsonarray1
													.getJSONObject(i)
													.getString("type"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("summary")) {
											recommendBean.setSummary(jsonarray1
													.getJSONObject(i)
													.getString("summary"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("distance")) {
											recommendBean
													.setDistance(jsonarray1
															.getJSONObject(i)
															.getString(
																	"distance"));
										}
										if (jsonarray1.getJSONObject(i)
												.has("signature")) {
											recommendBean
													.setSignature(jsonarray1
															.getJSONObject(i)
															.getString(
																	"signature"));
										}

										recommendList.add(recommendBean);
									}

									// Contents are replaced in place because the adapter was built
									// over this same list object.
									recommendSocialList.clear();
									recommendSocialList.addAll(recommendList);
									myRefreshLayout.setRefreshing(false);
									// The adapter is set again on every response instead of being
									// notified, and the list height is recomputed.
									recommendSocialListView.setAdapter(recommendAdapter);
									setListViewHeightBasedOnChildren(recommendSocialListView);

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Stops the shared spinner even if the own-list request is still running.
						myRefreshLayout.setRefreshing(false);
						myselfSocialListView.setVisibility(View.VISIBLE);
						Toast.makeText(MyCircleActivity.this,
								getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
					}
				});
		request.setTag(this);
		VolleyHelper.getSingleton().addRequest(request);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels every pending request tagged with this activity, so their listeners no longer
		// run against these views after the screen is stopped.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}

	@Override
	public void onClick(View view) {
		
		if(view==create_social_linear){
			startActivity(new Intent(MyCircleActivity.this, CreateSocialActivity.class));
		}else if (view==back_but) {
			// Back returns to MainActivity by finishing this screen and starting that one.
			Intent intent=new Intent(MyCircleActivity.this,MainActivity.class);
			finish();
			startActivity(intent);
		}else if(view==recommend_circle_linear){
			startActivity(new Intent(MyCircleActivity.this, RecommendCircleActivity.class));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Paired with the onPause call below to report the page session to the analytics library.
		MobclickAgent.onResume(MyCircleActivity.this);
		// Also runs on the first resume after onCreate, so the lists requested by initData are
		// requested again half a second later.
		setRefresh();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MyCircleActivity.this);
	}
	@Override
	public void onRefresh() {
		// A pull gesture goes through the same delayed reload as onResume.
		setRefresh();
	}
	/**
	 * 设置刷新
	 */
	private void setRefresh() {
		// The Handler is created on the main thread, so the runnable runs on the UI thread 500 ms
		// later.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// Both checks must pass; otherwise a no-network dialog is shown and the spinner
				// stopped.
				if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
				
					if (Utility.isLogin) {
						if(social_create_db==null){
							social_create_db=new Social_my_create_update_db(MyCircleActivity.this);
						}
						// Clearing the cached rows first lets the add calls in loadMyselfData
						// rebuild the cache from the new response.
						social_create_db.delete_all(GetPerson.getInstance().getPerson(MyCircleActivity.this)
										.getUid());
						loadMyselfData(GetPerson.getInstance().getPerson(MyCircleActivity.this)
								.getUid());
						loadRecommendData(
								GetPerson.getInstance().getPerson(MyCircleActivity.this).getUid(),
								GetPerson.getInstance().getPerson(MyCircleActivity.this).getUsername());
					}
					
					
				} else {
					DialogUtil.getInstance().NoNetDaiog(MyCircleActivity.this);
					myRefreshLayout.setRefreshing(false);
				}
			}
		}, 500);
	}
	/**
	 * Sums the measured height of every adapter row plus the dividers between them and sets it as
	 * the list height. Because header and footer views were added, getAdapter returns a wrapper
	 * whose count includes them. Example: three rows of 120 px with a 2 px divider give 360 + 2 ×
	 * 2 = 364 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter mAdapter = listView.getAdapter();
		
		if (mAdapter == null) {
			return;
		}
		
		int totalHeight = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View mView = mAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height with
			// no width constraint.
			mView.measure(0, 0);
			totalHeight += mView.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// There are count - 1 dividers, one between each pair of adjacent rows.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (mAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled like the back button, returning to MainActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent(MyCircleActivity.this,MainActivity.class);
			finish();
			startActivity(intent);
			// Returning true consumes the key event, so the default back handling does not also
			// run.
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}
}
