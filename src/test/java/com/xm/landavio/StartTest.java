package com.xm.landavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import androids.indira.ktx.ext.PreferncesExtKt;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.tabs.TabLayout;
import com.xm.landavio.common.database.DeviceConnectDao;
import com.xm.landavio.ui.LaunchActivity;
import com.xm.landavio.ui.MainActivity;
import com.xm.landavio.ui.login.LoginIndexActivity;
import java.time.Duration;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start: the launcher screen plays its animation, then leads by the stored user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's store outlives one test's application, so each test starts from an empty one; the main screen talks to the backend stand-in. */
    @Before
    public void emptyStore() throws Exception {
        PreferncesExtKt.clearStore();
        server.LandavioServer.shared();
        // An animation an earlier test began loading finishes on that test's main looper, which is gone.
        LottieCompositionFactory.clearCache(ApplicationProvider.getApplicationContext());
    }

    /** Starts the manifest's launcher and runs it until it has led somewhere. */
    private static Intent launch() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // The animation loads on Lottie's own thread, then plays on the main looper. The
        // permission request the screen starts first names no component.
        Intent next = null;
        for (int i = 0; i < 3000 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) next = started;
            }
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void withoutAStoredUserItLeadsToTheLoginChoice() throws Exception {
        assertEquals(LoginIndexActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aStoredUserLeadsToTheMainScreenWithItsFiveTabs() throws Exception {
        PreferncesExtKt.storePutKey("{\"id\":7,\"nickname\":\"runner\"}", "userdata");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, ((TabLayout) main.findViewById(R.id.tb_home)).getTabCount());
    }

    @Test
    public void aSchemaUpgradeKeepsTheStoredDeviceRows() {
        FsApplication app = ApplicationProvider.getApplicationContext();
        app.deleteDatabase("greendao_device.db");
        SQLiteDatabase old = app.openOrCreateDatabase("greendao_device.db", Context.MODE_PRIVATE, null);
        DeviceConnectDao.createTable(new StandardDatabase(old), false);
        ContentValues row = new ContentValues();
        row.put("MAC", "AA:BB:CC:DD:EE:FF");
        old.insert(DeviceConnectDao.TABLENAME, null, row);
        old.setVersion(1);
        old.close();
        // The start's database step, on the stored database of an older schema.
        app.initDatabase();
        assertEquals(1, app.getDaoSession().getDeviceConnectDao().count());
        assertEquals(0, app.getDaoSession().getDeviceEntityDao().count());
    }
}
