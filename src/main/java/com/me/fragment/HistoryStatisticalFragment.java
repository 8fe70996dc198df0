/*
 * Shows a user's workout records as a swipeable bar chart and fills summary views with distance,
 * time, calories, pace, speed and steps for the selected bar. Raw records sit in item_list2 and
 * come from the local History_db, or from a server download when the user is logged in and the
 * local table is empty or on pull-to-refresh. select_show_type filters those records by sport
 * type, merges them into one bucket per day, week, month or year in item_list and
 * HashMap_datetime, and tracks maxDistance. HistoryAdapter reads item_list and maxDistance to draw
 * the columns. onCreateView must bind the views and load item_list2 before any rebuild, because
 * every rebuild reads both.
 */
package com.me.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.HistoryTemp_db;
import com.db.History_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.milelia.SelectHistoryTypePoPup;
import com.valrito.ShareStatActivity;
import com.dravitro.stat.StatColumn;
import com.dravitro.stat.StatFragment;
import com.dravitro.stat.StatPullLineLayout;
import com.dravitro.stat.StatShareModel;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.HistoryUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for tab and share clicks, for Gallery selection and for the
 * pull-to-refresh gesture, so every UI event runs through the methods below.
 */
public class HistoryStatisticalFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener,SwipeRefreshLayout.OnRefreshListener{


	private LinearLayout share_stat_data;

	private TextView stat_count_distance;
	private TextView  stat_count_time;
	private TextView  stat_count_calories;
	private TextView stat_average_pace;
	private TextView stat_average_speed;
	private TextView stat_max_steps;
	private TextView text_day;
	private TextView text_week;
	private TextView text_month;
	private TextView text_year;
	private TextView  stat_average_pace_unit;
	private TextView  stat_average_speed_unit;
		
	private ImageView record_type_img;
	private View line_red;
	
	
	private SwipeRefreshLayout pullToRefreshLayout;
	private StatPullLineLayout sport_stat_main;
	private Gallery gallery;
	/**
	 * Largest bucket total found during the current rebuild. HistoryAdapter divides by it to scale
	 * the columns. It is reset to Integer.MIN_VALUE before each rebuild, so the first positive
	 * bucket always replaces it.
	 */
	private int maxDistance = Integer.MIN_VALUE;
	View view;

	History_db db;


	private SetupUtil setupUtil;
	TextView textDateSelected = null;
	/**
	 * Grouped buckets in the order they were built. It is the adapter's data source, and
	 * choisePosition and the Gallery positions index into it.
	 */
	List<HistoryItemEntity> item_list = new ArrayList<HistoryItemEntity>();
	/**
	 * Maps a bucket key to the same entity object that was added to item_list, so setting totals
	 * through the map also updates the bar in the list.
	 */
	HashMap<String, HistoryItemEntity> HashMap_datetime = new HashMap<String, HistoryItemEntity>();
	private NetConnect mConnect = null;
	// SharedPreferences
	SharedPreferences share = null;
	/**
	 * Ungrouped records from the database or from the last download. It is null until downList or
	 * onRefresh assigns it, and every rebuild walks it.
	 */
	List<HistoryItemEntity> item_list2 = null;
	Handler handler = new Handler();
	Context mContext = null;
	/**
	 * Current grouping. The adapter, the share labels and the refresh handler all read it, so it
	 * must be set before select_show_type is called.
	 */
	StatFragment.ShowTy showty = StatFragment.ShowTy.SHOW_DAY;
	HistoryAdapter historyAdapter;
	StatColumn statColumn;
	private int sportType = 0;
	/**
	 * Running totals for the bucket currently being built. They are fields because they carry over
	 * between successive addDataAndHashMap calls and restart when a new key begins.
	 */
	int distances = 0;
	int runtimes = 0;
	int calories = 0;
	int steps = 0;
	/**
	 * dataTime holds the key of the record being processed and markTime the key of the open
	 * bucket. Clearing both before a rebuild makes the first record always open a new bucket.
	 */
	String dataTime = "";
	String markTime = "";

