/*
 * Shows a paged list of recommended users with pull-to-refresh and load-more. setData posts a page
 * request (20 entries from a given offset) through the HTTP bridge, parses the JSON array reply
 * into beans and appends them to the list the adapter reads. It then sends a message to the
 * Handler, which redraws the list and stops both spinners. onRefresh clears the list and asks
 * again from offset 0, while onLoad asks from the current list size. Tapping an entry opens its
 * home page by uid, and the search bar opens SearchFriendActivity.
 */
package com.velmerio.activity;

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

import com.android.volley.toolbox.ImageLoader;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.velmerio.adapter.RecommendFriendAdpter;
import com.velmerio.bean.RecommendFriendBean;
import com.me.activity.HomePageActivity;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendFriendActivity extends Activity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener{

    private SetupUtil mSetupUtil;
    private RankListView mRecommendFriendListView;
    /**
     * The adapter reads this same list instance. It grows by one page per successful reply, is
     * emptied by onRefresh, and item clicks index into it by position.
     */
    private List<RecommendFriendBean> mRecommendFriendBeans = new ArrayList<>();
    private RecommendFriendAdpter mRecommendFriendAdpter;
    private LinearLayout back_but, search_friend_linear;
    private Handler handler;
    private ImageLoader loader;
    private MyRefreshLayout mMyRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendfriend);
        DisplayUtil.initSystemBar(this);
        mSetupUtil=new SetupUtil(BaseApplication.getApplication());
        loader = VolleyHelper.getSingleton().getmImageLoader();

        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);

        search_friend_linear= (LinearLayout) findViewById(R.id.search_friend_linear);
        search_friend_linear.setOnClickListener(this);

        mMyRefreshLayout= (MyRefreshLayout) findViewById(R.id.refresh_view);
        mMyRefreshLayout.setOnRefreshListener(this);
        mMyRefreshLayout.setOnLoadListener(this);

        mRecommendFriendListView= (RankListView) findViewById(R.id.recommend_listview);
        // The adapter is given the field list itself, so appending to mRecommendFriendBeans and
        // calling notifyDataSetChanged is enough to show new rows.
        mRecommendFriendAdpter=new RecommendFriendAdpter(this,mRecommendFriendBeans,loader,mSetupUtil);
        mRecommendFriendListView.setAdapter(mRecommendFriendAdpter);

        // 1: new data loaded, 3: no data returned
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both cases stop the load-more and refresh spinners, but only case 1 redraws,
                // because only then has the backing list changed. The Handler is created in
                // onCreate, so these updates run on the main thread's looper.
                switch (msg.what){
                    case 1:
                        mRecommendFriendAdpter.notifyDataSetChanged();
                        mMyRefreshLayout.setLoading(false);
                        mMyRefreshLayout.setRefreshing(false);
                        break;
                    case 3:
                        mMyRefreshLayout.setLoading(false);
                        mMyRefreshLayout.setRefreshing(false);
                        break;
                }
            }
        };



        // The first page is requested at offset 0 as soon as the views are wired.
        setData(0);

        mRecommendFriendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(RecommendFriendActivity.this, HomePageActivity.class);
                Bundle bundle=new Bundle();
                // The list position is used directly as the index into the backing list. The uid
                // stays unset for entries whose reply object had no "uid" key.
                bundle.putString("homepage_uid",mRecommendFriendBeans.get(position).getUid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends recommend=1, start and length=20 as POST form values. For example, start 40 asks for
     * the page beginning at entry 40.
     */
    private void setData(int start){
        ContentValues contentValues=new ContentValues();
        contentValues.put("recommend", "1");
        contentValues.put("start", "" + start);
        contentValues.put("length", "20");
        OkHttpManager mOkHttpManager=(OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        mOkHttpManager.requestAsyncPost(NewUtitity.recommend_friend_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfully(Object t) {

            }

            @Override
            public void onSuccessfullyString(String str) {
                Log.i("iiiiFriend", str);


                if(str!=null){
                    try {
                        JSONArray array=new JSONArray(str);
                        List<RecommendFriendBean> list=new ArrayList<>();
                        // A reply whose first element carries "code" means no data: both
                        // indicators stop and the list stays as it is. An empty array makes
                        // getJSONObject(0) throw and ends in the catch, which also stops them.
                        if (array.getJSONObject(0).has("code")){
                            handler.sendEmptyMessage(3);
                        }else {
                            // Each array element becomes one bean. Keys that are absent leave that
                            // bean field unset, and getString turns numeric values into their text
                            // form.
                            for(int i=0;i<array.length();i++){
                                RecommendFriendBean mRecommendFriendBean=new RecommendFriendBean();

                                if(array.getJSONObject(i).has("image")){
                                    mRecommendFriendBean.setImage(array.getJSONObject(i).getString("image"));
                                }
                                if(array.getJSONObject(i).has("uid")){
                                    mRecommendFriendBean.setUid(array.getJSONObject(i).getString("uid"));
                                }
                                if(array.getJSONObject(i).has("nickname")){
                                    mRecommendFriendBean.setNickname(array.getJSONObject(i).getString("nickname"));
                                }
                                if(array.getJSONObject(i).has("datetime")){
                                    mRecommendFriendBean.setDatetime(array.getJSONObject(i).getString("datetime"));
                                }
                                if(array.getJSONObject(i).has("distance")){
                                    mRecommendFriendBean.setDistance(array.getJSONObject(i).getString("distance"));
                                }
                                if(array.getJSONObject(i).has("times")){
                                    mRecommendFriendBean.setTimes(array.getJSONObject(i).getString("times"));
                                }
                                list.add(mRecommendFriendBean);
                            }
                            // Beans are appended only after the whole array parses. A
                            // JSONException on any element therefore leaves the shown list
                            // unchanged and sends message 3 instead.
                            mRecommendFriendBeans.addAll(list);
                            handler.sendEmptyMessage(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }
            }

            @Override
            public void onFailure(String str) {
                // A failed request only stops the spinners, and the entries already loaded stay
                // visible.
                handler.sendEmptyMessage(3);

            }
        },Object.class,contentValues);
    }

    @Override
    public void onClick(View view) {
        if (view == back_but) {
            finish();
        }else if (view==search_friend_linear){
            Intent intent=new Intent(RecommendFriendActivity.this, SearchFriendActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can track the time this screen is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onRefresh() {
        // The old rows are removed and redrawn before the request is sent, so a refresh never
        // shows stale entries mixed with the new first page.
        mRecommendFriendBeans.clear();
        mRecommendFriendAdpter.notifyDataSetChanged();
        setData(0);
    }

    @Override
    public void onLoad() {
        // Next offset is the current count: with 20 entries loaded the request asks for
        // start 20.
        setData(mRecommendFriendBeans.size());
    }
}
