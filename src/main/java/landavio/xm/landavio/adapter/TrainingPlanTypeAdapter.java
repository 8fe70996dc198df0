/*
 * Shows training plan categories as buttons in a RecyclerView, one per TrainPlanTypeBean.DataBean.
 * Each bind sets the button's title and forwards a tap, with the bound position, to a listener of
 * type ProgramListAdapter.OnItemClickListener.
 */
package landavio.xm.landavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import com.xm.landavio.sport.training.bean.TrainPlanTypeBean;

import java.util.List;

/**
 * 训练计划分类标签，使用RecyclerView展示
 */
public class TrainingPlanTypeAdapter extends RecyclerView.Adapter<TrainingPlanTypeAdapter.PlanTypeViewHolder> {
    /**
     * Overwritten on every bind, so it holds the last row bound, not the row the user selected.
     */
    public TrainPlanTypeBean.DataBean currentItem;
    /**
     * Uses the listener type of ProgramListAdapter, so callers receive only a position.
     */
    public ProgramListAdapter.OnItemClickListener listener;
    public List<TrainPlanTypeBean.DataBean> items;
    public Context context;

    public TrainingPlanTypeAdapter(List<TrainPlanTypeBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    class PlanTypeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public Button typeButton;

        public PlanTypeViewHolder(View view) {
            super(view);
            rootView = view;
            typeButton = view.findViewById(R.id.bt_training_plain_type);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PlanTypeViewHolder holder, final int position) {

        currentItem = items.get(position);
        holder.typeButton.setText(currentItem.getTitle());

        // Only the button takes the tap, and nothing happens while no listener is set.
        holder.typeButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public PlanTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_type_item, parent, false);
        return new PlanTypeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The click lambda reads this field at tap time, so a listener set late still works for rows
     * already bound.
     */
    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
