/*
 * Forwards program, plan and rope-skipping requests to the inherited service, passing each
 * argument through unchanged and wrapping every call in safeApiCall. One shared instance is
 * reached through the companion Singleton.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton
import com.xm.landavio.api.ApiRepository

class ProgramRepository : ApiRepository() {
    suspend fun getSmartProgramList(dtype: String, level: String, start: String) = safeApiCall { service.getSmartProgramList(dtype, level, start) }
    suspend fun getSmartProgramDetail(id: Int) = safeApiCall { service.getSmartProgramDetail(id) }
    suspend fun getAllProgram(deviceType: String) = safeApiCall { service.getAllProgram(deviceType) }
    /**
     * The repository name differs from the service method it calls, getRopeSkipping.
     */
    suspend fun getRopeGrade() = safeApiCall { service.getRopeSkipping() }
    /**
     * This forwards to the service's getModelList, not a method named getModeList.
     */
    suspend fun getModeList(start: String) = safeApiCall { service.getModelList(start) }
    suspend fun getTodayPlanDetail(pid: String) = safeApiCall { service.getTodayPlanDetail(pid) }
    suspend fun deletePlan(uid:Int,id:Int)= safeApiCall{service.deletePlan(uid,id)}
    companion object : Singleton<ProgramRepository>({ ProgramRepository() })
}
