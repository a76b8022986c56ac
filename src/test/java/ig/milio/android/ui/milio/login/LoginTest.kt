/*
 * Drives the email login screen against a local server under Robolectric and checks what each
 * outcome leaves behind: the stored token and the next screen started. Each test gets a fresh
 * server seeded with one user in startServer, which stopServer shuts down afterwards. logIn fills
 * both fields and taps the button, and each test then waits on the screen, because the server's
 * reply is handled after the tap.
 */
package ig.milio.android.ui.milio.login

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Returns the screen right after the tap, before any reply has arrived, so callers must wait
     * before they check anything.
     */
    private fun logIn(email: String, password: String): LoginActivity {
        val login: LoginActivity = AppDriver.launch(Intent(app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.tvLoginEmail).setText(email)
        login.findViewById<EditText>(R.id.tvLoginPassword).setText(password)
        login.findViewById<Button>(R.id.btnLoginWithEmail).performClick()
        return login
    }

    @Test
    fun emailLoginAcceptedThroughThePrivacyPolicyStoresTheTokenAndOpensTheMainScreen() {
        val login = logIn("ann@example.com", "secret1")
        // Waits for visible text and an attached fragment, because the dialog holding the accept
        // button is a DialogFragment.
        AppDriver.waitUntil { AppDriver.visibleTexts(login).isNotEmpty() && login.supportFragmentManager.fragments.isNotEmpty() }
        val accept = login.supportFragmentManager.fragments.mapNotNull {
            (it as? androidx.fragment.app.DialogFragment)?.dialog?.findViewById<android.view.View>(R.id.tvBaseDialogPositive)
        }.first()
        accept.performClick()
        // peekNextStartedActivity leaves the intent queued for the assertion below, whereas
        // nextStartedActivity takes it off the queue.
        AppDriver.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val stored = UserTokenSharePreference(app).userToken
        // The stored id must equal the server's record for the user, and the token must carry the
        // "Bearer " prefix.
        assertEquals(server.state.userByEmail("ann@example.com")!!._id, stored._id)
        assertTrue(stored.access_token!!.startsWith("Bearer "))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        val login = logIn("ann@example.com", "wrong-password")
        AppDriver.waitUntil { "Incorrect email or password" in AppDriver.visibleTexts(login) }
        // After the refused login the stored access_token is still null and no screen has been
        // started.
        assertNull(UserTokenSharePreference(app).userToken.access_token)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun anEmptyPasswordIsRefusedByTheForm() {
        val login = logIn("ann@example.com", "")
        // The form puts its error on the password field itself, and the text must be the app's own
        // string for an empty password.
        AppDriver.waitUntil { login.findViewById<EditText>(R.id.tvLoginPassword).error != null }
        assertEquals(app.getString(R.string.login_activity_password_empty), login.findViewById<EditText>(R.id.tvLoginPassword).error.toString())
    }
}
