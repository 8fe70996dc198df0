/*
 * Runs the training tab: it shows which plan panel fits today's plan status and a carousel of
 * recommended courses. onCreateView inflates the binding and gets the FitSportTrainingModel and
 * FitMainModel shared across the activity. On each resume, init requests the plan and the course
 * list, and observeViewModels registers observers that update the panels and the banner when the
 * model posts results. User data is first read from preferences and read again whenever the main
 * model posts a success JSON; each time it is passed to the training model.
 */
package com.xm.landavio.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.JsonUtil;
import app.util2.IntentNavigator;
import app.util2.Validator;
import app.prefs.PrefsHelper;

import com.landavio.R;
import com.xm.landavio.common.bean.FitModelType;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.common.dao.ResultModeBeanDao;
import com.xm.landavio.databinding.FragmentSportTrainingBinding;
import com.xm.landavio.index.adapter.RecommendCourseAdapter;
import com.xm.landavio.find.bean.CourseItemBean;
import com.xm.landavio.index.bean.TodayPlanBean;
import com.xm.landavio.index.model.FitSportTrainingModel;
import com.xm.landavio.main.model.FitMainModel;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.List;

public class SportTrainingFragment extends Fragment{

    /*视图交互数据绑定对象*/
    public FragmentSportTrainingBinding binding;
    public FitSportTrainingModel trainingModel;
    //课程列表
    public List<CourseItemBean.DataBean>  courseList=new ArrayList<>();
    public UserDataBean  userData;
    /*主界面模式管理*/
    public FitMainModel mainModel;
    /**
     * The observers are kept in fields, so every resume registers the same instances rather than
     * new ones.
     */
    private final Observer<String> userDataObserver = json -> handleUserData(json);
    private final Observer<TodayPlanBean> planObserver = planBean -> showPlanStatus(planBean);
    private final Observer<CourseItemBean> courseObserver = courseBean -> setupBanner(courseBean);

    public SportTrainingFragment() {
    }

    /**
     * Parses the JSON posted by the main model into a UserDataBean and forwards it through the
     * training model's LiveData.
     */
    private void handleUserData(String json) {
        userData = JsonUtil.fromJson(json, UserDataBean.class);
        trainingModel.setUserData(userData);
    }

    /*
     * 根据今日计划状态切换界面
     * */
    private void showPlanStatus(TodayPlanBean planBean) {
        // Code 1 shows the top bar, 30002 shows the empty-plan panel and 30001 shows the sport
        // entry, each hiding the other two. Any other code leaves the panels as they were.
        int code = planBean.getCode();
        if (code == 1) {
            binding.clTopBar.setVisibility(View.VISIBLE);
            binding.clMyPlanNull.setVisibility(View.GONE);
            binding.clSportEntry.setVisibility(View.GONE);
        } else if (code == 30002) {
            binding.clTopBar.setVisibility(View.GONE);
            binding.clMyPlanNull.setVisibility(View.VISIBLE);
            binding.clSportEntry.setVisibility(View.GONE);
        } else if (code == 30001) {
            binding.clTopBar.setVisibility(View.GONE);
            binding.clMyPlanNull.setVisibility(View.GONE);
            binding.clSportEntry.setVisibility(View.VISIBLE);
        }
    }


    private void setupBanner(CourseItemBean courseBean) {
        // A null course bean is ignored. Otherwise courseList is replaced, so that click positions
        // index the same list the new adapter displays.
        if (courseBean != null) {
            courseList=courseBean.getData();
            RecommendCourseAdapter recommendCourseAdapter = new RecommendCourseAdapter(courseList);
            binding.bannerCourse.setAdapter(recommendCourseAdapter);
            binding.bannerCourse.setCurrentItem(3, false);
            binding.bannerCourse.addPageTransformer(new RotateYTransformer());
            binding.bannerCourse.setIndicator(new CircleIndicator(getActivity()));
            binding.bannerCourse.setOnBannerListener((data, position) -> {
                onBannerClick(data, position);
                });
        }
    }


    private void onBannerClick(Object data, int position) {
        // Validator.isFastClick filters rapid repeat taps. For a course with id 42, contentId
        // becomes "42". That id is sent to addCourse, which also opens the course detail, and is
        // recorded as a Course result with the sport and course labels joined and the course
        // title.
        if (!Validator.isFastClick()) {
            String contentId = "" + courseList.get(position).getId();
            trainingModel.addCourse(contentId);
            ResultModeBeanDao.setResultModeBean(getContext(), "" + FitModelType.getType(FitModelType.Course),
                    contentId, getString(R.string.k_sport) + getString(R.string.k_course), "" + courseList.get(position).getTitle());
        }
    }

   /*视图数据观察注册*/
    public final void observeViewModels() {
        /*获取用户信息*/
        userData = JsonUtil.fromJson(PrefsHelper.getString2("userData"), UserDataBean.class);
        // User data from the "userData" preference is pushed first, before any network result
        // arrives.
        trainingModel.setUserData(userData);
        // This observer's owner is the activity, so it stays registered after the fragment's view
        // is gone. Removing it first keeps one registration across resumes.
        mainModel.getSuccessResult().removeObserver(userDataObserver);
        mainModel.getSuccessResult().observe(getActivity(), userDataObserver);
        /*监听训练计划数据*/
        trainingModel.getPlanLiveData().observe(getViewLifecycleOwner(), planObserver);
        /*监听推荐课程数据*/
        trainingModel.getCourseLiveData().observe(getViewLifecycleOwner(), courseObserver);
    }

    public final void setClickListeners() {
        // Tapping the sport data row opens the sport record screen.
        binding.llSportData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openSportRecord(getActivity());
            }
        });
    }

    /*视图初始化*/
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent container.
        binding = FragmentSportTrainingBinding.inflate(inflater);
        /*界面管理对象*/
        trainingModel = new ViewModelProvider(getActivity()).get(FitSportTrainingModel.class);
        mainModel = new ViewModelProvider(getActivity()).get(FitMainModel.class);

        binding.setVariable(30, trainingModel);
        // The view lifecycle owner lets LiveData used in the layout's binding expressions update
        // the views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Ties the banner's own lifecycle handling to the fragment's view.
        binding.bannerCourse.addBannerLifecycleObserver(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Plan and courses are requested again; the observers are the
        // same objects each time, so none is added twice.
        trainingModel.init(getActivity());/*数据初始化*/
        observeViewModels();/*数据监听*/
        setClickListeners();/*点击事件监听*/
    }
}
