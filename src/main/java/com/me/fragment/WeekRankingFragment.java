/*
 * Shows a paged weekly ranking list with pull-to-refresh and load-more. For a user logged in when
 * the view is built, a header row also shows that user's own distance and rank. DowmloadData
 * fetches pages of up to 20 rows and posts each parsed row to the main-thread Handler, which
 * appends it to WeekList, the list the adapter displays. DowmloadData_myself fetches the user's
 * own entry and fills the header views. A refresh sends a clear message that raises
 * listGeneration, empties the list and restarts both tasks, so rows from older pages are dropped;
 * load-more is ignored while a page task is still running.
 */
package com.me.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.RankAdpter;
import com.custom.CircularImageView;
import com.custom.MyRefreshLayout;
import com.custom.RankListView;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.model.RankModel;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The anonymous Handler subclass built in onCreateView would otherwise raise the HandlerLeak lint
 * warning.
 */
@SuppressLint("HandlerLeak")
public class WeekRankingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        MyRefreshLayout.OnLoadListener {
    /**
     * The adapter is given this list object directly, so adds and clears show after
     * notifyDataSetChanged. Its size also sets the 1-based "start" of the next page request: with
     * 20 rows loaded, the next page asks for start=21.
     */
    List<RankModel> WeekList = new ArrayList<RankModel>();
    private Activity mActivity;
    LinearLayout nohistoryView;
    RankListView rank_list;
    ImageView rankNumberphoto_myself;
    /**
     * The header views are assigned only when Utility.isLogin is true in onCreateView; otherwise
     * they stay null.
     */
    TextView rank_id_myself;
    TextView username_myself;
    TextView distance_myself;
    TextView distanceUnit_myself;
    CircularImageView photo_myself;

    NetConnect mConnect;
    RankAdpter rankadpter;
    /**
     * Created in onCreateView on the main thread. It gets three kinds of message: ITEM_DATA with a
     * row in obj and its generation in arg1, WeekList_ClEAR, and any other code, such as the 0
     * sent when a page task ends.
     */
    Handler message;
    MyRefreshLayout pullToRefreshLayout;

