/*
 * Shows the details of one online map: its image, sport type, localized name, total distance and
 * participant count, plus two tabs (a ranking fragment and a dynamic fragment). onCreate reads the
 * map bean from the intent into a static field. From there, click handlers start delete, add or
 * sport-launch flows. Delete and add send requests through FsMapOnlineDownLoadDataManager, and the
 * results come back as messages to the handler, which updates MapData_db, the UI, and the shared
 * static mapNum and myMids in SportMapOnlineActivity. Each request is guarded by a 10-second
 * timeout posted on handlerTimeout and cancelled when the matching response arrives.
 */
package com.dravitro.competition;

import com.torrilia.CompetitionAsyncImageLoader;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.IsOpenBluDialog;
import com.db.MapData_db;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.dravitro.indoor.IndoorMainActivity;
import com.dravitro.map.SportMapOnlineActivity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LoadingDialog;
import com.utils.NewUtitity;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

public class MapOnlineDetailActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Intent extra key whose value, MAP_ONLINE or MAP_LOCAL, tells onCreate which extra holds the
	 * map bean and how to set up the buttons.
	 */
	public static String MAP_WHAT = "map_what";
	/**
	 * Used both as a value of MAP_WHAT and as the extra key under which an online map's bean is
	 * passed.
	 */
	public static String MAP_ONLINE = "map_online";
	public static String MAP_LOCAL = "MAP_local";
	/**
	 * Static and overwritten by every onCreate, so a second instance of this activity replaces the
	 * bean the first one and its handler callbacks read.
	 */
	public static IndoorMapDataBean indoorMapDataBean;
	private View clickAgain;
	private TextView maponline_ranking_tv;
	private TextView maponline_myscroe_tv;
	private ImageView competiton_imageView;
	private TextView map_who_type_img;
	private TextView map_type_img;
	private TextView competiton_name;
	private TextView map_sum_distance;
	private TextView map_sum_peple;
	private LinearLayout back;
	private Button map_online_link_sport;

	FragmentManager fragmentManager;
	MapOnlineRankingFragment mapOnlineRankingFragment;
	MapOnlineDynamicFragment mapOnlineDynamicFragment;
	LoadingDialog loadingDialog;
	Dialog dialog;
	/**
	 * Starts at -1 so the first switchContent(0) passes its "already showing" check and actually
	 * adds the ranking fragment.
	 */
	int mContent = -1;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	FsMapOnlineDownLoadDataManager mapOnlineDownLoadDataManager;
	MapData_db mapData_db = null;
	private ImageView map_local_delete;
	private ImageView map_btn_add;
	private ProgressBar loading_map;
	private LinearLayout change_rank_score;
	private SetupUtil setupUtil;
	private String map_language;
	/**
	 * Runs only the timeout runnables; each is posted before a request and removed when the
	 * response message arrives, so it fires only if the server is slower than 10 seconds.
	 */
	private Handler handlerTimeout = new Handler();
	/**
	 * Read from the intent and passed unchanged into the delete and download requests.
	 */
	private int position;
	private Locale locale;
	private String locale_language;
	/**
	 * One toast reused by showTextToast, so new messages replace the visible text instead of
	 * queueing behind it.
	 */
	Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		setContentView(R.layout.activity_maponline_ranking);
		fragmentManager = getSupportFragmentManager();
		mapData_db = new MapData_db(this);
		loadingDialog = new LoadingDialog(this);
		mapOnlineDownLoadDataManager = new FsMapOnlineDownLoadDataManager(this);
		setupUtil = new SetupUtil(this);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);
		// The intent must carry extras; if "position" is missing, getInt yields 0.
		position = getIntent().getExtras().getInt("position");
		init();
		// MAP_WHAT must be present, because equals is called on its value; an online map's buttons
		// depend on whether its mid is already in the user's list.
		if (getIntent().getExtras().get(MapOnlineDetailActivity.MAP_WHAT).equals(MapOnlineDetailActivity.MAP_ONLINE)) {
			indoorMapDataBean = (IndoorMapDataBean) getIntent().getExtras().get(MapOnlineDetailActivity.MAP_ONLINE);
			if (SportMapOnlineActivity.myMids.contains(indoorMapDataBean.getMid())) {
				map_local_delete.setVisibility(View.VISIBLE);
				map_btn_add.setVisibility(View.GONE);
				map_online_link_sport.setVisibility(View.VISIBLE);
			} else {
				map_local_delete.setVisibility(View.GONE);
				map_btn_add.setVisibility(View.VISIBLE);
				map_online_link_sport.setVisibility(View.GONE);
			}
		} else if (getIntent().getExtras().get(MapOnlineDetailActivity.MAP_WHAT).equals(MapOnlineDetailActivity.MAP_LOCAL)) {
			// Local maps are always already added, so delete and link-sport are shown without a
			// membership check.
			indoorMapDataBean = (IndoorMapDataBean) getIntent().getExtras().get("indoorMapDataBean");
			map_local_delete.setVisibility(View.VISIBLE);
			map_online_link_sport.setVisibility(View.VISIBLE);
		}
		// Must be set before setViewData, which compares it with equals to choose the displayed
		// name.
		map_language = (String) getIntent().getExtras().get("language");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		setViewData(indoorMapDataBean);
		// Opens on the ranking tab; later tab clicks recolor the labels and call switchContent
		// again.
		switchContent(0);
	}

	private void init() {
		loading_map = (ProgressBar) findViewById(R.id.loading_map);
		change_rank_score = (LinearLayout) findViewById(R.id.change_rank_score);
		map_local_delete = (ImageView) findViewById(R.id.map_local_delete);
		map_local_delete.setOnClickListener(this);
		map_btn_add = (ImageView) findViewById(R.id.map_btn_add);
		map_btn_add.setOnClickListener(this);
		back = (LinearLayout) findViewById(R.id.back_btn);
		back.setOnClickListener(this);
		competiton_imageView = (ImageView) findViewById(R.id.competiton_imageView);
		map_who_type_img = (TextView) findViewById(R.id.map_who_type_img);
		map_type_img = (TextView) findViewById(R.id.map_type_img);
		competiton_name = (TextView) findViewById(R.id.competiton_name);
		map_sum_distance = (TextView) findViewById(R.id.map_sum_distance);
		maponline_ranking_tv = (TextView) findViewById(R.id.maponline_ranking_tv);
		maponline_ranking_tv.setOnClickListener(this);
		maponline_myscroe_tv = (TextView) findViewById(R.id.maponline_myscroe_tv);
		maponline_myscroe_tv.setOnClickListener(this);
		map_online_link_sport = (Button) findViewById(R.id.map_online_link_sport);
		map_online_link_sport.setOnClickListener(this);
		map_sum_peple = (TextView) findViewById(R.id.map_sum_peple);
	}

	/**
	 * Creates the toast on first use and afterwards only swaps its text, so rapid calls show the
	 * latest message immediately.
	 */
	private void showTextToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(MapOnlineDetailActivity.this, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	private void setViewData(IndoorMapDataBean indoorMapDataBean) {
		// Bytes2Bimap returns null for an empty byte array, which leaves the image view blank
		// rather than failing.
		competiton_imageView.setImageBitmap(Bytes2Bimap(indoorMapDataBean.getMapImg()));
		// Type 0 is running, 1 is riding, and every other value falls back to walking.
		if (indoorMapDataBean.getType() == 0) {
			map_type_img.setBackgroundResource(R.drawable.luxian_run);
			map_type_img.setText(getResources().getString(R.string.map_online_running));
		} else if (indoorMapDataBean.getType() == 1) {
			map_type_img.setBackgroundResource(R.drawable.luxian_ride);
			map_type_img.setText(getResources().getString(R.string.map_online_riding));
		} else {
			map_type_img.setBackgroundResource(R.drawable.luxian_walk);
			map_type_img.setText(getResources().getString(R.string.map_online_walking));
		}

		map_sum_peple.setText(getResources().getString(R.string.my_map_sport_people) + indoorMapDataBean.getMember());
		// "zh" and any unrecognized value show the Chinese name, "en" shows the English name, and
		// "default" follows the device locale, e.g. a device language of "zh" shows the Chinese
		// name and "fr" shows the English one.
		if (map_language.equals("zh")) {
			competiton_name.setText(indoorMapDataBean.getMapName());
		} else if (map_language.equals("default")) {
			if (locale_language.endsWith("zh")) {
				competiton_name.setText(indoorMapDataBean.getMapName());
			} else {
				competiton_name.setText(indoorMapDataBean.getMapNameEn());
			}
		} else if (map_language.equals("en")) {
			competiton_name.setText(indoorMapDataBean.getMapNameEn());
		} else {
			competiton_name.setText(indoorMapDataBean.getMapName());
		}
		// The sum distance is parsed as an integer and divided by 1000, and for English units also
		// by 1.6093; e.g. 16093 becomes 10.0 before formatting in miles and 16.093 in kilometres.
		if (setupUtil.isEnglishUnit()) {
			String sum_distance_Mi = Arith.saveTwoPoint(2, Integer.valueOf(indoorMapDataBean.getSumDistance()) / 1.6093F / 1000F)
					+ getResources().getString(R.string.mi);
			map_sum_distance.setText(getResources().getString(R.string.maponline_distance) + sum_distance_Mi);
		} else {
			String sum_distance_Mi = Arith.saveTwoPoint(2, Integer.valueOf(indoorMapDataBean.getSumDistance()) / 1000F) + getResources().getString(R.string.km);
			map_sum_distance.setText(getResources().getString(R.string.maponline_distance) + sum_distance_Mi);
		}
	}

	@Override
	public void onClick(View view) {
		// Each click is matched by view identity against the fields bound in init.
		if (view == back) {
			finish();
		} else if (view == maponline_ranking_tv) {
			maponline_ranking_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			maponline_myscroe_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_unselectcolor));
			switchContent(0);
		} else if (view == maponline_myscroe_tv) {
			maponline_ranking_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_unselectcolor));
			maponline_myscroe_tv.setTextColor(getResources().getColor(R.color.widget_bottom_text_selectcolor));
			switchContent(1);
		} else if (view == map_local_delete) {
			// 删除比赛
			handlerTimeout.postDelayed(runnableAllMap, 10000);
			dialog = loadingDialog.createLoadingDialog(getResources().getString(R.string.deleteing));
			dialog.show();
			// The uid is stored as text and parsed here, so it must be numeric.
			int uid = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());

			mapOnlineDownLoadDataManager.deleteMapData(this, handler, indoorMapDataBean.getMid(), position, uid, NewUtitity.appkey);

		} else if (view == map_btn_add) {
			// Adding needs three conditions: the map is not already in the user's list, the list
			// holds fewer than 15 maps, and no download is in flight. isLoading is cleared again
			// by ADD_MAPDATA or by the timeout runnable.
			if (!SportMapOnlineActivity.myMids.contains(indoorMapDataBean.getMid())) {
				if (SportMapOnlineActivity.mapNum < 15) {
					if (!isLoading) {
						handlerTimeout.postDelayed(runnable, 10000);
						isLoading = true;
						loading_map.setVisibility(View.VISIBLE);
						map_btn_add.setVisibility(View.GONE);
						mapOnlineDownLoadDataManager.midDownloadSportData(MapOnlineDetailActivity.this.handler, indoorMapDataBean.getMid(), position, NewUtitity.appkey);
					} else {
						showTextToast(getResources().getString(R.string.loading_please_wait));
					}
				} else {
					showTextToast(getResources().getString(R.string.maponline_map_full));
				}
			}
		} else if (view == map_online_link_sport) {
			// BLE APIs start at API level 18; this only ever sets the shared flag to true, so an
			// earlier true value persists.
			if (Build.VERSION.SDK_INT >= 18 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Utility.isSupportedBLE = true;
			}

			// The checks run in order, each returning early: BLE support, an adapter being
			// present, Bluetooth being enabled, and login. Only when all pass is
			// IndoorMainActivity started with the current bean.
			if (!Utility.isSupportedBLE) {
				DialogUtil.getInstance().NoSupportedBLE(BaseApplication.getApplication());
				return;
			}

			final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
			if (bluetoothAdapter == null) {
				Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
				return;
			}

			if (!bluetoothAdapter.isEnabled()) {
				// 打开蓝牙
				IsOpenBluDialog dailog = new IsOpenBluDialog(this, R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
				dailog.setCanceledOnTouchOutside(false);
				dailog.show();
				return;
			}

			if (!Utility.isLogin) {
				DialogUtil.getInstance().beginNoLoginNew(this);
				return;
			} else {
				Intent intent = new Intent(this, IndoorMainActivity.class);
				intent.putExtra("indoorMapDataBean", indoorMapDataBean);
				this.startActivity(intent);
			}
		}
	}

	/**
	 * Does nothing if the tab is already showing. Otherwise it hides both fragments and then adds
	 * the chosen one on first use or shows it again, so each fragment is created once and keeps
	 * its state across tab switches.
	 */
	public void switchContent(int content) {
		if (mContent != content) {
			mContent = content;
			FragmentTransaction ft = fragmentManager.beginTransaction();
			hideFragments(ft);
			switch (content) {
			case 0:
				if (mapOnlineRankingFragment == null) {
					mapOnlineRankingFragment = new MapOnlineRankingFragment();
					ft.add(R.id.maponline_scroe_ranking_frame, mapOnlineRankingFragment);
				} else {
					ft.show(mapOnlineRankingFragment);
				}
				break;
			case 1:
				if (mapOnlineDynamicFragment == null) {
					// The dynamic fragment is bound to the mid current at first creation and is
					// not rebuilt if the bean changes.
					mapOnlineDynamicFragment = new MapOnlineDynamicFragment(indoorMapDataBean.getMid());
					ft.add(R.id.maponline_scroe_ranking_frame, mapOnlineDynamicFragment);
				} else {
					ft.show(mapOnlineDynamicFragment);
				}
				break;

			default:
				break;
			}
			ft.commit();
		}
	}

	/**
	 * 当选中其中一个选项卡时，其他选项卡则隐藏
	 *
	 * @param ft
	 */
	private void hideFragments(FragmentTransaction ft) {
		if (mapOnlineRankingFragment != null) {
			ft.hide(mapOnlineRankingFragment);
		}
		if (mapOnlineDynamicFragment != null) {
			ft.hide(mapOnlineDynamicFragment);
		}
	}

	private boolean isLoading = false;
	/**
	 * Delete timeout: closes the loading dialog only if it is still showing, then reports a
	 * network problem.
	 */
	Runnable runnableAllMap = new Runnable() {
		@Override
		public void run() {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			showTextToast(getResources().getString(R.string.please_inspect_internet));
		}
	};
	// handler_timeout加载超时
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Clearing the flag and restoring the add button lets the user retry the download.
			isLoading = false;
			loading_map.setVisibility(View.GONE);
			map_btn_add.setVisibility(View.VISIBLE);
			showTextToast(getResources().getString(R.string.please_inspect_internet));
		}
	};

	/**
	 * Receives the results of the requests made through FsMapOnlineDownLoadDataManager. The delete
	 * check is a separate if from the chain below, and the delete branch ends by finishing the
	 * activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FsMapOnlineDownLoadDataManager.DELETE_MAPDATA) {
				// msg.arg1 is used as the map id here; the local row for this user and map is
				// deleted only if one exists.
				if (mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid()), msg.arg1)) {
					mapData_db.delete_info(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid(), msg.arg1);
				}
				// The dialog was created in the delete click before the request was sent, so it is
				// set whenever this message arrives.
				dialog.cancel();
				handlerTimeout.removeCallbacks(runnableAllMap);
				showTextToast(getResources().getString(R.string.delete_success));
				// Scans from the end and stops at the first match, so at most one mid entry is
				// removed and mapNum is decremented once.
				for (int index = SportMapOnlineActivity.myMids.size() - 1; index >= 0; index--) {
					if (SportMapOnlineActivity.myMids.get(index).intValue() == indoorMapDataBean.getMid()) {
						SportMapOnlineActivity.mapNum = SportMapOnlineActivity.mapNum - 1;
						SportMapOnlineActivity.myMids.remove(index);
						break;
					}
				}
				finish();
			}
			if (msg.what == FsMapOnlineDownLoadDataManager.MAPID_DOWNLOAD_SPORTDATA) {
				// An arg1 of -1 means nothing was downloaded; nothing happens here, and the
				// pending timeout restores the add button after 10 s.
				if (msg.arg1 != -1) {
					final String mapData = (String) msg.obj;
					// arg1 is carried on as the position argument of addMapData.
					final int removePosition = msg.arg1;
					// This local bean shadows the static field; the static one, always written
					// with the class prefix, supplies the metadata, while the downloaded string
					// supplies the map data.
					final IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
					indoorMapDataBean.setMapData(mapData);
					// When loadBitmap returns a bitmap, the block below runs synchronously; the
					// callback repeats the same steps for an image loaded later. Both paths copy
					// the fields, store the bean, cancel the timeout and send addMapData.
					Bitmap cachedImage = competitionAsyncImageLoader.loadBitmap(MapOnlineDetailActivity.indoorMapDataBean.getMid(), MapOnlineDetailActivity.indoorMapDataBean.getImageUrl(), new CompetitionAsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							indoorMapDataBean.setMapImg(Bitmap2Bytes(imageDrawable));
							indoorMapDataBean.setHot(MapOnlineDetailActivity.indoorMapDataBean.getHot());
							indoorMapDataBean.setImageUrl(MapOnlineDetailActivity.indoorMapDataBean.getImageUrl());
							indoorMapDataBean.setMapName(MapOnlineDetailActivity.indoorMapDataBean.getMapName());
							indoorMapDataBean.setMapNameEn(MapOnlineDetailActivity.indoorMapDataBean.getMapNameEn());
							indoorMapDataBean.setMid(MapOnlineDetailActivity.indoorMapDataBean.getMid());
							indoorMapDataBean.setSumDistance(MapOnlineDetailActivity.indoorMapDataBean.getSumDistance());
							indoorMapDataBean.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid()));
							indoorMapDataBean.setType(MapOnlineDetailActivity.indoorMapDataBean.getType());
							indoorMapDataBean.setDrawerType(MapOnlineDetailActivity.indoorMapDataBean.getDrawerType());
							indoorMapDataBean.setMember(MapOnlineDetailActivity.indoorMapDataBean.getMember());
							// The insert is skipped when a row for this uid and mid already
							// exists, so repeated downloads do not create duplicates.
							if (!mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid()), indoorMapDataBean.getMid())) {
								mapData_db.add(indoorMapDataBean);
							}
							// The download timeout is cancelled before the add request, which
							// itself gets no timeout.
							handlerTimeout.removeCallbacks(runnable);
							int uid = Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid());
							mapOnlineDownLoadDataManager.addMapData(MapOnlineDetailActivity.this, handler, indoorMapDataBean.getMid(), removePosition, uid, NewUtitity.appkey);
						}
					});
					if (cachedImage != null) {
						indoorMapDataBean.setMapImg(Bitmap2Bytes(cachedImage));
						indoorMapDataBean.setHot(MapOnlineDetailActivity.indoorMapDataBean.getHot());
						indoorMapDataBean.setImageUrl(MapOnlineDetailActivity.indoorMapDataBean.getImageUrl());
						indoorMapDataBean.setMapName(MapOnlineDetailActivity.indoorMapDataBean.getMapName());
						indoorMapDataBean.setMapNameEn(MapOnlineDetailActivity.indoorMapDataBean.getMapNameEn());
						indoorMapDataBean.setMid(MapOnlineDetailActivity.indoorMapDataBean.getMid());
						indoorMapDataBean.setSumDistance(MapOnlineDetailActivity.indoorMapDataBean.getSumDistance());
						indoorMapDataBean.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid()));
						indoorMapDataBean.setType(MapOnlineDetailActivity.indoorMapDataBean.getType());
						indoorMapDataBean.setDrawerType(MapOnlineDetailActivity.indoorMapDataBean.getDrawerType());
						indoorMapDataBean.setMember(MapOnlineDetailActivity.indoorMapDataBean.getMember());
						if (!mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid()), indoorMapDataBean.getMid())) {
							mapData_db.add(indoorMapDataBean);
						}
						handlerTimeout.removeCallbacks(runnable);
						int uid = Integer.valueOf(GetPerson.getInstance().getPerson(MapOnlineDetailActivity.this).getUid());
						mapOnlineDownLoadDataManager.addMapData(MapOnlineDetailActivity.this, handler, indoorMapDataBean.getMid(), removePosition, uid, NewUtitity.appkey);
					}

				}
			} else if (msg.what == FsMapOnlineDownLoadDataManager.ADD_MAPDATA) {
				// Both map_btn_add and map_local_delete are ImageViews; after a successful add
				// only the delete button stays visible.
				loading_map.setVisibility(View.GONE);
				map_btn_add.setVisibility(View.GONE);
				map_local_delete.setVisibility(View.VISIBLE);
				isLoading = false;
				// Updates the shared counter and id list so the list screen and the 15-map limit
				// see the new map.
				SportMapOnlineActivity.mapNum++;
				SportMapOnlineActivity.myMids.add(indoorMapDataBean.getMid());

				showTextToast(getResources().getString(R.string.maponline_add_success));

			} else if (msg.what == 10000) {
				// Hides the progress spinner and brings the add button back.
				loading_map.setVisibility(View.GONE);
				map_btn_add.setVisibility(View.VISIBLE);
			}
		};
	};

	/**
	 * Encodes the bitmap as PNG, a lossless format for which the quality value has no effect; the
	 * bytes become the stored map image.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();

	}

	/**
	 * Expects a non-null array; an empty one gives null, and BitmapFactory also returns null for
	 * bytes it cannot decode.
	 */
	public Bitmap Bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}
}
