/*
 * Shows a list of scanned Bluetooth devices with a search action and forwards taps to two
 * listeners set from outside. The constructor builds a RecyclerView over the devices list.
 * setDevices swaps a new list into both this view and the adapter, so a tapped adapter position is
 * looked up in the same list the adapter displays.
 */
package landavio.xm.landavio.ui.newsport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landavio.R;

import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FitDeviceListView extends ConstraintLayout {
    public RecyclerView deviceRecyclerView;
    public ScrollView scrollView;
    public TextView searchText;
    public ConstraintLayout listContainer;
    public ConstraintLayout emptyContainer;
    public ScanBluetoothDeviceAdapter deviceAdapter;

    public OnDeviceItemClickListener deviceItemClickListener;
    public OnDeviceScanClickListener deviceScanClickListener;
    /**
     * Starts empty and is handed to the adapter at construction. setDevices replaces the reference
     * with the caller's list rather than copying it.
     */
    public List<BluetoothDeviceBean> devices = new ArrayList<>();
    public int selectedIndex = -1;
    public FitDeviceListView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the list and the search action.
     */
    public FitDeviceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.fit_device_list, this);
        listContainer = contentView.findViewById(R.id.cl_device_list);
        emptyContainer = contentView.findViewById(R.id.cl_empty);
        searchText = contentView.findViewById(R.id.tv_search_device);
        deviceRecyclerView = contentView.findViewById(R.id.rv_right_popup_device_list);
        scrollView = contentView.findViewById(R.id.sv_device_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        layoutManager.setReverseLayout(true);//列表翻转
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceAdapter = new ScanBluetoothDeviceAdapter(devices);

        // Neither handler checks for null, so setOnDeviceItemClickListener and
        // setOnDeviceScanClickListener must both be called before a row or the search text can be
        // tapped.
        deviceAdapter.setOnDeviceClickListener((view, position, device) -> {
            deviceItemClickListener.onDeviceItemClick(devices.get(position));
        });
        searchText.setOnClickListener(v -> {
            deviceScanClickListener.onDeviceScanClick();
        });
        deviceRecyclerView.setAdapter(deviceAdapter);
    }

    public FitDeviceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * notifyDataSetChanged rebinds every row, so any change, even a single added device, redraws
     * the whole list.
     */
    public void setDevices(List<BluetoothDeviceBean> list){
        devices = list;
        deviceAdapter.setDevices(list);
        deviceAdapter.notifyDataSetChanged();
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener){
        this.deviceItemClickListener = listener;
    }

    public void setOnDeviceScanClickListener(OnDeviceScanClickListener listener){
        this.deviceScanClickListener = listener;
    }

    public interface OnDeviceItemClickListener{

        void onDeviceItemClick(BluetoothDeviceBean bean);
    }

    public interface OnDeviceScanClickListener{
        void onDeviceScanClick();

    }
}
