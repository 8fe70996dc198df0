/*
 * Lists PlanListBean plans grouped by their state string, with a section title above the first row
 * of each group and a pinned header managed by a HistoryListView. getView fills each row with the
 * level name, completed and skipped days, a rate text and a progress bar. needTitle decides
 * whether a row starts a new group by comparing its state with the previous row's. As a scroll
 * listener, the adapter passes the first visible position to HistoryListView, which calls back
 * into getPinnedHeaderState. There, isMove looks at the next row to tell when the header is being
 * pushed away. Groups are formed only from neighbouring rows, so items must be ordered by state
 * for each group to get a single title.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.custom.HistoryListView;
import com.landavio.R;
import com.dorlaria.bean.PlanListBean;
import com.utils.Arith;

import java.util.List;
import java.util.Locale;

/****************************************************
 * [命名规范]:类名首字母大写+驼峰命名法
 * [文件功能描述]:训练组列表  组内容适配器
 ****************************************************/
public class PlanListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, HistoryListView.PinnedHeaderAdapter {
    private Context mContext = null;
    private List<PlanListBean> data;
    private LayoutInflater inflater;
    private SharedPreferences sharedPreferences = null;
    private String language;
    private Locale locale;
    private String locale_language;
    Handler dele_message;
    String headerValueMark;// 头部item值标记
    int datasizeMrak;// 数据源个数标记