	int howWeekNum = 0;
	/**
	 * Stays -1 until the Gallery reports a selection. Sharing does nothing unless it is a valid
	 * index into item_list.
	 */
	private int choisePosition = -1;
	/**
	 * Builds the view and runs setup in a fixed order: cached records are merged into the
	 * database, views are bound, the receiver is registered, placeholders are shown, records are
	 * loaded, and setTitleName triggers the first rebuild.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable  Bundle savedInstanceState) {

		mContext = container.getContext(); 
		view = inflater.inflate(R.layout.fragment_history_statiscal, container, false);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		mConnect = new NetConnect(getActivity());
		// SharedPreferences
		share = this.getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);		
		db = new History_db(this.getActivity());
		// A value of -1 from HistoryRecordFragment means no type was chosen there, so the default
		// type 0 is kept.
		if (HistoryRecordFragment.showType != -1) {
			sportType = HistoryRecordFragment.showType;
		}
		if (!Utility.isLogin) {
			DialogUtil.getInstance().statNoLoginNew(getActivity());
		}		
		// Runs before downList so that any cached record is already in History_db when the records
		// are selected.
		loadTempHistory();    //载入缓存数据
		init(view);
		intentFilter();
		initData();// 初始化各数据显示
		downList();
		// setTitleName ends in select_show_type, which needs item_list2. downList assigns it in
		// every branch, so this call must stay after downList.
		setTitleName(sportType);
		return view;
	}
	/**
	 * 初始化
	 * @param view
	 */
	private void init(View view) {
		text_day = (TextView) view.findViewById(R.id.text_day);
		text_day.setOnClickListener(this);
		text_week = (TextView) view.findViewById(R.id.text_week);
		text_week.setOnClickListener(this);
		text_month = (TextView) view.findViewById(R.id.text_month);
		text_month.setOnClickListener(this);
		text_year = (TextView) view.findViewById(R.id.text_year);
		text_year.setOnClickListener(this);

		sport_stat_main = (StatPullLineLayout) view.findViewById(R.id.sport_stat_main);
		share_stat_data = (LinearLayout) view.findViewById(R.id.share_stat_data);	
		share_stat_data.setOnClickListener(this);		
		
		stat_count_distance = (TextView) view.findViewById(R.id.stat_count_distance);
		stat_count_time = (TextView) view.findViewById(R.id.stat_count_time);		
		stat_count_calories = (TextView) view.findViewById(R.id.stat_count_calories);		
		stat_average_pace = (TextView) view.findViewById(R.id.stat_average_pace);
		stat_average_speed= (TextView) view.findViewById(R.id.stat_average_speed);
		stat_max_steps = (TextView) view.findViewById(R.id.stat_max_steps);		

		chart_distance_unit = (TextView) view.findViewById(R.id.chart_distance_unit);		
		stat_average_pace_unit = (TextView) view.findViewById(R.id.stat_average_pace_unit);
		stat_average_speed_unit= (TextView) view.findViewById(R.id.stat_average_speed_unit);
		
		// Looked up in the host activity's view tree, not in this fragment's layout, so the icon
		// belongs to the activity's header.
		record_type_img=(ImageView) this.getActivity().findViewById(R.id.record_type_img);
		
		line_red = view.findViewById(R.id.line_red);
		pullToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.stat_refresh_view);   //下拉刷新控件		
		/**
		 * 下拉刷新监听
		 */		
	     pullToRefreshLayout.setOnRefreshListener(this);
		

