package ig.milio.android.util.media

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width: height = width * aspectRatio, so 1.5 gives a
 * portrait (4:6) frame and 2/3 a landscape (6:4) one. A ratio of 0 keeps the normal measuring.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var mAspectRatio = 0f

    fun setAspectRatio(aspectRatio: Float) {
        mAspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mAspectRatio > 0f) {
            setMeasuredDimension(measuredWidth, (measuredWidth * mAspectRatio).toInt())
        }
    }
}
