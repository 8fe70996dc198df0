/*
 * Shows the stages of a custom program being built, one row per ProgramAddBean, with its time,
 * speed and slope. Each row's modify icon gets a ProgramAddClickListener made from this adapter
 * and the row position. That listener can read the registered item callback, typed as
 * ProgramListAdapter's OnItemClickListener, through the static getItemClickListener.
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

import app.common.core.listener.ProgramAddClickListener;

import com.xm.landavio.sport.program.bean.ProgramAddBean;

import java.util.List;

public class ProgramAddAdapter extends RecyclerView.Adapter<ProgramAddAdapter.ProgramAddViewHolder> {
    public List<ProgramAddBean> items;
    /**
     * Set through setOnItemClickListener and read only by the static getter; it stays null if
     * never set.
     */
    public ProgramListAdapter.OnItemClickListener itemClickListener;

    public ProgramAddAdapter(List<ProgramAddBean> items) {
        this.items = items;
    }

    // Lets the modify click listener reach the item click listener
    public static ProgramListAdapter.OnItemClickListener getItemClickListener(ProgramAddAdapter adapter) {
        return adapter.itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull  ProgramAddViewHolder holder, int position) {
        ProgramAddBean bean = items.get(position);

        // Both labels come from the adapter position: at position 0 the number shows "1" and the
        // type shows "Stage 0".
        holder.numText.setText(""+(position+1));
        holder.typeText.setText("Stage "+position);
        // Numbers are turned into strings first because setText(int) would look them up as
        // resource ids.
        holder.minutesText.setText(""+bean.getTime());
        holder.kmHourText.setText(""+bean.getSpeed());
        holder.slopeText.setText(""+bean.getSlope());
        // Only the modify icon is clickable here; the whole row has no listener of its own.
        holder.modifyIcon.setOnClickListener(new ProgramAddClickListener(this,position));


    }

    @NonNull
    @Override
    public ProgramAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_program_detail_item_layout, parent, false);
        return new ProgramAddViewHolder(view);
    }

    /**
     * Caches the row's child views once so that binding only assigns text and the listener.
     */
    public class ProgramAddViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView numText;
        public TextView typeText;
        public TextView minutesText;
        public TextView kmHourText;
        public TextView slopeText;
        public ImageView modifyIcon;
        public ProgramAddViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            numText=itemView.findViewById(R.id.tv_program_list_num);
            typeText =itemView.findViewById(R.id.tv_program_type);
            minutesText=itemView.findViewById(R.id.tv_program_minutes);
            kmHourText=itemView.findViewById(R.id.tv_program_km_hour);
            slopeText=itemView.findViewById(R.id.tv_program_slope);
            modifyIcon =itemView.findViewById(R.id.iv_modify_program);


        }
    }
}
