/*
 * Shows a pull-to-refresh, paged list of dynamic entries for the map chosen by mid, and opens an
 * entry's detail screen on tap. Every load goes through loadingLiveData, which asks
 * DynamicDataRequest for entries from a start offset. Results come back through the
 * DynamicDataCallback methods, which post them to the handler one entry per message, so the list
 * and adapter change on the handler's thread. The handler also stops the refresh and load
 * indicators and dismisses the progress dialog. onResume carries any praise change made while the
 * detail screen was open back into the clicked entry.
 */
package com.dravitro.competition;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.custom.MyRefreshLayout;
import com.dialog.CustomProgressDialog;
import com.gartatra.DynamicFragment;
import com.gartatra.activity.DynamicDetailActivity;
import com.gartatra.adapter.DynamicAdapter;
import com.landavio.R;
import com.landavio.lib.utils.NetConnect;
import com.jalmebex.api.fshttp.bean.DiscoverDynamicBean;
import com.jalmebex.api.fshttp.fsinterface.DynamicDataCallback;
import com.jalmebex.api.fshttp.request.DynamicDataRequest;
import com.utils.DialogUtil;
import com.utils.GetPerson;
import com.utils.NewUtitity;

import java.util.ArrayList;
import java.util.List;

public class MapOnlineDynamicFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener, DynamicDataCallback {

    private Activity mActivity;
    /**
     * Backs the adapter directly; it is appended to only from the handler and cleared only on
     * refresh, and its size doubles as the next page's start offset.
     */
    public List<DiscoverDynamicBean> discoverLiveBeans = new ArrayList<DiscoverDynamicBean>();
    private MyRefreshLayout pullToRefreshLayout;
    private DynamicAdapter discoverLiveAdapter;
    private ListView discover_live_listview;
    private DynamicDataRequest dynamicDataRequest;
    private RelativeLayout dynamic_title;
    private NetConnect netConnect;

    private View result_view;//如果发现无搜索结果就显示

    private CustomProgressDialog mProgressDialog = null;

    private int mid = -1;

    /**
     * Used when the fragment is re-created: mid comes back from the arguments.
     */
    public MapOnlineDynamicFragment() {
    }

    /**
     * mid selects which map's entries are requested and is passed to every DynamicDataRequest.
     * It is kept in the arguments too, so a fragment the system re-creates asks for the same map.
     */
    public MapOnlineDynamicFragment(int mid) {
        this.mid = mid;
        Bundle args = new Bundle();
        args.putInt("mid", mid);
        setArguments(args);
    }

    public static String REFRESH_LOAD_MEASURE = "load_measure";//刷新测量

    /**
     * Static, so every instance shares it and it outlives this fragment; it stays -1 until an item
     * is clicked.
     */
    public static int position = -1;//记录点击的position

