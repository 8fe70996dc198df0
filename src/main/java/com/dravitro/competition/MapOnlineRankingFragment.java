/*
 * Shows one map's online ranking in a list with pull-to-refresh and load-more paging, plus a
 * header row for the logged-in user. The view setup triggers downloadMapRank(0), and onRefresh and
 * onLoad trigger it again. Each response is posted to the fragment's Handler, where it is parsed
 * into the shared itemlist and the user's own mRankModel and then bound to the header views and to
 * MapOnlineRankAdatper. The flags isRefresh and loadOver, set by the listeners and by the
 * response, decide whether the list is replaced or extended and whether further pages are
 * requested.
 */
package com.dravitro.competition;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.custom.CircularImageView;
import com.custom.MyRefreshLayout;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.model.RankModel;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOnlineRankingFragment extends Fragment implements AdapterView.OnItemClickListener, MyRefreshLayout.OnLoadListener,
        SwipeRefreshLayout.OnRefreshListener {

    private ListView maponline_ranking_list;
    TextView maponline_item_ranking_nickname, maponline_item_ranking_time, maponline_item_ranking_num;
    private TextView maponline_item_ranking_address, maponline_item_device;
    CircularImageView maponline_item_rankinglocal_img;
    private Activity mActivity;
    private NetConnect mConnect = null;
    /**
     * The ranking rows. The adapter reads this same list, so it is cleared or extended in place
     * and never reassigned.
     */
    List<RankModel> itemlist = new ArrayList<>();
    View headMyranking;
    private RelativeLayout header;
    private MyRefreshLayout fragment_history_swiperefresh;
    /**
     * The user's own entry from the latest refreshed response. It stays null until the "myself"
     * array yields an element, and the header and the adapter are only bound once it is set.
     */
    RankModel mRankModel;
    MapOnlineRankAdatper adatper;
    private Handler handler = new Handler();
    /**
     * Becomes true once a response has a code of 2 or more, which stops onLoad from requesting
     * further pages until onRefresh clears it.
     */
    private boolean loadOver = false;
    private LocationUtils locationUtils;
    /**
     * True for a full reload that replaces itemlist and re-parses "myself"; false for paging that
     * appends to itemlist.
     */
    private boolean isRefresh = true;
    private TextView scroe_no_data;
    private LinearLayout change_rank_score;

    private ImageLoader loader;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for inflating views, building the helpers and reading the user's
        // profile after the fragment is attached.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maponline_map_ranking, null);
        this.loader = VolleyHelper.getSingleton().getmImageLoader();
        header = (RelativeLayout) view.findViewById(R.id.header);
        fragment_history_swiperefresh = (MyRefreshLayout) view.findViewById(R.id.fragment_history_swiperefresh);
        fragment_history_swiperefresh.setOnRefreshListener(this);
        fragment_history_swiperefresh.setOnLoadListener(this);
        maponline_ranking_list = (ListView) view.findViewById(R.id.maponline_ranking_list);
        maponline_ranking_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Positions 0 and 1 are the first two header rows, so the separate header bar only
                // shows once the list has scrolled past them.
                if (firstVisibleItem >= 2) {
                    header.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.GONE);
                }
            }
        });
        maponline_ranking_list.setOnItemClickListener(this);
        mConnect = new NetConnect(mActivity);
        locationUtils = new LocationUtils(mActivity);
        locationUtils.initProvinceDatas();
        // This layout is looked up in the hosting activity's view tree rather than in the
        // fragment's own view.
        change_rank_score = (LinearLayout) mActivity.findViewById(R.id.change_rank_score);
        scroe_no_data = (TextView) view.findViewById(R.id.scroe_no_data);
        // The headers have to be added before the adapter is set, and their views bound, before
        // the first response fills them.
        initAddheader();
        initMyRanking();
        change_rank_score.setVisibility(View.VISIBLE);
        downloadMapRank(0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any pending posted response handlers so that none of them touch this fragment's
        // views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 添加顶部头部
     */
    private void initAddheader() {
        View runheadview = View.inflate(mActivity, R.layout.maponline_item_myrank_header, null);
        // item 顶部排名
        headMyranking = View.inflate(mActivity, R.layout.maponline_myraking_item, null);
        View refreshheadView = View.inflate(mActivity, R.layout.maponline_item_header, null);
        // Three header views are added in order, so the list positions of data rows start at 3.
        // onItemClick depends on this offset.
        maponline_ranking_list.addHeaderView(runheadview);
        maponline_ranking_list.addHeaderView(headMyranking);
        maponline_ranking_list.addHeaderView(refreshheadView);

    }

    /**
     * 我的排名
     */
    private void initMyRanking() {
        maponline_item_ranking_num = (TextView) headMyranking.findViewById(R.id.maponline_item_ranking_num);
        maponline_item_ranking_nickname = (TextView) headMyranking.findViewById(R.id.maponline_item_ranking_nickname);
        maponline_item_ranking_time = (TextView) headMyranking.findViewById(R.id.maponline_item_ranking_time);
        maponline_item_ranking_address = (TextView) headMyranking.findViewById(R.id.maponline_item_ranking_address);
        maponline_item_device = (TextView) headMyranking.findViewById(R.id.maponline_item_device);
        Utils.setTextType(maponline_item_ranking_time);
        //个人本地头像
        maponline_item_rankinglocal_img = (CircularImageView) headMyranking.findViewById(R.id.maponline_item_ranking_img);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 3 maps to itemlist index 0; for example, a tap at position 7 opens the home
        // page of itemlist.get(4).
        if (position >= 3) {
            Intent intent = new Intent(mActivity, HomePageActivity.class);
            Bundle bd = new Bundle();
            bd.putString("homepage_uid", itemlist.get(position - 3).getUid());
            intent.putExtras(bd);
            startActivity(intent);
        } else {
            // Taps on the three header rows open nothing and only turn off focus and clicks on the
            // list.
            maponline_ranking_list.setFocusable(false);
            maponline_ranking_list.setClickable(false);
        }
    }

    /**
     * Returns "" when the key is absent, so a missing field becomes an empty string rather than an
     * exception.
     */
    private String getStringForJsonObject(String name, JSONObject jsonObject) throws JSONException {
        String value = "";
        if (jsonObject.has(name)) {
            value = jsonObject.getString(name);
        }
        return value;
    }

    /**
     * Returns 0 when the key is absent, but a present value that is not numeric still throws
     * JSONException to the caller.
     */
    private int getIntForJsonObject(String name, JSONObject jsonObject) throws JSONException {
        int value = 0;
        if (jsonObject.has(name)) {
            value = jsonObject.getInt(name);
        }
        return value;
    }

    private void downloadMapRank(int start) {
        ContentValues cv = new ContentValues();
        // Reads the map id from MapOnlineDetailActivity's static bean, which must be set before
        // this runs or getMid throws a NullPointerException.
        cv.put("mid", MapOnlineDetailActivity.indoorMapDataBean.getMid() + "");
        cv.put("uid", GetPerson.getInstance().getPerson(mActivity).getUid());
        // The first page omits start entirely; onLoad passes the number of loaded rows plus one,
        // so with 20 rows loaded start is "21".
        if (start != 0) {
            cv.put("start", start + "");
        }
        OkHttpManager manager = (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
        manager.requestAsyncPost(Utility.map_data_ranking_url, new IBaseHttpResponse<Object>() {
            @Override
            public void onSuccessfully(Object mObj) {
            }

            @Override
            public void onSuccessfullyString(final String result) {
                // Parsing and all view updates run in a Runnable on the fragment's Handler, on the
                // Handler's thread rather than in the HTTP callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (result != null) {
                                JSONObject jsonObject = new JSONObject(result);
                                // A code below 2 is treated as a usable page; any other code only
                                // sets loadOver.
                                if (jsonObject.getInt("code") < 2) {
                                    JSONObject resultJsonObject = jsonObject.getJSONObject("result");
                                    // 解析排名数据
                                    JSONArray myself = resultJsonObject.getJSONArray("myself");
                                    JSONArray ranking = resultJsonObject.getJSONArray("ranking");
                                    // The user's own entry is parsed only on a refresh. Each
                                    // element overwrites mRankModel, so only the last one in
                                    // "myself" survives.
                                    if (isRefresh) {
                                        for (int i = 0; i < myself.length(); i++) {
                                            JSONObject object = myself.getJSONObject(i);
                                            mRankModel = new RankModel();
                                            if (object.has("rank")) {
                                                mRankModel.setRank(myself.getJSONObject(i)
                                                        .getString("rank"));
                                            }
                                            if (object.has("runtime")) {
                                                mRankModel.setRuntime(myself.getJSONObject(i)
                                                        .getInt("runtime"));
                                            }
                                            if (object.has("image")) {
                                                mRankModel.setImage(
                                                        "http://running-app.example/interface/"
                                                                + Utility.photo_url + "&image="
                                                                + myself.getJSONObject(i).getString(
                                                                "image"));
                                            }
                                            if (object.has("gender")) {
                                                mRankModel.setGender(myself.getJSONObject(i)
                                                        .getString("gender"));
                                            }
                                            if (object.has("city")) {
                                                mRankModel.setCity(locationUtils.getCountryInfo(myself
                                                        .getJSONObject(i).getString("city")));
                                            }
                                            if (object.has("name")) {
                                                mRankModel.setName(myself.getJSONObject(i).getString("name"));
                                            }
                                            if (object.has("device")) {
                                                mRankModel.setDevice(myself.getJSONObject(i).getString("device"));
                                            }
                                            // The user's distance comes from the map bean's total
                                            // distance rather than from the response.
                                            mRankModel.setDistance(MapOnlineDetailActivity.indoorMapDataBean.getSumDistance());
                                        }
                                    }
                                    if (isRefresh) {
                                        // Cleared only after both arrays parsed without an
                                        // exception, so a malformed refresh leaves the old rows in
                                        // place.
                                        itemlist.clear();
                                    }
                                    for (int i = 0; i < ranking.length(); i++) {
                                        JSONObject object = ranking.getJSONObject(i);
                                        // This local shadows the mRankModel field, so ranking rows
                                        // never replace the user's own entry.
                                        RankModel mRankModel = new RankModel();
                                        mRankModel.setRank(getStringForJsonObject("rank", object));
                                        mRankModel.setUid(getStringForJsonObject("uid", object));
                                        mRankModel.setMid(getStringForJsonObject("mid", object));
                                        mRankModel.setRuntime(getIntForJsonObject("runtime", object));
                                        mRankModel.setDistance(getIntForJsonObject("distance", object));
                                        mRankModel.setDevice(getStringForJsonObject("device", object));
                                        mRankModel.setNickname(getStringForJsonObject("nickname", object));
                                        // The image URL is built even when "image" is absent, and
                                        // then ends with an empty image parameter.
                                        mRankModel.setImage("http://running-app.example/interface/" + Utility.photo_url + "&image=" + getStringForJsonObject("image", object));
                                        mRankModel.setGender(getStringForJsonObject("gender", object));
                                        // The city, country and province all get the same lookup
                                        // of the "city" value.
                                        mRankModel.setCity(locationUtils.getCountryInfo(getStringForJsonObject("city", object)));
                                        mRankModel.setCountry(locationUtils.getCountryInfo(getStringForJsonObject("city", object)));
                                        mRankModel.setProvince(locationUtils.getCountryInfo(getStringForJsonObject("city", object)));
                                        mRankModel.setName(getStringForJsonObject("name", object));
                                        itemlist.add(mRankModel);
                                    }
                                } else {
                                    loadOver = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The refresh and load-more spinners are stopped whatever the parse
                        // outcome, including after a JSONException.
                        if (fragment_history_swiperefresh.isRefreshing()) {
                            fragment_history_swiperefresh.setRefreshing(false);
                        }
                        // Any exception from setLoading is ignored so that the header and list
                        // updates below still run.
                        try {
                            fragment_history_swiperefresh.setLoading(false);
                        } catch (Exception e) {

                        }
                        // The header and the list are only bound while logged in and after a
                        // "myself" entry has been parsed. This is the only place the adapter is
                        // created.
                        if (Utility.isLogin) {
                            if (mRankModel != null) {
                                maponline_item_ranking_nickname.setText(GetPerson.getInstance().getPerson(mActivity).getNickname());
                                maponline_item_rankinglocal_img.setImageBitmap(GetPerson.getInstance().getPerson(mActivity).getPhoto_bitmap());
                                // A profile gender of "0" gets the blue inner border; any other
                                // value gets the red one.
                                if (GetPerson.getInstance().getPerson(mActivity).getGender().equals("0")) {
                                    maponline_item_rankinglocal_img.setBorderInsideColor(Color.rgb(31, 89, 249));
                                } else {
                                    maponline_item_rankinglocal_img.setBorderInsideColor(Color.rgb(249, 62, 33));
                                }
                                // A rank of "0" skips the rank, time and device fields, and only
                                // the address is filled from the profile's city.
                                if (!mRankModel.getRank().equals("0")) {
                                    if (mRankModel.getRank().equals("1")) {
                                        maponline_item_ranking_num.setText("");
                                        maponline_item_ranking_num.setBackgroundResource(R.drawable.yi);
                                    } else if (mRankModel.getRank().equals("2")) {
                                        maponline_item_ranking_num.setText("");
                                        maponline_item_ranking_num.setBackgroundResource(R.drawable.er);
                                    } else if (mRankModel.getRank().equals("3")) {
                                        maponline_item_ranking_num.setText("");
                                        maponline_item_ranking_num.setBackgroundResource(R.drawable.san);
                                    } else {
                                        maponline_item_ranking_num.setText(mRankModel.getRank());
                                    }
                                    maponline_item_ranking_time.setText(DateTimeUtils.formatTime(mRankModel.getRuntime() * 1000));
                                    if (mRankModel.getCity() != null) {
                                        maponline_item_ranking_address.setText(mRankModel.getCity());
                                    } else {
                                        // When the response gave no city, the profile's city is
                                        // looked up instead.
                                        maponline_item_ranking_address.setText(locationUtils.getCountryInfo(GetPerson.getInstance().getPerson(mActivity).getCity()));
                                    }
                                    if (mRankModel.getDevice() != null) {
                                        maponline_item_device.setText(mRankModel.getName());
                                    }
                                } else {
                                    maponline_item_ranking_address.setText(locationUtils.getCountryInfo(GetPerson.getInstance().getPerson(mActivity).getCity()));
                                }
                                // The empty-data label is shown when itemlist has no rows after
                                // this response is merged.
                                if (itemlist.size() < 1) {
                                    scroe_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    scroe_no_data.setVisibility(View.INVISIBLE);
                                }
                                // The adapter is created once; later responses only notify it,
                                // because it shares itemlist by reference.
                                if (adatper == null) {
                                    adatper = new MapOnlineRankAdatper(mActivity, itemlist, maponline_ranking_list);
                                    maponline_ranking_list.setAdapter(adatper);
                                } else {
                                    adatper.notifyDataSetChanged();
                                }
                            } else {
                                // Logged in but with no parsed "myself" entry, the empty-data
                                // label is shown and the list is not bound.
                                scroe_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String s) {
                // On failure, only the spinners are reset; itemlist, loadOver and the header are
                // left unchanged.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment_history_swiperefresh.isRefreshing()) {
                            fragment_history_swiperefresh.setRefreshing(false);
                        }
                        try {
                            fragment_history_swiperefresh.setLoading(false);
                        } catch (Exception e) {
                        }
                    }
                });
            }

        }, Object.class, cv);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh clears loadOver and requests page one, which replaces itemlist.
        loadOver = false;
        isRefresh = true;
        downloadMapRank(0);
    }

    @Override
    public void onLoad() {
        // Load-more leaves isRefresh false until the next refresh, so later responses append rows
        // and skip the "myself" array.
        isRefresh = false;
        if (!loadOver) {
            downloadMapRank(itemlist.size() + 1);
        } else {
            // After the last page, load-more requests nothing and only stops its spinner.
            fragment_history_swiperefresh.setLoading(false);
        }
    }
}
