/*
 * Shows a list of courses for the stored uid. onCreate sets the status bar and window, inflates
 * the layout, binds the views, then passes the activity to c.p.a.b_2.a with a
 * MyCourseActivityListener. Each onResume sends a list request with uid, lang and timeDiff, and
 * the response goes to a MyCourseListListener wrapped in an ApiCallback. The static accessors read
 * and replace courseItems and adapter from outside an instance, and the back row just finishes the
 * activity.
 */
package landavio.xm.landavio.ui.course;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.p.a.a.b_2;

import com.landavio.R;

import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import core.app.base.ui.course.MyCourseActivityListener;
import core.app.base.ui.course.MyCourseListListener;
import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.common.core.util.StatusBarUtil;

import landavio.xm.landavio.adapter.MyCourseListAdapter;
import com.xm.landavio.course.bean.MyCourseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 我的课程列表
 */
public class MyCourseActivity extends AppCompatActivity {
    @BindView(R.id.ll_go_back)
    public LinearLayout llGoBack;//返回
    @BindView(R.id.rv_course)
    public RecyclerView rvCourse;
    @BindView(R.id.cl_parent)
    public ConstraintLayout clParent;
    @BindView(R.id.lly_no_course)
    public LinearLayout llyNoCourse;
    @BindView(R.id.ll_course_no_record)
    public LinearLayout llCourseNoRecord;//无课程记录


    public MyCourseListAdapter adapter;
    /**
     * Starts as an empty list rather than null, so a read before the first response sees zero
     * items.
     */
    public List<MyCourseBean.DataBean> courseItems = new ArrayList<>();

    public static List<MyCourseBean.DataBean> getCourseItems(MyCourseActivity activity) {
        return activity.courseItems;
    }

    /**
     * Swaps the list reference instead of copying it, and returns the new list to the caller.
     */
    public static List<MyCourseBean.DataBean> setCourseItems(MyCourseActivity activity, List<MyCourseBean.DataBean> courseItems) {
        activity.courseItems = courseItems;
        return courseItems;
    }

    public static MyCourseListAdapter getAdapter(MyCourseActivity activity) {
        return activity.adapter;
    }

    public static MyCourseListAdapter setAdapter(MyCourseActivity activity, MyCourseListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite);
        StatusBarUtil.setupWindow(getWindow());
        setContentView(R.layout.activity_my_course);
        // Must follow setContentView, because the views ButterKnife looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Assigning systemUiVisibility replaces any flags already on the attributes; the
        // navigation bar is hidden, and with the sticky immersive flag a swipe only shows it for a
        // moment.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(layoutParams);
        // Runs last, after the views are bound, with b_2.TRANSLUCENT and a listener built on this
        // activity.
        c.p.a.b_2.a(this, b_2.TRANSLUCENT, new MyCourseActivityListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate reloads the list every time the activity
        // comes back to the foreground, such as after returning from another screen.
        requestCourseList();
    }

    /**
     * 请求我的课程列表
     */
    public final void requestCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", PrefsHelper.getString("uid"));
        // Only a stored value of exactly "en" sends "en"; any other value, including an empty
        // string, sends "cn".
        if (PrefsHelper.getString("lang").equals("en")) {
            map.put("lang", "en");
        } else {
            map.put("lang", "cn");
        }
        // timeDiff is read from AppConstants at request time, so a change to it takes effect on
        // the next resume.
        map.put("timeDiff", AppConstants.timeDiff);

        ApiClient.getMyCourseList(map, new ApiCallback(new MyCourseListListener(this)));
    }

    @OnClick(R.id.ll_go_back)
    public void onViewClicked() {
        // Closing the activity is the only action the back row performs.
        finish();
    }
}
