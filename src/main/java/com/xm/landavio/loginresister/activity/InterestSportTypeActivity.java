/*
 * Shows the sport-type interest layout by setting it directly in onCreate once the base class has
 * run; getLayoutResId returns 0, and initView and initData do nothing.
 */
package com.xm.landavio.loginresister.activity;

import android.os.Bundle;

import com.landavio.R;
import com.xm.landavio.base.acitivity.BaseActivity;

/**
 * 设置 ：兴趣运动类型
 */
public class InterestSportTypeActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return  0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_sport_type);
    }
}
