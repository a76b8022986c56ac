/*
 * Drives the log-out path end to end under Robolectric, against a LocalServer that is started
 * before each test and stopped after it. The test seeds a user, a stored login and a device token
 * held both in preferences and on the server. It then opens the profile tab of MainActivity,
 * follows its third item into ProfileOptionActivity and confirms the log-out dialog. Finally it
 * checks that LoginActivity starts with a cleared task, that the server holds no device token for
 * the user and that the stored access token is gone.
 */
package ig.milio.android.ui.milio.profileoption

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.main.MainActivity
import localserver.DeviceToken
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileOptionTest {

    private lateinit var server: LocalServer
    /**
     * Read on each use, so every call returns the application context of the test that is
     * currently running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Looks only at the list's attached children, so an item not laid out yet gives null; callers
     * wait on it for that reason.
     */
    private fun itemTitled(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvProfileOptionTitle)?.text?.toString() == title }

    @Test
    fun logOutRemovesTheDeviceTokenClearsTheLoginAndReturnsToLogin() {
        val ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        val token = server.state.login(ann)
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, token))
        // The device token as Firebase messaging hands it to the app and the app registers it.
        UserTokenSharePreference(app).setDeviceToken("device-ann-1")
        // The server side of the same registration, so the end of the test can check that log-out
        // removed it.
        server.state.deviceTokens.add(DeviceToken(ann._id, "device-ann-1", "ANDROID", "MILIO_SOCIAL"))

        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // Tab index 4 is the tab that holds the profile option list.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(4)!!.select()
        AppDriver.waitUntil {
            // Three rows must be laid out before the third, at index 2, can be clicked; the safe
            // call keeps the wait going while the list is not inflated yet.
            main.findViewById<RecyclerView>(R.id.rvProfileOption)?.let { it.isShown && it.childCount == 3 } == true
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<RecyclerView>(R.id.rvProfileOption).getChildAt(2).performClick()
        val options: ProfileOptionActivity = AppDriver.next(main)

        val list = options.findViewById<RecyclerView>(R.id.rvProfileOption)
        AppDriver.waitUntil { itemTitled(list, "Log Out") != null }
        itemTitled(list, "Log Out")!!.performClick()
        AppDriver.waitUntil { AppDriver.visibleTexts(options).contains(app.getString(R.string.po_logout)) }
        // single() fails if no dialog or more than one dialog has a positive button, so the press
        // reaches exactly the log-out confirmation.
        options.supportFragmentManager.fragments.mapNotNull {
            (it as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<View>(R.id.tvBaseDialogPositive)
        }.single().performClick()

        AppDriver.waitUntil { shadowOf(options).peekNextStartedActivity() != null }
        val next = shadowOf(options).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces every screen below it in the
        // task.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(server.state.deviceTokens.none { it.userId == ann._id })
        // The stored login object still exists, but its access token must be null after log-out.
        assertNull(UserTokenSharePreference(app).userToken.access_token)
    }
}
