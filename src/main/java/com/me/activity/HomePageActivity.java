/*
 * Shows one user's profile page: a header with avatar, name, signature, gender, total distance and
 * run time, a level badge, four best-result slots, and below it a list of that user's feed
 * entries. onCreate reads the profile uid from the launching Intent, binds the header views, shows
 * a progress dialog and calls loadData, which requests one JSON document through the shared Volley
 * queue. The response listener fills the header, rebuilds the feed list and only then attaches the
 * header and adapter to the list view. The feed list, the static position index and the praise
 * flags carry an opened item's like state from the item click through to onResume, which adjusts
 * the cached count. The handler receives results from the adapter and the add-friend dialog and
 * closes the progress dialog after every message.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.custom.CircularImageView;
import com.custom.RankListView;
import com.db.HistoryRecord_db;
import com.dialog.CustomProgressDialog;
import com.dialog.IsAddFriendDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.adapter.HomepageDynamicAdapter;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.HHMMSS;
import com.utils.LocationUtils;
import com.utils.NewUtitity;
import com.utils.RuningUtil;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that listens for clicks on the back button, the edit-profile icon, the add-friend text
 * and the level badge; all four are routed through onClick by identity comparison against the
 * bound fields.
 */
public class HomePageActivity extends Activity implements View.OnClickListener {

    /*返回*/
    private LinearLayout back_but;
    /*标题头部信息*/
    private View mHeaderView;
    /**
     * Created in onCreate and asked to load its province data there; nothing else in this class
     * reads it afterwards.
     */
    private LocationUtils locationUtils;
    private CircularImageView username_photo;// 头像
    private ImageView genderImage;// 性别
    private TextView add_friend_tv;// 添加好友
    private TextView usernameTextView;// 用户名
    private TextView cityTextView;// 签名
    private TextView runTime;// 用时
    private TextView sumDistance; // 总跑步里程
    private TextView sumDistanceUnit; // 总跑步里程单位
    private ImageView myself_editInfo_tv; // 编辑资料
    private ImageLoader loader;
    /**
     * Profile id read from the "homepage_uid" extra; when it is null or empty, onCreate returns
     * before any view is bound or any request is made.
     */
    private String uid; // 用户Id

    /**
     * Consulted before each network action: loadData and the level badge click both require
     * isNetOpen and isNetAvailable to be true.
     */
    private NetConnect mConnect = null;

    private ImageView level_imageview;
    private TextView level_tv;

    private CustomProgressDialog mProgressDialog = null;

    /*ListView*/
    private RankListView mListView;

    /**
     * This screen's own list, so another profile opened meanwhile keeps its entries apart. The item
     * click handler, onResume and the handler all read or change it through the static position
     * index.
     */
    public List<DiscoverDynamicBean> discoverLiveBeans = new ArrayList<DiscoverDynamicBean>();
    /**
     * Built in onCreate over discoverLiveBeans, so notifyDataSetChanged after any change to that
     * list redraws the rows.
     */
    private HomepageDynamicAdapter discoverLiveAdapter;

    /*点赞信息更新*/
    public static boolean isPraise;
    /**
     * Like state of the opened item as this screen last recorded it; onResume compares it with the
     * static isPraise and adjusts the count when the two differ.
     */
    public boolean isPraiseTemp;
    /**
     * Index into discoverLiveBeans of the last item opened, already corrected for the header row;
     * -1 means no item has been opened yet. Being static, it is shared by every instance of this
     * screen.
     */
    public static int position = -1;

    private ImageView five_image;
    private ImageView ten_image;
    private ImageView half_marathon_image;
    private ImageView full_marathon_image;

    private TextView five_is_done;
    private TextView ten_is_done;
    private TextView half_marathon_is_done;
    private TextView full_marathon_is_done;
    private TextView five_runtime;
    private TextView ten_runtime;
    private TextView half_marathon_runtime;
    private TextView full_marathon_runtime;

    /**
     * Run time in seconds taken from the response when someone else's profile is shown; it feeds
     * both the time text and the level badge.
     */
    private int time;
    /**
     * Supplies the unit preference; isEnglishUnit switches the distance display from kilometres to
     * miles.
     */
    private SetupUtil setupUtil;

