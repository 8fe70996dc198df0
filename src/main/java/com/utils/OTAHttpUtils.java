/*
 * Downloads a firmware image over HTTP into a folder on external storage and hands it to the
 * Bluetooth OTA screen. downOTA shows a progress dialog and starts a worker thread, which writes
 * the file in 1 KB chunks and posts DOWNLOAD to mHandler after each read, so the percentage
 * reaches the dialog's progress bar on the UI thread. When a read returns no more bytes it posts
 * DOWNLOAD_FINISH, whose handler calls sendFirmware on the activity with the saved file.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bluetooth.BlueDeviceOTAActivity;
import com.dialog.OTADownloadDialog;
import com.landavio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class OTAHttpUtils {
	 private Handler mHandler;
	 private final int DOWNLOAD = 1;
	 private final int DOWNLOAD_FINISH = 2;
	 private Context mContext;
	 private Activity mActivity;
	 private OTADownloadDialog downloadDialog;
	 /*保存下载路径*/
	 private String mSavePath; 
	 private float progress = 0;
	 /*记录是否取消更新*/
	 public static boolean cancelUpdate;
	/**
	 * The context must be a BlueDeviceOTAActivity, as it is cast to Activity here and to that
	 * class when the download ends; the no-argument Handler binds to the constructing thread's
	 * Looper, so this must run on a thread that has one.
	 */
	public OTAHttpUtils(Context context){
		mContext = context;
		mActivity = (Activity) context;
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				switch(msg.what){
					case DOWNLOAD:
						updateProgress((int)progress);
						break;
					case DOWNLOAD_FINISH:
						try {
							((BlueDeviceOTAActivity) mActivity).sendFirmware(new File(mSavePath, "FitBLE.bin"));
							Toast.makeText(mContext, "更新完成", Toast.LENGTH_LONG).show();
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
						
				}
			};
		};
		
	}
	public void downOTA(){
		downloadDialog = new OTADownloadDialog(mContext, R.style.updateManagerDailogStyle,R.layout.custom_download_dialog);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		new downloadApkThread().start();
    }
	private void updateProgress(final int progress){
    	mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				  // mProgress is a static field of the dialog class and may still be null, in
				  // which case the update is skipped.
				  if (OTADownloadDialog.mProgress != null)
					  OTADownloadDialog.mProgress.setProgress(progress);
				
			}
		});
    }
    private class downloadApkThread extends Thread {
    	

        @Override
        public void run() {
 
            // Nothing is downloaded unless external storage is mounted, but the dialog is still
            // dismissed at the end.
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    mSavePath = Environment.getExternalStorageDirectory() + "/landavio";
                   
                    URL url = new URL(com.landavio.lib.utils.NetConnect.serverUrl("http://device-service.example/interface/version.php?download=FitBLE.bin"));
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();
                    // Nested finally blocks close the output and input streams even when a read or
                    // write throws.
                    try {
 
                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, "FitBLE.bin");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    try {
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {  
                        int numread = is.read(buf);
                        count += numread;
                        // 计算进度条位置
                        progress = ((float) count / length) * 100;
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // read returns -1 at end of stream, which ends the loop and triggers the
                        // hand-off to the activity.
                        if (numread <= 0) {    
                            // 下载完成
                        	mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // After this write the loop re-checks the static cancelUpdate; once it is
                        // set, the loop exits without DOWNLOAD_FINISH, so a partial file stays on
                        // disk and nothing is sent.
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    } finally {
                    fos.close();
                    }
                    } finally {
                    is.close();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 取消下载对话框显示
            downloadDialog.dismiss();
        }
    };
}
