/*
 * Gathers the click handlers shared by feed and profile screens. It opens share, option, comment,
 * tagged-friend and media-chooser dialogs, and it starts the gallery, post editor, media preview
 * and profile-related activities. It also sends reaction and friend requests through the two
 * repositories. Reaction handlers first broadcast a COUNT_REACT intent so receivers can change the
 * like count at once, then call the repository, then broadcast the updated item; a successful
 * insert is also emitted through the socket helper. Most handlers log a select-content event
 * through Firebase Analytics using one shared Bundle. The instance keeps a little state of its
 * own: the current loading view and the last activity given to showOptionMenu, which showLoading
 * needs before it can display anything.
 */
package ig.milio.android.util.newsfeed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.profile.ProfileOption
import ig.milio.android.data.model.reaction.InsertReactionForm
import ig.milio.android.data.model.reaction.RemoveReactionForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.InsertReactionResponse
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.dialog.intentmedia.ChooseIntentTypeMediaDialog
import ig.milio.android.ui.milio.dialog.intentmedia.ModuleGetImage
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedOptionDialog
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedShareOptionDialog
import ig.milio.android.ui.milio.dialog.tagfriend.TagFriendBottomSheetDialog
import ig.milio.android.ui.milio.main.MainActivity
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.mediamodel.MainDataMediaPreviewModel
import ig.milio.android.ui.milio.mediapreview.professionalpreview.PMPActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostActivity
import ig.milio.android.ui.milio.postmedia.activitycontainerpost.MainPostModule
import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.milio.profileoption.ProfileOptionActivity
import ig.milio.android.ui.milio.qrcode.QrCodeActivity
import ig.milio.android.ui.milio.setting.EditProfileActivity
import ig.milio.android.ui.milio.share.ShareActivity
import ig.milio.android.util.Constant
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitReaction
import ig.milio.android.util.view.LoadingView
import ig.milio.android.util.view.toast

import kotlinx.coroutines.launch

/**
 * Holds the app context, the common and friends repositories, and two preference stores. The user
 * token preference supplies both the user id placed in reaction forms and the access token sent
 * with each reaction request.
 */
