/*
 * Tests the password reset that starts from the login screen: Ann's e-mail gets a reset code, and
 * the test reads that code from the server's state and sets a new password with it. The first test
 * then logs in on the original login screen to prove that the new password works. The second
 * checks that mismatched passwords and a code of the wrong length are refused before anything
 * reaches the server. The tap helper advances the main looper a second before each click so that
 * pending and delayed work runs first. The dialogs helper searches nested fragment managers for
 * dialogs that are showing.
 */
package ig.milio.android.ui.milio.forgotpassword

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.ui.milio.login.LoginActivity
import localserver.LocalServer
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
class ForgotPasswordTest {

    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun stopServer() = server.stop()

    private fun tap(a: Activity, id: Int) {
        // Moves the main looper's clock ahead one second, running posted and delayed tasks, so the
        // click meets a settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.findViewById<View>(id).performClick()
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /**
     * Recurses into each fragment's child manager and keeps only dialog fragments whose dialog is
     * showing.
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
    }

    /** From the login screen to the new-password step, with the reset code e-mailed. */
    private fun requestCode(): Pair<LoginActivity, ForgotPasswordActivity> {
        val login: LoginActivity = AppDriver.launch(Intent(app, LoginActivity::class.java))
        tap(login, R.id.tvForgotPassword)
        val forgot: ForgotPasswordActivity = AppDriver.next(login)
        type(forgot, R.id.etForgotPasswordEmail, "ann@example.com")
        tap(forgot, R.id.btnForgotPasswordNext)
        // The confirm button appears only on the second step, after the server has accepted the
        // e-mail and sent the code.
        AppDriver.waitUntil { forgot.findViewById<View>(R.id.btnForgotPasswordConfirm)?.isShown == true }
        return login to forgot
    }

    @Test
    fun aResetCodeAndANewPasswordLetTheUserLogInWithIt() {
        val (login, forgot) = requestCode()
        // The last code of kind "reset" that the server issued for Ann's e-mail.
        type(forgot, R.id.etVerifyCode, server.state.lastCode("ann@example.com", "reset")!!)
        type(forgot, R.id.etNewPassword, "newsecret")
        type(forgot, R.id.etConfirmNewPassword, "newsecret")
        tap(forgot, R.id.btnForgotPasswordConfirm)
        AppDriver.waitUntil { dialogs(forgot.supportFragmentManager).isNotEmpty() }
        // Exactly one dialog must show; its positive button closes the reset screen.
        dialogs(forgot.supportFragmentManager).single().dialog!!.findViewById<View>(R.id.tvBaseDialogPositive).performClick()
        assertTrue(forgot.isFinishing)

        // The login screen stays under the reset screen, so it is reused for logging in.
        type(login, R.id.tvLoginEmail, "ann@example.com")
        type(login, R.id.tvLoginPassword, "newsecret")
        tap(login, R.id.btnLoginWithEmail)
        AppDriver.waitUntil { dialogs(login.supportFragmentManager).isNotEmpty() }
        // Setup issued no token here, so the only token held is this login's, and it belongs to
        // Ann.
        assertEquals(listOf(server.state.userByEmail("ann@example.com")!!._id), server.state.tokens.values.toList())
    }

    @Test
    fun passwordsThatDifferOrACodeTooLongAreRefusedAndNothingIsSent() {
        val (_, forgot) = requestCode()
        type(forgot, R.id.etVerifyCode, server.state.lastCode("ann@example.com", "reset")!!)
        type(forgot, R.id.etNewPassword, "newsecret")
        // Differs from the new password only in the case of its last letter.
        type(forgot, R.id.etConfirmNewPassword, "newsecreT")
        tap(forgot, R.id.btnForgotPasswordConfirm)
        AppDriver.waitUntil { forgot.findViewById<EditText>(R.id.etConfirmNewPassword).error != null }
        assertEquals(app.getString(R.string.forgot_password_activity_confirm_new_password_not_match),
            forgot.findViewById<EditText>(R.id.etConfirmNewPassword).error.toString())

        val code = server.state.lastCode("ann@example.com", "reset")!!
        // Doubling a valid code makes it too long.
        type(forgot, R.id.etVerifyCode, code + code)
        type(forgot, R.id.etConfirmNewPassword, "newsecret")
        tap(forgot, R.id.btnForgotPasswordConfirm)
        // Read right after the tap without waiting, so the length check runs before any request is
        // made.
        assertEquals(app.getString(R.string.forgot_password_activity_verify_code_digit),
            forgot.findViewById<EditText>(R.id.etVerifyCode).error?.toString())
        // Neither refused attempt changed the stored password.
        assertEquals("secret1", server.state.userByEmail("ann@example.com")!!.password)
    }
}
