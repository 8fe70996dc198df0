/*
 * Shows a list of Integer values, one per row, each drawn by a HeartRateProgress view. getView
 * inflates activity_taskdetail_plan_item for new rows, keeps the HeartRateProgress in a ViewHolder
 * set as the row's tag, and passes the row's value to setHeartRateProgress on every bind.
 * updateListView replaces the list and notifies the list view, while setItemlist replaces it
 * without notifying.
 */
package com.dorlaria.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.custom.HeartRateProgress;
import com.landavio.R;

import java.util.List;

/****************************************************
 * [命名规范]:类名首字母大写+驼峰命名法
 * [文件功能描述]:训练详细计划列表 适配器
 ****************************************************/
public class TaskDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<Integer> itemlist;
    private LayoutInflater mLayoutInflater;

    public TaskDetailAdapter(Context context, List<Integer> itemlist) {
        this.mContext = context;
        this.itemlist = itemlist;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public List<Integer> getItemlist() {
        return itemlist;
    }

    public void setItemlist(List<Integer> itemlist) {
        this.itemlist = itemlist;
    }

    public void updateListView(List<Integer> itemlist) {
        this.itemlist = itemlist;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 声明ViewHolder类
        ViewHolder holder;
        // Only rows without a recycled view are inflated. Reused rows take their holder from the
        // tag.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(
                    R.layout.activity_taskdetail_plan_item, null);
            holder = new ViewHolder();
            holder.mHeartRateProgress = (HeartRateProgress) convertView
                    .findViewById(R.id.Progress_pp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Called on every bind, so a recycled row always shows the value for its new position.
        holder.mHeartRateProgress.setHeartRateProgress(itemlist.get(position));
        return convertView;
    }

    static class ViewHolder {
        HeartRateProgress mHeartRateProgress;
    }

}
