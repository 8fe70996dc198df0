/*
 * Supplies the titles, value lists and unit labels for choosing a workout target, and loads
 * program, plan and rope-grade data through ProgramRepository. Each loader runs inside launchOnUI
 * and posts a successful result to its own LiveData field. Failures are ignored, so that field
 * keeps its previous value. The repository is created lazily on the first call that uses it.
 */
package com.xm.landavio.model.program

import com.lanrevel.refurl.onSuccess
import com.lanrevel.refurl.onFailure
import androids.indira.ktx.ext.toStoreInt

import androidx.lifecycle.MutableLiveData

import com.xm.landavio.R
import com.xm.landavio.api.repository.ProgramRepository
import com.xm.landavio.constant.FSProgramMode
import com.xm.landavio.data.device.FSRopeGradeData
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.data.program.FSProgramModelData
import com.xm.landavio.data.program.FSTodayPlanDetailData
import com.xm.landavio.model.device.FSScanModel
import com.xm.landavio.util.FSDataUtil
import com.xm.landavio.util.getLengthUnit

class FSSetTargetModel : FSScanModel() {

    val titles: Array<String> = arrayOf(
        getString(R.string.mode),
        getString(R.string.k_distance),
        getString(R.string.time),
        getString(R.string.k_calorie)
    )

    val repository by lazy {
        ProgramRepository.get()
    }

    /**
     * Same as titles but without the mode entry, so tab indices shift down by one.
     */
    val titlesWithoutMode: Array<String> = arrayOf(
        getString(R.string.k_distance),
        getString(R.string.time),
        getString(R.string.k_calorie)
    )

    /**
     * Rope variant: the calorie tab is replaced by the challenge title.
     */
    val titlesRopeWithoutMode: Array<String> = arrayOf(
        getString(R.string.k_distance),
        getString(R.string.time),
        getString(R.string.k_challenge)
    )

    /**
     * Builds the picker values for a mode. FIXTIME yields "1" to "360" (360 entries). FIXDISTANCE
     * yields 205 steps of 0.25, from 0.25 up to 51.25, each passed through FSDataUtil.getFloat
     * with 2 digits. Every other mode yields 10 to 2000 in steps of 10 (200 entries).
     */
    fun getDatas(modeType: FSProgramMode): List<String> {
        val list = when (modeType) {
            FSProgramMode.FIXTIME -> (2..360).map { (it * 1).toString() }.toMutableList()
            FSProgramMode.FIXDISTANCE -> (1..205).map {
                FSDataUtil.getFloat(it * 0.25f, 2).toString()
            }.toMutableList()
            else -> (1..200).map {
                (it * 10).toString()
            }.toMutableList()
        }
        // The time range starts at 2, so putting "1" first makes the list run 1, 2, 3 and so on
        // without a gap.
        if (modeType == FSProgramMode.FIXTIME) {
            list.add(0, "1")
        }
        return list
    }

    /**
     * Each of these fields stays without a value until the first successful fetch posts to it.
     */
    var allModesLiveData: MutableLiveData<List<FSAllProgramData>> = MutableLiveData()

    var programModesLiveData: MutableLiveData<List<FSProgramModelData>> = MutableLiveData()

    var todayPlanLiveData: MutableLiveData<FSTodayPlanDetailData> = MutableLiveData()

    var ropeGradeLiveData: MutableLiveData<FSRopeGradeData> = MutableLiveData()

    fun getRopeGrade() {
        launchOnUI {
            // -100 means no stored user id, so there is nothing to query
            val uid = "uid".toStoreInt(-100)
            if(uid == -100){
                return@launchOnUI
            }
            repository.getRopeGrade().onSuccess{
                ropeGradeLiveData.postValue(it)
            }.onFailure {
            }
        }
    }

    fun getAllProgram(deviceType: String) {
        launchOnUI {
            repository.getAllProgram(deviceType).onSuccess {
                allModesLiveData.postValue(it)
            }.onFailure {
            }
        }
    }

    fun getProgramModeList(start: String) {
        launchOnUI {
            repository.getModeList(start).onSuccess {
                programModesLiveData.postValue(it)
            }.onFailure {
            }
        }
    }

    fun getTodayPlanDetail(pid: String) {
        launchOnUI {
            repository.getTodayPlanDetail(pid).onSuccess {
                todayPlanLiveData.postValue(it)
            }.onFailure {
            }
        }
    }

    /**
     * Maps a mode to the unit label shown beside its value. Any mode not listed here falls back to
     * the kilometers string.
     */
    fun getUnit(modeType: FSProgramMode): String {
        return when (modeType) {
            FSProgramMode.FIXTIME -> getString(R.string.minutes)
            FSProgramMode.FIXCOUNT -> getString(R.string.k_exercise_number)
            FSProgramMode.FIXCALORIES -> getString(R.string.cal_unit)
            FSProgramMode.FIXDISTANCE -> getString("".getLengthUnit())
            FSProgramMode.FIXPADDLENUMBER -> getString(R.string.k_paddle_number)
            FSProgramMode.FIXRopeGrade -> "当前挑战等级"
            else -> getString(R.string.kilometers)
        }
    }

    /**
     * Neither outcome is handled or posted to a LiveData field, so callers must reload their lists
     * themselves to see the deletion.
     */
    fun deletePlan(uid: Int, id: Int) {
        launchOnUI {
            repository.deletePlan(uid, id).onSuccess {
            }.onFailure {
            }
        }
    }

}
