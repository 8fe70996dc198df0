/*
 * Holds one list row's root view and finds its child views by id lazily. Each getter calls
 * findViewById on its first use only and keeps the result in a field, so later calls on a reused
 * row skip the search. The root is fixed at construction, so each cache stays tied to one inflated
 * row.
 */
package com.veltavo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.RoundImageView2;
import com.landavio.R;

public class DynamicListViewItemCache {
    /**
     * Package-private and null until first looked up; code in the same package that sets a field
     * directly bypasses the lookup.
     */
    TextView discover_live_nick;            // 昵称
    TextView discover_live_time;
    TextView discover_live_time2;
    TextView discover_live_distance;        // 距离
    TextView discover_live_date;
    TextView discover_live_date2;           // 日期
    TextView discover_live_push;            // 点赞
    RoundImageView2 discover_live_roundImageview;
    LinearLayout discover_live_user;        // 用户信息
    ImageView sport_Type;            // 运动类型
    LinearLayout history_record_detail;     // 历史数据详情

    /**
     * Every getter searches only this view. An id missing from the row layout makes its getter
     * return null on each call.
     */
    private View myBaseView;

    /**
     * No lookups happen here, so building a cache costs nothing for children that are never read.
     */
    public DynamicListViewItemCache(View baseView) {
        myBaseView = baseView;
    }

    public View getMyBaseView() {
        return myBaseView;
    }

    public RoundImageView2 getRoundImageView() {
        // When findViewById finds no match it returns null, leaving the field null, so the search
        // repeats on the next call.
        if (discover_live_roundImageview == null) {
            discover_live_roundImageview = (RoundImageView2) myBaseView.findViewById(R.id.discover_live_roundImageview);
        }
        return discover_live_roundImageview;
    }

    public TextView getDiscover_live_nick() {
        if (discover_live_nick == null) {
            discover_live_nick = (TextView) myBaseView.findViewById(R.id.discover_live_nick);
        }
        return discover_live_nick;
    }

    public TextView getDiscover_live_time() {
        if (discover_live_time == null) {
            discover_live_time = (TextView) myBaseView.findViewById(R.id.discover_live_time);
        }
        return discover_live_time;
    }

    public TextView getDiscover_live_time2() {
        if (discover_live_time2 == null) {
            discover_live_time2 = (TextView) myBaseView.findViewById(R.id.discover_live_time2);
        }
        return discover_live_time2;
    }

    public TextView getDiscover_live_distance() {
        if (discover_live_distance == null) {
            discover_live_distance = (TextView) myBaseView.findViewById(R.id.discover_live_distance);
        }
        return discover_live_distance;
    }

    public TextView getDiscover_live_date() {
        if (discover_live_date == null) {
            discover_live_date = (TextView) myBaseView.findViewById(R.id.discover_live_date);
        }
        return discover_live_date;
    }

    public TextView getDiscover_live_date2() {
        if (discover_live_date2 == null) {
            discover_live_date2 = (TextView) myBaseView.findViewById(R.id.discover_live_date2);
        }
        return discover_live_date2;
    }


    public TextView getDiscover_live_push() {
        if (discover_live_push == null) {
            discover_live_push = (TextView) myBaseView.findViewById(R.id.discover_live_push);
        }
        return discover_live_push;
    }

    public LinearLayout getDiscover_live_user() {
        if (discover_live_user == null) {
            discover_live_user = (LinearLayout) myBaseView.findViewById(R.id.discover_live_user);
        }
        return discover_live_user;
    }

    public LinearLayout getDiscover_history_record_detail() {
        // The field name differs from the id searched: discovery_live_history_record_detail.
        if (history_record_detail == null) {
            history_record_detail = (LinearLayout) myBaseView.findViewById(R.id.discovery_live_history_record_detail);
        }
        return history_record_detail;
    }

    public ImageView getSport_type() {
        if (sport_Type == null) {
            sport_Type = (ImageView) myBaseView.findViewById(R.id.sport_type);
        }
        return sport_Type;
    }


}
