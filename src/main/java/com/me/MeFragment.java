/*
 * Builds the "me" profile screen: the user's avatar, nickname, signature, number of recorded sport
 * sessions and a level badge picked from the user's total run time, with each row opening another
 * activity when tapped. Login state is read from the static Utility.isLogin, and most rows send a
 * guest to LoginActivity instead of their own screen. onCreateView creates the database and
 * network helpers, binds the views, then registers a receiver for the "Login" and "outLogin"
 * broadcasts that rewrites the profile fields. onResume refills the fields from GetPerson and
 * history_db each time the screen returns, and onDestroy unregisters the receiver and cancels
 * Volley requests tagged with this fragment.
 */
package com.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivex.activity.MyselfCircleActivity;
import com.custom.CircularImageView;
import com.db.HistoryRecord_db;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.velmerio.activity.MyFriendActivity;
import com.me.activity.HomePageActivity;
import com.me.activity.LoginActivity;
import com.me.activity.MyAchievementActivity;
import com.me.activity.RecordActivity;
import com.me.activity.SettingsActivity;
import com.me.activity.SportLevelActivity;
import com.me.activity.StatisticsActivity;
import com.me.activity.UseDeailActivity;
import com.model.HistoryItemEntity;
import com.dorlaria.activity.ChoosePlanActivity;
import com.dorlaria.activity.DetailPlanActivity;
import com.dorlaria.activity.PlanListActivity;
import com.dorlaria.bean.TraningListBean;
import com.ixrivio.activity.WeightRecordActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

