/*
 * Collects a nickname and a head image, then hands the user on to SetGenderActivity or
 * MainActivity. onCreate reads a third-party icon and name from the intent extras. When both carry
 * their "_null" sentinel values, the stored person's nickname is shown; otherwise the third-party
 * name is filled in and the icon is fetched through Volley, written to external storage and
 * uploaded by SaveImage. Tapping the head image opens HeadImagePopup, whose results arrive in
 * onActivityResult, pass through a square crop and then the same saveBitmap and SaveImage path.
 * Nickname saves run in SaveSetProfileAsyncTask, which receives the Handler that reacts to
 * nickname-check, save and timeout codes.
 */
package com.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.CircularImageView;
import com.dialog.CustomProgressDialog;
import com.landavio.CheckPermissionsActivity;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.milelia.HeadImagePopup;
import com.utils.ActivityStackControlUtil;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.VolleyHelper;

import java.io.File;
import java.io.FileOutputStream;

public class SetNicknameAndHeadImageActivity extends CheckPermissionsActivity implements View.OnClickListener {
    private EditText nickname_et;
    private CircularImageView headImage;
    private NetConnect netConnect;
    private String nickname;
    private SharedPreferences.Editor editor;
    private Handler handler;

    private TextView next_step;
    /**
     * Scratch file path handed to HeadImagePopup; onActivityResult reads it for request code 2 and
     * deletes it once a crop result arrives.
     */
    private String temp_photo = Utility.photo_SDcare + "temp_photo.jpg";
    /**
     * Built in findViewById() as non-cancelable, so only code paths here close it, by calling both
     * cancel and dismiss.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Set once in onCreate to the current millis followed by "user.jpg". Every saveBitmap call and
     * every SaveImage upload during this activity's life therefore uses the same file name under
     * /myCirclePhoto/.
     */
    private String mPhotoPath = null;

    private String userIconThrid;//第三方授权登录返回的头像地址
    private String userNameThrid;//第三方授权登录返回的昵称

    private ImageLoader loader;
    private Bitmap thirdBitmap = null;

    /**
     * Written in SaveImage.doInBackground and read in onPostExecute; AsyncTask orders the two, so
     * the UI thread sees the value the background step stored.
     */
    private boolean isSetHeadImage = false;

