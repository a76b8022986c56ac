/*
 * Drives the professional media preview screen: it animates the toolbar and the reaction bar,
 * fills in the author header and caption, and keeps the like, comment and share counters in step
 * with the server and with broadcast updates. Reaction state lives in two places. Flags such as
 * isEnableContainerReact and isControllerVisible sit in the activity's mStoreDataMP, and the liked
 * flag and the three totals are stored as view tags on btnLike, btnComment and btnShare. Records
 * of type "post" read their counts from the record itself. Other records start every tag at 0 and
 * fill them from an asynchronous totals query. Later reads cast those tags straight to Int or
 * Boolean, so a validateButtonReact call or a setView...ForMediaPreview call has to set them
 * first.
 */
package ig.milio.android.ui.milio.mediapreview.professionalpreview

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.TotalLikedResponse
import ig.milio.android.databinding.ActivityProfessionalMediaPreviewBinding
import ig.milio.android.ui.milio.mediapreview.controllermedia.Animation
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.util.converter.DateTimeConvertUtil
import ig.milio.android.util.newsfeed.NewsFeedAuthLinkClickEventUtil
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.tool.SystemUIUtils
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import ig.milio.android.util.view.UiHelper
import kotlinx.coroutines.launch

/**
 * Holds the activity, a context and the screen binding, and changes only those views plus the
 * activity's mStoreDataMP flags and the record objects passed in.
 */
class PMPViewHelper(private val activity: PMPActivity, private val context: Context, val mView: ActivityProfessionalMediaPreviewBinding) {

    /**
     ********************************************************************************
     Part of View Material
     ********************************************************************************
     **/

    fun goneViewMaterial(view: View) {
        // The null argument passes no second parameter to the shared Animation helper, and the
        // same holds for the matching show helper.
        Animation.animateGoneView(view, null)
    }

    fun visibleViewMaterial(view: View) {
        Animation.animateVisibleView(view, null)
    }

    fun visibleFirstAnimate(view: View) {
        // Uses the entrance animation from Animation.animationForFirstVisible in place of the
        // regular fade used by visibleViewMaterial.
        Animation.animationForFirstVisible(context, view)
    }

    fun toggleGoneShowViewMaterial() {
        // The toolbar's current isShown value serves as the on or off state, so the toolbar and
        // the reaction bar flip together and isControllerVisible is kept in step for other code.
        if (mView.toolbar.isShown) {
            activity.mStoreDataMP.isControllerVisible = false

            goneViewMaterial(mView.containerLayoutReaction)
            goneViewMaterial(mView.toolbar)
        } else {
            activity.mStoreDataMP.isControllerVisible = true

            // The reaction bar comes back only while it is enabled; for a shared record that stays
            // false until the totals query succeeds.
            if (activity.mStoreDataMP.isEnableContainerReact) {
                visibleViewMaterial(mView.containerLayoutReaction)
            }

            visibleViewMaterial(mView.toolbar)
        }
    }

    fun hideToolbar() {
        goneViewMaterial(mView.toolbar)
    }

    fun showToolbar() {
        visibleViewMaterial(mView.toolbar)
    }

    fun hideContainerReact() {
        goneViewMaterial(mView.containerLayoutReaction)
    }

    fun fastHideContainerReact() {
        // Hides at once with no animation, for cases where a fade would lag behind the layout
        // change.
        mView.containerLayoutReaction.visibility = View.GONE
    }

    fun fastShowContainerReact() {
        // The reaction bar is shown only in portrait, so in landscape this call and
        // showContainerReact both do nothing.
        if (with(SystemUIUtils) { context.isPortrait() }) {
            if (activity.mStoreDataMP.isEnableContainerReact) {
                // Sets alpha to 1 together with visibility so the bar shows fully opaque at once,
                // without waiting on an animation.
                mView.containerLayoutReaction.alpha = 1.0f
                mView.containerLayoutReaction.visibility = View.VISIBLE
            }
        }
    }

    fun showContainerReact() {
        if (with(SystemUIUtils) { context.isPortrait() }) {
            if (activity.mStoreDataMP.isEnableContainerReact) {
                visibleViewMaterial(mView.containerLayoutReaction)
            }
        }
    }

