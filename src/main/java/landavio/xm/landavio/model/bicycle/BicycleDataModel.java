/*
 * Turns raw Bluetooth GATT characteristic bytes into BicycleSportDataBean values and publishes
 * them to observers. handleCharacteristic overrides BaseViewModel and passes the bytes to the
 * shared BicycleDataUtils parser. It then copies the parsed device type onto bluetoothDevice as
 * text and posts the bean through getData, which creates its holder lazily.
 */
package landavio.xm.landavio.model.bicycle;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.xm.landavio.common.device.BicycleSportDataBean;
import com.xm.landavio.common.dao.BicycleDataUtils;

import landavio.xm.landavio.base.BaseViewModel;

public class BicycleDataModel extends BaseViewModel {

    public BicycleDataUtils parser;
    public MutableLiveData<BicycleSportDataBean> bicycleData;

    public BicycleDataModel(@NonNull Application application) {
        super(application);
        // The parser comes from the utility's getInstance factory, using the application's base
        // context.
        parser = BicycleDataUtils.getInstance(getApplication().getBaseContext());
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The whole value array is handed over, with its length as the byte count.
        BicycleSportDataBean item = parser.processReadData(characteristic.getValue(), characteristic.getValue().length);
        int deviceType = item.getDeviceType();
        if (item != null) {
            // 将解析出的设备类型以字符串形式同步到当前设备
            bluetoothDevice.setDeviceType(item.getDeviceType() + "");
            item.setDeviceType(deviceType);
            postData(item);
        }
    }

    public void postData(BicycleSportDataBean item) {
        getData().postValue(item);
    }

    public MutableLiveData<BicycleSportDataBean> getData() {
        if (bicycleData == null) {
            // A MediatorLiveData is created but exposed as MutableLiveData; postData only uses
            // postValue, which works the same on either.
            bicycleData = new MediatorLiveData<>();
        }
        return bicycleData;
    }

}
