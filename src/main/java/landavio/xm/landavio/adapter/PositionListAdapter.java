/*
 * Lists AMap search tips in a RecyclerView, showing each tip's name and address. A tap on a row
 * goes to a PositionClickListener built with this adapter and the row position. That listener can
 * reach the registered item callback through the static getItemClickListener. The callback type is
 * reused from MyPlanListAdapter's OnItemClickListener.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.landavio.R;

import app.common.core.listener.PositionClickListener;

import java.util.List;

public class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.PositionViewHolder> {
    public List<Tip> tips;
    /**
     * May be null until setOnItemClickListener is called; the static getter returns it as is.
     */
    public MyPlanListAdapter.OnItemClickListener itemClickListener;

    public PositionListAdapter(List<Tip> tips) {
        this.tips = tips;
    }

    // Lets the position click listener reach the item click listener
    public static MyPlanListAdapter.OnItemClickListener getItemClickListener(PositionListAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }
    public void setOnItemClickListener(MyPlanListAdapter.OnItemClickListener listener){
        this.itemClickListener=listener;
    }
    @Override
    public void onBindViewHolder(@NonNull PositionViewHolder holder, int position) {
        Tip tip = tips.get(position);
        holder.pointName.setText(tip.getName());
        holder.pointAddress.setText(tip.getAddress());
        // A fresh PositionClickListener replaces any listener left on a recycled row, so taps
        // report this bind's position.
        holder.rootView.setOnClickListener(new PositionClickListener(this,position));

    }

    @NonNull
    @Override
    public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.position_list_layout, parent, false);
        return new PositionViewHolder(view);
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView pointName;
        public TextView pointAddress;

        public PositionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            pointName = itemView.findViewById(R.id.tv_point_name);
            pointAddress = itemView.findViewById(R.id.tv_point_address);
        }


    }
}
