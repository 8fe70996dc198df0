/*
 * Lets the user pick a body weight on a scrolling wheel and saves the choice to the server. The
 * wheel holds weights from 20.0 to 250.0 in steps of 0.1 and starts at the weight in the stored
 * profile. Wheel listeners keep selectText in step with the centred item and enlarge its text, and
 * save passes selectText to SaveSetProfileAsyncTask. The shared handler closes the progress dialog
 * and shows a toast on failure, or finishes the screen on success.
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
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;

/**
 * 设置体重
 *
 */
public class SetMyWeightActivity extends Activity implements View.OnClickListener{

	private LinearLayout back_but;
	private TextView save_but;
	private NetConnect netConnect;
	private Handler handler;
	private WheelView mWheelView;//目标体重滚轮
	
	private GoalTextAdapter mTargetAdapter;//体重滚轮适配器
	/**
	 * Used by setTextviewSize for the centred item, with minTextSize for all the others, and also
	 * passed to the adapter.
	 */
	private int maxTextSize = 50;//选中Item字体大小
	private int minTextSize = 30;//未选中Item字体大小
	/**
	 * Passed to setVisibleItems as the number of items the wheel shows at once.
	 */
	private int current = 360;// 可见Item数
	private int mCurrentItem;
	/**
	 * Holds the weight string that save sends. It starts as the stored weight and changes only in
	 * onChanged, so saving without scrolling sends the stored value again.
	 */
	private String selectText = null;//选中的体重
	/**
	 * Holds 2301 strings, "20.0" through "250.0". The index of a weight w is w*10-200.
	 */
	private  ArrayList<String> data = new ArrayList<String>();//体重数据集合
	private CustomProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmyweight);
		DisplayUtil.initSystemBar(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == NewUtitity.Nickname_Check_Repeat) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyWeightActivity.this,
							R.string.nickname_already_exists, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Nickname_Check_Fail) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					Toast.makeText(SetMyWeightActivity.this,
							R.string.nickname_check_Fail, Toast.LENGTH_LONG)
							.show();
				} else if (msg.what == NewUtitity.Save_Success) {
					finish();

				} else if (msg.what == 10000) {
					if (progressDialog.isShowing()) {
						progressDialog.cancel();
						progressDialog.dismiss();
					}
					// 网络连接超时
					Toast.makeText(
							SetMyWeightActivity.this,
							getResources().getString(
									R.string.Network_connection_timeout),
							Toast.LENGTH_SHORT).show();
				}
			}

		};
		back_but=(LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		mWheelView=(WheelView) findViewById(R.id.wheelView1);
		// Float's toString gives the same text as the wheel entries; for example, a stored 65.5
		// gives "65.5", which matches data[455].
		selectText = "" + Float.valueOf(GetPerson.getInstance().getPerson(SetMyWeightActivity.this).getWeight());
		// Builds the strings from tenths with double division: i=655 gives 65.5, which becomes
		// "65.5". The range is 200..2500 inclusive.
		for(int i=200;i<=2500;i++){
			data.add(i/10.0+"");
		}
		// Turns the stored weight into a wheel index with the formula above: 65.5*10=655, and
		// 655-200=455. Stored weights outside 20.0..250.0 give an index outside the list.
		mCurrentItem = (int) (Float.valueOf(GetPerson.getInstance().getPerson(SetMyWeightActivity.this).getWeight())*10) -200;
		// The adapter is given the starting index and both text sizes, so the first item is styled
		// before any scroll.
		mTargetAdapter = new GoalTextAdapter(this, data, mCurrentItem, maxTextSize, minTextSize);
		mWheelView.setVisibleItems(current);
		mWheelView.setViewAdapter(mTargetAdapter);
		mWheelView.setCurrentItem(mCurrentItem);
		changeListener();
		save_but=(TextView) findViewById(R.id.save_but);
		save_but.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==back_but){
			finish();
		}else if (v==save_but){// 保存个人信息
			if (netConnect.isNetOpen()) {
                if (netConnect.isNetAvailable()) {
                	// Checked only after both network checks pass, so a null selection with no
                	// network still shows the no-network dialog.
                	if(selectText!=null){
                    	// The weight is the ninth and last argument, and every other profile slot
                    	// is null.
                    	new SaveSetProfileAsyncTask(SetMyWeightActivity.this, netConnect,
                				progressDialog, handler, null, null, null, null, selectText)
                		.execute();
                	}
                } else {
                    //网络不可达的情况下提示 对话框
                    DialogUtil.getInstance().NoNetDaiog(SetMyWeightActivity.this);
                }
            } else {
                //网络不可达的情况下提示 对话框
                DialogUtil.getInstance().NoNetDaiog(SetMyWeightActivity.this);
            }	
			
		}
	}
	/**
	 * 设置滚轮滚动监听
	 */
	private void changeListener(){
		// Fires whenever the centred item changes, whether by scrolling or by code. It restyles
		// the visible rows and stores the new weight for save.
		mWheelView.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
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
				// When scrolling stops the rows are restyled again but selectText is left alone;
				// onChanged has already recorded the value.
				String currentText = (String) mTargetAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, mTargetAdapter);
			}
		});
	}
	/**
	 * 设置选中字体样式
	 * @param currentText
	 */
	public void setTextviewSize(String currentText,GoalTextAdapter adapter) {
		// Walks the text views returned by the adapter's getTestViews, so only those views are
		// restyled.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText2 = textvew.getText().toString();
			// The match is by displayed text, so only a row showing exactly the selected string,
			// such as "65.5", gets the large size.
			if (currentText.equals(currentText2)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}
	public void setSelect(String select){
		// Called from onChanged; save reads this value.
		selectText=select;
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
}
