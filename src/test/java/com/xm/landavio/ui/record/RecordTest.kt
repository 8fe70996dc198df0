package com.xm.landavio.ui.record

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.xm.blue.constant.FSSportType
import com.xm.landavio.R
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.widget.chart.FSRecordHistoryBarChart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Records: this week's list holds a saved run, and its result page shows it from the server with its machine's picture; the date tabs, paging and delete. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private fun saved() =
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 3000.0, runtime = 1200, ropeDataArr = mutableListOf())) }.value.recordId

    private fun count(rows: RecyclerView) = rows.adapter?.itemCount ?: 0

    @Test
    fun aSavedRunIsListedAndItsResultPageShowsIt() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        saved()
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { count(rows) > 0 }
        KuiTestKit.tapRow(rows, 0)

        val result = Robolectric.buildActivity(RecordResultActivity::class.java, KuiTestKit.next(list, RecordResultActivity::class.java)!!).setup().get()
        val distance = { result.findViewById<TextView>(R.id.tv_result_distance).text.toString() }
        KuiTestKit.waitFor { distance().isNotEmpty() }
        assertEquals(3.0, distance().toDouble(), 0.001)
        // The treadmill's heart rate under its label
        assertEquals(result.getString(R.string.average_heartrate), result.findViewById<TextView>(R.id.tv_content_label6).text.toString())
        val picture = result.findViewById<ImageView>(R.id.iv_record_bg) // the machine's, by the record's sport type
        KuiTestKit.waitFor { picture.drawable != null }
        assertTrue(picture.drawable is BitmapDrawable)
    }

    @Test
    fun aPickedSportStaysInTheTitleWhenTheListIsShownAgain() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        saved()
        val screen = Robolectric.buildActivity(RecordListActivity::class.java).setup()
        val list = screen.get()
        KuiTestKit.waitFor { list.popTitles.size > 1 }
        val sport = list.popTitles[1].title!!
        list.findViewById<View>(R.id.tv_top_title).performClick()
        KuiTestKit.tapInDialog(sport)
        // A record opened and closed again: the list stops and starts again.
        screen.pause().stop().restart().start().resume()
        KuiTestKit.waitFor { true }
        assertEquals(sport, list.findViewById<TextView>(R.id.tv_top_title).text.toString())
    }

    @Test
    fun aRopeRecordOfNoTimeShowsARateOfNone() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(sportstype = FSSportType.ROPE.value, stepcount = 37, ropeDataArr = mutableListOf())) }
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { count(rows) > 0 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        val row = (0 until count(rows)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }.first { it.findViewById<TextView>(R.id.tv_distance).text.toString() == "37" }
        // no time gives no rate, where a division by it gave 2147483647 a minute
        assertTrue(row.findViewById<TextView>(R.id.tv_speed).text.startsWith("0"))
    }

    @Test
    fun eachDateTabListsItsPeriodWithItsChart() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        saved()
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val chart = list.findViewById<FSRecordHistoryBarChart>(R.id.bar_chart)
        val now = Calendar.getInstance()
        // Tab, its bars and today's bar: the week from Sunday, the month from the 1st, the year from January, and one a year.
        val tabs = listOf(
            Triple(R.string.week, 7, now.get(Calendar.DAY_OF_WEEK) - 1), Triple(R.string.month, 31, now.get(Calendar.DAY_OF_MONTH) - 1),
            Triple(R.string.year, 12, now.get(Calendar.MONTH)), Triple(R.string.lbl_all, 1, 0))
        tabs.forEachIndexed { i, (tab, bars, today) ->
            // The screen opens on the week; each other tab is tapped by its name once the one before has all its answers.
            if (i > 0) KuiTestKit.tapLabel(list.findViewById(R.id.ll_top_date), list.getString(tab))
            val values = { chart.data?.dataSets?.get(0)?.values }
            KuiTestKit.waitFor { count(rows) > 0 && values()?.size == bars }
            assertEquals("${i + 1}", list.viewModel.params["time_type"])
            assertEquals(1, count(rows))
            assertEquals(bars, values()!!.size)
            assertEquals("time_type ${i + 1}", 3f, values()!![today].y, 0.01f)
            // The year's and all records' lists open each month with its name.
            rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
            assertEquals(i >= 2, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_record_month).visibility == View.VISIBLE)
            assertEquals(i >= 2, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_record_month).isShown)
        }
        // Back on the week, its row (drawn again in a holder that showed a month) shows no month.
        KuiTestKit.tapLabel(list.findViewById(R.id.ll_top_date), list.getString(R.string.week))
        KuiTestKit.waitFor { count(rows) > 0 && chart.data?.dataSets?.get(0)?.values?.size == 7 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        assertFalse(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_record_month).isShown)
    }

    @Test
    fun loadingMoreAddsTheNextPageUntilNoneIsLeftAndARefreshStartsAgain() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        repeat(11) { saved() }
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.smart_refresh_record)
        // What a pull past the list's end does, once the list rests.
        val loadMore = { KuiTestKit.waitFor { refresh.state == RefreshState.None }; refresh.autoLoadMore() }
        KuiTestKit.waitFor { count(rows) > 0 }
        assertEquals(10, count(rows))
        assertTrue(loadMore())
        KuiTestKit.waitFor { count(rows) > 10 }
        assertEquals(11, count(rows))
        assertTrue(loadMore())
        KuiTestKit.waitFor { !list.viewModel.isMoreData }
        assertEquals(11, count(rows))
        // The list has said there is no more, until a pull from the top starts it again from the first page.
        assertFalse(loadMore())
        assertTrue(refresh.autoRefresh())
        KuiTestKit.waitFor { count(rows) == 10 }
        assertEquals(10, count(rows))
        assertTrue(loadMore())
    }

    @Test
    fun aRowDeletedFromItsSwipeMenuIsGoneFromTheServer() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val id = saved()
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { count(rows) > 0 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 1600)
        val menu = ArrayList<View>()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewsWithText(menu, list.getString(R.string.k_delete), View.FIND_VIEWS_WITH_TEXT)
        (menu.first().parent as View).performClick()
        KuiTestKit.waitFor { !runBlocking { RecordRepository.get().userRecordDetail(id) }.isSuccess }
        assertFalse(runBlocking { RecordRepository.get().userRecordDetail(id) }.isSuccess)
        assertEquals(0, count(rows))
    }

    @Test
    fun theMonthBeforeShowsNoneOfThisMonthsBars() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        saved()
        val list = Robolectric.buildActivity(RecordListActivity::class.java).setup().get()
        val chart = list.findViewById<FSRecordHistoryBarChart>(R.id.bar_chart)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1
        // The week's chart comes first: a week answer coming after the tap would be drawn as the month.
        KuiTestKit.waitFor { chart.data != null }
        KuiTestKit.tapLabel(list.findViewById(R.id.ll_top_date), list.getString(R.string.month))
        KuiTestKit.waitFor { chart.data?.dataSets?.get(0)?.values?.getOrNull(today)?.y == 3f }
        val thisMonth = chart.data
        assertEquals(3f, thisMonth.dataSets[0].values[today].y, 0.01f)
        // The month before has no runs: none of its 31 bars stands.
        KuiTestKit.tapLabel(list.findViewById(R.id.include), list.getString(R.string.lbl_previous))
        KuiTestKit.waitFor { chart.data !== thisMonth }
        assertEquals(List(31) { 0f }, chart.data.dataSets[0].values.map { it.y })
    }
}
