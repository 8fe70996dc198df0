/*
 * Shows one saved workout record from the launching intent as four switchable fragment pages
 * (path, detail, pace, chart) under tab labels with a moving underline, and lets the user share
 * that record. onCreate reads the record and the language settings, initView wires the views and
 * creates the share popup, and switchContent adds each page on first use and only hides or shows
 * it afterwards. The share tap builds a language-tagged URL, summary text and a cached image file,
 * then passes them to the popup. The share library's callbacks return through UIHandler to
 * handleMessage, which shows a toast and closes the popup. Static fields in Utility (dm, RID,
 * FORM_PAGE, shareUrl) steer several branches.
 */
package com.dravitro.record;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.landavio.R;
import com.landavio.lib.bean.ThreadmilModel;
import com.landavio.lib.db.Treadmil_db;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.mob.tools.utils.UIHandler;
import com.model.HistoryItemEntity;
import com.valrito.ShareModel;
import com.valrito.SharePopupWindow;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DisplayUtil;
import com.utils.RuningUtil;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;

public class RecordDataActivity extends FragmentActivity implements View.OnClickListener,PlatformActionListener,Handler.Callback   {

	
	/**
	 * Each page fragment stays null until switchContent first shows its tab; after that the same
	 * instance is only hidden and shown, so a page keeps its state while the user switches tabs.
	 */
	private RecordSportPathFragment recordSportPathFragment;
	private RecordSportDetailFragment recordSportDetailFragment;
	private RecordSportPaceFragment recordSportPaceFragment;
	private RecordSportChartFragment recordSportChartFragment;
	
	/**
	 * Support fragment manager set in onCreate; every tab switch runs as one transaction on it.
	 */
	private FragmentManager fragmentManager;
	
	/**
	 * The empty instance created here is replaced in onCreate by the "data" extra, so the share
	 * code reads the record passed by the caller.
	 */
	private HistoryItemEntity itemEntity = new HistoryItemEntity();
	
	/**
	 * Logo area visible only on the path tab (content 0); switchContent hides it for the other
	 * three.
	 */
	private RelativeLayout record_logo;
	
	private TextView indoor_record_path_type;
	private TextView indoor_record_path_time;
	
	//底部label显示字体
	private TextView record_path;
	private TextView record_detail;
	private TextView record_pace;
	private TextView record_chart;
	
	//横线
	private View line_red;
	
	/**
	 * Tapping this view starts the share flow in onClick.
	 */
	private LinearLayout share_linear;
	
	/**
	 * Created in onCreate; initView uses it to choose mile/MPH or km share templates.
	 */
	private SetupUtil setupUtil;
	
	/**
	 * Target file of initImagePath, set again on every call.
	 */
	private File screenShotFile;
	private final static String FILE_NAME = "landavio.jpg";

	/**
	 * Bitmap loaded in setDeviceImg, either from imageCache or from the Volley callback, and
	 * written to the device share image file.
	 */
	private Bitmap shareBitmap;
	private ImageLoader loader;
	/**
	 * Static image paths are shared by every instance of this activity; each is set to null when
	 * writing its cache file throws, and that null then reaches the share model.
	 */
	public static String IMAGE_Path = "";
	public static String IMAGE_Path_Device = "";
	public static String IMAGE_Path_FILE;
	
	
	

		/**
		 * Value of the "language" key in the "language_setting" preferences, "default" when unset;
		 * onClick maps it to the lang parameter of the share URL.
		 */
		private String language;
		private Locale locale;
		/**
		 * Language code of the system locale, consulted only when the stored setting is "default".
		 */
		private String locale_language;
		/**
		 * Format templates from string resources; setShareText fills each with String.format and
		 * joins the results in a fixed order.
		 */
		String shareText_km;
		String shareText_avg_pace;
		String shareText_avg_speed;
		String shareText_calorie;
		String shareText_runtime;
		String shareText_sportType;
		private NetConnect mConnect;
		private SharedPreferences sharedPreferences = null;
		private String shareText;
		private String shareTitle;
		/**
		 * Index of the tab now shown; -1 matches no tab, so the first switchContent(0) from
		 * onCreate always runs its transaction.
		 */
		int mContent = -1;
		/**
		 * Appended after the summary text in the shared message.
		 */
		private String appDownloadLink = "http://download.example/qr";
		private ShareModel shareModel;
		
