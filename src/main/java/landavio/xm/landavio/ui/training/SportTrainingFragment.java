/*
 * Builds the training tab: it inflates its layout, looks up each widget, fills the user header
 * from values in PrefsHelper, and sends three requests, for user data, recommended courses and
 * today's plan. Each request's result goes to a listener that receives this fragment. initView
 * does all of this and runs from both onCreateView and onResume, so the header is re-read and the
 * requests re-sent on every resume. The static getters and setters expose planId, imageUrl,
 * todayTime and courses to code outside the class, and onClick reads planId, imageUrl and
 * todayTime when it opens a plan screen. Every click target except the course "see more" link
 * sends a user with an empty "uid" to the login screen and finishes the host activity.
 */
package landavio.xm.landavio.ui.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.landavio.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.common.util.AppConstants;
import app.prefs.PrefsHelper;
import app.common.core.net.api.ApiClient;
import app.common.core.net.callback.ApiCallback;
import app.sport.core.ui.training.UserDataListener;
import app.sport.core.ui.training.TodayPlanListener;
import app.sport.core.ui.training.CourseListListener;

import com.xm.landavio.find.bean.CourseItemBean;
import landavio.xm.landavio.ui.course.AllCourseActivity;
import landavio.xm.landavio.ui.login_resister.LoginWayActivity;
import landavio.xm.landavio.ui.record.SportRecordActivity;
import com.xm.landavio.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportTrainingFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the inflated layout from onCreateView. initView looks every widget up inside it, so it
     * must be set before initView runs.
     */
    public View rootView;
    public ConstraintLayout myPlanLayout,myPlanNullLayout,todayPlanNullLayout;
    public LinearLayout customizeNowLayout,treadmillSportLayout;
    public Banner courseBanner;
    /**
     * Both are filled in through setImageUrl and setPlanId. A null or empty planId makes the plan
     * click open the plan list instead of one plan's detail.
     */
    public String imageUrl,planId;
    /**
     * Passed unchanged as the "todayTime" extra to the plan detail screen.
     */
    public int todayTime;
    public TextView seeMoreTv,seeMorePlanTv,usernameTv,levelTv,distanceTv,caloriesTv,timeTv,articleCategoryTv,
            difficultLevelTv,planDistanceTv,planCalTv,planTimeTv,planNameTv;
    public CircleImageView userAvatar;
    public ImageView resValue;
    public ProgressBar percentProgress;
    public RoundImageView restImg,trainingImg,trainingNullImg;
    /**
     * Starts empty and is replaced as a whole by setCourses rather than appended to.
     */
    public List<CourseItemBean.DataBean> courses = new ArrayList<>();

    /**
     * Each static setter below stores its value on the given fragment and returns that same value.
     */
    public static String getPlanId(SportTrainingFragment fragment) {
        return fragment.planId;
    }

    public static String setImageUrl(SportTrainingFragment fragment, String imageUrl) {
        fragment.imageUrl = imageUrl;
        return imageUrl;
    }

    public static String setPlanId(SportTrainingFragment fragment, String planId) {
        fragment.planId = planId;
        return planId;
    }

    public static List getCourses(SportTrainingFragment fragment) {
        return fragment.courses;
    }

    public static int setTodayTime(SportTrainingFragment fragment, int todayTime) {
        fragment.todayTime = todayTime;
        return todayTime;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * up in courses.
     */
    public static List setCourses(SportTrainingFragment fragment, List courses) {
        fragment.courses = courses;
        return courses;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.sport_training_fragment, container, false);
        initView();
        // This must follow initView, which is what assigns courseBanner. It ties the banner to the
        // view's lifecycle, which ends before the fragment's own.
        courseBanner.addBannerLifecycleObserver(getViewLifecycleOwner());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the whole setup, so prefs are re-read and all three requests are sent again each
        // time the fragment resumes. On first display this comes right after the call in
        // onCreateView, so initView runs twice.
        initView();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        usernameTv = rootView.findViewById(R.id.tv_username);
        levelTv = rootView.findViewById(R.id.tv_mine_level);
        distanceTv = rootView.findViewById(R.id.tv_sport_distance);
        caloriesTv = rootView.findViewById(R.id.tv_sport_calories);
        timeTv = rootView.findViewById(R.id.tv_sport_time);
        articleCategoryTv = rootView.findViewById(R.id.tv_article_category);
        difficultLevelTv = rootView.findViewById(R.id.tv_difficult_level);
        planDistanceTv = rootView.findViewById(R.id.tv_plan_distance_value);
        planCalTv = rootView.findViewById(R.id.tv_plan_cal_value);
        planTimeTv = rootView.findViewById(R.id.tv_plan_time_value);
        seeMorePlanTv = rootView.findViewById(R.id.tv_plan_see_more);
        planNameTv = rootView.findViewById(R.id.tv_plan_name);
        seeMoreTv = rootView.findViewById(R.id.tv_course_see_more);
        resValue = rootView.findViewById(R.id.iv_difficult_1);
        resValue = rootView.findViewById(R.id.iv_difficult_2);
        resValue = rootView.findViewById(R.id.iv_difficult_3);
        resValue = rootView.findViewById(R.id.iv_difficult_4);
        restImg = rootView.findViewById(R.id.iv_rest_bg);
        trainingImg = rootView.findViewById(R.id.iv_training_bg);
        trainingNullImg = rootView.findViewById(R.id.iv_training_null_bg);
        userAvatar = rootView.findViewById(R.id.rv_user_avatar);
        customizeNowLayout = rootView.findViewById(R.id.ll_customize_now);
        treadmillSportLayout = rootView.findViewById(R.id.ll_treadmill_sport_data);
        myPlanNullLayout = rootView.findViewById(R.id.cl_my_plan_null);
        myPlanLayout = rootView.findViewById(R.id.cl_my_plan);
        todayPlanNullLayout = rootView.findViewById(R.id.cl_today_plan_null);
        courseBanner = rootView.findViewById(R.id.banner_course);
        percentProgress = rootView.findViewById(R.id.percent_level);

        // Listeners are set again on every run. setOnClickListener replaces the previous listener,
        // so repeated runs do not stack them.
        customizeNowLayout.setOnClickListener(this);
        seeMoreTv.setOnClickListener(this);
        seeMorePlanTv.setOnClickListener(this);
        myPlanLayout.setOnClickListener(this);
        treadmillSportLayout.setOnClickListener(this);
        myPlanNullLayout.setOnClickListener(this);

        // With an empty uid the empty-plan card is shown and the plan card hidden. Nothing in this
        // method switches them back when a uid is present.
        if(PrefsHelper.getString("uid").equals("")){
            myPlanNullLayout.setVisibility(View.VISIBLE);
            myPlanLayout.setVisibility(View.GONE);
        }
        usernameTv.setText(PrefsHelper.getString("nickName"));
        // The prefix is added here, so a stored level "3" displays as "LV 3".
        levelTv.setText("LV "+PrefsHelper.getString("level"));
        caloriesTv.setText(PrefsHelper.getString("calories"));
        distanceTv.setText(PrefsHelper.getString("distance"));
        timeTv.setText(PrefsHelper.getString("time"));

        // The logo mipmap is shown while the avatar URL loads.
        Glide.with(getActivity())
                .load(PrefsHelper.getString("avatar"))
                .placeholder(R.mipmap.logo)
                .into(userAvatar);
        Map<String,String> maps = new HashMap<>();
        maps.put("uid",PrefsHelper.getString("uid"));
        // Only an exact "en" is sent as "en". Any other stored value, including an empty one, is
        // sent as "cn", and the same rule is repeated in both loaders.
        if(PrefsHelper.getString("lang").equals("en")){
            maps.put("lang","en");
        }else{
            maps.put("lang","cn");
        }
        maps.put("timeDiff", AppConstants.timeDiff);
        // The call is asynchronous: initView carries on before the reply arrives, and
        // UserDataListener receives this fragment to act on it.
        ApiClient.fetchUserData(maps ,new ApiCallback(
                new UserDataListener(this)));
        refreshData();
        // The bar is set to a fixed 50 on every run, independent of any fetched data.
        percentProgress.setProgress(50);
    }
    /**
     * Sends the course and plan requests back to back; neither waits for the other.
     */
    public final void refreshData() {
        loadRecommendCourses();
        loadTodayPlan();
    }

    public final void loadRecommendCourses() {
        Map<String,String> maps = new HashMap<>();
        // Unlike the other two requests, this one sends no uid, only the recommend flag, lang and
        // timeDiff.
        maps.put("recommend","1");
        if(PrefsHelper.getString("lang").equals("en")){
            maps.put("lang","en");
        }else{
            maps.put("lang","cn");
        }
        maps.put("timeDiff", AppConstants.timeDiff);
        ApiClient.fetchCourses(maps, new ApiCallback(
                new CourseListListener(this)
        ));
    }

    public final void loadTodayPlan() {
        Map<String,String> maps = new HashMap<>();
        // When nobody is logged in this is the empty string, and it is still sent.
        maps.put("uid",PrefsHelper.getString("uid"));
        if(PrefsHelper.getString("lang").equals("en")){
            maps.put("lang","en");
        }else{
            maps.put("lang","cn");
        }
        maps.put("timeDiff", AppConstants.timeDiff);
        ApiClient.fetchTodayPlan(maps ,new ApiCallback(
                new TodayPlanListener(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //我的计划
            case R.id.cl_my_plan_null:
                // When a uid is present, tapping the empty-plan card does nothing.
                if(PrefsHelper.getString("uid").equals("")){
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    // Finishing the host activity removes it from the back stack, so leaving the
                    // login screen does not return here.
                    getActivity().finish();
                }else {

                }
            break;
            case R.id.ll_customize_now:
                if(PrefsHelper.getString("uid").equals("")){
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }else {
                    startActivity(new Intent(getActivity(), CustomizeTrainingActivity.class));
                }
                break;
            case R.id.ll_treadmill_sport_data:
                if(PrefsHelper.getString("uid").equals("")){
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }else {
                    startActivity(new Intent(getActivity(), SportRecordActivity.class));
                }
                break;
            //查看更多课程
            case R.id.tv_course_see_more:
                // This is the only target that skips the uid check.
                startActivity(new Intent(getActivity(), AllCourseActivity.class));
                break;
            // The plan card and its "see more" link share one handler.
            case R.id.cl_my_plan:
            case R.id.tv_plan_see_more:
                if(PrefsHelper.getString("uid").equals("")){
                    startActivity(new Intent(getActivity(), LoginWayActivity.class));
                    getActivity().finish();
                }else {
                    // With no plan id, a tap opens the plan list. Otherwise the detail screen
                    // receives pid, imageUrl and todayTime as extras.
                    if(planId==null||planId.equals("")){
                        startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                    }else {
                        Intent intent = new Intent(getActivity(), MyTrainingPlanDetailActivity.class);
                        intent.putExtra("pid", planId);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("todayTime", todayTime);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