    fun setDataToViewInfoUser(activity: PMPActivity) {
        // A "post" record uses its own author, time and privacy. Any other type reads them from
        // the nested post, the original content being shared. A missing picture becomes "", a
        // missing time 0L and a missing privacy "public".
        if (activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post") {
            setInformationOfUser(
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.profilePic
                    ?: "",
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.firstname + " " + activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.user?.lastname,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.createdAt ?: 0L,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.privacyId ?: "public"
            )
        } else {
            setInformationOfUser(
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.user?.profilePic
                    ?: "",
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.user?.firstname + " " + activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.user?.lastname,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.createdAt ?: 0L,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?.privacyId
                    ?: "public"
            )
        }
    }

    private fun setInformationOfUser(profilePic: String, userName: String, dateTime: Long, privacyId: String) {
        // Glide is tied to the application context, so the image load does not follow this
        // activity's lifecycle.
        Glide.with(activity.applicationContext).load(profilePic).into(mView.userProfile)
        mView.newsFeedFullName.text = userName
        mView.newsFeedCreated.text = DateTimeConvertUtil.getCreatedTime(dateTime)

        NewsFeedBindingUtil.displayPostPrivacyForMediaPreview(privacyId, mView.ivPostPrivacy)
    }

    fun checkShouldShowOrNotOfButtonOption(url: String) {
        // The option button is shown only when FileChecker identifies the URL as an image; for
        // anything else it is removed from the layout.
        if (FileChecker.isImageFile(url)) {
            mView.btnOption.visibility = View.VISIBLE
        } else {
            mView.btnOption.visibility = View.GONE
        }
    }

    fun initColorStatusBar(activity: AppCompatActivity) {
        // Status bar colouring needs API 21 or higher and is skipped below that. The
        // keep-screen-on flag after it is added on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(context, R.color.colorBlack)
        }

        // Set screen ON
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Most targets get the single-click wrapper so rapid taps are not delivered twice. Like,
     * comment, share and the profile area use plain listeners, and taps on auto-detected links in
     * either caption go to NewsFeedAuthLinkClickEventUtil.
     */
    fun initComponentClick(listener: View.OnClickListener) {
        mView.btnBack.setOnSingleClickListener(listener)
        mView.btnOption.setOnSingleClickListener(listener)
        mView.recyclerViewMediaPreview.setOnSingleClickListener(listener)
        mView.txtShortCaption.setOnSingleClickListener(listener)
        mView.btnSeeMore.setOnSingleClickListener(listener)
        mView.containerFullCaption.setOnSingleClickListener(listener)
        mView.txtFullCaption.onAutoLinkClick {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(
                activity,
                it.originalText,
                it.mode.modeName,
                false,
                ""
            )
        }
        mView.txtShortCaption.onAutoLinkClick {
            NewsFeedAuthLinkClickEventUtil.intentLinkMode(
                activity,
                it.originalText,
                it.mode.modeName,
                false,
                ""
            )
        }
        mView.btnLike.setOnClickListener(listener)
        mView.btnComment.setOnClickListener(listener)
        mView.btnShare.setOnClickListener(listener)
        mView.containerProfile.setOnClickListener(listener)
    }

    fun validateOfficialAccount(isOfficial: Boolean) {
        if (isOfficial) {
            mView.newsFeedOfficialAccount.show()
        } else {
            mView.newsFeedOfficialAccount.hide()
        }
    }

    fun validateButtonOption(isShow: Boolean) {
        if (isShow) {
            mView.btnOption.show()
        } else {
            mView.btnOption.hide()
        }
    }

    fun shouldShowViewFullCaptionOrNot() {
        // Uses the full-caption background's isShown value as the toggle state.
        if (mView.bgForFullCaption.isShown) {
            hideContentFullCaption()
        } else {
            showContentFullCaption()
        }
    }

    private fun hideContentFullCaption() {
        Animation.animateGoneView(mView.bgForFullCaption, null)
        Animation.animateGoneView(mView.scrollFullCaption, null)
        // Fades the short caption layout back in as the full caption overlay goes away;
        // showContentFullCaption does the reverse, so only one of them is visible at a time.
        mView.layoutCaption.animate().alpha(1.0f)
    }

    private fun showContentFullCaption() {
        Animation.animateVisibleView(mView.bgForFullCaption, null)
        Animation.animateVisibleView(mView.scrollFullCaption, null)
        mView.layoutCaption.animate().alpha(0.0f)
    }

