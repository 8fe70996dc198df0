/*
 * Shows the circles the logged-in user has created, read from a local database cache or, when the
 * cache is empty or a refresh is requested, fetched from a server. onCreate builds the network,
 * location and database helpers, then initView wires the listeners and calls initData, which fills
 * createSocialList from the database and falls back to loadData. loadData's Volley callback parses
 * the response, writes each circle to the database, replaces the list contents and reattaches the
 * adapter. Pull-to-refresh and a static flag checked in onResume both go through setRefresh, which
 * clears the user's cached rows before reloading. Requests are tagged with the activity and
 * cancelled in onStop.
 */
package com.velrivex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrivex.adapter.MySociaMyselfAdpter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyselfCircleActivity extends FragmentActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{

	private LinearLayout back_but;
	private NetConnect mConnect;
    private LinearLayout create_social;
    private LinearLayout recommend_circle_linear;
    /**
     * Shared with selfAdapter, which is given this same instance, so the code changes it in place
     * with clear and addAll rather than assigning a new list.
     */
    private List<MyCircleResultBean> createSocialList = new ArrayList<MyCircleResultBean>();

   private MyRefreshLayout myRefreshLayout;
   private Social_my_create_update_db social_create_db;
   private RankListView createSocialListView;
   private MySociaMyselfAdpter selfAdapter;
   private LinearLayout my_circle_no_data;
   private LocationUtils locationUtils;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myselfcircle);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(BaseApplication.getInstance());
		locationUtils =new LocationUtils(this);
		social_create_db = new Social_my_create_update_db(this);
		// Runs before initView, which hands locationUtils to the adapter.
		locationUtils.initProvinceDatas();
		initView();
		
	}
	private void initView(){
		
		 back_but = (LinearLayout) findViewById(R.id.back_btn);
		 back_but.setOnClickListener(this);
		 myRefreshLayout =(MyRefreshLayout) findViewById(R.id.refresh_view_mysocial);
		 create_social= (LinearLayout) findViewById(R.id.create_social_linear);
		 create_social.setOnClickListener(this);
		 recommend_circle_linear=(LinearLayout) findViewById(R.id.recommend_circle_linear);
		 recommend_circle_linear.setOnClickListener(this);
		 my_circle_no_data=(LinearLayout) findViewById(R.id.my_circle_no_data);
		 my_circle_no_data.setVisibility(View.GONE);
		 createSocialListView=(RankListView) findViewById(R.id.create_social);
		 createSocialListView.setVisibility(View.VISIBLE);
		 
		 // Built before initData runs, because initData may call notifyDataSetChanged and
		 // setAdapter on it.
		 selfAdapter =new MySociaMyselfAdpter(this, createSocialList,locationUtils );
		 myRefreshLayout.setOnRefreshListener(this);
		 
		
		initData();
		createSocialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
	        	// position indexes createSocialList directly, so the list must match what the
	        	// adapter shows; isSocialMaster is passed as true for every row.
	        	if(createSocialList.size()>0){
	        	Intent intent=new Intent(MyselfCircleActivity.this,CircleDeatailActivity.class);
	        	Bundle bundle =new Bundle();
	        	bundle.putString("gid", createSocialList.get(position).getGid());
	        	bundle.putString("member", createSocialList.get(position).getMember());
				bundle.putBoolean("isSocialMaster", true);
	        	intent.putExtras(bundle);
				startActivity(intent);
	        	}
	        	
	        }
	    });
	}
	
	
	private void initData(){
		if(social_create_db ==null){
			social_create_db = new Social_my_create_update_db(this);
		}
		// When not logged in nothing is loaded and the views stay as initView left them.
		if(Utility.isLogin){
			createSocialList.clear();
			createSocialList.addAll(social_create_db.select(GetPerson.getInstance().getPerson(this).getUid()));
			// An empty cache triggers a network load; the adapter is not attached here, since
			// loadData attaches it on its success paths.
			if(createSocialList.size() ==0){
				if(Utility.isLogin){
				loadData(GetPerson.getInstance().getPerson(this).getUid());}
			}
			else{
				selfAdapter.notifyDataSetChanged();
				my_circle_no_data.setVisibility(View.GONE);
				myRefreshLayout.setVisibility(View.VISIBLE);
				createSocialListView.setVisibility(View.VISIBLE);
			// notifyDataSetChanged has an effect only on an adapter already attached, so
			// setAdapter follows to attach it on the first load.
			createSocialListView.setAdapter(selfAdapter);
			}
		}
		
	}
	/**
	 * The response is read in two passes: org.json first checks the error codes 1101 and 1102,
	 * then fastjson maps the same text to MyCircleBean for code 0.
	 */
	private void loadData(String uid){
		StringRequest mSR = new StringRequest(NewUtitity.My_Cricle_URL+uid, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("iiiiiiMySocialFragment", response);
				if(response.equals("")||response==null){
					return;
				}
				try {
					JSONObject obj =new JSONObject(response);
					// Code 1101 empties the list, hides the list view and shows the no-data view;
					// reattaching the adapter redraws the now empty list.
					if(obj.getInt("code")==1101){
						createSocialList.clear();
						myRefreshLayout.setRefreshing(false);
						createSocialListView.setVisibility(View.GONE);
						createSocialListView.setAdapter(selfAdapter);//刷新adapter显示空的list
						my_circle_no_data.setVisibility(View.VISIBLE);
						return;
						}
					else if(obj.getInt("code")==1102){
						// 1102 stops the refresh indicator and shows a toast. The list is left as
						// it was.
						myRefreshLayout.setRefreshing(false);
						Toast.makeText(MyselfCircleActivity.this, getResources().getString(R.string.illegal_user), Toast.LENGTH_LONG).show();
						return;
						}
				} catch (JSONException e) {
					// If the first pass cannot parse the text, control falls through to the
					// fastjson pass.
					e.printStackTrace();
					}
				MyCircleBean circleBean;
				try {
					circleBean =com.alibaba.fastjson.JSONObject.parseObject(response, MyCircleBean.class);
				} catch (com.alibaba.fastjson.JSONException e) {
					e.printStackTrace();
					circleBean =null;
				}
				// The refresh indicator is stopped whatever the fastjson pass returns.
				myRefreshLayout.setRefreshing(false);
				if(circleBean !=null&&!circleBean.equals("")){
					// Only code 0 changes the list; any other code leaves the list and views as
					// they were, apart from the stopped indicator.
					if(circleBean.getCode() ==0){
						List<MyCircleResultBean> circles=circleBean.getResult();
						if(circles !=null&&!circles.equals("")){
							for (int i = 0; i < circles.size(); i++) {
								// Each server item is copied into a fresh bean stamped with the
								// current user's uid and stored through a new database helper; the
								// in-memory list gets the original server objects, not these
								// stamped copies.
								MyCircleResultBean item =new MyCircleResultBean();
								item.setUid(GetPerson.getInstance().getPerson(MyselfCircleActivity.this).getUid());
								item.setGid(circles.get(i).getGid());
								item.setCity(circles.get(i).getCity());
								item.setCountry(circles.get(i).getCountry());
								item.setImage(circles.get(i).getImage());
								item.setMember(circles.get(i).getMember());
								item.setName(circles.get(i).getName());
								item.setProvince(circles.get(i).getProvince());
								item.setType(circles.get(i).getType());
								item.setSummary(circles.get(i).getSummary());
								item.setDistance(circles.get(i).getDistance());
								item.setSignature(circles.get(i).getSignature());
								new Social_my_create_update_db(MyselfCircleActivity.this).add(item);
							}
							createSocialList.clear();
							createSocialList.addAll(circles);
							my_circle_no_data.setVisibility(View.GONE);
							myRefreshLayout.setRefreshing(false);
							}
						else{
							myRefreshLayout.setRefreshing(false);
							}
						// The list view is shown and the adapter reattached even when the result
						// is null, so the previous contents stay visible.
						createSocialListView.setVisibility(View.VISIBLE);
						createSocialListView.setAdapter(selfAdapter);
						
				    	}
				}
				
				
		}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the no-data view is hidden and the list shows whatever it
				// already held.
				myRefreshLayout.setRefreshing(false);
				my_circle_no_data.setVisibility(View.GONE);
				createSocialListView.setVisibility(View.VISIBLE);
				Toast.makeText(MyselfCircleActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
			}

		});
		mSR.setTag(this);
		VolleyHelper.getSingleton().addRequest(mSR);
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels every queued request tagged with this activity, so loadData callbacks do not
		// touch the views after the activity stops.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
	@Override
	public void onClick(View v) {

		if (v == create_social) {
			Intent intent = new Intent(MyselfCircleActivity.this,
					CreateSocialActivity.class);
			startActivity(intent);
		}else if (v == back_but) {
			// Finishes this screen and opens MainActivity instead of returning to the previous
			// task entry; onKeyDown does the same for the hardware back key.
			Intent intent=new Intent(MyselfCircleActivity.this,
					MainActivity.class);
			finish();
			startActivity(intent);
			
		}
		else if (v == recommend_circle_linear) {
			Intent intent = new Intent(MyselfCircleActivity.this,
					RecommendCircleActivity.class);
			startActivity(intent);
		}
	}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
				// 点击返回键
				if (keyCode == event.KEYCODE_BACK) {
					Intent intent=new Intent(MyselfCircleActivity.this,
							MainActivity.class);
					finish();
					startActivity(intent);
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
	 
	 @Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
			// The static flag is reset after scheduling the refresh, so one setting triggers one
			// reload.
			if(NewUtitity.isRefreshMySocial==1){
				setRefresh();
				NewUtitity.isRefreshMySocial=0;
			}
		}
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}
	@Override
	public void onRefresh() {
		setRefresh();

	}
	private void setRefresh(){
		// The new Handler posts to the calling thread's looper, here the UI thread, after a
		// one-second delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
					if(Utility.isLogin){
						if(social_create_db ==null){
							social_create_db = new Social_my_create_update_db(MyselfCircleActivity.this);
						}
						// Cached rows for the user are deleted before the request is sent, so if
						// the request fails the cache stays empty and the next initData goes to
						// the network.
						social_create_db.delete_all(GetPerson.getInstance().getPerson(MyselfCircleActivity.this).getUid());
						loadData(GetPerson.getInstance().getPerson(MyselfCircleActivity.this).getUid());
						}
				}else{
					// Offline path: shows the no-network dialog and stops the indicator, leaving
					// the cache and the list unchanged.
					DialogUtil.getInstance().NoNetDaiog(MyselfCircleActivity.this);
					myRefreshLayout.setRefreshing(false);
					my_circle_no_data.setVisibility(View.GONE);
				}
				}
			}, 1000);
	}

}
