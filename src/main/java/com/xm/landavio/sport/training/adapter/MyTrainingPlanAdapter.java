/*
 * Lists the days of a training plan, one row per task, with a day label, date, title, minutes,
 * distance, calories and a completion label. onBindViewHolder reads each task's state and today
 * flag. It records the row flagged as today in todayPosition, which getTodayPosition returns. Card
 * taps go through dispatchClick to the listener with the bound position. The holder saves the day
 * label's original background and text colors so rows that are not today can get them back after
 * reuse.
 */
package com.xm.landavio.sport.training.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.sport.training.bean.MyTrainPlanDetailBean;

import java.util.List;

public class MyTrainingPlanAdapter extends RecyclerView.Adapter<MyTrainingPlanAdapter.TrainingPlanViewHolder> {

    public List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks;
    /**
     * Overwritten on every bind, so it holds the task bound last.
     */
    public MyTrainPlanDetailBean.DataBean.TaskBean currentTask;
    /**
     * Set only when a row flagged as today is bound. It stays 0 until then and keeps the latest
     * such position if several rows carry the flag.
     */
    public int todayPosition;
    public MyTrainingPlanClickListener itemClickListener;

    public MyTrainingPlanAdapter(List<MyTrainPlanDetailBean.DataBean.TaskBean> tasks) {
        this.tasks = tasks;
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingPlanViewHolder holder, final int position) {
        MyTrainPlanDetailBean.DataBean.TaskBean task = tasks.get(position);
        currentTask = task;
        final int isTodayPlan = task.getIsTodayPlan();
        int isFinished = task.getState();

        // State 1, 2 and 3 select the complete, not complete and rest labels. Any other state
        // leaves the label as the reused holder last had it.
        if (isFinished == 2) {
            holder.progressText.setText(holder.rootView.getContext().getString(R.string.not_complete));    // 未完成
        } else if (isFinished == 3) {
            holder.progressText.setText(holder.rootView.getContext().getString(R.string.rest));    // 休息
        } else if (isFinished == 1) {
            holder.progressText.setText(holder.rootView.getContext().getString(R.string.complete));    // 已完成
        }


        // Day numbers are 1-based: position 0 shows the day label followed by 1. Both branches
        // below set this text again.
        holder.dayText.setText(holder.rootView.getContext().getString(R.string.day) + (position + 1));
        holder.monthDayText.setText(task.getDate());
        holder.typeText.setText(task.getTitle());
        holder.minutesText.setText(task.getTime() + "");
        holder.kmText.setText(task.getDistance() + "");
        holder.kcalText.setText(task.getCalories() + "");

        // Today's row swaps the label, background and text color. The else branch restores the
        // saved defaults; without it, a reused holder would keep the today styling on an ordinary
        // day.
        if (isTodayPlan == 1) {
            todayPosition = position;
            holder.dayText.setText(holder.rootView.getContext().getString(R.string.today));   // 今天

            holder.dayText.setBackground(holder.rootView.getContext().getResources()
                    .getDrawable(R.drawable.red_bg_radius_10));

            holder.dayText.setTextColor(holder.rootView.getContext().getResources().getColor(R.color.colorWhite));

        } else {
            holder.dayText.setText(holder.rootView.getContext().getString(R.string.day) + (position + 1));
            holder.dayText.setBackground(holder.defaultDayBackground);
            holder.dayText.setTextColor(holder.defaultDayTextColors);

        }
        holder.rootView.setOnClickListener(v -> dispatchClick(position, v));
    }

    @NonNull
    @Override
    public TrainingPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_plan_item_layout, parent, false);
        return new TrainingPlanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    private void dispatchClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public class TrainingPlanViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView typeText;
        public TextView minutesText;
        public TextView kmText;
        public TextView kcalText;
        public TextView dayText;
        public TextView monthDayText;
        public TextView progressText;
        public Drawable defaultDayBackground;
        public ColorStateList defaultDayTextColors;

        public TrainingPlanViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            typeText = itemView.findViewById(R.id.tv_myplan_type);
            minutesText = itemView.findViewById(R.id.tv_myplan_minutes);
            kmText = itemView.findViewById(R.id.tv_myplan_km);
            kcalText = itemView.findViewById(R.id.tv_myplan_kcal);
            dayText = itemView.findViewById(R.id.tv_myplan_how_day);
            // These are read right after lookup, before any bind changes them, so they hold the
            // layout's own styling for later restores.
            defaultDayBackground = dayText.getBackground();
            defaultDayTextColors = dayText.getTextColors();
            monthDayText = itemView.findViewById(R.id.tv_myplan_month_day);
            progressText = itemView.findViewById(R.id.tv_myplan_finish_progress);
        }
    }

    public void setOnItemClickListener(MyTrainingPlanClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MyTrainingPlanClickListener {
        void onClick(int position);
    }
}
