/*
 * Supplies workout filter options and fetches workout lists and details. Both filter builders
 * create fresh lists with new entries on every call, each entry built with false as its first
 * argument, so changes to one returned list never reach later calls. The suspend fetchers pass
 * their arguments to the inherited service inside safeApiCall and, unlike VoiceRepository, check
 * no connectivity first.
 */
package com.xm.landavio.api.repository

import androids.indira.ktx.core.Singleton

import com.lanrevel.refurl.ObjectResult
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.api.ApiRepository
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.workout.FSWorkoutFilterData
import com.xm.landavio.data.workout.FSWorkoutListData

class WorkoutRepository : ApiRepository() {

    companion object : Singleton<WorkoutRepository>({
        WorkoutRepository()
    })

    /**
     * Each entry pairs a string resource with the matching FSSportType value, covering six
     * equipment types in a fixed order.
     */
    fun getEquipmentFilters(): List<FSWorkoutFilterData> {
        return listOf(
            FSWorkoutFilterData(false, R.string.treadmill, FSSportType.TREAD.value),
            FSWorkoutFilterData(false, R.string.elliptic_machine, FSSportType.ELLIPTICAL.value),
            FSWorkoutFilterData(false, R.string.bicycle, FSSportType.BICYCLE.value),
            FSWorkoutFilterData(false, R.string.rowing_machine, FSSportType.BOAT.value),
            FSWorkoutFilterData(false, R.string.rope_skipping, FSSportType.ROPE.value),
            FSWorkoutFilterData(false, R.string.k_abroller, FSSportType.AbdominalWheel.value)
        )
    }

    /**
     * The four difficulty entries map to the codes 1 through 4 in ascending order.
     */
    fun getDifficultFilters(): List<FSWorkoutFilterData> {
        return listOf(
            FSWorkoutFilterData(false, R.string.k_primary, 1),
            FSWorkoutFilterData(false, R.string.k_middle_rank, 2),
            FSWorkoutFilterData(false, R.string.k_advanced, 3),
            FSWorkoutFilterData(false, R.string.k_supper, 4)
        )
    }

    /**
     * 获取训练列表
     */
    suspend fun getWorkoutList(
        dtype: String, level: String, start: String
    ): ObjectResult<List<FSWorkoutListData>> = safeApiCall {
        // All three String parameters are passed as given, with no validation here.
        service.getWorkoutList(dtype, level, start)
    }

    /**
     * 获取训练详情
     * @param id
     */
    suspend fun getWorkoutDetail(
        id: String
    ): ObjectResult<FSSmartProgramDetailData> = safeApiCall {
        service.getWorkoutDetail(id)
    }

}
