/*
 * Shows the pace breakdown of one recorded workout. onCreateView takes the HistoryItemEntity from
 * the activity intent and borrows the per-kilometre list and the column indexes from the
 * RecordSportPathFragment held first in the fragment manager. init then parses the last sample of
 * the raw sport data and hands the list, a distance, a time and the runtime to the list adapter.
 * About 100 ms later setViewData fills the average, slowest and fastest pace labels from maxPace
 * and minPace, read at that moment from RecordSportPathFragment's static fields.
 */
package com.dravitro.record;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.RecordSportPaceListViewAdapter;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.jalmebex.api.utils.LogUtils;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.Utils;

import java.util.ArrayList;

/**
 * 配速详情
 * 
 */
public class RecordSportPaceFragment extends Fragment {
	private ListView record_pace_listview;
	private TextView record_detail_slow_pace;
	private TextView record_detail_arv_pace;
	private TextView record_detail_fast_pace;
	private RecordSportPaceListViewAdapter recordSportPaceListViewAdapter;

	private HistoryItemEntity historyItemEntity = null;
	private SetupUtil setupUtil;

	private FragmentManager manager;
	private boolean isGone = false;

	/**
	 * Replaced in onCreateView by the same list object that RecordSportPathFragment owns, so
	 * changes made there show here too.
	 */
	ArrayList<Integer> listSpeedKM = new ArrayList<Integer>();
	ArrayList<Integer> listpeisuKM = new ArrayList<Integer>();
	private String mDatatype = "0";
	private String mType = "0";

	/**
	 * Column positions inside one sport data sample; these defaults are overwritten from
	 * RecordSportPathFragment before init parses anything.
	 */
	private int mDistanceNum = 5;
	private int mTimeNum = 4;

