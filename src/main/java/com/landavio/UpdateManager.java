/*
 * Checks for and installs an app update. `checkUpdate` first requires a working network, then runs
 * `ServiceCode`, which fetches version JSON into an `UpdateModel`. If the server's version is
 * newer than the installed one, it shows a notice dialog whose text depends on the saved language
 * setting. `showDownloadDialog` opens a progress dialog and starts a thread that saves the APK to
 * external storage and posts progress and finish messages to a static handler. That handler
 * updates the progress bar and, once the download finishes, installs the APK only if its
 * signatures match the installed app. The static members share context and download state, so a
 * constructor call must come before any static method.
 */
package com.landavio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.dialog.DownloadDialog;
import com.dialog.UpdateManagerDialog;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.model.UpdateModel;
import com.utils.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class UpdateManager {
	/**
	 * Static and overwritten by every constructor call, so the static download and install methods
	 * use the most recently constructed manager's context.
	 */
	private static Context mContext;
	static Activity mActivity;
	private static DownloadDialog downloadDialog;
	private NetConnect netConnect;
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/* 下载保存路径 */
	private static String mSavePath;
	/* 记录进度条数量 */
	private static float progress;
	/* 是否取消更新 */
	public static boolean cancelUpdate = false;
	private SharedPreferences sharedPreferences=null;
	private String language;
	private Locale locale;
	private String locale_language;
	UpdateModel updateModel;
	/**
	 * The context must be an Activity; any other type makes the cast throw `ClassCastException`.
	 */
	public UpdateManager(Context context) {
		this.mContext = context;
		mActivity=(Activity)context;
		netConnect=new NetConnect(mContext);
	}
	public void checkUpdate() {
		// Resetting the flag here lets a download cancelled earlier run again.
		cancelUpdate = false;
		if(netConnect.isNetOpen()){
			if(netConnect.isNetAvailable()){
				new ServiceCode().execute();
			}else
				DialogUtil.getInstance().NoNetDaiog(mContext);
		}else
			DialogUtil.getInstance().NoNetDaiog(mContext);
	}

	/**
	 * Returns true only when the server version is strictly newer. Only the first three
	 * dot-separated parts are compared, and missing parts count as 0. For example, "1.2.10" vs
	 * "1.2.9" gives true at the third part (10 > 9); "1.3" vs "1.3.0" gives false, since all parts
	 * are equal. Any non-numeric or empty part, such as an installed version of "", gives false.
	 */
	public boolean compareVserion(String vserverson,String localversion)
	{
		String[] vserversonArr=vserverson.split("\\.");
		String[] localversionArr=localversion.split("\\.");
		try {
			for (int i = 0; i < 3; i++) {
				int s = versionPart(vserversonArr, i);
				int l = versionPart(localversionArr, i);
				if (s != l)
					return s > l;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}
	private static int versionPart(String[] parts, int i) {
		// A missing part reads as 0, so "2" compares like "2.0.0".
		return i < parts.length ? Integer.parseInt(parts[i]) : 0;
	}
	/**
	 * Returns the versionName of com.landavio, or "" when that package is not found.
	 */
	private String getVersionCode(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					"com.landavio", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	private void showNoticeDialog(String updateInfo,String versionCode) {
		UpdateManagerDialog updateManagerDialog=new UpdateManagerDialog(mContext, R.style.Transparent, R.layout.custom_updatemanager_dialog, updateInfo, versionCode);
		// Touching outside the dialog does not close it; the dialog's own buttons must.
		updateManagerDialog.setCanceledOnTouchOutside(false);
		updateManagerDialog.show();
	}
	/*
	 * 显示下载对话框并开始下载
	 */
	public static void showDownloadDialog() {
		// Relies on the static `mContext` and `mActivity` set by a constructor call.
		downloadDialog = new DownloadDialog(mContext, R.style.Transparent,
				R.layout.custom_download_dialog);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		downloadApk();
	}
	/**
	 * 下载apk文件
	 */
	private static void downloadApk() {
		new downloadApkThread().start();
	}
	/**
	 * 安装apk文件
	 */
	private static void installApk() {
		// The APK file is named after the `app_name` string, matching the name the download thread
		// writes.
		File apkfile = new File(mSavePath, mContext.getResources().getString(R.string.app_name));
		if (!apkfile.exists())
			return;
		// Installation goes ahead only if the archive's package name and signing certificates
		// match the running app; otherwise the method returns silently.
		if (!isSignedLikeInstalledApp(apkfile))
			return;
		Intent i = new Intent(Intent.ACTION_VIEW);
		Uri data;
		// From API 24 (N) on, a content URI from the FileProvider with a read grant is used, while
		// older versions accept a plain file URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			data = FileProvider.getUriForFile(mContext, "com.landavio.provider", apkfile);
		}else{
			data = Uri.parse("file://" + apkfile.toString());
		}
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(data, "application/vnd.android.package-archive");
		mContext.startActivity(i);
		// The process is killed right after the installer is launched, so no code in this app runs
		// after this call.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	private static boolean isSignedLikeInstalledApp(File apkfile) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// An unparseable archive or one without signatures is rejected.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0)
			return false;
		try {
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (!installed.packageName.equals(archive.packageName))
				return false;
			// Both signature arrays must match in length, order and content.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	/**
	 * A no-argument Handler binds to the Looper of the thread that first initialises this class,
	 * which is where download messages are handled.
	 */
	private static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				// 设置进度条位置
				updateProgress((int) progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Runs the update on the UI thread and skips it when the progress bar has not been created
	 * yet.
	 */
	private static void updateProgress(final int pro) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (DownloadDialog.mProgress != null)
					DownloadDialog.mProgress.setProgress(pro);
			}
		});
		
	}
	/**
	 * 下载apk的线程
	 */
	private static class downloadApkThread extends Thread {
		@Override
		public void run()  {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			// Nothing is downloaded when external storage is not mounted, and the dialog is still
			// dismissed at the end.
			try {
				// 判断SD卡是否存在
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 获得存储卡的路径
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					mSavePath = sdpath + "download";
					URL url = new URL(NetConnect.serverUrl("http://app-server.example/interface/version.php?download=app.apk"));
					// 创建连接
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					int length = conn.getContentLength();
					// 创建输入流
					is = conn.getInputStream();
					File file = new File(mSavePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdir();
					}
					// The file is written with the same name that `installApk` looks for.
					File apkFile = new File(mSavePath, mContext.getResources().getString(R.string.app_name));
					fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024 ];
					// 写入到文件中
					while (true) {
						// Reads 1024-byte chunks and sends a progress message for each one. For
						// example, with a content length of 2048, the first full read gives a
						// progress of 50. A read of 0 or -1 ends the loop and sends the finish
						// message that triggers installation.
						int numread = is.read(buf);
						count += numread;
						// 计算进度条位置
						progress = (((float) count / length) * 100);
						// 更新进度
						mHandler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						// 写入文件
						fos.write(buf, 0, numread);
						// Cancelling stops the loop without sending the finish message, so no
						// install follows.
						if (cancelUpdate) {
							break;
						}
					}
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				NetConnect.closeQuietly(fos);
				NetConnect.closeQuietly(is);
				if (conn != null)
					conn.disconnect();
			}
			// 取消下载对话框显示
			downloadDialog.dismiss();
		}
	};
	
	/*
	 * 从服务器获取版本信息
	 */
	class ServiceCode extends AsyncTask<String,String,String>{
		/**
		 * `doInBackground` always returns null; the parsed result reaches `onPostExecute` through
		 * the shared `updateModel` field instead.
		 */
		String result="";
		@Override
		protected String doInBackground(String... params) {
			// A null response leaves `updateModel` unset, which suppresses any dialog.
			result=netConnect.sendHttp(Utility.version_url, null);
			if(result!=null){
				try {
					// The model is created before parsing, so a JSON error keeps whichever fields
					// were already set, and any exception is ignored.
					updateModel=new UpdateModel();
					JSONObject obj=new JSONObject(result);
					if(obj.has("date")){
						String date=obj.getString("date");
						updateModel.setDate(date);
					}
					if(obj.has("version")){
						String version=obj.getString("version");
						updateModel.setVersionName(version);
					}
					if(obj.has("update")){
						String update=obj.getString("update");
						updateModel.setUpdate(update);
					}
					if(obj.has("file")){
						String file=obj.getString("file");
						updateModel.setFile(file);
					}
				} catch (Exception e) {
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			// Nothing happens when no model was built.
			if(updateModel==null||updateModel.equals("")||updateModel.equals("null")){
			}else{
				// An empty or "null" version string skips the comparison, as does a version that
				// is not newer.
				if(updateModel.getVersionName()!=null&&!updateModel.getVersionName().equals("")&&!updateModel.getVersionName().equals("null")){
					String versionCode = getVersionCode(mContext);
					if(compareVserion(updateModel.getVersionName(),versionCode)){
						sharedPreferences = mContext.getSharedPreferences(
								"language_setting", Context.MODE_PRIVATE);
						language = sharedPreferences.getString("language", "default");
						locale = Locale.getDefault();
						locale_language = locale.getLanguage();
						// A saved setting of "zh" or "zh_rTW" shows the server's own update text.
						// A setting of "en" shows the `soft_update_info2` string instead. Any
						// other setting shows no dialog.
						if (language.equals("zh")){
							showNoticeDialog(updateModel.getUpdate(),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
						}else if(language.equals("default")){
							// With the "default" setting, a system language ending in "zh" gets
							// the server text; every other system language gets the
							// `soft_update_info2` string.
							if(locale_language.endsWith("zh")){
								showNoticeDialog(updateModel.getUpdate(),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
							}else if(language.equals("zh_rTW")){
								showNoticeDialog(updateModel.getUpdate(),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
							}else{
								showNoticeDialog(mContext.getResources().getString(R.string.soft_update_info2),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
							}
						}else if(language.equals("en")){
							showNoticeDialog(mContext.getResources().getString(R.string.soft_update_info2),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
						}else if(language.equals("zh_rTW")){
							showNoticeDialog(updateModel.getUpdate(),mContext.getResources().getString(R.string.soft_update_info)+"  "+updateModel.getVersionName());
						}
					}
					
				}
				
				// Only reached when a model exists.
				super.onPostExecute(result);
			}
			
		}
	}
	
}
