/*
 * Runs the first step of creating a circle: the user picks a picture, enters a name and a slogan,
 * and taps next. The picture comes from the gallery or the camera through HeadImagePopup.
 * onActivityResult sends it to the system crop screen, and the cropped bitmap is shown and saved
 * as a JPEG under external storage. Next validates the input and runs CheckCircleNameAsyncTask,
 * which reports back through the Handler. On Save_Success the Handler opens CreateSocialActivity2
 * with the name and slogan, and a result code of 4 closes this activity.
 */
package com.velrivex.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrivex.asynctask.CheckCircleNameAsyncTask;
import com.custom.RoundImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.CheckPermissionsActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.milelia.HeadImagePopup;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;

import java.io.File;
import java.io.FileOutputStream;

public class CreateSocialActivity extends CheckPermissionsActivity implements View.OnClickListener {

	private EditText				social_name;				// 创建圈子或者群组的名字
	private EditText				social_Introduction;		// 群组或者圈子的描述
	private NetConnect				mConnect					= null;
	private CustomProgressDialog	progressDialog				= null;
	private LinearLayout			mBack_but;
	private RoundImageView			mSocial_photo;
	private TextView				next_tv;
	/**
	 * Camera target file given to HeadImagePopup; it is read as the crop source for request 2 and
	 * deleted once a crop returns.
	 */
	private String					social_photo				= Utility.photo_SDcare + "social_photo.jpg";

