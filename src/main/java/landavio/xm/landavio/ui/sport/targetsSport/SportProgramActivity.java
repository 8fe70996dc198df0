/*
 * Lists training programs fetched from the server page by page and opens the detail screen for the
 * one the user taps. onCreate prepares the window, binds views and calls setupList. setupList
 * wires the adapter and click handling, issues the first request, and then attaches the load-more
 * listener. Each request sends the current page as the start parameter, and the response goes
 * through ApiCallback to ProgramLoadCallback.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.xm.landavio.common.dao.ResultModeBeanDao;
import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import fitness.app.core.ui.sport.target.ProgramLoadCallback;
import fitness.app.core.ui.sport.target.RefreshListener;
import fitness.app.core.ui.sport.target.StatusBarCallback;

import landavio.xm.landavio.adapter.ProgramListAdapter;
import com.xm.landavio.sport.program.bean.ProgramBean;
import landavio.xm.landavio.ui.sport.program.ProgramDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SportProgramActivity extends AppCompatActivity {

    @BindView(R.id.rv_programs)
    public RecyclerView rvPrograms;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter and the click handler; a clicked position is looked up here, so the list
     * must hold items in the order they are shown.
     */
    public List<ProgramBean.DataBean> programs = new ArrayList<>();
    public ProgramListAdapter adapter;
    /**
     * Read each time loadPrograms runs; with the initial 0 the request carries start = "0".
     */
    public int page = 0;


    public final void loadPrograms() {
        ApiClient.getPrograms(RequestParams.getOptionalParams("start", page + ""), new ApiCallback(new ProgramLoadCallback(this)));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, R.color.colorWhite);
        StatusBarUtil.initWindow(getWindow());
        setContentView(R.layout.activity_sport_program);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attrParams = window.getAttributes();
        attrParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attrParams);
        StatusBarHelper.apply(
                this,
                StatusBarMode.TRANSLUCENT,
                new StatusBarCallback(this)
        );
        setupList();
    }

    public final void setupList() {
        // Only loading more at the bottom is enabled; pull-to-refresh is off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrograms.setLayoutManager(linearLayoutManager);
        rvPrograms.setNestedScrollingEnabled(false);
        adapter = new ProgramListAdapter(programs);
        rvPrograms.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, ProgramDetailActivity.class);
            Bundle bundle = new Bundle();
            // The id goes into the intent extras as programId and also, as a string, into
            // ResultModeBeanDao together with the title and time.
            bundle.putInt("programId", this.programs.get(position).getId());
            ResultModeBeanDao.setResultTitleAndId(this, this.programs.get(position).getTitle(), this.programs.get(position).getId() + "");
            ResultModeBeanDao.setProgramTime(this.programs.get(position).getTime());
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing removes this list from the back stack, so leaving the detail screen does
            // not return here.
            finish();
        });
        // The first page is requested before the load-more listener is attached, so the initial
        // load comes from this call rather than from a scroll.
        loadPrograms();
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
    }


    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }
}
