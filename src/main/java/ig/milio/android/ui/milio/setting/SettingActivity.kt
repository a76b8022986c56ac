/*
 * Shows one of two profile-editing screens, chosen by the boolean "changeName" intent extra: a
 * name editor prefilled from the stored profile, or a password editor. The save button validates
 * the visible form through the view model, shows loading, and launches a coroutine on the
 * lifecycle scope that calls the view model with the access token, a form object and a listener
 * for the reply. On status 1, the name path rewrites the stored profile and broadcasts the new
 * names; both paths then toast and finish. Any other status shows the server's English message in
 * a dialog, and a transport error shows a toast that depends on connectivity.
 */
package ig.milio.android.ui.milio.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.setting.ChangePasswordForm
import ig.milio.android.data.model.setting.SettingForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.ChangePasswordResponse
import ig.milio.android.data.network.responses.SettingResponse
import ig.milio.android.databinding.ActivitySettingBinding
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.view.SoftKeyboardUtils
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>(), KodeinAware {

    override val kodein: Kodein by closestKodein()
    /**
     * Kodein's instance() delegate resolves the factory from the closest container on first
     * access, not at construction.
     */
    private val mFactory: SettingViewModelFactory by instance()

    /**
     * Set once in onCreate and read again by the save click to pick the request. It stays false
     * when the intent or the extra is missing, so the password screen is the default.
     */
    private var isChangeName = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            isChangeName = it.getBooleanExtra("changeName", false)
        }
        if (isChangeName) {
            mViewBinding.settingTitle.text = "Change Profile Name"
            mViewBinding.layoutChangePassword.hide()
            mViewBinding.layoutChangeName.show()

            mViewBinding.txtFirstName.setText(myProfileSharePreference.myProfile?.firstName)
            mViewBinding.txtLastName.setText(myProfileSharePreference.myProfile?.lastName)

            mViewBinding.txtFirstName.addTextChangedListener(mTextWatcher)
            mViewBinding.txtLastName.addTextChangedListener(mTextWatcher)
        } else {
            mViewBinding.settingTitle.text = "Change Password"
            mViewBinding.layoutChangeName.hide()
            mViewBinding.layoutChangePassword.show()
        }

        // The keyboard is hidden before any validation or request, so it closes even when nothing
        // is submitted.
        mViewBinding.btnSave.setOnSingleClickListener {
            SoftKeyboardUtils.hideSoftKeyboard(this@SettingActivity)
            if (isChangeName) {
                // Only submit when the name differs from the stored profile
                if (!(mViewBinding.txtFirstName.text.toString().trim() == myProfileSharePreference.myProfile?.firstName && mViewBinding.txtLastName.text.toString().trim() == myProfileSharePreference.myProfile?.lastName)) {
                    // The trimmed text is compared. Typing "Ann " over a stored "Ann" with an
                    // unchanged last name counts as no change, so nothing is sent. A missing
                    // stored profile makes both comparisons false, so the request goes out.
                    changeName()
                }
            } else {
                changePassword()
            }
        }

        mViewBinding.settingBackIcon.setOnSingleClickListener {
            finish()
        }
    }


    private fun changeName() {
        val txtFirstName = mViewBinding.txtFirstName
        val txtLastName = mViewBinding.txtLastName
        if (mViewModel.formNameValidate(txtFirstName, txtLastName)) {
            // Inside the listener object below, this refers to the listener, so the activity is
            // captured here for the broadcast.
            val activity = this
            // On success the loading view is never hidden because the activity finishes. Only the
            // failure branches call hideLoading.
            showLoading()
            lifecycleScope.launch {
                // The fields are read again and trimmed here, so the sent values match the ones
                // compared in the save click.
                mViewModel.changeName(
                    mAccessToken,
                    SettingForm(
                        mUserId,
                        mViewBinding.txtFirstName.text.toString().trim(),
                        mViewBinding.txtLastName.text.toString().trim()
                    ),
                    object : ServiceResponseListener<SettingResponse> {
                        override fun onResponseSuccess(response: SettingResponse) {
                            if (response.status == 1) {
                                // Built from the server's returned names, not the typed text. For
                                // example, "Ann" and "Lee" give "Ann Lee".
                                val fullName =
                                    response.data.firstname + " " + response.data.lastname
                                // The other fields are kept from the stored profile, which must
                                // be read before clearMyProfile runs below.
                                val model =
                                    myProfileSharePreference.myProfile.copy(
                                        _id = mUserId,
                                        firstName = response.data.firstname,
                                        lastName = response.data.lastname,
                                        fullName = fullName
                                    )
                                myProfileSharePreference.clearMyProfile()
                                myProfileSharePreference.setMyProfile(model)

                                // Receivers registered for this action get the new first, last and
                                // full name as extras, tagged with UPDATE_ACTION "UPDATE_NAME".
                                activity.sendBroadcast(
                                    Intent().setAction("UPDATE_PROFILE_SHARE_PREF")
                                        .putExtra(
                                            "UPDATE_ACTION",
                                            "UPDATE_NAME"
                                        )
                                        .putExtra("fullName", fullName)
                                        .putExtra("firstName", response.data.firstname)
                                        .putExtra("lastName", response.data.lastname)
                                )
                                toast("You have updated your profile name successfully")
                                finish()
                            } else {
                                hideLoading()
                                // Loading is dismissed and the screen stays open so the user can
                                // retry. If the description is null, the dialog text is the string
                                // "null", because toString is called on a null value.
                                val dialog = BaseDialog().newInstance(
                                    response.message.description?.en.toString(),
                                    "OK"
                                )
                                dialog.show(supportFragmentManager, "")
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            // Called from both requests' error callbacks, so it must stay a method
                            // on the activity.
                            showingErrorResult()
                        }
                    })
            }
        }
    }


    private fun changePassword() {
        val txtOldPassword = mViewBinding.txtOldPassword
        val txtNewPassword = mViewBinding.txtNewPassword
        val txtRetypeNewPassword = mViewBinding.txtRetypeNewPassword
        // All three fields go to the validator, and any check between the new and retyped
        // passwords happens there. If validation fails, no loading or request starts.
        if (mViewModel.formPasswordValidate(txtOldPassword, txtNewPassword, txtRetypeNewPassword)) {
            showLoading()
            lifecycleScope.launch {
                // The form takes the user id, then the new password, then the old one. Swapping
                // the two arguments would send them the wrong way round.
                mViewModel.updatePassword(
                    mAccessToken,
                    ChangePasswordForm(
                        mUserId,
                        mViewBinding.txtNewPassword.text.toString().trim(),
                        mViewBinding.txtOldPassword.text.toString().trim()
                    ),
                    object : ServiceResponseListener<ChangePasswordResponse> {
                        override fun onResponseSuccess(response: ChangePasswordResponse) {
                            // A successful password change touches no stored profile data and
                            // sends no broadcast. It only toasts and closes.
                            if (response.status == 1) {
                                toast("You have updated your password successfully")
                                finish()
                            } else {
                                hideLoading()
                                val dialog = BaseDialog().newInstance(
                                    response.message.description?.en.toString(),
                                    "OK"
                                )
                                dialog.show(supportFragmentManager, "")
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            showingErrorResult()
                        }

                    })
            }
        }
    }


    fun showingErrorResult() {
        // Connectivity is checked when the error arrives, so a request that fails while online
        // gets the generic message.
        if (ConnectivityUtil.isConnected(this)) {
            toast("Something went wrong! Please try again.")
        } else {
            toast("No Internet Connection")
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another records the screen
        // again.
        trackScreen("Setting Activity")
    }

    /**
     * This and the two overrides below give the base class the layout resource, the view-model
     * class and the injected factory.
     */
    override fun getLayoutView(): Int {
        return R.layout.activity_setting
    }

    override fun getViewModel(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

}
