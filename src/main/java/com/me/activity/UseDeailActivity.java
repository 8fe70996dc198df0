/*
 * Shows the signed-in user's profile (avatar, ID, nickname, signature, gender, age, height, weight
 * and region) and opens a separate editor activity for each row except the avatar, which is
 * replaced here. onResume refills the views from GetPerson's person, so values changed in those
 * editors appear on return. A new avatar passes through setImageDialog, onActivityResult, the crop
 * started by startPhotoZoom, setPicToView, saveBitmap and the SaveImage task; mPhotoPath carries
 * the saved file name from saveBitmap to the upload. The handler is handed to
 * SaveSetProfileAsyncTask and turns its message codes into toasts.
 */
package com.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.CircularImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.CheckPermissionsActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.milelia.HeadImagePopup;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.LocationUtils;
import com.utils.NewUtitity;

import java.io.File;
import java.io.FileOutputStream;

@SuppressLint("HandlerLeak")
public class UseDeailActivity extends CheckPermissionsActivity implements View.OnClickListener {

	private LinearLayout return_but;// 返回
	private TextView sex_text, brithday_text, height_text, weight_text, nickname_text, signature_text, location_text;
	private LinearLayout photo_linear, nickname_linear, signature_linear, gender_linear, height_linear, weight_linear,
			age_linear, location_linear;

	/**
	 * height and weight here hold the display strings computed in onResume.
	 */
	String nickname, signature, gender, height, weight, birthday, email, name;

	String string_male = null, string_female = null;
	private CustomProgressDialog progressDialog = null;
	CircularImageView username_photo;
	private TextView user_id;

