/*
 * Rebuilds the app-wide Person held in Utility.PERSON from the "local_login" preferences when that
 * object is missing or has no uid, and returns it. Data is restored only when the stored login
 * flag equals 1; otherwise the method returns null. For the avatar, the stored name "0.png"
 * selects the bundled icon, an existing file under Utility.photo_SDcare is decoded from disk, and
 * any other name starts MyThread to download the image in the background. The instance fields are
 * shared with MyThread: getPerson sets photo, setSavePhoto sets photo_save, and the thread reads
 * both when it runs.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.landavio.R;
import com.landavio.lib.model.Person;
import com.landavio.lib.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class GetPerson {
	/**
	 * Hold the values from the last restore; MyThread reads photo when it runs, so the value it
	 * uses is whatever getPerson last stored.
	 */
	String uid, nickname, photo, email, birthday,
			gender,height,username,weight;
	String signature;
	String summary;
	String disease;
	String interest;
	/**
	 * Start as "" but, whenever the flag is 1, are replaced by the stored value or the non-empty
	 * defaults given below.
	 */
	String country="";
	String city="";
	String province="";
	String photo_save;
	private URL imageURls;
	
	private static GetPerson instance;
	public static GetPerson getInstance() {
		if (instance == null)
			instance = new GetPerson();
		return instance;
	}
	
	public Person getPerson(Context context) {
		// The application context is taken so that the background download keeps it rather than
		// the caller's context.
		Context mContext = context.getApplicationContext();
		// If the global already has a uid, the preferences are never read and this object is
		// returned unchanged.
		Person person=Utility.PERSON;
		// 如果为空 或者 uid为空 ，则需要从下本地读
		if (Utility.PERSON==null||Utility.PERSON.getUid()==null) {
			// Created before anything is read so the setters below have a target; if the flag
			// turns out not to be 1, this empty Person stays in Utility.PERSON even though null is
			// returned.
			if (Utility.PERSON == null)
				Utility.PERSON = new Person();
			//得到上次登陆之后的 个人信息
			SharedPreferences sp_local = mContext.getSharedPreferences("local_login",
					0);
			// When the key is absent, Utility.restart_login decides whether a past login is
			// assumed.
			int restart_login_local = sp_local.getInt("restart_login_local",
					Utility.restart_login);// 记录是否曾经登录
			if (restart_login_local == 1) {
				// Side effect: restoring marks the user as logged in globally.
				Utility.isLogin = true;
				uid = sp_local.getString("uid_local", "");
				nickname = sp_local.getString("nickname_local", "");
				// "0.png" is the default when no photo is stored, and it leads to the bundled icon
				// further down.
				photo = sp_local.getString("photo_local", "0.png");
				email = sp_local.getString("email_local", "");
				birthday = sp_local.getString("birthday_local", "");
				gender = sp_local.getString("gender_local", "");
				height = sp_local.getString("height_local", "");
				username = sp_local.getString("username_local", "");
				weight = sp_local.getString("weight_local", "");
				summary=sp_local.getString("summary_local", "");
				signature=sp_local.getString("signature_local", "");
				interest=sp_local.getString("interest_local", "");
				disease=sp_local.getString("disease_local", "");
				// These three defaults are non-empty, so they are applied unless an empty string
				// was actually stored.
				country=sp_local.getString("country_local", "1");
				province=sp_local.getString("province_local", "295");
				city=sp_local.getString("city_local", "10000");
				
				// Each field is copied only when it is non-empty, so a blank stored value leaves
				// the Person's existing value in place.
				if (email != null && !email.equals("")) {
					Utility.PERSON.setEmail(email);
				}
				if (birthday != null && !birthday.equals("")) {
					Utility.PERSON.setBirthday(birthday);
				}
				if (gender != null && !gender.equals("")) {
					Utility.PERSON.setGender(gender);
				}
				if (height != null && !height.equals("")) {
					Utility.PERSON.setHeight(height);
				}
				if (nickname != null && !nickname.equals("")) {
					Utility.PERSON.setNickname(nickname);
				}
				if (username != null && !username.equals("")) {
					Utility.PERSON.setUsername(username);
				}
				if (weight != null && !weight.equals("")) {
					Utility.PERSON.setWeight(weight);
				}
				if (uid != null && !uid.equals("")) {
					Utility.PERSON.setUid(uid);
				}
				if (photo != null && !photo.equals("")) {
					Utility.PERSON.setPhoto(photo);
					Log.i("iiiiiphoto", photo);
						if(!photo.equals("0.png")){
							File path=new File(Utility.photo_SDcare+photo);
							// Reads the local file through ImageUtil.readBitmapAutoSize with 256
							// by 256 bounds; if that yields null, no bitmap is set.
							if(path.exists()){
								  Log.i("iiiiiphoto1111","本地有图片保存");
								  Bitmap mBitmap=ImageUtil.readBitmapAutoSize(Utility.photo_SDcare+photo, 256, 256);
								  if(mBitmap!=null){
									  Utility.PERSON.setPhoto_bitmap(mBitmap);
								  }
							}else{
								  Log.i("iiiiiphoto1111","请求图片");
								  // The download runs on its own thread, so getPerson can return
								  // before photo_bitmap is set; the thread fills it in later.
								  Thread mThread = new Thread(new MyThread(mContext)); 
								  mThread.start();
							}
						
					}else{
							Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(mContext.getResources(),
							R.drawable.icon1));
					}
				}
				if (signature != null && !signature.equals("")) {
					Utility.PERSON.setSignature(signature);
				}
				if(summary!=null&&!summary.equals("")){
					Utility.PERSON.setSummary(summary);
				}
				if(disease!=null&&!disease.equals("")){
					Utility.PERSON.setDisease(disease);
				}
				if(interest!=null&&!interest.equals("")){
					Utility.PERSON.setInterest(interest);
				}
				if(country!=null&&!country.equals("")){
					Utility.PERSON.setCountry(country);
				}
				if(province!=null&&!province.equals("")){
					Utility.PERSON.setProvince(province);
				}
				if(city!=null&&!city.equals("")){
					Utility.PERSON.setCity(city);
				}
				
				
			} else {
				// No past login recorded: the caller gets null and must handle that case.
				return null;
			}
			person = Utility.PERSON;
			
		} 
		return person;
	}
	public class MyThread implements Runnable{  
		 private Context mContext;
		  public MyThread(Context context) {
			mContext=context;
		  }
	        @Override  
	        public void run() {  
	            try {
	            	// Must run first so that photo_save holds the saved name before the URL is
	            	// built from it.
	            	setSavePhoto(mContext);
					// The request URL combines Utility.photo_url with photo_save and passes it
					// through NetConnect.serverUrl.
					imageURls = new URL(com.landavio.lib.utils.NetConnect.serverUrl("http://api.example/interface/"+Utility.photo_url+"&image="+photo_save));
					URLConnection uc=imageURls.openConnection(); 
					uc.connect();
					InputStream is = uc.getInputStream();
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(is);
					} finally {
						// The stream is closed even if decoding throws.
						is.close();
					}
			       if (bitmap != null&&!bitmap.equals("")) {
			    	   // The downloaded image is stored through ImageUtil.setPhoto under the
			    	   // current photo name and also set on the shared Person.
			    	   ImageUtil.setPhoto(photo,bitmap);
			    		Utility.PERSON.setPhoto_bitmap(bitmap);
			    		Log.i("iiiiiphoto333", "有图片");
			    	}else{
			    		Log.i("iiiiiphoto444", "默认图片");
			    		// If decoding gives no bitmap, the bundled icon is stored and shown
			    		// instead.
			    		ImageUtil.setPhoto(photo,BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon1));
			    		Utility.PERSON.setPhoto_bitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon1));
			    	}
				} catch (MalformedURLException e) {
					// Failures are only printed, and the Person keeps whatever bitmap it already
					// had.
					e.printStackTrace();
				}catch (IOException e) {
					e.printStackTrace();
				}
		       
	        }  
	    }  
	/**
	 *  读取本地保存的头像文件名
	 */
	private void setSavePhoto(Context context) {
		SharedPreferences sharedphoto_back = context
				.getSharedPreferences("local_photo_save", 0);
		// Defaults to "0.png" when nothing was saved.
		photo_save = sharedphoto_back.getString("photo_local_save", "0.png");
	}
}
