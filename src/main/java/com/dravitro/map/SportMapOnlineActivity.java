/*
 * Shows the current user's online maps in a list, filtered by equipment type, with pull-to-refresh
 * and load-more paging in pages of 20. onCreate asks the server to sync the user's map ids, and
 * every reply comes back on handlerShowMyMapDataList. A sync reply deletes local rows whose ids
 * are no longer listed, downloads each missing map into MapData_db with its image stored as PNG
 * bytes, and then requests the first page for mapType. Page replies either replace or extend
 * mapDataBeans, depending on isRefresh, and hashMapType keeps a list per type so the type buttons
 * can reuse it. Each request posts a 10-second timeout that a reply removes; if the timeout fires,
 * it stops the spinners and shows a toast.
 */
package com.dravitro.map;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.MyRefreshLayout;
import com.db.MapData_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.torrilia.CompetitionAsyncImageLoader;
import com.dravitro.competition.MyListImageAndText;
import com.dravitro.competition.MyListImageAndTextListAdapter;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the list's refresh and load-more listener and as the click listener for the five type
 * buttons. Its static fields (myMids, mapType, mapNum, isLoading) outlive the instance and can be
 * read from outside it.
 */
public class SportMapOnlineActivity extends ListActivity implements MyRefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	// 刷新的View
	MyRefreshLayout refresh_view;

	// 地图列表
	List<IndoorMapDataBean> mapDataBeans = new ArrayList<IndoorMapDataBean>();

	// 地图列表适配器
	MyListImageAndTextListAdapter adapter;

	// 地图显示列表的集合
	List<MyListImageAndText> dataArray = new ArrayList<MyListImageAndText>();

	// 是否还可以加载更多
	public boolean canLoad = true;

	// 是否第一次加载数据
	private boolean firstLoadData = true;

	// 数据库操作
	private MapData_db mapData_db = null;

	// 是否是刷新的动作 若是,下方的数据清空,再加载 若不是,直接加入集合
	private boolean isRefresh = true;

	// 是否在加载
	public static boolean isLoading = true;

	// 判断该网络是否连接
	private NetConnect mConnect = null;
	// Toast
	Toast toast = null;

	// 语言设置
	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;
	private String locale_language;
	/**
	 * Resolved in onCreate to either "zh" or "en" and handed to the list adapter.
	 */
	private String map_language;

	// 本地地图的集合
	private List<IndoorMapDataBean> imageAndTextsList = new ArrayList<IndoorMapDataBean>();
	// 判断是否有本地化地图
	public static List<Integer> myMids = new ArrayList<Integer>();
	/**
	 * Ids of the locally stored maps, filled by getLocalMap and used in the sync reply to decide
	 * which synced ids still need downloading.
	 */
	private List<Integer> myMidsLocal = new ArrayList<Integer>();

	// 设备类型
	public static int mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill;

	// 数据的个数
	public static int mapNum;

	// 地图下的图标显示
	private RadioButton maponline_treadminll;
	private RadioButton maponline_stationarybikes;
	private RadioButton maponline_walkmill;
	private RadioButton maponline_technogym;
	private RadioButton maponline_rowing;
	/**
	 * Whether this row is shown also decides which intent the "my maps" button sends.
	 */
	private LinearLayout maponline_radiogroup;
	// 返回按钮
	private LinearLayout back;

	// 我的地图
	private TextView my_maponline;

	// 在线没有地图提示
	private TextView maponline_online_not_map;

	// 设备类型缓存
	private HashMap<Integer, List<IndoorMapDataBean>> hashMapType = new HashMap<Integer, List<IndoorMapDataBean>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landavio_maponline);
		DisplayUtil.initSystemBar(this);

		mConnect = new NetConnect(this);
		mapData_db = new MapData_db(this);
		mapOnlineDownLoadDataManager = new FsMapOnlineDownLoadDataManager(this);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);

		// 判断是否有本地地图
		getLocalMap();
        // mapType is static, so it would otherwise keep the value left by an earlier instance.
        // initMapType below may still override it.
        mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill;

		// 语言判断
		sharedPreferences = SportMapOnlineActivity.this.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
		// "default" is used when no language was saved.
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();

		// 设置系统语言
		if (language.equals("zh")) {
			map_language = "zh";
		} else if (language.equals("default")) {
			if (locale_language.endsWith("zh")) {
				map_language = "zh";
			} else {
				map_language = "en";
			}
		} else if (language.equals("en")) {
			map_language = "en";
		} else {
			map_language = "zh";
		}

		maponline_treadminll = (RadioButton) findViewById(R.id.maponline_treadminll);
		maponline_stationarybikes = (RadioButton) findViewById(R.id.maponline_stationarybikes);
		maponline_walkmill = (RadioButton) findViewById(R.id.maponline_walkmill);
		maponline_technogym = (RadioButton) findViewById(R.id.maponline_technogym);
		maponline_rowing = (RadioButton) findViewById(R.id.maponline_rowing);
		maponline_radiogroup = (LinearLayout) findViewById(R.id.maponline_radiogroup);
		maponline_treadminll.setOnClickListener(this);
		maponline_stationarybikes.setOnClickListener(this);
		maponline_walkmill.setOnClickListener(this);
		maponline_technogym.setOnClickListener(this);
		maponline_rowing.setOnClickListener(this);

		// Must run after maponline_radiogroup is found, because it may hide that row.
		initMapType();

		maponline_online_not_map = (TextView) findViewById(R.id.maponline_online_not_map);

		back = (LinearLayout) findViewById(R.id.back_btn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Result code 1 with no data tells the caller the user left by the back button.
				setResult(1, null);
				finish();
			}

		});

		my_maponline = (TextView) findViewById(R.id.my_maponline);
		my_maponline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the type row is visible, the local screen opens without a type choice.
				// Otherwise the CHOICE_MAPTYPE marker is passed along.
				if (maponline_radiogroup.isShown()) {
					startActivity(new Intent(SportMapOnlineActivity.this, SportMapOnlineLocalActivity.class));
				} else {
					Intent intent = new Intent(SportMapOnlineActivity.this, SportMapOnlineLocalActivity.class);
					intent.putExtra(IndoorConnectedActivity.CHOICE_MAPTYPE, IndoorConnectedActivity.CHOICE_MAPTYPE);
					startActivity(intent);
				}
			}
		});
		// Any extras at all hide the "my maps" entry, not only the CHOICE_MAPTYPE ones.
		if (SportMapOnlineActivity.this.getIntent().getExtras() != null) {
			my_maponline.setVisibility(View.GONE);
		}


		refresh_view = (MyRefreshLayout) findViewById(R.id.refresh_view);
		// Posted to the view so the spinner is set once the layout is attached. Calling it
		// directly here may not show it.
		refreshDialog();
		refresh_view.setOnRefreshListener(this);
		refresh_view.setOnLoadListener(this);
		// 同步该用户的地图id
		int uidInteger = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
		// Starts the chain of requests: its RETURN_SYNCHRODATA reply triggers the map downloads
		// and the first page request.
		mapOnlineDownLoadDataManager.synchrodata(SportMapOnlineActivity.this, handlerShowMyMapDataList, uidInteger, NewUtitity.appkey);

		// 设置超时判断
		handlerTimeout.postDelayed(runnableAllMap, 10000);


	}

	/**
	 * Applies only when the CHOICE_MAPTYPE extra holds its own key as its value. The type then
	 * comes from the MAPTYPE extra, defaulting to 0, and the type buttons are hidden so it stays
	 * fixed.
	 */
	private void initMapType(){
		if (getIntent().getStringExtra(IndoorConnectedActivity.CHOICE_MAPTYPE) != null &&
				getIntent().getStringExtra(IndoorConnectedActivity.CHOICE_MAPTYPE).equals(IndoorConnectedActivity.CHOICE_MAPTYPE)){
			mapType = this.getIntent().getIntExtra(IndoorConnectedActivity.MAPTYPE, 0);
			maponline_radiogroup.setVisibility(View.GONE);
		}
	}

	private void refreshDialog(){
		refresh_view.post(new Runnable() {
			@Override
			public void run() {
				refresh_view.setRefreshing(true);
			}
		});
	}

	/**
	 * Runs again when returning from another screen, so local maps are re-read and counted for
	 * mapType. Rows are rebuilt only after a first reply or timeout, so an empty list is not shown
	 * before data arrives.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getLocalMap();
		mapNum = dataNum(mapType);
		if (!firstLoadData) {
			dataArray.clear();
			for (int i = 0; i < mapDataBeans.size(); i++) {
				IndoorMapDataBean mapData = mapDataBeans.get(i);
				MyListImageAndText map_text = new MyListImageAndText();
				map_text.setMapid(mapData.getMid());
				map_text.setImage(mapData.getImageUrl());
				map_text.setCompetitonName(mapData.getMapName());
				map_text.setCompetitonNameEn(mapData.getMapNameEn());
				map_text.setType(mapData.getType());
				map_text.setDistance(mapData.getSumDistance());
				map_text.setHot(mapData.getHot());
				map_text.setDrawerType(mapData.getDrawerType());
				map_text.setMember(mapData.getMember());
				dataArray.add(map_text);
			}
			if (dataArray.size() > 0) {
				maponline_online_not_map.setVisibility(View.GONE);
			} else {
				maponline_online_not_map.setVisibility(View.VISIBLE);
			}
			// The adapter is created lazily in addMyMapData, so it can still be null here.
			if (adapter != null && dataArray.size() > 0) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// 添加我的地图数据
	private void addMyMapData() {
		// Rebuilds the rows from mapDataBeans in place. The adapter holds this same list object,
		// so it must be cleared and refilled, never replaced.
		dataArray.clear();
		// 我的地图
		for (int i = 0; i < mapDataBeans.size(); i++) {
			IndoorMapDataBean mapData = mapDataBeans.get(i);
			MyListImageAndText map_text = new MyListImageAndText();
			map_text.setMapid(mapData.getMid());
			map_text.setImage(mapData.getImageUrl());
			map_text.setCompetitonName(mapData.getMapName());
			map_text.setCompetitonNameEn(mapData.getMapNameEn());
			map_text.setType(mapData.getType());
			map_text.setDistance(mapData.getSumDistance());
			map_text.setHot(mapData.getHot());
			map_text.setDrawerType(mapData.getDrawerType());
			map_text.setMember(mapData.getMember());
			dataArray.add(map_text);

		}
		if (dataArray.size() > 0) {
			maponline_online_not_map.setVisibility(View.GONE);
		} else {
			maponline_online_not_map.setVisibility(View.VISIBLE);
		}

		// Created only on the first call. Later calls reuse it and just notify it.
		if (adapter == null) {
			adapter = new MyListImageAndTextListAdapter(this, dataArray, getListView(), map_language, this);
			setListAdapter(adapter);
		}
		adapter.notifyDataSetChanged();

	}

	// 拦截修改为Toast显示
	private void showTextToast(String toastString) {
		// Reusing one Toast makes repeated messages replace each other's text instead of queueing
		// up.
		if (toast == null) {
			toast = Toast.makeText(this, toastString, Toast.LENGTH_SHORT);
		} else {
			toast.setText(toastString);
		}
		toast.show();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending timeout so it cannot touch the views or show a toast after the activity
		// is gone.
		handlerTimeout.removeCallbacks(runnableAllMap);
		super.onDestroy();
	}




	// 下载数据的管理类
	private FsMapOnlineDownLoadDataManager mapOnlineDownLoadDataManager;
	// 地图图片加载
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	// 超时判断
	private Handler handlerTimeout = new Handler();
	// 处理下载结果
	@SuppressLint("HandlerLeak")
	private Handler handlerShowMyMapDataList = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			// A page reply; arg1 carries the type that was requested.
			if (msg.what == FsMapOnlineDownLoadDataManager.UID_DOWNLOAD_DATA) {// 根据uid获取地图数据
				// 刷新的view
				refresh_view.setRefreshing(false);
				refresh_view.setLoading(false);
				// A refresh replaces the list. A reply whose arg1 differs from the current mapType
				// (the user switched type meanwhile) leaves the list alone.
				if (isRefresh) {
					if (mapType == msg.arg1) {
						mapDataBeans.clear();
						mapDataBeans.addAll((List<IndoorMapDataBean>) msg.obj);
						// Only the first page reply for a type is cached, and as a copy. Later
						// refreshes of that type leave the cached list as it was.
						if (!hashMapType.containsKey(mapType)) {
							List<IndoorMapDataBean> temp = new ArrayList<IndoorMapDataBean>();
							temp.addAll(mapDataBeans);
							hashMapType.put(msg.arg1, temp);
						}
					}

					// A page shorter than 20 means the server has no more rows. For example, 20
					// rows keeps loading enabled, while 13 rows turns it off.
					if (mapDataBeans.size() < 20) {
						canLoad = false;
					} else {
						canLoad = true;
					}
				} else {
					// A load-more reply appends. canLoad is judged on this page's size alone, not
					// on the total.
					List<IndoorMapDataBean> addMapData = ((List<IndoorMapDataBean>) msg.obj);

					if (addMapData.size() < 20) {
						canLoad = false;
					} else {
						canLoad = true;
					}

					for (int i = 0; i < addMapData.size(); i++) {
						if (mapType == msg.arg1) {
							mapDataBeans.add(addMapData.get(i));
							// Appended pages go into the cached list too. That list was put there
							// by an earlier refresh reply for the same type.
							hashMapType.get(msg.arg1).add(addMapData.get(i));
						}

					}

				}
				// 关闭超时判断
				handlerTimeout.removeCallbacks(runnableAllMap);
				// 第一次加载过数据
				firstLoadData = false;
				// Static flag, cleared on every page reply whether the page matched mapType or
				// not.
				isLoading = false;

				// 加载我的地图数据
				addMyMapData();

			} else if (msg.what == FsMapOnlineDownLoadDataManager.RETURN_SYNCHRODATA) {// 返回该用户所有的地图id
				// A sync reply. A value of "-1" in obj means the user has no map ids; otherwise
				// obj is an array of id strings.
				myMids.clear();
				if (!msg.obj.equals("-1")) {
					String[] mids = (String[]) msg.obj;
					for (int i = 0; i < mids.length; i++) {
						myMids.add(Integer.valueOf(mids[i]));
					}

					// Local rows whose ids the server no longer lists are deleted from the
					// database.
					for (int i = 0; i < imageAndTextsList.size(); i++) {
						if (!myMids.contains(imageAndTextsList.get(i).getMid())) {
							mapData_db.delete_info(GetPerson.getInstance().getPerson(SportMapOnlineActivity.this).getUid(), imageAndTextsList.get(i).getMid());
						}
					}
					// Each synced id that is not stored locally is fetched on its own; its reply
					// arrives as MAPID_DOWNLOAD_DATA.
					for (int i = 0; i < myMids.size(); i++) {
						if (!myMidsLocal.contains(myMids.get(i))) {

							int uid = Integer.valueOf(GetPerson.getInstance().getPerson(SportMapOnlineActivity.this).getUid());
							mapOnlineDownLoadDataManager.midDownloadData(SportMapOnlineActivity.this, handlerShowMyMapDataList, myMids.get(i), uid, NewUtitity.appkey);
							// 下载
						}
					}
					// Re-reads and recounts now, but maps still downloading are only added when
					// their own replies arrive.
					getLocalMap();
					mapNum = dataNum(mapType);
					// 关闭超时判断
					handlerTimeout.removeCallbacks(runnableAllMap);
					// The offset is dataArray.size(), which is 0 on the first sync, so this
					// requests the first page of mapType.
					int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(SportMapOnlineActivity.this).getUid());
					// 请求的是地图数据
					mapOnlineDownLoadDataManager.uidDownloadMapData(SportMapOnlineActivity.this, handlerShowMyMapDataList, dataArray.size(),
							20, mapType, uidString, NewUtitity.appkey);
					// 设置超时判断
					handlerTimeout.postDelayed(runnableAllMap, 10000);
				} else {
					// With no ids on the server, every local map row for this user is deleted one
					// by one.
					while (imageAndTextsList.size() > 0) {
						mapData_db.delete_info(GetPerson.getInstance().getPerson(SportMapOnlineActivity.this).getUid(), imageAndTextsList.get(0).getMid());
						imageAndTextsList.remove(0);
					}
					mapNum = 0;
					// After this branch myMids holds the single value -1.
					myMids.add(-1);
					// 关闭超时判断
					handlerTimeout.removeCallbacks(runnableAllMap);
					int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(SportMapOnlineActivity.this).getUid());
					// 请求的是地图数据
					mapOnlineDownLoadDataManager.uidDownloadMapData(SportMapOnlineActivity.this, handlerShowMyMapDataList, dataArray.size(),
							20, mapType, uidString, NewUtitity.appkey);
					// 设置超时判断
					handlerTimeout.postDelayed(runnableAllMap, 10000);
				}

			} else if (msg.what == FsMapOnlineDownLoadDataManager.MAPID_DOWNLOAD_DATA) {// 下载某个地图的详细数据
				// A single map's details. It is stored only once an image is available, either
				// right away or through the callback.
				if (msg.obj != null) {
					IndoorMapDataBean mapData = new IndoorMapDataBean();
					mapData = (IndoorMapDataBean) msg.obj;
					final IndoorMapDataBean mapDataBean = mapData;
					// loadBitmap can return a bitmap at once, or return null and deliver the
					// bitmap later through imageLoaded. Both paths store the row the same way.
					Bitmap imageBitmap = competitionAsyncImageLoader.loadBitmap(mapData.getMid(), mapData.getImageUrl(),
							new CompetitionAsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
									if (imageBitmap != null) {

										mapDataBean.setMapImg(Bitmap2Bytes(imageBitmap));
										mapData_db.add(mapDataBean);
										getLocalMap();
										mapNum = dataNum(mapType);
									}
								}
							});

					if (imageBitmap != null) {
						mapDataBean.setMapImg(Bitmap2Bytes(imageBitmap));
						mapData_db.add(mapDataBean);
						getLocalMap();
						mapNum = dataNum(mapType);
					}
				}
			}
		}
	};

	/**
	 * Pull-to-refresh always asks for the first page, at offset 0, and the reply replaces the
	 * list.
	 */
	@Override
	public void onRefresh() {
		// 去刷新所有的数据
		isRefresh = true;
		int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
		// 请求的是地图数据
		mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
				20, mapType, uidString, NewUtitity.appkey);

		// 设置超时判断
		handlerTimeout.postDelayed(runnableAllMap, 10000);

	}

	// 加载更多
	@Override
	public void onLoad() {
		// Marks this as an append, so the reply goes through the load-more branch of the handler.
		isLoading = true;
		isRefresh = false;
		if (canLoad) {
			int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
			// Offset is the row count, e.g. 20 rows shown gives 20.
			mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, dataArray.size(),
					20, mapType, uidString, NewUtitity.appkey);
			// 设置超时判断
			handlerTimeout.postDelayed(runnableAllMap, 10000);
		} else {
			// No more pages are expected, so the load spinner is simply stopped and no request is
			// made.
			refresh_view.setLoading(false);
		}
	}

	/**
	 * All five buttons follow one pattern: count the local maps of that type, then show the cached
	 * list with no request if there is one, or show the spinner and fetch page 0. mapType is
	 * assigned at the end of each branch, but replies run later on the main thread, so they are
	 * checked against the new type.
	 */
	@Override
	public void onClick(View v) {
		if (v == maponline_treadminll) {
			int mtype = FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill;
			mapNum = dataNum(mtype);
			if (hashMapType.containsKey(mtype)) {
				mapDataBeans.clear();
				mapDataBeans.addAll(hashMapType.get(mtype));
				// Mirrors the page-size rule: a cached list of 20 or more rows allows loading
				// more.
				canLoad = mapDataBeans.size() >= 20;
				addMyMapData();
			} else {
				refreshDialog();
				// 请求的是地图数据
				isRefresh = true;
				int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
				mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
						20, mtype, uidString, NewUtitity.appkey);
				// 设置超时判断
				handlerTimeout.postDelayed(runnableAllMap, 10000);
			}
			mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Treadmill;
		} else if (v == maponline_stationarybikes) {
			int mtype = FsMapOnlineDownLoadDataManager.MAPTYPE_Stationarybikes;
			mapNum = dataNum(mtype);
			if (hashMapType.containsKey(mtype)) {
				mapDataBeans.clear();
				mapDataBeans.addAll(hashMapType.get(mtype));
				canLoad = mapDataBeans.size() >= 20;
				addMyMapData();
			} else {
				refreshDialog();
				// 请求的是地图数据
				isRefresh = true;
				int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
				mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
						20, mtype, uidString, NewUtitity.appkey);
				// 设置超时判断
				handlerTimeout.postDelayed(runnableAllMap, 10000);
			}
			mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Stationarybikes;
		} else if (v == maponline_walkmill) {
			int mtype = FsMapOnlineDownLoadDataManager.MAPTYPE_Walk_Treadmill;
			mapNum = dataNum(mtype);
			if (hashMapType.containsKey(mtype)) {
				mapDataBeans.clear();
				mapDataBeans.addAll(hashMapType.get(mtype));
				canLoad = mapDataBeans.size() >= 20;
				addMyMapData();
			} else {
				refreshDialog();
				// 请求的是地图数据
				isRefresh = true;
				int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
				mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
						20, mtype, uidString, NewUtitity.appkey);
				// 设置超时判断
				handlerTimeout.postDelayed(runnableAllMap, 10000);
			}
			mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Walk_Treadmill;
		} else if (v == maponline_technogym) {
			int mtype = FsMapOnlineDownLoadDataManager.MAPTYPE_Technogym;
			mapNum = dataNum(mtype);
			if (hashMapType.containsKey(mtype)) {
				mapDataBeans.clear();
				mapDataBeans.addAll(hashMapType.get(mtype));
				canLoad = mapDataBeans.size() >= 20;
				addMyMapData();
			} else {
				refreshDialog();
				// 请求的是地图数据
				isRefresh = true;
				int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
				mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
						20, mtype, uidString, NewUtitity.appkey);
				// 设置超时判断
				handlerTimeout.postDelayed(runnableAllMap, 10000);
			}
			mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Technogym;
		} else if (v == maponline_rowing) {
			int mtype = FsMapOnlineDownLoadDataManager.MAPTYPE_Rowing;
			mapNum = dataNum(mtype);
			if (hashMapType.containsKey(mtype)) {
				mapDataBeans.clear();
				mapDataBeans.addAll(hashMapType.get(mtype));
				canLoad = mapDataBeans.size() >= 20;
				addMyMapData();
			} else {
				refreshDialog();
				// 请求的是地图数据
				isRefresh = true;
				int uidString = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
				mapOnlineDownLoadDataManager.uidDownloadMapData(this, handlerShowMyMapDataList, 0,
						20, mtype, uidString, NewUtitity.appkey);
				// 设置超时判断
				handlerTimeout.postDelayed(runnableAllMap, 10000);
			}
			mapType = FsMapOnlineDownLoadDataManager.MAPTYPE_Rowing;
		}

	}

	/**
	 * Copies this user's stored maps into imageAndTextsList. myMidsLocal is appended to and never
	 * cleared here, so it keeps ids from earlier calls, including duplicates.
	 */
	private void getLocalMap() {
		imageAndTextsList.clear();
		List<IndoorMapDataBean> local = mapData_db.select(GetPerson.getInstance().getPerson(this).getUid());
		for (int i = 0; i < local.size(); i++) {
			imageAndTextsList.add(local.get(i));
		}
		for (int i = 0; i < imageAndTextsList.size(); i++) {
			myMidsLocal.add(imageAndTextsList.get(i).getMid());
		}
	}

	/**
	 * 将Bitmap转换成byte[]
	 * 
	 * @param bitmap
	 * @return
	 */
	public byte[] Bitmap2Bytes(Bitmap bitmap) {
		// PNG is lossless, so the quality value of 100 has no effect on the bytes.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}

	// 超时判断
	Runnable runnableAllMap = new Runnable() {
		// The timeout also sets firstLoadData to false, so onResume will rebuild the rows from
		// whatever mapDataBeans holds.
		@Override
		public void run() {
			// 第一次加载过数据
			firstLoadData = false;
			refresh_view.setRefreshing(false);
			refresh_view.setLoading(false);
			showTextToast(getResources().getString(R.string.please_inspect_internet));

		}
	};

	/**
	 * Counts the locally stored maps of one type. For example, stored types [1, 1, 2] give
	 * dataNum(1) = 2 and dataNum(3) = 0.
	 */
	public int dataNum(int type) {
		int DataNum = 0;
		for (int i = 0; i < imageAndTextsList.size(); i++) {
			if (imageAndTextsList.get(i).getType() == type) {
				DataNum = DataNum + 1;
			}
		}
		return DataNum;
	}

}
