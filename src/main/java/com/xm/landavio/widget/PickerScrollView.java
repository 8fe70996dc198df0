/*
 * Draws a looping vertical wheel of text rows around the row at selectedIndex, with text size and
 * opacity shrinking with distance from the middle. Dragging adds to scrollOffset, and each time it
 * passes half a row pitch (1.4 × itemHeight) the items list rotates by one while selectedIndex
 * stays put. On release a Timer runs ScrollTask every 10 ms, which posts to handler. The handler
 * steps scrollOffset onto the nearest row, rotates once more if needed and reports the centred
 * text. Nothing is drawn until onMeasure has set itemHeight from the view height.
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

public class PickerScrollView extends View {

    public Paint paint;
    public List<String> items;

    //<editor-fold desc="个性化参数">
    /**
     * 属性：最大字体大小（中心项）
     */
    public float itemHeight = 20f;

    /**
     * 属性：字体颜色
     */
    public int textColor = 0x333333;

    /**
     * 属性：最大透明度值
     */
    public float maxAlpha = 255;

    /**
     * 属性：最小透明度值
     */
    public float minAlpha = 120f;
    //</editor-fold>

    /**
     * 实际：每项高度的一半，同时作为最小字体大小
     */
    public float halfItemHeight = itemHeight / 2f;

    /**
     * Vertical shift of every row in pixels, positive downward; a move event that pushes it past
     * half a row pitch rotates the list and shifts it back by one pitch, and a finished snap
     * resets it to 0.
     */
    public float scrollOffset = 0;//当前滚动偏移量

    /**
     * setData and setSelected both leave this at items.size() / 2; scrolling rotates the items
     * under it rather than changing it.
     */
    public int selectedIndex;//中心（被选中）项下标

    public Timer timer;//定时器
    /**
     * Cancelled on touch down and before a new one is scheduled, so only one task posts ticks at a
     * time.
     */
    public ScrollTask scrollTask;//异步线程

    public int viewHeight, viewWidth;

    /**
     * 标记：是否已经 onMeasure 过
     */
    public boolean measured = false;

    //<editor-fold desc="选择监听">
    public OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public final void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
    //</editor-fold>

    public PickerScrollView(Context context) {
        super(context);
        initView();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    /**
     * timer is null here only after onDetachedFromWindow cancelled it; a cancelled Timer cannot
     * accept new tasks, so a fresh one is needed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            // Resume a snap that was interrupted by the detach.
            if (Math.abs(scrollOffset) >= 0.0001) {
                scrollTask = new ScrollTask(handler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    /**
     * Stops ticks from reaching handler once the view leaves the window; scrollOffset is kept so
     * onAttachedToWindow can resume the snap.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * For an 800 px tall view itemHeight becomes 100 (centre text size), halfItemHeight 50
     * (smallest size) and the row pitch 140.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 按照View的高度计算字体大小
        itemHeight = viewHeight / 8f;
        halfItemHeight = itemHeight / 2f;
        measured = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (measured) {
            //按照View的高度计算距离，text居中绘制
            drawItems(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Claiming every event keeps the MOVE and UP of a gesture coming to this view after its
        // DOWN.
        return true;
    }

    public float lastTouchY;

    public final void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void onTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;
        // With halfItemHeight 50 the pitch is 140: an offset of 75 passes 70, so the last item
        // moves to the front and the offset becomes -65, which leaves the rows on screen exactly
        // where they were.
        if (scrollOffset > halfItemHeight * 2.8f / 2) {//手动滚动超过半个item
            moveLastToFront();//队末元素插入到队首
            scrollOffset -= halfItemHeight * 2.8f;
        } else if (scrollOffset < halfItemHeight * -2.8f / 2) {
            moveFirstToEnd();
            scrollOffset += halfItemHeight * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    public final void onTouchUp(MotionEvent event) {
        if (Math.abs(scrollOffset) < 0.0001) {//浮点不能用等号
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    /**
     * 向上滚动时队首元素置于队尾
     */
    public final void moveFirstToEnd() {
        String firstItem = items.get(0);
        items.remove(0);
        items.add(firstItem);
    }

    /**
     * 向下滚动时队末元素插入到队首
     */
    public final void moveLastToFront() {
        String lastItem = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, lastItem);
    }

    /**
     * Runs on the Timer thread and only posts an empty message, so scrollOffset and items are
     * changed only in handleMessage on the thread that created the view.
     */
    public class ScrollTask extends TimerTask {
        public Handler handler;//消息句柄

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public Handler handler = new Handler() {//消息处理回调
        @Override
        public void handleMessage(Message msg) {
            float diff = halfItemHeight * 2.8f;
            float realOffset = scrollOffset % diff;//(-d~+d)
            // Each 10 ms tick moves the offset up to 10 px toward its row, never past it: the
            // centre row, or past halfItemHeight the next one, which then rotates the list as
            // onTouchMove does. The snap ends within 1 px of the row.
            if (Math.abs(realOffset) < 1 || Math.abs(realOffset) > diff - 1) {
                // An offset that reached +diff or -diff has passed halfItemHeight and needs one
                // last rotation; one that reached 0 needs none.
                if (scrollOffset > halfItemHeight) {
                    moveLastToFront();
                } else if (scrollOffset < -halfItemHeight) {
                    moveFirstToEnd();
                }
                scrollOffset = 0;
                // Checking the task makes the listener fire once per snap, even if a tick queued
                // before the cancel is still handled.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // With halfItemHeight 50, a release at 60 is at least 50, so ticks give 70, 80, …,
                // 130, 140; 140 % 140 is 0, the list rotates and the offset resets. A release at
                // 30 steps 20, 10, 0 and ends without rotating.
                if (scrollOffset > 0) {
                    if (realOffset >= halfItemHeight) {//(h~d)
                        scrollOffset += Math.min(10, diff - realOffset);
                    } else {
                        scrollOffset -= Math.min(10, realOffset);
                    }
                } else {
                    if (realOffset >= -halfItemHeight) {//(-h~0)
                        scrollOffset += Math.min(10, -realOffset);
                    } else {
                        scrollOffset -= Math.min(10, diff + realOffset);
                    }
                }
                invalidate();
            }
        }
    };

    /**
     * 选中指定下标，并通过轮转列表使其位于中间
     */
    public void setSelected(int selectItem) {
        // With 7 items the middle is index 3; selecting 5 gives distance -2, so two first-to-end
        // rotations bring that item to index 3 and selectedIndex ends at 3.
        selectedIndex = selectItem;
        int distance = items.size() / 2 - selectedIndex;//与中间项的距离
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String selectedStr) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selectedStr)) {
                setSelected(i);
                break;
            }
        }
    }

    public void setData(List<String> items) {
        this.items = items;
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public final void drawItems(Canvas canvas) {
        // 控件中间item

        //x,y缩放参数:距离中心1↔0
        float scale = calculateScale(viewHeight / 4f, scrollOffset);
        float size = (itemHeight - halfItemHeight) * scale + halfItemHeight;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the glyphs' vertical centre,
        // not the baseline, on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);

        // 绘制上方data
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 绘制下方data
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制单个item
     *
     * @param position 与中心项相隔的项数
     * @param rate     方向：-1 上方，1 下方
     */
    public final void drawItem(Canvas canvas, int position, int rate) {
        //scrollOffset 作为基准值
        float itemSize = halfItemHeight * 2.8f * position + scrollOffset * rate;
        float scale = calculateScale(viewHeight / 4f, itemSize);
        float size = (itemHeight - halfItemHeight) * scale + halfItemHeight;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float y = (float) (viewHeight / 2.0 + rate * itemSize);//y:-itemSize~y~itemSize
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        int indexNum = selectedIndex + rate * position;
        canvas.drawText(items.get(indexNum), (float) (viewWidth / 2.0), baseline, paint);
    }

    /**
     * 按二次函数曲线计算缩放比例：1 - (pX / maxValue)²
     *
     * @param maxValue 比例降为0时的距离
     * @param pX       距离中心点的偏移
     * @return 范围0~1
     */
    public final float calculateScale(float maxValue, float pX) {
        // Squaring makes the sign of pX irrelevant, so rows above and below fade alike; distances
        // past maxValue clamp to 0.
        float result = (float) (1 - Math.pow(pX / maxValue, 2));
        return result < 0 ? 0 : result;
    }
}
