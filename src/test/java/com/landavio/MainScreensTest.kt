/*
 * Checks that three MainActivity classes sharing one layout each show only their own group.
 * showsOnly lays a screen out and requires exactly one shown child in the content's first group.
 * That child's pages and tabs must both be shown, with the pages taller than three quarters of the
 * content. Each test signs in its own way before building its activity.
 */
package com.landavio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Three versions' main screens share one layout: each shows its own pages over its own tabs on the screen, the others' take none of it. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    /**
     * Returns the shown group so a caller can check further views inside it.
     */
    private fun showsOnly(main: Activity, pages: Int, tabs: Int): View {
        KuiTestKit.layOut(main)
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        val groups = content.getChildAt(0) as ViewGroup
        // isShown is true only when the view and every one of its ancestors are visible and
        // attached, so a hidden group drops out here.
        val shown = (0 until groups.childCount).map(groups::getChildAt).filter { it.isShown }
        assertEquals(1, shown.size)
        val own = shown[0].findViewById<View>(pages)
        assertTrue(own.isShown && shown[0].findViewById<View>(tabs).isShown)
        // Integer arithmetic: with content 800 px high the bound is 800 * 3 / 4 = 600, so the
        // pages need at least 601 px. The message carries both heights.
        assertTrue("pages ${own.height} of ${content.height}", own.height > content.height * 3 / 4)
        return shown[0]
    }

    @Test
    fun theProgramsMainScreen() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        KuiTestKit.bluetoothOn()
        showsOnly(Robolectric.buildActivity(com.xm.landavio.ui.MainActivity::class.java).setup().get(), R.id.vp_home, R.id.tb_home)
    }

    @Test
    fun theJavaVersionsMainScreenWithItsDeviceListHidden() {
        server.LandavioServer.shared()
        // The email is made unique with System.nanoTime, so each run creates a new account on the
        // shared server and stores its result as the uid.
        app.prefs.PrefsHelper.putString2("uid", com.xm.landavio.JavaScreens.account("main${System.nanoTime()}@example.com", "secret2").toString())
        val main = Robolectric.buildActivity(com.xm.landavio.main.activity.MainActivity::class.java).setup().get()
        // Within its own shown group, this version must keep its device list hidden.
        assertFalse(showsOnly(main, R.id.view_pager, R.id.tab_layout).findViewById<View>(R.id.device_list_view).isShown)
    }

    @Test
    fun theLandavioXmVersionsMainScreen() {
        // Signs in through SportTestKit; unlike the other tests, this one starts no server here.
        com.xm.landavio.sport.SportTestKit.signedIn()
        showsOnly(Robolectric.buildActivity(landavio.xm.landavio.ui.index.MainActivity::class.java).setup().get(), R.id.vp_main, R.id.tl_main)
    }
}