	/**
	 * Created on the main thread in onCreate, so handleMessage runs there and may show toasts and
	 * close the dialog; it is passed to SaveSetProfileAsyncTask after an upload.
	 */
	Handler handler;
	private NetConnect netConnect;
	private SetupUtil setupUtil;
	private LocationUtils locationUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userdeail);
		DisplayUtil.initSystemBar(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		locationUtils = new LocationUtils(this);
		locationUtils.initProvinceDatas();

		user_id = (TextView) findViewById(R.id.useId_text);
		nickname_text = (TextView) findViewById(R.id.nickname_text);
		signature_text = (TextView) findViewById(R.id.signature_text);
		sex_text = (TextView) findViewById(R.id.sex_text);
		height_text = (TextView) findViewById(R.id.height_text);
		weight_text = (TextView) findViewById(R.id.weight_text);
		brithday_text = (TextView) findViewById(R.id.brithday_text);
		location_text = (TextView) findViewById(R.id.location_text);

		string_male = getResources().getString(R.string.male);
		string_female = getResources().getString(R.string.female);
		username_photo = (CircularImageView) findViewById(R.id.username_photo);

		return_but = (LinearLayout) findViewById(R.id.back_btn);
		return_but.setOnClickListener(this);
		photo_linear = (LinearLayout) findViewById(R.id.photo_linear);
		photo_linear.setOnClickListener(this);

		nickname_linear = (LinearLayout) findViewById(R.id.nickname_linear);
		nickname_linear.setOnClickListener(this);
		signature_linear = (LinearLayout) findViewById(R.id.signature_linear);
		signature_linear.setOnClickListener(this);
		gender_linear = (LinearLayout) findViewById(R.id.gender_linear);
		gender_linear.setOnClickListener(this);
		height_linear = (LinearLayout) findViewById(R.id.height_linear);
		height_linear.setOnClickListener(this);
		weight_linear = (LinearLayout) findViewById(R.id.weight_linear);
		weight_linear.setOnClickListener(this);
		age_linear = (LinearLayout) findViewById(R.id.age_linear);
		age_linear.setOnClickListener(this);
		location_linear = (LinearLayout) findViewById(R.id.location_linear);
		location_linear.setOnClickListener(this);

		user_id.setText("ID:" + GetPerson.getInstance().getPerson(this).getUid());

		// One non-cancelable dialog is reused for the avatar upload and also passed to
		// SaveSetProfileAsyncTask.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.photo_update));

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					Toast.makeText(UseDeailActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();// 昵称已存在
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					Toast.makeText(UseDeailActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();// 校对失败
				} else if (msg.what != NewUtitity.Save_Success && msg.what == 10000)// 请求过期
				{
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(UseDeailActivity.this, getResources().getString(R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	/**
	 * 设置头像Dialog
	 */
	private void setImageDialog() {
		// Makes sure the Utility.photo_SDcare folder exists before the popup is given temp_photo,
		// a path inside it.
		File folder = new File(Utility.photo_SDcare);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		// Both WRITE_EXTERNAL_STORAGE and CAMERA must already be granted. The first one missing
		// shows its toast and stops.
		if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.permission_sdcard))) {
			if (checkPermission(Manifest.permission.CAMERA, getResources().getString(R.string.permission_camera))) {// 获取相机权限
				new HeadImagePopup(UseDeailActivity.this, username_photo, temp_photo);
			}
		}
	}
	/**
	 * Returns true only if the permission is already granted; otherwise it toasts prompt and
	 * returns false without requesting the permission.
	 */
	private boolean checkPermission(String permission, String prompt) {
		int permissionCheck = ActivityCompat.checkSelfPermission(UseDeailActivity.this, permission);
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
		return false;
	}

	/**
	 * Field initializers run at construction, before onCreate, so this path is set by the time
	 * setImageDialog and onActivityResult use it.
	 */
	String temp_photo = Utility.photo_SDcare + "temp_photo.jpg";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is never checked: request 1 acts whenever data is non-null, request 2
		// whenever temp_photo exists, and request 3 whenever data is non-null.
		switch (requestCode) {
			case 1:
				if (data != null) {
					// Request 1 passes the URI from data.getData() straight to cropping.
					startPhotoZoom(data.getData());
				}
				break;
			case 2:// 拍照
				File file = new File(temp_photo);
				if (file.exists()) {
					// Request 2 reads the image from the file at temp_photo instead of from data.
					startPhotoZoom(Uri.fromFile(file));
				}
				break;
			case 3:// 取得裁剪后的图片
				if (data != null) {
					setPicToView(data);
					// The temp file is deleted only once a crop result arrives, because the crop
					// started for request 2 reads from it.
					File file2 = new File(temp_photo);
					if (file2.exists()) {
						file2.delete();
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 240);
		intent.putExtra("outputY", 240);
		// With return-data set, the cropped bitmap comes back inline in the result's extras under
		// "data", and request code 3 routes it to setPicToView.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 编辑图片后设置到imageview
	 * 
	 * @param data
	 */
	private void setPicToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if(netConnect.isNetOpen() && netConnect.isNetAvailable())
			{
				// The bitmap is written to disk first because SaveImage uploads that file, found
				// through mPhotoPath, rather than the bitmap itself.
				String savedPath = saveBitmap(photo);
				// saveBitmap returns null when writing fails and "" when storage is not mounted
				// (it has already toasted then); in both cases no upload starts.
				if (savedPath == null || savedPath.equals("")) {
					Toast.makeText(this, getResources().getString(R.string.update_fail), Toast.LENGTH_LONG).show();
					return;
				}
				new SaveImage().execute(photo);
				// The task's onPostExecute runs later on the main thread, so the dialog is already
				// showing before it can be dismissed.
				progressDialog.show();;
			}else{
				DialogUtil.getInstance().NoNetDaiog(this);
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Writes a JPEG at quality 80 into myCirclePhoto on external storage, named from the current
	 * time in milliseconds plus "user.jpg". It stores that name in mPhotoPath for SaveImage and
	 * returns the absolute path, or "" if storage is not mounted, or null if writing throws.
	 */
	public String saveBitmap(Bitmap bm) {
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "内存卡异常，请检查内存卡插入是否正确", Toast.LENGTH_SHORT).show();
			return "";
		}
		mPhotoPath = System.currentTimeMillis() + "" + "user.jpg";
		File myCaptureFile = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);

		// The folder must exist before FileOutputStream opens the file; otherwise the open throws
		// and null is returned.
		createFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(myCaptureFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			Log.i("iiiii", "不抛异常");
			fos.flush();
			fos.close();
			return myCaptureFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("iiiii", e.toString());
			return null;
		} finally {
			// The try block may already have closed the stream, and closing a FileOutputStream a
			// second time has no effect.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void createFile() {
		String storagePath = Environment.getExternalStorageDirectory() + "/myCirclePhoto/";
		File destDir = new File(storagePath);
		if (!destDir.exists()) {// 判断文件夹是否存在
			destDir.mkdir();// 创建文件夹
		}
	}

	/**
	 * Writes the bitmap as a full-quality JPEG to the file named by mPhotoPath; any exception is
	 * only printed.
	 */
	public void saveMyBitmap(Bitmap mBitmap) {
		File f = new File(mPhotoPath);
		try {
			FileOutputStream fOut = new FileOutputStream(f);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds only the file name set by saveBitmap; SaveImage reads it on its background thread to
	 * rebuild the full path.
	 */
	String mPhotoPath = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Nothing is refreshed unless Utility.isLogin is set and GetPerson returns a person.
		if(Utility.isLogin)
		{
			if(GetPerson.getInstance().getPerson(this) != null)
			{
				if (GetPerson.getInstance().getPerson(this).getPhoto_bitmap() != null) {// 头像
					username_photo.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
				}
				if (GetPerson.getInstance().getPerson(this).getNickname() != null && !(GetPerson.getInstance().getPerson(this).getNickname().equals(""))) {// 昵称
					nickname_text.setText(GetPerson.getInstance().getPerson(this).getNickname());
				}
				if (GetPerson.getInstance().getPerson(this).getSignature() != null && !(GetPerson.getInstance().getPerson(this).getSignature().equals(""))) {// 签名
					signature_text.setTextColor(Color.rgb(51, 51, 51));
					signature_text.setText(GetPerson.getInstance().getPerson(this).getSignature());
				} else {
					signature_text.setTextColor(Color.rgb(204, 204, 204));
					signature_text.setText(getResources().getString(R.string.no_signature));
				}
				// Gender "0" shows the male string and any other value the female string;
				// getGender must not return null here.
				if (GetPerson.getInstance().getPerson(this).getGender().equals("0"))// 性别
				{
					sex_text.setText(string_male);
				} else {
					sex_text.setText(string_female);
				}
				if (GetPerson.getInstance().getPerson(this).getBirthday() != null && !(GetPerson.getInstance().getPerson(this).getBirthday().equals("")))// 出生日期
				{
					// Shows the age that DateTimeUtils.getAge derives from the stored birthday,
					// followed by the year-unit string.
					brithday_text.setText(DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this).getBirthday()) + " " + getResources().getString(R.string.set_my_age_year));
				}
				height = GetPerson.getInstance().getPerson(this).getHeight();
				weight = GetPerson.getInstance().getPerson(this).getWeight();
				// Height is held in cm and weight in kg, and both must parse as floats. With
				// English units, "175" gives 175 / 100 * 3.28 = 5.74 ft, and "70" gives 70 * 2.2 =
				// 154.0, cut to 154 lb.
				if (setupUtil.isEnglishUnit()) {
					height = String.format("%.2f ", Float.valueOf(height) / 100 * 3.28);
					weight = (int) (Float.valueOf(weight) * 2.2f) + "";
					height_text.setText(height + " ft");
					weight_text.setText(weight + " lb");
				} else {
					height_text.setText(height + " " + getResources().getString(R.string.set_my_height_cm));// 身高
					weight_text.setText(weight + " " + getResources().getString(R.string.set_my_weight_kg));// 体重
				}

				if (GetPerson.getInstance().getPerson(this).getCity() != null && !(GetPerson.getInstance().getPerson(this).getCity().equals(""))) {// 地区
					// initProvinceDatas ran in onCreate, before getCountryInfo turns the stored
					// city into display text.
					location_text.setText(locationUtils.getCountryInfo(GetPerson.getInstance().getPerson(this).getCity()));
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Uploads the file saved by saveBitmap off the main thread, then applies the new avatar on the
	 * main thread only if the upload reported success.
	 */
	class SaveImage extends AsyncTask<Object, Void, String> {
		Bitmap bitmap_photo;
		boolean uploaded = false;

		@Override
		protected String doInBackground(Object... param) {
			bitmap_photo = (Bitmap) param[0];
			try {
				// Login and network are checked again here. If any check fails, the file is
				// missing or the upload throws, uploaded stays false and onPostExecute shows the
				// failure toast.
				if (netConnect.isLogin() && netConnect.isNetOpen() && netConnect.isNetAvailable()) {
					File file = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
					if (file.exists()) {
						// The upload gets the local file path, the person's current photo value,
						// and saveimage_url with uid and username appended as query parameters;
						// its boolean result decides onPostExecute's branch.
						uploaded = netConnect.uploadFile(Environment.getExternalStorageDirectory() + "/myCirclePhoto/"
								+ mPhotoPath, GetPerson.getInstance().getPerson(UseDeailActivity.this).getPhoto(),
								Utility.saveimage_url + "&uid=" + GetPerson.getInstance().getPerson(UseDeailActivity.this).getUid()
										+ "&username=" + GetPerson.getInstance().getPerson(UseDeailActivity.this).getUsername(),
								UseDeailActivity.this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed on every outcome before the result is applied.
			if (progressDialog.isShowing()) {// 等待进度条
				progressDialog.cancel();
				progressDialog.dismiss();
			}
			if (uploaded) {
				username_photo.setImageBitmap(bitmap_photo);
				GetPerson.getInstance().getPerson(UseDeailActivity.this).setPhoto_bitmap(bitmap_photo);
				// Once the image is applied locally, the profile is saved through
				// SaveSetProfileAsyncTask, which receives handler so that its codes reach
				// handleMessage.
				new SaveSetProfileAsyncTask(UseDeailActivity.this, netConnect, progressDialog, handler, null, null, null, null, null).execute();
				Toast.makeText(UseDeailActivity.this, getResources().getString(R.string.update_success), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(UseDeailActivity.this, getResources().getString(R.string.update_fail), Toast.LENGTH_LONG).show();
			}
	   }
	}

	@Override
	public void onClick(View v) {

		if (v == photo_linear)// 头像设置
		{
			// The avatar flow starts only with a network connection; setPicToView checks the
			// network again before saving and uploading.
			if(netConnect.isNetOpen() && netConnect.isNetAvailable())
			{
				setImageDialog();
			}else{
				DialogUtil.getInstance().NoNetDaiog(this);
			}
		} else if (v == return_but)// 返回键
		{
			finish();
		} else if (v == nickname_linear)// 昵称
		{
			Intent intent_nickname = new Intent(UseDeailActivity.this, SetMyNicknameActivity.class);
			startActivity(intent_nickname);
		} else if (v == signature_linear)// 签名
		{
			Intent intent_signature = new Intent(UseDeailActivity.this, SetMySignatureActivity.class);
			startActivity(intent_signature);
		} else if (v == gender_linear)// 性别
		{
			Intent intent_gender = new Intent(UseDeailActivity.this, SetMyGenderActivity.class);
			startActivity(intent_gender);
		} else if (v == height_linear)// 身高
		{
			Intent intent_height = new Intent(UseDeailActivity.this, SetMyHeightActivity.class);
			startActivity(intent_height);
		} else if (v == weight_linear) // 体重
		{
			Intent intent_weight = new Intent(UseDeailActivity.this, SetMyWeightActivity.class);
			startActivity(intent_weight);
		} else if (v == age_linear) // 年龄
		{
			Intent intent_birthday = new Intent(UseDeailActivity.this, SetMyAgeActivity.class);
			startActivity(intent_birthday);
		} else if (v == location_linear) // 地区
		{
			Intent intent_location = new Intent(UseDeailActivity.this, SetMyCountryActivity.class);
			Bundle bundle1 = new Bundle();
			intent_location.putExtras(bundle1);
			// Request code 8 matches no case in onActivityResult, so that result only reaches
			// super; this screen reads the region again in onResume.
			startActivityForResult(intent_location, 8);
		}
	}
}
