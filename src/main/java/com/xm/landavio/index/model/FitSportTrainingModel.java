/*
 * Backs the training tab: it requests today's plan and the recommended courses and posts each
 * result to lazily created LiveData. It keeps the plan's pid and id for navigation. The navigation
 * methods pass the Activity stored by init, so init has to run before any of them. Results arrive
 * through postValue, so observers receive them on the main thread.
 */
package com.xm.landavio.index.model;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import api.request.ApiHelper;
import net.garrobex.ProgressObserver;
import net.garrobex.ResultCallback;
import app.util.JsonUtil;
import app.util2.IntentNavigator;
import app.prefs.PrefsHelper;
import app.prefs.RequestParams;

import com.xm.landavio.base.model.FitBaseNetModel;
import com.xm.landavio.common.bean.UserDataBean;
import com.xm.landavio.find.bean.CourseItemBean;
import com.xm.landavio.index.bean.TodayPlanBean;

import java.util.Map;

public class FitSportTrainingModel extends FitBaseNetModel {
    /**
     * Set by init and replaced on each call; null until init has run.
     */
    public Activity activity;
    public MutableLiveData<TodayPlanBean> planLiveData;
    public MutableLiveData<CourseItemBean> courseLiveData;
    public MutableLiveData<UserDataBean> userDataLiveData;
    /**
     * Set from the last plan response that parsed; they stay null before that.
     */
    public String planPid;
    public String planId;

    public FitSportTrainingModel(@NonNull Application application) {
        super(application);
    }

    /*添加课程
     * @param contentId 课程id
     * */
    public void addCourse(String contentId) {
        // Starts from the user's base request parameters and adds the course id as "cid". The
        // reply is ignored in both callbacks.
        Map<String, String> map = RequestParams.getUserParams();
        map.put("cid", contentId);
        ApiHelper.addCourse(map, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onError(String msg) {

            }
        }));
        // Navigation happens right after the request is sent, without waiting for its result.
        IntentNavigator.openCourseDetail(activity, contentId);
    }


    /*推荐课程数据请求*/
    public void loadRecommendCourses() {
        Map<String, String> map = RequestParams.getUserParams();
        // The "recommend" parameter set to "1" asks for the recommended list.
        map.put("recommend", "1");
        ApiHelper.getCourseList(map, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
                CourseItemBean courseBean = JsonUtil.fromJson(content, CourseItemBean.class);
                // A reply that fails to parse is dropped, so observers keep the previous course
                // data.
                if (courseBean != null) {
                    setCourseData(courseBean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        }));
    }

    public MutableLiveData<CourseItemBean> getCourseLiveData() {
        // Created on first use, so the fragment and the request callbacks share one LiveData
        // instance.
        if (courseLiveData == null) {
            courseLiveData = new MutableLiveData<>();
        }
        return courseLiveData;
    }

   /*
   * 今日计划数据请求
   * */
    public void loadTodayPlan() {
        Map<String, String> map = RequestParams.getUserParams();
        ApiHelper.getTodayPlan(map, new ProgressObserver(new ResultCallback() {
            @Override
            public void onSuccess(String content) {
                TodayPlanBean planBean = JsonUtil.fromJson(content, TodayPlanBean.class);
                if (planBean != null) {
                    // The plan is posted before the ids are read; the pid and id are kept as
                    // strings by concatenation.
                    setPlanData(planBean);
                    planPid = "" + planBean.getData().getPid();
                    planId = "" + planBean.getData().getId();
                }
            }

            @Override
            public void onError(String msg) {

            }
        }));
    }

    public MutableLiveData<TodayPlanBean> getPlanLiveData() {
        if (planLiveData == null) {
            planLiveData = new MutableLiveData<>();
        }
        return planLiveData;
    }

    public MutableLiveData<UserDataBean> getUserDataLiveData() {
        if (userDataLiveData == null) {
            userDataLiveData = new MutableLiveData<>();
        }
        return userDataLiveData;
    }

    //初始化
    public void init(Activity activity) {
        // The activity must be stored before the requests, because their results feed screens that
        // navigate with it.
        this.activity = activity;
        loadTodayPlan();
        loadRecommendCourses();
    }

    public void setCourseData(CourseItemBean courseBean) {
        getCourseLiveData().postValue(courseBean);
    }

    public void setPlanData(TodayPlanBean planData) {
        getPlanLiveData().postValue(planData);
    }

    public void setUserData(UserDataBean userData) {
        getUserDataLiveData().postValue(userData);
    }

    /*相关事件逻辑*/
    public void openPrimaryPage() {
        IntentNavigator.openAllCourse(activity);
    }

    public void openDevicePage() {
        // With an empty uid the login-way screen opens; otherwise the phone/mail login screen
        // opens.
        boolean notLoggedIn = PrefsHelper.isUidEmpty();
        if (notLoggedIn) {
            IntentNavigator.openLoginWay(activity);
        } else {
            IntentNavigator.openPhoneMailLoginWithWay(activity);
        }
    }

    public void openPlanDetail() {
        IntentNavigator.openMyTrainingPlanDetail(activity, planPid);
    }

    public void openTrainingPage() {
        boolean notLoggedIn = PrefsHelper.isUidEmpty();
        if (notLoggedIn) {
            IntentNavigator.openLoginWay(activity);
        } else {
            // With a non-empty planPid, for example "12", the plan detail opens for "12". A null
            // or empty planPid opens the user's course list.
            if (planPid != null && !planPid.equals("")) {
                IntentNavigator.openMyTrainingPlanDetail(activity, planPid);
            } else {
                IntentNavigator.openMyCourse(activity);
            }
        }
    }

    public void openCourseDetail() {
        // Uses planId, whereas openPlanDetail passes planPid.
        IntentNavigator.openTodayPlanDetail(activity, planId);
    }

    @Override
    public void successJson(String json) {

    }
}
