/*
 * Shows nearby Bluetooth devices in an inflated panel with a title, a back row and a rescan
 * button. The view only renders and forwards events: a host registers a DeviceListListener,
 * supplies devices through setSportDevices, and receives back, rescan and item-selection events.
 * Any event that arrives while no listener is set is dropped. The device list is handed to the
 * adapter, and setSportDevices replaces it in both places before a full refresh.
 */
package com.xm.landavio.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceInfo;

import com.landavio.R;
import com.xm.landavio.common.adapter.XLinearLayoutManager;
import com.xm.landavio.index.adapter.ScanBluetoothDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示附近设备弹窗
 */
public class FitDeviceListView extends LinearLayout {

    public Context context;
    public ScanBluetoothDeviceAdapter adapter;
    public DeviceListListener listener;
    public TextView labelView;
    /**
     * Starts as an empty list so the adapter built in the constructor receives a non-null list;
     * setSportDevices later replaces it.
     */
    public List<DeviceInfo> sportDevices = new ArrayList<>();
    public LinearLayout topBackLayout;
    public TextView rescanView;


    public void showHeartRateLabel() {
        labelView.setText(context.getString(R.string.k_heartrate));
    }

    public void showNearDeviceLabel() {
        labelView.setText(context.getString(R.string.near_device));
    }

    public FitDeviceListView(@NonNull Context context) {
        super(context);
    }

    public FitDeviceListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the later findViewById calls search those children.
        View view = LinearLayout.inflate(context, R.layout.all_device_popup_view, this);
        topBackLayout = view.findViewById(R.id.lv_top_back);

        // 结束按钮
        LinearLayout bottomBtnLayout = view.findViewById(R.id.popup_close);
        labelView = view.findViewById(R.id.tv_device_label);
        // 获取列表
        RecyclerView recyclerView = view.findViewById(R.id.rv_popup_device_list);
        rescanView = view.findViewById(R.id.tv_rescan);

        topBackLayout.setOnClickListener(v -> onBackClick(v));
        rescanView.setOnClickListener(v -> onRescanClick(v));

        RecyclerView.LayoutManager linearLayoutManager = new XLinearLayoutManager(getContext());
        // 设置是否从后面加载
        ((XLinearLayoutManager) linearLayoutManager).setStackFromEnd(true);
        // 设置布局管理器反转状态
        ((XLinearLayoutManager) linearLayoutManager).setReverseLayout(false);
        // 设置布局从上到下
        ((XLinearLayoutManager) linearLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 设备列表
        recyclerView.setAdapter(adapter = new ScanBluetoothDeviceAdapter(sportDevices));
        // itemClickListener is a field initializer, and Java runs those after super() returns but
        // before the rest of this constructor body, so it is already non-null here.
        adapter.setItemClickListener(itemClickListener);
    }

    public void setDeviceListListener(DeviceListListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list as this view's list and hands it to the adapter;
     * notifyDataSetChanged makes every visible row rebind, so any change in size is handled.
     */
    public void setSportDevices(List<DeviceInfo> sportDevices) {
        this.sportDevices = sportDevices;
        adapter.setDevices(sportDevices);
        adapter.notifyDataSetChanged();
    }

    public ScanBluetoothDeviceAdapter.ChildClickListener itemClickListener = new ScanBluetoothDeviceAdapter.ChildClickListener() {
        @Override
        public void onChildClick(View v, int position, DeviceInfo deviceInfo) {
            if (listener != null) {
                listener.onDeviceSelected(position, deviceInfo.isConnected());
            }
        }
    };

    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBack();
        }
    }

    private void onRescanClick(View v) {
        if (listener != null) {
            listener.onRescan();
        }
    }


    /**
     * Callbacks for the host; onDeviceSelected receives the adapter position and whether that
     * device reports itself as connected.
     */
    public interface DeviceListListener {
        void onBack();

        void onRescan();

        void onDeviceSelected(int position, boolean isConnected);
    }


}