		historyAdapter = new HistoryAdapter(this.getActivity());
		gallery = (Gallery) view.findViewById(R.id.gallery);
		sport_stat_main.setVisibility(View.VISIBLE);
		gallery.setUnselectedAlpha(100);
		gallery.setAdapter(historyAdapter);
		// item_list is usually still empty at this point. equery_local sets the selection again
		// once buckets exist.
		gallery.setSelection(item_list.size() - 1);
		gallery.setOnItemSelectedListener(this);		
	}
	
	/**
	 * Registers mReceiver on the activity. onDestroy unregisters it, so the two calls must stay
	 * paired or the activity keeps a reference to a dead fragment.
	 */
	public void intentFilter() {

		IntentFilter filter = new IntentFilter();
		filter.addAction("Login");
		filter.addAction("outLogin");
		filter.addAction(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE);	
		this.getActivity().registerReceiver(mReceiver,filter);
	}

	/**
	 * When logged in, loads the user's records. If there are some, it computes their maximum
	 * distance and rebuilds the chart; if there are none, it starts a download of up to 1000
	 * records. When logged out, it reads the records stored under uid "0" and leaves the rebuild
	 * to setTitleName.
	 */
	private void downList() {
		if (Utility.isLogin) {
			item_list2 = db.select(Utility.PERSON.getUid());
			maxDistance = Integer.MIN_VALUE;
			if (item_list2.size() != 0) {
				for (int i = 0; i < item_list2.size(); i++) {
					if (maxDistance < item_list2.get(i).getDistance()) {
						maxDistance = item_list2.get(i).getDistance();
					}
				}			
				select_show_type(showty,sportType);
			} else {				
				// The two arguments become the "start" and "length" post fields, 0 and 1000. With
				// only two arguments, maxid and minid are not sent.
				new DownloadData2().execute(0, 1000);
			}
		} else {
			item_list2 = db.select("0");
		}
	}

	/**
	 * Makes only the first resume schedule a rebuild, 200 ms later. Later resumes just refresh the
	 * unit labels, in case the unit setting changed while the fragment was away.
	 */
	private boolean isFirstLoading=true;
	@Override
	public void onResume() {
		if (isFirstLoading){
			isFirstLoading=false;
			handler.postDelayed(new Runnable() {
				public void run() {
					select_show_type(showty,sportType);
				}
			}, 200);
		}
		// Only the unit labels change with the setting. The values keep their meaning until the
		// next selection or rebuild writes them again.
		if(setupUtil.isEnglishUnit() ){
			chart_distance_unit.setText(getResources().getString(R.string.chart_stat_unit_mile));
			stat_average_pace_unit.setText(getResources().getString(R.string.sport_stat_average_pace_englishunit));
			stat_average_speed_unit.setText(getResources().getString(R.string.sport_stat_average_speed_mile));
		}else {
			chart_distance_unit.setText(getResources().getString(R.string.chart_stat_unit_km));
			stat_average_pace_unit.setText(getResources().getString(R.string.sport_stat_average_pace));
			stat_average_speed_unit.setText(getResources().getString(R.string.sport_stat_average_speed));
		}
		super.onResume();
		MobclickAgent.onPageStart("HistoryStatisticalFragment"); 
	}
	
	/**
	 * Each time the fragment is shown again, setTitleName resets the view to days and rebuilds the
	 * chart for the current sportType.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {	
		if (!hidden) {			
			setTitleName(sportType);	
		}
	}

	/**
	 * 初始化所有的显示数据
	 */
	private void initData() {
		if(setupUtil.isEnglishUnit()){
		stat_count_distance.setText("0.00");
		stat_count_time.setText("--:--:--");
		stat_count_calories.setText("0");
		stat_average_pace.setText("--'--''");
		stat_average_speed.setText("0.00");
		stat_max_steps.setText("0");
		chart_distance_unit.setText(getResources().getString(R.string.chart_stat_unit_mile));
		stat_average_pace_unit.setText(getResources().getString(R.string.sport_stat_average_pace_englishunit));
		stat_average_speed_unit.setText(getResources().getString(R.string.sport_stat_average_speed_mile));
		}else{
			stat_count_distance.setText("0.00");
			stat_count_time.setText("--:--:--");
			stat_count_calories.setText("0");
			stat_average_pace.setText("--'--''");
			stat_average_speed.setText("0.00");
			stat_max_steps.setText("0");
			chart_distance_unit.setText(getResources().getString(R.string.chart_stat_unit_km));
			stat_average_pace_unit.setText(getResources().getString(R.string.sport_stat_average_pace));
			stat_average_speed_unit.setText(getResources().getString(R.string.sport_stat_average_speed));
		}
	}

	/**
	 * Drops empty buckets, then shows the totals of the last bucket in item_list and selects it.
	 * If nothing remains, the placeholders are restored.
	 */
	private void equery_local() {
		// Loops backward so that removing an entry does not shift the indexes still to be visited.
		for (int i = item_list.size() - 1; i >= 0; i--) {
			if (Float.valueOf(item_list.get(i).getDistance()) <= 0) {
				item_list.remove(i);
			}
		}		
		
		if (item_list.size() > 0) {
			// Selecting the last bucket also makes the Gallery call onItemSelected, which marks
			// that column and writes the same values again.
			gallery.setSelection(item_list.size() - 1);
			historyAdapter.notifyDataSetChanged();
			if(setupUtil.isEnglishUnit()){
				stat_count_distance.setText(Arith.saveTwoPoint(2, item_list.get(item_list.size() - 1).getShowDistance()/1000.0) + "");
				if (item_list.get(item_list.size() - 1).getDistance() == 0) {
					stat_average_pace.setText("--'--''");
				} else {
					// Pace equals runtime × 1000 divided by distance in km. Example: 5000 m in
					// 1500 gives 5.0 km and 1500000 / 5.0 = 300000 before formatting. In this
					// branch both pace and speed use getShowDistance.
					stat_average_pace.setText(DateTimeUtils.NewformatTime((long) Arith.div((item_list.get(item_list.size() - 1).getRuntime()) * 1000, Arith.div((item_list.get(item_list.size() - 1).getShowDistance()), 1000.0,3), 0))+ "");
				}
				if (item_list.get(item_list.size() - 1).getRuntime() == 0) {//速度 km/h
					stat_average_speed.setText("0.00");
				} else {
					// Speed equals distance / runtime × 3.6. Example: 5000 / 1500 = 3.333, and ×
					// 3.6 gives 12.0 km/h, as the inline comment says. The zero-runtime check
					// above prevents division by zero.
					stat_average_speed.setText(Arith.saveRealTwoPoint((Arith.div((item_list.get(item_list.size() - 1).getShowDistance()),(item_list.get(item_list.size() - 1).getRuntime()),3))*3.6)+ "");
				}
			}else {
				stat_count_distance.setText(Arith.saveTwoPoint(2, item_list.get(item_list.size() - 1).getShowDistance()/1000.0) + "");
				if (item_list.get(item_list.size() - 1).getDistance() == 0) {
					stat_average_pace.setText("--'--''");
				} else {
					// Same pace formula as the English branch, but based on getDistance instead of
					// getShowDistance.
					stat_average_pace.setText(DateTimeUtils.NewformatTime((long) Arith.div((item_list.get(item_list.size() - 1).getRuntime()) * 1000, Arith.div((item_list.get(item_list.size() - 1).getDistance()), 1000.0,3), 0))+ "");
				}
				if (item_list.get(item_list.size() - 1).getRuntime() == 0) {//速度 km/h
					stat_average_speed.setText("0.00");
				} else {
					stat_average_speed.setText(Arith.saveRealTwoPoint((Arith.div((item_list.get(item_list.size() - 1).getDistance()),(item_list.get(item_list.size() - 1).getRuntime()),3))*3.6)+ "");
				}
			}
			
			// Runtime is multiplied by 1000 before formatting, the same scaling the pace formula
			// applies.
			stat_count_time.setText(DateTimeUtils.formatTime(item_list.get(item_list.size() - 1).getRuntime() * 1000));
			stat_count_calories.setText(item_list.get(item_list.size() - 1).getCalories() + "");
			stat_max_steps.setText(item_list.get(item_list.size() - 1).getSteps()+ "");
		} else {
			initData();
		}
	}

	//通过选择日周月，
	public void select_show_type(StatFragment.ShowTy type,int sportType) {
		howWeekNum = 0;
		
		// The underline's x offset is the grouping's ordinal times a quarter of the screen width,
		// so ordinal 2 starts at half the width. Start and end x are equal, so the line is placed
		// rather than slid, and fillAfter keeps it there.
		Animation animation = new TranslateAnimation(type.ordinal()
				* Utility.dm.widthPixels / 4, type.ordinal()* Utility.dm.widthPixels / 4, 0, 0);// 显示年显示月
		animation.setFillAfter(true);
		animation.setDuration(500);
		line_red.startAnimation(animation);

		HashMap_datetime.clear();
		item_list.clear();
		// The adapter is told that the list is empty before the rebuild, so the Gallery never
		// draws positions from the old buckets while the list refills.
		historyAdapter.notifyDataSetChanged();
		dataTime = "";
		markTime = "";
		maxDistance = Integer.MIN_VALUE;
		// Walks the records backward. Buckets merge only consecutive records with the same key, so
		// correct totals depend on item_list2 being ordered by datetime.
		for (int i = item_list2.size() - 1; i >= 0; i--) {//倒序循环
			addHashData(type,sportType,i);
		}
		equery_local();
	}

	
	
	/**
	 * 按运动类型筛选并汇总数据
	 * @param showTy type
	 * @param sportType 0 ，2，
	 * @param i
	 */
	private void addHashData(StatFragment.ShowTy showTy, int sportType, int i) {
       switch (sportType) {
		case 0:
			if (Integer.valueOf(item_list2.get(i).getType()) == 0) {
				addDataAndHashMap(showTy, i);				
			}			
			break;
		case 2:
			if (Integer.valueOf(item_list2.get(i).getType()) == 2) {
				addDataAndHashMap(showTy, i);
			}			
			break;
		case 10:
			if (Integer.valueOf(item_list2.get(i).getType()) == 10) {
				addDataAndHashMap(showTy, i);
			}			
			break;
		case 11:
			if (Integer.valueOf(item_list2.get(i).getType()) == 11) {
				addDataAndHashMap(showTy, i);
			}			
			break;
		case 12:
			if (Integer.valueOf(item_list2.get(i).getType()) == 12) {
				addDataAndHashMap(showTy, i);
			}			
			break;	
		case 17:
			if (Integer.valueOf(item_list2.get(i).getType()) == 17) {
				addDataAndHashMap(showTy, i);
			}			
			break;	
		default:
			if (Integer.valueOf(item_list2.get(i).getType()) == 0) {
				addDataAndHashMap(showTy, i);
			}			
			break;
		}
	}

	/**
	 * 把每天数据存入hashmap里面
	 * @param showTy
	 * @param i
	 */
	private void addDataAndHashMap(StatFragment.ShowTy showTy, int i) {
		HistoryItemEntity history_datetime = new HistoryItemEntity();
		String cal = item_list2.get(i).getDatetime();
		history_datetime.setYear(cal.split(" ")[0].split("-")[0]);
		history_datetime.setMonth(cal.split(" ")[0].split("-")[1]);
		history_datetime.setDay(cal.split(" ")[0].split("-")[2]);
		history_datetime.setYY_MM_DD(cal.split(" ")[0]);
		// Keys: a day is year-month-day, a week is the year followed directly by its week-of-year
		// number, a month is year-month, and a year is the year alone.
		if (showTy == StatFragment.ShowTy.SHOW_DAY) {
			dataTime = history_datetime.getYY_MM_DD();
		} else if (showTy == StatFragment.ShowTy.SHOW_WEEK) {
			String date = item_list2.get(i).getDatetime().split(" ")[0];	
			int day = DateTimeUtils.getWeekOfYear(date);		
			dataTime=history_datetime.getYear()+""+day;
		} else if (showTy == StatFragment.ShowTy.SHOW_MONTH) {
			dataTime = history_datetime.getYear()+ "-"+ history_datetime.getMonth() ;
		} else if (showTy == StatFragment.ShowTy.SHOW_YEAR) {
			dataTime = history_datetime.getYear();
		}
		// Records with zero or negative distance are skipped entirely and add nothing to time,
		// calories or steps.
		if (item_list2.get(i).getDistance() > 0) {
			// A key that differs from the previous one opens a new bucket. If the same key comes
			// back later after a different key, a second list entry is created and put replaces
			// the map entry.
			if (!markTime.equals(dataTime)) {
				markTime = dataTime;
				HashMap_datetime.put(dataTime, history_datetime);
				item_list.add(history_datetime);
				distances = Integer.valueOf(item_list2.get(i).getDistance());
				runtimes = Integer.valueOf(item_list2.get(i).getRuntime());
				// Calories are parsed as a float and cut to an int, so 12.7 counts as 12.
				float calor=Float.valueOf(item_list2.get(i).getCalories());
				calories=(int)calor;				
				steps = Integer.valueOf(item_list2.get(i).getSteps());
				// Compared against the running total, so after the loop maxDistance equals the
				// largest bucket total rather than the largest single record.
				if (maxDistance < distances) {
					maxDistance = distances;
				}
				HashMap_datetime.get(markTime).setDistance(distances);
				HashMap_datetime.get(markTime).setRuntime(runtimes);
				HashMap_datetime.get(markTime).setCalories(calories);
				HashMap_datetime.get(markTime).setSteps(steps);
			} else {
				// Example: records of 3000 m and 2000 m with the same day key leave distances at
				// 3000 and then 5000, so that day's bar shows 5000.
				distances = distances + Integer.valueOf(item_list2.get(i).getDistance());
				runtimes = runtimes + Integer.valueOf(item_list2.get(i).getRuntime());
				float calor=Float.valueOf(item_list2.get(i).getCalories());
				calories=calories + (int)calor;				
				steps = steps + Integer.valueOf(item_list2.get(i).getSteps());
				if (maxDistance < distances) {
					maxDistance = distances;
				}
				HashMap_datetime.get(markTime).setDistance(distances);
				HashMap_datetime.get(markTime).setRuntime(runtimes);
				HashMap_datetime.get(markTime).setCalories(calories);
				HashMap_datetime.get(markTime).setSteps(steps);
			}
		}
	}
	
	/**
	 * 载入未上传的缓存数据
	 */
	public void loadTempHistory() {
		HistoryTemp_db historyTemp_db = new HistoryTemp_db(this.getActivity());
		HistoryItemEntity historyItemEntity = historyTemp_db.no_up(share.getString("uid", ""));
		historyTemp_db.update_info(share.getString("uid", ""));
		History_db his = new History_db(this.getActivity());
		if (historyItemEntity != null) {
			his.tempDataLoad(historyItemEntity);
		}
	}

		
	@Override
	public void onClick(View v) {
		// Each tab sets the grouping, resets maxDistance and rebuilds. The rebuild's equery_local
		// moves the selection back to the last bucket whenever any bucket remains.
		if (v == text_day) {
			showty = StatFragment.ShowTy.SHOW_DAY;
			maxDistance = Integer.MIN_VALUE;
			gallery.setSelection(item_list2.size() / 2);
			select_show_type(StatFragment.ShowTy.SHOW_DAY,sportType);			
		} else if (v == text_week) {
			showty = StatFragment.ShowTy.SHOW_WEEK;
			maxDistance = Integer.MIN_VALUE;
			gallery.setSelection(item_list2.size() / 2);
			select_show_type(StatFragment.ShowTy.SHOW_WEEK,sportType);		
		} else if (v == text_month) {
			showty = StatFragment.ShowTy.SHOW_MONTH;
			maxDistance = Integer.MIN_VALUE;
			gallery.setSelection(item_list2.size() / 2);
			select_show_type(StatFragment.ShowTy.SHOW_MONTH,sportType);			
		} else if (v == text_year) {
			showty = StatFragment.ShowTy.SHOW_YEAR;
			maxDistance = Integer.MIN_VALUE;
			gallery.setSelection(item_list2.size() / 2);
			select_show_type(StatFragment.ShowTy.SHOW_YEAR,sportType);		
		}else if (v== share_stat_data) {
				// Shares only when a bar is selected. The model copies the texts currently on
				// screen, so the shared numbers match what the user sees.
				if (choisePosition >= 0 && choisePosition < item_list.size()) {	
				HistoryItemEntity history_datetime = item_list.get(choisePosition);
				StatShareModel shareModel = new StatShareModel();
				shareModel.setShowTy(showty);
				shareModel.setSportType(sportType);
				shareModel.setDistance(stat_count_distance.getText().toString());
				shareModel.setTime(stat_count_time.getText().toString());
				shareModel.setCalories(stat_count_calories.getText().toString());
				shareModel.setPace(stat_average_pace.getText().toString());
				shareModel.setSpeed(stat_average_speed.getText().toString());
				shareModel.setSteps(stat_max_steps.getText().toString());
				if (showty == StatFragment.ShowTy.SHOW_DAY) {
					// Today is matched on year, month and day.
					if (Calendar.getInstance().get(Calendar.YEAR) == Integer.valueOf(history_datetime.getYear())
							&& DateTimeUtils.getMouth() == Integer.valueOf(history_datetime.getMonth())
							&&  DateTimeUtils.getDay() == Integer.valueOf(history_datetime.getDay())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_today));
					} else if (DateTimeUtils.isSameYesterday(history_datetime.getYY_MM_DD())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_yesterday));
					} else {
						// A date other than today or yesterday is shown as year-month-day. The
						// Integer round trip drops a leading zero from the month, so "05" becomes
						// "5".
						shareModel.setChoiseTime(history_datetime.getYear() + "-"+ String.valueOf(Integer.valueOf(history_datetime.getMonth()))+ "-"+ history_datetime.getDay());
					}
				} else if (showty == StatFragment.ShowTy.SHOW_WEEK) {
					if (DateTimeUtils.isSameWeek(history_datetime.getYY_MM_DD())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_week));
					} else if (DateTimeUtils.isSameLastWeek(history_datetime.getYY_MM_DD())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_last_week));
					} else {
						// Shows the year, the week-of-year number minus one and the localized word
						// for week.
						String 	 startWeek=(history_datetime.getYear()) + " "+(DateTimeUtils.getWeekOfYear(history_datetime.getYY_MM_DD()) - 1)+getResources().getString(R.string.week);
						shareModel.setChoiseTime(startWeek);
					}
				} else if (showty == StatFragment.ShowTy.SHOW_MONTH) {
					if (DateTimeUtils.isSameMonth(history_datetime.getYY_MM_DD())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_month));
					} else if (DateTimeUtils.isSameLastMonth(history_datetime.getYY_MM_DD())) {
						shareModel.setChoiseTime(getResources().getString(R.string.sport_stat_last_month));
					} else {
						// Unlike the day label, the month keeps any leading zero.
						shareModel.setChoiseTime(history_datetime.getYear() + "-"+ (history_datetime.getMonth()));

					}
				} else if (showty == StatFragment.ShowTy.SHOW_YEAR) {
					shareModel.setChoiseTime((history_datetime.getYear())+ getResources().getString(R.string.year));
				}
				Intent intent = new Intent(getActivity(), ShareStatActivity.class);
				intent.putExtra("runningData", shareModel);
				startActivity(intent);				
			}
		}
	
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (view != null) {
			choisePosition=position;
			HistoryItemEntity history_datetime = item_list.get(position);
			if (statColumn != null) {
				statColumn.setSelected(false);
				statColumn.invalidate();
			}
			if (history_datetime.getDistance() > 0) {
				statColumn = (StatColumn) view.findViewById(R.id.StatColumn);
				statColumn.setSelected(true);
				statColumn.invalidate();
			} 
			// A new SetupUtil is created so that each selection reads the current unit setting.
			SetupUtil setupUtil = new SetupUtil(BaseApplication.getInstance());
			if (setupUtil.isEnglishUnit()) {
				stat_count_distance.setText(Arith.saveTwoPoint(2, history_datetime.getShowDistance()/1000.0) + "");
				if (history_datetime.getDistance() == 0) {
					stat_average_pace.setText("--'--''");
				} else {
					stat_average_pace.setText(DateTimeUtils.NewformatTime((long) Arith.div((history_datetime.getRuntime()) * 1000, Arith.div((history_datetime.getShowDistance()), 1000.0,3), 0))+ "");
				}
				if (history_datetime.getRuntime() == 0) {
					stat_average_speed.setText("0.00");
				} else {
					stat_average_speed.setText(Arith.saveRealTwoPoint((Arith.div((history_datetime.getShowDistance()),(history_datetime.getRuntime()),3))*3.6)+ "");
				}
			}else{
				stat_count_distance.setText(Arith.saveTwoPoint(2, history_datetime.getShowDistance()/1000.0) + "");
				if (history_datetime.getDistance() == 0) {
					stat_average_pace.setText("--'--''");
				} else {
					stat_average_pace.setText(DateTimeUtils.NewformatTime((long) Arith.div((history_datetime.getRuntime()) * 1000, Arith.div((history_datetime.getDistance()), 1000.0,3), 0))+ "");
				}
				if (history_datetime.getRuntime() == 0) {
					stat_average_speed.setText("0.00");
				} else {
					stat_average_speed.setText(Arith.saveRealTwoPoint((Arith.div((history_datetime.getDistance()),(history_datetime.getRuntime()),3))*3.6)+ "");
				}
			}
			stat_count_time.setText(DateTimeUtils.formatTime(history_datetime.getRuntime() * 1000));
			stat_count_calories.setText( history_datetime.getCalories() + "");
			stat_max_steps.setText( history_datetime.getSteps() + "");
			
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}



	/**
	 * Hides the root view whenever the fragment's menu is not visible, so it is not drawn while
	 * another page is showing.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (getView() != null) {
			getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}
	

	/**
	 * Sets the header icon for the given sport type, leaving it unchanged for any other value. It
	 * then forces the day view and rebuilds with typeNumber. A typeNumber of -1 reaches
	 * addHashData's default branch and filters type 0, which matches the receiver setting
	 * sportType to 0.
	 */
	private void setTitleName(int typeNumber) {
		switch (typeNumber) {
		case 0:
			record_type_img.setImageResource(R.drawable.record_xiao_paobuji);				
			break;
		case 2:
			record_type_img.setImageResource(R.drawable.record_xiao_jianshenche);
			break;
		case 10:
			record_type_img.setImageResource(R.drawable.record_xiao_buxing);
			break;
		case 11:
			record_type_img.setImageResource(R.drawable.record_xiao_paobu);
			break;
		case 12:
			record_type_img.setImageResource(R.drawable.record_xiao_qixing);
			break;	
		case 17:
			record_type_img.setImageResource(R.drawable.record_xiao_dengshan);
			break;
		default:
			break;
		}
		// showty is set to the day view, so the adapter and the share labels match the day
		// buckets being built.
		showty = StatFragment.ShowTy.SHOW_DAY;
		select_show_type(StatFragment.ShowTy.SHOW_DAY, typeNumber);
	}
	
	
	private TextView chart_distance_unit; 
	
		
	
	/**
	 * Runs on the thread that created the fragment once a download ends. For message 0 it
	 * highlights the day tab, greys the week and month tabs, rebuilds with the current grouping
	 * and stops the refresh spinner.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				text_day.setTextColor(Color.rgb(25, 170, 254));
				text_week.setTextColor(getResources().getColor(R.color.forgetpassword_color));
				text_month.setTextColor(getResources().getColor(R.color.forgetpassword_color));
				select_show_type(showty,sportType);				
				pullToRefreshLayout.setRefreshing(false);
			}
		}
	};

	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		maxDistance = Integer.MIN_VALUE;
		if (Utility.isLogin) {		
			new DownloadData2().execute(0, 1000);		
		} else {
			item_list2 = db.select("0");
			select_show_type(showty,sportType);
			pullToRefreshLayout.setRefreshing(false);
		}		
	}

	/**
	 * 自定义 AsyncTask
	 *
	 */
	class DownloadData2 extends AsyncTask<Integer, String, String> {
		private List<HistoryItemEntity> downloaded = null;
		@Override
		protected String doInBackground(Integer... params) {

			// With no network, downloaded stays null. onPostExecute then keeps the current records
			// but still rebuilds and stops the spinner.
			if (mConnect.isNetOpen()) {
				// 判断数据获取网络状况
				if (mConnect.isNetAvailable()) {
					// 准备post数据
					List<NameValuePair> param = new ArrayList<NameValuePair>();
					param.add(new BasicNameValuePair("uid",Utility.PERSON.getUid()));
					param.add(new BasicNameValuePair("username",Utility.PERSON.getUsername()));
					param.add(new BasicNameValuePair("start", params[0] + ""));
					param.add(new BasicNameValuePair("length", params[1] + ""));
					if (params.length == 4) {
						param.add(new BasicNameValuePair("maxid", params[2] + ""));
						param.add(new BasicNameValuePair("minid", params[3] + ""));
					}
					// The reply is expected to be a JSON array of record objects. A null reply
					// skips parsing.
					String restlt = mConnect.sendHttp(Utility.record_url, param);
					// 服务器返回的数据
					try {
						if (restlt != null) {
							System.out.println("restlt:" + restlt);
							JSONArray result = new JSONArray(restlt);// 加载网络返回的数据
											
							// A new list is built only after a non-null reply, so a failed request
							// keeps the records already loaded.
							downloaded = new ArrayList<HistoryItemEntity>();
							for (int i = 0; i < result.length(); i++) {

								// Any field missing from a record keeps "" as its value.
								String rid = "", mid = "", model = "", runtime = "",
										calories = "", datetime = "", type = "", serial = "", distance = "",
										 steps = "", sportdata = "", score = "",
										mapid = "", refid = "", gid = "";
								String  state = "", device = "", freetime = "", count = "", timestamp = "",datatype= "";
								JSONObject json_item = result.getJSONObject(i);
								if (json_item.has("rid")) {
									rid = json_item.getString("rid");
								}
								if (json_item.has("mid")) {
									mid = json_item.getString("mid");
								}
								if (json_item.has("model")) {
									model = json_item.getString("model");
								}

								if (json_item.has("runtime")) {
									runtime = json_item.getString("runtime");
								}

								if (json_item.has("calories")) {
									calories = json_item.getString("calories");
								}
								if (json_item.has("score")) {
									score = json_item.getString("score");
								}
								if (json_item.has("datetime")) {
									datetime = json_item.getString("datetime");
								}
								if (json_item.has("type")) {
									type = json_item.getString("type");
								}
								if (json_item.has("serial")) {
									serial = json_item.getString("serial");
								}
								if (json_item.has("distance")) {
									distance = json_item.getString("distance");
								}
								if (json_item.has("steps")) {
									steps = json_item.getString("steps");
								}
								if (json_item.has("sportdata")) {
									sportdata = json_item.getString("sportdata");
								}
								if (json_item.has("mapid")) {
									mapid = json_item.getString("mapid");
								}
								if (json_item.has("refid")) {
									refid = json_item.getString("refid");
								}

								if (json_item.has("gid")) {
									gid = json_item.getString("gid");
								}
								if (json_item.has("state")) {
									state = json_item.getString("state");
								}
								if (json_item.has("device")) {
									device = json_item.getString("device");
								}
								if (json_item.has("freetime")) {
									freetime = json_item.getString("freetime");
								}
								if (json_item.has("count")) {
									count = json_item.getString("count");
								}
								if (json_item.has("timestamp")) {
									timestamp = json_item.getString("timestamp");
								}
								if (json_item.has("datatype")) {
									datatype = json_item.getString("datatype");
								}
								HistoryItemEntity item = new HistoryItemEntity();
								item.setRid(rid);
								item.setGid(gid);
								// An absent mid, runtime, calories or steps is stored as 0 instead
								// of being parsed.
								item.setMid(mid.equals("") ? 0 : Integer.valueOf(mid));
								// The uid and username come from the logged-in person, not from
								// the reply.
								item.setUid(Integer.valueOf(Utility.PERSON.getUid()));
								item.setModel(model);
								item.setRuntime(runtime.equals("") ? 0 : Integer.valueOf(runtime));
								item.setUsername(Utility.PERSON.getUsername());
								item.setCalories(calories.equals("") ? 0 : (int)Float.valueOf(calories).floatValue());
								item.setScore(score);
								item.setDatetime(datetime);
								item.setType(type);
								item.setSerial(serial);
								// Distance is converted by Arith.integerValueof, unlike the other
								// numeric fields, which use Integer.valueOf with an empty check.
								item.setDistance(Arith.integerValueof(distance));
								item.setSteps(steps.equals("") ? 0 : Integer.valueOf(steps));
								item.setSportData(sportdata);
								item.setIs_upload(0);
								if (mapid.equals("")) {
									item.setMapid(0);
								} else {
									item.setMapid(Integer.valueOf(mapid));
								}
								if (refid.equals("")) {
									item.setRefid(0);
								} else {
									item.setRefid(Integer.valueOf(refid));
								}
								item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
								item.setGid(gid);
								item.setState(state);
								item.setDevice(device);
								item.setFreetime(freetime);
								item.setCount(count);
								item.setTimestamp(timestamp);
								// A missing or empty datatype is stored as "0".
								if (datatype!=null&&!datatype.equals("")) {
									item.setDatatype(datatype);
								}else {
									item.setDatatype("0");
								}
								item.setIs_calculated("0");
								// 加入列表
								downloaded.add(item);
								// 加入数据库保存
								History_db db = new History_db(HistoryStatisticalFragment.this.getActivity());
								db.add(item);
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Replaces item_list2 only when a reply was parsed. The message then makes handler2
			// rebuild from whichever list is current.
			if (downloaded != null) {
				item_list2 = downloaded;
			}
			Message message = new Message();
			message.what = 0;
			handler2.sendMessage(message);
			historyAdapter.notifyDataSetChanged();		
			super.onPostExecute(result);
		}
	}
	


	/**
	 * Draws one column per bucket in item_list. Column width is a fraction of the screen width:
	 * one fifth for days, a quarter for weeks, a third for months and a half for years, so five,
	 * four, three or two columns fit on screen.
	 */
	public class HistoryAdapter extends BaseAdapter {
		private Context mContext;

		public HistoryAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return item_list.size();
		}

		/**
		 * Returns the position itself, not the entity. Callers read item_list directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new view is inflated for every position, so each column starts from init_data with
			// no leftover selection.
			HistoryItemEntity history_datetime = item_list.get(position);
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.stat_distance, null);
			StatColumn historyColumn = (StatColumn) view
					.findViewById(R.id.StatColumn);
			historyColumn.init_data();
			LinearLayout stat_column_line = (LinearLayout) view
					.findViewById(R.id.stat_column_line);	
				
			if (showty == StatFragment.ShowTy.SHOW_DAY) {
				stat_column_line.setLayoutParams(new RelativeLayout.LayoutParams(Utility.dm.widthPixels / 5,RelativeLayout.LayoutParams.MATCH_PARENT));				
				int day=history_datetime.getShowDistance();				
				if (day > 0 ) {
					// Height is distance / (maxDistance / 1000 × 2.5). Example: with maxDistance
					// 10000 the divisor is 25, so a 10000 bucket gives 400 and a 5000 bucket gives
					// 200, keeping columns proportional to the largest one.
					historyColumn.setHeightParm(
							(float)day/(maxDistance/(float)1000*(float)2.5),
							StatFragment.ShowTy.SHOW_DAY);
				} else {
					historyColumn.setHeightParm(0,
							StatFragment.ShowTy.SHOW_DAY);
				}
				
			} else if (showty == StatFragment.ShowTy.SHOW_WEEK) {
				stat_column_line.setLayoutParams(new RelativeLayout.LayoutParams(Utility.dm.widthPixels / 4,RelativeLayout.LayoutParams.MATCH_PARENT));
				int week_data=history_datetime.getShowDistance();
				if (week_data > 0) {
					historyColumn.setHeightParm(
							(float)week_data/(maxDistance/(float)1000*(float)2.5),
							StatFragment.ShowTy.SHOW_WEEK);
				} else {
					historyColumn.setHeightParm(0,
							StatFragment.ShowTy.SHOW_WEEK);
				}				
			}else if (showty == StatFragment.ShowTy.SHOW_MONTH) {
				stat_column_line.setLayoutParams(new RelativeLayout.LayoutParams(Utility.dm.widthPixels / 3,RelativeLayout.LayoutParams.MATCH_PARENT));
				int month=Integer.valueOf(history_datetime.getShowDistance());
				if (month > 0) {
					historyColumn.setHeightParm(
							(float)month/(maxDistance/(float)1000*(float)2.5),
							StatFragment.ShowTy.SHOW_MONTH);
				} else {
					historyColumn.setHeightParm(0,
							StatFragment.ShowTy.SHOW_MONTH);
				}				
			}else if (showty == StatFragment.ShowTy.SHOW_YEAR) {
				stat_column_line.setLayoutParams(new RelativeLayout.LayoutParams(Utility.dm.widthPixels / 2,RelativeLayout.LayoutParams.MATCH_PARENT));
				int month=Integer.valueOf(history_datetime.getShowDistance());
				if (month> 0) {
					historyColumn.setHeightParm(
							(float)month/(maxDistance/(float)1000*(float)2.5),
							StatFragment.ShowTy.SHOW_YEAR);
				} else {
					historyColumn.setHeightParm(0,
							StatFragment.ShowTy.SHOW_YEAR);
				}
			}
			// Every column is drawn unselected. onItemSelected highlights the chosen one
			// afterwards.
			historyColumn.setSelected(false);
			historyColumn.invalidate();
			return view;
		}
	}

	static class ViewHolder {
		TextView time;
		TextView pece;
		TextView speed;
		TextView distance;
		TextView type;
	}

	/**
	 * Intent
	 */
	public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// On logout the list is emptied and rebuilt from the records stored under uid "0".
			if (action.equals("outLogin")) {
				item_list.clear();
				item_list2 = db.select("0");
				select_show_type(showty,sportType);
			}else if (action.equals(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE)) {  //选择运动类型
				if (intent.getIntExtra("sportType",0)==-1) {
					sportType=0;
				}else{
					sportType=intent.getIntExtra("sportType",0);
				}	
				setTitleName(intent.getIntExtra("sportType",0));
			}
		}
	};
	/**
	 * Ends the analytics page that onResume starts, keeping the start and end calls paired.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HistoryStatisticalFragment");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mReceiver);
	}
}
