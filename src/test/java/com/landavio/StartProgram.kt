package com.landavio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.xm.landavio.R
import com.xm.landavio.api.repository.RegisterRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.LandavioServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (not one of the tests: `mvn -B test -Dtest=StartProgram`). It starts the backend stand-in
 * on 127.0.0.1, boots the app as Robolectric hosts it (the manifest's Application and launcher activity), and follows
 * the program from its launch screen: the login choice, an account login of a user who registered before, then the
 * main screen and each of its five tabs. Each screen is written to target/screens as a PNG and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    private val out = File("target/screens").apply { mkdirs() }
    private var shown = 0

    @Test
    fun run() {
        val server = LandavioServer.shared()
        println("backend stand-in: ${server.baseUrl()}")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        println("application: ${context.javaClass.name}, launcher: ${launcher.component!!.className}")
        val launch = start(launcher)
        show(launch, "launch")

        val choice = start(next(launch))
        show(choice, "login choice")
        choice.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        choice.findViewById<View>(R.id.rl_account_login).performClick()

        val email = "runner@mail.example"
        runBlocking {
            RegisterRepository.get().accountRegister("email", email)
            RegisterRepository.get().setPassword(email, "secret1", "email", "landavio")
        }
        val login = start(next(choice))
        login.findViewById<EditText>(R.id.et_mobile_number).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText("secret1")
        show(login, "account login")
        login.findViewById<View>(R.id.bt_login).performClick()

        val main = start(next(login))
        val tabs = main.findViewById<TabLayout>(R.id.tb_home)
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            idle(1000)
            show(main, "main, tab ${i + 1} (${tabs.getTabAt(i)!!.text ?: ""})")
        }
        println("screens written to ${out.absolutePath}")
    }

    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(500)
        return activity
    }

    /** The next screen [activity] starts (passing over requests that name no screen, such as permission requests). */
    private fun next(activity: Activity): Intent {
        for (i in 0 until 600) {
            idle(50)
            while (true) {
                val started = shadowOf(activity).nextStartedActivity ?: break
                if (started.component != null) return started
            }
            Thread.sleep(10)
        }
        throw AssertionError("${activity.javaClass.simpleName} led nowhere")
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Writes what [activity] shows: a 480x800 PNG of its window and the texts of its visible views. */
    private fun show(activity: Activity, title: String) {
        shown++
        val name = String.format("%02d-%s", shown, activity.javaClass.simpleName)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>().also { collect(root, it) }
        File(out, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("== $title: ${activity.javaClass.name} -> $name.png\n   " + texts.joinToString(" | "))
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
