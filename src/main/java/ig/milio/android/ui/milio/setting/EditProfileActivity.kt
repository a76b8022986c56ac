/*
 * Shows a profile-editing menu whose change-password row is visible only when the launching
 * intent's "loginType" extra is "email". Taps on the name and password rows both go to
 * SettingActivity. One shared click listener branches on the tapped view's id, logs a click event
 * and sets a boolean "changeName" extra to tell the two paths apart.
 */
package ig.milio.android.ui.milio.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityEditProfileBinding
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

class EditProfileActivity : BaseActivity<ActivityEditProfileBinding, SettingViewModel>() {

    private val TAG = "EditProfileActivity"
    private var mLoginType: String? = ""

    override fun getToolbarTitle(): String = "Edit Profile"

    override fun getToolbarView(): Toolbar = mViewBinding.editProfileToolbar

    override fun getLayoutView(): Int = R.layout.activity_edit_profile

    override fun getViewModel(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            mLoginType = intent.getStringExtra("loginType")
        }


        // If the extra is missing, mLoginType is null and this block is skipped, so the password
        // row keeps the visibility set in the layout.
        mLoginType?.let {
            when (mLoginType) {
                "email" -> {
                    mViewBinding.layoutChangePassword.show()
                }
                else -> {
                    mViewBinding.layoutChangePassword.hide()
                }
            }
        }

        mViewBinding.layoutChangeName.setOnSingleClickListener(mClickListener)
        mViewBinding.layoutChangePassword.setOnSingleClickListener(mClickListener)
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Edit Profile Activity")
    }


    /**
     * As a property initializer this runs during construction, before onCreate registers it;
     * mViewBinding is only read later, when a click arrives.
     */
    private val mClickListener = View.OnClickListener {

        when (it.id) {

            mViewBinding.layoutChangeName.id -> {
                trackClickEvent("onChangeProfileNameClicked", TAG)

                startActivity(
                    Intent(this@EditProfileActivity, SettingActivity::class.java).putExtra(
                        "changeName",
                        true
                    )
                )
            }
            // Reuses the "changeName" key with false, so SettingActivity receives the same extra
            // on both paths and only its value differs.
            mViewBinding.layoutChangePassword.id ->{
                trackClickEvent("onChangeProfilePasswordClicked", TAG)

                startActivity(
                    Intent(this@EditProfileActivity, SettingActivity::class.java).putExtra(
                        "changeName",
                        false
                    )
                )
            }

        }

    }


}
