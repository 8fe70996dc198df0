/*
 * Rebuilds all seven day cells on each change from weekStart, the first day of the shown week,
 * plus selectDates, selectState and selectedDay; the two show flags matter only when a swipe
 * lands. Taps reach the cells, while a sideways drag over 50 pixels is taken by the layout and
 * moves a week.
 */
package com.dorlaria.custom.weekcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A plan's week: seven days, those with a task marked by its state (1 done, else to do), the chosen
 * one framed. A tap chooses a day; a swipe moves a week when the plan reaches that far.
 */
public class WeekCalendar extends LinearLayout {
	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	/**
	 * Parallel to selectState: the state at index i belongs to the date at index i.
	 */
	private List<String> selectDates = new ArrayList<String>();
	private List<String> selectState = new ArrayList<String>();
	private String selectedDay, firstDay, lastDay;
	private Calendar weekStart = Calendar.getInstance();
	private boolean showLastWeek, showNextWeek;
	/**
	 * Set while intercepting, which sees the finger-down even when a cell takes it.
	 */
	private float downX;
	private OnDateClickListener onDateClickListener;
	private onSwipeGestureListener swipeGestureListener;

	public interface OnDateClickListener {
		void onDateClick(String date);
	}

	public interface onSwipeGestureListener {
		void onLeftSwipe();

		void onRightSwipe();
	}

	public WeekCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		showWeekOf(FORMAT.format(weekStart.getTime()));
	}

	/**
	 * selectedDay is set before parsing, so text not in yyyy-MM-dd form still becomes the
	 * selection but leaves the shown week and cells as they were.
	 */
	public void setFirstSelectDay(String date) {
		selectedDay = date;
		showWeekOf(date);
	}

	public void setSelectDates(List<String> dates) {
		selectDates = dates;
		refresh();
	}

	public void setSelectState(List<String> states) {
		selectState = states;
		refresh();
	}

	public void setFirstDay(String date) {
		firstDay = date;
	}

	public void setLastDay(String date) {
		lastDay = date;
	}

	public void setIsPlanShowLastWeek(boolean show) {
		showLastWeek = show;
	}

	public void setIsPlanShowNextWeek(boolean show) {
		showNextWeek = show;
	}

	public void setOnDateClickListener(OnDateClickListener listener) {
		onDateClickListener = listener;
	}

	public void setSwipeGestureListener(onSwipeGestureListener listener) {
		swipeGestureListener = listener;
	}

	public void showToday() {
		selectedDay = FORMAT.format(Calendar.getInstance().getTime());
		showWeekOf(selectedDay);
	}

	private void showWeekOf(String date) {
		try {
			weekStart.setTime(FORMAT.parse(date));
		} catch (Exception e) {
			return;
		}
		// Moves back to the locale's first weekday, e.g. Wednesday to the Sunday before when weeks
		// start Sunday.
		weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
		refresh();
	}

	private void refresh() {
		removeAllViews();
		Calendar day = (Calendar) weekStart.clone();
		// Adding a day rolls over month ends, e.g. 29, 30, 1, 2 after a 30-day month.
		for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			final String date = FORMAT.format(day.getTime());
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, 20, 0, 20);
			view.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			int task = selectDates.indexOf(date);
			if (task >= 0) {
				// Green for state "1", orange otherwise, also when the state list is too short;
				// days with no task keep the default colour.
				view.setTextColor(task < selectState.size() && "1".equals(selectState.get(task)) ? Color.rgb(0, 150, 0) : Color.rgb(230, 120, 0));
			}
			if (date.equals(selectedDay)) view.setBackgroundColor(Color.LTGRAY);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedDay = date;
					refresh();
					if (onDateClickListener != null) onDateClickListener.onDateClick(date);
				}
			});
			addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
		// Steals the gesture only once a move drifts over 50 pixels sideways; taps and short moves
		// stay with the cells.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 50;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// Acts on finger-up: down at 300, up at 220 gives dx -80, the next week if allowed;
			// the selected day stays as it was.
			if (dx < -50 && showNextWeek) {
				weekStart.add(Calendar.WEEK_OF_YEAR, 1);
				refresh();
				if (swipeGestureListener != null) swipeGestureListener.onLeftSwipe();
			} else if (dx > 50 && showLastWeek) {
				weekStart.add(Calendar.WEEK_OF_YEAR, -1);
				refresh();
				if (swipeGestureListener != null) swipeGestureListener.onRightSwipe();
			}
		}
		return true;
	}
}
