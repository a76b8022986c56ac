/*
 * Tests the block list. A block is put straight into the server's state, and the list is reached
 * from the profile options. Unblocking Bob must then clear both the screen and the state.
 */
package ig.milio.android.ui.milio.block

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import localserver.Block
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun unblockingTheOnlyBlockedPersonLeavesAnEmptyList() {
        val s = server.state
        val bob = s.addUser("bob@example.com", "secret1", "Bob", "Ray")
        // The record is added directly, with Ann's id before Bob's, so no API call is needed to
        // set up the block.
        s.blocks.add(Block(s.newId(), ann._id, bob._id, s.now()))

        val options = FriendTestKit.openProfileOptions(app)
        val optionList = options.findViewById<RecyclerView>(R.id.rvProfileOption)
        // The row may not be laid out yet, so the test waits for it before clicking.
        AppDriver.waitUntil { FriendTestKit.row(optionList, "Block Lists") != null }
        FriendTestKit.row(optionList, "Block Lists")!!.performClick()
        val screen: BlockActivity = AppDriver.next(options)
        val list = screen.findViewById<RecyclerView>(R.id.rvBlock)
        AppDriver.waitUntil { FriendTestKit.row(list, "Bob Ray") != null }

        FriendTestKit.inRow<View>(list, "Bob Ray", R.id.btnUnblock).performClick()
        // The list has to show "No Data Available" once its last row is gone. The state check then
        // confirms that the server dropped the block.
        AppDriver.waitUntil { FriendTestKit.row(list, "No Data Available") != null }
        assertTrue(s.blocks.isEmpty())
    }
}
