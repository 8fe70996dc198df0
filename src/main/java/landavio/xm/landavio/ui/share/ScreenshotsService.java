/*
 * Service callbacks and the Messenger's handler both run on the main thread, so the recorder,
 * display and projection fields are read and changed there. A recording flows from the projection
 * through a mirroring virtual display into the MediaRecorder's input surface and out to an MP4
 * file. stop releases the recorder, then the display, then the projection, and onUnbind calls it
 * so unbinding ends any recording. Message codes other than the four constants are ignored.
 */
package landavio.xm.landavio.ui.share;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/** Records the screen while a run is replayed: bound with the capture permission (extras code and data), told to start, pause, resume and stop by message; on stop the video path (content) goes back to the sender. */
public class ScreenshotsService extends Service {

    /**
     * The client uses these same what codes; STOP is also the code of the answer, so the client
     * can match it.
     */
    public static final int START = 273;
    public static final int PAUSE = 274;
    public static final int RESUME = 288;
    public static final int STOP = 292;

    public int resultCode;
    public Intent resultData;
    public MediaProjection projection;
    public MediaRecorder recorder;
    public VirtualDisplay display;
    public File output;
    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    start();
                    break;
                case PAUSE:
                    if (recorder != null) {
                        recorder.pause();
                    }
                    break;
                case RESUME:
                    if (recorder != null) {
                        recorder.resume();
                    }
                    break;
                case STOP:
                    // stop runs first and its file goes back to msg.replyTo; with no replyTo the
                    // result is dropped, but everything is still released.
                    reply(msg.replyTo, stop());
                    break;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // A missing code reads as 0 and missing data as null; with null data, start records
        // nothing.
        resultCode = intent.getIntExtra("code", 0);
        resultData = intent.getParcelableExtra("data");
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stop();
        return super.onUnbind(intent);
    }

    public void start() {
        // A second START while recording is ignored, so it cannot open a second file.
        if (recorder != null) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        projection = manager == null || resultData == null ? null : manager.getMediaProjection(resultCode, resultData);
        if (projection == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The current time in milliseconds goes into the name, so each start writes a new file in
        // the app's movies folder.
        output = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "replay_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        recorder.setVideoFrameRate(30);
        // 5 * 1024 * 1024 asks for 5,242,880 bits per second, at the screen's pixel size and 30
        // frames per second.
        recorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        recorder.setOutputFile(output.getAbsolutePath());
        // The surface is usable only after prepare succeeds. On failure the recorder is released
        // and cleared so a later START can try again; the projection stays set until stop.
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return;
        }
        // The display is mirrored into the recorder's surface before the recorder starts, so its
        // frames come from that display.
        display = projection.createVirtualDisplay("replay", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        recorder.start();
    }

    /** Stops the recording; the saved file, or null when nothing was recorded. */
    public File stop() {
        File saved = null;
        if (recorder != null) {
            try {
                recorder.stop();
                // saved is set only after stop succeeds, so a failed stop returns null but still
                // releases the recorder.
                saved = output;
            } catch (RuntimeException e) {
                // no frame was encoded, so nothing was recorded
            }
            recorder.release();
            recorder = null;
        }
        if (display != null) {
            display.release();
            display = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        return saved;
    }

    public void reply(Messenger to, File saved) {
        if (to == null) {
            return;
        }
        Message answer = Message.obtain(null, STOP);
        Bundle data = new Bundle();
        // The path travels under "content"; a null value tells the client no video was saved.
        data.putString("content", saved == null ? null : saved.getAbsolutePath());
        answer.setData(data);
        try {
            to.send(answer);
        } catch (RemoteException e) {
            // the replay screen is gone
        }
    }
}
