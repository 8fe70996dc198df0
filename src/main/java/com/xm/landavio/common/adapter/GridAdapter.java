/*
 * RecyclerView adapter that shows GraphItem entries as an icon and a title, and reports taps on
 * the icon through OnClickListener. Each bind picks the item's selected or normal drawable from
 * its selection flag. setmGraphItems only swaps the list reference, so the caller must notify the
 * adapter afterwards for the grid to redraw.
 */
package com.xm.landavio.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;
import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {
    private List<GraphItem> mGraphItems;
    private OnClickListener mClickListener;

    public GridAdapter(List<GraphItem> list) {
        super();
        this.mGraphItems = list;
    }

    /**
     * Inflates graph_data_item without a parent, so the layout_ attributes on the layout's root
     * are not applied to the item view.
     */
    @Override
    @NonNull
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //生成Item View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_data_item, null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int positon) {
        GraphItem item = mGraphItems.get(positon);
        // Both getters return drawable resource ids; the selected one is used while isSelected is
        // true.
        holder.imageView.setImageResource(item.isSelected() ? item.getSelectedBitmap() : item.getBitmap());
        holder.tvTitle.setText(item.getTitle());
        holder.imageView.setClickable(true);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Looks the item up again by the position captured at bind time, not by the
                    // holder's current adapter position.
                    mClickListener.itemClick(mGraphItems.get(positon));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGraphItems.size();
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setmGraphItems(List<GraphItem> mGraphItems){
        // Replaces the list without notifying, so the grid shows the old rows until a notify call.
        this.mGraphItems = mGraphItems;
    }

    public interface OnClickListener {
        public void itemClick(GraphItem item);
    }

    /**
     * Caches the icon and the title view so that binding avoids repeated findViewById calls.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public View containView;
        public ImageView imageView;
        public TextView tvTitle;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            containView = itemView;
            this.imageView = (ImageView) containView.findViewById(R.id.graph_item_image);
            this.tvTitle = (TextView) containView.findViewById(R.id.graph_item_title);
        }

    }
}
