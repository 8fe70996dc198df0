/*
 * Loads the current user's rank and the list of rank categories from the rank repository, posting
 * each result to LiveData. onCreate requests the user rank with default arguments. rankType only
 * runs when called. It keeps only the open categories and posts two lists built from the same
 * filtered entries in the same order, so the item at index i in rankLiveType belongs to the code
 * at index i in rankLivePosition.
 */
package com.xm.landavio.model.rank

import com.lanrevel.refurl.onSuccess
import androids.indira.habit.compat.BaseViewModel

import androidx.lifecycle.MutableLiveData

import com.xm.landavio.api.repository.RankRepository
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.user.FSRankUser

class FSRankModel : BaseViewModel() {
    val rankLiveUser = MutableLiveData<FSRankUser>()
    val rankLiveType = MutableLiveData<List<Int>>()
    val rankLivePosition = MutableLiveData<List<Int>>()
    private val rankRepository by lazy { RankRepository.get() }
    val sportMap by lazy { FSConstants.DeviceSportNames }
    override fun onCreate() {
        super.onCreate()
        getUserRank()
    }

    /**
     * The defaults are strings; onCreate relies on them, sending type "0", rankType "1" and
     * isRankShow "1".
     */
    fun getUserRank(type: String = "0", start: String = "0", rankType: String = "1" , isRankShow : String="1") {
        launchOnUI {
            rankRepository.userRank(type, rankType , isRankShow).onSuccess { rankSuccess ->
                rankLiveUser.postValue(rankSuccess)
            }
        }
    }

    fun rankType() {
        launchOnUI {
            rankRepository.rankType().onSuccess { rankTypeSuccess ->
                /**
                 * 需要先对接口列表Type做一个过滤，0：关闭的不需要显示
                 * 再对整个进行映射 获取到展示的tab type(排行运动种类)
                 * 最后获得列表Position
                 */
                val type = rankTypeSuccess?.filter {
                    it.isOpen == 1
                }!!.map {
                    // Each open type code is mapped through sportMap. A null code or a code
                    // missing from sportMap throws, and then neither list is posted.
                    sportMap[it.type!!]!!
                }.toTypedArray()
                val position = rankTypeSuccess?.filter {
                    it.isOpen == 1
                }!!.map {
                    it.type!!
                }.toTypedArray()
                rankLivePosition.postValue(position.toList())
                rankLiveType.postValue(type.toList())
            }
        }
    }
    }
