/*
 * Opens the login choice screen and checks two of its rows by counting the views in each whose
 * text matches a string resource.
 */
package com.xm.landavio.ui.login

import android.view.View
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The login choice screen's binding: the account and WeChat rows show the titles of the screen model's items. */
@RunWith(RobolectricTestRunner::class)
class LoginIndexRowsTest {
    @Test
    fun theAccountAndWechatRowsShowTheirTitles() {
        KuiTestKit.server()
        val index = Robolectric.buildActivity(LoginIndexActivity::class.java).setup().get()
        KuiTestKit.waitFor { true }
        // findViewsWithText fills the list with the row or its descendants whose text contains the
        // given string, ignoring case; the local function returns how many, so 1 means exactly one
        // match.
        fun shows(row: Int, title: Int) = ArrayList<View>().also {
            index.findViewById<View>(row).findViewsWithText(it, index.getString(title), View.FIND_VIEWS_WITH_TEXT)
        }.size
        assertEquals(1, shows(R.id.rl_account_login, R.string.sign_with_account))
        assertEquals(1, shows(R.id.rl_login_wechat, R.string.k_sign_with_wechat))
    }
}
