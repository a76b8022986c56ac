/*
 * Drives the post composer end to end, checking that each kind of post reaches the local server
 * and shows in the feed. The kinds are plain text, links, cropped gallery photos, check-ins, tags,
 * edits, shares from other apps, and uploads that are cancelled, fail or succeed. Each test logs
 * Ann in, opens the main screen, taps write post and fills the composer. It then calls post, which
 * taps Post and runs the upload service that the screen asks the system to start, because
 * Robolectric only records that start. nextForResult, allow and returnResult do the system's part
 * for activity results and permission requests, and DeviceMediaStore answers the media queries of
 * the gallery and of shares.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.location.DeviceLocationSP
import ig.milio.android.data.preferences.DeviceLocationSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.postmedia.activitycheckin.CheckInActivity
import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageActivity
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryActivity
import ig.milio.android.ui.milio.postmedia.activitytagfriend.TagFriendActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.UploadBackgroundService
import localserver.LocalServer
import localserver.Media
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode decodes and draws bitmaps for real, so the photos written by the tests are
 * cropped as actual pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainPostActivityTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
        // statusUpload lives on MainPostModule, outside any one test, so it is reset here.
        // Otherwise a status left over from an earlier test could satisfy waits such as
        // waitUploadDone at once.
        MainPostModule.statusUpload = ""
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aTextPostWithFriendsPrivacyAppearsInTheFeed() {
        val main = openMain()
        val composer = writePost(main)
        composer.findViewById<EditText>(R.id.writeSomethings).setText("Hello friends")
        composer.findViewById<View>(R.id.btnSelectPrivacy).performClick()
        // The privacy dialog is found by its fragment tag.
        dialog(composer, "PRIVACY_DIALOG").findViewById<View>(R.id.privacy_friends).performClick()
        post(composer)

        AppDriver.waitUntil { "Hello friends" in AppDriver.visibleTexts(main) }
        val saved = server.state.posts.values.single()
        assertEquals("Hello friends", saved.caption)
        // The chosen privacy reaches the server as "friends".
        assertEquals("friends", saved.privacyId)
    }

    @Test
    fun anEmptyPostIsRefused() {
        val composer = writePost(openMain())
        val btnPost = composer.findViewById<View>(R.id.btnPost)
        // Post is disabled while there is nothing to post and enabled after any text. Once the
        // text is cleared it is disabled again, and no upload service has been started.
        assertFalse(btnPost.isEnabled)
        composer.findViewById<EditText>(R.id.writeSomethings).setText("x")
        AppDriver.waitUntil { btnPost.isEnabled }
        composer.findViewById<EditText>(R.id.writeSomethings).setText("")
        // An always-true wait gives queued work one chance to run before the check.
        AppDriver.waitUntil { true }
        assertFalse(btnPost.isEnabled)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aPastedLinkShowsItsPreviewAndIsPosted() {
        // The server serves a page with a title and an og:description, and the page's URL is then
        // typed as the post text.
        val url = server.state.putFile("pages/lake.html", ("<html><head><title>Lake trip</title>" +
            "<meta property=\"og:description\" content=\"Three days by the lake\"></head></html>").toByteArray(), "text/html")
        val main = openMain()
        val composer = writePost(main)
        composer.findViewById<EditText>(R.id.writeSomethings).setText(url)
        Thread.sleep(600) // the screen looks for a link once typing has paused for half a second

        // The title and description shown come from that page.
        AppDriver.waitUntil { composer.findViewById<TextView>(R.id.linkTitle).let { it.isShown && it.text == "Lake trip" } }
        assertEquals("Three days by the lake", composer.findViewById<TextView>(R.id.linkDescription).text.toString())
        post(composer)
        AppDriver.waitUntil { server.state.posts.isNotEmpty() }
        // The post carries the link as its single media, of type "link".
        assertEquals("link", server.state.posts.values.single().media.single().type)
    }

    @Test
    fun twoPhotosFromTheGalleryAreCroppedAndUploadedWithProgress() {
        val store = deviceMediaStore()
        store.addPhoto("Trip", "beach.png", 0x3399FF)
        store.addPhoto("Trip", "hill.png", 0x33CC33)
        // Registered before posting, so no progress broadcast is missed.
        val progress = progressOfUploads()
        val main = openMain()
        val composer = writePost(main)
        // Picks two photos and keeps the default ratio, which the saved post records as width 1,
        // height 1.
        pickAndCrop(composer, 2)
        composer.findViewById<EditText>(R.id.writeSomethings).setText("Weekend")
        post(composer)

        // Cropping and uploading two images can outlast the default wait, so this wait is given 30
        // seconds.
        AppDriver.waitUntil(30_000) { server.state.posts.isNotEmpty() }
        val saved = server.state.posts.values.single()
        assertEquals(2, saved.media.size)
        assertEquals(listOf(1, 1), listOf(saved.aspectRatio!!["width"].asInt, saved.aspectRatio!!["height"].asInt))
        saved.media.forEach { m ->
            assertTrue(server.state.files.keys.any { m.access_url.endsWith(it) })
            assertTrue(server.state.files.keys.any { m.thumbnail.endsWith(it) })
        }
        // At least one percentage strictly between 0 and 100 was reported, not only the start or
        // the end.
        assertTrue(progress.any { it in 1..99 })
        AppDriver.waitUntil { "Weekend" in AppDriver.visibleTexts(main) }
    }

    @Test
    fun aPhotoThatCannotBeCroppedIsLeftOutAndTheOtherPostsAtTheRatioChosen() {
        val store = deviceMediaStore()
        store.addPhoto("Trip", "hill.png", 0x33CC33)
        store.addPhoto("Trip", "broken.png", 0x3399FF)
        // The second photo's file is overwritten with 64 zero bytes after its row is stored. Its
        // row still exists, but the file no longer holds the picture.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip/broken.png").writeBytes(ByteArray(64))
        val composer = writePost(openMain())
        // Two photos are picked and 4:6 chosen, but only one is kept, so the composer must show
        // 1/1.
        pickAndCrop(composer, 2, ratio = "4:6", kept = 1)
        post(composer)

        AppDriver.waitUntil(30_000) { server.state.posts.isNotEmpty() }
        val saved = server.state.posts.values.single()
        assertEquals(1, saved.media.size)
        // The post keeps the chosen ratio: width 4, height 6.
        assertEquals(listOf(4, 6), listOf(saved.aspectRatio!!["width"].asInt, saved.aspectRatio!!["height"].asInt))
    }

    @Test
    fun aCancelledUploadLeavesNoPost() {
        deviceMediaStore().addPhoto("Trip", "beach.png", 0x3399FF)
        // With 3 seconds per upload, there is time to tap cancel while the photo is still going
        // up.
        server.state.uploadLatencyMs = 3_000 // a slow network: the photo takes a while to go up
        val main = openMain()
        val composer = writePost(main)
        pickAndCrop(composer, 1)
        post(composer)

        val feed = main.findViewById<RecyclerView>(R.id.rvNewsFeedFragment)
        // While the upload runs, the feed's row for the pending post shows a cancel icon.
        AppDriver.waitUntil { feed.findViewById<View>(R.id.ivOptionCancel)?.isShown == true }
        feed.findViewById<View>(R.id.ivOptionCancel).performClick()
        AppDriver.waitUntil { dialogRoot(main) != null }
        // The confirmation is the last DialogFragment, and its positive button confirms the
        // cancel.
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
            .findViewById<View>(R.id.tvBaseDialogPositive).performClick()
        AppDriver.waitUntil { MainPostModule.statusUpload == MainPostModule.StatusUpload.UPLOAD_CANCELED.name }
        AppDriver.waitUntil { feed.findViewById<View>(R.id.ivOptionCancel) == null }
        // Half a second lets anything still in flight reach the server before the check that no
        // post exists.
        Thread.sleep(500)
        AppDriver.waitUntil { true }
        assertTrue(server.state.posts.isEmpty())
    }

    @Test
    fun aFailedUploadOffersRetryAndTheRetryPosts() {
        val main = openMain()
        val composer = writePost(main)
        composer.findViewById<EditText>(R.id.writeSomethings).setText("Second try")
        // The port is kept, so the restarted server answers at the address the app already uses.
        val port = server.port
        server.stop()
        // With the server stopped, the upload fails and the feed row offers a retry.
        post(composer)

        val feed = main.findViewById<RecyclerView>(R.id.rvNewsFeedFragment)
        AppDriver.waitUntil { feed.findViewById<View>(R.id.ivOptionRetry)?.isShown == true }
        assertTrue(app.getString(R.string.upload_failed) in AppDriver.visibleTexts(main))
        // The new server shares the old state and port, so the retry reaches it and the post lands
        // in the same data.
        server = LocalServer(server.state).start(port)
        feed.findViewById<View>(R.id.ivOptionRetry).performClick()
        AppDriver.waitUntil { "Second try" in AppDriver.visibleTexts(main) }
        assertEquals("Second try", server.state.posts.values.single().caption)
    }

    @Test
    fun checkInAtASearchedPlaceAndAtANearbyOne() {
        server.state.addPlace("Riverside Cafe", "12 River Rd", 11.55, 104.92, "Cambodia")
        server.state.addPlace("Hill Park", "1 Hill St", 11.551, 104.921, "Cambodia")
        server.state.addPlace("Far Away Inn", "9 Coast Rd", 10.6, 103.5, "Cambodia")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
        // The stored device location, 11.5501 and 104.9201, is within a thousandth of a degree of
        // the first two places, while Far Away Inn, at 10.6 and 103.5, is about a degree away on
        // both.
        DeviceLocationSharePreference(app).setDeviceLocation(DeviceLocationSP(11.5501, 104.9201))
        val main = openMain()

        val composer = writePost(main)
        composer.findViewById<View>(R.id.btnCheckIn).performClick()
        val (checkIn, started) = nextForResult<CheckInActivity>(composer)
        val list = checkIn.findViewById<RecyclerView>(R.id.rvAutoComplete)
        // The nearby list must show the two close places by name and leave out the far one.
        waitShowing(checkIn) { rowTexts(list).containsAll(listOf("Riverside Cafe", "Hill Park")) }
        assertFalse("Far Away Inn" in rowTexts(list))
        checkIn.findViewById<EditText>(R.id.autocomplete).setText("cafe")
        // Searching "cafe" leaves a single row, shown as name and address.
        waitShowing(checkIn) { rowTexts(list) == listOf("Riverside Cafe, 12 River Rd") }
        // clickRow matches by prefix, so "Riverside Cafe" finds the row "Riverside Cafe, 12 River
        // Rd".
        clickRow(list, "Riverside Cafe")
        returnResult(composer, started, checkIn)
        AppDriver.waitUntil { "Riverside Cafe" in AppDriver.visibleTexts(composer) }
        post(composer)
        AppDriver.waitUntil { server.state.posts.isNotEmpty() }
        assertEquals("Riverside Cafe", server.state.posts.values.single().location!!.get("name").asString)
        waitUploadDone()

        val second = writePost(main)
        second.findViewById<View>(R.id.btnCheckIn).performClick()
        val (nearby, started2) = nextForResult<CheckInActivity>(second)
        // This time the place is picked from the nearby list, without a search.
        clickRow(nearby.findViewById(R.id.rvAutoComplete), "Hill Park")
        returnResult(second, started2, nearby)
        AppDriver.waitUntil { "Hill Park" in AppDriver.visibleTexts(second) }
        post(second)
        AppDriver.waitUntil { server.state.posts.size == 2 }
        assertEquals("Hill Park", server.state.posts.values.last().location!!.get("name").asString)
    }

    @Test
    fun twoTaggedFriendsGoWithThePost() {
        val bob = server.state.addUser("bob@example.com", "secret1", "Bob", "Ray")
        val cid = server.state.addUser("cid@example.com", "secret1", "Cid", "Moe")
        server.state.makeFriends(ann, bob)
        server.state.makeFriends(ann, cid)
        val main = openMain()
        val composer = writePost(main)
        composer.findViewById<EditText>(R.id.writeSomethings).setText("Out with friends")
        composer.findViewById<View>(R.id.btnTagFriend).performClick()
        val (tag, started) = nextForResult<TagFriendActivity>(composer)
        val list = tag.findViewById<RecyclerView>(R.id.rvTagFriend)
        clickRow(list, "Bob Ray")
        clickRow(list, "Cid Moe")
        tag.findViewById<View>(R.id.btnDone).performClick()
        returnResult(composer, started, tag)

        // The header names both tagged friends after the author.
        assertEquals("Ann Lee is with Bob Ray and Cid Moe", composer.findViewById<TextView>(R.id.userName).text.toString())
        post(composer)
        AppDriver.waitUntil { server.state.posts.isNotEmpty() }
        // Compared as sets, so the order of the tags does not matter.
        assertEquals(setOf(bob._id, cid._id), server.state.posts.values.single().tagUserIds.toSet())
    }

    @Test
    fun editingAPostChangesItsCaptionAndDropsAPhoto() {
        val s = server.state
        // Two PNG photos with fresh ids are stored on the server and added to one of Ann's posts.
        val media = listOf(0x3399FF, 0x33CC33).map {
            val url = s.putFile("media/${s.newId()}.png", s.png(it, 64), "image/png")
            Media(s.newId(), "image", url, url)
        }
        s.addPost(ann, "Old caption", media = media)
        val main = openMain()
        val feed = main.findViewById<RecyclerView>(R.id.rvNewsFeedFragment)
        AppDriver.waitUntil { "Old caption" in rowTexts(feed) }
        // Opens the row's options and chooses Edit, which starts the composer on that post.
        rowWith(feed, "Old caption").findViewById<View>(R.id.ivNewsFeedMoreOption).performClick()
        AppDriver.waitUntil { dialogRoot(main)?.findViewById<View>(R.id.tvEdit) != null }
        dialogRoot(main)!!.findViewById<View>(R.id.tvEdit).performClick()
        val composer: MainPostActivity = AppDriver.next(main)

        composer.findViewById<EditText>(R.id.writeSomethings).setText("New caption")
        // 1/2 means the first of the two photos is showing, so removing it drops media[0] and
        // keeps media[1].
        AppDriver.waitUntil { composer.findViewById<TextView>(R.id.titleIndicator).text == "1/2" }
        composer.findViewById<View>(R.id.btnRemoveMedia).performClick()
        post(composer)
        // The server must see one post with the new caption and a single media left.
        AppDriver.waitUntil { s.posts.values.single().caption == "New caption" && s.posts.values.single().media.size == 1 }
        assertEquals(media[1]._id, s.posts.values.single().media.single()._id)
        AppDriver.waitUntil { "New caption" in AppDriver.visibleTexts(main) }
    }

    @Test
    fun textAndAnImageSharedFromAnotherAppArePosted() {
        val photo = deviceMediaStore().addPhoto("Camera", "cat.png", 0xFF9900)
        openMain()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this")
        // The share is sent to the app's own handler, and the composer opens with the shared text
        // filled in.
        val textComposer: MainPostActivity = AppDriver.launch(share.setComponent(handlerOf(share)))
        assertEquals("Look at this", textComposer.findViewById<EditText>(R.id.writeSomethings).text.toString())
        post(textComposer)
        AppDriver.waitUntil { server.state.posts.size == 1 }
        // The first upload must finish before the second share.
        waitUploadDone()

        // The image share carries the Uri returned by DeviceMediaStore, so the composer reads the
        // photo through that provider.
        val image = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo)
        val imageComposer: MainPostActivity = AppDriver.launch(image.setComponent(handlerOf(image)))
        // A shared image goes straight to the crop screen.
        val (crop, started) = nextForResult<CropImageActivity>(imageComposer)
        crop.findViewById<View>(R.id.btnDoneToPost).performClick()
        returnResult(imageComposer, started, crop)
        post(imageComposer)
        AppDriver.waitUntil(30_000) { server.state.posts.size == 2 }
        assertEquals(1, server.state.posts.values.last().media.size)
    }

    // ---- driving the app ----

    private fun openMain(): MainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        // findViewById can return null until the main screen's content is laid out, hence the safe
        // call.
        AppDriver.waitUntil { main.findViewById<View>(R.id.tvWritePost)?.isShown == true }
        return main
    }

    private fun writePost(main: MainActivity): MainPostActivity {
        main.findViewById<View>(R.id.tvWritePost).performClick()
        return AppDriver.next(main)
    }

    private fun handlerOf(intent: Intent) =
        app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.let { android.content.ComponentName(it.packageName, it.name) }

    /** From the composer: the gallery, the first `count` photos, Next, the ratio labelled so, then Done on the crop screen. */
    private fun pickAndCrop(composer: MainPostActivity, count: Int, ratio: String? = null, kept: Int = count) {
        composer.findViewById<View>(R.id.btnGotoGallery).performClick()
        val (gallery, toGallery) = nextForResult<GalleryActivity>(composer)
        val grid = gallery.findViewById<RecyclerView>(R.id.rvGallery)
        // Adapter positions 1 to count are tapped, never 0, so the grid must first hold more than
        // count items.
        AppDriver.waitUntil { grid.adapter!!.itemCount > count }
        for (i in 1..count) grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        gallery.findViewById<View>(R.id.btnNext).performClick()
        val (crop, toCrop) = nextForResult<CropImageActivity>(gallery)
        if (ratio != null) {
            crop.findViewById<View>(R.id.btnShowAspectRatio).performClick()
            // The ratio button is found by its label, and single() fails unless exactly one of the
            // three carries it.
            listOf(R.id.btnSquare, R.id.btnPortrait, R.id.btnLandscape).map { crop.findViewById<TextView>(it) }.single { it.text == ratio }.performClick()
        }
        crop.findViewById<View>(R.id.btnDoneToPost).performClick()
        // Results go back innermost first: the crop screen's result reaches the gallery, which
        // only then finishes and returns the picks to the composer.
        returnResult(gallery, toCrop, crop)
        returnResult(composer, toGallery, gallery)
        // 1/kept means the composer shows the first of the kept photos. kept is smaller than count
        // when a photo is dropped.
        AppDriver.waitUntil { composer.findViewById<TextView>(R.id.titleIndicator).text == "1/$kept" }
    }

    /** Taps Post and runs the upload service the screen starts, as the system would. */
    private fun post(composer: MainPostActivity): ServiceController<UploadBackgroundService> {
        AppDriver.waitUntil { composer.findViewById<View>(R.id.btnPost).isEnabled }
        composer.findViewById<View>(R.id.btnPost).performClick()
        var intent: Intent? = null
        // Robolectric records the service start without running it, so the intent is read back
        // here.
        waitShowing(composer) { intent = shadowOf(app).nextStartedService; intent != null }
        // Builds the service from that intent and runs its create and start steps with start id 1.
        // The controller is returned, though callers here do not use it.
        return Robolectric.buildService(UploadBackgroundService::class.java, intent).create().startCommand(0, 1)
    }

    /** The service has reported the end of the upload (the app refuses a second one until then). */
    private fun waitUploadDone() =
        AppDriver.waitUntil { MainPostModule.statusUpload == MainPostModule.StatusUpload.UPLOAD_SUCCESS.name }

    private fun <T : Activity> nextForResult(from: Activity): Pair<T, Intent> {
        var started: Intent? = null
        AppDriver.waitUntil {
            val next = shadowOf(from).nextStartedActivityForResult
            // A permission request shows up as a started activity with the REQUEST_PERMISSIONS
            // action. It is answered at once, and polling continues for the real screen.
            if (next?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") allow(from, next.intent, next.requestCode)
            else started = next?.intent
            started != null
        }
        // The start intent is returned as well, because returnResult needs it to match the result
        // to the request.
        return AppDriver.launch<T>(started!!) to started!!
    }

    /** The user taps "Allow" on the system's permission request. */
    private fun allow(activity: Activity, request: Intent, requestCode: Int) {
        // Every name in the request is granted in the shadow and reported as granted to the
        // activity under the same request code.
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*names)
        activity.onRequestPermissionsResult(requestCode, names, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Hands the result `child` finished with back to `from`, as the system does. */
    private fun returnResult(from: Activity, started: Intent, child: Activity) {
        // The child sets its result before finishing, so its code and intent are final once
        // isFinishing is true.
        AppDriver.waitUntil { child.isFinishing }
        // The result is matched to the caller through the start intent.
        shadowOf(from).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppDriver.waitUntil { true }
    }

    private fun waitShowing(activity: Activity, condition: () -> Boolean) = try {
        // On a timeout, the AssertionError is replaced by one that lists the visible texts, the
        // latest toast and the upload status, showing where the flow stopped.
        AppDriver.waitUntil(condition = condition)
    } catch (e: AssertionError) {
        throw AssertionError("timed out; showing: " + AppDriver.visibleTexts(activity) + " toast " +
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " status " + MainPostModule.statusUpload)
    }

    /**
     * Retrofit answers calls on the main thread when it sees Android, which it tells by the VM's name; under the
     * JVM it answers on OkHttp's threads. This gives it the Android platform it finds on a device.
     */
    private fun dialog(activity: FragmentActivity, tag: String): View {
        // Waits until the fragment with this tag exists and has its dialog, then returns the
        // dialog window's root view for lookups.
        AppDriver.waitUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    private fun dialogRoot(activity: FragmentActivity): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only rows that are laid out are children of the RecyclerView, so rows scrolled out of view
     * are not seen.
     */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }

    private fun rowWith(list: RecyclerView, text: String): View {
        // A row matches when any of its texts starts with the given text.
        val has = { v: View -> texts(v).any { it.startsWith(text) } }
        AppDriver.waitUntil { (0 until list.childCount).any { has(list.getChildAt(it)) } }
        // first(has) takes the first matching row from the top.
        return (0 until list.childCount).map { list.getChildAt(it) }.first(has)
    }

    private fun clickRow(list: RecyclerView, text: String) {
        rowWith(list, text).performClick()
        // Lets the work that follows the click run before the caller goes on.
        AppDriver.waitUntil { true }
    }

    /** Percentages the upload service reports to the feed. */
    private fun progressOfUploads(): List<Int> {
        val seen = ArrayList<Int>()
        // Registered as not exported, so only broadcasts from within the app reach it.
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // -1 is recorded when a broadcast carries no percentage.
                seen.add(intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", -1))
            }
        }, IntentFilter("UPDATE_PROGRESS_NEW_POST"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The list goes on filling as broadcasts arrive, after this method has returned.
        return seen
    }

    /**
     * Registered under the media store's authority, so the app's queries against media URIs are
     * answered by this provider.
     */
    private fun deviceMediaStore(): DeviceMediaStore = Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)

    private fun DeviceMediaStore.addPhoto(album: String, name: String, rgb: Int): Uri {
        // Writes a real PNG into Pictures/album and inserts a row pointing at it, returning the
        // row's content Uri.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), album).apply { mkdirs() }
        val file = File(dir, name).apply { writeBytes(server.state.png(rgb, 96)) }
        return insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.Files.FileColumns.DATA, file.absolutePath)
            put(MediaStore.Files.FileColumns.MIME_TYPE, "image/png")
            put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            // The title drops the extension, so "beach.png" becomes "beach".
            put(MediaStore.Files.FileColumns.TITLE, name.substringBefore('.'))
            put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, album)
        })
    }

    /** The device's media store, as the gallery and a sharing app read it: rows of files on the device. */
    class DeviceMediaStore : ContentProvider() {
        private val rows = ArrayList<ContentValues>()

        override fun onCreate() = true

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids start at 1 and follow insertion order, and date_added copies the id.
            val id = rows.size + 1L
            rows.add(ContentValues(values).apply { put("_id", id); put("date_added", id) })
            // The returned Uri is the files Uri plus the id, which query, getType and openFile
            // read back from its last segment.
            return Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), id.toString())
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Without a projection, the cursor has just the id, path and MIME type columns.
            val cols = projection ?: arrayOf("_id", "_data", "mime_type")
            val cursor = MatrixCursor(cols)
            // A Uri ending in "file" returns every row, and any other Uri returns only the row
            // with that id. Rows come newest first: with beach inserted as 1 and hill as 2, hill
            // is listed before beach. A column that a row lacks comes out null.
            rows.filter { uri.lastPathSegment == "file" || it.getAsLong("_id").toString() == uri.lastPathSegment }
                .sortedByDescending { it.getAsLong("date_added") }
                .forEach { row -> cursor.addRow(cols.map { row.get(it) }) }
            return cursor
        }

        /**
         * first() throws when no row has the id named in the Uri.
         */
        private fun row(uri: Uri) = rows.first { it.getAsLong("_id").toString() == uri.lastPathSegment }
        override fun getType(uri: Uri): String? = row(uri).getAsString("mime_type")
        /**
         * Opens the stored file read-only, whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(row(uri).getAsString("_data")), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Updates and deletes change nothing and report 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    }
}
