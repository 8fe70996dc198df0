/*
 * Shows and edits the app's settings: four switches backed by SetupUtil, display language, cache
 * size and clearing, an update check, sharing an invite link, account binding and sign-out.
 * onCreate builds the helpers and the shared language preferences before initView reads them.
 * initView loads stored values into the views, then attaches listeners, and for a logged-in user
 * starts readSetupAsyncTask to pull the hide-maps setting from the server. The language stored
 * under "language" in the "language_setting" preferences decides whether the offline-map row
 * shows, which share link is built and which text the update dialog shows. Leaving through the
 * back button or the back key starts a thread that uploads the settings, and share results come
 * back through the PlatformActionListener callbacks to handleMessage.
 */
package com.me.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.amap.map3d.demo.offlinemap.OfflineMapActivity;
import com.custom.SwitchButton;
import com.dialog.UpdateManagerDialog;
import com.landavio.R;
import com.landavio.UpdateManager;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.mob.tools.utils.UIHandler;
import com.model.UpdateModel;
import com.milelia.LanguageSettingPopup;
import com.valrito.ShareModel;
import com.valrito.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.FileUtils;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置选择语言
 */
public class SettingsActivity extends Activity implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener,  PlatformActionListener, Handler.Callback {
	//语言设置
	LinearLayout	language_setting;
	/**
	 * cache_count shows the combined size of the cache and files directories and is set by
	 * refresh; version_number shows a label followed by the installed version name.
	 */
	TextView		language_setting_text,cache_count,version_number;

	/**
	 * The four display names for the language choices are read from resources in initView.
	 * language_spf holds the stored code ("default", "zh", "en" or "zh_rTW"); it is read once in
	 * initView and switchLanguage does not update it.
	 */
	String Follow_system = null,Simplified_Chinese = null,english = null,traditional_Chinese = null,language_spf;
    //离线地图
	LinearLayout offLineMap_setting;
	SwitchButton hideMaps_switch,englishUnit_switch,controlTreadmill_switch,
	supportEquipment_switch;
	/**
	 * Reads and writes the four switch settings and uploads or fetches them over HTTP. onCreate
	 * creates it before initView needs it.
	 */
	SetupUtil setupUtil;

	 //清除缓存
	LinearLayout wipe_cache_setting;

	 //关于
	LinearLayout about;

	//检查更新
	LinearLayout check_updates;

	private Locale locale;

	/**
	 * Language code of the device default locale when initView ran, used wherever the stored
	 * choice is "default".
	 */
	private String locale_language;

	LinearLayout return_but;
	//退出登录
	RelativeLayout outLoginBut;
	TextView outLoginText;
	//推荐给好友
	private LinearLayout Recommend_friends;
	/**
	 * Share popup created once in initView and reused for every share; handleMessage dismisses it
	 * after each share result.
	 */
	private SharePopupWindow shareRecord;
	private String shareTitle;
	/**
	 * Static, so the path of the written share image outlives this activity. initImagePath sets it
	 * to null when writing fails, and onClick passes it to the share model in either case.
	 */
	public static String IMAGE_Path ="";
	//绑定第三方账户
	LinearLayout bind_account_linear;
	private NetConnect netConnect;
	private UpdateManager updateManager;
	private UpdateModel updateModel;
	/**
	 * Keeps the latest update-check task so onDestroy can cancel it; each tap on check_updates
	 * replaces it with a new task.
	 */
	private ServiceCode mServiceCode = null;


	//缓存
	private File mFileDir,mCacheDir;
	/**
	 * Running total for getFileLenFromPath. It is static and not reset there, so it keeps adding
	 * across calls.
	 */
	private static long fileLen;
	/**
	 * Created in initView. An AsyncTask instance can execute only once, so it runs at most once
	 * per activity.
	 */
	private readSetupAsyncTask mreadSetupAsyncTask = null;

