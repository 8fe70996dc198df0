// Stand-in for SmartRefreshLayout v1: the served v2 kernel's layout, called by the v1 code's obfuscated member names (two name maps).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements b.l.a.a.a.j {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // c.m map
    public void a(b.l.a.a.e.d_2 listener) {
        F(listener);
    }

    public void a(b.l.a.a.e.b_2 listener) {
        E(listener);
    }

    public void a() {
        finishLoadMore();
    }

    public void c() {
        finishRefresh();
    }

    public void f(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    public void g(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void h(boolean noMoreData) {
        setNoMoreData(noMoreData);
    }

    // b.l map
    public void E(b.l.a.a.e.b_2 listener) {
        setOnLoadMoreListener(layout -> listener.b(this));
    }

    public void F(b.l.a.a.e.d_2 listener) {
        setOnRefreshListener(layout -> listener.d(this));
    }

    @Override
    public b.l.a.a.a.j a(boolean success) {
        finishRefresh(success);
        return this;
    }

    @Override
    public b.l.a.a.a.j c(boolean success) {
        finishLoadMore(success);
        return this;
    }

    public void B(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    public void C(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void D(boolean noMoreData) {
        setNoMoreData(noMoreData);
    }

    public void n() {
        finishLoadMore();
    }

    public void r() {
        finishRefresh();
    }

    public void u() {
        finishLoadMoreWithNoMoreData();
    }
}
