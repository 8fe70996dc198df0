/*
 * Each test walks the login screens one at a time, against the shared local server. Robolectric
 * only records a started intent, so each next screen is built by hand from the intent the previous
 * one started. Accounts are made first through JavaScreens.account, which registers the address
 * and sets its password over HTTP, and verification codes are read back from the server with
 * codeFor. Waits use runUntil with peekNextStartedActivity, which leaves the intent in place so
 * getNextStartedActivity can take it afterwards.
 */
package com.xm.landavio.loginresister;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.xm.landavio.loginresister.activity.LauncherActivity;
import com.xm.landavio.loginresister.activity.LoginWayActivity;
import com.xm.landavio.loginresister.activity.PasswordLoginActivity;
import com.xm.landavio.loginresister.activity.PhoneMailLoginActivity;
import com.xm.landavio.loginresister.activity.PrivacyActivity;
import com.xm.landavio.loginresister.activity.UsePrivacyActivity;
import com.xm.landavio.loginresister.activity.VerificationActivity;
import com.xm.landavio.main.activity.MainActivity;
import com.xm.landavio.sport.SportTestKit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.prefs.PrefsHelper;

import server.LandavioServer;

import static com.xm.landavio.JavaScreens.account;
import static com.xm.landavio.JavaScreens.runUntil;

