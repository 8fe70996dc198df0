/*
 * Shows a vertical list of articles fetched from the server for a device type and category passed
 * in the launching intent, with the intent's title in the header. initView sends the request; on
 * success the response JSON is parsed, the articles field is replaced by its list, and a fresh
 * layout manager and adapter are attached. The success callback writes to bound view fields, so
 * ButterKnife.bind in initData must have run before a response arrives. The back row only finishes
 * the activity.
 */
package com.xm.landavio.course.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.JsonUtil;
import api.request.ApiHelper;
import app.prefs.RequestParams;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavio.R;
import com.xm.landavio.FsApplication;
import com.xm.landavio.base.acitivity.BaseActivity;
import com.xm.landavio.find.adapter.MoreArticleAdapter;
import com.xm.landavio.find.bean.MoreArticleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多文章列表
 */
public class MoreArticleActivity extends BaseActivity {

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.tv_more_title)
    public TextView tvMoreTitle;
    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;
    @BindView(R.id.rcl_more_article)
    public RecyclerView rclMoreArticle;
    @BindView(R.id.cl_main)
    public ConstraintLayout clParent;


    @Override
    public void initView() {
        // The int extras are turned into strings for the request; a missing "position" extra gives
        // "0" and a missing "type" extra gives "1".
        String deviceType = getIntent().getIntExtra("position", 0)+"";
        String type = getIntent().getIntExtra("type", 1)+"";
        String title = getIntent().getStringExtra("title");
        tvMoreTitle.setText(title);
        //查询更多文章
        ApiHelper.getArticleList(RequestParams.getRecommendParams(deviceType, type), new ProgressObserver(new ResultCallback() {
            @Override public void onSuccess(String data) {
                MoreArticleBean knowledge = JsonUtil.fromJson(data, MoreArticleBean.class);
                // The field's initial empty list is dropped here, and the adapter below is given
                // the parsed list itself.
                articles = knowledge.getData();
                LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(FsApplication.getAppContext());
                linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
                rclMoreArticle.setLayoutManager(linearLayoutManagers);
                // With nested scrolling off, the RecyclerView does not share its scroll with an
                // enclosing scrolling parent.
                rclMoreArticle.setNestedScrollingEnabled(false);
                MoreArticleAdapter articleAdapter = new MoreArticleAdapter(articles);
                rclMoreArticle.setAdapter(articleAdapter);
            }
            // Failures are shown to the user. The RecyclerView then has no adapter and shows nothing.
            @Override public void onError(String msg) {
                Toast.makeText(MoreArticleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public List<MoreArticleBean.DataBean> articles = new ArrayList<>();

    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_more_article;
    }
}
