/*
 * Draws an editable chart of ten vertical bars for a speed profile (type 1) or an incline profile
 * (type 2), backed by the shared tables Utility.DEFINE_SPEED and Utility.DEFINE_INCLINE. A caller
 * must first run init(int, float, float), which sizes the chart from the measured view and loads
 * bar tops and labels from the matching table. Dragging a bar changes its value through onTouch,
 * and drawFrame highlights that bar. On release the value goes back into the table and init
 * reloads everything from it. X and Y are static, so every instance reads and writes the same
 * chart size.
 */
package com.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.landavio.lib.utils.Utility;

import java.text.NumberFormat;
import java.util.Locale;

import org.w3c.dom.Text;

/**
 * 编程模式速度/坡度设置视图
 */
public class ProgramPathView extends View implements View.OnTouchListener {

    Canvas canvas;

    /**
     * 用于画线
     */
    private Paint paintLine;

    /**
     * 进度条前景色
     */
    private Paint rectFPaint;
    private Paint rectFPaint_down;
    private Paint coordinate_mark;
    private Paint transPaint;
    private Paint nor_borad;
    private Paint prees_borad;
    private Paint index_textPaint;

    /**
     * 长度
     */
    public static float X = Utility.dm.widthPixels * 0.83f;
    /**
     * 高度
     */
    public static float Y = X * 0.5f;
    /**
     * 纵轴最大值
     */
    float Y_number = 16;
    /**
     * Number of bars; R is reallocated from it in init(int, float, float), but RectF_value and
     * Text_value take their size from it only when the object is built.
     */
    float X_number = 10;
    /**
     * Each bar's filled rectangle, rebuilt on every drawFrame pass and used only for drawing.
     */
    RectF[] R = new RectF[(int) X_number];
    /**
     * 方条左侧间距
     */
    float mar_RectF = (X / X_number) / 2.8f;

    /**
     * Screen y of each bar's top, Y - value * (Y / (Y_number + 1)) + mar_top; with Y=400,
     * Y_number=15, mar_top=40 and value 5 that is 400 - 125 + 40 = 315.
     */
    float[] RectF_value = new float[(int) X_number];
    /**
     * Value shown on each bar; for incline it only ever holds whole numbers.
     */
    float[] Text_value = new float[(int) X_number];
    /**
     * Index of the bar being dragged, or -1 when no bar is selected; drawFrame draws that index
     * highlighted.
     */
    int touch_RectF = -1;
    /**
     * Keeps repeated init(int, float, float) calls, including the one after every release, from
     * stacking up pre-draw listeners.
     */
    private boolean preDrawListenerAdded;
    /**
     * Starting layout values; the runnable in init(int, float, float) recomputes all of them with
     * other factors, such as 0.6 instead of 1.5 for mar_top.
     */
    float mar_top = (X / (X_number)) * 1.5f;
    float mar_left_number = (X / (X_number));
    float mar_left = (mar_left_number / 2.0f);
    /**
     * The mar_left terms cancel, so this is one bar slot width / 15, used as border thickness and
     * text offset; X=900 gives a slot of 90 and broad=6.
     */
    float broad = ((mar_left + X / (X_number) - mar_left) / 15.0f);
    /**
     * Lowest value a drag can set.
     */
    float min = 1;
    /**
     * type : 1为速度；2为坡度;
     */
    int show_type_RectF = 1;

    Text t1;

    /**
     * 数值字体
     */
    private Paint textPaint;

    /**
     * Only builds paints and resizes R; bar values stay zero until init(int, float, float) is
     * called.
     */
    public ProgramPathView(Context context) {
        super(context);
        init(context);
        R = new RectF[10];
    }

