/*
 * Shows the feedback screen from activity_mine_feed_back, with no view setup or data loading of
 * its own.
 */
package com.xm.landavio.mine.activity;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

/**
 * 我的-反馈页面
 */
public class MineFeedBackActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_feed_back;
    }
}