class NewsFeedListenerUtils (
    internal val context: Context,
    internal val repository: CommonRepository,
    internal val friendsRepository: FriendsRepository,
    internal val tokenPref: UserTokenSharePreference,
    internal val myProfileSharePreference: MyProfileSharePreference
) {

    /**
     * The current loading overlay, or null when none is shown. showLoading reuses it instead of
     * stacking a second overlay, and hideLoading clears it so the next show builds a fresh one.
     */
    private var mLoadingView: LoadingView? = null
    /**
     * Handed to LoadingView.show as the container for the overlay.
     */
    private var mLoadingViewParent: ViewGroup? = null
    /**
     * One Bundle is reused by every trackClickEvent call. Both keys are overwritten each time, so
     * a logged event carries only the latest name and screen.
     */
    private val mBundle = Bundle()
    /**
     * The last activity handed to showOptionMenu. showLoading needs it to attach the overlay and
     * does nothing while it is null.
     */
    private var activity: Activity? = null
    /**
     * The analytics instance is taken from the constructor context when this object is built.
     */
    private val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Logs a SELECT_CONTENT event with the clicked control's name as ITEM_ID and the caller's
     * screen tag as CONTENT_TYPE. For example, a comment tap from a screen tagged "Home" logs
     * ITEM_ID "onCommentClicked" and CONTENT_TYPE "Home".
     */
    internal fun trackClickEvent(name: String, screenName: String) {

        mBundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
            screenName)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, mBundle)

    }

    /**
     * Shows the overlay over the stored activity with the given alpha, which defaults to 0.3. A
     * second call while an overlay is visible keeps the existing view. With no stored activity,
     * the call does nothing.
     */
    internal fun showLoading(alpha: Float? = 0.3f) {
        activity?.let {a ->
            mLoadingView = if (mLoadingView == null) {
                LoadingView(context).show(a, alpha, mLoadingViewParent)
            } else
                mLoadingView

        }
    }

    /**
     * Hides and forgets the overlay. When nothing is shown this does nothing, and a second call in
     * a row hides nothing.
     */
    internal fun hideLoading() {
        mLoadingView?.let {
            it.hide()
            mLoadingView = null
        }
    }

    /**
     * Gives the refresh spinner four app colors that it cycles through while refreshing. The
     * colors resolve against the passed context, not the constructor one.
     */
    internal fun changeSwipeColor(context: Context, swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                context,
                R.color.colorMilioRed
            ),
            ContextCompat.getColor(
                context,
                R.color.colorMilioDarkGreen
            ),
            ContextCompat.getColor(
                context,
                R.color.colorMilioGreen
            ),
            ContextCompat.getColor(
                context,
                R.color.colorMilioOrange
            )
        )
    }

    /**
     * Items of type "share" can be re-shared only when the embedded original post has a non-empty
     * id; otherwise a toast appears and no dialog opens. Every other type, including a null type,
     * goes straight to the share options.
     */
    internal fun shareAction(
        activity: AppCompatActivity, item: NewsFeedRecordsObject, position: Int, tag: String
    ) {
        item.let { newsFeedModel ->
            if (newsFeedModel.type == "share") {
                // isNullOrEmpty covers both cases: a missing embedded post (post null gives a null
                // id) and an empty id both lead to the toast.
                if (newsFeedModel.post?._id.isNullOrEmpty()) {
                    context.toast("Sorry! This content cannot share")
                } else {
                    showShareOptionDialog(activity, newsFeedModel, position, tag)
                }
            } else {
                showShareOptionDialog(activity, newsFeedModel, position, tag)
            }
        }
    }

    /**
     * Offers two routes. The first re-posts inside the app through ShareActivity, passing the
     * item, its list position and isEdit false. The second hands a plain-text link built from the
     * item's own id to the system chooser. Each tap is logged with the caller's tag before the
     * activity starts.
     */
    private fun showShareOptionDialog(
        activity: AppCompatActivity, item: NewsFeedRecordsObject, position: Int, tag: String
    ) {

        NewsFeedShareOptionDialog(object : NewsFeedShareOptionDialog.NewsFeedShareOptionListener{

            override fun onShareToMilio() {
                trackClickEvent("onShareToMilioClicked", tag)
                activity.startActivity(
                    Intent(activity, ShareActivity::class.java)
                        .putExtra("data", item)
                        .putExtra("position", position)
                        .putExtra("isEdit", false)
                )
            }

            override fun onShareToOther() {
                trackClickEvent("onShareToOtherClicked", tag)
                // ACTION_SEND with type text/plain lets any app that accepts shared text receive
                // the link. createChooser makes the system list those apps each time instead of
                // going to a default one.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://app.example/detail/${item._id}"
                )
                activity.startActivity(Intent.createChooser(shareIntent, "Share with:"))
            }

        }).show(activity.supportFragmentManager, tag)

    }

    internal fun showOptionMenu(
        activity: AppCompatActivity,
        item: NewsFeedRecordsObject,
        adapter: NewsFeedAdapter,
        position: Int,
        isAlertActivity: Boolean = false,
        isOwnPost: Boolean,
        tag: String
    ) {
        // The activity is stored first, so showLoading can attach its overlay from this point on.
        // The dialog's callbacks go to a ShowOptionMenuListener built with this instance, the
        // item, the caller's tag, the activity, the position and the alert-screen flag.
        this.activity = activity
        NewsFeedOptionDialog(
            ShowOptionMenuListener(
                item, this, tag, activity, position, isAlertActivity
            ),
            true,
            isOwnPost,
            false
        ).show(activity.supportFragmentManager, tag)

    }

    /**
     * Asks for confirmation before cancelling an upload. Nothing is broadcast unless the user
     * picks the positive button.
     */
    internal fun showCancelDialog(activity: AppCompatActivity, tag: String) {
        val dialog = BaseDialog().newInstance(
            context.getString(R.string.confirm_cancel_upload),
            context.getString(R.string.yes),
            context.getString(R.string.no)
        )
        dialog.registerListener(object : BaseDialog.BaseDialogListener {
            override fun onPositiveClick() {
                trackClickEvent("onCancelUploadClicked", tag)
                // The first broadcast tells receivers to stop the upload. Half a second later, a
                // second broadcast asks them to remove the progress entry.
                activity.sendBroadcast(Intent().setAction("CANCEL_UPLOAD_FAR"))
                // MainPostModule.currentIdProcessing is read inside the delayed lambda. The id
                // sent is therefore whatever that field holds when the 500 ms have passed, not its
                // value at the moment of the tap.
                Handler().postDelayed({
                    activity.sendBroadcast(
                        Intent().setAction("REMOVE_PROGRESS_UPLOAD")
                            .putExtra(
                                "CURRENT_ID_PROCESSING",
                                MainPostModule.currentIdProcessing
                            )
                    )
                }, 500)
            }
        })
        dialog.show(activity.supportFragmentManager, tag)
    }

    //Request Permission for Gallery
    internal fun checkPermissionForGallery(activity: MainActivity) {
        // The gallery opens only when storage write, storage read and camera are all granted. If
        // any one is missing, all three are requested together under
        // REQUEST_STORAGE_AND_CAMERA_PERMISSION. The answer then arrives in the activity's
        // permission callback, and this call does not open the gallery.
        if (ActivityCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            ==
            PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            ==
            PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            )
            ==
            PackageManager.PERMISSION_GRANTED
        ) {
            gotoGallery(activity)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                Constant.REQUEST_STORAGE_AND_CAMERA_PERMISSION
            )
        }
    }

    /**
     * Starts the picker flagged as a new post. Its result comes back to the activity's
     * onActivityResult under REQUEST_IMAGE_CROPPED.
     */
    internal fun gotoGallery(activity: AppCompatActivity) {
        val intent = Intent(activity, GalleryActivity::class.java)
        intent.putExtra("IS_NEW_POST", true)
        activity.startActivityForResult(intent, Constant.REQUEST_IMAGE_CROPPED)
    }

    /**
     * Sends the cropped items to the post editor under DATA_IMAGE_CROPPED, with the intent action
     * set to a MEDIA_SHARED string.
     */
    internal fun gotoMainPost(activity: AppCompatActivity, dataImageCropped: ArrayList<GalleryModel>) {
        val intent = Intent(activity, MainPostActivity::class.java)
        intent.action = "android.intent.action.MEDIA_SHARED"
        intent.putExtra("DATA_IMAGE_CROPPED", dataImageCropped)
        activity.startActivity(intent)
    }

    /**
     * Chooses the preview mode from the tapped media entry. Plain posts read item.media, while
     * shares read the embedded post's media. An image URL opens the preview with no single
     * position; any other URL opens the player pinned to that position. A null access_url returns
     * without starting anything, and types other than "post" and "share" also do nothing. The
     * media list must be non-null and position must be in range, or the !! or the index throws.
     */
    internal fun bindDataImageToMediaPreview(
        context: Context,
        newsFeedRecordsObject: NewsFeedRecordsObject,
        fragment: String,
        itemPhoto: ArrayList<String>,
        position: Int,
        positionAdapterOfFragment: Int
    ) {

        if (newsFeedRecordsObject.type == "post") {
            // Example: at position 1 on a post whose second media URL FileChecker does not treat
            // as an image, the check gives false. PMPActivity then receives onlyPosition 1,
            // position 1 and TYPE_MEDIA_PLAYER.
            when (newsFeedRecordsObject.media!![position].access_url?.let { FileChecker.isImageFile(it) }) {
                true -> {
                    implementDataForPreview(
                        context,
                        newsFeedRecordsObject,
                        null,
                        position,
                        MPAdapter.MediaType.TYPE_MEDIA_PREVIEW
                    )
                }
                false -> {
                    implementDataForPreview(
                        context,
                        newsFeedRecordsObject,
                        position,
                        position,
                        MPAdapter.MediaType.TYPE_MEDIA_PLAYER
                    )
                }
                else -> {
                    // The let yields null when access_url is null, and that case lands here.
                    return
                }
            }


        } else if (newsFeedRecordsObject.type == "share") {
            // For a share, post?.media!! throws if either the embedded post or its media list is
            // null.
            when (newsFeedRecordsObject.post?.media!![position].access_url?.let { FileChecker.isImageFile(it) }) {
                true -> {
                    implementDataForPreview(
                        context,
                        newsFeedRecordsObject,
                        null,
                        position,
                        MPAdapter.MediaType.TYPE_MEDIA_PREVIEW
                    )
                }
                false -> {
                    implementDataForPreview(
                        context,
                        newsFeedRecordsObject,
                        position,
                        position,
                        MPAdapter.MediaType.TYPE_MEDIA_PLAYER
                    )
                }
                else -> {
                    return
                }
            }
        }

    }

    /**
     * Wraps the item, the optional single position, the start position and the adapter view type
     * in one MainDataMediaPreviewModel extra. It then starts PMPActivity from the given context.
     */
    internal fun implementDataForPreview(
        context: Context,
        newsFeedRecordsObject: NewsFeedRecordsObject,
        onlyPosition: Int?,
        position: Int,
        viewType: MPAdapter.MediaType
    ) {
        val intent = Intent(context, PMPActivity::class.java)
        intent.putExtra(
            "DATA_MEDIA_PREVIEW",
            MainDataMediaPreviewModel(newsFeedRecordsObject, onlyPosition, position, viewType)
        )
        context.startActivity(intent)

    }

    /**
     * Reacts on the original post embedded in a share rather than on the share itself. The forms
     * therefore use item.post's id, and the insert form uses the fixed type "post"; item.post must
     * be non-null for either operation. The COUNT_REACT broadcast carrying totalLikes goes out
     * before the request, so listeners update the count without waiting for the server. A
     * successful insert emits the reaction through the socket helper with the current profile as
     * sender, and a failed one only shows the error text as a toast. Removal is sent with no
     * listener.
     */
    internal fun reactionOnOriginalPost(
        item: NewsFeedRecordsObject,
        totalLikes: Int,
        operation: String,
        reactId: String
    ) {

        if (operation == "REACTION_INSERT") {
            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_INSERT")
                    .putExtra("value", totalLikes)
            )

            // The form takes the signed-in user id, the target id, the chosen reaction id and the
            // target type, in that order.
            val insertReactionForm = InsertReactionForm(
                tokenPref.getUserToken()._id,
                item.post!!._id,
                reactId,
                "post"
            )

            insertReaction(tokenPref.getUserToken().access_token.toString(),
                insertReactionForm,
                object : ServiceResponseListener<InsertReactionResponse>{
                    override fun onResponseSuccess(response: InsertReactionResponse) {

                        emitReaction(
                            context,
                            createSenderSocketModel(
                                myProfileSharePreference.getMyProfile()
                            ),
                            item
                        )

                    }

                    override fun onResponseError(errorMessage: String) {
                        context.toast(errorMessage)
                    }

                })

        } else if (operation == "REACTION_REMOVE") {
            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_REMOVE")
                    .putExtra("value", totalLikes)
            )

            val removeReactionForm = RemoveReactionForm(
                item.post!!._id, tokenPref.getUserToken()._id
            )

            removeReaction(tokenPref.getUserToken().access_token.toString(),
                removeReactionForm)

        }

        // This broadcast is sent on every call, even for an unrecognised operation string, so
        // screens holding the share can refresh its inner post from the passed item.
        context.sendBroadcast(
            Intent().setAction("UPDATE_INSIDE_ITEM_SHARE")
                .putExtra(
                    "UPDATE_DATA_INSIDE_SHARE", item
                )
        )


    }

    /**
     * Follows the same flow as reactionOnOriginalPost but acts on the item itself, with the item's
     * own id and type in the form. It logs a click event in each branch and closes with an
     * UPDATE_ITEM_POST broadcast. The insert branch's count broadcast carries the totalLikes
     * argument, while the remove branch sends item.totalLikes.
     */
    internal fun reactionOperation(
        item: NewsFeedRecordsObject, totalLikes: Int, operation: String, reactId: String,
        tag: String) {

        // The operation must match "REACTION_INSERT" or "REACTION_REMOVE" exactly, since the
        // comparison is case-sensitive. Any other value only sends the closing UPDATE_ITEM_POST
        // broadcast.
        if (operation == "REACTION_INSERT") {
            trackClickEvent("onInsertReactionClicked", tag)
            val data = InsertReactionForm(
                tokenPref.getUserToken()._id,
                item._id,
                reactId,
                item.type
            )

            // The count broadcast precedes the network call, so the shown count changes even if
            // the request later fails; the error path only shows a toast.
            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_INSERT")
                    .putExtra("value", totalLikes)
            )

            insertReaction(
                tokenPref.getUserToken().access_token.toString(),
                data,
                object : ServiceResponseListener<InsertReactionResponse>{
                    override fun onResponseSuccess(response: InsertReactionResponse) {

                        emitReaction(
                            context,
                            createSenderSocketModel(
                                myProfileSharePreference.getMyProfile()
                            ),
                            item
                        )

                    }

                    override fun onResponseError(errorMessage: String) {
                        context.toast(errorMessage)
                    }

                })

        } else if (operation == "REACTION_REMOVE") {

            trackClickEvent("onRemoveReactionClicked", tag)

            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_REMOVE")
                    .putExtra("value", item.totalLikes)
            )

            val data = RemoveReactionForm(
                item._id, tokenPref.getUserToken()._id
            )

            removeReaction(tokenPref.getUserToken().access_token.toString(), data)

        }

        // Sent after either branch, so lists holding this item can replace their copy with the one
        // passed in.
        context.sendBroadcast(
            Intent().setAction("UPDATE_ITEM_POST")
                .putExtra("UPDATE_DATA_ITEM_POST", item)
        )

    }

    /**
     * An overload without a count argument. Both branches broadcast item.totalLikes, so the count
     * sent is whatever the item holds at call time.
     */
    internal fun reactionOperation(
        item: NewsFeedRecordsObject, operation: String, reactId: String, tag: String) {

        if (operation == "REACTION_INSERT") {
            trackClickEvent("onInsertReactionClicked", tag)
            val data = InsertReactionForm(
                tokenPref.getUserToken()._id,
                item._id,
                reactId,
                item.type
            )

            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_INSERT")
                    .putExtra("value", item.totalLikes)
            )

            insertReaction(
                tokenPref.getUserToken().access_token.toString(),
                data,
                object : ServiceResponseListener<InsertReactionResponse>{
                    override fun onResponseSuccess(response: InsertReactionResponse) {

                        emitReaction(
                            context,
                            createSenderSocketModel(
                                myProfileSharePreference.getMyProfile()
                            ),
                            item
                        )

                    }

                    override fun onResponseError(errorMessage: String) {
                        context.toast(errorMessage)
                    }

                })

        } else if (operation == "REACTION_REMOVE") {

            trackClickEvent("onRemoveReactionClicked", tag)

            context.sendBroadcast(
                Intent().setAction("COUNT_REACT")
                    .putExtra("OPERATOR", "REACTION_REMOVE")
                    .putExtra("value", item.totalLikes)
            )

            val data = RemoveReactionForm(
                item._id, tokenPref.getUserToken()._id
            )

            removeReaction(tokenPref.getUserToken().access_token.toString(), data)

        }

        context.sendBroadcast(
            Intent().setAction("UPDATE_ITEM_POST")
                .putExtra("UPDATE_DATA_ITEM_POST", item)
        )

    }

    /**
     * Forwards the token, form and listener to CommonRepository. All three reaction paths send
     * inserts through here.
     */
    private fun insertReaction(
        token: String, insertReactionForm: InsertReactionForm,
        listener: ServiceResponseListener<InsertReactionResponse>
    ) {
        repository.insertReaction(token, insertReactionForm, listener)
    }

    /**
     * Removal passes no listener, so neither success nor failure reaches the caller here.
     */
    private fun removeReaction(token: String, removeReactionForm: RemoveReactionForm) {
        repository.removeReaction(token, removeReactionForm)
    }

    /**
     * Runs the tag-friend query in the activity's lifecycleScope, so the coroutine is cancelled
     * when that activity is destroyed. A null token is sent as the text "null", because Kotlin's
     * toString on a nullable value returns that.
     */
    private fun queryTagFriendForModify(
        activity: AppCompatActivity,
        token: String?,
        type: String,
        postId: String,
        listener: ServiceResponseListener<TagFriendResponse>
    ) {
        activity.lifecycleScope.launch {
            repository.queryTagFriendForModify(
                token.toString(),
                type,
                postId,
                listener
            )
        }
    }

    //In PROFILE
    internal fun profileOptionClicked(
        fragment: ProfileFragment,
        token: String,
        ownerUserId: String,
        userId: String,
        isOwnProfile: Boolean,
        position: Int,
        item: ProfileOption
    ) {
        // Dispatches on the option's title string; a title that matches no branch does nothing.
        // Network actions run in the fragment's lifecycleScope, so they stop when the fragment's
        // lifecycle ends. Each action gets a listener holding the fragment and the target user id,
        // and the Add Friend, Accept and Follow listeners also receive this instance. Cancel-Req
        // and Unfollow ask for confirmation first, and they log and send only on the positive
        // button. Reject and Unfriend act at once.
        when (item.title) {
            "" -> {
                // An empty title opens the full option screen for a result under the fragment's
                // BLOCK_INTENT_CODE, so its answer returns to the fragment's onActivityResult. All
                // extras are read from the fragment's own fields.
                trackClickEvent("onViewUserOptionClicked", fragment.TAG)
                fragment.startActivityForResult(
                    Intent(fragment.context, ProfileOptionActivity::class.java)
                        .putExtra("isOwnProfile", fragment.isOwnProfile)
                        .putExtra("isFollow", fragment.isFollow)
                        .putExtra("isCloseFriend", fragment.isCloseFriend)
                        .putExtra("mFriendStatus", fragment.mFriendStatus)
                        .putExtra("profileData", fragment.mProfileData),
                    fragment.BLOCK_INTENT_CODE
                )
            }
            "QR Code" -> {
                trackClickEvent("onViewUserQrCodeClicked", fragment.TAG)
                fragment.startActivity(
                    Intent(fragment.context, QrCodeActivity::class.java)
                        .putExtra("profileId", fragment.mProfileId)
                        .putExtra("referralCode", fragment.mProfileReferralCode)
                )
            }
            "Edit Profile" -> {
                // Edit Profile is the one branch that logs no click event. It passes the profile's
                // authAs value, which may be null, as loginType.
                fragment.startActivity(
                    Intent(fragment.context, EditProfileActivity::class.java)
                        .putExtra("loginType", fragment.mProfileData?.authAs)
                )
            }
            "Add Friend" -> {
                trackClickEvent("onAddFriendRequestClicked", fragment.TAG)
                fragment.lifecycleScope.launch {
                    friendsRepository.addFriend(
                        token,
                        OperationFriendForm(ownerUserId, userId),
                        AddFriendListener(fragment, this@NewsFeedListenerUtils, userId)
                    )
                }
            }
            "Accept" -> {
                trackClickEvent("onAcceptFriendRequestClicked", fragment.TAG)
                fragment.lifecycleScope.launch {
                    // Accept puts the other user in confirmId, follow and unfollow in followId,
                    // and the remaining actions in friendId.
                    friendsRepository.acceptRequest(
                        token,
                        OperationFriendForm(ownerUserId, null, null, userId),
                        AcceptRequestListener(fragment, this@NewsFeedListenerUtils, userId)
                    )
                }
            }
            "Reject" -> {
                trackClickEvent("onRejectFriendRequestClicked", fragment.TAG)
                fragment.lifecycleScope.launch {
                    friendsRepository.rejectRequest(
                        token,
                        OperationFriendForm(ownerUserId, userId),
                        RejectRequestListener(fragment, userId)
                    )
                }
            }
            "Cancel-Req" -> {
                // A detached fragment has no activity, so this branch returns without showing the
                // dialog or sending anything.
                val a = fragment.activity ?: return
                val fm = a.supportFragmentManager ?: return
                val dialog = BaseDialog().newInstance(
                    "Are you sure to cancel request?", "Confirm", "Discard"
                )
                dialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        trackClickEvent("onCancelFriendRequestClicked", fragment.TAG)
                        fragment.lifecycleScope.launch {
                            friendsRepository.cancelRequest(
                                token,
                                OperationFriendForm(ownerUserId, userId),
                                CancelRequestListener(fragment, userId)
                            )
                        }
                    }
                })
                dialog.show(fm, fragment.TAG)
            }
            "Follow" -> {
                trackClickEvent("onFollowUserClicked", fragment.TAG)
                fragment.lifecycleScope.launch {
                    // Follow and Unfollow put userId third with a null second argument. The
                    // two-argument form is used for add, reject, cancel and unfriend.
                    friendsRepository.follow(
                        token,
                        OperationFriendForm(ownerUserId, null, userId),
                        FollowListener(fragment, this@NewsFeedListenerUtils, userId)
                    )
                }
            }
            "Unfollow" -> {
                val a = fragment.activity ?: return
                val fm = a.supportFragmentManager ?: return
                val dialog = BaseDialog().newInstance(
                    "Are you sure to unfollow?", "Confirm", "Discard"
                )
                dialog.registerListener(object : BaseDialog.BaseDialogListener {
                    override fun onPositiveClick() {
                        trackClickEvent("onUnfollowUserClicked", fragment.TAG)
                        fragment.lifecycleScope.launch {
                            friendsRepository.unfollow(
                                token,
                                OperationFriendForm(ownerUserId, null, userId),
                                UnfollowListener(fragment, userId)
                            )
                        }
                    }
                })
                dialog.show(fm, fragment.TAG)
            }
            "Unfriend" -> {
                trackClickEvent("onUnfriendClicked", fragment.TAG)
                fragment.lifecycleScope.launch {
                    friendsRepository.unFriend(
                        token,
                        OperationFriendForm(ownerUserId, userId),
                        UnFriendListener(fragment, userId)
                    )
                }
            }
        }

    }

    /**
     * Shows a camera-or-gallery chooser tagged OPTION_INTENT_MEDIA on the fragment's activity; if
     * the fragment has no activity, nothing is shown. Each choice checks permissions against the
     * constructor context. A missing permission is requested through the fragment's activity, so
     * the answer reaches that activity's callback under the given code. Otherwise the source opens
     * through ModuleGetImage. In both cases the sheet is closed afterwards.
     */
    internal fun openBottomSheetIntentTypeMedia(fragment: ProfileFragment) {
        ChooseIntentTypeMediaDialog(object : ChooseIntentTypeMediaDialog.IntentListener {
            override fun onChooseCamera() {
                // The camera needs only CAMERA. When it is missing, the request is made and the
                // camera is not opened in this call.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        Constant.REQUEST_CAMERA_PERMISSION
                    )
                } else {
                    ModuleGetImage.openCamera(context, fragment)
                }

                // The sheet is found again by its tag and closed whether permission was granted or
                // only requested. The cast requires that whatever holds that tag is a
                // BottomSheetDialogFragment.
                fragment.activity?.let { activity ->
                    activity.supportFragmentManager?.let { fm ->
                        fm.findFragmentByTag("OPTION_INTENT_MEDIA")?.let {
                            (it as BottomSheetDialogFragment).dismiss()
                        }
                    }
                }
            }

            override fun onChooseGallery() {
                // The gallery needs both storage permissions. If either is missing, both are
                // requested under REQUEST_STORAGE_PERMISSION.
                if (ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ModuleGetImage.openGallery(fragment)
                } else {
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        Constant.REQUEST_STORAGE_PERMISSION
                    )
                }
                fragment.activity?.let { activity ->
                    activity.supportFragmentManager?.let { fm ->
                        fm.findFragmentByTag("OPTION_INTENT_MEDIA")?.let {
                            (it as BottomSheetDialogFragment).dismiss()
                        }
                    }
                }
            }

        }).let { dialog ->
            fragment.activity?.let { activity ->
                activity.supportFragmentManager?.let { fm ->
                    dialog.show(fm, "OPTION_INTENT_MEDIA")
                }
            }
        }

    }

    /**
     * Logs the tap, then opens CommentActivity with the item and the isComment flag, which
     * defaults to true.
     */
    internal fun onCommentClicked(
        context: Context,
        item: NewsFeedRecordsObject,
        isComment: Boolean? = true,
        tag: String
    ) {
        trackClickEvent("onCommentClicked", tag)
        context.startActivity(
            Intent(context, CommentActivity::class.java)
                .putExtra("postItem", item).putExtra("isComment", isComment)
        )
    }

    /**
     * Logs the tap, then shows the tagged-friends sheet for the given post id on the activity's
     * fragment manager under the caller's tag.
     */
    internal fun onShowAllFriendsWasTagged(postId: String, activity: AppCompatActivity, tag: String) {
        trackClickEvent("onViewTaggedFriends", tag)
        TagFriendBottomSheetDialog(postId).show(activity.supportFragmentManager, tag)
    }

}
