/*
 * Binds FindRunGroupBean entries into group cards: name, area, type, member count, description,
 * and a Glide image with a placeholder. A tap reports the row position to an optional
 * ProgramListAdapter-type listener, which is read when the tap happens. The currentGroup field is
 * overwritten by each bind and holds the last group bound.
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

public class MyGroupAdapter extends RecyclerView.Adapter<MyGroupAdapter.GroupViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {

        // Replaces the shared field on every bind, so after scrolling it points at the last row
        // bound.
        currentGroup = groups.get(position);
        holder.nameView.setText(currentGroup.getGroupName());
        holder.areaView.setText(currentGroup.getGroupArea());
        holder.typeView.setText(currentGroup.getGroupType());
        holder.personNumView.setText(currentGroup.getGroupPerSonNum());
        holder.describeView.setText(currentGroup.getGroupDescribe());
        // Loads with the root view's context, so the request follows the lifecycle of the screen
        // that shows the row.
        Glide.with(holder.rootView.getContext())
                .load(currentGroup.getGroupImg())
                .placeholder(R.mipmap.device_0)
                .into(holder.imageView);

        holder.rootView.setOnClickListener(v -> {
            // The null check runs at tap time, so a listener set later still works and a missing
            // one drops the tap.
            if (onItemClickListener != null) {
                // Sends the position from the last bind; the caller looks up the group in its own
                // list.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference from the constructor.
        return groups.size();
    }

    public List<FindRunGroupBean> groups;
    /**
     * Last group bound, not a selection.
     */
    public FindRunGroupBean currentGroup;

    public MyGroupAdapter(List<FindRunGroupBean> groups) {
        this.groups = groups;
    }

    //    RecyclerView的onCreateViewHolder()方法返回我们定义好的ViewHolder实例
    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent for layout params; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_group_item, parent, false);
        GroupViewHolder viewHolder = new GroupViewHolder(view);
        return viewHolder;
    }

    //    RecyclerView的ViewHolder负责持有相应Item的对象，相当于ListView中convertView的作用
//    自定义一个ViewHolder类，GroupViewHolder，继承RecycleView.ViewHolder
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView nameView, areaView, typeView, personNumView, describeView;
        public ImageView imageView;

        public GroupViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.tv_group_name);
            areaView = view.findViewById(R.id.tv_group_area);
            typeView = view.findViewById(R.id.tv_group_type);
            personNumView = view.findViewById(R.id.tv_group_person_num);
            describeView = view.findViewById(R.id.tv_group_describe);
            imageView = view.findViewById(R.id.iv_group_img);
        }
    }

    /**
     * Typed with ProgramListAdapter's interface, so one callback can be shared with that adapter.
     */
    public ProgramListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ProgramListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
