/*
 * Shows the detail of one shared workout record that arrives in the intent as a
 * DiscoverDynamicBean. The screen has the author's avatar and nickname, a sport icon, distance,
 * duration, average speed, post time, a praise button with its count, and a grid of the users who
 * praised it. onCreate binds the views in init, fills them in settext, then starts
 * loadLivePraiser, whose background task posts praisers back to the handler as messages with what
 * 0. A praise click flips the static DynamicFragment.isPraise flag, adjusts the count held in the
 * button text and starts a praise or cancel task. Every task started here reports to the same
 * handler, which also closes the progress dialog.
 */
package com.veltavo.activity;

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
import com.veltavo.adapter.DynamicAdapter;
import com.veltavo.adapter.DynamicBaseViewHolder;
import com.veltavo.asynctask.DiscoverDynamicPraiseAsyncTack;
import com.veltavo.asynctask.DownLoadHistoryRecordRidTack;
import com.veltavo.asynctask.DynamicPraiseAsyncTack;
import com.veltavo.asynctask.DynamicPraiseCancelAsyncTack;
import com.veltavo.bean.DiscoverDynamicBean;
import com.veltavo.bean.DiscoverDynamicPraiserBean;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.DisplayUtil;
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
 * Receives clicks from the praise button, avatar, nickname and history-detail button; the back
 * button has its own listener set in init.
 */
