/*
 * Binds a list of DiscoverDynamicBean records to the rows of a list view, one row per entry, and
 * shows a praise counter, an equipment icon, a distance line, a name, the runtime and an average
 * speed for each. getView reuses inflated rows through a DynamicListViewItemCache kept in the view
 * tag, takes the bean at the given position, and picks the icon and label text from the bean's
 * type code. Two click listeners per row start background work. The praise counter flips the
 * bean's praise state at once and then starts a praise or a cancel task. The detail area shows the
 * shared progress dialog and starts a download task for the record's rid. The NetConnect, Handler
 * and progress dialog passed to the constructor are handed on to these tasks, and the unit setting
 * read from SetupUtil on every bind decides between kilometres and miles.
 */
package com.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.torrilia.CompetitionAsyncImageLoader;
import com.dialog.CustomProgressDialog;
import com.gartatra.adapter.DynamicListViewItemCache;
import com.gartatra.asynctask.DownLoadHistoryRecordRidTack;
import com.gartatra.asynctask.DynamicPraiseAsyncTack;
import com.gartatra.asynctask.DynamicPraiseCancelAsyncTack;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.util.List;

public class HomepageDynamicAdapter extends BaseAdapter {

	/**
	 * Built once from the constructor's context and used to inflate each new row.
	 */
	private LayoutInflater inflater;
	/**
	 * Taken from the VolleyHelper singleton, so every instance of this adapter loads equipment
	 * logos through the same ImageLoader.
	 */
	private ImageLoader loader;
	private HistoryItemEntity  item = null;
	public static Bitmap bitmap;
	/**
	 * Shown by the detail click and passed into DownLoadHistoryRecordRidTack, so it must be
	 * non-null before any row's detail area is tapped.
	 */
	private CustomProgressDialog mProgressDialog = null;
	/**
	 * Backing list for the rows. getCount and getView index into it directly, so it must not be
	 * null. Changes to it only show once notifyDataSetChanged runs, which setDiscoverLiveBeans
	 * does.
	 */
	private List<DiscoverDynamicBean> discoverLiveBeans;
	private NetConnect mConnect;
	private Context context;
	/**
	 * Not used by the adapter itself; it is passed to each of the three async tasks started from
	 * row clicks.
	 */
	private Handler handler;
	/**
	 * The caller's connection object, handed to the praise, cancel and download tasks.
	 */
	private NetConnect netConnect;
	/**
	 * Asked isEnglishUnit on every bind, so a changed unit setting appears the next time rows are
	 * drawn.
	 */
	private SetupUtil setupUtil;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	ImageView sport_Type ;
	
