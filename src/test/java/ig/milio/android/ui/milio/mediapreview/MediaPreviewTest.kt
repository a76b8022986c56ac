/*
 * Checks how post media open full screen and how a photo is saved. The posts are Bob's, seen by
 * Ann, his friend, whose login setup stores. photo, video and post create files, media and posts
 * on the local server. feed opens the main screen and waits for the first post's media,
 * openPreview taps it to open PMPActivity, and savePhoto runs the option dialog's save action and
 * returns the new file. Where no view shows a value, such as the current page or the player's
 * item, the tests read fields of the preview activities.
 */
package ig.milio.android.ui.milio.mediapreview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.mediapreview.mediamodel.ContentMedia
import ig.milio.android.ui.milio.mediapreview.professionalpreview.PMPActivity
import ig.milio.android.ui.milio.mediapreview.simplepreview.SMPActivity
import ig.milio.android.ui.milio.mediauser.MediaUserActivity
import localserver.LocalServer
import localserver.Media
import localserver.Post
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        server.state.makeFriends(ann, bob)
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs under the lock on server.state, so storing the file and taking a new id happen as one
     * step. The file's URL serves as both the media and its thumbnail.
     */
    private fun photo(name: String, rgb: Int): Media = synchronized(server.state) {
        val url = server.state.putFile("media/$name.png", server.state.png(rgb, 64), "image/png")
        Media(server.state.newId(), "image", url, url)
    }

    private fun video(name: String): Media = synchronized(server.state) {
        // The video file is 256 bytes counting up from 0, and a separate PNG on the server serves
        // as its thumbnail.
        val url = server.state.putFile("media/$name.mp4", ByteArray(256) { it.toByte() }, "video/mp4")
        val thumb = server.state.putFile("media/$name.png", server.state.png(0x222222, 64), "image/png")
        Media(server.state.newId(), "video", url, thumb)
    }

    /**
     * Every post belongs to Bob, so Ann sees it as a friend's post.
     */
    private fun post(caption: String, vararg media: Media): Post = synchronized(server.state) { server.state.addPost(bob, caption, media = media.toList()) }

    /**
     * Lists the root and all its descendants depth first, each parent before its children.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun feed(): MainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // Waits for the post media list to be shown with at least one item laid out. findViewById
        // can return null before the feed loads, hence the safe call.
        AppDriver.waitUntil { main.findViewById<RecyclerView>(R.id.rvPostMedia)?.let { it.isShown && it.childCount > 0 } == true }
        return main
    }

    /** Taps the first media of the post in the feed. */
    private fun openPreview(): PMPActivity {
        val main = feed()
        // Child 0 is the first media of the first post.
        main.findViewById<RecyclerView>(R.id.rvPostMedia).getChildAt(0).performClick()
        val preview: PMPActivity = AppDriver.next(main)
        // The pager is ready once its adapter holds items.
        AppDriver.waitUntil { (preview.findViewById<RecyclerView>(R.id.recyclerViewMediaPreview).adapter?.itemCount ?: 0) > 0 }
        return preview
    }

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity)

    /** Save photo in the option dialog; the file lands in the Milio folder. */
    private fun savePhoto(activity: FragmentActivity): File {
        // Storage permissions are granted beforehand, so the save goes through without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btnOption).performClick()
        // The dialog is looked up again on every call, because the fragment and its AlertDialog
        // only appear after the tap.
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog as? AlertDialog }.firstOrNull() }
        AppDriver.waitUntil { dialog()?.isShowing == true }
        assertEquals("Save photo", (dialog()!!.listView.adapter.getItem(0)).toString())
        // Item 0 is the "Save photo" entry checked just above.
        dialog()!!.listView.performItemClick(null, 0, 0)
        val dir = File(Environment.getExternalStorageDirectory(), "Milio")
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Saved" }
        // single() fails unless the Milio folder holds exactly one file, the one just saved.
        return dir.listFiles()!!.single()
    }

    @Test
    fun aSlowDragOnAPostsPhotosSettlesOnTheNextWholePhoto() {
        post("Two views", photo("first", 0xFF0000), photo("second", 0x00FF00))
        val main = feed()
        val media = main.findViewById<RecyclerView>(R.id.rvPostMedia)
        val w = media.width.toFloat()
        // A finger moved slowly over 60% of the photo, held still, then lifted: no fling.
        val down = android.os.SystemClock.uptimeMillis()
        var t = down
        // Every event shares the same down time, uses the current t and stays at y 10, so the
        // events form one continuous gesture.
        fun touch(action: Int, x: Float) = media.dispatchTouchEvent(android.view.MotionEvent.obtain(down, t, action, x, 10f, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, w * 0.8f)
        // Ten moves 100 ms apart each go a further 6% of the width left, from 0.8 w to 0.2 w after
        // 1000 ms. The finger then rests 500 ms at 0.2 w and lifts 10 ms later, so it is still
        // when it leaves and the list must settle by position alone.
        for (i in 1..10) { t += 100; touch(android.view.MotionEvent.ACTION_MOVE, w * (0.8f - 0.06f * i)) }
        t += 500; touch(android.view.MotionEvent.ACTION_MOVE, w * 0.2f)
        t += 10; touch(android.view.MotionEvent.ACTION_UP, w * 0.2f)
        // The counter moves on only once the second photo shows whole.
        AppDriver.waitUntil { main.findViewById<TextView>(R.id.tvCountPostMedia).text.toString() == "2/2" }
    }

    @Test
    fun aFeedPhotoOpensFullScreenSwipesToTheNextAndReactsAndComments() {
        val p = post("Two views", photo("first", 0xFF0000), photo("second", 0x00FF00))
        val preview = openPreview()
        // Both photos of the post become pages.
        assertEquals(2, preview.mListContentMedia.size)
        AppDriver.waitUntil { "Bob Ray" in texts(preview) && "Two views" in texts(preview) }

        val pages = preview.findViewById<RecyclerView>(R.id.recyclerViewMediaPreview)
        pages.smoothScrollToPosition(1)
        // Also waits for the scrolling to stop, so mPosition is final when read.
        AppDriver.waitUntil { preview.mPosition == 1 && pages.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        // The page at the current position shows the URL of the post's second photo.
        assertEquals(p.media[1].access_url, preview.mListContentMedia[preview.mPosition].media)

        // Each action button must be shown with a real width, not merely present in the layout.
        listOf(R.id.btnLike, R.id.btnComment, R.id.btnShare).forEach { assertTrue(preview.findViewById<View>(it).let { b -> b.isShown && b.width > 0 }) }
        preview.findViewById<View>(R.id.btnLike).performClick()
        // The like reaches the server as Ann liking this post.
        AppDriver.waitUntil { server.state.liked(ann._id, p._id) }

        preview.findViewById<View>(R.id.btnComment).performClick()
        val comments: CommentActivity = AppDriver.next(preview)
        // The comment screen opens on this same post.
        assertEquals(p._id, comments.mItem!!._id)
    }

    @Test
    fun aFeedVideoOpensInThePlayerWithTheServersUrl() {
        val v = video("clip")
        post("A clip", v)
        val preview = openPreview()
        val item = preview.mListContentMedia.single()
        AppDriver.waitUntil { item.exoPlayer != null }
        // The player's current item must point at the URL the server stored for the clip.
        assertEquals(v.access_url, item.exoPlayer!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The option button, which holds the save action, stays hidden for a video.
        assertTrue(!preview.findViewById<View>(R.id.btnOption).isShown)
    }

    @Test
    fun aUsersPhotosAndVideosOpenFromTheProfileAndOneShowsFullScreen() {
        val v = video("clip")
        post("Mixed", photo("one", 0xFF0000), photo("two", 0x0000FF), v)
        val main = feed()
        // Tapping Bob's name on his post opens his profile.
        views(main.window.decorView).first { it.id == R.id.newsFeedFullName && it.isShown }.performClick()
        val profile: Activity = AppDriver.next(main)
        AppDriver.waitUntil { profile.findViewById<View>(R.id.btnViewPhoto)?.isShown == true }

        profile.findViewById<View>(R.id.btnViewPhoto).performClick()
        val photos: MediaUserActivity = AppDriver.next(profile)
        AppDriver.waitUntil { photos.findViewById<View>(R.id.firstImageSpanSize)?.isShown == true }
        assertTrue("Photos" in texts(photos))
        // Tapping the second photo cell opens a preview holding both photos. The post's video does
        // not count among its items, which number 2.
        views(photos.window.decorView).filter { it.id == R.id.secondImageSpanSize && it.isShown }.first().performClick()
        val one: SMPActivity = AppDriver.next(photos)
        AppDriver.waitUntil { (one.findViewById<RecyclerView>(R.id.recyclerViewMediaPreview).adapter?.itemCount ?: 0) == 2 }
        assertTrue("Bob Ray" in texts(one))
        assertTrue(one.findViewById<View>(R.id.btnOption).isShown)

        // The profile stays usable after the photo screens, so the video list is opened from it
        // next.
        profile.findViewById<View>(R.id.btnViewVideo).performClick()
        val videos: MediaUserActivity = AppDriver.next(profile)
        AppDriver.waitUntil { videos.findViewById<View>(R.id.btnFirstVideoSpanSize)?.isShown == true }
        assertTrue("Videos" in texts(videos))
        videos.findViewById<View>(R.id.btnFirstVideoSpanSize).performClick()
        val clip: SMPActivity = AppDriver.next(videos)
        AppDriver.waitUntil { (clip.findViewById<RecyclerView>(R.id.recyclerViewMediaPreview).adapter?.itemCount ?: 0) == 1 }
        assertTrue(!clip.findViewById<View>(R.id.btnOption).isShown)
        @Suppress("UNCHECKED_CAST")
        val items = SMPActivity::class.java.getDeclaredField("mListContentMedia").apply { isAccessible = true }.get(clip) as List<ContentMedia>
        AppDriver.waitUntil { items.single().exoPlayer != null }
        assertEquals(v.access_url, items.single().exoPlayer!!.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun aPhotoIsSavedToTheDeviceFromThePreview() {
        post("Keep this", photo("keep", 0x336699))
        val saved = savePhoto(openPreview())
        // The file is saved as a .jpg, though the server holds a PNG, and it must not be empty.
        assertTrue(saved.name.endsWith(".jpg") && saved.length() > 0)
    }

    @Test
    fun aPhotoIsSavedToTheDeviceFromAUsersPhotos() {
        post("Keep this", photo("keep", 0x336699))
        val main = feed()
        views(main.window.decorView).first { it.id == R.id.newsFeedFullName && it.isShown }.performClick()
        val profile: Activity = AppDriver.next(main)
        AppDriver.waitUntil { profile.findViewById<View>(R.id.btnViewPhoto)?.isShown == true }
        profile.findViewById<View>(R.id.btnViewPhoto).performClick()
        val photos: MediaUserActivity = AppDriver.next(profile)
        AppDriver.waitUntil { photos.findViewById<View>(R.id.firstImageSpanSize)?.isShown == true }
        photos.findViewById<View>(R.id.firstImageSpanSize).performClick()
        val one: SMPActivity = AppDriver.next(photos)
        AppDriver.waitUntil { (one.findViewById<RecyclerView>(R.id.recyclerViewMediaPreview).adapter?.itemCount ?: 0) == 1 }
        val saved = savePhoto(one)
        assertTrue(saved.name.endsWith(".jpg") && saved.length() > 0)
    }
}
