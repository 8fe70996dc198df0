/*
 * Shows a user's sport summary and a paged list of sport records. onCreate reads the name, level,
 * avatar URL, distance, calories and time from PrefsHelper. setupUserInfo then fills the header
 * views, wires the record list's swipe menu and item menu, starts the first load and registers
 * load-more. Both loads call ApiClient.getSportData with a start parameter and pass the reply to
 * listener classes that receive this activity; the first load always asks from 0, while
 * loadMoreData asks from the current page. Scroll changes go to a scroll listener together with
 * two heights in pixels.
 */
package landavio.xm.landavio.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import com.landavio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.prefs.PrefsHelper;
import app.prefs.RequestParams;
import base.app.common.util.ScreenUtils;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.core.common.ui.listener.SportDataLoadListener;
import app.core.common.ui.listener.SportDataLoadMoreListener;
import app.core.common.ui.listener.SportDataMenuClickListener;
import app.core.common.ui.listener.SportDataRefreshListener;
import app.core.common.ui.listener.SportDataScrollListener;
import app.core.common.ui.listener.SportDataStatusBarListener;
import app.core.common.ui.listener.SportDataSwipeMenuCreator;

import landavio.xm.landavio.adapter.SportDataAdapter;
import landavio.xm.landavio.bean.SportDataBean;

import lib.dialog.core.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class SportDataActivity extends AppCompatActivity {
    public String nickName;
    public String level;
    public String distance;
    public String calories;
    public String time;
    public String avatarUrl;
    public LinearLayoutManager layoutManager;
    /**
     * Starts empty; nothing in this class adds to it.
     */
    public List<SportDataBean.DataBean> dataList = new ArrayList<>();
    public SportDataAdapter sportDataAdapter;
    public ToastHelper loadingDialog;
    /**
     * The start value sent by loadMoreData; this class itself never changes it from 0.
     */
    public int page = 0;
    public boolean refreshing = true;

    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.rv_user_avatar)
    public CircleImageView rvUserAvatar;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_mine_level)
    public TextView tvMineLevel;
    @BindView(R.id.tv_indoor_sport_time)
    public TextView tvIndoorSportTime;
    @BindView(R.id.tv_sport_distance)
    public TextView tvSportDistance;
    @BindView(R.id.tv_sport_calories)
    public TextView tvSportCalories;
    @BindView(R.id.tv_distance_unit)
    public TextView tvDistanceUnit;
    @BindView(R.id.tv_user_level)
    public LinearLayout tvUserLevel;
    @BindView(R.id.rv_sport_data)
    public SwipeRecyclerView rvSportData;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.my_scroll_view)
    public ScrollView sportScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_sport_data);
        // Views are bound after setContentView; setupUserInfo, called later in onCreate, needs
        // them set.
        ButterKnife.bind(this);
        loadingDialog = new ToastHelper(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hide the navigation bar in sticky immersive mode
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        StatusBarHelper.apply(SportDataActivity.this, StatusBarMode.TRANSLUCENT, new SportDataStatusBarListener(this));
        // Each value is read once at creation and passed on unchanged even when null, so a missing
        // level shows as "LV null".
        nickName = PrefsHelper.getString("nickName");
        level = PrefsHelper.getString("level");
        avatarUrl = PrefsHelper.getString("avatar");
        // The distance text and its unit (read in setupUserInfo) both come from PrefsHelper, so they
        // stay consistent with the stored unit choice.
        distance = PrefsHelper.formatDistance(null);
        calories = PrefsHelper.getString("calories");
        time = PrefsHelper.getString("time");
        // Must follow the preference reads, because it copies those fields into the views and
        // starts the first data load.
        setupUserInfo();

        // Both heights are given in dp and converted to pixels before being passed to the scroll
        // listener, which also receives this activity.
        final int imageHeight = ScreenUtils.dpToPx(this, 215.0F);
        final int titleBarHeight = ScreenUtils.dpToPx(this, 120.0F);

        sportScrollView.setOnScrollChangeListener(new SportDataScrollListener(this, imageHeight, titleBarHeight));
    }

    /**
     * Only calls through: nothing is reloaded on resume, so preference changes made elsewhere
     * appear only after the screen is recreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Only the back button is bound, and its click finishes the screen.
     */
    @OnClick({R.id.ll_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
        }
    }

    /**
     * Turns page into text for the start parameter, so page 0 sends "0", and passes the reply to
     * SportDataLoadMoreListener.
     */
    public void loadMoreData() {
        ApiClient.getSportData(RequestParams.getOptionalParams("start", "" + page), new ApiCallback(new SportDataLoadMoreListener(this)));
    }

    public final void setupUserInfo() {
        // Pull-to-refresh is turned off, leaving only load-more at the bottom of the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        tvUsername.setText(nickName);
        tvMineLevel.setText("LV " + level);
        // The logo placeholder shows while the avatar image loads.
        Glide.with(this).load(avatarUrl).placeholder(R.mipmap.logo).into(rvUserAvatar);
        String unit = PrefsHelper.getDistanceUnit();
        tvSportDistance.setText(distance);
        tvDistanceUnit.setText(unit);
        tvSportCalories.setText(calories);
        tvIndoorSportTime.setText(time);
        // Both the swipe menu creator and its click handler receive this activity to build and act
        // on each row's menu.
        rvSportData.setSwipeMenuCreator(new SportDataSwipeMenuCreator(this));
        rvSportData.setOnItemMenuClickListener(new SportDataMenuClickListener(this));
        // The first request goes out before the load-more listener is registered, and it always
        // starts from 0 whatever page holds.
        loadData();
        refreshLayout.setOnLoadMoreListener(new SportDataRefreshListener(this));
    }

    public void loadData() {
        ApiClient.getSportData(RequestParams.getOptionalParams("start", "0"), new ApiCallback(new SportDataLoadListener(this)));
    }
}
