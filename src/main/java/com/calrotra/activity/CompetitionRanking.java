/*
 * Shows the ranking of one match, passed in as a serialized MatchBean under the key matchBean, as
 * a paged list, with the signed-in user's own row pinned as a list header. Every fetch goes
 * through FsCompetitionDataRequest.rankMatchAsynctack with a 1-based start index of
 * rankList.size() + 1. The initial load, a pull-up load and a refresh therefore differ only in
 * what rankList holds when the request is made. Results come back through the
 * CompetitionRankCallback methods, which post their work to the Handler in message, so views and
 * rankList are changed on the thread that created it. A refresh also goes through that Handler: it
 * clears rankList first and then requests again from index 1.
 */
package com.calrotra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calrotra.adpater.CompetitonRankAdpater;
import com.custom.CircularImageView;
import com.custom.MyRefreshLayout;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.me.activity.HomePageActivity;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.bean.RankBean;
import com.jalmebex.api.fshttp.fsinterface.CompetitionRankCallback;
import com.jalmebex.api.fshttp.request.FsCompetitionDataRequest;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompetitionRanking extends Activity implements
        SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,
        CompetitionRankCallback {

    /**
     * Bound to the ListView in onCreate and handed rankList itself on the first non-empty page, so
     * later changes to rankList appear after notifyDataSetChanged.
     */
    CompetitonRankAdpater competitonRankAdpater;
    /**
     * Rows loaded so far, in arrival order; its size sets the next start index, and a refresh
     * empties it.
     */
    List<RankBean> rankList = new ArrayList<RankBean>();
    int ITEM_DATA = 1;
    /**
     * Message code that handleMessage reacts to; onRefresh sends it to clear the list and reload
     * from the top.
     */
    int AllList_ClEAR = 3;
    MyRefreshLayout pullToRefreshLayout;
    ListView rank_listView;
    Handler message;
    /**
     * Read from the intent; its mid selects the match and its type picks how each result value is
     * formatted.
     */
    private MatchBean matchBean;
    NetConnect mConnect;
    private SetupUtil setupUtil;
    //下面是个人信息 头
    CircularImageView photo_myself;
    TextView distance_myself;
    TextView distance_unit_myself;
    TextView username_myself;
    TextView rank_id_myself;
    ImageView rankNumberphoto_myself;

    private FsCompetitionDataRequest fsCompetitionDataRequest;

    private LinearLayout no_match;

    private LinearLayout back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competition_ranking);
        DisplayUtil.initSystemBar(this);
        mConnect = new NetConnect(BaseApplication.getInstance());
        setupUtil = new SetupUtil(BaseApplication.getInstance());
        fsCompetitionDataRequest = new FsCompetitionDataRequest(this);
        // The intent must carry a matchBean extra, because getMid and getType are called on it
        // below without a null check.
        matchBean = (MatchBean) getIntent().getSerializableExtra("matchBean");

        // Besides handling AllList_ClEAR, this Handler is where onSuccessfully and onFailure post
        // their runnables, so it must exist before any request is sent.
        message = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == AllList_ClEAR) {
                    // Clearing first makes the start index below come out as 1. The notify stops
                    // the list showing old rows while the new request runs.
                    rankList.clear();
                    competitonRankAdpater.notifyDataSetChanged();
                    // Network state is checked again because it can change between onRefresh and
                    // the handling of this message.
                    if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
                        int startId = rankList.size() + 1;
                        int mid = matchBean.getMid();
                        // The uid is kept as a String and parsed here; a non-numeric uid throws
                        // NumberFormatException.
                        int uid = Integer.valueOf(GetPerson.getInstance().getPerson(CompetitionRanking.this).getUid());
                        fsCompetitionDataRequest.rankMatchAsynctack(startId, mid, uid, NewUtitity.appkey, CompetitionRanking.this);
                    }
                }
            }

        };

        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        no_match = (LinearLayout) findViewById(R.id.no_match);
        competitonRankAdpater = new CompetitonRankAdpater(this, matchBean.getType());
        rank_listView = (ListView) findViewById(R.id.rank_list);
        // The personal header is built only when logged in; otherwise headerView stays null, no
        // header is added and onSuccessfully skips the personal row.
        if (com.landavio.lib.utils.Utility.isLogin) {
            // Reuses the ranking row layout, so the user's own row looks like the ranked rows
            // below it.
            headerView = getLayoutInflater().inflate(R.layout.activity_competition_rank_item, null);
            username_myself = (TextView) headerView.findViewById(R.id.username_text);
            distance_myself = (TextView) headerView.findViewById(R.id.distance_text);
            distance_unit_myself = (TextView) headerView.findViewById(R.id.distance_text_unit);
            com.utils.Utils.setTextType(distance_myself);

            photo_myself = (CircularImageView) headerView.findViewById(R.id.photo_competition);
            photo_myself.setBorderWith(5);
            rank_id_myself = (TextView) headerView.findViewById(R.id.rank_id);
            rankNumberphoto_myself = (ImageView) headerView.findViewById(R.id.rankNumberphoto);
            username_myself.setText(GetPerson.getInstance().getPerson(CompetitionRanking.this).getNickname());
            photo_myself.setImageBitmap(GetPerson.getInstance().getPerson(CompetitionRanking.this).getPhoto_bitmap());
        }
        if (headerView != null) {
            rank_listView.addHeaderView(headerView);
        }
        rank_listView.setAdapter(competitonRankAdpater);
        pullToRefreshLayout = (MyRefreshLayout) findViewById(R.id.refresh_view);


        // First load: rankList is empty, so the request starts at index 1. Without network a
        // dialog is shown and both spinners are stopped.
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
            int startId = rankList.size() + 1;
            int mid = matchBean.getMid();
            int uid = Integer.valueOf(GetPerson.getInstance().getPerson(CompetitionRanking.this).getUid());
            fsCompetitionDataRequest.rankMatchAsynctack(startId, mid, uid, NewUtitity.appkey, CompetitionRanking.this);
        } else {
            DialogUtil.getInstance().NoNetDaiog(CompetitionRanking.this);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }

        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setOnLoadListener(this);

        rank_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position >= 0) {
                    // the personal header row, when present, shifts the list positions by one
                    if (rank_listView.getHeaderViewsCount() > 0) {
                        if (position == 0) {
                            return;
                        }
                        // List position p maps to rankList index p - 1; for example, tapping
                        // position 3 opens the profile of rankList.get(2). Position 0 is the
                        // header and is ignored above.
                        Intent intent = new Intent(CompetitionRanking.this, HomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("homepage_uid", rankList.get(position - 1).getUid() + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // With no header, list positions are rankList indices as they stand.
                        Intent intent = new Intent(CompetitionRanking.this, HomePageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("homepage_uid", rankList.get(position).getUid() + "");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    rank_listView.setFocusable(false);
                    rank_listView.setClickable(false);
                    return;
                }
            }
        });
    }

    @Override
    public void onLoad() {
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
            // The next page starts right after the loaded rows; with 20 rows loaded, startId is
            // 21.
            int startId = rankList.size() + 1;
            int mid = matchBean.getMid();
            int uid = Integer.valueOf(GetPerson.getInstance().getPerson(CompetitionRanking.this).getUid());
            fsCompetitionDataRequest.rankMatchAsynctack(startId, mid, uid, NewUtitity.appkey, CompetitionRanking.this);
        } else {
            DialogUtil.getInstance().NoNetDaiog(CompetitionRanking.this);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {
            // The refresh does not request directly; the AllList_ClEAR branch of message clears
            // rankList and then requests from index 1.
            message.sendEmptyMessage(AllList_ClEAR);
        } else {
            DialogUtil.getInstance().NoNetDaiog(CompetitionRanking.this);
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    Runnable runnable;


    //请求成功 统计的数据
    @Override
    public void onSuccessfully(final HashMap<String, List<RankBean>> result) {
        // Posted to message so that the views and rankList are only changed on the Handler's
        // thread.
        message.post(new Runnable() {
            @Override
            public void run() {
                // The first entry of the myself_rankdata list holds the user's own result; it is
                // shown only when the header exists.
                RankBean mybean = result.get(FsCompetitionDataRequest.myself_rankdata).get(0);
                if (mybean != null && headerView != null) {
                    // Type 0 treats res as metres: res / 1000 gives km, and English units divide
                    // further by 1.6093, so res 16093 shows as 10 mi. Both go through
                    // Arith.saveTwoPoint(2, ...).
                    if (matchBean.getType() == 0) {
                        if (setupUtil.isEnglishUnit()) {
                            distance_myself.setText("" + Arith.saveTwoPoint(2, mybean.getRes() / 1.6093 / 1000.0));
                            distance_unit_myself.setText(getResources().getString(R.string.mi));
                        } else {
                            distance_myself.setText("" + Arith.saveTwoPoint(2, mybean.getRes() / 1000.0F));
                            distance_unit_myself.setText(getResources().getString(R.string.km));
                        }

                    } else if (matchBean.getType() == 1) {
                        // Type 1 shows res unchanged, labelled with the steps unit.
                        distance_myself.setText("" + mybean.getRes());
                        distance_unit_myself.setText(getResources().getString(R.string.indoor_record_detail_cumulative_steps_unit));
                    } else {
                        // Any other type multiplies res by 1000 before DateTimeUtils.formatTime
                        // and leaves the unit label empty.
                        distance_myself.setText("" + DateTimeUtils.formatTime(mybean.getRes() * 1000));
                        distance_unit_myself.setText("");
                    }
                    // Ranks 1, 2 and 3 hide the number and show the yi, er or san image instead.
                    // Other ranks show text, and rank 0 shows "--".
                    if (mybean.getRank() == 1) {
                        rank_id_myself.setVisibility(View.GONE);
                        rankNumberphoto_myself.setVisibility(View.VISIBLE);
                        rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yi));
                    } else if (mybean.getRank() == 2) {
                        rank_id_myself.setVisibility(View.GONE);
                        rankNumberphoto_myself.setVisibility(View.VISIBLE);
                        rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.er));
                    } else if (mybean.getRank() == 3) {
                        rank_id_myself.setVisibility(View.GONE);
                        rankNumberphoto_myself.setVisibility(View.VISIBLE);
                        rankNumberphoto_myself.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.san));
                    } else {
                        rank_id_myself.setVisibility(View.VISIBLE);
                        if (mybean.getRank() == 0) {
                            rank_id_myself.setText("--");
                        } else {
                            rank_id_myself.setText("" + mybean.getRank());
                        }
                        rankNumberphoto_myself.setVisibility(View.GONE);
                    }
                }

                // Page rows are appended only when rankList does not already contain them (by
                // RankBean.equals), so overlapping pages add no duplicate rows.
                List<RankBean> rankdata = result.get(FsCompetitionDataRequest.rankdata);
                if (rankdata.size() > 0) {
                    no_match.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < rankdata.size(); i++) {
                        RankBean bean = rankdata.get(i);
                        if (!rankList.contains(bean)) {
                            rankList.add(bean);
                        }
                        // A reference check, so the adapter is handed rankList once and later
                        // pages only need the notify below.
                        if (competitonRankAdpater.getRankBeans() != rankList) {
                            competitonRankAdpater.setRankBeans(rankList);
                        }
                    }
                } else if (rankList.isEmpty()) {
                    // An empty page shows the no-match view only when no rows are loaded.
                    no_match.setVisibility(View.VISIBLE);
                }
                // Runs for an empty page too, so the loading and refreshing spinners always stop.
                competitonRankAdpater.notifyDataSetChanged();
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        message.post(new Runnable() {
            @Override
            public void run() {
                // 请求失败
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
                message.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void onSuccessfullyString(String str) {

    }

    //Header 的个人信息 view
    private View headerView = null;
    public int AnimatorPotion = 0;
    private String city = null;
    private String sport_Type = null;

}
