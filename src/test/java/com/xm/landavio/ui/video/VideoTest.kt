package com.xm.landavio.ui.video

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.xm.landavio.R
import com.xm.landavio.constant.FSProgramType
import com.xm.landavio.data.program.FSAllProgramData
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.record.RecordResultActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Scenery videos: one from the list is downloaded, then run along on the stand-in treadmill to its end and saved. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    /** A signed-in user with Bluetooth on, the download allowed, and two-minute videos. */
    private fun prepare() {
        KuiTestKit.server()
        // What the download library checks for: the network, granted at install, and the storage the user grants.
        org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        // The scenery video runs two minutes.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120_000, 0) }
    }

    /** Opens the first scenery video from the list, downloads it and starts it, connecting the machine the scan popup lists first. */
    private fun startVideo(): VideoDetailActivity {
        // As the home page's "more" of scenery videos opens the list.
        val scenery = FSAllProgramData(null, null, null, null, null, null, FSProgramType.SCENERY.type())
        val videos = Robolectric.buildActivity(VideoListActivity::class.java, Intent().putExtra("videoType", scenery)).setup().get()
        val list = videos.findViewById<RecyclerView>(R.id.rv_course)
        KuiTestKit.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        KuiTestKit.tapRow(list, 0)

        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, KuiTestKit.next(videos, VideoDetailActivity::class.java)!!).setup().get()
        val button = detail.findViewById<Button>(R.id.btn_down_or_start)
        KuiTestKit.waitFor { button.text == detail.getString(R.string.download) }
        button.performClick()
        KuiTestKit.waitFor(stepMs = 200, tries = 300) { button.text == detail.getString(R.string.start_sport) }
        button.performClick()
        KuiTestKit.pickFirstMachine(detail.deviceListPop)
        return detail
    }

    @Test
    fun aSceneryVideoIsDownloadedAndRunAlongToARecord() {
        prepare()
        val detail = startVideo()
        val screen = Robolectric.buildActivity(VideoTreadPlayerActivity::class.java, KuiTestKit.next(detail, VideoTreadPlayerActivity::class.java)!!).setup()
        val run = screen.get()
        val over = { run.findViewById<View>(R.id.ll_video_control) }
        KuiTestKit.waitFor(stepMs = 1000, tries = 300) { over().visibility == View.VISIBLE }
        run.findViewById<View>(R.id.ll_over).performClick()
        // A run this short is saved only when the user says so.
        KuiTestKit.tapInDialog(run.getString(R.string.k_save), stepMs = 200, tries = 300)
        val result = KuiTestKit.next(run, RecordResultActivity::class.java, stepMs = 200, tries = 300)
        assertTrue(result != null && result.getStringExtra("RecordDetailId").orEmpty().isNotEmpty())
        // The finished workout screen is destroyed, as the system does (else its machine goes on being polled).
        screen.pause().stop().destroy()
    }

    @Test
    fun aBikeChosenAtTheStartRidesAlongAVideoOnTheBike() {
        prepare()
        KuiTestKit.chooseHomeDevice(2)
        val detail = startVideo()
        val screen = Robolectric.buildActivity(VideoBicyclePlayerActivity::class.java, KuiTestKit.next(detail, VideoBicyclePlayerActivity::class.java)!!).setup()
        val run = screen.get()
        val data = { run.bicycleModel.bicycleDevice?.deviceData }
        KuiTestKit.waitFor(stepMs = 500, tries = 400) { (data()?.distance ?: 0) > 0 }
        assertTrue((data()?.distance ?: 0) > 0)
        screen.pause().stop().destroy()
    }
}
