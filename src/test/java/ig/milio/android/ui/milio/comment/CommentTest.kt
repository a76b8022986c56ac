/*
 * Drives the comment and reply screens under Robolectric against a local server whose state each
 * test seeds directly. Setup creates Ann and Bob as friends and a post by Bob, and stores Ann's
 * login token before any screen starts. Tests reach the comments from the feed or from an alert,
 * write, pick or edit content, then check both the screen's list and the records the server keeps.
 * View lookups walk the view tree and dialog fragments. Results from UpdateCommentActivity are
 * handed back by hand through the activity shadow. Records written from the test hold the state's
 * lock, because the server's threads read that state too.
 */
package ig.milio.android.ui.milio.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.comment.update.UpdateCommentActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity
import localserver.Comment
import localserver.LocalServer
import localserver.Post
import localserver.Reply
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommentTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private lateinit var post: Post
    /**
     * A getter, so each use reads the current application context of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        server.state.makeFriends(ann, bob)
        post = server.state.addPost(bob, "Sunset at the beach")
        // Stores Ann's id and a server-issued token, so every screen opened afterwards talks to
        // the server as Ann without a login step.
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Writes a text comment on the current post straight into the server's map, bypassing the app;
     * callers pass distinct times when the order of comments matters.
     */
    private fun addComment(user: User, text: String, at: Long = server.state.now()): Comment = synchronized(server.state) {
        Comment(server.state.newId(), post._id, user._id, "text", text, "", "", "", at).also { server.state.comments[it._id] = it }
    }

    /**
     * Same as addComment, but stores a reply under the given comment with the server's current
     * time.
     */
    private fun addReply(c: Comment, user: User, text: String): Reply = synchronized(server.state) {
        Reply(server.state.newId(), c._id, user._id, "text", text, "", "", "", server.state.now()).also { server.state.replies[it._id] = it }
    }

    /** From the app's main screen: the post's comment button in the feed. */
    private fun openComments(): CommentActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        AppDriver.waitUntil { main.findViewById<View>(R.id.btnCommentAction)?.isShown == true }
        main.findViewById<View>(R.id.btnCommentAction).performClick()
        val screen: CommentActivity = AppDriver.next(main)
        // Entry 0 of mListItems is not a comment, since tests read the first comment at index 1
        // and expect size 1 when none exist. A non-empty list therefore marks the first load as
        // done even for a post with no comments.
        AppDriver.waitUntil { screen.findViewById<View>(R.id.composeCommentArea).isShown && screen.mListItems.isNotEmpty() }
        return screen
    }

    /**
     * Flattens the view tree depth-first, with each parent ahead of its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The list row (of a RecyclerView) that shows the text. */
    private fun row(activity: Activity, text: String): View {
        // Takes the first shown TextView whose text equals the argument exactly; throws if none is
        // shown, so callers wait for the text first.
        val tv = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        var v: View = tv
        // Climbs until the parent is the RecyclerView itself, so the view returned is the whole
        // row and not a nested child.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun write(activity: Activity, input: Int, send: Int, text: String) {
        activity.findViewById<EditText>(input).setText(text)
        activity.findViewById<View>(send).performClick()
    }

    /** Long-presses my row and taps Edit or Delete in the option sheet. */
    private fun option(activity: FragmentActivity, text: String, action: Int) {
        // The long press goes to layoutComment inside the row, which is where the option sheet is
        // opened from.
        row(activity, text).findViewById<View>(R.id.layoutComment).performLongClick()
        AppDriver.waitUntil { sheetView(activity, action)?.isShown == true }
        sheetView(activity, action)!!.performClick()
    }

    /**
     * Looks through every top-level DialogFragment's dialog for the id and returns null while no
     * dialog holds it, which is what the waits poll for.
     */
    private fun sheetView(activity: FragmentActivity, id: Int): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.findViewById<View>(id) }.firstOrNull()

    /** Edits the caption in UpdateCommentActivity and hands its result back to the caller. */
    private fun edit(caller: Activity, newText: String) {
        // Peeks before AppDriver.next takes the started activity, so the request intent is still
        // known when the result is handed back.
        val started = shadowOf(caller).peekNextStartedActivityForResult()
        val update: UpdateCommentActivity = AppDriver.next(caller)
        write(update, R.id.etUpdateCommentCaption, R.id.btnUpdate, newText)
        // Waits for the update screen to finish so that its result code and intent are final
        // before they are read.
        AppDriver.waitUntil { update.isFinishing }
        // Robolectric does not return results on its own; this passes the update screen's result
        // to the caller as if it had come back.
        shadowOf(caller).receiveResult(started.intent, shadowOf(update).resultCode, shadowOf(update).resultIntent)
    }

    private fun confirm(activity: FragmentActivity) {
        AppDriver.waitUntil { sheetView(activity, R.id.tvBaseDialogPositive)?.isShown == true }
        sheetView(activity, R.id.tvBaseDialogPositive)!!.performClick()
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    @Test
    fun commentsOfAPostLoadTenAtATimeAndTheNextPageOnScroll() {
        // Comment it is stamped now + it, so "comment 11" is the newest and "comment 0" the
        // oldest.
        repeat(12) { addComment(bob, "comment $it", server.state.now() + it) }
        val screen = openComments()
        // Eleven entries is the leading entry plus a first page of ten comments.
        AppDriver.waitUntil { screen.mListItems.size >= 11 }
        // Index 1 holds the newest comment, so the list runs newest first.
        assertEquals("comment 11", screen.mListItems[1].comment!!.caption)
        val list = screen.findViewById<RecyclerView>(R.id.rvComment)
        AppDriver.waitUntil {
            // Each poll scrolls another 2000 px, which keeps the list at its end until the next
            // page arrives and the loading row is gone.
            list.scrollBy(0, 2000)
            screen.mListItems.count { it.type == "COMMENT_TYPE" } == 12 && screen.mListItems.none { it.type == "LOADING" }
        }
        // All twelve comments, newest to oldest, with none repeated across the page boundary.
        assertEquals((11 downTo 0).map { "comment $it" }, screen.mListItems.drop(1).map { it.comment?.caption })
    }

    @Test
    fun aTextCommentIsPostedAndCountedOnThePost() {
        val screen = openComments()
        write(screen, R.id.etWriteComment, R.id.ivComposeComment, "Lovely colours")
        // The status turns to success once the server has answered the post; until then the row is
        // only pending.
        AppDriver.waitUntil { screen.mListItems[1].comment?.status == "COMMENT_STATUS_SUCCESS" }
        val stored = server.state.comments.values.single()
        assertEquals("Lovely colours" to ann._id, stored.caption to stored.userId)
        // The post's comment total is counted on the server, not only in the list.
        assertEquals(1, server.state.totalComments(post._id))
        assertTrue("Lovely colours" in texts(screen))
    }

    @Test
    fun anEmptyCommentIsRefusedAndNothingIsSent() {
        val screen = openComments()
        // Whitespace only: the input shows an error, no request is made and the list keeps only
        // its leading entry.
        write(screen, R.id.etWriteComment, R.id.ivComposeComment, "   ")
        AppDriver.waitUntil { screen.findViewById<EditText>(R.id.etWriteComment).error != null }
        assertTrue(server.state.comments.isEmpty())
        assertEquals(1, screen.mListItems.size)
    }

    @Test
    fun aPhotoPickedFromTheDeviceIsUploadedAndPostedAsAComment() {
        val screen = openComments()
        // Storage permissions are granted before the browse tap, so the app goes straight to the
        // picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.ivBrowseMedia).performClick()
        // Takes the picker request off the shadow's queue; its intent is needed to deliver the
        // result.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "beach.png").apply { writeBytes(server.state.png(0x3399FF)) }
        // Returns the cached file's URI as the picked image, as the gallery would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.waitUntil { screen.findViewById<View>(R.id.layoutPreviewCommentImage).isShown }
        write(screen, R.id.etWriteComment, R.id.ivComposeComment, "Look")
        AppDriver.waitUntil { screen.mListItems[1].comment?.status == "COMMENT_STATUS_SUCCESS" }
        val stored = server.state.comments.values.single()
        assertEquals("image" to "Look", stored.type to stored.caption)
        // The stored image URL carries the upload's key after "/s3/"; the bytes under that key
        // must match the picked file exactly.
        val key = stored.image.substringAfter("/s3/")
        assertTrue(server.state.files[key]!!.bytes.contentEquals(photo.readBytes()))
    }

    @Test
    fun aStickerPickedFromTheStickerPagerIsPosted() {
        val screen = openComments()
        screen.findViewById<View>(R.id.ivCommentSticker).performClick()
        AppDriver.waitUntil { screen.findViewById<View>(R.id.layoutStickerComment).isShown }
        assertTrue("Smileys" in texts(screen))
        // Re-evaluated on each call, it returns the grid of the pager page shown at that moment.
        val grid = { views(screen.findViewById(R.id.commentViewPager)).filterIsInstance<RecyclerView>().firstOrNull { it.isShown } }
        // The shown sticker page lays out four cells.
        AppDriver.waitUntil { (grid()?.childCount ?: 0) == 4 }
        // Tapping cell 1 posts the sticker at index 1 of the server's sticker list, as the
        // assertion below checks.
        grid()!!.getChildAt(1).performClick()
        AppDriver.waitUntil { screen.mListItems.getOrNull(1)?.comment?.status == "COMMENT_STATUS_SUCCESS" }
        val stored = server.state.comments.values.single()
        assertEquals("sticker" to server.state.stickers[1]._id, stored.type to stored.stickerId)
        // The sticker panel closes after a sticker is sent.
        assertTrue(!screen.findViewById<View>(R.id.layoutStickerComment).isShown)
    }

    @Test
    fun aStickerPickedAfterATurnOfTheDeviceIsPosted() {
        var screen = openComments()
        screen.findViewById<View>(R.id.ivCommentSticker).performClick()
        // The lambda reads the var screen, so after the rotation below it searches the new
        // activity and not the destroyed one.
        val grid = { views(screen.findViewById(R.id.commentViewPager)).filterIsInstance<RecyclerView>().firstOrNull { it.isShown } }
        AppDriver.waitUntil { (grid()?.childCount ?: 0) == 4 }
        // Rotation recreates the activity; the new instance replaces screen, and the panel is
        // opened again on it.
        screen = AppDriver.rotate(screen)
        AppDriver.waitUntil { screen.findViewById<View>(R.id.composeCommentArea).isShown }
        screen.findViewById<View>(R.id.ivCommentSticker).performClick()
        AppDriver.waitUntil { (grid()?.childCount ?: 0) == 4 }
        grid()!!.getChildAt(1).performClick()
        // Only the server is checked here: the sticker must arrive even though it was picked on
        // the recreated screen.
        AppDriver.waitUntil { server.state.comments.values.any { it.stickerId == server.state.stickers[1]._id } }
    }

    @Test
    fun aReplyIsPostedFromTheCommentsRepliesAndShowsUnderTheComment() {
        val c = addComment(bob, "Where is this?")
        addReply(c, bob, "Anyone?")
        val screen = openComments()
        // The reply link shows the comment's reply count.
        AppDriver.waitUntil { "Reply (1)" in texts(screen) }
        row(screen, "Where is this?").findViewById<View>(R.id.tvReplyComment).performClick()
        val replies: ReplyCommentActivity = AppDriver.next(screen)
        AppDriver.waitUntil { "Anyone?" in texts(replies) }
        write(replies, R.id.etWriteReplyComment, R.id.ivComposeReplyComment, "Bali")
        // The reply just written is the last item and turns to success once the server accepts it.
        AppDriver.waitUntil { replies.mItems.last().status == "COMMENT_STATUS_SUCCESS" }
        assertEquals(listOf("Anyone?", "Bali"), server.state.activeReplies(c._id).map { it.text })
        // The comment screen, still open underneath, updates its count without being reopened.
        AppDriver.waitUntil { "Reply (2)" in texts(screen) }
    }

    @Test
    fun myCommentIsEditedThenDeletedAfterANewerOneWasWritten() {
        val nice = addComment(ann, "Nice")
        val screen = openComments()
        AppDriver.waitUntil { "Nice" in texts(screen) }
        write(screen, R.id.etWriteComment, R.id.ivComposeComment, "Newer")
        // Waits for both the stored record and the shown row, so the list has settled before
        // scrolling.
        AppDriver.waitUntil { server.state.comments.size == 2 && "Newer" in texts(screen) }
        // "Nice" is older and sits lower, so the list is scrolled to its last entry to lay out its
        // row.
        screen.findViewById<RecyclerView>(R.id.rvComment).scrollToPosition(screen.mListItems.size - 1)
        AppDriver.waitUntil { "Nice" in texts(screen) }
        option(screen, "Nice", R.id.tvEdit)
        edit(screen, "Very nice")
        AppDriver.waitUntil { "Very nice" in texts(screen) }
        assertEquals("Very nice", server.state.comments[nice._id]!!.caption)
        // Editing the older comment must leave the newer one's row in place.
        assertTrue("Newer" in texts(screen))

        option(screen, "Very nice", R.id.tvDelete)
        confirm(screen)
        AppDriver.waitUntil { "Very nice" !in texts(screen) }
        // Deleting removes only the edited comment on the server.
        assertEquals(listOf("Newer"), server.state.comments.values.map { it.caption })
        assertTrue("Newer" in texts(screen))
    }

    @Test
    fun myReplyIsEditedThenDeleted() {
        val c = addComment(bob, "Where is this?")
        addReply(c, ann, "Bali")
        val screen = openComments()
        AppDriver.waitUntil { "Reply (1)" in texts(screen) }
        row(screen, "Where is this?").findViewById<View>(R.id.tvReplyComment).performClick()
        val replies: ReplyCommentActivity = AppDriver.next(screen)
        AppDriver.waitUntil { "Bali" in texts(replies) }
        option(replies, "Bali", R.id.tvEdit)
        edit(replies, "Bali, Indonesia")
        AppDriver.waitUntil { "Bali, Indonesia" in texts(replies) }
        // The edit changes the single stored reply in place rather than adding one.
        assertEquals("Bali, Indonesia", server.state.replies.values.single().text)

        option(replies, "Bali, Indonesia", R.id.tvDelete)
        confirm(replies)
        AppDriver.waitUntil { "Bali, Indonesia" !in texts(replies) }
        assertTrue(server.state.replies.isEmpty())
        // With its only reply gone, the link on the comment screen reads "Reply" with no count.
        AppDriver.waitUntil { "Reply" in texts(screen) }
    }

    /** From the main screen's alert tab: taps the alert whose text holds the words. */
    private fun openAlert(words: String): Activity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // Tab 3 is the alert tab.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.mainTabLayout).getTabAt(3)!!.select()
        // Re-reads the laid-out alert rows on each call, because the list fills asynchronously.
        val alerts = { main.findViewById<RecyclerView>(R.id.rvAlert).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } }
        // Matches when a TextView's text contains the words, not only when it equals them.
        AppDriver.waitUntil { alerts().any { v -> views(v).any { it is TextView && words in it.text } } }
        alerts().first { v -> views(v).any { it is TextView && words in it.text } }.performClick()
        // Returns whatever screen the alert starts; callers cast it to the type they expect.
        return AppDriver.next(main)
    }

    @Test
    fun aCommentAlertOpensThePostWithItsCommentsToAnswer() {
        val mine = synchronized(server.state) { server.state.addPost(ann, "My garden") }
        // Reassigning post makes addComment attach the next comment to Ann's post.
        post = mine
        val c = addComment(bob, "What a garden!")
        // Records an alert to Ann, from Bob, of kind "comment" about Ann's post.
        synchronized(server.state) { server.state.notify(ann._id, bob._id, "comment", mine._id) }
        val screen = openAlert("commented") as CommentActivity
        AppDriver.waitUntil { "What a garden!" in texts(screen) && "My garden" in texts(screen) }
        write(screen, R.id.etWriteComment, R.id.ivComposeComment, "Thank you")
        AppDriver.waitUntil { server.state.comments.size == 2 }
        // Bob's only comment is still c; the one written here is stored under Ann.
        assertEquals(listOf(c._id), server.state.comments.values.filter { it.userId == bob._id }.map { it._id })
    }

    @Test
    fun aReplyAlertToACommentThatNoLongerExistsShowsNoDataAndAReplyFails() {
        val c = addComment(ann, "Where is this?")
        addReply(c, bob, "Bali")
        synchronized(server.state) {
            // The alert and the removal of its comment happen under one lock, so the server never
            // serves the comment to the app.
            server.state.notify(ann._id, bob._id, "replycomment", c._id, contentType = "replycomment", contentId = post._id)
            server.state.comments.remove(c._id)
        }
        val replies = openAlert("replied") as ReplyCommentActivity
        // The reply screen finds no comment behind the alert.
        AppDriver.waitUntil { "No Data Available" in texts(replies) }
        write(replies, R.id.etWriteReplyComment, R.id.ivComposeReplyComment, "Still there?")
        AppDriver.waitUntil { "Failed to post. Tap to retry." in texts(replies) }
        // The failed reply is shown for retry but never stored.
        assertTrue(server.state.replies.values.none { it.text == "Still there?" })
    }
}
