/*
 * Walks the registration of a new e-mail address across four screens. Each screen is built from
 * the intent the one before it started, and the extras passed on are checked. At the end the
 * stored userdata string is checked for the address, birthday and height. A second test enters the
 * address wrapped in angle brackets and expects no password screen.
 */
package com.xm.landavio.ui.login

import android.view.View
import android.widget.Button
import android.widget.EditText
import androids.indira.ktx.ext.toStoreString
import com.xm.landavio.R
import com.xm.landavio.data.login.LoginAction
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Register with an e-mail, set the password, then gender and birthday, then height and weight. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Test
    fun aNewUserRegistersSetsAPasswordAndAProfile() {
        KuiTestKit.server()
        val email = "reg${System.nanoTime()}@mail.example"
        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.et_account).setText(email)
        register.findViewById<View>(R.id.bt_next).performClick()
        val toPassword = KuiTestKit.next(register, SettingPasswordActivity::class.java)!!
        // The register screen hands on a LoginAction whose type is email.
        assertEquals("email", toPassword.getParcelableExtra<LoginAction>("loginAction")!!.type)

        val password = Robolectric.buildActivity(SettingPasswordActivity::class.java, toPassword).setup().get()
        password.findViewById<EditText>(R.id.et_password).setText("secret1")
        password.findViewById<EditText>(R.id.et_password_again).setText("secret2")
        password.findViewById<View>(R.id.bt_confirm).performClick()
        // Mismatched entries, secret1 and secret2, start nothing.
        assertNull(shadowOf(password).nextStartedActivity)
        password.findViewById<EditText>(R.id.et_password_again).setText("secret1")
        password.findViewById<View>(R.id.bt_confirm).performClick()
        val toGender = KuiTestKit.next(password, InitGenderAndBirthdayActivity::class.java)!!

        val gender = Robolectric.buildActivity(InitGenderAndBirthdayActivity::class.java, toGender).setup().get()
        gender.findViewById<View>(R.id.iv_choose_girl).performClick()
        gender.findViewById<View>(R.id.tv_choose_birthday).performClick()
        KuiTestKit.waitFor { ShadowDialog.getLatestDialog() != null }
        // The birthday picker is a dialog, and its OK button is found by the platform's
        // android.R.string.ok text inside the dialog's decor view.
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val ok = ArrayList<View>().also { picker.findViewsWithText(it, picker.context.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT) }
        (ok.first() as Button).performClick()
        gender.findViewById<View>(R.id.bt_next).performClick()
        val toSize = KuiTestKit.next(gender, InitHeightAndWeightActivity::class.java)!!
        // The picker was accepted without changing its date, so this is the date it starts on,
        // passed on as the birthday extra.
        assertEquals("2000-02-01", toSize.getStringExtra("birthday"))

        val size = Robolectric.buildActivity(InitHeightAndWeightActivity::class.java, toSize).setup().get()
        // Finish is tapped without touching height or weight, so the stored height of 170 is the
        // screen's starting value.
        size.findViewById<View>(R.id.bt_finish).performClick()
        assertTrue(KuiTestKit.next(size, DeviceChooseActivity::class.java) != null)
        val stored = "userdata".toStoreString()
        // The stored string is the assertion message, so a failure prints it.
        assertTrue(stored, stored.contains(email) && stored.contains("2000-02-01") && stored.contains("\"height\":170"))
    }

    @Test
    fun anAddressPastedWithItsBracketsIsNotRegistered() {
        KuiTestKit.server()
        val register = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.et_account).setText("<reg${System.nanoTime()}@mail.example>")
        register.findViewById<View>(R.id.bt_next).performClick()
        // The wait is bounded with tries = 50 because success here means a start that never comes;
        // null means the password screen was not opened.
        assertNull(KuiTestKit.next(register, SettingPasswordActivity::class.java, tries = 50))
    }
}
