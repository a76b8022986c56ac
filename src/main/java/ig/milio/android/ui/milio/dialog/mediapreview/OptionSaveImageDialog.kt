/*
 * Builds an AlertDialog with one item in onCreateDialog; getInstance only constructs the fragment,
 * so the caller must assign mListener after it.
 */
package ig.milio.android.ui.milio.dialog.mediapreview

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * One-item option list shown over a full-screen photo; picking it hands the save to [mListener].
 */
class OptionSaveImageDialog : DialogFragment() {

    var mListener: SavePhotoListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(arrayOf("Save photo")) { _, _ ->
                mListener?.onSavePhoto()
                // The listener runs before dismiss; if mListener was never set, or the system made
                // the fragment again, picking the item only closes the dialog.
                dismiss()
            }
            .create()
    }

    interface SavePhotoListener {
        fun onSavePhoto()
    }

    companion object {
        @JvmStatic
        fun getInstance(): OptionSaveImageDialog = OptionSaveImageDialog()
    }
}
