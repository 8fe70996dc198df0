package com.xm.landavio.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.xm.blue.FSBlueManager
import com.xm.blue.constant.FSSportType
import com.xm.blue.parse.FSBlueDevice
import androids.indira.ktx.ext.storePutKey
import com.xm.landavio.api.repository.LoginRepository
import com.xm.landavio.api.repository.RegisterRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import androids.indira.ktx.ext.clearStore
import org.robolectric.Shadows.shadowOf
import server.LandavioServer
import java.time.Duration

/** What the Kotlin screens' tests share: the backend stand-in, a clean store, and time passing on the main looper. */
object KuiTestKit {
    fun server(): LandavioServer = LandavioServer.shared().also {
        clearStore()
        // Animations an earlier test's screens loaded belong to its application, not to this one.
        com.airbnb.lottie.LottieCompositionFactory.clearCache(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // The host's media player plays every sound or video file as one second of it,
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        // and its storage has room (1 GB free).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 shl 18, 1 shl 18, 1 shl 18)
        // The workout screens' voice and music services, bound as the system binds them.
        serviceBound(com.xm.landavio.service.VoiceService::class.java)
        serviceBound(com.xm.landavio.service.MusicService::class.java)
        // A machine an earlier test connected is let go, as if the app had been closed, and one
        // left running is stopped (treadmill 53 03, bike 44 04, rope 04 06), as its user would; a stopped treadmill is idle
        // again 12 s later.
        FSBlueManager.getInstance().cancelScan()
        FSBlueManager.getInstance().disconnectAll()
        val machines = com.landavio.standin.ble.StandInDevice.inRange()
        machines.forEach { it.connect(); listOf(intArrayOf(0x53, 3), intArrayOf(0x44, 4), intArrayOf(4, 6)).forEach { stop -> it.write(com.landavio.standin.ble.StandInDevice.frame(*stop)) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500))
        machines.forEach { it.disconnect() }
        waitFor { true }
    }

    /** Lets the main looper run (and the server's answers arrive) until [done] holds or [tries] steps of [stepMs] pass. */
    fun waitFor(stepMs: Long = 50, tries: Int = 200, done: () -> Boolean) {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        }
    }

    /** Taps the card [card] (e.g. R.id.item_model_free) on the main screen's home tab once the tab's page shows it. */
    fun tapHomeCard(main: MainActivity, card: Int) {
        val home = { main.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()?.view }
        waitFor { home()?.findViewById<View>(card) != null }
        home()!!.findViewById<View>(card).performClick()
    }

