/*
 * Shows one workout post, passed in the intent as a DiscoverDynamicBean under "discoverLive": the
 * author's avatar and nickname, a device or activity icon, distance, run time, average speed, date
 * and praise count, plus a grid of praisers' avatars. onCreate binds the views in init, fills them
 * from the bean in settext, then starts DiscoverDynamicPraiseAsyncTack, which reports back as
 * messages to the handler. The handler appends praiser beans to discoverLivePraiserBeans and
 * refreshes PraiseAdapter. Tapping the praise count flips the static HomePageActivity.isPraise
 * flag, updates the shown count at once, and runs either the praise task or the cancel task.
 * Messages 1002 or 1003 with arg1 0 make the handler clear the list and load the praisers again;
 * the avatar and nickname open the author's HomePageActivity, and the record panel starts a record
 * download.
 */
package com.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.torrilia.CompetitionAsyncImageLoader;
import com.custom.RoundImageView2;
import com.dialog.CustomProgressDialog;
import com.gartatra.adapter.DynamicAdapter;
import com.gartatra.adapter.DynamicBaseViewHolder;
import com.gartatra.asynctask.DiscoverDynamicPraiseAsyncTack;
import com.gartatra.asynctask.DownLoadHistoryRecordRidTack;
import com.gartatra.asynctask.DynamicPraiseAsyncTack;
import com.gartatra.asynctask.DynamicPraiseCancelAsyncTack;
import com.gartatra.bean.DiscoverDynamicPraiserBean;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DialogUtil;
import com.utils.DisplayUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the avatar, nickname, praise count and record panel; back_btn
 * gets its own anonymous listener in init.
 */
public class HomepageDynamicDetailActivity extends Activity implements View.OnClickListener{

	private RelativeLayout discover_live_user;
	private RoundImageView2 discover_live_roundImageview;
	private TextView discover_live_nick, discover_live_time,discover_live_time2,discover_live_distance,discover_live_date,discover_live_date2,discover_live_push;
	/**
	 * Volley image loader taken from the shared VolleyHelper singleton, used only for device
	 * logos; avatars go through competitionAsyncImageLoader instead.
	 */
	private ImageLoader loader;
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	private LinearLayout discovery_live_history_record_detail, back_btn;
	private ImageView sport_Type;
	private GridView discover_live_zan_gridView;
	private PraiseAdapter praiseAdapter;
	private NetConnect netConnect;
	private SetupUtil setupUtil;
	/**
	 * The post on display, read once in onCreate and never replaced; settext, loadLivePraiser and
	 * onClick all read it, and its rid identifies the post to every async task.
	 */
	private DiscoverDynamicBean discoverLive;
	/**
	 * Backing list for PraiseAdapter; it is changed only inside handleMessage, which runs on the
	 * main thread because the handler is built with the no-argument constructor during activity
	 * construction.
	 */
	private List<DiscoverDynamicPraiserBean> discoverLivePraiserBeans = new ArrayList<DiscoverDynamicPraiserBean>();
	private DiscoverDynamicPraiseAsyncTack discoverLivePraiseAsyncTack;
	/**
	 * After any praise click at most one of these two tasks is non-null, because the branch that
	 * runs cancels and nulls the other before executing its own.
	 */
	private DynamicPraiseCancelAsyncTack livePraiseCancelAsyncTack;
	private DynamicPraiseAsyncTack livePraiseAsyncTack;
	private TextView factory_tv,praise_number_tv;
	private View line_view;
	/**
	 * Shown by the record panel click; handleMessage dismisses it after every message, whatever
	 * its code.
	 */
	private CustomProgressDialog mProgressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.initSystemBar(this);
		setContentView(R.layout.activity_discover_live_detail);
		netConnect = new NetConnect(BaseApplication.getInstance());
		setupUtil = new SetupUtil(BaseApplication.getInstance());
		loader = VolleyHelper.getSingleton().getmImageLoader();
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(HomepageDynamicDetailActivity.this);
		mProgressDialog = CustomProgressDialog.createDialog(this);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setMessage(getResources().getString(R.string.registering));
		// A missing extra returns before init, so the views stay unbound and unfilled and no
		// praiser request is made.
		discoverLive=(DiscoverDynamicBean) getIntent().getSerializableExtra("discoverLive");
		
