/*
 * Exposes plan requests as suspend functions, each passing its service call to safeApiCall, and
 * hands the companion a constructor reference through Singleton; callers fetch plan types, levels,
 * diseases and plans, or submit a new plan.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.plan.FSCustomerPlanData

class PlanRepository : ApiRepository() {

    companion object : Singleton<PlanRepository>(::PlanRepository)

    suspend fun getCustomerPlanType() = safeApiCall { service.getCustomerPlayType() }

    suspend fun getSelectPlanTypeLevel(pid: String) = safeApiCall { service.getSelectPlanLevel(pid) }

    suspend fun getDiseaseList() = safeApiCall { service.getDiseaseList() }

    suspend fun myPlanDetail(mid: String) = safeApiCall { service.getMyPlanDetail(mid) }

    suspend fun myPlan() = safeApiCall { service.getMyPlan() }

    /**
     * Arguments are built inside the lambda, so the non-null assertions on pid, lid, age, weight,
     * height, disease and weekDay run within safeApiCall's block; gender alone is converted
     * without an assertion.
     */
    suspend fun makePlan(planData: FSCustomerPlanData) = safeApiCall {
        service.makeTodayPlan(
            planData.pid?.toString()!!,//pid 定制方案的id
            planData.lid?.toString()!!,//lid 定制方案难度id
            planData.age!!,
            planData.weight!!,
            planData.height!!,
            planData.gender.toString(),//gender 性别
            planData.disease!!,// disease 健康情况
            planData.weekDay!!.toString()// weekDay 星期几
        )
    }
}
