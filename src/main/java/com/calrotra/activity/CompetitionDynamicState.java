/*
 * Shows the activity records posted for one match, with pull-to-refresh and load-more, and keeps
 * praise state in step with the detail screen. The match id comes from the MatchBean in the
 * launching intent. loadingLiveData checks the network and calls downloadDynamicData, which posts
 * uid, rid, mid and paging fields, parses the returned JSON array into DiscoverDynamicBean
 * objects, sets canLoad, and hands the list to this activity's onSuccessfully. That method turns
 * each bean into a 101 message on handler, so items are appended and the refresh, load and
 * progress indicators are closed on the main thread. On return from DynamicDetailActivity,
 * onResume compares the praise flag saved at tap time with DynamicFragment.isPraise and adjusts
 * the tapped row to match.
 */
package com.calrotra.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.custom.MyRefreshLayout;
import com.dialog.CustomProgressDialog;
import com.gartatra.DynamicFragment;
import com.gartatra.activity.DynamicDetailActivity;
import com.gartatra.adapter.DynamicAdapter;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.fsinterface.DynamicDataCallback;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionDynamicState extends Activity implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,DynamicDataCallback {
    public static boolean isPraise=false;//是否点赞
    /**
     * Praise state of the tapped row at the moment it was opened. onResume compares it with
     * DynamicFragment.isPraise and rewrites it after applying a change, so a second onResume does
     * not count the same change twice.
     */
    public boolean isPraiseTemp;
    /**
     * Row of the last tap, or -1 until one is tapped. It is never reset, so every later onResume
     * checks that row again.
     */
    public int position=-1;//点赞的下标
    private DynamicAdapter discoverLiveAdapter;
    private MyRefreshLayout pullToRefreshLayout;
    public List<DiscoverDynamicBean> discoverLiveBeans = new ArrayList<DiscoverDynamicBean>();//动态实体
    private ListView discover_live_listview;//动态展示命令
    private CustomProgressDialog mProgressDialog = null;
    private NetConnect netConnect;
    /**
     * Match id read in onCreate and sent as mid with every request.
     */
    private int mid=-1;//项目id
    /**
     * Set by downloadDynamicData, which makes it false after a page of fewer than 20 records and
     * true after a full one.
     */
    public boolean canLoad = true;
    private LinearLayout back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.initSystemBar(this);
        setContentView(R.layout.activity_dynamic_match);
        netConnect=new NetConnect(BaseApplication.getInstance());
        // The intent must carry a MatchBean under the key matchBean. Without it,
        // getSerializableExtra returns null and the getMid call throws.
        mid=((MatchBean)getIntent().getSerializableExtra("matchBean")).getMid();
        mProgressDialog = CustomProgressDialog.createDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.registering));
        pullToRefreshLayout = (MyRefreshLayout) findViewById(R.id.fragment_history_swiperefresh);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setOnLoadListener(this);
        back_btn= (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        discover_live_listview = (ListView) findViewById(R.id.discover_live_listview);
        // The adapter is given the same netConnect, handler and progress dialog that this activity
        // uses.
        discoverLiveAdapter = new DynamicAdapter(this, discoverLiveBeans,netConnect,handler,mProgressDialog);
        // The dialog stays up until the first handler message closes it, or until the no-network
        // branch of loadingLiveData does.
        mProgressDialog.show();
        discover_live_listview.setAdapter(discoverLiveAdapter);
        loadingLiveData(0);
        discover_live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // The static DynamicFragment.isPraise and the local copy start out equal, so any
                // difference seen in onResume means the static flag was changed while this screen
                // was away.
                if (discoverLiveBeans.get(itemPosition).isPraise()){
                    DynamicFragment.isPraise=true;
                    isPraiseTemp=true;
                }else {
                    DynamicFragment.isPraise=false;
                    isPraiseTemp=false;
                }
                position=itemPosition;
                Intent intent = new Intent(CompetitionDynamicState.this,DynamicDetailActivity.class);
                intent.putExtra("discoverLive", discoverLiveBeans.get(itemPosition));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a row that was praised, with 5 praises, whose flag turned false while away
        // becomes unpraised with 4. An unpraised row with 5 whose flag turned true becomes praised
        // with 6. When the flags are equal, the row is left alone.
        if (position>=0){
            Log.i("iiiiiiisPraiseTemp", isPraiseTemp + "11");
            Log.i("iiiiiiisPraise", DynamicFragment.isPraise + "22");
            if (isPraiseTemp){
                if (isPraiseTemp==!DynamicFragment.isPraise){
                    discoverLiveBeans.get(position).setIsPraise(false);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise()-1);
                    isPraiseTemp=false;
                }
            }else {
                if (isPraiseTemp!=DynamicFragment.isPraise){
                    Log.i("iiiiiiisPraiseTemp", isPraiseTemp + "33");
                    Log.i("iiiiiiisPraise", DynamicFragment.isPraise + "44");
                    discoverLiveBeans.get(position).setIsPraise(true);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise()+1);
                    isPraiseTemp=true;
                }
            }
        }
        // Notified on every resume so any row change made above is drawn.
        if (discoverLiveAdapter!=null){
            discoverLiveAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 提供上拉加载和c次数数据加载处理
     * @param size
     */
    private void loadingLiveData(int size) {
            // size is the start offset passed through to downloadDynamicData. With network, the
            // rid of the first loaded record is sent when more than one record is loaded,
            // otherwise rid 0 is sent. A refresh clears the list first, so it always sends 0. No
            // request is made when getPerson or its uid is null.
            if (netConnect.isNetOpen()&&netConnect.isNetAvailable()) {
                if (discoverLiveBeans.size() > 1) {
                    if (GetPerson.getInstance().getPerson(this) != null && GetPerson
                            .getInstance().getPerson(this).getUid() != null) {
                        downloadDynamicData("" + GetPerson.getInstance()
                                        .getPerson(this).getUid(), "" + discoverLiveBeans.get(0).getRid(), size,
                                NewUtitity.appkey, this);
                        discoverLiveAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (GetPerson.getInstance().getPerson(this) != null && GetPerson
                            .getInstance().getPerson(this).getUid() != null) {
                        downloadDynamicData("" + GetPerson.getInstance().getPerson
                                (this).getUid(), "0", size,
                                NewUtitity.appkey, this);
                        discoverLiveAdapter.notifyDataSetChanged();
                    }
                }
            }else {
                // Without network, the progress dialog and refresh spinner are closed before the
                // no-network dialog is shown.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
                pullToRefreshLayout.setRefreshing(false);
                DialogUtil.getInstance().NoNetDaiog(this);
            }
    }
    /**
     * Action string of the broadcast sent on each pull-to-refresh.
     */
    public static String REFRESH_LOAD_MEASURE= "load_measure";
    @Override
    public void onRefresh() {
        Log.i("iiiii","刷新发送广播");
        // The broadcast goes out before the reload. Clearing the list makes the reload send offset
        // 0 and rid 0, and the new results then fill an empty list instead of following the old
        // rows.
        Intent intent=new Intent();
        intent.setAction(REFRESH_LOAD_MEASURE);
        sendBroadcast(intent);
        discoverLiveBeans.clear();
        discoverLiveAdapter.notifyDataSetInvalidated();
                loadingLiveData(0);

    }

    @Override
    public void onLoad() {
        // The offset is the number of records loaded: 40 rows send start 40, which
        // downloadDynamicData turns into 41 for the server.
        if(canLoad){
            Log.i("iiiii","从第几个开始:"+discoverLiveBeans.size());
            loadingLiveData(discoverLiveBeans.size());
        }else {
            pullToRefreshLayout.setLoading(false);
        }
    }

    /**
     * Created with the activity, so it runs on the main thread, and records are appended only
     * through it. Code 101 appends one record; 100 marks an empty page or a failure; 10000 and 201
     * show messages; 1002 and 1003 do nothing of their own. After any code, the progress dialog is
     * closed if it is showing.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 101){
                // One message arrives per record, so a page of 20 means 20 appends and 20
                // notifies, and the spinners stop after the first one.
                discoverLiveBeans.add((DiscoverDynamicBean) msg.obj);
                discoverLiveAdapter.notifyDataSetChanged();
                //刷新完成
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
            }else if (msg.what == 1002) {
            } else if (msg.what == 1003) {
            } else if (msg.what == 10000) {
                //超时
                //取消dialog
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
                Toast.makeText(CompetitionDynamicState.this, R.string.Network_connection_timeout, Toast.LENGTH_LONG).show();
            } else if (msg.what == 100) {
                pullToRefreshLayout.setLoading(false);
                //刷新完成
                pullToRefreshLayout.setRefreshing(false);
            }else if (msg.what==201){
                Toast.makeText(CompetitionDynamicState.this,R.string.Data_record_exception,Toast.LENGTH_LONG).show();
            }
            //取消正在刷新数据
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
        };
    };

    @Override
    public void onSuccessfullyString(String result) {

    }

    @Override
    public void onSuccessfully(List<DiscoverDynamicBean> discoverDynamicBeens) {
        // A null list sends nothing. Records are queued in list order as 101 messages, and the
        // handler processes them in that same order.
        if (discoverDynamicBeens!=null){
            for (int i=0;i<discoverDynamicBeens.size();i++){
                Message msg=new Message();
                msg.what=101;
                msg.obj=discoverDynamicBeens.get(i);
                handler.sendMessage(msg);
            }
            // An empty page produces no 101 message, so 100 is sent instead to stop the
            // indicators.
            if (discoverDynamicBeens.size()==0){
                handler.sendEmptyMessage(100);
            }
        }
    }

    @Override
    public void onFailure(String result) {
        // Only a non-empty reason stops the indicators. The empty string from
        // downloadDynamicData's offset check sends no message.
        if (result!=null&&!result.equals("")){
            Message msg=new Message();
            msg.what=100;
            handler.sendMessage(msg);
        }
    }
    /**
     * Requests one page of 20 only when start is zero or a positive multiple of 20; any other
     * start reports onFailure with an empty string. The server gets start+1, so offset 0 asks from
     * record 1 and offset 20 from record 21, along with length 20, the given uid, rid and appkey,
     * and this activity's mid.
     */
    public  void downloadDynamicData(String uid, String rid, int start, String appkey, final DynamicDataCallback dynamicDataCallback){
        if (start >= 0 && start % 20 == 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uid", uid);
            contentValues.put("rid", rid);
            contentValues.put("length", "20");
            contentValues.put("appkey", appkey);
            contentValues.put("start", "" + (start+1));
            //赛事
            LogUtils.i("DynamicDataRequest，mid加载返回："+mid);
            contentValues.put("mid",""+mid);
            // The HTTP bridge is looked up by name and cast. The request runs asynchronously and
            // answers through the IBaseHttpResponse below.
            OkHttpManager httpInterface= (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
            httpInterface.requestAsyncPost("https://records.example/api/record_action.php?method=live", new IBaseHttpResponse<Object>() {
                        @Override
                        public void onSuccessfullyString(String s) {
                            LogUtils.i("DynamicDataRequest，result加载返回："+s);
                            // A null body calls neither callback.
                            if (s != null) {
                                try {
                                    List<DiscoverDynamicBean> discoverDynamicBeen =new ArrayList<>();
                                    JSONArray dateArray = new JSONArray(s);
                                    for (int i = 0; i < dateArray.length(); i++) {
                                        JSONObject job = dateArray.getJSONObject(i);
                                        // Every key except state is optional. Missing strings
                                        // default to empty, logo defaults to 0.png, and numbers
                                        // default to -1, so code that reads these beans must
                                        // accept those values.
                                        String nickname = "";
                                        String image = "";
                                        String logo = "0.png";
                                        int type=-1;
                                        if (job.has("nickname")) {
                                            nickname = job.getString("nickname");
                                        }
                                        if (job.has("image")) {
                                            image = job.getString("image");
                                        }
                                        if (job.has("logo")) {
                                            logo = job.getString("logo");
                                        }
                                        if (job.has("type")){
                                            type=job.getInt("type");
                                        }
                                        int uid = -1;
                                        if (job.has("uid")) {
                                            uid = job.getInt("uid");
                                        }
                                        int rid = -1;
                                        if (job.has("rid")) {
                                            rid = job.getInt("rid");
                                        }
                                        String datetime = "";
                                        if (job.has("datetime")) {
                                            datetime = job.getString("datetime");
                                        }
                                        int distance = -1;
                                        if (job.has("distance")) {
                                            distance = job.getInt("distance");
                                        }
                                        int runtime = -1;
                                        if (job.has("runtime")) {
                                            runtime = job.getInt("runtime");
                                        }
                                        int praise = -1;
                                        if (job.has("praise")) {
                                            praise = job.getInt("praise");
                                        }
                                        String settings = "";
                                        if (job.has("settings")) {
                                            settings = job.getString("settings");
                                        }
                                        String model = "";
                                        if (job.has("model")) {
                                            model = job.getString("model");
                                        }
                                        String country = "";
                                        if (job.has("country")) {
                                            country = job.getString("country");
                                        }
                                        String province = "";
                                        if (job.has("province")) {
                                            province = job.getString("province");
                                        }
                                        String city = "";
                                        if (job.has("city")) {
                                            city = job.getString("city");
                                        }
                                        String factory = "";
                                        if (job.has("factory")) {
                                            factory = job.getString("factory");
                                        }
                                        String name = "";
                                        if (job.has("name")) {
                                            name = job.getString("name");
                                        }
                                        DiscoverDynamicBean discoverDynamicBean = new DiscoverDynamicBean();
                                        discoverDynamicBean.setNickname(nickname);
                                        discoverDynamicBean.setImage(image);
                                        discoverDynamicBean.setLogo(logo);
                                        discoverDynamicBean.setUid(uid);
                                        discoverDynamicBean.setRid(rid);
                                        discoverDynamicBean.setDatetime(datetime);
                                        discoverDynamicBean.setDistance(distance);
                                        discoverDynamicBean.setRuntime(runtime);
                                        discoverDynamicBean.setPraise(praise);
                                        discoverDynamicBean.setSettings(settings);
                                        discoverDynamicBean.setModel(model);
                                        discoverDynamicBean.setType(type);
                                        // state has no has check, so when it is missing, getInt
                                        // throws JSONException and the catch below reports
                                        // onFailure, dropping the whole page. A value of 0 means
                                        // not praised; any other number means praised.
                                        if (job.getInt("state")==0){
                                            discoverDynamicBean.setIsPraise(false);
                                        }else {
                                            discoverDynamicBean.setIsPraise(true);
                                        }
                                        discoverDynamicBean.setCountry(country);
                                        discoverDynamicBean.setProvince(province);
                                        discoverDynamicBean.setCity(city);
                                        discoverDynamicBean.setFactory(factory);
                                        discoverDynamicBean.setName(name);
                                        discoverDynamicBeen.add(discoverDynamicBean);
                                    }
                                    // A short page ends paging: 13 records set canLoad to false,
                                    // while 20 set it to true. It is set before the callback, so
                                    // the next onLoad already sees it.
                                    if (discoverDynamicBeen.size()<20){
                                        canLoad=false;
                                    }else {
                                        canLoad=true;
                                    }
                                    // Called on whatever thread the HTTP layer answers on; this
                                    // activity's onSuccessfully forwards each record to handler.
                                    dynamicDataCallback.onSuccessfully(discoverDynamicBeen);
                                } catch (JSONException e) {
                                    // The exception text is never empty, so this activity's
                                    // onFailure sends message 100 and the indicators stop.
                                    dynamicDataCallback.onFailure(e+"");
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onSuccessfully(Object o) {

                        }

                        @Override
                        public void onFailure(String s) {
                            // Transport failures pass their text straight to the callback.
                            dynamicDataCallback.onFailure(s);
                        }
                    },
                    Object.class,
                    contentValues);
        }else {
            // Offsets that are negative or not a multiple of 20, such as 35, end here without
            // sending a request.
            dynamicDataCallback.onFailure("");
        }
    }

}
