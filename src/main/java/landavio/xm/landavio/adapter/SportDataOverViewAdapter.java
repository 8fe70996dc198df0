/*
 * Shows overview images in a RecyclerView, each taken from a drawable resource id in a
 * SportOverviewDataBean. A tap on an image is reported to the registered OnOverviewClickListener
 * with that image view and its position.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import landavio.xm.landavio.bean.SportOverviewDataBean;

import java.util.List;

/**
 * 运动数据概览，使用RecyclerView展示
 */
public class SportDataOverViewAdapter extends RecyclerView.Adapter<SportDataOverViewAdapter.OverviewViewHolder> {
    /**
     * No constructor sets this list, so a caller must assign it before the RecyclerView asks for
     * getItemCount.
     */
    public List<SportOverviewDataBean> items;
    public OnOverviewClickListener listener;

    public class OverviewViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView overviewImage;

        public OverviewViewHolder(@NonNull View view) {
            super(view);
            rootView = view;
            overviewImage = view.findViewById(R.id.iv_overview_img);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OverviewViewHolder holder, final int position) {
        SportOverviewDataBean dataBean = items.get(position);
        // getResImg must return a drawable resource id, which is what setImageResource takes.
        holder.overviewImage.setImageResource(dataBean.getResImg());

        // Only the image takes the tap, not the whole row, and a tap does nothing while no
        // listener is set.
        holder.overviewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != listener) {
                    listener.onOverviewClick(holder.overviewImage, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public OverviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_data_detail_item, parent, false);
        return new OverviewViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnOverviewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped ImageView and the index bound to it.
     */
    public interface OnOverviewClickListener {
        void onOverviewClick(ImageView view, int position);
    }
}
