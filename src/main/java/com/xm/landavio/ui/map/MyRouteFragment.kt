/*
 * Shows the user's own routes as a single-column list, with pull-to-refresh and load-more paging
 * through the view model's getMyRouteList. The page counter start is shared state: the refresh and
 * load-more listeners change it before each request, and the myRoutes observer reads it to decide
 * whether to replace or append the list and which loading indicator to close. Tapping an item puts
 * sportManage into map mode with that route's id, then opens its detail screen.
 */
package com.xm.landavio.ui.map

import android.os.Bundle
import androids.indira.ktx.ext.setVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.xm.landavio.R
import com.xm.landavio.adapter.MyRouteAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.program.FSMyRouteData
import com.xm.landavio.model.map.FSMapModeModel
import com.xm.landavio.util.toRouteDetail
import kotlinx.android.synthetic.main.fragment_my_route.*

class MyRouteFragment : FSBaseFragment<FSMapModeModel>() {

    var datas: MutableList<FSMyRouteData> = mutableListOf()
    val mAdapter: MyRouteAdapter by lazy {
        MyRouteAdapter()
    }

    var start: Int = 1

    override fun bindLayoutID(): Int {
        return R.layout.fragment_my_route
    }

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Span count 1 makes the grid lay items out as a plain vertical list.
        recycler_my_view_route.layoutManager = GridLayoutManager(requireContext(), 1)
        recycler_my_view_route.adapter = mAdapter

        // The first page is requested while start already equals 1, so the observer treats this
        // result as a fresh list.
        viewModel.getMyRouteList("1")


        smart_refresh_2.setOnRefreshListener {
            start = 1
            viewModel.getMyRouteList("${start}")
        }

        smart_refresh_2.setOnLoadMoreListener {
            start += 1
            viewModel.getMyRouteList("${start}")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            sportManage.setMapMode()
            // Position indexes datas, which the observer keeps identical to the list given to the
            // adapter.
            val data = datas[position]
            sportManage.setModeId("${data.id}")
            requireActivity().toRouteDetail("${data.id}", FSConstants.MyRouteType)
        }

        viewModel.myRoutes.observe(viewLifecycleOwner) {
            hideNoRoute()
            // The empty-state image and text appear only when page 1 comes back empty, since
            // hideNoRoute hides them on every delivery.
            if (start == 1 && it.isEmpty()) {
                iv_no_route.setVisible(true)
                tv_no_route.setVisible(true)
            }
            if (start == 1) {
                datas.clear()
            }
            datas.addAll(it)
            mAdapter.setList(datas)
            mAdapter.notifyDataSetChanged()
            // An empty later page, such as start = 3 with no items, marks the end so load-more
            // stops; page 1 closes the refresh only when a pull is in progress, because the
            // request made at creation starts none.
            if (it.isEmpty() && start > 1) {
                smart_refresh_2.finishLoadMoreWithNoMoreData()
            } else {
                if (start > 1) {
                    smart_refresh_2.finishLoadMore(true)
                } else if (start == 1 && smart_refresh_2.isRefreshing) {
                    smart_refresh_2.finishRefresh(true)
                }
            }
        }
    }

    fun hideNoRoute() {
        iv_no_route.setVisible(false)
        tv_no_route.setVisible(false)
    }

}
