/*
 * Base for paged record lists backed by FSRecordListModel. It connects a SmartRefreshLayout's
 * pull-to-refresh and load-more to callbacks from the caller, and keeps the paging position in
 * startIndex and isLoadingMore. resetData rewinds these, and endFresh re-enables loading more.
 */
package com.xm.landavio.base

import androids.indira.habit.compat.BaseVMFragment

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.landavio.model.record.FSRecordListModel

abstract class FSBaseRecordListFragment : BaseVMFragment<FSRecordListModel>() {
    var startIndex: Int = 0
    var isLoadingMore: Boolean = false


    fun setRefreshConfig(
        smartRefresh: SmartRefreshLayout,
        loadMore: () -> Unit, refresh: () -> Unit
    ) {

        smartRefresh.setEnableRefresh(true)//启用刷新
        smartRefresh.setEnableLoadMore(true)//启用加载
        smartRefresh.setOnLoadMoreListener {
            loadMore()
        }
        smartRefresh.setOnRefreshListener {
            refresh()
        }
    }


    fun endFresh(smartRefresh: SmartRefreshLayout) {
        smartRefresh.setNoMoreData(false)
        // Only a load-more in progress is finished here; an active refresh is left to the caller.
        if (smartRefresh.state == RefreshState.Loading) {
            smartRefresh.finishLoadMore()
        }
    }

    fun resetData(smartRefresh: SmartRefreshLayout) {
        startIndex = 0
        isLoadingMore = true
        smartRefresh.setNoMoreData(false)
    }

}
