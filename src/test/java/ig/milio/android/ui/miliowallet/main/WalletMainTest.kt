/*
 * Tests the wallet screens against a local server where Ann and Bob each hold a wallet (120 and 50
 * points) and Ann is signed in. openWallet walks from the main screen through monetize to the
 * wallet, and tx appends a transfer record straight into the server's list. The tests check
 * balances and recent transactions on the wallet screen, adding a wallet in another currency along
 * with its validation error, and the full transaction history with one transaction's detail.
 */
package ig.milio.android.ui.miliowallet.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.monetize.MonetizeActivity
import ig.milio.android.ui.miliowallet.newwallet.WalletNewActivity
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionActivity
import ig.milio.android.ui.miliowallet.transactionlist.WalletTransactionListActivity
import localserver.LocalServer
import localserver.User
import localserver.Wallet
import localserver.WalletTx
import localserver.utc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletMainTest {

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
        // Ann's 120.0 is expected on screen as "120" in the first test.
        server.state.wallets.add(Wallet(1, ann._id, 1, 120.0))
        server.state.wallets.add(Wallet(2, bob._id, 1, 50.0))
    }

    @After
    fun stopServer() = server.stop()

    private fun tx(from: User, to: User, amount: Double, note: String) = server.state.run {
        // The id is the list size plus one as a string, so ids run "1", "2" and so on in insertion
        // order; the time is the server's now, formatted as UTC.
        walletTxs.add(WalletTx((walletTxs.size + 1).toString(), 1, amount, from._id, to._id, newId(), note, utc(now()), "transfer"))
    }

    /** Main screen → monetize → wallet. */
    private fun openWallet(): WalletMainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.ivMonetize).performClick()
        val monetize: MonetizeActivity = AppDriver.next(main)
        monetize.findViewById<View>(R.id.btnWallet).performClick()
        return AppDriver.next(monetize)
    }

    @Test
    fun theWalletShowsMyBalancesAndRecentTransactions() {
        tx(bob, ann, 20.0, "for lunch")
        tx(ann, bob, 5.0, "coffee")
        val w = openWallet()
        // Waiting on Ann's outgoing row shows the transaction list has arrived; outgoing rows read
        // "- 5 Points" and incoming ones "+ 20 Points".
        AppDriver.waitUntil { "- 5 Points" in AppDriver.visibleTexts(w) }
        val texts = AppDriver.visibleTexts(w)
        assertTrue(texts.containsAll(listOf("Milio Point", "120", "Recent transactions", "Receive", "+ 20 Points", "Transfer")))
    }

    @Test
    fun aWalletInAnotherCurrencyCanBeAdded() {
        val w = openWallet()
        AppDriver.tapText(w, app.getString(R.string.main_create_new_wallet))
        val new: WalletNewActivity = AppDriver.next(w)
        new.findViewById<View>(R.id.btnCreate).performClick()
        // Pressing create before a currency is picked puts the error on the choose button and does
        // not finish the screen.
        assertEquals("Please choose wallet currency", new.findViewById<TextView>(R.id.btnChooseWallet).error?.toString())
        new.findViewById<View>(R.id.btnChooseWallet).performClick()
        AppDriver.tapText(new, "USD")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // Create again, a moment later
        new.findViewById<View>(R.id.btnCreate).performClick()
        // Yes confirms the creation and okay dismisses the result dialog, after which the screen
        // is finishing.
        AppDriver.tapText(new, app.getString(R.string.yes))
        AppDriver.tapText(new, app.getString(R.string.app_okay_button))
        assertTrue(new.isFinishing)
        // Ann's new wallet, looked up with 2, starts at a balance of 0.0.
        assertEquals(0.0, server.state.walletOf(ann, 2)!!.balance, 0.0)
        // The wallet screen reloads its list to two entries, the original wallet and the new one.
        AppDriver.waitUntil { w.mRealWalletList.size == 2 }
    }

    @Test
    fun theHistoryListsEveryTransactionAndOneOpensItsDetail() {
        // Eleven incoming rows plus one outgoing row make 12, fewer than the page size of 20.
        repeat(11) { tx(bob, ann, 1.0, "") }
        tx(ann, bob, 3.0, "books")
        val w = openWallet()
        AppDriver.waitUntil { w.findViewById<View>(R.id.tvSeeAll).isShown }
        w.findViewById<View>(R.id.tvSeeAll).performClick()
        val list: WalletTransactionListActivity = AppDriver.next(w)
        AppDriver.waitUntil { list.mItems.size == 12 }
        // A page shorter than 20 is the whole history: scrolling to its end asks for nothing more
        // and loses no row.
        val rows = list.findViewById<RecyclerView>(R.id.rvTranHistory)
        // A 10,000 pixel scroll reaches the list's end, where a further page would be requested;
        // isLoading turning false means any such request is over.
        rows.scrollBy(0, 10_000)
        AppDriver.waitUntil { !list.isLoading }
        assertEquals(12, list.mItems.size)
        // Scrolling back up restores the starting position before the row is tapped.
        rows.scrollBy(0, -10_000)
        AppDriver.tapText(list, "- 3 Points")
        val detail: WalletTransactionActivity = AppDriver.next(list)
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(detail) }
        // The detail must show the type, amount and note of the last record added, the books
        // transfer, together with its transaction_id.
        assertTrue(AppDriver.visibleTexts(detail).containsAll(listOf("Transfer", "- 3 Points", "books", server.state.walletTxs.last().transaction_id)))
    }
}