	/**
	 * Stays null until a crop returns data, and next is refused while it is null.
	 */
	private Bitmap					circleBitmap = null;
	public static String			mPhotoPath;
	private Handler					handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createsocial);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(this);
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		// Messages come from the name check: Nickname_Check_Fail shows a toast, Save_Success moves
		// to the second step, 10000 shows a timeout toast, and the progress dialog is closed after
		// every message, including unknown ones.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Fail) {
					Toast.makeText(CreateSocialActivity.this, getResources().getString(R.string.cricle_name_already_exists), Toast.LENGTH_SHORT).show();
				} else if (msg.what == NewUtitity.Save_Success) {
					// The fields are read again at message time, so edits made while the check was
					// running are what gets passed on.
					String Circle_Name = social_name.getText().toString().trim();
					String Social_info = social_Introduction.getText().toString().trim();
					Intent intent = new Intent(CreateSocialActivity.this, CreateSocialActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putString("Circle_Name", Circle_Name);
					bundle.putString("Circle_Slogan", Social_info);
					intent.putExtras(bundle);
					startActivityForResult(intent, 4);
				} else if (msg.what == 10000) {
					Toast.makeText(CreateSocialActivity.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
				}
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
			}
		};
		initUI();
	}

	private void initUI() {
		social_name = (EditText) findViewById(R.id.social_name);
		social_Introduction = (EditText) findViewById(R.id.social_info);
		mBack_but = (LinearLayout) findViewById(R.id.back_btn);
		mBack_but.setOnClickListener(this);
		mSocial_photo = (RoundImageView) findViewById(R.id.social_photo);
		mSocial_photo.setOnClickListener(this);
		next_tv = (TextView) findViewById(R.id.next_tv);
		next_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.next_tv: // 下一步
			String Circle_Name = social_name.getText().toString().trim();
			String Social_info = social_Introduction.getText().toString().trim();
			if (circleBitmap == null) {
				Toast.makeText(CreateSocialActivity.this, getResources().getString(R.string.social_select_picture), Toast.LENGTH_SHORT).show();
				return;
			}
			// The name is trimmed, then must have at least 2 characters and no spaces; "ab"
			// passes, while "a" and "a b" fail. The slogan must be non-empty with no inner spaces.
			if (Circle_Name == null || Circle_Name.equals("") || Circle_Name.contains(" ") || Circle_Name.length() < 2) {
				Toast.makeText(CreateSocialActivity.this, getResources().getString(R.string.Edit_Social_Name), Toast.LENGTH_SHORT).show();
				return;
			} else if (Social_info == null || Social_info.equals("") || Social_info.contains(" ")) {
				Toast.makeText(CreateSocialActivity.this, getResources().getString(R.string.Edit_Social_Info), Toast.LENGTH_SHORT).show();
				return;
			} else {
				CheckCircleNameAsyncTask checkCircleName = new CheckCircleNameAsyncTask(CreateSocialActivity.this, mConnect, progressDialog, handler, Circle_Name);
				checkCircleName.execute();
			}
			break;
		case R.id.social_photo: // 选择图片
			setImageDialog();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // 如果是直接从相册获取
			if (data != null) {
				// Request 1 returns the chosen image's Uri, which goes straight to cropping.
				startPhotoZoom(data.getData());
			}
			break;
		case 2: { // 如果是调用相机拍照时
			// Request 2 has no Uri in its result; the photo is read from the file the camera
			// wrote, and nothing happens if that file is absent.
			File temp = new File(social_photo);
			if (temp.exists()) {
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;
		}
		case 3: // 取得裁剪后的图片
			if (data != null) {
				/**
				 * 非空判断大家一定要验证，如果不验证的话， 在剪裁之后如果发现不满意，要重新裁剪，丢弃
				 * 当前功能时，会报NullException
				 */
				setPicToView(data);
				// The camera file is only a source for the crop, so it is removed once the cropped
				// bitmap is held.
				File temp = new File(social_photo);
				if (temp.exists()) {
					temp.delete();
				}
			}
			break;
		}
		// Checked for every request code, so a result of 4 from CreateSocialActivity2 closes this
		// step as well.
		if (resultCode == 4) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 选择头像图标
	 */
	private void setImageDialog() {
		File file = new File(Utility.photo_SDcare);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Both permissions must already be granted, in this order. Nothing is requested; a missing
		// one only shows its prompt toast.
		boolean checkPermission = checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",getResources().getString(R.string.permission_sdcard));
		if(checkPermission){
			boolean checkPermission2 = checkPermission("android.permission.CAMERA",getResources().getString(R.string.permission_camera));
			if(checkPermission2){
				new HeadImagePopup(this, mSocial_photo, social_photo);
			}
		}
	}
	
	private boolean checkPermission(String permission,String prompt) {
		// Returns true only if the permission is already granted; otherwise the prompt is shown as
		// a long toast.
		if(ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED){
			return true;
		}
		Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
		return false;
	}
	
	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Square aspect and a 240×240 output, with return-data true so the bitmap comes back in
		// the "data" extra that setPicToView reads under request code 3.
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
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// When the crop returns no extras, the earlier bitmap and preview stay as they were.
			circleBitmap = extras.getParcelable("data");
			saveBitmap(circleBitmap);
			mSocial_photo.setImageBitmap(circleBitmap);
		}
	}

	/**
	 * Returns the absolute path on success, null when writing fails, and "" with a toast when
	 * external storage is not mounted. mPhotoPath gets only the file name, "<millis>.jpg".
	 */
	public String saveBitmap(Bitmap mBitmap) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			mPhotoPath = System.currentTimeMillis() + ".jpg";
			File file = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
			// Makes the directory before the stream opens; mkdir creates only the last level of
			// the path.
			createFile();
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				// JPEG at quality 80.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				Log.i("iiiii", "不抛异常");
				out.flush();
				out.close();
				// Set to null after closing so the finally block does not close the stream a
				// second time.
				out = null;
				return file.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("iiiii", e.toString());
				return null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Toast.makeText(CreateSocialActivity.this, "内存卡异常，请检查内存卡插入是否正确", Toast.LENGTH_SHORT).show();
			return "";
		}

	}

	public void createFile() {
		String filename1 = Environment.getExternalStorageDirectory() + "/myCirclePhoto/";
		File file1 = new File(filename1);
		if (!file1.exists()) {
			file1.mkdir();
		}
	}

	/**
	 * 保存图片
	 * 
	 * @param b
	 */
	public void saveMyBitmap(Bitmap b) {

		// Unlike saveBitmap, this stores the full path under Utility.photo_SDcare in mPhotoPath,
		// with the suffix "_circlephto.jpg"; write errors are printed and ignored.
		mPhotoPath = Utility.photo_SDcare + String.valueOf(System.currentTimeMillis()) + "_circlephto.jpg";

		if (mPhotoPath != null) {
			File f = new File(mPhotoPath);
			try {
				FileOutputStream fos = new FileOutputStream(f);
				b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.flush();
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
