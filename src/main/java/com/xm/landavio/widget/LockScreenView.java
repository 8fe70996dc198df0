/*
 * A horizontal slide-to-trigger control: a center icon inside a translucent bar is dragged
 * sideways, snaps to a left or right anchor once it crosses a zone boundary, and on release there
 * calls the matching listener method. onMeasure fixes the size and the anchor and text points, the
 * draw helpers read them, and onTouchEvent changes center, dragging and triggerState and then
 * invalidates to redraw. After a left or right trigger the icon stays snapped and in the dragging
 * state until reset() or a cancel restores it.
 */
package com.xm.landavio.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.view.ViewConfigurationCompat;

import com.landavio.R;
import com.xm.landavio.FsApplication;

/**
 * Fields are public and are read by the draw helpers and the touch handler; center is the only
 * point that moves during a gesture.
 */
public class LockScreenView extends View {
    public int width;
    public int height;
    public int screenWidth;
    public int screenHeight;
    public Display display;
    public float density;
    /**
     * Current center of the unlock icon, in view pixels; it starts at the view middle and follows
     * or snaps during a drag.
     */
    public Point center = new Point();
    public Paint ringPaint;
    public Paint barPaint;
    public TextPaint textPaint;
    public float strokeWidth;
    public float pressedStrokeWidth;
    public Drawable unlockIcon;
    public int lastTouchX;
    public int touchDownX;
    public int touchOffset;
    /**
     * Intrinsic icon width, used as the half-width of the touch-down hit zone.
     */
    public float unlockWidth;
    public WindowManager windowManager;
    public OnTriggerListener listener;

    // 图标的点（左、右）
    public Point leftPoint = new Point();
    public Point rightPoint = new Point();

    /**
     * Arrow images drawn at the quarter and three-quarter points while idle.
     */
    public Drawable triggerLeft;
    public Drawable triggerRight;

    /**
     * Optional images drawn at the side anchors; a null rightHint also turns off snapping in
     * ACTION_MOVE.
     */
    public Drawable leftHint;
    public Drawable rightHint;

    public String leftText;
    public String rightText;

    public Point leftTextPoint = new Point();
    public Point rightTextPoint = new Point();

    // 用于记录滑动的状态0：无 1：左滑 2：右滑
    public int triggerState = 0;

    // 标记是否正在滑动
    public boolean dragging = false;

