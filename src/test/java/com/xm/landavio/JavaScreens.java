package com.xm.landavio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.LandavioServer;

/** What the Java version's screen tests share: the backend stand-in and a main looper that runs while replies arrive. */
public final class JavaScreens {
    private JavaScreens() {
    }

    /** Calls the server directly, the way another client would; returns its JSON reply. */
    public static JSONObject call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(System.getProperty(LandavioServer.SETTING) + "api/" + pathAndQuery).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new account with a password; returns its uid. */
    public static int account(String email, String password) throws Exception {
        call("user/regByAccount?type=email&username=" + email);
        return call("user/setPassword?type=email&username=" + email + "&password=" + password).getJSONObject("data").getInt("id");
    }

    /** Runs the main looper while the app's network calls finish, until the condition holds (or about five seconds pass). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
