/*
 * Collects a first and last name during registration and forwards them to a host-supplied
 * listener. One shared text watcher is registered on both fields when the view is set up. The view
 * model's formValidate receives the two EditText fields and gates the Next button. Only when it
 * returns true are the texts, trimmed of surrounding whitespace, passed to mNameFragmentListener.
 */
package ig.milio.android.ui.milio.register.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.databinding.FragmentNameBinding
import ig.milio.android.ui.milio.register.RegisterViewModel
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.setOnSingleClickListener
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class NameFragment : BaseFragment<FragmentNameBinding, RegisterViewModel>(), KodeinAware {
    private val mFactory: RegisterViewModelFactory by instance()
    internal var mNameFragmentListener: NameFragmentListener? = null

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //EditText listener
        mBinding.etFirstName.addTextChangedListener(mTextWatcher)
        mBinding.etLastName.addTextChangedListener(mTextWatcher)

        mBinding.btnRegisterNameFragmentNext.setOnSingleClickListener {

            // requireContext throws IllegalStateException if the fragment is not attached; the
            // keyboard is hidden before validation runs.
            SoftKeyboardUtils.hideSoftKeyboard(requireContext())

            if (mViewModel.formValidate(mBinding.etFirstName, mBinding.etLastName))
            {

                // Validation sees the raw field contents, while the listener gets trimmed strings;
                // a null listener silently drops the result.
                mNameFragmentListener?.onNameFragmentNext(
                    mBinding.etFirstName.text.toString().trim(),
                    mBinding.etLastName.text.toString().trim()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Name Fragment")
    }

    override fun getFragmentView(): Int = R.layout.fragment_name

    override fun getViewModel(): Class<RegisterViewModel> = RegisterViewModel::class.java

    interface NameFragmentListener {

        fun onNameFragmentNext(
            firstName: String,
            lastName: String
        )
    }
}
