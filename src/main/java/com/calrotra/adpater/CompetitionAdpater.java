/*
 * Binds a list of MatchBean entries to match rows in a list view. getView inflates a row or reuses
 * a recycled one, loads the match image through CompetitionAsyncImageLoader, and fills in the
 * name, time, member count and start button from the bean. The adapter holds the list it is given,
 * so the caller edits that list and then notifies the adapter. Rows are identified only by
 * position, and getItem returns null, so callers read row data from their own list.
 */
package com.calrotra.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrilia.CompetitionAsyncImageLoader;
import com.calrotra.custom.CountDownTextView;
import com.landavio.R;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.MatchBean;
import com.utils.ImageUtil;

import java.util.List;

public class CompetitionAdpater extends BaseAdapter {
	/**
	 * Must be non-null before the list view asks for rows, because getCount reads its size
	 * directly.
	 */
	private List<MatchBean> matchBeans;
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Created once in the constructor and shared by every row this adapter binds.
	 */
	CompetitionAsyncImageLoader competitionAsyncImageLoader;

	public CompetitionAdpater(Context context, List<MatchBean> matchBeans,
			Handler handler) {
		this.context = context;
		this.matchBeans = matchBeans;
		layoutInflater = LayoutInflater.from(context);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return matchBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		MatchBean matchBean = matchBeans.get(position);
		// A null convertView means no row is free for reuse. The layout is inflated and its child
		// views are looked up once, then kept in a ViewHolder on the row's tag; recycled rows take
		// the views from the tag instead of searching again.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.activity_competition_item, null);
			mViewHolder = new ViewHolder();
			mViewHolder.match_image = (ImageView) convertView
					.findViewById(R.id.match_image);
			mViewHolder.match_name = (TextView) convertView
					.findViewById(R.id.match_name);
			mViewHolder.match_time = (CountDownTextView) convertView
					.findViewById(R.id.match_time);
			mViewHolder.match_member = (TextView) convertView
					.findViewById(R.id.match_member);
			mViewHolder.start_btn_tv = (TextView) convertView
					.findViewById(R.id.start_btn_tv);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		final ViewHolder viewHolder = mViewHolder;
		final String url = Utility.MATCH_IMAGE_URL + matchBean.getImage();
		// The URL is set as the image view's tag before loading so the callback can tell whether
		// the view still belongs to this row. A view that was recycled meanwhile carries the newer
		// row's URL, and the late bitmap is dropped.
		mViewHolder.match_image.setTag(url);
		Bitmap bitmap_temp = competitionAsyncImageLoader.loadBitmap(url,
				new CompetitionAsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
						if (url.equals(viewHolder.match_image.getTag())) {
							viewHolder.match_image.setImageBitmap(imageBitmap);
						}
					}
				});

		// A non-null return is shown at once; otherwise the default match drawable, sized to the
		// view, stays until the callback delivers a bitmap for the same URL.
		if (bitmap_temp != null) {
			mViewHolder.match_image.setImageBitmap(bitmap_temp);
		} else {
			mViewHolder.match_image.setImageBitmap(ImageUtil
					.decodeSampledBitmapFromResource(context.getResources(),
							R.drawable.saishi_moren,
							mViewHolder.match_image.getWidth(),
							mViewHolder.match_image.getHeight()));
		}

		mViewHolder.match_name.setText(matchBean.getName());
		// State 0 builds the countdown text from the bean's start and end values and hides the
		// start button. State 1 shows the in-progress string in green with the button visible.
		// State 2 shows the finished string in grey with the button hidden.
		if (matchBean.getState() == 0) {
			mViewHolder.match_time.setTimeText(matchBean.getStarttime(),
					matchBean.getEndtime());
			mViewHolder.start_btn_tv.setVisibility(View.INVISIBLE);
		} else if (matchBean.getState() == 1) {// 进行中
			mViewHolder.match_time
					.setTextColor(Color.parseColor("#99D468"));
			mViewHolder.match_time.setText(context.getResources().getString(
					R.string.competition_matching));
			mViewHolder.start_btn_tv.setVisibility(View.VISIBLE);
		} else if (matchBean.getState() == 2) {// 结束了
			mViewHolder.match_time
					.setTextColor(Color.parseColor("#999999"));
			mViewHolder.match_time.setText(context.getResources().getString(
					R.string.competition_finish));
			mViewHolder.start_btn_tv.setVisibility(View.INVISIBLE);
		}

		// The member label comes from a string resource followed directly by the bean's member
		// count.
		mViewHolder.match_member.setText(context.getResources().getString(
				R.string.competition_member)
				+ matchBean.getMember());
		return convertView;
	}

	static class ViewHolder {
		ImageView match_image;
		TextView match_name;
		CountDownTextView match_time;
		TextView match_member;
		TextView start_btn_tv;
	}

	/**
	 * Replaces the list read by getCount and getView; the list view redraws with it only after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setMatchBeans(List<MatchBean> matchBeans) {
		this.matchBeans = matchBeans;
	}

	private String countdown(long secondsleft) {
		String res = "";
		long timeleft = secondsleft;// 秒
		int day = (int) (timeleft / (24 * 60 * 60L));
		long tepday = (timeleft % (24 * 60 * 60L));
		int hour = (int) (tepday / (60 * 60L));
		long tephour = (tepday % (60 * 60L));
		int min = (int) (tephour / 60L);
		int sec = (int) (tephour % 60L);

		if (day != 0) {
			res = res + day + context.getResources().getString(R.string.competition_day);
		}
		if (hour >= 0) {
			res = res + hour + context.getResources().getString(R.string.competition_hour);
		}
		if (min >= 0) {
			res = res + min + context.getResources().getString(R.string.competition_minute);
		}
		if (day == 0) {
			res = res + sec + context.getResources().getString(R.string.competition_second);
		}
		return res;
	}
}
