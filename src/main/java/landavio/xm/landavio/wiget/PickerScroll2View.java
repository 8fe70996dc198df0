/*
 * A vertical wheel picker that draws a list of strings around its center, shrinking and fading
 * each one with its distance. A drag does not move the selection index; it rotates the list
 * itself, moving the last item to the front or the first to the back. The selected entry therefore
 * stays at selectedIndex, while scrollOffset holds the leftover fraction of a step. When the
 * finger lifts with a nonzero offset, a ScrollTask on a java.util.Timer sends an empty message to
 * the PickerHandler every 10 ms. The static accessors at the bottom let that handler read and
 * change the offset and task and report the selection.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.main.core.widget.PickerHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScroll2View extends View {
    /**
     * Rotated in place by drags and by setSelected; drawing needs it to be non-empty.
     */
    public List<String> items; // 数据
    public float itemTextSize = 20;  // item文字大小
    public float itemSpacing = 10;  // item间隔
    public ScrollTask scrollTask;
    public float scrollOffset = 0; // 偏移量
    /**
     * The index of the centered item; after setData or setSelected it equals items.size() / 2.
     */
    public int selectedIndex; // 选中第几条数据
    public Timer timer;
    public Paint paint;
    public int viewHeight; // view的高度
    public int viewWidth; // view的宽度
    /**
     * The centered item gets alpha 255, and items a quarter of the view height or more away get
     * 120.
     */
    public float maxAlpha = 255f;
    public float minAlpha = 120f;

    public float lastTouchY;

    /**
     * Set by onMeasure; onDraw draws nothing until then, so sizes are known before the first draw.
     */
    public boolean ready = false; // 是否测绘完

    public int textColor = 0x333333;  //字体颜色

    public OnSelectListener onSelectListener;

    /**
     * ScrollTask posts to this handler, so the per-tick work runs on the handler's looper thread
     * rather than on the timer thread.
     */
    public Handler handler = new PickerHandler(this);






    /**
     * 选择监听
     */
    public interface OnSelectListener {
        void onItemSelected(String item);
    }

    public PickerScroll2View(Context context) {
        super(context);
        initPaint();
    }

    public PickerScroll2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        // Also creates the timer and an empty list, so setData must supply items before the first
        // draw.
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the timer is null, so a new one is created here. If a scroll task is
        // still referenced, it is replaced by a fresh task on the new timer, because a cancelled
        // TimerTask cannot be scheduled again.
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
        super.onDetachedFromWindow();
        // Cancels the pending task and the timer thread so nothing ticks after the view leaves the
        // window. Clearing timer lets onAttachedToWindow rebuild it.
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }




    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text size is an eighth of the height and spacing is half of that. For a 400 px tall view
        // these are 50 and 25, which gives a step of 25 * 2.8 = 70 px between items.
        itemTextSize = viewHeight / 4.0f / 2.0f;  // 根据view的高度计算出item的文字大小
        itemSpacing = itemTextSize / 2.0f;
        ready = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawItems(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            onTouchDown(event);
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            onTouchUp(event);
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            onTouchMove(event);
        }
        // Always consumes the event so the move and up events of the gesture keep arriving here.
        return true;
    }

    public final void drawItems(Canvas canvas) {
        // 计算偏移量的百分比
        float percent = computeScale(viewHeight / 4.0f, scrollOffset);

        // The centered item uses the whole offset. At offset 0 in the 400 px example, percent is
        // 1, the text size is ((50 - 25) * 1 + 25) / 2 = 25 and the alpha is 255.
        paint.setTextSize(((itemTextSize - itemSpacing) * percent + itemSpacing) / 2);  // 根据偏移量百分比计算出文字大小
        // 在minAlpha和maxAlpha之间渐变
        paint.setAlpha((int) ((maxAlpha - minAlpha) * percent + minAlpha));
        // 文字所在位置的x坐标
        float x = (float) (viewWidth / 2.0);
        // 根据偏移量计算出文字所在位置的y坐标
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the text's vertical center on
        // y.
        float baseline = (float) (y - ((fontMetricsInt.bottom / 2.0) + (fontMetricsInt.top / 2.0)));  // 文字显示在中间
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        int offset =1;
        // Draws every item above and then every item below the selection, however far away; items
        // beyond a quarter of the height are drawn at the smallest size and lowest alpha.
        while (selectedIndex - offset >= 0) {
            drawItem(canvas, offset, -1);
            offset++;
        }
        offset = 1;
        while (selectedIndex + offset < items.size()) {
            drawItem(canvas, offset, 1);
            offset++;
        }
    }

    public final void drawItem(Canvas canvas, int offset, int flag) {
        // The distance of the neighbor that is offset steps away. flag is -1 above and 1 below, so
        // the drag offset shifts both sides the same way. In the 400 px example with no drag, the
        // first neighbor is 70 px away, percent is 1 - 0.7² = 0.51, the text size is about 18.9
        // and the alpha is 188.
        float itemScrollOffset = itemSpacing * 2.8f * (float) offset + flag * scrollOffset; // 第offset个item的位置，包含了偏移量
        float percent = computeScale(viewHeight / 4.0f, itemScrollOffset);  // 偏移量百分比
        paint.setTextSize(((itemTextSize - itemSpacing) * percent + itemSpacing) / 2);  // 根据偏移量百分比计算出文字大小
        paint.setAlpha((int) ((maxAlpha - minAlpha) * percent + minAlpha));  // 根据偏移量百分比计算出透明度
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + (double) flag * itemScrollOffset);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        float baseline = (float) (y - ((fontMetricsInt.bottom / 2.0) + (fontMetricsInt.top / 2.0)));  // 这个是文字垂直问题
        canvas.drawText(items.get(selectedIndex + flag * offset), x, baseline, paint);

    }



    // ACTION_DOWN 取消倒计时，记录点击位置
    public final void onTouchDown(MotionEvent event) {
        // Stops any settle ticks so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        //记录按下的Y坐标
        lastTouchY = event.getY();
    }

    // ACTION_MOVE 更新位置信息
    public final void onTouchMove(MotionEvent event) {
        float eventY = event.getY();  // 当前y坐标
        float step = itemSpacing * 2.8f;  // 滚动距离
        float offsetY = eventY - lastTouchY;  // 偏移量 y坐标变化量
        scrollOffset += offsetY;  // 总的偏移量
        // Crossing half a step rotates the list by one item and removes a step from the offset.
        // With a step of 70, an offset of 40 becomes -30 after the last item moves to the front.
        // At most one rotation happens per move event.
        if (scrollOffset > step / 2) {  // 向下滚动超过一个，需要把最后一个移动到第一个位置
            moveLastToStart();
            scrollOffset = scrollOffset - step;  // 更新偏移量
        } else if (scrollOffset < -step / 2) {
            moveFirstToEnd();
            scrollOffset = scrollOffset + step;  // 更新偏移量
        }

        lastTouchY = event.getY();  // 保存这次的y坐标
        invalidate();
    }

    // ACTION_UP 启动定时滚动任务
    public final void onTouchUp(MotionEvent event) {
        // A near-zero offset is snapped to 0 without starting the timer task.
        if (Math.abs(scrollOffset) < 0.0001) {  // 不需要更新了
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // A fresh task is needed each time because a cancelled TimerTask cannot be scheduled
        // again; it ticks every 10 ms starting at once.
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }

    // 通知外面选择的条目
    public final void notifySelected() {
        if (onSelectListener != null) {
            // Reports the string at selectedIndex, which is the centered one.
            onSelectListener.onItemSelected(items.get(selectedIndex));
        }
    }

    public class ScrollTask extends java.util.TimerTask {

        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the timer thread and only posts an empty message, leaving every state change
            // to the handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * 添加数据
     */
    public void setData(List<String> items) {
        // The given list is kept and rotated in place, so the caller sees its order change. With 5
        // items, the middle one at index 2 is selected.
        this.items = items;
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        // Rotates the list until the chosen item sits at index size / 2. With 5 items and selected
        // 4, distance is -2: two first-to-end moves give the order 2, 3, 4, 0, 1, and
        // selectedIndex falls to 2, which now holds item 4.
        selectedIndex = selected;
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToStart();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String string) {
        // Selects the first equal item; if none matches, nothing changes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(string)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 把最后一个移到头部
     */
    public final void moveLastToStart() {
        // Both rotation helpers need a non-empty list. They change only the order of items, not
        // selectedIndex.
        String lastStr = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, lastStr);
    }

    /**
     * 把头部一个移到尾部
     */
    public final void moveFirstToEnd() {
        String firstStr = items.get(0);
        items.remove(0);
        items.add(firstStr);
    }

    /**
     * 设置监听
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    // 计算偏移的百分比的函数，用在偏移量和view的宽度一半进行计算
    public final float computeScale(float interval, float offset) {
        // percent = 1 - (offset / interval)², floored at 0. With interval 100, offset 50 gives
        // 0.75, and an offset of 100 or more gives 0.
        float scale = (float) (1 - Math.pow((offset / interval), 2));
        return scale < 0 ? 0 : scale;  // 百分比为负数时取0
    }

    // 供外部滚动处理器访问的静态方法
    public static float getScrollOffset(PickerScroll2View view) {
        return view.scrollOffset;
    }

    public static ScrollTask getScrollTask(PickerScroll2View view) {
        return view.scrollTask;
    }

    public static void dispatchSelected(PickerScroll2View view) {
        view.notifySelected();
    }

    public static float setScrollOffset(PickerScroll2View view, float scrollOffset) {
        // Returns the value it stored, as setScrollTask does.
        view.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static ScrollTask setScrollTask(PickerScroll2View view, ScrollTask task) {
        view.scrollTask = task;
        return task;
    }
}
