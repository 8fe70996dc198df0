/*
 * Collects the remaining settings for a new circle (category, check-in class, location, minimum
 * check-in distance and an identity-verification switch), sends them to the server, then uploads
 * the circle's photo. The name and slogan arrive as intent extras. The other values come back
 * through onActivityResult from picker activities and stay in fields until the complete button is
 * pressed. onClick validates those fields and calls createSocial, which sends a Volley request
 * whose reply yields the group id in gid; only after that does SaveImage post the photo as
 * multipart data on a background thread and finish with result code 4. One progress dialog spans
 * both the request and the upload, and the error handlers and SaveImage dismiss it.
 */
package com.velrivex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.custom.SwitchButton;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.VolleyHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class CreateSocialActivity2 extends Activity implements
		android.view.View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Used to check network state before the upload starts, and inside SaveImage to check that a
	 * user is logged in.
	 */
	private NetConnect mConnect = null;
	private LinearLayout mBack_but;
	/**
	 * Category index from the category picker; 0 to 3 get their own label and icons, and any other
	 * value is shown like 0. It is also sent as the type query parameter.
	 */
	private int type = 0;
	private String social_photo = Utility.photo_SDcare + "social_photo.jpg";
	private TextView mComplete;
	private CustomProgressDialog progressDialog = null;

	private LinearLayout min_distance_toCard;
	private LinearLayout circle_location_linear;
	private LinearLayout circle_category_linear;
	private LinearLayout circle_clock_class_linear;
	private TextView mSocial_location;
	private SetupUtil mSetupUtils;

	private TextView minDistanceText;
	private SwitchButton identity_verification_switch;

	/**
	 * Check-in class code from the class picker; 0 means none was picked, and onClick replaces 0
	 * with 2049 before sending.
	 */
	private int punch_type=0;
	/**
	 * The picked distance times ten, truncated, as sent in settings; for example a picked "1.5"
	 * becomes 15.
	 */
	private int minDistanceString = 0;
	/**
	 * Text of the picked distance, passed back to the distance picker as its starting value.
	 */
	private String minDistanceToCard = "0";
	private String cricleNameString = null;
	private String sloganString = null;
	/**
	 * All three are set together from the location picker's result; a null citycode is what blocks
	 * creation in onClick.
	 */
	private String citycode, provincecode, countrycode;
	private TextView social_Category;
	private ImageView run_image, cycle_image;
	/**
	 * 1 while the switch is on (its starting state), 2 when it is off; only 1 adds the
	 * verification flag to settings.
	 */
	private int identity_verification=1;//是否验证
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_createsocial2);
		DisplayUtil.initSystemBar(this);
		mConnect = new NetConnect(this);
		mSetupUtils = new SetupUtil(this);
		initUI();

	}

	private void initUI() {

		// Both values are read through getExtras(), so the launching intent must carry extras.
		cricleNameString = this.getIntent().getExtras().getString("Circle_Name");
		sloganString = this.getIntent().getExtras().getString("Circle_Slogan");
		if(cricleNameString == null)
			return;
		if(sloganString == null)
			return;
		run_image=(ImageView)findViewById(R.id.run_image);
		cycle_image=(ImageView)findViewById(R.id.cycle_image);
		social_Category = (TextView)findViewById(R.id.social_Category);		
		min_distance_toCard = (LinearLayout) findViewById(R.id.min_punchcard_distance_linear);
		min_distance_toCard.setOnClickListener(this);

		identity_verification_switch=(SwitchButton) findViewById(R.id.identity_verification_switch);
		// Starting checked matches the initial value 1 of identity_verification.
		identity_verification_switch.setChecked(true);
		identity_verification_switch.setOnCheckedChangeListener(this);
		
		circle_location_linear = (LinearLayout) findViewById(R.id.circle_location_linear);
		circle_location_linear.setOnClickListener(this);

		circle_category_linear = (LinearLayout) findViewById(R.id.circle_category_linear);
		circle_category_linear.setOnClickListener(this);

		circle_clock_class_linear = (LinearLayout) findViewById(R.id.circle_clock_class_linear);
		circle_clock_class_linear.setOnClickListener(this);

		minDistanceText = (TextView) findViewById(R.id.min_punchcard_distance);
		mBack_but = (LinearLayout) findViewById(R.id.back_btn);
		mBack_but.setOnClickListener(this);

		mComplete = (TextView) findViewById(R.id.complete);
		mComplete.setOnClickListener(this);
		mSocial_location = (TextView) findViewById(R.id.social_location);
		
		// The single dialog shown during creation and upload; the user cannot cancel it, so each
		// result path has to dismiss it.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.photo_update));
	}

	public void onClick(View v) {
		Intent intent = null;
		// Request codes must match the cases in onActivityResult: 9 category, 10 check-in class, 8
		// location, 5 distance.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.circle_name_linear:
			intent = new Intent(this,SetCircleNameActivity.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.circle_slogan_linear:
			intent = new Intent(this,SetCircleSloganActivity.class);
			startActivityForResult(intent, 7);
			break;
		case R.id.circle_category_linear:
			intent = new Intent(this,SetCircleCategoryActivity.class);
			Bundle bundlefenlei = new Bundle();
			bundlefenlei.putString("CircleCategory", String.valueOf(type));
			intent.putExtras(bundlefenlei);
			startActivityForResult(intent, 9);
			break;
		case R.id.circle_clock_class_linear:
			intent = new Intent(this,SetCircleClockClassActivity.class);
			Bundle bundlejibao = new Bundle();
			bundlejibao.putString("CircleCategory", String.valueOf(type));
			// Both branches send the current class code as text, so the picker receives "0" when
			// nothing has been chosen yet.
			if(punch_type!=0){//获得赋值
				bundlejibao.putString("punch_type", String.valueOf(punch_type));
			}else{//没有默认值
				bundlejibao.putString("punch_type", ""+ 0);
			}

			intent.putExtras(bundlejibao);
			startActivityForResult(intent, 10);
			break;			
		case R.id.circle_location_linear:
			intent = new Intent(this,GetCountryActivity.class);
			startActivityForResult(intent, 8);
			break;
		case R.id.min_punchcard_distance_linear:
			intent = new Intent(this,SetCircleMinDistanceToCardActivity.class);
			Bundle b = new Bundle();
			b.putString("minDistanceToCard", minDistanceToCard);
			intent.putExtras(b);
			startActivityForResult(intent, 5);
			break;
		case R.id.complete:
			// Checks run in order: login, then name, slogan and location. The first missing value
			// shows its own toast and stops.
			if (Utility.isLogin) {
				if(cricleNameString == null){
					Toast.makeText(CreateSocialActivity2.this, getResources().getString(R.string.Edit_Social_Name), Toast.LENGTH_SHORT).show();
					return;
				}
				if(sloganString == null){
					Toast.makeText(CreateSocialActivity2.this, getResources().getString(R.string.Edit_Social_Info), Toast.LENGTH_SHORT).show();
					return;
				}
				if(citycode == null){
					Toast.makeText(CreateSocialActivity2.this, getResources().getString(R.string.Edit_Social_Location), Toast.LENGTH_SHORT).show();
					return;
				}
				// The default is written back into the field, so a later attempt also sends 2049.
				if(punch_type==0){
					punch_type=2049;
				}
				Log.i("iiiii是否要验证", ""+identity_verification);
				// With the switch off (2) the distance is sent as is; otherwise 65536 is added, so
				// 15 becomes 65551.
				if(identity_verification==2){
					createSocial(cricleNameString, sloganString, type, punch_type, minDistanceString);	
				}else{
					// 需要验证时在设置中加上验证标志位
					createSocial(cricleNameString, sloganString, type, punch_type, minDistanceString+65536);	
				}
				
			}else{
				DialogUtil.getInstance().beginNoLoginNew(this);			
			}
			break;
		default:
			break;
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requests 5, 8, 9 and 10 are handled, and each acts only when data is non-null;
		// resultCode is not consulted.
		switch (requestCode) {
		case 5:
			if (data != null) {
				minDistanceToCard = data.getStringExtra("MinDistanceToCard");
				// Scaled by ten and truncated by the int cast: "1.5" gives 15, and "0.25" gives 2.
				minDistanceString = (int)((Double.valueOf(minDistanceToCard)*10));
				if(mSetupUtils.isEnglishUnit()){
					// The stored value stays in kilometres and only the label is converted: 1.5 /
					// 1.6093 ≈ 0.932, plus 0.01 gives about 0.942 before Arith.saveTwoPoint
					// formats it.
					double temp = Float.valueOf(minDistanceToCard);
					minDistanceText.setText(Arith.saveTwoPoint(2, (temp / (1.6093))+0.01)+ " "
							+ getResources().getString(R.string.mi));
				}
				else
					minDistanceText.setText(minDistanceToCard + " "
							+ getResources().getString(R.string.km));				
			}
			break;
		case 8:
			if (data != null) {
				mSocial_location.setText(data.getStringExtra("cityname"));
				// These codes feed the country, province and city query parameters in
				// createSocial.
				citycode = data.getStringExtra("citycode");
				countrycode = data.getStringExtra("countrycode");
				provincecode = data.getStringExtra("provincecode");
			}
			break;
		case 9:
			if (data != null) {
				// An extra that is missing or not numeric throws NumberFormatException here.
				type = Integer.valueOf(data.getStringExtra("CircleCategory"));
				
				// Both icons are made visible first because category 3 and the class handling
				// below can hide run_image.
				run_image.setVisibility(View.VISIBLE);
				cycle_image.setVisibility(View.VISIBLE);
				
				if(type==0){//跑步
					social_Category.setText(getResources().getString(R.string.cricle_running));
					run_image.setImageResource(R.drawable.huwai);
					cycle_image.setImageResource(R.drawable.shinei);
				}else if(type==1){//骑行
					social_Category.setText(getResources().getString(R.string.cricle_riding));
					run_image.setImageResource(R.drawable.qixing_1);
					cycle_image.setImageResource(R.drawable.shinei_jianshenche);
				}else if(type==2){//走路
					social_Category.setText(getResources().getString(R.string.cricle_walking));
					run_image.setImageResource(R.drawable.huwai_buxing);				
					cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
				}else if(type==3){//登山
					social_Category.setText(getResources().getString(R.string.cricle_climbing));
					run_image.setVisibility(View.GONE);					
					cycle_image.setImageResource(R.drawable.huwai_dengshan);
				}else{
					social_Category.setText(getResources().getString(R.string.cricle_running));
					run_image.setImageResource(R.drawable.huwai);
					cycle_image.setImageResource(R.drawable.shinei);
				}
			}
			break;
		// Icons depend on the current category together with the returned class code. A code that
		// is not one of the values listed for its category falls back to showing both of that
		// category's icons.
		case 10:
			if (data != null) {
				punch_type = Integer.valueOf(data.getStringExtra("punch_type"));
				Log.i("iiiiipunch_type",punch_type+"");
				
				run_image.setVisibility(View.VISIBLE);
				cycle_image.setVisibility(View.VISIBLE);
				
				if(type==0){//跑步
					if(punch_type==2049){
						run_image.setImageResource(R.drawable.huwai);
						cycle_image.setImageResource(R.drawable.shinei);
					}else if(punch_type==1){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.shinei);
					}else if(punch_type==2048){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.huwai);
					}else{
						run_image.setImageResource(R.drawable.huwai);
						cycle_image.setImageResource(R.drawable.shinei);
					}
				}else if(type==1){//骑行
					if(punch_type==4100){
						run_image.setImageResource(R.drawable.qixing_1);
						cycle_image.setImageResource(R.drawable.shinei_jianshenche);
						
					}
					else if(punch_type==4){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.shinei_jianshenche);
						
					}else if(punch_type==4096){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.qixing_1);
						
					}else{
						run_image.setImageResource(R.drawable.qixing_1);
						cycle_image.setImageResource(R.drawable.shinei_jianshenche);						
					}
				}else if(type==2){//走路
					if(punch_type==1056){
						run_image.setImageResource(R.drawable.huwai_buxing);
						cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
					}else if(punch_type==32){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);						
					}else if(punch_type==1024){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.huwai_buxing);
					}else{
						run_image.setImageResource(R.drawable.huwai_buxing);
						cycle_image.setImageResource(R.drawable.fenlei_zoubuji2_pre);
					}
				}else if(type==3){//登山
					// Both branches hide run_image and show the same icon, so for category 3 the
					// class code does not change the display.
					if(punch_type==131072){
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.huwai_dengshan);
					}else{
						run_image.setVisibility(View.GONE);
						cycle_image.setImageResource(R.drawable.huwai_dengshan);						
					}
				}else{
				
				if(punch_type==2049){
					run_image.setImageResource(R.drawable.huwai);
					cycle_image.setImageResource(R.drawable.shinei);
				}else if(punch_type==1){
					run_image.setVisibility(View.GONE);
					cycle_image.setImageResource(R.drawable.shinei);
				}else if(punch_type==2048){
					run_image.setVisibility(View.GONE);
					cycle_image.setImageResource(R.drawable.huwai);
				}else{
					run_image.setImageResource(R.drawable.huwai);
					cycle_image.setImageResource(R.drawable.shinei);
				}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Encodes the name and signature for the query string. Java always supports UTF-8, so the
	 * fallback to the raw value is not expected to run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Shared failure path: shows the timeout message and closes the progress dialog if it is
	 * showing.
	 */
	private void showCreateFailure() {
		Toast.makeText(this, getResources().getString(R.string.Network_connection_timeout),
				Toast.LENGTH_SHORT).show();
		if (progressDialog.isShowing()) {
			progressDialog.cancel();
			progressDialog.dismiss();
		}
	}

	/**
	 * The photo must already exist under /myCirclePhoto/ on external storage, named by
	 * CreateSocialActivity.mPhotoPath; otherwise only a toast is shown and nothing is sent. The
	 * type parameter shadows the field of the same name.
	 */
	private void createSocial(final String name, final String signature,final int type,final int sport, final int settings) {		
		
		if (CreateSocialActivity.mPhotoPath != null) {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/myCirclePhoto/", CreateSocialActivity.mPhotoPath);
			if (file.exists()) {				
				progressDialog.show();
				// A Volley StringRequest built from a URL and two listeners uses GET, so every
				// value travels in the query string; the owner is the logged-in person's uid.
				StringRequest request = new StringRequest(
						NewUtitity.SERVICE_URL + NewUtitity.CREATESOCIAL_URL
						+ "&name=" + encode(name) + "&owner=" +  GetPerson.getInstance().getPerson(CreateSocialActivity2.this).getUid() 
						+ "&country="+ countrycode + "&province=" + provincecode 
						+ "&city=" + citycode + "&type=" + type + "&signature=" + encode(signature) + "&sport=" + sport + "&settings=" + settings,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {					
								// Reply handling: codes 1101 and 1102 show the illegal-argument
								// message and 1103 the duplicate-name message. Code 0 goes on to
								// the upload. Any other code, a missing or empty result, or a
								// parse error goes to showCreateFailure.
								try {
									JSONObject jsonObject = new JSONObject(response);
									String code = jsonObject.getString("code");
									String gn = "";
									if(jsonObject.has("result")){
										gn = jsonObject.getString("result");
									}
									if (code.equals("1102")) {
										Toast.makeText(CreateSocialActivity2.this,
												getResources().getString(R.string.illegal_argument),
												Toast.LENGTH_SHORT).show();
										if (progressDialog.isShowing()) {
											progressDialog.cancel();
											progressDialog.dismiss();
										}
									} else if (code.equals("1101")) {
										Toast.makeText(CreateSocialActivity2.this,
												getResources().getString(R.string.illegal_argument),
												Toast.LENGTH_SHORT).show();
										if (progressDialog.isShowing()) {
											progressDialog.cancel();
											progressDialog.dismiss();
										}
									} else if (code.equals("1103")) {
										Toast.makeText(CreateSocialActivity2.this,
												getResources().getString(R.string.cricle_name_already_exists),
												Toast.LENGTH_SHORT).show();
										if (progressDialog.isShowing()) {
											progressDialog.cancel();
											progressDialog.dismiss();
										}
									} else if(code.equals("0")){
										if(!(gn == null || (gn.equals("")))){
											// result is itself a JSON string. Its group value is
											// stored in gid, which SaveImage reads, so gid has to
											// be set before execute() is called.
											JSONObject obj = new JSONObject(gn);
											gid = obj.getString("group");								
											// The upload only starts when the network is both open
											// and available.
											if (mConnect.isNetOpen() && mConnect.isNetAvailable()) {												
												new SaveImage().execute();
											} else {
												showCreateFailure();
											}
										} else {
											showCreateFailure();
										}
									} else {
										showCreateFailure();
									}
								} catch (Exception e) {
									e.printStackTrace();
									showCreateFailure();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(CreateSocialActivity2.this,
										getResources().getString(R.string.Network_connection_timeout), 
										Toast.LENGTH_SHORT).show();
								if (progressDialog.isShowing()) {
									progressDialog.cancel();
									progressDialog.dismiss();
								}
							}
						});
				// The tag lets onDestroy cancel this request through cancelAll(this).
				request.setTag(this);
				VolleyHelper.getSingleton().addRequest(request);
			}else{
				Toast.makeText(this, 
						getResources().getString(R.string.social_select_picture), 
						Toast.LENGTH_SHORT).show();
			}						
		}else{
			Toast.makeText(this, 
					getResources().getString(R.string.social_select_picture), 
					Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Posts the image as one multipart/form-data part named file, with "*****" as the boundary.
	 * Returns true only when the whole exchange finishes without an exception. The filename field
	 * carries the full local path. The I/O blocks, so SaveImage calls this from its background
	 * thread; context is not used.
	 */
	public boolean uploadFile(String imgPath, String urlPath,
			Context context) {
		String end = "\r\n";// 换行
		String twoHyphens = "--";// 固定格式，前2个－
		String boundary = "*****"; // 数据分隔线

		String requestUrl = NewUtitity.SERVICE_URL + urlPath;
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL url = new URL(NetConnect.serverUrl(requestUrl));
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);// 允许输入
			con.setDoOutput(true);// 允许输出
			con.setUseCaches(false);
			con.setRequestMethod("POST"); // Post方式
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");

			// 设置边界
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + boundary);

			ds = new DataOutputStream(con.getOutputStream());

			/* 发送文件部分的数据头 */
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"file\";filename=\"" + imgPath + "\"" + end);
			ds.writeBytes(end);

			/* 获取文件的FileInputStream */
			fStream = new FileInputStream(imgPath);
			/* 每次写1024byte */
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];

			int length = -1;
			/* 从文件读取数据到缓冲区 */
			while ((length = fStream.read(buffer)) != -1) {
				/* 将数据写入DataOutputStream中 */
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(end);

			/* 最后的结束标志 */
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

			fStream.close();

			ds.flush();

			/* 取得Response内容 */
			is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}

			/* 关闭DataOutputStream */
			ds.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both the success and the failure path, so the streams and the connection are
			// released either way.
			NetConnect.closeQuietly(fStream);
			NetConnect.closeQuietly(ds);
			NetConnect.closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		return false;
	}


	/**
	 * Group id from the create reply; onResponse writes it on the main thread before SaveImage
	 * reads it.
	 */
	private String gid;

	/**
	 * Uploads the photo off the main thread. bool holds the upload result and stays false if no
	 * user is logged in, the file is missing or an exception occurs.
	 */
	class SaveImage extends AsyncTask<Object, Void, String> {
		boolean bool = false;

		@Override
		protected String doInBackground(Object... arg0) {
			try {
				if (mConnect.isLogin()) {
					// The same file createSocial checked, checked again because the task runs
					// later.
					File file = new File(Environment.getExternalStorageDirectory()+ "/myCirclePhoto/", CreateSocialActivity.mPhotoPath);
					if (file.exists()) {
						// The gid query parameter links the upload to the group id from the create
						// reply.
						bool = uploadFile(
									Environment.getExternalStorageDirectory()+ "/myCirclePhoto/"+ CreateSocialActivity.mPhotoPath,
									NewUtitity.saveimage_url + "&gid=" + gid,
									CreateSocialActivity2.this);
					}
				}
			} catch (Exception e) { 
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread once the upload attempt ends, whatever its result.
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
				progressDialog.dismiss();
			}
			// Reached after every attempt. The circle already exists, so both refresh flags are set
			// to 1 so the circle lists reload. Result code 4 is returned to the caller.
			if (bool) {
				Toast.makeText(CreateSocialActivity2.this, getResources().getString(R.string.Create_Social_Success), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(CreateSocialActivity2.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
			}
			NewUtitity.isRefreshMySocial = 1;
			NewUtitity.isRefreshDiscoverySocial = 1;
			Intent intent = new Intent(CreateSocialActivity2.this,CreateSocialActivity.class);
			setResult(4, intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending Volley requests tagged with this activity are dropped, so their callbacks do not
		// run after destroy.
		VolleyHelper.getSingleton().getmRequestQueue().cancelAll(this);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the verification switch is handled; the value read is the switch state after the
		// change.
		if (buttonView == identity_verification_switch) {
			if(identity_verification_switch.isChecked()){
				identity_verification=1;
				
			}else{
				identity_verification=2;
				
			}
			
		}
	}
}
