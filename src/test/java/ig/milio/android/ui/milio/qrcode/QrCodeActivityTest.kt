/*
 * Tests the QR code screen and its scanner under Robolectric with native graphics, so bitmaps hold
 * real pixels that ZXing can write and read. Before each test a LocalServer starts with two users
 * and ann is stored as the logged-in user; the server stops after each test. Codes the app shows
 * are decoded from an ImageView's bitmap. Codes to scan are written as PNG files in the cache
 * directory and fed to the scanner through its pick-from-gallery path. The tests check what the
 * screens show and what the server state holds after follow, unfollow, friend requests, rotation,
 * a refused code and a cancelled scan.
 */
package ig.milio.android.ui.milio.qrcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import ig.milio.android.AppDriver
import ig.milio.android.R
import ig.milio.android.data.model.auth.LoginData
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.view.CustomScannerActivity
import localserver.LocalServer
import localserver.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeActivityTest {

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
        // Only the location permissions are granted; leaving out the camera is why next has to
        // pass over the scanner's permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    private fun decode(b: Bitmap): String {
        // Copies every pixel, row by row with a stride equal to the width, into one ARGB array as
        // RGBLuminanceSource expects.
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // HybridBinarizer turns luminance into black and white before QRCodeReader reads it;
        // decode throws if it finds no QR code.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))).text
    }

    /**
     * The cast fails unless the view holds a BitmapDrawable, so callers first wait for that kind
     * of drawable.
     */
    private fun qrOn(a: Activity): String =
        decode((a.findViewById<ImageView>(R.id.ivProfileQrCode).drawable as BitmapDrawable).bitmap)

    /** A photo on the device holding a QR code of the text (a code someone showed and the user saved). */
    private fun photoOfQr(text: String): Uri {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val b = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        // The loops use the matrix's own width and height, so the bitmap matches whatever size the
        // writer returned.
        for (x in 0 until m.width) for (y in 0 until m.height) b.setPixel(x, y, if (m.get(x, y)) Color.BLACK else Color.WHITE)
        // The file is named by the text's hash, so the same text always maps to the same file and
        // a second call overwrites it.
        val f = File(app.cacheDir, "qr-${text.hashCode()}.png")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(f)
    }

    /** The next screen the app opens; the scanner's camera-permission request (not granted here) is passed over. */
    private fun <T : Activity> next(from: Activity): T {
        var intent: Intent? = null
        // Each poll takes one started intent off the queue, so intents without a component are
        // consumed and dropped until one names a screen.
        AppDriver.waitUntil { intent = shadowOf(from).nextStartedActivity; intent?.component != null }
        return AppDriver.launch(intent!!)
    }

    /** In the scanner the screen opened, picks the photo from the gallery instead of using the camera. */
    private fun scanPhoto(from: Activity, photo: Uri) {
        val scanner: CustomScannerActivity = next(from)
        AppDriver.tapText(scanner, "Scan from image")
        var pick = shadowOf(scanner).nextStartedActivityForResult
        // Discards for-result intents until it reaches the one asking for content, which is the
        // gallery pick started by the tap.
        while (pick.intent.action != Intent.ACTION_GET_CONTENT) pick = shadowOf(scanner).nextStartedActivityForResult
        // The gallery's answer, handed to the scanner as Android delivers it.
        shadowOf(scanner).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(photo))
        // The scanner finishing marks that it has read the photo and handed its result back.
        AppDriver.waitUntil { scanner.isFinishing }
    }

    /** The scan icon above the main screen's tabs, a few seconds after the last tap on it. */
    private fun scanFromTheTopBar(main: MainActivity, photo: Uri) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        main.findViewById<View>(R.id.ivScanQr).performClick()
        scanPhoto(main, photo)
    }

    private fun openMyQrCode(main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))): QrCodeActivity {
        // Tab 4 is the profile tab, where the QR Code entry appears.
        main.findViewById<TabLayout>(R.id.mainTabLayout).getTabAt(4)!!.select()
        // The QR screen's second tab shows ann's referral code, so the server-side user must have
        // one first.
        AppDriver.waitUntil { ann.myReferralCode != null }
        AppDriver.tapText(main, "QR Code")
        return next(main)
    }

    @Test
    fun myQrCodeFromMyProfileShowsMyIdAndMyReferralCode() {
        val qr = openMyQrCode()
        AppDriver.waitUntil { qr.findViewById<ImageView>(R.id.ivProfileQrCode)?.drawable is BitmapDrawable }
        assertEquals(ann._id, qrOn(qr))

        qr.findViewById<TabLayout>(R.id.qrCodeTabLayout).getTabAt(1)!!.select()
        val code = ann.myReferralCode!!.code
        AppDriver.waitUntil { code in AppDriver.visibleTexts(qr) }
        // Looks the image up inside the referral fragment's own view, because the first tab uses
        // the same view id.
        val page = qr.supportFragmentManager.fragments.first { it is ig.milio.android.ui.milio.qrcode.fragment.ProfileReferralFragment }
        assertEquals(code, decode((page.requireView().findViewById<ImageView>(R.id.ivProfileQrCode).drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun myCodesAndAScannedPersonLiveThroughATurnOfTheDevice() {
        var qr = openMyQrCode()
        AppDriver.waitUntil { qr.findViewById<ImageView>(R.id.ivProfileQrCode)?.drawable is BitmapDrawable }
        // rotate hands back a new activity, so qr is reassigned and the later waits run against
        // the recreated screen.
        qr = AppDriver.rotate(qr)
        AppDriver.waitUntil { qr.findViewById<ImageView>(R.id.ivProfileQrCode)?.drawable is BitmapDrawable }
        assertEquals(ann._id, qrOn(qr))
        qr.findViewById<TabLayout>(R.id.qrCodeTabLayout).getTabAt(1)!!.select()
        AppDriver.waitUntil { ann.myReferralCode!!.code in AppDriver.visibleTexts(qr) }

        qr.findViewById<View>(R.id.btnScanQrCode).performClick()
        scanPhoto(qr, photoOfQr(bob._id))
        // The scanned user's name must be shown before the rotation and again after it.
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(qr) }
        qr = AppDriver.rotate(qr)
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(qr) }
        AppDriver.tapText(qr, "Follow")
        AppDriver.waitUntil { server.state.isFollowing(ann._id, bob._id) }
    }

    @Test
    fun aScannedPersonCanBeFollowedUnfollowedAndAddedAsAFriend() {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        val bobsCode = photoOfQr(bob._id)

        scanFromTheTopBar(main, bobsCode)
        AppDriver.waitUntil { "Bob Ray" in AppDriver.visibleTexts(main) }
        AppDriver.tapText(main, "Follow")
        AppDriver.waitUntil { server.state.isFollowing(ann._id, bob._id) }
        // Following opens bob's profile, and the profileId extra carries bob's id.
        val profile = next<Activity>(main)
        assertTrue(profile is ProfileActivity)
        assertEquals(bob._id, profile.intent.getStringExtra("profileId"))

        scanFromTheTopBar(main, bobsCode)
        AppDriver.tapText(main, "Unfollow")
        AppDriver.waitUntil { !server.state.isFollowing(ann._id, bob._id) }

        scanFromTheTopBar(main, bobsCode)
        AppDriver.tapText(main, "Add Friend")
        // The friend request is checked twice: as a pending friendship, and as an addFriend alert
        // that is the last alert for bob.
        AppDriver.waitUntil { server.state.friendship(ann._id, bob._id)?.status == "request" }
        assertEquals("addFriend", server.state.alertsFor(bob).last().type)
    }

    @Test
    fun aCodeThatIsNotAProfileIsRefused() {
        val qr = openMyQrCode()
        qr.findViewById<View>(R.id.btnScanQrCode).performClick()
        scanPhoto(qr, photoOfQr("https://example.com/not-a-profile"))
        // A code that is not a user id must give the invalid-id toast and no scan dialog.
        AppDriver.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.qr_invalid_id), ShadowToast.getTextOfLatestToast())
        assertNull(qr.supportFragmentManager.fragments.firstOrNull { it is ig.milio.android.ui.milio.dialog.scanuser.ScanUserDialog })
    }

    @Test
    fun aScanCancelledOnTheMainScreenLeavesALaterScanToTheQrScreen() {
        val main: MainActivity = AppDriver.launch(Intent(app, MainActivity::class.java))
        main.findViewById<View>(R.id.ivScanQr).performClick()
        // Hands main a cancelled result for the scanner it started, as if the user had backed out
        // of it.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_CANCELED, null)

        val qr = openMyQrCode(main)
        qr.findViewById<View>(R.id.btnScanQrCode).performClick()
        scanPhoto(qr, photoOfQr(bob._id))
        val isScanUser = { f: androidx.fragment.app.Fragment -> f is ig.milio.android.ui.milio.dialog.scanuser.ScanUserDialog }
        AppDriver.waitUntil { qr.supportFragmentManager.fragments.any(isScanUser) }
        // The later scan must show its dialog on the QR screen only; the cancelled scan on main
        // must not show one there.
        assertNull(main.supportFragmentManager.fragments.firstOrNull(isScanUser))
    }
}
