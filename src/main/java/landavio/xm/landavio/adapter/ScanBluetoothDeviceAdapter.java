/*
 * Lists scanned Bluetooth devices in a RecyclerView. Each bind takes the BluetoothDeviceBean at
 * the position, calls ApiClient.queryDeviceInfo, and hands the reply to a DeviceInfoCallback given
 * this adapter, the item, the holder and the position. onBindViewHolder fills no view itself, so
 * what a row shows depends on that callback. The click listener and the device list are public
 * fields set from outside.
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

import com.landavio.R;

import app.base.core.listener.DeviceInfoCallback;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;

import landavio.xm.landavio.bean.BluetoothDeviceBean;

import java.util.List;

/**
 * RecyclerView Adapter 展示搜索的蓝牙设备
 */
public class ScanBluetoothDeviceAdapter extends RecyclerView.Adapter<ScanBluetoothDeviceAdapter.DeviceViewHolder> {
    public OnDeviceClickListener listener;
    public List<BluetoothDeviceBean> devices;

    public ScanBluetoothDeviceAdapter(List<BluetoothDeviceBean> devices) {
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        // Each bind, including a rebind after scrolling or a data change, starts a new query for
        // that row.
        BluetoothDeviceBean item = devices.get(position);

        // 按设备型号请求服务器查询此设备信息
        ApiClient.queryDeviceInfo(item.getDeviceModel(), new ApiCallback(new DeviceInfoCallback(this, item, holder, position)));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_device_list_layout, parent, false);
        return new DeviceViewHolder(inflate);
    }

    /**
     * Uses the same view ids as the wearable adapter, since both inflate popup_device_list_layout.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView deviceImage;
        public TextView nameText;
        public TextView codeText;
        public Button chooseButton;

        public DeviceViewHolder(View view) {
            super(view);
            rootView = view;
            deviceImage = view.findViewById(R.id.iv_searched_device_img);
            nameText = view.findViewById(R.id.tv_searched_device_name);
            codeText = view.findViewById(R.id.tv_searched_device_code);
            chooseButton = view.findViewById(R.id.bt_popup_device_choose);
        }
    }

    /**
     * Only swaps the reference; the caller must notify the adapter before the rows change.
     */
    public void setDevices(List<BluetoothDeviceBean> devices) {
        this.devices = devices;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    // 选择按钮点击事件
    public interface OnDeviceClickListener {
        /**
         * Receives the tapped view, its position and the device bean.
         */
        void onDeviceClick(View view, int position, BluetoothDeviceBean item);
    }
}
