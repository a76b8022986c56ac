/*
 * Previews a new profile or cover photo next to the user's current other image and, on
 * confirmation, hands the image to UploadBackgroundService. onCreate reads four required intent
 * extras, fills the two preview views according to the change type, then wires the confirm and
 * cancel buttons. Confirming converts the picked URI through the ViewModel, starts the service
 * with an UPDATE_PROFILE or UPDATE_COVER action, and closes the screen, while cancelling only
 * closes it. The type string drives both the preview layout and the service action, so both checks
 * must use the same values.
 */
package ig.milio.android.ui.milio.profilechanging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.databinding.ActivityProfileChangingBinding
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.UploadBackgroundService
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast

import kotlinx.android.synthetic.main.activity_profile_changing.*

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ProfileChangingActivity : BaseActivity<ActivityProfileChangingBinding, ProfileChangingViewModel>(), KodeinAware, View.OnClickListener {

    private val TAG = "ProfileChangingActivity"
    private val factory by instance<ProfileChangingViewModelFactory>()

    /**
     * The picked image URI from the intent. It is shown in the slot being changed and later passed
     * to getRealUri for upload.
     */
    private var photoStringUri = ""
    /**
     * Either USER_CHANGE_PROFILE or USER_CHANGE_COVER. Any other value leaves both previews empty
     * and the service intent without an action.
     */
    private var typeChangeIdentify = ""

    private var currentImageProfile = ""
    private var currentCoverProfile = ""

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = factory

    override fun getViewModel(): Class<ProfileChangingViewModel> = ProfileChangingViewModel::class.java

    override fun getLayoutView(): Int = R.layout.activity_profile_changing

    override fun getToolbarView(): Toolbar? = mViewBinding.changeProfileToolbar

    override fun getToolbarTitle(): String? = "Change Profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.changeProfileToolbar?.isEnabled = false
        getDataIntent()
        checkTypeChangeIdentify()
        initComponentClick()
    }

    private fun getDataIntent() {
        // Each extra is asserted non-null, so launching without any one of the four keys throws
        // inside onCreate.
        typeChangeIdentify = intent.getStringExtra("TYPE_CHANGE_IDENTIFY")!!
        photoStringUri = intent.getStringExtra("IMAGE_URI_FOR_CHANGE_IDENTIFY")!!
        currentImageProfile = intent.getStringExtra("IMAGE_PROFILE")!!
        currentCoverProfile = intent.getStringExtra("COVER_PROFILE")!!
    }

    private fun checkTypeChangeIdentify() {
        // The new image goes into the slot being changed, the current image into the other one
        if (typeChangeIdentify == "USER_CHANGE_PROFILE") {
            Glide.with(this)
                .load(currentCoverProfile)
                .placeholder(R.color.placeholder_bg)
                .thumbnail(0.1f)
                .into(ivPreviewCoverImage)

            Glide.with(this)
                .load(photoStringUri)
                .placeholder(R.color.placeholder_bg)
                .thumbnail(0.1f)
                .into(ivPreviewImage)

        } else if (typeChangeIdentify == "USER_CHANGE_COVER") {
            Glide.with(this)
                .load(currentImageProfile)
                .placeholder(R.color.placeholder_bg)
                .thumbnail(0.1f)
                .into(ivPreviewImage)

            Glide.with(this)
                .load(photoStringUri)
                .placeholder(R.color.placeholder_bg)
                .thumbnail(0.1f)
                .into(ivPreviewCoverImage)
        }
    }

    private fun initComponentClick() {
        btnUploadConfirm.setOnSingleClickListener(this)
        btnUploadCancel.setOnSingleClickListener(this)
    }

    private fun uploadProfileOrCover(imageUri: String) {
        try {
            val serviceIntent = Intent(this, UploadBackgroundService::class.java)
            when {
                typeChangeIdentify == "USER_CHANGE_PROFILE" -> {
                    serviceIntent.action = "UPDATE_PROFILE"
                }
                typeChangeIdentify == "USER_CHANGE_COVER" -> {
                    serviceIntent.action = "UPDATE_COVER"
                }
            }

            // The conversion happens before the service is started. A null result shows a toast
            // and closes the screen without uploading.
            val realUri = mViewModel.getRealUri(imageUri)
            if (realUri == null) {
                toast(this, getString(R.string.something_went_wrong_with_your_media))
                finish()
                return
            }

            serviceIntent.putExtra("DATA_UPDATE", realUri)
            // From API 26 the service starts as a foreground service, and below API 23 it starts
            // normally. On API 23 to 25 it starts only if the app is exempt from battery
            // optimization; otherwise the user is sent to the system exemption prompt and nothing
            // is uploaded this time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent()
                val packageName = packageName
                val pm = (getSystemService(Context.POWER_SERVICE) as PowerManager)
                if (pm.isIgnoringBatteryOptimizations(packageName)) {
                    startService(serviceIntent)
                } else {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }
            } else {
                startService(serviceIntent)
            }
        } catch (e: Exception) {
            toast(this@ProfileChangingActivity,
                getString(R.string.something_went_wrong_with_your_media))
        }
    }

    override fun onClick(v: View?) {
        // v is asserted non-null. Clicks come only from the two buttons registered in
        // initComponentClick.
        when (v!!.id) {
            btnUploadConfirm.id -> {
                trackClickEvent("onConfirmChangeClicked", TAG)
                uploadProfileOrCover(photoStringUri)
                // The screen closes whether or not the service was started, since
                // uploadProfileOrCover reports failures only by toast.
                finish()
            }
            btnUploadCancel.id -> {
                trackClickEvent("onDiscardClicked", TAG)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Changing Profile Activity")
    }

}
