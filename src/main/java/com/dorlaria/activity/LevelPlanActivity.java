/*
 * Second step of plan selection: shows the levels of the plan whose id arrives as the
 * "choose_plan_id" extra. It uses the same language-code selection and Handler pattern as the plan
 * list, running LevelPlanAsyncTask with the plan id. The Handler closes the dialog, then handles a
 * timeout (10000), a level list (1004) or an empty result (1000), and the last one swaps in a
 * placeholder view. Tapping a level opens StartTimePlanActivity with both ids. Result 2 from that
 * screen makes this one return 1 and finish.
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
import com.dorlaria.adapter.LevelPlanAdapter;
import com.dorlaria.asynctask.LevelPlanAsyncTask;
import com.dorlaria.bean.LevelPlanBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LevelPlanActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private NetConnect netConnect;
	private List<LevelPlanBean> ChoosePlanBeans = new ArrayList<LevelPlanBean>();
	private ListView mListView;
	private LevelPlanAdapter mChoosePlanAdapter;
	private Handler handler;
	private CustomProgressDialog progressDialog = null;
	private String pid = null;
	private SharedPreferences sharedPreferences = null;
	private String language;
	private Locale locale;
	private String locale_language;
	private String country_locale_language;
	private LinearLayout plan_no_level_linear;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_plan);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		Bundle mBundle = this.getIntent().getExtras();
		// When the id is missing, onCreate stops here. The network helper, dialog, list and
		// Handler then stay null, and nothing is loaded.
		pid = mBundle.getString("choose_plan_id");
		if (pid == null) {
			return;
		}
		netConnect = new NetConnect(BaseApplication.getInstance());
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(true);
		sharedPreferences = getSharedPreferences("language_setting",0);
		language = sharedPreferences.getString("language","default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		country_locale_language = locale.getCountry().toLowerCase();

		mListView = (ListView) findViewById(R.id.choose_plan_listview);
		// The list starts visible and the placeholder hidden until the Handler learns whether
		// levels exist.
		mListView.setVisibility(View.VISIBLE);
		plan_no_level_linear = (LinearLayout) findViewById(R.id.plan_no_level_linear);
		plan_no_level_linear.setVisibility(View.GONE);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The dialog closes before any branch, so every reply code dismisses it.
				if (progressDialog!=null && progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				if(msg.what == 10000){	//如果网络请求超时，给出提示并且关闭进度对话框
					ToastUtils.show(LevelPlanActivity.this, getResources().getString(R.string.network_time_out));
				}else if (msg.what == 1004) {   //正确获取拉取到数据
					// Unchecked cast: the task must put a List<LevelPlanBean> in msg.obj with code
					// 1004.
					ChoosePlanBeans = (List<LevelPlanBean>) msg.obj;
					Log.i("iiiiiChoosePlanBeans", ChoosePlanBeans.toString());
					// Visibility is reset here because an earlier 1000 reply may have hidden the
					// list and shown the placeholder.
					plan_no_level_linear.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mChoosePlanAdapter = new LevelPlanAdapter(LevelPlanActivity.this, ChoosePlanBeans);
					mListView.setAdapter(mChoosePlanAdapter);
				}else if (msg.what == 1000) {   //没有计划等级
					Log.i("iiiii","没有计划等级");
					plan_no_level_linear.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}

			}

		};

		if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
			progressDialog.show();
			// Same mapping as the plan screen, with pid passed too. A saved "default" on a zh_HK
			// device sends "tw", on fr_FR sends "fr", and an unknown saved value starts no task.
			if (language.equals("zh")){
				new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
						progressDialog,handler,pid,"cn").execute();
			}else if (language.equals("default")){
				if (locale_language.equals("zh")){
					if (country_locale_language.equals("cn")) {
						new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
								progressDialog,handler,pid,"cn").execute();
					}else{
						new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
								progressDialog,handler,pid,"tw").execute();
					}
				}else {
					new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
							progressDialog,handler,pid,locale_language).execute();
				}
			}else if (language.equals("en")){
				new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
						progressDialog,handler,pid,language).execute();
			}else if (language.equals("zh_rTW")){
				new LevelPlanAsyncTask(LevelPlanActivity.this, netConnect,
						progressDialog,handler,pid,"tw").execute();
			}
		} else {
			DialogUtil.getInstance().NoNetDaiog(this);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent(LevelPlanActivity.this, StartTimePlanActivity.class);
				Bundle b = new Bundle();
				// position indexes ChoosePlanBeans, the list the adapter was built from.
				b.putString("choose_level_plan_id",ChoosePlanBeans.get(position).getId());
				// Both ids go forward so the next screen knows the plan as well as the chosen
				// level.
				b.putString("choose_plan_id",pid);
				mIntent.putExtras(b);
				// Request code 2 is the value onActivityResult checks for.
				startActivityForResult(mIntent, 2);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 from StartTimePlanActivity becomes result 1 here, and ChoosePlanActivity in
		// turn turns that into 1000.
		if (requestCode == 2) {
			if (resultCode == 2) {
				setResult(1,new Intent());
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back_but) {
			finish();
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
		// The dialog is dismissed before the activity is destroyed so its window is not left
		// attached. The null check covers the early return in onCreate when pid was missing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		ActivityStackControlUtil.remove(this);
	}
}
