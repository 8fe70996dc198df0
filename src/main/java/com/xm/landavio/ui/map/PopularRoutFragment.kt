/*
 * Lists popular routes in a single-column list, paging through the view model's getHotRouteList
 * with pull-to-refresh and load-more. The page counter start is set by the listeners before each
 * request and read by the routes observer to choose between replacing and appending, and between
 * finishing a refresh or a load-more. Tapping a route with an id sets map mode and that id on
 * sportManage and opens its detail as a hot route.
 */
package com.xm.landavio.ui.map

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.xm.landavio.R
import com.xm.landavio.adapter.MapRouteAdapter
import com.xm.landavio.base.FSBaseFragment
import com.xm.landavio.constant.FSConstants
import com.xm.landavio.data.program.FSMapRouteData
import com.xm.landavio.model.map.FSMapModeModel
import com.xm.landavio.util.toRouteDetail
import kotlinx.android.synthetic.main.fragment_popular_rout.*

class PopularRoutFragment : FSBaseFragment<FSMapModeModel>() {

    val mAdapter: MapRouteAdapter by lazy {
        MapRouteAdapter()
    }

    override fun bindLayoutID(): Int {
        return R.layout.fragment_popular_rout
    }

    // Page number sent as a string; 1 means the list is rebuilt from scratch when the result
    // arrives.
    var start: Int = 1

    var datas: MutableList<FSMapRouteData> = mutableListOf()

    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        recycler_view_route.layoutManager = GridLayoutManager(requireContext(), 1)
        recycler_view_route.adapter = mAdapter
        viewModel.getHotRouteList("$start")

        smart_refresh.setOnRefreshListener {
            start = 1
            viewModel.getHotRouteList("$start")
        }

        smart_refresh.setOnLoadMoreListener {
            start += 1
            viewModel.getHotRouteList("$start")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            sportManage.setMapMode()
            val id = datas[position].id
            // A route without an id opens nothing, though map mode has already been set.
            if (id != null) {
                sportManage.setModeId("${id}")
                requireActivity().toRouteDetail("${id}", FSConstants.HotRouteType)
            }
        }

        viewModel.routes.observe(viewLifecycleOwner) {
            // Page 1 replaces the list; any later page is appended, so two pages of 10 give 20
            // rows.
            if (start == 1) {
                datas.clear()
            }
            datas.addAll(it)
            mAdapter.setList(datas)
            mAdapter.notifyDataSetChanged()
            // An empty page after the first, such as start = 2 with no items, disables further
            // load-more; otherwise the matching indicator is closed.
            if (it.isEmpty() && start > 1) {
                smart_refresh.finishLoadMoreWithNoMoreData()
            } else {
                if (start > 1) {
                    smart_refresh.finishLoadMore(true)
                } else if (start == 1 && smart_refresh.isRefreshing) {
                    smart_refresh.finishRefresh(true)
                }
            }
        }
    }


}
