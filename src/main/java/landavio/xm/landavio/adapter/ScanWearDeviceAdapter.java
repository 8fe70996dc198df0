/*
 * Lists scanned wearable devices in a RecyclerView, using the same row layout as the Bluetooth
 * list. Each bind writes the device's BLE name into both the name and the code fields. It loads
 * the model image with a heart_rate placeholder and wires the choose button to the registered
 * OnWearDeviceClickListener with the position and the item.
 */
package landavio.xm.landavio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.landavio.R;

import landavio.xm.landavio.bean.WearDeviceModel;

import java.util.List;

/**
 * 搜索到的可穿戴设备，使用RecyclerView展示
 */
public class ScanWearDeviceAdapter extends RecyclerView.Adapter<ScanWearDeviceAdapter.WearDeviceViewHolder> {
    public OnWearDeviceClickListener listener;
    /**
     * Read by position; the constructor keeps the caller's reference, so updates need the caller
     * to notify the adapter.
     */
    public List<WearDeviceModel> devices;

    public ScanWearDeviceAdapter(List<WearDeviceModel> devices) {
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull WearDeviceViewHolder holder, int position) {
        WearDeviceModel item = devices.get(position);

        // Both text fields show getBleName, so the two lines of a row read the same.
        holder.codeText.setText(item.getDevice().getBleName());
        holder.nameText.setText(item.getDevice().getBleName());
        // The listener is called without a null check, so setOnWearDeviceClickListener must run
        // before any tap. Only the button reacts, not the whole row.
        holder.chooseButton.setOnClickListener(v -> {
            listener.onWearDeviceClick(v, position, item);
        });

        // heart_rate is shown until the device image has loaded.
        Glide.with(holder.rootView.getContext())
                .load(item.getImage())
                .placeholder(R.mipmap.heart_rate)
                .into(holder.deviceImage);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public WearDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_device_list_layout, parent, false);
        return new WearDeviceViewHolder(inflate);
    }

    public void setOnWearDeviceClickListener(OnWearDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the row's views once, when the row is inflated.
     */
    class WearDeviceViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView deviceImage;
        public TextView nameText;
        public TextView codeText;
        public Button chooseButton;

        public WearDeviceViewHolder(View view) {
            super(view);
            rootView = view;
            deviceImage = view.findViewById(R.id.iv_searched_device_img);
            nameText = view.findViewById(R.id.tv_searched_device_name);
            codeText = view.findViewById(R.id.tv_searched_device_code);
            chooseButton = view.findViewById(R.id.bt_popup_device_choose);
        }
    }

    public interface OnWearDeviceClickListener {
        void onWearDeviceClick(View view, int position, WearDeviceModel bean);
    }
}
