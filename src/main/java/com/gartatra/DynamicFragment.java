/*
 * Shows a pull-to-refresh, load-more list of "dynamic" entries, either for one mid or, when mid is
 * -1, without it. Loads go through one lazily built DynamicDataRequest, whose callbacks post each
 * result to the handler; the handler appends rows to the static discoverLiveBeans list and stops
 * the progress dialog and spinners. Tapping a row stores its index and praise state in static
 * fields and opens DynamicDetailActivity, and onResume compares those fields to patch that row's
 * praise flag and count. onCreateView must run before any load, since it builds netConnect, the
 * dialog, the layout and the adapter.
 */
package com.gartatra;

import android.app.Activity;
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
import com.gartatra.activity.DynamicDetailActivity;
import com.gartatra.adapter.DynamicAdapter;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.jalmebex.api.fshttp.fsinterface.DynamicDataCallback;
import com.jalmebex.api.fshttp.request.DynamicDataRequest;
import com.utils.BaseApplication;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener,DynamicDataCallback {

    private NetConnect netConnect;
    private ListView discover_live_listview;
    private DynamicAdapter discoverLiveAdapter;
    /**
     * Static, so it outlives this fragment and is shared by every instance; the adapter reads this
     * same list, so each change is followed by a notify call.
     */
    public static List<DiscoverDynamicBean> discoverLiveBeans = new ArrayList<DiscoverDynamicBean>();


    private CustomProgressDialog mProgressDialog = null;

    private MyRefreshLayout pullToRefreshLayout;

    /**
     * Action of the broadcast sent on each pull-down refresh.
     */
    public static String REFRESH_LOAD_MEASURE = "load_measure";

    /**
     * Index of the last tapped row; -1 means none, so onResume skips the praise check. It is not
     * reset afterwards, so later resumes check the same row again.
     */
    public static int position = -1;

    /**
     * Static praise state of the tapped row; isPraiseTemp below is this fragment's copy, and
     * onResume treats any difference between the two as a change to apply.
     */
    public static boolean isPraise = false;
    public boolean isPraiseTemp = false;

    private Activity mActivity ;
    /**
     * 所有“动态”数据请求
     */
    private DynamicDataRequest dynamicDataRequest ;
    private int mid = -1 ; //用于区分请求的是 用户的“动态”，还是其他数据

    /**
     * Used when the fragment is re-created: mid comes back from the arguments.
     */
    public DynamicFragment(){
    }

    /**
     * Keeps mid in the arguments as well as the field, so onCreateView can restore it after the
     * system re-creates the fragment.
     */
    public DynamicFragment(int mid){
        this.mid = mid ;
        Bundle args = new Bundle();
        args.putInt("mid", mid);
        setArguments(args);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the first activity seen; a later attach does not replace it.
        if( mActivity == null ) {
            mActivity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system re-creates has only its arguments.
        mid = getArguments().getInt("mid", mid);
        View view = inflater.inflate(R.layout.activity_dynamic, null);
        netConnect = new NetConnect(BaseApplication.getInstance());
        mProgressDialog = CustomProgressDialog.createDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(R.string.registering));
        pullToRefreshLayout = (MyRefreshLayout)
                view.findViewById(R.id.fragment_history_swiperefresh);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setOnLoadListener(this);
        discover_live_listview = (ListView) view.findViewById(R.id.discover_live_listview);
        discoverLiveAdapter = new DynamicAdapter(getActivity(), discoverLiveBeans, netConnect, handler, mProgressDialog);
        // Shown before the first load; the handler hides it after any message, and loadingLiveData
        // hides it when there is no network.
        mProgressDialog.show();
        discover_live_listview.setAdapter(discoverLiveAdapter);

        // Page 0 starts from the top; while the list holds one row or none, the request sends rid
        // "0".
        loadingLiveData(0);

        discover_live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both flags take the row's current state, so onResume starts with them equal.
                if (discoverLiveBeans.get(position).isPraise()) {
                    isPraise = true;
                    isPraiseTemp = true;
                } else {
                    isPraise = false;
                    isPraiseTemp = false;
                }
                DynamicFragment.position = position;
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("discoverLive", discoverLiveBeans.get(position));
                startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /** 如果position大于等于零，表示从详情页点过来，当isPraise与isPraiseTemp不一致时，更新该条的点赞状态和点赞数 */
        if(position >= 0){
            Log.i("iiiiiiisPraiseTemp",isPraiseTemp+"11");
            Log.i("iiiiiiisPraise",isPraise+"22");
            if(isPraiseTemp){
                // The row was praised when opened and isPraise is now false: unpraise it and lower
                // the count, e.g. 5 becomes 4; isPraiseTemp follows, so the next resume does not
                // subtract again.
                if(isPraiseTemp == !(isPraise)){
                    discoverLiveBeans.get(position).setIsPraise(false);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() - 1);
                    isPraiseTemp = false;
                }
            }else{
                // The row was not praised when opened and isPraise is now true: praise it and
                // raise the count, e.g. 4 becomes 5, then record the new state in isPraiseTemp.
                if(isPraiseTemp != isPraise){
                    Log.i("iiiiiiisPraiseTemp",isPraiseTemp+"33");
                    Log.i("iiiiiiisPraise",isPraise+"44");
                    discoverLiveBeans.get(position).setIsPraise(true);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() + 1);
                    isPraiseTemp = true;
                }
            }
        }
        if (discoverLiveAdapter != null)
            discoverLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 下载数据
     *
     * @param page
     */
    private void loadingLiveData(int page) {
        if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
            // With more than one row loaded, the first row's rid is sent with the request;
            // otherwise rid is "0". The page value is passed through unchanged.
            if (discoverLiveBeans.size() > 1) {
                // Without a stored person that has a uid, no request is sent.
                if (GetPerson.getInstance().getPerson(mActivity) != null) {
                    if (GetPerson.getInstance().getPerson(mActivity).getUid() != null) {

                        // The request is built once and then reused; mid -1 selects the
                        // constructor without mid.
                        if( dynamicDataRequest == null ){
                            if (mid == -1) {
                                dynamicDataRequest = new DynamicDataRequest(mActivity, 0);
                            } else {
                                dynamicDataRequest = new DynamicDataRequest(mActivity, 0, mid);
                            }
                        }
                        dynamicDataRequest.downloadDynamicData("" + GetPerson.getInstance().getPerson(mActivity).getUid(), "" + discoverLiveBeans.get(0).getRid(),page, NewUtitity.appkey,this);
                        discoverLiveAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (GetPerson.getInstance().getPerson(mActivity) != null) {
                    if (GetPerson.getInstance().getPerson(mActivity).getUid() != null) {

                        if( dynamicDataRequest == null ){
                            if (mid == -1) {
                                dynamicDataRequest = new DynamicDataRequest(mActivity, 0);
                            } else {
                                dynamicDataRequest = new DynamicDataRequest(mActivity, 0, mid);
                            }
                        }
                        dynamicDataRequest.downloadDynamicData("" + GetPerson.getInstance().getPerson(mActivity).getUid(), "0",page, NewUtitity.appkey,this);
                        discoverLiveAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // No network: close the dialog, stop the refresh spinner and show the no-network
            // dialog.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
            pullToRefreshLayout.setRefreshing(false);
            DialogUtil.getInstance().NoNetDaiog(getActivity());
        }

    }

    @Override  //下拉刷新
    public void onRefresh() {
        Log.i("iiiii", "刷新发送广播");
        Intent intent = new Intent();
        intent.setAction(REFRESH_LOAD_MEASURE);
        // Receivers registered for REFRESH_LOAD_MEASURE are told before the list is reloaded.
        getActivity().sendBroadcast(intent);

        // Clearing first means the reload sends page 0 and rid "0", since the list then has no
        // rows.
        discoverLiveBeans.clear();
        discoverLiveAdapter.notifyDataSetInvalidated();
        loadingLiveData(0);
    }

    @Override  //上拉加载更多
    public void onLoad() {
        Log.i("iiiii", "从第几个开始:" + discoverLiveBeans.size());
        // The current row count is the offset: with 20 rows loaded, the next request asks for page
        // 20.
        loadingLiveData(discoverLiveBeans.size());
    }

    /**
     * Built with the fragment, so it runs on the looper of the thread that created the fragment;
     * the data callbacks reach the list and views only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            // Each 101 message carries one bean, appended at the end; the spinners stop on the
            // first one.
            if (msg.what == 101) {   /** 成功获取到动态列表,进行显示 */
                discoverLiveBeans.add((DiscoverDynamicBean) msg.obj);
                discoverLiveAdapter.notifyDataSetChanged();
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
            } else if (msg.what == 1002) {  /** 点赞 */
                int err = msg.arg1;
            } else if (msg.what == 1003) {   /** 取消点赞 */
                int err = msg.arg1;
            } else if (msg.what == 10000) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                    mProgressDialog.dismiss();
                }
                Toast.makeText(getActivity(), R.string.Network_connection_timeout, Toast.LENGTH_LONG).show();
            } else if (msg.what == 100) {
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
            } else if (msg.what == 201) {
                Toast.makeText(getActivity(), R.string.Data_record_exception, Toast.LENGTH_LONG).show();
            }
            // Runs after every message kind, so any reply hides the dialog.
            if (mProgressDialog.isShowing()) {   //隐藏
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
        }
    };


    @Override
    public void onSuccessfully(List<DiscoverDynamicBean> dynamicList) {
        // A null list posts no message.
        if (dynamicList != null) {
            // Items are posted one at a time, in order, as 101 messages, so the list grows on the
            // handler's thread and not on the caller's.
            for(int i = 0; i < dynamicList.size(); i++){
                Message message = new Message();
                message.what = 101;
                message.obj = dynamicList.get(i);
                handler.sendMessage(message);
            }
            // An empty page still needs message 100 to stop the refresh and load spinners.
            if (dynamicList.size() == 0) {
                handler.sendEmptyMessage(100);
            }
        }
    }

    @Override
    public void onSuccessfullyString(String msg) {

    }

    @Override
    public void onFailure(String msg) {
        // Only a non-empty failure text posts 100; the text itself is not shown.
        if (msg != null && !msg.equals("")) {
            Message message = new Message();
            message.what = 100;
            handler.sendMessage(message);
        }
    }

}
