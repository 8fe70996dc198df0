/*
 * Shows one activity-feed entry passed in the launching Intent: the poster's avatar and name, an
 * exercise-type icon, distance, duration, average speed, post time, venue, location, the like
 * count and a grid of the users who liked it. onCreate looks up the views in init, fills them from
 * the entry in settext and then calls loadLivePraiser, whose background task reports each liker to
 * the shared handler, which appends it to the list behind the grid adapter. Tapping the like
 * counter flips the static DynamicFragment.isPraise flag, changes the count on screen at once and
 * runs a like or unlike task. Results from those tasks and from the history-record download all
 * come back through the same handler, which may reload the liker list and closes the progress
 * dialog if it is showing.
 */
package com.gartatra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.RoundImageView2;
import com.dialog.CustomProgressDialog;
import com.gartatra.DynamicFragment;
import com.gartatra.adapter.DynamicAdapter;
import com.gartatra.adapter.DynamicBaseViewHolder;
import com.gartatra.asynctask.DiscoverDynamicPraiseAsyncTack;
import com.gartatra.asynctask.DownLoadHistoryRecordRidTack;
import com.gartatra.asynctask.DynamicPraiseAsyncTack;
import com.gartatra.asynctask.DynamicPraiseCancelAsyncTack;
import com.gartatra.bean.DiscoverDynamicPraiserBean;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Routes its own clicks through onClick by comparing the clicked view with the stored view fields;
 * only the back button has a separate listener.
 */
