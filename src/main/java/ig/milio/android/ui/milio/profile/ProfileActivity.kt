/*
 * Runs the profile screen on top of BaseActivity. It sets the toolbar, layout and view-model
 * class, takes its factory from Kodein, adjusts the launch intent's extras, then shows a
 * ProfileFragment.
 */
package ig.milio.android.ui.milio.profile

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityProfileBinding
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ProfileActivity : BaseActivity<ActivityProfileBinding, ProfileActViewModel>(), KodeinAware {

    private val mFactory: ProfileActViewModelFactory by instance()


    override fun getToolbarView(): Toolbar {
        return mViewBinding.profileToolbar
    }

    override fun getToolbarTitle(): String {
        return "Profile"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts profileId back onto the same intent and sets isViewFromMain to false on every
        // creation.
        val bundle = intent
        if (bundle != null) {
            bundle.putExtra("profileId", intent.getStringExtra("profileId"))
            bundle.putExtra("isViewFromMain", false)
        }
        // This runs on each onCreate, so after recreation the restored fragment is swapped for a
        // new one.
        supportFragmentManager.beginTransaction().replace(R.id.profile_container, ProfileFragment()).commit()

    }

    override fun getLayoutView(): Int {
        return R.layout.activity_profile
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Profile Activity")
    }

    override fun getViewModel(): Class<ProfileActViewModel> {
        return ProfileActViewModel::class.java
    }


    override fun getViewModelProviderFactory() = mFactory
}
