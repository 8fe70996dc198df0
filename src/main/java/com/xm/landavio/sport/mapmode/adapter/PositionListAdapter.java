/*
 * Lists place-search suggestions, each showing its name and address, and reports which row was
 * tapped. Every bind sets a fresh click listener on the row. That listener reads the adapter's
 * listener field when the tap happens and passes on the position it was bound with.
 */
package com.xm.landavio.sport.mapmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.landavio.R;

import java.util.List;

public class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.PositionViewHolder> {
    public OnItemClickListener clickListener;
    /**
     * Each position indexes this list directly, and getItemCount reads its size, so it must be
     * non-null.
     */
    public List<Tip> tips;

    public PositionListAdapter(List<Tip> tips) {
        this.tips = tips;
    }

    @NonNull
    @Override
    public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_list_layout, parent, false);
        return new PositionViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull PositionViewHolder holder, final int position) {
        Tip tip = this.tips.get(position);
        holder.nameText.setText(tip.getName());
        holder.addressText.setText(tip.getAddress());
        // The callback field is read at click time, not bind time, so a listener set after binding
        // still receives taps, and taps are ignored while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PositionListAdapter.this.clickListener != null) {
                    // The index given is the position captured at bind time, meant for looking up
                    // the chosen Tip in the tips list.
                    PositionListAdapter.this.clickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.tips.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's position in the tips list.
         */
        void onClick(int i);
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView nameText;
        public View itemView;

        public PositionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = (TextView) itemView.findViewById(R.id.tv_point_name);
            this.addressText = (TextView) itemView.findViewById(R.id.tv_point_address);
        }
    }
}
