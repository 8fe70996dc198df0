/*
 * Shows a vertical list of running groups filled from a fixed in-memory list, with no network
 * request. onCreateView binds rvRunGroup and then calls initRecyclerView, which fills groups
 * through loadGroups, sets a vertical LinearLayoutManager and hands the groups list to a new
 * MyGroupAdapter.
 */
package landavio.xm.landavio.ui.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavio.R;

import landavio.xm.landavio.adapter.MyGroupAdapter;
import landavio.xm.landavio.bean.FindRunGroupBean;

import java.util.ArrayList;
import java.util.List;

public class FindRunGroupFragment extends Fragment {
    @BindView(R.id.rv_run_group)
    public RecyclerView rvRunGroup;

    /**
     * Outlives the view, so loadGroups clears it before refilling to keep items from piling up
     * across view recreation.
     */
    public List<FindRunGroupBean> groups = new ArrayList<>();
    public MyGroupAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View groupView = inflater.inflate(R.layout.find_run_group_fragment, container, false);
        ButterKnife.bind(this, groupView);
        // Must come after ButterKnife.bind, because initRecyclerView uses rvRunGroup, which is
        // null until bound.
        initRecyclerView();
        return groupView;
    }

    /**
     * Clears the list, then adds three entries, each added twice, so every call leaves six
     * items. A view recreated on the same fragment instance calls this again.
     */
    public final void loadGroups() {
        groups.clear();
        groups.add(new FindRunGroupBean("", "厦门集美区星光夜跑团", "25km", "厦门", "跑步", "4125人", "欢迎加入厦门集美区跑团这个大家庭,欢迎加入厦门集美区跑团这个大家庭"));
        groups.add(new FindRunGroupBean("", "上海单车骑行俱乐部", "232km", "上海", "骑行", "2365人", "这里是动感单车爱好者俱乐部"));
        groups.add(new FindRunGroupBean("", "定向越野酷跑团", "525km", "四川", "登山", "985人", "登山爱好者快来加入我们"));

        groups.add(new FindRunGroupBean("", "厦门集美区星光夜跑团", "25km", "厦门", "跑步", "4125人", "欢迎加入厦门集美区跑团这个大家庭,欢迎加入厦门集美区跑团这个大家庭"));
        groups.add(new FindRunGroupBean("", "上海单车骑行俱乐部", "232km", "上海", "骑行", "2365人", "这里是动感单车爱好者俱乐部"));
        groups.add(new FindRunGroupBean("", "定向越野酷跑团", "525km", "四川", "登山", "985人", "登山爱好者快来加入我们"));
    }

    public final void initRecyclerView() {
        // Fills groups before the adapter is built, so the adapter is created with all six items.
        loadGroups();
        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(RecyclerView.VERTICAL);
        rvRunGroup.setLayoutManager(llManager);
        // A new adapter is made each time the view is created, replacing any earlier one held in
        // the field.
        adapter = new MyGroupAdapter(groups);
        rvRunGroup.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
        });
    }
}
