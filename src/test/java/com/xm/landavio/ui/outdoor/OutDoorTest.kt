/*
 * Robolectric tests of OutDoorActivity fed through shadowed system services: simulated GPS fixes
 * through LocationManager, and readings from a step counter added to SensorManager. The location
 * permission and the GPS provider are set up before the activity is built. Each fix is followed by
 * two seconds of main-looper time before the next one.
 */
package com.xm.landavio.ui.outdoor

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** The outdoor run, as the host starts it: each GPS fix is added to the track drawn on the map. */
@RunWith(RobolectricTestRunner::class)
class OutDoorTest {
    @Test
    fun eachFixExtendsTheTrack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before the activity is built, so the run can request location updates when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val run = Robolectric.buildActivity(OutDoorActivity::class.java).setup().get()
        listOf(24.6250 to 118.0521, 24.6252 to 118.0523, 24.6255 to 118.0526).forEachIndexed { i, (lat, lon) ->
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() })
            // The run asks for a fix every two seconds.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        }
        // One map point per fix: three fixes were simulated, so three points are kept.
        assertEquals(3, run.mapPointList.size)
        assertEquals(24.6255, run.mapPointList.last().latitude, 1e-9)
    }

    @Test
    fun theStepsShownAreThoseTakenSinceTheRunOpened() {
        val sensors = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(SensorManager::class.java))
        // The counter is added before the activity starts, so the listener the activity registers
        // receives the events sent below.
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(counter)
        Robolectric.buildActivity(OutDoorActivity::class.java).setup()
        // The phone's counter counts from its start: 1000 steps before the run, 12 on it.
        for (total in listOf(1000f, 1012f)) sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        // 1012 - 1000 = 12 steps since the run opened, shown as a float.
        assertEquals("12.0", ShadowToast.getTextOfLatestToast())
    }
}
