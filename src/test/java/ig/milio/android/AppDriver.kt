package ig.milio.android

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Drives the app as a user would: the local server, the screens it starts, what they show. */
object AppDriver {

    /** Starts the server stand-in and points the app's service settings at it. */
    fun startServer(): LocalServer = LocalServer().start().also {
        System.setProperty("milio.service.url", it.baseUrl)
        System.setProperty("milio.socket.url", it.socketUrl)
        answerRetrofitCallsOnTheMainThread()
    }

    /**
     * Retrofit answers Call.enqueue on the main thread only when it finds Android's VM, which the test JVM is not:
     * hand it its Android platform, as on a device.
     */
    private fun answerRetrofitCallsOnTheMainThread() {
        val field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM")
        val android = Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val unsafeClass = Class.forName("sun.misc.Unsafe")
        val unsafe = unsafeClass.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val base = unsafeClass.getMethod("staticFieldBase", java.lang.reflect.Field::class.java).invoke(unsafe, field)
        val offset = unsafeClass.getMethod("staticFieldOffset", java.lang.reflect.Field::class.java).invoke(unsafe, field) as Long
        unsafeClass.getMethod("putObject", Any::class.java, Long::class.javaPrimitiveType, Any::class.java).invoke(unsafe, base, offset, android)
    }

    fun launcherIntent(): Intent {
        val app = ApplicationProvider.getApplicationContext<MilioBaseApplication>()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    private var providersOf: Application? = null

    /** The content providers of the manifest, started as the device starts them with the app. */
    @Suppress("UNCHECKED_CAST")
    private fun startProviders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (providersOf === app) return
        providersOf = app
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    private val controllers = java.util.WeakHashMap<Activity, ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        startProviders()
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        return controller.get().also { controllers[it] = controller }
    }

    /** Turns the device: the system makes the screen again from its saved state. The new screen. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rotate(activity: T): T {
        val controller = controllers.remove(activity)!!.recreate()
        waitUntil { true }
        return (controller.get() as T).also { controllers[it] = controller }
    }

    /** Runs the main looper (and waits for the server's answers) until the condition holds. */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    /** The screen the activity starts next, launched; waits for it up to the timeout. */
    fun <T : Activity> next(activity: Activity, timeoutMs: Long = 15_000): T {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return launch(intent!!)
    }

    /** Every text that shows on the activity and on its open dialogs. */
    fun visibleTexts(activity: Activity): List<String> {
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity) activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.forEach { roots.add(it) }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach { walk(it) }
        return texts
    }

    /** The first shown TextView under the root that reads the text. */
    fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps what shows the text (its clickable row or button), on an open dialog or on the screen. */
    fun tapText(a: Activity, text: String) {
        fun roots() = (a as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView } + a.window.decorView
        waitUntil { roots().any { find(it, text) != null } }
        var v: View = roots().firstNotNullOf { find(it, text) }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        waitUntil { true }
    }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
