/*
 * Edits an existing user's age with a wheel of ages 16 to 90 and saves it as a birth date.
 * onCreate fills the wheel's list and centres the wheel on the age computed from the stored
 * birthday. It also attaches listeners that keep the selected entry large, the others small, and
 * selectText current. The save button checks the network, converts the selected age with
 * DateTimeUtils.getBirthDay and sends it through SaveSetProfileAsyncTask. The handler closes the
 * screen on Save_Success; for the other codes it dismisses the progress dialog and shows a toast.
 */
package com.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.wheel.adapters.GoalTextAdapter;
import com.custom.wheel.views.OnWheelChangedListener;
import com.custom.wheel.views.OnWheelScrollListener;
import com.custom.wheel.views.WheelView;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.me.asynctask.SaveSetProfileAsyncTask;
import com.umeng.analytics.MobclickAgent;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;

public class SetMyAgeActivity extends Activity implements View.OnClickListener {
	/**
	 * Text sizes applied by setTextviewSize: the entry matching the selected text gets
	 * maxTextSize, and every other entry gets minTextSize.
	 */
	private int maxTextSize = 50;
	private int minTextSize = 30;
	private int mCurrentItem;
	private WheelView mWheelView;
	private GoalTextAdapter mTargetAdapter;
	/**
	 * Passed to setVisibleItems as the wheel's visible item count.
	 */
	private int current = 360;
	private LinearLayout back_but;
	private Handler handler;
	private NetConnect netConnect;
	private TextView save_but; // 保存按钮
	/**
	 * Holds the age text that the save sends. It is seeded from the stored birthday in onCreate
	 * and replaced on every wheel change.
	 */
	private String selectText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmyage);
		DisplayUtil.initSystemBar(this);

		netConnect = new NetConnect(BaseApplication.getInstance());
		// Made non-cancelable; the handler closes it only when it is showing.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		// Bound to the main looper since it is created here. Each failure code closes a showing
		// progress dialog before its toast, and code 10000 shows the connection-timeout message.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyAgeActivity.this, R.string.nickname_already_exists, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyAgeActivity.this, R.string.nickname_check_Fail, Toast.LENGTH_LONG).show();
				} else if (msg.what == NewUtitity.Save_Success) {
					// Success closes the screen directly, with no toast.
					finish();
 				} else if (msg.what == 10000) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyAgeActivity.this, getResources().getString(R.string.Network_connection_timeout), Toast.LENGTH_SHORT).show();
				}
			}
		};
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mWheelView = (WheelView) findViewById(R.id.wheelView1);
		selectText = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this).getBirthday())+"";
		// Index i-16 holds age i, giving 75 entries from "16" to "90". The list must be filled
		// before the adapter is built from it.
		for (int i = 16; i <= 90; i++) {
			data.add(i + "");
		}
		// Maps the stored age to its list index, e.g. age 30 gives 14; an age outside 16 to 90
		// gives an index outside the list.
		mCurrentItem = DateTimeUtils.getAge(GetPerson.getInstance().getPerson(this).getBirthday())-16;
		mTargetAdapter = new GoalTextAdapter(this, data, mCurrentItem, maxTextSize, minTextSize);
		mWheelView.setVisibleItems(current);
		mWheelView.setViewAdapter(mTargetAdapter);
		mWheelView.setCurrentItem(mCurrentItem);
		// Listeners are added after the initial setCurrentItem, so they do not fire for the
		// starting position.
		changeListener();
		save_but = (TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
	}

	/**
	 * 设置数据改变的监听器
	 */
	private void changeListener() {
		mWheelView.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Reads the text at the wheel's current item rather than using newValue, then
				// resizes the entries and records the selection; e.g. moving to index 14 selects
				// "30".
				String currentText = (String) mTargetAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mTargetAdapter);
				setSelect(currentText);
			}
		});

		mWheelView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Scroll end only refreshes the sizes; the change listener has already recorded
				// the selection.
				String currentText = (String) mTargetAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mTargetAdapter);
			}
		});
	}

	/**
	 * Walks every text view the adapter reports and matches by displayed text. Selection therefore
	 * relies on the item texts being distinct, which the unique ages in data provide.
	 */
	public void setTextviewSize(String curriteItemText, GoalTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}

	public void setSelect(String selected) {
		selectText = selected;
	}
	private CustomProgressDialog progressDialog = null;
	/**
	 * Initialized at construction, so it is empty and non-null when onCreate fills it.
	 */
	private ArrayList<String> data = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
		} else if (v == save_but) {
			// A closed or unavailable network shows the no-network dialog instead of saving.
			if (netConnect.isNetOpen()) {
				if (netConnect.isNetAvailable()) {
					if (selectText != null) {
						// The selected age text goes through DateTimeUtils.getBirthDay and gets a
						// fixed "-01-01" suffix. The result is the eighth argument, and the
						// remaining profile arguments are null.
						new SaveSetProfileAsyncTask(this, netConnect, null, handler, null, null,
								null,DateTimeUtils.getBirthDay(selectText)+"-01-01",null).execute();
					}
				} else {
					DialogUtil.getInstance().NoNetDaiog(this);

				}
			} else {
				DialogUtil.getInstance().NoNetDaiog(this);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session calls are paired across onResume and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
