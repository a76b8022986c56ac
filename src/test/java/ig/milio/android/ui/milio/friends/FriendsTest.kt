/*
 * Tests the main screen's friends tab, which lists pending friend requests with accept and reject
 * buttons and suggests people near the device's location. Location permission and providers are
 * enabled through the LocationManager shadow, and a fix is fed to the app's own location callback
 * by reflection. Pull-to-refresh is triggered by calling the layout's listener. The tab's buttons
 * are checked against the server's friendships and follows and against their changing labels. A
 * tall screen configuration lays out every row of these short lists at once, since rows are found
 * only among laid-out children.
 */
package ig.milio.android.ui.milio.friends

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tall screen, so that every row of the short lists here is laid out at once. */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    /** Location permission granted and the location service on, as on a device that allows it. */
    private fun allowLocation() {
        // Both fine and coarse location are granted before the tab opens, so no permission prompt
        // interrupts it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location is enabled as a whole and for the GPS and network providers.
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    }

    private fun openFriendsTab(): MainActivity = FriendTestKit.openMain(app, 2)

    private fun row(list: RecyclerView, text: String) = FriendTestKit.row(list, text)

    private fun confirm(activity: Activity) = FriendTestKit.confirm(activity)

    /**
     * The fused location client has no Play services behind it here; this hands the app's own
     * location callback (TrackDeviceLocationUtil) the fix the client would deliver.
     */
    private fun deliverLocation(fragment: FriendsFragment, lat: Double, lng: Double) {
        // Calls the Kotlin getter for the location helper, declared on the fragment's superclass.
        // The name is matched by prefix rather than exactly.
        val util = fragment.javaClass.superclass.declaredMethods.first { it.name.startsWith("getMTrackDeviceLocationUtil") }.let {
            it.isAccessible = true; it.invoke(fragment)
        }
        // The helper's private callback is the object the fused client would call with each fix.
        val field = util.javaClass.getDeclaredField("mLocationCallback").apply { isAccessible = true }
        // A GPS fix with 10 m accuracy at the given coordinates.
        val location = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 10f }
        (field.get(util) as com.google.android.gms.location.LocationCallback)
            .onLocationResult(com.google.android.gms.location.LocationResult.create(listOf(location)))
    }

    /** Pulls the list down to refresh it. */
    private fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val field = layout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        // Setting isRefreshing only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly afterwards.
        layout.isRefreshing = true
        (field.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Reads the button with that id from the row showing the name; throws if no such row is laid
     * out.
     */
    private fun button(list: RecyclerView, name: String, id: Int): TextView = FriendTestKit.inRow(list, name, id)

    @Test
    fun theFriendsTabAnswersRequestsAndActsOnNearbySuggestions() {
        val s = server.state
        val bob = s.addUser("bob@example.com", "secret1", "Bob", "Ray")
        val cat = s.addUser("cat@example.com", "secret1", "Cat", "Sun")
        // Dan has a stored position, which makes him a nearby candidate.
        val dan = s.addUser("dan@example.com", "secret1", "Dan", "Kim").apply { lat = 11.5564; lng = 104.9282 }
        // Requests from Bob and Cat to Ann are added directly as friendship records with status
        // "request".
        s.friendships.add(localserver.Friendship(s.newId(), bob._id, ann._id, "request", s.now()))
        s.friendships.add(localserver.Friendship(s.newId(), cat._id, ann._id, "request", s.now()))
        allowLocation()
        val main = openFriendsTab()
        // The fragment instance is needed to reach its location helper.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FriendsFragment>().first()
        val list = main.findViewById<RecyclerView>(R.id.rvFriends)
        AppDriver.waitUntil { row(list, "Bob Ray") != null && row(list, "Cat Sun") != null }

        // The device reports where Ann is; the next refresh suggests Dan, who is nearby.
        deliverLocation(fragment, 11.5570, 104.9290)
        // Waits until the server has recorded Ann's position from the delivered fix before
        // refreshing.
        FriendTestKit.waitFor(server.state) { s.locationUpdates.any { it.userId == ann._id } }
        pullToRefresh(main.findViewById(R.id.friendSwipeRefresh))
        AppDriver.waitUntil { row(list, "Dan Kim") != null }

        button(list, "Bob Ray", R.id.btnAccept).performClick()
        // Accepting makes them friends and removes Bob's request row.
        FriendTestKit.waitFor(server.state) { s.areFriends(ann._id, bob._id) && row(list, "Bob Ray") == null }
        button(list, "Cat Sun", R.id.btnReject).performClick()
        // Rejecting deletes the friendship record and removes Cat's row.
        FriendTestKit.waitFor(server.state) { s.friendship(ann._id, cat._id) == null && row(list, "Cat Sun") == null }

        button(list, "Dan Kim", R.id.btnAddFriendNearby).performClick()
        // The add button turns into "Cancel Request" once the request is stored.
        FriendTestKit.waitFor(server.state) { s.friendship(ann._id, dan._id)?.status == "request" && button(list, "Dan Kim", R.id.btnAddFriendNearby).text == "Cancel Request" }
        button(list, "Dan Kim", R.id.btnAddFriendNearby).performClick()
        // Cancelling asks for confirmation; afterwards the record is gone and the label is back to
        // "Add Friend".
        confirm(main)
        FriendTestKit.waitFor(server.state) { s.friendship(ann._id, dan._id) == null && button(list, "Dan Kim", R.id.btnAddFriendNearby).text == "Add Friend" }

        button(list, "Dan Kim", R.id.btnFollowFriendNearby).performClick()
        // Following toggles the label to "Unfollow"; unfollowing below needs confirmation.
        FriendTestKit.waitFor(server.state) { s.isFollowing(ann._id, dan._id) && button(list, "Dan Kim", R.id.btnFollowFriendNearby).text == "Unfollow" }
        button(list, "Dan Kim", R.id.btnFollowFriendNearby).performClick()
        confirm(main)
        FriendTestKit.waitFor(server.state) { !s.isFollowing(ann._id, dan._id) && button(list, "Dan Kim", R.id.btnFollowFriendNearby).text == "Follow" }
    }

    @Test
    fun withNoRequestsAndNoOneNearbyTheTabSaysSo() {
        allowLocation()
        // Ann has a stored position, but no other user exists, so nobody can be nearby.
        server.state.users[ann._id]!!.apply { lat = 11.5564; lng = 104.9282 }
        val main = openFriendsTab()
        val list = main.findViewById<RecyclerView>(R.id.rvFriends)
        AppDriver.waitUntil { FriendTestKit.texts(list).contains("No people nearby") }
        // The list holds only the empty-state text, with no request rows either.
        assertEquals(listOf("No people nearby"), FriendTestKit.texts(list))
    }

    /** The fused location client reads the Play services version from the manifest: without it the second start crashed. */
    @Test
    fun theFriendsTabLoadsAgainWhenTheMainScreenIsOpenedASecondTime() {
        // Dan and Ann are given nearby positions on the server, so Dan is suggested without
        // delivering a fix.
        server.state.addUser("dan@example.com", "secret1", "Dan", "Kim").apply { lat = 11.5564; lng = 104.9282 }
        server.state.users[ann._id]!!.apply { lat = 11.5570; lng = 104.9290 }
        allowLocation()
        // Each pass starts a new main screen, and the tab must load Dan's suggestion both times.
        repeat(2) {
            val list = openFriendsTab().findViewById<RecyclerView>(R.id.rvFriends)
            AppDriver.waitUntil { row(list, "Dan Kim") != null }
        }
    }
}