    int ITEM_DATA = 1;
    int WeekList_ClEAR = 5;
    /**
     * Sent as the "type" request parameter. Only type 2 rows are added to WeekList, and only type
     * 2 refreshes clear it.
     */
    int RANK_TYPE = 2;
    /**
     * Sent as the "myself" request parameter: 1 for the requests a refresh starts, 0 for load-more
     * and after each page finishes.
     */
    int myself = 1;
    /** Raised on every clear; rows from a page started before the clear are dropped. */
    int listGeneration = 0;
    /**
     * The page task started most recently; onLoad checks its status so that page loads never
     * overlap.
     */
    DowmloadData pageTask;
    /**
     * When non-null, requests go to NewUtitity.SportRecordRanking with a city parameter; otherwise
     * they go to Utility.getrank_url.
     */
    private String city = null;
    /**
     * Sent as the "sport" parameter; setType replaces it and triggers a refresh once the view
     * exists.
     */
    private String sport_Type = "0";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
    }

    private SetupUtil setupUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allranking, null);
        mConnect = new NetConnect(mActivity);
        // Supplies the unit preference that picks miles or kilometres for the header.
        setupUtil = new SetupUtil(BaseApplication.getInstance());

        // The handler runs on the main thread, so it can only process a message after onCreateView
        // has returned, by which time rankadpter and nohistoryView are set.
        message = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ITEM_DATA) {
                    RankModel rankModel = (RankModel) msg.obj;

                    // The generation check drops stale rows. If a refresh runs while a generation
                    // 0 page is still posting, listGeneration becomes 1, and the remaining rows
                    // tagged 0 are discarded instead of mixing into the new list.
                    if (RANK_TYPE == 2 && msg.arg1 == listGeneration) {
                        WeekList.add(rankModel);
                        // Compares references: the adapter is rebound only if it holds a different
                        // list object.
                        if (rankadpter.getItemlist() != WeekList) {
                            rankadpter.setItemlist(WeekList);
                        }
                    }
                } else if (msg.what == WeekList_ClEAR) {
                    // The counter is raised before the new DowmloadData is built below. That task
                    // copies listGeneration when it is constructed, so its rows carry the new
                    // value and pass the check above.
                    listGeneration++;
                    WeekList.clear();
                    rankadpter.notifyDataSetChanged();
                    if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                        // The own-rank header and the first page are both reloaded, and only when
                        // the network is usable.
                        new DowmloadData_myself().execute("" + RANK_TYPE);
                        (pageTask = new DowmloadData()).execute("" + RANK_TYPE);

                    }
                } else {
                    // Reached by the message a page task sends when it ends, even when that page
                    // posted no rows.
                    if (RANK_TYPE == 2) {
                        rankadpter.setItemlist(WeekList);
                    }
                }
                // The empty view is shown or hidden after every message, so it follows each single
                // row as it is added.
                if (WeekList.size() < 1) {
                    nohistoryView.setVisibility(View.VISIBLE);
                } else {
                    nohistoryView.setVisibility(View.GONE);
                }

                rankadpter.notifyDataSetChanged();

            }
        };
        // The adapter wraps WeekList itself rather than a copy of it.
        rankadpter = new RankAdpter(mActivity, WeekList);

        rank_list = (RankListView) view.findViewById(R.id.rank_list);

        // The own-rank header is built only if a user is logged in at this point.
        if (Utility.isLogin) {

            View head_item = getLayoutInflater(savedInstanceState).inflate(
                    R.layout.new_myself_rank_item, null);
            username_myself = (TextView) head_item.findViewById(R.id.username_text);
            distance_myself = (TextView) head_item.findViewById(R.id.distance_text);
            Utils.setTextType(distance_myself);

            distanceUnit_myself = (TextView) head_item.findViewById(R.id.distance_unit);
            photo_myself = (CircularImageView) head_item.findViewById(R.id.photo);
            photo_myself.setBorderWith(5);
            rank_id_myself = (TextView) head_item.findViewById(R.id.rank_id);
            rankNumberphoto_myself = (ImageView) head_item
                    .findViewById(R.id.rankNumberphoto);
            username_myself.setText(GetPerson.getInstance().getPerson(mActivity)
                    .getNickname());
            photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(mActivity)
                    .getPhoto_bitmap());

            // The unit label must match the conversion DowmloadData_myself applies to the
            // distance.
            if (setupUtil.isEnglishUnit()) {
                distanceUnit_myself.setText(mActivity.getString(R.string.Mi_en));
            } else {
                distanceUnit_myself.setText(mActivity.getString(R.string.Km_en));
            }
            // Loads the user's own weekly entry into the header, using the same type as the list.
            new DowmloadData_myself().execute(RANK_TYPE + "");
            rank_list.addHeaderView(head_item);
        }
        rank_list.setAdapter(rankadpter);

        nohistoryView = (LinearLayout) view.findViewById(R.id.nohistoryView);

        pullToRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setOnLoadListener(this);

        // Initial page load. Without a network, a dialog is shown and both refresh spinners are
        // stopped so they do not keep spinning.
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
            (pageTask = new DowmloadData()).execute(RANK_TYPE + "");
        } else {
            DialogUtil.getInstance().NoNetDaiog(mActivity);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }

        rank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // With the header added, position 0 is the own-rank row. List rows start after
                // the headers and map to WeekList index position minus the header count.
                int headers = rank_list.getHeaderViewsCount();
                // Rows after the headers map to WeekList index position minus the header count.
                // With one header, position 3 opens the row at index 2; with no header, positions
                // map directly.
                if (position >= headers) {
                    Intent intent = new Intent(mActivity,
                            HomePageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("homepage_uid", WeekList.get(position - headers)
                            .getUid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Tapping the own-rank header opens no page; the list is instead made
                    // non-focusable and non-clickable.
                    rank_list.setFocusable(false);
                    rank_list.setClickable(false);
                }

            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // The requests this refresh starts send myself=1.
        myself = 1;
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
            if (RANK_TYPE == 2) {
                // The clear goes through the handler, so emptying the list, raising the generation
                // and starting the tasks all happen on the main thread, in order with the row
                // messages.
                message.sendEmptyMessage(WeekList_ClEAR);
            }
        } else {
            DialogUtil.getInstance().NoNetDaiog(mActivity);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onLoad() {
        // A load-more during a running page is dropped. Otherwise two tasks could both read a size
        // of 20, both request start=21, and append the same rows twice.
        if (pageTask != null && pageTask.getStatus() != AsyncTask.Status.FINISHED) return;
        // Load-more pages send myself=0.
        myself = 0;
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {

            (pageTask = new DowmloadData()).execute("" + RANK_TYPE);
        } else {
            DialogUtil.getInstance().NoNetDaiog(mActivity);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Before onCreateView, mConnect is null, so the type is only stored and the first page load
     * uses it.
     */
    public void setType(String sport_Type) {
        this.sport_Type = sport_Type;
        if (mConnect != null) {
            onRefresh();
        }

    }

    /**
     * Runs one page request off the main thread and posts each parsed row to the handler one at a
     * time.
     */
    class DowmloadData extends AsyncTask<String, String, String> {
        String restlt;
        /**
         * Copied on the main thread when the task is constructed; each row it posts carries this
         * value in arg1.
         */
        int generation = listGeneration;

        @SuppressLint("SimpleDateFormat")
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> vps = new ArrayList<NameValuePair>();
            // A logged-out user is sent as uid and username "0".
            if (Utility.isLogin) {
                vps.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
                vps.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
            } else {
                vps.add(new BasicNameValuePair("uid", "0"));
                vps.add(new BasicNameValuePair("username", "0"));
            }
            vps.add(new BasicNameValuePair("type", params[0]));
            if (params[0].equals("2")) {
                // The start index is 1-based, one past the rows already held.
                vps.add(new BasicNameValuePair("start", ""
                        + (WeekList.size() + 1)));
                // The target is the four-digit year the week belongs to followed by the two-digit
                // week of the year.
                Calendar cal = Calendar.getInstance();
                int week = cal.get(Calendar.WEEK_OF_YEAR);
                int year = cal.get(Calendar.YEAR);
                // The week number and the calendar year can disagree near the new year. A
                // late-December day in week 1 is counted in the next year, and an early-January
                // day in week 51 or later is counted in the previous year.
                if (cal.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
                    year++;
                } else if (cal.get(Calendar.MONTH) == Calendar.JANUARY && week > 50) {
                    year--;
                }
                // The week is padded to two digits: week 5 of year Y gives Y followed by 05, and
                // week 12 gives Y followed by 12.
                vps.add(new BasicNameValuePair("target", year + (week < 10 ? "0" : "") + week));
            }
            if (sport_Type != null) {
                vps.add(new BasicNameValuePair("sport", sport_Type));
            }

            vps.add(new BasicNameValuePair("appkey", NewUtitity.appkey));
            if (city != null) {
                vps.add(new BasicNameValuePair("city", city));
                // Pages hold up to 20 rows.
                vps.add(new BasicNameValuePair("length", "20"));
                vps.add(new BasicNameValuePair("myself", "" + myself));
                restlt = mConnect.sendHttp2(
                        NewUtitity.SportRecordRanking, vps);
            } else {
                vps.add(new BasicNameValuePair("length", "20"));
                vps.add(new BasicNameValuePair("myself", "" + myself));
                restlt = mConnect.sendHttp2(Utility.getrank_url, vps);

            }

            if (restlt != null) {
                try {
                    JSONObject json = new JSONObject(restlt);
                    // Any missing key or unparsable number throws and ends the loop. Rows posted
                    // before the failure stay in the list; the rest of the page is lost.
                    JSONArray ranking = json.getJSONArray("ranking");

                    if (json.has("ranking")) {
                        for (int i = 0; i < ranking.length(); i++) {

                            String nickname = ranking.getJSONObject(i)
                                    .getString("nickname");
                            String photo = ranking.getJSONObject(i).getString(
                                    "photo");
                            String distance = ranking.getJSONObject(i)
                                    .getString("distance");
                            String rank = ranking.getJSONObject(i).getString(
                                    "rank");
                            String runtime = ranking.getJSONObject(i)
                                    .getString("runtime");
                            String nickname_Str = ranking.getJSONObject(i)
                                    .getString("nickname");
                            String uid_Str = ranking.getJSONObject(i)
                                    .getString("uid");
                            String gender_Str = ranking.getJSONObject(i)
                                    .getString("gender");
                            String city = ranking.getJSONObject(i).getString("city");
                            RankModel rankModel = new RankModel();
                            rankModel.setUid(uid_Str);
                            rankModel.setImage(photo);
                            rankModel.setDistance(Arith.integerValueof(distance));
                            rankModel.setNickname(nickname);
                            rankModel.setCity(city);
                            rankModel.setRank(rank);
                            // Rows from the page are all marked as not the user's own.
                            rankModel.setMyself(0);
                            rankModel.setGender(gender_Str);
                            rankModel.setRuntime(Integer.valueOf(runtime));
                            rankModel.setNickname(nickname_Str);

                            // A new Message is built for each row because a Message must not be
                            // reused once it has been sent.
                            Message message2 = new Message();
                            message2.obj = rankModel;
                            message2.what = ITEM_DATA;
                            message2.arg1 = generation;

                            message.sendMessage(message2);

                        }

                    }

                } catch (Exception commoend) {
                    commoend.printStackTrace();
                }

            }

            // onPostExecute ignores the result, because rows were already delivered through the
            // handler.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Resets the flag so that later load-more requests send myself=0.
            myself = 0;
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
            // Code 0 falls into the handler's final branch, which rebinds the list and updates the
            // empty view after the page ends.
            message.sendEmptyMessage(0);
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches only the user's own entry; it asks for a list length of "0".
     */
    class DowmloadData_myself extends AsyncTask<String, String, String> {
        String restlt;

        @SuppressLint("SimpleDateFormat")
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> vps = new ArrayList<NameValuePair>();
            if (Utility.isLogin) {
                vps.add(new BasicNameValuePair("uid", GetPerson.getInstance().getPerson(mActivity).getUid()));
                vps.add(new BasicNameValuePair("username", GetPerson.getInstance().getPerson(mActivity).getUsername()));
            } else {
                vps.add(new BasicNameValuePair("uid", "0"));
                vps.add(new BasicNameValuePair("username", "0"));
            }

            vps.add(new BasicNameValuePair("type", params[0]));

            // Target and start are added only for type "0", so the type 2 requests from this
            // fragment carry neither.
            if (params[0].equals("0")) {
                vps.add(new BasicNameValuePair("target", 0 + ""));
                vps.add(new BasicNameValuePair("start", ""
                        + (WeekList.size() + 1)));
            }
            if (sport_Type != null) {
                vps.add(new BasicNameValuePair("sport", sport_Type));
            }
            vps.add(new BasicNameValuePair("appkey", NewUtitity.appkey));
            if (city != null) {
                vps.add(new BasicNameValuePair("city", city));
                vps.add(new BasicNameValuePair("length", "0"));
                vps.add(new BasicNameValuePair("myself", "" + myself));
                restlt = mConnect.sendHttp2(
                        NewUtitity.SportRecordRanking, vps);
            } else {
                vps.add(new BasicNameValuePair("length", "0"));
                vps.add(new BasicNameValuePair("myself", "" + myself));
                restlt = mConnect.sendHttp2(Utility.getrank_url, vps);

            }

            // The raw response goes to onPostExecute, which parses it on the main thread because
            // it updates views.
            return restlt;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.i("iiiiiiiDowmloadData_myself", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Without a "myself" object in the response, the header shows "--" for both
                    // distance and rank, and the rank image is hidden.
                    if (json.has("myself")) {

                        JSONObject myself = json.getJSONObject("myself");
                        if (myself != null && !myself.equals("")) {

                            String distance = myself.getString("distance");
                            Log.i("iiiiiiidistance_myself11", distance);
                            String rank = myself.getString("rank");
                            String runTime = myself.getString("runtime");
                            if (Utility.isLogin) {
                                Log.i("iiiiiiidistance_myself22", distance);
                                if (setupUtil.isEnglishUnit()) {
                                    // The distance is taken as metres. Dividing by 1000 and then
                                    // by 1.6093 gives miles: 5000 becomes 5.00 km or 3.11 mi.
                                    distance_myself
                                            .setText(String.format("%.2f", Double.valueOf(Float.valueOf(distance) / 1000 / 1.6093)));
                                } else {
                                    distance_myself
                                            .setText(String.format("%.2f", Float.valueOf(Float.valueOf(distance) / 1000)));
                                }
                                // Ranks 1 to 3 show a badge image in place of the number; any
                                // other rank is shown as text and the image is hidden.
                                if (rank.equals("1")) {
                                    rank_id_myself.setVisibility(View.GONE);
                                    rankNumberphoto_myself
                                            .setVisibility(View.VISIBLE);
                                    rankNumberphoto_myself
                                            .setImageBitmap(BitmapFactory
                                                    .decodeResource(
                                                            mActivity.getResources(),
                                                            R.drawable.yi));

                                } else if (rank.equals("2")) {
                                    rank_id_myself.setVisibility(View.GONE);
                                    rankNumberphoto_myself
                                            .setVisibility(View.VISIBLE);
                                    rankNumberphoto_myself
                                            .setImageBitmap(BitmapFactory
                                                    .decodeResource(
                                                            mActivity.getResources(),
                                                            R.drawable.er));
                                } else if (rank.equals("3")) {
                                    rank_id_myself.setVisibility(View.GONE);
                                    rankNumberphoto_myself
                                            .setVisibility(View.VISIBLE);
                                    rankNumberphoto_myself
                                            .setImageBitmap(BitmapFactory
                                                    .decodeResource(
                                                            mActivity.getResources(),
                                                            R.drawable.san));

                                } else {
                                    rank_id_myself.setVisibility(View.VISIBLE);
                                    rank_id_myself.setText(rank);
                                    rankNumberphoto_myself
                                            .setVisibility(View.GONE);
                                }

                            }
                        }
                    } else {
                        distance_myself.setText("--");
                        rank_id_myself.setText("--");
                        rankNumberphoto_myself.setVisibility(View.GONE);
                    }

                } catch (Exception commoend) {
                    commoend.printStackTrace();
                }

            }

            // Stops both spinners whether or not the response could be parsed.
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);

        }
    }
}