    public PlanListAdapter(Context context, List<PlanListBean> newData,
                           Handler message) {
        this.mContext = context;
        this.data = newData;
        this.dele_message = message;
        inflater = LayoutInflater.from(mContext);

        // 获取语言设置
        sharedPreferences = mContext.getSharedPreferences("language_setting",
                Context.MODE_PRIVATE);
        language = sharedPreferences.getString("language", "default");
        locale = Locale.getDefault();
        locale_language = locale.getLanguage();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged. The caller must notify the list
     * view.
     */
    public void setData(List<PlanListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so getCount and getItem stay usable before data is set.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null, which needTitle and isMove rely on to stop at
        // the list's end. A negative position still reaches data.get.
        if ((data != null) && (position < getCount())) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlanListBean locationinfo = (PlanListBean) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_planlist_item,
                    null);
            holder = new ViewHolder();
            holder.planName = (TextView) convertView
                    .findViewById(R.id.plan_name_tv);
            holder.planComplete = (TextView) convertView
                    .findViewById(R.id.plan_complete_tv);
            holder.planJumpDay = (TextView) convertView
                    .findViewById(R.id.plan_jump_day_tv);
            holder.planCompleteRate = (TextView) convertView
                    .findViewById(R.id.plan_complete_rate_tv);
            holder.planProgressBar = (ProgressBar) convertView
                    .findViewById(R.id.plan_progress);
            holder.mTitle = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bar always runs from 0 to 100, so the percentage computed below can be used directly
        // as the progress.
        holder.planProgressBar.setMax((int) PROGRESS_MAX);

        if (needTitle(position)) {
            holder.mTitle.setVisibility(View.VISIBLE);
            // State "1" selects the planlist_over title in grey. Any other state selects
            // planlist_processing in red. getState must not return null here.
            if (locationinfo.getState().equals("1")) {
                holder.mTitle.setText(mContext.getResources().getString(
                        R.string.planlist_over));
                holder.mTitle.setTextColor(Color.rgb(102, 102, 102));
            } else {
                holder.mTitle.setText(mContext.getResources().getString(
                        R.string.planlist_processing));
                holder.mTitle.setTextColor(Color.rgb(249, 62, 33));
            }
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }

        if (null != locationinfo.getLevel()
                && !"".equals(locationinfo.getLevel())) {

            holder.planName.setText(locationinfo.getLevel());
        } else {
            holder.planName.setText("");
        }

        // Rows with state "1" show a fixed 100% rate and a full bar instead of a computed one.
        if (locationinfo.getState().equals("1")) {
            // The integer addition happens before the string concatenation. Finish "5", reset "1"
            // and count "6" give "6/6", and both values must parse as whole numbers.
            holder.planComplete.setText(String.format(mContext.getResources()
                    .getString(R.string.planlist_complete_day),
                    Integer.valueOf(locationinfo.getFinish())
                            + Integer.valueOf(locationinfo.getReset()) + "/"
                            + locationinfo.getCount()));
            if (locationinfo.getJump().equals("0")) {
                holder.planJumpDay.setVisibility(View.GONE);
            } else {
                holder.planJumpDay.setVisibility(View.VISIBLE);
                holder.planJumpDay.setText(String.format(mContext
                                .getResources().getString(R.string.planlist_jump_day),
                        locationinfo.getJump()));
            }

            holder.planCompleteRate.setText(mContext.getResources().getString(
                    R.string.planlist_complete)
                    + " 100%");
            holder.planProgressBar.setProgress((int) PROGRESS_MAX);
        } else {
            // Here the values are parsed as floats and the sum is truncated to int. Finish "2.5"
            // and reset "1" give 3, followed by "/" and the count.
            holder.planComplete.setText(String.format(mContext.getResources()
                    .getString(R.string.planlist_complete_day),
                    (int) (Float.valueOf(locationinfo.getFinish()) + Float
                            .valueOf(locationinfo.getReset()))
                            + "/" + locationinfo.getCount()));

            if (locationinfo.getJump().equals("0")) {
                holder.planJumpDay.setVisibility(View.GONE);
            } else {
                holder.planJumpDay.setVisibility(View.VISIBLE);
                holder.planJumpDay.setText(String.format(mContext
                                .getResources().getString(R.string.planlist_jump_day),
                        locationinfo.getJump()));
            }

            // The rate counts finished, skipped and reset days against the total, times 100,
            // passed to Arith.round with scale 1. For example, finish "3", jump "1", reset "0" and
            // count "8" give 4 / 8 * 100 = 50.0.
            double complete_rate = Arith.round((Float.valueOf(locationinfo
                    .getFinish())
                    + Float.valueOf(locationinfo.getJump()) + Float
                    .valueOf(locationinfo.getReset()))
                    / Float.valueOf(locationinfo.getCount()) * 100, 1);

            // The decimal string is split on the point so that a zero fraction is dropped: 50.0 is
            // shown as "50%", while 33.3 stays "33.3%".
            if (String.valueOf(complete_rate).split("\\.")[1].equals("0")) {
                holder.planCompleteRate.setText(mContext.getResources()
                        .getString(R.string.planlist_Current_progress)
                        + " "
                        + String.valueOf(complete_rate).split("\\.")[0] + "%");
            } else {
                holder.planCompleteRate.setText(mContext.getResources()
                        .getString(R.string.planlist_Current_progress)
                        + " " + complete_rate + "%");
            }

            // The cast truncates, so a rate of 33.3 fills the bar to 33.
            holder.planProgressBar.setProgress((int) complete_rate);
        }

        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a HistoryListView has a pinned header to control. Other list views are ignored.
        if (view instanceof HistoryListView) {
            ((HistoryListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    static class ViewHolder {
        // 计划名称
        TextView planName;
        // 完成天数
        TextView planComplete;
        // 跳过天数
        TextView planJumpDay;
        // 规划进度比率
        TextView planCompleteRate;
        // 规划进度
        ProgressBar planProgressBar;
        // 头部标题
        TextView mTitle;
    }

    /**
     * Upper bound of the progress bar, and the progress shown for a finished plan.
     */
    private static final float PROGRESS_MAX = 100.0F;

    // 0: 隐藏头部, 1: 显示头部, 2: 头部被顶起
    @Override
    public int getPinnedHeaderState(int position) {
        // An empty list or a negative position hides the header.
        if ((getCount() == 0) || (position < 0)) {
            return 0;
        }

        // Returns 2 when the next row starts another group, so the current group's header is
        // pushed up. The last row has no next item and gets 1.
        if (isMove(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Writes nothing into the header view, so its content stays as laid out.
     */
    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
    }

    private boolean needTitle(int position) {
        // Position 0 always shows a title.
        if (position == 0) {// 头部
            return true;
        }
        if (position < 0) {
            return false;
        }

        PlanListBean planlistbean = (PlanListBean) getItem(position);
        PlanListBean prePlanlistbean = (PlanListBean) getItem(position - 1);

        if (planlistbean != null && prePlanlistbean != null) {
            String nowItemTitle = planlistbean.getState();
            String prevItemTitle = prePlanlistbean.getState();

            if (prevItemTitle != null && nowItemTitle != null) {
                // A title is shown only where the state differs from the previous row's. A null
                // state on either row shows no title.
                return !(nowItemTitle.equals(prevItemTitle));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Mirrors needTitle, but compares with the following row: it is true when the current row is
     * the last of its group.
     */
    private boolean isMove(int position) {
        PlanListBean currPlanlistbean = (PlanListBean) getItem(position);
        PlanListBean nextPlanlistbean = (PlanListBean) getItem(position + 1);

        if (currPlanlistbean != null && nextPlanlistbean != null) {
            String nowItemTitle = currPlanlistbean.getState();
            String nextItemTitle = nextPlanlistbean.getState();

            if (nowItemTitle != null && nextItemTitle != null) {
                return !(nowItemTitle.equals(nextItemTitle));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
