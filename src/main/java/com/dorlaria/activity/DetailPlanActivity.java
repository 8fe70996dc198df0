/*
 * Shows one training plan's daily tasks. onCreate loads the plan and its tasks from two local
 * databases, keyed by user id and plan id. It fills a week calendar with task dates and states,
 * works out a completion percentage and shows the task for the starting date. Tapping a date or
 * the action button goes through setWeekCalendarData, which reloads that date's task and has
 * setViewData redraw the detail panel and set the button's text and runningState. onClick reads
 * runningState to either start indoor training over Bluetooth or jump back to today. Swipe
 * callbacks keep currentDayOfWeek and toatalWeek in step with the calendar's previous and next
 * week arrows.
 */
package com.dorlaria.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.IsOpenBluDialog;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.landavio.R;
import com.landavio.lib.service.BaseBleService;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.utils.LogUtils;
import com.dorlaria.adapter.TaskDetailAdapter;
import com.dorlaria.bean.TraningListBean;
import com.dorlaria.bean.TraningTaskBean;
import com.dorlaria.custom.MyplanDetailMorePopup;
import com.dorlaria.custom.weekcalendar.utils.WeekCalendarUtil;
import com.dorlaria.custom.weekcalendar.view.WeekCalendar;
import com.dravitro.indoor.IndoorConnectedActivity;
import com.dravitro.indoor.IndoorMainActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailPlanActivity extends Activity implements View.OnClickListener{

	private LinearLayout back_but;
	private LinearLayout more_linear;
	private LinearLayout which_day_linear;
	private TextView task_name_tv;
	private TextView task_datetime_tv;
	private TextView task_description_tv;
	private GridView task_datetime_listview;
	private WeekCalendar weekCalendar;
	private TextView plan_complete_degree_tv;
	private ProgressBar plan_progressbar;
	/**
	 * Speed bars for the shown task. The adapter is built on this same list, so setViewData clears
	 * and refills it in place and then notifies the adapter.
	 */
	private List<Integer> speedList = new ArrayList<Integer>();
	private List<TraningTaskBean> traningTaskBeans = new ArrayList<TraningTaskBean>();
	private String plan_pid;
	/**
	 * Task dates in the order the database returned the tasks. Index i here lines up with
	 * traningTaskBeans and stateList, and both the day counter and the progress use that index.
	 */
	private List<String> dateList = new ArrayList<String>();
	
	private TraningTaskBean mTraningTaskBean;
	private TextView plan_begin_implement_tv;
	private TraningListBean traningListBean;
	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;
	/**
	 * Reference date in yyyy-MM-dd form. It is today's date, or the first task date when the whole
	 * plan has state "1".
	 */
	private String todayDate = null;
	/**
	 * Per-task state strings handed to the calendar, with missing states replaced by "2".
	 */
	private List<String> stateList = new ArrayList<String>();
	private TextView plan_name_title_tv;
	/**
	 * Action chosen for the bottom button: 1 starts indoor training, 2 jumps the calendar back to
	 * today, 0 makes onClick do nothing.
	 */
	private int runningState = 0;
	private TaskDetailAdapter mTaskDetailAdapter;
	/**
	 * Stays -100 until a first task date exists. A positive value makes the screen open on the
	 * plan's first date and label the button as not yet begun.
	 */
	double firthPlanDay=-100;
	String firthDay,lastDay;
	/**
	 * Week-of-year numbers for the plan's first and last dates and for todayDate. currentDayOfWeek
	 * is the 1-based index of the displayed week within the plan and toatalWeek is the plan's week
	 * count; swipes and the return-to-today action both update them.
	 */
	int firthWeek,lastWeek;
	int currentWeek;
	int totalYearWeek;
	int currentDayOfWeek;
	int toatalWeek;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_plan);
		DisplayUtil.initSystemBar(this);
		mPlanDetailInfo_db = new PlanDetailInfo_db(this);
		mPlanDetailList_db = new PlanDetailList_db(this);
		Bundle	extras = getIntent().getExtras();
		 plan_pid = extras.getString("plan_pid");
		 // Without a plan id the method returns before any view is bound, so the screen keeps its
		 // bare layout and no listeners are set.
		 if(plan_pid == null){
			 return;
		 }
		 // Both queries use the current user's uid and the plan id. findById reads
		 // traningListBean, so the plan must be loaded before it runs.
		 traningListBean = mPlanDetailInfo_db.getPlanDetailInfoBean(GetPerson.getInstance().getPerson(this).getUid(),plan_pid);
		 traningTaskBeans.addAll(mPlanDetailList_db.select(GetPerson.getInstance().getPerson(this).getUid(), plan_pid));
		 findById();
		 // A finished plan (state "1") uses its first task date as the reference, so the calendar
		 // and button logic centre on the plan start rather than on today.
		 if(traningListBean.getState().equals("1")&&traningTaskBeans.size()>0){
			 todayDate = traningTaskBeans.get(0).getT();
		 }else{
			 todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		 }
		 LogUtils.i("iiiiitraningListBean", traningListBean.toString());
		 LogUtils.i("iiiiigetState()", traningListBean.getState());
		 LogUtils.i("iiiiitodayDate", todayDate);
		if(traningTaskBeans.size()>0){
			// With no tasks this stays -100, so the later checks treat an empty plan as already
			// started.
			firthPlanDay = DateTimeUtils.getDateSubtractiveDays(traningTaskBeans.get(0).getT(), todayDate);
		}
		dateList.clear();
		stateList.clear();
		 if(traningTaskBeans.size()>0){
			 for (int i = 0; i < traningTaskBeans.size(); i++) {
				dateList.add(traningTaskBeans.get(i).getT());
				// A missing state, either null or the literal text "null", is passed to the
				// calendar as "2".
				if(traningTaskBeans.get(i).getState()!=null&&!traningTaskBeans.get(i).getState().equals("null")){
					stateList.add(traningTaskBeans.get(i).getState());
				}else{
					stateList.add("2");
				}
			}
			 Log.i("iiiiidateList", dateList.toString());
			 if(firthPlanDay>0){
				 weekCalendar.setFirstSelectDay(traningTaskBeans.get(0).getT());
			 }else{
				 weekCalendar.setFirstSelectDay(todayDate);
			 }
			 weekCalendar.setSelectDates(dateList);
			 weekCalendar.setSelectState(stateList);
			 // The calendar is bounded by the first and last task dates in list order.
			 weekCalendar.setFirstDay(dateList.get(0));
			 weekCalendar.setLastDay(dateList.get(dateList.size()-1));
		 }
		
		if(dateList.size()>0){
			// For an unfinished plan, the code finds today's index i. If today's task has state
			// "1" it counts i+1 finished days, otherwise i. Example: with 10 tasks and today at
			// i=3 and done, 4*100/10 gives 40.0, shown as "40%"; if not done it gives "30%". If
			// today is not a plan date, the progress views keep their layout values.
			if(!traningListBean.getState().equals("1")){
				 for (int i = 0; i < dateList.size(); i++) {
					 if(todayDate.equals(dateList.get(i))){
						 Log.i("iiiiimProgress22",i+"--");
						 Log.i("iiiiimProgress33",dateList.size()+"--");
						 if(traningTaskBeans.get(i).getState()!=null){
							 if(traningTaskBeans.get(i).getState().equals("1")){
								 double progressDou = Arith.round((i+1)*100.00/dateList.size(), 1);
								 // Drops a trailing ".0", so 40.0 prints as "40%" while 33.3
								 // prints as "33.3%".
								 if(String.valueOf(progressDou).split("\\.")[1].equals("0")){
									 plan_complete_degree_tv.setText(String.valueOf(progressDou).split("\\.")[0]+"%");
								 }else{
									 plan_complete_degree_tv.setText(progressDou+"%");
								 }
								 plan_progressbar.setMax(100);
								 plan_progressbar.setProgress((int)progressDou);
								 break;	 
							 }else{
								 double progressDou = Arith.round(i*100.00/dateList.size(), 1);
								 if(String.valueOf(progressDou).split("\\.")[1].equals("0")){
									 plan_complete_degree_tv.setText(String.valueOf(progressDou).split("\\.")[0]+"%");
								 }else{
									 plan_complete_degree_tv.setText(progressDou+"%");
								 }
								 plan_progressbar.setMax(100);
								 plan_progressbar.setProgress((int)progressDou);
								 break;
							 }
						 }else{
							 double progressDou = Arith.round(i*100.00/dateList.size(), 1);
							 if(String.valueOf(progressDou).split("\\.")[1].equals("0")){
								 plan_complete_degree_tv.setText(String.valueOf(progressDou).split("\\.")[0]+"%");
							 }else{
								 plan_complete_degree_tv.setText(progressDou+"%");
							 }
							 plan_progressbar.setMax(100);
							 plan_progressbar.setProgress((int)progressDou);
							 break;
						 }
					 }
				}	
			}else{
				plan_complete_degree_tv.setText("100%");
				 plan_progressbar.setMax(100);
				 plan_progressbar.setProgress(100);
			}
			
			
			firthDay = dateList.get(0);
			lastDay = dateList.get(dateList.size()-1);
			firthWeek = WeekCalendarUtil.getWeekOfYear(firthDay);
			lastWeek = WeekCalendarUtil.getWeekOfYear(lastDay);
			currentWeek = WeekCalendarUtil.getWeekOfYear(todayDate);
			// totalYearWeek is the week count of the first date's year. It is only used when the
			// plan crosses a year end.
			totalYearWeek = WeekCalendarUtil.getWeekNumByYear(Integer.valueOf(firthDay.substring(0, 4)));
			if(lastWeek<firthWeek){
				if(currentWeek<firthWeek){
					currentDayOfWeek = currentWeek+totalYearWeek-firthWeek+1;
				}else{
					currentDayOfWeek = currentWeek-firthWeek+1;
				}
				// A plan whose last week number is below its first week number crosses a year end,
				// so the weeks left in the first day's year are added. Example: first week 51,
				// last week 2, 52 weeks in the year gives 2+52-51+1 = 4; today in week 1 gives a
				// 1-based index of 1+52-51+1 = 3.
				toatalWeek = lastWeek+totalYearWeek-firthWeek+1;
				
				if(currentWeek==firthWeek){
					weekCalendar.setIsPlanShowLastWeek(false);
					weekCalendar.setIsPlanShowNextWeek(true);
				}else if(currentWeek<firthWeek){
					weekCalendar.setIsPlanShowLastWeek(false);
					weekCalendar.setIsPlanShowNextWeek(true);
				}else{
					weekCalendar.setIsPlanShowLastWeek(true);
					weekCalendar.setIsPlanShowNextWeek(true);
				}
			}else{
				// Same-year plan: the first week shows only a next arrow, the last week only a
				// back arrow, and weeks between show both. When today falls outside the plan's
				// weeks, neither flag is set here.
				currentDayOfWeek = currentWeek-firthWeek+1;
				toatalWeek = lastWeek-firthWeek+1;
				if(currentWeek>firthWeek&&currentWeek<lastWeek){
					weekCalendar.setIsPlanShowLastWeek(true);
					weekCalendar.setIsPlanShowNextWeek(true);
				}else if(currentWeek==firthWeek){
					weekCalendar.setIsPlanShowLastWeek(false);
					weekCalendar.setIsPlanShowNextWeek(true);
				}else if(currentWeek==lastWeek){
					weekCalendar.setIsPlanShowLastWeek(true);
					weekCalendar.setIsPlanShowNextWeek(false);
				}
			}
			
			// The detail panel starts on the plan's first date when the plan has not begun, and on
			// todayDate otherwise.
			if(firthPlanDay>0){
				setWeekCalendarData(dateList,traningTaskBeans.get(0).getT());
			}else{
				setWeekCalendarData(dateList,todayDate);
			}
			 weekCalendar.setOnDateClickListener(new WeekCalendar.OnDateClickListener() {
					@Override
					public void onDateClick(String date) {
						// Tapping a calendar date reloads and redraws that date's task.
						setWeekCalendarData(dateList,date);
					}
				});
			 weekCalendar.setSwipeGestureListener(new WeekCalendar.onSwipeGestureListener() {
				
				@Override
				public void onRightSwipe() {
					weekCalendar.setIsPlanShowNextWeek(true);
					// A right swipe moves back one week. The index is decremented, then restored
					// if it leaves the range. From 2 it becomes 1, the back arrow is hidden and
					// the index stays 1. From 1 it would become 0, so it is put back to 1.
					currentDayOfWeek = currentDayOfWeek - 1;
					if(currentDayOfWeek>1&&currentDayOfWeek<=toatalWeek){
						weekCalendar.setIsPlanShowLastWeek(true);
					}else{
						weekCalendar.setIsPlanShowLastWeek(false);
						if(currentDayOfWeek==1){
							currentDayOfWeek = 1;
						}else{
							currentDayOfWeek = currentDayOfWeek + 1;
						}
					}
					Log.i("iiiiiis第几周",currentDayOfWeek+"--从左往右滑");
					Log.i("iiiiiis总共几周",toatalWeek+"--从左往右滑");
				}
				
				@Override
				public void onLeftSwipe() {
					weekCalendar.setIsPlanShowLastWeek(true);
					// A left swipe moves forward one week. From toatalWeek-1 the index becomes
					// toatalWeek and the next arrow is hidden. From toatalWeek it would pass the
					// end, so the increment is undone.
					currentDayOfWeek = currentDayOfWeek+1;
					if(currentDayOfWeek<toatalWeek&&currentDayOfWeek>=1){
						weekCalendar.setIsPlanShowNextWeek(true);
					}else{
						weekCalendar.setIsPlanShowNextWeek(false);
						if(currentDayOfWeek==toatalWeek){
							currentDayOfWeek = toatalWeek;
						}else{
							currentDayOfWeek = currentDayOfWeek - 1;
						}
					}
					Log.i("iiiiiis第几周",currentDayOfWeek+"--从右往左滑");
					Log.i("iiiiiis总共几周",toatalWeek+"--从右往左滑");
				}
			});
		}
	}

	/**
	 * Binds the views, routes the back and more buttons to onClick, makes the detail views visible
	 * and attaches the adapter that shares speedList. The plan title comes from traningListBean's
	 * level when that is non-empty.
	 */
	@SuppressLint("SimpleDateFormat")
	private void findById() {
		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this); 
		more_linear = (LinearLayout) findViewById(R.id.more_linear);
		more_linear.setOnClickListener(this); 
		which_day_linear = (LinearLayout) findViewById(R.id.which_day_linear);
		which_day_linear.setVisibility(View.VISIBLE);
		plan_complete_degree_tv = (TextView) findViewById(R.id.plan_complete_degree_tv);
		plan_progressbar = (ProgressBar) findViewById(R.id.plan_progressbar);
		weekCalendar = (WeekCalendar) findViewById(R.id.week_calendar);
		task_name_tv = (TextView) findViewById(R.id.task_name_tv);
		task_name_tv.setVisibility(View.VISIBLE);
		task_datetime_tv = (TextView) findViewById(R.id.task_datetime_tv);
		task_description_tv = (TextView) findViewById(R.id.task_description_tv);
		task_description_tv.setVisibility(View.VISIBLE);
		task_datetime_listview = (GridView) findViewById(R.id.task_datetime_listview);
		task_datetime_listview.setVisibility(View.VISIBLE);
		mTaskDetailAdapter = new TaskDetailAdapter(this,speedList);
		task_datetime_listview.setAdapter(mTaskDetailAdapter);
		plan_name_title_tv = (TextView) findViewById(R.id.plan_name_title_tv);
		if(traningListBean.getLevel()!=null&&!traningListBean.getLevel().equals("")){
			plan_name_title_tv.setText(traningListBean.getLevel());
		}
		plan_begin_implement_tv = (TextView) findViewById(R.id.plan_begin_implement_tv);
		plan_begin_implement_tv.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Loads the task for choosedtime, recreating the database helper if it is null, then redraws
	 * the panel. mTraningTaskBean keeps this last loaded task, and startIndoorActivity later sends
	 * it on.
	 */
	private void setWeekCalendarData(List<String> dateList,String choosedtime) {
		if(mPlanDetailList_db == null){
			mPlanDetailList_db = new PlanDetailList_db(DetailPlanActivity.this);
		}
		mTraningTaskBean = mPlanDetailList_db.getTraningTaskBean(GetPerson.getInstance().getPerson(this).getUid(),plan_pid,choosedtime);
		setViewData(mTraningTaskBean,choosedtime,dateList);
	}

	private void setViewData(TraningTaskBean mTraningTaskBean,String choosedtime,List<String> dateList) {
		// Membership is tested as a substring of the comma-joined dates, not by looking the date
		// up in the list.
		if(listToString(dateList).contains(choosedtime)){
			// When the plan has not begun, the task is shown but the button only reads
			// plan_will_begin in grey. This branch does not change runningState.
			if(firthPlanDay>0){
				which_day_linear.setVisibility(View.VISIBLE);
				if (mTraningTaskBean.getName() != null&&!mTraningTaskBean.getName().equals("")) {
					task_name_tv.setVisibility(View.VISIBLE);
					task_name_tv.setText(mTraningTaskBean.getName());
				}
				if (mTraningTaskBean.getSignature() != null&&!mTraningTaskBean.getSignature().equals("")) {
					task_description_tv.setVisibility(View.VISIBLE);
					task_description_tv.setText(mTraningTaskBean.getSignature());
				}else{
					task_description_tv.setVisibility(View.VISIBLE);
					task_description_tv.setText("");
				}
				for (int i = 0; i < dateList.size(); i++) {
					if(choosedtime.equals(dateList.get(i))){
						// The day counter is the date's 1-based position over the task count; for
						// example, the third of ten dates puts 3/10 between the two resource
						// strings.
						task_datetime_tv.setText(getResources().getString(R.string.plan_few_days)+(i+1)+"/"+traningTaskBeans.size()+getResources().getString(R.string.plan_day));
						break;
					}
				}
				speedList.clear();
				if (mTraningTaskBean.getV() != null&&!mTraningTaskBean.getV().equals("null")) {
					task_datetime_listview.setVisibility(View.VISIBLE);
					speedList.addAll(stringToListfloat(mTraningTaskBean.getV()));
					// Each parsed value gets its own grid column, so a task with four speeds shows
					// four bars side by side.
					task_datetime_listview.setNumColumns(speedList.size());
					mTaskDetailAdapter.notifyDataSetChanged();
	             }else{
	             	task_datetime_listview.setVisibility(View.GONE);
	             }
				plan_begin_implement_tv.setVisibility(View.VISIBLE);
				plan_begin_implement_tv.setText(getResources().getString(R.string.plan_will_begin));
				plan_begin_implement_tv.setBackgroundColor(Color.rgb(220, 220, 220));
			}else{
				which_day_linear.setVisibility(View.VISIBLE);
				if (mTraningTaskBean.getName() != null&&!mTraningTaskBean.getName().equals("")) {
					task_name_tv.setVisibility(View.VISIBLE);
					task_name_tv.setText(mTraningTaskBean.getName());
				}
				if (mTraningTaskBean.getSignature() != null&&!mTraningTaskBean.getSignature().equals("")) {
					task_description_tv.setVisibility(View.VISIBLE);
					task_description_tv.setText(mTraningTaskBean.getSignature());
				}else{
					task_description_tv.setVisibility(View.VISIBLE);
					task_description_tv.setText("");
				}
				for (int i = 0; i < dateList.size(); i++) {
					if(choosedtime.equals(dateList.get(i))){
						task_datetime_tv.setText(getResources().getString(R.string.plan_few_days)+(i+1)+"/"+traningTaskBeans.size()+getResources().getString(R.string.plan_day));
						break;
					}
				}
				speedList.clear();
				if (mTraningTaskBean.getV() != null&&!mTraningTaskBean.getV().equals("null")) {
					task_datetime_listview.setVisibility(View.VISIBLE);
					speedList.addAll(stringToListfloat(mTraningTaskBean.getV()));
					task_datetime_listview.setNumColumns(speedList.size());
					mTaskDetailAdapter.notifyDataSetChanged();
	             }else{
	             	task_datetime_listview.setVisibility(View.GONE);
	             }
				
				plan_begin_implement_tv.setVisibility(View.VISIBLE);
				// For today, state "0" offers training (runningState 1) and state "1" shows a grey
				// completed label (runningState 0). A missing state hides the button.
				if(todayDate.equals(choosedtime)){
					if (mTraningTaskBean.getState() != null&&!mTraningTaskBean.getState().equals("null")) {
						if(mTraningTaskBean.getState().equals("0")){
							plan_begin_implement_tv.setVisibility(View.VISIBLE);
							plan_begin_implement_tv.setText(getResources().getString(R.string.plan_go_traning));
							plan_begin_implement_tv.setBackgroundColor(Color.rgb(94, 175, 254));
							runningState = 1;
						}else if(mTraningTaskBean.getState().equals("1")){
							plan_begin_implement_tv.setVisibility(View.VISIBLE);
							plan_begin_implement_tv.setText(getResources().getString(R.string.plan_complete));
							plan_begin_implement_tv.setBackgroundColor(Color.rgb(220, 220, 220));
							runningState = 0;
						}
					}else{
						plan_begin_implement_tv.setVisibility(View.INVISIBLE);
					}
				}else{
					// For any other date, a positive day difference from todayDate offers a return
					// to today when the task has a state. Otherwise the same state mapping as for
					// today applies.
					if(DateTimeUtils.getDateSubtractiveDays(choosedtime, todayDate)>0){
						if (mTraningTaskBean.getState() != null&&!mTraningTaskBean.getState().equals("null")) {
							plan_begin_implement_tv.setVisibility(View.VISIBLE);
							plan_begin_implement_tv.setBackgroundColor(Color.rgb(94, 175, 254));
							plan_begin_implement_tv.setText(getResources().getString(R.string.plan_comback_today));
							runningState = 2;
						}else{
							plan_begin_implement_tv.setVisibility(View.INVISIBLE);
							runningState = 0;
						}
					}else{
						if (mTraningTaskBean.getState() != null&&!mTraningTaskBean.getState().equals("null")) {
							if(mTraningTaskBean.getState().equals("0")){
								plan_begin_implement_tv.setVisibility(View.VISIBLE);
								plan_begin_implement_tv.setText(getResources().getString(R.string.plan_go_traning));
								plan_begin_implement_tv.setBackgroundColor(Color.rgb(94, 175, 254));
								runningState = 1;
							}else if(mTraningTaskBean.getState().equals("1")){
								plan_begin_implement_tv.setVisibility(View.VISIBLE);
								plan_begin_implement_tv.setText(getResources().getString(R.string.plan_complete));
								plan_begin_implement_tv.setBackgroundColor(Color.rgb(220, 220, 220));
								runningState = 0;
							}
						}else{
							plan_begin_implement_tv.setVisibility(View.INVISIBLE);
							runningState = 0;
						}
					}
				}
				
			}
		}else{
			// A date outside the plan hides the task details and offers a return to today.
			which_day_linear.setVisibility(View.INVISIBLE);
			task_datetime_listview.setVisibility(View.GONE);
			plan_begin_implement_tv.setVisibility(View.VISIBLE);
			task_description_tv.setVisibility(View.INVISIBLE);
			task_name_tv.setVisibility(View.INVISIBLE);
			plan_begin_implement_tv.setBackgroundColor(Color.rgb(94, 175, 254));
			plan_begin_implement_tv.setText(getResources().getString(R.string.plan_comback_today));
			runningState = 2;
		}
		
		// A finished plan overrides whatever was chosen above: the button reads completed, is made
		// non-clickable and gets no listener.
		if(traningListBean.getState().equals("1")){
			plan_begin_implement_tv.setText(getResources().getString(R.string.plan_complete));
			plan_begin_implement_tv.setBackgroundColor(Color.rgb(220, 220, 220));
			plan_begin_implement_tv.setClickable(false);
		}else{
			plan_begin_implement_tv.setOnClickListener(this);
		}
		
	}


	@Override
	public void onClick(View view) {
		if (view == back_but) {
			// Result code 4 is the same one the back key returns.
			setResult(4,new Intent());
			finish();		
		} else if (view == more_linear) {
			// Opens the more-actions popup for this plan, anchored on the back button.
			new MyplanDetailMorePopup(this,back_but,plan_pid);
		} else if (view == plan_begin_implement_tv) {
			if(runningState == 1){
				startIndoorActivity();
			}else if(runningState == 2){
				// Return to today: the calendar moves to today, the week index and arrows are
				// recomputed exactly as in onCreate, and the detail is reloaded for the plan start
				// or todayDate.
				weekCalendar.showToday();
				if(lastWeek<firthWeek){
					if(currentWeek<firthWeek){
						currentDayOfWeek = currentWeek+totalYearWeek-firthWeek+1;
					}else{
						currentDayOfWeek = currentWeek-firthWeek+1;
					}
					toatalWeek = lastWeek+totalYearWeek-firthWeek+1;
					
					if(currentWeek==firthWeek){
						weekCalendar.setIsPlanShowLastWeek(false);
						weekCalendar.setIsPlanShowNextWeek(true);
					}else if(currentWeek<firthWeek){
						weekCalendar.setIsPlanShowLastWeek(false);
						weekCalendar.setIsPlanShowNextWeek(true);
					}else{
						weekCalendar.setIsPlanShowLastWeek(true);
						weekCalendar.setIsPlanShowNextWeek(true);
					}
				}else{
					currentDayOfWeek = currentWeek-firthWeek+1;
					toatalWeek = lastWeek-firthWeek+1;
					if(currentWeek>firthWeek&&currentWeek<lastWeek){
						weekCalendar.setIsPlanShowLastWeek(true);
						weekCalendar.setIsPlanShowNextWeek(true);
					}else if(currentWeek==firthWeek){
						weekCalendar.setIsPlanShowLastWeek(false);
						weekCalendar.setIsPlanShowNextWeek(true);
					}else if(currentWeek==lastWeek){
						weekCalendar.setIsPlanShowLastWeek(true);
						weekCalendar.setIsPlanShowNextWeek(false);
					}
				}
				
				if(firthPlanDay>0){
					setWeekCalendarData(dateList,traningTaskBeans.get(0).getT());
				}else{
					setWeekCalendarData(dateList,todayDate);
				}
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the popup's static pid_update each time the screen comes back to the front. The
		// analytics session calls are paired with onPause.
		MyplanDetailMorePopup.pid_update=null;
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * Joins the items with commas and no trailing comma. For example, ["a","b"] gives "a,b" and an
	 * empty list gives an empty string.
	 */
	public String listToString(List<String> list) {
		String s = "";
		for (int i = 0; i < list.size(); i++) {
			if (i == (list.size() - 1)) {
				s += list.get(i);
			} else {
				s += list.get(i) + ",";
			}
		}
		return s;
	}
	
	// Parses comma-separated values, each scaled by 20 and truncated to int
	public List<Integer> stringToListfloat(String array) {
		// Example: "1.5,2" gives [30, 40]. A value that is not a number makes Float.valueOf throw
		// NumberFormatException.
		String[] strs = array.split(",");
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < strs.length; i++) {
			list.add((int) (Float.valueOf(strs[i]) * 20.0f));
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button, setting result 4 and consuming the event.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			setResult(4,new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("NewApi")
	private void startIndoorActivity() {
		// The support flag is only ever set to true here, when the API level is 18 or higher and
		// the device reports Bluetooth LE. Nothing in this method sets it back to false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Utility.isSupportedBLE = true;
		}

		if (!Utility.isSupportedBLE) {
			DialogUtil.getInstance().NoSupportedBLE(BaseApplication.getApplication());
			return;
		}

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
		// A device with no Bluetooth adapter gets a toast and stays on this screen.
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			return;
		}
		// When Bluetooth is off, a dialog asks the user to turn it on. Touching outside does not
		// close it, and no navigation happens.
		if (!mBluetoothAdapter.isEnabled()) {
			IsOpenBluDialog dialog = new IsOpenBluDialog(this, R.style.customIsOpenbluDailogStyle,
					R.layout.custom_isopenblu_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			if (!Utility.isLogin) {
				DialogUtil.getInstance().beginNoLoginNew(this);
			} else {
				// A loaded task is required. With a device already connected (mConnectState 1),
				// training opens directly with the task; otherwise the connection screen opens
				// without it. Both paths close this activity.
				if(mTraningTaskBean!=null){
					if (BaseBleService.mConnectState == 1) {
						Intent intent = new Intent(DetailPlanActivity.this, IndoorMainActivity.class);
						intent.putExtra("TraningTaskBean", mTraningTaskBean);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(DetailPlanActivity.this, IndoorConnectedActivity.class);
						startActivity(intent);
						finish();
					}
				}
				
			}
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen when a child returns request and result code 1000.
		if(requestCode == 1000 && resultCode == 1000){
			DetailPlanActivity.this.finish();
		}
	}
	
}
