/*
 * View model for a sport record screen. All queries are driven by the shared params map. Changing
 * the sport type, period type or date range goes through resetParam, which clears the accumulated
 * items and fetches both the statistics and the first page of records. nextPage fetches only
 * further pages and appends them. Results reach the screen only through the LiveData fields, which
 * are posted from coroutines started with launchOnUI.
 */
package com.xm.landavio.model.record

import androids.indira.ktx.converter.Converters
import androids.indira.ktx.converter.JsonConverter
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString

import androidx.lifecycle.MutableLiveData

import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.base.FSBaseViewMode
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.record.FSLineBean
import com.xm.landavio.data.record.FSRecordDate
import com.xm.landavio.data.record.FSRecordHistory
import com.xm.landavio.data.record.FSRecordItem
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.util.FSDateUtil

class FSRecordListModel : FSBaseViewMode() {

    /**
     * Query values sent to the repository, all as strings. time_type runs from "1" to "4" and also
     * picks recordDateBeans[time_type - 1]. start is the paging offset and grows in steps of 10.
     */
    var params: MutableMap<String, String> = mutableMapOf(
            "type" to "1000",
            "time_type" to "1",
            "curdate" to FSDateUtil.getCurrentWeekLastDay()!!,
            "start" to "0"
    )

    // 周期
    private val recordDateBeans by lazy { mutableListOf(FSRecordDate("1"), FSRecordDate("2"), FSRecordDate("3"), FSRecordDate("4")) }
    var isMoreData = true
    val sportNamesMap by lazy { FSConstants.DeviceSportNames }
    val sportTitles by lazy { MutableLiveData<List<FSRecordTitle>>() }
    val recordRepository by lazy { RecordRepository.get() }
    var dateRangeLiveData = MutableLiveData<String>()
    /**折线图数据*/
    val lineLiveData by lazy { MutableLiveData<List<FSLineBean>>() }
    /**list item*/
    val recordsLiveData by lazy { MutableLiveData<List<FSRecordItem>>() }
    /**统计*/
    val historyLiveData by lazy { MutableLiveData<FSRecordHistory>() }
    /**没有更多数据啦~*/
    val noMoreLiveData by lazy { MutableLiveData<Boolean>() }
    /**删除记录后刷新*/
    val refreshRecordData by lazy { MutableLiveData<Boolean>() }
    /**运动记录条目*/
    private val mRecordItems: MutableList<FSRecordItem> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        getUserSportType()
    }

    /*** 获取日期范围*/
    fun getDateRange(type: Int) {
        // type is a zero-based index from 0 to 3, unlike time_type. A missing title throws. This
        // only updates curdate and the shown range and does not reload any data.
        recordDateBeans[type].dataMap?.get("title")!!.run {
            recordDateBeans[type].dataMap?.get("lastDay")?.let { params.put("curdate", it) }
            dateRangeLiveData.postValue(this)
        }
    }

    /*** 日期点击事件*/
    fun dateClick(go: Boolean) {
        // An index is derived as time_type minus one, so "2" selects recordDateBeans[1].
        params["time_type"]?.let {
            var index = Integer.parseInt(it) - 1
            recordDateBeans[index].run {
                // getDate(go) gives the key whose value in the current dataMap is passed to the
                // FSDateUtil helpers. If that key has no value, nothing changes.
                dataMap?.get(this.getDate(go))?.let { end ->
                    var weekMap = FSDateUtil.getWeekLastAndFirstDay(end)
                    // "1" and "4" both keep the week helper. Only "2" and "3" switch to the month
                    // and year helpers.
                    if (it == "2")
                        weekMap = FSDateUtil.getMonthLastAndFirstDay(end)
                    else if (it == "3")
                        weekMap = FSDateUtil.getYearLastAndFirstDay(end, 0)
                    dataMap = weekMap
                    weekMap["title"]?.run { dateRangeLiveData.postValue(this) }
                    weekMap["lastDay"]?.let {
                        params.put("curdate", it)
                        // Setting curdate alone does not refresh the screen. resetParam clears the
                        // old items and reloads both the statistics and the list for the new
                        // range.
                        resetParam()
                    }
                }
            }
        }
    }

    private fun getRecordHistory() {
        // The params are read before the coroutine starts, so a later change to params does not
        // affect a request that is already running.
        val type = params["type"]!!
        val timeType = params["time_type"]!!
        val queryDateRange = params["curdate"]!!
        launchOnUI {
            var result = recordRepository.userRecordHistory(type, timeType, queryDateRange)
            if (result.isSuccess) {
                result.value.run {
                    historyLiveData.postValue(this)
                    sdate?.run { this.storePutKey("register_Date") }
                    sdate?.run { this.storePutKey("register_Date") }
                    // Every line entry is forced non-null, so a null element throws inside the
                    // coroutine.
                    line?.map { it!! }?.toList()?.run {
                        lineLiveData.postValue(this)
                    }
                }
            }
        }
    }

    /**
     * 获取用户的运动类型
     */
    private fun getUserSportType() {
        val converter: JsonConverter = Converters.Json()
        // If the stored user JSON is missing or cannot be parsed, runCatching gives null. Then no
        // request is made and sportTitles is never posted.
        val userData = "userdata".toStoreString()
        runCatching { converter.jsonToObject(userData, FSUserInformation::class.java) }.getOrNull()?.run {
            val uid = id
            launchOnUI {
                val sportType = recordRepository.sportType("$uid")
                if (sportType.isSuccess) {
                    sportType.value.run {
                        var mlist = ArrayList<FSRecordTitle>()
                        // The AllSport entry always comes first. A returned sport type with no
                        // entry in sportNamesMap is skipped.
                        sportNamesMap[FSConstants.AllSport]?.run { mlist.add(FSRecordTitle(FSConstants.AllSport, this@FSRecordListModel.getString(this))) }
                        forEach {
                            sportNamesMap[it]?.run {
                                mlist.add(FSRecordTitle(it, this@FSRecordListModel.getString(this)))
                            }
                        }
                        sportTitles.postValue(mlist)
                    }
                }
            }
        }
    }

    private fun getRecordList() {
        val type = params["type"]!!
        val timeType = params["time_type"]!!
        val queryTimeRange = params["curdate"]!!
        val start = params["start"]!!
        launchOnUI {
            val result = recordRepository.userRecordPageItem(type, timeType, queryTimeRange, start)
            if (result.isSuccess) {
                result.value?.run {
                    if (isNotEmpty()) {
                        // Groups with a null or empty list contribute nothing. The items of the
                        // other groups are appended to mRecordItems in order.
                        forEach { data ->
                            data.run {
                                if (list == null || list!!.isEmpty()) {

                                } else {
                                    list!!.map { it!! }.toList().run {
                                        mRecordItems.addAll(this)
                                    }
                                }
                            }
                        }
                        showMonthStart(mRecordItems)
                        // The same mutable list instance is posted each time, so observers see one
                        // list that keeps growing across pages.
                        recordsLiveData.postValue(mRecordItems)
                    } else {
                        // An empty first page (start "0") posts an empty list so the screen
                        // clears. An empty later page only marks the end of the data.
                        if (isEmpty() && start == "0") {
                            var emptyList = mutableListOf<FSRecordItem>()
                            recordsLiveData.postValue(emptyList)
                            setHasNoMoreData()
                        } else if (isEmpty() && start != "0") {
                            setHasNoMoreData()
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除一条记录
     */
    fun deleteRecord(uid: Int, rid: Int?) {
        launchOnUI {
            var result = recordRepository.deleteRecord(uid, rid)
            if (result.isSuccess) {
                // refreshRecordItem sets the value directly instead of posting it, so it has to
                // run on the main thread. The list itself is not reloaded here.
                result.value.run { refreshRecordItem() }

            }
        }

    }

    private fun showMonthStart(data: MutableList<FSRecordItem>?) {
        // Month headers apply only to time_type "3" and "4".
        if (listOf("3", "4").contains(params["time_type"])) {
            var lastMonth = 0
            data?.forEach {
                it.run {
                    try {
                        if (time!!.length == 7) {
                            // A seven-character time such as "YYYY-MM" becomes the number YYYYMM.
                            // An item is marked as a month start when that number differs from the
                            // previous one. The first item is always marked.
                            var year = time!!.substring(0, 4) + time!!.subSequence(5, 7)
                            if (data.indexOf(it) == 0) {
                                lastMonth = year.toInt()
                                it.isMonthStart = true
                            } else {
                                if (lastMonth != year.toInt()) {
                                    it.isMonthStart = true
                                    lastMonth = year.toInt()
                                } else {
                                    it.isMonthStart = false
                                }
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }

            }
        }
    }

    private fun setHasNoMoreData() {
        // isMoreData is set to false only when an empty page arrives. A short page does not set
        // it.
        isMoreData = false
        noMoreLiveData.postValue(true)
    }

    private fun refreshRecordItem() {
        refreshRecordData.value = true
    }

    /***网络接口*/
    private fun getData() {
        getRecordHistory()
        getRecordList()
    }

    fun setSportType(type: Int) {
        params.put("type", "$type")
        resetParam()
    }

    fun nextPage() {
        params["start"]?.let {
            // The offset goes from "0" to "10" to "20". Only the list is fetched, so the
            // statistics and line chart stay as they were.
            var start = Integer.parseInt(it) + 10
            params.put("start", "$start")
            getRecordList()
        }

    }

    fun resetParam() {
        params.put("start", "0")
        isMoreData = true
        // The list is cleared before fetching, so records from the old filters are not mixed with
        // the new ones.
        mRecordItems.clear()
        getData()
    }

    fun setDateIndex(type: String) {
        params.put("time_type", type)
        resetParam()
    }
}
