package com.xm.landavio.ui.home

import android.view.View
import android.widget.TextView
import com.xm.landavio.R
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
}
