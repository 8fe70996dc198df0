/*
 * Robolectric tests of the Me tab and the pages it leads to. Each test starts KuiTestKit.server()
 * and signs in, then builds an activity or hosts MeHomeFragment in a bare AppCompatActivity.
 * Actions go through views and dialogs. Results are read back from the server through fromServer,
 * from the stored "userdata" profile, or from the intents the host starts. The stored "uid" ties
 * these together: fromServer fetches by it, a value of -100 sends the Me page's settings row to
 * login, and signing out leaves that same value.
 */
package com.xm.landavio.ui.me

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreJson
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.JavaScreens
import com.xm.landavio.R
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.api.repository.RecordRepository
import com.xm.landavio.dao.record.FSSaveTempRecordData
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import com.xm.landavio.ui.login.LoginIndexActivity
import com.xm.landavio.util.getLengthUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The Me tab: the user's page (name and level) and its entries, units and profile, binding a phone and signing out. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    /**
     * Blocks the test thread on the repository fetch of the user stored under "uid", so each call
     * reflects changes already sent.
     */
    private fun fromServer() = runBlocking { LoginRepository.get().getUserInformation("uid".toStoreInt().toString()).value }

    @Test
    fun theMePageShowsTheUserAndMailsFeedbackButAGuestIsSentToLogIn() {
        KuiTestKit.server()
        val email = KuiTestKit.signedIn()
        // A workout two days ago, as the phone sent it then, and one today.
        JavaScreens.call("record/saveRecord?uid=${"uid".toStoreInt()}&sportstype=0&distance=1000&runtime=300&create_time=${System.currentTimeMillis() / 1000 - 2 * 86400}")
        // Saved through the repository the way the app saves a run, unlike the raw call above,
        // which sets a create time two days back.
        runBlocking { RecordRepository.get().saveRecordDetail(FSSaveTempRecordData(distance = 1000.0, runtime = 300, ropeDataArr = mutableListOf())) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val me = MeHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        KuiTestKit.waitFor { me.requireView().findViewById<TextView>(R.id.tv_name).text == email.substringBefore('@') }
        assertEquals(email.substringBefore('@'), me.requireView().findViewById<TextView>(R.id.tv_name).text)
        assertEquals("LV.0", me.requireView().findViewById<TextView>(R.id.tv_level).text) // a new user, under 30 minutes in all
        KuiTestKit.waitFor { "userdata".toStoreJson<FSUserInformation>()?.runtime == 600 } // the user as the page fetched it
        KuiTestKit.waitFor { true }
        // The two workouts of 300 s each add up to the runtime of 600 waited for above; the line
        // reads 0 days because today's save is the latest, not the one from two days back.
        assertEquals("Last workout: 0 days ago", (me.requireView().findViewById<ViewGroup>(R.id.ll_health).getChildAt(1) as TextView).text.toString())

        me.requireView().findViewById<View>(R.id.ll_mine_feedback).performClick()
        val chooser = shadowOf(host).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The feedback row starts a chooser, and the mail intent it wraps must address the
        // company_email string as a mailto URI.
        assertEquals("mailto:" + host.getString(R.string.company_email), mail.data.toString())

        (-100).storePutKey("uid")
        me.requireView().findViewById<View>(R.id.ll_setting).performClick()
        assertEquals(LoginIndexActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    fun editProfileAndSettingsAreTappedOnTheMainScreensMeTab() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        true.storePutKey("DeviceSwitchTip") // the switch-device tip, seen on an earlier start, covers no tab
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 4 of tb_home is the Me tab, which the label taps below expect.
        main.findViewById<TabLayout>(R.id.tb_home).getTabAt(4)!!.select()
        val screen = main.window.decorView
        KuiTestKit.tapLabel(screen, main.getString(R.string.lbl_edit_profile))
        assertNotNull(KuiTestKit.next(main, InformationActivity::class.java))
        // The settings row, the page's last, is scrolled to.
        KuiTestKit.tapLabel(screen, main.getString(R.string.k_setting))
        assertNotNull(KuiTestKit.next(main, SettingActivity::class.java))
    }

    @Test
    fun theUnitAndTheBirthdayAreKeptByTheServer() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.item_unit).performClick()
        KuiTestKit.tapInDialog(settings.getString(R.string.mile_system))
        // The length unit changes on the phone at once, before the server is waited on below.
        assertEquals(R.string.mile, "".getLengthUnit())
        KuiTestKit.waitFor { "userdata".toStoreJson<FSUserInformation>()?.gzOrYz == 2 }
        // gzOrYz is 2 after picking the mile system and 1 after picking the kilometre system, both
        // in the stored profile and on the server.
        assertEquals(2, fromServer().gzOrYz)
        // Back to kilometres in the same visit.
        settings.findViewById<View>(R.id.item_unit).performClick()
        KuiTestKit.tapInDialog(settings.getString(R.string.kilometer_system))
        KuiTestKit.waitFor { fromServer().gzOrYz == 1 }
        assertEquals(1, fromServer().gzOrYz)

        val profile = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.item_birthday).performClick()
        // OK accepts the date the picker opens on; the test only needs some birthday to reach the
        // server.
        KuiTestKit.tapInDialog(profile.getString(android.R.string.ok))
        KuiTestKit.waitFor { fromServer().birthday != null }
        // The stored profile must hold the server's birthday string, so the phone and the server
        // agree.
        assertTrue("userdata".toStoreString().contains(fromServer().birthday!!))
        // The city is typed into the picker the city row opens.
        profile.findViewById<View>(R.id.ll_city).performClick()
        KuiTestKit.waitFor { cityField() != null }
        cityField()!!.setText("Lyon")
        KuiTestKit.tapInDialog(profile.getString(android.R.string.ok))
        KuiTestKit.waitFor { fromServer().city == "Lyon" }
        assertEquals("Lyon", fromServer().city)
    }

    @Test
    fun aPictureThePickerDidNotCropBecomesTheAvatar() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val before = fromServer().image
        val profile = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.item_avatar).performClick()
        KuiTestKit.tapInDialog(profile.getString(R.string.photo_album))
        val picker = KuiTestKit.next(profile, com.donkingliang.imageselector.ImageSelectorActivity::class.java)!!
        // Any existing file will do for the path; 64 bytes are written so the file is not empty.
        val picture = java.io.File(profile.filesDir, "me.jpg").apply { writeBytes(ByteArray(64)) }
        // The picker's result comes back as a select_result list of paths with no crop step, and
        // the avatar must still change.
        shadowOf(profile).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(picture.path)))
        KuiTestKit.waitFor { fromServer().image != before }
        assertTrue(fromServer().image != before)
    }

    /** The field hinted "City" in the picker shown last. */
    private fun cityField(): EditText? {
        // Walks the latest dialog's views level by level. Each element of the sequence is the
        // children of the level before it, ifEmpty ends the sequence once a level has no children,
        // and flatten lists every view for the filter. Returns null when no dialog is shown.
        return generateSequence(listOf(ShadowDialog.getLatestDialog()?.window?.decorView ?: return null)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().firstOrNull { it.hint == "City" }
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheFolder() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // 4096 bytes in a subfolder, so clearing the cache must remove nested files, not only
        // top-level ones.
        val cached = java.io.File(settings.cacheDir, "pictures/cover.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        settings.findViewById<View>(R.id.item_cache).performClick()
        KuiTestKit.waitFor { true }
        assertFalse(cached.exists())
    }

    @Test
    fun aPhoneIsBoundWithItsCodeAndSigningOutLeadsToTheLoginChoice() {
        val server = KuiTestKit.server()
        KuiTestKit.signedIn()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        security.findViewById<View>(R.id.bt_bind).performClick()
        val bind = Robolectric.buildActivity(BindAccountActivity::class.java, KuiTestKit.next(security, BindAccountActivity::class.java)).setup().get()
        // Eleven digits: 138 plus the last eight digits of nanoTime, zero-padded, so a remainder
        // of 12345 gives 13800012345; the number changes from run to run.
        val phone = "138" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        bind.findViewById<EditText>(R.id.et_account).setText(phone)
        bind.findViewById<View>(R.id.bt_get_code).performClick()
        // The server issues a code only after bt_get_code is tapped; codeFor reads it back so the
        // test can type it in.
        KuiTestKit.waitFor { server.codeFor(phone) != null }
        bind.findViewById<EditText>(R.id.et_code).setText(server.codeFor(phone))
        bind.findViewById<View>(R.id.bt_confirm).performClick()
        KuiTestKit.waitFor { fromServer().phone == phone }
        assertEquals(phone, fromServer().phone)

        security.findViewById<View>(R.id.tv_sign_out).performClick()
        assertTrue(KuiTestKit.started(security).contains(LoginIndexActivity::class.java.name))
        // Signing out leaves -100 as the stored uid, the same value the first test sets by hand to
        // act as a guest.
        assertEquals(-100, "uid".toStoreInt())
    }
}
