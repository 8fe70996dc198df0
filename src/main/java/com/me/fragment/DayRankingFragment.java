/*
 * Shows a paged distance ranking with pull-to-refresh and load-more, plus a header row for the
 * logged-in user's own rank. DowmloadData fetches up to 20 rows on a background thread and posts
 * each parsed row to the fragment's Handler, tagged with the list generation it started under. The
 * Handler appends the row to AllList on the main thread, and an empty message sent after each page
 * rebinds the adapter and toggles the empty view. A refresh posts the clear message: it raises
 * listGeneration, empties the list and restarts both the own-rank and page requests. The myself
 * field is shared by both tasks and is sent as a request parameter.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.RankAdpter;
import com.custom.CircularImageView;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.model.RankModel;
import com.utils.Arith;
import com.utils.BaseApplication;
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
public class DayRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,MyRefreshLayout.OnLoadListener{
	RankListView rank_list;
	Handler message;
	RankAdpter rankadpter;
	LinearLayout nohistoryView;
	View line_red;
	NetConnect mConnect;
	MyRefreshLayout pullToRefreshLayout;
	/**
	 * Backing list of the adapter, changed only inside the Handler; page requests read its size to
	 * compute the start offset.
	 */
	List<RankModel> AllList=new ArrayList<RankModel>();
	TextView username_myself , distance_myself ,distanceUnit_myself,rank_id_myself;
	CircularImageView photo_myself ;
	ImageView rankNumberphoto_myself ;
	/**
	 * Handler message codes: ITEM_DATA carries one RankModel, AllList_ClEAR resets and reloads,
	 * and any other code (0, sent when a page ends) rebinds the adapter.
	 */
	int ITEM_DATA=1;
	int AllList_ClEAR = 6;
	/**
	 * Sent as the request type; rows are only accepted, and the target/start pair only added, when
	 * this is 3.
	 */
	int RANK_TYPE =3;
	int myself=1;//1刷新我的排名0不刷新我的排名
	/** Raised on every clear; rows from a page started before the clear are dropped. */
	int listGeneration=0;
	/**
	 * Latest page task; onLoad refuses to start another while it is unfinished, so two pages never
	 * ask for the same start offset.
	 */
	DowmloadData pageTask;
	/**
	 * While null, both tasks post to Utility.getrank_url instead of the city ranking URL.
	 */
	private String city=null;
	private String sport_Type="0";
	private Activity mActivity;
	private SetupUtil setupUtil;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_allranking, null);
		mConnect = new NetConnect(mActivity);
		setupUtil=new SetupUtil(BaseApplication.getInstance());
		// Created on the main thread in onCreateView, so handleMessage runs there and is the only
		// place rows are added or cleared.
		message=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==ITEM_DATA){
					RankModel model=(RankModel)msg.obj;
					// A row whose arg1 differs from listGeneration came from a page started before
					// the last clear and is dropped. Example: a page starts at generation 0, a
					// refresh raises it to 1, and late rows tagged 0 are ignored.
					if(RANK_TYPE==3 && msg.arg1==listGeneration){
						AllList.add(model);
						if(rankadpter.getItemlist()!=AllList)
							rankadpter.setItemlist(AllList);
					}
				}else if(msg.what==AllList_ClEAR){
					// The generation must rise before the new DowmloadData is built, because the
					// task copies listGeneration when it is constructed; the new page then tags
					// its rows with the new value.
					listGeneration++;
					AllList.clear();
					rankadpter.notifyDataSetChanged();
					// The list is already empty here, so the new page requests start 1.
					if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
						new DowmloadData_myself().execute(""+RANK_TYPE);
						(pageTask=new DowmloadData()).execute(""+RANK_TYPE);
					}
				}else{
					// Reached by the code-0 message from DowmloadData.onPostExecute, which arrives
					// after all rows of that page.
					if(RANK_TYPE==3){
						rankadpter.setItemlist(AllList);
					}
				}
				// Runs after every message, so the empty view follows the list size after each
				// row, clear or page end.
				if(AllList.size()<1){
					nohistoryView.setVisibility(View.VISIBLE);
				}else{
					nohistoryView.setVisibility(View.GONE);
				}
				rankadpter.notifyDataSetChanged();
			}
		};
		rankadpter=new RankAdpter(mActivity, AllList);
		rank_list=(RankListView) view.findViewById(R.id.rank_list);
		
		// The header and its views are created only when the user is logged in at view creation;
		// without it the list has no header rows.
		if(Utility.isLogin){
			View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.new_myself_rank_item, null);
			username_myself=(TextView) headerView.findViewById(R.id.username_text);
			distance_myself=(TextView) headerView.findViewById(R.id.distance_text);
			Utils.setTextType(distance_myself);
			distanceUnit_myself=(TextView) headerView.findViewById(R.id.distance_unit);
			photo_myself=(CircularImageView) headerView.findViewById(R.id.photo);
			photo_myself.setBorderWith(5);
			rank_id_myself=(TextView) headerView.findViewById(R.id.rank_id);
			rankNumberphoto_myself=(ImageView) headerView.findViewById(R.id.rankNumberphoto);
			
			username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
			photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
			
			if(setupUtil.isEnglishUnit()){
				distanceUnit_myself.setText(mActivity.getString(R.string.Mi_en));
			}else{
				distanceUnit_myself.setText(mActivity.getString(R.string.Km_en));
			}
			// Fills the header's distance and rank from the own-rank request.
			new DowmloadData_myself().execute(""+RANK_TYPE);//刷新我的排名
			rank_list.addHeaderView(headerView);
		}
		rank_list.setAdapter(rankadpter);
		line_red=view.findViewById(R.id.line_red);
		nohistoryView=(LinearLayout) view.findViewById(R.id.nohistoryView) ;
		pullToRefreshLayout=(MyRefreshLayout) view.findViewById(R.id.refresh_view);
		
		// First page, tagged with generation 0.
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			(pageTask=new DowmloadData()).execute(""+RANK_TYPE);
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		
		rank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Positions below the header count are header rows. Later positions map to
				// AllList after subtracting the header count.
				int headers=rank_list.getHeaderViewsCount();
				// Example: with the header, headers is 1, so position 3 opens the profile of
				// AllList index 2; without it, position 3 maps to index 3.
				if(position>=headers){
					Intent intent = new Intent(mActivity, HomePageActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("homepage_uid", AllList.get(position-headers).getUid());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					// A tap on the header opens nothing.
					rank_list.setFocusable(false);
					rank_list.setClickable(false);
				}
			}
		});
		return view;
	}
	
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// The refresh asks for the own rank again; DowmloadData resets this to 0 when a page ends.
		myself=1;
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			if(RANK_TYPE==3)
				message.sendEmptyMessage(AllList_ClEAR);
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * 加载 myself=1刷新排名，0不刷新
	 */
	@Override
	public void onLoad() {
		// Ignores load-more while a page is still running.
		if(pageTask!=null && pageTask.getStatus()!=AsyncTask.Status.FINISHED) return;
		// Load-more pages do not ask for the own rank.
		myself=0;
		if(mConnect.isNetOpen()&&mConnect.isNetAvailable()){
			(pageTask=new DowmloadData()).execute(""+RANK_TYPE);//加载更多排名
		}else{
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	
	/**
	 * Stores the sport filter and reloads only once onCreateView has created mConnect; before that
	 * the value is simply used by the first requests.
	 */
	public void setType(String sport_Type){
		this.sport_Type=sport_Type;
		Log.i("iiii--day", sport_Type);
		if(mConnect !=null){
			Log.i("iiii--day22", sport_Type);
			onRefresh();
		}
	}
	
	/**
	 * Requests the user's own ranking with length 0 and fills the header from its "myself" object.
	 * All callers pass RANK_TYPE 3, so the target/start pair added only for type "0" is not sent
	 * by these calls.
	 */
	class DowmloadData_myself extends AsyncTask<String, String, String>{
		String restlt;
		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs;
			nameValuePairs=new ArrayList<NameValuePair>();
			if(Utility.isLogin){
				nameValuePairs.add( new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(mActivity).getUid()));
				nameValuePairs.add( new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));
			}else{
				nameValuePairs.add( new BasicNameValuePair("uid","0"));
				nameValuePairs.add( new BasicNameValuePair("username","0"));
			}
			nameValuePairs.add(new BasicNameValuePair("type", params[0]));
			if(params[0].equals("0")){
				nameValuePairs.add( new BasicNameValuePair("target","0"));
				nameValuePairs.add( new BasicNameValuePair("start",""+(AllList.size()+1)));//列表的起始位置
			}
			if(sport_Type!=null)
				nameValuePairs.add( new BasicNameValuePair("sport",sport_Type));
			
			nameValuePairs.add(new BasicNameValuePair("appkey", NewUtitity.appkey)) ;
			
			if(city!=null){
				nameValuePairs.add(new BasicNameValuePair("city", city)) ;
				nameValuePairs.add(new BasicNameValuePair("length","0")) ;//每次返回的长度
				nameValuePairs.add(new BasicNameValuePair("myself",""+myself)) ;//1刷新排名，0不刷新
				restlt = mConnect.sendHttp2(NewUtitity.SportRecordRanking, nameValuePairs);
			}else{
				nameValuePairs.add(new BasicNameValuePair("length","0")) ;//每次返回的长度
				nameValuePairs.add(new BasicNameValuePair("myself",""+myself)) ;//1刷新排名，0不刷新
				restlt = mConnect.sendHttp2(Utility.getrank_url, nameValuePairs);
			}
			
			return restlt;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null response skips parsing but still stops the refresh and load spinners below.
			if(result!=null){
				Log.i("iiiiiii"+"DowmloadData_myself", result);
				try {
					JSONObject job = new JSONObject(result);
					if(job.has("myself")){
						JSONObject jobrank=job.getJSONObject("myself");
						if(jobrank!=null&&!jobrank.equals("")){
							String distance = jobrank.getString("distance");
							Log.i("iiiiiii"+"distance_myself11", distance);
							String rank = jobrank.getString("rank");
							String runtime = jobrank.getString("runtime");
							if(Utility.isLogin){
								Log.i("iiiiiii"+"distance_myself22", distance);
								if(new SetupUtil(BaseApplication.getInstance()).isEnglishUnit()){
									// The server distance is divided by 1000, and by 1.6093 more
									// for miles. Example: 5000 gives "5.00" km or "3.11" mi.
									distance_myself.setText(String.format("%.2f", Float.valueOf(distance)/1000/1.6093));
								}else{
									distance_myself.setText(String.format("%.2f", Float.valueOf(distance)/1000));
								}
								// Ranks 1 to 3 are shown as medal images; any other rank is shown
								// as text.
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
					}else{
						// Without a "myself" object, the header shows dashes and hides the medal
						// image.
						distance_myself.setText("--");
						rank_id_myself.setText("--");
						rankNumberphoto_myself.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}
	
	
	
	
	/**
	 * Fetches one page of up to 20 rows starting after the rows already shown, and posts each row
	 * to the Handler from the background thread.
	 */
	class DowmloadData extends AsyncTask<String, String, String>{
		String restlt;
		/**
		 * Copied when the task is constructed on the main thread, before execute, so it matches
		 * the generation current at that moment.
		 */
		int generation=listGeneration;
		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs;
			nameValuePairs=new ArrayList<NameValuePair>();
			if(Utility.isLogin){
				nameValuePairs.add( new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(mActivity).getUid()));
				nameValuePairs.add( new BasicNameValuePair("username",GetPerson.getInstance().getPerson(mActivity).getUsername()));
			}else{
				nameValuePairs.add( new BasicNameValuePair("uid","0"));
				nameValuePairs.add( new BasicNameValuePair("username","0"));
			}
			nameValuePairs.add(new BasicNameValuePair("type", params[0]));
			if(params[0].equals("3")){
				nameValuePairs.add( new BasicNameValuePair("target","0"));
				// start is one past the current size: with 20 rows shown, the next page asks for
				// start 21.
				nameValuePairs.add( new BasicNameValuePair("start",""+(AllList.size()+1)));//列表的起始位置
			}
			if(sport_Type!=null)
				nameValuePairs.add( new BasicNameValuePair("sport",sport_Type));
			
			nameValuePairs.add(new BasicNameValuePair("appkey", NewUtitity.appkey)) ;
			
			if(city!=null){
				nameValuePairs.add(new BasicNameValuePair("city", city)) ;
				nameValuePairs.add(new BasicNameValuePair("length","20")) ;//每次返回的长度
				nameValuePairs.add(new BasicNameValuePair("myself",""+myself)) ;//1刷新排名，0不刷新
				restlt=mConnect.sendHttp2(NewUtitity.SportRecordRanking, nameValuePairs);
			}else{
				nameValuePairs.add(new BasicNameValuePair("length","20")) ;//每次返回的长度
				nameValuePairs.add(new BasicNameValuePair("myself",""+myself)) ;//1刷新排名，0不刷新
				restlt=mConnect.sendHttp2(Utility.getrank_url, nameValuePairs);
			}
			
			if(restlt != null){
				try {
					JSONObject job = new JSONObject(restlt);
					// getJSONArray throws when "ranking" is absent; the exception is caught below
					// and no rows are posted.
					JSONArray jsonArray = job.getJSONArray("ranking");
					if(job.has("ranking")){
						for(int i=0;i<jsonArray.length();i++){
							String nickname = jsonArray.getJSONObject(i).getString("nickname");
							String photo = jsonArray.getJSONObject(i).getString("photo");
							String distance = jsonArray.getJSONObject(i).getString("distance");
							String rank = jsonArray.getJSONObject(i).getString("rank");//所排行名词
							String runtime = jsonArray.getJSONObject(i).getString("runtime");
							String nickname2 = jsonArray.getJSONObject(i).getString("nickname");
							String uid = jsonArray.getJSONObject(i).getString("uid");
							String gender = jsonArray.getJSONObject(i).getString("gender");
							String city = jsonArray.getJSONObject(i).getString("city");
							
							RankModel model2= new RankModel();
							model2.setDistance(Arith.integerValueof(distance));
							model2.setNickname(nickname);
							model2.setRank(rank);
							model2.setImage(photo);
							model2.setMyself(0);
							model2.setCity(city);
							model2.setGender(gender);
							// A runtime that is not an integer throws here; the loop stops at that
							// row, while rows already posted stay in the list.
							model2.setRuntime(Integer.valueOf(runtime));
							model2.setNickname(nickname2);
							model2.setUid(uid);
							Message message = new Message();
							message.obj=model2;
							message.what=ITEM_DATA;
							// Tags the row with the task's generation, which the Handler checks
							// against listGeneration.
							message.arg1=generation;
							DayRankingFragment.this.message.sendMessage(message);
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
			// Runs after every row message has been sent, so the code-0 message sent below is
			// queued behind them and rebinds the adapter only once the whole page is in the list.
			myself=0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			DayRankingFragment.this.message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
	}
}