    public LockScreenView(Context context) {
        this(context, null);
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        // The context must be an Activity, or this cast throws and the view cannot be built.
        windowManager = ((Activity) getContext()).getWindowManager();
        display = windowManager.getDefaultDisplay();
        // Screen size becomes the default width and the basis of the default height in onMeasure.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        density = getResources().getDisplayMetrics().density;
        // Converts a 3 dp ring stroke to pixels, for example 6 px at density 2.
        strokeWidth = 3 * density;
        pressedStrokeWidth = 3 * density;
        ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));

        // The draw helpers cast these drawables to BitmapDrawable, so the resources must decode to
        // bitmaps.
        unlockIcon = FsApplication.getAppContext().getDrawable(R.mipmap.unlocking);
        triggerLeft = FsApplication.getAppContext().getDrawable(R.mipmap.triggerleft);
        triggerRight = FsApplication.getAppContext().getDrawable(R.mipmap.trigger_right);

        initPaints();
        initTextPaint();
    }


    public final void initPaints() {
        ringPaint = new Paint();
        ringPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(FsApplication.getAppContext().getColor(R.color.translate_white_30));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        barPaint = new Paint();
        barPaint.setColor(FsApplication.getAppContext().getColor(R.color.translate_white_5));
    }

    public final void initTextPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public void reset() {
        // Puts the icon back at the view middle and clears the drag state. Apart from
        // ACTION_CANCEL and a release in state 0, nothing else undoes a snapped trigger.
        center.set(width / 2, height / 2);
        dragging = false;
        triggerState = 0;
        invalidate();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the parent's size when EXACTLY; otherwise it wants full screen width and a quarter
        // of screen height, capped by an AT_MOST limit. Example: screen 1080x1920 under AT_MOST
        // 1080x800 gives 1080x480.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //按照屏幕最大宽度来
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            //当组件指定match_parent的时候，就是精度
            width = widthSpecSize;
        } else {
            int desiredWidth = screenWidth;
            desiredWidth = Math.max(desiredWidth, getSuggestedMinimumWidth());
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                desiredWidth = Math.min(widthSpecSize, desiredWidth);
            }
            width = desiredWidth;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            int desiredHeight = screenHeight / 4;

            desiredHeight = Math.max(desiredHeight, getSuggestedMinimumHeight());
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                desiredHeight = Math.min(heightSpecSize, desiredHeight);
            }
            height = desiredHeight;
        }
        setMeasuredDimension(width, height);
        // Anchors sit 32 dp in from each edge at mid-height, with their labels 20 dp above. At
        // density 3 and 1080x480 that gives leftPoint (96,240), rightPoint (984,240) and text at y
        // 180.
        unlockWidth = unlockIcon.getIntrinsicWidth();
        // 更新中心
        center.set(width / 2, height / 2);
        //更新四个trigger
        leftPoint.set((int) (32 * density), height / 2);
        rightPoint.set((int) (width - 32 * density), height / 2);

        leftTextPoint.set((int) (32 * density), (int) (height / 2 - 20 * density));
        rightTextPoint.set((int) (width - 32 * density), (int) (height / 2 - 20 * density));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order sets the stacking: bar at the bottom, then arrows and icon, with hints and labels
        // on top.
        drawBar(canvas);
        drawTriggers(canvas);
        drawUnlockIcon(canvas);
        drawHints(canvas);
    }

    /**
     * Hints are centered on the anchor points; labels are horizontally centered on their points
     * because textPaint uses Align.CENTER.
     */
    public final void drawHints(Canvas canvas) {
        if (leftHint != null) {
            canvas.drawBitmap(((BitmapDrawable) leftHint).getBitmap(),
                    leftPoint.x - leftHint.getIntrinsicWidth() / 2,
                    leftPoint.y - leftHint.getIntrinsicHeight() / 2, ringPaint);
        }
        if (rightHint != null) {
            canvas.drawBitmap(((BitmapDrawable) rightHint).getBitmap(),
                    rightPoint.x - rightHint.getIntrinsicWidth() / 2,
                    rightPoint.y - rightHint.getIntrinsicHeight() / 2, ringPaint);
        }


        if (leftText != null) {
            canvas.drawText(leftText, leftTextPoint.x, leftTextPoint.y, textPaint);
        }

        if (rightText != null) {
            canvas.drawText(rightText, rightTextPoint.x, rightTextPoint.y, textPaint);
        }
    }

    /**
     * Arrows are hidden for the whole drag. Width 1080 puts their centers at x 270 and 810.
     */
    public final void drawTriggers(Canvas canvas) {
        // 不在滑动就画
        if (!dragging) {
            BitmapDrawable drawable1 = (BitmapDrawable) triggerLeft;
            BitmapDrawable drawable2 = (BitmapDrawable) triggerRight;

            canvas.drawBitmap(drawable1.getBitmap(),
                    width / 4 - triggerLeft.getIntrinsicWidth() / 2,
                    height / 2 - triggerLeft.getIntrinsicHeight() / 2, ringPaint);


            canvas.drawBitmap(drawable2.getBitmap(),
                    (width * 3 / 4) - triggerRight.getIntrinsicWidth() / 2,
                    height / 2 - triggerRight.getIntrinsicHeight() / 2, ringPaint);
        }
    }

    public final void drawUnlockIcon(Canvas canvas) {
        Drawable icon = unlockIcon;
        BitmapDrawable newIcon = (BitmapDrawable) icon;
        if (dragging) {
            // 画个圈代表是按下
            canvas.drawCircle(center.x, center.y, icon.getIntrinsicWidth() - 20, ringPaint);
        } else {
            // 否则画个图标
            canvas.drawBitmap(newIcon.getBitmap(),
                    center.x - unlockIcon.getIntrinsicWidth() / 2,
                    center.y - unlockIcon.getIntrinsicHeight() / 2, ringPaint);
            // 划个环
            canvas.drawCircle(center.x, center.y, unlockIcon.getIntrinsicWidth() - 20, ringPaint);
        }
    }


    public final void drawBar(Canvas canvas) {
        // Bar fills the middle half of the height, for example y 120 to 360 when height is 480.
        canvas.drawRect(0, height / 4, width, height * 3 / 4, barPaint);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Only the x coordinate is checked, so the grab zone is a vertical strip two icon
            // widths wide around center.x at any height.
            case MotionEvent.ACTION_DOWN: {
                int currentX = (int) event.getX();
                lastTouchX = currentX;
                if (currentX > center.x - unlockWidth && currentX < center.x + unlockWidth) {
                    ringPaint.setStrokeWidth(pressedStrokeWidth);
                    dragging = true;
                    invalidate();
                } else {
                    // Returning false declines the gesture, so the view gets no MOVE or UP for
                    // this touch.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                int currentX = (int) event.getX();
                touchDownX = currentX;
                lastTouchX = currentX;

                // 右边的trigger可见，且进入了左边区域
                if (rightHint != null && currentX < width * 5 / 12) {
                    center.set(leftPoint.x, leftPoint.y);
                    triggerState = 1;
                    // 右边的trigger可见，且进入了右边区域
                } else if (rightHint != null && currentX > width * 7 / 12) {
                    center.set(rightPoint.x, rightPoint.y);
                    triggerState = 2;
                    // 否则
                } else {
                    // Between the zones the icon follows the finger, shifted by touchOffset, and
                    // keeps its y.
                    center.x = currentX;
                    center.set(currentX + touchOffset, center.y);
                    triggerState = 0;
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // State 0 sends the icon back to the middle. States 1 and 2 only notify the
                // listener and leave the icon snapped with dragging still true.
                switch (triggerState) {
                    case 0:
                        center.set(width / 2, height / 2);
                        dragging = false;
                        invalidate();
                        break;

                    case 1:
                        if (null != listener) {
                            listener.onLeftTrigger();
                        }

                        break;

                    case 2:
                        if (null != listener) {
                            listener.onRightTrigger();
                        }
                        break;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the idle state without firing any trigger.
                reset();
                break;
            default:
                break;
        }
        // Returning true after an accepted down keeps later events of the same gesture coming to
        // this view.
        return true;
    }

    /**
     * A resource id of zero or less clears that hint. Clearing the right hint turns off both snap
     * zones; null strings hide the labels.
     */
    public void setHints(int leftHintRes, int rightHintRes, String leftHint, String rightHint) {
        this.leftHint = leftHintRes > 0 ? getResources().getDrawable(leftHintRes) : null;
        this.rightHint = rightHintRes > 0 ? getResources().getDrawable(rightHintRes) : null;
        this.leftText = leftHint;
        this.rightText = rightHint;
        invalidate();
    }

    /**
     * 设置触发事件监听器
     *
     * @param listener 触发器接口
     */
    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    /**
     * trigger接口
     */
    public interface OnTriggerListener {
        /**
         * onRightTrigger fires on release in state 2 and onLeftTrigger in state 1, only when a
         * listener is set.
         */
        void onRightTrigger();
        void onLeftTrigger();
    }


}
