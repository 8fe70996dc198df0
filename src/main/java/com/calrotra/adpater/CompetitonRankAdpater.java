/*
 * Fills ranking rows for a competition from a list of RankBean entries. Each row shows the
 * nickname, the result formatted by the type chosen at construction (distance, steps or duration),
 * an avatar loaded through CompetitionAsyncImageLoader, and either a medal image or a rank number.
 * The list starts empty and is swapped in through setRankBeans. Rows are recycled, so every branch
 * in getView sets the text and visibility of each view it shares with the other branches.
 */
package com.calrotra.adpater;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.CircularImageView;
import com.landavio.R;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.RankBean;
import com.utils.Arith;
import com.utils.DateTimeUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

public class CompetitonRankAdpater extends BaseAdapter {
	/**
	 * Starts as an empty list so that getCount returns 0 before setRankBeans is called.
	 */
	private List<RankBean> rankBeans = new ArrayList<RankBean>();
	private Context context;
	private LayoutInflater mLayoutInflater;
	private SetupUtil setupUtil;
	private int type; // 0为里程 1为步数 2为时长
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;

	public List<RankBean> getRankBeans() {
		return rankBeans;
	}

	/**
	 * Keeps the given list itself; calling notifyDataSetChanged on this adapter makes the list
	 * view redraw from it.
	 */
	public void setRankBeans(List<RankBean> rankBeans) {
		this.rankBeans = rankBeans;
	}

	private ImageLoader loader;

	/**
	 * type selects how getView formats each result, and it stays fixed for the adapter's lifetime.
	 */
	public CompetitonRankAdpater(Context context, int type) {
		this.type = type;
		this.context = context;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		setupUtil = new SetupUtil(context);
		mLayoutInflater = LayoutInflater.from(context);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return rankBeans.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final RankBean rankItem = rankBeans.get(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.activity_competition_rank_item, null);
			viewHolder = new ViewHolder();
			viewHolder.username = (TextView) convertView
					.findViewById(R.id.username_text);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.distance_text);
			viewHolder.distance_text_unit = (TextView) convertView
					.findViewById(R.id.distance_text_unit);
			viewHolder.distance_unfinish = (TextView) convertView
					.findViewById(R.id.distance_unfinish);
			// 头像
			viewHolder.photo = (CircularImageView) convertView
					.findViewById(R.id.photo_competition);

			// The border width and the hidden medal image are set only when the row is inflated,
			// and recycled rows keep them.
			viewHolder.photo.setBorderWith(5);
			viewHolder.rank_id = (TextView) convertView
					.findViewById(R.id.rank_id);
			// The layout's original rank text colours are saved here. A recycled row that last
			// showed the grey "--" gets these colours back when it shows a real rank.
			viewHolder.rankColor = viewHolder.rank_id.getTextColors();
			viewHolder.rankNumberphoto = (ImageView) convertView
					.findViewById(R.id.rankNumberphoto);
			viewHolder.rankNumberphoto.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getNickname must not return null, because its length is read before the text is set.
		String nickName = rankItem.getNickname();
		String cutNickName;
		if (nickName.length() > 12) {
			cutNickName = rankItem.getNickname();
		} else {
			cutNickName = rankItem.getNickname();
		}

		viewHolder.username.setText(cutNickName);

		// State 1 marks a finished entry whose result is shown. Any other state shows the
		// unfinished string and clears the value and the unit.
		if (rankItem.getState() == 1) {
			Utils.setTextType(viewHolder.distance);
			if (type == 0) {
				if (setupUtil.isEnglishUnit()) {
					// Dividing res by 1.6093 and then by 1000 is the same as dividing by 1609.3.
					// For example, a res of 3218.6 gives 2, which is passed to Arith.saveTwoPoint
					// with the mi unit. The metric branch divides res by 1000 instead and uses the
					// km unit.
					double mi = rankBeans.get(position).getRes();

					double mi2km = mi / 1.6093;
					double km2m = mi2km / 1000.0;

					viewHolder.distance.setText(Arith.saveTwoPoint(2, km2m));
					viewHolder.distance_text_unit.setText(context
							.getResources().getString(R.string.mi));
				} else {
					viewHolder.distance.setText(Arith.saveTwoPoint(2,
							(rankBeans.get(position).getRes() / 1000.0f)));
					viewHolder.distance_text_unit.setText(context
							.getResources().getString(R.string.km));
				}
			} else if (type == 1) {
				// For steps, the raw res value is shown as it is, with the steps unit string.
				viewHolder.distance.setText(""
						+ rankBeans.get(position).getRes());
				viewHolder.distance_text_unit.setText(context.getResources()
						.getString(
								R.string.indoor_record_detail_cumulative_steps_unit));
			} else {// 时长
				// For durations, res is multiplied by 1000 before DateTimeUtils.formatTime, so a
				// res of 90 reaches it as 90000. No unit text is shown.
				viewHolder.distance.setText(""
						+ DateTimeUtils.formatTime(rankBeans.get(position)
								.getRes() * 1000));
				viewHolder.distance_text_unit.setText("");
			}
			viewHolder.distance_unfinish.setText("");
		} else {
			viewHolder.distance_unfinish.setText(context.getResources()
					.getString(R.string.competition_unfinish));
			viewHolder.distance.setText("");
			viewHolder.distance_text_unit.setText("");
		}

