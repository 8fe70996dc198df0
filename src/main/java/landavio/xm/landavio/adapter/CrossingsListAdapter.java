/*
 * Renders an ordered list of crossing names as a vertical route. Every row shows a point icon and
 * a connecting line, except the last, which hides its line and shows an end marker.
 */
package landavio.xm.landavio.adapter;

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

    /**
     * Order matters: the row at points.size() - 1 is drawn as the end of the route.
     */
    public List<String> points;

    public CrossingsItemClickListener itemClickListener;

    public CrossingsListAdapter(List<String> points) {
        this.points = points;
    }

    @NonNull
    @Override
    public CrossingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_crossings, parent, false);
        return new CrossingsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CrossingsViewHolder holder, int position) {
        // Every row shows its crossing name. Only the final row differs further below.
        holder.crossingView.setText(points.get(position));
        // The last crossing has no connecting line and shows the end marker
        if (position == points.size() - 1) {
            // GONE rather than INVISIBLE, so the line takes no space in the final row. With three
            // points, rows 0 and 1 keep their line and point icon and row 2 gets the end marker.
            holder.lineView.setVisibility(View.GONE);
            holder.positionView.setImageDrawable(holder.rootView.getResources().getDrawable(R.mipmap.item_crossings_point_end));
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.positionView.setImageDrawable(holder.pointDrawable);
        }
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public void setOnItemClickListener(CrossingsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface CrossingsItemClickListener {

    }

    class CrossingsViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public ImageView lineView;

        public ImageView positionView;

        public TextView crossingView;

        /**
         * Keeps the icon the layout gave iv_position at inflation, so a holder reused after
         * showing the end marker can switch back to it.
         */
        private android.graphics.drawable.Drawable pointDrawable;

        public CrossingsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.lineView = itemView.findViewById(R.id.iv_line);
            this.positionView = itemView.findViewById(R.id.iv_position);
            this.crossingView = itemView.findViewById(R.id.tv_crossing);
            this.pointDrawable = positionView.getDrawable();
        }
    }
}