/**
 * 我
 *
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * Public static and not final, so any code holding the class can reassign it.
     */
    public static String START_FORM_MEFRAGMENT = "com.me.mefragment";
    private CircularImageView username_photo;
    private TextView level_tv;
    private TextView username, signature;
    private ImageView level_imageview;
    private LinearLayout me_circle_linear, me_Training_plan_linear, me_record_linear, me_statistics_linear, me_friend_linear, me_weight_linear;
    private LinearLayout achievement_btn, uesr_info_linear, settings_btn;

    /**
     * Host activity captured in onAttach; it is the Context for the database helpers, dialogs,
     * intents and receiver registration, so it must be set before onCreateView runs.
     */
    private Activity mActivity;
    private TextView sport_times;
    /**
     * Set to null when an "outLogin" broadcast arrives.
     */
    HistoryItemEntity distancesSum_timeSum;
    private HistoryRecord_db history_db;
    private PlanDetailInfo_db mPlanDetailInfo_db;
    private PlanDetailList_db mPlanDetailList_db;
    /**
     * Starts null and is only cleared, not replaced, on logout, so the clear is guarded by a null
     * check.
     */
    private List<HistoryItemEntity> item_list2 = null;
    /**
     * Created cancelable in onCreateView; the handler closes it if it is showing before acting on
     * any message.
     */
    private CustomProgressDialog progressDialog = null;
    private TextView me_distance_unit;
    /**
     * Built with the no-argument Handler constructor inside onCreateView, so it is bound to the
     * main thread's looper and handleMessage may touch views and start activities.
     */
    private Handler handler;
    /**
     * Consulted before opening the plan list, sport level and weight screens, which need both
     * checks to pass.
     */
    private NetConnect mConnect = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the first attach stores the activity; getActivity() is already non-null here
        // because super.onAttach has run.
        if (mActivity == null) {
            mActivity = this.getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null root, so the view is not attached here; the fragment manager adds
        // the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_me, null);


        // Built on the application instance rather than mActivity, so this helper does not depend
        // on the activity's lifetime.
        mConnect = new NetConnect(BaseApplication.getInstance());
        history_db = new HistoryRecord_db(mActivity);
        mPlanDetailInfo_db = new PlanDetailInfo_db(mActivity);
        mPlanDetailList_db = new PlanDetailList_db(mActivity);

        progressDialog = CustomProgressDialog.createDialog(mActivity);
        progressDialog.setCancelable(true);

        // Views must be bound before the receiver is registered, because a broadcast delivered
        // right after registration writes to username_photo, username and signature and would hit
        // null fields otherwise.
        setView(view);
        intentFilter();


        // Message codes: 10000 shows a network time-out toast, 1001 opens plan choosing, 1003
        // opens one plan's detail; any other code only closes the progress dialog.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }

                if (msg.what == 10000) {
                    ToastUtils.show(mActivity, getResources().getString(R.string.network_time_out));

                } else if (msg.what == 1001) {
                    if (Utility.isLogin) {
                        Intent mIntent = new Intent(mActivity, ChoosePlanActivity.class);
                        startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(mActivity, LoginActivity.class);
                        startActivity(mIntent);
                    }
                } else if (msg.what == 1003) {
                    if (Utility.isLogin) {
                        // msg.obj must be a TraningListBean for code 1003; its id is passed to
                        // DetailPlanActivity under the "plan_pid" key.
                        TraningListBean plan_detail_item = (TraningListBean) msg.obj;
                        Intent detail_plan_intent = new Intent(mActivity, DetailPlanActivity.class);
                        Bundle b = new Bundle();
                        b.putString("plan_pid", plan_detail_item.getId());
                        detail_plan_intent.putExtras(b);
                        startActivity(detail_plan_intent);
                    } else {
                        Intent mIntent = new Intent(mActivity, LoginActivity.class);
                        startActivity(mIntent);
                    }
                }
            }
        };


        return view;
    }

    /**
     * Looks up every view in fragment_me and makes this fragment the click listener; an id missing
     * from that layout yields null and a NullPointerException on the setter that follows.
     */
    private void setView(View view) {

        //头像
        username_photo = (CircularImageView) view.findViewById(R.id.username_photo);
        // Border width 5 with a near-white outline drawn around the circular avatar.
        username_photo.setBorderWith(5);
        username_photo.setBorderOutsideColor(Color.rgb(253, 253, 253));
        username_photo.setOnClickListener(this);
        //运动等级
        level_imageview = (ImageView) view.findViewById(R.id.level_imageview);
        level_imageview.setOnClickListener(this);
        //运动等级的名称
        level_tv = (TextView) view.findViewById(R.id.level_tv);
        //运动次数
        sport_times = (TextView) view.findViewById(R.id.sport_times);
        //圈子
        me_circle_linear = (LinearLayout) view.findViewById(R.id.me_circle_linear);
        me_circle_linear.setOnClickListener(this);
        //训练计划
        me_Training_plan_linear = (LinearLayout) view.findViewById(R.id.me_Training_plan_linear);
        me_Training_plan_linear.setOnClickListener(this);

        me_distance_unit = (TextView) view.findViewById(R.id.me_distance_unit);
        //用户名
        username = (TextView) view.findViewById(R.id.username);
        // Name and avatar share one destination in onClick: the user's own home page.
        username.setOnClickListener(this);
        //签名
        signature = (TextView) view.findViewById(R.id.signature);
        // Guests tap the signature to log in; onResume re-adds this listener in guest mode because
        // a logged-in tap turns clickability off.
        signature.setOnClickListener(this);


        //成就
        achievement_btn = (LinearLayout) view.findViewById(R.id.mefragment_achievement_btn);
        achievement_btn.setOnClickListener(this);
        //运动记录
        me_record_linear = (LinearLayout) view.findViewById(R.id.me_record_linear);
        me_record_linear.setOnClickListener(this);
        //运动统计
        me_statistics_linear = (LinearLayout) view.findViewById(R.id.me_statistics_linear);
        me_statistics_linear.setOnClickListener(this);
        //设置
        settings_btn = (LinearLayout) view.findViewById(R.id.mefragment_rank_btn);
        settings_btn.setOnClickListener(this);
        //个人资料
        uesr_info_linear = (LinearLayout) view.findViewById(R.id.uesr_info_linear);
        uesr_info_linear.setOnClickListener(this);
        //我的好友
        me_friend_linear = (LinearLayout) view.findViewById(R.id.me_friend_linear);
        me_friend_linear.setOnClickListener(this);
        //体重测量
        me_weight_linear = (LinearLayout) view.findViewById(R.id.me_weight_linear);
        me_weight_linear.setOnClickListener(this);

    }


    /**
     * Dispatches by comparing the clicked view's identity with the stored fields, so the else-if
     * order does not matter. Login is checked first everywhere except settings, and a guest goes
     * to LoginActivity.
     */
    @Override
    public void onClick(View v) {
        if (v == signature) {//签名点击事件
            if (Utility.isLogin) {
                // A logged-in tap only disables further clicks; setOnClickListener in onResume's
                // guest branch makes the view clickable again after a logout.
                signature.setClickable(false);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == achievement_btn) {//成就点击事件
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, MyAchievementActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == settings_btn) {//设置点击事件
            // Settings opens for guests too, with request code 0.
            startActivityForResult(new Intent(mActivity, SettingsActivity.class), 0);
        } else if (v == uesr_info_linear) {//个人资料点击事件
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, UseDeailActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_record_linear) {//运动记录
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, RecordActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_statistics_linear) {//运动统计
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, StatisticsActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_circle_linear) {
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, MyselfCircleActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }

        } else if (v == username_photo) {
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, HomePageActivity.class);
                Bundle s = new Bundle();
                s.putString("homepage_uid", GetPerson.getInstance().getPerson(mActivity).getUid());
                mIntent.putExtras(s);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == username) {
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, HomePageActivity.class);
                Bundle s = new Bundle();
                s.putString("homepage_uid", GetPerson.getInstance().getPerson(mActivity).getUid());
                mIntent.putExtras(s);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_Training_plan_linear) {
            if (Utility.isLogin) {
                // Login is checked before connectivity, so a guest offline sees the login screen
                // rather than the no-network dialog; both isNetOpen and isNetAvailable must be
                // true.
                if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                    Intent mIntent = new Intent(mActivity, PlanListActivity.class);
                    startActivity(mIntent);
                } else {
                    DialogUtil.getInstance().NoNetDaiog(mActivity);
                }
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_friend_linear) {
            if (Utility.isLogin) {
                Intent mIntent = new Intent(mActivity, MyFriendActivity.class);
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == level_imageview) {
            if (Utility.isLogin) {
                // Same login-then-network gate as the training plan row.
                if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                    Intent mIntent = new Intent(mActivity, SportLevelActivity.class);
                    startActivity(mIntent);
                } else {
                    DialogUtil.getInstance().NoNetDaiog(mActivity);
                }
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        } else if (v == me_weight_linear) {
            if (Utility.isLogin) {
                // Same login-then-network gate as the training plan row.
                if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                    Intent mIntent = new Intent(mActivity, WeightRecordActivity.class);
                    startActivity(mIntent);
                } else {
                    DialogUtil.getInstance().NoNetDaiog(mActivity);
                }
            } else {
                Intent mIntent = new Intent(mActivity, LoginActivity.class);
                startActivity(mIntent);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library measures time spent on this
        // screen.
        MobclickAgent.onPageStart("MeFragment");

        // Refreshed on every resume so changes made in other screens, such as profile edits or new
        // records, show up on return.
        if (Utility.isLogin) {
            username.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
            // A null or empty signature is replaced by the no_signature string.
            if (GetPerson.getInstance().getPerson(mActivity).getSignature() != null
                    && (!GetPerson.getInstance().getPerson(mActivity).getSignature().equals(""))) {
                signature.setText(GetPerson.getInstance().getPerson(mActivity).getSignature());
            } else {
                signature.setText(mActivity.getResources().getString(R.string.no_signature));
            }
            username_photo.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());

            // Shows the size of the list returned by user_rids for the uid followed by a suffix
            // string, e.g. 12 entries give "12" plus me_times_sport.
            sport_times.setText(history_db.user_rids(GetPerson.getInstance().getPerson(mActivity).getUid()).size() + getResources().getString(R.string.me_times_sport));

            // The same total drives the badge; the value is logged before setSportLevelIcon maps
            // it to a tier.
            long totalRunTime = history_db.totalRuntime(GetPerson.getInstance().getPerson(mActivity).getUid());
            Log.i("iiiiiitotalRunTime", totalRunTime + "");
            setSportLevelIcon(totalRunTime);
        } else {
            // Guest mode: default avatar, guest name, login prompt, zero sessions, and level 0,
            // which hides the badge.
            username_photo.setImageResource(R.drawable.icon1);
            username.setText(getResources().getString(R.string.guest));
            signature.setText(getResources().getString(R.string.click_login));
            sport_times.setText(0 + getResources().getString(R.string.me_times_sport));
            setSportLevelIcon(0);
            // Restores clickability that a logged-in signature tap removed.
            signature.setOnClickListener(this);

        }

    }

    /**
     * 广播
     */
    public void intentFilter() {
        // The receiver is registered on the host activity for the custom actions "Login" and
        // "outLogin" and must be unregistered in onDestroy, or the activity keeps a reference to
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Login");
        filter.addAction("outLogin");
        mActivity.registerReceiver(mReceiver, filter);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may update views. It
     * refreshes avatar, name and signature only; the session count and level badge wait for the
     * next onResume.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // action is non-null here because the filter matches only the two named actions.
            if (action.equals("Login")) {
                // A "Login" broadcast is ignored unless Utility.isLogin is already true, so the
                // flag must be set before the broadcast is sent.
                if (Utility.isLogin) {
                    username_photo.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
                    //用户昵称
                    username.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
                    if (GetPerson.getInstance().getPerson(mActivity).getSignature() != null
                            && (!GetPerson.getInstance().getPerson(mActivity).getSignature().equals(""))) {
                        signature.setText(GetPerson.getInstance().getPerson(mActivity).getSignature());
                    } else {
                        signature.setText(mActivity.getResources().getString(R.string.no_signature));
                    }
                }

            } else if (action.equals("outLogin")) {
                // Logout resets the guest display and drops cached data, but sport_times and the
                // badge keep the old values until onResume.
                username_photo.setImageResource(R.drawable.icon1);
                username.setText(getResources().getString(R.string.guest));
                signature.setText(getResources().getString(R.string.click_login));
                if (item_list2 != null) {
                    item_list2.clear();
                }

                distancesSum_timeSum = null;

            }

        }

    };

    @Override
    public void onDestroy() {
        // Unregisters from the same activity used in intentFilter; Volley's cancelAll(this) drops
        // queued requests tagged with this fragment.
        mActivity.unregisterReceiver(mReceiver);
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
        super.onDestroy();

    }



    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page opened in onResume.
        MobclickAgent.onPageEnd("MeFragment");
    }

    /**
     * 根据运动时长设置运动等级图标以及等级名称
     *
     * @param totalRunTime 运动时长总和
     */
    private void setSportLevelIcon(long totalRunTime) {

        // The branches cover contiguous ranges, so each value hits exactly one; the lower-bound
        // checks repeat what the else-if chain already ensures. Anything under 1800, including 0
        // and negatives, keeps the junior-one image loaded but INVISIBLE, so its layout space
        // stays reserved.
        if (totalRunTime < 60 * 30) {
            level_imageview.setVisibility(View.INVISIBLE);
            level_tv.setVisibility(View.INVISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_junior_one));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26, 113, 63));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 60 * 30 && totalRunTime < 60 * 60) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_junior_one));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26, 113, 63));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 60 * 60 && totalRunTime < 60 * 60 * 2) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_junior_two));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26, 113, 63));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 60 * 60 * 2 && totalRunTime < 60 * 60 * 4) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_junior_three));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26, 113, 63));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 60 * 60 * 4 && totalRunTime < 60 * 60 * 8) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_junior_four));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26, 113, 63));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 60 * 60 * 8 && totalRunTime < 48000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_middle_one));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116, 104, 22));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 48000 && totalRunTime < 90000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_middle_two));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116, 104, 22));
            level_tv.setPadding(0, 0, 0, 10);
        } else if (totalRunTime >= 90000
                && totalRunTime < 150000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_middle_three));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116, 104, 22));
            level_tv.setPadding(0, 0, 0, 10);

        } else if (totalRunTime >= 150000
                && totalRunTime < 288000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_middle_four));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116, 104, 22));
            level_tv.setPadding(0, 0, 0, 10);

        } else if (totalRunTime >= 288000
                && totalRunTime < 480000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_high_one));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252, 245, 170));
            level_tv.setPadding(0, 0, 0, 0);
        } else if (totalRunTime >= 480000
                && totalRunTime < 900000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_high_two));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252, 245, 170));
            level_tv.setPadding(0, 0, 0, 0);

        } else if (totalRunTime >= 900000
                && totalRunTime < 1500000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_high_three));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252, 245, 170));
            level_tv.setPadding(0, 0, 0, 0);
        } else if (totalRunTime >= 1500000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(mActivity, R.drawable.me_high_four));
            level_tv.setText(mActivity.getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252, 245, 170));
            level_tv.setPadding(0, 0, 0, 0);
        }
    }
}
