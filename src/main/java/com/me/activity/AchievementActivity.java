/*
 * Shows the user's personal records: the farthest run and walk, plus the fastest 5 km, 10 km,
 * half-marathon and marathon times. When the user is logged in, onCreate first shows the best
 * times cached as record ids in SharedPreferences, recomputing each time from the stored sport
 * samples. Half a second later it rescans all run-type history, keeps any faster split, refreshes
 * the tiles, and saves the new ids and items. The fields runtime, rids and fastItemList share slot
 * indexes 0 to 3 (5 km, 10 km, half, full). getRuntime relies on getDataNum having set the sample
 * column indexes for the entity being parsed.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.History_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.dravitro.record.RecordDataActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.RuningUtil;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AchievementActivity extends Activity implements View.OnClickListener {
    private History_db myHistory_db;
    /**
     * Slot k holds the history entry that owns the best time in runtime[k]; a null or missing slot
     * means no record for that distance.
     */
    private ArrayList<HistoryItemEntity> fastItemList = new ArrayList<HistoryItemEntity>();
    private LinearLayout back_but, farthest_runnning_linear,
            farthest_walking_linear;
    private ImageView farthest_runnning_image, farthest_walking_image,
            ten_image, five_image, half_marathon_image, full_marathon_image;
    private TextView farthest_runnning_distance, farthest_walking_distance,
            farthest_runnning_is_done, farthest_walking_is_done, five_is_done,
            ten_is_done, half_marathon_is_done, full_marathon_is_done,
            five_runtime, ten_runtime, half_marathon_runtime,
            full_marathon_runtime;

    private HistoryItemEntity walkingitemEntity, runningitemEntity;
    /**
     * History types treated as runs when searching for the farthest run and the fastest splits.
     */
    private String[] RUN_TYPE = new String[]{"0", "11"};
    private ArrayList<HistoryItemEntity> threeItemEntityList = new ArrayList<HistoryItemEntity>();
    /**
     * Best time per slot, taken from the samples' time column; Integer.MAX_VALUE means no record,
     * so any real split is smaller and replaces it.
     */
    private Integer[] runtime = new Integer[]{Integer.MAX_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
    /**
     * Record id per slot, kept as the string "null" when empty so it matches the SharedPreferences
     * default.
     */
    String[] rids = new String[]{"null", "null", "null", "null"};
    private SharedPreferences fastRecordSP;
    private LinearLayout ten_linear;
    private LinearLayout five_linear;
    private LinearLayout half_marathon_linear;
    private LinearLayout full_marathon_linear;
    private NetConnect mConnect;
    private SetupUtil mSetupUtil;
    /**
     * Column layout of the entity currently being parsed; getDataNum turns it into mTimeNum and
     * mDistanceNum.
     */
    private String mDatatype = "0";
    private String mType = "0";
    /**
     * Default sample columns: time at index 4, distance at index 5.
     */
    private int mTimeNum = 4;
    private int mDistanceNum = 5;

    @Override
    public void onClick(View v) {
        if (v == back_but) {
            finish();
        } else if (v == farthest_runnning_linear) {
            jumpToSportDetail(runningitemEntity);
        } else if (v == farthest_walking_linear) {

            jumpToSportDetail(walkingitemEntity);

        } else if (v == five_linear) {
            // Each distance tile checks size and null because setOnClickListener in onCreate makes
            // the tile clickable again even where refreshUI or initview turned that off.
            if (fastItemList.size() > 0 && fastItemList.get(0) != null) {
                jumpToSportDetail(fastItemList.get(0));
            }
        } else if (v == ten_linear) {
            if (fastItemList.size() > 1 && fastItemList.get(1) != null) {
                jumpToSportDetail(fastItemList.get(1));
            }
        } else if (v == half_marathon_linear) {
            if (fastItemList.size() > 2 && fastItemList.get(2) != null) {
                jumpToSportDetail(fastItemList.get(2));
            }
        } else if (v == full_marathon_linear) {
            if (fastItemList.size() > 3 && fastItemList.get(3) != null) {
                jumpToSportDetail(fastItemList.get(3));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        DisplayUtil.initSystemBar(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        mSetupUtil = new SetupUtil(BaseApplication.getInstance());
        myHistory_db = new History_db(this);
        fastRecordSP = getSharedPreferences("fast_record_rid", MODE_PRIVATE);
        Handler myHandler = new Handler();
        initview();
        // Each key stores the rid of the cached best record for one slot, or the "null" sentinel
        // when none was saved.
        rids[0] = fastRecordSP.getString("five_record", "null");
        rids[1] = fastRecordSP.getString("ten_record", "null");
        rids[2] = fastRecordSP.getString("half_record", "null");
        rids[3] = fastRecordSP.getString("full_record", "null");
        if (Utility.isLogin) {
            // The returned list is read by position, so index i lines up with rids[i].
            fastItemList = myHistory_db.getFastItem(Utility.PERSON.getUid(), rids);
            for (int i = 0; i < fastItemList.size(); i++) {
                if (!rids[i].equals("null")) {
                    // a stored record no longer exists: drop the cached records
                    if (fastItemList.get(i) == null) {
                        myHistory_db.clearCountItem(Utility.PERSON.getUid());
                        for (int j = 0; j < runtime.length; j++)
                            runtime[j] = Integer.MAX_VALUE;
                        break;
                    }
                }
                // A slot with no stored rid and no entity simply stays empty.
                if (fastItemList.get(i) == null) {
                    runtime[i] = Integer.MAX_VALUE;
                    continue;
                }
                // getRuntime returns all four splits of this run; only the one for slot i is
                // taken, since this entity was cached as the record for that distance.
                Integer[] time = getRuntime(fastItemList.get(i), fastItemList.get(i).getSportData());
                runtime[i] = time[i];
            }
            refreshUI();
        }
        // Posting the rescan lets the cached times appear first; the Runnable runs on the main
        // thread once onCreate has returned.
        myHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getFastItemEntityList();
            }
        }, 500);
        setRunningFarthesData();
        setWalkingFarthesData();
        // The walking and running tiles get a listener only when a farthest entry exists, so
        // jumpToSportDetail never receives a null entity from them.
        if (walkingitemEntity != null) {
            farthest_walking_linear.setOnClickListener(this);
        } else {
            farthest_walking_linear.setClickable(false);
        }
        if (runningitemEntity != null) {

            farthest_runnning_linear.setOnClickListener(this);
        } else {
            farthest_runnning_linear.setClickable(false);
        }
        // setOnClickListener also marks these views clickable, undoing earlier setClickable(false)
        // calls; onClick guards against empty slots instead.
        ten_linear.setOnClickListener(this);
        five_linear.setOnClickListener(this);
        half_marathon_linear.setOnClickListener(this);
        full_marathon_linear.setOnClickListener(this);
    }

    private void jumpToSportDetail(HistoryItemEntity itemEntity) {
        // The page marker is set before the launch so RecordDataActivity can read it when it
        // starts.
        Utility.FORM_PAGE = 2;

        Intent intent = new Intent(AchievementActivity.this,
                RecordDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", itemEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Recomputes splits for every run-type entry, merges the faster ones into runtime, rids and
     * fastItemList, shows them, then stores the ids and the entry list so the next onCreate can
     * show them without a full rescan.
     */
    private void getFastItemEntityList() {
        if (myHistory_db != null && !myHistory_db.equals("")) {
            threeItemEntityList = myHistory_db.getFastItemEntityList(RUN_TYPE, Utility.PERSON.getUid());

            // With no run history nothing is written, so the earlier cached ids stay in
            // SharedPreferences.
            if (threeItemEntityList.size() > 0) {
                getFastRuntime(threeItemEntityList);

                refreshUI();
                SharedPreferences.Editor editor = fastRecordSP.edit();
                editor.putString("five_record", rids[0]);
                editor.putString("ten_record", rids[1]);
                editor.putString("half_record", rids[2]);
                editor.putString("full_record", rids[3]);
                // commit writes synchronously on the main thread before the list is stored in the
                // database.
                editor.commit();

                myHistory_db.setCountItemEntityList(threeItemEntityList, Utility.PERSON.getUid());
            }
        }
    }

    /**
     * Shows the single farthest entry of history type "10" as the farthest walk, or leaves the
     * tile unclickable when there is none.
     */
    private void setWalkingFarthesData() {
        if (myHistory_db != null && !myHistory_db.equals("")) {
            walkingitemEntity = myHistory_db.getFarthesItemEntity2("10", Utility.PERSON.getUid());
            if (walkingitemEntity != null && !walkingitemEntity.equals("")) {
                if (mSetupUtil.isEnglishUnit()) {
                    // The stored distance is divided by 1000 in both branches; only the unit label
                    // changes, e.g. 5230 shows as "5.23 " followed by the miles or kilometres
                    // string.
                    farthest_walking_distance.setText(String.format("%.2f ", (float) Integer.valueOf(walkingitemEntity.getShowDistance()) / 1000) + getResources().getString(R.string.mi));
                } else {
                    farthest_walking_distance.setText(String.format("%.2f ", (float) Integer.valueOf(walkingitemEntity.getShowDistance()) / 1000) + getResources().getString(R.string.km));
                }
                farthest_walking_distance.setTextColor(getResources().getColor(
                        R.color.achievement_runtime_color));
                // The date text is the entry's datetime with its last eight characters cut off.
                farthest_walking_is_done.setText(walkingitemEntity.getDatetime()
                        .substring(0, walkingitemEntity.getDatetime().length() - 8));
                farthest_walking_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chengji_zuiyuanzou2));
            } else {
                farthest_walking_linear.setClickable(false);
            }
        } else {
            farthest_walking_linear.setClickable(false);
        }
    }

    /**
     * Same display as the walking tile, but searches the run types in RUN_TYPE through
     * getFarthesItemEntity.
     */
    private void setRunningFarthesData() {
        if (myHistory_db != null && !myHistory_db.equals("")) {
            runningitemEntity = myHistory_db.getFarthesItemEntity(RUN_TYPE, Utility.PERSON.getUid());
            if (runningitemEntity != null && !runningitemEntity.equals("")) {
                Log.i("iiiiiirunningitemEntity", runningitemEntity.toString());
                if (mSetupUtil.isEnglishUnit()) {
                    farthest_runnning_distance.setText(String.format("%.2f ", (float) Integer.valueOf(runningitemEntity.getShowDistance()) / 1000) + getResources().getString(R.string.mi));
                } else {
                    farthest_runnning_distance.setText(String.format("%.2f ", (float) Integer.valueOf(runningitemEntity.getShowDistance()) / 1000) + getResources().getString(R.string.km));
                }
                farthest_runnning_distance.setTextColor(getResources().getColor(
                        R.color.achievement_runtime_color));
                farthest_runnning_is_done.setText(runningitemEntity.getDatetime()
                        .substring(0, runningitemEntity.getDatetime().length() - 8));
                farthest_runnning_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chnegji_zuiyuanpao2));
            } else {
                farthest_runnning_linear.setClickable(false);
            }
        } else {
            farthest_runnning_linear.setClickable(false);
        }
    }

    private void initview() {
        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
        farthest_runnning_image = (ImageView) findViewById(R.id.farthest_runnning_image);
        farthest_walking_image = (ImageView) findViewById(R.id.farthest_walking_image);
        five_image = (ImageView) findViewById(R.id.five_image);
        ten_image = (ImageView) findViewById(R.id.ten_image);
        half_marathon_image = (ImageView) findViewById(R.id.half_marathon_image);
        full_marathon_image = (ImageView) findViewById(R.id.full_marathon_image);
        farthest_runnning_distance = (TextView) findViewById(R.id.farthest_runnning_distance);
        farthest_walking_distance = (TextView) findViewById(R.id.farthest_walking_distance);
        farthest_runnning_is_done = (TextView) findViewById(R.id.farthest_runnning_is_done);
        farthest_walking_is_done = (TextView) findViewById(R.id.farthest_walking_is_done);
        five_is_done = (TextView) findViewById(R.id.five_is_done);
        ten_is_done = (TextView) findViewById(R.id.ten_is_done);
        half_marathon_is_done = (TextView) findViewById(R.id.half_marathon_is_done);
        full_marathon_is_done = (TextView) findViewById(R.id.full_marathon_is_done);
        five_runtime = (TextView) findViewById(R.id.five_runtime);
        ten_runtime = (TextView) findViewById(R.id.ten_runtime);
        half_marathon_runtime = (TextView) findViewById(R.id.half_marathon_runtime);
        full_marathon_runtime = (TextView) findViewById(R.id.full_marathon_runtime);
        farthest_runnning_linear = (LinearLayout) findViewById(R.id.farthest_runnning_linear);
        farthest_walking_linear = (LinearLayout) findViewById(R.id.farthest_walking_linear);
        half_marathon_linear = (LinearLayout) findViewById(R.id.half_marathon_linear);
        five_linear = (LinearLayout) findViewById(R.id.five_linear);
        full_marathon_linear = (LinearLayout) findViewById(R.id.full_marathon_linear);
        ten_linear = (LinearLayout) findViewById(R.id.ten_linear);
        // Distance tiles stay unclickable when logged out or offline; later setOnClickListener
        // calls in onCreate make them clickable again.
        if (Utility.isLogin) {
            if (!mConnect.isNetOpen() || !mConnect.isNetAvailable()) {
                five_linear.setClickable(false);
                ten_linear.setClickable(false);
                half_marathon_linear.setClickable(false);
                full_marathon_linear.setClickable(false);
            }
        } else {
            five_linear.setClickable(false);
            ten_linear.setClickable(false);
            half_marathon_linear.setClickable(false);
            full_marathon_linear.setClickable(false);
        }
    }

    /**
     * For each entry and each distance, a non-zero split that beats the current best replaces the
     * time, rid and entity of that slot, e.g. runtime[0] of 1800 against a new 5 km split of 1750
     * keeps 1750 and that entry's rid. Entries whose samples cannot be parsed return null and are
     * skipped. The returned array is the shared runtime field itself.
     */
    private Integer[] getFastRuntime(List<HistoryItemEntity> itemEntityList) {
        for (int i = 0; i < itemEntityList.size(); i++) {
            Integer[] time = getRuntime(itemEntityList.get(i), itemEntityList.get(i).getSportData());
            if (time != null) {
                for (int j = 0; j < time.length; j++) {
                    if (time[j] != 0) {
                        if (time[j] < runtime[j]) {
                            runtime[j] = time[j];
                            rids[j] = itemEntityList.get(i).getRid();
                            // Slot j is replaced in place; the list is padded with empty slots
                            // up to j first.
                            while (fastItemList.size() <= j)
                                fastItemList.add(null);
                            fastItemList.set(j, itemEntityList.get(i));
                        }
                    }
                }
            }
        }
        return runtime;
    }

    /**
     * Walks the sample list in order and records the time column of the first sample whose
     * cumulative distance reaches each target, returning as soon as the entity's total distance
     * rules out the next target. It returns null for missing or short data, or when the samples
     * end before a return is hit.
     */
    private Integer[] getRuntime(HistoryItemEntity itemEntity, String datas) {
        if (datas == null || datas.equals("null") || datas.length() < 10)
            return null;
        mDatatype = itemEntity.getDatatype();
        mType = itemEntity.getType();
        // Must run before parsing, because mTimeNum and mDistanceNum differ by entity layout.
        getDataNum();
        if (datas != null && !datas.equals("")) {
            // Splitting on "]," cuts the nested-bracket list into one string per sample; the
            // bracket replacements then strip the leading "[" characters and a trailing "]]".
            String[] datasall = datas.split("\\],");
            datasall[0] = datasall[0].replaceAll("\\[", "").replaceAll("\\]\\]",
                    "");
            String[] data = datasall[0].split(",");

            Integer[] time = new Integer[]{0, 0, 0, 0};

            // samples are skipped in larger steps while far from the next target distance
            int step = 1;
            for (int i = 0; i < datasall.length; i += step) {
                datasall[i] = datasall[i].replaceAll("\\[", "").replaceAll(
                        "\\]\\]", "");
                data = datasall[i].split(",");
                // The target is the first distance not yet reached, so the step size tracks how
                // far the run still is from that target.
                int MyDisance = 0;
                if (time[0] == 0) {// 5公里
                    MyDisance = 4995;

                } else if (time[1] == 0) {// 10公里
                    MyDisance = 9995;

                } else if (time[2] == 0) {// 半程马拉松
                    MyDisance = 21097;

                } else if (time[3] == 0) {// 全程马拉松
                    MyDisance = 42195;
                }
                // For example, at target 4995 a sample at distance 0 gives differ 4995, so the
                // loop jumps 40 samples; at distance 2000 differ is 2995, giving step 15.
                int differ = (int) (MyDisance
                        - Float.valueOf(data[mDistanceNum].split("]")[0]));
                step = 1;
                // Differences of 1700 or less all fall back to step 1, so samples near a target
                // are read one by one.
                if (differ > 4900) {
                    step = 40;
                } else if (differ > 3400) {
                    step = 25;
                } else if (differ > 2400) {
                    step = 15;
                } else if (differ > 1700) {
                    step = 10;
                } else if (differ > 1200) {
                    step = 1;
                } else if (differ > 900) {
                    step = 1;
                } else if (differ > 500) {
                    step = 1;
                } else if (differ > 250) {
                    step = 1;
                }
                if (Float.valueOf(data[mDistanceNum].split("]")[0]) >= 4995 && time[0] == 0) {
                    time[0] = Integer.valueOf(data[mTimeNum]);
                }
                // A run shorter than 9995 cannot have a 10 km split, so the 5 km result is final
                // here; the later checks work the same way for the half and full targets.
                if (time[0] != 0 && itemEntity.getDistance() < 9995) {
                    return time;
                }


                if (Float.valueOf(data[mDistanceNum].split("]")[0]) >= 9995 && time[1] == 0) {
                    time[1] = Integer.valueOf(data[mTimeNum]);
                }

                if (time[1] != 0 && itemEntity.getDistance() < 21095) {
                    return time;
                }
                // This check and the early return above use 21095, while the step target uses
                // 21097.
                if (Float.valueOf(data[mDistanceNum].split("]")[0]) >= 21095 && time[2] == 0) {
                    time[2] = Integer.valueOf(data[mTimeNum]);
                }
                if (time[2] != 0 && itemEntity.getDistance() < 42195) {
                    return time;
                }
                // Reaching the marathon distance fills the last slot, so all four splits are known
                // and parsing stops.
                if (Float.valueOf(data[mDistanceNum].split("]")[0]) >= 42195 && time[3] == 0) {
                    time[3] = Integer.valueOf(data[mTimeNum]);
                    return time;
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's session tracking needs onResume and onPause paired in every activity it
        // measures.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the index of the smallest value, keeping the first on ties, e.g. [5, 3, 3] gives 1;
     * an empty or one-element list gives 0.
     */
    public int getPosition(ArrayList<Integer> position) {
        int minIndex = 0;
        for (int i = 0; i < position.size() - 1; i++) {
            if (position.get(i + 1) < position.get(minIndex)) {
                minIndex = i + 1;
            }
        }
        return minIndex;
    }

    /**
     * Only slots with a real time get text, colour, date and the highlighted image; this relies on
     * fastItemList holding a non-null entry wherever runtime is set, which getFastRuntime and
     * onCreate keep by updating both together.
     */
    private void refreshUI() {
        if (runtime[0] != Integer.MAX_VALUE) {
            five_runtime.setText(RuningUtil.secToTime(runtime[0]));
            five_runtime.setTextColor(getResources().getColor(
                    R.color.achievement_runtime_color));
            // The date shown is the record's datetime with its last eight characters cut off, as
            // on the farthest tiles.
            five_is_done.setText(fastItemList.get(0).getDatetime().substring(0,
                    fastItemList.get(0).getDatetime().length() - 8));
            five_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chengji_5km2));
        } else {
            five_linear.setClickable(false);
        }
        if (runtime[1] != Integer.MAX_VALUE) {
            ten_runtime.setText(RuningUtil.secToTime(runtime[1]));
            ten_runtime.setTextColor(getResources().getColor(
                    R.color.achievement_runtime_color));
            ten_is_done.setText(fastItemList.get(1).getDatetime().substring(0,
                    fastItemList.get(1).getDatetime().length() - 8));
            ten_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chengji_10km2));
        } else {
            ten_linear.setClickable(false);
        }
        if (runtime[2] != Integer.MAX_VALUE) {
            half_marathon_runtime.setText(RuningUtil.secToTime(runtime[2]));
            half_marathon_runtime.setTextColor(getResources().getColor(
                    R.color.achievement_runtime_color));
            half_marathon_is_done.setText(fastItemList.get(2).getDatetime()
                    .substring(0, fastItemList.get(2).getDatetime().length() - 8));
            half_marathon_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chengji_banma2));
        } else {
            half_marathon_linear.setClickable(false);
        }
        if (runtime[3] != Integer.MAX_VALUE) {
            full_marathon_runtime.setText(RuningUtil.secToTime(runtime[3]));
            full_marathon_runtime.setTextColor(getResources().getColor(
                    R.color.achievement_runtime_color));
            full_marathon_is_done.setText(fastItemList.get(3).getDatetime()
                    .substring(0, fastItemList.get(3).getDatetime().length() - 8));
            full_marathon_image.setImageBitmap(Utils.readBitMap(this, R.drawable.chengji_quanma2));
        } else {
            full_marathon_linear.setClickable(false);
        }
    }

    /**
     * Datatype "0" means the fixed layout, where types of 10 or more keep distance in column 7.
     * Any other value is a comma-separated list of column tags, where "t" marks time and "l" marks
     * distance, e.g. "x,t,y,l" gives mTimeNum 1 and mDistanceNum 3. A tag that is absent leaves
     * the index from the previous call in place.
     */
    public void getDataNum() {
        if (mDatatype.equals("0")) {
            mTimeNum = 4;
            mDistanceNum = 5;
            if (Integer.valueOf(mType) >= 10) {
                mDistanceNum = 7;
            }
        } else {
            String[] temp = mDatatype.split(",");
            for (int i = 0; i < temp.length; i++) {
                if (temp[i].equals("t"))
                    mTimeNum = i;
                if (temp[i].equals("l")) {
                    mDistanceNum = i;
                }
            }
        }
    }
}
