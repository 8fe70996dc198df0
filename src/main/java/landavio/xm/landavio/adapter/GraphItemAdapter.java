/*
 * Binds each GraphItem's value and title into a grid cell, and shows the cell's image only while
 * check-box mode is on. Taps go through a GraphItemClickListener built from this adapter and the
 * row position. The static getters give such a class the listener and the item list.
 * setCheckBoxVisible only stores the flag, so cells already on screen keep their old image
 * visibility until they are bound again.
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

import ui.listener.GraphItemClickListener;

import com.xm.landavio.sport.device.bean.GraphItem;

import java.util.List;

public class GraphItemAdapter extends RecyclerView.Adapter<GraphItemAdapter.GridViewHolder> {

    public List<GraphItem> items;
    public OnItemClickListener onItemClickListener;
    /**
     * Starts false, so cell images stay hidden until setCheckBoxVisible(true) is called and the
     * cells are rebound.
     */
    public boolean showCheckBox;

    public GraphItemAdapter(List<GraphItem> items) {
        this.items = items;
    }

    // 供点击监听类读取监听器
    public static OnItemClickListener getOnItemClickListener(GraphItemAdapter adapter) {
        // Returns null until setOnItemClickListener has been called.
        return adapter.onItemClickListener;
    }

    // 供点击监听类读取数据列表
    public static List<GraphItem> getItems(GraphItemAdapter adapter) {
        // Returns the held list itself, so changes through it act on the adapter's data.
        return adapter.items;
    }

    @NonNull
    @Override
    public GraphItemAdapter.GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflater has no parent to build layout params from for the
        // cell's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_item, null);
        GraphItemAdapter.GridViewHolder viewHolder = new GraphItemAdapter.GridViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GraphItemAdapter.GridViewHolder holder, int position) {
        GraphItem item = items.get(position);
        holder.valueView.setText(item.getValue());
        holder.titleView.setText(item.getTitle());
        // INVISIBLE keeps the image's space in the layout, so a cell keeps the same size whether
        // the mode is on or off.
        int imageVisibility = showCheckBox ? View.VISIBLE : View.INVISIBLE;
        holder.imageView.setVisibility(imageVisibility);
        // The listener keeps the position of this bind; a cell that moves is only corrected when
        // it is bound again.
        holder.rootView.setOnClickListener(new GraphItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(GraphItem item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCheckBoxVisible(boolean visible) {
        // No notify call here, so the caller must refresh the adapter before visible cells change.
        this.showCheckBox = visible;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView valueView;
        public TextView titleView;
        public ImageView imageView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            valueView = (TextView) rootView.findViewById(R.id.tv_control_value);
            titleView = (TextView) rootView.findViewById(R.id.tv_control_title);
            imageView = (ImageView) rootView.findViewById(R.id.graph_item_image);
        }
    }
}