    fun validateButtonReact(activity: PMPActivity, mViewModel: PMPViewModel) {
        // A "post" record carries its own like data, so the bar is enabled at once and drawn from
        // liked and totalLikes, with a missing total treated as 0.
        if (activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.type == "post") {
            activity.mStoreDataMP.isEnableContainerReact = true

            if (activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.liked == true) {
                setViewReactionForMediaPreview(
                    activity.applicationContext,
                    activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.totalLikes ?: 0
                )
            } else {
                setViewUnReactionForMediaPreview(
                    activity.applicationContext,
                    activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.totalLikes ?: 0
                )
            }
        } else {
            // For any other type, the tags start at 0 so the later validateButtonComment and
            // validateButtonShare casts have an Int to read before the query returns.
            mView.btnLike.setTag(R.string.tag_total_like, 0)
            mView.btnComment.setTag(R.string.tag_total_comment, 0)
            mView.btnShare.setTag(R.string.tag_total_share, 0)

            // Until the totals are known, the adapter's time bar gets no bottom margin because the
            // reaction bar is hidden.
            activity.mMediaPreviewAdapter.setMarginBottomToTimeBar(0).build()

            activity.lifecycleScope.launch {
                mViewModel.queryTotalLiked(
                    activity.mAccessToken,
                    activity.mMainDataMediaPreviewModel.newsFeedRecordsObject.post?._id.toString(),
                    object : ServiceResponseListener<TotalLikedResponse>{
                        override fun onResponseSuccess(response: TotalLikedResponse) {
                            // Only status 1 counts as success. Any other status, or an error,
                            // marks the bar disabled and leaves the tags at 0.
                            if (response.status == 1) {
                                activity.mStoreDataMP.isEnableContainerReact = true

                                mView.btnLike.setTag(R.string.tag_total_like, response.data.totalLikes)
                                setViewCommentForMediaPreview(response.data.totalComments)
                                setViewShareForMediaPreview(response.data.totalShares)

                                if (response.data.liked) {
                                    setViewReactionForMediaPreview(activity.applicationContext, response.data.totalLikes)
                                } else {
                                    setViewUnReactionForMediaPreview(activity.applicationContext, response.data.totalLikes)
                                }

                                // Raises the time bar by the reaction bar's height, converted from
                                // dp to px, so the two do not overlap. The bar is then shown,
                                // which happens only in portrait.
                                activity.mMediaPreviewAdapter.setMarginBottomToTimeBar(UiHelper.dip2px(
                                    activity.applicationContext,
                                    activity.mStoreDataMP.heightContainerReact
                                )).build()

                                fastShowContainerReact()

                            } else {
                                activity.mStoreDataMP.isEnableContainerReact = false
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            activity.mStoreDataMP.isEnableContainerReact = false
                        }
                    })
            }
        }
    }

    fun validateButtonComment(newsFeedRecordsObject: NewsFeedRecordsObject) {
        if (newsFeedRecordsObject.type == "post") {
            setViewCommentForMediaPreview(newsFeedRecordsObject.totalComments ?: 0)

        } else {
            // Relies on the tag set by validateButtonReact or a setViewCommentForMediaPreview
            // call; if neither has run, the tag is null and this cast fails.
            val totalCommentAtThis: Int = mView.btnComment.getTag(R.string.tag_total_comment) as Int
            setViewCommentForMediaPreview(totalCommentAtThis)
        }
    }

    fun validateButtonShare(newsFeedRecordsObject: NewsFeedRecordsObject) {
        if (newsFeedRecordsObject.type == "post") {
            // Posts with "only_me" privacy hide the share button outright, and their counter is
            // left untouched.
            if (newsFeedRecordsObject.privacyId == "only_me") {
                mView.btnShare.hide()
            } else {
                setViewShareForMediaPreview(newsFeedRecordsObject.totalShares ?: 0)
            }
        } else {
            val totalShareAtThis: Int = mView.btnShare.getTag(R.string.tag_total_share) as Int
            setViewShareForMediaPreview(totalShareAtThis)
        }
    }

    /**
     * Same split as the header: a "post" record uses its own caption, other records use the nested
     * post's caption, and null becomes "". NewsFeedBindingUtil then fills the short text, the full
     * text and the See More button.
     */
    fun validateCaption(newsFeedRecordsObject: NewsFeedRecordsObject) {
        if (newsFeedRecordsObject.type == "post") {
            NewsFeedBindingUtil.checkStatusCaptionForMediaPreview(
                context,
                newsFeedRecordsObject.caption ?: "",
                mView.txtShortCaption,
                mView.txtFullCaption,
                mView.btnSeeMore
            )
        } else {
            NewsFeedBindingUtil.checkStatusCaptionForMediaPreview(
                context,
                newsFeedRecordsObject.post?.caption ?: "",
                mView.txtShortCaption,
                mView.txtFullCaption,
                mView.btnSeeMore
            )
        }
    }

    fun validateCurrentRotation(activity: AppCompatActivity) {
        // Handler() is bound to the calling thread's Looper. After 300 ms the screen is unlocked
        // to every orientation the user allows.
        Handler().postDelayed({
            // Set screen allow all orientation
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }, 300)
    }

    private fun checkShouldHideOrShowCounterReact(totalLikes: Int) {
        // The text is always updated, even when the view is hidden; for example, 0 writes "0" and
        // hides it. userClickLike later parses this text back as the current count.
        mView.txtCountReact.text = totalLikes.toString()
        if (totalLikes == 0) {
            mView.txtCountReact.hide()
        } else {
            mView.txtCountReact.show()
        }
    }

    internal fun checkShouldHideOrShowCounterComment(totalComment: Int) {
        mView.txtCountComment.text = totalComment.toString()
        if (totalComment == 0) {
            mView.txtCountComment.hide()
        } else {
            mView.txtCountComment.show()
        }
    }

    internal fun checkShouldHideOrShowCounterShare(totalShare: Int) {
        mView.txtCountShare.text = totalShare.toString()
        if (totalShare == 0) {
            mView.txtCountShare.hide()
        } else {
            mView.txtCountShare.show()
        }
    }

    /**
     ********************************************************************************
     Part of react, comment and share
     ********************************************************************************
     **/

    fun checkIsReact(): Boolean {
        // Reads the Boolean written by setViewReactionForMediaPreview or
        // setViewUnReactionForMediaPreview, so one of them must run before the first like tap.
        return mView.btnLike.getTag(R.string.tag_is_react) as Boolean
    }

    private fun callServiceReaction(
        activity: PMPActivity,
        item: NewsFeedRecordsObject,
        operation: String
    ) {
        // For a "post" record, the record is updated in place before the service call. An insert
        // on a total of 7 makes it 8, a remove makes it 6, and a null total stays null.
        if (item.type == "post") {
            if (operation == "REACTION_INSERT") {
                item.liked = true
                item.totalLikes = if (item.totalLikes != null) item.totalLikes!! + 1 else null
            } else {
                item.liked = false
                item.totalLikes = if (item.totalLikes != null) item.totalLikes!! - 1 else null
            }

            // The tag already holds the new total written by userClickLike, so the service
            // receives the updated count, not the old one.
            val totalLikesAtThis: Int = mView.btnLike.getTag(R.string.tag_total_like) as Int
            activity.mNewsFeedListenerUtils.reactionOperation(
                item,
                totalLikesAtThis,
                operation,
                "5ce21afecad40db1a86bf624",
                ""
            )

        } else {
            val totalLikesAtThis: Int = mView.btnLike.getTag(R.string.tag_total_like) as Int
            // Records that are not posts send the reaction to the original post through a separate
            // call and do not change the record.
            activity.mNewsFeedListenerUtils.reactionOnOriginalPost(
                item,
                totalLikesAtThis,
                operation,
                "5ce21afecad40db1a86bf624"
            )
        }
    }

    fun userClickLike(activity: PMPActivity) {
        // The current count comes from the counter's text, and unreadable text counts as 0. For
        // example, "5" while liked becomes 4 and the like is removed; "5" while not liked becomes
        // 6 and the like is added.
        val oldTotalLiked = mView.txtCountReact.text.toString().toIntOrNull() ?: 0

        if (checkIsReact()) {
            val newTotalLiked = oldTotalLiked - 1
            // The tag is written before callServiceReaction because that method reads the total
            // back from this tag.
            mView.btnLike.setTag(R.string.tag_total_like, newTotalLiked)

            // Call service
            callServiceReaction(
                activity,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject,
                "REACTION_REMOVE"
            )

            // Update UI
            setViewUnReactionForMediaPreview(context, newTotalLiked)
        } else {
            val newTotalLiked = oldTotalLiked + 1
            mView.btnLike.setTag(R.string.tag_total_like, newTotalLiked)

            // Call service
            callServiceReaction(
                activity,
                activity.mMainDataMediaPreviewModel.newsFeedRecordsObject,
                "REACTION_INSERT"
            )

            // Update UI
            setViewReactionForMediaPreview(context, newTotalLiked)
        }
    }

    fun setViewReactionForMediaPreview(context: Context, totalLikes: Int) {
        // Check total reaction counter should visible or not
        checkShouldHideOrShowCounterReact(totalLikes)

        // Set reaction
        mView.btnLike.setTag(R.string.tag_is_react, true)
        // Keeps the total tag in step with what is drawn, so later reads of the tag match the
        // screen.
        mView.btnLike.setTag(R.string.tag_total_like, totalLikes)

        mView.iconLike.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_like_active
            )
        )
        mView.txtCountReact.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorActiveLike
            )
        )
    }

    /**
     * Mirror of setViewReactionForMediaPreview: it clears the reacted flag and uses the white icon
     * and text colour.
     */
    fun setViewUnReactionForMediaPreview(context: Context, totalLikes: Int) {
        // Check total reaction counter should visible or not
        checkShouldHideOrShowCounterReact(totalLikes)

        mView.btnLike.setTag(R.string.tag_is_react, false)
        mView.btnLike.setTag(R.string.tag_total_like, totalLikes)

        mView.iconLike.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_like_white
            )
        )
        mView.txtCountReact.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorWhite
            )
        )
    }

    private fun setViewCommentForMediaPreview(totalComment: Int) {
        // The tag is stored so validateButtonComment can read it back for non-post records.
        mView.btnComment.setTag(R.string.tag_total_comment, totalComment)

        // Update counting total comment
        checkShouldHideOrShowCounterComment(totalComment)
    }

    private fun setViewShareForMediaPreview(totalShare: Int) {
        // The tag is stored so validateButtonShare can read it back for non-post records.
        mView.btnShare.setTag(R.string.tag_total_share, totalShare)

        // Update counting total share
        checkShouldHideOrShowCounterShare(totalShare)
    }

    /**
     * Handles a broadcast carrying "OPERATOR" and an absolute "value" total, with a missing value
     * read as 0. Only "REACTION_INSERT" counts as liked; any other operator is treated as a
     * removal.
     */
    fun detectCounterReact(context: Context, intent: Intent, newsFeedRecordsObject: NewsFeedRecordsObject) {
        // A "post" record is updated in place as well as on screen, so it stays in step with the
        // counters.
        if (newsFeedRecordsObject.type == "post") {
            if (intent.getStringExtra("OPERATOR") == "REACTION_INSERT") {
                newsFeedRecordsObject.liked = true
                newsFeedRecordsObject.totalLikes = intent.getIntExtra("value", 0)

                mView.btnLike.setTag(R.string.tag_is_react, true)

                setViewReactionForMediaPreview(context, newsFeedRecordsObject.totalLikes ?: 0)
            } else {
                newsFeedRecordsObject.liked = false
                newsFeedRecordsObject.totalLikes = intent.getIntExtra("value", 0)

                mView.btnLike.setTag(R.string.tag_is_react, false)

                setViewUnReactionForMediaPreview(context, newsFeedRecordsObject.totalLikes ?: 0)
            }

        } else if (newsFeedRecordsObject.type == "share") {
            // For "share" records only the views change, because the counts belong to the original
            // post. Any other type is ignored.
            val totalLikes = intent.getIntExtra("value", 0)

            if (intent.getStringExtra("OPERATOR") == "REACTION_INSERT") {
                setViewReactionForMediaPreview(context, totalLikes)
            } else {
                setViewUnReactionForMediaPreview(context, totalLikes)
            }
        }
    }

    fun detectCounterComment(intent: Intent, newsFeedRecordsObject: NewsFeedRecordsObject) {
        if (newsFeedRecordsObject.type == "post") {
            // The "value" extra replaces the total outright and is not added to it; a missing
            // extra sets 0.
            newsFeedRecordsObject.totalComments = intent.getIntExtra("value", 0)

            setViewCommentForMediaPreview(newsFeedRecordsObject.totalComments ?: 0)

        } else if (newsFeedRecordsObject.type == "share") {
            // For "share" records only the counter and tag change; the record is left as it is.
            val totalComment = intent.getIntExtra("value", 0)
            setViewCommentForMediaPreview(totalComment)
        }
    }

    /**
     * Same pattern as detectCounterComment, applied to the share total.
     */
    fun detectCounterShare(intent: Intent, newsFeedRecordsObject: NewsFeedRecordsObject) {
        if (newsFeedRecordsObject.type == "post") {
            newsFeedRecordsObject.totalShares = intent.getIntExtra("value", 0)

            setViewShareForMediaPreview(newsFeedRecordsObject.totalShares ?: 0)

        } else if (newsFeedRecordsObject.type == "share") {
            // A shared record's own share total is not stored, so only the button tag and the
            // counter are updated.
            val totalShare = intent.getIntExtra("value", 0)

            setViewShareForMediaPreview(totalShare)
        }
    }

}
