/*
 * Backs the fitness-plan screens: each fetch method launches a coroutine through launchOnUI, calls
 * PlanRepository and posts the result into its own LiveData for the UI to observe. A failed call
 * leaves that LiveData unchanged. makePlan also persists the new plan's pid. The lazy lists and
 * customerPlan hold options and the form state that the screens fill in before calling makePlan.
 */
package com.xm.landavio.model.plan

import com.lanrevel.refurl.onSuccess
import com.lanrevel.refurl.onFailure
import androids.indira.ktx.ext.storePutKey
import androidx.lifecycle.MutableLiveData
import com.xm.landavio.R
import com.xm.landavio.api.repository.DeviceRepository
import com.xm.landavio.api.repository.PlanRepository
import com.xm.landavio.data.plan.FSCustomerPlanData
import com.xm.landavio.data.plan.FSCustomerPlanItemData
import com.xm.landavio.data.plan.FSCustomerPlanLevelItem
import com.xm.landavio.data.plan.FSMyPlanData
import com.xm.landavio.data.plan.FSMyPlanDetailData
import com.xm.landavio.model.device.FSScanModel

/**
 * Description  : 创建健身计划
 *
 */
class FSPlanModel : FSScanModel() {

    /**
     * 设备需要执行的计划类型
     */
    val deviceItems: List<FSCustomerPlanItemData> by lazy {
        // Read once on first access and then cached for the life of this model.
        DeviceRepository.get().deviceTypeItems
    }

    val repository: PlanRepository by lazy {
        PlanRepository.get()
    }

    var showToastTip = 0

    val planItemLiveData = MutableLiveData<List<FSCustomerPlanItemData>?>()

    override fun onCreate() {
        super.onCreate()
    }

    fun getCustomerPlanType() {
        launchOnUI {
            repository.getCustomerPlanType().onSuccess {
                // postValue can be called off the main thread, and observers receive the value on
                // the main thread; if several posts arrive before delivery, only the last one is
                // seen.
                planItemLiveData.postValue(it)
            }.onFailure { }
        }
    }

    //选择计划类型下看的等级信息
    val planLevelLiveData = MutableLiveData<List<FSCustomerPlanItemData>>()

    fun getSelectPlanTypeLevel(pid: String) {
        launchOnUI {
            // The pid picks which plan type's levels come back; each call replaces the previous
            // list.
            repository.getSelectPlanTypeLevel(pid).onSuccess {
                planLevelLiveData.postValue(it)
            }.onFailure { }
        }
    }

    //疾病列表
    val planDiseaseLiveData = MutableLiveData<List<FSCustomerPlanItemData>>()

    fun getDiseaseList() {
        launchOnUI {
            repository.getDiseaseList().onSuccess { value ->
                value.map { FSCustomerPlanItemData(value.indexOf(it), it, false) }.toList().let {
                    planDiseaseLiveData.postValue(it)
                }
            }.onFailure { }
        }
    }

    //做定制健身计划
    val makePlanLiveData = MutableLiveData<FSCustomerPlanData?>()

    fun makePlan(planData: FSCustomerPlanData) {
        launchOnUI {
            repository.makePlan(planData).onSuccess {
                makePlanLiveData.postValue(it)
                // Runs only on success and after posting, so the stored "planPid" always matches
                // the plan just created.
                storePutKey(it.pid, "planPid")
            }.onFailure { }
        }
    }

    //我的计划列表
    val myPlanLiveData = MutableLiveData<List<FSMyPlanData>?>()

    fun myPlan() {
        launchOnUI {
            repository.myPlan().onSuccess {
                myPlanLiveData.postValue(it)
            }.onFailure { }
        }
    }

    //选中当前计划的详细返回
    val myPlanDetailLiveData = MutableLiveData<FSMyPlanDetailData?>()

    fun myPlanDetail(mid: String) {
        launchOnUI {
            repository.myPlanDetail(mid).onSuccess {
                myPlanDetailLiveData.postValue(it)
            }.onFailure { }
        }
    }

    /**
     * Ordered Monday to Sunday, unlike customerWeeks.
     */
    val weekDays: List<String> by lazy {
        listOf(
            context.getString(R.string.monday),
            context.getString(R.string.tuesday),
            context.getString(R.string.wednesday),
            context.getString(R.string.thursday),
            context.getString(R.string.friday),
            context.getString(R.string.saturday),
            context.getString(R.string.sunday)
        )
    }

    /**
     * Ordered Sunday first, so index 0 is Sunday here but Monday in weekDays.
     */
    val customerWeeks: List<FSCustomerPlanLevelItem> by lazy {
        listOf(
            FSCustomerPlanLevelItem(R.string.k_week_sun, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_mon, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_tues, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_wed, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_thur, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_fri, null, false),
            FSCustomerPlanLevelItem(R.string.k_week_sat, null, false)
        )
    }

    //创建定制健身计划参数
    val customerPlan: FSCustomerPlanData by lazy {
        // One shared instance per model, so choices made across screens accumulate here until it
        // is passed to makePlan.
        FSCustomerPlanData()
    }

    val customerPlanLevels: List<FSCustomerPlanLevelItem> by lazy {
        // Three levels in rising order, each paired with its own tip text and starting unselected.
        listOf(
            FSCustomerPlanLevelItem(R.string.k_primary, R.string.k_level_of_begin_tip, false),
            FSCustomerPlanLevelItem(R.string.k_middle_rank, R.string.k_level_of_inter_tip, false),
            FSCustomerPlanLevelItem(R.string.k_advanced, R.string.k_level_of_advanced_tip, false)
        )
    }
}
