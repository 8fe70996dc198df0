/*
 * Shows one workout summary, passed in the starting Intent, and lets the user share it as a
 * screenshot through ShareSDK. Tapping a share icon switches the layout to a capture look, waits
 * 50 ms, grabs the window's decor view and saves it as a JPEG in the share library's cache. It
 * then builds base ShareParams, from which the chosen platform method copies fields into a fresh
 * request. Share results come back as listener calls and are forwarded as messages 1–3 to
 * handleMessage, which shows a toast and clears Bmp. Bmp is the shared gate: while it is non-null,
 * share taps are ignored.
 */
package com.valrito;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.custom.CircularImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.mob.tools.utils.UIHandler;
import com.dravitro.stat.StatShareModel;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * One instance is its own click listener, share-result listener and message callback, so all three
 * flows read and write the same fields.
 */
public class ShareStatActivity extends Activity implements View.OnClickListener, PlatformActionListener, Handler.Callback {

	private LinearLayout stat_share_back;
	private ImageView stat_share_logo;
	private TextView stat_share_text;
	private HorizontalScrollView stat_share_share_line;

	//分享
	private ImageView share_weixin, share_weixinfriend, share_qq, share_qqspace, share_xinlang, share_facebook, share_twitter;

	private TextView stat_share_nickname, stat_share_date, stat_share_sport_type, stat_share_distance, stat_share_distance_unit, stat_share_pace, stat_share_time, stat_share_calories;
	private CircularImageView circularImageView1;//头像
	/**
	 * Holds the captured screenshot. It is null when no share is in progress; onClick starts a
	 * capture only when it is null, and handleMessage resets it after any result.
	 */
	private Bitmap Bmp = null;
	private SetupUtil setupUtil;
	private Locale locale;
	private String locale_language;
	private String language;
	/**
	 * Workout values read once in onCreate. Its getters supply display strings used as they are;
	 * only the sport type is an int, mapped by setTitleName.
	 */
	private StatShareModel shareModel;

	// 截取屏幕
	public static String STAT_IMAGE_Path_FILE;
	/**
	 * Points at the cache JPEG written by initImagePath, as does the static path above. That path
	 * becomes null if writing throws, and the null then reaches every image-path parameter.
	 */
	private File screenShotFile;

