/*
 * Binds a list of per-type statistic beans to list rows. Each row shows the session count, the
 * summed distance, the summed time, and a label and icon picked by the bean's type code. The list
 * given to the constructor or to setData is held by reference and read again on every getCount,
 * getItem and getView call. Row views are recycled through a ViewHolder kept in each view's tag,
 * so the child lookups and the text-type setup run only when a row is first inflated.
 */
package com.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.R;
import com.me.bean.StatisTypeDatasBean;
import com.jalmebex.api.utils.LogUtils;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.Utils;

import java.util.List;

/**
 * 设备分类统计的adapter
 */
public class StatisticTypeDataAdpter extends BaseAdapter {

	/**
	 * Backing list for every adapter call; it must not be null, because getCount and setData call
	 * size() on it without a check.
	 */
	private List<StatisTypeDatasBean> statisTypeDatasBeans;
	private LayoutInflater mLayoutInflater;
	private Context context;

	public StatisticTypeDataAdpter(
			List<StatisTypeDatasBean> statisTypeDatasBeans, Context context) {
		super();
		this.statisTypeDatasBeans = statisTypeDatasBeans;
		this.context = context;
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged so the list view asks for the count and
	 * rows again; a null argument is stored and then throws at the size() call in the log line,
	 * before the notify is reached.
	 */
	public void setData(List<StatisTypeDatasBean> statisTypeDatasBeans) {
		this.statisTypeDatasBeans = statisTypeDatasBeans;
		LogUtils.i("statisTypeDatasBeans:" + statisTypeDatasBeans.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return statisTypeDatasBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return statisTypeDatasBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same bean can get a different id after setData
		// reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.i("listview:" + position);
		StatisTypeDatasBean typeDatasBean = statisTypeDatasBeans
				.get(position);
		ViewHolder holder = null;
		// A null convertView means a fresh row, so a holder is built and stored as its tag; a
		// recycled row takes the else branch and reuses the holder already tagged to it.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.activity_history_statiscal_item, null);
			holder.statistic_count_distance = (TextView) convertView
					.findViewById(R.id.statistic_count_distance);

			// Runs once per inflated view; recycled rows keep the text type that was set when they
			// were created.
			Utils.setTextType(holder.statistic_count_distance);

			holder.statistic_chart_distance_unit = (TextView) convertView
					.findViewById(R.id.statistic_chart_distance_unit);
			holder.statistic_item_count = (TextView) convertView
					.findViewById(R.id.statistic_item_count);
			holder.statistic_item_time = (TextView) convertView
					.findViewById(R.id.statistic_item_time);
			holder.statistic_item_type_tv = (TextView) convertView
					.findViewById(R.id.statistic_item_type_tv);
			holder.statistic_item_type_img = (ImageView) convertView
					.findViewById(R.id.statistic_item_type_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Concatenated with no separators, so a count of 7 gives the sport string, then "7", then
		// the stat_count1 string.
		holder.statistic_item_count.setText(context.getResources().getString(R.string.sport)
				+ typeDatasBean.getSportCount()
				+ context.getResources().getString(R.string.stat_count1));
		// The summed distance is divided by 1000.0 before two-decimal formatting, so a sum of
		// 12345 is passed to Arith.saveTwoPoint as 12.345.
		holder.statistic_count_distance.setText(Arith.saveTwoPoint(2,
				typeDatasBean.getSumTypeDistance() / 1000.0));
		// The summed time is multiplied by 1000 before DateTimeUtils.formatTime, so a sum of 90 is
		// passed as 90000, after the time_f string and a space.
		holder.statistic_item_time.setText(context.getResources().getString(R.string.time_f)
				+ " "
				+ DateTimeUtils
						.formatTime(typeDatasBean.getSumTypeTime() * 1000));
		// Each known type code sets a matching string and drawable; the first branch whose code
		// matches is the one applied.
		if (typeDatasBean.getType() == 12) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.indoor_record_SPORT_RIDE));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_qixing2);
		} else if (typeDatasBean.getType() == 3) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.circle_Rowing_device));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_huachuanqi2);
		} else if (typeDatasBean.getType() == 11) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.indoor_record_run_outdoor));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_paobu2);
		} else if (typeDatasBean.getType() == 0) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.sport_stat_type_treadmill));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_paobuji2);
		} else if (typeDatasBean.getType() == 2) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.select_StationaryBikes));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_jianshenche2);
		} else if (typeDatasBean.getType() == 5) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.circle_walking_machine));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_zoubuji2);
		} else if (typeDatasBean.getType() == 10) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.indoor_record_SPORT_WALK));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_jianzou2);
		} else if (typeDatasBean.getType() == 12) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.indoor_record_SPORT_RIDE));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_qixing2);
		} else if (typeDatasBean.getType() == 1) {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.cricle_elliptical_machine));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_tuoyuanj2);
		} else {
			holder.statistic_item_type_tv
					.setText(context.getResources().getString(R.string.sport_stat_type_treadmill));
			holder.statistic_item_type_img
					.setImageResource(R.drawable.fenlei_paobuji2);
		}
		return convertView;
	}

	/**
	 * Holds one row's child views so getView can refill a recycled row without repeating
	 * findViewById; one instance lives in the tag of each inflated row.
	 */
	static class ViewHolder {
		TextView statistic_count_distance, statistic_chart_distance_unit;
		TextView statistic_item_count;
		TextView statistic_item_time, statistic_item_type_tv;
		ImageView statistic_item_type_img;

	}

}
