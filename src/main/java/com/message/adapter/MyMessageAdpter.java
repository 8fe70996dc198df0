/*
 * Binds friend-request and circle-join messages to rows built from one item layout, and lets the
 * user accept or refuse pending requests. getView picks a section of the row from each bean's flag
 * ("friend" or "group") and its state ("0" pending, "1" or "2" settled), then fills in the photo,
 * title, nickname, content and a formatted time. For a pending request, the handled value decides
 * whether the pass/refuse buttons or a result label appear: a result stored in mHandledValues
 * during this session wins, otherwise the bean's own isHandlerMessage is used. A button click
 * posts a form to the server. When the response code is recognised, work posted to mHandler writes
 * the result to the local message table, stores it in mHandledValues and refreshes the list, so
 * every later rebind shows the result.
 */
package com.message.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.custom.CiccularNetworkImageView;
import com.db.Message_my_db;
import com.landavio.R;
import com.message.bean.MyMessageBean;
import com.jalmebex.api.bridge.BridgesFatory;
import com.jalmebex.api.httpapi.IBaseHttpResponse;
import com.jalmebex.api.httpapi.OkHttpManager;
import com.utils.DateTimeUtils;
import com.utils.GetPerson;
import com.utils.NewUtitity;
import com.utils.ToastUtils;
import com.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息页面的Adapter
 */
public class MyMessageAdpter extends BaseAdapter {

	/**
	 * Backing rows for the list. updateListView and setItemlist replace this reference, while
	 * resetData changes the list in place.
	 */
	private List<MyMessageBean> itemlist;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Volley image loader passed in by the caller and used for every row's network photo.
	 */
	private ImageLoader loader;
	/**
	 * Created in the constructor, so it is tied to the looper of the thread that built the
	 * adapter; HTTP callbacks post their view and database work through it.
	 */
	private Handler mHandler;
	/**
	 * Local message table where the handled result of each request is written after a recognised
	 * server response.
	 */
	private Message_my_db mMessage_my_db;
	// Handled values recorded in this session, keyed by message id.
	private Map<String, Integer> mHandledValues = new HashMap<String, Integer>();

	/**
	 * Returns the session result for the item's message id if one was recorded, else the bean's
	 * stored value. Example: the bean holds 0, a pass succeeds, and the map gets 1 for that id, so
	 * this returns 1 and the row shows the approved label although the bean itself still holds 0.
	 */
	private int handledValue(MyMessageBean item) {
		Integer value = mHandledValues.get(item.getMessageId());
		return value != null ? value : item.getIsHandlerMessage();
	}

	/**
	 * Builds the inflater, handler and database helper once. It must be called on a thread with a
	 * Looper, because new Handler() binds to the current thread's looper.
	 */
	public MyMessageAdpter(Context context, List<MyMessageBean> itemlist,ImageLoader loader) {
		mContext = context;
		this.itemlist = itemlist;
		this.loader = loader;
		mLayoutInflater = LayoutInflater.from(mContext);
		mHandler=new Handler();
		mMessage_my_db=new Message_my_db(mContext);
	}

	// 替换数据并刷新
	public void updateListView(List<MyMessageBean> itemlist) {
		// Keeps the caller's list object itself, so later changes the caller makes to that list
		// show up on the next refresh.
		this.itemlist = itemlist;
		this.notifyDataSetChanged();
	}

	// 重置所有数据
	public void resetData(List<MyMessageBean> list) {

		// Clears the current list and copies the new rows into it. If the caller passes the very
		// list the adapter already holds, clear empties it before addAll runs, so the adapter ends
		// up empty.
		itemlist.clear();
		itemlist.addAll(list);
		this.notifyDataSetChanged();

	}

	public List<MyMessageBean> getItemlist() {
		return itemlist;
	}

	/**
	 * Unlike updateListView, this does not call notifyDataSetChanged, so the ListView only sees
	 * the new rows after some later refresh.
	 */
	public void setItemlist(List<MyMessageBean> itemlist) {
		this.itemlist = itemlist;
	}

	@Override
	public int getCount() {
		return itemlist.size();
	}

