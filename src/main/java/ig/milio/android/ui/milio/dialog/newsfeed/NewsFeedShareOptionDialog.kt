package ig.milio.android.ui.milio.dialog.newsfeed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment
import ig.milio.android.util.view.setOnSingleClickListener

/**
 * Bottom sheet with the two share targets: the app's own timeline or another app.
 */
class NewsFeedShareOptionDialog(private val listener: NewsFeedShareOptionListener? = null) :
    BaseBottomSheetDialogFragment() {

    private lateinit var mTvShareToMilio: TextView
    private lateinit var mTvShareToOther: TextView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()

        mTvShareToMilio = requireView().findViewById(R.id.tvShareToMilio)
        mTvShareToOther = requireView().findViewById(R.id.tvShareToOther)

        // Each action notifies the listener first and then closes the sheet.
        mTvShareToMilio.setOnSingleClickListener(View.OnClickListener {
            listener.onShareToMilio()
            this.dismiss()
        })
        mTvShareToOther.setOnSingleClickListener(View.OnClickListener {
            listener.onShareToOther()
            this.dismiss()
        })
    }

    override fun getLayoutView() = R.layout.layout_newsfeed_option_dialog

    interface NewsFeedShareOptionListener {
        fun onShareToMilio()
        fun onShareToOther()
    }
}