    public ProgramPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        init(context);
        invalidate();
    }

    /**
     * Sets up the view for one mode, the minimum value and the axis maximum, and must run before
     * values appear. The listener keeps X and Y matched to the measured size on every pre-draw.
     * The posted runnable then rebuilds paints and layout from the X and Y in place when it runs.
     */
    public void init(final int show_type_RectF, final float min,
                     final float max_show) {
        ViewTreeObserver vto2 = getViewTreeObserver();
        if (!preDrawListenerAdded) {
            preDrawListenerAdded = true;
            vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Only X and Y change here; margins and bar tops are recomputed only by the
                    // posted runnable, so a resize takes full effect after the next init call.
                    int height = getMeasuredHeight();
                    int width = getMeasuredWidth();
                    Y = height * (0.88f);
                    X = width * (0.9f);
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        }

        post(new Runnable() {
            @Override
            public void run() {
                ProgramPathView.this.min = min;
                Y_number = max_show;
                ProgramPathView.this.show_type_RectF = show_type_RectF;
                // Rebuilds the paints for the new mode; it runs before mar_top is recomputed
                // below, so the base gradients use the previous mar_top.
                init(null);
                R = new RectF[(int) X_number];
                // With X=900: slot 90, mar_RectF 32.1, mar_top 54, mar_left_number 45, mar_left
                // 34.6 and broad 6.
                mar_RectF = (X / X_number) / 2.8f;
                touch_RectF = -1;
                mar_top = (X / (X_number)) * 0.6f;
                mar_left_number = (X / (X_number)) / 2.0f;
                mar_left = (X * 0.1f / 2.6f);
                broad = ((mar_left + X / (X_number) - mar_left) / 15.0f);
                // A value of Y_number + 1 would reach the top of the plot area, since the height
                // is cut into Y_number + 1 units.
                for (int i = 0; i < X_number; i++) {
                    if (show_type_RectF == 1) {
                        RectF_value[i] = Y - Utility.DEFINE_SPEED[i]
                                * (Y / (Y_number + 1)) + mar_top;
                        Text_value[i] = (float) (Utility.DEFINE_SPEED[i]);
                    } else if (show_type_RectF == 2) {
                        RectF_value[i] = Y - Utility.DEFINE_INCLINE[i]
                                * (Y / (Y_number + 1)) + mar_top;
                        Text_value[i] = (float) (Utility.DEFINE_INCLINE[i]);
                    }
                }
                // Redraws from the posted task once the new values are in place.
                postInvalidate();
            }
        });
    }

    /**
     * 绘制图表
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawFrame(canvas);
    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void init(Context context) {
        // Large green label for the selected bar; its size is a slot width / 1.5, so 60 for a
        // 90-pixel slot.
        index_textPaint = new Paint();
        index_textPaint.setColor(Color.GREEN);
        index_textPaint.setFakeBoldText(true);
        index_textPaint.setTextSize((X / (X_number) / 1.5f));
        index_textPaint.setAntiAlias(true);

        // Base bar gradient across the plot height, blue for speed and orange for incline;
        // drawFrame replaces it on each bar with one that starts at that bar's top.
        Shader mShader = new LinearGradient(0, mar_top, 0, Y + mar_top,

                Color.parseColor(show_type_RectF == 1 ? "#ACD1FF" : "#FFC463"),
                Color.parseColor(show_type_RectF == 1 ? "#0069E5" : "#DD4408"),

                Shader.TileMode.CLAMP);
        rectFPaint = new Paint();
        rectFPaint.setAntiAlias(true);
        rectFPaint.setColor(0xff71bae9);
        rectFPaint.setShader(mShader);
        nor_borad = new Paint();

        nor_borad.setAntiAlias(true);
        nor_borad.setColor(Color.parseColor(show_type_RectF == 1 ? "#00397D"
                : "#BF3B07"));
        prees_borad = new Paint();
        prees_borad.setAntiAlias(true);
        prees_borad.setColor(Color.parseColor(show_type_RectF == 1 ? "#3E0200"
                : "#00397D"));

        // Gradient for the selected bar, also replaced on each draw.
        Shader mShader3 = new LinearGradient(0, 0, 0, Y + mar_top,

                Color.parseColor(show_type_RectF == 1 ? "#FF7C78" : "#CBE2FF"),
                Color.parseColor(show_type_RectF == 1 ? "#3E0200" : "#0069E5"),

                Shader.TileMode.CLAMP);
        rectFPaint_down = new Paint();
        rectFPaint_down.setColor(Color.GREEN);
        rectFPaint_down.setFakeBoldText(true);
        rectFPaint_down.setAntiAlias(true);
        rectFPaint_down.setShader(mShader3);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
        // Bar label size is X / 30 rounded up, so 30 for X=900.
        textPaint.setTextSize(
                (int) Math.ceil(ProgramPathView.X / (X_number + X_number * 2)));
        textPaint.setAntiAlias(true);

        paintLine = new Paint();
        paintLine.setAntiAlias(true);// 去除画笔锯齿
        paintLine.setColor(Color.WHITE);
        paintLine.setStrokeWidth(1.5f);

        setOnTouchListener(this);

        transPaint = new Paint();
        transPaint.setAntiAlias(true);
        transPaint.setColor(Color.GRAY);
        transPaint.setAlpha(70);
        coordinate_mark = new Paint();
        coordinate_mark.setAntiAlias(true);
        coordinate_mark.setColor(Color.GRAY);
        coordinate_mark.setFakeBoldText(true);
        coordinate_mark.setStrokeWidth(2);
        setOnTouchListener(this);
    }

    /**
     * Draws the two side borders, seven dashed guide lines, the top and bottom lines and the ticks
     * between bars, then each bar with its label. While a bar is selected, this pass also writes
     * its value into the Utility table, so the table changes during the drag and not only on
     * release.
     */
    private void drawFrame(final Canvas canvas) {

        canvas.drawLine(mar_left, mar_top, mar_left, mar_top + Y, paintLine);
        canvas.drawLine(mar_left + mar_RectF + X, mar_top,
                mar_left + mar_RectF + X, mar_top + Y, paintLine);

        for (int i = 0; i < 7; i++) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            Path path = new Path();
            // Guide line i sits at Y/5 + (mar_top + Y + Y/5) / 9 * i; with Y=400 and mar_top=54
            // that is 80, 139.3, and so on up to 436.
            path.moveTo(mar_left, Y / 5.0f + (mar_top + Y + Y / 5.0f) / 9.0f * i);
            path.lineTo(mar_left + X + mar_RectF - 1,
                    Y / 5.0f + (mar_top + Y + Y / 5.0f) / 9.0f * i);
            // Alternating 1.5-pixel dashes and gaps.
            PathEffect effects = new DashPathEffect(new float[]{1.5f, 1.5f, 1.5f, 1.5f}, 1.5f);
            paint.setPathEffect(effects);
            canvas.drawPath(path, paint);
        }

        canvas.drawLine(mar_left, mar_top + Y, mar_left + X + mar_RectF, mar_top + Y, paintLine);
        canvas.drawLine(mar_left, mar_top, mar_left + X + mar_RectF, mar_top, paintLine);

        // One tick fewer than bars, three broad tall, rising from the baseline between
        // neighbouring bars.
        for (int j = 0; j < X_number - 1; j++) {
            canvas.drawLine(
                    mar_left + mar_RectF * 3f + (X / (X_number)) * j + (mar_RectF / 4.0f),
                    mar_top + Y - broad * 3, mar_left + mar_RectF * 3f + (X / (X_number))
                            * j + (mar_RectF / 4.0f), mar_top + Y - 1, coordinate_mark);
        }

        for (int i = 0; i < X_number; i++) {
            if (i == touch_RectF) {
                if (show_type_RectF == 1) {
                    // The bar top is recomputed from the value here, which overrides whatever
                    // RectF_value onTouch stored.
                    Utility.DEFINE_SPEED[i] = Text_value[i];
                    RectF_value[i] = Y
                            - (Utility.DEFINE_SPEED[i] * (Y / (Y_number + 1)))
                            + mar_top;
                } else if (show_type_RectF == 2) {
                    // Incline is cut to an int and read back, so the label and bar height use the
                    // whole-number value.
                    Utility.DEFINE_INCLINE[i] = (int) Text_value[i];
                    Text_value[i] = (float) Utility.DEFINE_INCLINE[i];
                    RectF_value[i] = Y
                            - (Text_value[i] * (Y / (Y_number + 1)))
                            + mar_top;
                }

                // Bar spans from mar_left + mar_RectF + slot * i to mar_left + slot * (i + 1);
                // with slot 90, mar_left 34.6, mar_RectF 32.1 and i=2 that is 246.7 to 304.6.
                R[touch_RectF] = new RectF(mar_left + mar_RectF + ((X / (X_number))
                        * i), RectF_value[touch_RectF], mar_left
                        + ((X / (X_number)) * i) + (X / (X_number)), Y - 1
                        + mar_top);
                //画竖条
                canvas.drawRect(
                        new RectF(mar_left + mar_RectF - broad + ((X / (X_number)) * i),
                                mar_top, mar_left + ((X / (X_number)) * i)
                                + X / (X_number) + broad, Y - 1 + mar_top),
                        transPaint);

                //选中条边框区域
                RectF R_select = new RectF(mar_left + mar_RectF - broad
                        + ((X / (X_number)) * i), RectF_value[i] - broad, mar_left
                        + ((X / (X_number)) * i) + X / (X_number)
                        + broad, Y - 1 + mar_top);
                //写字
                if (Text_value[i] >= 10) {
                    // The selected label sits above the plot at a fixed height; two-digit values
                    // start further left, and incline values get larger x offsets because they
                    // print without a decimal.
                    if (show_type_RectF == 1) {
                        canvas.drawText("" + Text_value[i], mar_left - broad
                                + (X / (X_number)) * i, mar_top + X
                                / (X_number + 5), index_textPaint);
                    } else {
                        canvas.drawText("" + (int) Text_value[i], mar_left
                                + broad * 4f + (X / (X_number)) * i, mar_top + X
                                / (X_number + 5), index_textPaint);
                    }
                } else {
                    if (show_type_RectF == 1) {
                        canvas.drawText("" + Text_value[i], mar_left
                                + (broad) * 2.0f + (X / (X_number)) * i, mar_top
                                + X / (X_number + 5), index_textPaint);
                    } else {
                        canvas.drawText("" + (int) Text_value[i], mar_left
                                + (broad) * 7.0f + (X / (X_number)) * i, mar_top
                                + X / (X_number + 5), index_textPaint);
                    }
                }
                //画选中条边框
                canvas.drawRect(R_select, prees_borad);

                // The gradient starts at this bar's own top, so the full colour range covers the
                // bar at any height.
                Shader mShader3 = new LinearGradient(0, RectF_value[i] - broad, 0, Y + mar_top,

                        Color.parseColor(show_type_RectF == 1 ? "#FF7C78" : "#CBE2FF"),
                        Color.parseColor(show_type_RectF == 1 ? "#3E0200" : "#0069E5"),

                        Shader.TileMode.CLAMP);
                rectFPaint_down.setShader(mShader3);
                //画最终用户选择的表格
                canvas.drawRect(R[i], rectFPaint_down);
            } else {
                // R_select, drawn before this rectangle, is broad larger on the top and sides, so
                // the bar sits inside a border of that thickness.
                R[i] = new RectF(mar_left + mar_RectF + ((X / (X_number)) * i),
                        RectF_value[i], mar_left + ((X / (X_number)) * i)
                        + (X / (X_number)), Y - 1 + mar_top);
                //画表格边框
                canvas.drawRect(
                        new RectF(mar_left + mar_RectF - broad
                                + ((X / (X_number)) * i), RectF_value[i] - broad,
                                mar_left + ((X / (X_number)) * i)
                                        + X / (X_number) + broad, Y - 1 + mar_top),
                        nor_borad);
                // Same per-bar gradient, in the colours for bars that are not selected.
                Shader mShader = new LinearGradient(0, RectF_value[i], 0, Y
                        + mar_top, Color.parseColor(show_type_RectF == 1 ? "#82BAFF" : "#FFC463"),
                        Color.parseColor(show_type_RectF == 1 ? "#003068" : "#DD4408"),
                        Shader.TileMode.CLAMP);
                rectFPaint.setShader(mShader);

                //画矩形
                canvas.drawRect(R[i], rectFPaint);

                // Labels sit two broad above the bar top, and shorter or integer values are moved
                // right to stay roughly centred.
                if (Text_value[i] >= 10) {
                    if (show_type_RectF == 1) {
                        canvas.drawText("" + Text_value[i], mar_left
                                        + (X / (X_number)) * i + mar_RectF, RectF_value[i] - broad * 2,
                                textPaint);
                    } else {
                        canvas.drawText("" + (int) Text_value[i], mar_left
                                        + (X / (X_number)) * i + mar_RectF + broad,
                                RectF_value[i] - broad * 2, textPaint);
                    }
                } else {
                    if (show_type_RectF == 1) {
                        canvas.drawText("" + Text_value[i], mar_left
                                        + (X / (X_number)) * i + mar_RectF + broad,
                                RectF_value[i] - broad * 2, textPaint);
                    } else {
                        canvas.drawText("" + (int) Text_value[i], mar_left
                                        + (X / (X_number)) * i + mar_RectF + broad * 3,
                                RectF_value[i] - broad * 2, textPaint);
                    }
                }

            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Incline charts ignore touches while the maximum incline is 0; returning false leaves the
        // event unconsumed.
        if (show_type_RectF == 2) {
            if (Utility.MAX_INCLINE == 0) {
                return false;// 最大坡度为0时不处理事件。
            }
        }
        // Only release and drag change state; other actions still return true, so the view keeps
        // getting the rest of the gesture.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP: {
                // On release, the dragged value is written into the Utility tables, the selection
                // is cleared and everything is reloaded from those tables.
                if (touch_RectF >= 0) {
                    if (show_type_RectF == 1) {
                        Utility.DEFINE_SPEED[touch_RectF] = Text_value[touch_RectF];
                    } else if (show_type_RectF == 2) {
                        Utility.DEFINE_INCLINE[touch_RectF] = (int) Text_value[touch_RectF];
                    }
                }
                touch_RectF = -1;
                // Reloads layout and values from the tables; the listener guard keeps this from
                // adding another pre-draw listener.
                init(show_type_RectF, min, Y_number);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 固定使用点作小数点，以便 Float.valueOf 能解析
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setMaximumFractionDigits(1);
                // P is the value under the finger, rounded to one decimal. It divides by
                // Y / (Y_number + 1), the unit used for drawing. With
                // Y=400, mar_top=40 and Y_number=15, a touch at y=190 gives (440 - 190) / 25 =
                // 10.0.
                final float P = Float.valueOf(nf.format((Y + mar_top - event
                        .getY()) / (Y / (Y_number + 1))));
                // A bar's hit range runs from its left edge plus mar_RectF + broad to one slot
                // further right, and adjacent ranges meet at a single x; where both match, the
                // later index wins.
                for (int i = 0; i < X_number; i++) {
                    if (event.getX() >= mar_left + (X / X_number) * i + mar_RectF + broad
                            && event.getX() <= ((X / X_number) * i + mar_left + X
                            / X_number + broad + mar_RectF)) {
                        // Values at or above Y_number - 1 are held there; the stored top is
                        // temporary, since drawFrame recomputes it from the value.
                        if (P >= Y_number - 1) {
                            Text_value[i] = (float) (Y_number - 1);
                            touch_RectF = i;
                            RectF_value[i] = (mar_top + X / X_number);
                            invalidate();
                        } else if (P <= min) {
                            Text_value[i] = (float) min;
                            touch_RectF = i;
                            RectF_value[i] = Y + mar_top - (Y / (Y_number + 1))
                                    * min;

                        } else if (event.getY() >= mar_top) {
                            // Speed keeps P's one decimal, while incline drops the fraction, so
                            // 7.8 becomes 7.
                            if (show_type_RectF == 1) {
                                Text_value[i] = (float) P;
                            } else {
                                Text_value[i] = (int) P;
                            }
                            touch_RectF = i;
                            // Uses the finger y as the top until drawFrame recomputes it from the
                            // value.
                            RectF_value[i] = event.getY();
                        }

                    }
                }
                invalidate();
                break;
            }
        }
        return true;
    }

}
