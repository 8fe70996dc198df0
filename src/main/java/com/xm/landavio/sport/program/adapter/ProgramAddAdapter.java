/*
 * Shows a list of ProgramAddBean stages in a RecyclerView, one row per stage with its number,
 * stage label, minutes, speed and slope. The constructor's list is kept by reference, so changes
 * to it show only after the caller notifies the adapter. Tapping a row's modify icon reports that
 * row's position to the listener set through setOnItemClickListener.
 */
package com.xm.landavio.sport.program.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.sport.program.bean.ProgramAddBean;

import java.util.List;

public class ProgramAddAdapter extends RecyclerView.Adapter<ProgramAddAdapter.ProgramAddViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount calls size on it, so it must not be
     * null.
     */
    public List<ProgramAddBean> programs;
    public ProgramAddItemListener itemClickListener;

    public ProgramAddAdapter(List<ProgramAddBean> list) {
        this.programs = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramAddViewHolder holder, final int position) {
        final ProgramAddBean bean = programs.get(position);
        // position+1 is computed before the empty string is appended, so the row number is
        // one-based while the stage label is zero-based: position 0 shows "1" and "Stage 0",
        // position 2 shows "3" and "Stage 2".
        holder.tvNum.setText(position+1+"");
        holder.tvType.setText("Stage "+position);
        // Numbers become text by string concatenation, so a float speed of 5 shows as "5.0".
        holder.tvMinutes.setText(bean.getTime()+"");
        holder.tvKmHour.setText(bean.getSpeed()+"");
        holder.tvSlope.setText(bean.getSlope()+"");

        holder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound; with no listener set the tap
                // does nothing.
                if (itemClickListener != null) itemClickListener.onClick(position);
            }
        });

    }

    @NonNull
    @Override
    public ProgramAddAdapter.ProgramAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_program_detail_item_layout, parent, false);
        return new ProgramAddViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    /**
     * Passing null turns off the modify-icon callback.
     */
    public void setOnItemClickListener(ProgramAddItemListener listener) {
        this.itemClickListener = listener;
    }

    public interface ProgramAddItemListener {
        void onClick(int position);
    }

    public class ProgramAddViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView tvNum;
        public TextView tvType;
        public TextView tvMinutes;
        public TextView tvKmHour;
        public TextView tvSlope;
        public ImageView ivModify;

        public ProgramAddViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvNum = itemView.findViewById(R.id.tv_program_list_num);
            tvType = itemView.findViewById(R.id.tv_program_type);
            tvMinutes = itemView.findViewById(R.id.tv_program_minutes);
            tvKmHour = itemView.findViewById(R.id.tv_program_km_hour);
            tvSlope = itemView.findViewById(R.id.tv_program_slope);
            ivModify = itemView.findViewById(R.id.iv_modify_program);
        }
    }
}
