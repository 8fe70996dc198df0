package com.landavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.widget.EditText;

import com.custom.VerifyEditView;
import com.landavio.lib.utils.Utility;
import com.me.activity.LoginActivity;
import com.me.activity.RegisterActivity;
import com.me.activity.RegisterCodeActivity;
import com.me.activity.SetGenderActivity;
import com.landavio.standin.ble.StandInDevice;
import com.landavio.standin.ble.StandInRadio;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.LandavioServer;

/** The host's part in the old version's tests: a user's stored login, Bluetooth, bound services and passing time. */
public final class OldHost {
    private OldHost() {
    }

    /** What a password login stores, read afresh as on a new start of the app. */
    public static void storedLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("local_login", 0).edit().putInt("restart_login_local", 1)
                .putString("uid_local", "7").putString("username_local", "runner").putString("gender_local", "0")
                .putString("birthday_local", "1990-01-01").putString("height_local", "175").putString("weight_local", "70")
                .commit();
        Utility.PERSON = null;
    }

    /** A phone with Bluetooth LE switched on, with all the stand-in machines in range, new (each test's clock starts again). */
    public static void bluetoothOn() {
        System.clearProperty("landavio.ble.device");
        StandInDevice.renew();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInRadio.start();
    }

    /** Robolectric binds no service by itself: the real one is created and bound, as the system would. */
    public static <T extends IBinder> T bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        @SuppressWarnings("unchecked")
        T binder = (T) Robolectric.buildService(service).create().get().onBind(new Intent(app, service));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
        return binder;
    }

    /** Lets the app's own threads run in real time (the BLE service polls a machine every 200 ms) and the main looper in its time. */
    public static void pass(int times, Duration each) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(each);
        }
    }

    /** Passes time as above until the condition holds (the backend stand-in and the machines answer in real time), at most 20 s. */
    public static void passUntil(BooleanSupplier condition, Duration each) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) pass(1, each);
    }

    /** The next start of this screen by the app, as time passes (other screens it starts meanwhile are passed over); null after 20 s. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            pass(1, Duration.ofMillis(500));
        }
        return null;
    }

    /** Registers an account through the screens, on the backend stand-in; returns the start of the screen that comes after the code. */
    public static Intent register(String email) throws Exception {
        RegisterCodeActivity code = Robolectric.buildActivity(RegisterCodeActivity.class, registering(email)).setup().get();
        ((VerifyEditView) code.findViewById(R.id.edtTxtVerify)).setText(LandavioServer.shared().codeFor(email));
        return started(SetGenderActivity.class);
    }

    /** Sends an account's registration (password "secret1") through the screens; returns the start of the code screen. */
    public static Intent registering(String email) throws Exception {
        LandavioServer.shared();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_but).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.register_account)).setText(email);
        ((EditText) register.findViewById(R.id.register_password1)).setText("secret1");
        ((EditText) register.findViewById(R.id.register_nickname)).setText("Runner");
        register.findViewById(R.id.register_btn).performClick();
        return started(RegisterCodeActivity.class);
    }
}
