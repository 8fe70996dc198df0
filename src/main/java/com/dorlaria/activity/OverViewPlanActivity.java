/*
 * Shows the details of one training plan, read from the local database rather than the network.
 * onCreate takes the plan id from the launching Intent's "detail_plan_pid" extra and returns
 * before any view is bound if it is missing. When a user is logged in, it loads the plan header
 * and its task list for that user's uid and plan id. It then fills the summary views, loads the
 * plan image and binds the task list. Tapping a task opens TaskDetailPlanActivity for that day.
 * findByID must run before any view field or plan_expected_time is used, and it is only called
 * inside the logged-in branch.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.HistoryListView;
import com.db.PlanDetailInfo_db;
import com.db.PlanDetailList_db;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.dorlaria.adapter.TraningListAdapter;
import com.dorlaria.bean.TraningListBean;
import com.dorlaria.bean.TraningTaskBean;
import com.umeng.analytics.MobclickAgent;
import com.utils.ActivityStackControlUtil;
import com.utils.BaseApplication;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OverViewPlanActivity extends Activity implements View.OnClickListener {

	private LinearLayout back_but;
	private HistoryListView mListView;
	private ImageView plan_level_image;
	private TextView plan_name_tv, plan_estimated_time_tv, plan_training_days_tv, plan_training_distance_tv,
			plan_distance_unit_tv, plan_training_time_tv;

	/**
	 * Format string from resources, set in findByID; stays null until then, so the estimated-time
	 * line is skipped if findByID has not run.
	 */
	private String plan_expected_time = null;

	/**
	 * Tasks of this plan in display order; the adapter, the time total and the item-click handler
	 * all index into this same list.
	 */
	private List<TraningTaskBean> traningTaskBeans = new ArrayList<TraningTaskBean>();

	private CompetitionAsyncImageLoader competitionAsyncImageLoader;

	private TraningListAdapter mTraningListAdapter;

	private String pid = null;
	private TraningListBean traningListBean;

	private PlanDetailInfo_db mPlanDetailInfo_db;
	private PlanDetailList_db mPlanDetailList_db;

	private SetupUtil mSetupUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overview_plan);

		DisplayUtil.initSystemBar(this);
		ActivityStackControlUtil.add(this);

		mSetupUtil = new SetupUtil(BaseApplication.getInstance());
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(OverViewPlanActivity.this);

		Bundle bd = getIntent().getExtras();

		pid = bd.getString("detail_plan_pid");

		if (pid == null) {
			return;
		}

		mPlanDetailInfo_db = new PlanDetailInfo_db(OverViewPlanActivity.this);
		mPlanDetailList_db = new PlanDetailList_db(OverViewPlanActivity.this);

		traningListBean = new TraningListBean();

		// All three checks are needed because the uid is the key for both database lookups; if any
		// fails, the screen stays unfilled.
		if (Utility.isLogin && GetPerson.getInstance().getPerson(OverViewPlanActivity.this) != null
				&& GetPerson.getInstance().getPerson(OverViewPlanActivity.this).getUid() != null) {
			traningListBean = mPlanDetailInfo_db.getPlanDetailInfoBean(
					GetPerson.getInstance().getPerson(OverViewPlanActivity.this).getUid(), pid);

			findByID();

			traningTaskBeans = mPlanDetailList_db.select(
					GetPerson.getInstance().getPerson(OverViewPlanActivity.this).getUid(), pid);

			plan_name_tv.setText(traningListBean.getLevel());
			if (plan_expected_time != null) {
				// The plan's end time is substituted into the localized template from
				// plan_expected_time.
				plan_estimated_time_tv.setText(String.format(plan_expected_time, traningListBean.getEndtime()));
			}
			plan_training_days_tv.setText(traningListBean.getCount());

			// The stored distance is treated as kilometres. For English units it is divided by
			// 1.6093 and shown with two decimals and a trailing space, e.g. 10 becomes "6.21 ".
			if (mSetupUtil.isEnglishUnit()) {
				plan_training_distance_tv.setText(String.format("%.2f ",
						Float.valueOf(traningListBean.getDistance()) / 1.6093));
				plan_distance_unit_tv.setText(getResources().getString(R.string.mi));
			} else {
				// In metric mode the stored value is shown unchanged, with the km label.
				plan_training_distance_tv.setText("" + traningListBean.getDistance());
				plan_distance_unit_tv.setText(getResources().getString(R.string.km));
			}

			if (traningListBean.getImage() != null && !traningListBean.getImage().equals("")) {
				String iUrl = NewUtitity.plan_image_url + traningListBean.getImage();

				// A non-null return is shown at once; otherwise the default icon is shown until
				// the callback delivers the downloaded bitmap.
				Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(iUrl,
						new CompetitionAsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap bitmap, String btmUrl) {
						plan_level_image.setImageBitmap(bitmap);
					}
				});

				if (bitmap != null) {
					plan_level_image.setImageBitmap(bitmap);
				} else {
					plan_level_image.setImageBitmap(Utils.readBitMap(OverViewPlanActivity.this, R.drawable.icon1));
				}

			} else {
				plan_level_image.setImageBitmap(Utils.readBitMap(OverViewPlanActivity.this, R.drawable.icon1));
			}

			// Inflated with the list as parent but not attached, so its layout params resolve
			// while the list itself places it as the pinned header.
			View v = getLayoutInflater().inflate(R.layout.activity_traininlist_plan_item_head, mListView, false);
			mListView.setPinnedHeader(v);

			// Total training time of all tasks, skipping entries without a time
			int planTime = 0;
			// Each time must be null, the literal "null", or an integer string. For example, times
			// "30", null, "45" and "null" give a total of 75.
			for (int i = 0; i < traningTaskBeans.size(); i++) {
				if (traningTaskBeans.get(i).getTime() != null && !traningTaskBeans.get(i).getTime().equals("null")) {
					planTime += Integer.valueOf(traningTaskBeans.get(i).getTime());
				}
			}

			plan_training_time_tv.setText("" + planTime);

			mTraningListAdapter = new TraningListAdapter(OverViewPlanActivity.this, traningTaskBeans);

			mListView.setAdapter(mTraningListAdapter);
			// The adapter also serves as the scroll listener.
			mListView.setOnScrollListener(mTraningListAdapter);

		}

	}

	/**
	 * Binds the views and the format string, and wires the back button and the task-click handler;
	 * onCreate depends on every field set here.
	 */
	private void findByID() {

		plan_expected_time = getResources().getString(R.string.plan_expected_time);

		back_but = (LinearLayout) findViewById(R.id.back_btn);
		back_but.setOnClickListener(this);

		plan_level_image = (ImageView) findViewById(R.id.plan_level_image);
		plan_name_tv = (TextView) findViewById(R.id.plan_name_tv);
		plan_estimated_time_tv = (TextView) findViewById(R.id.plan_estimated_time_tv);
		plan_training_days_tv = (TextView) findViewById(R.id.plan_training_days_tv);
		plan_training_distance_tv = (TextView) findViewById(R.id.plan_training_distance_tv);
		plan_distance_unit_tv = (TextView) findViewById(R.id.plan_distance_unit_tv);
		plan_training_time_tv = (TextView) findViewById(R.id.plan_training_time_tv);

		mListView = (HistoryListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent mIntent = new Intent(OverViewPlanActivity.this, TaskDetailPlanActivity.class);

				Bundle bundle = new Bundle();
				// The detail screen receives the plan length and a 1-based day number, so position
				// 0 is sent as day 1 of traningTaskBeans.size().
				bundle.putInt("plan_total_days", traningTaskBeans.size());
				bundle.putInt("plan_which_days", position + 1);
				// The cast requires the task bean to implement Serializable to travel in the
				// Bundle.
				bundle.putSerializable("plan_traningTaskBeans", (Serializable) traningTaskBeans.get(position));

				mIntent.putExtras(bundle);

				startActivity(mIntent);
			}
		});

	}

	@Override
	public void onClick(View v) {

		if (v == back_but) {
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be reported in pairs.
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

		// Matches the ActivityStackControlUtil.add in onCreate so the stack does not keep a
		// finished activity.
		ActivityStackControlUtil.remove(this);
	}
}
