/*
 * Shows a paged, filterable list of workout videos and opens a workout's detail screen when an
 * item is tapped. The device-type and level filters are read from the store at start, and an
 * EventBus filter message replaces them, saves them and reloads from page one. Requests go through
 * the view model, and a single observer on its live data merges each page into the view model's
 * tempList before handing that list to the adapter. Pull-to-refresh and load-more drive startPage,
 * and updateRefreshState ends the refresh layout's animations once data arrives.
 */
package com.xm.landavio.ui.training

import android.os.Bundle
import android.view.View

import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.landavio.R
import com.xm.landavio.adapter.WorkoutVideoAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.bean.EventWorkFilterMessage
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.model.training.FSWorkoutModel
import com.xm.landavio.util.toWorkoutDetail

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkOutOfCourseFragment : FSBaseFragment<FSWorkoutModel>(true) {
    private val mAdapter by lazy { WorkoutVideoAdapter() }
    /**
     * Pages are 1-based. Refresh and a filter change reset this to 1.
     */
    var startPage = 1
    /**
     * Current filters, reused by refresh and load-more so that later pages keep the filter the
     * first page was loaded with.
     */
    var dtype = "1000"
    var level = "1000"

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rv_workout).layoutManager = GridLayoutManager(requireContext(), 1)
        requireView().findViewById<RecyclerView>(R.id.rv_workout).adapter = mAdapter
        // These store keys are the ones onReceiveMsg writes, so a filter chosen earlier is applied
        // again on the first load.
        val type = FSConstants.WorkoutDeviceTypeKey.toStoreString("1000")
        val leveal = FSConstants.WorkoutLevelKey.toStoreString("1000")
        dtype = type
        level = leveal
        viewModel.getWorkoutList(type, leveal, startPage.toString())
        // Each result is appended to tempList, so every reset path must clear tempList before
        // asking for page 1. For example, if page 3 comes back empty, load-more is finished and
        // marked as having no more data, while tempList keeps pages 1 and 2.
        viewModel.workoutLiveData?.observe(viewLifecycleOwner) {
            updateRefreshState(it.isEmpty())
            viewModel.tempList.addAll(it)
            if (startPage == 1) {
                if (it.isEmpty()) {
                    viewModel.tempList.clear()
                }
                // The empty placeholder is only updated for page 1, so an empty later page never
                // shows it over existing items.
                requireView().findViewById<View>(R.id.iv_no_data).setVisible(it.isEmpty())
            }
            mAdapter.setList(viewModel.tempList)
            mAdapter.notifyDataSetChanged()
        }
        // A row with a null id opens nothing, and a missing image is passed on as an empty string.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data[position]?.id?.let { id ->
                requireActivity().toWorkoutDetail(id.toString(), mAdapter.data[position]?.image
                    ?: "")
            }
        }
        getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout)?.let { refresh ->
            refresh.setEnableRefresh(true)
            refresh.setEnableLoadMore(true)
            // Load-more asks for the next page with the stored filters, and the observer appends
            // the result.
            refresh.setOnLoadMoreListener {
                startPage += 1
                viewModel.getWorkoutList(dtype, level, startPage.toString())
            }
            refresh.setOnRefreshListener {
                // This clears the no-more-data flag set after an empty page, so load-more works
                // again after a refresh.
                refresh.setNoMoreData(false)
                startPage = 1
                viewModel.tempList.clear()
                viewModel.getWorkoutList(dtype, level, startPage.toString())
            }
        }
    }

    private fun updateRefreshState(isEmpty: Boolean) {
        // The layout's state tells which gesture started the request, so only the matching
        // animation is finished.
        when (requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout).state) {
            RefreshState.Loading -> {
                getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout)?.finishLoadMore()
                if (isEmpty) {
                    getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout)?.setNoMoreData(true)
                }
            }
            RefreshState.Refreshing -> {
                getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout)?.finishRefresh()
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread, so the fields and views below are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventWorkFilterMessage) {
        startPage = 1
        // The filter is saved so that the next onCreated starts with it.
        message.dtype.storePutKey(FSConstants.WorkoutDeviceTypeKey)
        message.level.storePutKey(FSConstants.WorkoutLevelKey)
        dtype = message.dtype
        level = message.level
        viewModel.tempList.clear()
        viewModel.getWorkoutList(message.dtype, message.level, startPage.toString())
        // A new filter may have more pages than the old one, so the end-of-data flag is reset.
        getView()?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_workout)?.setNoMoreData(false)
    }

    override fun bindLayoutID(): Int = R.layout.fragment_workout_home

    override fun onInvisible() {
        super.onInvisible()
    }
}
