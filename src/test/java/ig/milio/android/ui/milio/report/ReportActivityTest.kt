/*
 * Checks the problem report form end to end against a local server. Before each test, Ann is added
 * and her login token is stored so that screens open as her. send walks from the profile options
 * list to the report screen, fills in the subject and description, and presses the report button.
 * One test expects the report to be stored with kind "issue" and a thank-you toast to show. The
 * other expects a blank description to be flagged on the field, with nothing stored and the screen
 * left open.
 */
package ig.milio.android.ui.milio.report

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.friends.FriendTestKit
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A problem report is sent from the "Report a problem" row of my profile's options. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {

    private lateinit var server: LocalServer
    private lateinit var ann: User
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        // Storing Ann's id with a server-issued token makes the app treat her as signed in, so the
        // profile options open without a login screen.
        UserTokenSharePreference(app).setUserToken(LoginData(ann._id, server.state.login(ann)))
    }

    @After
    fun stopServer() = server.stop()

    private fun send(subject: String, description: String): ReportActivity {
        val options = FriendTestKit.openProfileOptions(app)
        val list = options.findViewById<RecyclerView>(R.id.rvProfileOption)
        // The options list fills asynchronously, so the row is looked up again after the wait
        // rather than kept from before it.
        AppDriver.waitUntil { FriendTestKit.row(list, "Report a problem") != null }
        FriendTestKit.row(list, "Report a problem")!!.performClick()
        // AppDriver.next takes the activity the options screen started, so it must come after the
        // click.
        val report: ReportActivity = AppDriver.next(options)
        report.findViewById<EditText>(R.id.etReportSubject).setText(subject)
        report.findViewById<EditText>(R.id.etReportDescription).setText(description)
        report.findViewById<Button>(R.id.btnReport).performClick()
        return report
    }

    @Test
    fun aProblemReportReachesTheServerAndClosesTheScreen() {
        val report = send("Feed does not load", "The home tab stays empty")
        // isFinishing marks the screen closing after a successful send; single() then fails if no
        // report or more than one arrived.
        AppDriver.waitUntil { report.isFinishing }
        val sent = server.state.reports.single()
        assertEquals(listOf("issue", ann._id, "Feed does not load", "The home tab stays empty"),
            listOf(sent.kind, sent.reporterId, sent.problem, sent.description))
        assertEquals("Thank you, your report has been sent", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBlankDescriptionIsRefusedByTheFormAndNothingIsSent() {
        // A description of three spaces counts as blank, so a form error is expected instead of a
        // send.
        val report = send("Feed does not load", "   ")
        AppDriver.waitUntil { report.findViewById<EditText>(R.id.etReportDescription).error != null }
        assertEquals("Please enter a description", report.findViewById<EditText>(R.id.etReportDescription).error.toString())
        assertTrue(server.state.reports.isEmpty())
        assertTrue(!report.isFinishing)
    }
}
