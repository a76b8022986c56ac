/*
 * Exercises the main screen under Robolectric in four flows: reaching it from the launcher through
 * login, losing it to an expired token, opening a profile from notification extras, and relaying
 * follows over the socket. Each test gets a fresh local server with two users. storeLogin writes a
 * server-issued token into the app's preferences, so a test can launch MainActivity directly and
 * skip login. nextScreen and clickDialogButton handle the intents the app starts and the buttons
 * of its dialogs.
 */
package ig.milio.android.ui.milio.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.socket.SenderSocketModel
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.alert.AlertFragment
import ig.milio.android.ui.milio.friends.FriendsFragment
import ig.milio.android.ui.milio.home.HomeFragment
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.milio.search.SearchFragment
import ig.milio.android.util.tool.emitFollow
import io.socket.client.IO
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        // Set before any screen is launched, so anything that reads this property at start-up sees
        // the local server's socket address.
        System.setProperty("milio.socket.url", server.socketUrl)
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Logs the user in on the server and stores the returned token with the user's id. The token
     * is returned so that a test can expire it.
     */
    private fun storeLogin(user: User): String =
        server.state.login(user).also { UserTokenSharePreference(app).setUserToken(LoginData(user._id, it)) }

    /** The next screen the activity starts, past the permission requests it makes on the way. */
    private fun <T : Activity> nextScreen(activity: Activity): T {
        var intent: Intent? = null
        // Each poll takes one intent off the queue and drops those without a component. The loop
        // therefore keeps reading until an explicit start of a screen shows up, and that screen is
        // launched.
        AppDriver.waitUntil { intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; intent != null }
        return AppDriver.launch(intent!!)
    }

    private fun clickDialogButton(activity: androidx.fragment.app.FragmentActivity, id: Int) =
        activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.findViewById<TextView>(id) }
            .first().performClick()

    @Test
    fun aLoginFromTheAppsStartReachesTheMainScreenWhoseFiveTabsOpenTheirFragments() {
        val splash: Activity = AppDriver.launch(AppDriver.launcherIntent())
        val login: LoginActivity = AppDriver.next(splash)
        login.findViewById<EditText>(R.id.tvLoginEmail).setText("ann@example.com")
        login.findViewById<EditText>(R.id.tvLoginPassword).setText("secret1")
        login.findViewById<Button>(R.id.btnLoginWithEmail).performClick()
        // The login is followed by a dialog that must be accepted before the main screen starts.
        AppDriver.waitUntil { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        clickDialogButton(login, R.id.tvBaseDialogPositive)
        val main: MainActivity = AppDriver.next(login)

        val tabs = main.findViewById<TabLayout>(R.id.mainTabLayout)
        // The user's full name shows once the main screen has loaded her profile from the server.
        AppDriver.waitUntil { "Ann Lee" in AppDriver.visibleTexts(main) }
        assertEquals(listOf("Home", "Search", "Friends", "Alert", "Profile"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(0, tabs.selectedTabPosition)
        val expected = listOf(HomeFragment::class, SearchFragment::class, FriendsFragment::class, AlertFragment::class, ProfileFragment::class)
        // The walk goes from the last tab back to the first so that every select() moves the
        // pager, since tab 0 is selected at the start. Each step then expects exactly one resumed,
        // visible fragment of that tab's class.
        for (i in 4 downTo 0) {
            tabs.getTabAt(i)!!.select()
            AppDriver.waitUntil { main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mainViewPager).currentItem == i }
            val shown = main.supportFragmentManager.fragments.single { it.isResumed && it.userVisibleHint && it.view?.isShown == true }
            assertEquals(expected[i], shown::class)
        }
    }

    @Test
    fun anExpiredLoginSendsTheUserBackToLoginWithTheStoredLoginCleared() {
        // The token is expired on the server before launch, so the main screen's first request
        // meets an expired login.
        server.state.expireToken(storeLogin(ann))
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        AppDriver.waitUntil { app.getString(R.string.expired_token) in AppDriver.visibleTexts(main) }
        clickDialogButton(main, R.id.tvBaseDialogPositive)
        val login: Activity = nextScreen(main)
        assertEquals(LoginActivity::class.java, login.javaClass)
        // The login screen must come with FLAG_ACTIVITY_CLEAR_TASK, so the main screen is not left
        // beneath it, and the stored token must be cleared.
        assertTrue(login.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(UserTokenSharePreference(app).userToken.access_token)
    }

    @Test
    fun aProfileNotificationOpensThatProfile() {
        storeLogin(ann)
        // The two extras name a profile notification and the user to show; the main screen passes
        // them on to ProfileActivity, which loads Bob's name.
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java)
            .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_PROFILE").putExtra("NOTIFI_PROFILE_ID", bob._id))
        val profile: ProfileActivity = nextScreen(main)
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(profile) }
    }

    @Test
    fun theSocketRelaysAFollowToTheFollowedUserAndNotifiesTheAppOfOnesFromOthers() {
        storeLogin(ann)
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        AppDriver.waitUntil { "Ann Lee" in AppDriver.visibleTexts(main) }
        // Bob's device, on the same socket endpoint.
        val received = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        // forceNew gives this client its own connection instead of reusing a cached one for the
        // same address, and Bob's token goes in the query string.
        val bobSocket = IO.socket(server.socketUrl, IO.Options().apply { forceNew = true; query = "token=${server.state.login(bob)}" })
        // The handlers run on the socket's threads while the test thread reads the list, hence the
        // CopyOnWriteArrayList. LOGIN can be emitted before connect() because the client buffers
        // it until connected.
        bobSocket.on("LOGIN") { received.add("LOGIN" to it[0] as JSONObject) }
            .on("FOLLOW_FRIEND") { received.add("FOLLOW_FRIEND" to it[0] as JSONObject) }
            .emit("LOGIN", JSONObject().put("userId", bob._id))
        bobSocket.connect()
        try {
            // The first entry answers Bob's LOGIN, so Bob is registered on the server before Ann
            // follows him.
            AppDriver.waitUntil { received.isNotEmpty() }
            emitFollow(main, SenderSocketModel(ann._id, "Ann Lee", ""), bob._id)
            AppDriver.waitUntil { received.size == 2 }
            // Bob's socket must receive one more event, FOLLOW_FRIEND, with Ann as the sender
            // under data.sender.
            assertEquals("FOLLOW_FRIEND", received[1].first)
            assertEquals(ann._id, received[1].second.getJSONObject("data").getJSONObject("sender").getString("_id"))

            // Bob now follows Ann from his own socket. The app, logged in as Ann, must post a
            // system notification titled with Bob's name.
            bobSocket.emit("FOLLOW_FRIEND", JSONObject().put("sender", JSONObject().put("_id", bob._id).put("fullname", "Bob Ray").put("profilePic", ""))
                .put("data", JSONObject().put("followId", ann._id)))
            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            AppDriver.waitUntil { notifications.allNotifications.isNotEmpty() }
            assertEquals("Bob Ray", shadowOf(notifications.allNotifications[0]).contentTitle)
            // The badge is set on the main thread after the notification is posted from the socket's thread.
            AppDriver.waitUntil { main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(3)!!.badge?.isVisible == true }
        } finally {
            // Runs in finally, so Bob's connection closes even when an assertion fails, before
            // stopServer.
            bobSocket.disconnect()
        }
    }
}
