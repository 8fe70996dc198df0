/*
 * Shows a paged monthly distance ranking in a pull-to-refresh list, with a header row for the
 * signed-in user's own rank. DowmloadData fetches one page, parses each entry off the main thread
 * and posts it to the Handler as a single row; the Handler appends rows, toggles the empty-state
 * view and refreshes the adapter. A pull-to-refresh goes through the same Handler as a clear
 * message, which raises listGeneration, empties MonthList and starts a new own-rank fetch and a
 * new first page. onLoad starts no new page while pageTask is still pending or running.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MonthRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,MyRefreshLayout.OnLoadListener{
	/**
	 * Set in onAttach and used as the context for networking, dialogs, person lookup and
	 * resources.
	 */
	private Activity mActivity;
	RankAdpter rankadpter;
	/**
	 * Backing list shared with the adapter; rows are added to it and cleared only inside the
	 * Handler.
	 */
	List<RankModel> MonthList=new ArrayList<RankModel>();
	MyRefreshLayout pullToRefreshLayout;
	NetConnect mConnect;
	RankListView rank_list;
	
	CircularImageView photo_myself;
	ImageView rankNumberphoto_myself;
	TextView rank_id_myself;
	TextView username_myself;
	TextView distance_myself;
	TextView distanceUnit_myself;
	private SetupUtil setupUtil; //公制标准制
	
	Handler message;
	LinearLayout nohistoryView;
	
	/**
	 * Handler message codes: ITEM_DATA carries one parsed row, MonthList_ClEAR restarts the list,
	 * and any other code (onPostExecute sends 0) only rebinds and redraws.
	 */
	int ITEM_DATA=1;
	int MonthList_ClEAR=4;
	/**
	 * Sent as the "type" parameter; with 1, page requests also send "start" and "target", and the
	 * Handler accepts rows only while it is 1.
	 */
	int RANK_TYPE=1;
	/**
	 * Sent as the "myself" parameter: onRefresh sets 1, while onLoad and each finished page set 0,
	 * so a refresh's first page sends myself=1 and later pages send 0.
	 */
	int myself=1;
	/** Raised on every clear; rows from a page started before the clear are dropped. */
	int listGeneration=0;
	/**
	 * Latest page task; onLoad reads its status to avoid overlapping pages.
	 */
	DowmloadData pageTask;
	
    /**
     * When non-null, both tasks add a "city" parameter and post to SportRecordRanking instead of
     * getrank_url.
     */
    private String city=null;
    
    /**
     * Sent as the "sport" parameter; replaced through setType.
     */
    private String sport_Type="0";
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity=getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_allranking, null);
		// mConnect doubles as the sign that the view exists, which setType checks before
		// refreshing.
		mConnect=new NetConnect(mActivity);
		setupUtil=new SetupUtil(BaseApplication.getInstance());
	 
		// Created on the main thread here, so rows posted from doInBackground are applied on the
		// UI thread in the order they were sent.
		message=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				 if (msg.what==ITEM_DATA ) {
					    RankModel r=(RankModel) msg.obj;
					    // A row is kept only if its generation matches; rows posted by a page
					    // started before a refresh carry the old number and are dropped. Example:
					    // a page starts at generation 0, a refresh raises it to 1, and that page's
					    // late rows with arg1 0 are discarded.
					    if (RANK_TYPE==1 && msg.arg1==listGeneration) {
					    	MonthList.add(r);
							// Rebinds only when the adapter holds a different list reference.
							if (rankadpter.getItemlist() != MonthList) {
								rankadpter.setItemlist(MonthList);
							}
						}
					   
						
				}else if (msg.what==MonthList_ClEAR) {
					// Raised before clearing so row messages still queued from the old page fail
					// the check above.
					listGeneration++;
					MonthList.clear();
					rankadpter.notifyDataSetChanged();
					if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) {
						// Both the own-rank header and the first page are restarted; the page's
						// start will be 1 because the list is now empty.
						new DowmloadData_myself().execute(""+RANK_TYPE);
						pageTask=new DowmloadData();
						pageTask.execute(""+RANK_TYPE);
					}
				}else {
					// Reached by the code 0 that each finished page sends.
					if (RANK_TYPE==1) {
						rankadpter.setItemlist(MonthList);	
					}
				}
				 
				// Runs after every message, so an empty or failed page leaves the empty-state view
				// showing.
				if (MonthList.size()<1) {	
					nohistoryView.setVisibility(View.VISIBLE);
				}else {
					nohistoryView.setVisibility(View.GONE);
				}
				
				rankadpter.notifyDataSetChanged();
			}
		   
		};
		 
		rankadpter=new RankAdpter(mActivity, MonthList);
		
		nohistoryView=(LinearLayout)v.findViewById(R.id.nohistoryView);
		rank_list=(RankListView)v.findViewById(R.id.rank_list);
		
		// The header and its views exist only when the user is logged in at view creation;
		// DowmloadData_myself writes into these views.
		if (Utility.isLogin) {
			View headView = getLayoutInflater(savedInstanceState).inflate(R.layout.new_myself_rank_item, null);
			 username_myself=(TextView)headView.findViewById(R.id.username_text);
			 distance_myself=(TextView)headView.findViewById(R.id.distance_text);
			 Utils.setTextType(distance_myself);
			 distanceUnit_myself=(TextView)headView.findViewById(R.id.distance_unit);
			 photo_myself=(CircularImageView)headView.findViewById(R.id.photo);
			 photo_myself.setBorderWith(5);
			 rank_id_myself=(TextView)headView.findViewById(R.id.rank_id);
			 rankNumberphoto_myself=(ImageView)headView.findViewById(R.id.rankNumberphoto);
			 username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
			
			 photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
			 
				// The unit label is chosen once here; DowmloadData_myself converts the number with
				// the same setting.
				if (setupUtil.isEnglishUnit()) {
					distanceUnit_myself.setText(mActivity.getString(R.string.Mi_en));
				} else {
					distanceUnit_myself.setText(mActivity.getString(R.string.Km_en));
				}
				
			 new DowmloadData_myself().execute(""+RANK_TYPE);
			 rank_list.addHeaderView(headView);
		}
		
		rank_list.setAdapter(rankadpter);
		
		pullToRefreshLayout = (MyRefreshLayout)v.findViewById(R.id.refresh_view);
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		
		
		// Without a network, the first page is skipped and both refresh indicators are stopped.
		if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) {
			pageTask=new DowmloadData();
			pageTask.execute(""+RANK_TYPE);
		}else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		
		rank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the own-rank header, when present, occupies the first rows
				int index = position - rank_list.getHeaderViewsCount();
				// Positions count the header, so with one header position 3 maps to MonthList
				// index 2, and a tap on the header gives -1 and skips opening a profile.
				if (index>=0 && index<MonthList.size()) {
					Intent intent = new Intent(mActivity,
							HomePageActivity.class);
					Bundle b = new Bundle();
					b.putString("homepage_uid", MonthList.get(index).getUid());
					intent.putExtras(b);
					startActivity(intent);
				}else {
					rank_list.setFocusable(false);
					rank_list.setClickable(false);
				}

			}
		});
		return v;
	}

	@Override
	public void onRefresh() {
		 // Set before the clear so the fresh first page asks with myself=1.
		 myself=1;
		if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) {
			if (RANK_TYPE==1) {
				// Clearing and reloading go through the Handler so they run after row messages
				// already queued.
				message.sendEmptyMessage(MonthList_ClEAR);
			}
		}else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		
	}

	
	@Override
	public void onLoad() {
		// Set before the running check, so even an ignored call leaves myself at 0.
		myself=0;
		// Prevents two pages from computing the same start from an unchanged list size.
		if (pageTask!=null && pageTask.getStatus()!=AsyncTask.Status.FINISHED) {
			return;
		}
		if (mConnect.isNetOpen()&&mConnect.isNetAvailable()) {
			pageTask=new DowmloadData();
			pageTask.execute(""+RANK_TYPE);
		}else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
		
	}
	
	/**
	 * Before onCreateView, only the value is stored and the first page request picks it up;
	 * afterward the list is refreshed with the new sport.
	 */
	public void setType(String sport_Type){
		this.sport_Type=sport_Type;
		if (mConnect!=null) {
			onRefresh();
		}
	}
	
	/**
	 * Fetches one page of up to 20 rows and posts each to the Handler tagged with the generation
	 * it started under.
	 */
	class DowmloadData extends AsyncTask<String, String, String> {
		String restlt;
		int start;
		int generation;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Captured on the main thread before the request. start is 1-based: with 20 rows
			// loaded, the next page asks for start=21.
			generation=listGeneration;
			start=MonthList.size() + 1;
		}

		@SuppressLint("SimpleDateFormat")
		protected String doInBackground(String... params) {

			List<NameValuePair> pairslist = new ArrayList<NameValuePair>();
			if (Utility.isLogin) {
				pairslist.add(new BasicNameValuePair("uid", GetPerson
						.getInstance().getPerson(mActivity).getUid()));
				pairslist.add(new BasicNameValuePair("username", GetPerson
						.getInstance().getPerson(mActivity).getUsername()));
			} else {
				pairslist.add(new BasicNameValuePair("uid", "0"));
				pairslist.add(new BasicNameValuePair("username", "0"));
			}
		
			pairslist.add(new BasicNameValuePair("type", params[0]));
			if (params[0].equals("1")) {
				pairslist.add(new BasicNameValuePair("start", ""
						+ start));
				// Target month as year and month from the device clock, e.g. a month string like
				// "yyyyMM".
				SimpleDateFormat sf = new SimpleDateFormat("yyyyMM");
				String dateString = sf.format(new Date());
				pairslist.add(new BasicNameValuePair("target", dateString));
			}
			if (sport_Type!=null) {
				pairslist.add(new BasicNameValuePair("sport", sport_Type));
			}
			pairslist.add(new BasicNameValuePair("appkey",
					NewUtitity.appkey));
			if (city!=null) {
				pairslist.add(new BasicNameValuePair("city", city));
				pairslist.add(new BasicNameValuePair("length", "20"));
				pairslist.add(new BasicNameValuePair("myself", ""+myself));
				restlt = mConnect.sendHttp2(NewUtitity.SportRecordRanking, pairslist);	
			}else {
				pairslist.add(new BasicNameValuePair("length", "20"));
		        pairslist.add(new BasicNameValuePair("myself", ""+myself));
				restlt = mConnect.sendHttp2(Utility.getrank_url, pairslist);
			}
			if (restlt != null) {
				try {
					JSONObject j = new JSONObject(restlt);
					// A response without "ranking" throws here and is caught below, so that page
					// adds no rows.
					JSONArray rankingarray = j.getJSONArray("ranking");
				
					if (j.has("ranking")) {
						for (int i = 0; i < rankingarray.length(); i++) {
				
							String nickname = rankingarray.getJSONObject(i)
									.getString("nickname");
							String photo = rankingarray.getJSONObject(i)
									.getString("photo");
							String distance = rankingarray.getJSONObject(i)
									.getString("distance");
							String rank = rankingarray.getJSONObject(i)
									.getString("rank");
							String runtime = rankingarray.getJSONObject(i)
									.getString("runtime");
							String nickname2 = rankingarray.getJSONObject(i)
									.getString("nickname");
							String city = rankingarray.getJSONObject(i)
									.getString("city");
							String gender = rankingarray.getJSONObject(i)
									.getString("gender");
							String uid = rankingarray.getJSONObject(i)
									.getString("uid");

							RankModel r = new RankModel();
							r.setUid(uid);
							r.setImage(photo);
							r.setDistance(Arith.integerValueof(distance));
							r.setNickname(nickname);
							r.setRank(rank);
							r.setMyself(0);
							r.setGender(gender);
							// A non-integer runtime throws and is caught below, ending this page
							// after the rows already posted.
							r.setRuntime(Integer.valueOf(runtime));
							r.setCity(city);
							r.setNickname(nickname2);
							Message msg = new Message();
							msg.obj = r;
							msg.what = ITEM_DATA;
							msg.arg1 = generation;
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
			myself=0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			// Queued after all row messages, so the empty-state check and redraw see the whole
			// page.
			message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}

	}


	/**
	 * Fetches the user's own rank with length 0 and fills the header views in onPostExecute on the
	 * main thread.
	 */
	class DowmloadData_myself extends AsyncTask<String, String, String> {
		String restlt;

		@SuppressLint("SimpleDateFormat")
		protected String doInBackground(String... params) {

			List<NameValuePair> pairslist2 = new ArrayList<NameValuePair>();
			if (Utility.isLogin) {
				pairslist2.add(new BasicNameValuePair("uid", GetPerson
						.getInstance().getPerson(mActivity).getUid()));
			    pairslist2.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
			} else {
				pairslist2.add(new BasicNameValuePair("uid", "0"));
				pairslist2.add(new BasicNameValuePair("username", "0"));
			}
			pairslist2.add(new BasicNameValuePair("type", params[0]));
			// Callers pass RANK_TYPE, which is 1, so this branch is not taken for them.
			if (params[0].equals("0")) {
				pairslist2.add(new BasicNameValuePair("target", "0"));
				pairslist2.add(new BasicNameValuePair("start", ""
						+ (MonthList.size() + 1)));
			}
			if (sport_Type!=null) {
				pairslist2.add(new BasicNameValuePair("sport", sport_Type));
			}
			pairslist2.add(new BasicNameValuePair("appkey",
					NewUtitity.appkey));
			if (city!=null) {
				pairslist2.add(new BasicNameValuePair("city", city));
				pairslist2.add(new BasicNameValuePair("length", "0"));
				pairslist2.add(new BasicNameValuePair("myself", ""+myself));
				restlt = mConnect.sendHttp2(NewUtitity.SportRecordRanking, pairslist2);
			}else {
				pairslist2.add(new BasicNameValuePair("length", "0"));
		        pairslist2.add(new BasicNameValuePair("myself", ""+myself));
				restlt = mConnect.sendHttp2(Utility.getrank_url, pairslist2);
			}

			return restlt;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Log.i("iiiiiiiDowmloadData_myself", result);
				try {
					JSONObject jo = new JSONObject(result);
					// With a "myself" object the header is filled; without one the distance and
					// rank show "--".
					if (jo.has("myself")) {
						JSONObject jaa = jo.getJSONObject("myself");
						if (jaa != null) {
							if (!jaa.equals("")) {
							
								String distance_myself = jaa.getString("distance");
								Log.i("iiiiiiidistance_myself11",distance_myself);
								String rank_myself = jaa.getString("rank");
								jaa.getString("runtime");
								if (Utility.isLogin) {
									Log.i("iiiiiiidistance_myself22",distance_myself);
									
									if (setupUtil.isEnglishUnit()) {
										// The value is divided by 1000 and then by 1.6093 for
										// miles: "5000" shows as "3.11", or "5.00" in kilometers.
										Double distance=Float.valueOf(distance_myself)/1000/1.6093;
										MonthRankingFragment.this.distance_myself.setText(String
												.format("%.2f",distance));
									} else {
										MonthRankingFragment.this.distance_myself.setText(String
												.format("%.2f", Float.valueOf(distance_myself) / 1000));
									}
							
									
									// Ranks 1 to 3 show a badge image instead of the number; any
									// other rank shows as text.
									if (rank_myself.equals("1")) {
										rank_id_myself.setVisibility(View.GONE);
										rankNumberphoto_myself.setVisibility(View.VISIBLE);
										rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.yi));
									}else if(rank_myself.equals("2")){
										rank_id_myself.setVisibility(View.GONE);
										rankNumberphoto_myself.setVisibility(View.VISIBLE);
										rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.er));
									}else if(rank_myself.equals("3")){
										rank_id_myself.setVisibility(View.GONE);
										rankNumberphoto_myself.setVisibility(View.VISIBLE);
										rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(),R.drawable.san));
									}else {
										rank_id_myself.setVisibility(View.VISIBLE);
										rank_id_myself.setText(rank_myself);
										rankNumberphoto_myself.setVisibility(View.GONE);
									}
								}
							}

						}
					} else {
						distance_myself.setText("--");
						rank_id_myself.setText("--");
						rankNumberphoto_myself.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// Stops both refresh indicators whether or not the request returned a result.
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}

	}
}
