/*
 * Tests the alert tab of the main screen against the local server. Each test puts posts into the
 * server's state and has Bob act on Ann's posts through the HTTP API. It then opens MainActivity
 * signed in as Ann. The @Before step must run first, because it creates both users and stores
 * Ann's token. Rows are found by their name text and tapped. The intent each tap starts is read
 * back without being launched, so the main screen stays in front for the next tap.
 */
package ig.milio.android.ui.milio.alert

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity
import localserver.CORE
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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        // Saving Ann's id with a fresh login token makes every screen launched later call the
        // server as Ann.
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    /** Another account's call to the server, as its own app would make it. */
    private fun act(user: User, method: String, path: String, json: String) {
        // The request goes straight to the server and bypasses the app, for example baseUrl + CORE
        // without its leading slash + "comment/insert".
        val c = URL(server.baseUrl + CORE.removePrefix("/") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        // Each call logs the given user in again and sends that token, so the server records Bob,
        // not Ann, as the one acting.
        c.setRequestProperty("Authorization", "Bearer " + server.state.login(user))
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        val answer = c.inputStream.use { it.reader().readText() }
        // Any answer without "status":1 fails the test and shows the body as the message.
        assertTrue(answer, answer.contains("\"status\":1"))
    }

    private fun openAlertTab(): MainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // getTabAt returns null past the last tab, and the !! then throws; these tests use index 3
        // as the alert tab.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(3)!!.select()
        return main
    }

    private fun rows(main: MainActivity): List<View> {
        val rv = main.findViewById<RecyclerView>(R.id.rvAlert)
        // Only attached children that hold tvAlertUserFullName count as rows, and any other child
        // is skipped; rows scrolled out of the RecyclerView are not seen.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tvAlertUserFullName) != null }
    }

    private fun tapRow(main: MainActivity, text: String): Intent {
        // The match is a substring of the row text, so "commented" finds "Bob Ray commented on
        // your post".
        AppDriver.waitUntil { rows(main).any { text in it.findViewById<TextView>(R.id.tvAlertUserFullName).text } }
        rows(main).first { text in it.findViewById<TextView>(R.id.tvAlertUserFullName).text }.performClick()
        var started: Intent? = null
        // nextStartedActivity takes the oldest intent off the shadow's queue, so each tap returns
        // its own target.
        AppDriver.waitUntil { started = shadowOf(main).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun anotherAccountsActionsListAsNewAlertsUnderTheBadgeAndATapMarksOneRead() {
        val post = server.state.addPost(ann, "Sunset at the beach")
        val old = server.state.addPost(ann, "Last week")
        act(bob, "POST", "reaction/insert", """{"postId":"${old._id}"}""")
        // single() requires the reaction to be Ann's only alert so far. Marking it read directly
        // in the state puts it under "Earlier", while the later comment and follow stay new.
        server.state.alertsFor(ann).single().read = true
        act(bob, "POST", "comment/insert", """{"postId":"${post._id}","caption":"Nice!"}""")
        act(bob, "POST", "friend/follow", """{"userId":"${bob._id}","followId":"${ann._id}"}""")

        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        val alertTab = main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(3)!!
        // Waits until the tab shows a visible badge, before the tab is selected.
        AppDriver.waitUntil { alertTab.badge?.isVisible == true }
        alertTab.select()
        // This is checked right after select with no wait, so selecting the tab has to remove the
        // badge at once.
        assertEquals(null, alertTab.badge)
        AppDriver.waitUntil { "Earlier" in AppDriver.visibleTexts(main) }
        val texts = AppDriver.visibleTexts(main)
        // The filter keeps only the two headers and Bob's rows, so other text on screen doesn't
        // matter. The follow, sent after the comment, is expected above it.
        assertEquals(listOf("New", "Bob Ray has followed you", "Bob Ray commented on your post", "Earlier", "Bob Ray reacted on your post"),
            texts.filter { it in setOf("New", "Earlier") || it.startsWith("Bob Ray") })

        val opened = tapRow(main, "commented")
        assertEquals(CommentActivity::class.java.name, opened.component!!.className)
        assertEquals(post._id, opened.getParcelableExtra<NewsFeedRecordsObject>("postItem")!!._id)
        // Only the tapped comment alert must turn read on the server; the untapped follow alert
        // stays unread.
        AppDriver.waitUntil { server.state.alertsFor(ann).first { it.type == "comment" }.read }
        assertFalse(server.state.alertsFor(ann).first { it.type == "follow" }.read)
    }

    @Test
    fun tappingEachKindOfAlertOpensItsTarget() {
        val post = server.state.addPost(ann, "Sunset at the beach")
        act(bob, "POST", "comment/insert", """{"postId":"${post._id}","caption":"Nice!"}""")
        act(ann, "POST", "comment/insert", """{"postId":"${post._id}","caption":"Thanks"}""")
        // Ann's only comment is the one Bob replies to next.
        val mine = server.state.comments.values.first { it.userId == ann._id }
        act(bob, "POST", "comment/reply", """{"commentId":"${mine._id}","text":"You're welcome"}""")
        act(bob, "POST", "share/insert", """{"postId":"${post._id}","caption":"Look"}""")
        act(bob, "POST", "friend/insert", """{"userId":"${bob._id}","friendId":"${ann._id}"}""")

        val main = openAlertTab()
        val reply = tapRow(main, "replied to your comment")
        assertEquals(ReplyCommentActivity::class.java.name, reply.component!!.className)
        assertEquals(post._id, reply.getParcelableExtra<NewsFeedRecordsObject>("postItem")!!._id)
        assertEquals(mine._id, reply.getParcelableExtra<Comment>("commentItem")!!._id)

        val profile = tapRow(main, "sent you a friend request")
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(bob._id, profile.getStringExtra("profileId"))

        val share = tapRow(main, "shared your post")
        assertEquals(CommentActivity::class.java.name, share.component!!.className)
        assertEquals(post._id, share.getParcelableExtra<NewsFeedRecordsObject>("postItem")!!._id)
        // Defaulting to true makes a missing extra fail too.
        assertFalse(share.getBooleanExtra("isComment", true))
        // Unlike the other targets, this one is launched, to see that it shows the shared post's
        // caption.
        val detail: CommentActivity = AppDriver.launch(share)
        AppDriver.waitUntil { "Sunset at the beach" in AppDriver.visibleTexts(detail) }
    }
}
