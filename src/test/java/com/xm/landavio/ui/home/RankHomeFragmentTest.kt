package com.xm.landavio.ui.home

import android.view.View
import android.widget.TextView
import com.xm.landavio.R
import com.xm.landavio.api.repository.RankRepository
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.ui.KuiTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rank tab: this week's leaderboard holds the user's distance (in km) once a run is saved. */
@RunWith(RobolectricTestRunner::class)
class RankHomeFragmentTest {
    @Test
    fun theWeeksLeaderboardShowsTheRunnersOwnDistance() {
        KuiTestKit.server()
        val email = KuiTestKit.signedIn()
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 2500.0, runtime = 900, ropeDataArr = mutableListOf())) }
        val rank = KuiTestKit.host(RankHomeFragment())
        rank.requireView().findViewById<View>(R.id.tv_week).performClick()
        val mine = { rank.requireView().findViewById<View>(R.id.rank_me).findViewById<TextView>(R.id.tv_name).text.toString() }
        KuiTestKit.waitFor { mine() == email.substringBefore('@') }
        assertEquals(email.substringBefore('@'), mine())
        assertTrue(rank.requireView().findViewById<TextView>(R.id.tv_rank).text.toString().toInt() >= 1)
        // The 2500 m run, in kilometres.
        assertEquals("2.5", rank.requireView().findViewById<View>(R.id.rank_me).findViewById<TextView>(R.id.tv_distance).text.toString())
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
        val rank = KuiTestKit.host(RankHomeFragment())
        val second = rank.requireView().findViewById<TextView>(R.id.tv_second)
        // The picker opens once the sports to rank have come.
        KuiTestKit.waitFor { second.visibility == View.VISIBLE && rank.viewModel.rankLiveType.value != null }

        rank.requireView().findViewById<View>(R.id.tv_rank_type).performClick()
        KuiTestKit.tapInDialog(rank.getString(R.string.bicycle))
        val bike = runBlocking { RankRepository.get().userRank("2", "1", "1") }.value.userRank.orEmpty()
        val podium = listOf(R.id.tv_first, R.id.tv_second, R.id.tv_third).map { rank.requireView().findViewById<TextView>(it) }
        val shown = { podium.map { if (it.visibility == View.VISIBLE) it.text.toString() else null } }
        val expected = (0 until 3).map { bike.getOrNull(it)?.nickname }
        KuiTestKit.waitFor { shown() == expected }
        assertEquals(expected, shown())
    }
}
