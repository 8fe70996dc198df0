/*
 * Lists the signed-in user's matches with pull-to-refresh and load-more, and opens a match's
 * detail screen on tap. Set-up is split over the BaseActivity hooks initViews, initDatas and
 * initListener; initDatas binds the adapter to matchBeans and requests the first page from offset
 * 0. Every request passes the user's uid and username to
 * FsCompetitionDataRequest.myMatchAsynctack. Results arrive in onSuccessfully, which posts to
 * handler and, guided by isRefresh, replaces matchBeans or appends to it. A page of fewer than 10
 * items clears canLoad, after which onLoad only stops its spinner until a full page comes back.
 */
package com.calrotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotra.adpater.CompetitionAdpater;
import com.custom.MyRefreshLayout;
import com.landavio.R;
import com.jalmebex.api.base.BaseActivity;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.fsinterface.CompetitionDataCallback;
import com.jalmebex.api.fshttp.request.FsCompetitionDataRequest;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

public class MyCompetitionActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, AdapterView.OnItemClickListener,
        View.OnClickListener, CompetitionDataCallback {

    private MyRefreshLayout refresh_view;

    private ListView competition_listview;

    private CompetitionAdpater competitionAdapter;

    private Button competition_local_find_more;

    private Bundle bundle;

    private TextView title_text;

    private LinearLayout back_btn;

    private LinearLayout no_match;
    private TextView detail_isMember;

    private FsCompetitionDataRequest fsCompetitionDataRequest;

    private int CHANGETIME = 10000000;

    private List<MatchBean> matchBeans = new ArrayList<MatchBean>();

    private Handler handlerTime = new Handler();

    /**
     * Set before each request; true makes the next result replace the list and false makes it
     * append. As a single flag it reflects only the most recent request started.
     */
    private boolean isRefresh = true;

    /**
     * Static, so it is shared by every instance and keeps its value across visits; it is set only
     * in onSuccessfully.
     */
    public static boolean canLoad = true;

    /**
     * Handed to CompetitionAdpater at construction; this class never posts to it itself.
     */
    private Handler handlerCountdown = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_competition);
        super.onCreate(savedInstanceState);
        // The received extras are kept to forward to CompetitionActivity, and the find-more button
        // is shown only when there are any.
        bundle = this.getIntent().getExtras();
        if (bundle != null)
            competition_local_find_more.setVisibility(View.VISIBLE);
        else
            competition_local_find_more.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops runnables still queued by the result callbacks, so they do not touch views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initViews() {
        competition_local_find_more = (Button) findViewById(R.id.competition_local_find_more);
        competition_listview = (ListView) findViewById(R.id.competition_listview);
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        no_match = (LinearLayout) findViewById(R.id.no_match);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(getResources().getString(R.string.my_competition_title));
        detail_isMember = (TextView) findViewById(R.id.detail_isMember);
        detail_isMember.setVisibility(View.GONE);
        refresh_view = (MyRefreshLayout) findViewById(R.id.refresh_view);
        // Posted so that the spinner is turned on once the view is attached and laid out.
        refresh_view.post(new Runnable() {
            @Override
            public void run() {
                refresh_view.setRefreshing(true);
            }
        });
    }

    @Override
    public void initDatas() {
        competitionAdapter = new CompetitionAdpater(MyCompetitionActivity.this, matchBeans, handlerCountdown);
        competition_listview.setAdapter(competitionAdapter);
        isRefresh = true;
        fsCompetitionDataRequest = new FsCompetitionDataRequest(this);
        int uid = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        String token = GetPerson.getInstance().getPerson(this).getUsername();
        // The first page starts at offset 0, and the username is sent as the token.
        fsCompetitionDataRequest.myMatchAsynctack(0, uid, token, NewUtitity.appkey, this);
    }


    @Override
    public boolean isSetHeader() {
        return false;
    }

    @Override
    public void initListener() {
        competition_listview.setOnItemClickListener(this);
        back_btn.setOnClickListener(this);
        refresh_view.setOnRefreshListener(this);
        refresh_view.setOnLoadListener(this);
        competition_local_find_more.setOnClickListener(this);
    }

    @Override
    public void onLoad() {
        // Cleared before the request so that onSuccessfully appends the result instead of
        // replacing the list.
        isRefresh = false;
        if (canLoad) {
            int uid = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
            String token = GetPerson.getInstance().getPerson(this).getUsername();
            // The offset is the count already loaded and is 0-based; with 10 matches loaded, the
            // next page starts at offset 10.
            fsCompetitionDataRequest.myMatchAsynctack(matchBeans.size(), uid, token, NewUtitity.appkey, this);
        } else {
            refresh_view.setLoading(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        int uid = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        String token = GetPerson.getInstance().getPerson(this).getUsername();
        // Back to offset 0, and with isRefresh true the result replaces the whole list.
        fsCompetitionDataRequest.myMatchAsynctack(0, uid, token, NewUtitity.appkey, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(MyCompetitionActivity.this, CompetiionDetail.class);
        // The list has no header, so the position indexes matchBeans directly; the match is sent
        // under the key matchBean.
        intent.putExtra("matchBean", matchBeans.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == back_btn) {
            finish();
        } else if (v == competition_local_find_more) {
            // Forwards the same extras this activity was started with.
            startActivity(CompetitionActivity.class, bundle);
        }
    }

    /**
     * handleMessage does nothing for any code; this Handler serves as the post target that moves
     * result handling onto the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FsCompetitionDataRequest.MATCH_DATA:
                case FsCompetitionDataRequest.ERR_LOAD:

                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    public void onSuccessfully(final List<MatchBean> result) {
        handler.post(new Runnable() {
            public void run() {
                refresh_view.setRefreshing(false);
                refresh_view.setLoading(false);
                // On refresh the old list is cleared and swapped for the result, which the adapter
                // then receives. For example, a first page of 7 items sets canLoad to false and
                // hides no_match.
                if (isRefresh) {
                    matchBeans.clear();
                    matchBeans = result;
                    if (matchBeans.size() < 10)
                        canLoad = false;
                    else
                        canLoad = true;
                    if (matchBeans.size() < 1) {
                        no_match.setVisibility(View.VISIBLE);
                    } else {
                        no_match.setVisibility(View.INVISIBLE);
                    }
                    competitionAdapter.setMatchBeans(matchBeans);
                    competitionAdapter.notifyDataSetChanged();
                } else {
                    Log.i("wyj", "上拉加载");
                    List<MatchBean> matchBeans1 = result;
                    if (matchBeans1.size() < 10)
                        canLoad = false;
                    else
                        canLoad = true;
                    // On load-more, each item is appended; a page of 10 items keeps canLoad true,
                    // so another pull-up requests more.
                    for (int i = 0; i < matchBeans1.size(); i++) {
                        matchBeans.add(matchBeans1.get(i));
                        competitionAdapter.setMatchBeans(matchBeans);
                        competitionAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onSuccessfullyString(String result) {

    }

    @Override
    public void onFailure(final String msg) {
        handler.post(new Runnable() {
            public void run() {
                // "10000" is the failure code that also shows a network-error toast; any other
                // code only stops the spinners.
                if (msg.equals("10000")) {
                    refresh_view.setRefreshing(false);
                    refresh_view.setLoading(false);
                    Toast.makeText(MyCompetitionActivity.this, getResources().getString(R.string.Network_anomaly), Toast.LENGTH_SHORT).show();
                } else {
                    refresh_view.setRefreshing(false);
                    refresh_view.setLoading(false);
                }
            }
        });
    }
}
