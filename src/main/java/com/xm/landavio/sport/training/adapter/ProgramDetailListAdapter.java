/*
 * Shows the segments of a program as numbered, display-only rows with a title, three numeric
 * values and a speed unit label. No click listener is set, and only the list given to the
 * constructor is read. The speed unit is resolved from preferences on every bind, so a changed
 * setting appears on each row as it is rebound.
 */
package com.xm.landavio.sport.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.sport.training.bean.ProgramDetailBean;

import java.util.List;

public class ProgramDetailListAdapter extends RecyclerView.Adapter<ProgramDetailListAdapter.ProgramDetailViewHolder> {

    public List<ProgramDetailBean.DataBeanX.DataBean> programs;

    public ProgramDetailListAdapter(List<ProgramDetailBean.DataBeanX.DataBean> programs) {
        this.programs = programs;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramDetailViewHolder holder, int position) {
        ProgramDetailBean.DataBeanX.DataBean program = programs.get(position);

        // Numbering starts at 1: position 0 shows "1", position 4 shows "5".
        holder.numberText.setText((position + 1) + "");
        holder.typeText.setText(program.getTitle());
        // The getT, getV and getP values are shown exactly as read, with no unit conversion, and
        // are turned into text by concatenation.
        holder.minutesText.setText("" + program.getT());
        holder.kmHourText.setText("" + program.getV());
        holder.slopeText.setText("" + program.getP());
        // The stored "metric_mile" preference is compared with "2", and the resulting boolean
        // selects the unit text from PrefsHelper.getSpeedUnit. Calling equals on the stored value
        // means it must not be null.
        holder.speedUnitText.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getString("metric_mile").equals("2")));
    }

    @NonNull
    @Override
    public ProgramDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.program_detail_item_layout, parent, false);
        return new ProgramDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public class ProgramDetailViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView numberText;
        public TextView typeText;
        public TextView minutesText;
        public TextView kmHourText;
        public TextView slopeText;
        public TextView speedUnitText;

        public ProgramDetailViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            numberText = itemView.findViewById(R.id.tv_program_list_num);
            typeText = itemView.findViewById(R.id.tv_program_type);
            minutesText = itemView.findViewById(R.id.tv_program_minutes);
            kmHourText = itemView.findViewById(R.id.tv_program_km_hour);
            slopeText = itemView.findViewById(R.id.tv_program_slope);
            speedUnitText = itemView.findViewById(R.id.tv_speed_unit);
        }
    }
}
