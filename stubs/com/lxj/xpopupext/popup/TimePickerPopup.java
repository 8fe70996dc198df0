// Stand-in for XPopupExt: a bottom sheet with a plain date picker and a confirm button that reports the chosen date.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows the platform DatePicker above an OK button, so only a year, month and day can be picked,
 * and the reported Date is local midnight of that day because the calendar is cleared first. The
 * library's TimePickerPopup draws wheel pickers instead, whose mode can add hours, minutes and
 * seconds. onTimeChanged fires on each day change, and the button calls onTimeConfirm and then
 * dismisses.
 */
public class TimePickerPopup extends BottomPopupView {
    private Calendar defaultDate;
    private int startYear;
    private int endYear;
    private Calendar startDate;
    private Calendar endDate;
    private TimePickerListener listener;
    private DatePicker picker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        defaultDate = date;
        return this;
    }

    /** Only dates from startYear to endYear can be picked. */
    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    /** Only dates from start to end can be picked (within the year range, when both are set). */
    public TimePickerPopup setDateRang(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    private Date pickedDate() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return picked.getTime();
    }

    @Override
    protected View createContent(ViewGroup parent) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        picker = new DatePicker(context);
        long min = Long.MIN_VALUE;
        long max = Long.MAX_VALUE;
        if (startYear > 0) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(startYear, Calendar.JANUARY, 1);
            min = c.getTimeInMillis();
            c.set(endYear, Calendar.DECEMBER, 31);
            max = c.getTimeInMillis();
        }
        if (startDate != null) {
            min = Math.max(min, startDate.getTimeInMillis());
        }
        if (endDate != null) {
            max = Math.min(max, endDate.getTimeInMillis());
        }
        if (min != Long.MIN_VALUE) {
            picker.setMinDate(min);
        }
        if (max != Long.MAX_VALUE) {
            picker.setMaxDate(max);
        }
        Calendar shown = Calendar.getInstance();
        long wanted = defaultDate != null ? defaultDate.getTimeInMillis() : shown.getTimeInMillis();
        shown.setTimeInMillis(Math.max(min, Math.min(max, wanted)));
        picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            if (listener != null) {
                listener.onTimeChanged(pickedDate());
            }
        });
        content.addView(picker);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTimeConfirm(pickedDate(), v);
            }
            dismiss();
        });
        content.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        return content;
    }
}
