/*
 * Shows a list screen of courses for the current device type. onCreate styles the status bar,
 * binds views with ButterKnife, hides the navigation bar and then requests the course list from
 * ApiClient. The response goes to a CourseLoadCallback that receives this activity, and the static
 * accessors let code outside the class read and replace courseList and courseListAdapter. Tapping
 * the back row finishes the activity.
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

import app.common.core.util.StatusBarUtil;
import app.core.common.util.AppConstants;
import app.prefs.RequestParams;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.fitness.core.ui.sport.target.TranslucentCallback;
import app.fitness.core.ui.sport.target.CourseLoadCallback;

import landavio.xm.landavio.adapter.CourseListAdapter;
import com.xm.landavio.find.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

public class NaturalSceneryListActivity extends AppCompatActivity {

    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    public List<CourseItemBean.DataBean> courseList =new ArrayList<>();
    public CourseListAdapter courseListAdapter;
    public BleClient<BleDevice> bleManager=BleClient.getInstance();

    /**
     * Raw-typed accessors; setCourseList replaces the whole list object rather than its contents,
     * and this class never assigns courseListAdapter itself.
     */
    public static List getCourseList(NaturalSceneryListActivity activity) {
        return activity.courseList;
    }

    public static CourseListAdapter getCourseListAdapter(NaturalSceneryListActivity activity) {
        return activity.courseListAdapter;
    }

    public static List setCourseList(NaturalSceneryListActivity activity, List courseList) {
        activity.courseList = courseList;
        return courseList;
    }

    public static CourseListAdapter setCourseListAdapter(NaturalSceneryListActivity activity, CourseListAdapter courseListAdapter) {
        activity.courseListAdapter = courseListAdapter;
        return courseListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        // setContentView must come before ButterKnife.bind, which looks up rvCourse, llGoBack and
        // clParent in this layout.
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        hideNavigationBar();
        StatusBarHelper.apply(this, StatusBarMode.TRANSLUCENT, new TranslucentCallback(this));
        // The request is sent last, after the views are bound.
        loadCourses();
    }
    //去除虚拟按键栏
    private void hideNavigationBar(){
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it only briefly.
        int options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        params.systemUiVisibility = options;
        window.setAttributes(params);

    }
    public final void loadCourses() {
        // Sends the device type as the optional "type" parameter; CourseLoadCallback gets this
        // activity twice and is wrapped in an ApiCallback.
        ApiClient.loadCourseList(RequestParams.getOptionalParams("type", AppConstants.deviceType),new ApiCallback(new CourseLoadCallback(this, this)));
    }


    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        finish();
    }
}