	/**
	 * Order matters here: setupUtil, netConnect and the language preferences must exist before
	 * initView reads them, and initView must run before refresh and the login block, because both
	 * use views it looks up. Both login branches set the same text colour; only the logged-out
	 * branch disables the button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		DisplayUtil.initSystemBar(SettingsActivity.this);
		//管理所有activity
		ActivityStackControlUtil.add(SettingsActivity.this);
		setupUtil = new SetupUtil(BaseApplication.getInstance());

		netConnect = new NetConnect(BaseApplication.getInstance());

		// Assigns the static preferences field that switchLanguage and switchVoicerate write
		// through, so those methods work only after an onCreate has run.
		languageSharedPreferences = getSharedPreferences("language_setting", Context.MODE_PRIVATE);
		updateManager = new UpdateManager(SettingsActivity.this);
		mCacheDir = getCacheDir();
		mFileDir = getFilesDir();
		initView();
		refresh();
		if (Utility.isLogin) {
			// setOnClickListener also makes the view clickable again, undoing a
			// setClickable(false) from an earlier pass.
			outLoginBut.setOnClickListener(this);
			outLoginText.setTextColor(getResources().getColor(R.color.white));
		} else {
			outLoginText.setTextColor(getResources().getColor(R.color.white));
			outLoginBut.setClickable(false);
		}

	}
	/**
	 * Sums the byte sizes of getCacheDir() and getFilesDir() through FileUtils and shows the
	 * formatted total. It runs at start and again after the cache is wiped.
	 */
	private  void refresh(){
		long fileSize  = FileUtils.getFileLen(mCacheDir)+FileUtils.getFileLen(mFileDir);
		String size = FileUtils.size(fileSize);
		cache_count.setText(size);
	}
	private void initView() {
		shareRecord = new SharePopupWindow(SettingsActivity.this);
		mreadSetupAsyncTask = new readSetupAsyncTask();
		hideMaps_switch = (SwitchButton) findViewById(R.id.hideMaps_switch);
		// Each switch gets its stored value through setChecked before its listener is attached, so
		// loading does not reach onCheckedChanged and does not call the SetupUtil setters.
		hideMaps_switch.setChecked(setupUtil.isHideMapsOthers());
		// The server fetch starts only for a logged-in user. Its result arrives on the main thread
		// after initView returns, by which time the hide-maps listener is already attached.
		if (Utility.isLogin&&mreadSetupAsyncTask!=null) {
			mreadSetupAsyncTask.execute();
		}

		englishUnit_switch = (SwitchButton) findViewById(R.id.englishUnit_switch);
		englishUnit_switch.setChecked(setupUtil.isEnglishUnit());
		englishUnit_switch.setOnCheckedChangeListener(this);
		hideMaps_switch.setOnCheckedChangeListener(this);

		supportEquipment_switch = (SwitchButton) findViewById(R.id.supportEquipment_switch);
		supportEquipment_switch.setChecked(setupUtil.isSupportEquipment());

		controlTreadmill_switch = (SwitchButton) findViewById(R.id.controlTreadmill_switch);
		controlTreadmill_switch.setChecked(setupUtil.isControlTreadmill());
		supportEquipment_switch.setOnCheckedChangeListener(this);
		controlTreadmill_switch.setOnCheckedChangeListener(this);

		//缓存
		cache_count = (TextView)findViewById(R.id.cache_count);
		//版本号
		version_number = (TextView)findViewById(R.id.version_number);
		// getVersionCode returns an empty string when the package lookup fails, and the label then
		// shows no number.
		version_number.setText(getResources().getString(R.string.version_number) + getVersionCode(SettingsActivity.this));
		wipe_cache_setting = (LinearLayout) findViewById(R.id.wipe_cache_setting);
		wipe_cache_setting.setOnClickListener(this);

		//返回
		return_but = (LinearLayout) findViewById(R.id.back_btn);
		return_but.setOnClickListener(this);

		//语言设置
		english = getResources().getString(R.string.english);
		Simplified_Chinese = getResources().getString(R.string.Simplified_Chinese);
		Follow_system = getResources().getString(R.string.Follow_system);
		traditional_Chinese = getResources().getString(R.string.traditional_Chinese);
		language_setting = (LinearLayout) findViewById(R.id.language_setting);
		language_setting_text = (TextView) findViewById(R.id.language_setting_text);
		voice_setting_text = (TextView) findViewById(R.id.voice_setting_text);
		// A missing preference falls back to "default", which means following the device locale.
		language_spf = languageSharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		// The popup reports clicks to LanguageOnClick, which reads mLanguageSettingPopup, so the
		// field must be assigned before any click. The wheel is positioned from the stored code
		// right after.
		mLanguageSettingPopup = new LanguageSettingPopup(SettingsActivity.this, LanguageOnClick);
		checkLanguage(language_spf);
		check_LanguageWheelCurrent(language_spf);
		language_setting.setOnClickListener(this);


		//关于
		about = (LinearLayout) findViewById(R.id.about);
		about.setOnClickListener(this);

		//检查更新
		check_updates = (LinearLayout) findViewById(R.id.check_updates);
		check_updates.setOnClickListener(this);

		//离线地图button
		offLineMap_setting = (LinearLayout) findViewById(R.id.off_line_map);
		// The offline-map row shows for stored "zh" and for "default" when the device language
		// ends in "zh". It is hidden for "en" and for "default" with other device languages. For
		// any other stored value, only the device-language test in the last branch can change it;
		// otherwise the layout's own visibility stays.
		if (language_spf.equals("zh")) {
			offLineMap_setting.setVisibility(View.VISIBLE);
		} else if (language_spf.equals("default")) {
			if (locale_language.endsWith("zh")) {
				offLineMap_setting.setVisibility(View.VISIBLE);
			} else if(locale_language.endsWith("zh_rTW"))  {
				offLineMap_setting.setVisibility(View.VISIBLE);
			} else {
				offLineMap_setting.setVisibility(View.GONE);
			}
		} else if (language_spf.equals("en")) {
			offLineMap_setting.setVisibility(View.GONE);
		} else if(locale_language.endsWith("zh_rTW"))  {
			offLineMap_setting.setVisibility(View.VISIBLE);
		}
		offLineMap_setting.setOnClickListener(this);
		//退出登录
		outLoginBut = (RelativeLayout)findViewById(R.id.outLoginBut);
		outLoginText = (TextView) findViewById(R.id.outLoginText);
		//推荐给好友
		Recommend_friends = (LinearLayout) findViewById(R.id.Recommend_friends_setting);
		Recommend_friends.setOnClickListener(this);
		//绑定第三方账户
		bind_account_linear = (LinearLayout)findViewById(R.id.bind_account_linear);
		bind_account_linear.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Views are matched by identity against the fields set in initView. A tap on sign-out does
		// nothing while logged out.
		if (view == outLoginBut) {
			if (Utility.isLogin) {
				DialogUtil.getInstance().outLogin(SettingsActivity.this);
			}
		}else if(view == return_but) {
			//写入数据
			new UploadRecordTask().start();
			finish();
		} else if(view == language_setting) {  //语言设置
			mLanguageSettingPopup.showAtLocation((View) findViewById(R.id.userdeail_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
		} else if (view == about) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (view == offLineMap_setting) {
			startActivity(new Intent(this, OfflineMapActivity.class));
		}else if (view ==wipe_cache_setting) {
			// Files are deleted only on confirm. Afterwards refresh recomputes the shown size from
			// the emptied directories.
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
			builder.setMessage(getResources().getString(R.string.Sure_clear_cache));
			builder.setPositiveButton(getResources().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					FileUtils.delFilesFromPath(mCacheDir);
					FileUtils.delFilesFromPath(mFileDir);
					refresh();
					Toast.makeText(SettingsActivity.this, getResources().getString(R.string.empty_cache), Toast.LENGTH_SHORT).show();
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		} else if (view ==check_updates) {  //检查版本更新
			// Both the network-open and the network-available checks must pass; otherwise the tap
			// does nothing and shows no message.
			if(netConnect.isNetOpen() ){
				if(netConnect.isNetAvailable() ){
					// Each tap creates a new ServiceCode because an AsyncTask instance can execute
					// only once. UpdateManager's static cancel flag is reset to false first.
					UpdateManager.cancelUpdate = false;
					mServiceCode = new ServiceCode();
					mServiceCode.execute();
				}
			}
		} else if (view ==Recommend_friends) {  //推荐给好友！
				// Sharing needs a logged-in user because the link embeds the person's uid; while
				// logged out the tap is ignored.
				if (Utility.isLogin) {
					shareRecord.setPlatformActionListener(SettingsActivity.this);//设置分享事件回调
				// 初始化分享参数
				ShareModel model = new ShareModel();
				shareTitle = SettingsActivity.this.getResources().getString(R.string.my_sport_record);
				model.setTitle(shareTitle);
				model.setText(SettingsActivity.this.getResources().getString(R.string.recommend_friend_text));
				// The share link is chosen from the stored language. If the stored value matches
				// none of them, no URL is set.
				if (language_spf.equals("zh")) {
					// The link is the language's base URL followed directly by the uid, then
					// "&appkey=" and the app key, so each base URL is expected to end just before
					// the uid value.
					model.setUrl(NewUtitity.RecommendApp_ZH_Url+ GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
				} else if (language_spf.equals("default")) {
					// Under "default" the device language chooses the link: exactly "zh" gives the
					// Chinese link, exactly "zh_rTW" the traditional one, and anything else the
					// English one.
					if (locale_language.equals("zh")) {
						model.setUrl(NewUtitity.RecommendApp_ZH_Url+GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
					} else if(locale_language.equals("zh_rTW"))  {
						model.setUrl(NewUtitity.RecommendApp_ZH_TW_Url+GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
					} else {
						model.setUrl(NewUtitity.RecommendApp_EN_Url+GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
					}
				} else if (language_spf.equals("en")) {
					model.setUrl(NewUtitity.RecommendApp_EN_Url+GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
				} else if(language_spf.equals("zh_rTW"))  {
					model.setUrl(NewUtitity.RecommendApp_ZH_TW_Url+GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()+"&appkey="+NewUtitity.appkey);
				}
				//初始化本地图片路径
				initImagePath();
				model.setImageBitmap(Utils.readBitMap(SettingsActivity.this, R.drawable.logo_share));
				model.setImagePath(IMAGE_Path);
				shareRecord.initShareParams(model, false);
				shareRecord.showShareWindow();
				shareRecord.showAtLocation((View) findViewById(R.id.userdeail_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else if (view ==bind_account_linear) {  //绑定第三方账户
			if (Utility.isLogin) {
				startActivity(new Intent(SettingsActivity.this,BindAccountActivity.class));
			}else {
				startActivity(new Intent(SettingsActivity.this,LoginActivity.class));
			}

		}
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key uploads the settings and closes the screen, like the back button. The
		// method returns false for every key, so no key event is reported as consumed here.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//写入数据
			new UploadRecordTask().start();
			finish();
		}
		return false;
	}
	/**
	 *初始化分享图片路径
	 */
	private void initImagePath() {
		try {
			// The file name is fixed, so the image is written only the first time; later calls
			// reuse the existing file.
			IMAGE_Path = com.mob.tools.utils.R.getCachePath(this, null) + "logo_share.png";
			File file = new File(IMAGE_Path);
			if(!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(), com.landavio.R.drawable.logo_share);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch(Throwable t) {
			t.printStackTrace();
			IMAGE_Path = null;
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Repeats the login styling from onCreate, so a login that happened while the screen was
		// paused re-enables the sign-out button.
		if (Utility.isLogin) {
			outLoginBut.setOnClickListener(this);
			outLoginText.setTextColor(getResources().getColor(R.color.white));
		}else {
			outLoginText.setTextColor(getResources().getColor(R.color.white));
			outLoginBut.setClickable(false);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 比较版本大小
	 * @param versionA
	 * @param versionB
	 * @return true，versionA 较高   false versionA 不高于 versionB
	 */
	public boolean compareVserion(String versionA,String versionB){
		// Compares the major, then the minor, then the patch part as integers, and returns true
		// only when versionA is strictly higher. Example: "2.1.0" against "2.0.9" gives true at
		// the minor part, and "2.1.0" against "2.1.0" gives false. A later part is read only when
		// the earlier ones tie, and each string must then have that many numeric parts.
		boolean compare = true;
		String[] versionAArray = versionA.split("\\.");
		String[] versionBArray = versionB.split("\\.");

		if(Integer.valueOf(versionAArray[0])  > Integer.valueOf(versionBArray[0])){
			compare = true;
		}else if(Integer.valueOf(versionAArray[0]).intValue() == Integer.valueOf(versionBArray[0]).intValue()
				&& Integer.valueOf(versionAArray[1]) >   Integer.valueOf(versionBArray[1])) {
			compare = true;
		}else if( Integer.valueOf(versionAArray[0]).intValue() == Integer.valueOf(versionBArray[0]).intValue()
				&& Integer.valueOf(versionAArray[1]).intValue() ==  Integer.valueOf(versionBArray[1]).intValue()
				&& Integer.valueOf(versionAArray[2]) > Integer.valueOf(versionBArray[2])) {
			compare = true;
		}else{
			compare = false;
		}
		return compare;
	}
	/**
	 * Fetches the update description from Utility.version_url off the main thread, parses it into
	 * the shared updateModel field, and compares versions on the main thread. Arguments passed to
	 * execute are not used, and doInBackground returns null, so onPostExecute works from
	 * updateModel rather than from its parameter.
	 */
	class ServiceCode extends AsyncTask<String, String, String> {
		String result = "";

		@Override
		protected String doInBackground(String... urls) {
			result = netConnect.sendHttp(Utility.version_url, null);
			if (result != null) {
				try {
					// The model is created before parsing. After a parse failure it is set back
					// to null.
					updateModel = new UpdateModel();
					// Only keys present in the JSON are copied; for an absent key the matching
					// setter is not called.
					JSONObject jsonobj = new JSONObject(result);
					
					if (jsonobj.has("date")) {
						String date = jsonobj.getString("date");
						updateModel.setDate(date);	
					}
					if (jsonobj.has("version")) {
						String version = jsonobj.getString("version");
						updateModel.setVersionName(version);	
					}
					if (jsonobj.has("update")) {
						String update = jsonobj.getString("update");
						updateModel.setUpdate(update);	
					} 
					if (jsonobj.has("file")) {
						String file = jsonobj.getString("file");
						updateModel.setFile(file);	
					}
					
				} catch (Exception e) {
					updateModel = null;
					
				}	
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// updateModel is null if no response has ever been parsed or the latest parse failed.
			// In that case the check ends silently.
			if (updateModel != null ) {
				// The server version is passed first, so isNewer is true only when the server's
				// version is strictly higher than the installed one.
				String versionCodeDescribed = getVersionCode(SettingsActivity.this);
				boolean isNewer = compareVserion(updateModel.getVersionName(),versionCodeDescribed);
				if (isNewer) {
					// Chinese choices show the server's "update" text, while English shows the
					// fixed soft_update_info2 string; the title is always soft_update_info plus
					// the server version name. Under "default", a device language ending in "zh"
					// counts as Chinese. A stored value outside the four codes shows no dialog.
					if (language_spf.equals("zh")) {
						showNoticeDialog(updateModel.getUpdate(),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
					} else if (language_spf.equals("default")) {
						if (locale_language.endsWith("zh")) {
							showNoticeDialog(updateModel.getUpdate(),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
						} else if (language_spf.equals("zh_rTW")) {
							showNoticeDialog(updateModel.getUpdate(),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
						}else {
							showNoticeDialog(getResources().getString(R.string.soft_update_info2),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
						}
					} else if (language_spf.equals("en")) {
						showNoticeDialog(getResources().getString(R.string.soft_update_info2),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
					} else if (language_spf.equals("zh_rTW")) {
						showNoticeDialog(updateModel.getUpdate(),getResources().getString(R.string.soft_update_info)+updateModel.getVersionName());
					}
				} else {
					// Shown only after a successful parse in which the server version is not
					// higher than the installed one.
					Toast.makeText(SettingsActivity.this,getResources().getString(R.string.soft_update_no), Toast.LENGTH_LONG).show();
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 显示更新对话框
	 * @param st  更新说明
	 * @param versionCodeServer  服务器版本信息
	 */
	private void showNoticeDialog(String st,String versionCodeServer){
		UpdateManagerDialog builder = new UpdateManagerDialog(SettingsActivity.this, R.style.Transparent,R.layout.custom_updatemanager_dialog,st,versionCodeServer);
		builder.setCanceledOnTouchOutside(false);
		builder.show();
	}

	/**
	 * 获取应用版本号
	 *
	 * @param context
	 * @return 找不到包时返回 ""
	 */
	private String getVersionCode(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			// The version of package "com.landavio" is returned, or "" when that package is not
			// found.
			PackageInfo pi = pm.getPackageInfo("com.landavio", 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}


	/**
	 * Walks the directory tree recursively and adds each regular file's length to the static
	 * fileLen. Calls for subdirectories add to the same total, so their return values are not
	 * needed. Example: starting from zero, a folder holding a 100-byte file and a subfolder with a
	 * 50-byte file returns 150.
	 */
	public static  long getFileLenFromPath(File file) {
		File[] files = file.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				fileLen = fileLen + files[i].length();
			} else {
				getFileLenFromPath(files[i]);
			}
		}
		return fileLen;
	}


	LanguageSettingPopup mLanguageSettingPopup;
	/**
	 * Handles both popup buttons: any click dismisses the popup, and only ok_but applies a choice.
	 * Wheel position 0 maps to "default", 1 to "zh", 2 to "en" and 3 to "zh_rTW", matching
	 * check_LanguageWheelCurrent. After the choice is saved, result code 1001 with the
	 * "LauguageSetting" extra is returned to the caller and this screen closes.
	 */
	private View.OnClickListener LanguageOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mLanguageSettingPopup.dismiss();
			if(v.getId() == R.id.ok_but) {
				if(mLanguageSettingPopup.sex_wheel.getCurrentItem() == 0) {
					language_setting_text.setText(Follow_system);
					switchLanguage("default");
				} else if (mLanguageSettingPopup.sex_wheel.getCurrentItem() == 1)  {
					language_setting_text.setText(Simplified_Chinese);
					switchLanguage("zh");
				} else if (mLanguageSettingPopup.sex_wheel.getCurrentItem() == 2)  {
					language_setting_text.setText(english);
					switchLanguage("en");
				} else if (mLanguageSettingPopup.sex_wheel.getCurrentItem() == 3)  {
					language_setting_text.setText(traditional_Chinese);
					switchLanguage("zh_rTW");
				}
				Intent intent = new Intent();
				intent.putExtra("LauguageSetting", 0);
				setResult(1001, intent);
				finish();
			}
		}
	};
	/**
	 * cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so results from
	 * tasks still running do not reach this destroyed screen's views.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(mreadSetupAsyncTask!=null){
			mreadSetupAsyncTask.cancel(true);
		}
		if(mServiceCode!=null){
			mServiceCode.cancel(true);
		}
		//管理所有activity
		ActivityStackControlUtil.remove(SettingsActivity.this);
	}
	/**
	 * Static, so every instance and the helpers share one preferences handle; each instance's
	 * onCreate assigns it.
	 */
	private static SharedPreferences languageSharedPreferences;
	private static SharedPreferences.Editor languageEditor ;
	/**
	 * 切换语言种类
	 * @param language zh--简体中文
	 *                 en--英文
	 *                 zh_rTW--繁体中文
	 *                 default-- 跟随系统
	 */
	protected void switchLanguage(String language) {
		//设置应用语言类型
		Resources resources = getResources();
		// Changes the locale on this activity's Resources configuration and applies it with
		// updateConfiguration; "default" takes Locale.getDefault(). An unknown code leaves the
		// locale as it was, but the code is still saved.
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		if(language.equals("en")) {
			configuration.locale = Locale.ENGLISH;
		} else if(language.equals("zh")) {
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
		} else if(language.equals("default")) {
			configuration.locale = Locale.getDefault();
		} else if(language.equals("zh_rTW")) {
			configuration.locale = Locale.TRADITIONAL_CHINESE;
		}
		resources.updateConfiguration(configuration, dm);
		languageEditor = languageSharedPreferences.edit();
		languageEditor.putString("language", language);
		// commit writes synchronously, so the choice is stored before LanguageOnClick finishes the
		// activity.
		languageEditor.commit();
	}

	/**
	 * 切换播报语音的语速，未知的值按 1.0 保存
	 * @param rate 语速
	 */
	protected void switchVoicerate(float rate) {
		// Only the exact values 0.4, 0.5, 1.0, 2.0 and 5.0 pass through unchanged; for example,
		// 0.75 is saved as 1.0. The same key is read back by switchGetVoicerate.
		if(rate == 0.4f) {
			rate = 0.4f;
		} else if(rate == 0.5f) {
			rate = 0.5f;
		} else if(rate == 1.0f) {
			rate = 1.0f;
		} else if(rate == 2.0f) {
			rate = 2.0f;
		} else if(rate == 5.0f) {
			rate = 5.0f;
		} else {
			rate = 1.0f;
		}
		languageEditor = languageSharedPreferences.edit();
		languageEditor.putFloat("voice_rate_kilometres", rate);
		languageEditor.commit();
	}
	TextView voice_setting_text;
	/**
	 * An unknown code leaves the label as laid out, whereas check_LanguageWheelCurrent falls back
	 * to index 0.
	 */
	private void checkLanguage(String language) {
		if(language.equals("zh")) {
			language_setting_text.setText(Simplified_Chinese);
		} else if(language.equals("en")) {
			language_setting_text.setText(english);
		} else if(language.equals("default")) {
			language_setting_text.setText(Follow_system);
		}  else if(language.equals("zh_rTW")) {
			language_setting_text.setText(traditional_Chinese);
		}
	}

	private void check_LanguageWheelCurrent(String language) {
		if(language.equals("zh")) {
			mLanguageSettingPopup.sex_wheel.setCurrentItem(1);
		} else if(language.equals("en")) {
			mLanguageSettingPopup.sex_wheel.setCurrentItem(2);
		} else if(language.equals("default")) {
			mLanguageSettingPopup.sex_wheel.setCurrentItem(0);
		}  else if(language.equals("zh_rTW")) {
			mLanguageSettingPopup.sex_wheel.setCurrentItem(3);
		} else {
			mLanguageSettingPopup.sex_wheel.setCurrentItem(0);
		}
	}

	/**
	 * isChecked is not passed on: each switch calls its no-argument SetupUtil setter.
	 * readSetupAsyncTask calls setHideMapsOthers only when the stored flag differs from the
	 * server's.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == supportEquipment_switch) {
			setupUtil.setSupportEquipment();
		}else if (buttonView == controlTreadmill_switch) {
			setupUtil.setControlTreadmill();
		}else if (buttonView == englishUnit_switch) {
			setupUtil.setEnglishUnit();
		}else if (buttonView == hideMaps_switch) {
			setupUtil.setHideMapsOthers();
		}
	}

	/**
	 * These static readers use the same "language_setting" file and need only a Context, not this
	 * activity. When nothing has been saved, the voice type defaults to "female" and the rate to
	 * 1.0.
	 */
	public static String switchGetVoiceType(Context context) {
		String needLanguage = null;
		needLanguage = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getString("voice_type", "female");
		return needLanguage;
	}

	public static float switchGetVoicerate(Context context) {
		float needVoiceRate = 1.0f;
		needVoiceRate = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).getFloat("voice_rate_kilometres", 1.0f);
		return needVoiceRate;
	}


	/**
	 * Reached through UIHandler from the share callbacks. what 1 means success, 2 cancel, and 3
	 * failure with the error text in obj; any other value shows nothing. The share popup is
	 * dismissed in every case.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.Share_success), Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Sharing_cancelled), Toast.LENGTH_LONG).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(),  getResources().getString(R.string.Share_failure)+ msg.obj, Toast.LENGTH_LONG).show();
				break;
		}
		if (shareRecord != null) {
			shareRecord.dismiss();
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback only posts a code through UIHandler; handleMessage shows the toast.
		Message msg = new Message();
		msg.what = 2;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = 3;
		// Only the Throwable's message reaches the toast; a null message is appended as the text
		// "null".
		msg.obj = t.getMessage();
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * 上传设置
	 */
	class UploadRecordTask extends Thread {
		@Override
		public void run() {
			// Runs the HTTP upload off the main thread; both back paths start it, and neither
			// waits for it.
			setupUtil.sendSetupHTTP();
		}
	}

	/**
	 * 读取设置
	 */
	class ReadRecordTask extends Thread {
		@Override
		public void run() {
			setupUtil.readSetupHTTP();
		}
	}
	/**
	 * 读取服务器上的设置，同步隐藏地图开关
	 */
	class readSetupAsyncTask extends AsyncTask<Void, Void, String> {
		/**
		 * These fields hold the raw response and its parsed parts. onPostExecute reads info rather
		 * than its result parameter, which carries the same value.
		 */
		JSONObject jsonobj = null;
		String settings = null,info = null;
		@Override
		protected String doInBackground(Void... params) {
			// Sends a request only for a logged-in user with a known uid, and only when the
			// network is open, logged in and available. Otherwise it returns null, and
			// onPostExecute does nothing.
			if (Utility.isLogin&& GetPerson.getInstance().getPerson(SettingsActivity.this) != null
					&& GetPerson.getInstance().getPerson(SettingsActivity.this).getUid() !=null) {
				List <NameValuePair>list= new ArrayList<> ();
				list.add(new BasicNameValuePair("uid",GetPerson.getInstance().getPerson(SettingsActivity.this).getUid()));
				list.add(new BasicNameValuePair("username",GetPerson.getInstance().getPerson(SettingsActivity.this).getUsername()));
				if (netConnect.isNetOpen() && netConnect.isLogin() && netConnect.isNetAvailable()) {
					info = netConnect.sendHttp(Utility.savedetail_url, list);
					return info;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (info != null) {
				try {
					jsonobj = new JSONObject(info);

					// The response is used only if it has "uid". A missing or empty "settings"
					// value leaves the switch untouched, as does a value that is not an integer.
					if( jsonobj.has("uid")) {
						if(jsonobj.has("settings")) {
							settings = jsonobj.getString("settings");
						} else {
							settings = "";
						}
						if (settings != null && !settings.equals("")) {
							// Adding 134217728 (2^27) makes the binary string 28 digits long for
							// settings from 0 to 2^27−1, so indices 18 and 19 are always bits 9
							// and 8. Example: settings 512 gives "10" there, value 2, switch off;
							// 0 or 256 give 0 or 1, switch on; value 3 changes nothing.
							String binaryStr = Integer.toBinaryString(134217728 + Integer.parseInt(settings));
							Log.i("iiiiiHideMapsOthers",Integer.parseInt(binaryStr.substring(18,20),2)+"");
							Log.i("iiiiiisHideMapsOthers",setupUtil.isHideMapsOthers()+"");
							if (Integer.parseInt(binaryStr.substring(18,20),2) == 0) {
								hideMaps_switch.setChecked(true);
								// The SetupUtil setter is called only when the stored flag differs
								// from the server's value, so a flag that already matches is left
								// alone.
								if (!setupUtil.isHideMapsOthers()) {
									setupUtil.setHideMapsOthers();
								}
							}else if (Integer.parseInt(binaryStr.substring(18,20),2) == 1) {
								hideMaps_switch.setChecked(true);
								if (!setupUtil.isHideMapsOthers()) {
									setupUtil.setHideMapsOthers();
								}
							}else if (Integer.parseInt(binaryStr.substring(18,20),2) == 2) {
								hideMaps_switch.setChecked(false);
								if(setupUtil.isHideMapsOthers()){
									setupUtil.setHideMapsOthers();
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
