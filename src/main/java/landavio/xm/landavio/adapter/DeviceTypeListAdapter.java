/*
 * Lists device types by name and image, loaded with Glide over a default placeholder. Row taps go
 * to an optional listener as a position.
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

import landavio.xm.landavio.bean.DeviceTypeBean;

import java.util.List;

public class DeviceTypeListAdapter extends RecyclerView.Adapter<DeviceTypeListAdapter.DeviceTypeViewHolder> {

    /**
     * Held by reference; the owner must notify the adapter after changing it, and it must not be
     * null because getItemCount calls size on it.
     */
    public List<DeviceTypeBean> devices;

    public DeviceTypeItemClickListener itemClickListener;

    public DeviceTypeListAdapter(List<DeviceTypeBean> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public DeviceTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_item, parent, false);
        return new DeviceTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceTypeViewHolder holder, int position) {
        DeviceTypeBean bean = devices.get(position);
        holder.nameView.setText(bean.getDeviceName());
        // device_0 is shown in the image view until the device image loads.
        Glide.with(holder.rootView.getContext())
                .load(bean.getDeviceImg())
                .placeholder(R.mipmap.device_0)
                .into(holder.imageView);
        // The position captured at bind time is what the listener receives; nothing happens while
        // no listener is set.
        holder.rootView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setOnItemClickListener(DeviceTypeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface DeviceTypeItemClickListener {
        void onItemClick(int position);
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView imageView;

        public View rootView;

        public DeviceTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(R.id.tv_device);
            this.imageView = itemView.findViewById(R.id.iv_device);
        }
    }
}
