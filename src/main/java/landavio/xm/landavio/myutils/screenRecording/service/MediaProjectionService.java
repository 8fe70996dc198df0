/*
 * A bound service that holds screen capture objects, a MediaProjection with VirtualDisplays for
 * recording and screenshots, and ends them in a fixed order. onDestroy calls stopProjection, which
 * releases the screenshot reader and display, then the record display, then stops the projection
 * and leaves the foreground. releaseRecordDisplay stops recording before releasing its display.
 * stopRecording stops and releases the MediaRecorder, reports the saved file to the
 * ProjectionListener and clears the recording state.
 */
package landavio.xm.landavio.myutils.screenRecording.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;

import app.shared.core.util.screen.record.callback.ProjectionListener;

import java.io.File;

public class MediaProjectionService extends Service{
    /**
     * Has no members, so a bound client receives only a Binder.
     */
    public class LocalBinder extends Binder{
    }

    public boolean recording;             //录屏开关
    public boolean stopRequested;
    public File outputFile;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay recordDisplay;  //录屏VirtualDisplay
    public MediaProjection mediaProjection;
    public MediaProjectionManager projectionManager;
    public ImageReader imageReader;
    public boolean imageReaderActive;
    public VirtualDisplay screenDisplay;//截屏VirtualDisplay

    public ProjectionListener listener;


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh LocalBinder.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        stopProjection();
        super.onDestroy();
    }

    /**
     * 停止所有
     */
    public final void stopProjection(){
        // The image reader and its display go first, then the record display, and the projection
        // is stopped only after both.
        releaseImageReader();
        releaseRecordDisplay();
        if(mediaProjection!=null){
            mediaProjection.stop();
            mediaProjection=null;
        }
        if(projectionManager!=null){
            projectionManager = null;
        }
        // The true argument also removes the service's foreground notification.
        stopForeground(true);
    }

    /**
     * 停止并释放imageReader,ScreenDisplay
     */
    public final void releaseImageReader(){
        // The flag is cleared before closing, whether or not a reader exists.
        imageReaderActive=false;
        if(imageReader!=null){
            imageReader.close();
            imageReader=null;
        }
        if(screenDisplay!=null){
            screenDisplay.release();
            screenDisplay=null;
        }
    }

    /**
     * 释放录屏VirtualDisplay
     */
    public final void releaseRecordDisplay(){
        // Stopping first ends the recorder before the display it draws to is released.
        stopRecording();
        if(recordDisplay!=null){
            recordDisplay.release();
            recordDisplay=null;
        }
    }

    /**
     * 停止录屏
     */
    public void stopRecording(){
        // onStop fires once per call: here unless stopRequested, otherwise below when there is no
        // recorder or no active recording.
        if(!stopRequested&&listener!=null){
            listener.onStop();
        }
        if(mediaRecorder==null){
            if(stopRequested&&listener!=null) listener.onStop();
            // mediaRecorder未初始化时直接返回
            return;
        }
        // A recorder that exists but is not recording is kept, not released.
        if(!recording){
            if(stopRequested&&listener!=null) listener.onStop();
            return;
        }
        try{
            mediaRecorder.stop();
        }catch(RuntimeException e){
            // stop throws when no data was written; reset and release still run.
        }
        // reset then release frees the recorder, and clearing the field stops later calls from
        // using it.
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder=null;
        // outputFile is handed to onSaved before it is cleared.
        if(listener!=null) listener.onSaved(outputFile);
        outputFile=null;
        recording=false;
        // With the listener cleared, later stop calls send no callbacks until a new listener is
        // set.
        listener=null;
    }
}