    /**
     * Praise state of the clicked entry as this list last knew it; onResume compares it with
     * DynamicFragment.isPraise to detect a change.
     */
    public boolean isPraiseTemp;//记录是否点赞

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment the system re-creates has only its arguments.
        mid = getArguments().getInt("mid", mid);
        View view = inflater.inflate(R.layout.activity_dynamic, null);
        netConnect = new NetConnect(getActivity());
        mProgressDialog = CustomProgressDialog.createDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getResources().getString(
                R.string.registering));

        result_view = view.findViewById(R.id.result_view);//搜索无结果
        result_view.setVisibility(View.GONE);

        dynamic_title = (RelativeLayout) view.findViewById(R.id.dynamic_title);
        dynamic_title.setVisibility(View.GONE);

        pullToRefreshLayout = (MyRefreshLayout) view.findViewById(R.id.fragment_history_swiperefresh);
        pullToRefreshLayout.setOnRefreshListener(this);
        pullToRefreshLayout.setOnLoadListener(this);
        discover_live_listview = (ListView) view.findViewById(R.id.discover_live_listview);

        // The same handler is given to the adapter, so the adapter can post to the handler that
        // also receives the load results.
        discoverLiveAdapter = new DynamicAdapter(getActivity(), discoverLiveBeans, netConnect, handler, mProgressDialog);

        // Shown before the first load; it is dismissed after any handler message, or by
        // loadingLiveData when there is no network.
        mProgressDialog.show();

        discover_live_listview.setAdapter(discoverLiveAdapter);

        loadingLiveData(0);

        discover_live_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's praise state goes into both the shared DynamicFragment.isPraise and
                // isPraiseTemp; they start out equal, so onResume acts only if the shared flag
                // changes while the detail screen is open.
                if (discoverLiveBeans.get(position).isPraise())
                    DynamicFragment.isPraise = true;
                else
                    DynamicFragment.isPraise = false;
                isPraiseTemp = DynamicFragment.isPraise;
                MapOnlineDynamicFragment.position = position;
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                // The whole bean is passed as an extra, so its type must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("discoverLive", discoverLiveBeans.get(position));
                startActivity(intent);
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isprasi = isPraiseTemp;
        // The bounds check skips the update when nothing was clicked (position -1) or the list has
        // since been cleared or shortened, e.g. by a refresh.
        if (position >= 0 && discoverLiveBeans.size() > position) {
            Log.i("iiiiiiisPraiseTemp", isPraiseTemp + "11");
            // Example: an entry with 5 praises that was praised when clicked, with
            // DynamicFragment.isPraise false on return, becomes unpraised with 4; the unpraised
            // case mirrors this with +1. isPraiseTemp then takes the new state, so a later resume
            // does not apply the same change twice.
            if (isPraiseTemp) {//如果是true
                if (isPraiseTemp == !DynamicFragment.isPraise) {
                    discoverLiveBeans.get(position).setIsPraise(false);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() - 1);
                    isPraiseTemp = false;
                }
            } else {//如果是false
                if (isPraiseTemp != DynamicFragment.isPraise) {
                    Log.i("iiiiiiisPraiseTemp", isPraiseTemp + "33");
                    discoverLiveBeans.get(position).setIsPraise(true);
                    discoverLiveBeans.get(position).setPraise(discoverLiveBeans.get(position).getPraise() + 1);
                    isPraiseTemp = true;
                }
            }
        }
        if (discoverLiveAdapter != null)
            discoverLiveAdapter.notifyDataSetChanged();//刷新列表
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadingLiveData(int start) {
        // Both network checks must pass; otherwise no request is made, the dialog and refresh
        // spinner are stopped and a no-network dialog is shown.
        if (netConnect.isNetOpen() && netConnect.isNetAvailable()) {
            String rid = "0";
            // With more than one entry loaded, the first entry's rid is sent; with zero or one
            // entry, rid stays "0".
            if (discoverLiveBeans.size() > 1) {
                if (GetPerson.getInstance().getPerson(mActivity) != null && GetPerson.getInstance().getPerson(mActivity).getUid() != null) {
                    // No request is sent unless a person with a uid is found. The request object
                    // is built on the first load with the mid known then, and reused for every
                    // later page and refresh.
                    if (dynamicDataRequest == null) {
                        dynamicDataRequest = new DynamicDataRequest(mActivity, 0, mid);
                    }
                    dynamicDataRequest.downloadDynamicData(GetPerson.getInstance().getPerson(mActivity).getUid() + "", discoverLiveBeans.get(0).getRid() + "", start, NewUtitity.appkey, this);
                    discoverLiveAdapter.notifyDataSetChanged();
                }
            } else {
                if (GetPerson.getInstance().getPerson(mActivity) != null && GetPerson.getInstance().getPerson(mActivity).getUid() != null) {
                    if (dynamicDataRequest == null) {
                        dynamicDataRequest = new DynamicDataRequest(mActivity, 0, mid);
                    }
                    dynamicDataRequest.downloadDynamicData(GetPerson.getInstance().getPerson(mActivity).getUid() + "", rid, start, NewUtitity.appkey, this);
                    discoverLiveAdapter.notifyDataSetChanged();
                }
            }

        } else {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
            pullToRefreshLayout.setRefreshing(false);
            DialogUtil.getInstance().NoNetDaiog(getActivity());
        }
    }

    @Override
    public void onRefresh() {//刷新加载
        Log.i("iiiii", "刷新发送广播");
        Intent intent = new Intent();
        intent.setAction(REFRESH_LOAD_MEASURE);
        getActivity().sendBroadcast(intent);

        // Emptied before the reload so the entries from offset 0 replace the old ones instead of
        // following them; the broadcast above has already gone out.
        discoverLiveBeans.clear();
        discoverLiveAdapter.notifyDataSetInvalidated();

        loadingLiveData(0);
    }

    @Override
    public void onLoad() {//分页加载
        // A size that is a multiple of 20 is taken to mean the last page was full, so the next
        // page starts at the current size, e.g. 40 entries loads from 40; with 35 the indicators
        // are just stopped. An empty list also passes and loads from 0.
        if (discoverLiveBeans.size() % 20 == 0) {
            Log.i("iiiii", "从第几个开始:" + discoverLiveBeans.size());
            loadingLiveData(discoverLiveBeans.size());
        } else {
            pullToRefreshLayout.setLoading(false);
            pullToRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSuccessfullyString(String Response) {

    }

    @Override
    public void onSuccessfully(List<DiscoverDynamicBean> discoverDynamicBeans) {
        // A null list posts nothing, leaving the indicators and dialog as they are; an empty list
        // posts 100 to stop them.
        if (discoverDynamicBeans != null) {
            for (int i = 0; i < discoverDynamicBeans.size(); i++) {
                // One 101 message per entry, sent in list order, so the entries are appended on
                // the handler's thread in that order.
                Message message = new Message();
                message.what = 101;
                message.obj = discoverDynamicBeans.get(i);
                handler.sendMessage(message);
            }
            if (discoverDynamicBeans.size() == 0) {
                handler.sendEmptyMessage(100);
            }
        }
    }

    @Override
    public void onFailure(String string) {
        // A null or empty failure text posts nothing; any other text posts 100, which stops the
        // indicators and dismisses the dialog.
        if (string != null && !string.equals("")) {
            Message message = new Message();
            message.what = 100;
            handler.sendMessage(message);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each 101 adds one entry and stops both indicators, so they stop as soon as the first
            // entry of a page arrives.
            if (msg.what == 101) {//正常刷新
                discoverLiveBeans.add((DiscoverDynamicBean) msg.obj);
                discoverLiveAdapter.notifyDataSetChanged();
                pullToRefreshLayout.setLoading(false);
                pullToRefreshLayout.setRefreshing(false);
            } else if (msg.what == 1002) {//点赞
                int postion = msg.arg1;//记录点击的position
            } else if (msg.what == 1003) {//取消点赞
                int postion = msg.arg1;//记录点击的position
            } else if (msg.what == 10000) {//连接超时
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
            // Runs after every message code, unknown ones included, so any message dismisses the
            // progress dialog.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
                mProgressDialog.dismiss();
            }
        }
    };
}