		if(discoverLive == null) return;
		// init must come before settext, which writes to the views it binds; loadLivePraiser comes
		// last so praiseAdapter exists before any handler message tries to refresh it.
		init();
		settext();
		loadLivePraiser();
	}
	
	/**
	 * Looks up every view once and registers click listeners; the praise count line and its
	 * divider start hidden until settext checks the praise count.
	 */
	private void init() {
		back_btn = (LinearLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		line_view = findViewById(R.id.line_view);
		line_view.setVisibility(View.GONE);
		praise_number_tv = (TextView)findViewById(R.id.praise_number_tv);
		praise_number_tv.setVisibility(View.GONE);
		discovery_live_history_record_detail = (LinearLayout) findViewById(R.id.discovery_live_history_record_detail);
		discovery_live_history_record_detail.setOnClickListener(this);
		sport_Type = (ImageView) findViewById(R.id.sport_type);
		discover_live_roundImageview = (RoundImageView2) findViewById(R.id.discover_live_roundImageview);
		discover_live_roundImageview.setOnClickListener(this);
		discover_live_nick = (TextView) findViewById(R.id.discover_live_nick);
		discover_live_nick.setOnClickListener(this);
		discover_live_time = (TextView) findViewById(R.id.discover_live_time);
		discover_live_time2 = (TextView) findViewById(R.id.discover_live_time2); 
		discover_live_distance = (TextView) findViewById(R.id.discover_live_distance);
		discover_live_date = (TextView) findViewById(R.id.discover_live_date); 
		discover_live_date2 = (TextView) findViewById(R.id.discover_live_date2);  
		factory_tv = (TextView) findViewById(R.id.factory_tv); 
		discover_live_push = (TextView) findViewById(R.id.discover_live_push);
		discover_live_push.setOnClickListener(this);
		discover_live_zan_gridView = (GridView) findViewById(R.id.discover_live_zan_gridView);
		praiseAdapter = new PraiseAdapter();
		discover_live_zan_gridView.setAdapter(praiseAdapter);
		
	}
	
	/**
	 * The post's rid is passed as the single String parameter of the task; results come back
	 * through the handler, which also calls this method again to reload after a praise change.
	 */
	private void loadLivePraiser(){
		String[] num = { discoverLive.getRid() + "" };
		discoverLivePraiseAsyncTack = new DiscoverDynamicPraiseAsyncTack(
				HomepageDynamicDetailActivity.this, handler);
		discoverLivePraiseAsyncTack.execute(num);
		
	}
	
	/**
	 * Fills every view from discoverLive in order: praise icon, avatar, sport icon and distance,
	 * run time, speed, praise count, device name and date.
	 */
	private void settext() {
		// The icon follows the static HomePageActivity.isPraise flag, which is shared with
		// HomePageActivity and flipped in onClick, not a field of the bean.
		if(HomePageActivity.isPraise){
			Drawable drawable = getResources().getDrawable(R.drawable.discover_live_dianzan2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null); 
		}else {
			Drawable drawable = getResources().getDrawable(R.drawable.discover_live_dianzan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			discover_live_push.setCompoundDrawables(drawable, null, null, null); 
		}
		
		// When the post's uid equals the uid of the person from GetPerson, that person's stored
		// photo bitmap is used and nothing is loaded over the network.
		if(discoverLive.getUid() == Integer.valueOf(GetPerson.getInstance().getPerson(this).getUid())){
			discover_live_roundImageview.setImageBitmap(GetPerson.getInstance().getPerson(this).getPhoto_bitmap());
		}else {
			// A null or empty image name skips loading and shows the icon1 placeholder.
			if(discoverLive.getImage() != null && !discoverLive.getImage().equals("")){
				Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(
						"http://fitness-host.example/interface/"+Utility.photo_url+"&image="+discoverLive.getImage(),
						new CompetitionAsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
								if(discover_live_roundImageview != null){
									discover_live_roundImageview.setImageBitmap(imageDrawable);
								}
							}
						});
				// A non-null return is shown at once; on null the placeholder stays until
				// imageLoaded replaces it.
				if (bitmap!=null) {
					discover_live_roundImageview.setImageBitmap(bitmap);
				} else {
					discover_live_roundImageview.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.icon1));
				}
			}else {
				discover_live_roundImageview.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.icon1));
			}
		}
		
		discover_live_nick.setText(discoverLive.getNickname());
		// Types 0 to 6 load a device logo by name through Volley and fall back to a built-in
		// drawable; 17, 11, 12 and 10 use only built-in drawables; any other type shows the
		// treadmill drawable with the running label.
		if(discoverLive.getType() == 0){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_treadmill));
			} else {
				// Volley calls onResponse immediately with isImmediate true; on a cache miss the
				// bitmap is null, so the fallback drawable is set first and replaced when the real
				// response arrives. With onErrorResponse empty, a failed load keeps the fallback.
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image=" + discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_treadmill);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_treadmill);
						}
					}
				});
			}
			// Distance is divided by 1000 for kilometres, or by 1000 and then by 1.6093 for miles,
			// and the result goes to Arith.saveTwoPoint with 2; for example, 5000 gives 5.0 km, or
			// about 3.107 mi.
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
			}else {
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
			}
			
	    }else if(discoverLive.getType() == 1){
	    	if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_elliptical_machine));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.dynamic_exercisebike)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.dynamic_exercisebike)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType() == 2){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_exercisebike));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType() == 3){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.dynamic_rowing_machine)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.dynamic_rowing_machine)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType() == 4){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2
	    				,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType() == 5){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_walking_machine));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType() == 6){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_rowing_machine));
	    	} else {
				loader.get("http://fitness-host.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
						if(sport_Type != null){
							if (container.getBitmap() != null) {
								sport_Type.setImageBitmap(container.getBitmap());
							} else {
								sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
							}
						}else {
							sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
						}
					}
				});
	    	}
	    	if(setupUtil.isEnglishUnit()){
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
	    	}else {
	    		discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
	    	}
	    	
		}else if(discoverLive.getType()==17){
			// Types 17, 11, 12 and 10 never use the bean's logo, so no network load happens for
			// them.
			sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_climing));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_climbing)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else {
		    	discover_live_distance.setText(getResources().getString(R.string.cricle_climbing)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }
		}else if(discoverLive.getType()==11){
			sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_outdoor_running));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
			}else {
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
			}
		}else if(discoverLive.getType()==12){
			sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_outdoor_riding));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
			}else {
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
			}
		}else if(discoverLive.getType() == 10){
			sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_walking));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
			}else {
				discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
			}
		}else{
			sport_Type.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.dynamic_treadmill));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
			}else {
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+ Arith.saveTwoPoint(2
						,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
			}
		}
		
		// Run time is treated as seconds: it is multiplied by 1000 here for
		// DateTimeUtils.formatTime and divided by 3600 below to get hours for the speed.
		discover_live_date.setText(getResources().getString(R.string.record_pace_runtime)+"  "+DateTimeUtils.formatTime(discoverLive.getRuntime()*1000));
		if(setupUtil.isEnglishUnit()){
			// Average speed is distance in km (or mi) divided by hours. For example, 5000 over
			// 1800 gives 5 / 0.5 = "10.00". A run time of 0 divides by 0f and prints "Infinity",
			// or "NaN" when the distance is also 0.
			discover_live_date2.setText(getResources().getString(R.string.share_text_speed_MPH2)+"  "+ String.format("%.2f", discoverLive.getDistance() / 1000f/1.6093
					/ (discoverLive.getRuntime() / 3600f)) + getResources().getString(R.string.mi_unit_hour));
		}else {
			discover_live_date2.setText(getResources().getString(R.string.share_text_speed2)+"  "+ String.format("%.2f", discoverLive.getDistance() / 1000f
					/ (discoverLive.getRuntime() / 3600f)) + getResources().getString(R.string.speed_km_unit));
		}
		// This text must stay a plain integer, because onClick parses it back with Integer.valueOf
		// to add or subtract one.
		discover_live_push.setText(discoverLive.getPraise() + "");

		// With zero praises the "N praised" line and its divider stay hidden; otherwise the count
		// is shown with the dynamic_detail_praise_number suffix.
		if(discoverLive.getPraise()==0){
			praise_number_tv.setVisibility(View.GONE);
			line_view.setVisibility(View.GONE);
		}else {
			praise_number_tv.setVisibility(View.VISIBLE);
			line_view.setVisibility(View.VISIBLE);
			praise_number_tv.setText(discoverLive.getPraise()+getResources().getString(R.string.dynamic_detail_praise_number));
		}
		
		// A null or empty name leaves factory_tv with whatever text the layout gives it.
		if(discoverLive.getName() != null && !discoverLive.getName().equals("")){
			factory_tv.setText(discoverLive.getName());
		}
		String time = discoverLive.getDatetime();
		if(time!=null&&time.length()>=19){
			// Assumes "yyyy-MM-dd HH:mm:ss": characters 11 to 18 are HH:mm:ss. A shorter string
			// shows no time.
			discover_live_time2.setText(time.substring(11, 19));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			try {
				// The full string is parsed with the same pattern the substring above assumes;
				// DateTimeUtils.formatDate decides the wording and is called twice, once for the
				// null check and once for the text.
				Date date = formatter.parse(time);
				if(DateTimeUtils.formatDate(this, date)!=null){
					discover_live_time.setText(DateTimeUtils.formatDate(this, date));
				}else {
					// When formatDate returns null, the text before the first space is shown,
					// which is the yyyy-MM-dd part for a string in the expected form.
					discover_live_time.setText(discoverLive.getDatetime().split(" ")[0]);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Grid adapter over discoverLivePraiserBeans that shows one round avatar per praiser; getItem
	 * and getItemId carry no data, so the grid relies on position alone.
	 */
	private class PraiseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the shared list on every layout pass, so notifyDataSetChanged after an add or
			// clear in the handler is enough to redraw the grid.
			return discoverLivePraiserBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only the inflate is guarded by this if; the lines below run on every call, for new
			// and recycled views alike.
			if (convertView == null) 
				convertView = LayoutInflater.from(HomepageDynamicDetailActivity.this).inflate(R.layout.activity_dynamic_praise_detail_item, parent, false);
				String image = discoverLivePraiserBeans.get(position).getImage();
				// DynamicBaseViewHolder.get does the child lookup by id on the cell view, so
				// recycled cells reuse their ImageView.
				final RoundImageView2 roundImageView1 = (RoundImageView2) DynamicBaseViewHolder.get(convertView, R.id.roundImageView1);
				if(image != null && !image.equals("")){
					final String url = NewUtitity.discover_live_user_url+image;
					// The URL is stored as a tag so that a callback arriving after the cell has
					// been recycled for another praiser can tell that its image is no longer
					// wanted.
					roundImageView1.setTag(url);
					Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(
					url,
					new CompetitionAsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							// The image is applied only if the view's tag still equals the URL
							// this request was made for; a recycled cell has a new tag or null.
							if(roundImageView1 != null && url.equals(roundImageView1.getTag())){
								roundImageView1.setImageBitmap(imageDrawable);
							}
						}
					});
					if (bitmap!=null) {
						roundImageView1.setImageBitmap(bitmap);
					} else {
						roundImageView1.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.icon1));
					} 
				}else {
					// Clearing the tag makes any pending callback for the cell's previous URL fail
					// the match above, so the placeholder is not overwritten.
					roundImageView1.setTag(null);
					roundImageView1.setImageBitmap(Utils.readBitMap(HomepageDynamicDetailActivity.this, R.drawable.icon1));
				}
			return convertView;
		}

		
	}
	/**
	 * 点赞通知
	 */
	private Handler handler = new Handler() {
		// Dispatches on message.what; codes 0, 1002, 1003, 1101, 1104, 10000 and 201 are handled,
		// and every other code shows the Data_anomalies toast.
		@Override
		public void handleMessage(Message message) {
			Log.i("dyn_detail", "点赞通知:"+message.what);
			if(message.what==0){
				// Each message with what 0 carries one DiscoverDynamicPraiserBean in obj; it is
				// appended, and the grid is refreshed per message.
				DiscoverDynamicPraiserBean discoverLivePraiserBean = (DiscoverDynamicPraiserBean) message.obj;
				discoverLivePraiserBeans.add(discoverLivePraiserBean);
				Log.i("dyn_detail", "进来刷新");
				praiseAdapter.notifyDataSetChanged();
			}else if(message.what == 1002){
				// Only arg1 0 triggers a reload. The list is cleared first so that the re-fetched
				// praisers do not pile onto the old entries.
				if(message.arg1 == 0){
					discoverLivePraiserBeans.clear();
					loadLivePraiser();
				}
			}else if(message.what == 1003){
				if(message.arg1 == 0){
					discoverLivePraiserBeans.clear();
					loadLivePraiser();
				}
			}else if(message.what == 1101){
				
			}else if(message.what == 1104){
				// Redraws the grid from the current list without changing it.
				praiseAdapter.notifyDataSetChanged();
			}else if(message.what == 10000){
				ToastUtils.show(HomepageDynamicDetailActivity.this, R.string.network_time_out);
			}else if(message.what == 201){
				Toast.makeText(HomepageDynamicDetailActivity.this, R.string.Data_record_exception, Toast.LENGTH_LONG).show();
			}else {
				ToastUtils.show(HomepageDynamicDetailActivity.this, R.string.Data_anomalies);
			}
			// Runs after every branch, so any message from any task closes the progress dialog if
			// it is open.
			if(mProgressDialog.isShowing()){
				mProgressDialog.cancel();
				mProgressDialog.dismiss();
			}
		};
	};

	/**
	 * The praise branch updates the shown count locally before any network reply, and the matching
	 * task is started afterwards.
	 */
	@Override
	public void onClick(View v) {
		if(v == discover_live_push){
			Log.i("dyn_detail", "没网有进入点击事件？");
			// Flipping the shared static flag first means the branch below runs for the new state:
			// false means the praise is being taken back, true means it is being given.
			HomePageActivity.isPraise = !HomePageActivity.isPraise;
			if(!HomePageActivity.isPraise){
				Drawable drawable = getResources().getDrawable(R.drawable.discover_live_dianzan);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				discover_live_push.setCompoundDrawables(drawable, null, null, null); 
				// The count is read back from the button text, changed by one and written again;
				// for example, "3" becomes "2" and the line reads 2 with the suffix, while "1"
				// becomes "0" and hides the line and divider.
				discover_live_push.setText((Integer.valueOf(discover_live_push.getText().toString())-1)+"");
				if(Integer.valueOf(discover_live_push.getText().toString())==0){
					praise_number_tv.setVisibility(View.GONE);
					line_view.setVisibility(View.GONE);
				}else {
					praise_number_tv.setVisibility(View.VISIBLE);
					line_view.setVisibility(View.VISIBLE);
					praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString())+getResources().getString(R.string.dynamic_detail_praise_number));
				}
				// A pending praise task is cancelled and dropped so that only the cancel request
				// stays active for this post.
				if(livePraiseAsyncTack != null){
					livePraiseAsyncTack.cancel(true);
					livePraiseAsyncTack = null;
				}
				// The cancel task is created only when none is held; the same instance is then
				// executed with the rid.
				if(livePraiseCancelAsyncTack==null){
					livePraiseCancelAsyncTack = new DynamicPraiseCancelAsyncTack(HomepageDynamicDetailActivity.this, netConnect, handler);
				}
				String[] s = { discoverLive.getRid()+"" };
				livePraiseCancelAsyncTack.execute(s);
				
				}else{
					Drawable drawable = getResources().getDrawable(R.drawable.discover_live_dianzan2);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					discover_live_push.setCompoundDrawables(drawable, null, null, null); 
					// Same arithmetic as the cancel branch with +1, so the count can only reach 0
					// here if the text was -1.
					discover_live_push.setText((Integer.valueOf(discover_live_push.getText().toString())+1)+"");
					if(Integer.valueOf(discover_live_push.getText().toString())==0){
						praise_number_tv.setVisibility(View.GONE);
						line_view.setVisibility(View.GONE);
					}else {
						praise_number_tv.setVisibility(View.VISIBLE);
						line_view.setVisibility(View.VISIBLE);
						praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString())+getResources().getString(R.string.dynamic_detail_praise_number));
					}
					// The mirror of the cancel branch: any held cancel task is cancelled and
					// nulled before the praise task runs.
					if(livePraiseCancelAsyncTack != null){
						livePraiseCancelAsyncTack.cancel(true);
						livePraiseCancelAsyncTack = null;
					}
					if(livePraiseAsyncTack == null){
						livePraiseAsyncTack = new DynamicPraiseAsyncTack(HomepageDynamicDetailActivity.this, netConnect,handler);
					}
					String[] s = { discoverLive.getRid()+"" };
					livePraiseAsyncTack.execute(s);
					
				}
		}else if(v == discover_live_roundImageview){
			// Avatar and nickname taps both open HomePageActivity with the author's uid as a
			// String under "homepage_uid".
			Intent intent = new Intent(this, HomePageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("homepage_uid", discoverLive.getUid()+"");
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v == discover_live_nick){
			Intent intent = new Intent(this, HomePageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("homepage_uid", discoverLive.getUid()+"");
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v == discovery_live_history_record_detail){
			// With the drawing cache enabled, the avatar's current bitmap is published through the
			// static DynamicAdapter.bitmap field for code that reads it.
			discover_live_roundImageview.setDrawingCacheEnabled(true);
			DynamicAdapter.bitmap = discover_live_roundImageview.getDrawingCache();
			// The dialog is shown before the network check, so the offline branch must dismiss it
			// again.
			mProgressDialog.show();
			// The download runs only when NetConnect reports both open and available; the task
			// receives the bean, the handler and the dialog.
			if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
				DownLoadHistoryRecordRidTack tack = new DownLoadHistoryRecordRidTack(HomepageDynamicDetailActivity.this, netConnect, discoverLive, handler, mProgressDialog);
				tack.execute(new String[]{discoverLive.getRid()+""});
			} else {
				// Offline path: the dialog is closed before the no-network dialog from DialogUtil
				// is shown.
				if(mProgressDialog.isShowing()){
					mProgressDialog.cancel();
					mProgressDialog.dismiss();
				}
				DialogUtil.getInstance().NoNetDaiog(this);
			} 
		}
	}

}
