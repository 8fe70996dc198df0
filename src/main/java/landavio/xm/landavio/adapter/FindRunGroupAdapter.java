/*
 * Shows run groups in a RecyclerView: each row inflates find_run_group_item, and the view holder
 * looks up its seven child views once. onBindViewHolder then copies one FindRunGroupBean's six
 * text fields and its image source into those views. A listener set through setOnItemClickListener
 * is called with the row's position when the row is tapped. With no listener set, taps do nothing.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import landavio.xm.landavio.bean.FindRunGroupBean;

import java.util.List;

public class FindRunGroupAdapter extends RecyclerView.Adapter<FindRunGroupAdapter.RunGroupViewHolder> {

    /**
     * Rows are read from this list by index and counted by its size, so it must not be null;
     * changes to it reach the screen only after the adapter is notified.
     */
    public List<FindRunGroupBean> groups;

    /**
     * Reassigned on every bind, so it refers to the row bound most recently, not to a tapped row.
     */
    public FindRunGroupBean currentBean;

    public ProgramListAdapter.OnItemClickListener itemClickListener;

    public FindRunGroupAdapter(List<FindRunGroupBean> groups) {
        this.groups = groups;
    }

    @NonNull
    @Override
    public RunGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params in the row's XML resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_run_group_item, parent, false);
        return new RunGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RunGroupViewHolder holder, final int position) {

        currentBean = groups.get(position);

        holder.groupNameView.setText(currentBean.getGroupName());

        holder.groupDistanceView.setText(currentBean.getGroupDistance());

        holder.groupAreaView.setText(currentBean.getGroupArea());

        holder.groupTypeView.setText(currentBean.getGroupType());

        holder.groupPersonNumView.setText(currentBean.getGroupPerSonNum());

        holder.groupDescribeView.setText(currentBean.getGroupDescribe());

        //加载图片

        Glide.with(holder.itemView.getContext()).load(currentBean.getGroupImg()).placeholder(R.mipmap.device_0).into(holder.groupImgView);

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets clicks. The position passed is the one captured when this row
        // was bound.
        holder.itemView.setOnClickListener(e -> {

            if (itemClickListener != null){

                itemClickListener.onItemClick(position);

            }

        });
    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size; an empty list shows no rows.
        return groups.size();
    }

    class RunGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Refers to the same inflated row view that the base ViewHolder keeps.
         */
        public View itemView;
        public ImageView groupImgView;
        public TextView groupNameView;
        public TextView groupDistanceView;
        public TextView groupAreaView;
        public TextView groupTypeView;
        public TextView groupPersonNumView;
        public TextView groupDescribeView;

        public RunGroupViewHolder(View view) {
            super(view);

            itemView = view;

            groupNameView = view.findViewById(R.id.tv_group_name);
            groupDistanceView = view.findViewById(R.id.tv_group_distance);
            groupAreaView = view.findViewById(R.id.tv_group_area);
            groupTypeView = view.findViewById(R.id.tv_group_type);
            groupPersonNumView = view.findViewById(R.id.tv_group_person_num);
            groupDescribeView = view.findViewById(R.id.tv_group_describe);
            groupImgView = view.findViewById(R.id.iv_group_img);
        }

    }

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
