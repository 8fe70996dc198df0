/*
 * Shows a training plan preview and lets the user begin the plan. onCreate reads the level id,
 * plan id and date from the launching intent, then starts a TraningListAsyncTask with a language
 * code. The task's results come back as Handler messages, each keyed by a numeric code: 1003
 * carries the plan summary, 1004 the daily task list, 1005 asks for a reload, and the remaining
 * codes show errors. The begin button reruns the task in mode 1, or runs UptadePlanAsyncTask when
 * MyplanDetailMorePopup.pid_update is set. Result code 3 goes back to the caller whenever the
 * screen closes after forwarding to a detail page or after an ongoing-plan lookup fails.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.HistoryListView;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.dorlaria.adapter.TraningListAdapter;
import com.dorlaria.asynctask.TraningListAsyncTask;
import com.dorlaria.asynctask.UptadePlanAsyncTask;
import com.dorlaria.bean.TraningListBean;
import com.dorlaria.bean.TraningTaskBean;
import com.dorlaria.custom.MyplanDetailMorePopup;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered in ActivityStackControlUtil for its lifetime and handles clicks for the back button
 * and the begin button.
 */
public class TrainingListPlanActivity extends Activity implements View.OnClickListener{
	private NetConnect netConnect;
	private Handler handler;
	private CustomProgressDialog progressDialog = null;
	private LinearLayout back_but;
	private TextView plan_begin_implement_tv;
	private TextView plan_name_tv,plan_estimated_time_tv,plan_training_days_tv,plan_training_distance_tv,plan_training_time_tv,
	plan_distance_unit_tv;
	/**
	 * Format string read from resources in findByID; message 1003 fills in the plan end time with
	 * it.
	 */
	private String plan_expected_time;
	private ImageView plan_level_image;
	private TraningListBean traningListBean;
	private HistoryListView mListView;
	private SetupUtil mSetupUtil;
    private TraningListAdapter mTraningListAdapter;
	/**
	 * Starts empty and is replaced by the list from message 1004, so item clicks always index the
	 * list the adapter was built with.
	 */
	private List<TraningTaskBean> traningTaskBeans = new ArrayList<TraningTaskBean>();
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	private String level_pid = null;
	private String choose_pid = null;
	private String selecteData = null;
	/**
	 * Language stored in the "language_setting" preferences, "default" when unset; together with
	 * the device locale below it picks the language code sent to the tasks.
	 */
	private String language;
	private Locale locale; 
	private SharedPreferences sharedPreferences = null;
	private String locale_language,country_locale_language;
	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traininlist_plan);
		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);
		netConnect = new NetConnect(BaseApplication.getInstance());
		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		sharedPreferences = getSharedPreferences("language_setting", MODE_PRIVATE);
		language = sharedPreferences.getString("language","default");
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		country_locale_language = locale.getCountry().toLowerCase();
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);
		// The intent must carry extras, because getExtras() is dereferenced without a check.
		level_pid = getIntent().getExtras().getString("choose_level_plan_id");
		choose_pid = getIntent().getExtras().getString("choose_plan_id");
		selecteData = getIntent().getExtras().getString("selecte_data_plan");
		// A missing level id or date leaves the layout unwired: no task runs and the begin button
		// gets no listener.
		if(level_pid == null){
			return;
		}
		if(selecteData == null){
			return;
		}
		Log.i("iiiiiselecteData", selecteData);
		// Keeps the first 11 characters of the date; a shorter string throws
		// StringIndexOutOfBoundsException.
		selecteData = selecteData.substring(0, 11);
		mPlanDetailInfo_db = new PlanDetailInfo_db(this);
		mPlanDetailList_db = new PlanDetailList_db(this);
		// A non-cancelable dialog shared with every task; the handler closes it on each message,
		// so the user cannot dismiss a pending load.
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		traningListBean = new TraningListBean();
		// Must run before the handler is created and before any task starts, because message
		// handling writes straight into these views.
		findByID();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Runs for every message code, so an error, a reload or a result all end the
				// visible loading state.
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				// Codes 10000 and 1001 only show a toast and leave the screen open.
				if (msg.what == 10000) {
					ToastUtils.show(TrainingListPlanActivity.this, getResources().getString(R.string.network_time_out));
				}else if(msg.what == 1001){
					ToastUtils.show(TrainingListPlanActivity.this, getResources().getString(R.string.competition_apply_err100));
				}else if(msg.what == 1002){
					ToastUtils.show(TrainingListPlanActivity.this, getResources().getString(R.string.plan_no_Ongoing_plan));
					Intent mIntent = new Intent();
					// Code 1002 means no ongoing plan; result 3 tells the caller and the screen
					// closes.
					setResult(3, mIntent);
					finish();
				}else if(msg.what == 1003){//正常返回
					traningListBean = (TraningListBean) msg.obj;
					// A nonzero id means the plan already has a detail page, so the screen
					// forwards there and closes. For example, id "25" forwards and id "0" fills
					// the summary. A non-numeric id throws NumberFormatException.
					if(traningListBean.getId() != null && Integer.valueOf(traningListBean.getId()) != 0){
						Intent intent = new Intent(TrainingListPlanActivity.this, DetailPlanActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("plan_pid", traningListBean.getId());
						intent.putExtras(bundle);
						startActivityForResult(intent, 4);
						// The caller receives result 3 carrying the same intent that holds
						// plan_pid.
						setResult(3, intent);
						finish();
					}else{
						plan_name_tv.setText(traningListBean.getLevel());
						if(plan_expected_time != null){
							plan_estimated_time_tv.setText(String.format(plan_expected_time, traningListBean.getEndtime()));	
						}
						plan_training_days_tv.setText(traningListBean.getCount());
						if(mSetupUtil.isEnglishUnit()){
							// Converts kilometres to miles with two decimals and a trailing space.
							// For example, "16.093" gives 16.093 / 1.6093 = "10.00 ". A
							// non-numeric distance throws.
							plan_training_distance_tv.setText(String.format("%.2f ", (Float.valueOf(traningListBean.getDistance())/1.6093)));
							plan_distance_unit_tv.setText(getResources().getString(R.string.mi));
						}else{
							// The metric branch shows the distance exactly as received, without
							// formatting.
							plan_training_distance_tv.setText(traningListBean.getDistance()+"");
							plan_distance_unit_tv.setText(getResources().getString(R.string.km));
						}
						if(traningListBean.getImage() != null && !traningListBean.getImage().equals("")){
							String imageUrl = NewUtitity.plan_image_url+traningListBean.getImage();
							// The image path is appended to NewUtitity.plan_image_url. A non-null
							// return is used at once; otherwise the default icon is shown and the
							// callback can replace it when it runs.
							Bitmap bmp = competitionAsyncImageLoader.loadBitmap(imageUrl, new CompetitionAsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
									plan_level_image.setImageBitmap(imageBitmap);
								}
							});
							if (bmp != null) {
								plan_level_image.setImageBitmap(bmp);
							}else{	
								plan_level_image.setImageBitmap(Utils.readBitMap(TrainingListPlanActivity.this,R.drawable.icon1));
							}
						}else{
							plan_level_image.setImageBitmap(Utils.readBitMap(TrainingListPlanActivity.this,R.drawable.icon1));
						}
					}
				}else if(msg.what == 1004){
					traningTaskBeans = (List<TraningTaskBean>) msg.obj;
					Log.i("iiiiiTaskBeans", traningTaskBeans.toString());
					// The header is inflated without attaching (false), because the list pins it
					// as its header instead of adding it as a row.
					View headView=  getLayoutInflater().inflate(R.layout.activity_traininlist_plan_item_head, mListView, false);
                    mListView.setPinnedHeader(headView);
                    mTraningListAdapter = new TraningListAdapter(TrainingListPlanActivity.this, traningTaskBeans);
                    // Sums the task times, skipping null and the literal "null". For example,
                    // "30", "45" and "null" give 75. Any other non-numeric value throws
                    // NumberFormatException.
                    int time = 0;
                    for (int i = 0; i < traningTaskBeans.size(); i++) {
            			if(traningTaskBeans.get(i).getTime() != null && !traningTaskBeans.get(i).getTime().equals("null")){
            				time = time+Integer.valueOf(traningTaskBeans.get(i).getTime());
            			}
            		}
                    plan_training_time_tv.setText(time+"");
                    Log.i("iiiiiTaskBeans22", traningTaskBeans.toString());
                    mListView.setAdapter(mTraningListAdapter);
                    // The adapter also serves as the scroll listener, which the pinned header
                    // relies on.
                    mListView.setOnScrollListener(mTraningListAdapter);
				}else if(msg.what == 1005){//重新拉取
					// "zh" maps to "cn". For "default", the device locale decides: zh with country
					// cn gives "cn", any other zh country gives "tw", and every other language
					// passes its own code. "en" passes through and "zh_rTW" maps to "tw". Any
					// other stored value starts no task.
					if(language.equals("zh")){//中文而且是简体中文
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "cn").execute();
					}else if(language.equals("default")){
						if(locale_language.equals("zh")){
							if(country_locale_language .equals("cn") ){
								new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "cn").execute();
							}else{
								new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "tw").execute();
							}
						}else{
							new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, locale_language).execute();
						}
					}else if(language.equals("en")){
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, language).execute();
					}else if(language.equals("zh_rTW")){
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "tw").execute();
					}
				}
			}
		};
		
		// The initial load runs in mode 0 only when the network is both open and available;
		// otherwise the no-network dialog appears and the screen stays empty.
		if(netConnect.isNetOpen() && netConnect.isNetAvailable()){
			if(language.equals("zh")){//中文而且是简体中文
				new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, "cn").execute();
			}else if(language.equals("default")){
				if(locale_language.equals("zh")){
					if(country_locale_language .equals("cn") ){
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, "cn").execute();
					}else{
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, "tw").execute();
					}
				}else{
					new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, locale_language).execute();
				}
			}else if(language.equals("en")){
				new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, language).execute();
			}else if(language.equals("zh_rTW")){
				new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 0, "tw").execute();
			}
		}else{
			DialogUtil.getInstance().NoNetDaiog(this);
		}
		// Wired only after both extras checks pass, so the begin button does nothing on a screen
		// that returned early.
		plan_begin_implement_tv = (TextView) findViewById(R.id.plan_begin_implement_tv);
		plan_begin_implement_tv.setOnClickListener(this);
	}
	
	
    
	/**
	 * Caches the format string, looks up every view and sets the list item listener.
	 */
	private void findByID(){
		plan_expected_time = getResources().getString(R.string.plan_expected_time);
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		plan_level_image = (ImageView) findViewById(R.id.plan_level_image);
		plan_name_tv = (TextView) findViewById(R.id.plan_name_tv);
		plan_estimated_time_tv = (TextView) findViewById(R.id.plan_estimated_time_tv);
		plan_training_days_tv = (TextView) findViewById(R.id.plan_training_days_tv);
		plan_training_distance_tv = (TextView) findViewById(R.id.plan_training_distance_tv);
		plan_distance_unit_tv = (TextView) findViewById(R.id.plan_distance_unit_tv);
		mListView = (HistoryListView) findViewById(R.id.listview);
		plan_training_time_tv = (TextView) findViewById(R.id.plan_training_time_tv);
		 //监听listview的每项事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// Opens the tapped day's task with the total day count and a 1-based day number.
	        	// For example, position 0 sends plan_which_days 1. The bean must be Serializable
	        	// for the cast to succeed.
	        	Intent intent = new Intent(TrainingListPlanActivity.this, TaskDetailPlanActivity.class);
	        	Bundle bundle = new Bundle();
	        	bundle.putInt("plan_total_days", traningTaskBeans.size());
	        	bundle.putInt("plan_which_days", position+1);
	        	bundle.putSerializable("plan_traningTaskBeans",(Serializable) (traningTaskBeans.get(position)));
	        	intent.putExtras(bundle);
				startActivity(intent);
	        }
	    });
	}


	@Override
	public void onClick(View v) {
		// The back button closes the screen without setting a result.
		if(v == back_but){
			finish();
		}else if(v == plan_begin_implement_tv){
			// The bean is created in onCreate and replaced by message 1003, so it is null only if
			// that message carried null.
			if(traningListBean == null){
				return;
			}
			if(netConnect.isNetOpen() && netConnect.isNetAvailable()){
				// Shown before the task starts; the handler closes it when any message arrives.
				progressDialog.show();
				// A static shared with MyplanDetailMorePopup. While it is null the plan list is
				// fetched again in mode 1; otherwise UptadePlanAsyncTask runs, and its results
				// also reach the same handler.
				if(MyplanDetailMorePopup.pid_update == null){
					if(language.equals("zh")){//中文而且是简体中文
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "cn").execute();
					}else if(language.equals("default")){
						if(locale_language.equals("zh")){
							if(country_locale_language .equals("cn") ){
								new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "cn").execute();
							}else{
								new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "tw").execute();
							}
						}else{
							new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, locale_language).execute();
						}
					}else if(language.equals("en")){
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, language).execute();
					}else if(language.equals("zh_rTW")){
						new TraningListAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler, mPlanDetailInfo_db, mPlanDetailList_db, level_pid, choose_pid, selecteData, 1, "tw").execute();
					}
				}else{
					new UptadePlanAsyncTask(TrainingListPlanActivity.this, netConnect, progressDialog, handler).execute();
				}
			}else{
				DialogUtil.getInstance().NoNetDaiog(this);
			}
		}
	}

	/**
	 * activity返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4 is the detail page started from message 1003. When it returns result 4, this
		// screen passes result 3 on to its own caller and closes.
		if(requestCode == 4 && resultCode == 4 ){
			Intent mIntent = new Intent();
			setResult(3, mIntent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts Umeng analytics page tracking, paired with onPause.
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
		// Matches the add in onCreate, so the activity stack helper stops holding this instance.
		ActivityStackControlUtil.remove(this);
	}
	
}
