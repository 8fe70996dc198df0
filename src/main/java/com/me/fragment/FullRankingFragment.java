/*
 * Fetches and shows a paged leaderboard of records, with a header row for the logged-in user's own
 * rank. Two AsyncTasks make the HTTP requests off the main thread. The page task posts each parsed
 * row to a main-thread Handler, which appends it to the list shared with the adapter. The header
 * task fills its views in onPostExecute. Pull-to-refresh bumps a generation counter, empties the
 * list and restarts both tasks, while load-more asks for the page after the rows already held; a
 * city filter, when set, goes into every request.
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
 * List fragment that is both the swipe-refresh listener and the load-more listener of its
 * MyRefreshLayout; all list changes go through the Handler built in onCreateView.
 */
@SuppressLint("HandlerLeak")
public class FullRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		MyRefreshLayout.OnLoadListener {

	private Activity mActivity;
	RankListView rank_listView;
	RecordRankAdpter rankadpter;
	List<RankModel> AllList = new ArrayList<RankModel>();
	MyRefreshLayout pullToRefreshLayout;
	Handler message;
	NetConnect mConnect;
	Runnable runnable;
	/**
	 * Message codes for the Handler: one parsed row, rebind and redraw, and clear-and-reload; any
	 * other code, such as the 0 sent after a page, takes the rebind branch.
	 */
	int ITEM_DATA = 1;
	int Refresh_DATA = 2;
	int AllList_ClEAR = 3;
	// Bumped on every clear; rows from a page load started before the clear are dropped.
	int loadGeneration = 0;
	/**
	 * Only type 3 is ever used; the Handler drops rows and skips rebinding for any other value.
	 */
	int RANK_TYPE = 3;
	/**
	 * Sent as the myself request parameter: 1 after a pull-to-refresh, 0 for load-more and after
	 * every finished page.
	 */
	int myself = 1;
	public int AnimatorPotion = 0;
	TextView username_myself, runtime_text, rank_id_myself;
	ImageView rankNumberphoto_myself;
	CircularImageView photo_myself;
	private SetupUtil setupUtil;
	View line_red;
	/**
	 * Null means no city parameter is sent.
	 */
	private String city = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is kept as the context for the adapter, dialogs and person lookups used
		// from the background tasks.
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_allranking, null);
		mConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		// Created in onCreateView on the main thread, so handleMessage runs there and may touch
		// AllList and the adapter while the page task posts from its worker thread.
		message = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == ITEM_DATA) {
					RankModel item = (RankModel) msg.obj;
					System.out.println("88888888:item= " + item.getRuntime());
					System.out.println("88888888:RANK_TYPE= " + RANK_TYPE);
					// A row is kept only if its arg1 matches the current generation; e.g. a page
					// started at generation 2 that is still posting after a refresh raised it to 3
					// has its rows dropped.
					if (RANK_TYPE == 3 && msg.arg1 == loadGeneration) {
						AllList.add(item);
						// Rebinds only when the adapter holds a different list object, so repeated
						// rows don't reset it.
						if (rankadpter.getItemlist() != AllList) {
							rankadpter.setItemlist(AllList);
						}
					}

				} else if (msg.what == AllList_ClEAR) {
					// The generation is raised before clearing so late rows from older tasks are
					// rejected; the restarted tasks then read an empty list and ask for start 1.
					loadGeneration++;
					AllList.clear();
					rankadpter.notifyDataSetChanged();
					if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
						new DowmloadData_myself().execute((RANK_TYPE) + "");
						new DowmloadData().execute((RANK_TYPE) + "");
					}
				} else {
					if (RANK_TYPE == 3) {
						rankadpter.setItemlist(AllList);
					}
				}

				// Runs for every message, so the list redraws after each single row as well as
				// after clears and rebinds.
				rankadpter.notifyDataSetChanged();
			}

		};

		// The adapter and the Handler share the same AllList object, so appended rows appear once
		// notifyDataSetChanged runs.
		rankadpter = new RecordRankAdpter(mActivity, AllList, 42.195f);
		rank_listView = (RankListView) v.findViewById(R.id.rank_list);

		// The header and its views exist only when logged in; otherwise these fields stay null and
		// the list has no header.
		if (Utility.isLogin) {
			View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.myself_record_rank_item, null);
			username_myself = (TextView) headerView.findViewById(R.id.username_text);
			runtime_text = (TextView) headerView.findViewById(R.id.runtime_text);
			Utils.setTextType(runtime_text);
			photo_myself = (CircularImageView) headerView.findViewById(R.id.photo);
			/** 设置头像边框宽度 */
			photo_myself.setBorderWith(5);
			rank_id_myself = (TextView) headerView.findViewById(R.id.rank_id);
			rankNumberphoto_myself = (ImageView) headerView.findViewById(R.id.rankNumberphoto);

			username_myself.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
			photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());

			// The header task is started before the header is attached; its result only fills
			// views that already exist.
			new DowmloadData_myself().execute(RANK_TYPE + "");
			rank_listView.addHeaderView(headerView);
		}

		rank_listView.setAdapter(rankadpter);
		line_red = v.findViewById(R.id.line_red);
		pullToRefreshLayout = (MyRefreshLayout) v.findViewById(R.id.refresh_view);

		// First page; without a network a dialog is shown and both spinners are stopped.
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			new DowmloadData().execute(RANK_TYPE + "");
		} else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}

		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);
		rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The own-rank header is only present when logged in
				int headerCount = rank_listView.getHeaderViewsCount();
				// Positions count the header, so with one header position 1 maps to AllList index
				// 0; without a header the offset is 0.
				if (position >= headerCount) {
					Intent intent_source = new Intent(mActivity, HomePageActivity.class);
					Bundle bundle_source = new Bundle();
					bundle_source.putString("homepage_uid", AllList.get(position - headerCount).getUid());

					intent_source.putExtras(bundle_source);
					startActivity(intent_source);
				} else {
					// A tap on the own-rank header opens nothing and stops the list taking focus
					// and clicks.
					rank_listView.setFocusable(false);
					rank_listView.setClickable(false);
				}
			}
		});

		return v;
	}

	@Override
	public void onRefresh() {
		myself = 1;
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
			// The reload is done through the Handler so the clear and the restart happen on the
			// main thread in order.
			if (RANK_TYPE == 3)
				message.sendEmptyMessage(AllList_ClEAR);
		} else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onLoad() {
		myself = 0;
		if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {

			// Requests the page after the rows already held with myself 0, e.g. start 21 once 20
			// rows are loaded.
			new DowmloadData().execute((RANK_TYPE) + "");

		} else {
			DialogUtil.getInstance().NoNetDaiog(mActivity);
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Fetches one page of up to 20 rows and hands each to the Handler tagged with its generation,
	 * then stops the spinners and triggers a rebind.
	 */
	class DowmloadData extends AsyncTask<String, String, String> {

		// Taken on the main thread when the task is created.
		final int generation = loadGeneration;

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {

			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			if (Utility.isLogin) {
				pairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
				pairs.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
			} else {
				pairs.add(new BasicNameValuePair("uid", "0"));
				pairs.add(new BasicNameValuePair("username", "0"));
			}

			pairs.add(new BasicNameValuePair("type", params[0]));
			// The start parameter is 1-based and read from the list size when the request is
			// built, so 40 rows held gives start 41.
			if (params[0].equals("3")) {
				pairs.add(new BasicNameValuePair("target", "0"));
				pairs.add(new BasicNameValuePair("start", (AllList.size() + 1) + ""));
			}

			pairs.add(new BasicNameValuePair("length", 20 + ""));
			pairs.add(new BasicNameValuePair("myself", myself + ""));

			if (city != null) {
				pairs.add(new BasicNameValuePair("city", city));
			}

			String jsonstr = mConnect.sendHttp2(NewUtitity.Discovery_Record_Ranking, pairs);

			// A null reply adds no rows, but onPostExecute still stops the spinners and rebinds.
			if (jsonstr != null) {
				String record_backmsg = jsonstr;
				System.out.println("123: ranking = " + record_backmsg);
				JSONObject mlist;
				try {
					mlist = new JSONObject(record_backmsg);
					JSONArray jsonarry = mlist.getJSONArray("ranking");

					if (mlist.has("ranking")) {
						// Each row is sent as its own message; a missing key or a non-numeric
						// runtime throws into the catch below, and rows already sent stay in the
						// list.
						for (int i = 0; i < jsonarry.length(); i++) {
							String nickname = jsonarry.getJSONObject(i).getString("nickname");
							String image = jsonarry.getJSONObject(i).getString("image");
							String rank = jsonarry.getJSONObject(i).getString("rank");
							String runtime = jsonarry.getJSONObject(i).getString("runtime");
							String nick = jsonarry.getJSONObject(i).getString("nickname");
							String uid = jsonarry.getJSONObject(i).getString("uid");
							String city = jsonarry.getJSONObject(i).getString("city");

							System.out.println("isthere = yes");
							RankModel item = new RankModel();
							item.setNickname(nickname);
							item.setRank(rank);
							item.setImage(image);
							item.setMyself(0);
							item.setCity(city);
							item.setRuntime(Integer.valueOf(runtime));
							item.setNickname(nick);
							item.setUid(uid);
							Message msg = new Message();
							msg.obj = item;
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
			// Resets the flag so later load-more requests send myself 0, then sends code 0 so the
			// Handler rebinds and redraws.
			myself = 0;
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
			message.sendEmptyMessage(0);

			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches only the user's own rank entry and writes it into the header views on the main
	 * thread.
	 */
	class DowmloadData_myself extends AsyncTask<String, String, String> {

		@SuppressLint("SimpleDateFormat")
		@Override
		protected String doInBackground(String... params) {

			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			if (Utility.isLogin) {
				pairs.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
				pairs.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
			} else {
				pairs.add(new BasicNameValuePair("uid", "0"));
				pairs.add(new BasicNameValuePair("username", "0"));
			}
			pairs.add(new BasicNameValuePair("type", params[0]));
			if (params[0].equals("3")) {
				pairs.add(new BasicNameValuePair("target", "0"));
				pairs.add(new BasicNameValuePair("start", (AllList.size() + 1) + ""));
			}
			// Asks for zero ranking rows with myself 1; only the myself array of the reply is
			// read.
			pairs.add(new BasicNameValuePair("length", 0 + ""));
			pairs.add(new BasicNameValuePair("myself", 1 + ""));

			if (city != null) {
				pairs.add(new BasicNameValuePair("city", city));
			}

			return mConnect.sendHttp2("http://ranking.example/api/ranking.php?method=region", pairs);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			System.out.println("123: myself = " + result);
			if (result != null) {
				JSONObject mlist;
				try {
					mlist = new JSONObject(result);
					JSONArray jsonarry = mlist.getJSONArray("myself");
					if (mlist.has("myself")) {
						JSONObject obj = jsonarry.getJSONObject(0);
						if (obj == null || obj.equals("")) {

						} else {
							String rank_myself = obj.getString("rank");
							String runtime_myself = obj.getString("runtime");

							// The runtime value is multiplied by 1000 before formatting, e.g. 90
							// becomes 90000.
							runtime_text.setText(DateTimeUtils.formatTime(Integer.valueOf(runtime_myself) * 1000));

							if (Utility.isLogin) {
								// Ranks 1 to 3 are shown as images and hide the number; any other
								// rank, e.g. 17, is shown as text.
								if (rank_myself.equals("1")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.yi));
								} else if (rank_myself.equals("2")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.er));
								} else if (rank_myself.equals("3")) {
									rank_id_myself.setVisibility(View.GONE);
									rankNumberphoto_myself.setVisibility(View.VISIBLE);
									rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.san));
								} else {
									rank_id_myself.setVisibility(View.VISIBLE);
									rank_id_myself.setText(rank_myself);
									rankNumberphoto_myself.setVisibility(View.GONE);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Runs after a null reply or a parse failure too, so the spinners never stay on.
			pullToRefreshLayout.setLoading(false);
			pullToRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Before onCreateView mConnect is null and no refresh runs; the stored city is then used by
	 * the first page request.
	 */
	public void setCity(String city) {
		this.city = city;
		if (mConnect != null) {
			onRefresh();
		}
	}
}
