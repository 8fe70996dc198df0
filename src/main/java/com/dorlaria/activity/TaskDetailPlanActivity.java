/*
 * Shows one training task's plan: its name, description, current day out of total days, and a grid
 * of speed values. onCreate reads the day counts and a serialized task bean from the launching
 * intent's extras. The bean's comma-separated speed string is parsed by stringToListfloat into
 * scaled integers, which feed a grid adapter. Resume and pause are forwarded to the analytics
 * agent.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.R;
import com.dorlaria.adapter.TaskDetailAdapter;
import com.dorlaria.bean.TraningTaskBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 课程课表 界面
 */

public class TaskDetailPlanActivity extends Activity implements
		android.view.View.OnClickListener {
	private LinearLayout back_but;
	private List<Integer> speedList = new ArrayList<Integer>();
	private TextView task_name_tv, task_datetime_tv, task_description_tv;
	private GridView task_datetime_listview;
	private TaskDetailAdapter mTaskDetailAdapter;
	private TraningTaskBean mTraningTaskBean;
	private int plan_total_days,plan_which_days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskdetail_plan);

		DisplayUtil.initSystemBar(TaskDetailPlanActivity.this);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);
		
		// A missing key yields 0 from getInt, so the day label would read 0/0.
		plan_total_days = this.getIntent().getExtras().getInt("plan_total_days");
		plan_which_days = this.getIntent().getExtras().getInt("plan_which_days");
		mTraningTaskBean = (TraningTaskBean) this.getIntent().getExtras().getSerializable("plan_traningTaskBeans");
		
		// With no bean the method stops here, leaving the text views unset; the back button still
		// works because it was wired above.
		if(mTraningTaskBean == null)
			return;
		
		task_name_tv = (TextView) findViewById(R.id.task_name_tv);
		task_datetime_tv = (TextView) findViewById(R.id.task_datetime_tv);
		task_description_tv = (TextView) findViewById(R.id.task_description_tv);
		task_datetime_listview = (GridView) findViewById(R.id.task_datetime_listview);
		
		if(mTraningTaskBean.getName()!=null && !mTraningTaskBean.getName().equals(""))
			task_name_tv.setText(mTraningTaskBean.getName());
		else
			task_name_tv.setText("");
		if(mTraningTaskBean.getSignature()!=null && !mTraningTaskBean.getSignature().equals(""))
			task_description_tv.setText(mTraningTaskBean.getSignature());
		else
			task_description_tv.setText("");
		// For day 3 of 7 this gives the plan_few_days string, then "3/7", then the plan_day
		// string.
		task_datetime_tv.setText(getResources().getString(R.string.plan_few_days)+plan_which_days + "/" +plan_total_days +getResources().getString(R.string.plan_day));
		
		if((mTraningTaskBean.getV()!= null && !mTraningTaskBean.getV().equals(""))){
			speedList.addAll(stringToListfloat(mTraningTaskBean.getV()));
			mTaskDetailAdapter = new TaskDetailAdapter(this, speedList);
			// One column per value keeps every speed in a single row.
			task_datetime_listview.setNumColumns(speedList.size());
			task_datetime_listview.setAdapter(mTaskDetailAdapter);
		}
	}
	/**
	 * 将逗号分隔的数据转为整数列表，每个数值乘以20
	 */
	public  List<Integer> stringToListfloat(String vdata) {
		String[] cvData = vdata.split(",");//转化速度数据格式
		List<Integer> vDataCList = new ArrayList<Integer>();
		for(int j=0;j<cvData.length;j++){
			// Each piece is scaled by 20 and truncated toward zero, so "1.5,0.33" becomes [30, 6];
			// a non-numeric piece throws NumberFormatException.
			vDataCList.add((int) (Float.valueOf(cvData[j])*20));
		}
		return vDataCList;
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
		// Paired with onPause below so the analytics agent can track how long the screen is shown.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
