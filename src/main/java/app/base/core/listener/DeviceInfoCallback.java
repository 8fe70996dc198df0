/*
 * Fills one scanned-device row from the server's lookup of the device's model. If the reply has
 * code 1 and a name, that name and image are stored on the device bean, and the image is loaded
 * into the row. Then, on success and failure alike, onFailure writes the row's name and MAC and
 * wires its choose button to the adapter's listener.
 */
package app.base.core.listener;

import app.core.base.net.callback.ResultCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import landavio.xm.landavio.adapter.ScanBluetoothDeviceAdapter;
import landavio.xm.landavio.bean.BluetoothDeviceBean;

/** What the server knows of a scanned machine's model fills its row: its name and picture; the choose button picks the machine. */
public class DeviceInfoCallback implements ResultCallback {
    public final ScanBluetoothDeviceAdapter adapter;
    public final BluetoothDeviceBean device;
    public final ScanBluetoothDeviceAdapter.DeviceViewHolder holder;
    /**
     * The row position as bound; it is passed unchanged to onDeviceClick.
     */
    public final int position;

    public DeviceInfoCallback(ScanBluetoothDeviceAdapter adapter, BluetoothDeviceBean device, ScanBluetoothDeviceAdapter.DeviceViewHolder holder, int position) {
        this.adapter = adapter;
        this.device = device;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(String body) {
        JSONObject reply = JSON.parseObject(body);
        // Any code other than 1 leaves data null, so the row keeps the Bluetooth name.
        JSONObject data = reply.getIntValue("code") == 1 ? reply.getJSONObject("data") : null;
        if (data != null && data.getString("name") != null) {
            device.setDeviceNetName(data.getString("name"));
            device.setDeviceNetImg(data.getString("image"));
            Glide.with(holder.rootView.getContext()).load(data.getString("image")).into(holder.deviceImage);
        }
        // Runs the shared row filling, so the texts and the button are set whatever the reply
        // held.
        onFailure(null);
    }

    @Override
    public void onFailure(String message) {
        // The server name wins when one was stored; otherwise the name the device advertised over
        // Bluetooth is shown.
        holder.nameText.setText(device.getDeviceNetName() != null ? device.getDeviceNetName() : device.getName());
        holder.codeText.setText(device.getMac());
        holder.chooseButton.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives clicks;
            // with none set, the tap does nothing.
            if (adapter.listener != null) {
                adapter.listener.onDeviceClick(v, position, device);
            }
        });
    }
}