    /** Measures and lays out a screen (a pager creates its pages only then). */
    fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        waitFor { true }
    }

    /** Taps the shown text [label] where it stands on the screen (the page scrolled to it first), as a finger does: the tap
     *  goes to whatever takes a touch there, so a control squeezed to nothing or covered by another is missed. */
    fun tapLabel(screen: View, label: String) {
        waitFor { true }
        val found = ArrayList<View>().also { screen.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        val view = found.first { it.isShown && (it as android.widget.TextView).text.toString() == label }
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        waitFor { true }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        screen.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        screen.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        waitFor { true }
    }

    /** Taps row [position] (or the view [part] in it) of a list that may not have been laid out yet. */
    fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int, part: Int = View.NO_ID) {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // A swipe-menu list wraps the row: the tap goes to the first view that listens for it.
        val clickable = generateSequence(listOf(row)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().firstOrNull { it.hasOnClickListeners() } ?: row
        (if (part == View.NO_ID) clickable else row.findViewById(part)).performClick()
    }

    /** Taps the first machine the scan popup [pop] lists, once its scan has found one, as the user picks it. */
    fun pickFirstMachine(pop: com.xm.landavio.ext.FSScanBluePopup, stepMs: Long = 50, tries: Int = 400) {
        val list = { pop.findViewById<androidx.recyclerview.widget.RecyclerView>(com.xm.landavio.R.id.rv_popup_device_list) }
        waitFor(stepMs, tries) { (list()?.adapter?.itemCount ?: 0) > 0 }
        tapRow(list()!!, 0, com.xm.landavio.R.id.container_bg)
    }

    /** A new user with a password, signed in as the app signs in (its profile under "userdata", its id under "uid"). */
    fun signedIn(): String {
        val email = "me${System.nanoTime()}@mail.example"
        val user = runBlocking {
            RegisterRepository.get().accountRegister("email", email)
            RegisterRepository.get().setPassword(email, "secret1", "email", "landavio")
            LoginRepository.get().accountLogin(email, "secret1").value
        }
        user.storePutKey("userdata")
        user.id.storePutKey("uid")
        return email
    }

    /** Shows [fragment] in a plain host screen, as a tab of the main screen shows it. */
    fun <F : androidx.fragment.app.Fragment> host(fragment: F): F {
        val host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layOut(host)
        return fragment
    }

    /** What the system does when the download library binds its service: hands it the service's binder. */
    fun downloadServiceBound() {
        serviceBound(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java)
        // The service and the app share one message flow here, not one each: the new service took it over, but the app's
        // side, set up once, still takes the downloads' messages (else those of a later test's downloads go nowhere).
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(com.liulishuo.filedownloader.MessageSnapshotGate())
    }

    /** What the system does when a service of [kind] is bound: creates it and hands its binder to whoever binds it. */
    fun serviceBound(kind: Class<out android.app.Service>) {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = org.robolectric.Robolectric.buildService(kind).create().get()
        val intent = Intent(app, kind)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, android.content.ComponentName(app, kind), service.onBind(intent))
    }

    /** Picks the home device at [position] of the device choice (0 treadmill, 1 elliptical, 2 bike, ...) and enters, as a new user does. */
    fun chooseHomeDevice(position: Int) {
        val choice = org.robolectric.Robolectric.buildActivity(com.xm.landavio.ui.login.DeviceChooseActivity::class.java).setup().get()
        val grid = choice.findViewById<androidx.recyclerview.widget.RecyclerView>(com.xm.landavio.R.id.recyclerView)
        grid.measure(0, 0); grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        choice.findViewById<View>(com.xm.landavio.R.id.btn_enter).performClick()
    }

    /** Switches the phone's Bluetooth on, as a user would before a workout. */
    fun bluetoothOn() {
        FSBlueManager.getInstance().openBle()
        waitFor { FSBlueManager.getInstance().isBlueOpen() }
    }

    /** Finds the stand-in machine of [type] and connects it, as the scan popup's tap does. */
    fun connect(type: FSSportType): FSBlueDevice {
        val manager = FSBlueManager.getInstance()
        bluetoothOn()
        var found: FSBlueDevice? = null
        manager.scan({}, { seen -> manager.parse(seen)?.takeIf { it.deviceType == type }?.let { found = it } }, {})
        waitFor { found != null }
        val device = found!!
        manager.connect(device.bleDevice!!, {}, {}, { manager.connBlueDevice = device }, {})
        waitFor { manager.connBlueDevice == device }
        return device
    }

    /** Taps the view showing [text] in the dialog shown last (a popup, a picker), once it shows; a view whose whole text it is before one that only holds it. */
    fun tapInDialog(text: String, stepMs: Long = 50, tries: Int = 200) {
        val found = ArrayList<View>()
        waitFor(stepMs, tries) {
            found.clear()
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
        (found.firstOrNull { (it as? TextView)?.text?.toString().equals(text, true) } ?: found.first()).performClick()
        waitFor { true }
    }

    /** What the screen reads on the line where [view] stands: the shown texts beside it, left to right (a value with its word or unit). */
    fun line(view: View): String {
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        fun texts(v: View): List<TextView> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        val middle = at(view)[1] + view.height / 2
        return texts(view.rootView).filter { it.text.isNotBlank() && it.getGlobalVisibleRect(android.graphics.Rect()) && middle in at(it)[1] until at(it)[1] + it.height }
            .sortedBy { at(it)[0] }.joinToString(" ") { it.text }
    }

    /** The class of the next screen [activity] has started, leaving it on its list. */
    fun peek(activity: Activity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** The classes of the screens [activity] has started so far (taking them off its list). */
    fun started(activity: Activity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    /** The screen of class [screen] that [activity] started, passing over others (e.g. permission requests); null if none. */
    fun next(activity: Activity, screen: Class<*>, stepMs: Long = 50, tries: Int = 200): Intent? {
        var found: Intent? = null
        waitFor(stepMs, tries) {
            while (found == null) {
                val started = shadowOf(activity).nextStartedActivity ?: break
                if (started.component?.className == screen.name) found = started
            }
            found != null
        }
        return found
    }
}
