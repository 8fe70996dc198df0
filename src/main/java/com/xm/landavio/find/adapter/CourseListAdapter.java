/*
 * Lists courses as cards showing the title, level, study count, time, distance, calories and a
 * background image loaded with Glide. A click does not open anything here. Instead, the bound
 * adapter position is handed to an optional CourseItemClickListener registered through
 * setOnItemClickListener, and clicks are dropped while no listener is set.
 */
package com.xm.landavio.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.find.bean.CourseItemBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    public List<CourseItemBean.DataBean> courses;
    /**
     * Overwritten on every onBindViewHolder call, so it holds the most recently bound item, not
     * the clicked or selected one.
     */
    public CourseItemBean.DataBean currentItem;
    /**
     * Stays null until setOnItemClickListener is called; onItemClick checks for null before use.
     */
    public CourseItemClickListener itemClickListener;

    public CourseListAdapter(List<CourseItemBean.DataBean> data) {
        this.courses = data;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_layout, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, final int position) {
        currentItem = courses.get(position);
        holder.nameView.setText(currentItem.getTitle());
        holder.levelView.setText(currentItem.getLevel()+"");
        // The localized studied suffix is appended directly, with no separator added here; for
        // example, a scan of 120 shows as "120" immediately followed by the suffix text.
        holder.learnNumView.setText(currentItem.getScan() + holder.learnNumView.getContext().getString(R.string.studied));
        holder.minutesView.setText(currentItem.getTime() + "");
        holder.kmView.setText(currentItem.getDistance() + "");
        holder.kcalView.setText(currentItem.getCalories() + "");
        Glide.with(holder.rootView.getContext())
                .load(currentItem.getImage())
                .into(holder.bgImageView);
        // The lambda captures the position the row was bound at and forwards it on click.
        holder.rootView.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Only the position reaches the listener. With no listener set, the click does nothing.
     */
    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    public void setOnItemClickListener(CourseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Resolves the level, name, minutes, distance, study-count, calorie and background views once
     * per inflated row.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public TextView levelView;
        public TextView learnNumView;
        public TextView nameView;
        public TextView minutesView;
        public TextView kmView;
        public TextView kcalView;
        public RoundImageView bgImageView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.levelView = itemView.findViewById(R.id.tv_course_difficult_level);
            this.nameView = itemView.findViewById(R.id.tv_course_name);
            this.minutesView = itemView.findViewById(R.id.tv_course_minutes);
            this.kmView = itemView.findViewById(R.id.tv_course_km);
            this.learnNumView = itemView.findViewById(R.id.tv_course_learn_num);
            this.bgImageView = itemView.findViewById(R.id.rv_course_bg);
            this.kcalView = itemView.findViewById(R.id.tv_course_kcal);
        }
    }

    /**
     * Receives the clicked row's adapter position; the caller maps it back to its own copy of the
     * course list.
     */
    public interface CourseItemClickListener {
        void onClick(int position);
    }
}
