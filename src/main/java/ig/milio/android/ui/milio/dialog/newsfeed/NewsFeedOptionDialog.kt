/*
 * Shows a bottom-sheet menu of edit, delete and report actions. Which actions are visible depends
 * on the constructor flags, and each tap is passed to the listener before the sheet closes. The
 * flags are read once in onActivityCreated, after the three views are looked up, and the click
 * handlers are attached last. On a post page, owners see edit and delete while others see only
 * report. Elsewhere, report is hidden, edit follows isHideEdit, and delete keeps whatever
 * visibility the layout gives it.
 */
package ig.milio.android.ui.milio.dialog.newsfeed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ig.milio.android.R
import ig.milio.android.base.BaseBottomSheetDialogFragment
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class NewsFeedOptionDialog(
    private val listener: NewsFeedOptionListener? = null,
    private var isPostPage: Boolean? = false,
    private var isOwnPost: Boolean? = false,
    private var isHideEdit: Boolean? = false
) :
    BaseBottomSheetDialogFragment() {

    private lateinit var mTvEdit: TextView
    private lateinit var mTvDelete: TextView
    private lateinit var mTvReport: TextView

    val TAG: String = "NewsFeedShareOptionDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()

        mTvEdit = requireView().findViewById(R.id.tvEdit)
        mTvDelete = requireView().findViewById(R.id.tvDelete)
        mTvReport = requireView().findViewById(R.id.tvReport)

        //update ui by type
        if (isPostPage!!) {
            if (isOwnPost!!) {
                hide(mTvReport)
                show(mTvEdit)
                show(mTvDelete)
            } else {
                hide(mTvEdit)
                hide(mTvDelete)
                show(mTvReport)
            }
        } else {
            // This branch never touches mTvDelete, so delete stays as the layout defines it.
            if (isHideEdit!!)
                hide(mTvEdit)
            else
                show(mTvEdit)

            hide(mTvReport)
        }

        componentFunction()

    }

    private fun componentFunction() {
        mTvEdit.setOnSingleClickListener(View.OnClickListener {
            // Past the null check above, listener is always set here, so the safe call always
            // reaches it.
            listener?.onEdit()
            this.dismiss()
        })
        mTvDelete.setOnSingleClickListener(View.OnClickListener {
            listener?.onDelete()
            this.dismiss()
        })
        mTvReport.setOnSingleClickListener(View.OnClickListener {
            listener?.onReport()
            this.dismiss()
        })
    }

    override fun getLayoutView() = R.layout.layout_newsfeed_menu_option_dialog

    interface NewsFeedOptionListener {
        fun onEdit()
        fun onDelete()
        /**
         * The empty default body lets listeners that never show the report row skip implementing
         * it.
         */
        fun onReport() {}
    }
}