	@Override
	public View onCreateView(LayoutInflater inFlater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inFlater.inflate(R.layout.fragment_record_detail_pace, null);

		setupUtil = new SetupUtil(BaseApplication.getInstance());
		// The intent must carry a HistoryItemEntity under "data", or the next line throws.
		historyItemEntity = (HistoryItemEntity) getActivity().getIntent().getSerializableExtra("data");
		mDatatype = historyItemEntity.getDatatype();
		mType = historyItemEntity.getType();

		manager = getFragmentManager();
		// The first fragment in this manager is cast to RecordSportPathFragment, so any other type
		// there fails here.
		listSpeedKM = ((RecordSportPathFragment) manager.getFragments().get(0)).listSpeedKM;

		mDistanceNum = RecordSportPathFragment.mDistanceNum;
		mTimeNum = RecordSportPathFragment.mTimeNum;

		init(view);

		// The labels are filled on a later main-thread pass, 100 ms on, not during view creation.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setViewData();
			}
		}, 100);

		return view;
	}

	private void init(View view) {
		record_pace_listview = (ListView) view.findViewById(R.id.record_pace_listview);
		recordSportPaceListViewAdapter = new RecordSportPaceListViewAdapter(getActivity());

		// Samples are split on "],[" and only the last is read, e.g. "...],[3,1,0,0,1200,5000]]"
		// puts "5000]]" at index 5, and cutting at "]" leaves "5000".
		String[] cmds = historyItemEntity.getSportData().split("\\],\\[");
		String cmd = cmds[cmds.length - 1];
		String[] cmdsExact = cmd.split(",");
		int distances = 0;
		int times = 0;
		try {
			distances = Integer.valueOf(cmdsExact[mDistanceNum].split("]")[0]);
			times = Integer.valueOf(cmdsExact[mTimeNum].split("]")[0]);
		} catch (Exception e) {
			times = 0;
		}
		// When FORM_PAGE is 0, the entity's stored distance is used; otherwise the distance from
		// the last sample is used.
		if (Utility.FORM_PAGE == 0) {
			LogUtils.i("距离1:" + historyItemEntity.getDistance());
			recordSportPaceListViewAdapter.setListSpeedKM(listSpeedKM, historyItemEntity.getDistance(), times, historyItemEntity.getRuntime());
		} else {
			LogUtils.i("距离2:" + distances);
			recordSportPaceListViewAdapter.setListSpeedKM(listSpeedKM, distances, times, historyItemEntity.getRuntime());
		}

		record_pace_listview.setAdapter(recordSportPaceListViewAdapter);

		record_detail_slow_pace = (TextView) view.findViewById(R.id.record_detail_slow_pace);
		Utils.setTextType(record_detail_slow_pace);

		record_detail_arv_pace = (TextView) view.findViewById(R.id.record_detail_arv_pace);
		Utils.setTextType(record_detail_arv_pace);

		record_detail_fast_pace = (TextView) view.findViewById(R.id.record_detail_fast_pace);
		Utils.setTextType(record_detail_fast_pace);
	}

	private void setViewData() {
		if (historyItemEntity.getRuntime() != 0) {
			//平均配速
			double disKM = Arith.div(historyItemEntity.getShowDistance(),1000.0);
			// The quotient is cast to int before multiplying, e.g. runtime 1800 over showDistance
			// 5000 (5.0 km) gives 360, then 360000 for the formatter.
			int avrPace = (int) Arith.div(historyItemEntity.getRuntime(),disKM) *1000;
			record_detail_arv_pace.setText(DateTimeUtils.NewformatTime(avrPace));
		}
		// Every branch below sets the same two labels from maxPace and minPace scaled by 1000.
		if (RecordSportPathFragment.maxPace != Double.MIN_VALUE && listSpeedKM.size() > 1) {

			record_detail_slow_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.maxPace * 1000)));
			record_detail_fast_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace * 1000)));
		} else if (listSpeedKM.size() == 1 && (historyItemEntity.getShowDistance() - 1000) > 100) {
			record_detail_slow_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.maxPace * 1000)));
			record_detail_fast_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace * 1000)));
		} else {
			if (setupUtil.isEnglishUnit()) {
				record_detail_slow_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.maxPace * 1000)));
				record_detail_fast_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace * 1000)));
			} else {
				record_detail_slow_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.maxPace * 1000)));
				record_detail_fast_pace.setText(DateTimeUtils.NewformatTime((long) (RecordSportPathFragment.minPace * 1000)));
			}
		}
	}

	/**
	 * Splits a count into minutes and seconds with no zero padding, e.g. 150 gives 2'30".
	 */
	public String getMin(int cc) {
		double aa = ((double) cc) / 60;
		int min = (int) aa;
		double san = aa - min;// 余数
		int ss = (int) (san * 60);// 余秒数
		return min + "'" + ss + "\"";
	}

	/**
	 * Turns aa into km/h as 1000/aa times 3.6, then divides 60 by that to get minutes per
	 * kilometre; seconds below 10 get a leading zero.
	 */
	public String getPeisu(int aa) { // 公里配速，秒数
		double kk = 1000.0 / aa;
		double k = kk * 3.6; // 公里/小时
		double b = 60 / k;
		int c = (int) b;
		double d = b - c;
		int ss = (int) (d * 60);
		if (ss < 10) {
			return c + "'" + "0" + ss + "\"";

		} else {
			return c + "'" + ss + "\"";
		}

	}

	/**
	 * Whole minutes and seconds are both padded to two digits, e.g. 5.5 gives 05'30".
	 */
	public String getPeisuSpeed(double f) { // 公里配速，分钟数
		String speeds;
		int x = (int) f;
		double c = f - x;
		// 余数
		int ss = (int) (c * 60);
		if (ss < 10 && x < 10) {
			speeds = "0" + x + "'0" + ss + "\"";
		} else if (ss < 10 && x >= 10) {
			speeds = x + "'0" + ss + "\"";
		} else if (ss >= 10 && x < 10) {
			speeds = "0" + x + "'" + ss + "\"";
		} else if (ss >= 10 && x >= 10) {
			speeds = x + "'" + ss + "\"";
		} else {
			speeds = "";
		}
		return speeds;
	}

}
