/*
 * Binds a list of course beans into rows inflated from my_course_item and forwards row taps by
 * position. onCreateViewHolder inflates a row and its ViewHolder looks up the child views once.
 * onBindViewHolder copies the bean at a position into those views and loads its image with Glide.
 * A tap calls the listener given to setOnItemClickListener, if one is set. The adapter keeps the
 * list it was constructed with, so row count and binding follow that list as it stands.
 */
package com.xm.landavio.course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.course.bean.MyCourseBean;
import com.xm.landavio.widget.RoundRectImageView;

import java.util.List;

public class MyCourseListAdapter extends RecyclerView.Adapter<MyCourseListAdapter.ViewHolder> {
    public List<MyCourseBean.DataBean> courses;
    /**
     * Overwritten on every bind, so it holds the bean of the row bound last, not the tapped or
     * visible one.
     */
    public MyCourseBean.DataBean currentBean;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public MyCourseListAdapter.OnItemClickListener onItemClickListener;

    public MyCourseListAdapter(List<MyCourseBean.DataBean> courses) {
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCourseListAdapter.ViewHolder holder, final int position) {
        currentBean = courses.get(position);
        holder.nameText.setText(currentBean.getTitle());
        holder.levelText.setText("" + currentBean.getLevel());
        // Learner count followed by the localized "studied" text taken from the row's own context.
        holder.learnNumText.setText(String.valueOf(currentBean.getMembers()) + holder.learnNumText.getContext().getString(R.string.studied));
        // Displays the stored time divided by 60.
        holder.minutesText.setText(currentBean.getTime() / 60 + "");
        holder.kmText.setText(currentBean.getDistance() + "");
        holder.kcalText.setText(currentBean.getCalories() + "");
        Glide.with(holder.rootView.getContext()).load(currentBean.getImage()).into(holder.bgImage);

        // The handler is replaced on each bind, so a recycled row reports the position it was last
        // bound to.
        holder.rootView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    @NonNull
    public MyCourseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_course_item, parent, false);
        MyCourseListAdapter.ViewHolder viewHolder = new MyCourseListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    private void dispatchItemClick(int position, View v) {
        // Without a listener a tap is silently dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    public void setOnItemClickListener(MyCourseListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does no further
     * view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView levelText;
        public TextView nameText;
        public TextView learnNumText;
        public TextView minutesText;
        public TextView kmText;
        public TextView kcalText;
        public RoundRectImageView bgImage;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            levelText = itemView.findViewById(R.id.tv_course_difficult_level);
            nameText = itemView.findViewById(R.id.tv_course_name);
            minutesText = itemView.findViewById(R.id.tv_course_minutes);
            kmText = itemView.findViewById(R.id.tv_course_km);
            learnNumText = itemView.findViewById(R.id.tv_course_learn_num);
            bgImage = itemView.findViewById(R.id.rv_course_bg);
            kcalText = itemView.findViewById(R.id.tv_course_kcal);
            TextView progress = itemView.findViewById(R.id.tv_course_progress);
        }
    }
}
