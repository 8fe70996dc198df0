/*
 * Sets the saved UI language, records the screen metrics and configures the analytics agent. After
 * a 1.5 second delay it branches on a stored login flag. With a saved login, it rebuilds the
 * global `Utility.PERSON` from stored preferences and loads the avatar from a drawable, a local
 * file or a background download. It then opens the main screen, and also the outdoor run screen
 * when a run with a start time was saved. Without a saved login, it waits a further two seconds on
 * an animation and then opens the login screen.
 */
package com.landavio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.landavio.lib.model.Person;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.dravitro.outdoor.OutdoorRunActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.ImageUtil;
import com.utils.MySharePreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

@SuppressLint("NewApi")
public class SplashActivity extends Activity {
	private View linear;
	private SharedPreferences sharedPreferences=null;
	private String language;
	private Locale locale;
	private String locale_language;
	/**
	 * Values restored from the "local_login" preferences; `photo` is also read later by `MyThread`
	 * as the name the downloaded avatar is stored under.
	 */
	String photo,nickname,uid,email,birthday,gender,height,weight,signature,photo_save,summary,username,interest,disease;
	private Bitmap bm;
	private URL imageURls;
	private MySharePreferences mySharePreferences;
	boolean isConnectFaile = false;	
	/**
	 * Created while the activity is constructed on the main thread, so the delayed login check
	 * runs on the main thread and may touch views.
	 */
	Handler connectHandler = new Handler();
	String country="",province="",city="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.setTranslucentStatus(this);
		// The language must be applied before `setContentView` so the layout inflates with strings
		// for the chosen locale.
		sharedPreferences = this.getSharedPreferences("language_setting",
				Context.MODE_PRIVATE);
		language = sharedPreferences.getString("language", "default");
		switchLanguage(language);
		setContentView(R.layout.activity_splash);
		linear=findViewById(R.id.splash_id);
		initDisplay();
		mySharePreferences = new MySharePreferences(
				BaseApplication.getApplication());
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.enableEncrypt(true);
		// Registering here lets the back key handler finish every registered activity at once.
		ActivityStackControlUtil.add(SplashActivity.this);
		restartLoginSet();
		
	}
	
	
	private void restartLoginSet(){
		connectHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				// A fresh `Person` replaces any earlier global profile on every launch, so fields
				// without a stored value keep the new object's defaults.
				Utility.PERSON=new Person();
				SharedPreferences getResult=getSharedPreferences("local_login",
						Context.MODE_PRIVATE);
				// Only a stored value of 1 counts as a saved login; any other value, including the
				// fallback `Utility.restart_login`, leads to the login screen.
				int restart_login_local=getResult.getInt("restart_login_local", Utility.restart_login);
				
				if(restart_login_local==1){
					Utility.isLogin=true;
					uid=getResult.getString("uid_local", "");
					nickname=getResult.getString("nickname_local", "");
					photo=getResult.getString("photo_local", "0.png");
					email=getResult.getString("email_local", "");
					birthday=getResult.getString("birthday_local", "");
					gender=getResult.getString("gender_local", "");
					height=getResult.getString("height_local", "");
					username=getResult.getString("username_local", "");
					weight=getResult.getString("weight_local", "");
					summary=getResult.getString("summary_local", "");
					signature=getResult.getString("signature_local", "");
					interest=getResult.getString("interest_local", "");
					disease=getResult.getString("disease_local", "");
					// Location fields fall back to fixed ids when nothing was stored, so they are
					// never empty on this branch.
					country=getResult.getString("country_local", "1");
					province=getResult.getString("province_local", "295");
					city=getResult.getString("city_local", "10000");
					
					// Each setter runs only for a non-empty value, leaving the new `Person`
					// unchanged for blanks.
					if(email!=null&&!email.equals(""))
						Utility.PERSON.setEmail(email);
					if(birthday!=null&&!birthday.equals(""))
						Utility.PERSON.setBirthday(birthday);
					if(gender!=null&&!gender.equals(""))
						Utility.PERSON.setGender(gender);
					if(height!=null&&!height.equals(""))
						Utility.PERSON.setHeight(height);
					if(nickname!=null&&!nickname.equals(""))
						Utility.PERSON.setNickname(nickname);
					if(username!=null&&!username.equals(""))
						Utility.PERSON.setUsername(username);
					if(weight!=null&&!weight.equals(""))
						Utility.PERSON.setWeight(weight);
					if(uid!=null&&!uid.equals(""))
						Utility.PERSON.setUid(uid);
					if(photo!=null&&!photo.equals("")){
						Utility.PERSON.setPhoto(photo);
						Log.i("iiiiiphoto",photo);
						// "0.png", which is also the fallback when no photo was saved, selects the
						// bundled default icon instead of a file.
						if(photo.equals("0.png")){
							Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon1));
						}else{
							File bmpObj=new File(Utility.photo_SDcare+photo);
							if(bmpObj.exists()){
								Log.i("iiiiiphoto1111","本地有图片保存");
								 // A null decode result leaves `PERSON` without a bitmap rather
								 // than falling back to the default icon.
								 Bitmap bitmap0=ImageUtil.readBitmapAutoSize(Utility.photo_SDcare+photo, 256, 256);
								 if(!(null==bitmap0)){
									 Utility.PERSON.setPhoto_bitmap(bitmap0);
								}
							}else{
								// 本地没有头像，从服务器下载
								Log.i("iiiiiphoto1111","请求图片"); 
								// The download runs on its own thread and the code below does not
								// wait for it, so the main screen can open before the avatar
								// bitmap is set.
								new Thread(new MyThread()).start();
							}
					}
				}
					if(signature!=null&&!signature.equals(""))
					Utility.PERSON.setSignature(signature);
					if(summary!=null&&!summary.equals(""))
					Utility.PERSON.setSummary(summary);
					if(disease!=null&&!disease.equals(""))
					Utility.PERSON.setDisease(disease);
					if(interest!=null&&!interest.equals(""))
					Utility.PERSON.setInterest(interest);
					if(country!=null&&!country.equals(""))
					Utility.PERSON.setCountry(country);
					if(province!=null&&!province.equals(""))
					Utility.PERSON.setProvince(province);
					if(city!=null&&!city.equals(""))
					Utility.PERSON.setCity(city);
			        
					// On the saved-login branch the main screen always opens, whether or not the
					// avatar download has finished.
					Intent intent=new Intent(SplashActivity.this,MainActivity.class);  
					startActivity(intent);
 		        	// Saved outdoor-run data with a start time above 0 opens the run screen on top
 		        	// of the main screen. Data with a start time of 0 or less is discarded
 		        	// instead.
 		        	if(mySharePreferences.isHaveData()){
 		        		if(mySharePreferences.getStartTime()>0){
 		        			Intent intent_outdoor=new Intent(SplashActivity.this,OutdoorRunActivity.class);  
 		        			startActivity(intent_outdoor);
 		        		}else{
 		        			mySharePreferences.removeData();
 		        		}
 		        	}
 		        	// Finishing removes the splash from the back stack, so back from the next
 		        	// screen does not return here.
 		        	finish();
				}else{
					// The animation goes from full opacity to full opacity, so nothing changes on
					// screen; it only serves as a 2000 ms timer. Added to the earlier 1500 ms
					// delay, the login screen appears about 3.5 s after launch.
					AlphaAnimation alphaAnimation=new AlphaAnimation(1,1);
					alphaAnimation.setDuration(2000);
					linear.startAnimation(alphaAnimation);
					alphaAnimation.setAnimationListener(new Animation.AnimationListener(){
						@Override
						public void onAnimationEnd(Animation animation) {
							jumpToActivityWithUid(LoginActivity.class);
							finish();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}

						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
					});
				}
		        	
			}
		}, 1500);
	}
	
	/**
	 * Fetches the avatar from the server by the name stored in "local_photo_save" and caches it
	 * for later launches under the name in `photo`.
	 */
	public class MyThread implements Runnable { 
    	  public void run() {
    		try {
    			setSavePhoto();
				Log.i("iiiiiphoto222","photo_save--"+photo_save);
				// The request uses `photo_save`, read just above, while the cache below is written
				// under `photo`.
				imageURls=new URL(com.landavio.lib.utils.NetConnect.serverUrl("http://app-server.example/interface/"+Utility.photo_url+"&image="+photo_save));
				URLConnection conn = imageURls.openConnection();     
				conn.connect();
				InputStream is = conn.getInputStream();
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
				// A failed decode returns null from `BitmapFactory`, which takes the fallback
				// branch and stores the bundled icon instead.
				if(bitmap!=null&&!bitmap.equals("")){
					ImageUtil.setPhoto(photo, bitmap);
					Utility.PERSON.setPhoto_bitmap(bitmap);
					Log.i("iiiiiphoto333","有图片");
				}else{ 
					Log.i("iiiiiphoto444","默认图片");
					ImageUtil.setPhoto(photo, BitmapFactory.decodeResource(getResources(), R.drawable.icon1));
					Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon1));
				}
			} catch (MalformedURLException e) {
				// On a bad URL or an I/O failure, nothing is cached and `PERSON` keeps no bitmap.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
    	    }
    	}
	private void setSavePhoto(){
		SharedPreferences sp=getSharedPreferences("local_photo_save", Context.MODE_PRIVATE);
		 // Defaults to "0.png" when no saved name exists.
		 photo_save = sp.getString("photo_local_save", "0.png");
	}
	private void jumpToActivityWithUid(Class<?> cls) {
		Intent intent = new Intent(SplashActivity.this, cls);
		startActivity(intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from the splash exits the whole app: the analytics agent is told the process is
		// ending, and every activity in the stack utility is finished. The key is consumed by
		// returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onKillProcess(SplashActivity.this);
			ActivityStackControlUtil.finishProgram();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackControlUtil.remove(SplashActivity.this);
	}
	protected void switchLanguage(String language) {
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Any value other than "en", "zh" or "default" leaves the configuration's current locale
		// in place before it is reapplied.
		if (language.equals("en")){
			configuration.locale = Locale.ENGLISH;
		} else if (language.equals("zh")){
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
		}	else if(language.equals("default")){
			configuration.locale=Locale.getDefault();
		}
		resources.updateConfiguration(configuration, dm);
	}
	
	private void initDisplay() {
		// Other screens read these shared metrics, so they must be filled before any of them
		// starts.
		Utility.dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Utility.dm);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with `onPause` so the analytics agent can time this page.
		MobclickAgent.onResume(SplashActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(SplashActivity.this);
	}
}
