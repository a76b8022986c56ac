/*
 * Shows one monetize activity record in a dialog with its date, remark and point amount. The
 * record arrives through the constructor; onActivityCreated fills the views from it, choosing
 * label, sign and colour by activity type, and routes clicks through the shared mClickListener.
 * The remark opens that user's profile only when isProfile was set to true before the dialog's
 * activity is created. onStart clears the window background so only the layout's own drawing
 * shows.
 */
package ig.milio.android.ui.milio.dialog.monetize

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import ig.milio.android.R
import ig.milio.android.base.BaseDialogFragment
import ig.milio.android.data.network.responses.monetize.MonetizeActivityDetailResponse
import ig.milio.android.databinding.DialogMonetizeActivityDetailBinding
import ig.milio.android.ui.milio.monetize.MonetizeViewModel
import ig.milio.android.ui.milio.profile.ProfileActivity
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.monetize.remarkText
import ig.milio.android.util.view.setOnSingleClickListener

class MonetizeDetailDialog(private val response: MonetizeActivityDetailResponse? = null) : BaseDialogFragment<DialogMonetizeActivityDetailBinding, MonetizeViewModel>() {
    /**
     * One listener serves both views and picks the action by the clicked view's id.
     */
    private val mClickListener = View.OnClickListener { v ->
        when(v.id) {
            mViewBinding.btnDone.id -> {
                dismiss()
            }
            mViewBinding.tvRemark.id -> {
                // Opens ProfileActivity with the activity's userId as "profileId"; the extra is
                // null when the record has no activity.
                requireContext().startActivity(
                    Intent(requireContext(),
                    ProfileActivity::class.java).putExtra("profileId", response?.data?.activity?.userId))
            }
        }
    }

    /**
     * Read once in onActivityCreated, so it must be set before the dialog is shown; later changes
     * have no effect.
     */
    internal var isProfile = false

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the dialog has lost the answer it shows (it
        // went with the old screen), so it closes.
        if (response == null) return dismiss()
        val data = response.data
        mViewBinding.tvDateTime.text = DateTimeConvertUtil.monetizeDateTimeConverter(data.createdAt.toString())
        // The remark stays null when the record has no activity; when an activity is present, a
        // null type throws.
        mViewBinding.tvRemark.text = data.activity?.let{ remarkText(data.type!!, mUserId, it, this)}
        // For example, SEND_POINT_TO_WALLET with sentPoint 50 shows "- 50 MP" in the primary
        // colour, while any other type with rewardPoint 20 shows "+ 20 MP" in orange.
        if (data.type == "SEND_POINT_TO_WALLET") {
            mViewBinding.lblReward.text = "Amount:"
            mViewBinding.tvRewardPoint.setTextColor(requireContext().resources.getColor(R.color.colorPrimary))
            mViewBinding.tvRewardPoint.text = "- ${data.activity?.sentPoint} MP"
        } else {
            mViewBinding.lblReward.text = "Reward Points:"
            mViewBinding.tvRewardPoint.setTextColor(requireContext().resources.getColor(R.color.colorOrange))
            mViewBinding.tvRewardPoint.text = "+ ${data.rewardPoint} MP"
        }

        setOnSingleClickListener(mViewBinding.btnDone, mClickListener)

        // Without isProfile the remark gets no click listener, so tapping it does nothing.
        if (isProfile) {
            setOnSingleClickListener(mViewBinding.tvRemark,mClickListener)
        }
    }

    override fun getDialogFragmentView(): Int = R.layout.dialog_monetize_activity_detail
}
