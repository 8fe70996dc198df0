/*
 * Shows the current user's stored online maps for one machine type and keeps them in step with the
 * server. initDatas creates the helpers and opens a loading dialog with a 10-second timeout. It
 * then asks the download manager for a sync. onResume reads every map of the user from MapData_db
 * into indoorMapDataBeans and filters the current type into imageAndTextsList, which backs the
 * adapter. Replies come back on handler: a sync deletes maps the server no longer lists and
 * requests missing ones, a download adds a map, and a delete reply drops the swiped row.
 */
package com.dravitro.map;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.db.MapData_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.swipemenulistview.SwipeMenu;
import com.landavio.swipemenulistview.SwipeMenuCreator;
import com.landavio.swipemenulistview.SwipeMenuItem;
import com.landavio.swipemenulistview.SwipeMenuListView;
import com.jalmebex.api.base.BaseActivity;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.jalmebex.api.utils.LogUtils;
import com.torrilia.CompetitionAsyncImageLoader;
import com.dravitro.competition.MapOnlineDetailActivity;
import com.dravitro.competition.MyListViewItemCache;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.utils.Arith;
import com.utils.GetPerson;
import com.utils.LoadingDialog;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity that acts as its own listener for row taps, type buttons, swipe-menu clicks and swipe
 * events, so all of them share the fields below.
 */
