// Stand-in for NiceSpinner (angmarch): a text view showing the chosen item with a small arrow; a tap opens a list of
// the items, and choosing one shows it and tells the listener.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int listColor = 0xffffffff;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(getPaddingLeft(), getPaddingTop(), Math.max(getPaddingRight(), dp(24)), getPaddingBottom());
        arrowPaint.setColor(0xff808080);
        setOnClickListener(v -> showList());
    }

    public <T> void attachDataSource(List<T> data) {
        items.clear();
        items.addAll(data);
        setSelectedIndex(0);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void setSelectedIndex(int index) {
        setText(index < items.size() ? String.valueOf(items.get(index)) : "");
    }

    /** Colour (a resource) of the drop-down list. */
    public void setTintColor(int colorRes) {
        listColor = getContext().getColor(colorRes);
    }

    /** Colour (a resource) of the arrow. */
    public void setArrowTintColor(int colorRes) {
        arrowPaint.setColor(getContext().getColor(colorRes));
        invalidate();
    }

    private void showList() {
        if (items.isEmpty()) return;
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setBackgroundDrawable(new ColorDrawable(listColor));
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
            if (listener != null) listener.onItemSelected(this, view, position, id);
        });
        popup.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = dp(8), right = getWidth() - dp(8), middle = getHeight() / 2f;
        Path arrow = new Path();
        arrow.moveTo(right - size, middle - size / 4);
        arrow.lineTo(right, middle - size / 4);
        arrow.lineTo(right - size / 2, middle + size / 4);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
