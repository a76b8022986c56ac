/*
 * Tests sign-up, email verification and Facebook sign-in under Robolectric against a LocalServer
 * seeded with ann, whose referral code new users enter. Helpers type into fields, tap after a
 * one-second pause, gather the texts of showing dialogs including those nested in child fragments,
 * and press a dialog's positive button. signUpToVerifyStep walks the register screen through the
 * name, gender, birth date, email, password and referral code steps, and two tests share it. The
 * other tests check a taken email, a login to an unverified account, a wrong code followed by a
 * resent one, and a Facebook login whose result is fed back by hand.
 */
package ig.milio.android.ui.milio.register

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookActivity
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.main.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Read again on each use; the !! throws if the server holds no user with that address.
     */
    private val ann get() = server.state.userByEmail("ann@example.com")!!

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
    }

    @After
    fun stopServer() = server.stop()

    /** A tap as a user makes it: some time after the previous one. */
    private fun tap(a: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        a.findViewById<View>(id).performClick()
    }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun showing(a: Activity, id: Int): Boolean = a.findViewById<View>(id)?.isShown == true

    /**
     * Collects showing dialog fragments depth first, each parent before the dialogs in its child
     * fragment manager, so last() is the final one in that order.
     */
    private fun dialogs(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap {
        (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager)
    }

    private fun dialogTexts(a: FragmentActivity): List<String> = dialogs(a.supportFragmentManager).flatMap { d ->
        val texts = mutableListOf<String>()
        // Walks the whole view tree of the dialog's window and keeps the text of each non-blank
        // TextView.
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.dialog!!.window!!.decorView)
        texts
    }

    /** Waits for a dialog that shows the text and presses its positive button. */
    private fun confirm(a: FragmentActivity, text: String) {
        AppDriver.waitUntil { dialogTexts(a).contains(text) }
        // The same one-second pause that tap makes before a press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialogs(a.supportFragmentManager).last().dialog!!.findViewById<View>(R.id.tvBaseDialogPositive).performClick()
        // Runs whatever the press posted to the main looper before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openLogin(): LoginActivity = AppDriver.launch(Intent(app, LoginActivity::class.java))

    private fun logInAndAccept(login: LoginActivity, email: String, password: String) {
        type(login, R.id.tvLoginEmail, email)
        type(login, R.id.tvLoginPassword, password)
        tap(login, R.id.btnLoginWithEmail)
        confirmPolicy(login)
    }

    /**
     * Presses the positive button of the last dialog without checking its text, then waits until
     * MainActivity is the next screen the activity starts.
     */
    private fun confirmPolicy(a: FragmentActivity) {
        AppDriver.waitUntil { dialogs(a.supportFragmentManager).isNotEmpty() }
        dialogs(a.supportFragmentManager).last().dialog!!.findViewById<View>(R.id.tvBaseDialogPositive).performClick()
        // peek leaves the intent queued, so a later check can still take it.
        AppDriver.waitUntil { shadowOf(a).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    /** Sign-up from the login screen up to the verify step; returns the register screen. */
    private fun signUpToVerifyStep(login: LoginActivity, email: String): RegisterActivity {
        tap(login, R.id.btnSignUp)
        val reg: RegisterActivity = AppDriver.next(login)
        type(reg, R.id.etFirstName, "Bob")
        type(reg, R.id.etLastName, "Ray")
        tap(reg, R.id.btnRegisterNameFragmentNext)
        // Each Next shows the following step; waiting on one of its views confirms the step
        // changed before the test types into it.
        AppDriver.waitUntil { showing(reg, R.id.btnGenderFemale) }
        tap(reg, R.id.btnGenderOther)
        tap(reg, R.id.genderFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.dpBirthDate) }
        // DatePicker months count from zero, so month 4 appears as 05 in the dob that the first
        // test checks.
        reg.findViewById<DatePicker>(R.id.dpBirthDate).updateDate(2000, 4, 17)
        tap(reg, R.id.dobFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.etYourEmailAddress) }
        type(reg, R.id.etYourEmailAddress, email)
        tap(reg, R.id.emailFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.etRepeatNewPassword) }
        type(reg, R.id.etNewPassword, "bobpass1")
        type(reg, R.id.etRepeatNewPassword, "bobpass1")
        tap(reg, R.id.passwordFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.etReferralCode) }
        // The code is required: the step must not offer it as optional.
        tap(reg, R.id.completeSignUp)
        assertEquals(app.getString(R.string.register_referral_code_fragment_error_referral_code),
            reg.findViewById<EditText>(R.id.etReferralCode).error?.toString())
        assertFalse(AppDriver.visibleTexts(reg).any { "optional" in it })
        type(reg, R.id.etReferralCode, server.state.referralCodeFor(ann).code)
        tap(reg, R.id.completeSignUp)
        // Completing sign-up shows a dialog saying the verify code was sent, and it is confirmed
        // before the verify step appears.
        confirm(reg, app.getString(R.string.register_dialog_send_verify_code))
        AppDriver.waitUntil { showing(reg, R.id.btnVerifyCode) }
        return reg
    }

    @Test
    fun signUpWithEmailThroughEveryStepThenVerifyWithTheCodeAndLogIn() {
        val login = openLogin()
        val reg = signUpToVerifyStep(login, "bob@example.com")
        val bob = server.state.userByEmail("bob@example.com")!!
        // Gender other comes from btnGenderOther, the password is stored as typed, and the account
        // starts unverified.
        assertEquals(listOf("Bob", "Ray", "other", "17-05-2000", "bobpass1", false),
            listOf(bob.firstname, bob.lastname, bob.gender, bob.dob, bob.password, bob.verified))
        assertEquals(ann.myReferralCode!!.code, bob.referralCode)

        // lastCode gives the most recent code the server sent to that address.
        type(reg, R.id.etVerifyCode, server.state.lastCode("bob@example.com")!!)
        tap(reg, R.id.btnVerifyCode)
        confirm(reg, app.getString(R.string.register_dialog_verify_account_success))
        // After a successful verification the register screen finishes and the account is marked
        // verified.
        assertTrue(reg.isFinishing)
        assertTrue(bob.verified)

        // The verified account then logs in from the first login screen, and the stored token must
        // belong to bob.
        logInAndAccept(login, "bob@example.com", "bobpass1")
        assertEquals(bob._id, UserTokenSharePreference(app).userToken._id)
    }

    @Test
    fun anEmailAlreadyTakenIsRefusedOnTheEmailStep() {
        val login = openLogin()
        tap(login, R.id.btnSignUp)
        val reg: RegisterActivity = AppDriver.next(login)
        type(reg, R.id.etFirstName, "Bob")
        type(reg, R.id.etLastName, "Ray")
        tap(reg, R.id.btnRegisterNameFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.genderFragmentNext) }
        // Pressed without picking a gender, since this test only needs to reach the email step.
        tap(reg, R.id.genderFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.dpBirthDate) }
        reg.findViewById<DatePicker>(R.id.dpBirthDate).updateDate(1990, 0, 2)
        tap(reg, R.id.dobFragmentNext)
        AppDriver.waitUntil { showing(reg, R.id.etYourEmailAddress) }
        // The capital A differs from ann's stored address, so the expected refusal means the
        // taken-email check ignores letter case.
        type(reg, R.id.etYourEmailAddress, "Ann@example.com")
        tap(reg, R.id.emailFragmentNext)
        AppDriver.waitUntil { reg.findViewById<EditText>(R.id.etYourEmailAddress).error != null }
        assertEquals("This email is already registered", reg.findViewById<EditText>(R.id.etYourEmailAddress).error.toString())
        assertFalse(showing(reg, R.id.etNewPassword))
        // Only ann remains, so no account was created for the refused email.
        assertEquals(1, server.state.users.size)
    }

    @Test
    fun loggingInToAnUnverifiedAccountLeadsToTheVerifyStepWithAFreshCode() {
        // apply marks cat unverified straight after she is created.
        val cat = server.state.addUser("cat@example.com", "catpass1", "Cat", "Ng").apply { verified = false }
        val login = openLogin()
        type(login, R.id.tvLoginEmail, "cat@example.com")
        type(login, R.id.tvLoginPassword, "catpass1")
        tap(login, R.id.btnLoginWithEmail)
        // Logging in to an unverified account shows this dialog, and confirming it opens the
        // register screen.
        confirm(login, "Your account is not verified yet. Please verify it with the code sent to your e-mail.")
        val reg: RegisterActivity = AppDriver.next(login)
        // Waits for a code sent to cat as well as the verify button, so the test types a code the
        // server actually issued.
        AppDriver.waitUntil { server.state.lastCode("cat@example.com") != null && showing(reg, R.id.btnVerifyCode) }

        type(reg, R.id.etVerifyCode, server.state.lastCode("cat@example.com")!!)
        tap(reg, R.id.btnVerifyCode)
        confirm(reg, app.getString(R.string.register_dialog_verify_account_success))
        assertTrue(cat.verified)
    }

    @Test
    fun aWrongCodeIsRefusedAndAResentCodeVerifies() {
        val login = openLogin()
        val reg = signUpToVerifyStep(login, "dan@example.com")
        val first = server.state.lastCode("dan@example.com")!!
        // Picks a code that surely differs from the real one: 654321 when the real code is 123456,
        // otherwise 123456.
        type(reg, R.id.etVerifyCode, if (first == "123456") "654321" else "123456")
        tap(reg, R.id.btnVerifyCode)
        confirm(reg, "The verification code is incorrect")
        assertFalse(server.state.userByEmail("dan@example.com")!!.verified)

        tap(reg, R.id.tvResendVerifyCode)
        // The resend must produce a second email to dan; the first was sent at sign-up.
        AppDriver.waitUntil { server.state.sentEmails.count { it.to == "dan@example.com" } == 2 }
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.register_dialog_send_verify_code) }
        val second = server.state.lastCode("dan@example.com")!!
        type(reg, R.id.etVerifyCode, second)
        tap(reg, R.id.btnVerifyCode)
        confirm(reg, app.getString(R.string.register_dialog_verify_account_success))
        assertTrue(server.state.userByEmail("dan@example.com")!!.verified)
    }

    @Test
    fun facebookLoginOfANewUserAsksForAReferralCodeThenSignsIn() {
        // Registers a token the server accepts for a Facebook user with this id, email and name.
        server.state.addFacebookToken("fb-token-eve", "10001", "eve@example.com", "Eve", "Ko")
        val login = openLogin()
        tap(login, R.id.btnLoginWithFacebook)
        val token = facebookLogsIn(login, "fb-token-eve", "10001")
        assertEquals("fb-token-eve", token)

        // A Facebook user unknown to the server is sent to the register screen at the referral
        // code step.
        val reg: RegisterActivity = AppDriver.next(login)
        AppDriver.waitUntil { showing(reg, R.id.etReferralCode) }
        type(reg, R.id.etReferralCode, server.state.referralCodeFor(ann).code)
        tap(reg, R.id.completeSignUp)
        confirmPolicy(reg)

        val eve = server.state.userByEmail("eve@example.com")!!
        // The new user must be linked to the Facebook id, marked as authenticated through
        // facebook, and tied to ann's referral code.
        assertEquals(listOf("10001", "facebook", ann.myReferralCode!!.code), listOf(eve.facebookId, eve.authAs, eve.referralCode))
        assertEquals(eve._id, UserTokenSharePreference(app).userToken._id)
    }

    /**
     * The Facebook SDK's own login: the login button starts the SDK's FacebookActivity, which asks the
     * Facebook app (its ProxyAuth screen) to log the user in. The Facebook app cannot run here, so the
     * test gives its answer once the user has logged in: the access token, its expiry and the signed
     * request naming the Facebook user. The SDK then finishes its activity with the login result, which
     * Android hands back to the login screen. Returns the token the app took from the SDK's result.
     */
    private fun facebookLogsIn(login: LoginActivity, accessToken: String, facebookUserId: String): String? {
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // Builds the SDK activity from the intent that login started, with login set as its caller
        // so its result can be routed back.
        val fb = Robolectric.buildActivity(FacebookActivity::class.java, started.intent)
            .also { shadowOf(it.get()).setCallingActivity(login.componentName) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val proxy = shadowOf(fb).nextStartedActivityForResult
        // The proxy request must target the Facebook app's package.
        assertEquals("com.facebook.katana", proxy.intent.component!!.packageName)
        // Drains every other activity that login started, so later checks see only what follows.
        while (shadowOf(login).nextStartedActivity != null) Unit

        // The signed request is the text sig followed by a dot and URL-safe base64 of JSON naming
        // the Facebook user.
        val payload = Base64.encodeToString("{\"user_id\":\"$facebookUserId\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val answer = Intent().putExtra("access_token", accessToken).putExtra("expires_in", "5183999")
            .putExtra("signed_request", "sig.$payload").putExtra("e2e", proxy.intent.getStringExtra("e2e"))
        // Delivers the answer to FacebookActivity as the result of its proxy request.
        shadowOf(fb).receiveResult(proxy.intent, Activity.RESULT_OK, answer)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fb.isFinishing)

        // Forwards the result code and data that FacebookActivity set when it finished to login,
        // as the answer to the request that started it.
        shadowOf(login).receiveResult(started.intent, shadowOf(fb).resultCode, shadowOf(fb).resultIntent)
        // Waits until the login screen's token field has been filled from the SDK's result.
        AppDriver.waitUntil { login.mFacebookToken != "" }
        return login.mFacebookToken
    }
}
