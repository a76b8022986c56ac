/*
 * Tests editing close friends. Bob and Dan are both Ann's friends, but only Dan starts as a close
 * friend, so the suggestion tab should offer Bob alone. The test adds Bob from the suggestions and
 * removes Dan by swiping his close-friend row. After each step it checks both the server state and
 * the two lists.
 */
package ig.milio.android.ui.milio.closefriend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.closefriend.fragment.CloseFriendFragment
import ig.milio.android.ui.milio.closefriend.fragment.SuggestCloseFriendFragment
import ig.milio.android.ui.milio.friends.FriendTestKit
import localserver.CloseFriend
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloseFriendTest {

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
     * Reads the text of the given view in each laid-out child, and skips children that lack that
     * view.
     */
    private fun names(list: RecyclerView, id: Int) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(id)?.text?.toString() }

    @Test
    fun aSuggestedFriendIsAddedToCloseFriendsAndASwipedOneRemoved() {
        val s = server.state
        val bob = s.addUser("bob@example.com", "secret1", "Bob", "Ray")
        val dan = s.addUser("dan@example.com", "secret1", "Dan", "Kim")
        s.makeFriends(ann, bob)
        s.makeFriends(ann, dan)
        s.closeFriends.add(CloseFriend(s.newId(), ann._id, dan._id, "on", s.now()))

        val options = FriendTestKit.openProfileOptions(app)
        val optionList = options.findViewById<RecyclerView>(R.id.rvProfileOption)
        AppDriver.waitUntil { FriendTestKit.row(optionList, "Edit Close Friend") != null }
        FriendTestKit.row(optionList, "Edit Close Friend")!!.performClick()
        val screen: CloseFriendActivity = AppDriver.next(options)

        val fragments = screen.supportFragmentManager.fragments
        // requireView below throws while a fragment has no view, so the test first waits until the
        // suggestion fragment has one.
        AppDriver.waitUntil { fragments.filterIsInstance<SuggestCloseFriendFragment>().any { it.view != null } }
        // Both fragments use the id rvEditCloseFriend, so each list is looked up under its own
        // fragment's view, not the activity's.
        val closeList = fragments.filterIsInstance<CloseFriendFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvEditCloseFriend)
        val suggestList = fragments.filterIsInstance<SuggestCloseFriendFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvEditCloseFriend)
        AppDriver.waitUntil { names(closeList, R.id.tvCloseFriendFullName) == listOf("Dan Kim") }

        screen.findViewById<TabLayout>(R.id.closeFriendTab).getTabAt(1)!!.select()
        // Dan is already a close friend, so Bob is expected to be the only suggestion.
        AppDriver.waitUntil { names(suggestList, R.id.tvSuggestCloseFriendFullName) == listOf("Bob Ray") }
        FriendTestKit.inRow<View>(suggestList, "Bob Ray", R.id.btnCloseFriendAction).performClick()
        // The step is done only when the server holds Bob as a close friend and his row has left
        // the suggestions.
        FriendTestKit.waitFor(server.state) { s.isCloseFriend(ann._id, bob._id) && names(suggestList, R.id.tvSuggestCloseFriendFullName).isEmpty() }

        screen.findViewById<TabLayout>(R.id.closeFriendTab).getTabAt(0)!!.select()
        // Both close friends are expected, Bob listed before Dan.
        AppDriver.waitUntil { names(closeList, R.id.tvCloseFriendFullName) == listOf("Bob Ray", "Dan Kim") }
        // Opens Dan's swipe row without animation to bring the remove action into view; the click
        // below waits until it is shown.
        FriendTestKit.inRow<SwipeLayout>(closeList, "Dan Kim", R.id.swipeLayout).open(false)
        AppDriver.waitUntil { FriendTestKit.inRow<View>(closeList, "Dan Kim", R.id.tvRemoveCloseFriend).isShown }
        FriendTestKit.inRow<View>(closeList, "Dan Kim", R.id.tvRemoveCloseFriend).performClick()
        // The removal is done only when the server no longer holds Dan and the list shows Bob
        // alone.
        FriendTestKit.waitFor(server.state) { !s.isCloseFriend(ann._id, dan._id) && names(closeList, R.id.tvCloseFriendFullName) == listOf("Bob Ray") }
        // Dan is a suggestion again.
        assertEquals(listOf(bob._id), s.closeFriends.filter { it.userId == ann._id }.map { it.friendId })
        AppDriver.waitUntil { names(suggestList, R.id.tvSuggestCloseFriendFullName) == listOf("Dan Kim") }
    }
}
