/*
 * Shows saved routes as cards with start and end names, distance with the user's unit, time in
 * whole minutes, completion count and a background image. Tapping a card reaches the registered
 * listener through handleItemClick with the card's bound position. A null listener means taps do
 * nothing.
 */
package com.xm.landavio.sport.mapmode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.prefs.PrefsHelper;
import com.landavio.R;
import com.xm.landavio.sport.mapmode.bean.RouteBean;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {
    public OnItemClickListener itemClickListener;
    /**
     * The empty initial list is replaced by the constructor argument, so the list passed in must
     * be non-null for getItemCount and binding to work.
     */
    public List<RouteBean.DataBean> routes = new ArrayList<>();

    public RouteAdapter(List<RouteBean.DataBean> list, Context context) {
        this.routes = list;
    }

    /**
     * Forwards only the position, and only when a listener is registered.
     */
    private void handleItemClick(int position, View itemView) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
        return new RouteViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, final int position) {
        RouteBean.DataBean dataBean = this.routes.get(position);
        holder.startText.setText(dataBean.getStart_name());
        holder.endText.setText(dataBean.getEnd_name());
        // Appending "" makes the value text, which guards against setText taking a numeric value
        // as a resource id.
        holder.distanceText.setText(dataBean.getDistanceStr() + "");
        // The unit label is read from preferences on every bind, so a changed unit setting shows
        // up the next time a row is bound.
        holder.distanceUnitText.setText(PrefsHelper.getDistanceUnit());
        // Integer division drops the remainder: a time of 150 shows "2" and 59 shows "0".
        holder.timeText.setText((dataBean.getTime() / 60) + "");
        // The finish field shows how many times the route was completed.
        holder.finishText.setText(dataBean.getComplete_num() + "");
        // Glide loads the route image into the card's background view, keyed to the row's context.
        Glide.with(holder.itemView.getContext()).load(dataBean.getImage()).into(holder.bgImage);
        // The lambda captures the position the row was bound with, so a tap reports that index
        // into routes.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return this.routes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public class RouteViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView distanceText;
        public TextView distanceUnitText;
        public TextView endText;
        public TextView finishText;
        public View itemView;
        public TextView startText;
        public TextView timeText;

        public RouteViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.startText = (TextView) itemView.findViewById(R.id.tv_route_start);
            this.endText = (TextView) itemView.findViewById(R.id.tv_route_end);
            this.distanceText = (TextView) itemView.findViewById(R.id.map_distance_value);
            this.distanceUnitText = (TextView) itemView.findViewById(R.id.map_distance_unit);
            this.timeText = (TextView) itemView.findViewById(R.id.map_time_value);
            this.finishText = (TextView) itemView.findViewById(R.id.map_finish_value);
            this.bgImage = (ImageView) itemView.findViewById(R.id.iv_map_route_bg);
        }
    }
}
