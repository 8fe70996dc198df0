/*
 * Shows the program-mode list with pull-to-refresh and paged loading. The refresh and load-more
 * listeners share the start offset and send it to getProgramModeList. Each programModesLiveData
 * emission merges its page into datas: offset 0 replaces the list, and any other offset appends to
 * it. The same offset then decides which SmartRefreshLayout finish call ends the gesture.
 */
package com.xm.landavio.ui.target

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xm.landavio.R
import com.xm.landavio.adapter.ModeProgramAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.data.program.FSProgramModelData
import com.xm.landavio.model.program.FSSetTargetModel

/**
 * 程序模式
 */
class ProgramModeFragment : FSBaseFragment<FSSetTargetModel>() {

    val mAdapter: ModeProgramAdapter by lazy { ModeProgramAdapter() }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_program_mode
    }

    var datas: MutableList<FSProgramModelData> = mutableListOf()

    /**
     * Offset of the last requested page; refresh resets it to 0 and each load-more adds 10, so
     * requests go 0, 10, 20.
     */
    private var start = 0

    override fun onCreated(savedInstanceState: Bundle?, bundle: Bundle?) {

        view?.findViewById<RecyclerView>(R.id.recycler_view_mode)!!.layoutManager =
            GridLayoutManager(requireContext(), 1)
        view?.findViewById<RecyclerView>(R.id.recycler_view_mode)!!.adapter = mAdapter

        viewModel.getProgramModeList("0")

        viewModel.programModesLiveData.observe(viewLifecycleOwner) {

            if (start == 0) {
                datas.clear()
            }
            datas.addAll(it)
            mAdapter.setList(datas)
            mAdapter.notifyDataSetChanged()

            // Offsets are 0 or multiples of 10, so start > 1 means a load-more page; an empty one,
            // such as offset 20 returning nothing, stops further load-more.
            if (it.isEmpty() && start > 1) {
                view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!
                    .finishLoadMoreWithNoMoreData()
            } else {
                if (start > 1) {
                    view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!
                        .finishLoadMore(true)
                } else {
                    // Only finishes while a refresh is running, because the first load at creation
                    // also arrives at offset 0 without a pull gesture.
                    if (start == 0 && view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!.isRefreshing) {
                        view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!
                            .finishRefresh(true)
                    }

                }
            }


        }

        view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!.setOnRefreshListener {
            start = 0
            viewModel.getProgramModeList(start.toString())

        }

        view?.findViewById<SmartRefreshLayout>(R.id.mode_smart_refresh)!!.setOnLoadMoreListener {
            start += 10
            viewModel.getProgramModeList(start.toString())

        }
    }

}
