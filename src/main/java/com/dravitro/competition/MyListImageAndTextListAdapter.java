/*
 * Shows a list of online maps, each row with its image, activity type, author type, a name picked
 * by language setting and a distance in km or miles, plus an add button. Tapping add starts a
 * download of the map's sport data through FsMapOnlineDownLoadDataManager, and its replies come
 * back to the handler. The handler saves the map into the local MapData_db, then sends a second
 * add request, and that reply updates the shared static SportMapOnlineActivity.myMids and mapNum.
 * A 10-second timeout runnable resets the pending-add state if no answer comes. Scroll events load
 * images only while the list is idle, and hashMap records which images have loaded so that a row
 * click can open the detail screen.
 */
package com.dravitro.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.db.MapData_db;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.jalmebex.api.fshttp.bean.IndoorMapDataBean;
import com.jalmebex.api.fshttp.request.FsMapOnlineDownLoadDataManager;
import com.torrilia.CompetitionAsyncImageLoader;
import com.torrilia.CompetitionAsyncImageLoader.ImageCallback;
import com.dravitro.map.SportMapOnlineActivity;
import com.utils.Arith;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the list's adapter and as its scroll and item-click listener; the constructor
 * registers it on the ListView it is given.
 */
public class MyListImageAndTextListAdapter extends ArrayAdapter<MyListImageAndText> implements OnScrollListener, OnItemClickListener {
	Context context;
	Toast toast = null;
	/**
	 * isLoading is set on an add click and cleared by the add-success message or by the timeout,
	 * so only one add can be pending at a time.
	 */
	private boolean isLoading = false,isCancel = false;
	/**
	 * The visible window is saved by onScroll and used when scrolling stops; lastClickMid is the
	 * map id of the pending add, reset to -1 on success and to 0 on timeout.
	 */
	private int mFirstVisibleItem, mVisibleItemCount,lastClickMid;
	private HashMap<String, String> hashMap = new HashMap<String, String>();
	private CompetitionAsyncImageLoader competitionAsyncImageLoader;
	private List<MyListImageAndText> imageAndTexts = new ArrayList<MyListImageAndText>();

	private String language;
	private IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
	private MapData_db mapData_db = null;
	private NetConnect mConnect = null;

	private FsMapOnlineDownLoadDataManager mapOnlineDownLoadDataManager;
	/**
	 * Row position of the pending add, or -1 when none; getView shows the progress bar only on
	 * this row.
	 */
	private int removePositionAll = -1;
	/**
	 * Posts the timeout runnable 10 seconds after an add click; success removes it again.
	 */
	private Handler handlerTimeout = new Handler();
	private ListView listView;
	int[] colors = { R.color.competition_textcolor_green, R.color.competition_textcolor_red };
	private SetupUtil setupUtil;
	
	private Locale locale;
	private String locale_language;
	
	/**
	 * language is compared with "zh", "en" and "default" when the row name is chosen; the listView
	 * should be the one this adapter backs, since the adapter looks up its row views by tag.
	 */
	public MyListImageAndTextListAdapter(Activity activity, List<MyListImageAndText> imageAndTexts,ListView listView,String language,Context context) {
		super(activity, 0, imageAndTexts);
		this.imageAndTexts = imageAndTexts;
		this.context = context;
		this.listView = listView;
		this.language = language;
		
		// The device language is read once here, so a later locale change is not seen by existing
		// adapters.
		locale = Locale.getDefault();
		locale_language = locale.getLanguage();
		
		setupUtil = new SetupUtil(context);
		
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		
		mConnect = new NetConnect(context);
		mapData_db = new MapData_db(context);
		mapOnlineDownLoadDataManager = new FsMapOnlineDownLoadDataManager(context);
		competitionAsyncImageLoader = new CompetitionAsyncImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getContext returns the Activity given to super, which supplies the layout inflater; the
		// separate context field is used for resources and toasts.
		Activity activity = (Activity) getContext();

		// Inflate the views from XMLs
		View rowView = convertView;
		MyListViewItemCache viewCache;
		// Recycled rows reuse the child views cached in their tag, so inflation and lookups happen
		// only once per row view.
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(R.layout.mycompetition_item, null);
			viewCache = new MyListViewItemCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (MyListViewItemCache) rowView.getTag();
		}