public class DynamicDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * 发现直播解析UI显示
	 */
	private TextView discover_live_distance,discover_live_nick,praise_number_tv;//建立人,得到跑步里程等其余文字
	private RoundImageView2 discover_live_roundImageview;  //建立人的头像
    private ImageView sport_Type;  //运动项目
	private LinearLayout back_btn; //返回按钮
	/**
	 * Shared Volley image loader, used only for the sport logos of record types 0 to 6.
	 */
	private ImageLoader loader;
	/**
	 * 发现直播用户头像
	 */
	private RelativeLayout discover_live_user;
	private View line_view;//灰色分割线
	private TextView discover_live_time,discover_live_time2,discover_live_date,discover_live_push,discover_live_date2;//发表时间 赞
	/**
	 * Stays null when the intent carries no "discoverLive" extra, and then onCreate binds no views
	 * and starts no task.
	 */
	private DiscoverDynamicBean discoverLive;/**(超长字段bean)*/
	/**
	 * Loads avatars for the author and for each praiser; loadBitmap returns a cached bitmap at
	 * once or null, and delivers the bitmap later through its callback.
	 */
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	/**
	 * 点赞
	 */
	private DynamicPraiseAsyncTack livePraiseAsyncTack;
	/**
	 * Only one of the praise and cancel tasks is kept at a time, because starting one in onClick
	 * cancels and drops the other.
	 */
	private DynamicPraiseCancelAsyncTack livePraiseCancelAsyncTack;
	/**
	 * Passed to the praise, cancel and history-record tasks.
	 */
	private NetConnect netConnect;
	/**
	 * 点赞GridView
	 */
	private GridView discover_live_zan_gridView;
	private PraiseAdapter praiseAdapter;//点赞适配器
	/**
	 * Filled one entry per handler message with what 0 and cleared before each reload;
	 * PraiseAdapter reads it directly.
	 */
	private List<DiscoverDynamicPraiserBean> discoverLivePraiserBeans=new ArrayList<DiscoverDynamicPraiserBean>();
	private DiscoverDynamicPraiseAsyncTack discoverLivePraiseAsyncTack;
	
	/**
	 * 跳转
	 */
   private LinearLayout discovery_live_history_record_detail;//历史详情按钮
   /**
    * Shown only for the history-record download, and closed by the handler after any message.
    */
   private CustomProgressDialog mProgressDialog = null;
   /**单位设置*/
   private SetupUtil setupUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	      //设置系统栏透明和样式  
	      DisplayUtil.initSystemBar(this);
	      setContentView(R.layout.activity_discover_live_detail);
	      netConnect=new NetConnect(this);
	      setupUtil=new SetupUtil(BaseApplication.getInstance());
	      loader=VolleyHelper.getSingleton().getmImageLoader();
	      competitionAsyncImageLoader = new CompetitionAsyncImageLoader(this);
	      mProgressDialog = CustomProgressDialog.createDialog(this);
		  // Not cancelable by the user, so it stays up until a handler message or the task closes
		  // it.
		  mProgressDialog.setCancelable(false);
		  mProgressDialog.setMessage(getResources().getString(R.string.registering));
		  // The whole screen is driven by this serialized bean; nothing is fetched for the record
		  // itself.
		  discoverLive=(DiscoverDynamicBean)getIntent().getSerializableExtra("discoverLive");
		  // init must run first because settext writes into the bound views, and loadLivePraiser
		  // needs praiseAdapter, which the handler refreshes when praisers arrive.
		  if(discoverLive!=null){
			  init();
			  settext();
			  loadLivePraiser();
		 }
		
	}
 /***
  * 初始化界面控件
  */
	private void init() {

		back_btn =(LinearLayout)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {//返回按钮点击事件
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		//灰色分割线
		line_view=(View)findViewById(R.id.line_view);
		// Hidden until settext knows the praise count; it is shown only when the count is above
		// zero.
		line_view.setVisibility(View.GONE);
		
		//点赞文字提示
		praise_number_tv=(TextView)findViewById(R.id.praise_number_tv);
		praise_number_tv.setVisibility(View.GONE);
		
		//历史详情按钮
		discovery_live_history_record_detail=(LinearLayout)findViewById(R.id.discovery_live_history_record_detail);
		// The history button, avatar, nickname and praise button all route to onClick below, which
		// tells them apart by identity.
		discovery_live_history_record_detail.setOnClickListener(this);
		//运动项目
		sport_Type=(ImageView)findViewById(R.id.sport_type);
		//头像
		discover_live_roundImageview=(RoundImageView2)findViewById(R.id.discover_live_roundImageview);
		discover_live_roundImageview.setOnClickListener(this);
		//昵称
		discover_live_nick=(TextView)findViewById(R.id.discover_live_nick);
		discover_live_nick.setOnClickListener(this);
		//发表时间
		discover_live_time=(TextView)findViewById(R.id.discover_live_time);
		discover_live_time2=(TextView)findViewById(R.id.discover_live_time2);
		//里程
		discover_live_distance=(TextView)findViewById(R.id.discover_live_distance);
		//跑步用时
		discover_live_date=(TextView)findViewById(R.id.discover_live_date);
		//平速
		discover_live_date2=(TextView)findViewById(R.id.discover_live_date2);
		//点赞按钮
		discover_live_push=(TextView)findViewById(R.id.discover_live_push);
		discover_live_push.setOnClickListener(this);

		//点赞GridView
		discover_live_zan_gridView=(GridView)findViewById(R.id.discover_live_zan_gridView);
		// The adapter reads discoverLivePraiserBeans, which starts empty, so the grid starts empty
		// and grows as messages with what 0 arrive.
		praiseAdapter=new PraiseAdapter();
		discover_live_zan_gridView.setAdapter(praiseAdapter);
	}
  
    //获取点赞的人
	private void loadLivePraiser() {
		// The record id is sent to the task as a one-element string array.
		int rid=discoverLive.getRid();
		String[] params={rid+""};
		// Cancels a task still running from an earlier load so two loads do not both append
		// praisers.
		if(discoverLivePraiseAsyncTack!=null){
			discoverLivePraiseAsyncTack.cancel(true);
		}
		// Drops praiser messages already queued by the cancelled task; without this, stale entries
		// would be added to the freshly cleared list.
		handler.removeMessages(0);
		// A new task is created each time, since one AsyncTask instance can be executed only once.
		discoverLivePraiseAsyncTack=new DiscoverDynamicPraiseAsyncTack(this, handler);
		discoverLivePraiseAsyncTack.execute(params);
		
	}
	/**
	 * 设置文本
	 */
	private void settext() {
		// The icon follows the static flag in DynamicFragment and not a field of this record, so
		// this screen and that fragment share the praise state.
		if(DynamicFragment.isPraise){
			/**
			 * 点赞图标换成已赞状态
			 */
			Drawable nav_up=getResources().getDrawable(R.drawable.discover_live_dianzan2 );

			// setCompoundDrawables draws with the drawable's bounds, so they are set to its
			// minimum size first; without this the icon would not be drawn at a usable size.
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			discover_live_push.setCompoundDrawables(nav_up,null,null,null);
		}else{
			Drawable nav_up=getResources().getDrawable(R.drawable.discover_live_dianzan );
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			discover_live_push.setCompoundDrawables(nav_up,null,null,null);
		}
		// The current user's uid string must parse as an integer here; a match shows the photo
		// bitmap already held in Utility.PERSON instead of downloading it.
		if(discoverLive.getUid()==Integer.valueOf(Utility.PERSON.getUid())){
			discover_live_roundImageview.setImageBitmap(Utility.PERSON.getPhoto_bitmap());
		}else{
			if(discoverLive.getImage()!=null&&!discoverLive.getImage().equals("")){
				// Shows the cached avatar now if there is one, otherwise the icon1 placeholder;
				// the callback replaces it when the download finishes.
				Bitmap cachedImage = competitionAsyncImageLoader
						.loadBitmap("http://api.example/interface/"+Utility.photo_url+"&image="+discoverLive.getImage(),
								new CompetitionAsyncImageLoader.ImageCallback() {

									@Override
									public void imageLoaded(
											Bitmap imageDrawable,
											String imageUrl) {
										if(discover_live_roundImageview!=null){
											discover_live_roundImageview.setImageBitmap(imageDrawable);
										}

									}
								});
				if (cachedImage != null) {
					discover_live_roundImageview.setImageBitmap(cachedImage);
				} else {
					discover_live_roundImageview.setImageBitmap(Utils.readBitMap(this, R.drawable.icon1));
				}
			}else{
                discover_live_roundImageview.setImageBitmap(Utils.readBitMap(this, R.drawable.icon1));
			}
		}
		// Types 0 to 6 take an icon from the record's logo when one is set, falling back to a
		// built-in drawable. Types 17, 11, 12 and 10 always use a built-in drawable. Any other
		// type shows the treadmill icon with the running label.
		discover_live_nick.setText(discoverLive.getNickname());
		
		// Each branch sets the sport icon and a label followed by the distance. getDistance is
		// divided by 1000 for km, and also by 1.6093 when English units are on. Example: 5000
		// gives 5 km, or 5 / 1.6093 ≈ 3.107 mi, before Arith.saveTwoPoint.
		if (discoverLive.getType()==0) {
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_treadmill));
			}else{
				// Volley calls onResponse first at once, with a null bitmap when the image is not
				// cached, so the default icon shows until a second call brings the logo. On error
				// nothing is set.
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_treadmill);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_treadmill);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }	
			
		}else if(discoverLive.getType()==1){
			// Types 1 to 6 repeat the type 0 pattern with their own icon and label. Types 4 and 6
			// reuse the rowing-machine icon and the riding label.
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_elliptical_machine));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.dynamic_exercisebike)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.dynamic_exercisebike)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}else if(discoverLive.getType()==2){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_exercisebike));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }	
		}else if(discoverLive.getType()==3){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_rowing_machine));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.dynamic_rowing_machine)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		     }else{
			    discover_live_distance.setText(getResources().getString(R.string.dynamic_rowing_machine)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }	
		}else if(discoverLive.getType()==4){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_rowing_machine));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2,Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2,Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }	
		}else if(discoverLive.getType()==5){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_walking_machine));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
								}
							}
						});
			}
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}else if(discoverLive.getType()==6){
			if (discoverLive.getLogo().equals("")) {
				sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_rowing_machine));
			}else{
				loader.get("http://api.example/interface/device.php?method=loadimage&image="+discoverLive.getLogo(), 
						new ImageLoader.ImageListener() {
							@Override
							public void onErrorResponse(VolleyError arg0) {
							}
							@Override
							public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
								if(sport_Type!=null){
									if(arg0.getBitmap()!=null){
										sport_Type.setImageBitmap(arg0.getBitmap());
									}else{
										sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
									}
								}else{
									sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
								}
							}
						});
			}	
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }
		}else if(discoverLive.getType()==17){
			// Types 17, 11, 12 and 10 never load a logo, even when the record has one.
			sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_climing));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_climbing)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_climbing)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}else if(discoverLive.getType()==11){
			sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_outdoor_running));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		
		}else if(discoverLive.getType()==12){
			sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_outdoor_riding));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_riding)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}else if(discoverLive.getType()==10){
			sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_walking));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_walking)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}else{
			// Any type not matched above falls back to the treadmill icon and the running label.
			sport_Type.setImageBitmap(Utils.readBitMap(this,	R.drawable.dynamic_treadmill));
			if(setupUtil.isEnglishUnit()){
				discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance()/1000.0, 1.6093))+getResources().getString(R.string.mi));
		    }else{
			    discover_live_distance.setText(getResources().getString(R.string.cricle_running)+"  "+Arith.saveTwoPoint(2, Arith.div(discoverLive.getDistance(), 1000.0))+getResources().getString(R.string.km));
		    }		
		}
		
		// getRuntime is in seconds and is multiplied by 1000 for DateTimeUtils.formatTime.
		discover_live_date.setText(getResources().getString(R.string.record_pace_runtime)+"  "+DateTimeUtils.formatTime(discoverLive.getRuntime()*1000));
	    if(setupUtil.isEnglishUnit()){
	    	 // Speed is distance in km, or km divided by 1.6093 for miles, over runtime in hours.
	    	 // Example: 5000 over 1800 s gives 5 / 0.5 = 10.00 km/h. A runtime of 0 divides by 0.0
	    	 // in floating point and prints Infinity or NaN instead of throwing.
	    	 discover_live_date2.setText(getResources().getString(R.string.share_text_speed_MPH2)+"  "+String.format("%.2f", discoverLive.getDistance()/1000.0f/1.6093/(discoverLive.getRuntime()/3600.0f))+getResources().getString(R.string.mi_unit_hour));
	    }else{
	  	     discover_live_date2.setText(getResources().getString(R.string.share_text_speed2)+"  "+String.format("%.2f", discoverLive.getDistance()/1000.0f/(discoverLive.getRuntime()/3600.0f))+getResources().getString(R.string.speed_km_unit));
	    }
	  
		// The button text is the live praise counter; onClick reads it back and parses it to add
		// or subtract one.
		discover_live_push.setText(discoverLive.getPraise()+"");
		// The praise summary line and the divider appear together and only when at least one
		// praise exists.
		if(discoverLive.getPraise()==0){
			praise_number_tv.setVisibility(View.GONE);
			line_view.setVisibility(View.GONE);
        }else{
        	praise_number_tv.setVisibility(View.VISIBLE);
        	line_view.setVisibility(View.VISIBLE);
        	 praise_number_tv.setText(discoverLive.getPraise()+
        			getResources().getString(R.string.dynamic_detail_praise_number));
        }
		/**
		 * 显示发表时间
		 */
		String dstr=discoverLive.getDatetime();
		if(dstr!=null&&dstr.length()>=19){
			// Assumes the "yyyy-MM-dd HH:mm:ss" layout: characters 11 to 18 are HH:mm:ss. A string
			// shorter than 19 characters shows no time.
			discover_live_time2.setText(dstr.substring(11, 19));
			// A full parse of the same string produces the date label; the time label was already
			// cut from the text directly.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    Date date;
			try {
				date = sdf.parse(dstr);
				// When DateTimeUtils.formatDate gives null, the label falls back to the part
				// before the first space, the raw date.
				if(DateTimeUtils.formatDate(this, date)!=null){
			 	discover_live_time.setText(DateTimeUtils.formatDate(this,date));
			    }else{
			 	discover_live_time.setText(discoverLive.getDatetime().split(" ")[0]);
			    }
			} catch (ParseException e) {
				// On a parse failure the time label is already set and the date label keeps its
				// layout text.
				e.printStackTrace();
				}
		 }	
	}
	@Override
	public void onClick(View v) {
		if (v==discover_live_push) {
			Log.i("DynamicDetail", "没网有进入点击事件？");
			// The flag is flipped before the branch, so false here means this click withdraws a
			// praise. Example: count 3 becomes 2.
			DynamicFragment.isPraise=!DynamicFragment.isPraise;		
		    if(!DynamicFragment.isPraise){	
			/**
			 * 点赞图标换成未赞状态
			 */
			Drawable nav_up=getResources().getDrawable(R.drawable.discover_live_dianzan );
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		    discover_live_push.setCompoundDrawables(nav_up,null,null,null);
		    // The new count comes from parsing the current button text, not from the bean, so
		    // repeated clicks keep adding and subtracting on what is shown.
		    discover_live_push.setText(new StringBuilder(String.valueOf(Integer.valueOf(discover_live_push.getText().toString())-1)).toString());
		    if(Integer.valueOf(discover_live_push.getText().toString())==0){
				praise_number_tv.setVisibility(View.GONE);
				line_view.setVisibility(View.GONE);
	        }else{
	        	praise_number_tv.setVisibility(View.VISIBLE);
	        	line_view.setVisibility(View.VISIBLE);
	        	 praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString())+
	        			getResources().getString(R.string.dynamic_detail_praise_number));
	        }
		    // The praise task is cancelled and dropped so only the cancel request for this click
		    // is in flight.
		    if(livePraiseAsyncTack!=null){
		    	livePraiseAsyncTack.cancel(true);
		    	livePraiseAsyncTack=null;
		    }
		   if(livePraiseCancelAsyncTack==null){
		     livePraiseCancelAsyncTack=new DynamicPraiseCancelAsyncTack(netConnect, handler);
		    }
		    // Both tasks take the record id as their only parameter.
		    String[] params={discoverLive.getRid()+""};
		    livePraiseCancelAsyncTack.execute(params);
		}else{	
			/**
			 * 点赞图标换成已赞状态
			 */
			Drawable nav_up=getResources().getDrawable(R.drawable.discover_live_dianzan2 );
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		    discover_live_push.setCompoundDrawables(nav_up,null,null,null);
		    // Praising adds one to the shown count. Example: count 0 becomes 1, which also shows
		    // the summary line and divider.
		    discover_live_push.setText(new StringBuilder(String.valueOf(Integer.valueOf(discover_live_push.getText().toString())+1)).toString());
		    if(Integer.valueOf(discover_live_push.getText().toString())==0){
				praise_number_tv.setVisibility(View.GONE);
				line_view.setVisibility(View.GONE);
	        }else{
	        	praise_number_tv.setVisibility(View.VISIBLE);
	        	line_view.setVisibility(View.VISIBLE);
	        	 praise_number_tv.setText(Integer.valueOf(discover_live_push.getText().toString())+
	        			getResources().getString(R.string.dynamic_detail_praise_number));
	        }
		    // The opposite task is cancelled and dropped, mirroring the other branch.
		    if(livePraiseCancelAsyncTack!=null){
		     	livePraiseCancelAsyncTack.cancel(true);
		     	livePraiseCancelAsyncTack=null;
		     }
		    if(livePraiseAsyncTack==null){
		        livePraiseAsyncTack=new DynamicPraiseAsyncTack(netConnect, handler);
		    }
	     String[] params={discoverLive.getRid()+""};
	      livePraiseAsyncTack.execute(params);
		}
		}else if(v==discover_live_roundImageview){
		   // The avatar and the nickname both open HomePageActivity for the record's author,
		   // passing the uid as a string under "homepage_uid".
		   Intent intent =new Intent(this, HomePageActivity.class);
		   Bundle bundle = new Bundle();
		   bundle.putString("homepage_uid", discoverLive.getUid()+"");
		   intent.putExtras(bundle);
		   startActivity(intent);
		}else if(v==discover_live_nick){
		   Intent intent =new Intent(this, HomePageActivity.class);
		   Bundle bundle = new Bundle();
		   bundle.putString("homepage_uid", discoverLive.getUid()+"");
		   intent.putExtras(bundle);
		   startActivity(intent);
		}else if(v==discovery_live_history_record_detail){//点击健步圈历史详情
			// The avatar's drawing cache is turned on so getDrawingCache returns its rendered
			// bitmap, which is stored in the static DynamicAdapter.bitmap.
			discover_live_roundImageview.setDrawingCacheEnabled(true);
			DynamicAdapter.bitmap = discover_live_roundImageview.getDrawingCache();
			mProgressDialog.show();
			// The task receives the bean, the handler and the dialog; the dialog opened just
			// before stays up until a handler message or the task closes it.
			new DownLoadHistoryRecordRidTack(this, netConnect,discoverLive, this.handler,mProgressDialog).execute(new String[]{discoverLive.getRid()+""});
		}
	}
	   /**
	    * Feeds the praiser grid from discoverLivePraiserBeans; only getCount and getView use the
	    * list.
	    */
	   private class PraiseAdapter extends BaseAdapter{

			@Override
			public int getCount() {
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
				// Views are inflated once and reused for later positions.
				if(convertView==null){
					convertView=LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.activity_dynamic_praise_detail_item, parent,false);
				}
				
				String imageUrl=discoverLivePraiserBeans.get(position).getImage();
				// DynamicBaseViewHolder.get looks up the avatar view inside the row view.
				final RoundImageView2 roundImageView1=(RoundImageView2) DynamicBaseViewHolder.get(convertView,R.id.roundImageView1);
				  if(imageUrl!=null&&!imageUrl.equals("")){
					    // Avatar URLs are NewUtitity.discover_live_user_url plus the praiser's
					    // image name. An empty or null name goes straight to the icon1
					    // placeholder.
					    Bitmap cachedImage = competitionAsyncImageLoader.loadBitmap(NewUtitity.discover_live_user_url+imageUrl, new  CompetitionAsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageDrawable,	String imageUrl) {
								if(roundImageView1!=null){
								   roundImageView1.setImageBitmap(imageDrawable);
								  }	
							}
						});
						// The cached bitmap shows at once, otherwise the placeholder shows until
						// the callback sets the downloaded one.
						if (cachedImage != null) {
							roundImageView1.setImageBitmap(cachedImage);
						} else {
							roundImageView1.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
						}
				  }else{
					   roundImageView1.setImageBitmap(Utils.readBitMap(DynamicDetailActivity.this, R.drawable.icon1));
				  }
				  return convertView;
			}
		   
	   }
	   /**
	    * Created on the main thread with the activity, so background tasks can touch views and
	    * lists only through the messages they post here.
	    */
	   private Handler handler=new Handler(){
		   @Override
		   public void handleMessage(Message msg) {
			   Log.i("DynamicDetail", "点赞通知:"+msg.what);
			   // Each what 0 message carries one praiser bean, and the grid is refreshed after
			   // every single addition.
			   if(msg.what==0){//点赞人头像
				 DiscoverDynamicPraiserBean discoverLivePraiserBean=(DiscoverDynamicPraiserBean) msg.obj;
				 discoverLivePraiserBeans.add(discoverLivePraiserBean);
				 Log.i("DynamicDetail", "进来刷新");
				 praiseAdapter.notifyDataSetChanged();
			   }else if(msg.what==1002){
				   if(msg.arg1==0){
					   discoverLivePraiserBeans.clear();
					   loadLivePraiser();
				   }
		    }else if(msg.what==1003){
				   if(msg.arg1==0){
					   discoverLivePraiserBeans.clear();
					   loadLivePraiser();
				   }
			   }else if(msg.what==1101){
				   
			   }else if(msg.what==1104){
				   // 1104 only redraws the grid from the current list, and 1101 does nothing
				   // beyond closing the dialog.
				   praiseAdapter.notifyDataSetChanged();
			   }else if(msg.what == 10000){
				   // 10000 shows the network timeout text and 201 shows the record exception text.
				   ToastUtils.show(DynamicDetailActivity.this, R.string.network_time_out);
   			   }else if(msg.what == 201){
			       Toast.makeText(DynamicDetailActivity.this,  R.string.Data_record_exception, Toast.LENGTH_LONG).show();
		       }else{
				   ToastUtils.show(DynamicDetailActivity.this, R.string.Data_anomalies);
				}
		       // Runs after every message, including each praiser message, so the first message of
		       // any kind closes a dialog opened for the history download.
		       if(mProgressDialog.isShowing()){
			   	    mProgressDialog.cancel();
					mProgressDialog.dismiss();
				}
		        
		   }
	   };

}
