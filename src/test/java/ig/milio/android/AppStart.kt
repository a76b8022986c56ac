package ig.milio.android

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the server stand-in, then the app from its launcher to the screen it reaches, whose
 * screenshot goes to target/screenshots and whose texts are printed. Run by `mvn -q test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = AppDriver.startServer()
        try {
            val splash: Activity = AppDriver.launch(AppDriver.launcherIntent())
            val screen: Activity = AppDriver.next(splash)
            AppDriver.waitUntil { true }
            val file = AppDriver.screenshot(screen, "start")
            println("Screen: ${screen.javaClass.simpleName} (screenshot: $file)")
            AppDriver.visibleTexts(screen).forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }
}
