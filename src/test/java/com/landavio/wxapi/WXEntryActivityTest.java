/*
 * Checks that WXEntryActivity, given a WeChat login reply whose code cannot be exchanged, tries
 * the exchange over HTTPS, shows the login-failed toast and starts the login choice screen. The
 * WeChat SDK's own send call builds the reply intent, which is then read back from Robolectric's
 * record of started activities. HTTPS is routed through a loopback proxy that reads the first
 * request line and hangs up, so the exchange fails at once and its target can be checked.
 */
package com.landavio.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.landavio.R;
import com.xm.landavio.ui.login.LoginIndexActivity;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat's reply to the login request: its code can't be exchanged here, and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aCodeWeChatCannotExchangeLeadsBackToTheLoginChoice() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // WeChat sends its reply with the SDK's own channel, to <package>.wxapi.WXEntryActivity, marked as its own.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "0a1b2c";
        resp.state = "landavio";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Robolectric records the activity the SDK starts instead of running it, so the next line
        // can take its intent.
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        // WeChat's host is out of reach: its request goes to a proxy on this machine that hangs up at once.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The proxy thread writes the line it read into this one-slot array, because the
            // lambda cannot assign a local variable.
            String[] request = new String[1];
            Thread hangUp = new Thread(() -> {
                // Closing the accepted socket once its first line is read is the hang-up that
                // makes the app's request fail.
                try (Socket s = proxy.accept()) {
                    request[0] = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
                } catch (IOException ignored) {
                }
            });
            hangUp.start();
            // These are Java's standard HTTPS proxy properties, so the client opens a CONNECT
            // tunnel to the proxy, and that is why its first line names the host and port 443.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
            // Polls at most 250 times, 20 ms apart (about 5 seconds), idling the main looper each
            // time so that results posted from the network thread are handled. The loop stops as
            // soon as the activity finishes.
            for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A bounded join, so the test cannot hang if no connection ever reached the proxy.
            hangUp.join(1000);
            assertEquals("CONNECT api.weixin.qq.com:443 HTTP/1.1", request[0]);
            assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(LoginIndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleared in finally so that later tests in the same JVM do not send HTTPS to a closed
            // port.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
