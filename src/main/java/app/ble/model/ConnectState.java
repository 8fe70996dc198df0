package app.ble.model;

/** A device's connection: the Bluetooth profile states 0-2, then 3 timed out and 4 failed (FitScanModel). */
public enum ConnectState {
    Disconnected, Connecting, Connected, ConnectedOutTime, ConnectException;

    public static ConnectState getConnectState(long state) {
        return state > 0 && state < values().length ? values()[(int) state] : Disconnected;
    }
}
