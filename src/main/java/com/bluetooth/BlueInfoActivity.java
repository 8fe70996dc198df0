/*
 * Shows details of a connected fitness machine: its brand, model name, machine type, total
 * distance, speed range and incline range, plus a picture of the model. The screen reads its
 * values from intent extras and from static fields on BLEUtility. onCreate must run initView
 * before refreshUI, because refreshUI writes into the views that initView finds. The image is
 * loaded only after refreshUI, because refreshUI is what fills treadmilImage and treadmilModel
 * from the intent. The back button finishes with result 0, and the OTA button opens
 * BlueDeviceOTAActivity with the device address and name.
 */
package com.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.landavio.lib.utils.AsyncBitmapLoade;
import com.landavio.lib.utils.BLEUtility;
import com.landavio.lib.utils.SetupUtil;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

@SuppressLint("HandlerLeak")
public class BlueInfoActivity extends Activity {
	private ImageView mImageview;
	private LinearLayout back_but;
	private LinearLayout blueinfo_ota;
	private TextView mSpeed = null;
	private TextView mIncline = null;
	private TextView mDistance = null;

	//器材名称--型号
	private TextView bl_brand, bl_model_number;
	private TextView bl_types;

	private Handler mHandler;


	private Handler handler = new Handler();
	private Runnable runnableRef;

	private String treadmilImage = null;
	private String treadmilModel = null;
	private String queryFactory = null;
	private String treadmil_name = null;
	private String device_address = null;
	private int type;

