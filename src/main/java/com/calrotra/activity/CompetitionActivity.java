/*
 * Shows a paged list of matches for the signed-in user, with pull-to-refresh and load-more. The
 * first screen and both gestures call matchAsynctack with an offset and pass this activity as the
 * callback. Results come back through onSuccessfully or onFailure, which post onto handler so the
 * list and the refresh views change on the thread that owns them. isRefresh is set before each
 * request and decides whether a result replaces the list or is appended to it, while canLoad,
 * derived from the page size, gates further loading. Tapping a match opens its detail screen and
 * remembers the row, so onResume can raise its member count when isClickApply is set.
 */
package com.calrotra.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrotra.adpater.CompetitionAdpater;
import com.custom.MyRefreshLayout;
import com.landavio.R;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.fsinterface.CompetitionDataCallback;
import com.jalmebex.api.fshttp.request.FsCompetitionDataRequest;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

public class CompetitionActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,AdapterView.OnItemClickListener,View.OnClickListener,CompetitionDataCallback{
    private ListView competition_listview;
    private CompetitionAdpater competitionAdapter;
    private MyRefreshLayout refresh_view;
    /**
     * Becomes false once a page returns fewer than 10 matches; onLoad then only stops the loading
     * indicator instead of asking for more.
     */
    public boolean canLoad=true;
    private FsCompetitionDataRequest fsCompetitionDataRequest;
    private List<MatchBean> matchBeans=new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it is read when a
     * result arrives to choose between replacing and appending.
     */
    private boolean isRefresh=true;
    private LinearLayout back_btn;
    private LinearLayout no_match;
    private TextView detail_isMember;
    /**
     * Row opened by the last tap, or -1 when none is pending; onResume uses it and then resets it.
     */
    private int tempPosition=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        DisplayUtil.initSystemBar(this);
        competition_listview= (ListView) findViewById(R.id.competition_listview);
        // The adapter receives handlerCountdown, which is a separate handler from the one that
        // delivers request results.
        competitionAdapter=new CompetitionAdpater(this,matchBeans,handlerCountdown);
        competition_listview.setAdapter(competitionAdapter);
        competition_listview.setOnItemClickListener(this);
        isRefresh=true;
        fsCompetitionDataRequest=new FsCompetitionDataRequest(this);
        int uid=Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        // The first page starts at offset 0; the spinner is switched on below, and onSuccessfully
        // or onFailure switches it off.
        fsCompetitionDataRequest.matchAsynctack(0,uid, NewUtitity.appkey,this);
        back_btn= (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        no_match= (LinearLayout) findViewById(R.id.no_match);
        no_match.setVisibility(View.INVISIBLE);
        detail_isMember= (TextView) findViewById(R.id.detail_isMember);
        detail_isMember.setOnClickListener(this);

        // Any extras at all hide the link to MyCompetitionActivity.
        if (getIntent().getExtras()!=null){
            detail_isMember.setVisibility(View.GONE);
        }


        refresh_view= (MyRefreshLayout) findViewById(R.id.refresh_view);
        // Posted so it runs after the view is laid out, which keeps the indicator visible during
        // the first request.
        refresh_view.post(new Runnable() {
            @Override
            public void run() {
                refresh_view.setRefreshing(true);
            }
        });

        refresh_view.setOnRefreshListener(this);
        refresh_view.setOnLoadListener(this);
    }
    /**
     * Static, so code outside this instance can set it; onResume consumes it together with
     * tempPosition and clears both.
     */
    public static boolean isClickApply=false;
    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed, because the flag alone does not say which row, and
        // tempPosition alone only means a row was opened. The local change adds one member and
        // sets bool to 1 on that bean without reloading.
        if (isClickApply&&tempPosition!=-1){
            matchBeans.get(tempPosition).setMember(matchBeans.get(tempPosition).getMember()+1);
            matchBeans.get(tempPosition).setBool(1);
            competitionAdapter.notifyDataSetChanged();
            isClickApply=false;
            tempPosition=-1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result runnables so they cannot touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoad() {
        isRefresh=false;
        if (canLoad){
            int uid= Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
            // The offset is the number of rows already shown, so with 20 rows loaded the request
            // starts at 20.
            fsCompetitionDataRequest.matchAsynctack(matchBeans.size(),uid,NewUtitity.appkey,this);
        }else {
            refresh_view.setLoading(false);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh=true;
        int uid= Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
        fsCompetitionDataRequest.matchAsynctack(0,uid,NewUtitity.appkey,this);
    }
   private Handler handlerCountdown=new Handler();
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tempPosition=position;
        // Cleared here so an earlier flag cannot be applied to this newly chosen row.
        isClickApply=false;
        // Times are compared in seconds. A time from start to end inclusive sets state 1, a time
        // after end sets 2, and a time before start leaves the state unchanged. For example, with
        // start 1000, end 2000 and now 2500, the state becomes 2.
        long ttt = System.currentTimeMillis() / 1000;
        if (ttt>=matchBeans.get(position).getStarttime()&&ttt<=matchBeans.get(position).getEndtime()) {
            matchBeans.get(position).setState(1);
        }else if (ttt>matchBeans.get(position).getEndtime()){
            matchBeans.get(position).setState(2);
        }
        Intent intent=new Intent(this,CompetiionDetail.class);
        // The bean goes in as an extra, so the detail screen gets the state set just above.
        intent.putExtra("matchBean",matchBeans.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
      if (v==back_btn){
          finish();
      }else if (v==detail_isMember){
          Intent intent=new Intent(this,MyCompetitionActivity.class);
          startActivity(intent);
      }
    }


    @Override
    public void onSuccessfullyString(String result) {

    }

    @Override
    public void onSuccessfully(final List<MatchBean> matchBeens) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh_view.setRefreshing(false);
                refresh_view.setLoading(false);
                if (isRefresh){
                    matchBeans.clear();
                    // The field now points at the received list, so later appends and
                    // matchBeans.size() offsets act on it.
                    matchBeans=matchBeens;
                    // Fewer than 10 items marks the last page: 7 results disable load-more, while
                    // 10 keep it on.
                    if (matchBeans.size()<10){
                        canLoad=false;
                    }else {
                        canLoad=true;
                    }
                    competitionAdapter.setMatchBeans(matchBeans);
                    if (matchBeans.size()>0){
                        no_match.setVisibility(View.INVISIBLE);
                    }else {
                        no_match.setVisibility(View.VISIBLE);
                    }
                    competitionAdapter.notifyDataSetChanged();
                }else {
                    int size=matchBeens.size();
                    if (size<10){
                        canLoad=false;
                    }else {
                        canLoad=true;
                    }
                    for (int i=0;i<size;i++){
                        matchBeans.add(matchBeens.get(i));
                        competitionAdapter.setMatchBeans(matchBeans);
                        competitionAdapter.notifyDataSetChanged();
                    }
                    // no_match becomes visible only when both the earlier list and this page are
                    // empty.
                    if (matchBeans.size()>0){
                        no_match.setVisibility(View.INVISIBLE);
                    }else {
                        no_match.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh_view.setRefreshing(false);
                refresh_view.setLoading(false);
                Toast.makeText(CompetitionActivity.this, getResources().getString(R.string.Network_anomaly), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // MATCH_DATA is ignored; only what 10000 stops the indicators and shows the network
            // message, the same as onFailure does.
            if (msg.what == FsCompetitionDataRequest.MATCH_DATA){
            }else if (msg.what == 10000) {
                refresh_view.setRefreshing(false);
                refresh_view.setLoading(false);
                Toast.makeText(CompetitionActivity.this, getResources().getString(R.string.Network_anomaly), Toast.LENGTH_SHORT).show();
            }

        };
    };
}
