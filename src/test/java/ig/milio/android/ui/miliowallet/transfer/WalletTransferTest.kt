/*
 * Tests point transfers between wallets against a local server that also serves a socket; Ann
 * starts with 100 points, Bob with 0, and Ann is signed in. openTransfer walks from the main
 * screen through monetize and the wallet to the transfer screen. send fills in the account id,
 * amount and note, then presses send. The tests follow a transfer through confirmation, the new
 * balances and Bob's socket notification opening the detail. They also refuse fractional and
 * oversized amounts, check that a rotation closes the wallet sheet and the confirmation, and mark
 * an unknown account id.
 */
package ig.milio.android.ui.miliowallet.transfer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.monetize.MonetizeActivity
import ig.milio.android.ui.miliowallet.main.WalletMainActivity
import ig.milio.android.ui.miliowallet.transaction.WalletTransactionActivity
import io.socket.client.IO
import localserver.LocalServer
import localserver.User
import localserver.Wallet
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class WalletTransferTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private lateinit var bob: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        // Sets milio.socket.url to the local server's socket address before any screen opens.
        System.setProperty("milio.socket.url", server.socketUrl)
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        bob = server.state.addUser("bob@example.com", "secret2", "Bob", "Ray")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
        // The main screen's tabs ask for the location; granted, so no permission screen comes between.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        server.state.wallets.add(Wallet(1, ann._id, 1, 100.0))
        server.state.wallets.add(Wallet(2, bob._id, 1, 0.0))
    }

    @After
    fun stopServer() = server.stop()

    /** Main screen → monetize → wallet → transfer. */
    private fun openTransfer(): WalletTransferActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.ivMonetize).performClick()
        val monetize: MonetizeActivity = AppDriver.next(main)
        monetize.findViewById<View>(R.id.btnWallet).performClick()
        val wallet: WalletMainActivity = AppDriver.next(monetize)
        // The transfer button is pressed only after the wallet shows "Milio Point", so its data
        // has loaded first.
        AppDriver.waitUntil { "Milio Point" in AppDriver.visibleTexts(wallet) }
        wallet.findViewById<View>(R.id.btnTransfer).performClick()
        return AppDriver.next(wallet)
    }

    private fun send(t: WalletTransferActivity, accountId: String, amount: String, note: String = "") {
        t.findViewById<EditText>(R.id.etTransferAccountId).setText(accountId)
        t.findViewById<EditText>(R.id.etTransferAmount).setText(amount)
        t.findViewById<EditText>(R.id.etTransferNote).setText(note)
        t.findViewById<View>(R.id.btnSendBalance).performClick()
        AppDriver.waitUntil { true }
    }

    @Test
    fun aTransferMovesTheBalanceAndTheReceiverSeesTheTransaction() {
        // Bob's device, listening on the socket.
        val received = CopyOnWriteArrayList<JSONObject>()
        // forceNew gives Bob a connection separate from any the app opens, and the token query
        // identifies it as Bob.
        val bobSocket = IO.socket(server.socketUrl, IO.Options().apply { forceNew = true; query = "token=${server.state.login(bob)}" })
        val joined = AtomicBoolean()
        // The listeners and the LOGIN emit are set before connect; socket.io buffers the emit
        // until the connection opens, and the server's LOGIN reply sets joined.
        bobSocket.on("RECEIVE_TRANSACTION") { received.add(it[0] as JSONObject) }.on("LOGIN") { joined.set(true) }
            .emit("LOGIN", JSONObject().put("userId", bob._id))
        bobSocket.connect()
        try {
            val t = openTransfer()
            AppDriver.waitUntil { joined.get() } // the server has put Bob's socket in his room
            // Bob's id is used as the account id; the typed "30" comes back in the confirmation as
            // "30.0 MP" beside Bob's name.
            send(t, bob._id, "30", "lunch")
            AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(t) }
            assertTrue("30.0 MP" in AppDriver.visibleTexts(t))
            AppDriver.tapText(t, "Confirm")
            AppDriver.tapText(t, app.getString(R.string.app_okay_button))
            assertTrue(t.isFinishing)
            // 100 minus 30 leaves Ann with 70, and Bob goes from 0 to 30.
            assertEquals(70.0, server.state.walletOf(ann)!!.balance, 0.0)
            assertEquals(30.0, server.state.walletOf(bob)!!.balance, 0.0)

            // Bob is told, and the notification opens the transaction on his device.
            AppDriver.waitUntil { received.isNotEmpty() }
            val payload = received[0].getJSONObject("payload")
            // Switching the stored token to Bob's makes the next main screen open as Bob.
            UserTokenSharePreference(app).setUserToken(LoginData(bob._id, server.state.login(bob)))
            // The extras copy currencyId and transactionId from the socket payload, with the
            // receive-transaction type, as the notification would deliver them.
            val bobsMain: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java)
                .putExtra("currencyId", payload.getString("currencyId")).putExtra("transactionId", payload.getString("transactionId"))
                .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_RECEIVE_TRANSACTION"))
            var detail: Activity? = null
            // The main screen starts the detail activity itself; the poll launches it once its
            // intent appears and ignores other started activities.
            AppDriver.waitUntil { detail = org.robolectric.Shadows.shadowOf(bobsMain).nextStartedActivity
                ?.takeIf { it.component?.className == WalletTransactionActivity::class.java.name }?.let { AppDriver.launch<Activity>(it) }; detail != null }
            AppDriver.waitUntil { "Ann Lee" in AppDriver.visibleTexts(detail!!) }
            assertTrue(AppDriver.visibleTexts(detail!!).containsAll(listOf("From", "Receive", "+ 30 Points", "lunch")))
        } finally {
            // Runs even when an assertion fails, so Bob's socket is closed before the server
            // stops.
            bobSocket.disconnect()
        }
    }

    @Test
    fun aPartOfAPointOrAnAmountBeyondTheBalanceIsRefusedAndCanBeTriedAgain() {
        val t = openTransfer()
        // A fractional amount gets the amount error on the field and no confirmation.
        send(t, bob._id, "1.5")
        assertEquals("Amount should greater than zero", t.findViewById<EditText>(R.id.etTransferAmount).error?.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // Send again, a moment later
        // 150 exceeds Ann's 100 points, so confirming it is answered with Insufficient balance.
        send(t, bob._id, "150")
        AppDriver.tapText(t, "Confirm")
        AppDriver.waitUntil { "Insufficient balance" in AppDriver.visibleTexts(t) }
        // While the error dialog is up, the send button is not clickable; dismissing it with okay
        // restores the button.
        assertTrue(!t.findViewById<View>(R.id.btnSendBalance).isClickable)
        AppDriver.tapText(t, app.getString(R.string.app_okay_button))
        assertTrue(t.findViewById<View>(R.id.btnSendBalance).isClickable)
        // Both balances stay as seeded, so the refused transfer moved nothing.
        assertEquals(100.0, server.state.walletOf(ann)!!.balance, 0.0)
        assertEquals(0.0, server.state.walletOf(bob)!!.balance, 0.0)
    }

    @Test
    fun theWalletSheetAndTheConfirmationCloseOnATurnOfTheDeviceAndTheTransferIsSentAfter() {
        var t = openTransfer()
        t.findViewById<View>(R.id.btnWallet).performClick()
        // A fragment being present shows the wallet sheet opened before the rotation.
        AppDriver.waitUntil { t.supportFragmentManager.fragments.isNotEmpty() }
        t = AppDriver.rotate(t)
        // After the rotation no fragment is still added, so the sheet did not come back.
        assertTrue(t.supportFragmentManager.fragments.none { it.isAdded })
        send(t, bob._id, "30")
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(t) }
        t = AppDriver.rotate(t)
        // The confirmation with Bob's name is gone after the second rotation, so the form is sent
        // again before confirming.
        assertTrue("Bob Ray" !in AppDriver.visibleTexts(t))
        send(t, bob._id, "30")
        AppDriver.tapText(t, "Confirm")
        // Bob's balance reaching exactly 30.0 shows that one transfer of 30 went through.
        AppDriver.waitUntil { server.state.walletOf(bob)!!.balance == 30.0 }
    }

    @Test
    fun anUnknownAccountIdIsMarkedOnTheField() {
        val t = openTransfer()
        // An id with no matching account gets the error on the account field, and no transaction
        // record is written.
        send(t, "nobody-here", "10")
        val field = t.findViewById<EditText>(R.id.etTransferAccountId)
        AppDriver.waitUntil { field.error != null }
        assertEquals("Account ID not found", field.error.toString())
        assertTrue(server.state.walletTxs.isEmpty())
    }
}