    /**
     * Setup order matters here: the header views must be bound before the request is sent, because
     * the response listener writes straight into them. The handler field is already initialised at
     * this point, since field initialisers run when the object is constructed, before onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        DisplayUtil.setTranslucentStatus(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        setupUtil=new SetupUtil(BaseApplication.getInstance());
        loader = VolleyHelper.getSingleton().getmImageLoader();
        locationUtils = new LocationUtils(this);
        locationUtils.initProvinceDatas();

        // getExtras is dereferenced directly, so this screen expects to be started with an Intent
        // that carries extras.
        uid = getIntent().getExtras().getString("homepage_uid");

        // Early return leaves the content view showing but binds no header fields, creates no
        // adapter and registers no item click listener.
        if (uid == null || uid.equals(""))
            return;

        // The header is inflated without a parent here and is only added to this list after a
        // successful response.
        mListView = (RankListView) findViewById(R.id.discovery_social);
        /*头部*/
        mHeaderView = getLayoutInflater().inflate(R.layout.activity_homepage_head, null);

        // Calls the private overload below that binds header views from the given container, not
        // Activity.findViewById.
        findViewById(mHeaderView);

        // Cancelable, so the user can dismiss it with back while the request is pending; the
        // listeners close it on success, on parse failure and on network error.
        mProgressDialog = CustomProgressDialog.createDialog(HomePageActivity.this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.registering));
        mProgressDialog.show();


        // The adapter shares the screen's list, the handler and this dialog. Adapter actions report
        // back through handleMessage, which then closes the dialog.
        discoverLiveAdapter = new HomepageDynamicAdapter(this, discoverLiveBeans, mConnect, handler, mProgressDialog);
        // Only a signed-in user triggers the request, because the URL built in loadData includes
        // the current person's uid; otherwise the dialog is closed immediately and the header
        // stays at its layout defaults.
        if (null != uid && !(uid.equals("")) && Utility.isLogin) {
            loadData(uid);
        } else {
            mProgressDialog.dismiss();
        }

        // Row positions include the header row at index 0, so each item index into
        // discoverLiveBeans is position - 1; for example, tapping the first feed entry gives
        // position 1 and reads element 0. The header was added as not selectable, so it does not
        // reach this listener.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both flags start out equal to the item's current like state; onResume later
                // detects a change by seeing that they differ.
                if (discoverLiveBeans.get(position - 1).isPraise()) {
                    isPraise = true;
                    isPraiseTemp = true;
                } else {
                    isPraise = false;
                    isPraiseTemp = false;
                }
                // Stored in the static field so onResume can find the same entry when the user
                // returns from the detail screen.
                HomePageActivity.position = position - 1;
                Intent intent = new Intent(HomePageActivity.this, HomepageDynamicDetailActivity.class);
                // The whole bean is passed as an extra, so the detail screen receives its own copy
                // of the entry's data rather than this list.
                intent.putExtra("discoverLive", discoverLiveBeans.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * Edit profile and the level badge both fall back to the login screen when the user is not
     * signed in.
     */
    @Override
    public void onClick(View arg0) {
        // The back control lives in the header, so it only responds once the list has its header
        // after a successful load.
        if (arg0 == back_but) {
            finish();
        } else if (arg0 == myself_editInfo_tv) {//编辑资料
            if (Utility.isLogin) {
                startActivity(new Intent(HomePageActivity.this, UseDeailActivity.class));
            } else {
                startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
            }
        }else if (arg0 == add_friend_tv){
            // The dialog gets the signed-in user's uid and username plus the viewed uid, and
            // reports back through this Activity's handler with
            // IsAddFriendDialog.sendMessageSuccess or sendMessageFailed.
            DialogUtil.getInstance().isAddFriendDialog(HomePageActivity.this,GetPerson.getInstance().getPerson(HomePageActivity.this).getUid(),uid,GetPerson.getInstance().getPerson(HomePageActivity.this).getUsername(),handler);
        } else if (arg0 == level_imageview) {
            if (Utility.isLogin) {
                //没有网络情况下
                if (!(mConnect.isNetOpen()) || !(mConnect.isNetAvailable())) {
                    // With no network a dialog is shown instead of opening the level screen, and
                    // the method returns.
                    DialogUtil.getInstance().NoNetDaiog(HomePageActivity.this);
                    return;
                }
                startActivity(new Intent(HomePageActivity.this, SportLevelActivity.class));
            } else {
                startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
            }
        }

    }

    /**
     * Runs on every return to this screen, including after the detail screen closes, so it both
     * refreshes own-profile data and settles any like change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Only when the viewed profile is the signed-in user's own do the cached person's photo,
        // nickname, signature and gender overwrite the header. Changes to that cached person
        // therefore appear on return without a new request. Empty or null cached values leave the
        // current text or image in place.
        if (uid != null && !uid.equals("") && Utility.isLogin && null!= GetPerson.getInstance().getPerson(this) && GetPerson.getInstance().getPerson(this).getUid()!=null && uid.equals(GetPerson.getInstance().getPerson(this).getUid())){
            if (GetPerson.getInstance().getPerson(this).getPhoto_bitmap() != null)
                username_photo.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
            if (GetPerson.getInstance().getPerson(this).getNickname() != null && !GetPerson.getInstance().getPerson(this).getNickname().equals(""))
                usernameTextView.setText(GetPerson.getInstance().getPerson(this).getNickname());

            if (GetPerson.getInstance().getPerson(this).getSignature() != null && !GetPerson.getInstance().getPerson(this).getSignature().equals(""))
                cityTextView.setText(GetPerson.getInstance().getPerson(this).getSignature());

            // Gender "0" selects the man drawable; any other non-empty value selects the women
            // drawable, the same rule the response listener uses.
            if (GetPerson.getInstance().getPerson(this).getGender() != null && !GetPerson.getInstance().getPerson(this).getGender().equals("")) {
                if (GetPerson.getInstance().getPerson(this).getGender().equals("0")) {
                    genderImage.setImageResource(R.drawable.homepage_man);
                } else {
                    genderImage.setImageResource(R.drawable.homepage_women);
                }
            }
        }

        // The bounds check guards against the list having been cleared or shortened since
        // the item was opened.
        if (position >= 0 && discoverLiveBeans.size() > position){
            Log.i("iiiiiiisPraiseTemp",isPraiseTemp+"11");
            Log.i("iiiiiiisPraise",isPraise+"22");
            // Two cases settle a change. Case one: the item was liked when opened (isPraiseTemp
            // true) and isPraise is now false, so it is unliked and its count drops by one. Case
            // two: it was not liked and isPraise is now true, so it is liked and the count rises
            // by one. For example, an entry opened liked with praise 5 and found with isPraise
            // false becomes unliked with praise 4.
            if (isPraiseTemp){
                // Within this branch isPraiseTemp is true, so this test holds exactly when
                // isPraise is false.
                if (isPraiseTemp == !isPraise){
                    discoverLiveBeans.get(position).setIsPraise(false);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise()-1);
                    isPraiseTemp = false;
                }
            }else {
                // Resetting isPraiseTemp to match after each adjustment makes the change apply
                // only once, even if onResume runs again without a new item click.
                if (isPraiseTemp != isPraise){
                    Log.i("iiiiiiisPraiseTemp",isPraiseTemp+"33");
                    discoverLiveBeans.get(position).setIsPraise(true);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise()+1);
                    isPraiseTemp = true;
                }
            }
        }
        // The adapter is null when onCreate returned early for a missing uid, so the null check
        // avoids touching it in that case.
        if (discoverLiveAdapter!=null)
        discoverLiveAdapter.notifyDataSetChanged();
    }

    /**
     * Paired with MobclickAgent.onResume above so the analytics library sees matching resume and
     * pause events for this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 首页数据处理
     */
    private void loadData(String uid) {
        // Builds and queues the profile request, and all results arrive on the listeners below.
        // When there is no network, a dialog is shown and nothing is queued; the progress dialog
        // opened in onCreate then stays up until the user cancels it.
        if (!(mConnect.isNetOpen()) || !(mConnect.isNetAvailable())) {
            DialogUtil.getInstance().NoNetDaiog(HomePageActivity.this);
            return;
        }

        // The viewed profile's uid goes into the path built from HomePageUrl, and the signed-in
        // user's uid goes into the pid query parameter.
        StringRequest jsonObjectRequest = new StringRequest(NewUtitity.HomePageUrl
                + uid
                + "&pid=" + GetPerson.getInstance().getPerson(HomePageActivity.this).getUid(), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response.equals("") || response == null) {
                    return;
                }
                Log.i("iiiiiresponse",response);

                try {
                    Log.i("wyj","数据:"+response);
                    // A response that is not a JSON object throws JSONException here; the catch
                    // below then closes the dialog, and nothing on the screen changes.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject != null) {
                        if (jsonObject.has("nickname")) {
                            if (jsonObject.getString("nickname")!=null && !jsonObject.getString("nickname").equals("")){
                                usernameTextView.setText(jsonObject.getString("nickname"));
                            }
                        }

                        // "friend" equal to "0" shows the add-friend control; any other value
                        // hides it. Inside the "0" case, "state" 0 makes the control clickable
                        // with the apply text, and any other state shows the already-requested
                        // text and disables clicks.
                        if (jsonObject.has("friend")) {
                            if (jsonObject.getString("friend").equals("0")){

                                add_friend_tv.setVisibility(View.VISIBLE);
                                if (jsonObject.has("state")) {//0 可添加好友 ; 1 已发送申请
                                    if (jsonObject.getInt("state") == 0) {
                                        add_friend_tv.setText(getResources().getString(R.string.friend_Apply_as_a_friend));
                                        add_friend_tv.setClickable(true);

                                    }else{
                                        add_friend_tv.setText(getResources().getString(R.string.friend_send_request_failure));
                                        add_friend_tv.setClickable(false);

                                    }
                                }
                            }else if (jsonObject.getString("friend").equals("1")){
                                add_friend_tv.setVisibility(View.GONE);

                            }else if (jsonObject.getString("friend").equals("2")){
                                add_friend_tv.setVisibility(View.GONE);
                            }else
                                add_friend_tv.setVisibility(View.GONE);

                        }

                        // The value is parsed as a float and truncated to an int, then divided by
                        // 1000 to give kilometres. For example, "12345.6" becomes 12345, which is
                        // 12.345 km; with the English unit setting that is divided by 1.6093,
                        // giving about 7.671 miles. Arith.saveTwoPoint is then called with 2 on
                        // the result.
                        if (jsonObject.has("distance")) {
                            if (jsonObject.getString("distance")!=null && !jsonObject.getString("distance").equals("")){
                                int disync = Float.valueOf(jsonObject.getString("distance")).intValue();
                                if (setupUtil.isEnglishUnit()) {
                                    sumDistance.setText(Arith.saveTwoPoint(2,(disync/1000.0f)/1.6093));
                                    sumDistanceUnit.setText(getResources().getString(R.string.me_miles));
                                } else {
                                    sumDistance.setText(Arith.saveTwoPoint(2,(disync/1000.0f)));
                                    sumDistanceUnit.setText(getResources().getString(R.string.me_km));
                                }
                            }
                        }

                        // For the signed-in user's own profile, the level badge uses the total run
                        // time summed from the local history database, and the time text is not
                        // set here. For other users, the server's runtime in seconds is shown and
                        // used for the badge.
                        if (jsonObject.has("runtime")) {
                            if (jsonObject.getString("runtime")!=null && !jsonObject.getString("runtime").equals("")){
                                if(uid.equals(GetPerson.getInstance().getPerson(HomePageActivity.this).getUid())){
                                    HistoryRecord_db db = new HistoryRecord_db(HomePageActivity.this);
                                    long totalRuntime =db.totalRuntime(GetPerson.getInstance().getPerson(HomePageActivity.this).getUid());

                                    setSportLevelIcon(totalRuntime);
                                }else {
                                    // Integer.valueOf rejects a fractional or non-numeric string
                                    // with NumberFormatException, which is not a JSONException and
                                    // is not caught by this handler.
                                    time = Integer.valueOf(jsonObject.getString("runtime"));
                                    runTime.setText(HHMMSS.secToHour(time));
                                    setSportLevelIcon(time);
                                }
                            }
                        }

                        if (jsonObject.has("signature")) {
                            if (jsonObject.getString("signature")!=null && !jsonObject.getString("signature").equals("")){
                                cityTextView.setText(jsonObject.getString("signature"));
                            }
                        }

                        // Same rule as in onResume: "0" means the man drawable, anything else the
                        // women drawable.
                        if (jsonObject.has("gender")) {
                            if (jsonObject.getString("gender")!=null && !jsonObject.getString("gender").equals("")){
                                if (jsonObject.getString("gender").equals("0")) {
                                    genderImage.setImageResource(R.drawable.homepage_man);
                                } else {
                                    genderImage.setImageResource(R.drawable.homepage_women);
                                }
                            }
                        }

                        if (jsonObject.has("image")) {
                            if (jsonObject.getString("image")!=null && !jsonObject.getString("image").equals("")){
                                // Volley's ImageLoader calls onResponse straight away with a null
                                // bitmap when the image is not cached, which shows the icon1
                                // placeholder. It calls again with the bitmap once the image is
                                // loaded. On error nothing is changed, so the placeholder stays.
                                loader.get(NewUtitity.LoadMemberimageSocial + jsonObject.getString("image"),
                                        new ImageLoader.ImageListener() {
                                            @Override
                                            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                                                if (response.getBitmap() != null) {
                                                    username_photo
                                                            .setImageBitmap(response.getBitmap());
                                                } else {
                                                    username_photo
                                                            .setImageResource(R.drawable.icon1);
                                                }
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                            }
                                        });


                                // The listener is only attached when an image name is present, so
                                // a profile without a photo has an avatar that does nothing when
                                // tapped.
                                username_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Intent i = new Intent(HomePageActivity.this, HeadImageDetailActivity.class);
                                            i.putExtra("imagesURL", NewUtitity.LoadMemberimageSocial + jsonObject.getString("image"));


                                            // The avatar's on-screen position and size are passed
                                            // with the URL, so the image screen knows where the
                                            // avatar sits and how big it is.
                                            // overridePendingTransition(0, 0) turns off the
                                            // default window animation for the switch.
                                            int[] location = new int[2];
                                            username_photo.getLocationOnScreen(location);
                                            i.putExtra("locationX", location[0]);
                                            i.putExtra("locationY", location[1]);

                                            i.putExtra("width", username_photo.getWidth());
                                            i.putExtra("height", username_photo.getHeight());
                                            startActivity(i);
                                            overridePendingTransition(0, 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }


                        // getJSONObject throws when a key is missing, so a response without any of
                        // "five", "ten", "half" or "full" jumps to the catch. The header is then
                        // never attached and the feed list never gets its adapter.
                        JSONObject five=jsonObject.getJSONObject("five");
                        // A rid of "--" means no result for that distance, and the slot keeps its
                        // layout defaults. Otherwise the completed-state image is shown, and the
                        // time is formatted by RuningUtil.secToTime or shown as "--".
                        if (!five.getString("rid").equals("--")) {
                            five_image.setImageBitmap(Utils.readBitMap(HomePageActivity.this, R.drawable.chengji_5km2));
                            if (!five.getString("five").equals("--")) {
                                five_runtime.setText(RuningUtil.secToTime(Integer.valueOf(five.getString("five"))));
                            } else {
                                five_runtime.setText("--");
                            }
                            // Drops the last 8 characters of the datetime string. A string shorter
                            // than 8 characters makes substring throw
                            // StringIndexOutOfBoundsException, which this catch does not handle.
                            five_is_done.setText(five.getString("datetime").substring(0, five.getString("datetime").length() - 8));
                        }

                        JSONObject ten=jsonObject.getJSONObject("ten");
                        if (!ten.getString("rid").equals("--")) {
                            ten_image.setImageBitmap(Utils.readBitMap(HomePageActivity.this, R.drawable.chengji_10km2));
                            if (!ten.getString("ten").equals("--")) {
                                ten_runtime.setText(RuningUtil.secToTime(Integer.valueOf(ten.getString("ten"))));
                            } else {
                                ten_runtime.setText("--");
                            }
                            ten_is_done.setText(ten.getString("datetime").substring(0, ten.getString("datetime").length() - 8));
                        }

                        JSONObject half=jsonObject.getJSONObject("half");
                        if (!half.getString("rid").equals("--")) {
                            half_marathon_image.setImageBitmap(Utils.readBitMap(HomePageActivity.this, R.drawable.chengji_banma2));
                            if (!half.getString("half").equals("--")) {
                                half_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(half.getString("half"))));
                            } else {
                                half_marathon_runtime.setText("--");
                            }
                            half_marathon_is_done.setText(half.getString("datetime").substring(0, half.getString("datetime").length() - 8));
                        }

                        JSONObject full=jsonObject.getJSONObject("full");
                        if (!full.getString("rid").equals("--")) {
                            full_marathon_image.setImageBitmap(Utils.readBitMap(HomePageActivity.this, R.drawable.chengji_quanma2));
                            if (!full.getString("full").equals("--")) {
                                full_marathon_runtime.setText(RuningUtil.secToTime(Integer.valueOf(full.getString("full"))));
                            } else {
                                full_marathon_runtime.setText("--");
                            }
                            full_marathon_is_done.setText(full.getString("datetime").substring(0, full.getString("datetime").length() - 8));
                        }

                        // The header is added before setAdapter below, the order ListView required
                        // for header views on older Android releases. It is passed as not
                        // selectable, so it never reaches the item click listener. This is why
                        // every feed index elsewhere is shifted by one.
                        mListView.addHeaderView(mHeaderView, null, false);

                        // Clearing first makes the list reflect this response only. If a later
                        // entry is missing a field, the entries parsed before it stay in the list,
                        // but the adapter is not attached.
                        discoverLiveBeans.clear();
                        if (jsonObject.has("live")) {
                            JSONArray liveArray = jsonObject.getJSONArray("live");
                            for (int i = 0; i < liveArray.length(); i++) {
                                JSONObject liveObject = liveArray.getJSONObject(i);
                                String nickname = liveObject.getString("nickname");
                                String image = liveObject.getString("image");
                                String logo = liveObject.getString("logo");
                                int type = liveObject.getInt("type");
                                // These int locals shadow the loadData uid parameter only inside
                                // the loop body; the bean gets the entry author's uid, not the
                                // viewed profile's.
                                int uid = liveObject.getInt("uid");
                                int rid = liveObject.getInt("rid");
                                String datetime = liveObject.getString("datetime");
                                int distance = liveObject.getInt("distance");
                                int runtime = liveObject.getInt("runtime");
                                int praise = liveObject.getInt("praise");
                                String settings = liveObject.getString("settings");
                                String model = liveObject.getString("model");
                                String factory = liveObject.getString("factory");
                                String name = liveObject.getString("name");

                                DiscoverDynamicBean discoverDynamicBean = new DiscoverDynamicBean();
                                discoverDynamicBean.setNickname(nickname);
                                discoverDynamicBean.setImage(image);
                                discoverDynamicBean.setUid(uid);
                                discoverDynamicBean.setRid(rid);
                                discoverDynamicBean.setDatetime(datetime);
                                discoverDynamicBean.setDistance(distance);
                                discoverDynamicBean.setRuntime(runtime);
                                discoverDynamicBean.setPraise(praise);
                                discoverDynamicBean.setSettings(settings);
                                discoverDynamicBean.setModel(model);
                                discoverDynamicBean.setLogo(logo);
                                discoverDynamicBean.setType(type);

                                // "state" 0 means the signed-in user has not liked this entry; any
                                // other value marks it liked. The item click and onResume later
                                // read and change this flag.
                                if (liveObject.getInt("state") == 0) {
                                    discoverDynamicBean.setIsPraise(false);
                                } else {
                                    discoverDynamicBean.setIsPraise(true);
                                }

                                discoverDynamicBean.setFactory(factory);
                                discoverDynamicBean.setName(name);

                                discoverLiveBeans.add(discoverDynamicBean);

                            }
                        }
                        /*刷新数据*/
                        discoverLiveAdapter.notifyDataSetChanged();
                        // setAdapter runs whether or not the response has "live", and the dialog
                        // is closed here in both cases.
                        mListView.setAdapter(discoverLiveAdapter);

                        // cancel and dismiss are both called only while the dialog is showing, so
                        // closing it is harmless when the user already backed out of it.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.cancel();
                            mProgressDialog.dismiss();
                        }

                    }
                } catch (JSONException e) {
                    // A parse failure only logs the stack trace and closes the dialog; it shows no
                    // message, unlike the network error path below.
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.cancel();
                        mProgressDialog.dismiss();
                    }
                }

            }
        }, new Response.ErrorListener() {

            // Network failures and timeouts close the dialog and show the timeout toast; the
            // header and list keep whatever they had.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
                Toast.makeText(HomePageActivity.this, getResources().getString(R.string.network_time_out), Toast.LENGTH_LONG).show();
            }
        });

        // Tagging the request with this Activity lets onDestroy cancel it by tag.
        jsonObjectRequest.setTag(this);
        VolleyHelper.getSingleton().addRequest(jsonObjectRequest);

    }

    @Override
    public void onDestroy() {
        // Cancelling by the tag set in loadData means Volley delivers no response to these
        // listeners after the screen is gone. Without it, the listeners would still try to update
        // views of the destroyed Activity.
        VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Binds the header views from the inflated container and sets their click listeners.
     * add_friend_tv is instead looked up in the activity's content view through the int overload.
     */
    private void findViewById(View container) {
        back_but = (LinearLayout) container.findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);

        add_friend_tv = (TextView) findViewById(R.id.add_friend_tv);
        add_friend_tv.setOnClickListener(this);
        add_friend_tv.setVisibility(View.GONE);//默认隐藏入口

        // Every header field except back_but is bound only when a person with a non-null uid is
        // cached. Otherwise those fields stay null, and onResume's own-profile block is skipped by
        // the same condition.
        if (null != GetPerson.getInstance().getPerson(this) && GetPerson.getInstance().getPerson(this).getUid() != null) {
            myself_editInfo_tv = (ImageView) container.findViewById(R.id.myself_editInfo_tv);
            myself_editInfo_tv.setVisibility(View.GONE);//默认隐藏入口
            // The edit icon is shown only on the signed-in user's own profile; on any other
            // profile it stays hidden, although its listener is still registered.
            if (uid.equals(GetPerson.getInstance().getPerson(HomePageActivity.this).getUid())) {
                myself_editInfo_tv.setVisibility(View.VISIBLE);
            }
            myself_editInfo_tv.setOnClickListener(this);

            username_photo = (CircularImageView) container.findViewById(R.id.username_photo);
            // Draws the avatar with a width-4 border in rgb(250,250,250) around the circular
            // image.
            username_photo.setBorderWith(4);
            username_photo.setBorderOutsideColor(Color.rgb(250,250,250));

            genderImage = (ImageView) container.findViewById(R.id.image_gender);
            usernameTextView = (TextView) container.findViewById(R.id.username);
            cityTextView = (TextView) container.findViewById(R.id.city_text);
            runTime = (TextView) container.findViewById(R.id.time);
            sumDistance = (TextView) container.findViewById(R.id.total_distance);
            sumDistanceUnit = (TextView) container.findViewById(R.id.me_distance_unit);

            level_imageview = (ImageView) container.findViewById(R.id.level_imageview);
            level_imageview.setOnClickListener(this);
            level_tv = (TextView) container.findViewById(R.id.level_tv);

            five_image = (ImageView) container.findViewById(R.id.five_image);
            ten_image = (ImageView) container.findViewById(R.id.ten_image);
            half_marathon_image = (ImageView) container.findViewById(R.id.half_marathon_image);
            full_marathon_image = (ImageView) container.findViewById(R.id.full_marathon_image);

            five_is_done = (TextView) container.findViewById(R.id.five_is_done);
            ten_is_done = (TextView) container.findViewById(R.id.ten_is_done);
            half_marathon_is_done = (TextView) container.findViewById(R.id.half_marathon_is_done);
            full_marathon_is_done = (TextView) container.findViewById(R.id.full_marathon_is_done);

            five_runtime = (TextView) container.findViewById(R.id.five_runtime);
            ten_runtime = (TextView) container.findViewById(R.id.ten_runtime);
            half_marathon_runtime = (TextView) container.findViewById(R.id.half_marathon_runtime);
            full_marathon_runtime = (TextView) container.findViewById(R.id.full_marathon_runtime);

            // Applies the same text styling through Utils.setTextType to the distance, total time
            // and the four best-result times.
            Utils.setTextType(sumDistance);
            Utils.setTextType(runTime);
            Utils.setTextType(five_runtime);
            Utils.setTextType(ten_runtime);
            Utils.setTextType(half_marathon_runtime);
            Utils.setTextType(full_marathon_runtime);
        }
    }

    /**
     * Maps total run time to a badge in three tiers: junior, then middle from 28800, then high
     * from 288000, each with four steps. The same thresholds apply whether the value comes from
     * the server or from the local database. For example, 10000 falls in 7200 up to 14400 and
     * shows me_junior_three with junior text.
     */
    private void setSportLevelIcon(long time) {

        // Below 1800, including zero and negative values, the badge and label are set up but
        // hidden with INVISIBLE, so they still take up their layout space.
        if (time < 1800L) {
            level_imageview.setVisibility(View.INVISIBLE);
            level_tv.setVisibility(View.INVISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_junior_one));
            level_tv.setText(getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26,113,63));
            level_tv.setPadding(0,0,0,10);

        }else if (1800L <= time && time < 3600L){
            // From 1800 the badge becomes visible; each later branch is a half-open range with the
            // lower bound included and the upper bound excluded.
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_junior_one));
            level_tv.setText(getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26,113,63));
            level_tv.setPadding(0,0,0,10);

        } else if (3600L <= time && time < 7200L) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_junior_two));
            level_tv.setText(getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26,113,63));
            level_tv.setPadding(0,0,0,10);

        } else if (7200L <= time && time < 14400L) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_junior_three));
            level_tv.setText(getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26,113,63));
            level_tv.setPadding(0,0,0,10);

        } else if (14400L <= time && time < 28800L) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_junior_four));
            level_tv.setText(getResources().getString(R.string.me_sport_level_junior));
            level_tv.setTextColor(Color.rgb(26,113,63));
            level_tv.setPadding(0,0,0,10);

        } else if (28800 <= time && time < 48000) {
            // The middle tier switches the label text and colour; the padding stays at 10 at the
            // bottom as in the junior tier.
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_middle_one));
            level_tv.setText(getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116,104,22));
            level_tv.setPadding(0,0,0,10);

        } else if (48000 <= time && time < 90000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_middle_two));
            level_tv.setText(getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116,104,22));
            level_tv.setPadding(0,0,0,10);

        } else if (90000 <= time && time < 150000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_middle_three));
            level_tv.setText(getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116,104,22));
            level_tv.setPadding(0,0,0,10);

        } else if (150000 <= time && time < 288000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_middle_four));
            level_tv.setText(getResources().getString(R.string.me_sport_level_middle));
            level_tv.setTextColor(Color.rgb(116,104,22));
            level_tv.setPadding(0,0,0,10);

        } else if (288000 <= time && time < 480000) {
            // The high tier uses a light text colour and removes the bottom padding that the lower
            // tiers set.
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_high_one));
            level_tv.setText(getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252,245,170));
            level_tv.setPadding(0,0,0,0);

        } else if (480000 <= time && time < 900000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_high_two));
            level_tv.setText(getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252,245,170));
            level_tv.setPadding(0,0,0,0);

        } else if (900000 <= time && time < 1500000) {
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_high_three));
            level_tv.setText(getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252,245,170));
            level_tv.setPadding(0,0,0,0);

        } else if (1500000 <= time) {
            // No upper bound: any value from 1500000 upward shows the last high badge.
            level_imageview.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.VISIBLE);
            level_imageview.setImageBitmap(Utils.readBitMap(HomePageActivity.this,R.drawable.me_high_four));
            level_tv.setText(getResources().getString(R.string.me_sport_level_high));
            level_tv.setTextColor(Color.rgb(252,245,170));
            level_tv.setPadding(0,0,0,0);

        }
    }

    /**
     * Created at construction with the default constructor, so it is bound to the thread that
     * builds the Activity and runs handleMessage on that thread. The adapter and the add-friend
     * dialog both receive this instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // 101 appends the bean in msg.obj to the end of the feed and redraws; the header
            // offset used by the click listener is unaffected because the header stays at row 0.
            if (msg.what == 101) {
                discoverLiveBeans.add((DiscoverDynamicBean) msg.obj);
                discoverLiveAdapter.notifyDataSetChanged();
            } else if (msg.what == 1002) {
                int index = msg.arg1;
            } else if (msg.what == 1003) {
                int index = msg.arg1;
            } else if (msg.what == 10000) {
                Toast.makeText(HomePageActivity.this, R.string.Network_connection_timeout, Toast.LENGTH_LONG).show();
            } else if (msg.what == 100) {
            } else if (msg.what == 201) {
                Toast.makeText(HomePageActivity.this, R.string.Data_record_exception, Toast.LENGTH_LONG).show();
            }  else if (msg.what == IsAddFriendDialog.sendMessageSuccess) {
                // After a successful request the control shows the already-requested text and
                // stops taking clicks, matching what a new load would show for state 1.
                add_friend_tv.setText(getResources().getString(R.string.friend_send_request_failure));
                add_friend_tv.setClickable(false);
                ToastUtils.show(HomePageActivity.this, getResources().getString(R.string.friend_send_request_succend));

            } else if (msg.what == IsAddFriendDialog.sendMessageFailed) {
                // On failure the control is left clickable, so the user can try again.
                ToastUtils.show(HomePageActivity.this, getResources().getString(R.string.friend_send_request_failure));
            }

            // Runs after every message, including ones with no branch of their own, so any message
            // from the adapter or the dialog closes a progress dialog that is still showing.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
        }
    };


}
