/*
 * Lazily created single instance, made under a class lock so concurrent first calls get the same
 * object. It holds a numeric state that starts at 1 and connected and discovering flags.
 */
package app.util2;

public class ConnectionState {

    public static ConnectionState instance;
    public int state = 1;
    public boolean connected;
    public boolean discovering;

    public static ConnectionState getInstance() {
        synchronized (ConnectionState.class) {
            if (instance == null) {
                instance = new ConnectionState();
            }
        }
        return instance;
    }

    public void handleError(ConnectionError connectionError) {
    }


    public enum ConnectionError {
        BlueToothNotOpen
    }
}
