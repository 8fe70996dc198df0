/*
 * Feeds a RecyclerView with program cards. Each row shows a program's title and tag and loads its
 * image with Glide over a placeholder chosen by the current device type. Taps go to an optional
 * listener as a position. The list is held by reference, so changes to it show only after the
 * owner notifies the adapter.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import app.core.common.util.AppConstants;

import com.xm.landavio.sport.indoor.bean.AllProgramBean;
import com.xm.landavio.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class AllProgramListAdapter extends RecyclerView.Adapter<AllProgramListAdapter.AllProgramViewHolder> {

    /**
     * The empty list is always replaced by the constructor argument, which must not be null
     * because getItemCount calls size on it.
     */
    public List<AllProgramBean> programs = new ArrayList<>();

    /**
     * Null until setOnItemClickListener is called; taps before that are ignored by the null check
     * in the click handler.
     */
    public AllProgramItemClickListener itemClickListener;

    public AllProgramListAdapter(List<AllProgramBean> programs) {
        this.programs = programs;
    }

    @NonNull
    @Override
    public AllProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_program_item_layout, parent, false);
        return new AllProgramViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllProgramViewHolder holder, int position) {
        AllProgramBean bean = programs.get(position);
        holder.titleView.setText(bean.getTitle());
        // The concatenation makes a String of the tag, so setText shows it as text whatever type
        // getTag returns.
        holder.describeView.setText("" + bean.getTag());
        // The listener receives the position captured at bind time, which indexes into programs.
        holder.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // The placeholder image depends on the selected device type
        switch (AppConstants.deviceType) {
            // A deviceType outside "0" to "3" matches no case, and backgroundImage is then left
            // untouched by this bind.
            case "0":
                Glide.with(holder.rootView.getContext()).load(bean.getImage()).placeholder(R.mipmap.treadmill_free).into(holder.backgroundImage);
                break;
            case "1":
                Glide.with(holder.rootView.getContext()).load(bean.getImage()).placeholder(R.mipmap.elliptical_free).into(holder.backgroundImage);
                break;
            case "2":
                Glide.with(holder.rootView.getContext()).load(bean.getImage()).placeholder(R.mipmap.bicycle_free).into(holder.backgroundImage);
                break;
            case "3":
                Glide.with(holder.rootView.getContext()).load(bean.getImage()).placeholder(R.mipmap.boat_free).into(holder.backgroundImage);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void setOnItemClickListener(AllProgramItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface AllProgramItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Finds the row's views once when the holder is created, so onBindViewHolder reuses them on
     * every rebind.
     */
    class AllProgramViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TextView describeView;

        public RoundRectImageView backgroundImage;

        public View rootView;

        public AllProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.describeView = itemView.findViewById(R.id.tv_program_describe);
            this.titleView = itemView.findViewById(R.id.tv_program_name);
            this.backgroundImage = itemView.findViewById(R.id.rv_program_bg);
        }
    }
}
