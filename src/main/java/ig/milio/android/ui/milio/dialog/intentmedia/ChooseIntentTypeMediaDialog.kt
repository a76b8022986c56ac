package ig.milio.android.ui.milio.dialog.intentmedia

import android.os.Bundle
import android.widget.TextView
import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment

/**
 * The two choices are passed to listener; this dialog does not dismiss itself on a tap.
 */
class ChooseIntentTypeMediaDialog(private val listener: IntentListener? = null) : BaseBottomSheetDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()
        // The views come from getLayoutView's layout, and !! throws if tvCamera or tvGallery is
        // missing from it.
        view?.findViewById<TextView>(R.id.tvCamera)!!.setOnClickListener {
            listener.onChooseCamera()
        }
        view?.findViewById<TextView>(R.id.tvGallery)!!.setOnClickListener {
            listener.onChooseGallery()
        }
    }

    override fun getLayoutView(): Int {
        return R.layout.intent_type_media
    }
    interface IntentListener {
        fun onChooseCamera()
        fun onChooseGallery()
    }
}
