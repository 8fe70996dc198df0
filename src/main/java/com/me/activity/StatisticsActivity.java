/*
 * Shows exercise records as week, month and year totals for the logged-in user, or for records
 * stored under uid "0" when nobody is logged in, and lets the user share a screenshot of the
 * screen. onCreate copies a pending temp record into the record table and wires the views. It then
 * loads records from the local database, and a logged-in user with none stored locally gets a
 * server download instead. setDatasSort groups the shared historyItemEntities list into
 * hashMapHistoryItems under week, month and year keys and hands a key list to the chart pager;
 * onPageSelected then fills the date label, distance and time totals and the per-type list for the
 * selected period. Share outcomes come back through the platform listener methods and become
 * toasts in handleMessage on the UI thread.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.db.HistoryRecord_db;
import com.db.HistoryTemp_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.adapter.MeWeekChartAdapter;
import com.me.adapter.StatisticTypeDataAdpter;
import com.me.bean.StatisTypeDatasBean;
import com.mob.tools.utils.UIHandler;
import com.model.HistoryItemEntity;
import com.jalmebex.api.fshttp.bean.RecordUpdata;
import com.jalmebex.api.fshttp.fsinterface.DownLoadRecordDataCallback;
import com.jalmebex.api.fshttp.fsinterface.UpLoadAndDeleteRecordCallBack;
import com.jalmebex.api.fshttp.request.FSRecordRequest;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.jalmebex.api.utils.LogUtils;
import com.milelia.SelectHistoryTypePoPup;
import com.valrito.ShareModel;
import com.valrito.StatisSharePopupWindow;
import com.dravitro.stat.StatFragment;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.HistoryUtil;
import com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计页面
 */

public class StatisticsActivity extends Activity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, PlatformActionListener, Handler.Callback {
    /**
     * Last captured screenshot; set by onClick or screenShotView and cleared by handleMessage once
     * a share outcome arrives.
     */
    private Bitmap Bmp = null;
    private ViewPager viewPager;
    private LinearLayout back_but, share_stat_data;
    private ListView statistic_type_data_listview;
    private StatisticTypeDataAdpter statisticTypeDataAdpter;
    private TextView statiscal_date, stat_count_distance, stat_count_time, chart_distance_unit, stat_average_speed_unit;
    private SetupUtil setupUtil;
    private MeWeekChartAdapter weekChartAdapter;
    private String shareText = "";
    /**
     * Absolute path of the JPEG written by initImagePath; reset to null when writing fails, and
     * passed to the share model either way.
     */
    public String STAT_IMAGE_Path_FILE;
    /**
     * Fixed file name, so each share overwrites the previous screenshot in the cache directory.
     */
    private final static String STAT_FILE_NAME = "new_stat_landavio.jpg";
    private File screenShotFile;
    private int maxDistance = Integer.MIN_VALUE;
    private StatisSharePopupWindow shareRecord;
    TextView textDateSelected = null;
    private NetConnect mConnect = null;
    SharedPreferences share = null;
    /**
     * Records being charted: filled from the database in downList, appended to by downloadRecord,
     * replaced by DownloadData2, and regrouped by setDatasSort after each of these.
     */
    List<HistoryItemEntity> historyItemEntities = null;
    /**
     * Built during construction on the main thread, so Runnables posted to it from network
     * callbacks run on the UI thread.
     */
    Handler handler = new Handler();
    Context mContext = null;
    /**
     * Granularity the pager currently shows; onPageSelected reads it to pick which key list to
     * index.
     */
    StatFragment.ShowTy showty = StatFragment.ShowTy.SHOW_WEEK;


    int distances = 0;
    int runtimes = 0;
    int calories = 0;
    int steps = 0;
    int count = 0;
    /**
     * Week, month and year groups share this one map. Their keys can't collide: a week key is
     * year, dash and week number, a month key is the year followed directly by the month text, and
     * a year key is the bare year.
     */
    private HashMap<String, List<HistoryItemEntity>> hashMapHistoryItems = new HashMap<String, List<HistoryItemEntity>>();
    /**
     * Key lists keep the order in which each period first appears in historyItemEntities; the
     * chart adapter and onPageSelected both index into them.
     */
    private List<String> hashMapWeekKey = new ArrayList<String>();
    private List<String> hashMapMonthKey = new ArrayList<String>();
    private List<String> hashMapYearKey = new ArrayList<String>();
    /**
     * Per-type totals for the selected period. This same list instance is given to
     * statisticTypeDataAdpter, so it is cleared and refilled in place rather than replaced.
     */
    private List<StatisTypeDatasBean> statisTypeDatasBeans = new ArrayList<StatisTypeDatasBean>();
    private String shareTitle;

