/*
 * Animates this RelativeLayout's height between zero and a remembered full height. The
 * constructors run init, which marks the layout expanded, sets a 500 ms duration, makes the layout
 * itself the target and posts a task that records the laid-out height. expand and collapse set the
 * expanded flag first, then animateHeight reads that flag to choose the direction of a
 * ValueAnimator. Each animator frame goes to an ExpandUpdateListener built with this layout, and
 * the static accessors read or write expandedHeight and target on a given instance.
 */
package com.xm.landavio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.shared.core.util.ExpandUpdateListener;

/**
 * 可扩展的布局容器, 板块动画收缩。
 * 可通过 setAnimationDuration 设置动画时长。
 * 可通过 expand 与 collapse 进行控制。
 */

public class UMExpandLayout extends RelativeLayout {

    //是否默认展开，是否展开
    public boolean expanded;

    //动画时长
    public long animationDuration;

    //高度
    public int expandedHeight;

    /**
     * 需要添加动画
     * Target
     */
    public View target;

    //------------------------ @构造 ---------------------------

    /**
     * 构造一：只有 Context
     */
    public UMExpandLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造二：Context 与 AttributeSet
     */
    public UMExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造三：Context 与 AttributeSet 与 defStyleAttr
     */
    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs only after super has built the view, so the post in scheduleInit has a view to
        // queue on.
        init();
    }

    public static int getExpandedHeight(UMExpandLayout layout) {
        return layout.expandedHeight;
    }

    public static View getTarget(UMExpandLayout layout) {
        return layout.target;
    }

    /**
     * Returns the same height it stores.
     */
    public static int setExpandedHeight(UMExpandLayout layout, int height) {
        layout.expandedHeight = height;
        return height;
    }

    /**
     * 初始化
     * 默认展开
     * 默认动画时长500
     * Target 设置为本身View
     * 定时绘制
     */
    public final void init() {
        expanded = true;
        animationDuration = 500;
        target = this;
        // Must run after target is assigned, since the posted task is queued on target.
        scheduleInit();
    }


    /**
     * 定时绘制。
     */
    public final void scheduleInit() {
        target.post(() -> {
            // Posting delays this read until the queue runs, normally after the first layout pass,
            // so getHeight gives the laid-out size instead of 0.
            expandedHeight = target.getHeight();
            if (expanded) {
                setViewHeight(target, expandedHeight);
            } else {
                setViewHeight(target, 0);
            }

        });
    }

    /**
     * 设置动画时长。
     */
    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /**
     * 展开动画
     */
    public void expand() {
        expanded = true;
        animateHeight(animationDuration);
    }

    /**
     * 收缩动画
     */
    public void collapse() {
        expanded = false;
        animateHeight(animationDuration);
    }


    /**
     * 设置 View 高度
     */
    public static void setViewHeight(View target, int height) {
        // The existing params object is changed in place, and requestLayout makes the new height
        // take effect on the next layout pass.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = height;
        target.requestLayout();
    }

    /**
     * 数值动画类
     * 数字动画
     * 进行高度缩放操作。
     * 传入expand进行目标操作
     */
    public final void animateHeight(long duration) {
        ValueAnimator valueAnimator = null;

        if (expanded) {
            // With expandedHeight 300, expanding animates from 0 to 300 and collapsing from 300 to
            // 0.
            valueAnimator = ValueAnimator.ofFloat(0, expandedHeight);
        } else {
            valueAnimator = ValueAnimator.ofFloat(expandedHeight, 0);
        }

        // Half the duration is a start delay and half is the run: with the default 500, nothing
        // moves for 250 ms, then the height changes over 250 ms.
        valueAnimator.setDuration(duration / 2);
        valueAnimator.setStartDelay(duration / 2);
        valueAnimator.addUpdateListener(
                new ExpandUpdateListener(this));
        valueAnimator.start();
    }
}
