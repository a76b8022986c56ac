package ig.milio.android.util.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Clicks that come sooner than this after the last accepted click are dropped.
 */
private const val SINGLE_CLICK_INTERVAL = 1000L
private const val QR_CODE_SIZE = 512
private const val EXPAND_DURATION = 200L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

@JvmName("invisibleView")
fun invisible(view: View) = view.invisible()

/**
 * Passes a click on to the listener only when the previous accepted click on this view is at least
 * SINGLE_CLICK_INTERVAL ago, so a double tap opens one screen, not two.
 */
fun View.setOnSingleClickListener(listener: View.OnClickListener) {
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            listener.onClick(view)
        }
    }
}

@JvmName("setOnSingleClickListenerOf")
fun setOnSingleClickListener(view: View, listener: View.OnClickListener) = view.setOnSingleClickListener(listener)

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastIn")
fun toast(context: Context, message: String) = context.toast(message)

fun ViewGroup.createLayoutViewHolder(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

fun createLayoutViewHolder(layoutId: Int, parent: ViewGroup): View = parent.createLayoutViewHolder(layoutId)

/**
 * Grows the view from zero to its measured height, then leaves it at wrap_content.
 */
fun View.expand() {
    val width = (parent as? View)?.width ?: 0
    measure(
        View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    show()
    animateHeight(0, measuredHeight) { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
}

/**
 * Shrinks the view to zero height, then hides it and gives it back wrap_content for a later expand.
 */
fun View.collapse() {
    animateHeight(height, 0) {
        hide()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

private fun View.animateHeight(from: Int, to: Int, onEnd: () -> Unit) {
    ValueAnimator.ofInt(from, to).apply {
        duration = EXPAND_DURATION
        addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
                requestLayout()
            }
        })
    }.start()
}

/**
 * Draws this text as a black-on-white QR code into the image view.
 */
fun String.generateQrCode(imageView: ImageView) {
    val matrix = QRCodeWriter().encode(this, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
    for (x in 0 until matrix.width) {
        for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
    }
    imageView.setImageBitmap(bitmap)
}

@JvmName("generateQrCodeOf")
fun generateQrCode(text: String, imageView: ImageView) = text.generateQrCode(imageView)

/**
 * Currency 1 is the earning-point currency; no other id has a label in the app.
 */
fun getCurrencyShortcut(currencyId: Int): String = when (currencyId) {
    1 -> "Points"
    else -> ""
}
