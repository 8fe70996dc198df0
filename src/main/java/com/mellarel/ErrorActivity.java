/*
 * Crash-report screen. onCreate reads the error details and an image id from the launching intent
 * through CrashManager, and shows the image. It also starts an upload at once behind a
 * non-cancelable progress dialog. A non-empty server reply shows a toast and then restarts the
 * configured activity, or closes the app when none is set. A null or empty reply only dismisses
 * the dialog and leaves the screen open. The back key is intercepted and offers exit or restart
 * instead.
 */
package com.mellarel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.utils.DateTimeUtils;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ErrorActivity extends Activity {

	ProgressDialog mProgressDialog;
	/**
	 * Replaced in onCreate before the upload starts; the background task reads this field.
	 */
	String errorInformation = "";
	NetConnect mConnect = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_error_activity);

		// status bar
		DisplayUtil.initSystemBar(this);

		// Must exist before uploadErrorMessage, because doInBackground sends through it.
		mConnect= new NetConnect(this);
		errorInformation = CrashManager.getAllErrorDetailsFromIntent(this, getIntent());
		uploadErrorMessage();


		final int errorDrawableId = CrashManager.getDefaultErrorActivityDrawableIdFromIntent(getIntent());
		ImageView error_image = (ImageView) findViewById(R.id.oncrash_error_image);
		error_image.setImageDrawable(ContextCompat.getDrawable(ErrorActivity.this, errorDrawableId));
	}
	
	@SuppressLint("NewApi")
	private void copyErrorToClipboard() {
		// From API 11 the clipboard stores a labelled ClipData; older releases only accept plain
		// text through the text ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText(getResources().getString(R.string.ErrorActivity_Error_details), errorInformation);
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
			clipboard.setText(errorInformation);
		}
	}

	/**
	 * 上传错误信息
	 */
	void uploadErrorMessage() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getResources().getString(R.string.ErrorActivity_uploading));
		// Non-cancelable, so the user waits for the reply. It is dismissed in onPostExecute, or in
		// onDestroy if the activity goes first.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		new RegisterAsyncTask().execute();
	}

	/**
	 * doInBackground runs the HTTP call off the main thread; onPostExecute runs on the main
	 * thread, where it can touch the dialog and start activities.
	 */
	class RegisterAsyncTask extends AsyncTask<Void, Void, String> {

		JSONObject jsonobj = null;
		String result = null;

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> mList = new ArrayList<NameValuePair>();
			// Sends a form with three fields: the collected details, the current time from
			// DateTimeUtils and a fixed uid of 0.
			mList.add(new BasicNameValuePair("content", errorInformation));
			mList.add(new BasicNameValuePair("datetime", DateTimeUtils.getTime()));
			mList.add(new BasicNameValuePair("uid", 0 + ""));
			result = mConnect.sendHttp2(NewUtitity.error_Url,mList);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			mProgressDialog.dismiss();
			// With no reply the user stays on this screen and can still exit or restart through
			// the back key.
			if (result == null || result.equals("")) {

			} else {
				Toast.makeText(ErrorActivity.this, getResources().getString(R.string.ErrorActivity_Upload_complete), Toast.LENGTH_SHORT).show();

				Class<? extends Activity> restartActivityClass;
				restartActivityClass = CrashManager.getRestartActivityClassFromIntent(getIntent());
				// The restart target comes from the launching intent; without one the app is
				// closed instead.
				if (restartActivityClass != null) {
					Intent intent = new Intent(ErrorActivity.this, restartActivityClass);
					CrashManager.restartApplicationWithIntent(ErrorActivity.this, intent);
				} else {
					CrashManager.closeApplication(ErrorActivity.this);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing a dialog that is still showing before the activity is destroyed avoids
		// leaking its window.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press, so the activity is not finished by default. The
		// user must choose exit or restart in the dialog, and cancelling the dialog keeps the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.exit))
					.setCancelable(true)
					.setPositiveButton(getResources().getString(R.string.ErrorActivity_exit),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Exit finishes only this activity, without going through
							// CrashManager.
							finish();
						}
					})
					.setNeutralButton(getResources().getString(R.string.ErrorActivity_Restart), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Class<? extends Activity> restartActivityClass;
							restartActivityClass = CrashManager.getRestartActivityClassFromIntent(getIntent());
							if (restartActivityClass != null) {
								Intent intent = new Intent(ErrorActivity.this, restartActivityClass);
								CrashManager.restartApplicationWithIntent(ErrorActivity.this, intent);
							} else {
								CrashManager.closeApplication(ErrorActivity.this);
							}
						}
					}).show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
