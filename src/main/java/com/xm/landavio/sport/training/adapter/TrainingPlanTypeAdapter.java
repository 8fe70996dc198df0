/*
 * Presents training plan types as buttons, inflating the same row layout as the disease type list.
 * onBindViewHolder writes each type's title and wires its button. Taps go through dispatchClick to
 * the listener set with setOnItemClickListener, reporting the row index, and are ignored while no
 * listener is set.
 */
package com.xm.landavio.sport.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import java.util.List;

/**
 * 选取训练计划类型适配器
 */
public class TrainingPlanTypeAdapter extends RecyclerView.Adapter<TrainingPlanTypeAdapter.TrainingPlanTypeViewHolder> {

    public List<TrainPlanTypeBean.DataBean> types;
    public TrainingPlanTypeClickListener itemClickListener;
    /**
     * Overwritten on every bind, so it refers to the type bound last, not the one selected.
     */
    public TrainPlanTypeBean.DataBean currentBean;

    public TrainingPlanTypeAdapter(List<TrainPlanTypeBean.DataBean> types, Context context) {
        this.types = types;
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingPlanTypeViewHolder holder, final int position) {
        TrainPlanTypeBean.DataBean type = types.get(position);
        currentBean = type;
        holder.typeButton.setText(type.getTitle());
        // The tap reports the position captured when this row was bound.
        holder.typeButton.setOnClickListener(v -> dispatchClick(position, v));
    }


    @NonNull
    @Override
    public TrainingPlanTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.training_type_item, parent, false);
        return new TrainingPlanTypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count equals the size of the types list, so an empty list produces no rows.
        int itemCount = types.size();
        return itemCount != 0 ? itemCount : 0;
    }

    private void dispatchClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    public class TrainingPlanTypeViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Button typeButton;

        public TrainingPlanTypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The button id matches the one in the disease type rows, since both adapters inflate
            // training_type_item.
            typeButton = itemView.findViewById(R.id.bt_training_plain_type);
        }
    }

    public void setOnItemClickListener(TrainingPlanTypeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface TrainingPlanTypeClickListener {
        void onClick(int position);
    }
}
