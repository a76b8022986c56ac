package ig.milio.android.util.view

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleClickListenerTest {

    @Test
    fun aSecondClickRightAfterTheFirstIsDroppedButALaterOneCounts() {
        val view = View(ApplicationProvider.getApplicationContext())
        var clicks = 0
        view.setOnSingleClickListener { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun theTwoArgumentFormGuardsTheSameWay() {
        val view = View(ApplicationProvider.getApplicationContext())
        var clicks = 0
        setOnSingleClickListener(view, View.OnClickListener { clicks++ })

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }
}
