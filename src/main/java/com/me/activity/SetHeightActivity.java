/*
 * Collects a height from a vertical ruler and saves it as the next profile step, then opens
 * SetWeightActivity on success. onCreate builds the result handler and places the ruler at 173.
 * For a logged-in person with a uid, it also shows a figure image matching the stored gender. The
 * scroll listener keeps the label and the height field in step. Next sends the value through
 * SaveSetProfileAsyncTask, falling back to the ruler's starting value when the user never
 * scrolled.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.rulerview.BaseRulerView;
import com.custom.rulerview.VerticalRulerScrollView;
import com.landavio.MainActivity;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.ImageUtil;
import com.utils.NewUtitity;

public class SetHeightActivity extends Activity implements View.OnClickListener {
	TextView mTvVerticalScale;
	VerticalRulerScrollView vScaleScrollView;
	LinearLayout back_but;
	ImageView gender_image;
	Bitmap bm = null;
	TextView last_step, next_step;
	/**
	 * Null until the first scroll; in that case onClick sends "173", the same value the ruler
	 * starts at.
	 */
	String height = null;
	private NetConnect netConnect;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setheight);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		jump_linear = (LinearLayout) findViewById(R.id.jump_linear);
		jump_linear.setOnClickListener(this);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		// Created in onCreate, so messages are handled on the UI thread. Save_Success opens
		// SetWeightActivity while keeping this screen, and code 10000 shows the connection-timeout
		// toast.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					Toast.makeText(SetHeightActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					Toast.makeText(SetHeightActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
				} else if(msg.what == NewUtitity.Save_Success){
					Intent intent = new Intent(SetHeightActivity.this,SetWeightActivity.class);
					startActivity(intent);
				}else if(msg.what == 10000){
					Toast.makeText(SetHeightActivity.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();;

				}
			}
		};
		mTvVerticalScale = (TextView) findViewById(R.id.verticalScaleValue);
		last_step = (TextView) findViewById(R.id.last_step);
		next_step = (TextView) findViewById(R.id.next_step);
		vScaleScrollView = (VerticalRulerScrollView) findViewById(R.id.verticalScale);
		gender_image = (ImageView) findViewById(R.id.gender_image);
		// Starting position of the ruler; it matches the "173" fallback used in onClick, so an
		// untouched ruler and the saved value agree.
		vScaleScrollView.setScale(173);
		// A bitmap is decoded only for a logged-in person with a non-null, non-empty uid;
		// otherwise no figure image is set here.
		if (Utility.isLogin) {
			if (!(GetPerson.getInstance().getPerson(this) == null)
					&& !(GetPerson.getInstance().getPerson(this).getUid() == null)
					&& !GetPerson.getInstance().getPerson(this).getUid().equals("")) {
				// Gender "0" picks the man drawable and any other value the woman drawable, each
				// with its own decode size.
				if (GetPerson.getInstance().getPerson(this).getGender().equals("0")) {
					bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_man, 190,
							473);
					gender_image.setImageBitmap(bm);
				} else {
					bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_woman, 230,
							572);
					gender_image.setImageBitmap(bm);
				}
			}
		}
		vScaleScrollView.setOnScrollListener(new BaseRulerView.OnScrollListener() {
			@Override
			public void onScaleScroll(int scale) {
				mTvVerticalScale.setText(scale + "");
				// Kept as text; onClick passes it as the sixth argument of the save task.
				height = String.valueOf(scale);
			}

		});
		back_but.setOnClickListener(this);
		next_step.setOnClickListener(this);
		last_step.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if (v == next_step) {
			//修改用户的身高
			if (height != null && !height.equals("")) {
				// Sends the scrolled value when one exists, e.g. a ruler moved to 180 sends "180".
				// Only the height argument is non-null among the profile fields.
				new SaveSetProfileAsyncTask(SetHeightActivity.this, netConnect,
						null, handler, null, height,null,null,null).execute();
			} else {
				// Without a scroll, the ruler's starting value "173" is sent instead.
				new SaveSetProfileAsyncTask(SetHeightActivity.this, netConnect,
						null, handler, null, "173",null,null,null).execute();
			}
		} else if (v == last_step) {
			finish();
		} else if (v == jump_linear) {
			// Skip link: closes this screen and opens MainActivity.
			Intent intent = new Intent(this, MainActivity.class);
			finish();
			startActivity(intent);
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

	/**
	 * Declared here but assigned at the start of onCreate, before any click is handled.
	 */
	private LinearLayout jump_linear;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the ActivityStackControlUtil.add call made in onCreate.
		ActivityStackControlUtil.remove(this);
	}

}
