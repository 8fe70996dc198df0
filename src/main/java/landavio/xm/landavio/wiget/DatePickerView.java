/*
 * A vertical wheel picker for a list of strings. Rows are spaced 1.4 item heights apart around
 * selectedIndex, and each row's text size and alpha shrink with distance from the centre. Dragging
 * accumulates scrollOffset and moves the selection one row each time the offset passes half a row
 * spacing. In loop mode the list itself is rotated so the selection stays in the middle of the
 * list; otherwise selectedIndex moves. On release a ScrollTask sends a message to the
 * ScrollHandler every 10 ms. The static accessors let code outside the instance read and replace
 * scrollTask and scrollOffset and call notifySelected.
 */
package landavio.xm.landavio.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.landavio.R;

import app.common.core.widget.ScrollHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择控件
 *
 */

public class DatePickerView extends View {
    public Context context;
    public OnSelectListener selectListener;
    public Timer timer;
    public ScrollTask scrollTask;

    public List<String> items;
    public int width, height;

    public int selectedIndex;//当前项
    public boolean isLoop = true;//是否循环

    public float itemSize = 80;//每项的高度
    public float halfItemSize = 40;//取itemSize的一半

    public float maxAlpha = 255;
    public float minAlpha = 120;

    public Paint selectedPaint;
    public Paint otherPaint;
    public float scrollOffset = 0;
    public float lastTouchY;

