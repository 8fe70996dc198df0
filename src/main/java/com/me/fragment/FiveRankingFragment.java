/*
 * Shows a paged ranking list for rank type 0, optionally headed by the logged-in user's own rank
 * row, and supports pull to refresh, load more, a city filter and opening a ranked user's home
 * page. DowmloadData fetches up to 20 entries on a background thread and posts each one as a
 * Message to the UI-thread Handler, which appends it to AllList, the list the adapter shows.
 * DowmloadData_myself fetches only the user's own rank and fills the header views in
 * onPostExecute. A refresh goes through the Handler, which clears AllList, bumps loadGeneration
 * and then starts both tasks, so replies from tasks started before the clear are dropped.
 */
package com.me.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.RecordRankAdpter;
import com.custom.CircularImageView;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.model.RankModel;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the swipe-refresh listener and the load-more listener of the MyRefreshLayout, so
 * a pull calls onRefresh and a load request calls onLoad.
 */
@SuppressLint("HandlerLeak")
public class FiveRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,MyRefreshLayout.OnLoadListener{
	
	private Activity mActivity;

	RankListView rank_listView;
	
	RecordRankAdpter rankadpter;
	/**
	 * Only the Handler adds or clears entries, on the UI thread, while DowmloadData reads its size
	 * on a background thread to compute the next start offset.
	 */
	List<RankModel> AllList = new ArrayList<RankModel>();
	Handler message;
	/**
	 * Message codes for the Handler. DowmloadData sends code 0 when it finishes, which falls into
	 * the same final branch that Refresh_DATA would.
	 */
	int ITEM_DATA = 1;
	int Refresh_DATA = 2;
	int AllList_ClEAR = 3;
	int RANK_TYPE = 0;
	/**
	 * Sent as the myself request parameter. onRefresh sets it to 1, while onLoad and each finished
	 * DowmloadData reset it to 0.
	 */
	int myself = 1;
	/**
	 * Bumped on every clear. Each DowmloadData keeps the value it saw at construction and tags its
	 * messages with it, so items from a load begun before a refresh are ignored instead of mixing
	 * into the new list.
	 */
	int loadGeneration = 0;
	Runnable runnable;
	CircularImageView photo_myself;
	TextView username_myself,runtime_text,rank_id_myself;
	public int AnimatorPotion = 0;
	NetConnect mConnect;
	private SetupUtil setupUtil;
	MyRefreshLayout pullToRefreshLayout;
	private String city = null;
	ImageView rankNumberphoto_myself;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = getActivity();
	}
	
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_allranking, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		message = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == ITEM_DATA) {
					RankModel model = (RankModel)msg.obj;
					// Example: a task created while loadGeneration was 2 sends arg1 = 2. After a
					// refresh raises it to 3, that task's late items fail this test and are
					// discarded.
					if (RANK_TYPE == 0 && msg.arg1 == loadGeneration) {
						AllList.add(model);
						// The adapter was built on AllList, so setItemlist only runs if the
						// adapter holds a different list.
						if (rankadpter.getItemlist() != AllList) {
							rankadpter.setItemlist(AllList);
						}
				     }
				} else if (msg.what == AllList_ClEAR) {
					AllList.clear();
					// Incremented before the new DowmloadData is constructed below, so that task
					// captures the new generation and its items are accepted.
					loadGeneration++;
					rankadpter.notifyDataSetChanged();
					if(mConnect.isNetOpen() && mConnect.isNetAvailable())
					{
						new DowmloadData_myself().execute(RANK_TYPE+"");
						new DowmloadData().execute(RANK_TYPE+"");
					}
				}else {
					if (RANK_TYPE == 0)
						rankadpter.setItemlist(AllList);
				}
				// Runs for every message, so each arriving entry redraws the list once.
				rankadpter.notifyDataSetChanged();
			}};
			
			rankadpter = new RecordRankAdpter(mActivity, AllList, 5.0f);	


		rank_listView = (RankListView) view.findViewById(R.id.rank_list);
		// The own-rank header is built only for a logged-in user. DowmloadData_myself later fills
		// in its rank and runtime.
		if (Utility.isLogin) {
			LayoutInflater inflater1= getLayoutInflater(savedInstanceState);
		    View MyselfView= inflater1.inflate(R.layout.myself_record_rank_item, null);
		    username_myself = (TextView)MyselfView.findViewById(R.id.username_text);
		    runtime_text = (TextView)MyselfView.findViewById(R.id.runtime_text);
		    Utils.setTextType(runtime_text);
		    photo_myself = (CircularImageView) MyselfView.findViewById(R.id.photo);
		    photo_myself.setBorderWith(5);
		    rank_id_myself = (TextView)MyselfView.findViewById(R.id.rank_id);
		    rankNumberphoto_myself = (ImageView) MyselfView.findViewById(R.id.rankNumberphoto);
		    
		    username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
			photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
			
			new DowmloadData_myself().execute(RANK_TYPE+"");
			
			// Header views must be added before setAdapter on older Android versions.
			rank_listView.addHeaderView(MyselfView);

		}
		rank_listView.setAdapter(rankadpter);
		line_red = view.findViewById(R.id.line_red);
		pullToRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_view);
		// The first page loads only when the network is up. Otherwise the no-network dialog shows
		// and the loading and refreshing states are cleared.
		if(mConnect.isNetOpen() && mConnect.isNetAvailable())
		{
			new DowmloadData().execute(RANK_TYPE+"");
		}else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// the own-rank header is only present when logged in
				int headers = rank_listView.getHeaderViewsCount();
				// Positions count the header row, so the header count is subtracted before
				// indexing AllList. For example, when logged in with one header, tapped position 3
				// maps to AllList index 2, and tapping the header opens nothing.
				if (position >= headers) {
					Intent intent = new Intent(mActivity,HomePageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("homepage_uid", AllList.get(position - headers).getUid());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					rank_listView.setFocusable(false);
					rank_listView.setClickable(false);
				}
			}
		});
		return view;
	}
	  
		@Override
		public void onRefresh() {
			// Asks the server to include the user's own row. The clear and reload happen in the
			// Handler, and only for rank type 0.
			myself = 1;
			if(mConnect.isNetOpen() && mConnect.isNetAvailable())
			{
				if (RANK_TYPE == 0) {
					message.sendEmptyMessage(AllList_ClEAR);
				}
			} else {
				DialogUtil.getInstance().NoNetDaiog(mActivity);
				pullToRefreshLayout.setLoading(false);
				pullToRefreshLayout.setRefreshing(false);
			}
		}

		@Override
		public void onLoad() {
			// Load-more appends the next page to AllList without clearing it.
			myself = 0;
			if(mConnect.isNetOpen() && mConnect.isNetAvailable())
			{
				new DowmloadData().execute(RANK_TYPE+"");
			}else
			{
			    DialogUtil.getInstance().NoNetDaiog(mActivity);
			    pullToRefreshLayout.setLoading(false);
			    pullToRefreshLayout.setRefreshing(false);
			}
		
		}
	  
	
	class DowmloadData extends AsyncTask<String, String, String>{

		/**
		 * Captured on the UI thread when the task object is created, not when it runs, so it marks
		 * which list generation the task belongs to.
		 */
		final int generation = loadGeneration;

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> post = new ArrayList<NameValuePair>();
			if(Utility.isLogin)
			{
				post.add(new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(mActivity).getUid()));	
				post.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));	
			} else
			{
	            post.add(new BasicNameValuePair("uid","0"));	
	            post.add(new BasicNameValuePair("username","0"));	
				
			}
			post.add(new BasicNameValuePair("type",params[0]));
			if (params[0].equals("0")) {
	            post.add(new BasicNameValuePair("target","0"));	
	            // The paging offset is one past the current list length, read at run time. With 20
	            // entries already shown, the request starts at 21; with an empty list, it starts
	            // at 1.
	            post.add(new BasicNameValuePair("start",(AllList.size() + 1) + ""));
			}
			post.add(new BasicNameValuePair("length","20"));	
			post.add(new BasicNameValuePair("myself",myself+""));
			if (city != null) 
				post.add(new BasicNameValuePair("city", city));
			String RankingJson = mConnect.sendHttp2(NewUtitity.Discovery_Record_Ranking,post);
			if (RankingJson != null) {
				try {
					JSONObject rank_Json = new JSONObject(RankingJson);
					JSONArray rank_Array = rank_Json.getJSONArray("ranking");
					if (rank_Json.has("ranking")) {
						for (int i = 0; i < rank_Array.length(); i++) {
							 String nickname = rank_Array.getJSONObject(i).getString("nickname");
							 String image = rank_Array.getJSONObject(i).getString("image");
							 String rank = rank_Array.getJSONObject(i).getString("rank");
							 String runtime = rank_Array.getJSONObject(i).getString("runtime");
							 String nickname1 = rank_Array.getJSONObject(i).getString("nickname");
							 String uid = rank_Array.getJSONObject(i).getString("uid");
							 String city = rank_Array.getJSONObject(i).getString("city");
							 System.out.println("isthere = yes");
							 RankModel  model = new RankModel();
							 model.setNickname(nickname);
							 model.setRank(rank);
							 model.setImage(image);
							 model.setMyself(0);
							 model.setCity(city);
							 // A non-numeric runtime throws here, and the catch below then ends
							 // the loop, so later entries in the same reply are not posted.
							 model.setRuntime(Integer.valueOf(runtime));
							 model.setNickname(nickname1);
							 model.setUid(uid);
							 Message msg = new Message();
							  msg.obj=model;
							  msg.what=ITEM_DATA;
							  msg.arg1=generation;
							  // The model is handed to the UI thread rather than added here, which
							  // keeps every change to AllList on that thread.
							  message.sendMessage(msg);
							}
					} 
				} catch (Exception e) {
						e.printStackTrace();
	            }
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Clears the loading and refreshing states and sends code 0, so the Handler redraws
			// even when the reply was empty or failed.
			myself = 0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}	
		
	}
	
	class DowmloadData_myself extends AsyncTask<String, String, String>{

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> post = new ArrayList<NameValuePair>();
			if(Utility.isLogin)
			{
				post.add(new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(mActivity).getUid()));	
				post.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));	
			} else
			{
	            post.add(new BasicNameValuePair("uid","0"));	
	            post.add(new BasicNameValuePair("username","0"));	
				
			}
			
			post.add(new BasicNameValuePair("type",params[0]));
			if (params[0].equals("0")) {
	            post.add(new BasicNameValuePair("target","0"));	
	            post.add(new BasicNameValuePair("start",(AllList.size() + 1) + ""));
			}
			// Length 0 with myself 1 asks only for the user's own row. It goes to a different
			// endpoint from the page fetch.
			post.add(new BasicNameValuePair("length","0"));	
			post.add(new BasicNameValuePair("myself","1"));
			if (city != null) 
				post.add(new BasicNameValuePair("city", city));
			return mConnect.sendHttp2("http://ranking.example/api/ranking.php?method=region",post);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so the header views are set directly. On any parse failure
			// the stack trace is printed and the header keeps its previous content.
			if (result != null) {
				try {
					JSONObject rank_Json = new JSONObject(result);
					JSONArray rank_Array = rank_Json.getJSONArray("myself");
					if (rank_Json.has("myself")) {
						JSONObject jsonObject= rank_Array.getJSONObject(0);
						if (jsonObject != null && !jsonObject.equals("")) {
							String rank = jsonObject.getString("rank");
							String runtime = jsonObject.getString("runtime");
							// The server's runtime is multiplied by 1000 before formatting, so 90
							// becomes 90000.
							runtime_text.setText(DateTimeUtils.formatTime(Integer.valueOf(runtime)*1000));
							if (Utility.isLogin) {
								// Ranks 1 to 3 replace the numeric text with a drawable. Any other
								// rank shows as text and hides the image.
								if(rank.equals("1")){
				        			rank_id_myself.setVisibility(View.GONE);
				        			rankNumberphoto_myself.setVisibility(View.VISIBLE);
				        			rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.yi));
				        		} else if(rank.equals("2")){
				        			rank_id_myself.setVisibility(View.GONE);
				        			rankNumberphoto_myself.setVisibility(View.VISIBLE);
				        			rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.er));
				        		} else if(rank.equals("3")){
				        			rank_id_myself.setVisibility(View.GONE);
				        			rankNumberphoto_myself.setVisibility(View.VISIBLE);
				        			rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.san));
				        		} else{
				        			rank_id_myself.setVisibility(View.VISIBLE);
				        			rank_id_myself.setText(rank);
				        			rankNumberphoto_myself.setVisibility(View.GONE);
				        		}
							}
						}
					} 
				} catch (Exception e) {
						e.printStackTrace();
	            }
			}
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}	
		
	}
	
	
	 View line_red;
	 /**
	  * Stores the city filter that both requests send. The refresh runs only once onCreateView has
	  * created mConnect; before that, the city is simply kept for the first load.
	  */
	 public void setCity(String mCity) {
		 city = mCity;
		 if (mConnect != null )
	         onRefresh();
	    }
	

}
