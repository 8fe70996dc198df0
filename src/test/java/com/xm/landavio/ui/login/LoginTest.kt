/*
 * Drives the login screens against the server set up by KuiTestKit.server(): the rules dialog and
 * terms box on the login choice, password login, code login for a new address, and the
 * forgotten-password path. Each account uses an address made unique with System.nanoTime(), so
 * tests do not meet users already registered. Codes are read from the server with codeFor. Success
 * is checked through the next started activity and the stored userdata string. Several tests
 * pause, resume or recreate a screen after it has moved on, to check that one result does not
 * start the next screen twice.
 */
package com.xm.landavio.ui.login

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androids.indira.ktx.ext.toStoreInt
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.api.repository.RegisterRepository
import com.xm.landavio.ui.KuiTestKit
import com.xm.landavio.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.LandavioServer

/** The login choice, and logging in with a password, with a code, and after a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Registers a fresh address and gives it the password secret1 through the repository, not the
     * screens, and blocks until both calls return so the account exists before any screen is
     * built.
     */
    private fun userWithPassword(): String {
        val email = "user${System.nanoTime()}@mail.example"
        runBlocking {
            RegisterRepository.get().accountRegister("email", email)
            RegisterRepository.get().setPassword(email, "secret1", "email", "landavio")
        }
        return email
    }

    /** Types a code into the verification screen it leads to and confirms it; returns that screen. */
    private fun enterCode(toInput: Intent, code: String): VerificationInputActivity {
        // Each call builds a new screen from the same intent, so a failed try and a later try run
        // on separate activities.
        val input = Robolectric.buildActivity(VerificationInputActivity::class.java, toInput).setup().get()
        input.findViewById<EditText>(R.id.icv_code).setText(code)
        input.findViewById<View>(R.id.bt_confirm_code).performClick()
        return input
    }

    /**
     * Adds one to the code modulo 10000 and pads it to four digits, so the result differs from any
     * code of up to four digits: 0427 gives 0428, and 9999 gives 0000. A code that is not numeric
     * throws.
     */
    private fun wrong(code: String) = String.format("%04d", (code.toInt() + 1) % 10000)

    @Test
    fun theRulesMustBeAgreedAndTheTermsTickedBeforeSkippingToTheDeviceChoice() {
        KuiTestKit.server()
        val declined = Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get()
        // Setup shows the rules dialog, and its negative button is the refusal after which the
        // screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        KuiTestKit.waitFor { declined.isFinishing }
        // Asserted again after the wait, so a wait that runs out still fails the test.
        assertTrue(declined.isFinishing)

        val index = Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        KuiTestKit.waitFor { true }
        // Skipping with the terms box unticked must start nothing and show the k_check_agree
        // toast.
        index.findViewById<View>(R.id.tv_jump_login).performClick()
        assertFalse(KuiTestKit.started(index).contains(DeviceChooseActivity::class.java.name))
        assertEquals(index.getString(R.string.k_check_agree), ShadowToast.getTextOfLatestToast())
        index.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        index.findViewById<View>(R.id.tv_jump_login).performClick()
        assertTrue(KuiTestKit.started(index).contains(DeviceChooseActivity::class.java.name))
        // A successful skip leaves the stored Not_Login value at 1.
        assertEquals(1, "Not_Login".toStoreInt())

        // Once agreed, the login choice opens without asking again.
        val asked = { org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it is AlertDialog && shadowOf(it).title == index.getString(R.string.privacy_submit) } }
        // Shown dialogs build up over the test, so the count after a new screen is compared with
        // the count before rather than with zero.
        val before = asked()
        Robolectric.buildActivity(LoginIndexActivity::class.java).setup()
        KuiTestKit.waitFor { true }
        assertEquals(before, asked())
    }

    @Test
    fun aPasswordLoginLeadsOnceToTheMainScreen() {
        KuiTestKit.server()
        val email = userWithPassword()
        val controller = Robolectric.buildActivity(AccountLoginActivity::class.java).setup()
        // Two extra pause and resume rounds before logging in, so any work added again on each
        // resume would show up below as more than one start of the main screen.
        controller.pause().resume().pause().resume()
        val login = controller.get()
        login.findViewById<EditText>(R.id.et_mobile_number).setText(email)
        // The address was registered with secret1, so secret2 must fail: a toast appears and no
        // screen is started.
        login.findViewById<EditText>(R.id.et_password).setText("secret2")
        login.findViewById<View>(R.id.bt_login).performClick()
        KuiTestKit.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertNull(shadowOf(login).nextStartedActivity)

        login.findViewById<EditText>(R.id.et_password).setText("secret1")
        login.findViewById<View>(R.id.bt_login).performClick()
        assertTrue(KuiTestKit.next(login, MainActivity::class.java) != null)
        // Checked after the main screen was found, so a second start of any screen would be left
        // here.
        assertNull(shadowOf(login).nextStartedActivity)
        // The logged-in user is kept in the stored userdata string, which must contain the
        // address.
        assertTrue("userdata".toStoreString().contains(email))
    }

    @Test
    fun aRecreatedLoginScreenDoesNotLeadToTheMainScreenAgain() {
        KuiTestKit.server()
        val email = userWithPassword()
        val controller = Robolectric.buildActivity(AccountLoginActivity::class.java).setup()
        controller.get().findViewById<EditText>(R.id.et_mobile_number).setText(email)
        controller.get().findViewById<EditText>(R.id.et_password).setText("secret1")
        controller.get().findViewById<View>(R.id.bt_login).performClick()
        assertTrue(KuiTestKit.next(controller.get(), MainActivity::class.java) != null)
        // Rotated: the new screen gets the same view model, which still holds the user.
        controller.recreate()
        KuiTestKit.waitFor { true }
        assertFalse(KuiTestKit.started(controller.get()).contains(MainActivity::class.java.name))
    }

    @Test
    fun thePasswordStartsHiddenAndTheEyeShowsItOnTheFirstTap() {
        KuiTestKit.server()
        val index = Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        index.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        index.findViewById<View>(R.id.rl_account_login).performClick()
        // The account login screen is built from the intent that the row click produced, so it
        // opens as the login choice starts it.
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java, KuiTestKit.next(index, AccountLoginActivity::class.java)!!).setup().get()
        val password = login.findViewById<EditText>(R.id.et_password)
        password.setText("secret1")
        KuiTestKit.layOut(login)
        // The layout holds the displayed text, so the seven characters of secret1 show as seven
        // U+2022 bullets while hidden. layOut runs first because an EditText has no layout until
        // it is laid out.
        assertEquals("\u2022".repeat(7), password.layout.text.toString())

        val eye = login.findViewById<View>(R.id.iv_eye)
        // The eye must be shown and have a size, not only exist, so that the tap below is one a
        // user could make.
        assertTrue(eye.isShown && eye.width > 0 && eye.height > 0)
        eye.performClick()
        KuiTestKit.layOut(login)
        assertEquals("secret1", password.layout.text.toString())
    }

    @Test
    fun aCodeSentToANewAddressSignsItUp() {
        val server: LandavioServer = KuiTestKit.server()
        val email = "code${System.nanoTime()}@mail.example"
        // Opened with the accountType extra set to mail, for an e-mail address.
        val get = Robolectric.buildActivity(VerificationGetActivity::class.java, Intent().putExtra("accountType", "mail")).setup().get()
        get.findViewById<EditText>(R.id.et_account).setText(email)
        get.findViewById<View>(R.id.bt_get_verify).performClick()
        val toInput = KuiTestKit.next(get, VerificationInputActivity::class.java)!!
        // The code the server issued for this address, read directly from it.
        val code = server.codeFor(email)

        val failed = enterCode(toInput, wrong(code))
        KuiTestKit.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // A wrong code shows a toast and starts no device choice screen.
        assertFalse(KuiTestKit.started(failed).contains(DeviceChooseActivity::class.java.name))
        val input = enterCode(toInput, code)
        assertTrue(KuiTestKit.next(input, DeviceChooseActivity::class.java) != null)
        // The right code signs the new address up and leads to the device choice, with the user
        // stored.
        assertTrue("userdata".toStoreString().contains(email))
    }

    @Test
    fun aCheckedCodeLeadsOnOnceThoughTheScreenResumesOrIsRecreated() {
        val server: LandavioServer = KuiTestKit.server()
        val email = "once${System.nanoTime()}@mail.example"
        val get = Robolectric.buildActivity(VerificationGetActivity::class.java, Intent().putExtra("accountType", "mail")).setup().get()
        get.findViewById<EditText>(R.id.et_account).setText(email)
        get.findViewById<View>(R.id.bt_get_verify).performClick()
        val controller = Robolectric.buildActivity(VerificationInputActivity::class.java, KuiTestKit.next(get, VerificationInputActivity::class.java)!!).setup()
        controller.get().findViewById<EditText>(R.id.icv_code).setText(server.codeFor(email))
        controller.get().findViewById<View>(R.id.bt_confirm_code).performClick()
        assertTrue(KuiTestKit.next(controller.get(), DeviceChooseActivity::class.java) != null)
        // Back from the next screen, then rotated.
        controller.pause().resume()
        controller.recreate()
        KuiTestKit.waitFor { true }
        // Neither the resume nor the recreated screen may start the device choice a second time.
        assertFalse(KuiTestKit.started(controller.get()).contains(DeviceChooseActivity::class.java.name))
    }

    @Test
    fun aForgottenPasswordIsReplacedAfterACode() {
        val server: LandavioServer = KuiTestKit.server()
        val email = userWithPassword()
        val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        forget.findViewById<EditText>(R.id.et_account).setText(email)
        forget.findViewById<View>(R.id.bt_next).performClick()
        val input = enterCode(KuiTestKit.next(forget, VerificationInputActivity::class.java)!!, server.codeFor(email))
        // A code confirmed for a reset leads to the password setting screen instead of the device
        // choice.
        val toPassword = KuiTestKit.next(input, SettingPasswordActivity::class.java)!!

        val password = Robolectric.buildActivity(SettingPasswordActivity::class.java, toPassword).setup().get()
        password.findViewById<EditText>(R.id.et_password).setText("newsecret")
        password.findViewById<EditText>(R.id.et_password_again).setText("newsecret")
        password.findViewById<View>(R.id.bt_confirm).performClick()
        assertTrue(KuiTestKit.next(password, MainActivity::class.java) != null)
        // Logs in through the repository with the new password, so the change is checked at the
        // server and not only on the screens.
        val login = runBlocking { com.xm.landavio.api.repository.LoginRepository.get().accountLogin(email, "newsecret") }
        assertTrue(login.isSuccess)
    }
}