public class DynamicDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Read once in onCreate from the "discoverLive" extra; when it is absent onCreate returns
     * before anything below is set, so every other method assumes it is non-null.
     */
    private DiscoverDynamicBean discoverLive;// 带进来的实体对象——》一个动态
    private RoundImageView2 discover_live_roundImageview;
    /**
     * discover_live_time holds the formatted post date and discover_live_time2 its HH:mm:ss part;
     * discover_live_date holds the duration and discover_live_date2 the average speed, all written
     * in settext.
     */
    private TextView discover_live_nick, discover_live_time, discover_live_time2,
            discover_live_distance, discover_live_date, discover_live_date2, factory_tv, location_tv;// 体育馆名
    private GridView discover_live_zan_gridView;
    /**
     * Its text is the working count: onClick parses it with Integer.valueOf and writes back one
     * more or one less, so it must always hold a plain integer.
     */
    private TextView discover_live_push;// 点赞数
    private ImageView sport_Type;// 运动类型
    private LinearLayout back_btn;
    private RelativeLayout discover_live_user;
    private LinearLayout discovery_live_history_record_detail;// 运动历史
    private DiscoverDynamicPraiseAsyncTack discoverLivePraiseAsyncTack;// 加载点赞列表的异步任务
    /**
     * Each tap nulls the task of the opposite kind, and taps alternate between liking and
     * unliking, so the field checked on a tap has been nulled by the tap before it and a fresh
     * task is built.
     */
    private DynamicPraiseAsyncTack livePraiseAsyncTack;// 点赞的异步任务
    private DynamicPraiseCancelAsyncTack livePraiseCancelAsyncTack;// 取消点赞的异步任务
    /**
     * Backs the liker grid; the handler appends one entry per what-0 message and clears the list
     * before each reload.
     */
    private List<DiscoverDynamicPraiserBean> discoverLivePraiserBeans = new ArrayList<DiscoverDynamicPraiserBean>();
    /**
     * Loads the avatars of the poster and of each liker; the Volley loader below fetches the
     * equipment logos instead.
     */
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;
    private TextView praise_number_tv;
    private View line_view;

    /**
     * Decides in settext whether distance and speed are shown in miles or kilometres.
     */
    private SetupUtil setupUtil;
    /**
     * Turns the entry's city value into the location text in settext.
     */
    private LocationUtils locationUtils;

    private ImageLoader loader;
    private PraiseAdapter praiseAdapter;
    /**
     * Handed to the like, unlike and history-record tasks.
     */
    private NetConnect netConnect;// 网络状态


    /**
     * Non-cancelable dialog shown while the history record downloads; the handler closes it after
     * whatever message arrives next.
     */
    private CustomProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.initSystemBar(this);
        setContentView(R.layout.activity_discover_live_detail);
        netConnect = new NetConnect(this);
        setupUtil = new SetupUtil(BaseApplication.getInstance());
        locationUtils = new LocationUtils(BaseApplication.getInstance());
        // Must run before settext, which looks the entry's city up through getCityInfo and
        // getCountryInfo.
        locationUtils.initProvinceDatas();
        // Shared Volley image loader used only for the equipment logos of types 0 to 6.
        loader = VolleyHelper.getSingleton().getmImageLoader();
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(DynamicDetailActivity.this);
        mProgressDialog = CustomProgressDialog.createDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.registering));
        // When the extra is missing the activity stays on the bare layout: no views are looked up,
        // no listeners set and nothing loaded, not even the back button.
        discoverLive = (DiscoverDynamicBean) getIntent().getSerializableExtra("discoverLive");
        if (discoverLive == null) {
            return;
        }
        // Order matters: settext writes to the view fields that init looks up, and the handler fed
        // by loadLivePraiser calls praiseAdapter, which init creates.
        init();
        settext();
        loadLivePraiser();
    }

    /**
     * Looks up each view once and keeps it in a field; onClick later identifies taps by comparing
     * against these references.
     */
    private void init() {
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        line_view = findViewById(R.id.line_view);
        // The like-count header and its divider start hidden; settext shows them only when the
        // entry has likes.
        line_view.setVisibility(View.GONE);
        praise_number_tv = (TextView) findViewById(R.id.praise_number_tv);
        praise_number_tv.setVisibility(View.GONE);
        discovery_live_history_record_detail = (LinearLayout) findViewById(R.id.discovery_live_history_record_detail);
        discovery_live_history_record_detail.setOnClickListener(this);
        sport_Type = (ImageView) findViewById(R.id.sport_type);
        discover_live_roundImageview = (RoundImageView2) findViewById(R.id.discover_live_roundImageview);
        discover_live_roundImageview.setOnClickListener(this);
        discover_live_nick = (TextView) findViewById(R.id.discover_live_nick);
        discover_live_nick.setOnClickListener(this);
        discover_live_time = (TextView) findViewById(R.id.discover_live_time);
        discover_live_time2 = (TextView) findViewById(R.id.discover_live_time2);
        discover_live_distance = (TextView) findViewById(R.id.discover_live_distance);
        discover_live_date = (TextView) findViewById(R.id.discover_live_date);
        discover_live_date2 = (TextView) findViewById(R.id.discover_live_date2);
        factory_tv = (TextView) findViewById(R.id.factory_tv);
        location_tv = (TextView) findViewById(R.id.location_tv);
        discover_live_push = (TextView) findViewById(R.id.discover_live_push);
        discover_live_push.setOnClickListener(this);
        discover_live_zan_gridView = (GridView) findViewById(R.id.discover_live_zan_gridView);
        praiseAdapter = new PraiseAdapter();
        discover_live_zan_gridView.setAdapter(praiseAdapter);
    }

    /**
     * Fetches the liker list for this entry's rid, passed as the task's only string argument. Any
     * earlier fetch is cancelled and queued what-0 messages are removed, so likers posted by an
     * old run cannot be appended after the caller cleared the list; otherwise a reload after a
     * like could list the same likers twice.
     */
    private void loadLivePraiser() {
        String[] strings = new String[]{discoverLive.getRid() + ""};
        if (discoverLivePraiseAsyncTack != null) {
            discoverLivePraiseAsyncTack.cancel(true);
        }
        handler.removeMessages(0);
        discoverLivePraiseAsyncTack = new DiscoverDynamicPraiseAsyncTack(this, handler);
        discoverLivePraiseAsyncTack.execute(strings);
    }

    /**
     * Fills every view from discoverLive and must run after init. The like icon follows the static
     * DynamicFragment.isPraise flag, not a value on the entry.
     */
    private void settext() {
        // 判断用户当前是否点赞  
        if (DynamicFragment.isPraise) {
            // 选中状态
            Drawable drawable = ContextCompat.getDrawable(DynamicDetailActivity.this, R.drawable.discover_live_dianzan2);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            discover_live_push.setCompoundDrawables(drawable, null, null, null);
        } else {// 未选中状态
            Drawable drawable = ContextCompat.getDrawable(DynamicDetailActivity.this, R.drawable.discover_live_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            discover_live_push.setCompoundDrawables(drawable, null, null, null);
        }

        // The signed-in user's own entry reuses the photo bitmap held by GetPerson instead of
        // downloading it; GetPerson's uid is a string converted with Integer.valueOf, which throws
        // NumberFormatException if it is not numeric.
        if (discoverLive.getUid() == Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid())) {
            discover_live_roundImageview.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
        } else if (discoverLive.getImage() == null || discoverLive.getImage().equals("")) {
            discover_live_roundImageview.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
        } else {

            // loadBitmap may return a bitmap at once, which is shown directly; when it returns
            // null the default icon is shown below, and the callback replaces it with the
            // downloaded image when it fires.
            Bitmap bitmap = competitionAsyncImageLoader.loadBitmap("http://fitness-api.example/interface/" + Utility.photo_url
                    + "&image=" + discoverLive.getImage(), new CompetitionAsyncImageLoader.ImageCallback() {

                @Override
                public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                    if (discover_live_roundImageview != null) {
                        discover_live_roundImageview.setImageBitmap(imageDrawable);
                    }
                }
            });

            if (bitmap != null) {
                discover_live_roundImageview.setImageBitmap(bitmap);
            } else {
                discover_live_roundImageview.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
            }
        }

        discover_live_nick.setText(discoverLive.getNickname());

        // Types 0 to 6 may carry an equipment logo; for these getLogo() must not be null, since
        // equals is called on it. An empty logo shows the type's local drawable, otherwise Volley
        // fetches the logo. Types 10, 11, 12 and 17 always use a local drawable, and any other
        // type falls back to the treadmill icon with the running label.
        if (discoverLive.getType() == 0) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_treadmill));
            } else {
                // When the image is not cached, Volley's ImageLoader first calls onResponse at
                // once with a null bitmap, so the local drawable shows as a placeholder until a
                // second call brings the real bitmap; the empty error handler leaves that
                // placeholder in place.
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_treadmill);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_treadmill);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            // The distance is divided by 1000 before the km label, so it is taken as metres.
            // Metric: 5000 / 1000 = 5 km. Imperial: 5000 / 1000 = 5, then 5 / 1.6093 ≈ 3.107 mi;
            // Arith.saveTwoPoint with 2 gives the shown figure. Every type branch below uses these
            // two formulas and differs only in label and icon.
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 1) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_elliptical_machine));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.dynamic_exercisebike)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.dynamic_exercisebike)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 2) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_exercisebike));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 3) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.dynamic_rowing_machine)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.dynamic_rowing_machine)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 4) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }

            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }

        } else if (discoverLive.getType() == 5) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_walking_machine));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_walking)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_walking)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 6) {
            if (discoverLive.getLogo().equals("")) {
                sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
            } else {
                loader.get("http://fitness-api.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(),
                        new ImageLoader.ImageListener() {

                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (sport_Type != null) {
                                    if (response.getBitmap() != null) {
                                        sport_Type.setImageBitmap(response.getBitmap());
                                    } else {
                                        sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                    }
                                } else {
                                    sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
            }
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(
                        R.string.cricle_riding)
                        + "  "
                        + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d))
                        + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 17) {
            // Types 17, 11, 12 and 10 have no logo lookup; their icon is always a bundled
            // drawable.
            sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_climing));
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_climbing) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_climbing) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 11) {
            sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_outdoor_running));
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 12) {
            sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_outdoor_riding));
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_riding) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_riding) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        } else if (discoverLive.getType() == 10) {
            sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_walking));
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_walking) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_walking) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        } else {
            sport_Type.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.dynamic_treadmill));
            if (setupUtil.isEnglishUnit()) {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance() / 1000d, 1.6093d)) + getResources().getString(R.string.mi));
            } else {
                discover_live_distance.setText(getResources().getString(R.string.cricle_running) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000d)) + getResources().getString(R.string.km));
            }
        }
        // runtime is multiplied by 1000 before formatTime, so it is held in seconds and passed in
        // milliseconds: 1800 s becomes 1800000.
        discover_live_date.setText(getResources().getString(R.string.record_pace_runtime)
                + "  " + DateTimeUtils.formatTime(discoverLive.getRuntime() * 1000));
        // Average speed is distance in km or miles divided by runtime in hours. Example: 5000 m in
        // 1800 s gives 5 / 0.5 = 10.00 km/h, or 5 / 1.6093 / 0.5 ≈ 6.21 mph. runtime / 3600f is
        // float division, so runs under an hour keep their fraction; a runtime of 0 makes the
        // divisor 0 and the result Infinity, or NaN when the distance is also 0.
        if (setupUtil.isEnglishUnit()) {
            // String.format uses the default locale, so the decimal separator follows the device
            // language.
            discover_live_date2.setText(getResources().getString(R.string.share_text_speed_MPH2) + "  " + String.format("%.2f", (discoverLive.getDistance() / 1000F / 1.6093 / ((discoverLive.getRuntime() / 3600f)))) + getResources().getString(R.string.mi_unit_hour));
        } else {
            discover_live_date2.setText(getResources().getString(R.string.share_text_speed2) + "  " + String.format("%.2f", (discoverLive.getDistance() / 1000F / ((discoverLive.getRuntime() / 3600f)))) + getResources().getString(R.string.speed_km_unit));
        }

        // The counter starts from the entry's praise count; onClick adjusts it locally from then
        // on.
        discover_live_push.setText(discoverLive.getPraise() + "");


        // The header text is the count followed by the dynamic_detail_praise_number string, and it
        // shows together with its divider only when the count is non-zero; onClick applies the
        // same rule after each tap.
        if (discoverLive.getPraise() == 0) {
            praise_number_tv.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        } else {
            praise_number_tv.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
            praise_number_tv.setText(discoverLive.getPraise() + getResources().getString(R.string.dynamic_detail_praise_number));
        }

        String time = discoverLive.getDatetime();
        if (time != null && time.length() >= 19) {
            // The time must be in the form yyyy-MM-dd HH:mm:ss. Characters 11 to 18 are the
            // HH:mm:ss part; a shorter string shows no time.
            discover_live_time2.setText(time.substring(11, 19));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d;
            try {
                d = format.parse(time);
                // formatDate is called twice, once to test for null and once for the text; a null
                // result falls back to the text before the first space of the raw string.
                if (DateTimeUtils.formatDate(DynamicDetailActivity.this, d) != null) {
                    discover_live_time.setText(DateTimeUtils.formatDate(DynamicDetailActivity.this, d));
                } else {
                    discover_live_time.setText(discoverLive.getDatetime().split(" ")[0]);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // factory_tv keeps its layout text when the entry has no venue name.
        if (discoverLive.getName() != null && !discoverLive.getName().equals("")) {
            factory_tv.setText(discoverLive.getName());
        }
        // The location text comes from getCountryInfo, but only when getCityInfo recognises the
        // city; an unknown or empty city shows a single space.
        if (discoverLive.getCity() != null && !discoverLive.getCity().equals("")) {
            if (locationUtils.getCityInfo(discoverLive.getCity()) != null) {
                location_tv.setText(locationUtils.getCountryInfo(discoverLive.getCity()));
            } else {
                location_tv.setText(" ");
            }
        } else {
            location_tv.setText(" ");
        }

    }

    /**
     * Dispatches by identity against the stored fields for the like counter, avatar, nickname and
     * history-record row; clicks on any other view that reach this listener do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == discover_live_push) {
            Log.i("wyj", "没网有进入点击事件？");
            // The flag is a static field of DynamicFragment, so the new state is also seen there;
            // it is flipped first and its new value picks the branch.
            DynamicFragment.isPraise = !DynamicFragment.isPraise;
            if (!DynamicFragment.isPraise) {//未点赞状态
                // 未选中状态
                Drawable drawable = ContextCompat.getDrawable(DynamicDetailActivity.this, R.drawable.discover_live_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discover_live_push.setCompoundDrawables(drawable, null, null, null);
                // The count changes on screen before the server answers: 3 becomes 2 here, and a
                // result of 0 hides the header and divider.
                discover_live_push.setText(Integer.valueOf(discover_live_push.getText()
                        .toString()) - 1 + "");
                if (Integer.valueOf(discover_live_push.getText().toString()) == 0) {
                    praise_number_tv.setVisibility(View.GONE);
                    line_view.setVisibility(View.GONE);
                } else {
                    praise_number_tv.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString()) + getResources().getString(R.string.dynamic_detail_praise_number));
                }

                // 用户撤销点赞
                if (livePraiseAsyncTack != null) {
                    // The pending like task is cancelled and dropped so the next like tap builds a
                    // new one.
                    livePraiseAsyncTack.cancel(true);
                    livePraiseAsyncTack = null;
                }
                if (livePraiseCancelAsyncTack == null) {
                    livePraiseCancelAsyncTack = new DynamicPraiseCancelAsyncTack(this, netConnect, handler);
                }

                String[] arrays = new String[]{discoverLive.getRid() + ""};
                livePraiseCancelAsyncTack.execute(arrays);
            } else {// 点赞状态
                Drawable drawable = ContextCompat.getDrawable(DynamicDetailActivity.this, R.drawable.discover_live_dianzan2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discover_live_push.setCompoundDrawables(drawable, null, null, null);
                // Same local update as the unlike branch, upward: 2 becomes 3 and the header shows
                // with the new number.
                discover_live_push.setText(Integer.valueOf(discover_live_push.getText()
                        .toString()) + 1 + "");
                if (Integer.valueOf(discover_live_push.getText().toString()) == 0) {
                    praise_number_tv.setVisibility(View.GONE);
                    line_view.setVisibility(View.GONE);
                } else {
                    praise_number_tv.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString()) + getResources().getString(R.string.dynamic_detail_praise_number));
                }
                // 用户点赞
                if (livePraiseCancelAsyncTack != null) {
                    livePraiseCancelAsyncTack.cancel(true);
                    livePraiseCancelAsyncTack = null;
                }
                if (livePraiseAsyncTack == null) {
                    livePraiseAsyncTack = new DynamicPraiseAsyncTack(this, netConnect, handler);
                }
                // Both like and unlike tasks get the entry's rid as their only argument and report
                // to the handler, which reloads the liker list on a what 1002 or 1003 result with
                // arg1 0.
                String[] arrays = new String[]{discoverLive.getRid() + ""};
                livePraiseAsyncTack.execute(arrays);
            }
        } else if (v == discover_live_roundImageview) {// 点击头像跳转到该用户的主页
            // Avatar and nickname taps both open the poster's home page, passing the uid as a
            // string under "homepage_uid".
            Intent intent = new Intent(this, HomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("homepage_uid", discoverLive.getUid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == discover_live_nick) {

            Intent intent = new Intent(this, HomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("homepage_uid", discoverLive.getUid() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == discovery_live_history_record_detail) {

            // The avatar's drawing cache is published through the static DynamicAdapter.bitmap
            // before the download starts.
            discover_live_roundImageview.setDrawingCacheEnabled(true);
            DynamicAdapter.bitmap = discover_live_roundImageview.getDrawingCache();
            // The dialog is not cancelable, so the screen stays blocked until the handler receives
            // a message and closes it.
            mProgressDialog.show();
            new DownLoadHistoryRecordRidTack(this, netConnect, discoverLive, handler, mProgressDialog).execute(new String[]{discoverLive.getRid() + ""});
        }
    }

    /**
     * Grid adapter over discoverLivePraiserBeans with one avatar per liker; getItem and getItemId
     * return fixed values, so only the position links a cell to its liker.
     */
    private class PraiseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return discoverLivePraiserBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; otherwise the recycled view
            // gets a new avatar.
            if (convertView == null) {
                convertView = LayoutInflater.from(DynamicDetailActivity.this).inflate(
                        R.layout.activity_dynamic_praise_detail_item, parent, false);
            }
            String image = discoverLivePraiserBeans.get(position).getImage();
            final RoundImageView2 roundImageView1 = DynamicBaseViewHolder.get(convertView,
                    R.id.roundImageView1);

            // Likers without an image get the default icon; otherwise the address is
            // NewUtitity.discover_live_user_url followed by the image name, with the same
            // return-at-once or callback handling as the poster avatar.
            if (image == null || image.equals("")) {
                roundImageView1.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
            } else {

                Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(NewUtitity.discover_live_user_url + image, new CompetitionAsyncImageLoader.ImageCallback() {

                    @Override
                    public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                        if (roundImageView1 != null) {
                            roundImageView1.setImageBitmap(imageDrawable);
                        }
                    }
                });

                if (bitmap != null) {
                    roundImageView1.setImageBitmap(bitmap);
                } else {
                    roundImageView1.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
                }
            }
            return convertView;
        }

    }

    /**
     * Created as a field initialiser, so it exists before onCreate and is bound to the looper of
     * the thread that constructs the activity, the main thread; all task results arrive here and
     * touch views directly. Codes: 0 carries one liker in obj; 1002 and 1003 with arg1 0 start a
     * fresh liker load; 1101 only closes the dialog; 1104 redraws the grid; 10000, 201 and any
     * unlisted code show a toast.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            Log.i("wyj", "点赞通知:" + msg.what);
            if (msg.what == 0) {// 加载点赞列表成功
                // Each success message carries a single liker, so the grid grows and redraws once
                // per liker.
                DiscoverDynamicPraiserBean discoverLivePraiseBeans = (DiscoverDynamicPraiserBean) msg.obj;
                discoverLivePraiserBeans.add(discoverLivePraiseBeans);
                Log.i("wyj", "进来刷新");
                praiseAdapter.notifyDataSetChanged();
            } else if (msg.what == 1002) {
                // A non-zero arg1 skips the reload and shows no toast; the message only closes the
                // dialog below.
                if (msg.arg1 == 0) {
                    // The list is cleared before loadLivePraiser, which also drops queued what-0
                    // messages, so the reload does not add likers twice.
                    discoverLivePraiserBeans.clear();
                    loadLivePraiser();
                }
            } else if (msg.what == 1003) {
                if (msg.arg1 == 0) {
                    discoverLivePraiserBeans.clear();
                    loadLivePraiser();
                }
            } else if (msg.what == 1101) {
                // 不做处理，只关闭进度框
            } else if (msg.what == 1104) {
                praiseAdapter.notifyDataSetChanged();
            } else if (msg.what == 10000) {
                ToastUtils.show(DynamicDetailActivity.this, R.string.network_time_out);
            } else if (msg.what == 201) {// 网络连接数据连接异常
                Toast.makeText(DynamicDetailActivity.this,
                        R.string.Data_record_exception, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.show(DynamicDetailActivity.this, R.string.Data_anomalies);
            }
            // Runs after every message, each what-0 liker message included, so the dialog closes
            // on the first message that arrives while it is shown.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
        }
    };
}
