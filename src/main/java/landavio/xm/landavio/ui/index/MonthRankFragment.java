/*
 * Shows one month's leaderboard in a vertical list and fetches it from the server one page at a
 * time. onCreateView builds the binding, view model and adapter, starts the first request, then
 * wires the refresh layout's load-more and refresh listeners. The fields are public, and the
 * callback and listener objects are each given this fragment. loadRanks reads page, rankType and
 * month whenever it builds a request. A page of 0 means a fresh load, so the old rows are dropped
 * before the request goes out.
 */
package landavio.xm.landavio.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.landavio.databinding.FragmentMonthRankBinding;

import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.common.core.ui.rank.MonthRankCallback;
import app.common.core.ui.rank.MonthRankClickListener;
import app.common.core.ui.rank.MonthRankRefreshListener;

import landavio.xm.landavio.adapter.LeaderboardAdapter;
import landavio.xm.landavio.bean.LeaderBoardDataBean;
import com.xm.landavio.rank.model.LeaderBoardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MonthRankFragment extends BaseRankFragment {


    public FragmentMonthRankBinding binding;

    public LeaderBoardModel model;

    public int rankType;

    public int month;

    public int page;

    /**
     * Cleared together with displayedRanks whenever a page-0 load starts.
     */
    public List<LeaderBoardDataBean.DataBean.UserRankBean> ranks;

    //适配器显示的数据
    public List<LeaderBoardDataBean.DataBean.UserRankBean> displayedRanks;

    public LeaderboardAdapter adapter;



    /**
     * Used when the fragment is recreated: the month page with ranking type 0, as the
     * leaderboard makes it.
     */
    public MonthRankFragment() {
        // Month 2 gives a rankTime of "3" in loadRanks, because the request sends month + 1.
        this(2, 0);
    }

    public MonthRankFragment(int month, int type) {
        this.month = month;
        this.rankType = type;
        // Starting at page 0 makes the first loadRanks clear both lists.
        page = 0;
        ranks = new ArrayList<>();
        displayedRanks = new ArrayList<>();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMonthRankBinding.inflate(inflater);
        model = new ViewModelProvider(this).get(LeaderBoardModel.class);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        // The adapter is created before loadRanks runs, so the page-0 branch there finds it
        // non-null and refreshes it.
        adapter = new LeaderboardAdapter(displayedRanks, rankType);
        binding.recyclerView.setAdapter(adapter);


        loadRanks();
        // bindEvents reads binding.refreshLayout, so it must come after the inflate call above.
        bindEvents();


        //view和数据绑定
        binding.setVariable(5, model);
        //让LiveData随生命周期更新视图
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    public final void loadRanks() {
        //参数一 param pageNumber; 参数二 rankType; 参数三 rankTime
        Map<String, String> map = RequestParams.getRankParams(page+"", rankType+"", (month+1) + "", "1");

        // Only a fresh load empties both lists and pushes the current rankType into the adapter;
        // later pages keep the rows already loaded. adapter is still null if this runs before
        // onCreateView, for example from setType.
        if (page == 0) {
            ranks.clear();
            displayedRanks.clear();

            if (adapter != null) {
                adapter.rankType = rankType;
                adapter.notifyDataSetChanged();
            }
        }

        // The reply goes to a MonthRankCallback built around this fragment.
        ApiClient.requestRank(map, new ApiCallback(new MonthRankCallback(this)));
    }

    public final void bindEvents() {
        binding.refreshLayout.setOnLoadMoreListener(new MonthRankClickListener(this));
        binding.refreshLayout.setOnRefreshListener(new MonthRankRefreshListener(this));
    }

    @Override
    public void setType(int type) {
        // Setting page back to 0 makes loadRanks clear the old rows and give the adapter the new
        // type before it fetches.
        this.rankType = type;
        page = 0;
        loadRanks();
    }
}
