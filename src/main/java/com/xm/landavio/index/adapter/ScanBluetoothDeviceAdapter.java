/*
 * Lists Bluetooth devices found by a scan, with a choose button on each row. Connected devices are
 * filled at once from local data. For every other device, each bind sends the model name through
 * ApiHelper.sendRaw, and the row is filled when the reply arrives: from the server data when code
 * is 1, otherwise from the BLE name. Because rows are recycled, each root view is tagged with its
 * DeviceInfo, and the async callbacks drop replies whose tag no longer matches. Button taps go to
 * the ChildClickListener, which must be set before any tap happens.
 */
package com.xm.landavio.index.adapter;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceInfo;
import api.request.ApiHelper;
import app.util.JsonUtil;
import app.util2.AppConfig;
import com.bumptech.glide.Glide;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landavio.R;
import com.xm.landavio.common.bean.DeviceBean;

import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;

import java.util.HashMap;
import java.util.List;

public class ScanBluetoothDeviceAdapter extends RecyclerView.Adapter<ScanBluetoothDeviceAdapter.DeviceViewHolder> {

    /**
     * The list is kept by reference. setDevices swaps it without any notify call, so whoever swaps
     * it must trigger the refresh.
     */
    public List<DeviceInfo> devices;
    public ChildClickListener itemClickListener;
    /**
     * Maps a device id to a drawable resource. Every unconnected bind path looks it up by
     * getDeviceId to use as the image placeholder.
     */
    public HashMap<String, Integer> iconResMap = AppConfig.getDeviceIcons();
    // -1000 until a selection has been set
    public int selectedIndex = -1000;


