/*
 * Runs the date-of-birth step. A DatePicker that starts at today stores the chosen date as a
 * day-month-year string and works out an age from it. When Next is pressed, the string goes to the
 * host's listener if the age is over 12; otherwise an error dialog is shown. The view model comes
 * through BaseFragment using the factory that Kodein injects.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentDobBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.setOnSingleClickListener

import java.util.Calendar

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class DobFragment : BaseFragment<FragmentDobBinding, RegisterViewModel>(), KodeinAware {

    private val mFactory: RegisterViewModelFactory by instance()

    interface DobFragmentListener {
        fun onDobFragmentNext(dob: String)
    }

    /**
     * The host must set this before Next is pressed. While it is null, a valid date is dropped
     * without any message.
     */
    internal var mDobFragmentListener: DobFragmentListener? = null

    /**
     * Both keep their initial values until the picker reports a change, so pressing Next without
     * touching the picker fails the check.
     */
    private var mAge: Int = 0
    private var mBirthDate : String = ""
    private val mToday = Calendar.getInstance()

    override fun getFragmentView() = R.layout.fragment_dob

    override fun getViewModel() = RegisterViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The picker's listener runs only when the user changes the date, not for the initial
        // value of today.
        mBinding.dpBirthDate.init(
            mToday.get(Calendar.YEAR),
            mToday.get(Calendar.MONTH),
            mToday.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            val month = month + 1

            // Pads the day and month to two digits. For example, 5 March 2010 arrives as picker
            // month 2, is shifted to 3, and gives "05-03-2010".
            mBirthDate = "${if (day < 10 ) "0" else ""}${day}-${if (month < 10 ) "0" else ""}${month}-${year}"
            mAge = calculateAge(year, month, day)

        }
        mBinding.dobFragmentNext.setOnSingleClickListener {
            // An age over 12 means at least 13 full years. A date today or in the future gives an
            // age of 0 or less and also fails.
            if (mBirthDate.isNotEmpty() && mAge > 12) {
                mDobFragmentListener?.onDobFragmentNext(mBirthDate)
            } else {
                val mMessageDialog = BaseDialog()
                mMessageDialog.newInstance(activity?.resources?.getString(R.string.register_birthday_fragment_error_age).toString(),activity?.resources?.getString(R.string.app_okay_button).toString()).show(childFragmentManager, null)

            }
        }
    }

    // month is 1-based here, Calendar expects it 0-based
    private fun calculateAge(year: Int, month: Int, day: Int): Int {
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()
        dob.set(year, month - 1, day)
        // The year difference drops by one while today's month and day are before the birthday's, so
        // a 13-year difference with the birthday still ahead gives 12.
        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--
        }
        return age
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Date of Birth Fragment")
    }

}
