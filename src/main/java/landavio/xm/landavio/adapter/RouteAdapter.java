/*
 * Shows route cards in a RecyclerView, one per RouteBean.DataBean. Binding copies the start and
 * end names, the distance, the distance unit from PrefsHelper, the time and the completion count
 * into the row. It then loads the route image with Glide and forwards a tap on the whole row to
 * the registered OnRouteItemClickListener as a position index.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.prefs.PrefsHelper;

import com.xm.landavio.sport.mapmode.bean.RouteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线列表的Adapter
 */
public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {
    /**
     * The constructor replaces this initial empty list with its argument, so the adapter reads the
     * caller's list directly.
     */
    public List<RouteBean.DataBean> items = new ArrayList<>();
    public Context context;

    public OnRouteItemClickListener clickListener;

    public RouteAdapter(List<RouteBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Can be called before or after binding, because the row's click lambda reads this field when
     * tapped, not when bound.
     */
    public void setOnItemClickListener(OnRouteItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);

        return new RouteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, final int position) {
        RouteBean.DataBean dataBean = items.get(position);

        holder.startText.setText(dataBean.getStart_name());
        holder.endText.setText(dataBean.getEnd_name());
        holder.distanceText.setText(""+dataBean.getDistanceStr());
        holder.unitText.setText(PrefsHelper.getDistanceUnit());
        // The route keeps its time in seconds; the row shows minutes, as the route pages do.
        holder.timeText.setText(""+dataBean.getTime() / 60);
        // The "" prefix makes the text a String. If the count were passed as an int, setText(int)
        // would treat it as a string resource id.
        holder.finishText.setText(""+dataBean.getComplete_num());

        Glide.with(holder.rootView.getContext())
                .load(dataBean.getImage())
                .into(holder.bgImage);

        // The reported index is the position passed to this bind, and a tap does nothing while no
        // listener is set.
        holder.rootView.setOnClickListener(v -> {
            if (null != clickListener) {
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the card's views once, when the row is inflated.
     */
    class RouteViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView startText;
        public TextView endText;
        public TextView distanceText;
        public TextView unitText;
        public TextView timeText;
        public TextView finishText;
        public ImageView bgImage;

        public RouteViewHolder(View view) {
            super(view);
            rootView = view;
            startText = view.findViewById(R.id.tv_route_start);
            endText = view.findViewById(R.id.tv_route_end);
            distanceText = view.findViewById(R.id.map_distance_value);
            unitText = view.findViewById(R.id.map_distance_unit);
            timeText = view.findViewById(R.id.map_time_value);
            finishText = view.findViewById(R.id.map_finish_value);
            bgImage = view.findViewById(R.id.iv_map_route_bg);
        }
    }

    /**
     * Callers receive only the index and look the route up in their own list.
     */
    public interface OnRouteItemClickListener {
        void onItemClick(int position);
    }
}
