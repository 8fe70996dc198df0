/*
 * Shows a paged ranking list and, when logged in, a header row with the user's own distance and
 * rank. DowmloadData posts a form request for 20 rows starting after those already in AllList, and
 * hands each parsed row to the main-thread handler. DowmloadData_myself requests zero rows and
 * fills the header from the "myself" object. A pull-down refresh sends the clear message, which
 * bumps listGeneration, empties AllList and restarts both tasks. A pull-up load starts a page only
 * when the previous page task has finished, and setType changes the sport parameter and then
 * refreshes.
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AllRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		MyRefreshLayout.OnLoadListener {
	NetConnect mConnect;
	/**
	 * Shared with the adapter as its backing list; the "start" request parameter is derived from
	 * its size.
	 */
	List<RankModel> AllList = new ArrayList<RankModel>();
	RankListView rank_listView;
	RankAdpter rankadpter;
	MyRefreshLayout pullToRefreshLayout;
	Runnable runnable;
	Handler message;

	TextView rank_id_myself, distance_myself, distanceUnit_myself,
			username_myself;
	View line_red;
	CircularImageView photo_myself;
	ImageView rankNumberphoto_myself;

	LinearLayout nohistoryView;

	/**
	 * Handler message code for one parsed row; its obj holds a RankModel and its arg1 holds the
	 * task's generation.
	 */
	int ITEM_DATA = 1;
	/**
	 * Handler message code that clears the list and restarts the downloads.
	 */
	int AllList_ClEAR = 3;
	/**
	 * Sent as the "type" parameter. Only "0" adds target and start, and the handler appends rows
	 * only while this is 0.
	 */
	int RANK_TYPE = 0;
	/**
	 * Sent as the "myself" parameter: 1 after a pull-down refresh, and 0 after a pull-up load or
	 * once a page task finishes.
	 */
	int myself = 1;
	// Raised on every clear; rows from a page started before the clear are dropped.
	int listGeneration = 0;
	// The page download last started: a pull-up load waits until its rows are in AllList.
	DowmloadData pageTask;
	private SetupUtil setupUtil;
	public int AnimatorPotion = 0;
	/**
	 * While this is null, requests go to Utility.getrank_url; otherwise they go to
	 * SportRecordRanking with a city parameter.
	 */
	private String city = null;
	/**
	 * Sent as "sport" whenever it is non-null; setType replaces it.
	 */
	private String sport_Type = "0"; //运动类型

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so mActivity is set when the adapter and header are
		// built.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_allranking, null);

		mConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());

		// Every change to AllList runs on the main thread through this handler. what 1 appends one
		// row posted by a DowmloadData started since the last clear, and what 3 clears the list and
		// restarts both downloads. Any other value rebinds the adapter. Each message ends by
		// toggling the empty view and notifying the adapter.
		message = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == ITEM_DATA) {
					RankModel rank = (RankModel) msg.obj;
					// A row is also dropped while RANK_TYPE is not 0. The adapter is pointed back
					// at AllList if it holds a different list.
					if (RANK_TYPE == 0 && msg.arg1 == listGeneration) {
						AllList.add(rank);
						if (rankadpter.getItemlist() != AllList)
							rankadpter.setItemlist(AllList);
					}
				} else if (msg.what == AllList_ClEAR) {
					listGeneration++;
					AllList.clear();
					rankadpter.notifyDataSetChanged();

					// Without a usable network, the list is left empty and no task is started.
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						new DowmloadData_myself().execute(RANK_TYPE + "");
						(pageTask = new DowmloadData()).execute(RANK_TYPE + "");
					}
				} else {
					if (RANK_TYPE == 0) {
						rankadpter.setItemlist(AllList);
					}
				}

				// The empty view shows whenever AllList has no rows after any message.
				if (AllList.size() < 1) {
					nohistoryView.setVisibility(View.VISIBLE);
				} else {
					nohistoryView.setVisibility(View.GONE);
				}

				rankadpter.notifyDataSetChanged();
			}
		};
		// The adapter wraps AllList itself, so appended rows appear on the next
		// notifyDataSetChanged.
		rankadpter = new RankAdpter(mActivity, AllList);
		nohistoryView = (LinearLayout) view.findViewById(R.id.nohistoryView);

		rank_listView = (RankListView) view.findViewById(R.id.rank_list);
		// The header row exists only when logged in; otherwise the header views stay null.
		if (Utility.isLogin) {
			LayoutInflater inflater2 = getLayoutInflater(savedInstanceState);
			View view_myself = inflater2.inflate(R.layout.new_myself_rank_item,
					null);
			username_myself = (TextView) view_myself
					.findViewById(R.id.username_text);
			distance_myself = (TextView) view_myself
					.findViewById(R.id.distance_text);
			Utils.setTextType(distance_myself);

			distanceUnit_myself = (TextView) view_myself
					.findViewById(R.id.distance_unit);
			photo_myself = (CircularImageView) view_myself
					.findViewById(R.id.photo);
			photo_myself.setBorderWith(5);
			rank_id_myself = (TextView) view_myself.findViewById(R.id.rank_id);
			rankNumberphoto_myself = (ImageView) view_myself
					.findViewById(R.id.rankNumberphoto);

			username_myself.setText(GetPerson.getInstance()
					.getPerson(mActivity).getNickname());
			photo_myself.setImageBitmap(GetPerson.getInstance()
					.getPerson(mActivity).getPhoto_bitmap());
			// The unit label matches the conversion DowmloadData_myself applies to the distance.
			if (setupUtil.isEnglishUnit()) {
				distanceUnit_myself.setText(mActivity.getString(R.string.Mi_en));
			} else {
				distanceUnit_myself.setText(mActivity.getString(R.string.Km_en));
			}
			new DowmloadData_myself().execute(RANK_TYPE + "");

			// The header is added before setAdapter, which older ListView versions require.
			rank_listView.addHeaderView(view_myself);
		}
		rank_listView.setAdapter(rankadpter);

		line_red = view.findViewById(R.id.line_red);
		pullToRefreshLayout = (MyRefreshLayout) view
				.findViewById(R.id.refresh_view);

		// The first page starts here, and pageTask records it so onLoad can wait for it.
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			(pageTask = new DowmloadData()).execute(RANK_TYPE + "");
		} else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			// Stops both indicators so the layout doesn't show a spinner with no task running.
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}

		pullToRefreshLayout.setOnRefreshListener(this); // 下拉
		pullToRefreshLayout.setOnLoadListener(this); // 上拉

		rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Header rows come first, so list rows are read past the header count.
				int row = position - rank_listView.getHeaderViewsCount();
				// A negative row means the header was tapped; list rows map to AllList by this
				// offset.
				if (row >= 0) {
					Intent homeIntent = new Intent(mActivity,
							HomePageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("homepage_uid", AllList.get(row)
							.getUid());
					homeIntent.putExtras(bundle);
					startActivity(homeIntent);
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
		// The restarted requests ask with myself=1.
		myself = 1;
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			if (RANK_TYPE == 0) {
				// Goes through the handler so the clear runs on the main thread, after any row
				// messages already queued. Queued rows from the old generation carry the old arg1
				// and are dropped.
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
		// Returns while a page task is pending or running, so two pages never request the same
		// start. With 20 rows, both would otherwise ask for start 21.
		if (pageTask != null && pageTask.getStatus() != AsyncTask.Status.FINISHED) return;
		myself = 0;
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			(pageTask = new DowmloadData()).execute(RANK_TYPE + "");
		} else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}

	}

	class DowmloadData_myself extends AsyncTask<String, String, String> {

		String restlt;

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... type) {
			List keys = new ArrayList();
			if (Utility.isLogin) {
				keys.add(new BasicNameValuePair("uid", GetPerson.getInstance()
						.getPerson(mActivity).getUid()));
				keys.add(new BasicNameValuePair("username", GetPerson
						.getInstance().getPerson(mActivity).getUsername()));
			} else {
				// When not logged in, uid and username are both sent as "0".
				keys.add(new BasicNameValuePair("uid", 0 + ""));
				keys.add(new BasicNameValuePair("username", 0 + ""));
			}

			keys.add(new BasicNameValuePair("type", type[0]));

			if (type[0].equals("0"))
			{
				keys.add(new BasicNameValuePair("target", "0"));
				// A 1-based offset read from the background thread, so 20 rows in AllList gives
				// start 21.
				keys.add(new BasicNameValuePair("start", AllList.size() + 1
						+ ""));
			}

			if (sport_Type != null) {
				keys.add(new BasicNameValuePair("sport", sport_Type));
			}

			keys.add(new BasicNameValuePair("appkey", NewUtitity.appkey));

			if (city != null) {
				keys.add(new BasicNameValuePair("city", city));
				// A length of 0 asks for no ranking rows; only the "myself" object is used.
				keys.add(new BasicNameValuePair("length", "0"));
				keys.add(new BasicNameValuePair("myself", myself + ""));

				restlt = mConnect.sendHttp2(NewUtitity.SportRecordRanking, keys);
			} else {
				keys.add(new BasicNameValuePair("length", "0"));
				keys.add(new BasicNameValuePair("myself", myself + ""));

				restlt = mConnect.sendHttp2(Utility.getrank_url, keys);
			}

			return restlt;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				Log.i("iiiiiiiDowmloadData_myself", result);
				try {
					JSONObject object = new JSONObject(result);
					// Without a "myself" key, the header shows "--" placeholders.
					if (object.has("myself")) {
						JSONObject myselfObject = object.getJSONObject("myself");
						if (myselfObject != null && !myselfObject.equals("")) {
							String distance_myselff = myselfObject
									.getString("distance");
							Log.i("iiiiiiidistance_myself11", distance_myselff);
							String rank_myself = myselfObject.getString("rank");
							// The value is unused, but getString throws when "runtime" is missing.
							// That lands in the catch and leaves the header unchanged.
							myselfObject.getString("runtime");
							if (Utility.isLogin) {
								Log.i("iiiiiiidistance_myself22",
										distance_myselff);
								// The distance is divided by 1000 for kilometres, and then by
								// 1.6093 for miles. "5000" shows 5.00 or 3.11.
								if (setupUtil.isEnglishUnit()) {
									distance_myself
											.setText(String
													.format("%.2f",
															(Float.valueOf(distance_myselff) / 1000f / 1.6093)));
								} else {
									distance_myself
											.setText(String
													.format("%.2f",
															(Float.valueOf(distance_myselff) / 1000f)));
								}

								// Ranks 1 to 3 show a medal image in place of the rank text; other
								// ranks show the number.
								if (rank_myself.equals("1")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself
											.setVisibility(View.VISIBLE);
									rankNumberphoto_myself
											.setImageBitmap(BitmapFactory
													.decodeResource(
															mActivity.getResources(),
															R.drawable.yi));
								} else if (rank_myself.equals("2")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself
											.setVisibility(View.VISIBLE);
									rankNumberphoto_myself
											.setImageBitmap(BitmapFactory
													.decodeResource(
															mActivity.getResources(),
															R.drawable.er));
								} else if (rank_myself.equals("3")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself
											.setVisibility(View.VISIBLE);
									rankNumberphoto_myself
											.setImageBitmap(BitmapFactory
													.decodeResource(
															mActivity.getResources(),
															R.drawable.san));
								} else {
									rank_id_myself.setVisibility(View.VISIBLE);
									rank_id_myself.setText(rank_myself);
									rankNumberphoto_myself
											.setVisibility(View.GONE);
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
			// Both indicators stop even when the result is null or parsing fails.
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}

	class DowmloadData extends AsyncTask<String, String, String> {

		String restlt;
		/**
		 * Captured when the task is constructed on the main thread, so a task started before a
		 * clear keeps the old value.
		 */
		int generation = listGeneration;

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... type) {
			List keys = new ArrayList();
			if (Utility.isLogin) {
				keys.add(new BasicNameValuePair("uid", GetPerson.getInstance()
						.getPerson(mActivity).getUid()));
				keys.add(new BasicNameValuePair("username", GetPerson
						.getInstance().getPerson(mActivity).getUsername()));
			} else {
				keys.add(new BasicNameValuePair("uid", 0 + ""));
				keys.add(new BasicNameValuePair("username", 0 + ""));
			}
			keys.add(new BasicNameValuePair("type", type[0]));

			if (type[0].equals("0"))
			{
				keys.add(new BasicNameValuePair("target", "0"));
				keys.add(new BasicNameValuePair("start", AllList.size() + 1
						+ ""));
			}

			if (sport_Type != null) {
				keys.add(new BasicNameValuePair("sport", sport_Type));
			}

			keys.add(new BasicNameValuePair("appkey", NewUtitity.appkey));

			if (city != null) {
				keys.add(new BasicNameValuePair("city", city));
				keys.add(new BasicNameValuePair("length", "20"));
				keys.add(new BasicNameValuePair("myself", myself + ""));
				restlt = mConnect.sendHttp2(NewUtitity.SportRecordRanking, keys);
			} else {
				// The page size is 20 rows.
				keys.add(new BasicNameValuePair("length", "20"));
				keys.add(new BasicNameValuePair("myself", myself + ""));
				restlt = mConnect.sendHttp2(Utility.getrank_url, keys);
			}

			if (restlt != null) {
				Log.i("iiiiiiAllRanking", restlt);
				try {
					JSONObject object = new JSONObject(restlt);

					JSONArray jsonArray = object.getJSONArray("ranking");
					if (object.has("ranking")) {

						// Each row is sent as its own message, so AllList is only changed on the
						// main thread.
						for (int i = 0; i < jsonArray.length(); i++) {
							String distance = null;
							String rank = null;
							String time = null;

							String name = jsonArray.getJSONObject(i).getString(
									"nickname");
							String photo = jsonArray.getJSONObject(i).getString(
									"photo");
							distance = jsonArray.getJSONObject(i).getString(
									"distance");
							rank = jsonArray.getJSONObject(i)
									.getString("rank");
							time = jsonArray.getJSONObject(i).getString(
									"runtime");
							String nickname = jsonArray.getJSONObject(i)
									.getString("nickname");
							String uid = jsonArray.getJSONObject(i).getString(
									"uid");
							String gender = jsonArray.getJSONObject(i)
									.getString("gender");

							String city = jsonArray.getJSONObject(i)
									.getString("city");

							RankModel rankobject = new RankModel();
							rankobject.setDistance(Arith.integerValueof(distance));

							rankobject.setNickname(name);
							rankobject.setRank(rank);
							rankobject.setImage(photo);
							rankobject.setMyself(0);

							rankobject.setCity(city);
							rankobject.setGender(gender);
							// A non-integer runtime throws here and ends the loop through the
							// catch, while rows already posted stay in the queue.
							rankobject.setRuntime(Integer.valueOf(time));
							rankobject.setNickname(nickname);
							rankobject.setUid(uid);
							Message message = new Message();
							message.obj = rankobject;
							message.what = ITEM_DATA;
							// The handler compares this with listGeneration to drop rows from a
							// page started before a clear.
							message.arg1 = generation;
							AllRankingFragment.this.message
									.sendMessage(message);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Rows have already been delivered through messages, so the result is unused.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Later page requests ask with myself=0 until the next pull-down refresh.
			myself = 0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			// Message 0 takes the handler's rebind branch. It is queued after every row message,
			// so the empty view reflects the final count.
			message.sendEmptyMessage(0);
			super.onPostExecute(result);
		}
	}


	/**
	 * mConnect is set only in onCreateView. Before that, this only stores the type, and the first
	 * page uses it.
	 */
	public void setType(String sport_Type) {
		this.sport_Type = sport_Type;
		if( mConnect != null ){
			onRefresh();  //重新加载数据
		}
	}

	/**
	 * Assigned in onAttach and used for layout, dialogs, person lookups and starting activities.
	 */
	private Activity mActivity;

}
