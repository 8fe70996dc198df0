package com.xm.landavio.ui.me

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androids.indira.ktx.ext.storePutKey
import androids.indira.ktx.ext.toStoreString
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** QR login from the Me tab: the camera's photo of a web page's login code signs that page in as the user; any other code is ignored. */
@RunWith(RobolectricTestRunner::class)
class QrLoginTest {
    /** A photo of the QR code of [text]. ZXing's reader misses about one in seventy of the codes drawn with its default
     *  settings for the login link, whose server port changes from run to run; at high error correction with mask 0 it
     *  reads the link for every port (all of 1024-65535 checked). */
    private fun photoOf(text: String): Bitmap {
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.QR_MASK_PATTERN to 0)
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints)
        return Bitmap.createBitmap(IntArray(240 * 240) { if (bits[it % 240, it / 240]) Color.BLACK else Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888)
    }

    /** Taps "scan" on the Me tab, and the camera photographs the code of [text]. */
    private fun scan(host: AppCompatActivity, me: MeHomeFragment, text: String) {
        me.requireView().findViewById<View>(R.id.ll_scan_qrcode).performClick()
        val scanning = shadowOf(host).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scanning.intent).setup().get()
        val camera = shadowOf(capture).nextStartedActivityForResult
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photoOf(text)))
        shadowOf(host).receiveResult(scanning.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        KuiTestKit.waitFor(tries = 40) { false }
    }

    @Test
    fun aWebLoginCodeIsSentWithTheUserAndOtherCodesAreIgnored() {
        val server = KuiTestKit.server()
        val name = KuiTestKit.signedIn().substringBefore('@')
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val me = MeHomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // The name shows from the stored profile; the fetch of the user then stores the server's answer.
        KuiTestKit.waitFor { me.requireView().findViewById<TextView>(R.id.tv_name).text == name && me.viewModel.userInformationSuccess.value == true }
        // The profile the phone holds has gone stale; the server's answer to a login scan replaces it.
        "userdata".toStoreString().replace("\"nickname\":\"$name\"", "\"nickname\":\"stale\"").storePutKey("userdata")

        scan(host, me, "https://example.org/not-a-login-code")
        assertTrue("userdata".toStoreString().contains("\"nickname\":\"stale\""))
        scan(host, me, server.baseUrl() + "api/user/scanLogin?m=web&s=a1b2c3")
        KuiTestKit.waitFor { "userdata".toStoreString().contains("\"nickname\":\"$name\"") }
        assertTrue("userdata".toStoreString().contains("\"nickname\":\"$name\""))
    }
}
