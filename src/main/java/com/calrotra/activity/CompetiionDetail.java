/*
 * Shows one competition from the MatchBean passed in the launching intent: a WebView loads the
 * match's detail page, and the bottom buttons follow the match state (0 not started, 1 running, 2
 * finished). A one-second timer compares the current epoch seconds with the bean's start and end
 * times and moves the state forward. The timer posts its view changes through the handler, because
 * it runs on a background thread. Taps drive sign-up, starting a run, rankings and sharing.
 * Starting a run goes through an async bind-state check whose reply arrives in the handler, and
 * share results come back through UIHandler into handleMessage.
 */
package com.calrotra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.IsOpenBluDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.BindAccoundStateAsyncTask;
import com.mob.tools.utils.UIHandler;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.jalmebex.api.fshttp.fsinterface.ApplyCompetitionCallback;
import com.jalmebex.api.fshttp.request.FsCompetitionDataRequest;
import com.valrito.ShareModel;
import com.valrito.SharePopupWindow;
import com.dravitro.indoor.IndoorMainActivity;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the click listener for every button, as the share SDK's PlatformActionListener, and as
 * the Handler.Callback that UIHandler delivers share results to.
 */
@SuppressLint("NewApi")
public class CompetiionDetail extends Activity implements View.OnClickListener, PlatformActionListener,
		Handler.Callback {
	/**
	 * Used as both the key and the value of an extra sent to IndoorMainActivity, marking that the
	 * run was started from a competition.
	 */
	public static String START_COMPETITION = "start_competition";
	private TextView title_text;
	private LinearLayout back_btn;
	private WebView match_webview;
	private ProgressBar pbProgress;
	private LinearLayout share_linear;
	private SharePopupWindow shareRecord;
	private LinearLayout match_ing;
	private TextView match_start;
	private TextView match_rank;
	private TextView match_apply;
	private TextView match_applyed ;
	private FrameLayout button_bottom;
	private MatchBean matchBean;
	private String shareTitle; 
	private String url;// 网址
	private String shareText; 
	private ShareModel shareModel;
	CompetitionAsyncImageLoader competitionAsyncImageLoader;
	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;
	private String locale_language;
	/**
	 * Created with the activity and cancelled either in onDestroy or once the match is seen to
	 * have ended; a cancelled Timer cannot be scheduled again, so polling happens at most once per
	 * instance.
	 */
	private Timer timer = new Timer();
	private NetConnect mConnect = null;
	public static boolean isClickStart;
	private FsCompetitionDataRequest fsCompetitionDataRequest;
	private SetupUtil setupUtil;
	/**
	 * Runs every second on the Timer thread. Example: state 0, start 1000, end 2000, now 1500
	 * gives the running buttons, and the state becomes 1 only when the posted runnable runs on the
	 * main thread.
	 */
	TimerTask timerTask = new TimerTask() {// 定时执行程序
		@Override
		public void run() {
			// Whole seconds since the epoch, the unit the bean's start and end times are compared
			// in.
			long time = System.currentTimeMillis() / 1000;
			// A match still at state 0 is only switched when now lies inside [start, end]; before
			// the start, or after the end, this branch changes nothing.
			if (matchBean.getState() == 0) {
				if (time >= matchBean.getStarttime() && time <= matchBean.getEndtime()) {
					handler.post(new Runnable() {// handler才能对控件进行操作
						public void run() {
							match_ing.setVisibility(View.VISIBLE);
							match_apply.setVisibility(View.INVISIBLE);
							match_applyed.setVisibility(View.INVISIBLE);
							matchBean.setState(1);
						}
					});
				}
			} else if (matchBean.getState() == 1) {
				// Strictly after the end time, so at exactly the end second the match still counts
				// as running, like the inclusive check above.
				if (time > matchBean.getEndtime()) {
					handler.post(new Runnable() {// handler才能对控件进行操作
						public void run() {
							button_bottom.setVisibility(View.GONE);
							match_ing.setVisibility(View.GONE);
							match_applyed.setVisibility(View.GONE);
							match_apply.setVisibility(View.VISIBLE);
							match_apply.setText(getResources().getString(R.string.competition_detail_rank));
							match_apply.setBackgroundColor(getResources().getColor(R.color.match_gray_ebecee));
							match_apply.setTextColor(getResources().getColor(R.color.click_login_color));
						}
					});
					// State 2 is set here on the timer thread right away, so a later tick cannot
					// enter this branch again, and the task and timer are both stopped.
					matchBean.setState(2);
					timer.cancel();
					timerTask.cancel();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_competition_detail);
		DisplayUtil.initSystemBar(CompetiionDetail.this);
		setupUtil =  new SetupUtil(this);
		mConnect =  new NetConnect(this);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);
		// Every later step reads this bean, so the intent must carry it under "matchBean".
		matchBean = (MatchBean) getIntent().getSerializableExtra("matchBean");
		fsCompetitionDataRequest = new FsCompetitionDataRequest(this);
		// "default" means follow the system locale; the value is read once here and reused by
		// setWebview and setShareText.
		sharedPreferences = getSharedPreferences("language_setting", MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		initUI();
		// The buttons are set for the current state before the timer starts, and the WebView
		// settings are applied before the first load.
		dataChangeUI();
		setWebSetting();
		setWebview(matchBean.getMid());
		// Only states 0 and 1 can still change, so a finished match is never polled; the first
		// tick comes after one second.
		if (matchBean.getState() <= 1) {// 未开始和正在进行
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes a share popup that may still be open when the user comes back from the share
		// target.
		if (shareRecord != null) {
			shareRecord.dismiss();
		}
		if(match_webview!=null){
			// Fetches the detail page again each time the activity returns to the front, instead
			// of keeping the earlier load.
			match_webview.reload();
		}
		
	}
	@Override
	protected void onDestroy() {
		if(match_webview!=null){
			// Loads a blank page, drops history and detaches the view from its parent before
			// destroy; nulling the field makes the checks in onResume skip it.
			match_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			match_webview.clearHistory();

			((ViewGroup) match_webview.getParent()).removeView(match_webview);
			match_webview.destroy();
			match_webview = null;  
		}
	    super.onDestroy();
	    // Stops ticks that would otherwise post view changes after the activity is gone.
	    timer.cancel();
	    timerTask.cancel();
	}
	//初始化控件
	private void initUI() {
		// Must run before dataChangeUI, setWebSetting and setWebview, which all use the views
		// bound here.
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(matchBean.getName());
		back_btn = (LinearLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		
		pbProgress = (ProgressBar) findViewById(R.id.pb_progress);// 加载网页进度条
		match_webview = (WebView) findViewById(R.id.match_webview);
		match_webview.setWebChromeClient(new WebChromeClient() {// 设置进度条
					public void onProgressChanged(WebView view, int progress) {
						// Progress runs 0 to 100; the bar is hidden at 100 and shown with the
						// current value otherwise.
						if (progress == 100) {
							pbProgress.setVisibility(View.GONE);
						} else {
							pbProgress.setVisibility(View.VISIBLE);
							pbProgress.setProgress(progress);
						}
						super.onProgressChanged(view, progress);
					}
				});

		match_ing = (LinearLayout) findViewById(R.id.match_ing);
		match_start = (TextView) findViewById(R.id.match_start);
		match_start.setOnClickListener(this);
		match_rank = (TextView) findViewById(R.id.match_rank);
		match_rank.setOnClickListener(this);
		match_apply = (TextView) findViewById(R.id.match_apply);// 未开始时显示等待比赛开始，已结束时显示比赛排名
		match_apply.setOnClickListener(this);
		match_applyed = (TextView) findViewById(R.id.match_applyed);
		button_bottom = (FrameLayout) findViewById(R.id.button_bottom);
		share_linear = (LinearLayout) findViewById(R.id.share_linear);
		share_linear.setOnClickListener(this);
		// Created once and reused for every share tap.
		shareRecord = new SharePopupWindow(this);

	}
	//设置webView的显示方式
	private void setWebSetting() {
		// A wide viewport with overview mode fits the page to the screen width, and JavaScript,
		// DOM storage and geolocation are enabled for the page.
		WebSettings webSettings = match_webview.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// 设置可以保存表单数据
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setDomStorageEnabled(true);

		match_webview.requestFocus();
		match_webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}
	
	//根据比赛状态来设置相应按钮的显示方式 ，状态（0：未开始1：正在进行2：已结束）
	private void dataChangeUI() {
		Log.i("CompetitionDetail", "完赛情况：" + matchBean.getState());
		// In state 0 the button shows a waiting label, and it is made non-clickable after initUI
		// has registered its listener.
		if (matchBean.getState() == 0) {
			match_ing.setVisibility(View.INVISIBLE);
			match_applyed.setVisibility(View.INVISIBLE);
			match_apply.setVisibility(View.VISIBLE);
			match_apply.setClickable(false);
			match_apply.setFocusable(false);
			match_apply.setText(getResources().getString(R.string.wait_for_match));
			match_apply.setBackgroundColor(getResources().getColor(R.color.match_gray_ebecee));
			match_apply.setTextColor(getResources().getColor(R.color.competition_wait_for_match_color));
		} else if (matchBean.getState() == 1) {
			match_ing.setVisibility(View.VISIBLE);
			match_apply.setVisibility(View.INVISIBLE);
			match_applyed.setVisibility(View.INVISIBLE);
		} else {
			match_ing.setVisibility(View.INVISIBLE);
			match_applyed.setVisibility(View.INVISIBLE);
			match_apply.setVisibility(View.VISIBLE);
			match_apply.setText(getResources().getString(R.string.competition_detail_rank));
			match_apply.setBackgroundColor(getResources().getColor(R.color.match_gray_ebecee));
			match_apply.setTextColor(getResources().getColor(R.color.click_login_color));
		}
	}

	// 加载比赛详情的网址，详情图文
	private void setWebview(int mid) {
		// The URL depends on the language preference and the unit setting: "&type=1" is added only
		// for English units, and "l" is zh-cn or en-us. Example: preference "default", system
		// language "fr", English units gives MATCH_DETAIL_URL + mid + "&type=1&l=en-us". An
		// unknown preference value falls back to zh-cn.
		String login_url = "";
		if (language.equals("zh")) {
			if (setupUtil.isEnglishUnit()) {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&type=1&l=zh-cn";
			} else {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&l=zh-cn";
			}
		} else if (language.equals("default")) {
			if (locale_language.equals("zh")) {
				if (setupUtil.isEnglishUnit()) {
					login_url = Utility.MATCH_DETAIL_URL + mid + "&type=1&l=zh-cn";
				} else {
					login_url = Utility.MATCH_DETAIL_URL + mid + "&l=zh-cn";
				}
			} else {
				if (setupUtil.isEnglishUnit()) {
					login_url = Utility.MATCH_DETAIL_URL + mid + "&type=1&l=en-us";
				} else {
					login_url = Utility.MATCH_DETAIL_URL + mid + "&l=en-us";
				}
			}
		} else if (language.equals("en")) {
			if (setupUtil.isEnglishUnit()) {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&type=1&l=en-us";
			} else {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&l=en-us";
			}
		} else {
			if (setupUtil.isEnglishUnit()) {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&type=1&l=zh-cn";
			} else {
				login_url = Utility.MATCH_DETAIL_URL + mid + "&l=zh-cn";
			}
		}
		
		
		// 判断本地是否存有uid，如果有，拼接网址就加上uid
		if (GetPerson.getInstance().getPerson(this).getUid()!= null) {
			login_url += "&uid=" + GetPerson.getInstance().getPerson(this).getUid();
		} else {

			SharedPreferences restart_login = getSharedPreferences("local_login", Context.MODE_PRIVATE);
			int restart_logins = restart_login.getInt("restart_login_local", Utility.restart_login);
			if (restart_logins == 1) {
				Utility.isLogin = true;
				String uid_local = restart_login.getString("uid_local", "");
				if (uid_local != null && !uid_local.equals("")) {
					GetPerson.getInstance().getPerson(this).setUid(uid_local);
					login_url += "&uid=" + GetPerson.getInstance().getPerson(this).getUid();
				}
			}
		}
		match_webview.loadUrl(NetConnect.serverUrl(login_url));
	}
	
	/**
	 * Checks in order: BLE support, a Bluetooth adapter, Bluetooth switched on, then login. The
	 * first failing check shows a dialog or toast and stops there, and only when all pass is the
	 * indoor screen opened.
	 */
	private void startIndoorActivity() {
	
		// Here the flag is only ever set to true, never cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Utility.isSupportedBLE = true;
		}
		if (!Utility.isSupportedBLE) {
			DialogUtil.getInstance().NoSupportedBLE(BaseApplication.getApplication());
			return;
		}
		BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
	    if (mBluetoothAdapter == null) {
	        Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
	        return;
	    }
	
		if (!mBluetoothAdapter.isEnabled()) {// 如果没有打开蓝牙
			// Returns right after showing the dialog, so this tap does not open the indoor screen
			// even if Bluetooth is turned on afterwards.
			IsOpenBluDialog isOpenBluDialog = new IsOpenBluDialog(this, R.style.customIsOpenbluDailogStyle, R.layout.custom_isopenblu_dialog);
			isOpenBluDialog.setCanceledOnTouchOutside(false);
			isOpenBluDialog.show();
			return;
		}
		if(!Utility.isLogin){
			DialogUtil.getInstance().beginNoLoginNew(this);
		}else{
			// Passes the competition marker and the bean, so the indoor screen knows which match
			// the run belongs to.
			Intent intent = new Intent(CompetiionDetail.this, IndoorMainActivity.class);
			intent.putExtra(START_COMPETITION, START_COMPETITION);
			intent.putExtra("matchBean", matchBean);
			startActivity(intent);
		}
	}

	// 点击事件
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// isClickStart is static, so it blocks a second bind-state task from any instance while
		// one is pending. It is cleared once the task has finished.
		if (v == match_start) {// 开始比赛，完赛情况为正在进行中可见
			// Runs only when the user is logged in, has a uid and no bind check is pending. The
			// task reports to the handler, which calls startIndoorActivity when the account is
			// bound.
			if(Utility.isLogin&&GetPerson.getInstance().getPerson(this).getUid() != null&&!isClickStart){
				isClickStart =  true;
				new BindAccoundStateAsyncTask(CompetiionDetail.this,mConnect,handler){
					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						isClickStart = false;
					}
				}.execute();
			}

		} else if (v == match_rank) {// 动态排名
			Intent intent = new Intent(CompetiionDetail.this, CompetitionDynamicState.class);
			intent.putExtra("matchBean", matchBean);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_push_right2left_anim, R.anim.activity_push_right2left_out);
		} else if (v == match_apply) {// 未开始时报名，正在进行和已结束时打开比赛排名
			if (matchBean.getState() == 0) {// 未开始的时候，此button为报名按钮
				long time = System.currentTimeMillis() / 1000;
				// Sign-up is sent only while the start time is still in the future; otherwise the
				// else branch below shows the ranking label.
				if (matchBean.getStarttime() > time) {	
					// Integer.valueOf throws NumberFormatException when the uid is null or not a
					// decimal integer.
					int uid = Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid());
					String userName = GetPerson.getInstance().getPerson(this).getUsername();
					fsCompetitionDataRequest.applyMatchAsynctack(matchBean.getMid(),uid,userName , NewUtitity.appkey, new ApplyCompetitionCallback() {
						
						@Override
						public void onSuccessfully(Object bean) {
							
						}
						
						@Override
						public void onSuccessfullyString(final String result) {
							handler.post(new Runnable() {// handler才能对控件进行操作
								public void run() {
									// The server reply is parsed as an int. 0 means signed up: it
									// sets CompetitionActivity.isClickApply, reloads the page and
									// shows the applied label. 100 to 103 only show a toast, and
									// 103 reuses the 101 message. Any other code does nothing.
									int flag=Integer.valueOf(result);
									if(flag==0){
										CompetitionActivity.isClickApply = true;
										match_webview.reload();
										match_ing.setVisibility(View.INVISIBLE);
										match_apply.setVisibility(View.INVISIBLE);
										match_applyed.setVisibility(View.VISIBLE);
										match_applyed.setText(getResources().getString(R.string.competition_detail_applying));
										match_applyed.setBackgroundColor(getResources().getColor(R.color.match_gray_ebecee));
										match_applyed.setTextColor(getResources().getColor(R.color.click_login_color));
										Toast.makeText(CompetiionDetail.this, getResources().getString(R.string.competition_apply_err0), Toast.LENGTH_SHORT).show();

									}else if(flag==100){
										Toast.makeText(CompetiionDetail.this, getResources().getString(R.string.competition_apply_err100), Toast.LENGTH_SHORT).show();
									}else if(flag==101){
										Toast.makeText(CompetiionDetail.this, getResources().getString(R.string.competition_apply_err101), Toast.LENGTH_SHORT).show();
									}else if(flag==102){
										Toast.makeText(CompetiionDetail.this, getResources().getString(R.string.competition_apply_err102), Toast.LENGTH_SHORT).show();

									}else if(flag==103){
										Toast.makeText(CompetiionDetail.this, getResources().getString(R.string.competition_apply_err101), Toast.LENGTH_SHORT).show();

									}

								}
							});
							
							
						}
						
						@Override
						public void onFailure(String msg) {
							
						}
					});
				} else {

					// The start time has passed while the state is still 0. This shows the ranking
					// label without changing the state, leaving the state change to the timer.
					match_ing.setVisibility(View.INVISIBLE);
					match_applyed.setVisibility(View.INVISIBLE);
					match_apply.setVisibility(View.VISIBLE);
					match_apply.setText(getResources().getString(R.string.competition_detail_rank));
					match_apply.setBackgroundColor(getResources().getColor(R.color.match_gray_ebecee));
					match_apply.setTextColor(getResources().getColor(R.color.click_login_color));
				}

			} else if (matchBean.getState() == 1) {// 正在进行的时候，打开动态排名
				Intent intent = new Intent(CompetiionDetail.this, CompetitionDynamicState.class);
				intent.putExtra("matchBean", matchBean);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_push_right2left_anim, R.anim.activity_push_right2left_out);
			} else if (matchBean.getState() == 2) {// 完赛，此button为比赛排名按钮
				Intent intent = new Intent(CompetiionDetail.this, CompetitionDynamicState.class);
				intent.putExtra("matchBean", matchBean);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_push_right2left_anim, R.anim.activity_push_right2left_out);
			}
		} else if (v == back_btn) {
			finish();
		} else if (v == share_linear) {// 分享赛事
			// The share link and image URL are both built from the match id and image name. The
			// bitmap is taken from the loader's cache.
			url = "http://www.stridely.example/index.php?m=&c=Match&a=share&mid="+matchBean.getMid();
			shareTitle = matchBean.getName();
			setShareText();
			shareRecord.setPlatformActionListener(this);
			shareModel = new ShareModel();
			String imgUrl = Utility.MATCH_IMAGE_URL + matchBean.getImage();
			Bitmap myimage = competitionAsyncImageLoader.showCacheBitmap(imgUrl);
			shareModel.setImageBitmap(myimage);
			shareModel.setImageUrl(imgUrl);
			shareModel.setTitle(shareTitle);
			shareModel.setText(shareText);
			shareModel.setUrl(url);
			shareRecord.initShareParams(shareModel, false);
			shareRecord.showShareWindow();

			// Anchors the popup at the bottom centre of the activity's root layout.
			shareRecord.showAtLocation((View) findViewById(R.id.competition_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Picks Chinese or English text by the same language rule as setWebview. For a preference
	 * other than zh, default or en, shareText keeps whatever value it already had.
	 */
	private void setShareText() {
		if (language.equals("zh")) {
			shareText = "【健行者官方赛事】邀你一起动起来，你也来参加吧~完成就有机会获得奖励哦";
		} else if (language.equals("default")) {
			if (locale_language.equals("zh")) {
				shareText = "【健行者官方赛事】邀你一起动起来，你也来参加吧~完成就有机会获得奖励哦";
			} else {
				shareText = "[stridely official tournament] invite you to move together, you also come to participate in it, there will be a chance to get a reward";
			}
		} else if (language.equals("en")) {
			shareText = "[stridely official tournament] invite you to move together, you also come to participate in it, there will be a chance to get a reward";
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message message = new Message();
		// The codes 1 success, 2 cancelled and 3 failed are the cases handleMessage switches on.
		message.what = 2;// 用户取消分享

		UIHandler.sendMessage(message, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message message = new Message();
		message.what = 1;// 分享成功
		UIHandler.sendMessage(message, this);

	}

	@Override
	public void onError(Platform platform, int action, Throwable value) {
		value.printStackTrace();
		Message message = new Message();
		message.what = 3;// 分享失败
		// The error text is appended to the failure toast in handleMessage.
		message.obj = value.getMessage();
		UIHandler.sendMessage(message, this);
	}

	@Override
	public boolean handleMessage(Message message) {
		
		// Any other code shows no toast, but the popup is still dismissed; returning false reports
		// the message as not consumed.
		switch (message.what) {
			case 1: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Share_success), Toast.LENGTH_LONG).show();
			}
				break;
			case 2: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Sharing_cancelled), Toast.LENGTH_LONG).show();
			}
				break;
			case 3: {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.Share_failure) + message.obj, Toast.LENGTH_LONG).show();
			}
				break;
		}
		if (shareRecord != null) {
			shareRecord.dismiss();
		}
		return false;
	}
	
	
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to that
	 * thread's looper. Runnables posted by the timer and by the sign-up callback run here.
	 */
	@SuppressLint("HandlerLeak")
	private  Handler handler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 绑定账号状态查询结果
			if(msg.what == BindAccoundStateAsyncTask.IS_BIND_PHONE_WHAT){
				// arg1 of 1 means the account is bound, so the indoor flow starts and the pending
				// flag is cleared. Any other value shows the bind-phone dialog, and the flag is
				// cleared later by the task's onPostExecute.
				if(msg.arg1 == 1){
					startIndoorActivity();
					isClickStart= false;
				}else{
				 	DialogUtil.getInstance().isBindPhone(CompetiionDetail.this);
				}
			}
		}
		
		
		
	};
	
}
