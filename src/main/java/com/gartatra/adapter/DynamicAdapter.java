/*
 * Binds a list of DiscoverDynamicBean records to rows of a scrolling feed. Each row shows an
 * avatar, nickname, post time, praise count, sport icon and distance, device name, location,
 * duration and average speed. getView reuses row views through a cache kept in the view tag, loads
 * remote images through a shared Volley ImageLoader, and picks the sport icon and label from the
 * bean's type and the units from SetupUtil. Row clicks open HomePageActivity for the poster's uid,
 * toggle praise locally while starting a praise or cancel task, or start the record-detail
 * download. The handler, NetConnect and progress dialog passed to the constructor are handed on to
 * those tasks.
 */
package com.gartatra.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.RoundImageView2;
import com.dialog.CustomProgressDialog;
import com.gartatra.asynctask.DownLoadHistoryRecordRidTack;
import com.gartatra.asynctask.DynamicPraiseAsyncTack;
import com.gartatra.asynctask.DynamicPraiseCancelAsyncTack;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.LocationUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The list is kept by reference, and getCount and getView read it on every call, so it must not be
 * null. If it is changed in place, notifyDataSetChanged must be called, or setDiscoverLiveBeans
 * used, before the list redraws.
 */
public class DynamicAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	/**
	 * Rows are read by position, so index i of this list is row i of the feed.
	 */
	private List<DiscoverDynamicBean> discoverLiveBeans;
	/**
	 * Passed unchanged to every async task started from a row; the adapter itself never posts to
	 * it.
	 */
	private Handler handler;
	private Context context;
	/**
	 * Handed to the praise, praise-cancel and record-detail tasks; getView does not use it
	 * directly.
	 */
	private NetConnect netConnect;
	private NetConnect mConnect;
	private SetupUtil setupUtil;
	private LocationUtils locationUtils;
	
	/**
	 * One ImageLoader from the VolleyHelper singleton serves both the avatar and the device-logo
	 * requests.
	 */
	private ImageLoader loader;

	ImageView sport_Type;

	private HistoryItemEntity item=null;
	/**
	 * Shown when a row's record detail is opened, then passed to the download task together with
	 * the handler.
	 */
	private CustomProgressDialog mProgressDialog=null;

	/**
	 * Static, so there is one value for all adapters; each record-detail click overwrites it with
	 * the tapped row's avatar drawing cache, and any class can read it.
	 */
	public static Bitmap bitmap;

	public DynamicAdapter(Context context, List<DiscoverDynamicBean> discoverLiveBeans, NetConnect netConnect, Handler handler, CustomProgressDialog mProgressDialog)
	{
		inflater = LayoutInflater.from(context);
		this.discoverLiveBeans = discoverLiveBeans;
		this.context = context;
		this.netConnect = netConnect;
		this.handler = handler;
		
		this.mProgressDialog=mProgressDialog;
		// Fetched once here, so getView never has to look up the singleton again.
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());

		locationUtils=new LocationUtils(BaseApplication.getInstance());
		// Run once in the constructor, so every later getView can call getCityInfo and
		// getCountryInfo on the same prepared instance.
		locationUtils.initProvinceDatas();
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies the view so every visible
	 * row is bound again from the new data.
	 */
	public void setDiscoverLiveBeans(List<DiscoverDynamicBean> discoverLiveBeans)
	{
		this.discoverLiveBeans = discoverLiveBeans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// The row count is the current list size; an empty list gives an empty feed.
		return discoverLiveBeans.size();
	}

	@Override
	public Object getItem(int i)
	{
		// No row object is returned here; getView reads rows straight from discoverLiveBeans by
		// position.
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		// The id is the position itself, so ids change whenever rows are inserted or removed ahead
		// of it.
		return i;
	}

	/**
	 * Fills every field of one row and re-attaches every click listener, because a recycled view
	 * still carries the previous row's text, icons and listeners. Each listener captures this
	 * call's bean, position and views.
	 */
	@Override
	public View getView(final int position, View v, ViewGroup viewGroup)
	{
		View view = v;
		DynamicListViewItemCache cache;
		// A new view is inflated only when none is offered for recycling; its child lookups are
		// stored once in the cache and kept in the tag.
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_dynamic_item, null);
			cache = new DynamicListViewItemCache(view);
			view.setTag(cache);
		}
		else
		{
			// A recycled view already holds its cache in the tag, so no child lookups are
			// repeated.
			cache = (DynamicListViewItemCache) view.getTag();
		}

		final String image=discoverLiveBeans.get(position).getImage();
		final DiscoverDynamicBean discoverLiveBean=discoverLiveBeans.get(position);
		final RoundImageView2 roundImageView = cache.getRoundImageView();
		// The tag records which avatar this view is waiting for now; the image callback below
		// compares against it.
		roundImageView.setTag(image);
		// Opens the poster's home page, passing the uid as a string under "homepage_uid".
		roundImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HomePageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("homepage_uid",
						discoverLiveBean.getUid() + "");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		// Null and empty image names both skip the network and show the bundled default avatar
		// instead.
		if(image!=null&&!image.equals(""))
		{
			// The image name is appended as the image query parameter after Utility.photo_url.
			loader.get("http://fitness-api.example/interface/"+ Utility.photo_url+"&image="+image,
					new ImageLoader.ImageListener() {
						@Override
						public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

							// A response is dropped when the view has since been rebound to
							// another image. For example, a view tagged "a" and then reused for
							// "b" ignores the late reply for "a", so it keeps showing "b".
							if (!image.equals(roundImageView.getTag())) return;
							if(roundImageView!=null)
							{
								if (response.getBitmap() != null)
								{
									roundImageView.setImageBitmap(response.getBitmap());
								}
								else
								{
									// A reply without a bitmap gets the default avatar, matching
									// the empty-name case.
									roundImageView.setImageResource(R.drawable.icon1);

								}

							}
							else
							{
								roundImageView.setImageResource(R.drawable.icon1);

							}

						}

						// Failures are ignored, so a failed request does not change the avatar.
						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
		}
		else
		{
			// Same default avatar as the no-bitmap case above, read through Utils.readBitMap.
			roundImageView.setImageBitmap(Utils.readBitMap(context,R.drawable.icon1));

		}


		TextView discover_live_time=cache.getDiscover_live_time();

		TextView discover_live_time2=cache.getDiscover_live_time2();

		String str = discoverLiveBean.getDatetime();
		// Both time fields are cleared first, so a recycled row never keeps the previous row's
		// time when this datetime is missing, too short or unparsable.
		discover_live_time.setText("");
		discover_live_time2.setText("");
		if(str!=null&&!str.equals("")){
			// The length check keeps substring(11, 19) in range. Shorter strings leave both time
			// fields empty.
			if(str.length()>=19)
			{
				// In the pattern yyyy-MM-dd HH:mm:ss, characters 11 to 18 are the HH:mm:ss part,
				// which is shown on its own here.
				discover_live_time2.setText(str.substring(11,19));
				SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

				Date Date2 = null;
				try{
					Date2 = sdf.parse(str);
					// When DateTimeUtils.formatDate gives a non-null text it is used as the date
					// label. Otherwise the part before the first space, the yyyy-MM-dd part, is
					// shown.
					if(DateTimeUtils.formatDate(context,Date2)!=null){
						discover_live_time.setText(DateTimeUtils.formatDate(context,Date2));
					}else{
						discover_live_time.setText(discoverLiveBean.getDatetime().split(" ")[0]);
					}
				}
				catch (ParseException e){
					// On a parse failure the date label stays empty, while the clock time set
					// above still shows.
					e.printStackTrace();
				}
			}
		}


		TextView discover_live_nick=cache.getDiscover_live_nick();
		discover_live_nick.setText(discoverLiveBean.getNickname());

		final TextView discover_live_push=cache.getDiscover_live_push();
		// The praise count is shown as plain digits. The click handler below parses this text
		// back, so it must stay a bare integer.
		discover_live_push.setText(""+discoverLiveBean.getPraise());

		if(discoverLiveBeans.get(position).isPraise()){
			//点赞成功，显示绿色的赞图标

			Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan2);
			// setCompoundDrawables draws a drawable only within its own bounds, so the bounds are
			// set to its natural size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
			discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise());

			discover_live_push.setText(
					""
							+Integer.valueOf(discover_live_push.getText().toString()));
		}else{
			Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
			discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise());
			discover_live_push.setText(
					""
							+Integer.valueOf(discover_live_push.getText().toString()));

		}


		// The praise toggle updates the flag, the icon and the count right away, then starts the
		// server task. The screen changes without waiting for the request to finish.
		discover_live_push.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(discoverLiveBean.isPraise()){
					// Un-praising: the flag is cleared first, so the next tap takes the praise
					// branch.
					discoverLiveBean.setIsPraise(false);
					Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					discover_live_push.setCompoundDrawables(drawable, null, null, null);
					// The stored count moves with the flag. For example, a praised row at 7
					// becomes 6 here, and the shown text, parsed and decremented, also reads 6.
					discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise()-1);
					discover_live_push.setText(
							""
									+(Integer.valueOf(discover_live_push.getText().toString())-1));

					// The record id is sent as a string to the cancel task, along with the shared
					// NetConnect and handler.
					new DynamicPraiseCancelAsyncTack(context, netConnect, handler).execute("" + discoverLiveBean.getRid());
				}else{
					// Praising mirrors the cancel branch: flag set, filled icon, count plus one,
					// then the praise task for the same rid.
					discoverLiveBean.setIsPraise(true);
					Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					discover_live_push.setCompoundDrawables(drawable, null, null, null);
					discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise()+1);
					discover_live_push.setText(
							""
									+(Integer.valueOf(discover_live_push.getText().toString())+1));
					// Only the rid is sent; the count change above is not sent with it.
					new DynamicPraiseAsyncTack(context, netConnect, handler).execute("" + discoverLiveBean.getRid());
				}
			}
		});

		// Every branch below sets this field to a localized sport label, two spaces, a distance
		// rounded to two decimals, and a unit string.
		TextView discover_live_distance=cache.getDiscover_live_distance();

		// This local shadows the field, so each logo listener below draws into the icon of the
		// row it was bound for.
		final ImageView sport_Type = cache.getSport_type();

		// Types 0 to 6 use the bean's device logo when one is named and fall back to a bundled
		// icon. Types 10, 11, 12 and 17 always use a fixed icon. Any other type shows the
		// treadmill icon with the running label.
		if (discoverLiveBean.getType()==0)
		{

			// An empty logo name shows the type's bundled icon straight away, with no network
			// request.
			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_treadmill));

			}
			else
			{

				// The logo is fetched through device.php with the logo name as the image
				// parameter. A reply without a bitmap falls back to the same bundled icon as the
				// empty case.
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_treadmill);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_treadmill);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
			// The distance is read as metres, as in the speed line below. In miles mode, 5000
			// passes 5.0 and 1.6093 to Arith.div. In kilometre mode, 5000 and 1000 are passed
			// instead, and both results are cut to two places by Arith.saveTwoPoint.
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093)) + context.getResources().getString(R.string.mi));
			}
			else{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000)) + context.getResources().getString(R.string.km));

			}
		}
		else if(discoverLiveBean.getType()==1)
		{
			// Type 1 shows the elliptical-machine icon but the exercise-bike label text.
			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_elliptical_machine));
			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}

			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.dynamic_exercisebike)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));

			}
			else{
				discover_live_distance.setText(context.getResources().getString(R.string.dynamic_exercisebike)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));


			}

		}
		else if(discoverLiveBean.getType()==2)
		{
			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_exercisebike));

			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_exercisebike);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_exercisebike);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding) + "  " + Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==3)
		{
			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));

			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.dynamic_rowing_machine)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.dynamic_rowing_machine)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==4)
		{
			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));
			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));

			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==5)
		{

			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_walking_machine));
			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_walking_machine);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_walking_machine);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}

			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==6)
		{

			if(discoverLiveBean.getLogo().equals(""))
			{
				sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));
			}
			else
			{
				loader.get("http://fitness-api.example/interface/device.php?method=loadimage&" +
								"image="+discoverLiveBean.getLogo(),
						new ImageLoader.ImageListener() {
							@Override
							public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

								if(sport_Type!=null)
								{
									if (response.getBitmap() != null) {
										sport_Type.setImageBitmap(response.getBitmap());
									} else {
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

									}

								}
								else
								{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);

								}

							}

							@Override
							public void onErrorResponse(VolleyError error) {
							}
						});
			}
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));

			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==17)
		{
			// Type 17 always shows the climbing icon; no logo is looked up for this type or for
			// types 11, 12 and 10.
			sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_climing));
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_climbing)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_climbing)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==11)
		{
			sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_outdoor_running));
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==12)
		{
			sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_outdoor_riding));
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else if(discoverLiveBean.getType()==10)
		{
			sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_walking));
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km));
			}
		}
		else
		{
			// Unknown types fall back to the treadmill icon and the running label, so the icon
			// field is always overwritten for a recycled row.
			sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_treadmill));
			if(setupUtil.isEnglishUnit())
			{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+ context.getResources().getString(R.string.mi));
			}
			else{
				discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+ "  "+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(), 1000))+ context.getResources().getString(R.string.km	));
			}
		}


		TextView 	discover_factory_tv=cache.getDiscover_factory_tv();

		// Null and empty names both clear the field, so no earlier row's device name remains.
		if(discoverLiveBean.getName() != null && !discoverLiveBean.getName().equals(""))
		{
			discover_factory_tv.setText(discoverLiveBean.getName());
		}
		else
		{
			discover_factory_tv.setText("");
		}

		TextView discover_location_tv=cache.getDiscover_location_tv();

		// A missing city, or one that getCityInfo cannot resolve, shows a single space.
		if(discoverLiveBean.getCity()==null|| discoverLiveBean.getCity().equals("")){
			discover_location_tv.setText(" ");
		}else{
			// The resolved-city check gates the text, but the text shown is what getCountryInfo
			// returns for the same city.
			if(locationUtils.getCityInfo(discoverLiveBean.getCity())!=null){
				discover_location_tv.setText(locationUtils.getCountryInfo(discoverLiveBean.getCity()));
			}else{
				discover_location_tv.setText(" ");
			}
		}




		TextView discover_live_date=cache.getDiscover_live_date();

		TextView discover_live_date2=cache.getDiscover_live_date2();

		// The runtime is in seconds, so it is multiplied by 1000 before DateTimeUtils.formatTime.
		discover_live_date.setText(context.getResources().getString(R.string.record_pace_runtime)+ "  "+ DateTimeUtils.formatTime(discoverLiveBean.getRuntime() * 1000));

		if(setupUtil.isEnglishUnit())
		{
			// Speed is the distance in miles (metres / 1000 / 1.6093) divided by the runtime in
			// hours (seconds / 3600). For example, 5000 m in 1800 s gives 6.21. A runtime of 0
			// shows 0.00.
			// "%.2f" uses the default locale, so the decimal mark can be a comma.
			discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed_MPH2)+ "  "+String.format("%.2f", discoverLiveBean.getRuntime() == 0 ? 0f : (discoverLiveBean.getDistance()/1000f/1.6093)/(discoverLiveBean.getRuntime()/3600f))+ context.getResources().getString(R.string.mi_unit_hour));

		}
		else{
			// The metric speed is kilometres divided by hours. For example, 5000 m in 1800 s gives
			// 5 / 0.5 = 10.00 in km/h. A runtime of 0 again shows 0.00.
			discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed2)+ "  "+String.format("%.2f", discoverLiveBean.getRuntime() == 0 ? 0f : discoverLiveBean.getDistance()/1000f/(discoverLiveBean.getRuntime()/3600f))+ context.getResources().getString(R.string.speed_km_unit));
		}


		// This runs after the earlier praise block, so the icon left showing is the one chosen
		// here: filled when praised, outline when not.
		if(discoverLiveBean.isPraise()){
			//点赞成功，显示绿色的赞图标

			Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
		}
		else{
			Drawable drawable= ContextCompat.getDrawable(context,R.drawable.discover_live_dianzan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
		}

		View discover_live_user=cache.getDiscover_live_user();

		// The whole user area opens the same home page as the avatar, keyed by the poster's uid.
		discover_live_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HomePageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("homepage_uid",
						discoverLiveBean.getUid() + "");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		//跑步记录详情
		View discover_history_record_detail=cache.getDiscover_history_record_detail();

		// Opens this row's record detail.
		discover_history_record_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is shown before the task starts and is passed into it, so the same
				// dialog covers the download.
				mProgressDialog.show();
				roundImageView.setDrawingCacheEnabled(true);
				// Drawing cache is enabled first so getDrawingCache returns the avatar as drawn.
				// The bitmap is published through the static field before the detail task runs.
				bitmap = roundImageView.getDrawingCache();
				Log.i("iiiiii","getRid:"+discoverLiveBeans.get(position).getRid());
				// The task gets the captured bean plus the rid, read again from the list by
				// position and sent as a string, with the shared NetConnect, handler and dialog.
				new DownLoadHistoryRecordRidTack(context, netConnect, discoverLiveBean, handler, mProgressDialog).execute(discoverLiveBeans.get(position).getRid() + "");
			}
		});


		// The same view object comes back whether it was inflated or recycled, now bound to this
		// position.
		return view;
	}

	static class ViewHolder
	{
		RoundImageView2 discover_live_roundImageview;

		TextView discover_live_nick;
		TextView discover_live_date;

		TextView discover_live_date2;
		TextView discover_live_time;
		TextView discover_live_time2;

		TextView discover_live_push;
		TextView discover_live_distance;
		TextView factory_tv;
		TextView location_tv;



		ImageView sport_Type;


	}


}