/** The Java version's start: the launcher leads a signed-out user to the login choice, whose privacy pages open and whose password or e-mail code login opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Gets the server once before any test runs, so the first request already has somewhere to go.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LandavioServer.shared();
    }

    @Test
    public void aSignedOutUserLogsInByPasswordAndBothLayersSeeTheUid() throws Exception {
        // The uid comes from the server's reply to setting the password, and the screens' stored
        // uid is compared with it at the end.
        int uid = account("ann@example.com", "secret1");

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // This advances the main looper's clock by 2.4 s, so whatever the launcher posted with a
        // shorter delay runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        Intent way = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginWayActivity.class.getName(), way.getComponent().getClassName());

        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class, way).setup().get();
        // The privacy box is ticked before the tap; the button named for weibo is the one that
        // leads to password login.
        choice.binding.privacyCheckBox.setChecked(true);
        choice.binding.weiboLoginButton.performClick();
        Intent byPassword = shadowOf(choice).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), byPassword.getComponent().getClassName());

        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, byPassword).setup().get();
        login.binding.mobileNumberEdit.setText("ann@example.com");
        login.binding.passwordEdit.setText("secret1");
        login.binding.loginButton.performClick();
        // This waits for the login reply to start a screen; peek leaves the intent in place for
        // the assertion to take.
        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The default of -100 is not a uid the server returns, so a missing key fails the
        // comparison.
        assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getInt("uid", -100));
    }

    @Test
    public void thePasswordFollowsTheAccountStartsHiddenAndTheEyeBesideItShowsItOnTheFirstTap() throws Exception {
        // Built without an intent, as the screen also works when opened directly.
        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        choice.binding.privacyCheckBox.setChecked(true);
        choice.binding.weiboLoginButton.performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, SportTestKit.next(choice, PasswordLoginActivity.class)).setup().get();
        SportTestKit.readDown(login.binding.mobileNumberEdit, login.binding.passwordEdit, login.binding.loginButton);
        SportTestKit.beside(login.binding.passwordEdit, login.binding.passwordIcon);
        SportTestKit.tapOnScreen(login.binding.passwordEdit);
        login.binding.passwordEdit.setText("secret1");
        // "secret1" has seven characters, so the laid-out text is seven U+2022 bullets: the field
        // shows the password masked, not its characters.
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022", login.binding.passwordEdit.getLayout().getText().toString());

        SportTestKit.tapOnScreen(login.binding.passwordIcon);
        // After one tap on the icon, the laid-out text is the plain password.
        assertEquals("secret1", login.binding.passwordEdit.getLayout().getText().toString());
    }

    @Test
    public void aKnownEmailLogsInWithTheCodeTheServerSent() throws Exception {
        int uid = account("hal@example.com", "secret8");

        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        choice.binding.privacyCheckBox.setChecked(true);
        // The button named for wechat is the one that leads to code login.
        choice.binding.wechatLoginButton.performClick();
        Intent byCode = shadowOf(choice).getNextStartedActivity();
        assertEquals(PhoneMailLoginActivity.class.getName(), byCode.getComponent().getClassName());

        PhoneMailLoginActivity login = Robolectric.buildActivity(PhoneMailLoginActivity.class, byCode).setup().get();
        login.binding.accountEdit.setText("hal@example.com");
        // Asking for a code sends a request; the verification screen starts only after the reply,
        // hence the wait.
        login.binding.getVerifyButton.performClick();
        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(login).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), toCode.getComponent().getClassName());

        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, toCode).setup().get();
        // codeFor returns the code the server issued for this address, so the test types exactly
        // what a user would receive.
        code.binding.verifyCodeView.setText(LandavioServer.shared().codeFor("hal@example.com"));
        code.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // This layer keeps the uid as a string, so the int is compared in string form.
        assertEquals(uid + "", PrefsHelper.getString2("uid"));
    }

    @Test
    public void aCodeSentAgainLogsInToo() throws Exception {
        account("ivy@example.com", "secret9");
        PhoneMailLoginActivity login = Robolectric.buildActivity(PhoneMailLoginActivity.class).setup().get();
        login.binding.accountEdit.setText("ivy@example.com");
        login.binding.getVerifyButton.performClick();
        runUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerificationActivity code = Robolectric.buildActivity(VerificationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Only the looper's clock moves here, not real time, so the resend control becomes usable
        // at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120)); // resend waits out its countdown
        code.binding.tvResend.performClick();
        // A non-null success value means the resend reply arrived, so codeFor now returns the code
        // from that second request.
        runUntil(() -> code.model.getSuccessResult().getValue() != null);
        code.binding.verifyCodeView.setText(LandavioServer.shared().codeFor("ivy@example.com"));
        code.binding.btConfirm.performClick();
        runUntil(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneCodeAskedForSoonAfterAnEmailCodeIsSentToThePhone() throws Exception {
        // This address has no account created beforehand; the code request still leads on and
        // carries a uid extra.
        PhoneMailLoginActivity byEmail = Robolectric.buildActivity(PhoneMailLoginActivity.class).setup().get();
        byEmail.binding.accountEdit.setText("kit@example.com");
        byEmail.binding.getVerifyButton.performClick();
        runUntil(() -> shadowOf(byEmail).peekNextStartedActivity() != null);
        String emailUid = shadowOf(byEmail).getNextStartedActivity().getStringExtra("uid");
        Thread.sleep(2100); // the phone code is asked for two seconds later

        // loginWay 1 opens the same screen for a phone number instead of an e-mail address.
        Intent way = new Intent(ApplicationProvider.getApplicationContext(), PhoneMailLoginActivity.class).putExtra("loginWay", 1);
        PhoneMailLoginActivity byPhone = Robolectric.buildActivity(PhoneMailLoginActivity.class, way).setup().get();
        byPhone.binding.accountEdit.setText("15550007272");
        byPhone.binding.getVerifyButton.performClick();
        runUntil(() -> shadowOf(byPhone).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(byPhone).getNextStartedActivity();
        assertTrue(LandavioServer.shared().codeFor("15550007272") != null);
        // The phone request got its own code and a uid different from the e-mail request's,
        // despite the two-second gap.
        assertTrue(!emailUid.equals(toCode.getStringExtra("uid")));
    }

    @Test
    public void theLoginChoicePlaysItsBackgroundVideo() throws Exception {
        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        // The shadow records the path the screen gave the view; it is opened as a URI and compared
        // byte for byte with the login raw resource.
        String video = shadowOf(choice.binding.videoView).getVideoPath();
        try (java.io.InputStream played = choice.getContentResolver().openInputStream(android.net.Uri.parse(video));
             java.io.InputStream login = choice.getResources().openRawResource(com.landavio.R.raw.login)) {
            assertArrayEquals(login.readAllBytes(), played.readAllBytes());
        }
    }

    @Test
    public void theLoginChoiceOpensBothPrivacyPagesFromTheAppsOwnText() throws Exception {
        LoginWayActivity choice = Robolectric.buildActivity(LoginWayActivity.class).setup().get();
        // The button named for e-mail opens the privacy page, and the register button opens the
        // terms page.
        choice.binding.emailLoginButton.performClick();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        choice.binding.registerButton.performClick();
        UsePrivacyActivity terms = Robolectric.buildActivity(UsePrivacyActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();

        for (String url : new String[] {shadowOf(privacy.webView).getLastLoadedUrl(), shadowOf(terms.webView).getLastLoadedUrl()}) {
            try (java.io.InputStream page = choice.getAssets().open(url.substring("file:///android_asset/".length()))) {
                assertTrue(page.read() >= 0);
            }
        }
    }
}
