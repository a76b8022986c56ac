/*
 * Shows an untitled, non-cancelable message dialog with a positive button and an optional negative
 * button, and reports which button was tapped to a registered listener. A caller builds the dialog
 * with newInstance, which puts the texts in an arguments bundle, then registers a listener and
 * calls show. onCreateView inflates the binding, onActivityCreated fills the texts from the
 * arguments and wires both buttons, and onResume sets the window width. Tapping either button
 * calls the matching listener callback and then dismisses the dialog.
 */
package ig.milio.android.base

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ig.milio.android.R
import ig.milio.android.databinding.DialogLayoutBinding
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class BaseDialog : DialogFragment() {

    private var listener: BaseDialogListener? = null

    private lateinit var mViewBinding: DialogLayoutBinding

    /**
     * Returns a separate BaseDialog rather than setting up this one; the texts travel in its
     * arguments and are read back in onActivityCreated, and leaving negativeText null hides the
     * negative button.
     */
    internal fun newInstance(message: String, positiveText: String, negativeText: String? = null) : BaseDialog {
        val bundle = Bundle()
        bundle.putString("message", message)
        bundle.putString("positiveText", positiveText)
        bundle.putString("negativeText", negativeText)

        val baseDialog = BaseDialog()
        baseDialog.arguments = bundle

        return baseDialog
    }

    /**
     * The listener is kept only in this field; with none registered, the buttons just dismiss.
     */
    internal fun registerListener(listener: BaseDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set style
        setStyle(STYLE_NO_TITLE, R.style.NonRadiusDialog)
        // Because the dialog can't be cancelled, a back press or an outside tap leaves it open, so
        // only the two buttons close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DataBindingUtil.inflate(inflater,
            R.layout.dialog_layout,
            container,
            false)

        return mViewBinding.root
    }

    /**
     * This runs after onCreateView, so mViewBinding is already set when the texts are filled in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // display message
        mViewBinding.tvBaseDialogMessage.text = arguments?.getString("message")

        // display positive text
        mViewBinding.tvBaseDialogPositive.text = arguments?.getString("positiveText")

        // display negative text
        mViewBinding.tvBaseDialogNegative.text = arguments?.getString("negativeText")

        // hide negative button if negativeText is empty (none specified or default value was set -> null)
        if (arguments?.getString("negativeText").isNullOrEmpty()) {
            mViewBinding.tvBaseDialogNegative.hide()
        } else {
            mViewBinding.tvBaseDialogNegative.show()
        }

        mViewBinding.tvBaseDialogPositive.setOnClickListener(mClickListener)
        mViewBinding.tvBaseDialogNegative.setOnClickListener(mClickListener)
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface BaseDialogListener {
        fun onPositiveClick() {}
        fun onNegativeClick() {}
    }

    private fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * If there is no dialog or window yet, the method returns without resizing; otherwise the
     * width is set again on every resume.
     */
    override fun onResume() {
        super.onResume()

        // calculate screen width and apply to dialog layout
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        val activity = requireActivity()
        // Multiplying before dividing keeps integer precision, e.g. a 1080 px wide screen gives
        // 1080 * 85 / 100 = 918 px.
        layoutParams.width = (getScreenWidth(activity)) * 85 / 100
        window.attributes = layoutParams
    }

    /**
     * One handler serves both buttons and tells them apart by view id; a click on any other view
     * does nothing.
     */
    private val mClickListener = View.OnClickListener {
        when (it.id) {
            mViewBinding.tvBaseDialogPositive.id ->  {
                listener?.onPositiveClick()
                dismiss()
            }
            mViewBinding.tvBaseDialogNegative.id ->  {
                listener?.onNegativeClick()
                dismiss()
            }
        }
    }

    /**
     * Adds and commits the fragment directly, and catches the IllegalStateException that a commit
     * after the host's state is saved throws, so show prints the trace instead of crashing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()

        } catch (ignored: IllegalStateException) {
            ignored.printStackTrace()
        }
    }
}
