/*
 * Shows a list of crossing names as a vertical timeline. Each row shows its name with a connector
 * line and a position marker. The last row hides the line and shows an end-point icon. Every
 * holder records its layout's default line visibility and marker when it is built, and each bind
 * restores those defaults for rows that are not last.
 */
package com.xm.landavio.sport.mapmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import java.util.List;

public class CrossingsListAdapter extends RecyclerView.Adapter<CrossingsListAdapter.CrossingsViewHolder> {
    public List<String> crossings;

    public CrossingsListAdapter(List<String> crossings) {
        this.crossings = crossings;
    }

    @NonNull
    @Override
    public CrossingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crossings, parent, false);
        return new CrossingsViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull CrossingsViewHolder holder, final int position) {
        holder.crossingText.setText(this.crossings.get(position));
        // For example, with three crossings the row at position 2 gets the end style and rows 0
        // and 1 get the defaults.
        if (position == this.crossings.size() - 1) {
            // 8 is View.GONE, so the line takes no space below the last crossing.
            holder.lineView.setVisibility(8);
            holder.positionView.setImageDrawable(holder.itemView.getResources().getDrawable(R.mipmap.item_crossings_point_end));
        } else {
            // Holders are recycled, so a holder that once showed the last row would keep a hidden
            // line and the end icon unless the defaults are put back here.
            holder.lineView.setVisibility(holder.defaultLineVisibility);
            holder.positionView.setImageDrawable(holder.defaultPositionDrawable);
        }
    }

    @Override
    public int getItemCount() {
        return this.crossings.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public class CrossingsViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView lineView;
        public ImageView positionView;
        public TextView crossingText;
        /**
         * Captured from the freshly inflated layout in the constructor, before any bind changes
         * the views, so these always hold the layout's own values.
         */
        private final int defaultLineVisibility;
        private final android.graphics.drawable.Drawable defaultPositionDrawable;

        public CrossingsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.lineView = (ImageView) itemView.findViewById(R.id.iv_line);
            this.positionView = (ImageView) itemView.findViewById(R.id.iv_position);
            this.crossingText = (TextView) itemView.findViewById(R.id.tv_crossing);
            this.defaultLineVisibility = this.lineView.getVisibility();
            this.defaultPositionDrawable = this.positionView.getDrawable();
        }
    }

    public interface OnItemClickListener {
    }
}