	/**
	 * Keeps the caller's list, connection, handler and dialog by reference. It builds SetupUtil
	 * from the application instance rather than from the given context.
	 */
	public HomepageDynamicAdapter(Context context,
			List<DiscoverDynamicBean> discoverLiveBeans, NetConnect netConnect, Handler handler,CustomProgressDialog mProgressDialog) {
		this.inflater = LayoutInflater.from(context);
		this.discoverLiveBeans = discoverLiveBeans;
		this.context = context;
		this.netConnect = netConnect;
		this.handler = handler;
		this.mProgressDialog = mProgressDialog;
		loader = VolleyHelper.getSingleton().getmImageLoader();
		mConnect = new NetConnect(context);
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context);
	}

	/**
	 * Stores the caller's list reference as is, so later edits the caller makes to that same list
	 * show on the next redraw. notifyDataSetChanged makes the list view ask getCount and getView
	 * again.
	 */
	public void setDiscoverLiveBeans(List<DiscoverDynamicBean> discoverLiveBeans) {
		this.discoverLiveBeans = discoverLiveBeans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// One row per list entry; an empty list gives no rows.
		return discoverLiveBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so getItemAtPosition on the list view yields null, and callers must read
		// discoverLiveBeans themselves to get a row's bean.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move with their rows whenever the list is
		// replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DynamicListViewItemCache itemCache = null;
		View itemView = convertView;
		// On first use a row is inflated and its child views are looked up once into the cache. A
		// recycled row gets the cache back from its tag, which skips those lookups. Because rows
		// are reused, the code below writes each field again on every call.
		if(itemView == null){
			itemView = inflater.inflate(R.layout.activity_homepage_dynamic_item, null);
			
			itemCache = new DynamicListViewItemCache(itemView);
			itemView.setTag(itemCache);
		}else{
			itemCache = (DynamicListViewItemCache) itemView.getTag();
		}
		
		// Final so the click listeners created below capture the bean for this position.
		final DiscoverDynamicBean discoverLiveBean = discoverLiveBeans.get(position);
		
		final TextView discover_live_push = itemCache.getDiscover_live_push();
		
		// The count is shown as a bare integer. The click handler later parses this text with
		// Integer.valueOf, which throws NumberFormatException if it is anything other than a whole
		// number.
		discover_live_push.setText(discoverLiveBean.getPraise() + "");
		if(discoverLiveBeans.get(position).isPraise()){
			//点过赞
			Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
			discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise());
		
			discover_live_push.setText(Integer.valueOf(discover_live_push.getText().toString()) + "");
			
		}else{
			//未点赞
			Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
			discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise() );
		
			discover_live_push.setText(Integer.valueOf(discover_live_push.getText().toString()) + "" );
		}
		
		// Calling setOnClickListener replaces any listener left on a recycled row, so each tap
		// acts on the bean bound in this call. The view is updated first, in both the icon and the
		// number parsed from the current text, and the network task is started last.
		discover_live_push.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("dynamic_adapter", "没网有进入点击事件？");
				// Example: a praised bean with count 12 becomes not praised, gets count 11 and
				// shows "11", and the cancel task runs. A bean that is not praised with count 12
				// goes to 13 and the praise task runs.
				if(discoverLiveBean.isPraise()){
					
					discoverLiveBean.setIsPraise(false);
					Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					discover_live_push.setCompoundDrawables(drawable, null, null, null);
					discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise() - 1);
				
					discover_live_push.setText(( Integer.valueOf(discover_live_push.getText().toString()) - 1) + "");
					// The rid goes to the task as a string. The row already shows the new state
					// before the task runs, and nothing in this adapter puts the old count back if
					// the task fails.
					new DynamicPraiseCancelAsyncTack(context, netConnect, handler).execute(discoverLiveBean.getRid() +"");
					
				}else{
					//没点赞的情况下
					
					discoverLiveBean.setIsPraise(true);
					Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					discover_live_push.setCompoundDrawables(drawable, null, null, null);
					// Stores count plus one on the list entry at this position, which is the same
					// bean object while the list has not been swapped.
					discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise() + 1);
				
					discover_live_push.setText(( Integer.valueOf(discover_live_push.getText().toString()) +1 ) + "");
					// Mirror of the cancel branch, with the praise task taking the same rid
					// string.
					new DynamicPraiseAsyncTack(context, netConnect, handler).execute(discoverLiveBean.getRid() +"");
				}
			
			}
		});
		
		// Holds the type label, two spaces, the distance to two decimal places, then a unit
		// string, in km or mi depending on the unit setting.
		TextView discover_live_distance = itemCache
				.getDiscover_live_distance();
		final ImageView sport_Type =  itemCache.getSport_type();
		// Types 0 to 6 may use a logo from the server. Types 10, 11, 12 and 17 use only local
		// drawables, and any other value falls back to the treadmill icon with the running label.
		if(discoverLiveBean.getType() == 0){
			
			// An empty logo means the local drawable is used. getLogo must not return null here,
			// since equals is called on it.
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_treadmill));
			} else {
				// The logo name is appended to the request URL without encoding. Volley's
				// ImageLoader calls onResponse at once with a null bitmap when the image is not
				// cached, and again once it arrives. The fallback drawable therefore serves as a
				// placeholder until the real bitmap replaces it.
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_treadmill);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_treadmill);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
					});
			}
			
			// Example: a distance of 5000 becomes 5000 / 1000 = 5, then 5 / 1.6093 ≈ 3.107, which
			// Arith.saveTwoPoint keeps to two decimal places before the mi string is appended.
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				// Example: a distance of 5000 is divided by 1000 to give 5, which is shown to two
				// decimal places with the km string after it.
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 1){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_elliptical_machine));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.dynamic_exercisebike)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.dynamic_exercisebike)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 2){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_exercisebike));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 3){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_rowing_machine));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.dynamic_rowing_machine)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.dynamic_rowing_machine)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 4){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_rowing_machine));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 5){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_walking_machine));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_walking)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_walking)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}else if(discoverLiveBean.getType() == 6){
			if(discoverLiveBean.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_rowing_machine));
			} else {
				loader.get("http://device-images.example/interface/device.php?method=loadimage&image="+discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {

	            	 @Override
	            	 public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	            		 if(sport_Type != null){
	            			 if(response.getBitmap() != null) {
	            				 sport_Type.setImageBitmap(response.getBitmap());
	            			 }else{
	            				 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            			 }
	            		 }else{
	            			 sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	            		 }
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					
					}
				});
			}
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		} else if(discoverLiveBean.getType() == 17){
			sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_climing));
			
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_climbing)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_climbing)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		} else if(discoverLiveBean.getType() == 11){
			sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_outdoor_running));
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		} else if(discoverLiveBean.getType() == 12){
			sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_outdoor_riding));
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_riding)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		} else if(discoverLiveBean.getType() == 10){
			sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_walking));
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_walking)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_walking)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		} else {
			sport_Type.setImageBitmap(Utils.readBitMap(context, R.drawable.dynamic_treadmill));
			if (setupUtil.isEnglishUnit()) {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(
								2,
								Arith.div(
										discoverLiveBean.getDistance() / 1000d, 1.6093))
						+ context.getResources().getString(R.string.mi));
			} else {
				discover_live_distance.setText(context.getResources()
						.getString(R.string.cricle_running)
						+ "  "
						+ Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance(),1000d)) + context.getResources()
								.getString(R.string.km));
			}
		}
		
		TextView discover_factory_tv = itemCache.getDiscover_factory_tv();
		// A null or empty name is written as empty text, which clears whatever a recycled row was
		// showing.
		if (discoverLiveBean.getName() != null && !discoverLiveBean.getName().equals("")){
			discover_factory_tv.setText(discoverLiveBean.getName());
		}else{
			discover_factory_tv.setText("");
		}
		
		TextView discover_live_date = itemCache.getDiscover_live_date();
		TextView discover_live_date2  = itemCache.getDiscover_live_date2();
		// Runtime is multiplied by 1000 before DateTimeUtils.formatTime, while the speed line
		// divides it by 3600 to get hours. Both treat it as seconds.
		discover_live_date.setText(context.getResources().getString(R.string.record_pace_runtime) + "  " + DateTimeUtils.formatTime(discoverLiveBean.getRuntime()*1000));
		if (setupUtil.isEnglishUnit()) {
			// The speed is distance in miles divided by runtime in hours. With a distance of 5000
			// and a runtime of 1800, this is about 3.107 / 0.5 = 6.21. A runtime of 0 shows 0.00
			// instead of dividing by zero.
			// String.format uses the default locale, so the decimal mark may be a comma.
			discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed_MPH2) + "  " + String.format("%.2f", discoverLiveBean.getRuntime() == 0 ? 0f : (discoverLiveBean.getDistance()/1000f/1.6093)/(discoverLiveBean.getRuntime()/3600f)) + context.getResources().getString(R.string.mi_unit_hour));
		} else {
			// Example: a distance of 5000 and a runtime of 1800 give 5 / 0.5 = 10.00 followed by
			// the km unit. A runtime of 0 shows 0.00, and the decimal mark follows the default
			// locale.
			discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed2) + "  " + String.format("%.2f", discoverLiveBean.getRuntime() == 0 ? 0f : (discoverLiveBean.getDistance()/1000f)/(discoverLiveBean.getRuntime()/3600f)) + context.getResources().getString(R.string.speed_km_unit));
		}
		
		
		// Runs after the branch near the top of getView, so this is the icon the row ends up with:
		// dianzan2 when praised and dianzan otherwise, the same pair the click handler switches
		// between.
		if(discoverLiveBean.isPraise()){
			Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
		}else{
			Drawable drawable=context.getResources().getDrawable(R.drawable.discover_live_dianzan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null);
		}
		
		// Tapping the detail area opens the full record for this row's rid. The listener is set
		// again on every bind, so recycled rows point at their current bean.
		LinearLayout discover_history_record_detail = itemCache.getDiscover_history_record_detail();
		discover_history_record_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("dynamic_adapter","getRid:"+ discoverLiveBeans.get(position).getRid());
				// The dialog is shown before the task starts, and the same instance is passed into
				// the task.
				mProgressDialog.show();
				// Reads the rid from the list at the captured position, and also passes the
				// captured bean and the handler to the download task.
				new DownLoadHistoryRecordRidTack(context,netConnect,discoverLiveBean,handler,mProgressDialog).execute(discoverLiveBeans.get(position).getRid()+"");
			}
		});
		
		return itemView;
	}

	static class ViewHolder {
		TextView discover_live_date;
		TextView discover_live_date2;
		TextView discover_live_distance;
		TextView discover_live_push;
		TextView discover_live_time2;
		TextView factory_tv;
		ImageView sport_Type;
	}
}
