/*
 * Tests that a notification tap routed through notificationClick with the type "post" ends on a
 * screen showing that post. Ann is signed in and Bob owns the post, so the caption has to come
 * from the server.
 */
package ig.milio.android.ui.milio.alertdetail

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.util.notification.notificationClick
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertDetailActivityTest {

    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theNotificationRouteForAnyOtherKindShowsTheNamedPost() {
        val ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        val bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        val post = server.state.addPost(bob, "A walk in the hills")

        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // This call has to start the next screen from MainActivity; AppDriver.next launches that
        // intent, and the test then waits for the caption.
        notificationClick(main, post._id, "post", null, "")
        val detail: Activity = AppDriver.next(main)
        AppDriver.waitUntil { "A walk in the hills" in AppDriver.visibleTexts(detail) }
    }
}
