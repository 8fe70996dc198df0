/*
 * Shows each disease entry from a shared list as a button in a RecyclerView and reports taps by
 * row index. onCreateViewHolder inflates one row and caches its button, onBindViewHolder writes
 * the title and wires the tap, and dispatchClick forwards it to the listener set through
 * setOnItemClickListener.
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
import com.xm.landavio.sport.training.bean.DiseaseBean;

import java.util.List;

public class DiseaseTypeAdapter extends RecyclerView.Adapter<DiseaseTypeAdapter.DiseaseTypeViewHolder> {

    public List<DiseaseBean> diseaseList;
    /**
     * Overwritten on every bind, so it holds whichever item was bound last, not the one the user
     * tapped.
     */
    public DiseaseBean currentBean;
    public DiseaseTypeClickListener itemClickListener;

    public DiseaseTypeAdapter(List<DiseaseBean> diseaseList, Context context) {
        this.diseaseList = diseaseList;
    }

    @Override
    public void onBindViewHolder(@NonNull DiseaseTypeViewHolder holder, final int position) {
        DiseaseBean disease = diseaseList.get(position);
        currentBean = disease;
        holder.typeButton.setText(disease.getTitle());
        // The lambda captures the position passed at bind time, so a tap reports that index to the
        // listener.
        holder.typeButton.setOnClickListener(v -> dispatchClick(position, v));
    }


    @NonNull
    @Override
    public DiseaseTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false gives the row the parent's layout params but leaves attaching it to the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.training_type_item, parent, false);
        return new DiseaseTypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return diseaseList.size();
    }

    private void dispatchClick(int position, View view) {
        // Taps that arrive before a listener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }

    public class DiseaseTypeViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public Button typeButton;

        public DiseaseTypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            typeButton = itemView.findViewById(R.id.bt_training_plain_type);
        }
    }

    public void setOnItemClickListener(DiseaseTypeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface DiseaseTypeClickListener {
        void onClick(int position);
    }
}
