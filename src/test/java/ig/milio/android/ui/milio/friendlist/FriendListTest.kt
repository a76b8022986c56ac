/*
 * Tests the friend list screen, opened from Ann's profile tab or started directly with a profileId
 * extra. It checks search filtering, the options sheet's Unfriend, Block and Add Friend actions,
 * and how the list keeps up after rotation and after a broadcast. Each user is created through the
 * server's state, and each action is checked both in the shown rows and in the friendships or
 * blocks the server keeps. The names helper reads only rows that are laid out, in screen order.
 * The option helper taps a row's option icon and then polls for the sheet's action row before
 * tapping it.
 */
package ig.milio.android.ui.milio.friendlist

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendListTest {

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
     * Only laid-out children count, so rows scrolled out of view are not listed.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount)
        .mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvSearchFriendFullName)?.text?.toString() }

    /**
     * Creates Bob, Cat and Dan, returned in that order for destructuring.
     */
    private fun bobCatAndDan() = listOf(
        server.state.addUser("bob@example.com", "secret1", "Bob", "Ray"),
        server.state.addUser("cat@example.com", "secret1", "Cat", "Sun"),
        server.state.addUser("dan@example.com", "secret1", "Dan", "Kim"))

    /** Opens the options sheet of a friend's row and taps one of its actions. */
    private fun option(screen: FriendListActivity, list: RecyclerView, name: String, action: String) {
        FriendTestKit.inRow<View>(list, name, R.id.ivSearchFriendOption).performClick()
        // Set inside the wait so that the sheet found by the last poll is the one tapped
        // afterwards.
        var sheet: RecyclerView? = null
        AppDriver.waitUntil {
            sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.findViewById<RecyclerView>(R.id.rvFriendOptionBottomSheet) }.firstOrNull()
            // Succeeds only once a dialog holds the options list and it has a row with the
            // action's text.
            sheet?.let { FriendTestKit.row(it, action) } != null
        }
        FriendTestKit.row(sheet!!, action)!!.performClick()
    }

    @Test
    fun myFriendListCanBeSearchedAndAFriendUnfriendedOrBlockedFromTheOptions() {
        val s = server.state
        val (bob, cat, dan) = bobCatAndDan()
        listOf(bob, cat, dan).forEach { s.makeFriends(ann, it) }

        // Main screen → my profile tab → "friends" on the about card.
        val main = FriendTestKit.openMain(app, 4)
        val profile = main.findViewById<RecyclerView>(R.id.rvProfile)
        // The profile list needs at least two items: the about card with the friends button is at
        // position 1.
        AppDriver.waitUntil { (profile.adapter?.itemCount ?: 0) >= 2 }
        profile.scrollToPosition(1)
        AppDriver.waitUntil { main.findViewById<View>(R.id.btnViewFriend)?.isShown == true }
        main.findViewById<View>(R.id.btnViewFriend).performClick()
        val screen: FriendListActivity = AppDriver.next(main)
        val list = screen.findViewById<RecyclerView>(R.id.rvFriendList)
        AppDriver.waitUntil { names(list) == listOf("Bob Ray", "Cat Sun", "Dan Kim") }

        screen.findViewById<EditText>(R.id.etSearchFriend).setText("ca")
        // "ca" leaves only Cat Sun.
        AppDriver.waitUntil { names(list) == listOf("Cat Sun") }
        screen.findViewById<EditText>(R.id.etSearchFriend).setText("")
        // Clearing the search brings back all three friends.
        AppDriver.waitUntil { names(list).size == 3 }

        option(screen, list, "Bob Ray", "Unfriend")
        // Checked under the state's lock: the friendship is gone on the server and Bob's row is
        // gone on screen.
        FriendTestKit.waitFor(server.state) { !s.areFriends(ann._id, bob._id) && names(list) == listOf("Cat Sun", "Dan Kim") }

        option(screen, list, "Dan Kim", "Block")
        // Blocking asks for confirmation first.
        FriendTestKit.confirm(screen)
        AppDriver.waitUntil { names(list) == listOf("Cat Sun") }
        assertTrue(s.blocks.any { it.userId == ann._id && it.blockId == dan._id })
        // Blocking Dan also ends the friendship, leaving Cat as Ann's only friend.
        assertEquals(listOf(cat._id), s.friendIds(ann._id))
    }

    @Test
    fun myFriendListKeepsFollowingChangesAfterATurnOfTheDevice() {
        val s = server.state
        val (bob, cat, dan) = bobCatAndDan()
        listOf(bob, cat, dan).forEach { s.makeFriends(ann, it) }
        // Started directly for Ann's own profile, without going through the main screen.
        var screen: FriendListActivity = AppDriver.launch(Intent(app, FriendListActivity::class.java).putExtra("profileId", ann._id))
        AppDriver.waitUntil { names(screen.findViewById(R.id.rvFriendList)).size == 3 }
        // Opens Bob's options before rotating, so the sheet is up while the activity is recreated.
        FriendTestKit.inRow<View>(screen.findViewById(R.id.rvFriendList), "Bob Ray", R.id.ivSearchFriendOption).performClick()
        // Rotation returns the new activity; the list is looked up again on it.
        screen = AppDriver.rotate(screen)
        val list = screen.findViewById<RecyclerView>(R.id.rvFriendList)
        AppDriver.waitUntil { names(list).size == 3 }

        option(screen, list, "Cat Sun", "Unfriend")
        // Actions still reach the server and the list from the recreated screen.
        FriendTestKit.waitFor(server.state) { !s.areFriends(ann._id, cat._id) && names(list) == listOf("Bob Ray", "Dan Kim") }
        // What Bob's profile sends when I unfriend him there.
        app.sendBroadcast(Intent("FRIENDS_REMOVE_FRIEND").putExtra("userId", bob._id))
        // The broadcast alone removes Bob's row; nothing is changed on the server.
        AppDriver.waitUntil { names(list) == listOf("Dan Kim") }
    }

    @Test
    fun anotherPersonsFriendListShowsTheirFriendsAndMyTiesToThem() {
        val s = server.state
        val (bob, cat, dan) = bobCatAndDan()
        s.makeFriends(bob, cat)
        s.makeFriends(bob, dan)
        s.makeFriends(ann, cat)
        // What the about card of Bob's profile starts.
        val screen: FriendListActivity = AppDriver.launch(Intent(app, FriendListActivity::class.java).putExtra("profileId", bob._id))
        val list = screen.findViewById<RecyclerView>(R.id.rvFriendList)
        // Bob's friends are listed, and Ann, who is not among them, is absent.
        AppDriver.waitUntil { names(list) == listOf("Cat Sun", "Dan Kim") }
        // Cat is my friend, Dan is not: the options offer Unfriend and Add Friend.
        option(screen, list, "Dan Kim", "Add Friend")
        // Add Friend leaves a friendship in the "request" state between Ann and Dan.
        FriendTestKit.waitFor(server.state) { s.friendship(ann._id, dan._id)?.status == "request" }
        option(screen, list, "Cat Sun", "Unfriend")
        // Unfriend from another person's list ends Ann's own friendship with Cat.
        FriendTestKit.waitFor(server.state) { !s.areFriends(ann._id, cat._id) }
    }
}
