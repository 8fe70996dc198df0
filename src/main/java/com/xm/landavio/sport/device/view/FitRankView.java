/*
 * Shows a collapsible ranking panel: a summary row with the participant count and the current
 * user's 1-based rank, plus a list whose adapter receives the same user list. Clicking the folder
 * icon or the summary row switches which of the two is visible, and setUsers pushes a new list
 * into both the summary and the adapter.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.PrefsHelper;
import app.sport.adapter.RankAdapter2;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.FitSportRankUser;

import java.util.List;

public class FitRankView extends LinearLayout {
    public RankAdapter2 adapter;
    public LinearLayout rankLayout;

    public TextView rankText;
    public TextView countText;

    public List<FitSportRankUser> users;

    public FitRankView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout, wires the clicks and creates the adapter; the
     * other two leave rankLayout, the text views and adapter null, so setUsers needs a view built
     * through this one.
     */
    public FitRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LinearLayout.inflate(context, R.layout.linearlayout_rank_view , this);

        ImageView ivFolder = view.findViewById(R.id.iv_folder);
        LinearLayout rankList = view.findViewById(R.id.ll_rank_lv);
        rankLayout = view.findViewById(R.id.ll_rank);

        countText = rankLayout.findViewById(R.id.tv_count_man);
        rankText = rankLayout.findViewById(R.id.tv_current_rank);

        // INVISIBLE rather than GONE keeps the hidden part's space reserved, so switching does not
        // shift the other part.
        ivFolder.setOnClickListener(v -> showRankLayout(rankList, v));
        rankLayout.setOnClickListener(v -> showListLayout(rankList, v));

        ListView rankListView = view.findViewById(R.id.lv_rank);
        TextView unitView = view.findViewById(R.id.tv_unit);
        // The unit label is changed only when this stored preference equals "2"; otherwise the
        // layout's own text stays.
        String mile = PrefsHelper.getString2("metric_mile");
        if (mile.equals("2")) {
            unitView.setText(" Mile");
        }
        adapter = new RankAdapter2(null, context);
        rankListView.setAdapter(adapter);
    }

    public FitRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showRankLayout(LinearLayout view, View v) {
        view.setVisibility(INVISIBLE);
        rankLayout.setVisibility(VISIBLE);
    }

    private void showListLayout(LinearLayout view, View v) {
        rankLayout.setVisibility(INVISIBLE);
        view.setVisibility(VISIBLE);
    }

    public List<FitSportRankUser> getUsers() {
        return users;
    }

    /**
     * A null list leaves both texts untouched but is still handed to the adapter. The rank shown
     * is the list position plus one of the entry flagged as myself, so index 2 shows 3. If several
     * entries are flagged, the last one wins; if none is, rankText keeps its earlier value.
     */
    public void setUsers(List<FitSportRankUser> users) {
        this.users = users;
        if (users != null) {
            countText.setText("" + this.users.size());
        }

        for (int i = 0; users != null && i < users.size(); i++) {
            if (users.get(i).isMyself()) {
                rankText.setText("" + (i + 1));
            }
        }

        adapter.setUsers(users);
        adapter.notifyDataSetChanged();
    }
}
