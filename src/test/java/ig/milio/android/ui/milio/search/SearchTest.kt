/*
 * Exercises the main screen's search bar and search tab against a local server, signed in as Ann.
 * results reads the visible rows of the user search list, typeInSearchBar sets the bar's text to
 * run a name search, and touchSearchBar sends a single touch so that recent searches appear. The
 * tests cover name matches and the history entry recorded when a profile is opened, the no-data
 * row, and removing history one entry at a time or all at once. The last test checks trending
 * places and hashtags built from seeded posts that carry locations.
 */
package ig.milio.android.ui.milio.search

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import ig.milio.android.ui.milio.hashtag.HashTagActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import localserver.LocalServer
import localserver.SearchHistoryEntry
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

/** A tall screen, so the search tab's rows are all laid out at once. */
@Config(qualifiers = "w360dp-h1500dp")
@RunWith(RobolectricTestRunner::class)
class SearchTest {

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

    /**
     * Returns an empty list both when the view is absent and when it is hidden, so waits on
     * results keep polling until the list actually shows.
     */
    private fun results(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rvSearchUser) ?: return emptyList()
        return if (list.isShown) FriendTestKit.texts(list) else emptyList()
    }

    private fun typeInSearchBar(main: MainActivity, text: String) = main.findViewById<EditText>(R.id.etSearch).setText(text)

    private fun touchSearchBar(main: MainActivity) {
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_DOWN at (5, 5) is dispatched, with no matching up event, and the
        // recent-searches test waits for its list right after this alone.
        main.findViewById<EditText>(R.id.etSearch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    }

    @Test
    fun aNameInTheSearchBarFindsPeopleAndOpeningOneKeepsItInRecentSearches() {
        val bob = server.state.addUser("bob@example.com", "secret1", "Bob", "Ray")
        server.state.addUser("bobby@example.com", "secret1", "Bobby", "Tan")
        server.state.addUser("cat@example.com", "secret1", "Cat", "Sun")
        val main = FriendTestKit.openMain(app, 0)
        typeInSearchBar(main, "bob")
        // containsAll is used instead of equality because "bob" matches both Bob Ray and Bobby
        // Tan, while Cat Sun must stay out.
        AppDriver.waitUntil { results(main).containsAll(listOf("Bob Ray", "Bobby Tan")) }
        assertFalse(results(main).contains("Cat Sun"))

        FriendTestKit.row(main.findViewById(R.id.rvSearchUser), "Bob Ray")!!.performClick()
        // The row click starts ProfileActivity directly, and its profileId extra must be Bob's id.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(bob._id, opened.getStringExtra("profileId"))
        // The history write reaches the server after the click, so it is awaited instead of
        // asserted at once.
        FriendTestKit.waitFor(server.state) { server.state.searchHistory.any { it.ownerId == ann._id && it.userId == bob._id } }
    }

    @Test
    fun aSearchWithNoMatchSaysThereIsNoData() {
        server.state.addUser("bob@example.com", "secret1", "Bob", "Ray")
        val main = FriendTestKit.openMain(app, 0)
        typeInSearchBar(main, "zzz")
        AppDriver.waitUntil { results(main).contains("No Data Available") }
    }

    @Test
    fun recentSearchesCanBeRemovedOneByOneOrAllAtOnce() {
        val s = server.state
        // Each entry is stamped i seconds before now: Bob at now, Cat at now minus 1000 ms and Dan
        // at now minus 2000 ms, which fixes their relative age.
        val people = listOf("Bob" to "Ray", "Cat" to "Sun", "Dan" to "Kim").mapIndexed { i, (f, l) ->
            s.addUser("${f.lowercase()}@example.com", "secret1", f, l).also { s.searchHistory.add(SearchHistoryEntry(ann._id, it._id, s.now() - i * 1000L)) }
        }
        val main = FriendTestKit.openMain(app, 0)
        touchSearchBar(main)
        AppDriver.waitUntil { results(main).containsAll(listOf("Bob Ray", "Cat Sun", "Dan Kim")) }
        val list = main.findViewById<RecyclerView>(R.id.rvSearchUser)

        // The ivClear icon inside Cat's row removes only that entry, after the confirm dialog.
        FriendTestKit.inRow<View>(list, "Cat Sun", R.id.ivClear).performClick()
        FriendTestKit.confirm(main)
        AppDriver.waitUntil { !results(main).contains("Cat Sun") }
        // Afterwards, Ann's history holds Bob then Dan in their insertion order, which shows that
        // only Cat's entry was dropped.
        assertEquals(listOf(people[0]._id, people[2]._id), s.searchHistory.filter { it.ownerId == ann._id }.map { it.userId })

        main.findViewById<TextView>(R.id.tvSearchUserClearAll).performClick()
        FriendTestKit.confirm(main)
        // Clear-all must both empty the server's history and hide the search frame; both are
        // awaited in one condition.
        FriendTestKit.waitFor(server.state) { s.searchHistory.isEmpty() && !main.findViewById<View>(R.id.search_user_frame_layout).isShown }
    }

    @Test
    fun theSearchTabShowsTrendingPlacesAndPopularHashtagsFromThePosts() {
        seedPosts()
        // Location permissions are granted and both GPS and network providers are enabled before
        // the main screen opens, so the tab starts with location available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        val main = FriendTestKit.openMain(app, 1)
        val tab = main.findViewById<RecyclerView>(R.id.rvSearch)
        AppDriver.waitUntil { FriendTestKit.texts(tab).containsAll(listOf("Riverside Park", "Old Market", "beach", "2 items")) }
        // Riverside Park has two posts, so it leads; #beach is in two captions.
        val shown = FriendTestKit.texts(tab)
        assertTrue(shown.indexOf("Riverside Park") < shown.indexOf("Old Market"))

        main.findViewById<View>(R.id.tvPopularHashTagSeeMore).performClick()
        val all: HashTagActivity = AppDriver.next(main)
        val list = all.findViewById<RecyclerView>(R.id.rvHashTag)
        // The see-more screen lists every hashtag: beach and travel plus tag1 to tag10 from the
        // last post make 12.
        AppDriver.waitUntil { list.adapter?.itemCount == 12 }
        assertTrue(FriendTestKit.texts(list).containsAll(listOf("beach", "travel")))
    }

    /**
     * Two posts share Riverside Park's name and coordinates and one is at Old Market, while #beach
     * is in two captions and #travel in one.
     */
    private fun seedPosts() {
        val s = server.state
        val bob = s.addUser("bob@example.com", "secret1", "Bob", "Ray")
        // Builds the location object assigned to a post, with the address formed from the name
        // plus the city.
        fun at(name: String, lat: Double, lng: Double) =
            JsonParser.parseString("""{"name":"$name","address":"$name, Phnom Penh","lat":$lat,"lng":$lng}""").asJsonObject
        s.addPost(bob, "Sunset by the river #beach #travel").location = at("Riverside Park", 11.57, 104.93)
        s.addPost(bob, "Morning swim #beach").location = at("Riverside Park", 11.57, 104.93)
        s.addPost(bob, "Lunch").location = at("Old Market", 11.56, 104.92)
        // Ten distinct tags on a post without a location add to the hashtag total but not to the
        // places.
        s.addPost(bob, (1..10).joinToString(" ") { "#tag$it" })
    }
}
