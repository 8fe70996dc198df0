/*
 * Shows scanned Bluetooth devices in a list below a search label. Tapping the label asks
 * scanClickListener for a scan, and tapping a row passes the device at that adapter position to
 * deviceClickListener. setDevices swaps the list that both the adapter and the click lookup use.
 * Both listeners must be set before any tap, because they are called without a null check.
 */
package com.xm.landavio.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.device.DeviceInfo;

import com.landavio.R;
import com.xm.landavio.index.adapter.ScanBluetoothDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

public class FitDeviceListView extends ConstraintLayout {
  public List<DeviceInfo> devices = new ArrayList<>();
  public TextView searchText;
  public ScanBluetoothDeviceAdapter deviceAdapter;
  public FitDeviceListView.ScanClickListener scanClickListener;
  public FitDeviceListView.DeviceClickListener deviceClickListener;
  public RecyclerView deviceRecycler;

  /**
   * Only this constructor inflates and wires the views; the other two leave them null.
   */
  public FitDeviceListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = inflate(context, R.layout.fit_device_list, this);
    ConstraintLayout controlLayoutView = (ConstraintLayout)view.findViewById(R.id.cl_device_list);
    ConstraintLayout emptyLayout = (ConstraintLayout)view.findViewById(R.id.cl_empty);
    this.searchText = (TextView)view.findViewById(R.id.tv_search_device);
    this.deviceRecycler = (RecyclerView)view.findViewById(R.id.rv_right_popup_device_list);
    ScrollView deviceScroll = (ScrollView)view.findViewById(R.id.sv_device_list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
    // Reverse layout with stack-from-end changes where rows are drawn, but clicks still resolve by
    // adapter position, so the device reported does not depend on screen order.
    layoutManager.setStackFromEnd(true);
    layoutManager.setReverseLayout(true);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.deviceRecycler.setLayoutManager(layoutManager);
    this.deviceAdapter = new ScanBluetoothDeviceAdapter(this.devices);
    this.deviceAdapter.setItemClickListener((v, position, data) -> {
      this.onDeviceItemClick(v, position, data);
    });
    this.searchText.setOnClickListener((v) -> {
      this.onScanClick(v);
    });
    this.deviceRecycler.setAdapter(this.deviceAdapter);
  }

  private void onDeviceItemClick(View v, int position, DeviceInfo data) {
    // The data argument is ignored and the device is looked up in devices by position, so devices
    // and the adapter's list must stay the same list.
    this.deviceClickListener.onDeviceSelected(this.devices.get(position));
  }

  private void onScanClick(View v) {
    this.scanClickListener.onScanRequested();
  }

  public void setDevices(List<DeviceInfo> data) {
    // The field and the adapter both point to the new list, which keeps the position lookup in
    // step with what is shown.
    this.devices = data;
    this.deviceAdapter.setDevices(this.devices);
    this.deviceAdapter.notifyDataSetChanged();
  }

  public FitDeviceListView(Context context) {
    super(context);
  }

  public FitDeviceListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnDeviceItemClickListener(FitDeviceListView.DeviceClickListener listener) {
    this.deviceClickListener = listener;
  }

  public void setOnDeviceScanClickListener(FitDeviceListView.ScanClickListener listener) {
    this.scanClickListener = listener;
  }

  public interface ScanClickListener {
    void onScanRequested();
  }

  public interface DeviceClickListener {
    void onDeviceSelected(DeviceInfo data);
  }
}
