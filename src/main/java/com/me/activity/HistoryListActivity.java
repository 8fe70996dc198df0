/*
 * Shows one user's workout records, fetched from a server, as a list with pull-to-refresh and an
 * optional filter by record type. The user id and name arrive as intent extras. A background
 * DownloadData task sends them with the request, parses the JSON array and posts each record to
 * the main-thread Handler as its own ADD_DATA message, so in this class the shared data list and
 * adapter are changed only on the UI thread. Clearing, refreshing and filtering also go through
 * that Handler. When the task ends, onPostExecute switches between the list and the empty view and
 * hides the loading indicators, and tapping a row opens RecordDataActivity with that record.
 */
package com.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.adapter.HistoryListAdapter;
import com.custom.HistoryListView;
import com.dialog.CustomProgressDialog;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.SetupUtil;
import com.landavio.lib.utils.Utility;
import com.model.HistoryItemEntity;
import com.dravitro.record.RecordDataActivity;
import com.umeng.analytics.MobclickAgent;
import com.utils.DisplayUtil;
import com.utils.HistoryUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Handler below is an anonymous inner class and so keeps a reference to this activity; the
 * lint warning about that is suppressed.
 */
@SuppressLint("HandlerLeak")
public class HistoryListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
	private HistoryListView mListView;
	/**
	 * Backing list shared with the adapter; in this class it is changed only inside Handler
	 * callbacks on the main thread.
	 */
	private List<HistoryItemEntity> data = new ArrayList<HistoryItemEntity>();
	private HistoryListAdapter mAdapter = null;
	private LinearLayout history_return;
	private SwipeRefreshLayout refreshlayout;
	private LinearLayout nohistoryView;
	private String sourceUid;
	private String sourceNmae;
	/**
	 * Page length sent as the length parameter; every download started here asks for records from
	 * offset 0 up to this many.
	 */
	final int DOWNLOAD_NUMBER=200;
	static final int Refresh_DATA=3;
	final int ADD_DATA=4;
	public static final int ClEAR_DATA=6;
	private Handler message;
	private CustomProgressDialog progressDialog = null;
	public static final int SHOWTYPE = 5;
	/**
	 * Type filter for incoming records; -1 keeps every record. It is set from arg1 of a SHOWTYPE
	 * message.
	 */
	private int showType=-1;
	SetupUtil setupUtil;
	SharedPreferences share=null;
	private NetConnect mConnect = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_list);
		
		DisplayUtil.initSystemBar(this);
		setupUtil = new SetupUtil(this);
		mConnect = new NetConnect(this);
		share=getSharedPreferences("login", 0);
		sourceUid=getIntent().getStringExtra("sourceUid");
		sourceNmae=getIntent().getStringExtra("sourceName");
		// Without both extras the activity stops here, so the Handler, the views and the first
		// download are never set up and only the bare layout shows.
		if(sourceUid==null){
			return;
		}
		if(sourceNmae==null){
			return;
		}
		// Runs on the main thread; the download task sends records here instead of changing data
		// from its background thread.
		message = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==ClEAR_DATA){
					data.clear();
					mAdapter.notifyDataSetChanged();
					
				}else if(msg.what==Refresh_DATA){
					// A null obj, as sent by onRefresh and the SHOWTYPE branch, adds nothing and
					// only redraws the list.
					List<HistoryItemEntity> headers=(ArrayList<HistoryItemEntity>)msg.obj;
					if(headers!=null){
						for(int i=0;i<headers.size();i++){
							data.add(headers.get(i));
						}
					}

					mAdapter.notifyDataSetChanged();

				}else if(msg.what==ADD_DATA){
					
					HistoryItemEntity item=(HistoryItemEntity)msg.obj;
					// An item is kept if its type matches the filter, or if no filter is set (-1).
					// With a filter set, the type string must parse as an int.
					if(showType==-1){
						data.add(item);
					}else if(showType==Integer.valueOf(item.getType())){
						data.add(item);
					}
					mAdapter.notifyDataSetChanged();
				}else if(msg.what==SHOWTYPE){
					// Example: arg1 of 2 sets the filter to 2 and gives the adapter the string
					// "2". The list is then emptied and refilled by a new download that keeps only
					// records whose type is "2".
					showType=msg.arg1;
					mAdapter.setSporttype(""+showType);
					data.clear();
					// The list was just cleared, so the empty view is shown until new records
					// arrive and onPostExecute switches back.
					if(data.size()>0){
						nohistoryView.setVisibility(View.GONE);
						refreshlayout.setVisibility(View.VISIBLE);
					}else{
						nohistoryView.setVisibility(View.VISIBLE);
						refreshlayout.setVisibility(View.GONE);
					}
					message.sendEmptyMessage(Refresh_DATA);
					new DownloadData().execute(0,DOWNLOAD_NUMBER);
				}
			}
		};
		initView();
		initData();
	}
	/**
	 * First load happens only for a logged-in user. A fresh activity has an empty list, so the
	 * non-cancelable progress dialog shows while the download runs.
	 */
	private void initData() {
		if(Utility.isLogin){
			if(data.size()==0){
				progressDialog.show();
				new DownloadData().execute(0,DOWNLOAD_NUMBER);
			}else{
				mAdapter.notifyDataSetChanged();
				nohistoryView.setVisibility(View.GONE);
				refreshlayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Must run after the Handler is built, because the adapter receives it, and before initData,
	 * which shows the progressDialog created here.
	 */
	private void initView() {
		mListView = (HistoryListView) findViewById(R.id.listview);
		View inflater = getLayoutInflater().inflate(R.layout.listview_item_header, mListView, false);
		
		mListView.setPinnedHeader(inflater);

		mAdapter = new HistoryListAdapter(this, data, mListView.getRightViewWidth(),message);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Utility.FORM_PAGE=3;
					Intent intent =new Intent(HistoryListActivity.this,RecordDataActivity.class);
					// The tapped record is passed whole as a Serializable extra.
					intent.putExtra("data",(Serializable) data.get(position));
					startActivity(intent);
			}
		});
		
		history_return = (LinearLayout) findViewById(R.id.back_btn);
		history_return.setOnClickListener(new ClickEvent());
		refreshlayout=(SwipeRefreshLayout)findViewById(R.id.fragment_history_swiperefresh);
		refreshlayout.setOnRefreshListener(this);
		nohistoryView = (LinearLayout) findViewById(R.id.nohistoryView);

		// The user cannot cancel it; only onPostExecute closes it.
		progressDialog=CustomProgressDialog.createDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading_data));
	}
	@Override
	public void onRefresh() {
		message.sendEmptyMessage(ClEAR_DATA);
		Message m=new Message();
		m.what=Refresh_DATA;
		message.sendMessage(m);
		new DownloadData().execute(0,DOWNLOAD_NUMBER);
		
	}

	/**
	 * Downloads records in the background. It takes start and length, plus maxid and minid as
	 * optional third and fourth arguments; with any other count those two are not sent.
	 */
	class DownloadData extends AsyncTask<Integer, String, String>{
		@Override
		protected String doInBackground(Integer... args) {
			// Returns before any network call when logged out or offline; onPostExecute still runs
			// and hides the loading indicators.
			if(!Utility.isLogin){
				return null;
			}
			if(mConnect.isNetOpen() && mConnect.isNetAvailable()){
			List<NameValuePair> paramsList = new ArrayList <NameValuePair>();
			paramsList.add(new BasicNameValuePair("uid",sourceUid));
			paramsList.add(new BasicNameValuePair("username",sourceNmae));
			// Example: execute(0, 200) sends start=0 and length=200.
			paramsList.add(new BasicNameValuePair("start",""+args[0]));
			paramsList.add(new BasicNameValuePair("length",""+args[1]));
			if(args.length==4){
				paramsList.add(new BasicNameValuePair("maxid",""+args[2]));
				paramsList.add(new BasicNameValuePair("minid",""+args[3]));
			}
			String restlt=mConnect.sendHttp(Utility.record_url,paramsList);
			if(restlt!=null){
				try {
					Log.i("iiiiiiHistoryListActivityrestlt",restlt);
					JSONArray recordArray=new JSONArray(restlt);
					// Each field stays an empty string when its key is absent from the JSON
					// object.
					for(int i=0;i<recordArray.length();i++){
						String rid="";
						String mid="";
						String model="";
						String runtime="";
						String calories="";
						String datetime="";
						String type="";
						String serial="";
						String distance="";
						String steps="";
						String sportdata="";
						String score="";
						String mapid="";
						String refid="";
					    JSONObject  recordObjec=recordArray.getJSONObject(i);
					    if(recordObjec.has("rid")){
						    rid=recordObjec.getString("rid");		
					    }
					    if(recordObjec.has("mid")){
					    	mid=recordObjec.getString("mid");		
					    }
					    if(recordObjec.has("model")){
					    	model=recordObjec.getString("model");		
					    }
					    if(recordObjec.has("runtime")){
					    	runtime=recordObjec.getString("runtime");		
					    }
					    if(recordObjec.has("calories")){
					    	calories=recordObjec.getString("calories");		
					    }
					    if(recordObjec.has("score")){
					    	score=recordObjec.getString("score");		
					    }
					    if(recordObjec.has("datetime")){
					    	datetime=recordObjec.getString("datetime");		
					    }
					    if(recordObjec.has("type")){
					    	type=recordObjec.getString("type");	
					    }
					    if(recordObjec.has("serial")){
					    	serial=recordObjec.getString("serial");	
					    }
					    if(recordObjec.has("distance")){
					    	distance=recordObjec.getString("distance");		
					    }
					    if(recordObjec.has("steps")){
					    	steps=recordObjec.getString("steps");		
					    }
					    if(recordObjec.has("sportdata")){
					    	sportdata=recordObjec.getString("sportdata");		
					    }
					    if(recordObjec.has("mapid")){
					    	mapid=recordObjec.getString("mapid");		
					    }
					    if(recordObjec.has("refid")){
					    	refid=recordObjec.getString("refid");		
					    }
					    HistoryItemEntity item = new HistoryItemEntity();
					    item.setRid(rid);
					    // Numeric fields go through Integer.valueOf. An empty or non-numeric
					    // value, including a non-numeric sourceUid, throws NumberFormatException,
					    // which ends the loop, so records after it in the array are not shown.
					    item.setMid(Integer.valueOf(mid));
					    item.setUid(Integer.valueOf(sourceUid));
					    item.setModel(model);
					    item.setRuntime(Integer.valueOf(runtime));
					    item.setUsername(sourceNmae);
					    item.setCalories(Integer.valueOf(calories));
					    item.setScore(score);
					    item.setDatetime(datetime);
					    item.setType(type);
					    item.setSerial(serial);
					    item.setDistance(Integer.valueOf(distance));
					    item.setSteps(Integer.valueOf(steps));
					    item.setSportData(sportdata);
					    item.setMapid(Integer.valueOf(mapid));
					    item.setRefid(Integer.valueOf(refid));
					    item.setIs_upload(0);
					    item.setmTitle(HistoryUtil.time_title(item.getDatetime()));
					    // A new Message per record. The local name hides the Handler field, so the
					    // send goes through HistoryListActivity.this.message.
					    Message message=new Message();
					    message.obj=item;
					    message.what=ADD_DATA;
					    HistoryListActivity.this.message.sendMessage(message);
					  }
			    }catch(JSONException e){
			    	e.printStackTrace();
			    }catch(NumberFormatException e){
			    	e.printStackTrace();
			    }
			}
		}
			return null;
	}
		@Override
		protected void onPostExecute(String result) {
			mAdapter.notifyDataSetChanged();
			// The empty view replaces the list when nothing was kept, for example when offline,
			// logged out, or when every record was filtered out.
			if(data.size()>0){
				nohistoryView.setVisibility(View.GONE);
				refreshlayout.setVisibility(View.VISIBLE);
			}else{
				nohistoryView.setVisibility(View.VISIBLE);
				refreshlayout.setVisibility(View.GONE);
			}
			progressDialog.cancel();
			progressDialog.dismiss();
			// Stops the pull-to-refresh spinner after every download, including the first load.
			refreshlayout.setRefreshing(false);
			super.onPostExecute(result);
		}

	}
	class ClickEvent implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			if(v==history_return){
				HistoryListActivity.this.finish();
			}
		}		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page session to Umeng analytics; paired with the call in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
