/*
 * Creates a route with a simulated GPS fix. Location permission is granted and the GPS provider
 * enabled on the shadow LocationManager before the screen is built. A fix is then pushed, and the
 * test waits until the screen holds a start point. The end point comes back as a result answering
 * the search page the screen opened. After that, the route info with a positive distance and the
 * start button appear, and starting the route opens its detail.
 */
package com.xm.landavio.ui.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.amap.api.services.core.LatLonPoint
import com.xm.landavio.R
import com.xm.landavio.ui.KuiTestKit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating a route: it starts where the user stands, ends at the place picked on the search page, is walked out, saved, and opens as the user's route. */
@RunWith(RobolectricTestRunner::class)
class CreateRouteTest {
    @Test
    fun aRouteFromHereToAPickedPlaceIsSavedAndOpens() {
        KuiTestKit.server()
        KuiTestKit.signedIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val create = Robolectric.buildActivity(CreateRouteActivity::class.java).setup().get()
        KuiTestKit.layOut(create)
        // The fix carries the current time and an accuracy of 5 metres.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.6250; longitude = 118.0521; accuracy = 5f; time = System.currentTimeMillis() })
        KuiTestKit.waitFor(stepMs = 500, tries = 60) { create.mStartPoint != null }
        assertTrue(create.mStartPoint != null)
        // No route yet: nothing to save.
        assertFalse(create.findViewById<View>(R.id.route_start).isShown)

        // The end, as the search page hands back the place the user picked.
        create.findViewById<View>(R.id.ll_route_end).performClick()
        // The search page is started for a result, so the shadow records the request and
        // receiveResult can answer that same intent.
        val search = shadowOf(create).nextStartedActivityForResult
        assertTrue(search.intent.component!!.className == MapSearchActivity::class.java.name)
        // The reply carries a name and a LatLonPoint as the end of the route.
        shadowOf(create).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("name", "Harbour").putExtra("point", LatLonPoint(24.6290, 118.0580)))
        KuiTestKit.waitFor { create.findViewById<View>(R.id.route_info).visibility == View.VISIBLE }
        // The distance text must parse as a number above zero; text that is not a number throws
        // and fails the test.
        assertTrue(create.findViewById<TextView>(R.id.route_distance).text.toString().toFloat() > 0f)
        assertTrue(create.findViewById<View>(R.id.route_start).isShown)

        create.findViewById<View>(R.id.route_start).performClick()
        val detail = KuiTestKit.next(create, RouteDetailActivity::class.java)
        assertTrue(detail != null)
    }
}
