/*
 * Drives GoogleFirebaseMessagingService under Robolectric with data messages as the messaging host
 * delivers them, then checks each notification it posts and the screen a tap on it opens.
 * startServer runs before each test, adding two users to a local server and storing Ann's login so
 * every push is received as Ann; stopServer shuts the server down afterwards. push builds the
 * service, hands it the fields and finds the posted notification by its body; tap starts
 * MainActivity with that notification's intent and returns the activity it goes on to. The test
 * covers a reaction, a share, a comment and a friend request.
 */
package ig.milio.android.util.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import ig.milio.android.AppDriver
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleFirebaseMessagingServiceTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        // Stores Ann's id with a token the local server issued for her, so the app runs as Ann,
        // who owns the post the pushes below refer to.
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        // Location was allowed at an earlier start, so the main screen asks for nothing.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    /** Hands the service a data message as the messaging host would, and returns the notification it posts. */
    private val nm get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(vararg data: Pair<String, String>): Notification {
        val service = Robolectric.buildService(GoogleFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        // single fails when no notification, or more than one, has this body as its text, so every
        // push in the test uses a different body.
        return nm.allNotifications.single { it.extras.getString(Notification.EXTRA_TEXT) == data.toMap()["body"] }
    }

    /** Taps the notification: MainActivity starts with its intent and opens the screen it names. */
    private fun tap(n: Notification): Activity {
        // savedIntent is the intent wrapped by the notification's PendingIntent, so starting
        // MainActivity with it stands in for the tap.
        val main: MainActivity = AppDriver.launch(shadowOf(n.contentIntent).savedIntent)
        return AppDriver.next(main)
    }

    @Test
    fun pushesForAPostACommentAndAFriendRequestOpenTheirScreensThroughMain() {
        val post = server.state.addPost(ann, "Sunset at the beach")
        // Seconds since the epoch; the pushes send it as created_at with offsets of 0 to 3.
        val at = (System.currentTimeMillis() / 1000).toInt()

        val liked = push("title" to "Bob Ray", "body" to "Bob Ray liked your post", "post_id" to post._id, "type" to "reaction",
            "post_type" to "post", "post_owner" to ann._id, "created_at" to "$at")
        assertEquals("Bob Ray", liked.extras.getString(Notification.EXTRA_TITLE))
        push("title" to "Bob Ray", "body" to "Bob Ray shared your post", "post_id" to post._id, "type" to "share",
            "post_type" to "post", "post_owner" to ann._id, "created_at" to "${at + 3}")
        assertEquals(2, nm.allNotifications.size) // sent back to back, neither replaces the other
        val detail = tap(liked) as CommentActivity
        assertEquals(post._id, detail.intent.getParcelableExtra<NewsFeedRecordsObject>("postItem")!!._id)
        // Read with default true, so a missing extra fails too: a reaction opens the post without
        // the comment view.
        assertFalse(detail.intent.getBooleanExtra("isComment", true))
        // The caption exists only in the post added on the server, so seeing it shows the detail
        // screen loaded that post by its id.
        AppDriver.waitUntil { "Sunset at the beach" in AppDriver.visibleTexts(detail) }

        val commented = push("title" to "Bob Ray", "body" to "Bob Ray commented on your post", "post_id" to post._id,
            "type" to "comment", "post_type" to "post", "post_owner" to ann._id, "created_at" to "${at + 1}")
        // created_at is at + 1 here against at for the like, and when must come out strictly
        // later.
        assertTrue(commented.`when` > liked.`when`)
        val comments = tap(commented) as CommentActivity
        assertTrue(comments.intent.getBooleanExtra("isComment", false))
        assertEquals(post._id, comments.intent.getParcelableExtra<NewsFeedRecordsObject>("postItem")!!._id)

        // A friend request carries friend_id and group_type instead of the post fields and is
        // expected to open Bob's profile.
        val request = push("title" to "Bob Ray", "body" to "Bob Ray sent you a friend request", "friend_id" to bob._id,
            "group_type" to "USER", "type" to "addFriend", "created_at" to "${at + 2}")
        val profile = tap(request) as ProfileActivity
        assertEquals(bob._id, profile.intent.getStringExtra("profileId"))
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(profile) }
    }
}