		// load the map_img base on imageUrl
		final MyListImageAndText imageAndText = imageAndTexts.get(position);
		final String image = imageAndText.getImage();
		final ProgressBar load_bar = viewCache.getLoadingBar();
		final MyImageView imageView = viewCache.getImageView();
		// Tagging the view with its URL lets the async callback check that the recycled view still
		// shows this row, and lets showImage find the view by URL.
		imageView.setTag(image);
		// Returns a bitmap at once if one is available, otherwise null, with the image delivered
		// later through the callback.
		Bitmap bitmap = competitionAsyncImageLoader.loadBitmap(imageAndText.getMapid(),image, new ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
				// String.valueOf turns a null URL or tag into "null" instead of throwing; a
				// mismatch means the view now belongs to another row, so the late image is
				// dropped.
				if (!String.valueOf(image).equals(String.valueOf(imageView.getTag()))) {
					return;
				}
				if(imageDrawable != null){
					imageView.setImageBitmap(imageDrawable);
					// Recording the key lets onItemClick and the add handler treat this image as
					// available.
					hashMap.put(imageUrl.replaceAll("[^\\w]", ""), "");
				}else {	
					imageView.setImageBitmap(Utils.readBitMap(context,R.drawable.dituluxian_moren));
				}
			}
		});
		if (bitmap != null) {
			if (!hashMap.containsKey(imageAndTexts.get(position).getImage().replaceAll("[^\\w]", ""))) {
				hashMap.put(image.replaceAll("[^\\w]", ""), "");
			}
			imageView.setImageBitmap(bitmap);
		}else {
			// Shows the placeholder until the async load finishes.
			imageView.setImageBitmap(Utils.readBitMap(context,R.drawable.dituluxian_moren));
		}

		TextView hot = viewCache.getMap_sum_peple();
		hot.setText(context.getResources().getString(R.string.my_map_sport_people) + imageAndText.getMember());

		TextView typeImg = viewCache.getTypeImg();

		// Type 0 is running, 1 is riding, and every other value falls through to walking.
		if (imageAndText.getType() == 0) {
			typeImg.setBackgroundResource(R.drawable.luxian_run);
			typeImg.setText(context.getResources().getString(R.string.map_online_running));
		} else if (imageAndText.getType() == 1) {
			typeImg.setBackgroundResource(R.drawable.luxian_ride);
			typeImg.setText(context.getResources().getString(R.string.map_online_riding));
		} else {
			typeImg.setBackgroundResource(R.drawable.luxian_walk);
			typeImg.setText(context.getResources().getString(R.string.map_online_walking));
		}

		TextView whoTypeImg = viewCache.getWhoTypeImg();
		// drawerType 1 is official, 3 is personal, and any other value is shown as other.
		if (imageAndText.getDrawerType() == 1) {
			whoTypeImg.setText(context.getResources().getString(R.string.official_map_online));
			whoTypeImg.setBackground(ContextCompat.getDrawable(context, R.drawable.social_official_bg));
		} else if (imageAndText.getDrawerType() == 3) {
			whoTypeImg.setText(context.getResources().getString(R.string.personal_map_online));
			whoTypeImg.setBackground(ContextCompat.getDrawable(context, R.drawable.social_self_bg));
		} else {
			whoTypeImg.setText(context.getResources().getString(R.string.other_map_online));
			whoTypeImg.setBackground(ContextCompat.getDrawable(context, R.drawable.social_other_bg));
		}

		final ImageView isAdd = viewCache.getIsAdd();
		final TextView map_add_ed = viewCache.getMap_add_ed();
		// A map id present in the static myMids list means the user already added it, so "added"
		// replaces the add button; the add button is not shown while this row's progress bar is
		// visible.
		if (!SportMapOnlineActivity.myMids.contains(imageAndTexts.get(position).getMapid())) {
			if(!load_bar.isShown())isAdd.setVisibility(View.VISIBLE);
			map_add_ed.setVisibility(View.GONE);
		} else {
			isAdd.setVisibility(View.GONE);
			map_add_ed.setVisibility(View.VISIBLE);
		}
		TextView competitonName = viewCache.getCompetitonName();
		// "zh" shows the Chinese name and "en" the English one; "default" follows the device
		// language, so "zh" gives Chinese and "fr" gives English; any other value shows the
		// Chinese name.
		if(language.equals("zh"))competitonName.setText(imageAndText.getCompetitonName());
		else if(language.equals("default")){
			if(locale_language.endsWith("zh"))competitonName.setText(imageAndText.getCompetitonName());
			else competitonName.setText(imageAndText.getCompetitonNameEn());
		}else if(language.equals("en")){
			competitonName.setText(imageAndText.getCompetitonNameEn());
		}else competitonName.setText(imageAndText.getCompetitonName());
		TextView distance = viewCache.getDistance();
		// The distance string is parsed as whole meters, and a non-integer string throws
		// NumberFormatException; in miles, 5000 gives 5000 / 1.6093 / 1000 ≈ 3.107 before
		// Arith.saveTwoPoint, and in km it gives 5.0.
		if(setupUtil.isEnglishUnit()){
			distance.setText(context.getResources().getString(R.string.maponline_distance)
					+ Arith.saveTwoPoint(2, Integer.valueOf(imageAndText.getDistance()) / 1.6093 / 1000)
					+ context.getResources().getString(R.string.mi));
		}else{
			distance.setText(context.getResources().getString(R.string.maponline_distance)
					+ Arith.saveTwoPoint(2, Integer.valueOf(imageAndText.getDistance()) / 1000.0f)
					+ context.getResources().getString(R.string.km));
		}
		// Position and map id must both match the pending add, so a recycled view bound to another
		// row hides the bar and shows the add button.
		if (isLoading && removePositionAll == position&&lastClickMid == imageAndText.getMapid()) {
			if (lastClickMid == imageAndText.getMapid()) {
				load_bar.setVisibility(View.VISIBLE);
				isAdd.setVisibility(View.GONE);
			}
		} else {
			load_bar.setVisibility(View.GONE);
			isAdd.setVisibility(View.VISIBLE);
		}
		// Repeats the earlier check because the block above may have made the add button visible
		// again; this pass decides the final state for maps already added.
		if (!SportMapOnlineActivity.myMids.contains(imageAndTexts.get(position).getMapid())) {
			if(!load_bar.isShown())isAdd.setVisibility(View.VISIBLE);
			map_add_ed.setVisibility(View.GONE);
		} else {
			isAdd.setVisibility(View.GONE);
			map_add_ed.setVisibility(View.VISIBLE);
		}
		
		// A new listener is set on every bind, so it captures the row's current item and position.
		isAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is ignored when the local database already holds this map for the
				// current user, or when this map is already the pending one; the user id string is
				// parsed as an int.
				if (!mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid()),imageAndText.getMapid()) && lastClickMid != imageAndText.getMapid()) {
					// At most 15 maps can be added, counted by the static mapNum that the
					// add-success message increments.
					if (SportMapOnlineActivity.mapNum < 15) {	
						// A second click while another add is pending only shows the wait toast.
						if(!isLoading&&position < imageAndTexts.size()){
							// The timeout is armed before the request, so the state is reset even
							// if no reply ever comes.
							handlerTimeout.postDelayed(runnable, 10000);
							isLoading = true;
							// The row's views are switched directly for instant feedback, without
							// waiting for a rebind.
							if(removePositionAll != position){
								load_bar.setVisibility(View.VISIBLE);
								isAdd.setVisibility(View.GONE);
							}
							lastClickMid = imageAndText.getMapid();
							removePositionAll = position;
							// The reply arrives in handler with what MAPID_DOWNLOAD_SPORTDATA and
							// the position passed here in arg1.
							mapOnlineDownLoadDataManager.midDownloadSportData(handler, lastClickMid,position, NewUtitity.appkey);
						}else {
							showTextToast(context.getResources().getString(R.string.loading_please_wait));
						}
					}else {
						showTextToast(context.getResources().getString(R.string.maponline_map_full));

					}
				}
			}
		});

		return rowView;
	}

	/**
	 * Uses ARGB_8888 when the drawable is not opaque, to keep its alpha, and RGB_565 otherwise;
	 * Bitmap.createBitmap throws when the intrinsic width or height is not positive.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns null for an empty array instead of decoding.
	 */
	public Bitmap Bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * Returns null for a recycled bitmap; PNG is lossless, so the quality value of 100 has no
	 * effect.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		if (bm.isRecycled()) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * Reuses a single Toast so that rapid messages replace each other instead of queuing.
	 */
	private void showTextToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Images load only when scrolling stops, for the last visible window; any other scroll
		// state cancels the loader's pending work.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			showImage(mFirstVisibleItem, mVisibleItemCount);
		} else {
			cancelTask();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// While the activity's static isLoading flag is set, the visible window is not updated.
		if (!SportMapOnlineActivity.isLoading) {
			mFirstVisibleItem = firstVisibleItem;
			mVisibleItemCount = visibleItemCount;
			// Load the visible images once when the list first shows items
			if (isFirstEnter && visibleItemCount > 0) {
				showImage(mFirstVisibleItem, mVisibleItemCount);
				isFirstEnter = false;
			}
		}
	}

	/**
	 * Reset to true after a successful add, so the next onScroll reloads images for the visible
	 * rows.
	 */
	private boolean isFirstEnter = true;

	/**
	 * Walks the visible window and skips indexes past the end of the list; loads request map id 0,
	 * and results go to the view found by URL tag.
	 */
	private void showImage(int firstVisibleItem, int visibleItemCount) {
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			if (imageAndTexts.size() > i) {
				String mImageUrl = imageAndTexts.get(i).getImage();
				// findViewWithTag returns null when no row currently shows this URL, and the
				// callback then does nothing.
				final ImageView imageViewByTag = (ImageView) listView.findViewWithTag(mImageUrl);
				competitionAsyncImageLoader.loadBitmap(0, mImageUrl, new ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						if (imageViewByTag != null && imageDrawable != null) {
							imageViewByTag.setImageBitmap(imageDrawable);
							if (!hashMap.containsKey(imageUrl.replaceAll("[^\\w]", ""))) {
								hashMap.put(imageUrl.replaceAll("[^\\w]", ""), "");
							}
						}
					}
				});
			}
		}
	}
	public void cancelTask() {
		competitionAsyncImageLoader.cancelTask();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click does nothing until the row's image has loaded; the image bytes come from the
		// memory cache, or from the database copy when the cached bitmap is missing or recycled,
		// or when an exception occurs.
		if (hashMap.containsKey(imageAndTexts.get(position).getImage().replaceAll("[^\\w]", ""))) {
			MyListImageAndText mapOnline = imageAndTexts.get(position);
			
			IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
			indoorMapDataBean.setMid(mapOnline.getMapid());
			Bitmap bm = competitionAsyncImageLoader.showCacheBitmap(mapOnline.getImage().replaceAll("[^\\w]", ""));
			try {
				if(null != bm && !bm.isRecycled()){
					indoorMapDataBean.setMapImg(Bitmap2Bytes(bm));
				}else {
					indoorMapDataBean.setMapImg(Bitmap2Bytes(competitionAsyncImageLoader.getBitmapInDB(mapOnline.getImage().replaceAll("[^\\w]", ""))));
				}
			} catch (Exception e) {
				indoorMapDataBean.setMapImg(Bitmap2Bytes(competitionAsyncImageLoader.getBitmapInDB(mapOnline.getImage().replaceAll("[^\\w]", ""))));
			}
			
			indoorMapDataBean.setHot(mapOnline.getHot());
			indoorMapDataBean.setMapName(mapOnline.getCompetitonName());
			indoorMapDataBean.setMapNameEn(mapOnline.getCompetitonNameEn());
			indoorMapDataBean.setSumDistance(mapOnline.getDistance());
			indoorMapDataBean.setType(mapOnline.getType());
			indoorMapDataBean.setDrawerType(mapOnline.getDrawerType());
			indoorMapDataBean.setImageUrl(mapOnline.getImage());
			indoorMapDataBean.setMember(mapOnline.getMember());
			
			// Opens the detail screen in online mode, passing the built bean and the language
			// setting.
			Intent intent = new Intent(context,MapOnlineDetailActivity.class);
			intent.putExtra(MapOnlineDetailActivity.MAP_WHAT, MapOnlineDetailActivity.MAP_ONLINE);
			intent.putExtra(MapOnlineDetailActivity.MAP_ONLINE, indoorMapDataBean);
			intent.putExtra("language", language);
			context.startActivity(intent);
		}
	}

	/**
	 * Handles two replies: the downloaded sport data, which is stored locally before the add
	 * request is sent, and the add confirmation, which updates the shared counters.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FsMapOnlineDownLoadDataManager.MAPID_DOWNLOAD_SPORTDATA) {
				// arg1 of -1 marks a failed download; nothing is reset here, so the timeout
				// runnable clears the pending state.
				if (msg.arg1 != -1) {
					String data = (String) msg.obj;
					// arg1 is the row position given at the click, used to read the row's fields.
					int removePosition = msg.arg1;

					IndoorMapDataBean indoorMapDataBean = new IndoorMapDataBean();
					indoorMapDataBean.setMapData(data);
					// When the image is already loaded, the record is built from the cached bitmap
					// and saved at once; otherwise the image is loaded first and the record is
					// saved in the callback.
					if (hashMap.containsKey(imageAndTexts.get(removePosition).getImage().replaceAll("[^\\w]", ""))) {
						Bitmap bm = competitionAsyncImageLoader.showCacheBitmap(imageAndTexts.get(removePosition).getImage().replaceAll("[^\\w]", ""));
						
						try {
							if (bm.isRecycled()) {
								Bitmap bm2 = competitionAsyncImageLoader.getBitmapInDB(imageAndTexts.get(removePosition).getImage().replaceAll("[^\\w]", ""));
								indoorMapDataBean.setMapImg(Bitmap2Bytes(bm2));
							}else {
								indoorMapDataBean.setMapImg(Bitmap2Bytes(bm));
							}
						} catch (Exception e) {
							Bitmap bm2 = competitionAsyncImageLoader.getBitmapInDB(imageAndTexts.get(removePosition).getImage().replaceAll("[^\\w]", ""));
							indoorMapDataBean.setMapImg(Bitmap2Bytes(bm2));
						}
						indoorMapDataBean.setHot(imageAndTexts.get(removePosition).getHot());
						indoorMapDataBean.setImageUrl(imageAndTexts.get(removePosition).getImage());
						indoorMapDataBean.setMapName(imageAndTexts.get(removePosition).getCompetitonName());
						indoorMapDataBean.setMapNameEn(imageAndTexts.get(removePosition).getCompetitonNameEn());
						indoorMapDataBean.setMid(imageAndTexts.get(removePosition).getMapid());
						indoorMapDataBean.setSumDistance(imageAndTexts.get(removePosition).getDistance());
						indoorMapDataBean.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid()));
						indoorMapDataBean.setType(imageAndTexts.get(removePosition).getType());
						indoorMapDataBean.setDrawerType(imageAndTexts.get(removePosition).getDrawerType());
						indoorMapDataBean.setMember(imageAndTexts.get(removePosition).getMember());
						// Adds the record only when none exists for this user and map id, so a
						// repeated reply does not create duplicates.
						if (!mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid()),imageAndTexts.get(removePosition).getMapid()))mapData_db.add(indoorMapDataBean);
						
						// Clears the pending row and cancels the timeout before the add request;
						// isLoading stays true until ADD_MAPDATA arrives.
						removePositionAll = -1;
						lastClickMid = -1;
						handlerTimeout.removeCallbacks(runnable);
						int uid = Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid());
						mapOnlineDownLoadDataManager.addMapData(context, handler, imageAndTexts.get(removePosition).getMapid(),removePosition, uid, NewUtitity.appkey);
					} else {
						indoorMapDataBean.setHot(imageAndTexts.get(removePosition).getHot());
						indoorMapDataBean.setImageUrl(imageAndTexts.get(removePosition).getImage());
						indoorMapDataBean.setMapName(imageAndTexts.get(removePosition).getCompetitonName());
						indoorMapDataBean.setMapNameEn(imageAndTexts.get(removePosition).getCompetitonNameEn());
						indoorMapDataBean.setMid(imageAndTexts.get(removePosition).getMapid());
						indoorMapDataBean.setSumDistance(imageAndTexts.get(removePosition).getDistance());
						indoorMapDataBean.setUid(Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid()));
						indoorMapDataBean.setType(imageAndTexts.get(removePosition).getType());
						indoorMapDataBean.setDrawerType(imageAndTexts.get(removePosition).getDrawerType());
						indoorMapDataBean.setMember(imageAndTexts.get(removePosition).getMember());
						
						// On a loaded image this repeats the cached path; on a null image it only
						// refreshes the list, so isLoading stays set until the timeout fires.
						competitionAsyncImageLoader.loadBitmap(imageAndTexts.get(removePosition).getMapid(),imageAndTexts.get(removePosition).getImage(),
								new ImageCallback() {
									@Override
									public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
										if (!isCancel) {
											if (imageDrawable != null) {
												if (!hashMap.containsKey(imageUrl.replaceAll("[^\\w]", ""))) {
													hashMap.put(imageUrl.replaceAll("[^\\w]", ""), "");
												}
												
												indoorMapDataBean.setMapImg(Bitmap2Bytes(imageDrawable));
												if (!mapData_db.find(Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid()),imageAndTexts.get(removePosition).getMapid())) {
													mapData_db.add(indoorMapDataBean);
												}
												removePositionAll = -1;
												lastClickMid = -1;
												handlerTimeout.removeCallbacks(runnable);
												int uid = Integer.valueOf(GetPerson.getInstance().getPerson(context).getUid());
												mapOnlineDownLoadDataManager.addMapData(context, handler, imageAndTexts.get(removePosition).getMapid(),removePosition, uid, NewUtitity.appkey);
											} else {
												try {
													notifyDataSetChanged();
												} catch (Exception e) {
												}
											}
										}
									}
								});
					}
				}
			} else if (msg.what == FsMapOnlineDownLoadDataManager.ADD_MAPDATA) {
				// arg1 is the row position; adding its map id to myMids and incrementing mapNum
				// makes the row show "added" and counts toward the 15-map cap.
				try {
					notifyDataSetChanged();
					isLoading = false;
					// Lets the next scroll reload the visible images after the rebind.
					isFirstEnter = true;
					
					SportMapOnlineActivity.myMids.add(imageAndTexts.get(msg.arg1).getMapid());
					SportMapOnlineActivity.mapNum++;
					showTextToast(context.getResources().getString(R.string.maponline_add_success));
				} catch (Exception e) {
				}
			}
		}

	};
	// Gives up a pending add when no answer arrived in time
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Clears the pending add so that a new click is accepted, shows the network toast, and
			// rebinds the rows so the progress bar hides.
			isLoading = false;
			removePositionAll = -1;
			lastClickMid = 0;
			showTextToast(context.getResources().getString(R.string.please_inspect_internet));
			notifyDataSetChanged();
		}
	};
}
