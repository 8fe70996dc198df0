/*
 * Wraps a list of scanned Bluetooth devices with back and rescan controls. All three user actions
 * go to one DeviceListListener and are dropped while it is null. A row tap carries the row
 * position and that device's connected flag. Callers replace the shown list through
 * setSportDevices, which also clears the highlighted row.
 */
package com.xm.landavio.sport.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceInfo;

import com.landavio.R;
import com.xm.landavio.common.adapter.XLinearLayoutManager;
import com.xm.landavio.index.adapter.ScanBluetoothDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class FitWearDeviceListView extends LinearLayout {
    private List<DeviceInfo> devices = new ArrayList<>();
    private DeviceListListener deviceListListener;
    private ScanBluetoothDeviceAdapter adapter;
    /**
     * Created with the field, so the adapter can take it during init, before any
     * DeviceListListener is set.
     */
    private ScanBluetoothDeviceAdapter.ChildClickListener itemClickListener = new ScanBluetoothDeviceAdapter.ChildClickListener() {
        @Override
        public void onChildClick(View view, int position, DeviceInfo d) {
            if (deviceListListener != null) {
                deviceListListener.onItemSelected(position, d.isConnected());
            }
        }
    };

    /**
     * Every constructor inflates the layout, so adapter is set before setSportDevices is called.
     */
    public FitWearDeviceListView(Context context) {
        super(context);
        init(context);
    }

    public FitWearDeviceListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View v = LinearLayout.inflate(context, R.layout.layout_wear_hear_list, this);
        LinearLayout llLeft = v.findViewById(R.id.ll_left);

        ImageView ivScan = v.findViewById(R.id.iv_rescan);
        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceListListener != null)
                    deviceListListener.onBackClicked();
            }
        });
        ivScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListListener != null)
                    deviceListListener.onRescanClicked();
            }
        });

        RecyclerView devicesList = v.findViewById(R.id.device_list);
        // Stacking from the end keeps the view anchored at the newest entries as the list grows.
        LinearLayoutManager linearLayoutManager = new XLinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        devicesList.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty list created with the field; rows appear only after
        // setSportDevices.
        adapter = new ScanBluetoothDeviceAdapter(devices);
        devicesList.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
    }

    public void setDeviceListListener(DeviceListListener deviceListListener) {
        this.deviceListListener = deviceListListener;
    }

    /**
     * Like the other constructors, this one runs init, so the adapter exists before
     * setSportDevices is called.
     */
    public FitWearDeviceListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface DeviceListListener {
        void onItemSelected(int position, boolean isConnected);

        void onRescanClicked();

        void onBackClicked();
    }

    public void setSportDevices(List<DeviceInfo> devices) {
        // The caller's list is used directly, not copied, and the same reference is handed to the
        // adapter.
        this.devices = devices;
        this.adapter.setDevices(devices);
        // -1 clears the highlight, since an old index may not match the new list.
        this.adapter.setSelectedIndex(-1);
        this.adapter.notifyDataSetChanged();


    }

    public void setTextColor(int resId) {
        // Despite its name, this sets the adapter's selected row index from the argument.
        adapter.setSelectedIndex(resId);

    }
}
