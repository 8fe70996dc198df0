/*
 * Shows a pull-to-refresh list of dynamic entries held in the static list discoverLiveBeans, which
 * the adapter, the Handler and the click listener all share. loadingLiveData starts a
 * DynamicAsyncTack, and the task answers through Handler messages that append entries, stop the
 * loading indicators and close the progress dialog. Tapping a row stores its praise state in
 * fields and opens the detail screen. onResume then compares those fields and adjusts the row's
 * praise flag and count.
 */
package com.veltavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.custom.MyRefreshLayout;
import com.dialog.CustomProgressDialog;
import com.veltavo.adapter.DynamicAdapter;
import com.veltavo.asynctask.DynamicAsyncTack;
import com.veltavo.bean.DiscoverDynamicBean;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.landavio.lib.utils.Utility;
import com.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		MyRefreshLayout.OnLoadListener {
	private CustomProgressDialog mProgressDialog = null;
	private NetConnect netConnect;
	private MyRefreshLayout pullToRefreshLayout; // 下拉刷新
	private DynamicAsyncTack discoverLiveAsyncTack; // 异步加载  发现直播数据
	private DynamicAdapter discoverLiveAdapter; // 适配器
	private ListView discover_live_listview; 
	/**
	 * Static, so the entries outlive this fragment; onCreateView and onRefresh clear it before
	 * loading from offset 0.
	 */
	public static List<DiscoverDynamicBean> discoverLiveBeans = new ArrayList<DiscoverDynamicBean>();       // 发现直播 用户信息
	
	public static String REFRESH_LOAD_MEASURE = "load_measure";
	/**
	 * Index of the row last opened; -1 means nothing to check, and onResume sets it back to -1 so
	 * a change is applied once only.
	 */
	public static int position = -1;  // 记录点击的列表位置
	/**
	 * Set from the row on click and read again in onResume, where a value differing from
	 * isPraiseTemp means the praise was toggled meanwhile.
	 */
	public static boolean isPraise = false; // point接口 点赞 true ,没点不点击为false
	/**
	 * Per-instance baseline: the row's praise state at the moment it was opened.
	 */
	public boolean isPraiseTemp; // 临时点赞 true,，
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_dynamic, null);
		netConnect = new NetConnect(getActivity());

		// Dialog 进度条
		mProgressDialog = CustomProgressDialog.createDialog(getActivity());
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getResources().getString(R.string.registering));

		// 下拉刷新
		pullToRefreshLayout = (MyRefreshLayout) view
				.findViewById(R.id.fragment_history_swiperefresh);
		pullToRefreshLayout.setOnRefreshListener(this);
		pullToRefreshLayout.setOnLoadListener(this);

		// 发现直播 适配器
		discover_live_listview = (ListView) view.findViewById(R.id.discover_live_listview);
		discoverLiveAdapter = new DynamicAdapter(getActivity(),discoverLiveBeans, netConnect, handler, mProgressDialog);
		mProgressDialog.show();
		// Cleared after the adapter takes the list, so a recreated view starts empty and fills
		// from offset 0.
		discoverLiveBeans.clear();
		discover_live_listview.setAdapter(discoverLiveAdapter);
		loadingLiveData(0);
		
		discover_live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//如果当前用户 点了赞则为true, 没点赞则为false ，那么点击的回调  isPraiseTemp = isPraise;
				if(discoverLiveBeans.get(position).isPraise()){
					isPraise = true;
					isPraiseTemp = true;
				}else{
					isPraise = false;
					isPraiseTemp = false;
				}
				
				DynamicFragment.position = position;
				Intent intent = new Intent(getActivity(),DynamicDetailActivity.class);
				intent.putExtra("discoverLive", discoverLiveBeans.get(position));
				startActivity(intent);
			}
			
		});
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 开始点赞 为 false true,那么点一下就是为true 跟以前的就不一样,
		if(position >= 0 && position < discoverLiveBeans.size()){  // 列表点击数据回调
			 /** 当这种情况时  isPraiseTemp != isPraise;  和 isPraiseTemp == isPraise;
			  * 1.当前点赞数据，因为中间达到 跳转到详情页
			  * 2.isPraiseTemp = true 就是当前的UI是点赞的
			  * 3.接口对当前的点赞跟没点赞返回 或者为不是点赞了  进行相关处理,防止出现冲突*/
			Log.i("iiiiiiisPraiseTemp", isPraiseTemp +"11");
			Log.i("iiiiiiisPraise", isPraise +"22");
			// Example: a row opened as praised with 12 praises and isPraise now false becomes
			// unpraised with 11. A row opened unpraised with 12 and isPraise now true becomes
			// praised with 13. Equal flags leave the row unchanged.
			if(isPraiseTemp){ // 这个的话是看listView上点赞的状态
				if(isPraiseTemp == !isPraise){ // 他返回来 ！isPraise = true; 跟before 的值不一样
					discoverLiveBeans.get(position).setIsPraise(false); // 点赞无效和取消，对应本地数据据变化
					discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() - 1);
				}
				
			}else{
				if(isPraiseTemp != isPraise){ // 点赞
					Log.i("iiiiiiisPraiseTemp",isPraiseTemp +"33");
					Log.i("iiiiiiisPraise", isPraise +"44");
					discoverLiveBeans.get(position).setIsPraise(true); // 点赞的状态
					discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() + 1);
				}
			}
		}
		position = -1;
		
		discoverLiveAdapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 加载发现直播数据
	 * 
	 * @param count
	 *            从第几条数据开始
	 */
	private void loadingLiveData(int count) {
		if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
			// With two or more entries the request sends the rid of entry 0 next to the user id.
			// With zero or one entry it sends "0", so a single-entry list is requested as if
			// empty.
			if (discoverLiveBeans.size() > 1) {
				// With no user id, no request is sent; the dialog is dismissed but the refresh
				// spinner is left running.
				if(Utility.PERSON == null || Utility.PERSON.getUid() == null){
					mProgressDialog.dismiss();
					return;
				}
				String[] s = new String[] {
						String.valueOf(Utility.PERSON.getUid()),
						String.valueOf(discoverLiveBeans.get(0).getRid()) };
				
				Log.i("iiiiii--RID", String.valueOf(discoverLiveBeans.get(discoverLiveBeans.size()-1).getRid()) 
						+ "==>UID" + String.valueOf(discoverLiveBeans.get(discoverLiveBeans.size()-1).getUid()));
				Log.i("iiiiii", "==>第几个" + count);
				discoverLiveAsyncTack = new DynamicAsyncTack(getActivity(), netConnect,
						count, handler, 0);
				discoverLiveAsyncTack.execute(s);
                discoverLiveAdapter.notifyDataSetChanged();
			} else {
				if(Utility.PERSON == null || Utility.PERSON.getUid() == null){
					mProgressDialog.dismiss();
					return;
				}
				String[] s = new String[] {String.valueOf(Utility.PERSON.getUid()), "0" };
				discoverLiveAsyncTack = new DynamicAsyncTack(getActivity(), netConnect,count, handler, 0);
				discoverLiveAsyncTack.execute(s);
                discoverLiveAdapter.notifyDataSetChanged();
			}
		} else {
			// Offline, no Handler message will come, so the dialog and the spinner are stopped
			// here before the no-network dialog.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.cancel();
				mProgressDialog.dismiss();
			}
			pullToRefreshLayout.setRefreshing(false);
			DialogUtil.getInstance().NoNetDaiog(getActivity());
		}
	}

	/**
	 * Runs on the main thread; each 101 message carries one entry in obj, which is appended and
	 * redrawn.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 101) {
				discoverLiveBeans.add((DiscoverDynamicBean) msg.obj);
				discoverLiveAdapter.notifyDataSetChanged();
				pullToRefreshLayout.setLoading(false);
				pullToRefreshLayout.setRefreshing(false);
			} else if (msg.what == 1002) {
				int page = (Integer) msg.arg1;
			} else if (msg.what == 1003) {
				int page = (Integer) msg.arg1;
			} else if (msg.what == 10000) {
				// Code 10000 is a connection timeout; the Toast is skipped when the fragment has
				// no activity.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
					mProgressDialog.dismiss();
				}
				if (getActivity() != null) {
					Toast.makeText(getActivity(),R.string.Network_connection_timeout,
							Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 100) {
				pullToRefreshLayout.setLoading(false);
				pullToRefreshLayout.setRefreshing(false);
			} else if (msg.what == 201) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), R.string.Data_record_exception,
							Toast.LENGTH_LONG).show();
				}
			}
			// Every message, whatever its code, closes the progress dialog.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.cancel();
				mProgressDialog.dismiss();
			}
		}
	};

	@Override
	public void onRefresh() {
		Log.i("iiiii", "刷新发送广播");
		// Sends a broadcast with action REFRESH_LOAD_MEASURE, then empties the shared list and
		// reloads from offset 0.
		Intent intent = new Intent();
		intent.setAction(REFRESH_LOAD_MEASURE);
		getActivity().sendBroadcast(intent);
		
		discoverLiveBeans.clear();
		// Invalidating straight after the clear keeps the ListView from drawing rows for removed
		// entries.
		discoverLiveAdapter.notifyDataSetInvalidated();
		loadingLiveData(0);
	}

	@Override
	public void onLoad() {
		Log.i("iiiii", "从第几个开始:" + discoverLiveBeans.size());
		// The offset is size + 1, e.g. 10 entries loaded gives count 11.
		loadingLiveData(discoverLiveBeans.size() + 1);
	}

}
