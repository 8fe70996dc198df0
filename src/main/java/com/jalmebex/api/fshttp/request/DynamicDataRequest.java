/*
 * Fetches one page of feed items with an asynchronous form POST and turns the JSON array reply
 * into DiscoverDynamicBean objects for a DynamicDataCallback. The constructors fix the myself flag
 * and an optional mid filter. Those are read each time downloadDynamicData builds its form values.
 * The request goes through the OkHttpManager looked up from BridgesFatory. Parsing happens in the
 * raw-string success path, and absent keys in each element are filled with defaults. A bad start
 * offset, a transport failure and a JSON error all end in the callback's onFailure.
 */
package com.jalmebex.api.fshttp.request;

import android.content.ContentValues;
import android.content.Context;

import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.jalmebex.api.fshttp.fsinterface.DynamicDataCallback;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.jalmebex.api.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态请求
 */

public class DynamicDataRequest {


    /**
     * When this equals 1, the request adds myself=1. Any other value leaves the key out.
     */
    private int myself;

    /**
     * The value -1 means no mid filter, and the mid key is then not sent. The two-argument
     * constructor leaves it at -1.
     */
    private int mid = -1;
    private Context context;

    public DynamicDataRequest(Context context, int myself) {
        this.context = context;
        this.myself = myself;
    }

    /**
     * Passing mid as -1 has the same effect as the two-argument constructor.
     */
    public DynamicDataRequest(Context context, int myself, int mid) {
        this.context = context;
        this.myself = myself;
        this.mid = mid;
    }

    /**
     * The start value is a zero-based item offset and must be a non-negative multiple of the page
     * size, 20. The result arrives asynchronously, through either onSuccessfully with the parsed
     * page or onFailure.
     */
    public void downloadDynamicData(String uid, String rid, int start, String appKey, DynamicDataCallback dynamicDataCallback) {
        // Values such as -20 or 25 are rejected at once with an empty failure message, and no
        // network call is made.
        if (start < 0 || (start % 20) != 0) {
            dynamicDataCallback.onFailure("");
        } else {
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("rid", rid);
            // The page size is fixed at 20, which matches the multiple-of-20 check above.
            values.put("length", "20");
            values.put("appkey", appKey);
            // The server expects a one-based position, so start 0 is sent as "1" and start 40 as
            // "41".
            values.put("start", "" + (start + 1));
            if (myself == 1) {
                values.put("myself", "1");
            }
            if (mid != -1) {
                values.put("mid", "" + mid);
            }
            // The HTTP client is fetched by key on every call rather than kept in a field. The
            // cast throws ClassCastException if that key maps to another type.
            OkHttpManager manager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
            // Only the raw-string path and the failure path forward to dynamicDataCallback. The
            // typed onSuccessfully below does nothing.
            manager.requestAsyncPost(FsHttpUrls.discover_live_url, new IBaseHttpResponse<Object>() {
                @Override
                public void onSuccessfullyString(String result) {
                    LogUtils.i("DynamicDataRequest，result加载返回：" + result);
                    // A null result produces neither a success callback nor a failure callback.
                    if (result != null) {
                        try {
                            List<DiscoverDynamicBean> listData = new ArrayList<>();
                            // The body must be a top-level JSON array. An object or malformed text
                            // throws JSONException, which is reported through onFailure.
                            JSONArray mArray = new JSONArray(result);
                            for (int i = 0; i < mArray.length(); i++) {
                                // These are the defaults for keys an element lacks: empty strings,
                                // -1 for numbers, and "0.png" for the logo.
                                String nickname = "";
                                String imageUrl = "";
                                String logoUrl = "0.png";
                                int type = -1;
                                // Inside the loop these locals shadow the uid and rid parameters.
                                // The parameters have already been copied into values.
                                int uid = -1;
                                int rid = -1;
                                String datetime = "";
                                int distance = -1;
                                int runtime = -1;
                                int praise = -1;
                                String settings = "";
                                String model = "";
                                String country = "";
                                String province = "";
                                String city = "";
                                String factory = "";
                                String name = "";


                                JSONObject mjobj = mArray.getJSONObject(i);
                                if (mjobj.has("nickname")) {
                                    nickname = mjobj.getString("nickname");
                                }

                                if (mjobj.has("image")) {
                                    imageUrl = mjobj.getString("image");
                                }

                                if (mjobj.has("logo")) {
                                    logoUrl = mjobj.getString("logo");
                                }
                                // A value that exists but cannot be read as an int throws
                                // JSONException. The whole page is then discarded, including the
                                // elements already parsed.
                                if (mjobj.has("type")) {
                                    type = mjobj.getInt("type");
                                }
                                if (mjobj.has("uid")) {
                                    uid = mjobj.getInt("uid");
                                }
                                if (mjobj.has("rid")) {
                                    rid = mjobj.getInt("rid");
                                }
                                if (mjobj.has("datetime")) {
                                    datetime = mjobj.getString("datetime");
                                }
                                if (mjobj.has("distance")) {
                                    distance = mjobj.getInt("distance");
                                }
                                if (mjobj.has("runtime")) {
                                    runtime = mjobj.getInt("runtime");
                                }
                                if (mjobj.has("praise")) {
                                    praise = mjobj.getInt("praise");
                                }
                                if (mjobj.has("settings")) {
                                    settings = mjobj.getString("settings");
                                }
                                if (mjobj.has("model")) {
                                    model = mjobj.getString("model");
                                }
                                if (mjobj.has("country")) {
                                    country = mjobj.getString("country");
                                }
                                if (mjobj.has("province")) {
                                    province = mjobj.getString("province");
                                }
                                if (mjobj.has("city")) {
                                    city = mjobj.getString("city");
                                }
                                if (mjobj.has("factory")) {
                                    factory = mjobj.getString("factory");
                                }
                                if (mjobj.has("name")) {
                                    name = mjobj.getString("name");
                                }


                                DiscoverDynamicBean bean = new DiscoverDynamicBean();
                                bean.setNickname(nickname);
                                bean.setImage(imageUrl);
                                bean.setLogo(logoUrl);
                                bean.setUid(uid);
                                bean.setRid(rid);
                                bean.setDatetime(datetime);
                                bean.setDistance(distance);
                                bean.setRuntime(runtime);
                                bean.setPraise(praise);
                                bean.setSettings(settings);
                                bean.setModel(model);
                                bean.setType(type);
                                // Unlike the other keys, state is read without a has check. An
                                // element without state throws JSONException and the whole page
                                // fails. Any non-zero value marks the item as praised, so for
                                // example 2 also counts as praised.
                                if(mjobj.getInt("state")==0){
                                    bean.setIsPraise(false);
                                }else{
                                    bean.setIsPraise(true);
                                }
                                bean.setCountry(country);
                                bean.setProvince(province);
                                bean.setCity(city);
                                bean.setFactory(factory);
                                bean.setName(name);
                                listData.add(bean);
                            }
                            // The page is delivered in one call with the items in array order. An
                            // empty array gives an empty list.
                            dynamicDataCallback.onSuccessfully(listData);
                        } catch (JSONException e) {
                            // The failure message is the exception's toString text.
                            dynamicDataCallback.onFailure("" + e);
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String e) {
                    // The transport's failure message is passed on unchanged.
                    dynamicDataCallback.onFailure(e);
                }

                @Override
                public void onSuccessfully(Object result) {

                }
            }, Object.class, values);
        }

    }

}