    public ScanBluetoothDeviceAdapter(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {

        // Any exception in the synchronous part of a bind is logged by the catch below. The server
        // callbacks run later, outside this try.
        if (null == holder) {
            return;
        }
        try {

            DeviceInfo deviceInfo = devices.get(position);
            // This stamps the row with its current device, so the callbacks can tell whether the
            // holder has since been rebound to another item.
            holder.rootView.setTag(deviceInfo);
            if (deviceInfo.isConnected()) {
                holder.deviceImage.setImageResource(R.mipmap.heart_rate);
                holder.deviceName.setText(deviceInfo.getBleDevice().getName());
                holder.deviceCode.setVisibility(View.GONE);
                holder.chooseButton.setBackground(holder.chooseButton.getContext().getDrawable(R.drawable.red_circle_bg_shape));
                holder.chooseButton.setText(R.string.choose);
                holder.chooseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The check mark and dark background show at once, before the listener is told.
                // The next bind of this holder puts back the choose text, size and red background.
                holder.chooseButton.setOnClickListener(v -> {
                    holder.chooseButton.setText("√");
                    holder.chooseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.chooseButton.setBackground(holder.chooseButton.getContext().getDrawable(R.drawable.black2_circle_bg_shape));
                    itemClickListener.onChildClick(v, position, deviceInfo);
                });

                // Any value other than -1000 greys the name and code, whichever index was actually
                // selected.
                if(selectedIndex!= -1000){
                    holder.deviceName.setTextColor(Color.parseColor("#7F8389"));
                    holder.deviceCode.setTextColor(Color.parseColor("#7F8389"));
                }
            } else {
                // This resets the button's look, because a recycled holder may still show the
                // check mark from a connected row.
                holder.chooseButton.setText(holder.chooseButton.getContext().getString(R.string.choose));
                holder.chooseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.chooseButton.setBackground(holder.chooseButton.getContext().getDrawable(R.drawable.red_circle_bg_shape));
                holder.groupView.setVisibility(View.GONE);
                holder.deviceCode.setVisibility(View.VISIBLE);
                // A request goes out on every bind, so scrolling a row back into view asks the
                // server again.
                ApiHelper.sendRaw(deviceInfo.getModelName(), new ProgressObserver(new ResultCallback() {
                    private void notifyItemClick(int position, DeviceInfo deviceInfo, View v) {
                        itemClickListener.onChildClick(v, position, deviceInfo);
                    }

                    @Override
                    public void onSuccess(String resp) {
                        // This is a reference comparison. If the holder was rebound to a different
                        // DeviceInfo while the request was in flight, the reply is ignored.
                        if (holder.rootView.getTag() != deviceInfo) {
                            return;
                        }

                        JSONObject r = JSON.parseObject(resp);
                        // Any code other than 1 falls back to the BLE name. The else branch is
                        // only reached when code is 1, which then fills the row from the server
                        // data.
                        if (r.getIntValue("code") != 1) {
                            bindDevice(deviceInfo, holder, position);
                        } else {
                            if (r.getIntValue("code") == 1) {
                                bindDeviceWithData(resp, deviceInfo, holder, position);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (holder.rootView.getTag() != deviceInfo) {
                            return;
                        }
                        // On failure, both text lines show the Bluetooth device name.
                        holder.deviceName.setText(deviceInfo.getBleDevice().getName());
                        holder.deviceCode.setText(deviceInfo.getBleDevice().getName());
                        holder.chooseButton.setOnClickListener(v -> {
                            notifyItemClick(position, deviceInfo, v);
                        });
                        // A mapped value of -1 skips image loading. Otherwise Glide loads the
                        // firmwareVersion string as the image source, which an earlier successful
                        // reply sets to the server image address.
                        int placeholderResId = iconResMap.get(deviceInfo.getDeviceId());
                        if (placeholderResId != -1){
                            Glide.with(holder.rootView.getContext()).load(deviceInfo.getFirmwareVersion())
                                    .placeholder(placeholderResId)
                                    .into(holder.deviceImage);

                        }
                    }
                }));
            }

        } catch (Exception e) {
            // The row keeps whatever it showed before the failed bind.
            Log.e("ScanBluetoothDevice", "Failed to bind device row", e);
        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_device_list_layout, parent, false);
        return new DeviceViewHolder(view);
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public void setItemClickListener(ChildClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This binds a row from local data only. The mapped resource id is both the image loaded and
     * its placeholder.
     */
    public final void bindDevice(DeviceInfo deviceInfo, @NonNull DeviceViewHolder holder, int position) {

        holder.deviceName.setText(deviceInfo.getBleDevice().getName());
        holder.deviceCode.setText(deviceInfo.getBleDevice().getName());
        holder.chooseButton.setOnClickListener(v -> {
            itemClickListener.onChildClick(v, position, deviceInfo);
        });
        int placeholderResId = iconResMap.get(deviceInfo.getDeviceId());
        Glide.with(holder.rootView.getContext()).load(placeholderResId).placeholder(placeholderResId).into(holder.deviceImage);
    }

    public final void bindDeviceWithData(String resp, DeviceInfo deviceInfo, @NonNull DeviceViewHolder holder, int position) {
        // The icon name is copied before the code check, so it is set even when the code is not 1.
        DeviceBean r = JsonUtil.fromJson(resp, DeviceBean.class);
        deviceInfo.setIconName(r.getData().getImage());
        if (r.getCode() == 1) {
            // The server image address is stored in the firmwareVersion field. The Glide call
            // below loads it, and so does the error path on later binds.
            deviceInfo.setFirmwareVersion(r.getData().getImage());
            // Given a server name (say "Bike"), it is saved as the hardware version and shown as
            // the title, with getName underneath. Without one, getName fills both lines.
            if (r.getData().getName() != null){
                deviceInfo.setHardwareVersion(r.getData().getName());
                holder.deviceName.setText(r.getData().getName());
                holder.deviceCode.setText(deviceInfo.getName());
            }else {
                holder.deviceName.setText(deviceInfo.getName());
                holder.deviceCode.setText(deviceInfo.getName());
            }
            holder.chooseButton.setOnClickListener(v -> {
                onDeviceSelected(position,deviceInfo , v);
            });
            int placeholderResId = iconResMap.get(deviceInfo.getDeviceId());
            Glide.with(holder.rootView.getContext()).load(deviceInfo.getFirmwareVersion()).placeholder(placeholderResId).into(holder.deviceImage);
        }
    }
    private void onDeviceSelected(int position, DeviceInfo deviceInfo, View v){
        itemClickListener.onChildClick(v, position, deviceInfo);
    }

    /**
     * Nothing is refreshed here. The new value only takes effect on the next bind of each row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binds can reuse them.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView deviceImage;
        public TextView deviceName, deviceCode;
        public Button chooseButton;
        public TextView groupView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            deviceImage = itemView.findViewById(R.id.iv_searched_device_img);
            deviceName = itemView.findViewById(R.id.tv_searched_device_name);
            deviceCode = itemView.findViewById(R.id.tv_searched_device_code);
            chooseButton = itemView.findViewById(R.id.bt_popup_device_choose);
            groupView = itemView.findViewById(R.id.tv_group);
        }
    }

    /**
     * Receives the tapped button, the position the row had when it was bound, and that row's
     * device.
     */
    public interface ChildClickListener {
        void onChildClick(View v, int position, DeviceInfo deviceInfo);
    }
}
