/*
 * Drives the profile screens end to end under Robolectric, against a LocalServer started fresh for
 * each test and seeded with two users, ann and bob. Each test logs in by storing a token through
 * UserTokenSharePreference, launches an activity, and acts only through what is shown. texts and
 * find walk the visible view tree, click taps the nearest clickable ancestor of a matching text,
 * and options reads the titles of the profile's option rows. Activities that a tap starts are
 * taken with AppDriver.next, and results Robolectric does not deliver on its own are passed back
 * with receiveResult. Assertions read the server's state directly, so each outcome is checked at
 * the server as well as on screen.
 */
package ig.milio.android.ui.milio.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.about.AboutActivity
import ig.milio.android.ui.milio.about.EditAboutActivity
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedReportDialog
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.mediauser.MediaUserActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.UploadBackgroundService
import ig.milio.android.ui.milio.profilechanging.ProfileChangingActivity
import ig.milio.android.ui.milio.profileoption.ProfileOptionActivity
import ig.milio.android.ui.milio.setting.EditProfileActivity
import ig.milio.android.ui.milio.setting.SettingActivity
import ig.milio.android.ui.milio.webview.WebViewActivity
import localserver.Block
import localserver.Follow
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The 3000dp screen height lets the profile RecyclerView lay out rows far down the list, and the
 * text walkers below can only see rows that have been laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ProfileTest {

    /**
     * Replaced before every test and stopped after it, so no user, post, follow or block carries
     * over between tests.
     */
    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    /**
     * Read on each use rather than stored, so it always returns the application context of the
     * current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        // ann and bob are added after the server starts, so each test begins with exactly these
        // two accounts and neither follows, friends or blocks the other.
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        // The friends tab asks for the location when the main screen opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Logs in on the server and saves the returned token with the user's id, so the next activity
     * launched runs as that user; calling it again switches accounts without restarting anything.
     */
    private fun loginAs(user: User) =
        UserTokenSharePreference(app).setUserToken(LoginData(user._id, server.state.login(user)))

    /**
     * Selects the tab at index 4 and returns only once rvProfile is shown; the safe call in the
     * wait covers the moment before that view exists.
     */
    private fun myProfileTab(): MainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(4)!!.select()
        AppDriver.waitUntil { main.findViewById<RecyclerView>(R.id.rvProfile)?.isShown == true }
        return main
    }

    /**
     * Depth-first and in child order, so the list follows the layout order; a hidden view drops
     * its whole subtree, and a TextView is not searched any further.
     */
    private fun texts(v: View): List<String> {
        if (!v.isShown) return emptyList()
        if (v is TextView) return listOf(v.text.toString())
        return if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
    }

    /**
     * Limited to rvProfile so that texts from other tabs or the toolbar never match.
     */
    private fun profileTexts(activity: FragmentActivity) = texts(activity.findViewById(R.id.rvProfile))

    /**
     * If waitUntil gives up with an AssertionError, it is rethrown with every visible text, so a
     * failing test shows what the screen held instead of the missing label.
     */
    private fun click(activity: FragmentActivity, text: String) {
        var view: View? = null
        try { AppDriver.waitUntil { view = find(activity.window.decorView, text); view != null } }
        catch (e: AssertionError) { throw AssertionError("no '$text' in ${AppDriver.visibleTexts(activity)}") }
        // A tap lands on the nearest view that takes clicks.
        var target: View = view!!
        // When no ancestor has a listener, the walk ends at the decor view, whose parent is not a
        // View, and that root receives the click.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /**
     * Needs an exact match of the whole text and returns the first visible match in depth-first
     * order; later duplicates are never reached.
     */
    private fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Looks only at top-level fragments of the activity, and first throws NoSuchElementException
     * when no shown dialog has the id; nested dialogs need dialogView.
     */
    private fun dialogButton(activity: FragmentActivity, id: Int) =
        activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.findViewById<View>(id) }.first().performClick()

    /**
     * Ann's bio, work place and a post with one image are set before login, so the first load of
     * the tab already carries them; the work line is matched with its trailing space exactly as
     * the row joins it.
     */
    @Test
    fun myProfileTabShowsMyNameAboutTimelineAndPhotos() {
        ann.bio = "Hello from Ann"
        ann.workAt = "Milk Bar"
        server.state.addPost(ann, "Ann's beach day", media = listOf(Media(server.state.newId(), "image",
            server.state.putFile("media/beach.png", server.state.png(0x3399FF), "image/png"), "")))
        loginAs(ann)
        val main = myProfileTab()
        AppDriver.waitUntil { "Ann's beach day" in profileTexts(main) }
        val texts = profileTexts(main)
        assertTrue(texts.containsAll(listOf("Ann Lee", "Hello from Ann", "Work Milk Bar ")))

        click(main, "Photos")
        // The Photos label opens MediaUserActivity, which counts as loaded once its list has at
        // least one child.
        val photos: MediaUserActivity = AppDriver.next(main)
        AppDriver.waitUntil { photos.findViewById<RecyclerView>(R.id.rvListMedia).childCount > 0 }
        assertEquals("Photos", photos.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mediaUserToolbar).title)
    }

    /**
     * Yields one entry per laid-out row in child order, with an empty string for a row whose title
     * is hidden, so a profile whose last row has no title reads as, for example, Add Friend,
     * Unfollow, "".
     */
    private fun options(activity: FragmentActivity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rvProfile).findViewById<RecyclerView>(R.id.rvProfileOption)
            ?: return emptyList()
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvChannelTitle).let { if (it.isShown) it.text.toString() else "" } }
    }

    private fun option(activity: FragmentActivity, title: String, confirm: Boolean = false) {
        val rv = activity.findViewById<RecyclerView>(R.id.rvProfile).findViewById<RecyclerView>(R.id.rvProfileOption)
        // The title must be present: for a missing one, indexOf gives -1, getChildAt(-1) returns
        // null, and the click throws.
        rv.getChildAt(options(activity).indexOf(title)).performClick()
        if (confirm) {
            // With confirm, the step waits for any DialogFragment and presses its positive button;
            // the action the row starts goes to the server only after that press.
            AppDriver.waitUntil { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
            dialogButton(activity, R.id.tvBaseDialogPositive)
        }
    }

    /**
     * Walks ann through one full cycle of the option labels on bob's profile, checking the server
     * after each step, then switches to bob to accept her second request.
     */
    @Test
    fun anotherUsersProfileFromAFeedRowAddsCancelsFollowsAndUnfollowsAndTheOtherAccepts() {
        server.state.addPost(bob, "Bob's public post")
        server.state.follows.add(Follow(server.state.newId(), ann._id, bob._id, server.state.now()))
        loginAs(ann)
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        click(main, "Bob Ray")
        val profile: ProfileActivity = AppDriver.next(main)
        AppDriver.waitUntil { "Bob's public post" in profileTexts(profile) }
        // Ann already follows bob through the Follow record added above, so the second row starts
        // as Unfollow.
        assertEquals(listOf("Add Friend", "Unfollow", ""), options(profile))

        option(profile, "Unfollow", confirm = true)
        AppDriver.waitUntil { options(profile) == listOf("Add Friend", "Follow", "") }
        assertFalse(server.state.isFollowing(ann._id, bob._id))
        option(profile, "Follow")
        AppDriver.waitUntil { options(profile) == listOf("Add Friend", "Unfollow", "") }
        assertTrue(server.state.isFollowing(ann._id, bob._id))

        // A request leaves the follow as it was, but cancelling it below also removes the follow,
        // which the last two checks of this block confirm.
        option(profile, "Add Friend")
        AppDriver.waitUntil { options(profile) == listOf("Cancel-Req", "Unfollow", "") }
        assertEquals("request", server.state.friendship(ann._id, bob._id)!!.status)
        option(profile, "Cancel-Req", confirm = true)
        AppDriver.waitUntil { options(profile) == listOf("Add Friend", "Follow", "") }
        assertEquals(null, server.state.friendship(ann._id, bob._id))
        assertFalse(server.state.isFollowing(ann._id, bob._id))

        option(profile, "Add Friend")
        AppDriver.waitUntil { server.state.friendship(ann._id, bob._id) != null }
        // Bob opens Ann's profile from the push notification of her request and accepts it.
        loginAs(bob)
        val bobMain: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java)
            .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_PROFILE").putExtra("NOTIFI_PROFILE_ID", ann._id))
        val annProfile: ProfileActivity = AppDriver.next(bobMain)
        // Accept and Reject take the first two rows only on the side that received the request;
        // after Accept the rows become Unfriend and QR Code.
        AppDriver.waitUntil { options(annProfile) == listOf("Accept", "Reject", "") }
        option(annProfile, "Accept")
        AppDriver.waitUntil { options(annProfile) == listOf("Unfriend", "QR Code", "") }
        assertTrue(server.state.areFriends(ann._id, bob._id))
    }

    /** Opens the user's profile from their row in my home feed (I follow them, so their post shows there). */
    private fun profileFromFeed(user: User): Pair<MainActivity, ProfileActivity> {
        // The post is what puts the user's name in ann's home feed, and clicking that name is the
        // only path this helper uses to reach the profile.
        server.state.addPost(user, "A post by ${user.firstname}")
        // Adding the follow only when it is missing keeps a single Follow record if a test has
        // already linked the two users.
        if (!server.state.isFollowing(ann._id, user._id)) server.state.follows.add(Follow(server.state.newId(), ann._id, user._id, server.state.now()))
        loginAs(ann)
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        click(main, user.fullName)
        val profile: ProfileActivity = AppDriver.next(main)
        // Returns once the option rows have loaded, so a caller can tap them at once.
        AppDriver.waitUntil { options(profile).isNotEmpty() }
        return main to profile
    }

    /**
     * The more row is the one with a blank title, and option finds the first blank entry, so this
     * depends on only one such row coming before the others.
     */
    private fun moreOptions(activity: FragmentActivity): ProfileOptionActivity {
        option(activity, "")
        return AppDriver.next(activity)
    }

    /**
     * The switch starts checked for a new user, and each tap must reach the server, where
     * ann.notification changes to off and then back to on.
     */
    @Test
    fun pushNotificationsTurnOffAndOnFromMyMoreOptions() {
        loginAs(ann)
        val main = myProfileTab()
        AppDriver.waitUntil { options(main).isNotEmpty() }
        val more = moreOptions(main)
        val switch = more.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swPushNotification)
        assertTrue(switch.isChecked)
        switch.performClick()
        AppDriver.waitUntil { ann.notification == "off" }
        switch.performClick()
        AppDriver.waitUntil { ann.notification == "on" }
    }

    @Test
    fun blockingAUserFromTheirProfileClosesItAndTheyLeaveMyFeed() {
        // Ann's own post gives the later feed check something to wait for, so the absence of bob's
        // post is judged on a feed that has loaded.
        server.state.addPost(ann, "A post by Ann")
        val (main, profile) = profileFromFeed(bob)
        val more = moreOptions(profile)
        click(more, "Block")
        AppDriver.waitUntil { more.supportFragmentManager.fragments.any { it is DialogFragment } }
        dialogButton(more, R.id.tvBaseDialogPositive)
        AppDriver.waitUntil { more.isFinishing }
        assertTrue(server.state.blockedEither(ann._id, bob._id))
        // The profile only learns of the block through the result of the options screen, and
        // Robolectric does not deliver that result when more finishes, so it is handed over here;
        // the profile then closes itself.
        shadowOf(profile).receiveResult(more.intent, shadowOf(more).resultCode, shadowOf(more).resultIntent)
        AppDriver.waitUntil { profile.isFinishing }

        // A fresh MainActivity loads the feed again from the server, which now leaves out bob's
        // posts.
        val again: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        AppDriver.waitUntil { "A post by Ann" in AppDriver.visibleTexts(again) }
        assertFalse("A post by Bob" in AppDriver.visibleTexts(again))
    }

    /**
     * Picks a problem in the report sheet, types a description, and checks that the one stored
     * report names bob, the problem, type user and the text.
     */
    @Test
    fun reportingAUserSendsTheChosenProblem() {
        val (_, profile) = profileFromFeed(bob)
        val more = moreOptions(profile)
        click(more, "Report")
        AppDriver.waitUntil { more.supportFragmentManager.fragments.any { it is NewsFeedReportDialog } }
        val sheet = more.supportFragmentManager.fragments.filterIsInstance<NewsFeedReportDialog>().single().dialog!!
        // The sheet is a dialog with its own window, so its rows are searched from that window's
        // decor view, not the activity's.
        find(sheet.window!!.decorView, "Harassment")!!.performClick()
        sheet.findViewById<TextView>(R.id.etReportContentDescription).text = "Sends me insults"
        sheet.findViewById<View>(R.id.btnSubmitReport).performClick()
        AppDriver.waitUntil { server.state.reports.isNotEmpty() }
        val r = server.state.reports.single()
        assertEquals(listOf(bob._id, "Harassment", "user", "Sends me insults"), listOf(r.referenceId, r.problem, r.type, r.description))
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.rcd_report_user_success) }
    }

    @Test
    fun aFriendIsAddedToAndRemovedFromMyCloseFriends() {
        // The users must already be friends, because the close-friend rows on the options screen
        // follow from that state.
        server.state.makeFriends(ann, bob)
        val (_, profile) = profileFromFeed(bob)
        val more = moreOptions(profile)
        click(more, "Add Close Friend")
        AppDriver.waitUntil { server.state.isCloseFriend(ann._id, bob._id) }
        click(more, "Remove Close Friend")
        AppDriver.waitUntil { !server.state.isCloseFriend(ann._id, bob._id) }
        // Removing the close friend must also bring back the Add label on the same screen without
        // reopening it.
        AppDriver.waitUntil { find(more.window.decorView, "Add Close Friend") != null }
    }

    /**
     * Checks only the extra handed to WebViewActivity; no page is loaded in the test.
     */
    @Test
    fun thePrivacyPolicyOpensInTheAppsWebView() {
        loginAs(ann)
        val main = myProfileTab()
        AppDriver.waitUntil { options(main).isNotEmpty() }
        val more = moreOptions(main)
        click(more, "Privacy & Policy")
        val web: WebViewActivity = AppDriver.next(more)
        assertEquals("https://privacy.example/policy.html", web.intent.getStringExtra("data"))
    }

    private fun field(activity: android.app.Activity, id: Int) = activity.findViewById<android.widget.EditText>(id)

    /**
     * Reads the about screen, edits the work place, and checks that the change reaches the server,
     * the about screen and the profile tab, in that order.
     */
    @Test
    fun aboutIsReadFromMyProfileAndEdited() {
        ann.workAt = "Milk Bar"
        loginAs(ann)
        val main = myProfileTab()
        click(main, "See more about")
        val about: AboutActivity = AppDriver.next(main)
        assertTrue(AppDriver.visibleTexts(about).any { it.contains("Milk Bar") })
        val texts = AppDriver.visibleTexts(about)
        // The text right after the Joined label is a relative time, and since ann was created
        // moments before, only the phrases for very recent times are accepted.
        assertTrue(texts[texts.indexOf("Joined") + 1].matches(Regex("Just now|\\d+ seconds ago|a minute ago")))
        about.findViewById<View>(R.id.tvEditAbout).performClick()
        val edit: EditAboutActivity = AppDriver.next(about)
        edit.findViewById<View>(R.id.layoutHeaderWork).performClick()
        field(edit, R.id.titleWork).setText("Biscuit Co")
        edit.findViewById<View>(R.id.tvSaveAbout).performClick()
        AppDriver.waitUntil { edit.isFinishing }
        assertEquals("Biscuit Co", ann.workAt)
        // EditAboutActivity's result is passed back by hand, as above; the profile tab updates
        // with no result of its own, which the last wait confirms.
        shadowOf(about).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        AppDriver.waitUntil { AppDriver.visibleTexts(about).any { it.contains("Biscuit Co") } }
        AppDriver.waitUntil { profileTexts(main).any { it.contains("Biscuit Co") } }
    }

    /**
     * Opens Edit Profile from the option rows, taps the given row there, and returns the
     * SettingActivity that row opens.
     */
    private fun editProfile(main: MainActivity, row: Int): SettingActivity {
        AppDriver.waitUntil { options(main).isNotEmpty() }
        option(main, "Edit Profile")
        val edit: EditProfileActivity = AppDriver.next(main)
        edit.findViewById<View>(row).performClick()
        return AppDriver.next(edit)
    }

    @Test
    fun myNameIsChangedAndShowsOnMyProfile() {
        loginAs(ann)
        val main = myProfileTab()
        val setting = editProfile(main, R.id.layoutChangeName)
        // Typing starts only after the form shows the stored first name, so the typed value is not
        // replaced when the form fills in.
        AppDriver.waitUntil { field(setting, R.id.txtFirstName).text.toString() == "Ann" }
        field(setting, R.id.txtFirstName).setText("Annie")
        setting.findViewById<View>(R.id.btnSave).performClick()
        AppDriver.waitUntil { setting.isFinishing }
        assertEquals("Annie", ann.firstname)
        AppDriver.waitUntil { "Annie Lee" in profileTexts(main) }
        // The rest of my stored profile stays: push notifications still show on.
        assertTrue(moreOptions(main).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swPushNotification).isChecked)
    }

    /**
     * The one-letter check runs on the save tap itself, so the error is read at once with no wait,
     * and the server keeps the old name.
     */
    @Test
    fun theNameFormRefusesAOneLetterFirstName() {
        loginAs(ann)
        val setting = editProfile(myProfileTab(), R.id.layoutChangeName)
        field(setting, R.id.txtFirstName).setText("A")
        setting.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(app.getString(R.string.register_name_fragment_first_name_less_then_two), field(setting, R.id.txtFirstName).error)
        assertEquals("Ann", ann.firstname)
    }

    /**
     * Fills all three fields before saving, so each test decides which of them disagree.
     */
    private fun typePasswords(setting: SettingActivity, old: String, new: String, retype: String) {
        field(setting, R.id.txtOldPassword).setText(old)
        field(setting, R.id.txtNewPassword).setText(new)
        field(setting, R.id.txtRetypeNewPassword).setText(retype)
        setting.findViewById<View>(R.id.btnSave).performClick()
    }

    /**
     * After the change, a real email login with the new password has to pass, including the dialog
     * shown after login, and end on MainActivity.
     */
    @Test
    fun myPasswordIsChangedAndTheNewOneLogsIn() {
        loginAs(ann)
        val setting = editProfile(myProfileTab(), R.id.layoutChangePassword)
        typePasswords(setting, "secret1", "newpass1", "newpass1")
        AppDriver.waitUntil { setting.isFinishing }
        assertEquals("newpass1", ann.password)

        val login: LoginActivity = AppDriver.launch(Intent(app, LoginActivity::class.java))
        field(login, R.id.tvLoginEmail).setText("ann@example.com")
        field(login, R.id.tvLoginPassword).setText("newpass1")
        login.findViewById<View>(R.id.btnLoginWithEmail).performClick()
        AppDriver.waitUntil { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        dialogButton(login, R.id.tvBaseDialogPositive)
        val next: MainActivity = AppDriver.next(login)
        AppDriver.waitUntil { "Ann Lee" in AppDriver.visibleTexts(next) }
    }

    /**
     * The mismatch is caught on the form: the retype field gets the error and the server password
     * stays as it was.
     */
    @Test
    fun thePasswordFormRefusesARetypeThatDiffers() {
        loginAs(ann)
        val setting = editProfile(myProfileTab(), R.id.layoutChangePassword)
        typePasswords(setting, "secret1", "newpass1", "newpass2")
        assertEquals(app.getString(R.string.register_password_fragment_error_match_password), field(setting, R.id.txtRetypeNewPassword).error)
        assertEquals("secret1", ann.password)
    }

    /**
     * Here the form's own checks pass, the server turns down the current password, and its message
     * appears while the screen stays open.
     */
    @Test
    fun aWrongCurrentPasswordShowsTheServersMessageAndKeepsTheOldOne() {
        loginAs(ann)
        val setting = editProfile(myProfileTab(), R.id.layoutChangePassword)
        typePasswords(setting, "wrong12", "newpass1", "newpass1")
        AppDriver.waitUntil { "The current password is incorrect" in AppDriver.visibleTexts(setting) }
        assertEquals("secret1", ann.password)
        assertFalse(setting.isFinishing)
    }

    /**
     * Goes to the profile through the same notification extras MainActivity handles for a profile
     * notification, without needing a feed row for the user.
     */
    private fun profileOf(user: User): ProfileActivity {
        loginAs(ann)
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java)
            .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_PROFILE").putExtra("NOTIFI_PROFILE_ID", user._id))
        return AppDriver.next(main)
    }

    @Test
    fun aProfileThatBlockedMeShowsTheBlockedMessageAndCloses() {
        // A Block record between bob and ann is stored before the profile opens, so the first load
        // already meets it.
        server.state.blocks.add(Block(server.state.newId(), bob._id, ann._id, server.state.now()))
        val profile = profileOf(bob)
        AppDriver.waitUntil { "The account has been blocked" in AppDriver.visibleTexts(profile) }
        dialogButton(profile, R.id.tvBaseDialogPositive)
        assertTrue(profile.isFinishing)
    }

    /**
     * Only the status field is changed; the account's other data stays, and the profile still
     * shows it as unavailable.
     */
    @Test
    fun aGoneAccountShowsItIsNoLongerAvailable() {
        bob.status = "deleted"
        val profile = profileOf(bob)
        AppDriver.waitUntil { "The account is no longer available" in AppDriver.visibleTexts(profile) }
    }

    /** A view of an open dialog, whichever fragment manager shows it. */
    private fun dialogView(activity: FragmentActivity, id: Int): View? {
        // Flattens every fragment depth-first, each parent before its children, so dialogs shown
        // from a child fragment manager are found as well.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).mapNotNull { (it as? DialogFragment)?.dialog?.findViewById<View>(id) }.firstOrNull()
    }

    /** Ann, with the storage and camera permissions, on her profile tab once it has loaded. */
    private fun myProfileReadyForAPictureChange(): MainActivity {
        // Granted on top of the location permissions from setup, so the picture sheet can open
        // without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        loginAs(ann)
        val main = myProfileTab()
        AppDriver.waitUntil { options(main).isNotEmpty() }
        return main
    }

    /** Taps the picture or cover on my profile and waits for the camera-or-gallery sheet. */
    private fun openPictureSheet(main: MainActivity, tap: Int) {
        main.findViewById<RecyclerView>(R.id.rvProfile).findViewById<View>(tap).performClick()
        // The sheet counts as open once its gallery view can be found.
        AppDriver.waitUntil { dialogView(main, R.id.tvGallery) != null }
    }

    /** Taps the picture or cover on my profile, picks the image from the gallery, confirms, and runs the upload it starts. */
    private fun changeFromGallery(main: MainActivity, tap: Int, rgb: Int) {
        openPictureSheet(main, tap)
        dialogView(main, R.id.tvGallery)!!.performClick()
        var pick: Intent? = null
        // nextStartedActivity removes each intent as it is read, so the wait moves past any
        // earlier starts until it reaches the pick intent.
        AppDriver.waitUntil { pick = shadowOf(main).nextStartedActivity; pick?.action == Intent.ACTION_PICK }
        // The file name carries the colour value, so the picture and cover changes in one test
        // write separate files.
        val file = java.io.File(app.cacheDir, "picked-$rgb.png").apply { writeBytes(server.state.png(rgb, 64)) }
        // The file Uri stands for what the gallery would return, and the result makes the app
        // start ProfileChangingActivity.
        shadowOf(main).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        val changing: ProfileChangingActivity = AppDriver.next(main)
        changing.findViewById<View>(R.id.btnUploadConfirm).performClick()
        val upload = shadowOf(app).nextStartedService
        assertEquals(UploadBackgroundService::class.java.name, upload.component!!.className)
        // Robolectric records the service intent without running it, so the service is built from
        // that intent and given one start command; only then does the picture reach the server.
        Robolectric.buildService(UploadBackgroundService::class.java, upload).create().startCommand(0, 1)
    }

    @Test
    fun thePictureSheetClosesOnATurnOfTheDeviceAndThePictureIsChangedAfter() {
        var main = myProfileReadyForAPictureChange()
        openPictureSheet(main, R.id.ivProfilePic)
        // rotate returns the recreated activity, so main must be reassigned; the old instance is
        // no longer in use.
        main = AppDriver.rotate(main)
        AppDriver.waitUntil { main.findViewById<RecyclerView>(R.id.rvProfile)?.findViewById<View>(R.id.ivProfilePic)?.isShown == true }
        // After the turn, the new activity shows no picture sheet, and the change still works from
        // a fresh tap.
        assertNull(dialogView(main, R.id.tvGallery))
        changeFromGallery(main, R.id.ivProfilePic, 0xFF0000)
        AppDriver.waitUntil { ann.profilePic.isNotEmpty() }
    }

    @Test
    fun myPictureAndCoverAreChangedFromTheGallery() {
        val main = myProfileReadyForAPictureChange()

        changeFromGallery(main, R.id.ivProfilePic, 0xFF0000)
        AppDriver.waitUntil { ann.profilePic.isNotEmpty() }
        // The stored URL ends with a key of the stored file, and the key's prefix shows which kind
        // of image it was saved as.
        assertTrue(server.state.files.keys.any { ann.profilePic.endsWith(it) && it.startsWith("profile/") })

        changeFromGallery(main, R.id.ivProfileCover, 0x00FF00)
        AppDriver.waitUntil { ann.coverPic.isNotEmpty() }
        assertTrue(server.state.files.keys.any { ann.coverPic.endsWith(it) && it.startsWith("cover/") })
    }
}
