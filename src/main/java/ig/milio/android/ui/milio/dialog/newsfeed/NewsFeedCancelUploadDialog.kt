/*
 * A bottom sheet with one action: tapping the text view found by the tvEdit id calls the
 * listener's onCancel and then dismisses the sheet. The view is looked up in onActivityCreated
 * before componentFunction attaches the click handler, so that order must hold.
 */
package ig.milio.android.ui.milio.dialog.newsfeed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment
import ig.milio.android.util.view.setOnSingleClickListener

class NewsFeedCancelUploadDialog(private val listener: NewsFeedCancelListener) :
    BaseBottomSheetDialogFragment() {

    private lateinit var mTvCancel: TextView

    val TAG: String = "NewsFeedShareCancelUploadDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mTvCancel = requireView().findViewById(R.id.tvEdit)

        componentFunction()

    }

    private fun componentFunction() {
        mTvCancel.setOnSingleClickListener(View.OnClickListener {
            // The listener runs before dismiss, so the caller learns of the cancel while the sheet
            // is still attached.
            listener.onCancel()
            this.dismiss()
        })
    }

    override fun getLayoutView() = R.layout.layout_newsfeed_menu_cancel_upload_dialog

    interface NewsFeedCancelListener {
        fun onCancel()
    }
}