    static class ViewHolder {
        TextView distance;
        TextView time;
        TextView pece;
        TextView speed;
        TextView type;
    }

    /**
     * Registered in onCreate through intentFilter and unregistered in onDestroy, so it listens
     * only while the activity exists.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("outLogin")) {

            } else if (action.equals(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE)) {
            }
        }
    };

    /**
     * Record table queried by downList; the other methods each open their own HistoryRecord_db.
     */
    HistoryRecord_db db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_statiscal);
        DisplayUtil.initSystemBar(this);
        setupUtil = new SetupUtil(BaseApplication.getInstance());
        mConnect = new NetConnect(StatisticsActivity.this);
        share = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        db = new HistoryRecord_db(StatisticsActivity.this);
        shareRecord = new StatisSharePopupWindow(StatisticsActivity.this);
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        // A user who is not logged in gets a prompt dialog, but loading still goes on with the
        // records kept under uid "0".
        if (!Utility.isLogin) {
            DialogUtil.getInstance().statNoLoginNew(this);
        }
        // Runs before downList so any pending temp record is already in the record table when it
        // is queried.
        loadTempHistory();
        // init must come before downList: setDatasSort, reached from downList, uses
        // weekChartAdapter, viewPager and the text views created here.
        init();
        intentFilter();
        initData();
        downList();
    }

    private void init() {
        statiscal_date = (TextView) findViewById(R.id.statiscal_date);
        statistic_type_data_listview = (ListView) findViewById(R.id.statistic_type_data_listview);
        statisticTypeDataAdpter = new StatisticTypeDataAdpter(statisTypeDatasBeans, this);
        statistic_type_data_listview.setAdapter(statisticTypeDataAdpter);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps up to three pages on each side alive, so nearby period charts aren't rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        // The adapter starts on the week keys; setDatasSort and the radio listener later swap key
        // lists in with setData.
        weekChartAdapter = new MeWeekChartAdapter(StatisticsActivity.this,
                hashMapHistoryItems, hashMapWeekKey);
        viewPager.setAdapter(weekChartAdapter);
        RadioGroup groupType = (RadioGroup) findViewById(R.id.time_type);
        // Switching granularity passes the matching key list to the same adapter and jumps to that
        // list's last page.
        groupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.text_week) {
                    showty = StatFragment.ShowTy.SHOW_WEEK;
                    weekChartAdapter.setData(hashMapHistoryItems,
                            hashMapWeekKey, showty);
                    weekChartAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(hashMapWeekKey.size() - 1);
                } else if (checkedId == R.id.text_month) {
                    showty = StatFragment.ShowTy.SHOW_MONTH;
                    weekChartAdapter.setData(hashMapHistoryItems,
                            hashMapMonthKey, showty);
                    weekChartAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(hashMapMonthKey.size() - 1);
                } else if (checkedId == R.id.text_year) {
                    showty = StatFragment.ShowTy.SHOW_YEAR;
                    weekChartAdapter.setData(hashMapHistoryItems,
                            hashMapYearKey, showty);
                    weekChartAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(hashMapYearKey.size() - 1);
                }
                // The page may be the one already showing, which selects nothing: its totals are filled here.
                onPageSelected(viewPager.getCurrentItem());
            }
        });
        share_stat_data = (LinearLayout) findViewById(R.id.share_stat_data);
        share_stat_data.setOnClickListener(this);
        stat_count_distance = (TextView) findViewById(R.id.stat_count_distance);
        Utils.setTextType(stat_count_distance);
        stat_count_time = (TextView) findViewById(R.id.stat_count_time);
        Utils.setTextType(stat_count_time);
        chart_distance_unit = (TextView) findViewById(R.id.chart_distance_unit);
        stat_average_speed_unit = (TextView) findViewById(R.id.stat_average_speed_unit);
    }

    /**
     * Registers mReceiver for the login, logout and type-choice actions; called once from
     * onCreate, matching the single unregisterReceiver in onDestroy.
     */
    public void intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Login");
        intentFilter.addAction("outLogin");
        intentFilter.addAction(SelectHistoryTypePoPup.POPUP_CHOISE_TYPE);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Loads the current user's records from the local table and groups them. A logged-in user with
     * no local records instead triggers downloadRecord, whose callback groups the downloaded list
     * later through handler2.
     */
    private void downList() {
        if (Utility.isLogin) {
            historyItemEntities = db.select(GetPerson.getInstance()
                    .getPerson(this).getUid());
            maxDistance = Integer.MIN_VALUE;
            // Only an empty local table leads to a download; once any record is stored locally,
            // this path does not ask the server.
            if (historyItemEntities.size() == 0) {
                downloadRecord();
            } else {
                setDatasSort();
            }
        } else {
            historyItemEntities = db.select("0");
            setDatasSort();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share window still open when the activity comes back to the front.
        if (shareRecord != null) {
            shareRecord.dismiss();
        }
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("HistoryStatisticalFragment");
    }

    /**
     * Message 0 from downloadRecord or DownloadData2 regroups the data. This Handler is built
     * during construction, so setDatasSort runs on the main thread, where the views may be
     * touched.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setDatasSort();
            }
        }
    };

    // 按日期分类顺序
    private void setDatasSort() {
        // Rebuilds all three groupings from scratch, so calling it again after the list changes
        // leaves no stale keys. Each record is appended to the list created most recently for its
        // week, month and year rather than looked up by key, so a period's records must be
        // contiguous in historyItemEntities.
        hashMapHistoryItems.clear();
        hashMapWeekKey.clear();
        hashMapMonthKey.clear();
        hashMapYearKey.clear();
        List<HistoryItemEntity> weekItem = null;
        List<HistoryItemEntity> monthItem = null;
        List<HistoryItemEntity> yearItem = null;
        for (int i = 0; i < historyItemEntities.size(); i++) {
            // datetime must begin with a year-month-day date followed by a space; a date part
            // without a dash makes split("-")[1] throw ArrayIndexOutOfBoundsException.
            String datetime = historyItemEntities.get(i).getDatetime();
            String year = datetime.split(" ")[0].split("-")[0];
            String month = datetime.split(" ")[0].split("-")[1];
            // Week key is the year, a dash and getWeekOfYear minus one, so week 10 of year yyyy
            // gives "yyyy-9"; onPageSelected splits it at the dash and hands the number back to
            // DateTimeUtils.
            String dayOfWeek = year + "-" + (DateTimeUtils.getWeekOfYear(datetime) - 1);
            // Month key joins year and month with no separator, so yyyy and 07 give yyyy07;
            // onPageSelected cuts it apart at character 4.
            String dayOfMonth = year + month;
            if (!hashMapHistoryItems.containsKey(dayOfWeek)) {
                hashMapWeekKey.add(dayOfWeek);
                List<HistoryItemEntity> items = new ArrayList<HistoryItemEntity>();
                hashMapHistoryItems.put(dayOfWeek, items);
                weekItem = items;
            }
            // The first record always creates a new week key, because the map was just cleared, so
            // from then on every record lands in some list.
            if (weekItem != null)
                weekItem.add(historyItemEntities.get(i));
            if (!hashMapHistoryItems.containsKey(dayOfMonth)) {
                hashMapMonthKey.add(dayOfMonth);
                List<HistoryItemEntity> items = new ArrayList<HistoryItemEntity>();
                hashMapHistoryItems.put(dayOfMonth, items);
                monthItem = items;
            }
            if (monthItem != null)
                monthItem.add(historyItemEntities.get(i));
            if (!hashMapHistoryItems.containsKey(year)) {
                hashMapYearKey.add(year);
                List<HistoryItemEntity> items = new ArrayList<HistoryItemEntity>();
                hashMapHistoryItems.put(year, items);
                yearItem = items;
            }
            if (yearItem != null)
                yearItem.add(historyItemEntities.get(i));
        }
        // After the adapter is refreshed and the last page chosen, totals are filled directly, for
        // the same reason as in the radio listener.
        weekChartAdapter.setData(hashMapHistoryItems, hashMapWeekKey, showty);
        weekChartAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(hashMapWeekKey.size() - 1);
        onPageSelected(viewPager.getCurrentItem());
    }


    //加载未上传测量记录
    public void loadTempHistory() {
        // Fetches the current user's not-yet-uploaded temp record and calls update_info on the
        // temp table for that uid. It then copies the record into the record table with
        // tempDataLoad; with no pending record, only the update runs.
        HistoryTemp_db db = new HistoryTemp_db(this);
        HistoryItemEntity item = db.no_up(GetPerson.getInstance()
                .getPerson(this).getUid());
        db.update_info(GetPerson.getInstance().getPerson(this).getUid());
        HistoryRecord_db db_record = new HistoryRecord_db(this);
        if (item != null) {
            db_record.tempDataLoad(item);
        }
    }

    public void noUpload() {
        // Needs both a login and a non-null uid. Each record the table reports as not uploaded
        // gets its own request, and the responses arrive independently through UpLoadRecord's
        // callback.
        if (Utility.isLogin && GetPerson.getInstance().getPerson(this).getUid() != null) {
            HistoryRecord_db db_record = new HistoryRecord_db(this);
            List<HistoryItemEntity> item = db_record.no_up(GetPerson
                    .getInstance().getPerson(this).getUid());
            for (int i = 0; i < item.size(); i++) {
                UpLoadRecord(item.get(i));
            }
        }
    }

    // 上传记录
    private void UpLoadRecord(final HistoryItemEntity item) {
        // Posts one record as form values to the save endpoint, with each value turned into a
        // string. On success, the rid the server returns is written back to the matching local
        // row.
        String url = "http://records.example/interface/record.php?method=save";
        ContentValues values = new ContentValues();
        //账户uid
        values.put("uid", "" + GetPerson.getInstance().getPerson(this).getUid());
        //账户username
        values.put("username", "" + GetPerson.getInstance().getPerson(this).getUsername());
        // mid is sent only when positive, so a zero or negative id is left out of the request.
        if (item.getMid() > 0)
            values.put("mid", "" + item.getMid());
        //测量时间
        values.put("datetime", "" + item.getDatetime());
        values.put("type", "" + item.getType());
        values.put("model", "" + item.getModel());
        values.put("serial", "" + item.getSerial());
        //运动时间(秒)
        values.put("runtime", "" + item.getRuntime());
        // 本次运动距离（米）
        values.put("distance", "" + item.getDistance());
        // 本次运动卡路里
        values.put("calories", "" + item.getCalories());
        values.put("steps", "" + item.getSteps());
        values.put("score", "0");
        // type must be numeric text. Types below 10 and the rest send different datatype letter
        // lists, and a non-numeric type throws NumberFormatException before any request is made.
        if (Integer.valueOf(item.getType()) < 10) {
            values.put("datatype", "v,h,f,b,t,l,u");
        } else {
            values.put("datatype", "v,h,f,b,t,w,j,l");
        }
        values.put("sportdata", item.getSportData() + "");
        FSRecordRequest.getInstance().requestUpLoadRecord(url, values, new UpLoadAndDeleteRecordCallBack() {
            @Override
            public void onSuccessfully(RecordUpdata recordUpdata) {
                String rid = recordUpdata.getRid();
                String error = recordUpdata.getErr();
                // Both rid and err must be present; err "21" or an empty rid leaves the local row
                // unchanged.
                if (rid != null && error != null) {
                    LogUtils.i("rid:" + rid);
                    if (!"21".equals(error) && !"".equals(rid)) {
                        LogUtils.i("rid:" + rid);
                        HistoryRecord_db db_record = new HistoryRecord_db(StatisticsActivity.this);
                        // Rows are matched by uid and datetime, so the local record whose datetime
                        // equals the uploaded one receives the rid.
                        db_record.update_info(rid, ""
                                        + GetPerson.getInstance().getPerson(StatisticsActivity.this)
                                        .getUid(), item.getDatetime());
                        // Posting through handler runs initData on the main thread, whatever
                        // thread delivers this callback.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onSuccessfullyString(String somthing) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Sharing captures the window, writes it to the cache file and fills the share model
        // before the popup appears. The popup is skipped when no bitmap was captured, though the
        // model is still prepared.
        if (v == share_stat_data) {
            Bmp = takeScreenShot(StatisticsActivity.this);
            shareTitle = getResources().getString(R.string.my_sport_record);
            setShareText();
            shareRecord.setPlatformActionListener(this);
            ShareModel model = new ShareModel();
            // Must run before setImagePath, so the model receives the path just written, or null
            // if writing failed.
            initImagePath(Bmp);
            model.setTitle(shareTitle);
            model.setText(shareText);
            model.setImageBitmap(Bmp);
            model.setImagePath(STAT_IMAGE_Path_FILE);
            shareRecord.initShareParams(model);
            if (Bmp != null) {
                shareRecord.showShareWindow();
                // Anchored at bottom centre of the root view R.id.main.
                shareRecord.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v == back_but) {
            this.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HistoryStatisticalFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registerReceiver in intentFilter, so the receiver does not outlive
        // the activity.
        unregisterReceiver(mReceiver);
    }

    private void setShareText() {
        setupUtil.isEnglishUnit();
    }

    private void initImagePath(Bitmap bmp) {
        try {
            // Writes bmp as a full-quality JPEG under STAT_FILE_NAME in the share library's cache
            // directory.
            STAT_IMAGE_Path_FILE = com.mob.tools.utils.R.getCachePath(StatisticsActivity.this,
                    null)
                    + STAT_FILE_NAME;
            screenShotFile = new File(STAT_IMAGE_Path_FILE);
            Log.i("stat_share","截取屏幕保存");
            // Both branches write the same way; an existing file is deleted and recreated first,
            // so the new image fully replaces the old one.
            if (!screenShotFile.exists()) {
                screenShotFile.createNewFile();
                FileOutputStream os = new FileOutputStream(screenShotFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
            } else {
                screenShotFile.delete();
                screenShotFile.createNewFile();
                FileOutputStream os = new FileOutputStream(screenShotFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any failure, including a null bmp or an I/O error, leaves the path null, so the
            // share model gets no stale file path.
            STAT_IMAGE_Path_FILE = null;
        }
    }

    /**
     * 获取屏幕截图
     */
    @SuppressLint("NewApi")
    private Bitmap takeScreenShot(Activity activity) {
        // Captures the decor view's drawing cache and crops off the status bar. frame.top gives
        // the bar's height, and the crop keeps the display width and the display height minus that
        // band: a 1080 by 1920 display with frame.top 72 yields 1080 by 1848, starting at row 72.
        View decorview = activity.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);// Enable cache
        decorview.buildDrawingCache();
        Bitmap bmp = decorview.getDrawingCache();
        int statusBarHeight = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, size.x, size.y
                - statusBarHeight);
        // The cache is released once the crop has been taken from it.
        decorview.destroyDrawingCache();
        return bmp;
    }

    public Bitmap screenShotView() {
        // Builds the same share model as onClick, but from the uncropped decor cache, and does not
        // show the popup; the caller gets the bitmap back.
        Display display = getWindowManager().getDefaultDisplay();
        Bmp = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        View decorview = getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        Bmp = decorview.getDrawingCache();
        Log.i("stat_share","截取到屏幕？"+Bmp);
        shareTitle = getResources().getString(R.string.my_sport_record);
        setShareText();
        shareRecord.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        initImagePath(Bmp);
        model.setTitle(shareTitle);
        model.setText(shareText);
        model.setImageBitmap(Bmp);
        model.setImagePath(STAT_IMAGE_Path_FILE);
        shareRecord.initShareParams(model);
        return Bmp;
    }

    /***
     * 下载服务器的历史记录到本地数据库
     */
    private void downloadRecord() {
        // Asks the server for all of the user's records. On success each record is normalised,
        // stored locally and appended to historyItemEntities, and message 0 makes handler2
        // regroup. On failure nothing is stored and no regrouping is triggered, so the chart keeps
        // what it showed.
        ContentValues values = new ContentValues();
        values.put("uid", ""
                + GetPerson.getInstance().getPerson(this).getUid());
        FSRecordRequest.getInstance().requestRecordDowanLoad(FsHttpUrls.record_all_url, values, new DownLoadRecordDataCallback() {

            @Override
            public void onSuccessfully(List<HistoryItemEntity> listHistoryItem) {
                HistoryRecord_db db_record = new HistoryRecord_db(StatisticsActivity.this);
                for (int i = 0; i < listHistoryItem.size(); i++) {
                    HistoryItemEntity item = listHistoryItem.get(i);
                    item.setUsername(Utility.PERSON.getNickname());
                    item.setScore("0");
                    // Distance is round-tripped through its string form and Arith.integerValueof
                    // before being stored.
                    item.setDistance(Arith.integerValueof(String.valueOf(listHistoryItem.get(i).getDistance())));
                    item.setIs_upload(0);
                    String date = listHistoryItem.get(i).getDatetime()
                            .split(" ")[0];
                    // Title is the date minus its last three characters, so a yyyy-MM-dd date
                    // becomes yyyy-MM.
                    item.setmTitle(date.substring(0, date.length() - 3));
                    // A missing or empty datatype is stored as "0".
                    if (listHistoryItem.get(i).getDatatype() != null
                            && !listHistoryItem.get(i).getDatatype()
                            .equals("")) {
                        item.setDatatype(listHistoryItem.get(i)
                                .getDatatype());
                    } else {
                        item.setDatatype("0");
                    }
                    item.setIs_calculated("0");
                    db_record.add(item);
                    // Appends to the list downList loaded, which was empty for this download to be
                    // started.
                    historyItemEntities.add(item);
                }
                // The message crosses to handler2 so that setDatasSort touches views on the main
                // thread.
                Message msg = new Message();
                msg.what = 0;
                handler2.sendMessage(msg);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void setSportTypeData(HistoryItemEntity item) {
        // Adds one record to the per-type totals. A bean with the same type gets the record's
        // distance and runtime added and its count raised by one; otherwise a new bean starts from
        // the record's values. Two type 3 records of 1000 m and 2500 m give one bean with 3500 m
        // and a count of 2. type must be numeric text.
        int type = Integer.valueOf(item.getType());
        if (statisTypeDatasBeans == null) {
            StatisTypeDatasBean bean = new StatisTypeDatasBean();
            bean.setType(type);
            bean.setSumTypeDistance(item.getDistance());
            bean.setSumTypeTime(item.getRuntime());
            bean.setSportCount(1);
            statisTypeDatasBeans.add(bean);
        } else {
            boolean isAdd = true;
            // Beans are added only when no type matches, so types stay unique in the list and at
            // most one bean matches here.
            for (int i = 0; i < statisTypeDatasBeans.size(); i++) {
                if (type == statisTypeDatasBeans.get(i).getType()) {
                    StatisTypeDatasBean bean = statisTypeDatasBeans.get(i);
                    int sumDistance = bean.getSumTypeDistance()
                            + item.getDistance();
                    int sumTime = bean.getSumTypeTime() + item.getRuntime();
                    int sportCount = bean.getSportCount() + 1;
                    bean.setSumTypeDistance(sumDistance);
                    bean.setSumTypeTime(sumTime);
                    bean.setSportCount(sportCount);
                    statisTypeDatasBeans.set(i, bean);
                    isAdd = false;
                }
            }
            if (isAdd) {
                StatisTypeDatasBean bean = new StatisTypeDatasBean();
                bean.setType(type);
                bean.setSumTypeDistance(item.getDistance());
                bean.setSumTypeTime(item.getRuntime());
                bean.setSportCount(1);
                statisTypeDatasBeans.add(bean);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int positon) {
        // Positions count from the end of the key list: page p shows key index size-1-p, so with
        // five keys page 0 shows the fifth key and page 4 the first. Each branch rebuilds
        // statisTypeDatasBeans for that period and shows distance in kilometres and time in hours:
        // 12345 m and 5400 s become 12.345 and 1.5 before Arith.saveTwoPoint formats them.
        if (showty == StatFragment.ShowTy.SHOW_WEEK) {
            // An empty key list, as when there are no records, leaves the previous texts and type
            // list untouched.
            if (hashMapWeekKey != null && hashMapWeekKey.size() > 0) {
                String dayOfWeekDate = hashMapWeekKey.get(hashMapWeekKey.size() - 1 - positon);
                String dayOfWeekY = dayOfWeekDate.split("-")[0];
                int dayOfWeekW = Integer.valueOf(dayOfWeekDate.split("-")[1]);
                String first = DateTimeUtils.getFirstDayOfWeek(dayOfWeekY, dayOfWeekW);
                String last = DateTimeUtils.getLastDayOfWeek(dayOfWeekY, dayOfWeekW);
                statiscal_date.setText(first + "-" + last);
                statisTypeDatasBeans.clear();
                // Never null: setDatasSort puts every key into the map together with its list.
                List<HistoryItemEntity> dayOfWeeks = hashMapHistoryItems.get(dayOfWeekDate);
                LogUtils.i("数据集合长度:" + dayOfWeeks.size());
                int distanceInt = 0;
                int timeInt = 0;
                // Each record counts toward the overall totals and, through setSportTypeData,
                // toward its type's row.
                for (int i = 0; i < dayOfWeeks.size(); i++) {
                    distanceInt = distanceInt
                            + dayOfWeeks.get(i).getDistance();
                    timeInt = timeInt + dayOfWeeks.get(i).getRuntime();
                    setSportTypeData(dayOfWeeks.get(i));
                }
                stat_count_distance.setText(Arith.saveTwoPoint(2, distanceInt / 1000.0));
                stat_count_time.setText(Arith.saveTwoPoint(2, timeInt / 3600.0));
                statisticTypeDataAdpter.setData(statisTypeDatasBeans);
            }
        } else if (showty == StatFragment.ShowTy.SHOW_MONTH) {
            if (hashMapMonthKey != null && hashMapMonthKey.size() > 0) {
                String dayOfWeekDate = hashMapMonthKey.get(hashMapMonthKey.size() - 1 - positon);
                // A month key is split into its first four characters and the next two; a key of
                // four characters or fewer leaves the previous date text in place.
                if (dayOfWeekDate.length() > 4) {
                    String dayOfWeekY = dayOfWeekDate.substring(0, 4);
                    String dayOfWeekW = dayOfWeekDate.substring(4, 6);
                    statiscal_date.setText(dayOfWeekY + "-" + dayOfWeekW);
                }
                statisTypeDatasBeans.clear();
                List<HistoryItemEntity> dayOfWeeks = hashMapHistoryItems.get(dayOfWeekDate);
                LogUtils.i("数据集合长度1:" + dayOfWeeks.size());
                int distanceInt = 0;
                int timeInt = 0;
                for (int i = 0; i < dayOfWeeks.size(); i++) {
                    distanceInt = distanceInt
                            + dayOfWeeks.get(i).getDistance();
                    timeInt = timeInt + dayOfWeeks.get(i).getRuntime();
                    setSportTypeData(dayOfWeeks.get(i));
                }
                stat_count_distance.setText(Arith.saveTwoPoint(2, distanceInt / 1000.0));
                stat_count_time.setText(Arith.saveTwoPoint(2, timeInt / 3600.0));
                statisticTypeDataAdpter.setData(statisTypeDatasBeans);
            }
        } else if (showty == StatFragment.ShowTy.SHOW_YEAR) {
            if (hashMapYearKey != null && hashMapYearKey.size() > 0) {
                String dayOfWeekDate = hashMapYearKey.get(hashMapYearKey.size() - 1 - positon);
                // Year keys are shown as they are.
                statiscal_date.setText(dayOfWeekDate);
                statisTypeDatasBeans.clear();
                List<HistoryItemEntity> dayOfWeeks = hashMapHistoryItems.get(dayOfWeekDate);
                LogUtils.i("数据集合长度2:" + dayOfWeeks.size());
                int distanceInt = 0;
                int timeInt = 0;
                for (int i = 0; i < dayOfWeeks.size(); i++) {
                    distanceInt = distanceInt
                            + dayOfWeeks.get(i).getDistance();
                    timeInt = timeInt + dayOfWeeks.get(i).getRuntime();
                    setSportTypeData(dayOfWeeks.get(i));
                }
                stat_count_distance.setText(Arith.saveTwoPoint(2, distanceInt / 1000.0));
                stat_count_time.setText(Arith.saveTwoPoint(2, timeInt / 3600.0));
                statisticTypeDataAdpter.setData(statisTypeDatasBeans);
            }
        }
    }

    private void initData() {
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        // Share outcomes are relayed to handleMessage through UIHandler: 1 for success, 2 for
        // cancelled, 3 for error.
        Message msg = new Message();
        msg.what = 2;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onComplete(Platform arg0, int arg1,
                           HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        Message msg = new Message();
        msg.what = 3;
        // The error's message rides in obj and is appended to the failure toast.
        msg.obj = arg2.getMessage();
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every share outcome: drops the screenshot reference, shows the toast for codes
        // 1 to 3 (other codes show none), closes the share window and returns false.
        Bmp = null;
        switch (msg.what) {
            case 1:
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.Share_success), Toast.LENGTH_LONG)
                        .show();
                break;
            case 2:
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.Sharing_cancelled),
                        Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.Share_failure)
                                + msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
        if (shareRecord != null) {
            shareRecord.dismiss();
        }
        return false;
    }


    /**
     * Paged record fetch that runs off the main thread. params are start and length, plus maxid
     * and minid when exactly four are passed, so at least two are required.
     */
    class DownloadData2 extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(Integer... params) {
            // When offline, nothing is fetched or cleared, but onPostExecute still regroups the
            // current list.
            if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                List<NameValuePair> data = new ArrayList<NameValuePair>();
                data.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(StatisticsActivity.this).getUid()));
                data.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(StatisticsActivity.this).getUsername()));
                data.add(new BasicNameValuePair("start", params[0] + ""));
                data.add(new BasicNameValuePair("length", params[1] + ""));
                if (params.length == 4) {
                    data.add(new BasicNameValuePair("maxid", params[2] + ""));
                    data.add(new BasicNameValuePair("minid", params[3] + ""));
                }

                String result = mConnect.sendHttp(Utility.record_url, data);
                if (result != null) {
                    try {
                        System.out.println("restlt:" + result);
                        JSONArray array = new JSONArray(result);
                        // Once the response parses as a JSON array, the in-memory list is replaced
                        // rather than appended to, and each parsed record is also added to the
                        // local table.
                        historyItemEntities.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each field defaults to an empty string when the object lacks it.
                            String rid = "", mid = "", model = "", runtime = "", calories = "", score = "", mapid = "", refid = "";
                            String datetime = "", type = "", serial = "", distance = "",
                                    steps = "", sportData = "", gid = "", state = "", device = "", freetime = "", count = "", timestamp = "";
                            String datatype = "";
                            JSONObject obj = array.getJSONObject(i);
                            if (obj.has("rid"))
                                rid = obj.getString("rid");
                            if (obj.has("mid"))
                                mid = obj.getString("mid");
                            if (obj.has("model"))
                                model = obj.getString("model");
                            if (obj.has("runtime"))
                                runtime = obj.getString("runtime");
                            if (obj.has("calories"))
                                calories = obj.getString("calories");
                            if (obj.has("score"))
                                score = obj.getString("score");
                            if (obj.has("datetime"))
                                datetime = obj.getString("datetime");
                            if (obj.has("type"))
                                type = obj.getString("type");
                            if (obj.has("serial"))
                                serial = obj.getString("serial");
                            if (obj.has("distance"))
                                distance = obj.getString("distance");
                            if (obj.has("steps"))
                                steps = obj.getString("steps");
                            if (obj.has("sportdata"))
                                sportData = obj.getString("sportdata");
                            if (obj.has("mapid"))
                                mapid = obj.getString("mapid");
                            if (obj.has("refid"))
                                refid = obj.getString("refid");
                            if (obj.has("gid"))
                                gid = obj.getString("gid");
                            if (obj.has("state"))
                                state = obj.getString("state");
                            if (obj.has("device"))
                                device = obj.getString("device");
                            if (obj.has("freetime"))
                                freetime = obj.getString("freetime");
                            if (obj.has("count"))
                                count = obj.getString("count");
                            if (obj.has("timestamp"))
                                timestamp = obj.getString("timestamp");
                            if (obj.has("datatype"))
                                datatype = obj.getString("datatype");
                            HistoryItemEntity item = new HistoryItemEntity();
                            item.setRid(rid);
                            item.setGid(gid);
                            // mid, runtime and steps must be numeric text. Integer.valueOf on an
                            // empty or non-numeric value throws NumberFormatException, which the
                            // JSONException handler below does not catch.
                            item.setMid(Integer.valueOf(mid));
                            item.setUid(Integer.valueOf((GetPerson.getInstance().getPerson(StatisticsActivity.this).getUid())));
                            item.setModel(model);
                            item.setRuntime(Integer.valueOf(runtime));
                            item.setUsername(GetPerson.getInstance().getPerson(StatisticsActivity.this).getUsername());
                            // Calories may carry a fraction; the float is truncated, so 12.7
                            // becomes 12.
                            item.setCalories((int) Float.valueOf(calories)
                                    .floatValue());
                            item.setScore(score);
                            item.setDatetime(datetime);
                            item.setType(type);
                            item.setSerial(serial);
                            item.setDistance(Arith
                                    .integerValueof(distance));
                            item.setSteps(Integer.valueOf(steps));
                            item.setSportData(sportData);
                            item.setIs_upload(0);
                            // An absent or empty mapid or refid is stored as 0.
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
                            // Unlike downloadRecord, this path takes the title from
                            // HistoryUtil.time_title.
                            item.setmTitle(HistoryUtil.time_title(item
                                    .getDatetime()));
                            item.setGid(gid);
                            item.setState(state);
                            item.setDevice(device);
                            item.setFreetime(freetime);
                            item.setCount(count);
                            item.setTimestamp(timestamp);
                            if (datatype != null && !datatype.equals("")) {
                                item.setDatatype(datatype);
                            } else {
                                item.setDatatype("0");
                            }
                            item.setIs_calculated("0");
                            historyItemEntities.add(item);
                            HistoryRecord_db db_record = new HistoryRecord_db(
                                    StatisticsActivity.this);
                            db_record.add(item);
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
            // Sent on every completion, success or not, so handler2 regroups whatever
            // historyItemEntities holds.
            Message message = new Message();
            message.what = 0;
            handler2.sendMessage(message);
            super.onPostExecute(result);
        }
    }
}
