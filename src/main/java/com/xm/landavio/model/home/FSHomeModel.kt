/*
 * Loads the sport home screen. getUserInfo_2 and getSportHomeData each run a coroutine through
 * launchOnUI, call SportHomeRepository, and publish the outcome through MutableLiveData fields
 * that the screen observes. The home response is a list of typed sections, types 1 to 4. Each
 * section's raw list is turned into a typed list and routed to its own LiveData. Sections missing
 * from a response still get a value, so observers can clear stale content. A failed request posts
 * nothing, so earlier values stay in place.
 */
package com.xm.landavio.model.home

import androids.indira.habit.compat.BaseViewModel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xm.landavio.api.repository.SportHomeRepository
import com.xm.landavio.data.home.FSTodayPlanData
import com.xm.landavio.data.program.FSMapRouteData
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.data.video.FSVideoItemDetail
import com.xm.landavio.data.workout.FSWorkoutListData

class FSHomeModel : BaseViewModel() {

    val todayLiveData = MutableLiveData<FSTodayPlanData>()//今日课程

    /**
     * Posted true when the home response has no type 1 section, and false when it has one.
     */
    val noTodayPlan = MutableLiveData<Boolean>() //无今日计划

    val mapRouteListLiveData = MutableLiveData<List<FSMapRouteData>>() //跟着地图运动
    val sceneryListLiveData = MutableLiveData<List<FSVideoItemDetail>>() //跟着风景运动
    val courseListLiveData = MutableLiveData<List<FSWorkoutListData>>() //热门课程
    val userInfo = MutableLiveData<FSUserInformation>() //用户信息

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Posts the user only when the call succeeds; the posted value can still be null if the
     * successful result holds null.
     */
    fun getUserInfo_2() {
        launchOnUI {
            val result =SportHomeRepository.get().getUserInfo()
            if (result.isSuccess){
               var user= result.getOrNull()
                userInfo.postValue(user)
            }
            result.exceptionOrNull()
        }
    }


    /**
     * 获取 首页 数据列表
     * 1.今日课程
     * 2.跟着风景走
     * 3.跟着地图走
     * 4.热门课程
     */
    fun getSportHomeData(dtype: Int) {
        launchOnUI {
            // dtype is sent as its decimal string.
            val result = SportHomeRepository.get().getSportHomeData(dtype.toString())
            if (result.isSuccess) {

                result.getOrNull()?.let { data ->

                    val sceneryTypeList: MutableList<Int> = ArrayList()

                    data.forEach {
                        sceneryTypeList.add(it.type)
                    }
                    // Subtracting the types present from these four gives the missing sections;
                    // for example, a response with types [1, 3] leaves {2, 4}.
                    val roomList = arrayListOf(1, 2, 3, 4)
                    val room2List = roomList.subtract(sceneryTypeList).toList()

                    // Missing sections 2 to 4 are set to empty lists so old lists are cleared; a
                    // missing type 1 is reported through noTodayPlan below instead.
                    room2List.forEach {
                        when (it) {
                            1 -> {}
                            2 -> {
                                sceneryListLiveData.postValue(listOf()) //风景空处理 list=null
                            }
                            3 -> {
                                mapRouteListLiveData.postValue(listOf())//地图空处理 list=null
                            }
                            4 -> {
                                courseListLiveData.postValue(listOf()) //热门课程空处理 list=null
                            }

                        }
                    }

                    // type 1 missing from the response means there is no plan for today
                    val typeBean = room2List.firstOrNull { it == 1 }
                    // typeBean can only be null or 1, so this posts true exactly when type 1 was
                    // missing.
                    noTodayPlan.postValue(if (typeBean == null) false else (typeBean == 1))


                    data.forEach {

                        // Each section's list arrives untyped, so it is written back to JSON and
                        // read again with a TypeToken for its concrete element type.
                        val json = Gson().toJson(it.list)

                        // Types outside 1 to 4 are ignored; if a type appears twice, the later
                        // section's value is posted last.
                        when (it.type) {
                            1 -> {

                                val todayJson: List<FSTodayPlanData>? = Gson().fromJson(json, object :
                                    TypeToken<List<FSTodayPlanData?>>() {}.type)
                                // Only the first entry is used; an empty or null list posts
                                // nothing, so todayLiveData keeps its previous plan.
                                todayJson?.takeIf { it.isNotEmpty() }?.let {
                                    todayLiveData.postValue(it[0])
                                }

                            }

                            2 -> {
                                val sceneryListJson: List<FSVideoItemDetail>? = Gson().fromJson(json, object :
                                        TypeToken<List<FSVideoItemDetail>?>() {}.type)
                                // A null result is posted as it is, whereas type 3 below skips
                                // null.
                                sceneryListLiveData.postValue(sceneryListJson)
                            }
                            3 -> {
                                val mapJson: List<FSMapRouteData>? = Gson().fromJson(json, object :
                                        TypeToken<List<FSMapRouteData>?>() {}.type)
                               mapJson?.let { mapRouteListLiveData.postValue(it) }
                            }
                            4 -> {
                                val courseListJson: List<FSWorkoutListData>? = Gson().fromJson(json, object :
                                        TypeToken<List<FSWorkoutListData>?>() {}.type)
                                courseListLiveData.postValue(courseListJson)
                            }
                        }

                    }

                }
            }
            result.exceptionOrNull()
        }
    }
}
