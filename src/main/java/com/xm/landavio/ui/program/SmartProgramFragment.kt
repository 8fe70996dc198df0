/*
 * Shows one page of smart programs for a mode type and level as a single-column list with
 * pull-to-refresh and load-more. Each result on smartProgramLiveData is appended to datas, which
 * is cleared first when the page is 1. Refresh goes back to page 1, and load-more moves to the
 * next page. noMoreLiveData, or an empty later page, ends the paging.
 */
package com.xm.landavio.ui.program

import android.os.Bundle
import android.view.View

import androids.indira.ktx.ext.setGone

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xm.landavio.R
import com.xm.landavio.adapter.SmartProgramAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.program.FSSmartProgramModeData
import com.xm.landavio.model.program.FSSmartProgramModel
import com.xm.landavio.util.toProgramDetail

class SmartProgramFragment() : FSBaseFragment<FSSmartProgramModel>(false){


    val mAdapter: SmartProgramAdapter by lazy {
        SmartProgramAdapter()
    }

    /**
     * The page number is sent to the view model as a string. A value of 1 makes the next result
     * replace the list instead of extending it.
     */
    private var start = 1

    var datas: MutableList<FSSmartProgramModeData> = mutableListOf()

    private var mType = 0

    private var mLevel = 0

    /**
     * The values go into the arguments Bundle rather than fields because the framework recreates
     * fragments through the no-arg constructor, and only the arguments survive.
     */
    constructor(modeType: Int, level: Int) : this() {
        arguments = Bundle().apply { putInt("modeType", modeType); putInt("level", level) }
        start = 1
    }


    override fun onVisible(initialVisible: Boolean) {

        super.onVisible(initialVisible)
        pageVisible = true
        mAdapter.notifyDataSetChanged()
    }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_program_mode
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // When the extras are missing, type and level stay at 0.
        extras?.let { mType = it.getInt("modeType"); mLevel = it.getInt("level") }

        // A grid with one span lays the items out as a single column.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_mode).layoutManager = GridLayoutManager(requireContext(),1)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_mode).adapter = mAdapter

        viewModel.getSmartProgramData(mType, mLevel, start.toString())

        mAdapter.setOnItemClickListener { _, _, position ->
            activity?.toProgramDetail(datas[position])
        }
        viewModel.smartProgramLiveData.observe(viewLifecycleOwner) {

            if (start == 1) { //首次加载清除缓存数据
                datas.clear()
            }
            // For example, page 1 brings 10 items, then a load-more sets start to 2 and brings 10
            // more, so datas holds 20. An empty page 2 keeps the 10 and shows the no-more-data
            // footer.
            datas.addAll(it)
            mAdapter.setList(datas)
            // The empty placeholder is hidden whenever the list has at least one item.
            view?.findViewById<View>(R.id.no_program_data)?.setGone(datas.size != 0)
            mAdapter.notifyDataSetChanged()
            if (it.isEmpty() && start > 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).finishLoadMoreWithNoMoreData()
            }
            else {
                if (start > 1) {// 加载更多完成
                    requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).finishLoadMore(true)
                } else if (start == 1) {
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).isRefreshing) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).finishRefresh(true)
                    }
                }
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).setOnRefreshListener {
            viewModel.resetData()
            start = 1
            // Clears any earlier no-more state so that load-more works again after a refresh.
            requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).setNoMoreData(false)
            viewModel.getSmartProgramData(mType, mLevel, start.toString())
        }

        viewModel.noMoreLiveData.observe(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).finishLoadMoreWithNoMoreData()
                requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).setNoMoreData(true)
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh).setOnLoadMoreListener {
            // The page is incremented before the request, so the observer sees start above 1 and
            // appends instead of replacing.
            start ++
            viewModel.getSmartProgramData(mType, mLevel, start.toString())
        }
    }
}
