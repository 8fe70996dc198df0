/*
 * Pager adapter that draws one histogram page per key of a map of record lists. It sums each
 * record's distance into weekday, day-of-month or month slots, depending on the display mode. Page
 * positions count back from the last key, so position 0 shows the final entry of hashMapKey. Page
 * views removed by destroyItem are queued and reused. A single sportDatas list serves every page:
 * instantiateItem resets it with addDateData, fills it with setPageData, then hands it to the
 * chart, in that order.
 */
package com.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.landavio.R;
import com.me.custom.HistogramChart;
import com.model.HistoryItemEntity;
import com.jalmebex.api.utils.LogUtils;
import com.dravitro.stat.StatFragment;
import com.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MeWeekChartAdapter extends PagerAdapter {
    private Context context;
    private Activity activity;
    /**
     * Views removed by destroyItem, reused first-in first-out by instantiateItem.
     */
    private LinkedList<View> viewLists = new LinkedList<View>();
    /**
     * Starts in week mode; setData is the only place it changes.
     */
    private StatFragment.ShowTy showTy = StatFragment.ShowTy.SHOW_WEEK;
    private HashMap<String, List<HistoryItemEntity>> hashMapHistoryItems;
    /**
     * Slot totals for the page being built: 7 slots in week mode, 28 to 31 in month mode, 12 in
     * year mode.
     */
    private List<Integer> sportDatas = new ArrayList<Integer>();
    private List<String> hashMapKey;

    public MeWeekChartAdapter(Activity activity, HashMap<String, List<HistoryItemEntity>> hashMapHistoryItems, List<String> hashMapKey) {
        this.hashMapHistoryItems = hashMapHistoryItems;
        this.hashMapKey = hashMapKey;
        this.activity = activity;
    }

    /**
     * Replaces the data and the mode but does not refresh; the caller must call
     * notifyDataSetChanged, which then rebuilds every page.
     */
    public void setData(HashMap<String, List<HistoryItemEntity>> hashMapHistoryItems, List<String> hashMapKey, StatFragment.ShowTy showTy) {
        this.hashMapHistoryItems = hashMapHistoryItems;
        this.hashMapKey = hashMapKey;
        this.showTy = showTy;
    }

    @Override
    public int getCount() {
        return hashMapKey.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//add this for notifyDataSetChanged works
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
        if (object != null) {
            viewLists.addLast(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Takes the oldest queued view when one exists; otherwise inflates a new histogram layout.
        if (viewLists != null && viewLists.size() > 0) {
            view = viewLists.getFirst();
            viewLists.removeFirst();
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.activity_history_statiscal_histogram, null);
        }
        HistogramChart mChart = (HistogramChart) view.findViewById(R.id.histogramView1);
        // The reset must come before the fill, because setPageData adds into slots that already
        // exist.
        addDateData();
        setPageData(position);
        mChart.setChartData(sportDatas);
        container.addView(view);
        return view;
    }

    private void setPageData(int position) {
        // Position p reads key index size-1-p; with 3 keys, position 0 reads the third key and
        // position 2 the first.
        List<HistoryItemEntity> items = hashMapHistoryItems.get(hashMapKey.get(hashMapKey.size() - 1 - position));
        // Items are visited from last to first; the sums come out the same in either order.
        for (int index = items.size() - 1; index >= 0; index--) {
            String item = items.get(index).getDatetime();
            // Year and month come from the date part before the first space, split on '-'.
            int year = Integer.valueOf(item.split(" ")[0].split("-")[0]);
            int month = Integer.valueOf(item.split(" ")[0].split("-")[1]);
            if (showTy == StatFragment.ShowTy.SHOW_WEEK) {
                // A week value w goes to slot w-2. Value 1 (Sunday) lands in the last slot.
                int days = (DateTimeUtils.getWeekByDateStr(item) - 2);
                LogUtils.i("周几：" + days + ",距离:" + items.get(index).getDistance());
                if (days < 0) {
                    days = 6;
                }
                sportDatas.set(days, items.get(index).getDistance() + sportDatas.get(days));
            } else if (showTy == StatFragment.ShowTy.SHOW_MONTH) {
                // Month mode starts from 30 slots. A 31-day month adds one, February trims to 29
                // or 28, and other months keep 30. Because of the size < 31 check, the extra slot
                // is added only once however many items there are.
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    if (sportDatas.size() < 31) {
                        sportDatas.add(0);
                    }
                } else if (month == 2) {
                    // leap year February has 29 days, otherwise 28
                    if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                        while (sportDatas.size() > 29) {
                            sportDatas.remove(sportDatas.size() - 1);
                        }
                    } else {
                        while (sportDatas.size() > 28) {
                            sportDatas.remove(sportDatas.size() - 1);
                        }
                    }
                }
                // The day of the month indexes slot day-1, so day 31 goes to slot 30 once the
                // extra slot exists.
                int days = Integer.valueOf(item.split(" ")[0].split("-")[2]);
                sportDatas.set(days - 1, items.get(index).getDistance() + sportDatas.get(days - 1));
            } else if (showTy == StatFragment.ShowTy.SHOW_YEAR) {
                // Year mode adds into slot month-1, so month 12 goes to slot 11; a month of 0 or
                // less is skipped.
                if (month > 0) {
                    sportDatas.set(month - 1, items.get(index).getDistance() + sportDatas.get(month - 1));
                }
            }
        }
    }

    private void addDateData() {
        sportDatas.clear();
        // Any other mode leaves the list empty.
        if (showTy == StatFragment.ShowTy.SHOW_WEEK) {
            for (int i = 0; i < 7; i++) {
                sportDatas.add(0);
            }
        } else if (showTy == StatFragment.ShowTy.SHOW_MONTH) {
            //假设最大为30天
            for (int i = 0; i < 30; i++) {
                sportDatas.add(0);
            }
        } else if (showTy == StatFragment.ShowTy.SHOW_YEAR) {
            for (int i = 0; i < 12; i++) {
                sportDatas.add(0);
            }
        }
    }
}
