/*
 * Starts a ZXing QR scan from an activity or a support fragment, using the same settings in both
 * cases: QR codes only, CustomScannerActivity as the capture screen, no beep, and locked
 * orientation. The scan result returns through the caller's onActivityResult. It can also vibrate
 * the device for a given number of milliseconds.
 */
package ig.milio.android.util.tool

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.fragment.app.Fragment

import com.google.zxing.integration.android.IntentIntegrator

import ig.milio.android.util.view.CustomScannerActivity

object ScanQrCodeUtil {


    internal fun scanQrCodeCustomInActivity(activity: Activity) {
        val scanIntegrator = IntentIntegrator(activity)
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        scanIntegrator.captureActivity = CustomScannerActivity::class.java
        scanIntegrator.setBeepEnabled(false)
        scanIntegrator.setOrientationLocked(true)
        scanIntegrator.initiateScan()

    }

    internal fun scanQrCodeCustomInFragment(fragment: Fragment) {
        // forSupportFragment makes the scan result go to the fragment rather than its host
        // activity.
        val scanIntegrator = IntentIntegrator.forSupportFragment(fragment)
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
        scanIntegrator.captureActivity = CustomScannerActivity::class.java
        scanIntegrator.setBeepEnabled(false)
        scanIntegrator.setOrientationLocked(true)
        scanIntegrator.initiateScan()

    }

    internal fun vibratePhone(context: Context, ms: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later need a VibrationEffect; older versions use the plain duration overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        else vibrator.vibrate(ms)
    }
}
