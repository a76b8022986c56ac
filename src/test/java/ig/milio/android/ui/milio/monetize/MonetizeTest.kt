/*
 * Checks the monetize screens: Ann's point total and activity list, the full history with one
 * entry's detail, and sending points to a wallet. Setup stores Ann's login and records three
 * rewards, for a post, a like and a comment, worth 8 points together. Tests open the screen from
 * the main screen's icon and wait for the numbers to show. The wallet tests differ only in which
 * wallets Ann has, and that decides where sending leads.
 */
package ig.milio.android.ui.milio.monetize

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.monetize.monetizes.MonetizeMoreActivity
import ig.milio.android.ui.miliowallet.main.WalletMainActivity
import ig.milio.android.ui.miliowallet.start.WalletStartActivity
import localserver.LocalServer
import localserver.User
import localserver.Wallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MonetizeTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        // The main screen's tabs ask for the location; granted, so no permission screen comes between.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device plays the coin sound (Robolectric's player knows no media until told).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Ann's activity: her own post, a like and a comment on Bob's post.
        val s = server.state
        val mine = s.addPost(ann, "My day")
        val bobs = s.addPost(bob, "Bob's trip")
        // The three rewards show as + 1, + 2 and + 5 points, which add up to the 8 MP the tests
        // wait for.
        s.reward(ann._id, "POST", ann._id, mine._id, mine.caption)
        s.reward(ann._id, "LIKE", bob._id, bobs._id, bobs.caption)
        s.reward(ann._id, "COMMENT", bob._id, bobs._id, "Nice!")
    }

    @After
    fun stopServer() = server.stop()

    private fun openMonetize(): MonetizeActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.ivMonetize).performClick()
        // The monetize screen is the next one the main screen starts.
        return AppDriver.next(main)
    }

    /** Monetize → send point to wallet → yes, once my 8 points show. */
    private fun sendMyPointsToTheWallet(): MonetizeActivity {
        val m = openMonetize()
        // Waits for the total, so the points are loaded before the send is tapped.
        AppDriver.waitUntil { totalShown(m) == "8 MP" }
        m.findViewById<View>(R.id.btnSendPointToWallet).performClick()
        // Confirms the send by tapping the dialog's yes text.
        AppDriver.tapText(m, app.getString(R.string.yes))
        return m
    }

    /** With 13 activities: monetize → view more, the full history. */
    private fun openTheFullHistory(): MonetizeMoreActivity {
        // Ten SHARE rewards on top of the three from setup make 13 activities, so the monetize
        // screen shows View more.
        repeat(10) { server.state.reward(ann._id, "SHARE", bob._id) }
        val m = openMonetize()
        AppDriver.waitUntil { m.findViewById<View>(R.id.btnViewMore).isShown }
        m.findViewById<View>(R.id.btnViewMore).performClick()
        return AppDriver.next(m)
    }

    /**
     * The total can wrap onto two lines. Replacing the newline with a space and trimming turns
     * "8\nMP" into "8 MP".
     */
    private fun totalShown(m: Activity) = m.findViewById<TextView>(R.id.totalPoint).text.toString().replace("\n", " ").trim()

    @Test
    fun monetizeShowsMyTotalPointsAndMyActivities() {
        val m = openMonetize()
        AppDriver.waitUntil { "Liked content" in AppDriver.visibleTexts(m) }
        assertEquals("8 MP", totalShown(m))
        val texts = AppDriver.visibleTexts(m)
        assertTrue(texts.containsAll(listOf("Commented on content", "Posted content", "+ 1 Points", "+ 2 Points", "+ 5 Points")))
    }

    @Test
    fun theFullHistoryListsEveryActivityAndOneOpensItsDetail() {
        val more = openTheFullHistory()
        AppDriver.waitUntil { "Liked content" in AppDriver.visibleTexts(more) }
        // The list can hold a LOADING row, so only the real entries are counted, which must number
        // 13.
        assertEquals(13, more.mItems.count { it.type != "LOADING" })

        AppDriver.tapText(more, "Liked content")
        // Tapping an entry shows its detail, with its points and a sentence naming Bob's post.
        AppDriver.waitUntil { "+ 1 MP" in AppDriver.visibleTexts(more) }
        assertTrue(AppDriver.visibleTexts(more).any { it.contains("You've liked Bob Ray's post") })
    }

    @Test
    fun anActivityDetailClosesOnATurnOfTheDevice() {
        var more = openTheFullHistory()
        AppDriver.tapText(more, "Liked content")
        AppDriver.waitUntil { "+ 1 MP" in AppDriver.visibleTexts(more) }
        // AppDriver.rotate returns the recreated screen, so the variable is reassigned, and the
        // detail must not come back with it.
        more = AppDriver.rotate(more)
        AppDriver.waitUntil { "Liked content" in AppDriver.visibleTexts(more) }
        assertTrue("+ 1 MP" !in AppDriver.visibleTexts(more))
    }

    @Test
    fun sendingPointsMovesThemAllToMyWallet() {
        // Ann's only wallet holds 4.0 before the send. Afterwards it holds 12.0, the 4.0 plus her
        // 8 points, and her total shows 0 MP.
        server.state.wallets.add(Wallet(1, ann._id, 1, 4.0))
        val m = sendMyPointsToTheWallet()
        AppDriver.waitUntil { totalShown(m) == "0 MP" && "Sent point to wallet" in AppDriver.visibleTexts(m) }
        assertEquals(12.0, server.state.walletOf(ann)!!.balance, 0.0)
    }

    @Test
    fun withOnlyAWalletInAnotherCurrencySendingPointsOpensTheWallets() {
        // Ann's only wallet is in another currency, 2 against 1 above. Sending then opens the
        // wallet screen instead, the button stays clickable and the wallet keeps its 4.0.
        server.state.wallets.add(Wallet(1, ann._id, 2, 4.0))
        val m = sendMyPointsToTheWallet()
        AppDriver.next<WalletMainActivity>(m)
        assertTrue(m.findViewById<View>(R.id.btnSendPointToWallet).isClickable)
        assertEquals(4.0, server.state.walletOf(ann, 2)!!.balance, 0.0)
    }

    @Test
    fun withNoWalletSendingPointsLeadsToCreatingTheFirstWallet() {
        // With no wallet, the wallet screen passes straight on to the start screen.
        val m = sendMyPointsToTheWallet()
        val walletMain: WalletMainActivity = AppDriver.next(m)
        val start: WalletStartActivity = AppDriver.next(walletMain)
        start.findViewById<View>(R.id.btnGetStarted).performClick()
        AppDriver.tapText(start, app.getString(R.string.yes))
        AppDriver.tapText(start, app.getString(R.string.app_okay_button))
        // The wallet created here starts at 0.0, so the points were not moved into it.
        assertEquals(0.0, server.state.walletOf(ann)!!.balance, 0.0)
        val shown: WalletMainActivity = AppDriver.next(start)
        AppDriver.waitUntil { "Milio Point" in AppDriver.visibleTexts(shown) }
    }
}
