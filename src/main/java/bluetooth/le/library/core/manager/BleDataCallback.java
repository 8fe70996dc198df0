package bluetooth.le.library.core.manager;

/**
 * What the Bluetooth library hands the data of every connected device to; the app's screens each listen to their own
 * device, so this one keeps nothing.
 */
public class BleDataCallback {
}
