/*
 * Drives the home feed of MainActivity against a LocalServer holding three users, where signed-in
 * Ann and Bob are friends and Cat is not. The helpers find rows by reading the feed adapter's
 * private items list through reflection, scroll the matching row into view and idle the main
 * looper so its view holder is bound; clickText searches the activity window and every dialog
 * fragment window, so sheet and dialog entries can be tapped by label. Each test seeds posts,
 * reactions, tags or shares straight into server.state, under its lock where it changes them, then
 * checks both what the feed shows and what the server recorded. Setup clears the Realm feed cache,
 * so rows cached by one test never appear in the next.
 */
package ig.milio.android.ui.milio.home

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.realm.NewsFeedRealm
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.hashtag.HashTagNewsFeedActivity
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.reaction.ReactionActivity
import ig.milio.android.ui.milio.share.ShareActivity
import ig.milio.android.ui.milio.webview.WebViewActivity
import ig.milio.android.util.autolinktextview.TouchableSpan
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.deleteAllDataInRealm
import localserver.LocalServer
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

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private lateinit var cat: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        cat = server.state.addUser("cat@example.com", "secret3", "Cat", "Kim")
        server.state.makeFriends(ann, bob)
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        // The feed cache lives as long as the process; each test starts with none.
        createRealmInstance().deleteAllDataInRealm(NewsFeedRealm())
    }

    @After
    fun stopServer() = server.stop()

    // ---- driving the feed ----

    private fun startMain(): MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))

    /**
     * Looked up on each call, because rotate gives a new activity with new views.
     */
    private fun feed(main: Activity): RecyclerView = main.findViewById(R.id.rvNewsFeedFragment)

    /**
     * The feed row whose texts include the text, scrolled into view, after waiting for it to show. A row whose own
     * caption has the text comes before a share that only shows it in the shared post.
     */
    private fun row(main: Activity, text: String): View {
        // Set inside the wait so the loop can stop as soon as a bound row exists.
        var found: View? = null
        AppDriver.waitUntil {
            val rv = feed(main)
            val rows = 0 until rv.adapter!!.itemCount
            // Own captions are checked first, so a post wins over a share that only shows it
            // inside the shared post.
            val at = rows.firstOrNull { items(rv)[it].caption?.contains(text) == true }
                ?: rows.firstOrNull { captionsAt(rv, it).any { c -> c.contains(text) } }
            if (at != null) {
                // Scrolling and then idling the looper lays the row out; until then
                // findViewHolderForAdapterPosition returns null and the wait goes on.
                rv.scrollToPosition(at)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                found = rv.findViewHolderForAdapterPosition(at)?.itemView
            }
            found != null
        }
        return found!!
    }

    /**
     * Reads the adapter's private "items" field; getDeclaredField looks only at the adapter's own
     * class, so the field must be declared there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(rv: RecyclerView): List<NewsFeedRecordsObject> =
        rv.adapter!!.javaClass.getDeclaredField("items").apply { isAccessible = true }.get(rv.adapter) as List<NewsFeedRecordsObject>

    private fun captionsAt(rv: RecyclerView, i: Int): List<String> {
        val item = items(rv)[i]
        // The record's own caption, then the shared post's caption; either may be null and is then
        // left out.
        return listOfNotNull(item.caption, item.post?.caption)
    }

    /**
     * A view that is not VISIBLE stops the walk for its whole subtree, and blank texts are
     * skipped, so the list holds only what a user could read.
     */
    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /**
     * Idling the main looper runs the work the click posted before the test goes on.
     */
    private fun click(v: View) {
        v.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Clicks the shown view (on the activity or one of its dialogs) whose text is exactly the text. */
    private fun clickText(activity: Activity, text: String) {
        var target: View? = null
        AppDriver.waitUntil {
            // Dialog windows are separate from the activity's decor view, so each shown dialog's
            // decor view is added as another root.
            val roots = mutableListOf(activity.window.decorView)
            if (activity is FragmentActivity) activity.supportFragmentManager.fragments
                .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.forEach { roots.add(it) }
            fun walk(x: View): View? {
                // isShown is false if any ancestor is hidden, which skips text left in closed
                // sheets.
                if (!x.isShown) return null
                if (x is TextView && x.text.toString() == text) return x
                if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))?.let { return it }
                return null
            }
            // Roots are searched in order, activity first, then dialogs, and the first match is
            // taken.
            target = roots.asSequence().mapNotNull { walk(it) }.firstOrNull()
            target != null
        }
        click(target!!)
    }

    private fun clickLink(caption: TextView, link: String) {
        // The caption must hold a Spanned text; first throws if no TouchableSpan covers exactly
        // the link text.
        val text = caption.text as Spanned
        text.getSpans(0, text.length, TouchableSpan::class.java).first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == link }
            .onClick(caption)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Puts a public share of the post straight into server state, under its lock, as if the user
     * had shared it.
     */
    private fun share(of: Post, by: User, caption: String): Post = synchronized(server.state) {
        Post(server.state.newId(), by._id, "share", "public", caption, server.state.now()).also {
            it.sharedPostId = of._id
            server.state.posts[it._id] = it
        }
    }

    // ---- jobs ----

    @Test
    fun theFeedShowsFriendsAndOwnPostsAndSharesPageByPageAndRefreshes() {
        val annPost = server.state.addPost(ann, "Ann's own post")
        (1..10).forEach { server.state.addPost(bob, "Bob post $it"); Thread.sleep(2) }
        // Order from oldest: Ann's post, Bob post 1 to 10, this share, Cat's post; Cat's post is
        // not a friend's and must not appear.
        share(annPost, bob, "Bob shares Ann")
        server.state.addPost(cat, "A stranger's post")
        val main = startMain()

        val shareRow = row(main, "Bob shares Ann")
        // A share row shows the sharer, the share caption, the original author and the original
        // caption.
        assertTrue(texts(shareRow).containsAll(listOf("Bob Ray", "Bob shares Ann", "Ann Lee", "Ann's own post")))
        row(main, "Bob post 10")
        // The first page holds 10 records; the oldest comes with the next page, when the end shows.
        val rv = feed(main)
        // The first page of 10 is the share plus Bob post 10 down to Bob post 2, so Bob post 1 and
        // Ann's post are not loaded yet.
        assertTrue(items(rv).none { it.caption == "Ann's own post" })
        // Scrolls 2000 px on each try until the next page, holding Ann's oldest post, is in the
        // list.
        AppDriver.waitUntil { rv.scrollBy(0, 2000); items(rv).any { it.caption == "Ann's own post" } }
        row(main, "Ann's own post")
        assertTrue(items(rv).none { it.caption == "A stranger's post" })
        // 12 = Ann's post + 10 Bob posts + 1 share; other record types are not counted.
        assertEquals(12, items(rv).count { it.type == "post" || it.type == "share" })

        server.state.addPost(bob, "Bob just posted")
        val swr = main.findViewById<SwipeRefreshLayout>(R.id.swrNewsFeed)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swr) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        row(main, "Bob just posted")
        // A refresh loads the first page again, so 10 of the now 13 friend records remain.
        assertEquals(10, items(feed(main)).count { it.type == "post" || it.type == "share" })
    }

    @Test
    fun theCachedFeedShowsFirstOnTheNextStart() {
        server.state.addPost(bob, "Bob's cached post")
        row(startMain(), "Bob's cached post")
        row(startMain(), "Bob's cached post")
        // With the server gone, the next start can only show the row from the Realm cache.
        server.stop()
        val main = startMain()
        row(main, "Bob's cached post")
        // Waits for the failed refresh to end, so the count below is taken after any reload.
        AppDriver.waitUntil { !main.findViewById<SwipeRefreshLayout>(R.id.swrNewsFeed).isRefreshing }
        // The cached row must appear once, not twice.
        assertEquals(1, items(feed(main)).count { it.caption == "Bob's cached post" })
    }

    @Test
    fun anEmptyFeedShowsItsNoDataRow() {
        // Cat is not Ann's friend, so this post must not reach the feed, leaving it empty.
        server.state.addPost(cat, "A stranger's post")
        val main = startMain()
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("No Data Available") }
    }

    @Test
    fun reactToAPostAndRemoveTheReaction() {
        val post = server.state.addPost(bob, "Like me")
        val main = startMain()
        click(row(main, "Like me").findViewById(R.id.btnReactionAction))
        // The first tap must create Ann's reaction on this post on the server.
        AppDriver.waitUntil { synchronized(server.state) { server.state.reactions.any { it.postId == post._id && it.userId == ann._id } } }
        assertTrue(texts(row(main, "Like me")).contains("1 like"))

        // A second tap on the same button removes the reaction.
        click(row(main, "Like me").findViewById(R.id.btnReactionAction))
        AppDriver.waitUntil { synchronized(server.state) { server.state.reactions.none { it.postId == post._id } } }
        // No like count may remain; the button label "Like" is allowed.
        assertTrue(texts(row(main, "Like me")).none { it.contains("like ") || it.endsWith("like") && it != "Like" })
    }

    @Test
    fun seeWhoReactedAndWhoShared() {
        // Cat is made Ann's friend before her reaction and share are set up.
        server.state.makeFriends(ann, cat)
        val post = server.state.addPost(bob, "Popular post")
        synchronized(server.state) {
            server.state.reactions.add(localserver.Reaction(server.state.newId(), cat._id, post._id, "r", "post", server.state.now()))
        }
        share(post, cat, "Cat shares Bob")
        val main = startMain()

        // Tapping the reaction total opens ReactionActivity listing who reacted.
        click(row(main, "Popular post").findViewById(R.id.tvTotalReaction))
        val reacted: ReactionActivity = AppDriver.next(main)
        AppDriver.waitUntil { AppDriver.visibleTexts(reacted).containsAll(listOf("People Who Reacted", "Cat Kim")) }

        // The share total opens the same activity, titled for sharers.
        click(row(main, "Popular post").findViewById(R.id.tvTotalShare))
        val shared: ReactionActivity = AppDriver.next(main)
        AppDriver.waitUntil { AppDriver.visibleTexts(shared).containsAll(listOf("People Who Shared", "Cat Kim")) }
    }

    @Test
    fun seeTheFriendsTaggedInAPost() {
        val post = server.state.addPost(bob, "Out with friends")
        // Tags are shown in the order stored, so Cat comes before Ann in the text checked below.
        synchronized(server.state) { post.tagUserIds.addAll(listOf(cat._id, ann._id)) }
        val main = startMain()
        val tagged = row(main, "Out with friends").findViewById<TextView>(R.id.tvNewsFeedTagFriend)
        assertEquals("with Cat Kim and Ann Lee", tagged.text.toString())
        // Tapping the tag line opens a sheet listing the tagged people.
        click(tagged)
        AppDriver.waitUntil { AppDriver.visibleTexts(main).containsAll(listOf("Cat Kim", "Ann Lee")) }
    }

    @Test
    fun shareAPostToMyTimelineWithACaptionThenEditTheShare() {
        val post = server.state.addPost(bob, "Worth sharing")
        val main = startMain()
        click(row(main, "Worth sharing").findViewById(R.id.btnShareAction))
        clickText(main, "Share now")
        val shareScreen: ShareActivity = AppDriver.next(main)
        shareScreen.findViewById<EditText>(R.id.etSharePostCaption).setText("Look at this")
        click(shareScreen.findViewById(R.id.tvSharePost))
        // The share screen finishing is the sign that the share was saved.
        AppDriver.waitUntil { shareScreen.isFinishing }
        // single throws unless exactly one share exists on the server.
        val mine = synchronized(server.state) { server.state.posts.values.single { it.type == "share" } }
        // The share must belong to Ann, point at Bob's post and carry the typed caption.
        assertEquals(listOf(ann._id, post._id, "Look at this"), listOf(mine.userId, mine.sharedPostId, mine.caption))
        assertTrue(texts(row(main, "Look at this")).containsAll(listOf("Ann Lee", "Bob Ray", "Worth sharing")))

        click(row(main, "Look at this").findViewById(R.id.ivNewsFeedMoreOption))
        // On a share, "Edit post" opens ShareActivity again, prefilled with the share's caption.
        clickText(main, "Edit post")
        val edit: ShareActivity = AppDriver.next(main)
        assertEquals("Look at this", edit.findViewById<EditText>(R.id.etSharePostCaption).text.toString())
        edit.findViewById<EditText>(R.id.etSharePostCaption).setText("Look at this again")
        click(edit.findViewById(R.id.tvSharePost))
        AppDriver.waitUntil { edit.isFinishing }
        // Reads the same Post object fetched above, so this passes only if the server changes that
        // object's caption in place.
        assertEquals("Look at this again", synchronized(server.state) { mine.caption })
        row(main, "Look at this again")
    }

    @Test
    fun shareAPostToAnotherApp() {
        val post = server.state.addPost(bob, "Send it out")
        val main = startMain()
        click(row(main, "Send it out").findViewById(R.id.btnShareAction))
        clickText(main, "Share to other apps")
        // "Share to other apps" starts a chooser around a SEND intent, and its text ends with the
        // post id.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(post._id))
    }

    @Test
    fun editMyPostOpensThePostEditorWithIt() {
        val post = server.state.addPost(ann, "My words")
        val main = startMain()
        click(row(main, "My words").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Edit post")
        // On a plain post of Ann's, "Edit post" starts MainPostActivity with the record passed
        // under "ITEM_NEWS_FEED".
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MainPostActivity::class.java.name, intent.component!!.className)
        assertEquals(post._id, intent.getParcelableExtra<NewsFeedRecordsObject>("ITEM_NEWS_FEED")!!._id)
    }

    @Test
    fun deleteMyPostAndMyShare() {
        val post = server.state.addPost(ann, "Delete me")
        val mine = share(server.state.addPost(bob, "Bob's words"), ann, "My share to delete")
        val main = startMain()

        click(row(main, "Delete me").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Delete post")
        // "Delete post" in the sheet opens a confirmation, and "Delete" confirms it.
        clickText(main, "Delete")
        AppDriver.waitUntil { items(feed(main)).none { it.caption == "Delete me" } }
        // The post must be gone from the server as well as from the feed.
        assertTrue(synchronized(server.state) { server.state.posts[post._id] == null })

        click(row(main, "My share to delete").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Delete post")
        clickText(main, "Delete")
        AppDriver.waitUntil { items(feed(main)).none { it.caption == "My share to delete" } }
        // A share is deleted the same way as a post.
        assertTrue(synchronized(server.state) { server.state.posts[mine._id] == null })
    }

    @Test
    fun reportAPostWithAChosenProblem() {
        val post = server.state.addPost(bob, "Bad post")
        val main = startMain()
        click(row(main, "Bad post").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Report post")
        var chip: Chip? = null
        AppDriver.waitUntil {
            // Looks only at direct children of the problem group in any shown dialog fragment, for
            // the chip labelled "Spam".
            chip = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.view }
                .flatMap { v -> (v.findViewById<ViewGroup>(R.id.cgReportProblem))?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }
                .filterIsInstance<Chip>().firstOrNull { it.text == "Spam" }
            chip != null
        }
        click(chip!!)
        clickText(main, "Submit")
        // The report must name this post and the chosen problem before the toast is checked.
        AppDriver.waitUntil { synchronized(server.state) { server.state.reports.any { it.referenceId == post._id && it.problem == "Spam" } } }
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Content reported" }
    }

    @Test
    fun thePostSheetsLiveThroughATurnOfTheDevice() {
        val post = server.state.addPost(bob, "Turn me")
        synchronized(server.state) { post.tagUserIds.add(cat._id) }
        var main = startMain()
        // The tagged-friends sheet must still show after each rotation.
        click(row(main, "Turn me").findViewById(R.id.tvNewsFeedTagFriend))
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("Cat Kim") }
        main = AppDriver.rotate(main)
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("Cat Kim") }
        // Dismissed by hand so the next steps start with no sheet open.
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }

        // Sheets whose listener went with the old screen close; the job starts again from the post.
        click(row(main, "Turn me").findViewById(R.id.btnShareAction))
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("Share now") }
        main = AppDriver.rotate(main)
        // Checked right after rotation: the share sheet did not come back.
        assertTrue(AppDriver.visibleTexts(main).none { it == "Share now" })
        click(row(main, "Turn me").findViewById(R.id.ivNewsFeedMoreOption))
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("Report post") }
        main = AppDriver.rotate(main)
        assertTrue(AppDriver.visibleTexts(main).none { it == "Report post" })
        click(row(main, "Turn me").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Report post")
        // Rotating with the problem picker about to open; the next lines start the report again
        // from the post.
        main = AppDriver.rotate(main)
        click(row(main, "Turn me").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Report post")
        AppDriver.waitUntil { AppDriver.visibleTexts(main).contains("Spam") }
        main = AppDriver.rotate(main)
        // The problem picker closes on rotation too.
        assertTrue(AppDriver.visibleTexts(main).none { it == "Spam" })
        click(row(main, "Turn me").findViewById(R.id.ivNewsFeedMoreOption))
        clickText(main, "Report post")
        clickText(main, "Spam")
        // Run to the end with no rotation, the report still reaches the server.
        clickText(main, "Submit")
        AppDriver.waitUntil { synchronized(server.state) { server.state.reports.any { it.referenceId == post._id } } }
    }

    @Test
    fun tapALinkOrAHashtagInACaption() {
        // Bob's caption holds a link and a hashtag; Ann's post shares the hashtag, so the hashtag
        // feed shows both.
        server.state.addPost(bob, "Read https://example.com/story about #sunset")
        server.state.addPost(ann, "My own #sunset")
        val main = startMain()
        // "Read https" is a caption prefix, enough to find Bob's row.
        val caption = row(main, "Read https").findViewById<TextView>(R.id.tvNewsFeedCaption)

        clickLink(caption, "https://example.com/story")
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // WebViewActivity receives the tapped link as the "data" extra.
        assertEquals("https://example.com/story", web.getStringExtra("data"))

        clickLink(caption, "#sunset")
        val tagFeed: HashTagNewsFeedActivity = AppDriver.next(main)
        AppDriver.waitUntil { AppDriver.visibleTexts(tagFeed).containsAll(listOf("My own #sunset", "Read https://example.com/story about #sunset")) }
    }

    @Test
    fun sharingAPostThatNoLongerExistsFailsAndLeavesTheScreenOpen() {
        val post = server.state.addPost(bob, "Soon gone")
        val main = startMain()
        click(row(main, "Soon gone").findViewById(R.id.btnShareAction))
        clickText(main, "Share now")
        val shareScreen: ShareActivity = AppDriver.next(main)
        // The post is removed on the server after the share screen opened, so sending the share
        // must fail.
        synchronized(server.state) { server.state.posts.remove(post._id) }
        click(shareScreen.findViewById(R.id.tvSharePost))
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong! Please try again." }
        // On failure the screen stays open and no share is stored.
        assertTrue(!shareScreen.isFinishing)
        assertTrue(synchronized(server.state) { server.state.posts.values.none { it.type == "share" } })
    }
}
