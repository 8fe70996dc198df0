/*
 * Binds a list of LevelPlanBean items to rows of two text fields filled from each bean's name and
 * summary. getView inflates activity_level_plan_item only when no view is recycled, keeps the two
 * TextViews in a ViewHolder set as the row's tag, and refills them on each reuse. updateListView
 * swaps the list and asks the list view to redraw, while setItemlist only swaps it.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landavio.R;
import com.dorlaria.bean.LevelPlanBean;

import java.util.List;

/****************************************************
 * [命名规范]:类名首字母大写+驼峰命名法
 * [文件功能描述]:运动计划 列表适配器
 ****************************************************/
public class LevelPlanAdapter extends BaseAdapter {
    private Context mContext;
    private List<LevelPlanBean> itemlist;
    private LayoutInflater mLayoutInflater;

    public LevelPlanAdapter(Context context, List<LevelPlanBean> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<LevelPlanBean> getItemlist() {
        return itemlist;
    }

    /**
     * Does not notify the list view. Call notifyDataSetChanged afterwards, or use updateListView
     * instead.
     */
    public void setItemlist(List<LevelPlanBean> itemlist) {
        this.itemlist = itemlist;
    }

    public void updateListView(List<LevelPlanBean> itemlist) {
        this.itemlist = itemlist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the adapter expects a non-null list at all times.
        return itemlist.size();
    }

    @Override
    public Object getItem(int position) {
        return itemlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder类
        ViewHolder holder;
        // Inflation and findViewById run only for new rows. A recycled row gets its holder back
        // from its tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(
                    R.layout.activity_level_plan_item, null);
            holder = new ViewHolder();
            holder.plan_level_name = (TextView) convertView
                    .findViewById(R.id.plan_level_name);
            holder.plan_level_junior_time = (TextView) convertView
                    .findViewById(R.id.plan_level_junior_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Name and summary are set only when non-empty. A null or empty value clears the field.
        if (null != itemlist.get(position).getName()
                && !"".equals(itemlist.get(position).getName())) {
            holder.plan_level_name.setText(itemlist.get(position).getName());
        } else {
            holder.plan_level_name.setText("");
        }

        if (null != itemlist.get(position).getSummary()
                && !"".equals(itemlist.get(position).getSummary())) {
            holder.plan_level_junior_time.setText(itemlist.get(position)
                    .getSummary());
        } else {
            holder.plan_level_junior_time.setText("");
        }

        return convertView;
    }

    /**
     * Holds the looked-up views so that rebinding a recycled row skips findViewById.
     */
    static class ViewHolder {
        // 计划标题
        TextView plan_level_name;
        // 进阶训练时间
        TextView plan_level_junior_time;
    }

}
