/*
 * Links the replay screen to the screen recording service. On connection it keeps a Messenger
 * built on the service's binder, marks the service as bound and asks it to start recording.
 */
package app.base.core.ui.replay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import landavio.xm.landavio.ui.share.ReplaySportRecordActivity;

/** The screen recorder is bound: the recording starts. */
public class RecordServiceConnection implements ServiceConnection {
    public final ReplaySportRecordActivity activity;

    public RecordServiceConnection(ReplaySportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceMessenger = new Messenger(service);
        // serviceBound is set before sendStartRecord; ReplyHandler later checks this flag before
        // unbinding.
        activity.serviceBound = true;
        activity.sendStartRecord();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared on disconnect; serviceMessenger keeps the old messenger.
        activity.serviceBound = false;
    }
}