public class SportMapOnlineLocalActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		SwipeMenuListView.OnMenuItemClickListener,
		SwipeMenuListView.OnSwipeListener {
	/**
	 * All of the current user's maps, of every type, as read from MapData_db in onResume. Sync and
	 * delete replies also remove entries from it. It stays null until onResume has run, so handler
	 * code that touches it depends on that order.
	 */
	List<IndoorMapDataBean> indoorMapDataBeans;
	private SwipeMenuListView listView;
	private AppAdapter mAdapter;
	private TextView maponline_local_not_map, my_maponlinelocal_num;
	private Button maponline_local_find_more;
	/**
	 * Map ids taken from sync replies; each reply appends to it, and this class never clears it.
	 */
	private List<Integer> myMids = new ArrayList<Integer>();
	/**
	 * Ids of every locally stored map, of any type. A sync reply uses them to find server maps
	 * that still need downloading.
	 */
	private List<Integer> myMidsLocal = new ArrayList<Integer>();
	/**
	 * Maps of localMapType only. This is the adapter's data, so each change to it is followed by
	 * notifyDataSetChanged.
	 */
	private List<IndoorMapDataBean> imageAndTextsList = new ArrayList<IndoorMapDataBean>();
	private MapData_db mapData_db = null;
	private NetConnect mConnect = null;
	private RadioButton maponline_treadminll, maponline_stationarybikes,
			maponline_walkmill, maponline_technogym, maponline_rowing;
	private LinearLayout maponline_radiogroup;
	Toast toast = null;
	private LinearLayout back;
	/**
	 * Posts runnableAllMap as a 10-second timeout for sync and delete requests. Each reply path
	 * that is handled removes it.
	 */
	private Handler handlerTimeout = new Handler();
	private SharedPreferences sharedPreferences = null;
	private String language, map_language;
	/**
	 * Machine type used as the list filter. It is copied from SportMapOnlineActivity.mapType in
	 * initDatas and replaced by radio clicks.
	 */
	private int localMapType = 0;
	private SetupUtil setupUtil;
	LoadingDialog loadingDialog;
	private Bundle bundle;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	IndoorMapDataBean indoorMapDataBean;
	FsMapOnlineDownLoadDataManager mapOnlineDownLoadDataManager;
	/**
	 * Row position of the pending swipe delete. onMenuItemClick sets it, and the DELETE_MAPDATA
	 * reply reads it.
	 */
	private int removePositon;
	/**
	 * Holds whichever loading dialog is current, the sync one or the delete one. The timeout and
	 * the replies cancel it through this field.
	 */
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. The find-more button must already be found by
		// initViews when its visibility is set below.
		setContentView(R.layout.fragment_landavio_maplocal);
		super.onCreate(savedInstanceState);
		bundle = getIntent().getExtras();
		// The find-more button is shown only when the screen was opened with extras. The same
		// bundle is forwarded to the detail and search screens.
		if (bundle != null) {
			maponline_local_find_more.setVisibility(View.VISIBLE);
		} else {
			maponline_local_find_more.setVisibility(View.GONE);
		}
	}

	@Override
	public void initViews() {
		listView = (SwipeMenuListView) findViewById(R.id.swipemenulistview);
		maponline_local_not_map = (TextView) findViewById(R.id.maponline_local_not_map);
		my_maponlinelocal_num = (TextView) findViewById(R.id.my_maponlinelocal_num);
		maponline_treadminll = (RadioButton) findViewById(R.id.maponline_treadminll);
		maponline_stationarybikes = (RadioButton) findViewById(R.id.maponline_stationarybikes);
		maponline_walkmill = (RadioButton) findViewById(R.id.maponline_walkmill);
		maponline_technogym = (RadioButton) findViewById(R.id.maponline_technogym);
		maponline_rowing = (RadioButton) findViewById(R.id.maponline_rowing);
		maponline_radiogroup = (LinearLayout) findViewById(R.id.maponline_radiogroup);
		back = (LinearLayout) findViewById(R.id.back_btn);
		maponline_local_find_more = (Button) findViewById(R.id.maponline_local_find_more);
	}

	@Override
	public void initDatas() {
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(
				SportMapOnlineLocalActivity.this);
		mConnect = new NetConnect(SportMapOnlineLocalActivity.this);
		mapData_db = new MapData_db(this);
		setupUtil = new SetupUtil(this);
		loadingDialog = new LoadingDialog(this);
		mapOnlineDownLoadDataManager = new FsMapOnlineDownLoadDataManager(this);
		mAdapter = new AppAdapter();
		LogUtils.i("为空listView:" + listView);
		listView.setAdapter(mAdapter);
		// Starts with the type last chosen on SportMapOnlineActivity, read from its static field.
		localMapType = SportMapOnlineActivity.mapType;
		getLanguage();
		choiceMapType();
		initMapType();
		// Each row gets one delete action with a red background, 70 dp wide. It is index 0 in
		// onMenuItemClick.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create delete item
				SwipeMenuItem openItem = new SwipeMenuItem(
						SportMapOnlineLocalActivity.this);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xEF, 0x22,
						0x22)));
				// set item width
				openItem.setWidth(dp2px(70));
				// set a icon
				openItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		listView.setMenuCreator(creator);
		// Sync flow: show the dialog, arm the 10-second timeout, then request the server's map
		// ids. The answer arrives on handler as RETURN_SYNCHRODATA. Integer.valueOf throws
		// NumberFormatException if the uid is not numeric.
		dialog=loadingDialog.createLoadingDialog(getResources().getString(R.string.maponline_local_sync));
		dialog.show();
		handlerTimeout.postDelayed(runnableAllMap, 10000);
		String muid1 = GetPerson
				.getInstance().getPerson(this).getUid();
		int uid1 = Integer.valueOf(muid1);
		mapOnlineDownLoadDataManager.synchrodata(
				SportMapOnlineLocalActivity.this, handler, uid1,
				NewUtitity.appkey);
	}

	@Override
	public void initListener() {
		maponline_local_find_more.setOnClickListener(this);
		maponline_treadminll.setOnClickListener(this);
		maponline_stationarybikes.setOnClickListener(this);
		maponline_walkmill.setOnClickListener(this);
		maponline_technogym.setOnClickListener(this);
		maponline_rowing.setOnClickListener(this);
		back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// set MenuItemClickListener
		listView.setOnMenuItemClickListener(this);
		// other setting
		listView.setOnSwipeListener(this);
	}

	@SuppressWarnings("static-access")
	private void choiceMapType() {
		// If localMapType matches none of the five constants, no radio button is checked.
		if (localMapType == mapOnlineDownLoadDataManager.MAPTYPE_Treadmill) {
			maponline_treadminll.setChecked(true);
		} else if (localMapType == mapOnlineDownLoadDataManager.MAPTYPE_Stationarybikes) {
			maponline_stationarybikes.setChecked(true);
		} else if (localMapType == mapOnlineDownLoadDataManager.MAPTYPE_Technogym) {
			maponline_technogym.setChecked(true);
		} else if (localMapType == mapOnlineDownLoadDataManager.MAPTYPE_Walk_Treadmill) {
			maponline_walkmill.setChecked(true);
		} else if (localMapType == mapOnlineDownLoadDataManager.MAPTYPE_Rowing) {
			maponline_rowing.setChecked(true);
		}
	}

	private void initMapType() {
		// The type buttons are hidden only when the CHOICE_MAPTYPE extra holds the key's own text,
		// which leaves the filter fixed at the starting type.
		if ((getIntent().getStringExtra(IndoorConnectedActivity.CHOICE_MAPTYPE) != null)
				&& (getIntent()
						.getStringExtra(IndoorConnectedActivity.CHOICE_MAPTYPE)
						.equals(IndoorConnectedActivity.CHOICE_MAPTYPE))) {
			maponline_radiogroup.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the stored maps each time the screen comes to the foreground, so database
		// changes made while it was away are picked up before refiltering.
		indoorMapDataBeans = mapData_db.select(GetPerson.getInstance()
				.getPerson(this).getUid());

		readMyMapData();
		// Creates the adapter only if initDatas has not done so; otherwise the existing adapter is
		// told about the new list.
		if (mAdapter == null) {
			mAdapter = new AppAdapter();
			listView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Resolves map_language from the saved setting. "zh" and "en" map to themselves, and "default"
	 * follows the device locale: a language code ending in "zh" gives "zh", anything else "en".
	 * Any other stored value gives "zh", so a saved "fr" yields "zh".
	 */
	private void getLanguage() {

		sharedPreferences = getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();

		if (language.equals("zh")) {
			map_language = "zh";
		} else {
			if (language.equals("default")) {
				if (locale_language.endsWith("zh")) {
					map_language = "zh";
				} else {
					map_language = "en";
				}
			} else {
				if (language.equals("en")) {
					map_language = "en";
				} else {
					map_language = "zh";
				}
			}
		}
	}

	/**
	 * Rebuilds the visible list from indoorMapDataBeans by type and updates the counter label.
	 * Three matching maps give "(3/15)". With none, the empty-state text is shown. It needs
	 * indoorMapDataBeans to be loaded.
	 */
	private void readMyMapData() {
		imageAndTextsList.clear();
		for (int i = 0; i < indoorMapDataBeans.size(); i++) {
			if (indoorMapDataBeans.get(i).getType() == localMapType) {

				imageAndTextsList.add(indoorMapDataBeans.get(i));
			}
		}
		if (imageAndTextsList.size() > 0) {
			my_maponlinelocal_num.setText(getResources().getString(
					R.string.my_maponlinelocal_num)
					+ "("
					+ imageAndTextsList.size() + "/15)");
			maponline_local_not_map.setVisibility(View.GONE);
		} else {
			maponline_local_not_map.setVisibility(View.VISIBLE);
			my_maponlinelocal_num.setText(getResources().getString(
					R.string.my_maponlinelocal_num)
					+ "(0/15)");
		}
	}

	/**
	 * Adapter over imageAndTextsList that reuses row views through the MyListViewItemCache kept in
	 * each view's tag.
	 */
	class AppAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imageAndTextsList.size();
		}

		@Override
		public IndoorMapDataBean getItem(int position) {
			return imageAndTextsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyListViewItemCache cache;
			if (convertView == null) {
				convertView = View.inflate(SportMapOnlineLocalActivity.this,
						R.layout.mycompetition_item, null);
				cache = new MyListViewItemCache(convertView);
				convertView.setTag(cache);
			} else {
				cache = (MyListViewItemCache) convertView.getTag();
			}

			final IndoorMapDataBean imageAndText = imageAndTextsList
					.get(position);

			// 获取图片
			String imageUrl = imageAndText.getImageUrl();
			// 先判断数据库是否存在有网络图片,没有就存放进去
			ImageView image = cache.getImageView();
			// The URL tag lets the async callback find this ImageView later. If the row has been
			// recycled for another map, findViewWithTag no longer matches it and the late bitmap
			// is not applied there.
			image.setTag(imageUrl);
			Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(
					imageAndText.getMid(), imageUrl,
					new CompetitionAsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageBitmap(imageBitmap);
								// A loaded image is stored with its map in MapData_db only when
								// the bean has no image bytes yet and the database has no entry
								// for this user and map id.
								if (imageAndText.getMapImg() == null) {
									if (imageBitmap != null
											&& !mapData_db.find(
													Integer.valueOf(GetPerson
															.getInstance()
															.getPerson(
																	SportMapOnlineLocalActivity.this)
															.getUid()),
													imageAndText.getMid())) {
										imageAndText
												.setMapImg(Bitmap2Bytes(imageBitmap));
										mapData_db.add(imageAndText);
									}
								}

							}
						}
					});
			// A null return shows the default picture, and the callback may supply the image
			// later. A returned bitmap is stored under the same not-yet-in-database check before
			// it is shown.
			if (bitmap == null) {
				image.setImageBitmap(Utils.readBitMap(
						SportMapOnlineLocalActivity.this,
						R.drawable.dituluxian_moren));
			} else {
				if (!mapData_db.find(
						Integer.valueOf(GetPerson
								.getInstance()
								.getPerson(
										SportMapOnlineLocalActivity.this)
								.getUid()), imageAndText.getMid())) {
					imageAndText.setMapImg(Bitmap2Bytes(bitmap));
					mapData_db.add(imageAndText);
				}
				image.setImageBitmap(bitmap);
			}

			TextView map_sum_peple = cache.getMap_sum_peple();
			map_sum_peple.setText(getResources().getString(
					R.string.my_map_sport_people)
					+ imageAndText.getMember());

			// 地图类型
			TextView typeImg = cache.getTypeImg();
			// Type 0 is labelled running, 1 riding, and every other value walking.
			if (imageAndText.getType() == 0) {
				typeImg.setBackgroundResource(R.drawable.luxian_run);
				typeImg.setText(getResources().getString(
						R.string.map_online_running));
			} else if (imageAndText.getType() == 1) {
				typeImg.setBackgroundResource(R.drawable.luxian_ride);
				typeImg.setText(getResources().getString(
						R.string.map_online_riding));
			} else {
				typeImg.setBackgroundResource(R.drawable.luxian_walk);
				typeImg.setText(getResources().getString(
						R.string.map_online_walking));
			}

			TextView competitonName = cache.getCompetitonName();
			// Picks the Chinese or English map name by the same rules as getLanguage, checking the
			// saved setting again for each row.
			if (language.equals("zh")) {
				competitonName.setText(imageAndText.getMapName());
			} else {
				if (language.equals("default")) {
					if (locale_language.endsWith("zh")) {
						competitonName.setText(imageAndText.getMapName());
					} else {
						competitonName.setText(imageAndText.getMapNameEn());
					}
				} else {
					if (language.equals("en")) {
						competitonName.setText(imageAndText.getMapNameEn());
					} else {
						competitonName.setText(imageAndText.getMapName());
					}
				}
			}

			TextView distance = cache.getDistance();
			// The sum distance is treated as meters. 5000 gives 5000 / 1000 = 5 km, or with
			// English units 5000 / 1.6093 / 1000 ≈ 3.107 miles, before Arith.saveTwoPoint formats
			// it.
			if (setupUtil.isEnglishUnit()) {
				distance.setText(getResources().getString(
						R.string.maponline_distance)
						+ Arith.saveTwoPoint(
								2,
								Integer.valueOf(imageAndText.getSumDistance())
										/ 1.6093f / 1000f)
						+ getResources().getString(R.string.mi));
			} else {
				distance.setText(getResources().getString(
						R.string.maponline_distance)
						+ Arith.saveTwoPoint(
								2,
								Integer.valueOf(imageAndText.getSumDistance())
										/ 1000f)
						+ getResources().getString(R.string.km));
			}

			// The add marker from the shared row layout is hidden on every row of this list.
			cache.getIsAdd().setVisibility(View.GONE);

			return convertView;
		}

	}

	/**
	 * Reuses one Toast, so a new message replaces the one on screen instead of queueing behind it.
	 */
	private void showTextToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(SportMapOnlineLocalActivity.this, msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	// 照片转字节数组
	public byte[] Bitmap2Bytes(Bitmap bm) {
		// PNG is lossless, so the quality value 100 has no effect. These bytes are what MapData_db
		// keeps as the map image.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Fires when no reply cancels it within 10 seconds: it closes the loading dialog and asks the
	 * user to check the connection.
	 */
	Runnable runnableAllMap = new Runnable() {

		@Override
		public void run() {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			showTextToast(getResources().getString(
					R.string.please_inspect_internet));
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Delete reply: arg1 is used as the map id and arg2 as the list position. The map is
			// first removed from SportMapOnlineActivity's shared myMids list, matched by the mid
			// at removePositon. It is then dropped from the visible list, the full list and the
			// database.
			if (msg.what == mapOnlineDownLoadDataManager.DELETE_MAPDATA) {
				for (int i = SportMapOnlineActivity.myMids.size() - 1; i >= 0; i--) {
					if (SportMapOnlineActivity.myMids.get(i) == imageAndTextsList.get(removePositon)
							.getMid()) {
						SportMapOnlineActivity.myMids.remove(i);
						break;
					}
				}
				// This must come after the shared-list loop, because that loop still reads
				// imageAndTextsList at removePositon.
				imageAndTextsList.remove(msg.arg2);
				// Database and full-list removal happen only if the database still holds this map
				// for the user.
				if (mapData_db.find(
						Integer.valueOf(GetPerson
								.getInstance()
								.getPerson(SportMapOnlineLocalActivity.this)
								.getUid()), msg.arg1)) {
					for (int i = 0; i < indoorMapDataBeans.size(); i++) {
						if (indoorMapDataBeans.get(i).getMid() == msg.arg1) {
							indoorMapDataBeans.remove(i);
							break;
						}
					}
					mapData_db.delete_info(
							GetPerson.getInstance()
									.getPerson(SportMapOnlineLocalActivity.this)
									.getUid(), msg.arg1);
				}

				mAdapter.notifyDataSetChanged();
				dialog.cancel();
				handlerTimeout.removeCallbacks(runnableAllMap);
				showTextToast(getResources().getString(R.string.delete_success));
				if(imageAndTextsList.size()>0){
					my_maponlinelocal_num.setText(getResources().getString(
							R.string.my_maponlinelocal_num)+"("+imageAndTextsList.size()+"/15)");
					maponline_local_not_map.setVisibility(View.GONE);
				}else{
					maponline_local_not_map.setVisibility(View.VISIBLE);
					my_maponlinelocal_num.setText(getResources().getString(
							R.string.my_maponlinelocal_num)+"(0/15)");
				}
			} else if (msg.what == mapOnlineDownLoadDataManager.RETURN_SYNCHRODATA) {
				// The string "-1" takes the else branch, which removes every shown map. Any other
				// reply is cast to a String array of map ids.
				if (!msg.obj.equals("-1")) {
					dialog.cancel();
					handlerTimeout.removeCallbacks(runnableAllMap);
					String[] mid = (String[]) msg.obj;
					// Every entry except the last is parsed as an id, so with three entries only
					// the first two are added.
					for (int i = 0; i < mid.length - 1; i++) {
						myMids.add(Integer.valueOf(mid[i]));
					}
					for (int i = 0; i < indoorMapDataBeans.size(); i++) {
						myMidsLocal.add(indoorMapDataBeans.get(i).getMid());
					}
					// Shown maps missing from the server ids are deleted from the database and
					// from both lists. i-- revisits the index that the removal shifted down.
					for (int i = 0; i < imageAndTextsList.size(); i++) {
						if (!myMids.contains(imageAndTextsList.get(i).getMid())) {
							mapData_db.delete_info(GetPerson.getInstance()
									.getPerson(SportMapOnlineLocalActivity.this)
									.getUid(), imageAndTextsList.get(i).getMid());
							indoorMapDataBeans.remove(imageAndTextsList.get(i));
							imageAndTextsList.remove(i);
							i--;
						}
					}
					if(imageAndTextsList.size()>0){
						my_maponlinelocal_num.setText(getResources().getString(
								R.string.my_maponlinelocal_num)+"("+imageAndTextsList.size()+"/15)");
						maponline_local_not_map.setVisibility(View.GONE);
					}else{
						maponline_local_not_map.setVisibility(View.VISIBLE);
						my_maponlinelocal_num.setText(getResources().getString(
								R.string.my_maponlinelocal_num)+"(0/15)");
					}
					mAdapter.notifyDataSetChanged();
				
					// Each server id with no local copy of any type is requested. Each of those
					// replies comes back as MAPID_DOWNLOAD_DATA.
					for (int i = 0; i < myMids.size(); i++) {
						if (!myMidsLocal.contains(myMids.get(i))) {
							int uid = Integer.valueOf(GetPerson.getInstance()
									.getPerson(SportMapOnlineLocalActivity.this)
									.getUid());
							mapOnlineDownLoadDataManager.midDownloadData(
									SportMapOnlineLocalActivity.this, handler,
									myMids.get(i), uid, NewUtitity.appkey);
						}
					}
				}else{
					// Deletes each shown map of the current type from the database and the full
					// list. It always takes index 0 because the list shrinks on each pass. Maps of
					// other types stay stored.
					dialog.cancel();
					handlerTimeout.removeCallbacks(runnableAllMap);
					int num=imageAndTextsList.size();
					for (int i = 0; i < num; i++) {
						mapData_db.delete_info(GetPerson.getInstance()
								.getPerson(SportMapOnlineLocalActivity.this)
								.getUid(), imageAndTextsList.get(0).getMid());
						indoorMapDataBeans.remove(imageAndTextsList.get(0));
						imageAndTextsList.remove(0);
					}
					if(imageAndTextsList.size()>0){
						my_maponlinelocal_num.setText(getResources().getString(
								R.string.my_maponlinelocal_num)+"("+imageAndTextsList.size()+"/15)");
						maponline_local_not_map.setVisibility(View.GONE);
					}else{
						maponline_local_not_map.setVisibility(View.VISIBLE);
						my_maponlinelocal_num.setText(getResources().getString(
								R.string.my_maponlinelocal_num)+"(0/15)");
					}
					mAdapter.notifyDataSetChanged();
					maponline_local_not_map.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == mapOnlineDownLoadDataManager.MAPID_DOWNLOAD_DATA) {
				// A downloaded map has its image loaded with key 0. Whenever a bitmap exists, it
				// is stored with the map in the database unless the user already has that map id
				// there.
				if (msg.obj != null) {
					final IndoorMapDataBean mapDataBean = (IndoorMapDataBean) msg.obj;
					Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(
							0, mapDataBean.getImageUrl(),
							new CompetitionAsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageBitmap,
										String imageUrl) {
									if (imageBitmap != null) {
										mapDataBean
												.setMapImg(Bitmap2Bytes(imageBitmap));
										if (!mapData_db.find(Integer
												.valueOf(GetPerson
														.getInstance()
														.getPerson(
																SportMapOnlineLocalActivity.this)
														.getUid()),
												mapDataBean.getMid())) {
											mapData_db
													.add(mapDataBean);
										}
									}

								}
							});
					if (bitmap != null) {
						mapDataBean.setMapImg(Bitmap2Bytes(bitmap));
						if (!mapData_db.find(
								Integer.valueOf(GetPerson
										.getInstance()
										.getPerson(
												SportMapOnlineLocalActivity.this)
										.getUid()), mapDataBean.getMid())) {
							mapData_db
									.add(mapDataBean);
						}
					}
					// Only maps of the current filter type join the visible list; others are only
					// written to the database here.
					if (mapDataBean.getType() == localMapType) {
						imageAndTextsList.add(mapDataBean);
						mAdapter.notifyDataSetChanged();
						maponline_local_not_map.setVisibility(View.GONE);
					}
				} else {
					maponline_local_not_map.setVisibility(View.VISIBLE);
				}
				// Refreshes the counter and empty-state text for the new list size, as
				// readMyMapData does.
				if (imageAndTextsList.size() > 0) {
					my_maponlinelocal_num.setText(getResources().getString(
							R.string.my_maponlinelocal_num)
							+ "("
							+ imageAndTextsList.size()
							+ "/15)");
					maponline_local_not_map.setVisibility(View.GONE);
				} else {
					maponline_local_not_map.setVisibility(View.VISIBLE);
					my_maponlinelocal_num.setText(getResources().getString(
							R.string.my_maponlinelocal_num) + "(0/15)");
				}
				if (imageAndTextsList.size() > 0) {
					maponline_local_not_map.setVisibility(View.GONE);
				} else {
					maponline_local_not_map.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == mapOnlineDownLoadDataManager.MAPID_DOWNLOAD_SPORTDATA) {
			}
		}

	};
	/**
	 * Device language code and locale captured in getLanguage. The adapter also reads
	 * locale_language when it chooses map names.
	 */
	private String locale_language;
	private Locale locale;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows whose image bytes are not stored yet show a loading message instead of opening the
		// detail screen.
		if (imageAndTextsList.get(position).getMapImg() != null) {
			Intent intent = new Intent(SportMapOnlineLocalActivity.this,
					MapOnlineDetailActivity.class);
			// The detail screen gets the MAP_LOCAL mode, any launch extras, the map bean, the
			// resolved language and the row position.
			intent.putExtra(MapOnlineDetailActivity.MAP_WHAT,
					MapOnlineDetailActivity.MAP_LOCAL);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			intent.putExtra("indoorMapDataBean",
					imageAndTextsList.get(position));
			intent.putExtra("language", map_language);
			intent.putExtra("position", position);
			startActivity(intent);
		} else {
			showTextToast(getResources().getString(
					R.string.maponline_data_loading));
		}

	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		// Each type button sets the filter and rebuilds the visible list from the maps already
		// loaded, without a server request.
		if (v == maponline_treadminll) {
			localMapType = mapOnlineDownLoadDataManager.MAPTYPE_Treadmill;
			readMyMapData();
			mAdapter.notifyDataSetChanged();
		} else if (v == maponline_stationarybikes) {
			localMapType = mapOnlineDownLoadDataManager.MAPTYPE_Stationarybikes;
			readMyMapData();
			mAdapter.notifyDataSetChanged();
		} else if (v == maponline_walkmill) {
			localMapType = mapOnlineDownLoadDataManager.MAPTYPE_Walk_Treadmill;
			readMyMapData();
			mAdapter.notifyDataSetChanged();
		} else if (v == maponline_technogym) {
			localMapType = mapOnlineDownLoadDataManager.MAPTYPE_Technogym;
			readMyMapData();
			mAdapter.notifyDataSetChanged();
		} else if (v == maponline_rowing) {
			localMapType = mapOnlineDownLoadDataManager.MAPTYPE_Rowing;
			readMyMapData();
			mAdapter.notifyDataSetChanged();
		} else if (v == back) {
			finish();
		} else if (v == maponline_local_find_more) {
			// Opens SportMapOnlineActivity with the launch bundle, which is null when the screen
			// had no extras.
			startActivity(SportMapOnlineActivity.class, bundle);
		}
	}


	@Override
	public void onSwipeStart(int position) {
		// swipe start
	}

	@Override
	public void onSwipeEnd(int position) {
		// swipe end
	}

	/**
	 * Converts density-independent pixels for the current screen; 70 dp at density 2.0 gives 140
	 * px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the only menu item, the delete action built by the creator in initDatas.
		IndoorMapDataBean imageAndText = imageAndTextsList.get(position);
		switch (index) {
		case 0:

			// Arms the timeout and shows the deleting dialog, then sends the map id and row
			// position to the server. removePositon keeps the position for the DELETE_MAPDATA
			// reply.
			handlerTimeout.postDelayed(runnableAllMap, 10000);
			dialog=loadingDialog.createLoadingDialog(getResources().getString(R.string.deleteing));
			dialog.show();
			String muid = GetPerson
					.getInstance().getPerson(this).getUid();
			int uid = Integer.valueOf(muid);
			mapOnlineDownLoadDataManager.deleteMapData(
					SportMapOnlineLocalActivity.this, handler,
					imageAndText.getMid(), position, uid, NewUtitity.appkey);
			removePositon = position;
			break;
		}
	}

	@Override
	public boolean isSetHeader() {
		return false;
	}
}
