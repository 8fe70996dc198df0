/*
 * Fills each row of a feed list with one DiscoverDynamicBean: avatar, nickname, post time, praise
 * count, a device or sport icon, distance, run time and average speed. getView reuses rows through
 * a DynamicListViewItemCache kept in the row tag. It loads the avatar with
 * CompetitionAsyncImageLoader and device logos with the shared Volley ImageLoader, and picks km or
 * miles from SetupUtil. Taps on the avatar or user area open HomePageActivity with the entry's
 * uid. The praise view flips the entry's praise state and starts a praise or cancel task, and the
 * detail area shows the progress dialog and starts DownLoadHistoryRecordRidTack; every task gets
 * the handler from the constructor. setDiscoverLiveBeans swaps in a new list and redraws the rows.
 */
package com.veltavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.custom.RoundImageView2;
import com.dialog.CustomProgressDialog;
import com.veltavo.asynctask.DownLoadHistoryRecordRidTack;
import com.veltavo.asynctask.DynamicPraiseAsyncTack;
import com.veltavo.asynctask.DynamicPraiseCancelAsyncTack;
import com.veltavo.bean.DiscoverDynamicBean;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.me.activity.HomePageActivity;
import com.model.HistoryItemEntity;
import com.utils.Arith;
import com.utils.BaseApplication;
import com.utils.DateTimeUtils;
import com.utils.Utils;
import com.utils.VolleyHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * getCount, getItemId and getView all read the list held in discoverLiveBeans, so that list must
 * not be null.
 */
