/*
 * Shows the list of plans fetched in the background and lets the user pick one to see its levels.
 * onCreate reads a saved language choice and the device locale and turns them into a language
 * code: "cn", "tw", "en" or the locale's own language. It then starts ChoosePlanAsyncTask with
 * that code, the progress dialog and a Handler. The task reports back through the Handler, which
 * closes the dialog and then either shows a timeout toast or puts the returned list into the
 * ListView. Tapping a row opens LevelPlanActivity with that row's id. If that screen returns
 * result 1, this one returns 1000 and finishes, so a finished selection closes the whole chain of
 * screens.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.dorlaria.adapter.ChoosePlanAdapter;
import com.dorlaria.asynctask.ChoosePlanAsyncTask;
import com.dorlaria.bean.ChoosePlanBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChoosePlanActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private NetConnect netConnect;
	/**
	 * Starts empty and is replaced as a whole by the Handler. Item clicks index into it by
	 * position, so it must stay the same list the adapter shows.
	 */
	private List<ChoosePlanBean> ChoosePlanBeans = new ArrayList<ChoosePlanBean>();
	private ListView mListView;
	private ChoosePlanAdapter mChoosePlanAdapter;
	private Handler handler;
	private CustomProgressDialog progressDialog = null;
	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;
	private String locale_language;
	private String country_locale_language;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_plan);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		netConnect = new NetConnect(BaseApplication.getInstance());
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(true);
		// Mode 0 is private. A missing "language" entry reads as "default", which means the device
		// locale decides the request language.
		sharedPreferences = getSharedPreferences("language_setting",0);
		language = sharedPreferences.getString("language","default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		// The country is lowercased so that a locale country such as "CN" matches the "cn" test
		// below.
		country_locale_language = locale.getCountry().toLowerCase();

		mListView = (ListView) findViewById(R.id.choose_plan_listview);

		// Created with no Looper argument on the main thread, so handleMessage runs on the UI
		// thread and may touch views directly.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The dialog is closed before the branch on msg.what, so it closes on a timeout,
				// on success and on any other code alike.
				if (progressDialog!=null && progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				if(msg.what == 10000){	//如果网络请求超时，给出提示并且关闭进度对话框
					ToastUtils.show(ChoosePlanActivity.this, getResources().getString(R.string.network_time_out));
				}else if (msg.what == 1004) {   //正确获取拉取到数据
					// Unchecked cast: the task must put a List<ChoosePlanBean> in msg.obj with
					// code 1004.
					ChoosePlanBeans = (List<ChoosePlanBean>) msg.obj;
					Log.i("iiiiiChoosePlanBeans",ChoosePlanBeans.toString());
					mChoosePlanAdapter = new ChoosePlanAdapter(ChoosePlanActivity.this, ChoosePlanBeans);
					mListView.setAdapter(mChoosePlanAdapter);
				}

			}

		};

			// The request starts only when the network is both open and available. Otherwise the
			// no-network dialog is shown and the list stays empty.
			if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
				progressDialog.show();
				// Language mapping. A saved "zh" sends "cn" and a saved "zh_rTW" sends "tw". A
				// saved "default" on a zh_CN device sends "cn", on zh_TW sends "tw", and on de_DE
				// sends "de". A saved value outside these four starts no task.
				if (language.equals("zh")){
					new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
							progressDialog,handler,"cn").execute();
				}else if (language.equals("default")){
					if (locale_language.equals("zh")){
						if (country_locale_language.equals("cn")) {
							new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
									progressDialog,handler,"cn").execute();
						}else{
							new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
									progressDialog,handler,"tw").execute();
						}
					}else {
						new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
								progressDialog,handler,locale_language).execute();
					}
				}else if (language.equals("en")){
					new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
							progressDialog,handler,language).execute();
				}else if (language.equals("zh_rTW")){
					new ChoosePlanAsyncTask(ChoosePlanActivity.this, netConnect,
							progressDialog,handler,"tw").execute();
				}

			} else {
				DialogUtil.getInstance().NoNetDaiog(this);
			}
		// Attached whether or not a request was started, so rows can only be clicked after the
		// Handler has filled the list.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent(ChoosePlanActivity.this, LevelPlanActivity.class);
				Bundle b = new Bundle();
				// position indexes ChoosePlanBeans, which is the same list the adapter was built
				// from.
				b.putString("choose_plan_id",ChoosePlanBeans.get(position).getId());
				mIntent.putExtras(b);
				// Request code 1 is the value onActivityResult checks for.
				startActivityForResult(mIntent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LevelPlanActivity returns 1 once its own child screen completes. This activity passes
		// that on as 1000 to its caller and closes.
		if (requestCode == 1) {
			if (resultCode == 1) {
				setResult(1000,new Intent());
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// back_but is the only view registered with this listener.
		if (v == back_but) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MobclickAgent onResume and onPause calls are paired so analytics can time each
		// visible session of this screen.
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
		// Removes the entry added to ActivityStackControlUtil in onCreate.
		ActivityStackControlUtil.remove(this);
	}
}
