/*
 * Sets the simple preview's views straight on the binding: the activity calls the init and data
 * methods while it sets up, and the show, hide and toggle methods on taps. Toolbar fades go
 * through Animation, so the toolbar ends GONE after a full fade-out.
 */
package ig.milio.android.ui.milio.mediapreview.simplepreview

import android.content.Context
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.databinding.ActivitySimpleMediaPreviewBinding
import ig.milio.android.ui.milio.mediapreview.controllermedia.Animation
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

/**
 * Binds the simple media preview screen: the owner's name and picture in the toolbar, the save
 * button (photos only) and the fading of the toolbar over the media.
 */
class SMPViewHelper(private val context: Context, private val mView: ActivitySimpleMediaPreviewBinding) {

    fun initColorStatusBar(activity: AppCompatActivity) {
        val window = activity.window
        // Drawing the system bar background with translucency cleared lets statusBarColor take
        // effect; keep-screen-on holds while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(context, R.color.colorBlack)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun initComponentClick(listener: View.OnClickListener) {
        // One listener serves all three views, so it has to tell them apart by view; back and
        // option go through the single-click helper, the profile area through a plain click.
        mView.btnBack.setOnSingleClickListener(listener)
        mView.btnOption.setOnSingleClickListener(listener)
        mView.containerProfile.setOnClickListener(listener)
    }

    fun setDataToViewInfoUser(name: String, profilePic: String) {
        mView.newsFeedFullName.text = name
        Glide.with(context).load(profilePic).placeholder(R.color.placeholder_bg).into(mView.userProfile)
    }

    fun validateOfficialAccount(isOfficial: Boolean) {
        if (isOfficial) mView.newsFeedOfficialAccount.show() else mView.newsFeedOfficialAccount.hide()
    }

    fun validateButtonOption(isShow: Boolean) {
        if (isShow) mView.btnOption.show() else mView.btnOption.hide()
    }

    fun checkShouldShowOrNotOfButtonOption(url: String) {
        // Only URLs that FileChecker treats as images get the option button.
        validateButtonOption(FileChecker.isImageFile(url))
    }

    fun showViewMaterial() {
        Animation.animateVisibleView(mView.toolbar, null)
    }

    fun hideViewMaterial() {
        Animation.animateGoneView(mView.toolbar, null)
    }

    fun toggleGoneShowViewMaterial() {
        // isShown stays true through a fade-out until its end action sets GONE, so a tap during a
        // fade-out still counts as shown.
        if (mView.toolbar.isShown) hideViewMaterial() else showViewMaterial()
    }
}
