/*
 * Shows sport rankings in four period tabs: day, week, month and all. Each tab is a fragment
 * switched through a radio group by FragmentTabAdapter, and a red line is placed under the checked
 * tab. Tapping the title opens a NewRecordRankingPoPup for choosing a sport. mReceiver listens for
 * that popup's action, then sets a new title and passes the type to all four fragments. The
 * receiver is registered in onStart and unregistered in onDestroy. Back, from the button or the
 * key, first closes an open popup and flips the title arrow down, and only closes the screen when
 * no popup is showing.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.FragmentTabAdapter;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.me.fragment.AllRankingFragment;
import com.me.fragment.DayRankingFragment;
import com.me.fragment.MonthRankingFragment;
import com.me.fragment.WeekRankingFragment;
import com.milelia.NewRecordRankingPoPup;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;

import java.util.ArrayList;

public class RankingActivity extends FragmentActivity implements
        FragmentTabAdapter.OnRgsExtraCheckedChangedListener, View.OnClickListener {

    private RadioGroup radioGroup;

    /**
     * Indexes 0 to 3 hold the day, week, month and all fragments. setTypeFragments casts by these
     * positions, so reordering the list in initView would throw ClassCastException there.
     */
    private ArrayList<Fragment> fragments;
    private AllRankingFragment allFragment;
    private DayRankingFragment dayFragment;
    private MonthRankingFragment monthFragment;
    private WeekRankingFragment weekFragment;
    private TextView mTitle;
    private NewRecordRankingPoPup selectHistoryTypePoPup;
    private View cityInflate;
    private View line_red;
    private TextView mRankAll;
    private TextView mRankCity;
    private LocationUtils locationUtils;
    /**
     * Starts at "0", which matches the opening title built in onCreate. It becomes null when a
     * broadcast carries no type.
     */
    private String sportType = "0";
    private RelativeLayout title_relativa;
    private ImageView record_type_img;
    private LinearLayout    back_btn;
    public static final int SHOWTYPE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_rank);
        DisplayUtil.initSystemBar(this);
        initView();
        // This is the same text that setTitleName(0) builds, so the screen opens on sport type 0,
        // matching sportType.
        mTitle.setText(getResources().getString(R.string.rank_select_treadmill) + getResources().getString(R.string.rank_select_rank));
        // initView must run first so that fragments and radioGroup are set.
        new FragmentTabAdapter(getSupportFragmentManager(), fragments, R.id.activity_rank_container, radioGroup).setOnRgsExtraCheckedChangedListener(this);
        back_btn = (LinearLayout)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NewRecordRankingPoPup.RECORSD_RANKING_CHOISE_TYPE);
        // Only broadcasts with the popup's action are delivered to mReceiver.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消广播的注册
        unregisterReceiver(mReceiver);
    }

    private void initView() {
        line_red = findViewById(R.id.line_red);

        title_relativa = (RelativeLayout) findViewById(R.id.title_relativa);
        record_type_img = (ImageView) findViewById(R.id.record_type_img);

        radioGroup = (RadioGroup) findViewById(R.id.activity_rank_top);

        fragments = new ArrayList<Fragment>();
        fragments.add(new DayRankingFragment());
        fragments.add(new WeekRankingFragment());
        fragments.add(new MonthRankingFragment());
        fragments.add(new AllRankingFragment());

        mTitle = (TextView) findViewById(R.id.rank_title);
        selectHistoryTypePoPup = new NewRecordRankingPoPup(this, mTitle);

        // Inflated without a parent. Its two rank choices get this activity as click listener,
        // which the rank_all and rank_city cases of onClick handle.
        cityInflate = getLayoutInflater().inflate(R.layout.popup_record_rank, null);

        mTitle.setOnClickListener(this);
        findViewById(R.id.imageView_arrow).setOnClickListener(this);

        mRankAll = (TextView) cityInflate.findViewById(R.id.rank_all);
        mRankAll.setOnClickListener(this);

        mRankCity = (TextView) cityInflate.findViewById(R.id.rank_city);
        mRankCity.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index) {
        // Each case places line_red at the checked tab's quarter of the screen width. The from and
        // to X deltas are equal, so the line jumps there without sliding, and setFillAfter keeps
        // it there after the 500 ms run. Example: on a 1080 px wide screen, day gives 0, week
        // gives 1080 * 1 / 4 = 270, month gives 540 and all gives 810.
        switch (checkedId) {
            case R.id.activity_rank_day:

                TranslateAnimation animation = new TranslateAnimation(
                        Utility.dm.widthPixels * 0 / 4,
                        0 * Utility.dm.widthPixels / 4, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(500);
                line_red.startAnimation(animation);
                break;
            case R.id.activity_rank_week:
                TranslateAnimation animation_week = new TranslateAnimation(
                        Utility.dm.widthPixels * 1 / 4,
                        Utility.dm.widthPixels * 1 / 4, 0, 0);
                animation_week.setFillAfter(true);
                animation_week.setDuration(500);
                line_red.startAnimation(animation_week);
                break;

            case R.id.activity_rank_month:
                TranslateAnimation animation_month = new TranslateAnimation(
                        Utility.dm.widthPixels * 2 / 4,
                        2 * Utility.dm.widthPixels / 4, 0, 0);
                animation_month.setFillAfter(true);
                animation_month.setDuration(500);
                line_red.startAnimation(animation_month);
                break;

            case R.id.activity_rank_all:
                TranslateAnimation animation_allyear = new TranslateAnimation(
                        Utility.dm.widthPixels * 3 / 4,
                        3 * Utility.dm.widthPixels / 4, 0, 0);
                animation_allyear.setFillAfter(true);
                animation_allyear.setDuration(500);
                line_red.startAnimation(animation_allyear);
                break;

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // An open popup is closed first and the title arrow reset to qiehuan_xia. The
                // screen is finished only when no popup is showing.
                if (selectHistoryTypePoPup != null && selectHistoryTypePoPup.isShowing()) {
                    selectHistoryTypePoPup.dismiss();
                    Drawable drawable = ContextCompat.getDrawable(this,R.drawable.qiehuan_xia);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. The fourth argument puts the arrow below the
                    // title text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTitle.setCompoundDrawables(null,null, null,drawable);
                } else {
                    finish();
                }
                break;
            case R.id.rank_title:
                Log.i("RankingActivity", "点击头部");
                // Toggles the popup. Closing it restores the qiehuan_xia arrow, and opening it
                // under the title switches to qiehuan_shang.
                if (selectHistoryTypePoPup.isShowing()) {
                    selectHistoryTypePoPup.dismiss();
                    Drawable drawable = ContextCompat.getDrawable(this,R.drawable.qiehuan_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTitle.setCompoundDrawables(null,null, null,drawable);
                } else {
                    selectHistoryTypePoPup.showAsDropDown(mTitle);
                    Drawable drawable = ContextCompat.getDrawable(this,R.drawable.qiehuan_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTitle.setCompoundDrawables(null,null, null,drawable);
                }
                break;
            case R.id.rank_all:
                mTitle.setText(getResources().getString(R.string.record_ranking_all));
                break;
            case R.id.rank_city:
                // Passes the person's city through locationUtils.getCityInfo and keeps the text
                // before the first space, then appends R.string.ranking_f. For example, a result
                // "A B" gives the title "A" plus that suffix, and a result with no space is kept
                // whole.
                String adress = GetPerson.getInstance().getPerson(this).getCity();
                adress = locationUtils.getCityInfo(adress);
                String[] split = adress.split(" ");
                mTitle.setText(split[0] + getResources().getString(R.string.ranking_f));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same popup-first logic as the back_btn case. It returns false for every
            // key, including Back after it has been handled, and never calls super.onKeyDown.
            if (selectHistoryTypePoPup != null && selectHistoryTypePoPup.isShowing()) {
                selectHistoryTypePoPup.dismiss();
                Drawable drawable = ContextCompat.getDrawable(this,R.drawable.qiehuan_xia);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTitle.setCompoundDrawables(null,null, null,drawable);
            } else {
                this.finish();
            }
        }
        return false;
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NewRecordRankingPoPup.RECORSD_RANKING_CHOISE_TYPE) ){
                // -1 is the fallback when the extra is missing. It leads to a null sportType and,
                // through setTitleName, an empty title. Example: type 11 gives sportType "11" and
                // the running title.
                int mType = intent.getIntExtra("record_ranking_type",-1);
                Log.i("RankingActivity","类型:" + mType);
                if(mType == -1){
                    sportType = null;
                }else{
                    sportType = mType + "";
                }
                setTitleName(mType);

                // All four fragments get the same type, so switching period tabs keeps the chosen
                // sport.
                setTypeFragments(sportType);
            }
        }
    };

    /**
     * The casts depend on the list order set in initView, and the type passed in may be null.
     */
    private void setTypeFragments(String type) {
        dayFragment = (DayRankingFragment) fragments.get(0);
        dayFragment.setType(type);
        weekFragment = (WeekRankingFragment) fragments.get(1);
        weekFragment.setType(type);
        monthFragment = (MonthRankingFragment) fragments.get(2);
        monthFragment.setType(type);
        allFragment = (AllRankingFragment) fragments.get(3);
        allFragment.setType(type);
    }

    /**
     * Builds the title from a sport type number. Only 0, 1, 2, 3, 5, 10, 11 and 12 have text, and
     * any other number, such as 4 or -1, leaves the title empty.
     */
    public void setTitleName(int mType) {
        String titleName = "";
        switch (mType) {
            case 0:
                titleName = getResources().getString(R.string.rank_select_treadmill) + getResources().getString(R.string.rank_select_rank);
                break;
            case 1:
                titleName = getResources().getString(R.string.rank_select_technogym) + getResources().getString(R.string.rank_select_rank);
                break;
            case 2:
                titleName = getResources().getString(R.string.rank_select_stationarybikes) + getResources().getString(R.string.rank_select_rank);
                break;
            case 3:
                titleName = getResources().getString(R.string.rank_select_huachuan) + getResources().getString(R.string.rank_select_rank);
                break;
            case 5:
                titleName = getResources().getString(R.string.rank_select_walkmill) + getResources().getString(R.string.rank_select_rank);
                break;
            case 10:
                titleName = getResources().getString(R.string.rank_select_walk) + getResources().getString(R.string.rank_select_rank);
                break;
            case 11:
                titleName = getResources().getString(R.string.rank_select_running) + getResources().getString(R.string.rank_select_rank);
                break;
            case 12:
                titleName = getResources().getString(R.string.rank_select_riding) + getResources().getString(R.string.rank_select_rank);
                break;
            default:
                break;
        }
        mTitle.setText(titleName);
    }
}
