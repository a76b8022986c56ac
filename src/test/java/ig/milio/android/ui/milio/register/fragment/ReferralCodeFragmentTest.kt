/*
 * Drives the referral step of registration through a QR code scanned from a photo, against a local
 * server. Ann and her referral code are seeded, along with a Facebook token for Eve, and the
 * register screen opens at the referral step. The scan icon starts the scanner, and the scanner's
 * image picker is answered with a generated PNG of the code. The test then waits for the code to
 * fill the field, completes sign-up and checks that Eve's new user record carries Ann's code.
 */
package ig.milio.android.ui.milio.register.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.ui.milio.register.RegisterActivity
import ig.milio.android.util.view.CustomScannerActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReferralCodeFragmentTest {

    /**
     * Set fresh before each test and stopped after it; every server.state call in the test seeds
     * or reads this instance.
     */
    private lateinit var server: LocalServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun startServer() {
        server = AppDriver.startServer()
    }

    @After
    fun stopServer() = server.stop()

    /** A photo on the device holding a QR code of the text. */
    private fun photoOfQr(text: String): Uri {
        // Encodes the text into a 300 by 300 bit matrix; the bitmap takes the matrix's own width
        // and height, so the two loops cover every module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val b = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until m.width) for (y in 0 until m.height) b.setPixel(x, y, if (m.get(x, y)) Color.BLACK else Color.WHITE)
        // Hashing the text into the file name gives each distinct code its own file in the cache
        // directory, and the same text reuses the same file.
        val f = File(app.cacheDir, "qr-${text.hashCode()}.png")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    @Test
    fun aReferralCodeScannedFromAPhotoFillsTheReferralStep() {
        val ann = server.state.addUser("ann@example.com", "secret1", "Ann", "Lee")
        val code = server.state.referralCodeFor(ann).code
        server.state.addFacebookToken("fb-token-eve", "10001", "eve@example.com", "Eve", "Ko")
        // The referral step as the login screen opens it for a new Facebook user (answer 781).
        val reg: RegisterActivity = AppDriver.launch(Intent(app, RegisterActivity::class.java)
            .putExtra("ACTION_TAG", "IS_REFERRAL_CODE_ACTION").putExtra("fbToken", "fb-token-eve"))
        AppDriver.waitUntil { reg.findViewById<View>(R.id.icScan)?.isShown == true }

        reg.findViewById<View>(R.id.icScan).performClick()
        var started: Intent? = null
        // Polls until a started activity with a component appears, so the intent handed to launch
        // is the scanner's rather than an empty read.
        AppDriver.waitUntil { started = shadowOf(reg).nextStartedActivity; started?.component != null }
        val scanner: CustomScannerActivity = AppDriver.launch(started!!)
        AppDriver.tapText(scanner, "Scan from image")
        var pick = shadowOf(scanner).nextStartedActivityForResult
        // Skips any other activity-for-result the scanner started and stops at the gallery pick,
        // whose request code the answer below must carry.
        while (pick.intent.action != Intent.ACTION_GET_CONTENT) pick = shadowOf(scanner).nextStartedActivityForResult
        // The gallery's answer, handed to the scanner as Android delivers it.
        shadowOf(scanner).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(photoOfQr(code)))

        // The field holding exactly the code shows that the photo was decoded and the result was
        // passed back to the referral step.
        AppDriver.waitUntil { reg.findViewById<EditText>(R.id.etReferralCode).text.toString() == code }
        reg.findViewById<View>(R.id.completeSignUp).performClick()
        // Sign-up completes asynchronously, so the user record is awaited before its referralCode
        // is compared.
        AppDriver.waitUntil { server.state.userByEmail("eve@example.com") != null }
        assertEquals(code, server.state.userByEmail("eve@example.com")!!.referralCode)
    }
}
