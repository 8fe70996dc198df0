/*
 * Shows the user's sport records as a list, with a history bar chart, a date-range header,
 * week/month/year/all tabs, a sport-type picker, pull-to-refresh, load-more paging and
 * swipe-to-delete. onCreated wires the top bar, date tabs, swipe menu and item clicks. observeData
 * then attaches the adapter and the LiveData observers, and loadMoreAndRefresh sets the paging
 * listeners. User actions only call the view model, and the observers render whatever it posts
 * back. popTitles is filled by the sportTitles observer and read by showPopWindow, so the picker
 * stays empty until titles arrive.
 */
package com.xm.landavio.ui.record

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androids.indira.habit.util.StatusBarUtil
import androids.indira.ktx.ext.click
import androids.indira.ktx.ext.setVisible
import androids.indira.ktx.ext.statusBarHeight
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.visible
import androids.log.core.extension.logJson
import androidx.recyclerview.widget.GridLayoutManager
import com.xm.landavio.R
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.landavio.adapter.RecordListAdapter
import com.xm.landavio.base.FSBaseActivity
import com.xm.landavio.data.record.FSRecordItem
import com.xm.landavio.databinding.ActivityRecordListBinding
import com.xm.landavio.model.record.FSRecordListModel
import com.xm.landavio.model.record.FSRecordTitle
import com.xm.landavio.util.toRecordResult
import com.xm.landavio.widget.chart.FSRecordHistoryBarChart
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class RecordListActivity : FSBaseActivity<FSRecordListModel>(true) {
    private var titles: Array<String>? = null
    private val mAdapter by lazy { RecordListAdapter() }
    var popTitles: List<FSRecordTitle> = arrayListOf()
    /**
     * Filled in the order week, month, year, all; a view's position here is the index that its
     * click passes to switchDateType.
     */
    val topDateTextViews: MutableList<TextView> = arrayListOf()


    /**
     * Menu creator.
     **/
    private val swipeMenuCreator = SwipeMenuCreator { _: SwipeMenu?, rightMenu: SwipeMenu, _: Int ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_70)
        // One delete item, 70dp wide and the full row height, is added to the right-side menu of
        // every row.
        val deleteItem = SwipeMenuItem(this)
            .setBackground(R.color.menu_color)
            .setImage(R.mipmap.ic_action_delete)
            .setText(R.string.k_delete)
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        rightMenu.addMenuItem(deleteItem)
    }

    private val mItemMenuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge?, adapterPosition: Int ->
        val data = mAdapter.data[adapterPosition] as FSRecordItem
        val id = data.id
        // The user id is read from the stored "uid" value, not from the record.
        val userId = "uid".toStoreInt()
        // The menu is closed before the row is removed, so it is not left open on the row that
        // moves into this position.
        menuBridge?.closeMenu()
        mAdapter.removeAt(adapterPosition)
        mAdapter.notifyItemRemoved(adapterPosition)
        viewModel.deleteRecord(userId, id)
    }

    override fun bindLayoutID(): Int {
        return R.layout.activity_record_list
    }

    /**
     * Back finishes the screen, the title, arrow icon and top bar are shown, and the right-hand
     * text is hidden.
     */
    private fun topItemClick() {
        findViewById<LinearLayout>(R.id.ll_go_back).click { finish() }
        findViewById<LinearLayout>(R.id.ll_top).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).setVisible(true)
        findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.all_sport_records)
        findViewById<ImageView>(R.id.top_icon).setVisible(true)
        findViewById<TextView>(R.id.tv_right).setVisible(false)
        findViewById<TextView>(R.id.tv_right).setTextColor(Color.RED)
    }

    /**
     * One-based counterpart of the tab index: tab 0 (week) gives 1, tab 3 (all) gives 4. It is
     * passed to the view model as a string.
     */
    private var dateIndex = 1
    override fun onCreated(savedInstanceState: Bundle?, extras: Bundle?) {
        // Any connected band device and any connected wear device are disconnected on entering
        // this screen.
        mBlueManager.connBlueDevice?.bleDevice?.let {
            mBlueManager.disconnect(it)
        }

        mBlueManager.connWearDevice?.bleDevice?.let { mBlueManager.disconnectWear(it) }

        topItemClick()
        requireBinding<ActivityRecordListBinding> {
            setTopTitle(getString(R.string.all_sport_records))
            setVisible("visible")
        }

        //顶部点击
        findViewById<TextView>(R.id.tv_top_title)?.click {
            showPopWindow()
        }
        findViewById<ImageView>(R.id.top_icon)?.run {
            click {
                showPopWindow()
            }
            setVisible(true)
        }
        //顶部日期点击
        val topDateView = findViewById<View>(R.id.ll_top_date)
        // If the date bar is missing, the list stays empty and no tab gets a click handler;
        // switchDateType(0) still clears and requests data.
        if (topDateView != null) {
            topDateTextViews.addAll(
                arrayListOf<TextView>(
                    topDateView.findViewById(R.id.tv_week),
                    topDateView.findViewById(R.id.tv_month),
                    topDateView.findViewById(R.id.tv_year),
                    topDateView.findViewById(R.id.tv_all)
                )
            )
        }
        topDateTextViews.forEach { textView ->
            val index = topDateTextViews.indexOf(textView)
            textView.click {
                switchDateType(index)
            }
        }
        // Starts on the first tab, which also issues the first date-range request.
        switchDateType(0)
        findViewById<LinearLayout>(R.id.ll_go_back).click { finish() }
        findViewById<SwipeRecyclerView>(R.id.recyclerView).setSwipeMenuCreator(
            swipeMenuCreator
        )
        //侧滑菜单点击
        findViewById<SwipeRecyclerView>(R.id.recyclerView).setOnItemMenuClickListener(
            mItemMenuClickListener
        )
        // Tapping a row opens its result screen through toRecordResult with the tapped record.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position] as FSRecordItem
            toRecordResult(data)
        }
        // Observers are attached before the paging listeners so that the first emissions are
        // rendered.
        observeData()
        loadMoreAndRefresh()

    }

    /**
     * Runs on every start, so the date click handlers are set again each time the screen
     * returns.
     */
    override fun onStart() {
        super.onStart()
        requireBinding<ActivityRecordListBinding> {
            // true asks the view model for the previous period and false for the next.
            setPreviousDateClick {
                viewModel.dateClick(true)
            }
            setNextDateClick {
                viewModel.dateClick(false)
            }
        }
    }

    /**
     * 加载更多和上拉刷新
     */
    private fun loadMoreAndRefresh() {
        // If the refresh layout is absent, no paging listeners are set.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_record)?.let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnLoadMoreListener { _ ->
                if (viewModel.isMoreData)
                    viewModel.nextPage()
            }
            it.setOnRefreshListener { _ ->
                it.findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).setNoMoreData(false)
                viewModel.resetParam()
            }

        }
    }

    private fun observeData() {
        findViewById<SwipeRecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(requireContext(), 1)
        findViewById<SwipeRecyclerView>(R.id.recyclerView).adapter = mAdapter

        viewModel.sportTitles.observe(this) {
            // A null emission keeps the previous titles.
            if (it != null) {
                popTitles = it
            }
        }


        viewModel.lineLiveData.observe(this) { chartBars ->
            viewModel?.let { model ->
                findViewById<FSRecordHistoryBarChart>(R.id.bar_chart).initBarChart(
                    chartBars,
                    model.params["time_type"]!!
                )
            }
        }
        viewModel.recordsLiveData.observe(this) {
            if (null != it) {
                // The pending loading or refreshing state is closed first. setList then replaces
                // the whole list, so each emission must hold every row to show.
                updateRefreshState()
                it.logJson()
                mAdapter.setList(it)
            }
        }
        viewModel.historyLiveData.observe(this) {
            requireBinding<ActivityRecordListBinding> {
                setRecord(it)
            }
        }

        viewModel.noMoreLiveData.observe(this) {
            // No-more is set only while a load-more is running; a true value during a refresh or
            // while idle is ignored.
            if (it && findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).state == RefreshState.Loading) {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).setNoMoreData(true)
            }

        }
        viewModel.refreshRecordData.observe(this) {
            // Only true triggers a reload; false does nothing.
            if (it) {
                viewModel.resetParam()
            }
        }
        // Year view shows only the year part of the date range
        viewModel.dateRangeLiveData.observe(this) {
            val dateRange = if (viewModel.params["time_type"] == "3") {
                // In year mode only the first four characters are kept; a shorter string would
                // throw.
                it.substring(0, 4)
            } else {
                it
            }

            // time_type "4" hides the date header. "invisible" keeps its space in the layout.
            val visible = if (viewModel.params["time_type"] == "4") {
                "invisible"
            } else {
                "visible"
            }

            requireBinding<ActivityRecordListBinding> {
                setDateRange(dateRange)
                setVisible(visible)
            }
        }
    }

    private fun updateRefreshState() {
        // Loading ends with finishLoadMore and Refreshing with finishRefresh; any other state
        // needs nothing.
        when (findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).state) {
            RefreshState.Loading -> {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).finishLoadMore()
            }

            RefreshState.Refreshing -> {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).finishRefresh()
            }

            else -> {}
        }
    }

    override fun doContentViewed() {
        super.doContentViewed()
        val topView = findViewById<View>(R.id.top_record)
        topView.run {
            // The spacer is given the status bar's height, so content starts below the transparent
            // status bar.
            layoutParams.height = statusBarHeight()
            visible()
        }
        StatusBarUtil.setTransparentForWindow(this)

        StatusBarUtil.setDarkMode(this)


        // On KitKat and above the navigation bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        // Set after the transparency call, so the status bar ends up white.
        requireActivity().window.statusBarColor = Color.WHITE

    }

    private fun switchDateType(index: Int) {
        // Old rows and the no-more flag are cleared before the new range is requested, so rows
        // from the previous tab never mix with the new ones.
        mAdapter.setList(emptyList())
        mAdapter.notifyDataSetChanged()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).setNoMoreData(false)
        dateIndex = index + 1
        viewModel.getDateRange(index)
        viewModel.setDateIndex(dateIndex.toString())

        // The selected tab gets the rounded white background and the others become transparent.
        topDateTextViews.forEach {
            if (index == topDateTextViews.indexOf(it)) {
                it.background = requireContext().getDrawable(R.drawable.white_radius_shape_25)
            } else {
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        }

    }

    private fun showPopWindow() {
        val popTitle = popTitles.map {
            // Titles and ids are mapped in the same order, so a picker position indexes sportIds
            // directly; a null title or id throws.
            it.title!!
        }.toTypedArray()

        val sportIds = popTitles.map {
            it.id!!
        }.toList()
        XPopup.Builder(this).apply {
            // Choosing a sport clears no-more, sends its id to the view model and shows its name
            // as the title.
            asBottomList("", popTitle) { position, s ->
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_record).setNoMoreData(false)
                viewModel.setSportType(sportIds[position])
                findViewById<TextView>(R.id.tv_top_title).text = s.toString()
            }.show()
        }
    }

}
