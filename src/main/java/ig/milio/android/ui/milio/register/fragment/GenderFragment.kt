/*
 * Lets the user pick one of three gender values during registration and hands the choice to a
 * host-supplied listener. A String field holds the current choice and starts as "male". Each of
 * the three buttons updates that field and calls setGender, which calls show on the indicator view
 * for that value and hide on the other two. The Next button reports the field's current value
 * through mGenderFragmentListener, so the host must assign that listener before the user taps
 * Next, or the tap does nothing.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentGenderBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class GenderFragment : BaseFragment<FragmentGenderBinding, RegisterViewModel>(), KodeinAware {

    private val mFactory: RegisterViewModelFactory by instance()
    internal var mGenderFragmentListener: GenderFragmentListener? = null
    /**
     * Only ever set to "male", "female" or "other"; these exact strings are what setGender matches
     * and what the listener receives.
     */
    private var gender: String = "male"

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Syncs the indicators with whatever value the field holds when the view is set up; on
        // first creation that value is "male".
        setGender(gender)

        mBinding.btnGenderMale.setOnClickListener {
            setGender("male")
            gender = "male"
        }
        mBinding.btnGenderFemale.setOnClickListener {
            setGender("female")
            gender = "female"
        }
        mBinding.btnGenderOther.setOnClickListener {
            setGender("other")
            gender = "other"
        }

        // Next Button
        mBinding.genderFragmentNext.setOnClickListener {
            mGenderFragmentListener?.onGenderFragmentNext(gender)
        }
    }

    /**
     * The parameter shadows the field. Any string other than the three handled ones leaves every
     * indicator unchanged, because the when has no else branch.
     */
    private fun setGender(gender: String) {
        when (gender) {
            "other" -> {
                mBinding.genderMale.hide()
                mBinding.genderFemale.hide()
                mBinding.genderOther.show()
            }
            "male" -> {
                mBinding.genderMale.show()
                mBinding.genderFemale.hide()
                mBinding.genderOther.hide()
            }
            "female" -> {
                mBinding.genderMale.hide()
                mBinding.genderFemale.show()
                mBinding.genderOther.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Gender Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_gender

    override fun getViewModel(): Class<RegisterViewModel> = RegisterViewModel::class.java

    interface GenderFragmentListener {
        fun onGenderFragmentNext(gender: String)
    }
}