		/**
		 * Created once in initView and reused for every share tap; onResume and handleMessage
		 * dismiss it.
		 */
		private SharePopupWindow shareRecord;

		private String url;

		/**
		 * Keys are the full image request paths; soft references let the VM free the bitmaps under
		 * memory pressure, so a hit can still give null.
		 */
		private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * initView must run before switchContent(0), because switchContent sets the visibility of
	 * record_logo, which initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_sport_record);
		DisplayUtil.initSystemBar(this); 
		mConnect = new NetConnect(RecordDataActivity.this);
		
		setupUtil = new SetupUtil(BaseApplication.getInstance());

		loader = VolleyHelper.getSingleton().getmImageLoader();
		sharedPreferences = getSharedPreferences("language_setting", Context.MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();

		itemEntity = (HistoryItemEntity) getIntent().getSerializableExtra("data");
		fragmentManager = getSupportFragmentManager();

		initView();
		switchContent(0);
	}
	/**
	 * Dismisses a share popup left open when the activity returns to the foreground, for example
	 * after the user comes back from a share target.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//分享的popwindow不为空的时候，先隐藏
		if (shareRecord != null){
			shareRecord.dismiss();
		}
	}
	/**
	 * Picks the distance and speed templates by unit system once, so a unit change takes effect
	 * only when the activity is recreated.
	 */
	private void initView() {

		if(setupUtil.isEnglishUnit()){
			shareText_km = getResources().getString(R.string.share_text_Mile);
			shareText_avg_speed = getResources().getString(R.string.share_text_speed_MPH);
		}else{
			shareText_km = getResources().getString(R.string.share_text_km);
			shareText_avg_speed = getResources().getString(R.string.share_text_speed);
		}

		shareText_avg_pace = getResources().getString(R.string.share_text_pace);
		shareText_calorie = getResources().getString(R.string.share_text_calorie);
		shareText_runtime = getResources().getString(R.string.share_tex_runtime);

		 //创建分享弹窗
		shareRecord = new SharePopupWindow(RecordDataActivity.this);

		indoor_record_path_type = (TextView) findViewById(R.id.indoor_record_path_type);
		indoor_record_path_time = (TextView) findViewById(R.id.indoor_record_path_time);
		record_logo = (RelativeLayout) findViewById(R.id.record_logo);
		//设备分享
		share_linear = (LinearLayout) findViewById(R.id.share_linear);
		indoor_record_path_time.setOnClickListener(this);
		share_linear.setOnClickListener(this);

		//底部的文字分类
		record_path = (TextView) findViewById(R.id.record_path);
		record_detail = (TextView) findViewById(R.id.record_detail);
		record_pace = (TextView) findViewById(R.id.record_pace);
		record_chart = (TextView) findViewById(R.id.record_chart);
		
		record_path.setOnClickListener(this);
		record_detail.setOnClickListener(this);
		record_pace.setOnClickListener(this);
		record_chart.setOnClickListener(this);
		
		//底部横线
		line_red = findViewById(R.id.line_red);
		
		// Utility.dm is static and may already hold metrics from another screen; when it is null
		// it is filled here, because the tab handlers in onClick read its widthPixels without a
		// null check.
		if(Utility.dm != null)
		{
			// Start and end X are equal, so the underline jumps to the offset instead of sliding,
			// and setFillAfter keeps it there; tab 0 gives 0 * width / 4 = 0.
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*0/4, Utility.dm.widthPixels*0/4, 0, 0);
	 		animation.setFillAfter(true);
	 		animation.setDuration(500);
	 		line_red.startAnimation(animation);
		}
		else
		{
			Utility.dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(Utility.dm);
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*0/4, Utility.dm.widthPixels*0/4, 0, 0);
	 		animation.setFillAfter(true);
	 		animation.setDuration(500);
	 		line_red.startAnimation(animation);
		}
	}
	
	//返回、分享及切换各标签
	@Override
	public void onClick(View v) {
		// Back control: when FORM_PAGE is 0 and RID is 0 a "no sport data" toast appears first,
		// but every path ends in finish().
		if (v == indoor_record_path_time)
		{
			if (Utility.FORM_PAGE == 0)
			{
				if (Utility.RID != 0) {
					finish();
				} else {
					Toast.makeText(RecordDataActivity.this, getResources().getString(R.string.no_sportdata), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else
			{
				finish();
			}
		}
		else if (v == share_linear)
		{
			// Sharing needs a nonzero Utility.RID; otherwise only a "no data" toast is shown and
			// the popup stays closed.
			if (Utility.RID != 0) {
				// lang is cn for "zh", en for "en", and for "default" it follows the system locale
				// (a language ending in "zh" gives cn, anything else en); any other stored value
				// also gives cn.
				if (language.equals("zh")) {
					url = Utility.shareUrl + itemEntity.getRid() + "&version=" + getVersionCode(this) + "&lang=cn";
				} else if (language.equals("default")) {
					if (locale_language.endsWith("zh")) {
						url = Utility.shareUrl + itemEntity.getRid() + "&version=" + getVersionCode(this) + "&lang=cn";
					} else {
						url = Utility.shareUrl + itemEntity.getRid() + "&version=" + getVersionCode(this) + "&lang=en";
					}

				} else if (language.equals("en")) {
					url = Utility.shareUrl + itemEntity.getRid() + "&version=" + getVersionCode(this) + "&lang=en";
				} else {
					url = Utility.shareUrl + itemEntity.getRid() + "&version=" + getVersionCode(this) + "&lang=cn";
				}
				shareTitle = getResources().getString(R.string.my_sport_record);
				setShareText();
				shareRecord.setPlatformActionListener(RecordDataActivity.this);
				shareModel = new ShareModel();
				// Type codes above 9 use the map image, the others the device logo; the matching
				// initDrawablePath method must run first so the static path it sets is current
				// when it is read just after.
				if(Integer.valueOf(itemEntity.getType()) > 9) {
					initDrawablePath();
					shareModel.setImageBitmap(Utils.readBitMap(RecordDataActivity.this, R.drawable.fenxiang_ditu));
					shareModel.setImagePath(IMAGE_Path);
				}else{
					initDrawablePath2();
					shareModel.setImageBitmap(Utils.readBitMap(RecordDataActivity.this, R.drawable.share_logo_normal));
					shareModel.setImagePath(IMAGE_Path_Device);
				}
				shareModel.setTitle(shareTitle);
				shareModel.setText(shareText+appDownloadLink);
				shareModel.setUrl(url);
				// The popup gets its parameters before it is shown; the listener set above sends
				// results to onComplete, onCancel and onError.
				shareRecord.initShareParams(shareModel,false);
				shareRecord.showShareWindow();
				shareRecord.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}else {
				Toast.makeText(RecordDataActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == record_path)
		{
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*0/4, Utility.dm.widthPixels*0/4, 0, 0);
	 		animation.setFillAfter(true);
	 		animation.setDuration(500);
	 		line_red.startAnimation(animation);
	 		
	 		record_path.setTextColor(Color.parseColor("#F93E21"));
	 		record_detail.setTextColor(Color.parseColor("#666666"));
	 		record_pace.setTextColor(Color.parseColor("#666666"));
	 		record_chart.setTextColor(Color.parseColor("#666666"));
	 		switchContent(0);
		}
		else if (v == record_detail)
		{
			// Each tab moves the underline to index * width / 4, so with widthPixels 1080 the
			// detail tab (index 1) goes to 270, pace to 540 and chart to 810.
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*1/4, Utility.dm.widthPixels*1/4, 0, 0);
	 		animation.setFillAfter(true);
	 		animation.setDuration(500);
	 		line_red.startAnimation(animation);
	 		
	 		record_path.setTextColor(Color.parseColor("#666666"));
	 		record_detail.setTextColor(Color.parseColor("#F93E21"));
	 		record_pace.setTextColor(Color.parseColor("#666666"));
	 		record_chart.setTextColor(Color.parseColor("#666666"));
	 		switchContent(1);
		}
		else if (v == record_pace)
		{
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*2/4, Utility.dm.widthPixels*2/4, 0, 0);
	 		animation.setFillAfter(true);
	 		animation.setDuration(500);
	 		line_red.startAnimation(animation);
	 		
	 		record_path.setTextColor(Color.parseColor("#666666"));
	 		record_detail.setTextColor(Color.parseColor("#666666"));
	 		record_pace.setTextColor(Color.parseColor("#F93E21"));
	 		record_chart.setTextColor(Color.parseColor("#666666"));
	 		switchContent(2);
		}
		else if (v == record_chart)
		{
			TranslateAnimation animation = new TranslateAnimation(Utility.dm.widthPixels*3/4, Utility.dm.widthPixels*3/4, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(500);
			line_red.startAnimation(animation);

			record_path.setTextColor(Color.parseColor("#666666"));
			record_detail.setTextColor(Color.parseColor("#666666"));
			record_pace.setTextColor(Color.parseColor("#666666"));
			record_chart.setTextColor(Color.parseColor("#F93E21"));
			switchContent(3);
		}
	}

	/**
	 * Writes the given bitmap to a fixed file in the share library's cache folder, deleting an
	 * existing file first so the content is always fresh; a failure leaves IMAGE_Path_FILE null.
	 */
	private void initImagePath(Bitmap bitmap) {

		try {
			IMAGE_Path_FILE = com.mob.tools.utils.R.getCachePath(this, null) + FILE_NAME;
			screenShotFile = new File(IMAGE_Path_FILE);
			if (!screenShotFile.exists()) {
				screenShotFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(screenShotFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			} else {
				screenShotFile.delete();
				screenShotFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(screenShotFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			IMAGE_Path_FILE = null;
		}
	}

	/**
	 * Builds the share text from the record in this order: sport label, distance, run time,
	 * average pace, average speed, calories.
	 */
	private void setShareText(){
		
		// Only these type codes set a sport label. Any other code gives an empty label.
		if(itemEntity.getType().equals("0"))
	    {
			shareText_sportType = getResources().getString(R.string.share_indoor_record_run_indoor);//跑步机
	    }else if(itemEntity.getType().equals("1"))
	    {
	    	shareText_sportType = getResources().getString(R.string.share_indoor_record_Ellipticals_Trainer);//椭圆机
	    }else if(itemEntity.getType().equals("2"))
	    {
	    	shareText_sportType = getResources().getString(R.string.share_indoor_record_SPORT_StationaryBikes);//动感单车（有氧源）
	    }
		else if(itemEntity.getType().equals("10"))
		{
			shareText_sportType = getResources().getString(R.string.share_indoor_record_SPORT_WALK);//健步行
		}
	    else if(itemEntity.getType().equals("11"))
	    {
	    	shareText_sportType = getResources().getString(R.string.share_indoor_record_run_outdoor);//跑步（专指户外跑步）
	    }else if(itemEntity.getType().equals("12"))
	    {
	    	shareText_sportType = getResources().getString(R.string.share_indoor_record_SPORT_RIDE);//骑行
	    }else if(itemEntity.getType().equals("17"))
	    {
	    	shareText_sportType = getResources().getString(R.string.share_indoor_record_SPORT_Mountaineering);//登山
	    }
	    else
	    {
	    	shareText_sportType = "";
	    }
		// Distance is getShowDistance()/1000 and runtime is in seconds (see secToTime); for 5000
		// and 1800 the distance reads "5.00 ", pace gets (1800/5.0)*1000 = 360000 for
		// NewformatTime, and speed is 5.0/(1800/3600) = "10.00".
		shareText =	shareText_sportType+ String.format(shareText_km,String.format("%.2f ",(itemEntity.getShowDistance()/1000.0f)))
				+String.format(shareText_runtime,RuningUtil.secToTime(itemEntity.getRuntime())) +
				String.format(shareText_avg_pace,""+ DateTimeUtils.NewformatTime((long)((itemEntity.getRuntime()/(itemEntity.getShowDistance()/1000.0f))*1000)))+
				String.format(shareText_avg_speed,String.format("%.2f",((itemEntity.getShowDistance()/1000.0f)/(itemEntity.getRuntime()/3600.0f))))+
				String.format(shareText_calorie,itemEntity.getCalories());
	}
	
	//截屏
	private Bitmap screenShow()
	{
		// Returns the decor view's drawing cache, so the bitmap created just above is replaced and
		// the result is the current screen contents.
		Display display = getWindowManager().getDefaultDisplay();
        Bitmap Bmp = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.RGB_565);   
        View view = getWindow().getDecorView();   
        view.setDrawingCacheEnabled(true);  
        Bmp = view.getDrawingCache();
        return Bmp;
	}
	
	//显示相应界面
		//0表示路径，1表示详细数据，2表示配速，3表示实时图表
		public void switchContent(int content)
		{
			// Tapping the tab already shown does nothing, so no empty transaction is committed.
			if(mContent!=content)
			{
				mContent = content;
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				//先隐藏fragment
				hideFragments(transaction);
				switch(content)
				{
				case 0:
					record_logo.setVisibility(View.VISIBLE);
					if(recordSportPathFragment == null)
					{
						recordSportPathFragment = new RecordSportPathFragment();
						// Only the path fragment gets a tag, so it is the only one that can be
						// found by tag through the fragment manager.
						transaction.add(R.id.record_datapage, recordSportPathFragment, "recordSportPathFragment");
					}
					else
					{
						transaction.show(recordSportPathFragment);
					}
					break;
				case 1:
					record_logo.setVisibility(View.GONE);
					if(recordSportDetailFragment == null)
					{
						recordSportDetailFragment = new RecordSportDetailFragment();
						transaction.add(R.id.record_datapage, recordSportDetailFragment);
					}
					else
					{
						transaction.show(recordSportDetailFragment);
					}
					break;
				case 2:
					record_logo.setVisibility(View.GONE);
					if(recordSportPaceFragment == null)
					{
						recordSportPaceFragment = new RecordSportPaceFragment();
						transaction.add(R.id.record_datapage, recordSportPaceFragment);
					}
					else
					{
						transaction.show(recordSportPaceFragment);
					}
					break;
				case 3:
					record_logo.setVisibility(View.GONE);
					if(recordSportChartFragment == null)
					{
						recordSportChartFragment = new RecordSportChartFragment();
						transaction.add(R.id.record_datapage, recordSportChartFragment);
					}
					else
					{
						transaction.show(recordSportChartFragment);
					}
					break;
				default:
					break;
				}
				transaction.commit();
			}
		}

		//隐藏界面的Fragment
		private void hideFragments(FragmentTransaction transaction)
		{
			// Fragments not yet created are skipped; hide leaves a fragment attached, so switching
			// back needs only show.
			if(recordSportPathFragment != null)
				transaction.hide(recordSportPathFragment);
			if(recordSportDetailFragment != null)
				transaction.hide(recordSportDetailFragment);
			if(recordSportPaceFragment != null)
				transaction.hide(recordSportPaceFragment);
			if(recordSportChartFragment != null)
				transaction.hide(recordSportChartFragment);
		}
		
		@Override
		public void onCancel(Platform platform, int action) {
			// Each share callback posts a code through UIHandler so that the toast in
			// handleMessage runs on the UI thread: 1 is success, 2 cancel, 3 error.
			Message msg = new Message();
			msg.what = 2;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onComplete(Platform platform, int action,HashMap<String, Object> result) {
			// 成功
			Message msg = new Message();
			msg.what = 1;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onError(Platform platform, int action, Throwable error) {
			error.printStackTrace();

			// 失败
			Message msg = new Message();
			msg.what = 3;
			// The error text travels in msg.obj and is appended to the failure toast.
			msg.obj = error.getMessage(); 
			UIHandler.sendMessage(msg, this);
		}
		//处理分享消息
		@Override
		public boolean handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 1:
				{
					Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.Share_success), Toast.LENGTH_LONG).show();
				}
				break;
				case 2:
				{

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.Sharing_cancelled),Toast.LENGTH_LONG).show();
				}
				break;
				case 3:
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.Share_failure) + msg.obj,Toast.LENGTH_LONG).show();
				}
				break;
			}
			// Every share result closes the popup, whatever code arrived.
			if (shareRecord != null){
				shareRecord.dismiss();
			}
			// Returns false to report that the message is not consumed here.
			return false;
		}
		//按下返回键关闭当前界面
		@Override
		public boolean onKeyDown(int kyCode,KeyEvent event)
		{
			switch(kyCode)
			{
			// Back calls finish() and still passes the key to the superclass, which handles back
			// as well.
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
			}
			return super.onKeyDown(kyCode, event);
			
		}

		/**
		 * Writes the map drawable to the share cache folder only when that file is absent; later
		 * calls reuse the existing file, and on failure IMAGE_Path becomes null.
		 */
		private void initDrawablePath(){

			try {
				IMAGE_Path = com.mob.tools.utils.R.getCachePath(this, null) + "fenxiang_ditu.png";
				File f = new File(IMAGE_Path);
				if (!f.exists()){
					f.createNewFile();
					Bitmap bmp= BitmapFactory.decodeResource (getResources(), R.drawable.fenxiang_ditu);
					FileOutputStream fos = new FileOutputStream(f);
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				}
			} catch (Throwable t) {
				t.printStackTrace();
				IMAGE_Path = null;
			}
		}

		private String getVersionCode(Context context) {

			// Returns the versionName of the "com.landavio" package, or an empty string when the
			// lookup fails, so the URL then gets "&version=" with no value.
			String versionName = "";

			try {
				//获取软件版本名称，对应AndroidManifest.xml下android:versionName
				versionName = context.getPackageManager().getPackageInfo("com.landavio", 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return versionName;

		}

		/**
		 * Looks up the device row for the type; with an image name set it takes the bitmap from
		 * imageCache or starts a Volley load that sets shareBitmap and the model image on
		 * response.
		 */
		private void setDeviceImg(String type,String content){

			Treadmil_db treadmillDb = new Treadmil_db(this);

				ThreadmilModel treadmillModel = treadmillDb.queryObj(type);
				if (treadmillModel != null && !treadmillModel.equals("")){
					final String image = treadmillModel.getImage();

					if (image != null && !image.equals("")){
						// The request path joins Utility.TreadmillImage, the model object's string
						// form and the image name.
						String imgPath = Utility.TreadmillImage +treadmillModel+"&image="+image;
						if (this.imageCache.containsKey(imgPath)) {
							Bitmap bitmap = imageCache.get(imgPath).get();
							if (bitmap != null) {
								this.shareBitmap = bitmap;
								this.shareModel.setImageBitmap(bitmap);
							}
						} else {
							this.loader.get(imgPath, new ImageLoader.ImageListener() {
								@Override
								public void onErrorResponse(VolleyError error) {

								}
								@Override
								public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
									if (container.getBitmap() != null) {
										shareBitmap = container.getBitmap();
										shareModel.setImageBitmap(shareBitmap);
									}
								}
							});
						}
						try {
							// Cache file name starts with the type, so each device type gets its
							// own image file, written only when absent.
							IMAGE_Path_Device = com.mob.tools.utils.R.getCachePath(this, null) + type+"fenxiang.png";
							File f = new File(IMAGE_Path_Device);
							if (!f.exists()) {
								f.createNewFile();
								FileOutputStream fos = new FileOutputStream(f);
								this.shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.flush();
								fos.close();
							}
						} catch (Throwable t) {
							t.printStackTrace();
							IMAGE_Path_Device = null;
						}
					}
				}
		}

		/**
		 * Same cache-once pattern as initDrawablePath, but for the device logo drawable and
		 * IMAGE_Path_Device.
		 */
		private void initDrawablePath2(){
			try {
				IMAGE_Path_Device = com.mob.tools.utils.R.getCachePath(this, null) + "share_logo_normal.png";
				File f = new File(IMAGE_Path_Device);
				if (!f.exists()) {
					f.createNewFile();
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo_normal);
					FileOutputStream fos = new FileOutputStream(f);
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				}
			} catch (Throwable t) {
				t.printStackTrace();
				IMAGE_Path_Device = null;
			}
		}
}
