/*
 * Fetches the logged-in user's message list in the background and reports it to a Handler.
 * doInBackground posts uid and state=1 to NewUtitity.my_messagelist_url through
 * NetConnect.sendHttp2 and returns the reply text. onPostExecute parses that reply as a JSON
 * array. If the first element carries a code key, the handler gets empty message 2; otherwise
 * every element becomes a MyMessageBean and the list goes out as message 1. A null reply or a JSON
 * error sends nothing.
 */
package com.message.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.message.bean.MyMessageBean;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的消息界面请求服务器获取消息列表
 */
public class GetMessageAsyncTask extends AsyncTask<Void, Void, String> {
    private Context context;
    private NetConnect netConnect;
    private Handler handler;
    /**
     * Results are appended here, and this same list object, not a copy, becomes msg.obj.
     */
    private List<MyMessageBean> dataMyMessageBean = new ArrayList<MyMessageBean>();


    public GetMessageAsyncTask(Context context, NetConnect netConnect, Handler handler) {
        this.context = context;
        this.netConnect = netConnect;
        this.handler = handler;
    }

    @Override
    protected String doInBackground(Void... params) {
        // A request is sent only when the static login flag is set and the stored person and its
        // uid are non-null; otherwise null is returned and onPostExecute sends nothing.
        if (Utility.isLogin && GetPerson.getInstance().getPerson(context)!=null&& GetPerson.getInstance().getPerson(context).getUid() != null) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("uid",
                    GetPerson.getInstance().getPerson(context).getUid()));
            nameValuePairs.add(new BasicNameValuePair("state", "1"));


            // Without a handler, NetConnect is not given one, but the request still runs.
            if(handler != null){
                //获取服务器返回的信息
                netConnect.setHandle(handler);
            }
            String str = netConnect.sendHttp2(NewUtitity.my_messagelist_url, nameValuePairs);
            return str;
        } else {
            return null;

        }
    }

    /**
     * Runs on the UI thread. An empty array makes getJSONObject(0) throw JSONException, which is
     * caught and only printed, so the handler gets no message.
     */
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                List<MyMessageBean> listMyMessageBean = new ArrayList<MyMessageBean>();
                // Only the first element is checked for code; when present, it is treated as the
                // whole reply and message 2 is sent.
                if (jsonArray.getJSONObject(0).has("code")) {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // Each key is copied only if present, so a missing key leaves that bean setter
                    // uncalled. A non-object element throws and aborts the loop, and nothing is
                    // sent.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MyMessageBean myMessageBean = new MyMessageBean();
                        if (jsonArray.getJSONObject(i).has("image")) {
                            myMessageBean.setImage(jsonArray.getJSONObject(i)
                                    .getString("image"));
                        }
                        if (jsonArray.getJSONObject(i).has("uid")) {
                            myMessageBean.setUid(jsonArray.getJSONObject(i)
                                    .getString("uid"));
                        }
                        if (jsonArray.getJSONObject(i).has("nickname")) {
                            myMessageBean
                                    .setNickname(jsonArray.getJSONObject(i)
                                            .getString("nickname"));
                        }
                        if (jsonArray.getJSONObject(i).has("content")) {
                            myMessageBean
                                    .setContent(jsonArray.getJSONObject(i)
                                            .getString("content"));
                        }
                        if (jsonArray.getJSONObject(i).has("state")) {
                            myMessageBean.setState(jsonArray.getJSONObject(i)
                                    .getString("state"));
                        }
                        if (jsonArray.getJSONObject(i).has("createtime")) {
                            myMessageBean
                                    .setCreatetime(jsonArray.getJSONObject(i)
                                            .getString("createtime"));
                        }
                        listMyMessageBean.add(myMessageBean);
                    }

                    dataMyMessageBean.addAll(listMyMessageBean);
                    //数据加载完成返回给UI线程更新UI
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = dataMyMessageBean;
                        handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
