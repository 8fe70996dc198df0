/*
 * Shows a dialog whose title counts down from 10 seconds and closes itself at zero. onCreate
 * starts a background thread that, once a second, posts a UI-thread update of the title and then
 * decrements time. Either button sets time to 0, so the next tick closes the dialog; confirm also
 * sends message 2 to the supplied handler. The context must be an Activity, since every
 * constructor casts it.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landavio.R;

/**
 * 倒计时结束后自动关闭的对话框
 */
public class StopRunLowDialog extends Dialog implements android.view.View.OnClickListener {
	Activity mActivity;
	Context context;
	private Button confirmBtn;
	private Button cancleBtn;
	private TextView title;
	int layoutRes;// 布局文件
	private Thread thread ;
	private Handler handler;
	private String string;
	
	private int type;

	private int time = 10; // 倒计时

	public StopRunLowDialog(Context context) {
		super(context);
		this.context = context;
		this.mActivity = (Activity) context;
	}

	public StopRunLowDialog(Context context, int layoutRes) {
		super(context);
		this.context = context;
		this.layoutRes = layoutRes;
		this.mActivity = (Activity) context;
	}

	/**
	 * Only this constructor sets handler, which the confirm button uses.
	 */
	public StopRunLowDialog(Context context, int theme, int layoutRes, Handler hander) {
		super(context, theme);
		this.context = context;
		this.layoutRes = layoutRes;
		this.handler = hander;
		this.mActivity = (Activity) context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		// 设置内容区域为自定义View

		title = (TextView) findViewById(R.id.title_dialog);
		string = mActivity.getResources().getString(R.string.indoor_map_stop_lowinfo);
		// The string resource is used as a format pattern, with the remaining seconds as its
		// argument.
		title.setText(String.format(string, time));

		confirmBtn = (Button) findViewById(R.id.outdoorbegin_confirm_btn);
		cancleBtn = (Button) findViewById(R.id.outdoorbegin_cancle_btn);

		confirmBtn.setTextColor(0xFF1E90FF);
		cancleBtn.setTextColor(0xFF1E90FF);

		confirmBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);
		thread = new Thread() {
			public void run() {
				try {
					// The loop runs once more after time reaches 0, so the update posted at 0
					// dismisses the dialog and the decrement to -1 ends the thread.
					while (time >= 0) {
						sleep(1000);
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								title.setText(String.format(string, time));
								// 倒计时结束自动消失
								if (time <= 0) {
									if (StopRunLowDialog.this != null && StopRunLowDialog.this.isShowing()) {
										StopRunLowDialog.this.dismiss();
									}
								}
							}
						});
						time--;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.outdoorbegin_confirm_btn:
			handler.sendEmptyMessage(2);
			time = 0;
			break;

		case R.id.outdoorbegin_cancle_btn:
			time =0;
			break;

		default:
			break;
		}
	}

	@Override
	public void dismiss() {
		// Dismissal is skipped once the activity is finishing.
		if (mActivity != null && mActivity.isFinishing() == false) {
			super.dismiss();
		}
	}
}