	// 分享相关
	private String shareTitle;
	private String shareText;
	private String appDownloadLink = "http://sportapp.example/qr";
	/**
	 * Rebuilt on each capture by initShareParams and read by every platform method, which is why
	 * those methods run only after screenShotView inside the posted runnable.
	 */
	private Platform.ShareParams shareParams;
	/**
	 * A fixed name means each capture replaces the previous file instead of adding a new one.
	 */
	private static final String STAT_FILE_NAME = "stat_landavio.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.setTranslucentStatus(this);
		setContentView(R.layout.stat_share_layout);
		// Must run before any ShareSDK.getPlatform call in the share methods.
		ShareSDK.initSDK(this);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		language = getSharedPreferences("language_setting", MODE_PRIVATE).getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		// The Intent must carry a StatShareModel under "runningData". With no extras, getExtras()
		// returns null and this line throws.
		shareModel = (StatShareModel) getIntent().getExtras().get("runningData");
		// init must come first, because setData writes into the views that init looks up.
		init();
		setData();
	}

	private void init() {
		stat_share_back = (LinearLayout) findViewById(R.id.stat_share_back);
		stat_share_back.setOnClickListener(this);
		stat_share_share_line = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		stat_share_logo = (ImageView) findViewById(R.id.stat_share_logo);
		stat_share_text = (TextView) findViewById(R.id.stat_share_text);

		//分享
		share_weixin = (ImageView) findViewById(R.id.share_weixin);
		share_weixinfriend = (ImageView) findViewById(R.id.share_weixinfriend);
		share_qq = (ImageView) findViewById(R.id.share_qq);
		share_qqspace = (ImageView) findViewById(R.id.share_qqspace);
		share_xinlang = (ImageView) findViewById(R.id.share_xinlang);
		share_facebook = (ImageView) findViewById(R.id.share_facebook);
		share_twitter = (ImageView) findViewById(R.id.share_twitter);

		share_weixin.setOnClickListener(this);
		share_weixinfriend.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share_qqspace.setOnClickListener(this);
		share_xinlang.setOnClickListener(this);
		share_facebook.setOnClickListener(this);
		share_twitter.setOnClickListener(this);

		stat_share_nickname = (TextView) findViewById(R.id.stat_share_nickname);
		stat_share_date = (TextView) findViewById(R.id.stat_share_date);
		stat_share_sport_type = (TextView) findViewById(R.id.stat_share_sport_type);
		stat_share_distance = (TextView) findViewById(R.id.stat_share_distance);
		stat_share_distance_unit = (TextView) findViewById(R.id.stat_share_distance_unit);
		stat_share_pace = (TextView) findViewById(R.id.stat_share_pace);
		stat_share_time = (TextView) findViewById(R.id.stat_share_time);
		stat_share_calories = (TextView) findViewById(R.id.stat_share_calories);
		circularImageView1 = (CircularImageView) findViewById(R.id.circularImageView1);
		Utils.setTextType(stat_share_distance);
		Utils.setTextType(stat_share_pace);
		Utils.setTextType(stat_share_time);
		Utils.setTextType(stat_share_calories);
	}

	private void setData() {
		// Only the avatar depends on login state; the nickname below is read from GetPerson in
		// either case.
		if (Utility.isLogin) {
			circularImageView1.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
		} else {
			circularImageView1.setImageResource(R.drawable.icon1);
		}
		stat_share_nickname.setText(GetPerson.getInstance().getPerson(this).getNickname());
		stat_share_date.setText(shareModel.getChoiseTime());
		stat_share_distance.setText(shareModel.getDistance());
		stat_share_pace.setText(shareModel.getPace());
		stat_share_time.setText(shareModel.getTime());
		stat_share_calories.setText(shareModel.getCalories());
		// Only the unit label changes between branches; the distance number is the same model
		// value, so it is not converted here.
		if (setupUtil.isEnglishUnit()) {
			stat_share_distance.setText(shareModel.getDistance());
			stat_share_distance_unit.setText(getResources().getString(R.string.mi));
		} else {
			stat_share_distance.setText(shareModel.getDistance());
			stat_share_distance_unit.setText(getResources().getString(R.string.km));
		}
		stat_share_sport_type.setText(setTitleName(shareModel.getSportType()));
	}

	/**
	 * Maps a sport code to a localized label. For example, 11 gives the running string and 12 the
	 * riding string. Any unlisted code, such as 4, gives "", so the label and the share text
	 * simply leave it out.
	 */
	private String setTitleName(int sport_type) {
		String sport_type_str = "";
		switch (sport_type) {
			case 0:
				sport_type_str = getResources().getString(R.string.rank_select_treadmill);
				break;
			case 5:
				sport_type_str = getResources().getString(R.string.rank_select_walkmill);
				break;
			case 1:
				sport_type_str = getResources().getString(R.string.rank_select_technogym);
				break;
			case 10:
				sport_type_str = getResources().getString(R.string.rank_select_walk);
				break;
			case 11:
				sport_type_str = getResources().getString(R.string.rank_select_running);
				break;
			case 12:
				sport_type_str = getResources().getString(R.string.rank_select_riding);
				break;
			case 2:
				sport_type_str = getResources().getString(R.string.rank_select_stationarybikes);
				break;
			case 3:
				sport_type_str = getResources().getString(R.string.rank_select_huachuan);
				break;
			default:
				break;
		}
		return sport_type_str;
	}

	/**
	 * 截屏
	 */
	public Bitmap screenShotView() {

		//获取屏幕宽高
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// 1. 构建Bitmap  
		Bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 2. 获取屏幕
		View decorview = this.getWindow().getDecorView();
		// The drawing cache must be enabled before getDrawingCache returns the decor view's
		// content. That content shows the capture layout onClick set 50 ms earlier.
		decorview.setDrawingCacheEnabled(true);
		Bmp = decorview.getDrawingCache();
		Log.i("ShareStat", "截取到屏幕？" + Bmp);

		shareTitle = getResources().getString(R.string.my_sport_record);

		// The text has to exist before it is copied into the ShareModel below.
		setShareText();
		ShareModel sharemodel = new ShareModel();
		// Must run before setImagePath, because it sets the static path, or sets it to null if
		// saving fails.
		initImagePath(Bmp);
		sharemodel.setTitle(shareTitle);
		sharemodel.setText(shareText);
		sharemodel.setImageBitmap(Bmp);
		sharemodel.setImagePath(STAT_IMAGE_Path_FILE);
		initShareParams(sharemodel);

		// Reverses onClick's layout switch: the back button and share bar return, and the logo and
		// caption are hidden again.
		stat_share_back.setVisibility(View.VISIBLE);
		stat_share_share_line.setVisibility(View.VISIBLE);
		stat_share_back.setVisibility(View.VISIBLE);
		stat_share_logo.setVisibility(View.GONE);
		stat_share_text.setVisibility(View.GONE);
		return Bmp;
	}

	/**
	 * Concatenates one line in the form date, sport, distance+unit, then "pace label:pace+unit",
	 * "duration label:time" and "calories label:calories+kcal", joined by commas. No separator is
	 * placed between the date, the sport label and the distance.
	 */
	private void setShareText() {
		// The branches differ only in the distance unit string and the pace unit string, which is
		// per mile or per kilometre.
		if (setupUtil.isEnglishUnit()) {
			shareText = shareModel.getChoiseTime() + setTitleName(shareModel.getSportType())
					+ shareModel.getDistance() + getResources().getString(R.string.mi) + ","
					+ getResources().getString(R.string.indoor_map_peisu) + ":"
					+ shareModel.getPace() + getResources().getString(R.string.indoor_record_detail_average_pace_unit_mile) + ","
					+ getResources().getString(R.string.sport_stat_sum_duration) + ":"
					+ shareModel.getTime() + ","
					+ getResources().getString(R.string.calories) + ":"
					+ shareModel.getCalories() + getResources().getString(R.string.kcal);
		} else {
			shareText = shareModel.getChoiseTime() + setTitleName(shareModel.getSportType())
					+ shareModel.getDistance() + getResources().getString(R.string.km)
					+ "," + getResources().getString(R.string.indoor_map_peisu) + ":"
					+ shareModel.getPace() + getResources().getString(R.string.indoor_record_detail_average_pace_unit) + ","
					+ getResources().getString(R.string.sport_stat_sum_duration) + ":"
					+ shareModel.getTime() + ","
					+ getResources().getString(R.string.calories) + ":"
					+ shareModel.getCalories() + getResources().getString(R.string.kcal);
		}
	}

	/***
	 * 分享截屏保存
	 */
	private void initImagePath(Bitmap bm) {
		try {
			// Builds the full path from the share library's cache directory plus the fixed file
			// name.
			STAT_IMAGE_Path_FILE = com.mob.tools.utils.R.getCachePath(this, null) + STAT_FILE_NAME;
			screenShotFile = new File(STAT_IMAGE_Path_FILE);
			Log.i("ShareStat", "截取屏幕保存");
			// Both branches write the same quality-100 JPEG. An existing file is deleted and
			// recreated first, so no old bytes stay behind.
			if (!screenShotFile.exists()) {
				screenShotFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(screenShotFile);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} else {
				screenShotFile.delete();
				screenShotFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(screenShotFile);
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			STAT_IMAGE_Path_FILE = null;
		}
	}

	/**
	 * 在图片底部居中加水印
	 */
	public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark) {
		// A null source gives null. A null watermark gives a plain copy of the source.
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		// Draws onto a new bitmap, so src itself is never changed.
		Bitmap icon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(icon);
		cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
		Paint paint = new Paint();
		// 加入logo
		if (watermark != null) {
			int ww = watermark.getWidth();
			int wh = watermark.getHeight();
			paint.setAlpha(255);
			// The logo is centred horizontally and shifted 2 px left, with its top at two logo
			// heights above the bottom edge. For example, w=1080, h=1920, ww=200, wh=100 gives
			// x=540-100-2=438 and y=1920-200=1720, leaving a 100 px gap below the logo.
			cv.drawBitmap(watermark, w / 2 - ww / 2 - 2, h - wh * 2, paint);// 在src的底部居中画入水印
		}
		cv.save();
		cv.restore();
		return icon;
	}

	/**
	 * 图文分享的初始化
	 */
	public void initShareParams(ShareModel shareModel) {
		// A null model leaves the previous shareParams in place.
		if (shareModel != null) {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_TEXT);
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setTitle(shareModel.getTitle());
			sp.setText(shareModel.getText());
			sp.setImageData(shareModel.getImageBitmap());
			sp.setUrl(shareModel.getUrl());
			sp.setImageUrl(shareModel.getImageUrl());
			sp.setImagePath(shareModel.getImagePath());
			this.shareParams = sp;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button finishes; every other registered view is a share icon.
		if (v == stat_share_back) {
			finish();
		} else {
			final View v1 = v;
			// While a capture or share is pending, Bmp is non-null, so further taps do nothing
			// until handleMessage clears it.
			if (Bmp == null) {
				// Switches to the capture look: the back button and share bar are hidden, and the
				// logo and caption are shown so they appear in the screenshot.
				stat_share_back.setVisibility(View.INVISIBLE);
				stat_share_share_line.setVisibility(View.GONE);
				stat_share_back.setVisibility(View.GONE);
				stat_share_logo.setVisibility(View.VISIBLE);
				stat_share_text.setVisibility(View.VISIBLE);
				// 等界面切换到截图样式后再截屏分享
				stat_share_text.postDelayed(new Runnable() {
					public void run() {
						screenShotView();
						// Picks the platform by comparing the clicked view's identity with each
						// icon field.
						if (v1 == share_weixin) {
							Wechat();
						} else if (v1 == share_weixinfriend) {
							WechatMoments();
						} else if (v1 == share_qq) {
							QQ();
						} else if (v1 == share_qqspace) {
							QZone();
						} else if (v1 == share_xinlang) {
							SinaWeibo();
						} else if (v1 == share_facebook) {
							Facebook();
						} else if (v1 == share_twitter) {
							Twitter();
						}
					}
				}, 50);
			}
		}
	}

	/**
	 * 微信
	 */
	private void Wechat() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_IMAGE);
		sp.setTitle(shareParams.getTitle());
		// The download link is appended directly to the share text, with no separator.
		sp.setText(shareParams.getText() + appDownloadLink);
		sp.setImagePath(shareParams.getImagePath());
		Platform wechat = ShareSDK.getPlatform(this, "Wechat");
		wechat.setPlatformActionListener(this);
		wechat.share(sp);
	}

	/**
	 * 微信朋友圈
	 */
	private void WechatMoments() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_IMAGE);
		// This request uses the share text, not the title, as its title.
		sp.setTitle(shareParams.getText());
		sp.setText(shareParams.getText() + appDownloadLink);
		sp.setImagePath(shareParams.getImagePath());
		Platform wechatMoments = ShareSDK.getPlatform(this, "WechatMoments");
		wechatMoments.setPlatformActionListener(this);
		wechatMoments.share(sp);
	}

	/**
	 * 新浪微博
	 */
	private void SinaWeibo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		// No share type is set here; only the text with the link and the cached image path are
		// sent.
		sp.setText(shareParams.getText() + appDownloadLink);
		sp.setImagePath(shareParams.getImagePath());

		Platform weibo = ShareSDK.getPlatform(this, "SinaWeibo");
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/**
	 * QQ空间
	 */
	private void QZone() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		// Adds a title URL and a site name, which QZone requests carry in addition to the text and
		// image.
		sp.setTitleUrl(shareParams.getUrl());
		sp.setSite(shareParams.getTitle());
		sp.setText(shareParams.getText() + appDownloadLink);
		sp.setImagePath(shareParams.getImagePath());
		Platform qzone2 = ShareSDK.getPlatform(this, "QZone");
		qzone2.setPlatformActionListener(this);
		qzone2.isSSODisable();
		qzone2.share(sp);
	}

	/**
	 * QQ
	 */
	private void QQ() {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Sends the cached image alone, with no title or text.
		sp.setShareType(Platform.SHARE_IMAGE);
		sp.setImagePath(shareParams.getImagePath());
		Platform qq = ShareSDK.getPlatform(this, "QQ");
		qq.setPlatformActionListener(this);
		qq.share(sp);
	}

	/**
	 * twitter
	 */
	private void Twitter() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl());
		sp.setText(shareParams.getText());
		// Passes the image by URL, not by the cached file path the other platforms use. The
		// comment text is a fixed string.
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getTitle());
		sp.setSiteUrl(shareParams.getUrl());
		Platform twitter = ShareSDK.getPlatform(this, "Twitter");
		twitter.setPlatformActionListener(this);
		twitter.share(sp);
	}

	/**
	 * facebook
	 */
	private void Facebook() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl());
		sp.setText(shareParams.getText());
		// Builds the same fields as the Twitter request, only for a different platform name.
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getTitle());
		sp.setSiteUrl(shareParams.getUrl());
		Platform facebook = ShareSDK.getPlatform(this, "Facebook");
		facebook.setPlatformActionListener(this);
		facebook.share(sp);
	}

	/**
	 * 邮件
	 */
	private void Email() {
		// Uses the same field set as the Facebook and Twitter requests.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl());
		sp.setText(shareParams.getText());
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getTitle());
		sp.setSiteUrl(shareParams.getUrl());
		Platform email = ShareSDK.getPlatform(this, "Email");
		email.setPlatformActionListener(this);
		email.share(sp);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Result codes are 1 for complete, 2 for cancel and 3 for error. They are routed through
		// UIHandler to handleMessage on this instance.
		Message msg = new Message();
		msg.what = 2;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = 3;
		// The error text travels in obj and is appended to the failure toast.
		msg.obj = throwable.getMessage();
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Cleared for every message, success or not, so the next tap can capture again.
		Bmp = null;
		switch (msg.what) {
			case 1: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Share_success), Toast.LENGTH_LONG).show();
			}
			break;
			case 2: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Sharing_cancelled), Toast.LENGTH_LONG).show();
			}
			break;
			case 3: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Share_failure) + msg.obj, Toast.LENGTH_LONG).show();
			}
			break;
		}
		// Returns false, signalling that the message was not consumed by this callback.
		return false;
	}
}
