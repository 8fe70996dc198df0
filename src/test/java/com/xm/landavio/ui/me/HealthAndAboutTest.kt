/*
 * Robolectric tests that drive the health index, settings and About pages through their views,
 * then read the signed-in user back from LoginRepository to check the result. Each health test
 * calls KuiTestKit.server() before KuiTestKit.signedIn(), opens HealthIndexActivity and feeds
 * values through enter, which opens a row's popup, types into it and confirms. A refused value is
 * checked by comparing the height fetched before and after. A saved value is checked by waiting
 * until the fetched value matches. The privacy test needs no server and follows the intent that
 * AboutActivity starts.
 */
package com.xm.landavio.ui.me

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androids.indira.ktx.ext.clearStore
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreJson
import com.xm.landavio.R
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.data.user.FSUserInformation
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import com.xm.landavio.ui.login.AccountLoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The health index's height and weight, kept by the server within its bounds and in the unit Settings shows, and the About page's privacy policy. */
@RunWith(RobolectricTestRunner::class)
class HealthAndAboutTest {
    /**
     * Fetches the user whose id is stored under "uid", blocking the test thread until the
     * repository answers, so each call sees what the repository returns at that moment.
     */
    private fun user() = runBlocking { LoginRepository.get().getUserInformation("uid".toStoreInt().toString()).value }

    /** Types [value] into the popup the row [row] (height or weight) opens, and confirms it. */
    private fun enter(page: HealthIndexActivity, row: Int, value: String) {
        // Kept so the wait below can tell the popup this click opens from one an earlier call left
        // behind; without it, a second call to enter could type into the old dialog.
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<View>(row).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_value) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_value).setText(value)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        // The condition holds at once, so this is a single pass of waitFor after the confirm;
        // tests that need the save to land wait again on the fetched value.
        KuiTestKit.waitFor { true }
    }

    @Test
    fun aHeightOutOfBoundsIsRefusedAndAFitOneIsSaved() {
        KuiTestKit.server()
        // A new user keeps metric units (heights in centimetres).
        KuiTestKit.signedIn()
        val before = user().height
        val page = Robolectric.buildActivity(HealthIndexActivity::class.java).setup().get()
        // 300 is outside the bounds the server keeps, so the height read back must equal the one
        // fetched before.
        enter(page, R.id.ll_height, "300")
        assertEquals(before, user().height)
        enter(page, R.id.ll_height, "181")
        KuiTestKit.waitFor { user().height == 181f }
        assertEquals(181f, user().height)
        // Index 0 of healthIndexes is the height row, and it shows a float, so 181 reads "181.0".
        assertEquals("181.0", page.viewModel.healthIndexes[0].rightTitle)
    }

    @Test
    fun aHeightOfADecimalPointAloneIsNotSaved() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val before = user().height
        enter(Robolectric.buildActivity(HealthIndexActivity::class.java).setup().get(), R.id.ll_height, ".")
        assertEquals(before, user().height)
    }

    @Test
    fun aHeightInFeetIsKeptWhenTheWeightIsChangedLaterOnAnotherPhone() {
        KuiTestKit.server()
        val email = KuiTestKit.signedIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.item_unit).performClick()
        KuiTestKit.tapInDialog(settings.getString(R.string.mile_system))
        // Waits until the stored profile records gzOrYz 2, the value that choosing the mile system
        // leaves, so the health page takes the height in feet.
        KuiTestKit.waitFor { "userdata".toStoreJson<FSUserInformation>()?.gzOrYz == 2 }
        enter(Robolectric.buildActivity(HealthIndexActivity::class.java).setup().get(), R.id.ll_height, "5.8")
        // 5.8 ft is about 176.8 cm.
        KuiTestKit.waitFor { (user().height ?: 0f) in 170f..180f }
        assertTrue((user().height ?: 0f) in 170f..180f)

        // The same account on a new phone (its app in kilometres), signed in with its password.
        clearStore()
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_mobile_number).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText("secret1")
        login.findViewById<View>(R.id.bt_login).performClick()
        KuiTestKit.next(login, MainActivity::class.java)
        enter(Robolectric.buildActivity(HealthIndexActivity::class.java).setup().get(), R.id.ll_weight, "70")
        KuiTestKit.waitFor { user().weight == 70f }
        assertEquals(70f, user().weight)
        // Saving only the weight from the kilometre phone must leave the height entered in feet
        // where it was.
        assertTrue((user().height ?: 0f) in 170f..180f)
    }

    @Test
    fun thePrivacyPolicyOpensFromAbout() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.item_policy).performClick()
        val privacy = Robolectric.buildActivity(UserPrivacyActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val page = shadowOf(privacy.findViewById<WebView>(R.id.wv_privacy)).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_en.html", page)
        // Opening the asset throws if the loaded page is not bundled with the app, so this checks
        // that the file exists; the stream is closed at once.
        privacy.assets.open(page.substringAfter("android_asset/")).close()
    }
}
