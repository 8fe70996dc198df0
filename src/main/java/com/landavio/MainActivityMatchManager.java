/*
 * Fetches one promotional match record over HTTP, parses its JSON into a MatchBean, and, when the
 * record's state is 1, loads its image and shows a dialog with the image and the bean. The
 * constructor keeps the context and a Handler; downLoadActivityData starts an asynchronous POST
 * whose string callback does the parsing. Image loading and dialog creation are posted to the
 * Handler, so they run on the thread that Handler is bound to.
 */
package com.landavio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.torrilia.CompetitionAsyncImageLoader;
import com.dialog.MainActivityDialog;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.request.FsHttpUrls;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;
import com.utils.DateTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MainActivityMatchManager {
    private Context mContext;
    private Activity mActivity;
    private Handler handler;
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;

    public MainActivityMatchManager(Context mContext, Handler handler) {
        this.mContext = mContext;
        this.handler = handler;
        // The cast throws ClassCastException unless the context passed in is an Activity.
        mActivity = (Activity)mContext;
        // Created once, so every call of downLoadActivityData goes through the same loader
        // instance.
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(mContext);
    }

    /**
     * Sends a POST with an empty ContentValues body; only onSuccessfullyString acts on the reply,
     * so a failed request shows nothing.
     */
    public void downLoadActivityData() {
        ContentValues mValues = new ContentValues();
        // The bridge is looked up by string key, and the cast assumes it is registered as an
        // OkHttpManager.
        OkHttpManager httpmanager = (OkHttpManager)BridgesFatory.getBridge("com.landavio.lib.HTTP");
        String request = FsHttpUrls.main_activity_match_url;
        httpmanager.requestAsyncPost(request,new IBaseHttpResponse<Object>() {

            @Override
            public void onFailure(String obj) {
            }

            @Override
            public void onSuccessfullyString(final String obj) {
                LogUtils.i("\u63a8\u8350\u4f4d:"+obj);
                // Defaults used for any key the reply lacks: empty strings and zero, and a state
                // of 0 means no dialog.
                String image="";
                int mid = 0;
                String title="";
                String starttime="";
                String endtime="";
                int type=0;
                int value=0;
                int state = 0;
                MatchBean matchBean =new MatchBean();
                // A JSONException skips every remaining read and all setters, leaving the bean as
                // constructed. Because state is the last key read, a value of 1 below means every
                // earlier key parsed.
                try {
                    JSONObject jsonObj = new JSONObject(obj);
                    if (jsonObj.has("image")) {
                       image = jsonObj.getString("image");
                    }
                    if (jsonObj.has("mid")) {
                        mid = jsonObj.getInt("mid");
                    }
                    if (jsonObj.has("title")) {
                        title = jsonObj.getString("title");
                    }
                    if (jsonObj.has("starttime")) {
                        starttime = jsonObj.getString("starttime");
                    }
                    if (jsonObj.has("endtime")) {
                        endtime = jsonObj.getString("endtime");
                    }
                    if (jsonObj.has("type")) {
                        type = jsonObj.getInt("type");
                    }
                    if (jsonObj.has("value")) {
                        value = jsonObj.getInt("value");
                    }
                    if (jsonObj.has("state")) {
                        state = jsonObj.getInt("state");
                    }
                    matchBean.setMid(mid);
                    matchBean.setName(title);
                    // Start and end arrive as "yyyy-MM-dd HH:mm:ss" text, are converted to
                    // milliseconds and stored in seconds, e.g. 1500000000000 ms becomes
                    // 1500000000.
                    matchBean.setStarttime(DateTimeUtils.getStrToLong(starttime,"yyyy-MM-dd HH:mm:ss")/1000);
                    matchBean.setEndtime(DateTimeUtils.getStrToLong(endtime,"yyyy-MM-dd HH:mm:ss")/1000);
                    matchBean.setType(type);
                    matchBean.setValue(value);
                    matchBean.setState(state);
                    matchBean.setImage(image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only state 1 leads to an image load and a dialog; any other value ends the
                // callback here.
                if (state==1){
                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            // The request URL carries the bean's image value as its image query
                            // parameter.
                            final String url = "http://www.sportsapp.example/api/model.php?method=popimage&image="+matchBean.getImage();
                        // A cached bitmap is returned directly; otherwise the callback fires once loaded
                        Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(url, new CompetitionAsyncImageLoader.ImageCallback() {
                            public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                                // A failed load delivers null here, and then no dialog is shown.
                                if (imageDrawable!=null){
                                    showMainActivityDialog(imageDrawable, matchBean);
                                }
                            }
                        });
                        if (bitmap!=null){
                            showMainActivityDialog(bitmap, matchBean);
                        }
                        }
                    });
                }
            }

            // The Object-typed success callback is not used; all handling is in the string
            // callback.
            @Override
            public void onSuccessfully(Object obj) {

            }

        }, Object.class, mValues);
    }

    /**
     * Builds a new dialog on each call; touches outside it do not dismiss it.
     */
    private void showMainActivityDialog(Bitmap bitmap, MatchBean matchBean) {
        LogUtils.i("\u6709\u56fe\u7247:" + bitmap);
        MainActivityDialog mainActivityDialog = new MainActivityDialog(mContext, R.style.Transparent, R.layout.custom_main_activitymanager_dialog,bitmap,matchBean);
        mainActivityDialog.setCanceledOnTouchOutside(false);
        mainActivityDialog.show();
    }

}
