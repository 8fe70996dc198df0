/*
 * Shows a ranking list of runners, with a header row for the logged-in user's own rank, and loads
 * it page by page from a server. Background AsyncTasks build the request parameters and do the
 * HTTP calls. The list task parses each row off the main thread and posts it as a Message to the
 * fragment's Handler. The Handler appends rows to AllList and refreshes the adapter.
 * Pull-to-refresh clears the list through the Handler, then fetches the header rank and the first
 * page again; load-more asks for the page after the rows already held. setCity changes the city
 * filter and triggers a refresh once the views exist.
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

@SuppressLint("HandlerLeak")
public class TenRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,MyRefreshLayout.OnLoadListener{
	/**
	 * Main-thread Handler that the download tasks share; what codes: ITEM_DATA appends one row,
	 * AllList_ClEAR clears the list and re-fetches, and any other code rebinds the list.
	 */
	Handler message;
	NetConnect mConnect;
	Runnable runnable;
	TextView username_myself,runtime_text;
	TextView rank_id_myself;
	CircularImageView photo_myself;
	ImageView rankNumberphoto_myself;
	MyRefreshLayout pullToRefreshLayout;
	RecordRankAdpter rankadpter;
	/**
	 * Backing list shared with the adapter; its size also decides the paging "start" value sent to
	 * the server.
	 */
	List<RankModel> AllList=new ArrayList<RankModel>();
	RankListView rank_listView;
	/**
	 * Handler message codes; code 0, sent when a list download finishes, falls through to the
	 * rebind branch.
	 */
	int ITEM_DATA=1,Refresh_DATA=2,AllList_ClEAR=3;
	/**
	 * RANK_TYPE is sent as "type", and only type 1 adds rows or a "start" value. myself is 1 after
	 * a pull-to-refresh and 0 for load-more, and is sent as the list request's "myself" flag.
	 */
	int RANK_TYPE=1,myself=1;
	public int AnimatorPotion=0;
	View line_red;
	private Activity mActivity;
	private SetupUtil setupUtil;
	/**
	 * Optional city filter; while null, no "city" parameter is sent.
	 */
	private String city=null;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_allranking, null);	
		mConnect=new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		// Created in onCreateView on the main thread, so row appends and adapter updates run on
		// the UI thread even though rows are parsed in the background.
		message=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==ITEM_DATA){
					RankModel item=(RankModel) msg.obj;
					System.out.println("88888888:item= "+item.getRuntime());
					System.out.println("88888888:RANK_TYPE= "+RANK_TYPE);
						if(RANK_TYPE==1){
							AllList.add(item);
							// Rebinds the adapter only when it holds a different list object, so
							// repeated rows don't reset it.
							if(rankadpter.getItemlist()!=AllList)
								rankadpter.setItemlist(AllList);
							}
				}else if(msg.what==AllList_ClEAR){
					// Clearing before the tasks run makes the next "start" parameter 1, because
					// AllList.size()+1 is read later in doInBackground.
					AllList.clear();
					rankadpter.notifyDataSetChanged();
					if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
						// The own-rank task is started before the list page task.
						new DowmloadData_myself().execute(RANK_TYPE+"");
						new DowmloadData().execute(RANK_TYPE+"");
					}
				}else {
					if(RANK_TYPE==1)
						rankadpter.setItemlist(AllList);
				}
				rankadpter.notifyDataSetChanged();
			}
		};	
		rankadpter=new RecordRankAdpter(mActivity, AllList,10f);
		rank_listView=(RankListView)view.findViewById(R.id.rank_list);
		// The own-rank header is built only for a logged-in user; name and photo come from the
		// cached person, and the rank is fetched from the server.
		if(Utility.isLogin){
			View myselfview=getLayoutInflater(savedInstanceState).inflate(R.layout.myself_record_rank_item, null);
			username_myself=(TextView)myselfview.findViewById(R.id.username_text);
			runtime_text=(TextView)myselfview.findViewById(R.id.runtime_text);
			Utils.setTextType(runtime_text);
	        photo_myself=(CircularImageView)myselfview.findViewById(R.id.photo);
	        photo_myself.setBorderWith(5);
	        rank_id_myself  =(TextView)myselfview.findViewById(R.id.rank_id);
	        rankNumberphoto_myself=(ImageView)myselfview.findViewById(R.id.rankNumberphoto);
	        username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
	        photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
	        new DowmloadData_myself().execute(""+RANK_TYPE);
	        // The header is added before setAdapter, which older ListView versions require.
	        rank_listView.addHeaderView(myselfview);
		}
		rank_listView.setAdapter(rankadpter);
		line_red=view.findViewById(R.id.line_red);
		pullToRefreshLayout=(MyRefreshLayout)view.findViewById(R.id.refresh_view);
		// Without a network, a dialog is shown and both refresh indicators are stopped so they
		// don't spin forever.
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			new DowmloadData().execute(""+RANK_TYPE);
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		
		
		rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position,
					long arg3) {
				// Taps on the header (positions below the header count) open no profile; instead
				// they turn the list's focus and click off.
				if(position>=rank_listView.getHeaderViewsCount()){
					Intent intent=new Intent(mActivity, HomePageActivity.class);
					Bundle bundle=new Bundle();
					// Rows after the header views map to AllList index position minus the header
					// count; for example, with the logged-in header, tapping position 3 opens the
					// profile of AllList.get(2).
					bundle.putString("homepage_uid", AllList.get(position-rank_listView.getHeaderViewsCount()).getUid());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					rank_listView.setFocusable(false);
					rank_listView.setClickable(false);
				}
			}
		});
		return view;
	}

	
	@Override
	public void onRefresh() {
		// 下拉刷新
		myself=1;
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			// Refresh only acts for rank type 1; the clear and re-fetch run through the Handler so
			// they happen on the UI thread.
			if(RANK_TYPE==1){
				message.sendEmptyMessage(AllList_ClEAR);
			}
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onLoad() {
		// 加载更多
		myself=0;
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			new DowmloadData().execute(""+RANK_TYPE);
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	
    /**
     * Fetches only the current user's rank (length 0, myself 1) and fills the header in
     * onPostExecute on the main thread.
     */
    class DowmloadData_myself extends AsyncTask<String,String, String> {
    	@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... type) {// 后台运行,子线程
    		List<NameValuePair> param=new ArrayList<NameValuePair>();
    		if(Utility.isLogin){
    			param.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
    			param.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));
    		}else{
    			// A user who is not logged in is sent as uid "0" and username "0".
    			param.add(new BasicNameValuePair("uid", "0"));
    			param.add(new BasicNameValuePair("username", "0"));
    		}
    		param.add(new BasicNameValuePair("type", type[0]));
    		if(type[0].equals("1")){
    			param.add(new BasicNameValuePair("target", "0"));
    			// Paging offset is one past the rows held; for example, with 20 rows loaded, start
    			// is 21.
    			param.add(new BasicNameValuePair("start", ((AllList.size()+1)+"")));
    		}
    		param.add(new BasicNameValuePair("length", "0"));
    		param.add(new BasicNameValuePair("myself", "1"));
    		if(city!=null)
    		param.add(new BasicNameValuePair("city", city));
    		String message=mConnect.sendHttp2("http://api.example/api/ranking.php?method=region", param);
			return message;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("123: myself = "+result);
			if(result!=null){
				try {
					JSONObject jo;
					JSONArray ja;
					jo=new JSONObject(result);
					ja=jo.getJSONArray("myself");
					if(jo.has("myself")){
						JSONObject jo2=ja.getJSONObject(0);
						if(jo2!=null&&!jo2.equals("")){
							String rank=jo2.getString("rank");
							String runtime=jo2.getString("runtime");
							// Runtime is parsed as an integer and multiplied by 1000 before
							// formatting, so "95" becomes 95000; a non-numeric value throws and is
							// caught below.
							runtime_text.setText(DateTimeUtils.formatTime((Integer.valueOf(runtime))*1000));
							// The header views exist only when logged in, so they are touched only
							// in that case.
							if(Utility.isLogin){
								// Ranks 1 to 3 are shown with a medal image and the text hidden;
								// other ranks are shown as text.
								if(rank.equals("1")){
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.yi));
								}else if(rank.equals("2")){
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.er));
								}else if(rank.equals("3")){
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.san));
								}else{
									rank_id_myself.setVisibility(View.VISIBLE);
									rank_id_myself.setText(rank);
									rankNumberphoto_myself.setVisibility(View.GONE);
								}						
							}	
						}
					}
				} catch (Exception e) {
					// On a parse error the header stays as it was; the indicators below are still
					// stopped.
					e.printStackTrace();
				}
			 }
		   	pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
    }

	/**
	 * Fetches one page of up to 20 rows, parses it in doInBackground, and posts each row to the
	 * Handler as an ITEM_DATA message.
	 */
	class DowmloadData extends AsyncTask<String,String, String> {
    	@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... type) {// 后台运行,子线程
    		List<NameValuePair> param=new ArrayList<NameValuePair>();
    		if(Utility.isLogin){
    			param.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
    			param.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));
    		}else{
    			param.add(new BasicNameValuePair("uid", "0"));
    			param.add(new BasicNameValuePair("username", "0"));
    		}
    		param.add(new BasicNameValuePair("type", type[0]));
    		if(type[0].equals("1")){
    			param.add(new BasicNameValuePair("target", "0"));
    			param.add(new BasicNameValuePair("start", ((AllList.size()+1)+"")));
    		}
    		param.add(new BasicNameValuePair("length", "20"));
    		// Carries 1 right after a refresh and 0 for load-more, as set by onRefresh, onLoad and
    		// onPostExecute.
    		param.add(new BasicNameValuePair("myself",myself+""));
    		if(city!=null)
    			param.add(new BasicNameValuePair("city", city));
    		String message=mConnect.sendHttp2(NewUtitity.Discovery_Record_Ranking, param);
			if(message!=null){
				try {
					JSONObject jo;
					JSONArray ja;
					jo=new JSONObject(message);
					ja=jo.getJSONArray("ranking");
					if(jo.has("ranking")){
						for(int i=0;i<ja.length();i++){
							String nickname=ja.getJSONObject(i).getString("nickname");
							String photo=ja.getJSONObject(i).getString("image");
							String rank=ja.getJSONObject(i).getString("rank");
							String runtime=ja.getJSONObject(i).getString("runtime");
							String show_name=ja.getJSONObject(i).getString("nickname");
							String uid=ja.getJSONObject(i).getString("uid");
							String city=ja.getJSONObject(i).getString("city");
							RankModel isRankModel=new RankModel();
							isRankModel.setNickname(nickname);
							isRankModel.setRank(rank);
							isRankModel.setImage(photo);
							isRankModel.setMyself(0);
							isRankModel.setCity(city);
							isRankModel.setRuntime(Integer.valueOf(runtime));
							isRankModel.setNickname(show_name);
							isRankModel.setUid(uid);
			    			// One message per row keeps the order from the server and leaves the
			    			// list change to the UI thread.
			    			Message message2=new Message();
			    			message2.obj=isRankModel;
			    			message2.what=ITEM_DATA;
			    			TenRankingFragment.this.message.sendMessage(message2);			
						}
					}
				} catch (Exception e) {
					// If a row fails to parse, the rows before it have already been posted and
					// stay in the list.
					e.printStackTrace();
				}
			 }
			// The result carries nothing; rows reach the UI only through the Handler messages.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Resets the flag so later requests send myself=0 until the next refresh.
			myself=0;
		   	pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			// Message code 0 reaches the Handler's final branch, which rebinds AllList and
			// notifies the adapter after all row messages queued before it.
			TenRankingFragment.this.message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
    }
	/**
	 * mConnect is non-null only after onCreateView, so before that the city is just stored and
	 * used by the first download.
	 */
	public void setCity(String city){
		this.city=city;
		if(mConnect!=null){
			onRefresh();
		}
	}
}
