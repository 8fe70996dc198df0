/*
 * Screen that lists courses behind a back button. onCreate sets a white status bar and the window
 * setup, inflates the layout, binds the views through ButterKnife and hides the navigation bar in
 * sticky immersive mode. It then applies a translucent status bar with a StatusBarCallback for
 * this activity and requests the courses. loadCourses sends the shared user parameters to
 * ApiClient.getCourseList, with this activity handed to CourseListCallback.
 */
package landavio.xm.landavio.ui.sport.targetsSport;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.BleClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.util.StatusBarHelper;
import app.core.base.util.StatusBarMode;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.landavio.R;

import app.prefs.RequestParams;
import app.common.core.util.StatusBarUtil;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.sport.targets.CourseListCallback;
import app.fitness.core.ui.sport.targets.StatusBarCallback;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseListActivity extends AppCompatActivity {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;

    public List<CourseItemBean.DataBean> courseList = new ArrayList<>();
    public BleClient<BleDevice> deviceSubject = BleClient.getInstance();
    public CourseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_course_list);
        // Binding must come after setContentView, because the binding looks up rv_course,
        // ll_go_back and cl_parent in the inflated layout and throws if any is missing.
        ButterKnife.bind(this);

        //隐藏导航栏，沉浸式粘性模式
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With HIDE_NAVIGATION combined with IMMERSIVE_STICKY, a swipe from the edge shows the
        // bars only for a while, after which they hide again instead of the flag being cleared.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(params);
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new StatusBarCallback(this));

        //调用课程列表
        loadCourses();

    }

    /**
     * Reached through the ll_go_back click listener set up in CourseListActivity_ViewBinding. It
     * only closes this activity.
     */
    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 调用课程列表
     */
    public final void loadCourses() {
        //公共请求参数
        Map<String, String> map = RequestParams.getUserParams();
        // The same activity is passed as both constructor arguments of CourseListCallback.
        ApiClient.getCourseList(map, new ApiCallback(new CourseListCallback(this, this)));
    }
}
