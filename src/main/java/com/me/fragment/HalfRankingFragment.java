/*
 * Shows a paged ranking list with pull-to-refresh and load-more, plus a header row with the
 * signed-in user's own rank. AsyncTasks fetch pages of up to 20 rows in the background and post
 * each parsed row to a Handler, so the shared list and its adapter are only changed on the main
 * thread. A refresh goes through a clear message that empties the list, raises a generation
 * counter and restarts both downloads. Rows from tasks started before the last clear are dropped
 * by comparing that counter. setCity changes the city filter and reloads once the view exists.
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
public class HalfRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener{
	private Activity mActivity;
	private String city = null;//排行榜筛选的城市，为 null 时不按城市筛选
	
	/**
	 * Sent as the "type" request value; nothing shown here changes it from 2, and the handler and
	 * onRefresh only act while it is 2.
	 */
	int RANK_TYPE = 2;
	View line_red;
	RankListView rank_listView;
	
	//当前用户的排名头部
	TextView username_myself;
	TextView runtime_text;
	CircularImageView photo_myself;
	TextView rank_id_myself;
	ImageView rankNumberphoto_myself;
	
	NetConnect mConnect;
	MyRefreshLayout pullToRefreshLayout;
	public int AnimatorPotion = 0;
	
	//Rank list Adapter
	RecordRankAdpter rankadpter;
	
	//Setting Util
	private SetupUtil setupUtil;
	
	/**
	 * The same list object is handed to the adapter, and its size decides the "start" offset of
	 * the next page request.
	 */
	List<RankModel> AllList = new ArrayList<RankModel>();
	Runnable runnable;
	
	/**
	 * Message codes for the handler: 1 appends one row, 3 clears and restarts, and any other code,
	 * such as the 0 sent when a page finishes, rebinds the list and redraws it.
	 */
	int ITEM_DATA = 1; 
	int Refresh_DATA = 2;
	int AllList_ClEAR = 3;
	/**
	 * Value sent as the "myself" request field; set to 1 by a refresh and back to 0 by load-more
	 * and by every finished page.
	 */
	int myself = 1;
	/**
	 * Raised on every clear; each page task records it at launch and tags its rows with it, so a
	 * page begun before a refresh cannot mix its rows into the new list.
	 */
	int generation = 0;
	Handler message;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_allranking, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		// Created here on the main thread so that rows posted from doInBackground are applied on
		// the UI thread, where AllList and the adapter are safe to touch.
		message = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				if(msg.what == ITEM_DATA){
					RankModel item = (RankModel)msg.obj;
					System.out.println("88888888:item= "+item.getRuntime());
					System.out.println("88888888:RANK_TYPE= "+RANK_TYPE);
					// Rows are kept only while RANK_TYPE is 2 and they come from a download started
					// after the last clear; other rows are dropped.
					if(RANK_TYPE == 2 && msg.arg1 == generation){
						AllList.add(item);
						// The adapter is built with AllList, so this compares references and only
						// rebinds if the adapter was given another list.
						if(rankadpter.getItemlist() != AllList){
							rankadpter.setItemlist(AllList);
						}	
					}
				}else if(msg.what == AllList_ClEAR){
					// The counter is raised before clearing, so rows still arriving from older
					// tasks carry a lower generation and fail the check above.
					generation++;
					AllList.clear();
					rankadpter.notifyDataSetChanged();
					// Both tasks start after the clear on the main thread, so the page task
					// records start "1" from the empty list.
					if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
						new DowmloadData_myself().execute(RANK_TYPE+"");
						new DowmloadData().execute(RANK_TYPE+"");
					} 
				}else{
					 if(RANK_TYPE == 2){
						rankadpter.setItemlist(AllList);
					}
				}
				// Runs for every message code, so each appended row and each finished page redraws
				// the list.
				rankadpter.notifyDataSetChanged();
			}
		};
		
		rankadpter = new RecordRankAdpter(mActivity, AllList, 21.1f);
		rank_listView = (RankListView) view.findViewById(R.id.rank_list);
	
		// The header and its views exist only for a signed-in user; otherwise those fields stay
		// null.
		if(Utility.isLogin){
			View header = getLayoutInflater(savedInstanceState).inflate(R.layout.myself_record_rank_item, null);
			username_myself = (TextView) header.findViewById(R.id.username_text);
			runtime_text = (TextView) header.findViewById(R.id.runtime_text);
			Utils.setTextType(runtime_text);
			photo_myself = (CircularImageView) header.findViewById(R.id.photo);
			photo_myself.setBorderWith(5);
			rank_id_myself = (TextView) header.findViewById(R.id.rank_id);
			rankNumberphoto_myself = (ImageView) header.findViewById(R.id.rankNumberphoto);
			username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
			photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
			// Fetches only the user's own rank and running time to fill the header; its result may
			// arrive after the first page.
			new DowmloadData_myself().execute(RANK_TYPE+"");
			rank_listView.addHeaderView(header);
		}
		
		rank_listView.setAdapter(rankadpter);
		line_red = view.findViewById(R.id.line_red);
	
		pullToRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_view);
		// First page on open; with no network a dialog is shown and both spinners are stopped so
		// the layout is not left loading.
		if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
			new DowmloadData().execute(RANK_TYPE+"");
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		rank_listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				//the header row only exists when logged in
				int index = position - rank_listView.getHeaderViewsCount();
				// Subtracting the header count gives -1 for the header row, and rows past the data
				// (such as a footer) are also out of range, so only real ranking rows open a home
				// page.
				if(index >= 0 && index < AllList.size()){
					Intent home = new Intent(mActivity,HomePageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("homepage_uid", AllList.get(index).getUid());
					home.putExtras(bundle);		
					startActivity(home);
				}else{
					// A click outside the data rows turns off focus and clicks on the whole list.
					rank_listView.setFocusable(false);
					rank_listView.setClickable(false);
				}
			}
		});
		return view;
	}

	@Override
	public void onRefresh() {
		// Does not download directly; the clear message empties the list and starts both tasks
		// from offset 1.
		myself = 1;
		if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
			if(RANK_TYPE == 2){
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
		// Asks for the next page: with 20 rows already shown the page task records start "21" and
		// requests 20 more.
		myself = 0;
		if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
			new DowmloadData().execute(RANK_TYPE+"");
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	/**
	 * Fetches just the current user's ranking entry (length "0", myself "1") and writes rank and
	 * time into the header.
	 */
	class DowmloadData_myself extends AsyncTask<String, String, String>
	{

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg) {
			List<NameValuePair> request = new ArrayList<NameValuePair>();	
			if(Utility.isLogin){
				request.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
				request.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
			}else{
				// Without a login, "0" is sent for both uid and username.
				request.add(new BasicNameValuePair("uid", "0"));
				request.add(new BasicNameValuePair("username", "0"));
			}
			request.add(new BasicNameValuePair("type", arg[0]));
			if(arg[0].equals("2")){
				request.add(new BasicNameValuePair("target", "0"));
				request.add(new BasicNameValuePair("start", AllList.size()+1+""));
			}
			request.add(new BasicNameValuePair("length", "0"));
			request.add(new BasicNameValuePair("myself", "1"));	
			if(city != null){
				request.add(new BasicNameValuePair("city", city));
			}
			String data = mConnect.sendHttp2("http://api.example/api/ranking.php?method=region", request);
			return data;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("123: myself = "+result);
			if(result != null){ 
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("myself");
					if(jsonObject.has("myself")){
						JSONObject obj = jsonArray.getJSONObject(0);
						if(obj != null && !obj.equals("")){
							String rank = obj.getString("rank");
							String runtime = obj.getString("runtime");
							// The server time is taken as seconds and turned into milliseconds,
							// e.g. "90" becomes 90000 before formatting.
							runtime_text.setText(DateTimeUtils.formatTime(Integer.valueOf(runtime)*1000));
							
							if(Utility.isLogin){
								// Ranks 1 to 3 show an image in place of the number; every other
								// rank shows its text and hides the image.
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
					e.printStackTrace();
				}		
			}
			// Both spinners stop whether or not the request or parsing succeeded.
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	
	class DowmloadData extends AsyncTask<String, String, String>
	{
		/**
		 * Both values are read in onPreExecute, on the main thread at launch, so the offset and
		 * generation match the list as it was when this page was asked for.
		 */
		int taskGeneration;
		String start;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			taskGeneration = generation;
			start = AllList.size()+1+"";
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... arg) {
			List<NameValuePair> request = new ArrayList<NameValuePair>();	
			if(Utility.isLogin){
				request.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
				request.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
			}else{
				request.add(new BasicNameValuePair("uid", "0"));
				request.add(new BasicNameValuePair("username", "0"));
			}
			request.add(new BasicNameValuePair("type", arg[0]));
			if(arg[0].equals("2")){
				request.add(new BasicNameValuePair("target", "0"));
				request.add(new BasicNameValuePair("start", start));
			}
			request.add(new BasicNameValuePair("length", "20"));
			// Reads the shared flag when the background work runs, not when the task was created.
			request.add(new BasicNameValuePair("myself", myself+""));
			if(city != null){
				request.add(new BasicNameValuePair("city", city));
			}
			String data = mConnect.sendHttp2(NewUtitity.Discovery_Record_Ranking, request);

			if(data != null){
				System.out.println("123: ranking = "+data);
				try {
					JSONObject jsonObject = new JSONObject(data);
					// Each row becomes a RankModel posted as its own message instead of being
					// added to AllList from this background thread.
					JSONArray jsonArray = jsonObject.getJSONArray("ranking");
					if(jsonObject.has("ranking")){
						for(int i = 0; i < jsonArray.length(); i++){
							String nickname = jsonArray.getJSONObject(i).getString("nickname");	
							String image = jsonArray.getJSONObject(i).getString("image");	
							String rank = jsonArray.getJSONObject(i).getString("rank");
							String runtime = jsonArray.getJSONObject(i).getString("runtime");
							String name = jsonArray.getJSONObject(i).getString("nickname");
							String uid = jsonArray.getJSONObject(i).getString("uid");
							// This local city shadows the fragment's filter field for the rest of
							// the loop.
							String city = jsonArray.getJSONObject(i).getString("city");
							System.out.println("isthere = yes");	
							RankModel item = new RankModel();
							item.setNickname(nickname);
							item.setRank(rank);
							item.setImage(image);
							item.setMyself(0);
							item.setCity(city);
							item.setRuntime(Integer.valueOf(runtime));
							item.setNickname(name);
							item.setUid(uid);
							Message msg = new Message();
							msg.obj = item;
							msg.what = ITEM_DATA;
							// Tags the row with the generation recorded at launch so the handler
							// can drop it after a clear.
							msg.arg1 = taskGeneration;
							message.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
			// Nothing is returned; rows were already delivered through the handler.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// Later page requests send myself "0" until the next refresh sets it again.
			myself = 0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			// Code 0 reaches the handler's last branch, which rebinds AllList and redraws once the
			// page is done.
			message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
	}
	
	/**
	 * mConnect is only set in onCreateView, so before the view exists this just stores the filter
	 * for the first download; afterwards it reloads from the start through onRefresh.
	 */
	public void setCity(String city)
	{
		this.city = city;
		if(mConnect != null){
			onRefresh();
		}
	}
}
