/*
 * Binds a list of user-made programs into RecyclerView rows. Each row shows the title, time,
 * calories, speed and distance, with unit labels read from stored preferences, plus an image
 * loaded by Glide. The holder looks up its views once when the row is inflated. onBindViewHolder
 * fills them for each position and sends taps through dispatchItemClick to the
 * OnItemClickListener. The adapter keeps the caller's list as given, so the item count and
 * contents follow that list.
 */
package com.xm.landavio.sport.indoor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.indoor.bean.CustomProgramListBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomProgramListAdapter extends RecyclerView.Adapter<CustomProgramListAdapter.CustomProgramViewHolder> {

    /**
     * The constructor replaces this list, so the list passed in must be non-null, because
     * getItemCount calls size() on it.
     */
    public List<CustomProgramListBean.DataBean>  programs = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public CustomProgramListAdapter(List<CustomProgramListBean.DataBean> programs) {
        this.programs = programs;
    }


    /**
     * Caches each row's views by id, so binding does not search the row again.
     */
    public class CustomProgramViewHolder extends RecyclerView.ViewHolder{

        public View rootView;

        public RoundImageView backgroundImage;
        public TextView nameText;
        public TextView timeText;
        public TextView distanceText;
        public TextView distanceUnitText;
        public TextView calorieText;
        public TextView speedUnitText;
        public TextView speedText;

        public CustomProgramViewHolder(View itemView){
            super(itemView);
            rootView = itemView;
            backgroundImage = itemView.findViewById(R.id.iv_custom_program);
            nameText = itemView.findViewById(R.id.program_name);
            timeText = itemView.findViewById(R.id.program_time_value);
            speedText = itemView.findViewById(R.id.program_speed_value);
            calorieText = itemView.findViewById(R.id.program_cal_value);
            distanceUnitText = itemView.findViewById(R.id.tv_program_distance_unit);
            speedUnitText = itemView.findViewById(R.id.program_speed_unit);
            distanceText = itemView.findViewById(R.id.tv_program_distance);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CustomProgramViewHolder holder, int position) {
        CustomProgramListBean.DataBean program = programs.get(position);
        holder.nameText.setText(program.getTitle());
        // Appending "" makes each value a String. setText then always uses its text overload,
        // never the one that treats an int as a resource id.
        holder.timeText.setText(program.getTime()+"");
        holder.calorieText.setText(program.getCalories()+"");
        holder.speedText.setText(program.getSpeed()+"");
        holder.distanceText.setText(program.getDistance()+"");
        // Units are read from preferences at every bind, so rows bound after a unit change show
        // the new label.
        holder.distanceUnitText.setText(PrefsHelper.getDistanceUnit());

        // The speed unit is picked by a boolean that is true only when the stored "metric_mile"
        // value equals "2".
        holder.speedUnitText.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getString("metric_mile").equals("2")));

        //启动item对应的程序详情界面
        holder.rootView.setOnClickListener(v -> dispatchItemClick(position,v));

        // The test2 image is shown while the program image loads.
        Glide.with(holder.rootView.getContext())
                .load(program.getImage())
                .placeholder(R.mipmap.test2)
                .into(holder.backgroundImage);
    }
    @NonNull
    @Override
    public CustomProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_program_item_layout,parent,false);

        return new CustomProgramViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * The listener receives only the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * When no listener is registered, taps are ignored.
     */
    private void dispatchItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

}
