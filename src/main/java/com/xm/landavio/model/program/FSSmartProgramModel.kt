/*
 * Fetches smart program pages and single program details from the program repository inside
 * launchOnUI, then publishes each result to LiveData for observers. A non-empty page goes to
 * smartProgramLiveData. An empty page sets noMoreLiveData to true, which tells observers there are
 * no further pages. The detail request posts its data to programDetailLiveData. Nothing is posted
 * unless onSuccess runs.
 */
package com.xm.landavio.model.program

import com.lanrevel.refurl.onSuccess
import androidx.lifecycle.MutableLiveData

import com.xm.landavio.R
import com.xm.landavio.api.repository.ProgramRepository
import com.xm.landavio.data.program.FSSmartProgramDetailData
import com.xm.landavio.data.program.FSSmartProgramModeData
import com.xm.landavio.model.device.FSScanModel

class FSSmartProgramModel : FSScanModel() {

    var smartProgramLiveData = MutableLiveData<List<FSSmartProgramModeData>>()
    var programDetailLiveData = MutableLiveData<FSSmartProgramDetailData>()
    var tempPrograms: MutableList<FSSmartProgramModeData> = mutableListOf()
    var noMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Five labels are resolved from string resources once, when the model is constructed.
     */
    val titles = arrayOf(
        getString(R.string.k_newest), getString(R.string.k_primary),
        getString(R.string.k_middle_rank), getString(R.string.k_advanced),
        getString(R.string.k_supper)
    )
    val repository by lazy { ProgramRepository.get() }
    fun resetData() {
        tempPrograms.clear()
    }

    /**
     * dtype and level are sent as decimal strings, so level 3 becomes "3". start is forwarded
     * unchanged as the paging cursor.
     */
    fun getSmartProgramData(dtype: Int, level: Int , start : String) {
        launchOnUI {
            ProgramRepository.get().getSmartProgramList(
                dtype.toString(), level.toString() , start
            ).onSuccess { programs ->
               if (programs.isNotEmpty()) {
                  smartProgramLiveData.postValue(programs)
               } else {
                   noMoreLiveData.postValue(true)
               }
            }
        }
    }

    fun getSmartProgramDetail(id: Int) {
        launchOnUI {
            ProgramRepository.get().getSmartProgramDetail(id).onSuccess { data ->
                programDetailLiveData.postValue(data)
            }
        }
    }

}
