/*
 * Runs the app under Robolectric against a LocalServer that holds a signed-in user with 25 pending
 * friend requests and 12 users placed near her, then checks the friends list and its two "See
 * more" screens. Setup starts the server, stores Ann's token so the app opens signed in, and
 * grants location permission with GPS and network providers on so the nearby lookup can run;
 * teardown stops the server. The test reads the first ten of each list on the main screen, then
 * opens FriendMoreActivity for requests and scrolls it to the end to page in the rest, then opens
 * it again for nearby people.
 */
package ig.milio.android.ui.milio.friends.friend

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import localserver.Friendship
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FriendMoreTest {

    /**
     * A fresh server is started before each test and stopped after it, so no test sees another's
     * users or friendships.
     */
    private lateinit var server: LocalServer
    private lateinit var ann: User
    /**
     * A getter, so each use fetches the application context again rather than keeping one across
     * tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        // The token has to be saved before any activity starts, or the app would not start signed
        // in as Ann.
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        // Without these permissions and enabled providers on the shadow LocationManager, the
        // nearby list would have no location to work from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun seeMoreListsAllRequestsPageByPageAndAllNearbyPeople() {
        val s = server.state
        // 25 requests, newest first: Asker 1 .. Asker 25; 12 people near Ann's last reported place.
        val base = s.now()
        (1..25).forEach { i ->
            val u = s.addUser("asker$i@example.com", "secret1", "Asker", "$i")
            // Each asker sends Ann a "request" stamped i seconds before base, so Asker 1 (base -
            // 1000) is newest and Asker 25 (base - 25000) is oldest, giving the order Asker 1 ..
            // Asker 25.
            s.friendships.add(Friendship(s.newId(), u._id, ann._id, "request", base - i * 1000L))
        }
        (1..12).forEach { i -> s.addUser("near$i@example.com", "secret1", "Near", "$i").apply { lat = 11.556 + i / 10000.0; lng = 104.928 } }
        // Ann's own stored position is the point the nearby search is taken from.
        s.users[ann._id]!!.apply { lat = 11.556; lng = 104.928 }

        val main = FriendTestKit.openMain(app, 2)
        val tab = main.findViewById<RecyclerView>(R.id.rvFriends)
        // Header, 10 requests, header, 10 nearby.
        AppDriver.waitUntil { tab.adapter!!.itemCount == 22 }
        // The tab shows the first 10 of each list with a "See more" link.
        main.findViewById<TextView>(R.id.tvFriendRequestSeeMore).performClick()
        val requests: FriendMoreActivity = AppDriver.next(main)
        val list = requests.findViewById<RecyclerView>(R.id.rvFriendMore)
        // The screen has 20 rows before any scroll; the last five askers come only after the end
        // of the list is shown.
        AppDriver.waitUntil { list.adapter!!.itemCount == 20 && FriendTestKit.row(list, "Asker 1") != null }
        FriendTestKit.scrollToEnd(list)
        AppDriver.waitUntil { list.adapter!!.itemCount == 25 }
        // A second scroll to the end lays out the newly added last row, so its view can be found.
        FriendTestKit.scrollToEnd(list)
        AppDriver.waitUntil { FriendTestKit.row(list, "Asker 25") != null }

        // Position 11 is the second header (header 0, requests 1 to 10), so scrolling there
        // attaches the nearby "See more" link.
        tab.scrollToPosition(11)
        AppDriver.waitUntil { main.findViewById<TextView>(R.id.tvFriendNearbySeeMore)?.isShown == true }
        main.findViewById<TextView>(R.id.tvFriendNearbySeeMore).performClick()
        val nearby: FriendMoreActivity = AppDriver.next(main)
        val nearList = nearby.findViewById<RecyclerView>(R.id.rvFriendMore)
        AppDriver.waitUntil { nearList.adapter!!.itemCount == 12 }
        // The same activity serves both lists; only the nearby one carries this title.
        assertEquals("Friend Suggest", nearby.findViewById<androidx.appcompat.widget.Toolbar>(R.id.friendMoreToolbar).title)
    }
}
