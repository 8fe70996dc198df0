/*
 * Builds a date picker and an OK button in code. OK passes this screen's extras plus the picked
 * day to TrainingListPlanActivity; when that screen returns result 3, this one returns 2 to its
 * caller and closes.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Picks the day a chosen plan level starts, then has the training list start the plan.
 */
public class StartTimePlanActivity extends Activity implements View.OnClickListener {
	private DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		datePicker = new DatePicker(this);
		// Days before today cannot be picked.
		datePicker.setMinDate(System.currentTimeMillis() - 1000);
		layout.addView(datePicker);
		Button confirm = new Button(this);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(this);
		layout.addView(confirm);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, TrainingListPlanActivity.class);
		intent.putExtras(getIntent().getExtras());
		// getMonth counts from zero, so month value 2 with day 5 is written as "-03-05" within
		// "yyyy-MM-dd 00:00:00".
		intent.putExtra("selecte_data_plan", String.format(Locale.US, "%04d-%02d-%02d 00:00:00",
				datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; any other result, a back press there included, keeps this
		// screen open for another pick.
		if (resultCode == 3) {
			setResult(2);
			finish();
		}
	}
}
