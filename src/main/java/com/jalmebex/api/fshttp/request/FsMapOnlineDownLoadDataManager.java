/*
 * Sends map-related requests to a remote service and turns the JSON replies into Android Handler
 * messages. Each public method puts its parameters and an appkey into ContentValues and looks up
 * the shared HTTP bridge. It posts asynchronously to a URL from FsHttpUrls, and only the string
 * callback does any work. On a recognised reply it builds a Message whose what field is one of the
 * static codes and sends it to the caller's Handler. Null bodies, failures, JSON errors and
 * unrecognised replies send nothing, so callers get no message at all in those cases.
 */
package com.jalmebex.api.fshttp.request;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landavio.lib.utils.Utility;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FsMapOnlineDownLoadDataManager {

    /**
     * Created lazily by getInstance and then shared; it holds no other state.
     */
    private static FsMapOnlineDownLoadDataManager instance;

    /**
     * The first call creates the instance, and later calls return that same object. The context
     * passed is not kept, because the constructor ignores it.
     */
    public static FsMapOnlineDownLoadDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new FsMapOnlineDownLoadDataManager(context);
        }
        return instance;
    }

    /**
     * Values for Message.what that tell the caller's Handler which request replied.
     * MAPID_DOWNLOAD_DATA comes from midDownloadData, UID_DOWNLOAD_DATA from uidDownloadMapData,
     * DELETE_MAPDATA from deleteMapData, ADD_MAPDATA from addMapData, RETURN_SYNCHRODATA from
     * synchrodata, and MAPID_DOWNLOAD_SPORTDATA from midDownloadSportData.
     */
    public static int UID_DOWNLOAD_DATA = 2;
    public static int MAPID_DOWNLOAD_DATA = 1;
    public static int DELETE_MAPDATA = 3;
    public static int ADD_MAPDATA = 4;
    public static int RETURN_SYNCHRODATA = 5;
    public static int MAPID_DOWNLOAD_SPORTDATA = 6;
    public static int MAPTYPE_Technogym = 1;// 自秦器械
    public static int MAPTYPE_Stationarybikes = 2;// 动感单车
    public static int MAPTYPE_Rowing = 3;// 划船器
    public static int MAPTYPE_Walk_Treadmill = 5;// 美步跑步机
    public static int MAPTYPE_Treadmill = 0;// 跑步机

    /**
     * Has an empty body, so the context argument is ignored and the object carries no per-instance
     * state.
     */
    public FsMapOnlineDownLoadDataManager(Context context) {
    }

    /**
     * 当前用户地图同步
     * @param context
     * @param mHandler
     * @param start
     * @param length
     * @param mapType
     * @param uid
     * @param appKey
     */
    public void uidDownloadMapData(Context context, final Handler mHandler, final int start, final int length,
                                   final int mapType, final int uid, String appKey) {
        // The form values are all strings, so the ints are joined with "". The uid is not sent
        // here; it is only copied into each parsed bean.
        ContentValues values = new ContentValues();
        values.put("start", start + "");
        values.put("length", length + "");
        values.put("type", mapType + "");
        values.put("appkey", appKey);
        // The bridge registered under this key must be an OkHttpManager, or the cast throws
        // ClassCastException before any request is made.
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_download_for_uid_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                // A null body is dropped silently, and the Handler gets no message.
                if (jSONObJect != null) {
                    try {
                        // Each element of result.match becomes one bean in server order. An empty
                        // array still sends a message holding an empty list.
                        List<IndoorMapDataBean> dataBeanList = new ArrayList<>();
                        JSONObject object = new JSONObject(jSONObJect);
                        JSONObject result = object.getJSONObject("result");
                        JSONArray array = result.getJSONArray("match");
                        for (int i = 0; i < array.length(); i++) {
                            String name_cn = "";
                            String name_en = "";
                            String image = "";
                            JSONObject object1 = array.getJSONObject(i);
                            // Keys missing from an entry fall back to 0 for numbers and "" for
                            // strings instead of throwing. A present key with a non-numeric value
                            // still throws JSONException.
                            int mid = object1.has("mid") ? object1.getInt("mid") : 0;
                            if (object1.has("name_cn")) {
                                name_cn = object1.getString("name_cn");
                            }
                            if (object1.has("name_en")) {
                                name_en = object1.getString("name_en");
                            }
                            if (object1.has("image")) {
                                image = object1.getString("image");
                            }
                            int mtype = object1.has("mtype") ? object1.getInt("mtype") : 0;
                            int value = object1.has("value") ? object1.getInt("value") : 0;
                            int type = object1.has("type") ? object1.getInt("type") : 0;
                            int hot = object1.has("hot") ? object1.getInt("hot") : 0;
                            int member = object1.has("member") ? object1.getInt("member") : 0;
                            // The image name is appended to Utility.map_image_url. For example,
                            // "a.png" gives that prefix followed by "a.png", and a missing image
                            // gives the bare prefix. The bean's data is "" here, because the list
                            // reply carries no data; midDownloadData fills it.
                            IndoorMapDataBean bean = new IndoorMapDataBean(uid, mid, "", Utility.map_image_url + image, value,
                                    name_cn, name_en, type, hot, null, mtype, member);
                            dataBeanList.add(bean);
                        }
                        // obj is a List of IndoorMapDataBean, and arg1 echoes the requested
                        // mapType so the Handler can tell which type the list belongs to.
                        Message msg = new Message();
                        msg.what = UID_DOWNLOAD_DATA;
                        msg.obj = dataBeanList;
                        msg.arg1 = mapType;
                        mHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        Log.i("wyj", "地图数据错误：" + e);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            // Transport failures are not reported to the Handler, so a caller waiting for a
            // message waits indefinitely.
            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class,values);
    }

    /**
     * 获取当前地图的一条模拟数据
     * @param mHandler
     * @param mapId
     * @param downed
     */
    public void midDownloadSportData(final Handler mHandler, final int mapId, final int downed, String appKey) {
        // Only the map id and appkey are sent. The downed value never goes to the server; it is
        // just handed back in the reply message.
        ContentValues values = new ContentValues();
        values.put("mid", mapId + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_download_sportdata_for_mid_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                if (jSONObJect != null) {
                    try {
                        JSONObject object = new JSONObject(jSONObJect);
                        LogUtils.i("jSONArrayResult:" + object);
                        String message = object.getString("message");
                        // Success is recognised only by an exact match of the message text. Any
                        // other text, including a differently worded success, sends nothing.
                        if (message.equals("成功")) {
                            // Only the first element of result.points is read. An empty points
                            // array throws JSONException, which is caught, so no message is sent.
                            // Carriage returns and line feeds are stripped so the data string is
                            // one line.
                            String data = object.getJSONObject("result").getJSONArray("points").getJSONObject(0).getString("data").replace("\r", "")
                                    .replace("\n", "");
                            Message msg = new Message();
                            msg.obj = data;
                            // obj is the cleaned data string, and arg1 returns the caller's downed
                            // value unchanged.
                            msg.arg1 = downed;
                            msg.what = MAPID_DOWNLOAD_SPORTDATA;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }

    public void midDownloadData(Context context, final Handler mHandler, final int mapid, final int uid, String appKey) {
        ContentValues values = new ContentValues();
        values.put("mid", mapid + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_download_for_mid_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                if (jSONObJect != null) {
                    try {
                        JSONObject object = new JSONObject(jSONObJect);
                        JSONObject result = object.getJSONObject("result");
                        JSONArray infoArry = result.getJSONArray("info");
                        // Only the first element of result.info is used. An empty array throws
                        // JSONException, and no message is sent.
                        JSONObject object1 = infoArry.getJSONObject(0);
                        int mid = object1.has("mid") ? object1.getInt("mid") : 0;
                        String name_cn = object1.has("name_cn") ? object1.getString("name_cn") : "";
                        String name_en = object1.has("name_en") ? object1.getString("name_en") : "";
                        String image = object1.has("image") ? object1.getString("image") : "";
                        int mtype = object1.has("mtype") ? object1.getInt("mtype") : 0;
                        String data = object1.has("data") ? object1.getString("data") : "";
                        int value = object1.has("value") ? object1.getInt("value") : 0;
                        int member = object1.has("member") ? object1.getInt("member") : 0;
                        int type = object1.has("type") ? object1.getInt("type") : 0;
                        // Unlike the list path, this bean carries the map's data string. The
                        // argument that uidDownloadMapData fills from hot is fixed at 5 here.
                        IndoorMapDataBean bean = new IndoorMapDataBean(uid, mid, data, Utility.map_image_url + image, value,
                                name_cn, name_en, type, 5, null, mtype, member);
                        Message msg = new Message();
                        msg.what = MAPID_DOWNLOAD_DATA;
                        // obj is the single bean, and arg1 and arg2 are left unset.
                        msg.obj = bean;
                        mHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }

    public void addMapData(Context context, final Handler mHandler, final int mapId, final int postid,
                           final int uid, String appKey) {
        ContentValues values = new ContentValues();
        // The uid and map id are both sent, so the server knows which user is collecting which
        // map.
        values.put("uid", uid + "");
        values.put("mid", mapId + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_collect_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                if (jSONObJect != null) {
                    try {
                        JSONObject object = new JSONObject(jSONObJect);
                        LogUtils.i("wyj", "判断数据返回：" + object);
                        String msg_add = object.getString("msg");
                        // A message is sent only when msg is exactly "add success". A reply
                        // without a msg key throws JSONException, which is caught.
                        if (msg_add.equals("add success")) {
                            Message msg = new Message();
                            msg.what = ADD_MAPDATA;
                            // Only postid is echoed in arg1. The map id is not included, so the
                            // Handler must map postid back itself.
                            msg.arg1 = postid;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }

    public void deleteMapData(Context context, final Handler mHandler, final int mapId, final int postid
            , final int uid, String appKey) {
        ContentValues values = new ContentValues();
        values.put("uid", uid + "");
        values.put("mid", mapId + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_delete_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                if (jSONObJect != null) {
                    try {
                        JSONObject object = new JSONObject(jSONObJect);
                        LogUtils.i("wyj", "删除：" + object);
                        String msg_add = object.getString("msg");
                        // A message is sent only when msg is exactly "delete success".
                        if (msg_add.equals("delete success")) {
                            Message msg = new Message();
                            msg.what = DELETE_MAPDATA;
                            // arg1 carries the map id and arg2 carries postid, both echoed from
                            // the call.
                            msg.arg1 = mapId;
                            msg.arg2 = postid;
                            mHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }

    public void synchrodata(Context context, final Handler mHandler, final int uid, String appKey) {
        ContentValues values = new ContentValues();
        values.put("uid", uid + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_synchon_data_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {
                LogUtils.i("result接收:" + jSONObJect);
                if (jSONObJect != null) {
                    try {
                        JSONObject object = new JSONObject(jSONObJect);
                        // count is read as a string and compared to "0". A missing count key
                        // throws JSONException, and nothing is sent.
                        String count = object.getString("count");
                        // A zero count sends the string "-1" as obj. Otherwise obj is a String[]
                        // of map ids, so the Handler must check obj's type before using it.
                        if (count.equals("0")) {
                            Message msg = new Message();
                            msg.what = RETURN_SYNCHRODATA;
                            msg.obj = "-1";
                            mHandler.sendMessage(msg);
                        } else {
                            if (object.has("maps")) {
                                // A maps value of "0" sends no message at all, unlike a missing
                                // maps key, which sends "-1".
                                if (!object.getString("maps").equals("0")) {
                                    // The comma-separated list is split as-is. For example,
                                    // "12,15" gives {"12", "15"}, and no trimming or number
                                    // parsing is done.
                                    String[] maps = object.getString("maps").split(",");
                                    Message msg = new Message();
                                    msg.what = RETURN_SYNCHRODATA;
                                    msg.obj = maps;
                                    mHandler.sendMessage(msg);
                                }
                            } else {
                                Message msg = new Message();
                                msg.what = RETURN_SYNCHRODATA;
                                msg.obj = "-1";
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }

    /**
     * 地图数据排名
     *
     * @param mid
     * @param uid
     */
    public void downloadRankingForMid(Context context, int mid, int uid, String appKey) {
        // The request carries mid, uid and appkey, but every callback is empty, so the reply is
        // discarded and no Handler is involved.
        ContentValues values = new ContentValues();
        values.put("mid", mid + "");
        values.put("uid", uid + "");
        values.put("appkey", appKey);
        OkHttpManager httpManager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        httpManager.requestAsyncPost(FsHttpUrls.map_data_ranking_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfullyString(String jSONObJect) {

            }

            @Override
            public void onSuccessfully(Object data) {

            }

            @Override
            public void onFailure(String errInfo) {

            }
        }, Object.class, values);
    }
}
