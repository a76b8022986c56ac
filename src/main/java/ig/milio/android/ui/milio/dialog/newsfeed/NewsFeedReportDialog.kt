/*
 * A report bottom sheet that shows one chip per caller-supplied problem label and keeps its submit
 * button disabled until a chip is checked. The chip listeners keep mSelectedProblem and
 * mPreviousSelectedProblem up to date. The submit handler then dismisses the sheet and passes the
 * selected label and the trimmed description to the listener. The sheet opens fully expanded and
 * skips the collapsed state. With an empty problems list no chip appears, so submit stays
 * disabled.
 */
package ig.milio.android.ui.milio.dialog.newsfeed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import ig.milio.android.R
import ig.milio.android.databinding.DialogReportContentBinding

class NewsFeedReportDialog(
    private val problems: List<String> = emptyList(),
    private val listener: NewsFeedReportListener? = null
) :
    BottomSheetDialogFragment() {

    private lateinit var mViewBinding: DialogReportContentBinding
    private var mSelectedProblem: String = ""
    private var mPreviousSelectedProblem: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, for the rounded theme
        // to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and read later by onActivityCreated and buttonStatus, which
        // both run after this method.
        mViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_report_content, container, false)
        return mViewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogInterface.OnShowListener { dialog ->

            val bottomSheetDialog = dialog as BottomSheetDialog

            // The sheet container is looked up only when the dialog is shown. If it isn't found,
            // the behavior keeps its defaults.
            val sheetInternal: FrameLayout? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)

            sheetInternal?.let {
                BottomSheetBehavior.from(sheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                // Because collapsing is skipped and the sheet is hideable, dragging it down hides
                // it instead of stopping at the peek height.
                BottomSheetBehavior.from(sheetInternal).skipCollapsed = true
                BottomSheetBehavior.from(sheetInternal).isHideable = true
            }

        })
        return dialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made again by the system after a rotation, the sheet has no listener (it went with the old
        // screen), so it closes.
        if (listener == null) return dismiss()
        // The sheet starts with no chip checked and mSelectedProblem empty, so submit starts
        // disabled.
        buttonStatus(false)

        mViewBinding.btnSubmitReport.setOnClickListener {
            this.dismiss()
            val text = mViewBinding.etReportContentDescription.text.toString()
            // Only surrounding whitespace is trimmed, so "  spam  " arrives as "spam". listener is
            // smart-cast here because it is a val checked above.
            listener.onSubmit(mSelectedProblem, text.trim())
        }

        problems.forEach { problem ->
            val chip = layoutInflater.inflate(R.layout.item_report_problem_layout, null, false) as Chip
            chip.text = problem
            mViewBinding.cgReportProblem.addView(chip)
            chip.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                if (isChecked) {
                    mSelectedProblem = problem
                    mPreviousSelectedProblem = problem
                    buttonStatus(true)
                } else {
                    // Only an uncheck of the most recently checked chip clears the selection.
                    // Suppose checking B unchecks A. If A's uncheck comes first, the selection
                    // clears and B then sets it. If B's check comes first, A no longer matches
                    // mPreviousSelectedProblem and is ignored. Either way B ends selected.
                    if (problem == mPreviousSelectedProblem) {
                        mSelectedProblem = ""
                        buttonStatus(false)
                    }
                }
            }
        }
    }

    /**
     * The background, text color and isEnabled are switched together, so the button's look always
     * matches whether it can be clicked.
     */
    private fun buttonStatus(status: Boolean) {
        if (status) {
            mViewBinding.btnSubmitReport.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_orange_button)
            mViewBinding.btnSubmitReport.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            mViewBinding.btnSubmitReport.isEnabled = true
        } else {
            mViewBinding.btnSubmitReport.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_gray_button)
            mViewBinding.btnSubmitReport.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.placeholder_bg
                )
            )
            mViewBinding.btnSubmitReport.isEnabled = false
        }
    }

    interface NewsFeedReportListener {
        fun onSubmit(problem: String, description: String)
    }
}
