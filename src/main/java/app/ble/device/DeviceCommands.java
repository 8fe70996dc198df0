/*
 * Static shortcuts that pass level and parameter values to the DeviceManager singleton, which
 * forwards them to its shared DeviceCommander.
 */
package app.ble.device;

public class DeviceCommands {
    public static void sendLevels(int b1, int b2) {
        DeviceManager.getInstance().sendLevels(b1, b2);
    }

    public static void sendParamsReversed(int b1, int b2) {
        DeviceManager.getInstance().sendParamsReversed(b1, b2);
    }

    public static void sendParams(int value1, int value2) {
        DeviceManager.getInstance().sendParams(value1, value2);
    }
}
