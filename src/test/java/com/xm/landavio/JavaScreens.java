package com.xm.landavio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import java.io.InputStream;
import java.time.Duration;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.LandavioServer;

/** What the Java version's screen tests share: the backend stand-in, a main looper that runs while replies arrive, a finger on a list. */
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
        com.xm.landavio.sport.SportTestKit.settle();
        call("user/regByAccount?type=email&username=" + email);
        return call("user/setPassword?type=email&username=" + email + "&password=" + password).getJSONObject("data").getInt("id");
    }

    /** A finger put on the list near its bottom and dragged 800 px up, through the screen that holds it. */
    public static void pullUp(View list) throws InterruptedException {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, from = at[1] + list.getHeight() * 0.9f, to = from - 800;
        long down = SystemClock.uptimeMillis();
        View screen = list.getRootView();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper while the app's network calls finish, until the condition holds (or about thirty seconds pass). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
