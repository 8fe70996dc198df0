/*
 * Shows the signed-in user's stored messages in a list, loaded from the local message table by
 * that person's uid, and switches to an empty-state layout when there are none. A Handler built in
 * onCreate is the one place where background work reports back: code 1 refreshes the adapter, code
 * 2 closes the screen, and code 3 shows the empty state. The on-screen back button and the
 * hardware back key both start a GetMessageAsyncTask and pass it this handler, so neither closes
 * the screen directly. getData posts the uid to the message-list URL and appends the parsed beans
 * to the same list the adapter displays.
 */
package com.message.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.custom.RankListView;
import com.db.Message_my_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.message.adapter.MyMessageAdpter;
import com.message.asynctask.GetMessageAsyncTask;
import com.message.bean.MyMessageBean;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyMessageActivity extends Activity implements View.OnClickListener
{
    private LinearLayout back_but;
    private RankListView mListView;
    private MyMessageAdpter mMyMessageAdpter;
    private ImageLoader loader;
    /**
     * The list handed to the adapter. onCreate replaces it with the database result before the
     * adapter is built, and after that it is only changed in place, so the adapter keeps seeing
     * the same object.
     */
    private List<MyMessageBean> dataMyMessageBean;
    private Message_my_db mMessage_my_db;
    private NetConnect netConnect;
    private LinearLayout no_message_linear;
    /**
     * It is constructed in onCreate, so it is bound to the main thread's looper and its cases can
     * touch views even when messages come from other threads.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        dataMyMessageBean = new ArrayList<MyMessageBean>();
        DisplayUtil.initSystemBar(MyMessageActivity.this);
        loader = VolleyHelper.getSingleton().getmImageLoader();
        netConnect = new NetConnect(BaseApplication.getInstance());

        mMessage_my_db = new Message_my_db(MyMessageActivity.this);
        // The empty list created above is discarded here, and the adapter below receives this
        // returned list instead.
        dataMyMessageBean = mMessage_my_db.select(GetPerson.getInstance().getPerson(MyMessageActivity.this).getUid());

        back_but = (LinearLayout) findViewById(R.id.back_btn);
        back_but.setOnClickListener(this);
//初始化：隐藏无消息提示，显示消息列表
        no_message_linear = (LinearLayout) findViewById(R.id.no_message_linear);
        no_message_linear.setVisibility(View.GONE);
        mListView = (RankListView) findViewById(R.id.message_listview);
        mListView.setVisibility(View.VISIBLE);
        mMyMessageAdpter = new MyMessageAdpter(MyMessageActivity.this, dataMyMessageBean, loader);
        mListView.setAdapter(mMyMessageAdpter);

        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case 1:
                        // The adapter holds dataMyMessageBean itself, so after getData appends to
                        // it, only a notify is needed.
                        mMyMessageAdpter.notifyDataSetChanged();
                        break;

                    case 2://退出当前界面

                        finish();
                        break;

                    case 3://暂无消息，隐藏通知列表
                        Log.i("iiiii暂无消息--", "暂无消息");
                        no_message_linear.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);

                        break;

                }
            }
        };

        // An empty database result overrides the defaults set above. For example, a size of 0
        // makes no_message_linear visible and hides the list.
        if (dataMyMessageBean.size() < 1)
        {
            no_message_linear.setVisibility(View.VISIBLE);

            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // This is an identity check, since back_but is the only view registered with this
        // listener.
        if (v == back_but)
        {
            // The screen stays open here. The task receives the handler, and only the handler's
            // case 2 finishes the activity.
            GetMessageAsyncTask mGetMessageAsyncTask = new GetMessageAsyncTask(MyMessageActivity.this, netConnect, handler);
            mGetMessageAsyncTask.execute();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK://点击了返回键
            {
                GetMessageAsyncTask mGetMessageAsyncTask = new GetMessageAsyncTask(MyMessageActivity.this, netConnect, handler);
                mGetMessageAsyncTask.execute();
                // Returning true consumes the back key, so the Activity's default back handling
                // does not close the screen before the task runs. Any other key code falls through
                // to super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This starts analytics session tracking, and it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getData(final String uid)
    {//网络请求
        ContentValues value = new ContentValues();

        value.put("uid", uid);
        value.put("state", "0");
        OkHttpManager openManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        // Only onSuccessfullyString reads the response. onSuccessfully and onFailure are empty, so
        // a failed request leaves the screen unchanged.
        openManager.requestAsyncPost(NewUtitity.my_messagelist_url, new IBaseHttpResponse<Object>()
        {
            @Override
            public void onSuccessfully(Object o)
            {

            }

            @Override
            public void onSuccessfullyString(String s)
            {

                Log.i("iiiiMessage", s);
                if (s != null)
                {
                    try
                    {
                        JSONArray array = new JSONArray(s);
                        List<MyMessageBean> message_data = new ArrayList<MyMessageBean>();

                        // If the first object carries "code", the result counts as empty and the
                        // empty state is shown. An empty array makes getJSONObject(0) throw a
                        // JSONException, which is caught below, so nothing changes on screen.
                        if (array.getJSONObject(0).has("code"))//暂无数据
                        {
                            handler.sendEmptyMessage(3);
                        }
                        else//有数据
                        {
                            for (int i = 0; i < array.length(); i++)
                            {
                                MyMessageBean message = new MyMessageBean();


                                // Each field is copied only when its key exists, so an absent key
                                // leaves that bean property unset. The response key "id" is stored
                                // as the message id.
                                if (array.getJSONObject(i).has("image"))
                                {
                                    message.setImage(array.getJSONObject(i).getString("image"));
                                }
                                if (array.getJSONObject(i).has("uid"))
                                {
                                    message.setUid(array.getJSONObject(i).getString("uid"));
                                }
                                if (array.getJSONObject(i).has("nickname"))
                                {
                                    message.setNickname(array.getJSONObject(i).getString("nickname"));
                                }
                                if (array.getJSONObject(i).has("content"))
                                {
                                    message.setContent(array.getJSONObject(i).getString("content"));
                                }
                                if (array.getJSONObject(i).has("state"))
                                {
                                    message.setState(array.getJSONObject(i).getString("state"));
                                }
                                if (array.getJSONObject(i).has("createtime"))
                                {
                                    message.setCreatetime(array.getJSONObject(i).getString("createtime"));
                                }
                                if (array.getJSONObject(i).has("flag"))
                                {
                                    message.setFlag(array.getJSONObject(i).getString("flag"));
                                }
                                if (array.getJSONObject(i).has("id"))
                                {
                                    message.setMessageId(array.getJSONObject(i).getString("id"));
                                }
                                // The requester's uid is stored as userId, which is separate from
                                // the "uid" read from the response object.
                                message.setUserId(uid);
                                message.setIsHandlerMessage(0);//初始化：0未处理

                                message_data.add(message);

                            }


                            // Beans are collected first and appended in a single addAll, so a
                            // JSONException partway through the array leaves the shown list
                            // unchanged. The notify goes through the handler so the adapter
                            // refreshes on the main thread.
                            dataMyMessageBean.addAll(message_data);
                            handler.sendEmptyMessage(1);

                        }



                    }
                    catch (JSONException e)
                    {
                        // Parse failures are only printed and no handler message is sent, so the
                        // screen keeps its current state.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String s)
            {

            }
        }, Object.class, value);

    }

}
