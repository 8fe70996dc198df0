/*
 * Lists scenery entries as cards with a name and a background image loaded with Glide, reusing
 * CourseItemBean.DataBean as the item type. As in CourseListAdapter, a click hands the bound
 * position to an optional NatureSceneryItemClickListener rather than opening a screen itself.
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

public class NatureSceneryListAdapter extends RecyclerView.Adapter<NatureSceneryListAdapter.NatureSceneryViewHolder> {

    public List<CourseItemBean.DataBean> sceneries;
    /**
     * Overwritten on each bind, so it holds the last bound entry, not a selection.
     */
    public CourseItemBean.DataBean currentItem;
    /**
     * Null until setOnItemClickListener is called; onItemClick checks for null before calling it.
     */
    public NatureSceneryItemClickListener itemClickListener;

    public NatureSceneryListAdapter(List<CourseItemBean.DataBean> data) {
        this.sceneries = data;
    }

    @NonNull
    @Override
    public NatureSceneryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the scenery layout; the background view inside it still uses the rv_course_bg
        // id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scenery_item_layout, parent, false);
        return new NatureSceneryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NatureSceneryViewHolder holder, final int position) {
        currentItem = sceneries.get(position);
        holder.nameView.setText(currentItem.getTitle());
        Glide.with(holder.rootView.getContext())
                .load(currentItem.getImage())
                .into(holder.bgImageView);
        // Forwards the position the row was bound at when the row is clicked.
        holder.rootView.setOnClickListener(view -> onItemClick(position, view));
    }

    /**
     * Does nothing when no listener is set; only the position is passed on.
     */
    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(position);
        }
    }


    @Override
    public int getItemCount() {
        return sceneries.size();
    }

    /**
     * Replaces any earlier listener; passing null turns click delivery off.
     */
    public void setOnItemClickListener(NatureSceneryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the row root for clicks and Glide's Context, plus the name and background views.
     */
    public class NatureSceneryViewHolder extends RecyclerView.ViewHolder{

        public View rootView;
        public TextView nameView;
        public RoundImageView bgImageView;

        public NatureSceneryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            TextView levelView = itemView.findViewById(R.id.tv_course_difficult_level);
            this.nameView = itemView.findViewById(R.id.tv_scenery_name);
            this.bgImageView = itemView.findViewById(R.id.rv_course_bg);
        }
    }

    /**
     * Receives the clicked row's adapter position, which the caller maps back to its own list.
     */
    public interface NatureSceneryItemClickListener {
        void onClick(int position);
    }
}
