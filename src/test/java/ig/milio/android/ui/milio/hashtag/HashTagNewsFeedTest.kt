/*
 * Checks that tapping a hashtag or a trending place in the search list opens a feed of just the
 * posts that carry it. Setup signs Ann in, turns location on, and seeds three posts: two by Bob,
 * each with a place attached, and one by Ann with no place, two of them tagged #beach. itemShowing
 * finds the list item to tap by its exact text, and captions keeps only the seeded captions from a
 * list so other row text is ignored. The hashtag test then deletes Ann's own post from that feed
 * and waits for both the server and the list to lose it.
 */
package ig.milio.android.ui.milio.hashtag

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import ig.milio.android.ui.milio.place.PopularPlaceNewsFeedActivity
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a hashtag or a trending place from the search tab shows the posts that carry it. */
@Config(qualifiers = "w360dp-h1500dp")
@RunWith(RobolectricTestRunner::class)
class HashTagNewsFeedTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val s = server.state
        val bob = s.addUser("bob@example.com", "secret1", "Bob", "Ray")
        // Builds the place object stored on a post; the name is pasted into the JSON as it is, so
        // it must not hold a quote.
        fun at(name: String, lat: Double, lng: Double) =
            JsonParser.parseString("""{"name":"$name","address":"$name, Phnom Penh","lat":$lat,"lng":$lng}""").asJsonObject
        // Riverside Park gets a place so it can show up as a trending place in the search list.
        s.addPost(bob, "Sunset by the river #beach").location = at("Riverside Park", 11.57, 104.93)
        s.addPost(bob, "Street food #market").location = at("Old Market", 11.56, 104.92)
        // Ann's post has #beach but no place, so the #beach feed shows two posts while Riverside
        // Park shows one.
        s.addPost(ann, "Waves #beach")
    }

    @After
    fun stopServer() = server.stop()

    /** The list item (a direct child of some RecyclerView) that shows exactly that text. */
    private fun itemShowing(root: View, text: String): View? {
        // Needs the matching TextView to sit inside a RecyclerView item; the loop climbs parents
        // until the next one up is the RecyclerView and returns that item.
        if (root is TextView && root.text.toString() == text) {
            var v: View = root
            while (v.parent !is RecyclerView) v = v.parent as View
            return v
        }
        // Depth first in child order, so the first match in layout order wins.
        if (root is ViewGroup) for (i in 0 until root.childCount) itemShowing(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Feeds also show names, counts and buttons; only caption text decides what a feed holds.
     */
    private fun captions(list: RecyclerView) = FriendTestKit.texts(list).filter { it.contains("Sunset") || it.contains("Waves") || it.contains("Street food") }

    /**
     * Waits until the search list shows both the place and the hashtag, so a test never taps
     * before they load.
     */
    private fun openSearchTab() = FriendTestKit.openMain(app, 1).also { main ->
        AppDriver.waitUntil { FriendTestKit.texts(main.findViewById(R.id.rvSearch)).containsAll(listOf("Riverside Park", "beach")) }
    }

    @Test
    fun aHashtagOpensThePostsThatCarryIt() {
        val main = openSearchTab()
        itemShowing(main.findViewById(R.id.rvSearch), "beach")!!.performClick()
        val feed: HashTagNewsFeedActivity = AppDriver.next(main)
        val list = feed.findViewById<RecyclerView>(R.id.rvHashTagNewsFeed)
        // The two #beach posts, Bob's and Ann's, make the count 2.
        AppDriver.waitUntil { captions(list).size == 2 }
        // The #market post must not leak into the #beach feed.
        assertFalse(captions(list).any { it.contains("Street food") })
        assertEquals("beach", feed.findViewById<androidx.appcompat.widget.Toolbar>(R.id.hashTagNewsFeedToolbar).title)

        // My own post, deleted from here, leaves this screen.
        FriendTestKit.row(list, captions(list).first { "Waves" in it })!!.findViewById<View>(R.id.ivNewsFeedMoreOption).performClick()
        // Looked up again on each call because the options sheet appears later, as a
        // DialogFragment holding the delete entry.
        val delete = { feed.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog?.findViewById<View>(R.id.tvDelete) } }
        AppDriver.waitUntil { delete() != null }
        delete()!!.performClick()
        // The delete needs a second confirmation before anything is sent.
        FriendTestKit.confirm(feed)
        // The server state is changed on the server's own thread, so it is read under its lock.
        AppDriver.waitUntil { synchronized(server.state) { server.state.posts.values.none { it.caption == "Waves #beach" } } }
        // After the delete the feed keeps only Bob's #beach post.
        AppDriver.waitUntil { captions(list).size == 1 }
    }

    @Test
    fun aTrendingPlaceOpensThePostsMadeThere() {
        val main = openSearchTab()
        itemShowing(main.findViewById(R.id.rvSearch), "Riverside Park")!!.performClick()
        val feed: PopularPlaceNewsFeedActivity = AppDriver.next(main)
        val list = feed.findViewById<RecyclerView>(R.id.rvPopularPlaceNewsFeed)
        AppDriver.waitUntil { captions(list).isNotEmpty() }
        // Waiting for any caption and then asserting exactly one means a wrongly included second
        // post fails the test instead of being waited on.
        assertEquals(1, captions(list).size)
        assertEquals("Riverside Park", feed.findViewById<androidx.appcompat.widget.Toolbar>(R.id.popularPlaceNewsFeedToolbar).title)
    }
}
