package ig.milio.android.ui.milio.friends

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profileoption.ProfileOptionActivity
import localserver.ServerState
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the friend, search and close-friend tests do on screen: find rows, confirm dialogs, open the main tabs. */
object FriendTestKit {

    fun openMain(app: Application, tab: Int): MainActivity {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(tab)!!.select()
        return main
    }

    /** Main screen → profile tab → its options button → the options screen. */
    fun openProfileOptions(app: Application): ProfileOptionActivity {
        val main = openMain(app, 4)
        AppDriver.waitUntil { main.findViewById<RecyclerView>(R.id.rvProfileOption)?.let { it.isShown && it.childCount == 3 } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<RecyclerView>(R.id.rvProfileOption).getChildAt(2).performClick()
        return AppDriver.next(main)
    }

    /** The laid-out row of the list that shows that text. */
    fun row(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> inRow(list: RecyclerView, text: String, id: Int): T = row(list, text)!!.findViewById(id)

    /** Waits as AppDriver.waitUntil does, reading the server's state under its lock (its threads change it meanwhile). */
    fun waitFor(state: ServerState, condition: () -> Boolean) = AppDriver.waitUntil { synchronized(state) { condition() } }

    /** Taps the positive button of the confirmation dialog (BaseDialog) once it shows. */
    fun confirm(activity: Activity) {
        AppDriver.waitUntil { dialogButton(activity) != null }
        dialogButton(activity)!!.performClick()
    }

    private fun dialogButton(activity: Activity): View? = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.findViewById<View>(R.id.tvBaseDialogPositive) }.firstOrNull()

    /** Scrolls the list to its end, as a user does to load the next page. */
    fun scrollToEnd(list: RecyclerView) {
        list.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
