package com.xm.landavio.ui.me

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreInt
import com.xm.landavio.R
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.ui.KuiTestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The health index's height, kept by the server within its bounds, and the About page's privacy policy. */
@RunWith(RobolectricTestRunner::class)
class HealthAndAboutTest {
    private fun height() = runBlocking { LoginRepository.get().getUserInformation("uid".toStoreInt().toString()).value.height }

    private fun enterHeight(page: HealthIndexActivity, value: String) {
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<View>(R.id.ll_height).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_value) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_value).setText(value)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        KuiTestKit.waitFor { true }
    }

    @Test
    fun aHeightOutOfBoundsIsRefusedAndAFitOneIsSaved() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        // The user keeps metric units (heights in centimetres).
        "kilometer".storePutKey("DistanceUnit")
        val before = height()
        val page = Robolectric.buildActivity(HealthIndexActivity::class.java).setup().get()
        enterHeight(page, "300")
        assertEquals(before, height())
        enterHeight(page, "181")
        KuiTestKit.waitFor { height() == 181f }
        assertEquals(181f, height())
        assertEquals("181.0", page.viewModel.healthIndexes[0].rightTitle)
    }

    @Test
    fun thePrivacyPolicyOpensFromAbout() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.item_policy).performClick()
        val privacy = Robolectric.buildActivity(UserPrivacyActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val page = shadowOf(privacy.findViewById<WebView>(R.id.wv_privacy)).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_en.html", page)
        privacy.assets.open(page.substringAfter("android_asset/")).close()
    }
}