    public boolean measured = false;
    public boolean canScroll = true;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already creates a timer, so the first attach does nothing. After a
        // detach the timer is null, and a new one is made here. A new task is scheduled only if a
        // scroll task was in progress when the view was detached.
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
        // A cancelled Timer cannot take new tasks, so it is dropped, and the next attach or
        // startScroll needs a new one.
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void initPaints() {
        timer = new Timer();

        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.color_393b42));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When canScroll is false, every touch event is reported as not handled and never reaches
        // onTouchEvent.
        return canScroll && super.dispatchTouchEvent(event);
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before any scroll
     * task can be created.
     */
    public Handler handler = new ScrollHandler(this);

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //onMeasure之前绘制会导致尺寸计算错误
        if (!measured) return;

        drawItems(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = getMeasuredHeight();
        width = getMeasuredWidth();

        // The height is divided into seven slots; for example, 700 pixels gives itemSize 100 and
        // halfItemSize 50.
        itemSize = height / 7f;
        halfItemSize = itemSize / 2f;

        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                // The row spacing is 2.8 times halfItemSize, and the threshold is half of that.
                // With halfItemSize 50, the spacing is 140 and the threshold is 70. A drag
                // reaching 75 selects the row above and leaves an offset of 75 minus 140, which is
                // -65, so the text stays where the finger put it.
                if (scrollOffset > 2.8f * halfItemSize / 2) {
                    if (isLoop || selectedIndex != 0) {
                        if (!isLoop) selectedIndex--;
                        rotateForward();
                        scrollOffset -= 2.8f * halfItemSize;
                    }else{
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                } else if (scrollOffset < -2.8f * halfItemSize / 2) {
                    // An upward step is blocked whenever the selected item is the last in the
                    // list, in loop mode as well.
                    if (selectedIndex != items.size() - 1)  {
                        if(!isLoop) selectedIndex++;
                        rotateBack();
                        scrollOffset += 2.8f * halfItemSize;
                    }else{
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                }
                lastTouchY = event.getY();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger starts the timed settle. A drag that ends with an offset near
                // zero schedules nothing.
                startScroll();
                break;
        }

        return true;
    }

    public final void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    public final void startScroll() {
        // Offsets this small count as settled, so the offset is zeroed and no task is scheduled.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // The task fires immediately and then every 10 ms until it is cancelled.
        timer.schedule(scrollTask, 0, 10);
    }


    public final void drawItems(Canvas canvas) {
        float x = width / 2f, y;

        // The fall-off distance is height / 4. With height 700 and offset 0, scale is 1, giving
        // text size 50 + 50 - 10 = 90 and alpha 255. At offset 140, scale is 1 - 0.8² = 0.36,
        // giving size 58 and alpha 168.
        float scale = computeScale(height / 4f, scrollOffset);
        selectedPaint.setTextSize(halfItemSize + (itemSize - halfItemSize) * scale-10);
        selectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
        y = height / 2f + scrollOffset;
        Paint.FontMetricsInt fontMetricsInt = selectedPaint.getFontMetricsInt();
        // Subtracting the average of the font's top and bottom centres the glyphs vertically on y,
        // instead of placing the baseline there.
        canvas.drawText(items.get(selectedIndex), x, (float) (y -
                (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0)), selectedPaint);

        // Every other item is drawn, not only the visible ones. Rows beyond the fall-off distance
        // get scale 0, so their text size is halfItemSize - 10 and their alpha is minAlpha.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawSideItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawSideItem(canvas, i, 1);
        }
    }

    public final void drawSideItem(Canvas canvas, int itemsFromCentre, int direction) {
        float x = width / 2f, y;

        // direction is -1 above the centre and +1 below. offset is the distance from the centre.
        float offset = 2.8f * halfItemSize * itemsFromCentre + direction * scrollOffset;
        float scale = computeScale(height / 4f, offset);

        otherPaint.setTextSize(halfItemSize + (itemSize - halfItemSize) * scale-10);
        otherPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        y = height / 2f + direction * offset;

        Paint.FontMetricsInt fontMetricsInt = otherPaint.getFontMetricsInt();

        canvas.drawText(items.get(selectedIndex + direction * itemsFromCentre), x, (float) (y -
                (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0)), otherPaint);
    }

    /**
     * A downward parabola in x / c, clamped at 0. It gives the same result for an offset above or
     * below the centre and is 0 at distance c or more.
     */
    public final float computeScale(float c, float x) {
        float scale = (float) (1 - Math.pow(x / c, 2));

        if (scale < 0) scale = 0;

        return scale;
    }

    /**
     * Moves the first item to the end. With selectedIndex unchanged, the selection becomes the
     * next item in the original order. An empty list throws at get(0).
     */
    public final void rotateBack() {
        if (isLoop) {
            String s = items.get(0);
            items.remove(0);
            items.add(s);
        }
    }

    /**
     * Moves the last item to the front, so an unchanged selectedIndex now shows the previous item.
     */
    public final void rotateForward() {
        if (isLoop) {
            String s = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, s);
        }
    }


    /**
     * Reports the currently centred item. Nothing happens when no listener is set.
     */
    public final void notifySelected() {
        if (selectListener != null)
            selectListener.onSelected(items.get(selectedIndex));
    }

    public interface OnSelectListener {
        void onSelected(String data);
    }

    public static void notifySelectedStatic(DatePickerView datePickerView) {
        datePickerView.notifySelected();
    }

    public static ScrollTask getScrollTask(DatePickerView datePickerView) {
        return datePickerView.scrollTask;
    }

    public static ScrollTask setScrollTask(DatePickerView datePickerView, ScrollTask scrollTask) {
        datePickerView.scrollTask = scrollTask;
        return scrollTask;
    }

    public static float getScrollOffset(DatePickerView datePickerView) {
        return datePickerView.scrollOffset;
    }

    public static float setScrollOffset(DatePickerView datePickerView, float scrollOffset) {
        return datePickerView.scrollOffset = scrollOffset;
    }

    public class ScrollTask extends TimerTask {

        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's own thread and only posts a message, so the handler does the
            // work on its own thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }



    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * The list is stored, not copied, so loop-mode rotations reorder the caller's list. The start
     * index is a quarter of the size: 3 for 12 items. An empty list leaves index 0, which
     * drawItems passes to items.get.
     */
    public void setData(List<String> datas) {
        items = datas;
        selectedIndex = items.size() / 4;
        invalidate();
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at index size / 2. With 10 items
     * and index 8, the distance is 5 - 8 = -3, so three rotateBack calls each move the item down
     * one place and leave it at index 5.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        if (isLoop) {
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    rotateBack();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    rotateForward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Only the first equal item is selected, and a value that is not found leaves the selection
     * unchanged.
     */
    public void setSelected(String selected) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selected)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * The items are not reordered here, so a change takes effect on the next drag or setSelected
     * call.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    //设置是否响应触摸
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
