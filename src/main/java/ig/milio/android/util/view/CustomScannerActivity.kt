package ig.milio.android.util.view

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import com.google.zxing.BinaryBitmap
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

import ig.milio.android.util.Constant

/**
 * The zxing camera capture screen, plus a button that reads a QR code from a gallery image. A code
 * read from an image is not returned as the activity result: it is broadcast as
 * SCAN_QR_CODE_FROM_IMAGE with the text in the "data" extra, and the screen closes.
 */
class CustomScannerActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        val barcodeView = DecoratedBarcodeView(this)
        val btnScanFromImage = Button(this).apply {
            text = "Scan from image"
            setOnSingleClickListener {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE)
            }
        }
        setContentView(FrameLayout(this).apply {
            addView(barcodeView)
            addView(
                btnScanFromImage,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            )
        })
        return barcodeView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || uri == null) return
        val text = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.let { bitmap ->
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
            } catch (e: ReaderException) {
                null
            }
        }
        if (text == null) {
            toast("No QR code found in this image")
        } else {
            // The receivers are registered as not exported, so the broadcast names this package.
            sendBroadcast(Intent(Constant.SCAN_QR_CODE_FROM_IMAGE).setPackage(packageName).putExtra("data", text))
            finish()
        }
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 4301
    }
}