	private static final int REQWIDTH = 400;
	// 缩放图片的高
	private static final int REQHEIGHT = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buleinfo);
		DisplayUtil.initSystemBar(this);
		initView();
		refreshUI();

		// 拉取机型图片
		if (treadmilImage != null && !treadmilImage.equals("")) {
			String imageUrl = BLEUtility.TreadmillImage + treadmilModel
					+ "&image=" + treadmilImage;
			AsyncBitmapLoade asyncBitmapLoade = new AsyncBitmapLoade();
			// The returned bitmap is applied at once, and the callback applies whatever result it
			// later receives. In both places a null bitmap falls back to the default picture.
			Bitmap bitmap = asyncBitmapLoade.loadBitmap(mImageview, imageUrl,
					R.drawable.pic_paobuji, new AsyncBitmapLoade.ImageCallBack() {

						@Override
						public void imageLoad(ImageView imageView,
											  Bitmap bitmap,int resId) {
							if (bitmap == null) {
								imageView.setImageResource(resId);
							} else {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
			if (bitmap == null) {
				mImageview.setImageResource(R.drawable.pic_paobuji);
			} else {
				mImageview.setImageBitmap(bitmap);
			}
		} else {
			// 重置机型图片为默认
			mImageview.setImageResource(R.drawable.pic_paobuji);
		}
	}
	
	public void initView() {
		mImageview = (ImageView) findViewById(R.id.bluinfoactivity_image);
		bl_brand = (TextView)findViewById(R.id.bl_brand);
        bl_model_number = (TextView)findViewById(R.id.bl_model_number);
		bl_types = (TextView)findViewById(R.id.bl_types);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		// Both buttons share one listener class, and each instance dispatches by comparing the
		// clicked view.
		back_but.setOnClickListener(new ClickEvent());
		blueinfo_ota = (LinearLayout) findViewById(R.id.blueinfo_ota);
		blueinfo_ota.setOnClickListener(new ClickEvent());

		mSpeed = (TextView) findViewById(R.id.bl_speed);
		// The fields start empty so that a value refreshUI does not fill stays blank. For example,
		// mSpeed stays blank when BLEUtility.UNIT is neither 0 nor 1.
		mSpeed.setText("");
		mIncline = (TextView) findViewById(R.id.bl_incline);
		mIncline.setText("");
		mDistance = (TextView) findViewById(R.id.bl_distance);
		mDistance.setText("");
	}


	private void refreshUI() {
		Intent intent = getIntent();
		treadmilImage = intent.getStringExtra("treadmilImage");
		treadmilModel = intent.getStringExtra("treadmilModel");
		queryFactory = intent.getStringExtra("queryFactory");
		treadmil_name = intent.getStringExtra("treadmil_name");
		device_address = intent.getStringExtra("device_address");
		if (queryFactory != null && !queryFactory.equals("")) {
			bl_brand.setText(queryFactory);
		} else
			bl_brand.setText("");
		if (treadmil_name != null && !treadmil_name.equals(""))
			bl_model_number.setText(treadmil_name);
		else
			bl_model_number.setText("");
		if (treadmilModel != null && !treadmilModel.equals("")) {
			// Integer division by 268435456 (2^28) keeps only the high bits of the model number,
			// which select the machine type. For example, 536870913 / 268435456 = 2, which shows
			// the stationary-bike label. Values of 6 or more, and negative values, fall back to
			// the treadmill label.
			int n = Integer.valueOf(treadmilModel) / 268435456;
			if (n ==0)bl_types.setText(getResources().getString(R.string.select_treadmill));
			else if (n == 1) bl_types.setText(getResources().getString(R.string.cricle_elliptical_machine));
			else if (n == 2) bl_types.setText(getResources().getString(R.string.rank_select_stationarybikes));
			else if (n == 3) bl_types.setText(getResources().getString(R.string.rank_select_huachuan));
			else if (n == 4) bl_types.setText(getResources().getString(R.string.select_treadmill));
			else if (n == 5) bl_types.setText(getResources().getString(R.string.rank_select_walkmill));
			else bl_types.setText(getResources().getString(R.string.select_treadmill));
		}
		else {
			bl_types.setText("");
		}


		// Total is a numeric string. It is divided by 10 and shown in km, or further divided by
		// 1.6093 for miles. For example, "123" shows as 12.3 km, or 123 / 10 / 1.6093 = 7.64,
		// which formats as 7.6 mi.
		if (Integer.valueOf(BLEUtility.Total) != 0) {
			SetupUtil setupUtil = new SetupUtil(this);
			if (setupUtil.isEnglishUnit())
				mDistance.setText(String.format(
						"%.1f",
						Double.valueOf(Integer.valueOf(BLEUtility.Total) / 10.0 / 1.6093))
						+ " " + getResources().getString(R.string.mi));
			else
				mDistance.setText(String.format(
						"%.1f",
						Double.valueOf(Integer.valueOf(BLEUtility.Total) / 10.0))
						+ " " + getResources().getString(R.string.km));
		} else
			mDistance.setText(getResources().getString(R.string.not_support));

		if (type == 1) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHandler.sendEmptyMessage(0);
				}
			}, 1000);

		}

		// UNIT tells which unit the speed values arrive in, in tenths. With UNIT 0 they are km/h
		// and are divided by 1.6093 only for English units. For example, a MAX_SPEED of 160 shows
		// as 16.0 km/h, or 9.9 mi/h.
		if (BLEUtility.UNIT == 0) {
			SetupUtil setupUtil = new SetupUtil(this);
			if (setupUtil.isEnglishUnit())
				mSpeed.setText(String.format("%.1f", Double.valueOf((double) (BLEUtility.MIN_SPPED) / 10.0 / 1.6093))
								+ " ~ "
								+ String.format("%.1f", Double.valueOf((double) (BLEUtility.MAX_SPEED) / 10.0 / 1.6093))
								+ " " + getResources().getString(R.string.mi_unit_hour));
			else
				mSpeed.setText((double) (BLEUtility.MIN_SPPED) / 10.0 + " ~ "
						+ (double) (BLEUtility.MAX_SPEED)/10.0 + " "
						+ getResources().getString(R.string.km_unit_hour));
		} else if (BLEUtility.UNIT == 1) {
			SetupUtil setupUtil = new SetupUtil(this);
			if (setupUtil.isEnglishUnit())
				mSpeed.setText((double) (BLEUtility.MIN_SPPED) / 10.0
								+ " ~ "
								+ (double) (BLEUtility.MAX_SPEED) / 10.0 + " "
								+ getResources().getString(R.string.mi_unit_hour));
			else
				mSpeed.setText(String.format(
						"%.1f",
						Double.valueOf((double) (BLEUtility.MIN_SPPED) / 10.0 * 1.6093))
						+ " ~ "
						+ String.format(
						"%.1f",
						Double.valueOf((double) (BLEUtility.MAX_SPEED) / 10.0 * 1.6093))
						+ " " + getResources().getString(R.string.km_unit_hour));
		}

		 // The incline bounds are shown as stored, with no scaling or unit conversion.
		 mIncline.setText(BLEUtility.MIN_INCLINE  +" ~ "
		 + BLEUtility.MAX_INCLINE + "%");
	}

	// 刷新界面断开连接失败。
	public void StopFailConnect(){
		// Removes only the runnable last stored in runnableRef from this handler; nothing happens
		// when none is stored.
		if (runnableRef != null) {
			// 把之前的handler删除
			handler.removeCallbacks(runnableRef);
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
	protected void onDestroy() {
		super.onDestroy();

	}

	class ClickEvent implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == back_but) {
				// Result code 0 is the value the calling Activity receives when the user leaves
				// through the back button.
				setResult(0);
				finish();
			} else if (v == blueinfo_ota) {
				Intent intent = new Intent(BlueInfoActivity.this, BlueDeviceOTAActivity.class);
				intent.putExtra("DEVICE_ADDRESS", device_address);
				intent.putExtra("DEVICE_NAME", treadmil_name);
				startActivity(intent);
			}
		}

	}


}
