/*
 * Binds the post screen's layout to a small set of show and hide calls that the activity makes as
 * its state changes. The check-in card and the check-in button work against each other: closing
 * the card brings the button back, and showing a link card hides the button. Captions and privacy
 * ids from a saved post pass through MainPostModule before they reach the views. The discard
 * prompt reads the Post button's enabled state as its sign that there is unsaved work.
 */
package ig.milio.android.ui.milio.postmedia.activitycontainerpost.viewhelper

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.databinding.ActivityMainPostBinding
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.util.newsfeed.showCheckInAddressAndTotalRate
import ig.milio.android.util.newsfeed.showRatingView
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show

import java.net.URL

/**
 * Shows and hides the parts of the post screen: the media preview, the check-in card, the link
 * card and the buttons that add them.
 */
class MainPostView(private val mView: ActivityMainPostBinding, private val context: Context) {

    /**
     * One listener receives the clicks of all eleven controls, so it has to tell them apart by the
     * clicked view.
     */
    fun initComponentClick(listener: View.OnClickListener) {
        mView.btnGotoGallery.setOnSingleClickListener(listener)
        mView.cpMediaPreview.btnRemoveMedia.setOnSingleClickListener(listener)
        mView.cpMediaPreview.btnAddMoreImage.setOnSingleClickListener(listener)
        mView.cpMediaPreview.btnEditImage.setOnSingleClickListener(listener)
        mView.btnPost.setOnSingleClickListener(listener)
        mView.btnSelectPrivacy.setOnSingleClickListener(listener)
        mView.btnCheckIn.setOnSingleClickListener(listener)
        mView.cpCheckIn.btnRemoveCheckIn.setOnSingleClickListener(listener)
        mView.cpLink.btnRemoveLink.setOnSingleClickListener(listener)
        mView.btnBack.setOnSingleClickListener(listener)
        mView.btnTagFriend.setOnSingleClickListener(listener)
    }

    /**
     * Editing an existing post: the toolbar's action saves instead of posting.
     */
    fun setTitleToToolbar(context: Context) {
        mView.btnPost.text = "Save"
    }

    /**
     * The last media item was removed: the preview goes and the gallery button comes back.
     */
    fun showButtonAddNew() {
        mView.cpMediaPreview.root.hide()
        mView.btnGotoGallery.show()
    }

    fun showViewCaptionAndPrivacy(privacyId: String, caption: String) {
        // A service id such as "only_me" becomes the label "Only me"; anything it does not
        // recognise shows as "Public".
        mView.btnSelectPrivacy.text = MainPostModule.generatePrivacyIdToCorrect(privacyId)
        // A caption stored as the string "null" is shown empty, and the cursor is then moved to
        // the end of the text.
        mView.writeSomethings.setText(MainPostModule.generateCaption(caption))
        mView.writeSomethings.setSelection(mView.writeSomethings.text.length)
    }

    // region check in
    fun showCheckIn() {
        mView.cpCheckIn.root.show()
    }

    fun hideLayoutCheckIn() {
        mView.cpCheckIn.root.hide()
        // Closing the card offers the check-in button again, so a place can be picked anew.
        showLayoutButtonCheckIn()
    }

    /**
     * The place picture shows on the card only when the post has no media.
     */
    fun showThumbnailViewCheckIn() {
        mView.cpCheckIn.layoutCheckIn.layoutImagePlace.show()
    }

    fun hideThumbnailViewCheckIn() {
        mView.cpCheckIn.layoutCheckIn.layoutImagePlace.hide()
    }

    fun showCheckInLayoutForMediaPreview(activity: AppCompatActivity, mediaSize: Int, location: NewsFeedLocation) {
        showCheckIn()
        with(mView.cpCheckIn.layoutCheckIn) {
            tvCheckInPlaceName.text = location.name
            showCheckInAddressAndTotalRate(location, tvCheckInPlaceAddress, tvTotalRate)
            showRatingView(location, ivCheckInPlaceRating)
            // The same featured image fills both the photo and the background; map_no_image stands
            // in while it loads and when the load fails.
            Glide.with(activity).load(location.featuredImg)
                .placeholder(R.drawable.map_no_image).error(R.drawable.map_no_image)
                .into(ivCheckInPlacePhoto)
            Glide.with(activity).load(location.featuredImg)
                .placeholder(R.drawable.map_no_image).error(R.drawable.map_no_image)
                .into(ivCheckInBackground)
            // A place with no icon hides the icon view rather than leaving an empty slot.
            if (location.icon.isNullOrEmpty()) {
                ivCheckInPlaceIcon.hide()
            } else {
                ivCheckInPlaceIcon.show()
                Glide.with(activity).load(location.icon).placeholder(R.color.placeholder_bg).into(ivCheckInPlaceIcon)
            }
            // The card is filled from data already at hand, so its progress bar is hidden.
            progressBar.hide()
        }
        // With no media the place picture is the card's image; with, say, two media items it is
        // hidden.
        if (mediaSize == 0) showThumbnailViewCheckIn() else hideThumbnailViewCheckIn()
    }

    fun showLayoutButtonCheckIn() {
        mView.btnCheckIn.show()
    }

    fun hideLayoutButtonCheckIn() {
        mView.btnCheckIn.hide()
    }
    // endregion

    // region link
    fun showContainerLink() {
        mView.cpLink.root.show()
    }

    fun hideContainerLink() {
        mView.cpLink.root.hide()
    }

    /**
     * The link of a post being edited; it is not scraped again.
     */
    fun showViewLink(media: NewsFeedRecordMedia) {
        showContainerLink()
        // While a link card shows, the check-in button is hidden.
        hideLayoutButtonCheckIn()
        Glide.with(context).load(media.thumbnail)
            .placeholder(R.drawable.background_image_place_holder)
            .into(mView.cpLink.linkImage)
        // Only the host of access_url is shown; if the string cannot be parsed as a URL, the full
        // string is shown instead.
        mView.cpLink.linkUrlPost.text = try {
            URL(media.access_url).host
        } catch (e: Exception) {
            media.access_url
        }
        mView.cpLink.linkTitle.text = media.title
        mView.cpLink.linkDescription.text = media.description
    }
    // endregion

    /**
     * Leaving with something to post asks first; the Post button is enabled exactly when there
     * is something to post or save.
     */
    fun onFinishActivity(activity: AppCompatActivity) {
        if (mView.btnPost.isEnabled) {
            BaseDialog().newInstance(
                "Discard this post?",
                activity.getString(R.string.yes),
                activity.getString(R.string.no)
            ).apply {
                // Answering no leaves the screen open, because only the positive click is handled.
                registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        activity.finish()
                    }
                })
            }.show(activity.supportFragmentManager, "DISCARD_POST")
        } else {
            activity.finish()
        }
    }
}
