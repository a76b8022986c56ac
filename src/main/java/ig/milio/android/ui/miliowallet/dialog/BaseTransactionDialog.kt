/*
 * Shows a dialog that asks the user to confirm a transfer; back presses and outside taps cannot
 * close it. It shows the recipient's picture and name with the label texts and amount supplied by
 * the caller. onActivityCreated picks the two-button or one-button layout, fills the profile
 * fields and hooks all three buttons to one shared click listener. That listener routes by view id
 * to the callback and then dismisses. show commits the fragment itself and swallows a failed
 * commit, and onResume sets the window width each time the dialog resumes.
 */
package ig.milio.android.ui.miliowallet.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.data.model.profile.PublicProfileData
import ig.milio.android.databinding.DialogWalletTransferLayoutBinding
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class BaseTransactionDialog(
    private val profileData: PublicProfileData? = null,
    private val textTransfer:String = "",
    private val textTo:String = "",
    private val amount:String = "",
    private val buttonTwoOption: Boolean = false,
    private val listener: BaseTransactionDialogListener? = null
): DialogFragment() {

    val TAG = "BaseReceiveDialog"

    private lateinit var mViewBinding: DialogWalletTransferLayoutBinding

    /**
     * Compares against binding ids at click time, after onCreateView has set mViewBinding; a view
     * id that matches no branch is ignored.
     */
    private val mClickListener = View.OnClickListener {  view ->
        when(view.id){
            mViewBinding.buttonCancel.id -> {
                listener?.onCancelButtonClicked()
                dismiss()
            }
            mViewBinding.buttonConfirm.id ->{
                listener?.onConfirmButtonClicked()
                dismiss()
            }
            // OK calls the same callback as Confirm, so the listener cannot tell the two apart.
            mViewBinding.buttonOK.id ->{
                listener?.onConfirmButtonClicked()
                dismiss()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.CustomDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_wallet_transfer_layout, container, false)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the dialog has lost the transfer and its
        // listener (they went with the old screen), so it closes.
        if (profileData == null) return dismiss()
        if(buttonTwoOption){
            mViewBinding.layoutTwoButton.show()
            mViewBinding.layoutOneButton.hide()
        }else{
            mViewBinding.layoutTwoButton.hide()
            mViewBinding.layoutOneButton.show()
        }

        showProfileInfo(profileData)

        mViewBinding.buttonCancel.setOnSingleClickListener(mClickListener)
        mViewBinding.buttonConfirm.setOnSingleClickListener(mClickListener)
        mViewBinding.buttonOK.setOnSingleClickListener(mClickListener)
    }

    private fun showProfileInfo(profileData: PublicProfileData) {
        profileData.apply {
            // With an empty profilePic, the image load is skipped and the view keeps its layout
            // default; a failed load shows colorPrimary, like the placeholder.
            if(profilePic.isNotEmpty()){
                Glide.with(mViewBinding.ivProfileImage)
                    .load(profilePic)
                    .placeholder(R.color.colorPrimary)
                    .error(R.color.colorPrimary)
                    .into(mViewBinding.ivProfileImage)
            }
            mViewBinding.lblTransfer.text = textTransfer
            mViewBinding.tvAmount.text = amount
            mViewBinding.lblTo.text = textTo
            // The two names are joined with one space, so an empty lastname leaves a trailing
            // space, e.g. "Ana ".
            mViewBinding.tvProfileName.text = firstname + " " + lastname
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A commit after the manager has saved its state throws IllegalStateException. It is
        // caught and printed, so the dialog is not shown and the caller sees no error.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ignore: IllegalStateException) {
            ignore.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window ?: return
        val params = window.attributes
        // dialog spans 90% of the screen width
        params.width =  getScreenWidth() * 90/100
        window.attributes = params
    }
    private fun getScreenWidth(): Int {
        // Uses the system display metrics rather than the activity's, so this is the width of the
        // whole display.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    interface BaseTransactionDialogListener{
        /**
         * Has an empty default, so implementers only have to supply onConfirmButtonClicked.
         */
        fun onCancelButtonClicked() {}
        fun onConfirmButtonClicked()
    }

}
