/*
 * Vertical wheel picker that draws a list of strings around selectedIndex, scaling each one's size
 * and alpha by its distance from the center. A drag adds to scrollOffset; once it passes half a
 * row, the list rotates (last to front or first to end) and the offset moves back by one row, so
 * selectedIndex stays fixed and the wheel wraps around. On release a Timer task posts to the
 * Handler every 10 ms; the Handler steps the offset toward zero and, when settled, reports the
 * centered item. Nothing is drawn until onMeasure has run and the list is non-empty.
 */
package com.xm.landavio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScroll2View extends View {
    public Paint textPaint;
    /**
     * Default sizes are overwritten in onMeasure from the view height.
     */
    public float maxTextSize = 20;
    public float minTextSize = 10;
    public float maxAlpha = 255;
    public float minAlpha = 120;
    public int textColor = 0x333333;
    public int viewWidth;
    public int viewHeight;
    /**
     * Index of the centered item; setData puts it at the middle, and rotation keeps it fixed
     * during drags.
     */
    public int selectedIndex;
    public float lastTouchY;
    /**
     * Pixel shift of the whole column from rest; a positive value moves items down.
     */
    public float scrollOffset = 0;
    public OnSelectListener listener;
    public Timer timer;
    public ScrollTask scrollTask;
    public List<String> items;
    public boolean measured = false;

    public PickerScroll2View(Context context) {
        super(context);
        initView();
    }

    public PickerScroll2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            if (scrollTask != null) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cancelled Timer cannot schedule again, so it is dropped here.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        //设置控件宽高和文字大小
        maxTextSize = (viewHeight) / 8.0f;
        minTextSize = maxTextSize / 2.0f;
        measured = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!measured || items.isEmpty()) { return; }
        drawSelectedItem(canvas);
    }

    /**
     * The Handler runs on the thread that built the view, so offset changes and list rotation from
     * settling happen there, not on the Timer thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 偏移足够小时直接归零
            if (Math.abs(scrollOffset) < 2) {
                scrollOffset = 0;
                // Notifies only while a settle task is active, which is the first time the offset
                // reaches zero after a release.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    //手动拖动不自动回位到中间后、手动松开到了中间就进行通知更新
                    notifySelected();
                }
            } else {
                // 每次向中心移动2个像素
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2f;
            }
            invalidate();
        }

    };

    /**
     * 得到现在选择的结果
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    /**
     * 根据距中心的距离计算缩放比例，超出范围为0
     */
    private float calculateScale(float len, float distance) {
        // Gives 1 at the center and falls to 0 at distance len. With len 100 and distance 50 the
        // scale is 0.75.
        float scale = (float) (1 -  Math.pow(distance / len, 2));
        return scale < 0 ? 0 : scale;
    }
    //把第一项移到末尾
    private void moveFirstToEnd() {
        // Rotation keeps the visible order circular without changing selectedIndex.
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }
    //把最后一项移到开头
    private void moveLastToFront() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    private void drawSelectedItem(Canvas canvas) {
        float scale = calculateScale(viewHeight / 4.0f, scrollOffset);
        // Text size runs from min/2 to max/2. With max 50, min 25 and scale 0.75: size 21.875,
        // alpha 120+135*0.75 = 221.
        textPaint.setTextSize(((maxTextSize - minTextSize) * scale + minTextSize) / 2.0f);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float ascent = (float) (viewHeight / 2.0f + scrollOffset);
        // Subtracts the midpoint of the font's top and bottom so the text is vertically centered
        // on the row's y.
        float baseline = ascent - (textPaint.getFontMetricsInt().bottom / 2.0f + textPaint.getFontMetricsInt().top / 2.0f);
        canvas.drawText(items.get(selectedIndex), (float) (viewWidth / 2.0), baseline, textPaint);
        // 绘制上方和下方的其他项
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 只绘制其中一个
     */
    private void drawItem(Canvas canvas, int idx, int pos) {
        //pos为1或者-1用来确定是上行还是下行
        //offset为该项距中心的距离
        float offset = minTextSize * 2.8f * idx + scrollOffset * pos;
        float scale = calculateScale(viewHeight / 4.0f, offset);
        textPaint.setTextSize(((maxTextSize - minTextSize) * scale + minTextSize) / 2.0f);
        textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0f + pos * offset);
        float baseline = y - (textPaint.getFontMetricsInt().bottom / 2.0f + textPaint.getFontMetricsInt().top / 2.0f);
        canvas.drawText(items.get(selectedIndex + idx * pos), (float) (viewWidth / 2.0), baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch; only down, move and up are acted on.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                onTouchDown(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                onTouchMove(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                onTouchUp(event);
                break;
            }
        }
        return true;
    }
    /**
     * 按下时停止回位并记录位置
     */
    private void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            // Stops a running settle so the finger takes over without a selection report.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }
    /**
     * 算出来的滑动距离在onDraw中实际计算位置和大小
     */
    private void onTouchMove(MotionEvent event) {
        float currentY = event.getY();
        scrollOffset += (currentY - lastTouchY);
        //滚动过了一半就换最后一项到第一项
        if (scrollOffset > 2.8f * minTextSize / 2.0f) {
            moveLastToFront();
            scrollOffset -= 2.8f * minTextSize;
        }
        //同上换第一项到最后一项
        else if (scrollOffset < (-2.8f * minTextSize / 2.0f)) {
            moveFirstToEnd();
            scrollOffset += 2.8f * minTextSize;
        }

        lastTouchY = event.getY();
        invalidate();
    }
    /***
     * 设置返回选中值的监听
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
    /**
     * 手指抬起执行回位到中间
     */
    private void onTouchUp(MotionEvent event) {
        // A tap with no movement schedules no settle and reports nothing.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // Any earlier task is cancelled first so only one ticks every 10 ms.
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }
    /**
     * 设置数据
     */
    public void setData(List<String> newList) {
        // The list is stored without copying, and rotations remove and add on it in place, so it
        // must be mutable.
        items = newList;
        selectedIndex = items.size() / 2;
        invalidate();
    }
    /***
     * 设置哪一项被选中
     */
    public void setSelected(int selectedItem) {
        selectedIndex = selectedItem;
        // Rotates until the chosen item sits at index size/2. Example: size 5, select 4 gives move
        // -2, two moveFirstToEnd calls, and index 2.
        int move = items.size() / 2 - selectedIndex;
        if (move < 0) {
            for (int i = 0; i < -move; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (move > 0) {
            for (int i = 0; i < move; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }
    public void setSelected(String selectedItem) {
        // Selects the first equal entry; if there is no match, nothing changes.
        int intLength = items.size();
        for (int i = 0; i < intLength; i++) {
            if (items.get(i).equals(selectedItem)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Runs on the Timer thread and only posts an empty message; all state changes happen in the
     * Handler.
     */
    public class ScrollTask extends TimerTask {
        public Handler handler;
        public ScrollTask(Handler handler) {
            super();
            this.handler = handler;
        }
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        /**
         * Receives the centered string after a drag has settled back to zero offset.
         */
        void onSelect(String text);
    }


}
