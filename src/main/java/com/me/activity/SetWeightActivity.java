/*
 * Lets the user pick a body weight on a horizontal ruler, starting at 63, and submits it as a
 * profile update. onCreate wires the views, builds a UI-thread Handler and shows a gender-specific
 * figure for a logged-in user. The ruler listener keeps the label and the `weight` string in sync.
 * Pressing next starts SaveSetProfileAsyncTask with that handler, and the handler turns its result
 * codes into toasts or a jump to MainActivity.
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
import com.custom.rulerview.HorizontalRulerScrollView_up;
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

public class SetWeightActivity extends Activity implements View.OnClickListener{
	HorizontalRulerScrollView_up scaleScrollView;
	TextView mTvHorizontalScale;//体重
	TextView last_step;//上一步
	TextView next_step;//下一步
	LinearLayout back_but;
	ImageView gender_image;//性别图标（男/女）
	/**
	 * Holds the gender figure decoded in onCreate; it stays null when the login check fails.
	 */
	Bitmap bm = null;
	/**
	 * Stays null until the ruler first scrolls, then holds the scale as decimal text.
	 */
	String weight = null;//体重
	private Handler handler;
	private  NetConnect netConnect;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setweight);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		// Built on the UI thread and handed to SaveSetProfileAsyncTask, so its replies run here
		// and may touch views. Codes it does not match are ignored.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					//昵称存在
					Toast.makeText(SetWeightActivity.this,R.string.nickname_already_exists,
							Toast.LENGTH_LONG).show();
				}
				else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					//昵称校验失败
					Toast.makeText(SetWeightActivity.this,R.string.nickname_check_Fail,
							Toast.LENGTH_LONG).show();
				}
				else if (msg.what == NewUtitity.Save_Success) {
					//保存设置资料成功
					Intent intent = new Intent(SetWeightActivity.this,MainActivity.class);
					startActivity(intent);
				}
				else if (msg.what == 10000) {
					//网络连接超时
					Toast.makeText(SetWeightActivity.this,getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
				}
			}
		};
		scaleScrollView = (HorizontalRulerScrollView_up) findViewById(R.id.horizontalScale);
		mTvHorizontalScale = (TextView) findViewById(R.id.horizontalScaleValue);
		last_step = (TextView) findViewById(R.id.last_step);
		next_step = (TextView) findViewById(R.id.next_step);
		gender_image = (ImageView) findViewById(R.id.gender_image);
		scaleScrollView.setScale(63);
		// The figure is shown only when the login flag is set and the stored person has a
		// non-empty uid. Otherwise the layout's own image stays.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(SetWeightActivity.this) != null && GetPerson.getInstance().getPerson(SetWeightActivity.this).getUid() != null && !GetPerson.getInstance().getPerson(SetWeightActivity.this).getUid().equals("")) {
			// Gender "0" selects the male figure and any other value the female one. Each is
			// decoded with its own target size, 190×473 or 230×572.
			if (GetPerson.getInstance().getPerson(SetWeightActivity.this).getGender().equals("0")) {
				bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_man,190,473);
				gender_image.setImageBitmap(bm);
			}else{
				bm = ImageUtil.decodeSampledBitmapFromResource(getResources(), R.drawable.set_userinfo_woman,230,572);
				gender_image.setImageBitmap(bm);
			}
		}
		scaleScrollView.setOnScrollListener(new BaseRulerView.OnScrollListener() {
			@Override
			public void onScaleScroll(int currentScale) {
				// Updates the label and the submitted value together, so what is sent always
				// matches what is shown.
				mTvHorizontalScale
						.setText(currentScale + "");
				weight = currentScale + "";
			}
		});
		next_step.setOnClickListener(this);
		last_step.setOnClickListener(this);
		back_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back and previous-step both just finish, returning to whatever screen is below on the
		// stack.
		if (v == back_but) {
			finish();
		}else if (v == next_step) {
			// If the ruler was never moved, the 63 shown at start is submitted.
			if (weight!= null && !weight.equals("")) {
				// Weight is the only profile value given here; the other profile slots are null.
				new SaveSetProfileAsyncTask(SetWeightActivity.this,netConnect,null,handler,null,null,null,null,weight).execute();
			}else{
				new SaveSetProfileAsyncTask(SetWeightActivity.this,netConnect,null,handler,null,null,null,null,"63").execute();
			}
		}else if (v == last_step) {
			finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		//友盟数据统计
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		//友盟数据统计
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the add made in onCreate, so the stack helper keeps no reference to a destroyed
		// activity.
		ActivityStackControlUtil.remove(this);
	}
}
