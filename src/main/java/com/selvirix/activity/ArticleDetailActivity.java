/*
 * Shows one article, whose URL arrives in the "article_url" extra, in a WebView and lets the user
 * share it. Tapping the share area takes the article id from the URL's query, posts it to the
 * share endpoint, parses the JSON reply into an ArticleShareBean and passes it to the UI thread as
 * message 1004, where a SharePopupWindow is filled and shown. Share results come back through the
 * PlatformActionListener callbacks, are reposted to handleMessage as codes 1 to 3, shown as
 * toasts, and close the popup. The page reloads on each resume and the WebView is torn down on
 * destroy.
 */
package com.selvirix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvirix.bean.ArticleShareBean;
import com.torrilia.CompetitionAsyncImageLoader;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.mob.tools.utils.UIHandler;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.valrito.ShareModel;
import com.valrito.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends Activity implements
		View.OnClickListener, PlatformActionListener, Handler.Callback{
	/**
	 * Set once from the intent in onCreate; it is the page loaded by setDataWebview, the source of
	 * the id on share, and the link that is shared.
	 */
	String url = null;

	private NetConnect mConnect = null;
	private ProgressBar pbProgress;
	private WebView match_webview;
	private LinearLayout back_but;
	
	private ArticleShareBean mArticleShareBean;
	private SharePopupWindow shareRecord;
	private ShareModel shareModel;
	/**
	 * Created in onCreate; the 1004 handler reads the share image from its cache.
	 */
	CompetitionAsyncImageLoader competitionAsyncImageLoader;
	/**
	 * Stays null when onCreate returns early, which is why getShareData checks it before sending.
	 */
	private Handler handler;
	private String shareText;
	
    private String shareTitle;
	
	private LinearLayout share_linear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articledetail);
		DisplayUtil.initSystemBar(this);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		mConnect = new NetConnect(ArticleDetailActivity.this);
		// getExtras() is used without a check, so the activity expects a bundle, as
		// ArticleActivity and ArticleListActivity always supply.
		url = this.getIntent().getExtras().getString("article_url");
		
	    // On a null or empty URL onCreate stops here, leaving the handler, popup, loader and
	    // WebView unset; onDestroy and onKeyDown then skip the WebView because it is null.
	    if (url==null) {
			return;
		}
		if (url.equals("")) {
			return;
		}
	
	   handler=new Handler(){
	    	@Override
	    	public void handleMessage(Message msg) {
	    		// Only getShareData sends 1004, and its obj is always a parsed ArticleShareBean. A page
	    		// left before the data arrives opens no popup.
	    		if(msg.what==1004 && !isFinishing()){
	        		mArticleShareBean=(ArticleShareBean) msg.obj;
	        		shareTitle=mArticleShareBean.getTitle();
	        		shareText=mArticleShareBean.getContent();
	        		
	        		shareRecord.setPlatformActionListener(ArticleDetailActivity.this);// 设置分享事件回调
						// 初始化分享参数
						shareModel = new ShareModel();
						String url=mArticleShareBean.getUrl();
						// The url from the reply is both the cache key for the bitmap and the
						// network image URL set just below.
						Bitmap bitmap=competitionAsyncImageLoader.showCacheBitmap(url);
						shareModel.setImageBitmap(bitmap);
						shareModel.setImageUrl(url);// 分享网络图片
						shareModel.setTitle(shareTitle);
						shareModel.setText(shareText);
						// Qualified with the activity because the local url above holds the image
						// URL; the shared link is the page URL from the intent.
						shareModel.setUrl(ArticleDetailActivity.this.url);

						shareRecord.initShareParams(shareModel, false);
						shareRecord.showShareWindow();

						shareRecord
								.showAtLocation(
										(View) findViewById(R.id.article_choice_detail_main),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
	    	}
	    };
		
		// 获取异步图片加载实例
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(
				ArticleDetailActivity.this);
		
		
		
		pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
		match_webview = (WebView) findViewById(R.id.match_webview);
		share_linear=(LinearLayout) findViewById(R.id.share_linear);
		share_linear.setOnClickListener(this);
		// Created before any share tap so the 1004 handler and handleMessage can use it.
		shareRecord = new SharePopupWindow(ArticleDetailActivity.this);
		setWebSetting();
		match_webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100) {
					pbProgress.setVisibility(View.GONE);
				} else {
					pbProgress.setVisibility(View.VISIBLE);
					pbProgress.setProgress(progress);
				}

				super.onProgressChanged(view, progress);
			}
		});
		setDataWebview();
	}

	/**
	 * Webview的基本设置
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebSetting() {
		WebSettings mWebSettings = match_webview.getSettings();
		// 显示网页缩放比例控制器
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setSaveFormData(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		match_webview.requestFocus();
		match_webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

	}

	private void setDataWebview() {

		match_webview.loadUrl(url);

	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if (v == share_linear) {
			// The id comes from the query string: the "&" segment starting with "id=" loses those
			// three characters, e.g. "...a=show&id=42" gives "42".
			String[] args=url.split("&");
			// Every segment starting with "id=" sends its own request, so two such segments make
			// two requests and none makes no request.
			for (int i = 0; i < args.length; i++) {
				if(args[i].startsWith("id=")){
					getShareData(args[i].substring(3));
				}
			}
		}
	}
	
	/*
	 * 分享的回调
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		// Each share callback posts a code through UIHandler to handleMessage: 1 for complete, 2
		// for cancel, 3 for error with the throwable's message as obj.
		Message m = new Message();
		m.what = 2;
		UIHandler.sendMessage(m, ArticleDetailActivity.this);

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		Message m = new Message();
		m.what = 1;
		UIHandler.sendMessage(m, ArticleDetailActivity.this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message m = new Message();
		m.what = 3;
		m.obj = throwable.getMessage();
		UIHandler.sendMessage(m, ArticleDetailActivity.this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Codes other than 1 to 3 show no toast but still dismiss the popup below.
		switch (msg.what) {
		case 1: {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.Share_success),
					Toast.LENGTH_LONG).show();
		}
			break;
		case 2: {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.Sharing_cancelled),
					Toast.LENGTH_LONG).show();
		}
			break;
		case 3: {
			String result = getResources().getString(R.string.Share_failure)
					+ msg.obj;
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG)
					.show();
		}
			break;
		}
		if (shareRecord != null) {
			shareRecord.dismiss();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (match_webview!=null) {
			// Runs on every resume, including the first one right after onCreate's loadUrl, so the
			// page is requested twice on start.
			match_webview.reload();
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (match_webview!=null) {
			match_webview.loadDataWithBaseURL(null, "","text/html", "utf-8", null);
			match_webview.clearHistory();
			((ViewGroup) match_webview.getParent()).removeView(match_webview);
			match_webview.destroy();
			match_webview = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history finishes the activity instead of stepping back; the null check covers
		// the early return in onCreate.
		if (keyCode == KeyEvent.KEYCODE_BACK && match_webview != null && match_webview.canGoBack()) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 分享
	 * 
	 * @param id
	 */
	private void getShareData(String id) {
		// The id travels as the form field "id" in a POST to NewUtitity.article_share_url through
		// the HTTP bridge looked up from BridgesFatory.
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", id);
		OkHttpManager okHttpManager2 = (OkHttpManager) BridgesFatory
				.getBridge("com.landavio.lib.HTTP");
		okHttpManager2.requestAsyncPost(NewUtitity.article_share_url,
						new IBaseHttpResponse<Object>() {

							// Only the string reply is used; the object callback does nothing.
							@Override
							public void onSuccessfully(Object bean) {

							}

							@Override
							public void onSuccessfullyString(String result) {
								if (result != null) {

									try {

										JSONObject jsonObject = new JSONObject(
												result);

										ArticleShareBean mArticleShareBean = new ArticleShareBean();

										// Keys missing from the reply leave those bean fields
										// unset; a reply that is not a JSON object is logged and
										// no message is sent.
										if (jsonObject.has("id")) {
											mArticleShareBean.setId(jsonObject.getString("id"));
										}
										if (jsonObject.has("title")) {
											mArticleShareBean.setTitle(jsonObject.getString("title"));
										}
										if (jsonObject.has("url")) {
											mArticleShareBean.setUrl(jsonObject.getString("url"));
										}
										if (jsonObject.has("content")) {
											mArticleShareBean
													.setContent(jsonObject.getString("content"));
										}

										if(handler!=null){
											Message msg=new Message();
											msg.what=1004;
											msg.obj=mArticleShareBean;
											handler.sendMessage(msg);
										}

									} catch (JSONException e) {

										e.printStackTrace();
									}

								}
							}

							// A failed request is dropped, so no popup appears and the user gets
							// no message.
							@Override
							public void onFailure(String error) {

							}

						}, Object.class, contentValues);
	}
	
	
}
