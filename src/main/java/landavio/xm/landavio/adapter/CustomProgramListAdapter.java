/*
 * Lists user programs with title, time, calories, speed, distance and a Glide-loaded image. Speed
 * and distance are labelled with units read from PrefsHelper, and row taps go to an optional
 * listener as a position. The list is held by reference, so the owner must notify the adapter
 * after changing it.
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

import app.prefs.PrefsHelper;

import com.xm.landavio.sport.indoor.bean.CustomProgramListBean;
import com.xm.landavio.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomProgramListAdapter extends RecyclerView.Adapter<CustomProgramListAdapter.CustomProgramViewHolder> {

    /**
     * The empty list is always replaced by the constructor argument, which must not be null
     * because getItemCount calls size on it.
     */
    public List<CustomProgramListBean.DataBean> programs = new ArrayList<>();

    public CustomProgramItemClickListener itemClickListener;

    public CustomProgramListAdapter(List<CustomProgramListBean.DataBean> programs) {
        this.programs = programs;
    }

    @NonNull
    @Override
    public CustomProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_program_item_layout, parent, false);
        return new CustomProgramViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomProgramViewHolder holder, int position) {
        CustomProgramListBean.DataBean bean = programs.get(position);
        holder.nameView.setText(bean.getTitle());
        // Values are concatenated into Strings so setText shows them as text; they are displayed
        // as stored, with no unit conversion here.
        holder.timeView.setText("" + bean.getTime());
        holder.calView.setText("" + bean.getCalories());
        holder.speedView.setText("" + bean.getSpeed());
        holder.distanceView.setText("" + bean.getDistance());
        // Units are read from PrefsHelper on every bind, so a changed unit setting shows as soon
        // as rows are rebound.
        holder.distanceUnitView.setText(PrefsHelper.getDistanceUnit());
        holder.speedUnitView.setText(PrefsHelper.getSpeedUnit());
        // The lambda captures the bind-time position, which indexes into programs for the
        // listener.
        holder.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // The test2 placeholder fills the rounded image view while the program image loads.
        Glide.with(holder.rootView.getContext())
                .load(bean.getImage())
                .placeholder(R.mipmap.test2)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    public void setOnItemClickListener(CustomProgramItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface CustomProgramItemClickListener {
        void onItemClick(int position);
    }

    class CustomProgramViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView nameView;

        public TextView timeView;

        public TextView calView;

        public TextView speedView;

        public RoundImageView imageView;

        public TextView speedUnitView;

        public TextView distanceUnitView;

        public TextView distanceView;

        /**
         * Each view is found once here, and every later bind of this holder reuses the references.
         */
        public CustomProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.imageView = itemView.findViewById(R.id.iv_custom_program);
            this.nameView = itemView.findViewById(R.id.program_name);
            this.timeView = itemView.findViewById(R.id.program_time_value);
            this.speedView = itemView.findViewById(R.id.program_speed_value);
            this.calView = itemView.findViewById(R.id.program_cal_value);
            this.distanceUnitView = itemView.findViewById(R.id.tv_program_distance_unit);
            this.speedUnitView = itemView.findViewById(R.id.program_speed_unit);
            this.distanceView = itemView.findViewById(R.id.tv_program_distance);
        }
    }
}