	@Override
	public Object getItem(int position) {
		return itemlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay with a message when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rebinds the row at position. Any flag other than "friend" or "group", or any state other
		// than "0", "1" or "2", gets no state-specific binding, so a recycled view keeps whatever
		// it showed before.
		ViewHolder holder;

		// A new view is inflated only when there is none to recycle. The holder caches the
		// lookups, and the visibility defaults set here are overwritten by each state branch
		// below.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.activity_mymessage_item, null);
			holder = new ViewHolder();
			holder.request_linear = (LinearLayout) convertView
					.findViewById(R.id.request_linear);
			holder.request_linear.setVisibility(View.GONE);
			holder.request_time = (TextView) convertView
					.findViewById(R.id.request_time);
			holder.request_photo = (CiccularNetworkImageView) convertView
					.findViewById(R.id.request_photo);
			holder.request_nickname = (TextView) convertView
					.findViewById(R.id.request_nickname);
			holder.request_message = (TextView) convertView
					.findViewById(R.id.request_message);
			holder.request_refuse_pass_linear = (LinearLayout) convertView
					.findViewById(R.id.request_refuse_pass_linear);
			holder.request_refuse_pass_linear.setVisibility(View.VISIBLE);
			holder.request_refuse = (TextView) convertView
					.findViewById(R.id.request_refuse);
			holder.request_pass = (TextView) convertView
					.findViewById(R.id.request_pass);
			holder.request_pass_or_refuse = (TextView) convertView
					.findViewById(R.id.request_pass_or_refuse);
			holder.request_pass_or_refuse.setVisibility(View.GONE);

			holder.addedfriend_linear = (LinearLayout) convertView
					.findViewById(R.id.addedfriend_linear);
			holder.addedfriend_linear.setVisibility(View.GONE);
			holder.addedfriend_time = (TextView) convertView
					.findViewById(R.id.addedfriend_time);
			holder.addedfriend_message = (TextView) convertView
					.findViewById(R.id.addedfriend_message);
			//好友请求和圈子请求的要填充的 title
			holder.message_which_title_tv = (TextView) convertView
					.findViewById(R.id.message_which_title_tv);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored by setTag when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		// getState and getFlag are compared with equals called on them directly, so both must be
		// non-null for every item.
		String state = itemlist.get(position).getState();
		//如果是好友
		if(itemlist.get(position).getFlag().equals("friend")){

			//0接收到请求，1好友请求通过，2拒绝加好友
			if (state.equals("0")) {// 接收到请求
				// A pending request uses the request section. The added-friend section is hidden
				// because a recycled view may have shown it before.
				holder.addedfriend_linear.setVisibility(View.GONE);
				holder.request_linear.setVisibility(View.VISIBLE);
				if (itemlist.get(position).getImage() != null
						&& !itemlist.get(position).getImage().equals("")) {
					// The server-relative image name is appended to the
					// NewUtitity.LoadMemberimageSocial base.
					holder.request_photo.setImageUrl(
							NewUtitity.LoadMemberimageSocial+itemlist.get(position).getImage(),
							loader);
				} else {
					// With no image name, the default bitmap is set and the URL cleared with null.
					// This keeps a recycled row from going on to show the previous user's photo.
					holder.request_photo.setDefaultImageBitmap(Utils.readBitMap(
							mContext, R.drawable.icon1));
					holder.request_photo.setImageUrl(null, loader);
				}
				//填充好友请求
				holder.message_which_title_tv.setText(mContext.getResources().getString(R.string.friend_request_friend));
				if (itemlist.get(position).getNickname() != null
						&& !itemlist.get(position).getNickname().equals("")) {
					holder.request_nickname.setText(itemlist.get(position)
							.getNickname());
				} else {
					holder.request_nickname.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.request_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.request_message.setText("");
				}
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					// The time is parsed only when it has at least 18 characters (the pattern
					// covers 19). Shorter strings leave the time view as it was.
					// DateTimeUtils.formatDate gives the displayed text, and the raw string is
					// shown when it returns null. If parsing fails, the stack trace is printed and
					// the view is not set in this pass.
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.request_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.request_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.request_time.setText("");
				}
				//通过OR拒绝
				if (handledValue(itemlist.get(position)) == 0) {
					// 复用的条目可能已隐藏按钮，需恢复
					holder.request_refuse_pass_linear.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setVisibility(View.GONE);
					// Needs to be a final copy because the anonymous listeners can only capture
					// final locals. The listeners read itemlist.get(position) at click time, so
					// they act on whatever the list holds at that index when the click happens.
					final ViewHolder finalHolder = holder;
					holder.request_pass.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Pass sends 1 as the friend state, and refuse below sends 0. The
							// label that finally appears comes from the server's response code,
							// not from the button that was pressed.
							isPassOrRefuseAddfriend(1, itemlist.get(position).getUid(),finalHolder.request_refuse_pass_linear,finalHolder.request_pass_or_refuse,mHandler, itemlist.get(position).getMessageId());
						}
					});
					holder.request_refuse.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isPassOrRefuseAddfriend(0,itemlist.get(position).getUid(),finalHolder.request_refuse_pass_linear,finalHolder.request_pass_or_refuse,mHandler, itemlist.get(position).getMessageId());
						}
					});
				} else if (handledValue(itemlist.get(position)) == 1) {

					// Settled request: the buttons are hidden and only the approved label is
					// shown. No listeners are set on this path, but since the buttons are hidden
					// they cannot be clicked.
					holder.request_refuse_pass_linear.setVisibility(View.GONE);
					holder.request_pass_or_refuse.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setText(mContext.getResources().getString(R.string.friend_approved));
				}
				else if (handledValue(itemlist.get(position)) == 2) {

					holder.request_refuse_pass_linear.setVisibility(View.GONE);
					holder.request_pass_or_refuse.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setText(mContext.getResources().getString(R.string.friend_Declined));
				}
			} else if (state.equals("1")) {// 通过了请求
				// Accepted and refused friend messages share the same added-friend section. Only
				// the time and content are shown; no photo or buttons.
				holder.addedfriend_linear.setVisibility(View.VISIBLE);
				holder.request_linear.setVisibility(View.GONE);
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.addedfriend_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.addedfriend_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.addedfriend_time.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.addedfriend_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.addedfriend_message.setText("");
				}
			} else if (state.equals("2")) {// 拒绝了请求
				// Shares the same binding as state "1" exactly. The section shown does not say
				// whether the request was accepted or refused.
				holder.addedfriend_linear.setVisibility(View.VISIBLE);
				holder.request_linear.setVisibility(View.GONE);
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.addedfriend_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.addedfriend_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.addedfriend_time.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.addedfriend_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.addedfriend_message.setText("");
				}
			}
		}else if(itemlist.get(position).getFlag().equals("group")){
			//0接收到请求，1请求通过，2拒绝请求
			if (state.equals("0")) {// 接收到请求
				// Circle requests bind the same way as friend requests but use the circle title
				// and result strings.
				holder.addedfriend_linear.setVisibility(View.GONE);
				holder.request_linear.setVisibility(View.VISIBLE);
				if (itemlist.get(position).getImage() != null
						&& !itemlist.get(position).getImage().equals("")) {
					holder.request_photo.setImageUrl(
							NewUtitity.LoadMemberimageSocial+itemlist.get(position).getImage(),
							loader);
				} else {
					holder.request_photo.setDefaultImageBitmap(Utils.readBitMap(
							mContext, R.drawable.icon1));
					holder.request_photo.setImageUrl(null, loader);
				}
				//填充圈子请求
				holder.message_which_title_tv.setText(mContext.getResources().getString(R.string.cricle_Request_join_circle));
				if (itemlist.get(position).getNickname() != null
						&& !itemlist.get(position).getNickname().equals("")) {
					holder.request_nickname.setText(itemlist.get(position)
							.getNickname());
				} else {
					holder.request_nickname.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.request_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.request_message.setText("");
				}
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.request_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.request_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.request_time.setText("");
				}
				//通过OR拒绝
				if (handledValue(itemlist.get(position)) == 0) {
					// 复用的条目可能已隐藏按钮，需恢复
					holder.request_refuse_pass_linear.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setVisibility(View.GONE);
					final ViewHolder finalHolder = holder;
					holder.request_pass.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The circle call sends 1 for pass and 2 for refuse, unlike the friend
							// call, which uses 0 for refuse.
							isPassOrRefuseAddCircle(1, itemlist.get(position).getUid(),finalHolder.request_refuse_pass_linear,finalHolder.request_pass_or_refuse,mHandler, itemlist.get(position).getMessageId());
						}
					});
					holder.request_refuse.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isPassOrRefuseAddCircle(2,itemlist.get(position).getUid(),finalHolder.request_refuse_pass_linear,finalHolder.request_pass_or_refuse,mHandler, itemlist.get(position).getMessageId());
						}
					});
				} else if (handledValue(itemlist.get(position)) == 1) {
					holder.request_refuse_pass_linear.setVisibility(View.GONE);
					holder.request_pass_or_refuse.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setText(mContext.getResources().getString(R.string.cricle_joind_success));
				}else if (handledValue(itemlist.get(position)) == 2) {
					holder.request_refuse_pass_linear.setVisibility(View.GONE);
					holder.request_pass_or_refuse.setVisibility(View.VISIBLE);
					holder.request_pass_or_refuse.setText(mContext.getResources().getString(R.string.cricle_joind_refurse));
				}
			} else if (state.equals("1")) {// 通过了请求
				// An accepted circle request only shows its time and content in the added-friend
				// section.
				holder.addedfriend_linear.setVisibility(View.VISIBLE);
				holder.request_linear.setVisibility(View.GONE);
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.addedfriend_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.addedfriend_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.addedfriend_time.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.addedfriend_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.addedfriend_message.setText("");
				}
			} else if (state.equals("2")) {// 拒绝了请求
				// A refused circle request binds exactly like state "1" above.
				holder.addedfriend_linear.setVisibility(View.VISIBLE);
				holder.request_linear.setVisibility(View.GONE);
				if (itemlist.get(position).getCreatetime() != null
						&& !itemlist.get(position).getCreatetime().equals("")) {
					String createTime = itemlist.get(position).getCreatetime();
					if (createTime != null && !createTime.equals("")
							&& createTime.length() >= 18) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(createTime);
							if (DateTimeUtils.formatDate(mContext, date) != null) {
								holder.addedfriend_time.setText(DateTimeUtils
										.formatDate(mContext, date));

							} else {
								holder.addedfriend_time.setText(createTime);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				} else {
					holder.addedfriend_time.setText("");
				}
				if (itemlist.get(position).getContent() != null
						&& !itemlist.get(position).getContent().equals("")) {
					holder.addedfriend_message.setText(itemlist.get(position)
							.getContent());
				} else {
					holder.addedfriend_message.setText("");
				}
			}
		}

		return convertView;
	}


	/**
	 * Caches one row's views so findViewById runs only when a row is inflated. request_* fields
	 * belong to the pending-request section and addedfriend_* to the settled-message section.
	 */
	static class ViewHolder {
		CiccularNetworkImageView request_photo;
		TextView request_nickname;
		TextView request_message;
		TextView request_time;
		TextView request_refuse;
		TextView request_pass;
		TextView request_pass_or_refuse;
		LinearLayout request_linear;
		LinearLayout addedfriend_linear;
		LinearLayout request_refuse_pass_linear;
		TextView addedfriend_time;
		TextView addedfriend_message;
		TextView message_which_title_tv;
	}

	/**
	 * 添加好友时，点击通过或者拒绝按钮 接收请求
	 * @param state
	 *            1通过，0拒绝
	 * @param memberUid
	 *            朋友的uid
	 */
	private void isPassOrRefuseAddfriend(int state,String memberUid,final LinearLayout request_refuse_pass_linear,final TextView request_pass_or_refuse,final Handler handler,final String messageId){
		// The form carries the current user's uid and username, the chosen state as a string, and
		// the requesting member's uid.
		ContentValues values = new ContentValues();
		values.put("uid", GetPerson.getInstance().getPerson(mContext).getUid());
		values.put("state", state + "");
		values.put("member", memberUid);
		values.put("username", GetPerson.getInstance().getPerson(mContext).getUsername());

		// Gets the HTTP client through the bridge registry by its string key and casts it to
		// OkHttpManager.
		OkHttpManager httpManager= (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
		httpManager.requestAsyncPost(NewUtitity.add_friend_url, new IBaseHttpResponse<Object>(){
			@Override
			public void onSuccessfullyString(String str) {
				Log.i("iiii请求添加好友框", str);
				if(str!=null){
					try {
						JSONObject json=new JSONObject(str);
							// Responses with no code, or with a code other than 0, 1 or 101,
							// change nothing. getString also turns a numeric code into text, so a
							// numeric 0 and the string "0" both match.
							if(json.has("code")){
								//0为成功  1好友拒绝加好友 101已经是好友
									if(json.getString("code").equals("0")){
										// View and database changes are posted to mHandler so they
										// run on the adapter's thread, not on the thread that
										// delivered the callback.
										handler.post(new Runnable() {
											@Override
											public void run() {
												// Code 0 stores 1 in the database and sets the row
												// views at once. The value goes into mHandledValues
												// before notifyDataSetChanged, so the rebind that
												// follows reads 1 and keeps the approved label even
												// if the row is recycled.
												mMessage_my_db.update_isHandlerMessage(1,GetPerson.getInstance().getPerson(mContext).getUid(), messageId );
												request_refuse_pass_linear.setVisibility(View.GONE);
												request_pass_or_refuse.setVisibility(View.VISIBLE);
												request_pass_or_refuse.setText(mContext.getResources().getString(R.string.friend_approved));
												mHandledValues.put(messageId, 1);
												MyMessageAdpter.this.notifyDataSetChanged();
											}
										});
									}else if(json.getString("code").equals("1")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												// Code 1 stores and shows the declined result (2),
												// in the same order as the success branch.
												mMessage_my_db.update_isHandlerMessage(2,GetPerson.getInstance().getPerson(mContext).getUid(), messageId );
												request_refuse_pass_linear.setVisibility(View.GONE);
												request_pass_or_refuse.setVisibility(View.VISIBLE);
												request_pass_or_refuse.setText(mContext.getResources().getString(R.string.friend_Declined));
												mHandledValues.put(messageId, 2);
												MyMessageAdpter.this.notifyDataSetChanged();
											}
										});
									}else if(json.getString("code").equals("101")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												// Code 101 only shows a toast; nothing is stored, so
												// the buttons stay available.
												ToastUtils.show(mContext, R.string.friend_already_friends);
											}
										});
									}
							}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Only the string callback acts. A failure or an object result leaves the row
			// unchanged, with its buttons still showing.
			@Override
			public void onSuccessfully(Object object) {}
			@Override
			public void onFailure(String message) {}
		}, Object.class, values);

	}
	/**
	 * 加入圈子请求时，点击通过或者拒绝按钮
	 *
	 * @param state
	 *            1通过，2拒绝
	 * @param memberUid
	 *            作为sid提交
	 */
	private void isPassOrRefuseAddCircle(int state,String memberUid,final LinearLayout request_refuse_pass_linear,final TextView request_pass_or_refuse,final Handler handler ,final String messageId){
		// The circle form sends the current uid, the state, and memberUid under the key sid.
		// Unlike the friend form, it sends no username.
		ContentValues values = new ContentValues();
		values.put("uid", GetPerson.getInstance().getPerson(mContext).getUid());
		values.put("state", state + "");
		values.put("sid", memberUid);


		OkHttpManager httpManager= (OkHttpManager) BridgesFatory.getBridge("com.landavio.lib.HTTP");
		// Response handling follows the friend flow, except for code 2, which only shows an
		// "already a member" toast.
		httpManager.requestAsyncPost(NewUtitity.add_circle_message_url, new IBaseHttpResponse<Object>(){
			@Override
			public void onSuccessfullyString(String str) {
				Log.i("iiii请求添加圈子框", str);
				if(str!=null){
					try {
						JSONObject json=new JSONObject(str);
						if(json.has("code")){
							//0 加入成功  1加入失败   2   已经是圈子成员
							if(json.getString("code").equals("0")){
								handler.post(new Runnable() {
									@Override
									public void run() {
										mMessage_my_db.update_isHandlerMessage(1,GetPerson.getInstance().getPerson(mContext).getUid(), messageId );
										request_refuse_pass_linear.setVisibility(View.GONE);
										request_pass_or_refuse.setVisibility(View.VISIBLE);
										// Only a successful join sets these two static NewUtitity
										// flags to 1.
										NewUtitity.isRefreshMySocial=1;
										NewUtitity.isRefreshDiscoverySocial=1;
										request_pass_or_refuse.setText(mContext.getResources().getString(R.string.cricle_joind_success));
										mHandledValues.put(messageId, 1);
										MyMessageAdpter.this.notifyDataSetChanged();
									}
								});
							}else if(json.getString("code").equals("1")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										request_refuse_pass_linear.setVisibility(View.GONE);
										request_pass_or_refuse.setVisibility(View.VISIBLE);
										// Code 1 stores 2 so the row shows the refused label. Here
										// the views are changed before the database write, which
										// has no effect on the result.
										mMessage_my_db.update_isHandlerMessage(2,GetPerson.getInstance().getPerson(mContext).getUid(), messageId );
										request_pass_or_refuse.setText(mContext.getResources().getString(R.string.cricle_joind_refurse));
										mHandledValues.put(messageId, 2);
										MyMessageAdpter.this.notifyDataSetChanged();
									}
								});
							}else if(json.getString("code").equals("2")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Code 2 stores nothing, so the request remains pending
										// and its buttons stay visible.
										ToastUtils.show(mContext, R.string.cricle_already_joined);
									}
								});
							}
						}
					} catch (JSONException e) {
						// A body that is not valid JSON is only logged, and the row stays as it
						// was.
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onSuccessfully(Object object) {}
			// Network failures are ignored silently.
			@Override
			public void onFailure(String message) {}
		}, Object.class, values);

	}
}
