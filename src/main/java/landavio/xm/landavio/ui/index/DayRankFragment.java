/*
 * Shows one leaderboard page in a vertical RecyclerView and fetches its ranks from the server page
 * by page. onCreateView inflates the binding, gets the view model, builds the adapter over
 * displayList, sends the first request, and then attaches load-more and refresh listeners that
 * receive this fragment. Those listeners and the response listener reach the page counter and both
 * lists through the public fields. setType switches the ranking type and starts again from page 0.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.databinding.FragmentDayRankBinding;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.common.ui.index.DayRankPageListener;
import core.app.common.ui.index.DayRankResponseListener;
import core.app.common.ui.index.DayRankTabListener;

import landavio.xm.landavio.adapter.LeaderboardAdapter;
import landavio.xm.landavio.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayRankFragment extends BaseRankFragment {

    public int dayOffset;
    public int type;
    public FragmentDayRankBinding binding;
    public LeaderBoardModel model;
    public int page;
    /**
     * displayList is the same object handed to the adapter, so it must be cleared or filled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> rankList, displayList;

    public LeaderboardAdapter adapter;

    /**
     * Used when the fragment is recreated: the day page with ranking type 0, as the
     * leaderboard makes it.
     */
    public DayRankFragment() {
        this(0, 0);
    }

    public DayRankFragment(int dayOffset, int type) {
        this.dayOffset = dayOffset;
        this.type = type;
        // Page 0 is what loadData treats as a fresh load.
        page = 0;
        rankList = new ArrayList<>();
        displayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDayRankBinding.inflate(inflater);
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);
        // initViews must run before loadData so the adapter exists when the first load clears the
        // lists and notifies it.
        initViews();
        loadData();
        bindListeners();
        // The model's variable id, as the week and month rank pages set it.
        binding.setVariable(5, model);
        binding.setLifecycleOwner(getViewLifecycleOwner());//需要在设置时添加 数据实时刷新才生效
        return binding.getRoot();
    }

    /**
     * RecyclerView初始化
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new LeaderboardAdapter(displayList, type);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 从服务器加载排行榜数据
     */
    public void loadData() {

        // All arguments go as strings; the offset is sent one higher, so the day page (offset 0)
        // sends "1", and with page 0 and type 0 the values are "0", "0", "1", "1".
        Map<String, String> dayRequestParams = RequestParams.getRankParams(page + "", type + "", (dayOffset + 1) + "", "1");
        // 第一页时清空旧数据
        if (page == 0) {
            rankList.clear();
            displayList.clear();
            if (null != adapter) {
                adapter.rankType = type;
                adapter.notifyDataSetChanged();
            }
        }
        // The call returns at once; the reply goes to DayRankResponseListener, which holds this
        // fragment.
        ApiClient.getRankList(dayRequestParams, new ApiCallback(new DayRankResponseListener(this)));
    }


    /**
     * 绑定回调事件
     */
    private void bindListeners() {
        binding.refreshLayout.setOnLoadMoreListener(new DayRankPageListener(this));
        binding.refreshLayout.setOnRefreshListener(new DayRankTabListener(this));
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // Resetting the page makes loadData clear both lists before fetching the first page of the
        // new type.
        page = 0;
        loadData();
    }
}
