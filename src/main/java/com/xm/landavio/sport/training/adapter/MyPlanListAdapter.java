/*
 * Renders the user's training plans as cards, each with a title, a difficulty label with one to
 * four filled icons, time, calories, distance, a status tag and a cover image loaded with Glide.
 * Two listeners are kept apart. A tap on the whole card goes through dispatchClick to the item
 * listener, and a tap on the status tag goes to the view listener. Both report the position
 * captured at bind time and are skipped while unset. The view holder looks up every view once, and
 * onBindViewHolder rewrites them because holders are reused across rows.
 */
package com.xm.landavio.sport.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.xm.landavio.sport.training.bean.MyTrainPlanBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.List;

public class MyPlanListAdapter extends RecyclerView.Adapter<MyPlanListAdapter.MyPlanViewHolder> {

    public List<MyTrainPlanBean.DataBean> plans;
    public MyPlanItemClickListener itemClickListener;
    public MyPlanViewClickListener viewClickListener;

    public MyPlanListAdapter(List<MyTrainPlanBean.DataBean> plans) {
        this.plans = plans;
    }

    @Override
    public void onBindViewHolder(@NonNull MyPlanViewHolder holder, final int position) {
        final MyTrainPlanBean.DataBean planBean = plans.get(position);
        // The level picks how many of the four icons are filled. For example, level 3 fills icons
        // 1 to 3 and leaves icon 4 empty. Any value outside 1 to 4 changes neither the label nor
        // the icons, so a reused holder keeps what its previous row set.
        int level = planBean.getLevel();
        final int planStatus = planBean.getState();

        holder.programName.setText(planBean.getTitle());
        if (level == 1) {
            holder.difficultyLevel.setText(holder.difficultyLevel.getContext().getString(R.string.easy));// 简单
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);

        } else if (level == 2) {
            holder.difficultyLevel.setText(holder.difficultyLevel.getContext().getString(R.string.ordinary));// 普通
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_null);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);

        } else if (level == 3) {
            holder.difficultyLevel.setText(holder.difficultyLevel.getContext().getString(R.string.difficult));// 困难
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_null);

        } else if (level == 4) {
            holder.difficultyLevel.setText(holder.difficultyLevel.getContext().getString(R.string.experts));// 专家
            holder.difficultIcon1.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon2.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon3.setImageResource(R.mipmap.difficult_icon);
            holder.difficultIcon4.setImageResource(R.mipmap.difficult_icon);
        }
        // Concatenation turns the value into a String, so setText(CharSequence) is called. A bare
        // int would go to setText(int), which treats its argument as a resource id.
        holder.timeValue.setText(planBean.getTime() + "");
        holder.caloriesValue.setText(planBean.getCalories() + "");
        holder.distanceValue.setText(planBean.getDistance());
        // A tap anywhere on the card goes to the item listener. The status tag has its own
        // listener below.
        holder.rootView.setOnClickListener(v -> dispatchClick(position, v));

        // Setting a listener also makes the view clickable. This is why ended plans turn
        // clickability off afterwards, and why a reused holder bound to a running plan becomes
        // clickable again.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(position);
                }
            }
        });

        // State 0 shows the running label on the red background. Every other state shows the ended
        // label on the gray background and stops the tag from taking taps.
        if (planStatus == 0) { // 计划未结束
            holder.statusText.setText(holder.statusText.getContext().getString(R.string.k_run)); // 进行中

            holder.statusText.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.red_lv_bg));
        } else {
            holder.statusText.setText(holder.statusText.getContext().getString(R.string.k_end)); // 已结束

            holder.statusText.setBackground(holder.rootView.getContext().getResources().getDrawable(R.drawable.gray_lv_bg));
            // This must run after setOnClickListener above, because that call would switch
            // clickability back on.
            holder.statusText.setClickable(false);
        }

        // Glide shows the placeholder until the image arrives. Loading into the same view replaces
        // the earlier request, so a reused holder does not show the previous row's cover.
        Glide.with(holder.rootView.getContext()).load(planBean.getImage())
                .placeholder(R.mipmap.test2).into(holder.coverImage);
    }

    @NonNull
    @Override
    public MyPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_plan_list_item_layout, parent, false);
        return new MyPlanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Forwards a card tap to the item listener with the bound position. Nothing happens if no
     * listener is set.
     */
    private void dispatchClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    /**
     * Caches every view of one card so binds skip repeated findViewById lookups.
     */
    public class MyPlanViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public RoundImageView coverImage;
        public ImageView difficultIcon1;
        public ImageView difficultIcon2;
        public ImageView difficultIcon3;
        public ImageView difficultIcon4;
        public TextView statusText;
        public TextView timeValue;
        public TextView caloriesValue;
        public TextView distanceValue;
        public TextView programName;
        public TextView difficultyLevel;


        public MyPlanViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            coverImage = itemView.findViewById(R.id.rv_program_bg);
            difficultIcon1 = itemView.findViewById(R.id.iv_difficult_1);
            difficultIcon2 = itemView.findViewById(R.id.iv_difficult_2);
            difficultIcon3 = itemView.findViewById(R.id.iv_difficult_3);
            difficultIcon4 = itemView.findViewById(R.id.iv_difficult_4);
            programName = itemView.findViewById(R.id.program_name);
            difficultyLevel = itemView.findViewById(R.id.tv_difficult_level);
            timeValue = itemView.findViewById(R.id.program_time_value);
            distanceValue = itemView.findViewById(R.id.program_distance_value);
            caloriesValue = itemView.findViewById(R.id.program_cal_value);
            statusText = itemView.findViewById(R.id.tv_plan_status);
        }
    }

    public void setOnItemClickListener(MyPlanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The view listener receives taps on the status tag only. While a plan has ended, the tag is
     * not clickable.
     */
    public void setOnViewClickListener(MyPlanViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public interface MyPlanItemClickListener {
        void onClick(int position);
    }

    public interface MyPlanViewClickListener {
        void onClick(int position);
    }
}
