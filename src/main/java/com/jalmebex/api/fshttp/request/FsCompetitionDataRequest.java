/*
 * Fetches sports-competition data from a remote server: the open match list, the user's own
 * matches, applying to a match, and a match ranking. Each public method packs its arguments into
 * string-valued ContentValues. It posts them to a FsHttpUrls address through the OkHttpManager
 * that BridgesFatory returns for the "com.landavio.lib.HTTP" key. It then parses the JSON text
 * delivered to onSuccessfullyString into MatchBean or RankBean objects for the caller's callback.
 * Match start and end times go through the shared getStrToLong helper and are stored in seconds.
 */
package com.jalmebex.api.fshttp.request;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.bean.RankBean;
import com.jalmebex.api.fshttp.fsinterface.ApplyCompetitionCallback;
import com.jalmebex.api.fshttp.fsinterface.CompetitionDataCallback;
import com.jalmebex.api.fshttp.fsinterface.CompetitionRankCallback;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FsCompetitionDataRequest {
    private NetConnect mConnect;
    private Context context;
    /**
     * ERR_LOAD and MATCH_APPLY_ERR reach callbacks as decimal strings, so ERR_LOAD arrives as
     * "400001" and MATCH_APPLY_ERR as "300001".
     */
    public static final int MATCH_DATA = 100001;
    public static final int ERR_LOAD = 400001;
    public static int MATCH_APPLY_ERR = 300001;
    private int MY_SELF_RANK_NOT_DATA = 200003;
    private int MY_SELF_RANK_DATA = 200001;
    private int COMPETITION_RANK_DATA = 200002;
    /**
     * Keys of the map given to CompetitionRankCallback: myself_rankdata maps to a one-element list
     * holding the user's own entry, and rankdata maps to the ranking list; callers must read the
     * map with these same keys.
     */
    public static String myself_rankdata = "com.fscompetition.rank.myself";
    public static String rankdata = "com.fscompetition.rank.data";

    public FsCompetitionDataRequest(Context c) {
        // Stores the application context rather than c, so this object does not keep the passed-in
        // Context, such as an Activity, reachable.
        context = c.getApplicationContext();
        mConnect = new NetConnect(c);
    }

    /**
     * 获取赛事参数
     *
     * @param start
     * @param uid
     * @param appKey
     */
    public void matchAsynctack(int start, int uid, String appKey, final CompetitionDataCallback callback) {
        // Every value is sent as a string; start is the caller's offset and length fixes the page
        // size at 10 matches.
        final ContentValues params = new ContentValues();
        params.put("uid", uid + "");
        params.put("start", start + "");
        params.put("length", "10");
        params.put("appkey", appKey);

        ((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(FsHttpUrls.competition_url, new IBaseHttpResponse<Object>() {

            @Override
            public void onSuccessfullyString(String msg) {
                if (msg != null) {
                    try {
                        JSONObject jsonObject;
                        List<MatchBean> list = new ArrayList<>();
                        // The body must be a top-level JSON array; an object body throws
                        // JSONException and the caller receives "10000".
                        JSONArray array = new JSONArray(msg);
                        for (int i = 0; i < array.length(); i++) {
                            // Defaults are reset for every element, so a missing key gives 0 or an
                            // empty string rather than the previous match's value.
                            int mid = 0;
                            String name = "";
                            long sTime = 0;
                            long eTime = 0;
                            int state = 0;
                            int type = 0;
                            String image = "";
                            int member = 0;
                            int value = 0;
                            int bool = 0;
                            jsonObject = array.getJSONObject(i);
                            if (jsonObject.has("mid")) {
                                mid = jsonObject.getInt("mid");
                            }
                            if (jsonObject.has("name")) {
                                name = jsonObject.getString("name");
                            }
                            if (jsonObject.has("starttime")) {
                                // The parsed time is in milliseconds and is divided down to
                                // seconds, e.g. 1500000000000 becomes 1500000000; an unparsable
                                // text gives 0.
                                sTime = getStrToLong(jsonObject.getString("starttime"), "yyyy-MM-dd HH:mm:ss") / 1000l;
                            }
                            if (jsonObject.has("endtime")) {
                                eTime = getStrToLong(jsonObject.getString("endtime"), "yyyy-MM-dd HH:mm:ss") / 1000l;
                            }
                            if (jsonObject.has("state")) {
                                state = jsonObject.getInt("state");
                            }
                            if (jsonObject.has("type")) {
                                type = jsonObject.getInt("type");
                            }
                            if (jsonObject.has("image")) {
                                image = jsonObject.getString("image");
                            }
                            if (jsonObject.has("member")) {
                                member = jsonObject.getInt("member");
                            }
                            if (jsonObject.has("value")) {
                                value = jsonObject.getInt("value");
                            }
                            if (jsonObject.has("bool")) {
                                // A missing bool stays 0 here, while myMatchAsynctack defaults it
                                // to 1.
                                bool = jsonObject.getInt("bool");
                            }

                            MatchBean bean = new MatchBean(mid, name, sTime, eTime, state, type, image, member, value, bool);
                            list.add(bean);
                        }

                        // A body of "[]" yields an empty list, still reported as success.
                        callback.onSuccessfully(list);

                    } catch (JSONException e) {
                        // A JSONException on any element discards the matches already parsed; the
                        // caller receives only the code "10000".
                        callback.onFailure("10000");
                        e.printStackTrace();
                    }

                } else {
                    callback.onFailure("10000");
                }
            }

            @Override
            public void onSuccessfully(Object object) {

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures pass the HTTP layer's message through unchanged.
                callback.onFailure(msg);
            }
        }, Object.class, params);
    }

    /**
     * 获取我的赛事信息
     */
    public void myMatchAsynctack(int start, int uid, String username, String appKey, final CompetitionDataCallback callback) {
        // Same paging as matchAsynctack plus the username; the response is parsed the same way
        // except for the bool default.
        final ContentValues params = new ContentValues();
        params.put("uid", uid + "");
        params.put("username", username);
        params.put("start", start + "");
        params.put("length", "10");
        params.put("appkey", appKey);

        ((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(FsHttpUrls.competition_mymatch_url, new IBaseHttpResponse<Object>() {

            @Override
            public void onSuccessfullyString(String msg) {
                if (null != msg) {
                    try {
                        JSONObject jsonObject;
                        List<MatchBean> list = new ArrayList<>();
                        JSONArray array = new JSONArray(msg);
                        for (int i = 0; i < array.length(); i++) {
                            int mid = 0;
                            String name = "";
                            long sTime = 0;
                            long eTime = 0;
                            int state = 0;
                            int type = 0;
                            String image = "";
                            int member = 0;
                            int value = 0;
                            // Defaults to 1 when the response omits bool, unlike the public match
                            // list.
                            int bool = 1;
                            jsonObject = array.getJSONObject(i);
                            if (jsonObject.has("mid")) {
                                mid = jsonObject.getInt("mid");
                            }
                            if (jsonObject.has("name")) {
                                name = jsonObject.getString("name");
                            }
                            if (jsonObject.has("starttime")) {
                                sTime = getStrToLong(jsonObject.getString("starttime"), "yyyy-MM-dd HH:mm:ss") / 1000l;
                            }
                            if (jsonObject.has("endtime")) {
                                eTime = getStrToLong(jsonObject.getString("endtime"), "yyyy-MM-dd HH:mm:ss") / 1000l;
                            }
                            if (jsonObject.has("state")) {
                                state = jsonObject.getInt("state");
                            }
                            if (jsonObject.has("type")) {
                                type = jsonObject.getInt("type");
                            }
                            if (jsonObject.has("image")) {
                                image = jsonObject.getString("image");
                            }
                            if (jsonObject.has("member")) {
                                member = jsonObject.getInt("member");
                            }
                            if (jsonObject.has("value")) {
                                value = jsonObject.getInt("value");
                            }
                            if (jsonObject.has("bool")) {
                                bool = jsonObject.getInt("bool");
                            }

                            MatchBean bean = new MatchBean(mid, name, sTime, eTime, state, type, image, member, value, bool);
                            list.add(bean);
                        }

                        callback.onSuccessfully(list);

                    } catch (JSONException e) {
                        callback.onFailure("10000");
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccessfully(Object object) {

            }

            @Override
            public void onFailure(String msg) {
                // The transport message is replaced by ERR_LOAD, so the callback always receives
                // "400001" here.
                callback.onFailure(ERR_LOAD + "");
            }
        }, Object.class, params);
    }

    /**
     * 报名赛事
     *
     * @param mid
     * @param uid
     * @param username
     * @param appKey
     */
    public void applyMatchAsynctack(int mid, int uid, String username, String appKey, final ApplyCompetitionCallback callback) {
        final ContentValues params = new ContentValues();
        params.put("uid", uid + "");
        params.put("username", username);
        params.put("mid", mid + "");
        params.put("appkey", appKey);

        ((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(FsHttpUrls.competition_apply_url, new IBaseHttpResponse<Object>() {

            @Override
            public void onSuccessfullyString(String msg) {
                if (null != msg) {
                    try {
                        int err = -1;
                        // The body must be a JSON object; err stays -1 when absent and is reported
                        // through onSuccessfullyString even when nonzero, e.g. {"err":0} gives "0"
                        // and {} gives "-1", leaving the caller to interpret it.
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("err")) {
                            err = jsonObject.getInt("err");
                        }
                        callback.onSuccessfullyString(err + "");

                    } catch (JSONException e) {
                        // Unparsable text is reported as MATCH_APPLY_ERR, "300001".
                        callback.onFailure(MATCH_APPLY_ERR + "");
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccessfully(Object object) {

            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        }, Object.class, params);
    }

    /**
     * 个人排行
     */
    public void rankMatchAsynctack(int start, int mid, int uid, String appKey, final CompetitionRankCallback callback) {
        final ContentValues params = new ContentValues();
        params.put("mid", mid + "");
        params.put("uid", uid + "");
        params.put("start", start + "");
        params.put("myself", 1 + "");
        // Ranking pages hold 20 entries, twice the match-list page size.
        params.put("length", "20");
        params.put("appkey", appKey);

        ((OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP")).requestAsyncPost(FsHttpUrls.competition_rank_url, new IBaseHttpResponse<Object>() {

            @Override
            public void onSuccessfullyString(String msg) {
                if (null != msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // Any err key, whatever its value, ends parsing with an empty failure
                        // message.
                        if (jsonObject.has("err")) {
                            callback.onFailure("");
                        } else {
                            HashMap<String, List<RankBean>> rMap = new HashMap<>();
                            List<RankBean> list = new ArrayList<>();
                            List<RankBean> rList = new ArrayList<>();

                            // The bean is created before checking for "myself", so the
                            // myself_rankdata list always has one entry, left unfilled when the
                            // key is absent.
                            RankBean bean = new RankBean();
                            if (jsonObject.has("myself")) {
                                JSONArray array = jsonObject.getJSONArray("myself");
                                // Only the first element is read; an empty array throws
                                // JSONException, which the catch below turns into onFailure("").
                                JSONObject obj = array.getJSONObject(0);
                                if (obj.has("rank")) {
                                    // The text "--" becomes rank -1; any other value goes through
                                    // getInt, which also accepts numeric strings such as "7".
                                    if (!obj.getString("rank").equals("--")) {
                                        bean.setRank(obj.getInt("rank"));
                                    } else {
                                        bean.setRank(-1);
                                    }
                                }
                                if (obj.has("res")) {
                                    bean.setRes(obj.getInt("res"));
                                }
                                if (obj.has("uid")) {
                                    bean.setUid(obj.getInt("uid"));
                                }
                                if (obj.has("nickname")) {
                                    bean.setNickname(obj.getString("nickname"));
                                }

                                if (obj.has("gender")) {
                                    bean.setGender(obj.getInt("gender"));
                                }
                                if (obj.has("image")) {
                                    bean.setImage(obj.getString("image"));
                                }
                                Log.i("wyj", "我的排行");

                            }

                            list.add(bean);
                            rMap.put(myself_rankdata, list);
                            // "ranking" is required: if it is absent, getJSONArray throws, and the
                            // whole result is a failure even when "myself" parsed.
                            JSONArray array = jsonObject.getJSONArray("ranking");
                            for (int i = 0; i < array.length(); i++) {
                                RankBean rankBean = new RankBean();
                                JSONObject obj = array.getJSONObject(i);
                                if (obj.has("rank")) {
                                    if (!obj.getString("rank").equals("--")) {
                                        rankBean.setRank(obj.getInt("rank"));
                                    } else {
                                        rankBean.setRank(-1);
                                    }
                                }
                                if (obj.has("res")) {
                                    rankBean.setRes(obj.getInt("res"));
                                }
                                if (obj.has("uid")) {
                                    rankBean.setUid(obj.getInt("uid"));
                                }
                                if (obj.has("nickname")) {
                                    rankBean.setNickname(obj.getString("nickname"));
                                }

                                if (obj.has("gender")) {
                                    rankBean.setGender(obj.getInt("gender"));
                                }
                                if (obj.has("image")) {
                                    rankBean.setImage(obj.getString("image"));
                                }
                                // state is read only for ranking entries, not for the user's own
                                // entry.
                                if (obj.has("state")) {
                                    rankBean.setState(obj.getInt("state"));
                                }
                                rList.add(rankBean);
                            }
                            rMap.put(rankdata, rList);

                            callback.onSuccessfully(rMap);
                        }
                    } catch (Exception e) {
                        callback.onFailure("");
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccessfully(Object object) {

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures pass through unchanged.
                callback.onFailure(msg);
            }
        }, Object.class, params);
    }

    /**
     * Data转long
     *
     * @param strTime
     * @param formatType
     * @return
     */
    public static long getStrToLong(String strTime, String formatType) {
        // Returns epoch milliseconds for strTime read with formatType in the default time zone, or
        // 0 when the text does not match the pattern.
        long longTime = 0L;
        try {
            // A new formatter is built on each call, so concurrent callers share no
            // SimpleDateFormat state.
            SimpleDateFormat formatter = new SimpleDateFormat(formatType); // 初始化Formatter的转换格式。
            Date date = formatter.parse(strTime);
            longTime = date.getTime();
        } catch (ParseException e) {
            // The ParseException is not rethrown, so callers see 0 rather than an error.
            e.getStackTrace();
        }
        return longTime;
    }
}