    private LinearLayout jump_linear;
    private boolean isClickJump = false;//判断是否点击了跳过步骤

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setnickname_headimage);
        DisplayUtil.initSystemBar(this);
        ActivityStackControlUtil.add(this);

        netConnect = new NetConnect(this);
        loader = VolleyHelper.getSingleton().getmImageLoader();

        SharedPreferences sp = getSharedPreferences("Improved_information", MODE_PRIVATE);
        editor = sp.edit();
        // A timestamp such as 1234567890123 gives "1234567890123user.jpg", so a new file name is
        // used for each creation of this activity.
        mPhotoPath = System.currentTimeMillis() + "user.jpg";

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        userIconThrid = bundle.getString("userIconThrid");
        userNameThrid = bundle.getString("userNameThrid");

        // When the icon extra is null or empty, onCreate stops here: the views are not looked up,
        // and no handler or click listeners are set.
        if (null != userIconThrid && !userIconThrid.equals("")) {
        } else {
            return;
        }

        findViewById();
        // This handler is passed to SaveSetProfileAsyncTask; each branch that ends in a toast
        // first closes the progress dialog if it is showing.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == NewUtitity.Nickname_Check_Repeat) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetNicknameAndHeadImageActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG).show();
                } else if (msg.what == NewUtitity.Nickname_Check_Fail) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetNicknameAndHeadImageActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
                } else if (msg.what == NewUtitity.Save_Success) {
                    // Both sentinels mean no third-party data was supplied, so the save always
                    // continues to the gender step, whatever isClickJump holds.
                    if (userIconThrid.equals("userIconThrid_null") && userNameThrid.equals("userNameThrid_null")) {
                        Intent intent = new Intent(SetNicknameAndHeadImageActivity.this, SetGenderActivity.class);
                        startActivity(intent);
                    } else if (isClickJump) {
                        Intent intent_main = new Intent(SetNicknameAndHeadImageActivity.this, MainActivity.class);
                        finish();
                        startActivity(intent_main);
                    } else {
                        Intent intent = new Intent(SetNicknameAndHeadImageActivity.this, SetGenderActivity.class);
                        startActivity(intent);
                    }

                } else if (msg.what == 10000) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    Toast.makeText(SetNicknameAndHeadImageActivity.this, SetNicknameAndHeadImageActivity.this.getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
                }
            }

        };


        /**=======================下载第三方头像和设置昵称====================*/
        if (userIconThrid.equals("userIconThrid_null") && userNameThrid.equals("userNameThrid_null")) {
            // With no third-party data, the field is prefilled from the stored person's nickname
            // instead.
            nickname_et.setText(GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getNickname());
        } else {
            nickname_et.setText(userNameThrid);
            // Volley's ImageListener may call onResponse right away with no bitmap before the real
            // one arrives, so only a response that carries a bitmap is used.
            loader.get(userIconThrid, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                    if (imageContainer.getBitmap() != null) {
                        thirdBitmap = imageContainer.getBitmap();
                        if (thirdBitmap != null) {
                            headImage.setImageBitmap(thirdBitmap);

                            // saveBitmap must write the file before SaveImage runs, because the
                            // upload reads the file from disk by mPhotoPath rather than using the
                            // bitmap.
                            saveBitmap(thirdBitmap);
                            SaveImage saveImage = new SaveImage();
                            saveImage.execute(thirdBitmap);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }


        nickname_et.requestFocus();
        headImage.setOnClickListener(this);
        next_step.setOnClickListener(this);
        jump_linear.setOnClickListener(this);
    }

    private void findViewById() {
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.setCancelable(false);
        nickname_et = (EditText) findViewById(R.id.set_nickname);
        next_step = (TextView) findViewById(R.id.next_step);
        headImage = (CircularImageView) findViewById(R.id.imageView_head);
        jump_linear = (LinearLayout) findViewById(R.id.jump_linear);
    }

    @Override
    public void onClick(View view) {
        if (view == next_step) {
            isClickJump = false;
            nickname = nickname_et.getText().toString().trim();
            // The text is trimmed first, so "  ab " becomes "ab" and passes; an empty result shows
            // the format toast.
            if (nickname.endsWith(" ") || nickname.startsWith(" ") || nickname.equals("") || nickname == null) {
                Toast.makeText(this, getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
            } else {
                // The length must be 2 to 16 characters after trimming: "a" is rejected, "ab"
                // passes, and 17 characters are rejected.
                if (nickname.length() > 16 || nickname.length() < 2) {
                    Toast.makeText(this, getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
                } else {
                    // The dialog is shown before the network check, so the no-network branch has
                    // to close it again.
                    progressDialog.show();
                    if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
                        SaveSetProfileAsyncTask saveSetProfileAsyncTask = new SaveSetProfileAsyncTask(SetNicknameAndHeadImageActivity.this, netConnect, progressDialog, handler, null, null, nickname, null, null);
                        saveSetProfileAsyncTask.execute();
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        DialogUtil.getInstance().NoNetDaiog(SetNicknameAndHeadImageActivity.this);
                    }

                }
            }
        } else if (view == headImage) {
            if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
                setImageDialog();
            } else {
                DialogUtil.getInstance().NoNetDaiog(SetNicknameAndHeadImageActivity.this);
            }
        } else if (view == jump_linear) {
            // Set before any save starts, so the Save_Success branch of the handler can tell a
            // skip apart from the next button.
            isClickJump = true;
            // With no third-party data there is nothing to save, so skipping goes straight to
            // MainActivity.
            if (userIconThrid.equals("userIconThrid_null") && userNameThrid.equals("userNameThrid_null")) {
                Intent intent_main = new Intent(SetNicknameAndHeadImageActivity.this, MainActivity.class);
                finish();
                startActivity(intent_main);
            } else {
                // A skip saves the third-party name as it is, untrimmed, with the same 2 to 16
                // length rule as the next button.
                if (userNameThrid == null || userNameThrid.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
                } else {
                    if (userNameThrid.length() > 16 || userNameThrid.length() < 2) {
                        Toast.makeText(this, getResources().getString(R.string.nickname_format), Toast.LENGTH_LONG).show();
                    } else {
                        progressDialog.show();
                        if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
                            SaveSetProfileAsyncTask saveSetProfileAsyncTask = new SaveSetProfileAsyncTask(SetNicknameAndHeadImageActivity.this, netConnect, progressDialog, handler, null, null, userNameThrid, null, null);
                            saveSetProfileAsyncTask.execute();
                        }

                    }
                }
                // This runs on every path through the third-party branch, so the dialog closes
                // right after the task is started, and also when there was no network.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a hint. The method returns false for every key and does not call the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.show(this, R.string.choose_the_next_step);
        }
        return false;
    }

    private void setImageDialog() {
        // The photo directory is created first so the popup can write temp_photo into it.
        File file = new File(Utility.photo_SDcare);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Both WRITE_EXTERNAL_STORAGE and CAMERA must already be granted. They are checked in
        // order, so only the first missing one shows the prompt.
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.permission_sdcard))) {
            if (checkPermission(Manifest.permission.CAMERA, getResources().getString(R.string.permission_camera))) {
                new HeadImagePopup(SetNicknameAndHeadImageActivity.this, headImage, temp_photo);
            }
        }
    }

    /**
     * Only checks the permission; when it is missing, a toast with the prompt is shown and no
     * request dialog is raised.
     */
    private boolean checkPermission(String permission, String prompt) {
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(this, prompt, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored. Request 1 takes a Uri from data, request 2 takes the image
        // written to temp_photo, and both go through the crop, which returns as request 3.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case 2:
                File temp = new File(temp_photo);
                // A cancelled capture leaves no temp file, since request 3 deletes it, so no crop
                // is started.
                if (temp.exists()) {
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case 3:
                if (data != null) {
                    setPicToView(data);
                    File file1 = new File(temp_photo);
                    if (file1.exists()) {
                        // The temp capture is no longer needed once the cropped bitmap has arrived
                        // in the intent extras.
                        file1.delete();
                    }
                }
                break;
        }
        // The superclass still receives every result, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop action for a 1:1 selection scaled to 240 by 240 pixels, returned as a
     * bitmap in the result extras under "data" rather than as a file.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // With return-data set, the cropped bitmap travels inside the result Bundle under the
            // key "data".
            Bitmap photo = extras.getParcelable("data");
            if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
                saveBitmap(photo);
                SaveImage saveImage = new SaveImage();
                saveImage.execute(photo);

                // Showing the dialog after execute is still in time, because onPostExecute is
                // posted to this UI thread and cannot run before this method returns.
                progressDialog.show();
            } else {
                DialogUtil.getInstance().NoNetDaiog(SetNicknameAndHeadImageActivity.this);
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
            }
        }
    }

    //保存裁剪之后的图片
    public String saveBitmap(Bitmap pitmap) {
        // Returns "" when external storage is not mounted, null when writing fails, and otherwise
        // the absolute path of the written JPEG.
        String path = "";
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(SetNicknameAndHeadImageActivity.this, "内存卡异常，请检查内存卡插入是否正确", Toast.LENGTH_SHORT).show();
            return "";
        } else {
            // createFile must run before the stream is opened, or FileOutputStream fails when
            // /myCirclePhoto/ does not yet exist.
            File pictureFile = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
            createFile();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(pictureFile);
                // JPEG quality 80 on a scale of 0 to 100.
                pitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                Log.i("iiiii", "不抛异常");
                fos.flush();
                fos.close();
                path = pictureFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("iiiii", e.toString());
                path = null;
            } finally {
                // Closes the stream when the write failed before the close in the try block; a
                // second close after success is harmless.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        return path;
    }


    public void createFile() {
        String filePath = Environment.getExternalStorageDirectory() + "/myCirclePhoto/";
        File dir = new File(filePath);
        if (!dir.exists()) {
            // mkdir creates only the last level, which is enough here because the external storage
            // root already exists.
            dir.mkdir();
        }
    }


    /**
     * Uploads the file saveBitmap wrote; the bitmap passed as the only parameter is kept so
     * onPostExecute can show it.
     */
    class SaveImage extends AsyncTask<Object, Void, String> {
        Bitmap bitmap_photo;

        @Override
        protected String doInBackground(Object... params) {
            bitmap_photo = (Bitmap) params[0];
            try {
                if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
                    File pictureFile = new File(Environment.getExternalStorageDirectory() + "/myCirclePhoto/", mPhotoPath);
                    // The upload is skipped when saveBitmap could not write the file, for example
                    // because storage was not mounted.
                    if (pictureFile.exists()) {
                        Log.i("iiiiiSetNickName_Photo", GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getPhoto());
                        // The URL is saveimage_url with the person's uid and username appended as
                        // query parameters; the current photo value is passed along, and the
                        // boolean result is kept for onPostExecute.
                        isSetHeadImage = netConnect.uploadFile(Environment.getExternalStorageDirectory() + "/myCirclePhoto/" + mPhotoPath, GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getPhoto(), Utility.saveimage_url + "&uid=" + GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getUid() + "&username=" + GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getUsername(), SetNicknameAndHeadImageActivity.this);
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
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog.dismiss();
            }
            // On success the new image is shown, stored on the cached person and recorded locally;
            // on failure only a toast is shown.
            if (isSetHeadImage) {
                headImage.setImageBitmap(bitmap_photo);
                GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).setPhoto_bitmap(bitmap_photo);

                // Records the person's photo value as it stands after the upload, read back
                // through GetPerson.
                setSavePhoto(GetPerson.getInstance().getPerson(SetNicknameAndHeadImageActivity.this).getPhoto());

                Toast.makeText(SetNicknameAndHeadImageActivity.this, getResources().getString(R.string.update_success), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(SetNicknameAndHeadImageActivity.this, getResources().getString(R.string.update_fail), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setSavePhoto(String savePhoto) {
        SharedPreferences sp = getSharedPreferences("local_photo_save", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("photo_local_save", savePhoto);
        // commit writes synchronously on the calling thread, here the UI thread.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate, which keeps this activity in ActivityStackControlUtil
        // until it is destroyed.
        ActivityStackControlUtil.remove(this);
    }
}
