/*
 * Sends a praise request for one entry in the background and reports the server's err code to the
 * caller's handler. doInBackground posts the stored user's uid and the rid given as the first
 * execute argument to the praise URL; onPostExecute parses the JSON reply and sends message 1002
 * with err in arg1.
 */
package com.veltavo.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.landavio.lib.utils.NetConnect;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicPraiseAsyncTack extends AsyncTask<String, String, String> {

    private NetConnect netConnect;
    private Context context;
    private Handler handler;

    public DynamicPraiseAsyncTack(Context context, NetConnect netConnect, Handler handler) {
        this.netConnect = netConnect;
        this.handler = handler;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        List<NameValuePair> basicParams = new ArrayList<NameValuePair>();
        // Needs a stored person, and execute must receive the rid as its first argument.
        basicParams.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(context).getUid()));
        basicParams.add(new BasicNameValuePair("rid", params[0]));
        // The same handler is given to netConnect before the request is sent.
        netConnect.setHandle(handler);
        return netConnect.sendHttp2(NewUtitity.discover_live_praise_url, basicParams);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // A cancelled task, a null reply, or a reply lacking an int err or a string msg sends no
        // message; JSON errors are only printed.
        if (!isCancelled()) {
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int err = jsonObject.getInt("err");
                    String msg = jsonObject.getString("msg");
                    Message message = new Message();
                    message.arg1 = err;
                    message.what = 1002;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
