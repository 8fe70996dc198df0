package com.xm.landavio.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androids.indira.ktx.ext.toStoreInt
import com.xm.landavio.JavaScreens
import com.xm.landavio.R
import com.xm.landavio.api.repository.RankRepository
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.KuiTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androids.indira.ktx.ext.storePutKey
import com.google.android.material.tabs.TabLayout
import com.xm.landavio.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rank tab: this week's leaderboard holds the user's distance (in km), on the list and the own row, once a run is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class RankHomeFragmentTest {
    @Test
    fun theWeeksLeaderboardShowsTheRunnersOwnDistance() {
        KuiTestKit.server()
        // Three who ran further today stand on the podium, so the list below it has rows.
        repeat(3) {
            KuiTestKit.signedIn()
            runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 5000.0, runtime = 1500, ropeDataArr = mutableListOf())) }
        }
        val email = KuiTestKit.signedIn()
        // A 2500 m run at the start of this week (today, on a Monday), as the phone sent it.
        val weekStart = java.util.Calendar.getInstance().apply {
            firstDayOfWeek = java.util.Calendar.MONDAY
            set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY)
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 1)
        }.timeInMillis / 1000
        JavaScreens.call("record/saveRecord?uid=${"uid".toStoreInt()}&sportstype=0&distance=2500&runtime=900&create_time=$weekStart")
        val rank = ranksTab()
        KuiTestKit.tapLabel(rank.requireView(), rank.getString(R.string.week))
        val mine = rank.requireView().findViewById<View>(R.id.rank_me)
        val distance = { mine.findViewById<TextView>(R.id.tv_distance).text.toString() }
        KuiTestKit.waitFor { distance() == "2.5" }
        // The run, in kilometres, on the runner's own row: its place, name and distance each read apart.
        assertEquals(email.substringBefore('@'), mine.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("2.5", distance())
        val list = rank.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        KuiTestKit.waitFor { list.childCount > 0 && !list.isLayoutRequested }
        val listed = list.getChildAt(0).findViewById<TextView>(R.id.tv_distance) // a row of the list: its distance with its unit
        assertEquals("${listed.text} ${rank.getString(R.string.Km_en)}", KuiTestKit.line(listed))
        KuiTestKit.waitFor { !mine.isLayoutRequested }
        val words = listOf(R.id.tv_rank, R.id.tv_name, R.id.tv_distance).map { mine.findViewById<TextView>(it) }.map { text ->
            val left = IntArray(2).also { text.getLocationInWindow(it) }[0] + text.totalPaddingLeft
            left..left + text.layout.getLineWidth(0).toInt()
        }
        assertTrue(words.toString(), words.zipWithNext().all { (before, after) -> before.last + 4 < after.first })
    }

    /** The main screen (480x800) on its Active tab, the ranks. */
    private fun ranksTab(): RankHomeFragment {
        true.storePutKey("DeviceSwitchTip") // the switch-device tip, seen on an earlier start, covers no tab
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabLayout>(R.id.tb_home).getTabAt(2)!!.select()
        KuiTestKit.waitFor { main.supportFragmentManager.fragments.any { it is RankHomeFragment && it.view != null } }
        return main.supportFragmentManager.fragments.first { it is RankHomeFragment } as RankHomeFragment
    }

    @Test
    fun aShorterRankingLeavesNoPodiumPlaceOfTheOneBefore() {
        KuiTestKit.server()
        // Two riders on the treadmill today, one of them also on the bike.
        KuiTestKit.signedIn()
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 4250.0, runtime = 1500, ropeDataArr = mutableListOf())) }
        KuiTestKit.signedIn()
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 3000.0, runtime = 1200, ropeDataArr = mutableListOf())) }
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 1000.0, runtime = 300, sportstype = 2, ropeDataArr = mutableListOf())) }
        val rank = ranksTab()
        val second = rank.requireView().findViewById<TextView>(R.id.tv_second)
        // The picker opens once the sports to rank have come.
        KuiTestKit.waitFor { second.visibility == View.VISIBLE && rank.viewModel.rankLiveType.value != null }

        KuiTestKit.tapLabel(rank.requireView(), rank.getString(R.string.k_all_type))
        KuiTestKit.tapInDialog(rank.getString(R.string.bicycle))
        val bike = runBlocking { RankRepository.get().userRank("2", "1", "1") }.value.userRank.orEmpty()
        val podium = listOf(R.id.tv_first, R.id.tv_second, R.id.tv_third).map { rank.requireView().findViewById<TextView>(it) }
        val shown = { podium.map { if (it.visibility == View.VISIBLE) it.text.toString() else null } }
        val expected = (0 until 3).map { bike.getOrNull(it)?.nickname }
        KuiTestKit.waitFor { shown() == expected }
        assertEquals(expected, shown())
    }
}