		// 加载头像
		String url = "http://sports.example/interface/" + Utility.photo_url + "&photo="
				+ rankBeans.get(position).getImage();
		// The avatar URL is built from the fixed interface address, Utility.photo_url and the
		// bean's image name. It is tagged on the photo view so the loader callback can check that
		// the row still shows this entry.
		viewHolder.photo.setTag(url);

		Log.i("wyj",
				"image:" + rankBeans.get(position).getImage() + ",position:"
						+ position);

		// An empty image name skips loading and shows the default icon. getImage must be non-null
		// for this check.
		if (!rankBeans.get(position).getImage().equals("")) {
			final ViewHolder holder = viewHolder;
			Bitmap bitmap_temp = competitionAsyncImageLoader.loadBitmap(url,
					new CompetitionAsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							// The bitmap is applied only when the delivered url is still the one
							// tagged on the photo view. A null bitmap falls back to the default icon.
							if (imageUrl.equals(holder.photo.getTag())) {
								if (imageBitmap != null) {
									holder.photo.setImageBitmap(imageBitmap);
								} else {
									holder.photo
											.setImageBitmap(Utils.readBitMap(
													context, R.drawable.icon1));
								}
							}
						}
					});
			// A bitmap returned at once is shown immediately; otherwise the default icon stays
			// until the callback applies a loaded bitmap.
			if (bitmap_temp != null) {
				viewHolder.photo.setImageBitmap(bitmap_temp);
			} else {
				viewHolder.photo.setImageBitmap(Utils.readBitMap(context,
						R.drawable.icon1));
			}
		} else {
			viewHolder.photo.setImageBitmap(Utils.readBitMap(context,
					R.drawable.icon1));
		}
		// For a finished entry, ranks 1 to 3 replace the number with a medal image, and other
		// ranks show the number in the saved colour. Each branch sets the visibility of both
		// views, because a recycled row may still show the other one.
		if (rankItem.getState() == 1) {
			if (rankItem.getRank() == 1) {
				viewHolder.rank_id.setVisibility(View.GONE);
				viewHolder.rankNumberphoto.setVisibility(View.VISIBLE);
				viewHolder.rankNumberphoto.setImageBitmap(Utils.readBitMap(
						context, R.drawable.yi));
			} else if (rankItem.getRank() == 2) {
				viewHolder.rank_id.setVisibility(View.GONE);
				viewHolder.rankNumberphoto.setVisibility(View.VISIBLE);
				viewHolder.rankNumberphoto.setImageBitmap(Utils.readBitMap(
						context, R.drawable.er));
			} else if (rankItem.getRank() == 3) {
				viewHolder.rank_id.setVisibility(View.GONE);
				viewHolder.rankNumberphoto.setVisibility(View.VISIBLE);
				viewHolder.rankNumberphoto.setImageBitmap(Utils.readBitMap(
						context, R.drawable.san));
			} else {
				viewHolder.rank_id.setVisibility(View.VISIBLE);
				viewHolder.rank_id.setText("" + rankItem.getRank());
				viewHolder.rank_id.setTextColor(viewHolder.rankColor);
				viewHolder.rankNumberphoto.setVisibility(View.GONE);
			}
		} else {
			// An unfinished entry shows "--" in grey in place of a rank.
			viewHolder.rank_id.setVisibility(View.VISIBLE);
			viewHolder.rank_id.setText("--");
			viewHolder.rank_id.setTextColor(Color.parseColor("#999999"));
			// 如果没完成的话，显示 --
			viewHolder.rankNumberphoto.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView username;
		TextView distance;
		TextView distance_text_unit;
		TextView distance_unfinish;

		TextView rank_id;
		// 头像图片
		CircularImageView photo;
		ImageView rankNumberphoto;
		ColorStateList rankColor;
	}
}
