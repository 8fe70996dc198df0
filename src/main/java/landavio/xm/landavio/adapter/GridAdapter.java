/*
 * Shows GraphItem entries as icon-and-title cells, with each icon showing whether its item is
 * selected. A GridClickListener built from this adapter and the position is set on the icon only.
 * The static getters expose the listener and the item list to that class. setItems swaps the list
 * without a notify call, so the caller must refresh the adapter before the new items appear.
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

import ui.listener.GridClickListener;

import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {

    public List<GraphItem> items;
    public OnItemClickListener onItemClickListener;

    public GridAdapter(List<GraphItem> items) {
        this.items = items;
    }

    // 供点击监听类读取监听器
    public static OnItemClickListener getOnItemClickListener(GridAdapter adapter) {
        // Returns null until setOnItemClickListener has run.
        return adapter.onItemClickListener;
    }

    // 供点击监听类读取数据列表
    public static List<GraphItem> getItems(GridAdapter adapter) {
        // Hands out the held list itself, not a copy.
        return adapter.items;
    }

    @NonNull
    @Override
    public GridAdapter.GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_data_item, null);
        GridAdapter.GridViewHolder viewHolder = new GridAdapter.GridViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridAdapter.GridViewHolder holder, int position) {
        GraphItem item = items.get(position);
        // A selected item uses getSelectedBitmap(), and any other item uses getBitmap(); both are
        // used as drawable resource ids.
        int bitmapId = item.isSelected() ? item.getSelectedBitmap() : item.getBitmap();
        holder.iconView.setImageResource(bitmapId);
        holder.titleView.setText(item.getTitle());
        holder.iconView.setClickable(true);
        // Only the icon takes taps; tapping the title or the rest of the cell reaches no listener
        // set here.
        holder.iconView.setOnClickListener(new GridClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Counts whichever list setItems stored last.
        return items.size();
    }

    public void setItems(List<GraphItem> items) {
        // Only the reference changes. Rows stay as they are until the adapter is notified.
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(GraphItem item);
    }

    public void setOnItemClickListener(GridAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = (ImageView) rootView.findViewById(R.id.graph_item_image);
            titleView = (TextView) rootView.findViewById(R.id.graph_item_title);
        }
    }
}