public class DynamicAdapter extends BaseAdapter {
	private List<DiscoverDynamicBean> discoverLiveBeans;
	private NetConnect netConnect;
	private LayoutInflater inflater;
	private Context context;
	ImageView sport_Type;
	private HistoryItemEntity item = null;
	private Handler handler;
	private CustomProgressDialog mProgressDialog = null;	
	/**
	 * Static, so it is shared by every adapter instance; the history-detail click fills it with
	 * the avatar's drawing cache just before the detail task starts.
	 */
	public static Bitmap bitmap = null;
    private ImageLoader loader = null;
    private NetConnect mConnect;
    private SetupUtil setupUtil;
    private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	
	/**
	 * The handler and progress dialog are not used for drawing rows; they are passed on to the
	 * praise, cancel and history-record tasks started from the click listeners.
	 */
	public DynamicAdapter(Context context, List<DiscoverDynamicBean> discoverLiveBeans, NetConnect netConnect, Handler handler,CustomProgressDialog mProgressDialog) {
		inflater=LayoutInflater.from(context);
		this.discoverLiveBeans=discoverLiveBeans;
		this.context = context;
		this.netConnect = netConnect;
		this.handler = handler;
		this.mProgressDialog = mProgressDialog;
        // One Volley ImageLoader from the VolleyHelper singleton serves every logo request from
        // this adapter.
        loader = VolleyHelper.getSingleton().getmImageLoader(); 
        mConnect = new NetConnect(context);

    	// SetupUtil is built on the application instance, and isEnglishUnit() is read again on
    	// each getView call, so a units change shows on rows drawn after it.
    	setupUtil = new SetupUtil(BaseApplication.getInstance());  
        competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context);
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the list
	 * view call getView again for the visible rows.
	 */
	public void setDiscoverLiveBeans(List<DiscoverDynamicBean> discoverLiveBeans) {
		this.discoverLiveBeans=discoverLiveBeans;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.discoverLiveBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so anything that needs the bean must read
		// discoverLiveBeans by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {  
	       View row = convertView;
	       DynamicListViewItemCache viewCache;  
	       // A new row is inflated and its cache stored in the tag only when no recycled view is
	       // offered; otherwise the cache from the tag is reused, so every view set below must be
	       // reset for the new entry.
	       if(null == row)   
	       {  
	          row = inflater.inflate(R.layout.activity_dynamic_item, null);  
	          viewCache = new DynamicListViewItemCache(row);  
	          row.setTag(viewCache);  
	       }   
	       else  
	          viewCache = (DynamicListViewItemCache)row.getTag();  
	       
	        String imageUrl = discoverLiveBeans.get(position).getImage();
	        final DiscoverDynamicBean discoverLiveBean=discoverLiveBeans.get(position);
	        //头像
	        final RoundImageView2 roundImageView = viewCache.getRoundImageView();
	        // The raw image name is stored as the tag so the async callback can check that this
	        // view still belongs to the same entry when the image arrives.
	        roundImageView.setTag(imageUrl);  
	     	roundImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(context,HomePageActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("homepage_uid", discoverLiveBean.getUid()+"");
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});  
            // A null or empty image name shows the bundled icon1 avatar and skips the network.
            if(imageUrl==null||imageUrl.equals("")){
            	roundImageView.setImageBitmap(Utils.readBitMap(context,R.drawable.icon1));
            }else{
            	// The avatar URL is the interface base plus Utility.photo_url, with the image name
            	// appended as the image parameter.
            	String imageURL = "http://sportapp.example/interface/"+Utility.photo_url+"&image="+imageUrl;//用户头像
            			Bitmap image = competitionAsyncImageLoader.loadBitmap(imageURL, new CompetitionAsyncImageLoader.ImageCallback() {

            			@Override
            			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
            				// The loaded URL must end with "&image=" plus the current tag; if the
            				// row was reused for an entry with another image, the late bitmap is
            				// dropped rather than shown on the wrong row.
            				if(roundImageView != null && imageUrl.endsWith("&image=" + roundImageView.getTag())){
            					roundImageView.setImageBitmap(imageDrawable);
            			   }
            			}
            			});
            	// A non-null return means the loader already had the bitmap and it is shown at
            	// once; otherwise icon1 stays until imageLoaded replaces it.
            	if(image != null){
            			roundImageView.setImageBitmap(image);
            	} else {
            			roundImageView.setImageBitmap(Utils.readBitMap(context,R.drawable.icon1));
            	}
            }   
	    
	        final TextView discover_live_time = viewCache.getDiscover_live_time();
	        final TextView discover_live_time2=viewCache.getDiscover_live_time2();
	        SimpleDateFormat sdf;
	        String dstr = discoverLiveBean.getDatetime();
	        // The length check keeps substring(11, 19) in range; for "yyyy-MM-dd HH:mm:ss" it
	        // takes the HH:mm:ss part. A null, empty or shorter string leaves both time views
	        // empty.
	        discover_live_time.setText("");
	        // Both time views are cleared first because a recycled row still holds the text of the
	        // entry it showed before.
	        discover_live_time2.setText("");
	        if(dstr != null && !dstr.equals("") && dstr.length() >= 19) {
	        	discover_live_time2.setText(dstr.substring(11, 19));
		        //时间格式化
		   	   	sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		   	   	// A ParseException is only printed, so discover_live_time stays empty while
		   	   	// discover_live_time2 keeps its HH:mm:ss text.
		   	   	try {
		   	   		Date date = sdf.parse(dstr);
		   	   		
		   	   		// When DateTimeUtils.formatDate returns null, the text before the first space
		   	   		// is shown, which is the yyyy-MM-dd part of the string.
		   	   		if(DateTimeUtils.formatDate(context,date)!=null){
		   	   			discover_live_time.setText(DateTimeUtils.formatDate(context,date));
		   	   		}else{
		   	   			discover_live_time.setText(discoverLiveBean.getDatetime().split(" ")[0]);
		   	   		}
		   	   		
				} catch (ParseException e) {
					e.printStackTrace();
				}
	        }
	        
	        //昵称
	        final TextView discover_live_nick = viewCache.getDiscover_live_nick();
	        discover_live_nick.setText(discoverLiveBean.getNickname());
	        //赞
	        final TextView discover_live_push = viewCache.getDiscover_live_push();
	        // The praise count is written as text and read back from the view below, so it must
	        // render as a plain integer for Integer.valueOf to parse it.
	        discover_live_push.setText(discoverLiveBean.getPraise()+"");
        
	        Drawable nav_up1;
	         // Both branches set the dianzan2 icon and the same count here; the icon that stays is
	         // chosen later from isPraise, after the distance and speed text are set.
	         if(discoverLiveBeans.get(position).isPraise())
	         {
		        nav_up1 = context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
		        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
				discover_live_push.setCompoundDrawables(nav_up1, null, null, null);
		        discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise());
			    discover_live_push.setText(Integer.valueOf(discover_live_push.getText().toString())+"");
			    
	         } 
	         else    
	         {
		        nav_up1 = context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
		        nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
				discover_live_push.setCompoundDrawables(nav_up1, null, null, null);
		        discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise());
			    discover_live_push.setText(Integer.valueOf(discover_live_push.getText().toString())+"");
	         } 
	         // A new listener is set on each bind, which replaces the one from the row's previous
	         // entry; it captures this entry and position.
	         discover_live_push.setOnClickListener(new View.OnClickListener() 
	    	 {
	    			@Override
	    	        public void onClick(View v) 
	    			{
	    			     // Tapping toggles the local state first, so the icon and count change
	    			     // before the server answers. Example: with a count of 7 and isPraise
	    			     // true, the tap sets the text to 6, the bean count to 6 and starts the
	    			     // cancel task.
	    			     if(discoverLiveBean.isPraise())
	                          { discoverLiveBean.setIsPraise(false);
	    				      Drawable nav_up = context.getResources().getDrawable(R.drawable.discover_live_dianzan);
	    			          nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
	    			          discover_live_push.setCompoundDrawables(nav_up, null, null, null);
	    			  		  discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise()-1);
	    					  discover_live_push.setText((Integer.valueOf(discover_live_push.getText().toString())-1)+"");
	    					  // The cancel task gets the entry's rid as its only string argument,
	    					  // together with the shared NetConnect and handler.
	    					  DynamicPraiseCancelAsyncTack livePraiseCancelAsyncTack=new DynamicPraiseCancelAsyncTack(netConnect,handler);
	    					  String[] obj={discoverLiveBean.getRid()+""};
	    					  livePraiseCancelAsyncTack.execute(obj);
	                          }
	    			     else 
	                          { discoverLiveBean.setIsPraise(true);
	    					  Drawable nav_up1 = context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
	    					  nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
	    					  discover_live_push.setCompoundDrawables(nav_up1, null, null, null);
	    					  discoverLiveBeans.get(position).setPraise(discoverLiveBean.getPraise()+1);
	    					  discover_live_push.setText((Integer.valueOf(discover_live_push.getText().toString())+1)+"");
	    					  DynamicPraiseAsyncTack livePraiseAsyncTack=new DynamicPraiseAsyncTack(netConnect,handler);
	    					  String[] obj={discoverLiveBean.getRid()+""};
	    					  livePraiseAsyncTack.execute(obj);
	    					  
	    					} 
		    			}
	    		});
	         
		     //距离
	         final TextView discover_live_distance = viewCache.getDiscover_live_distance();
	         // This local view hides the sport_Type field; the Volley callbacks below capture the
	         // local one.
	         final ImageView sport_Type = viewCache.getSport_type();
	         // The type code picks the icon and the label in front of the distance. Types 0 to 6
	         // try a server logo first, types 17, 11, 12 and 10 use only bundled drawables, and
	         // any other value falls back to the treadmill icon with the cricle_running label.
	         if(discoverLiveBean.getType()== 0){

     // getLogo() must be non-null for types 0 to 6, since equals is called on it; an empty logo
     // uses the bundled icon without a request.
     if(discoverLiveBean.getLogo().equals("")){
     	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_treadmill));
     } else {
     	// The logo name is appended to the device.php loadimage URL and fetched through the shared
     	// Volley ImageLoader.
     	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
     	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
     		@Override
     		public void onErrorResponse(VolleyError arg0) {

     		}

     		@Override
     		public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
     			if (sport_Type != null) {
     				// Volley's ImageLoader can call onResponse with a null bitmap while the
     				// request is still pending, so the bundled icon is shown until the real bitmap
     				// arrives in a later call.
     				if(arg0.getBitmap() != null) {
     					sport_Type.setImageBitmap(arg0.getBitmap());
     				} else {
     					sport_Type.setImageResource(R.drawable.dynamic_treadmill);
     				}
     			} else {
     				sport_Type.setImageResource(R.drawable.dynamic_treadmill);
     			}
     		}
     	});
     }
         	// The distance is divided by 1000 for km, and for English units also by 1.6093 for
         	// miles. Example: 5000 gives 5.0 km, or 5000/1000/1.6093 ≈ 3.107 miles, before
         	// Arith.saveTwoPoint formats it with 2 places.
         	if(setupUtil.isEnglishUnit()) {
         		discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
     	        	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
         	} else {
         		discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
     	        	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
         	}
         } else if(discoverLiveBean.getType() == 1) {
        	 // Type 1 falls back to the dynamic_elliptical_machine icon and uses the
        	 // dynamic_exercisebike label.
        	 if(discoverLiveBean.getLogo().equals("")){
              	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_elliptical_machine));
              } else {
            	  loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
              	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
              		@Override
              		public void onErrorResponse(VolleyError arg0) {

              		}

              		@Override
		     			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
		     			if (sport_Type != null) {
		     				if(arg0.getBitmap() != null) {
		     					sport_Type.setImageBitmap(arg0.getBitmap());
		     				} else {
		     					sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
		     				}
		     			} else {
		     				sport_Type.setImageResource(R.drawable.dynamic_elliptical_machine);
		     			}
		     		}
              	});
              }
        	 if(setupUtil.isEnglishUnit()) {
        		 discover_live_distance.setText(context.getResources().getString(R.string.dynamic_exercisebike)+"  "
	         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
     	} else {
     		discover_live_distance.setText(context.getResources().getString(R.string.dynamic_exercisebike)+"  "
	         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
     	}
         } else if(discoverLiveBean.getType()==2){
	      // Type 2 falls back to the dynamic_exercisebike icon and uses the cricle_riding label.
	      if(discoverLiveBean.getLogo().equals("")){
	         	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_exercisebike));
	         } else {
	         	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
	         	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
	         		@Override
	         		public void onErrorResponse(VolleyError arg0) {

	         		}

	         		@Override
	         			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
	         			if (sport_Type != null) {
	         				if(arg0.getBitmap() != null) {
	         					sport_Type.setImageBitmap(arg0.getBitmap());
	         				} else {
	         					sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
	         				}
	         			} else {
	         				sport_Type.setImageResource(R.drawable.dynamic_exercisebike);
	         			}
	         		}
	         });
	     }
	         if(setupUtil.isEnglishUnit()) {
	 	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
	         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
	 	} else {
	 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
	         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
	 	}
         } else if(discoverLiveBean.getType()==3) {
        	 // Type 3 uses dynamic_rowing_machine as both its fallback icon and its label.
        	 if(discoverLiveBean.getLogo().equals("")){
             	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));
             } else {
             	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
             	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
             		@Override
             		public void onErrorResponse(VolleyError arg0) {

             		}

             		@Override
             			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
             			if (sport_Type != null) {
             				if(arg0.getBitmap() != null) {
             					sport_Type.setImageBitmap(arg0.getBitmap());
             				} else {
             					sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
             				}
             			} else {
             				sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
             			}
             		}
             	});
             }
        	 if(setupUtil.isEnglishUnit()) {
 	 	        discover_live_distance.setText(context.getResources().getString(R.string.dynamic_rowing_machine)+"  "
 		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
 		 	} else {
 		 		discover_live_distance.setText(context.getResources().getString(R.string.dynamic_rowing_machine)+"  "
 		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
 		 	}
		} else if(discoverLiveBean.getType()==4) {
        	// Type 4 falls back to the dynamic_rowing_machine icon but uses the cricle_riding
        	// label.
        	if(discoverLiveBean.getLogo().equals("")){
             	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));
             } else {
             	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
             	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
             		@Override
             		public void onErrorResponse(VolleyError arg0) {

             		}

             		@Override
	         			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
	         			if (sport_Type != null) {
	         				if(arg0.getBitmap() != null) {
	         					sport_Type.setImageBitmap(arg0.getBitmap());
	         				} else {
	         					sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	         				}
	         			} else {
	         				sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	         			}
	         		}
             	});
             }
        	 if(setupUtil.isEnglishUnit()) {
 	 	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
 		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
 		 	} else {
 		 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
 		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
 		 	}
		} else if(discoverLiveBean.getType()==5) {
        	// Type 5 falls back to the dynamic_walking_machine icon and uses the cricle_walking
        	// label.
        	if(discoverLiveBean.getLogo().equals("")){
             	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_walking_machine));
             } else {
             	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
             	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
             		@Override
             		public void onErrorResponse(VolleyError arg0) {

             		}

             		@Override
	         			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
	         			if (sport_Type != null) {
	         				if(arg0.getBitmap() != null) {
	         					sport_Type.setImageBitmap(arg0.getBitmap());
	         				} else {
	         					sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
	         				}
	         			} else {
	         				sport_Type.setImageResource(R.drawable.dynamic_walking_machine);
	         			}
	         		}
             	});
             }
        	 if(setupUtil.isEnglishUnit()) {
 	 	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "
 		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
 		 	} else {
 		 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "
 		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
 		 	}
		} else if(discoverLiveBean.getType()==6) {
        	// Type 6 has the same fallback icon and label as type 4.
        	if(discoverLiveBean.getLogo().equals("")){
             	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_rowing_machine));
             } else {
             	loader.get("http://sportapp.example/interface/device.php?method=loadimage&image="
             	+ discoverLiveBean.getLogo(), new ImageLoader.ImageListener() {
             		@Override
             		public void onErrorResponse(VolleyError arg0) {

             		}

             		@Override
	         			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
	         			if (sport_Type != null) {
	         				if(arg0.getBitmap() != null) {
	         					sport_Type.setImageBitmap(arg0.getBitmap());
	         				} else {
	         					sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	         				}
	         			} else {
	         				sport_Type.setImageResource(R.drawable.dynamic_rowing_machine);
	         			}
	         		}
             	});
             }
        	 if(setupUtil.isEnglishUnit()) {
 	 	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
 		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
 		 	} else {
 		 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
 		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
 		 	}
		} else if(discoverLiveBean.getType() == 17) {
      	   	// Type 17 shows only the bundled dynamic_climing icon; no logo is fetched even if one
      	   	// is set.
      	   	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_climing));
         if(setupUtil.isEnglishUnit()) {
	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_climbing)+"  "
	         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
         	} else {
	 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_climbing)+"  "
	         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
	 	}
         } else if(discoverLiveBean.getType() == 11){
      	   	// Types 11, 12 and 10 likewise use only bundled icons, with the cricle_running,
      	   	// cricle_riding and cricle_walking labels.
      	   	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_outdoor_running));
         	if(setupUtil.isEnglishUnit()) {
       	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
       		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
                	} else {
       	 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
       		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
       	 	}
         } else if(discoverLiveBean.getType() == 12){
      	   	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_outdoor_riding));
         	if(setupUtil.isEnglishUnit()) {
       	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
       		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
                	} else {
       	 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_riding)+"  "
       		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
       	 	}
         } else if(discoverLiveBean.getType() == 10){
      	   	sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_walking));
         	if(setupUtil.isEnglishUnit()) {
       	        discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "
       		         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
                	} else {
       	 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_walking)+"  "
       		         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));
       	 	}
         }
          else{
	         // Any type not matched above is shown with the treadmill icon and the cricle_running
	         // label, like type 0 without a logo.
	         sport_Type.setImageBitmap(Utils.readBitMap(context,R.drawable.dynamic_treadmill));
	         if(setupUtil.isEnglishUnit()) {
			        discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
			         	 	+Arith.saveTwoPoint(2, Arith.div(discoverLiveBean.getDistance()/1000.0, 1.6093))+context.getResources().getString(R.string.mi));
	             } else {
			 		discover_live_distance.setText(context.getResources().getString(R.string.cricle_running)+"  "
			         	 	+Arith.saveTwoPoint(2,Arith.div(discoverLiveBean.getDistance(), 1000.0))+context.getResources().getString(R.string.km));	 	}
	             }
	 	
	        //时间
	        final TextView discover_live_date = viewCache.getDiscover_live_date();
	        final TextView discover_live_date2 = viewCache.getDiscover_live_date2();
	        // getRuntime() is multiplied by 1000 before formatTime and divided by 3600 for speed
	        // below, so it is handled as seconds.
	        discover_live_date.setText(context.getResources().getString(R.string.record_pace_runtime)+"  "+DateTimeUtils.formatTime(discoverLiveBean.getRuntime()*1000));
	        //速度
	        if(setupUtil.isEnglishUnit()) {
	        	 // Average speed is distance/1000, divided by 1.6093 for miles, over runtime/3600
	        	 // hours, and a runtime of 0 shows 0.00 instead of dividing by zero. Example: 6000
	        	 // over 1800 gives 12.00 km/h, or about 7.46 mph.
	        	 discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed_MPH2)+"  "
	                  	+String.format("%.2f",discoverLiveBean.getRuntime()==0 ? 0F : discoverLiveBean.getDistance()/1000F/1.6093/(discoverLiveBean.getRuntime()/3600F))+
	                  		context.getResources().getString(R.string.mi_unit_hour));
        	} else {
		        discover_live_date2.setText(context.getResources().getString(R.string.share_text_speed2)+"  "
		              	+String.format("%.2f",discoverLiveBean.getRuntime()==0 ? 0F : discoverLiveBean.getDistance()/1000F/(discoverLiveBean.getRuntime()/3600F))+
		              		context.getResources().getString(R.string.speed_km_unit));
        	}
            
	        //橙卡展示赞
		   if(discoverLiveBean.isPraise()){
	      	   	Drawable nav_up3 = context.getResources().getDrawable(R.drawable.discover_live_dianzan2);
			    nav_up3.setBounds(0, 0, nav_up3.getMinimumWidth(), nav_up3.getMinimumHeight());
			    discover_live_push.setCompoundDrawables(nav_up3, null, null, null);
		   }else{
		    	  Drawable nav_up3 = context.getResources().getDrawable(R.drawable.discover_live_dianzan);
			      nav_up3.setBounds(0, 0, nav_up3.getMinimumWidth(), nav_up3.getMinimumHeight());
			      discover_live_push.setCompoundDrawables(nav_up3, null, null, null);
		   }
		   
		   
	        //点击头像或昵称跳转到用户详情
	        LinearLayout discover_live_user = viewCache.getDiscover_live_user();
	        // The user area opens the same HomePageActivity screen as the avatar, passing the uid
	        // as a string under homepage_uid.
	        discover_live_user.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,HomePageActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("homepage_uid", discoverLiveBean.getUid()+"");
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
	        
	        //发现――历史记录详情
	   	 LinearLayout history_record_detail =viewCache.getDiscover_history_record_detail();
		 history_record_detail.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				 // The dialog is shown before the task starts and is handed to
				 // DownLoadHistoryRecordRidTack together with the handler.
				 mProgressDialog.show();
				 // Enabling the drawing cache lets getDrawingCache return the avatar as drawn on
				 // screen, which is then stored in the static bitmap field.
				 roundImageView.setDrawingCacheEnabled(true);   
				 bitmap=roundImageView.getDrawingCache(); 
				 Log.i("iiiiii", "getRid:"+discoverLiveBeans.get(position).getRid());//根据Rid获取某一条历史记录详情

				// The history record is requested by the entry's rid, sent as a string, and the
				// task also gets the bean itself.
				new DownLoadHistoryRecordRidTack(context,netConnect,discoverLiveBean,handler,mProgressDialog).execute(discoverLiveBeans.get(position).getRid()+"");//下载历史记录rid
			}				
		});  
		
		return row;
	}
	
/**
 * Holds one field for each row view; getView stores and reads its views through
 * DynamicListViewItemCache.
 */
static class ViewHolder{
	RoundImageView2 discover_live_roundImageview;
	TextView discover_live_time, discover_live_time2, discover_live_nick;
	TextView discover_live_push;
	TextView discover_live_distance;
	ImageView sport_Type;
	TextView discover_live_date, discover_live_date2;
}
	
}
