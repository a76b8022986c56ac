/*
 * Carries out the actions offered on another user's profile options screen: blocking, adding or
 * removing a close friend, following or unfollowing, reporting, showing a QR code and opening the
 * privacy page. Most network actions follow one pattern. They read the token and profile from the
 * hosting ProfileOptionActivity, show its loading indicator, launch a coroutine that calls a
 * repository with a callback listener, and hide the indicator in both callbacks. On status 1 the
 * callbacks edit the mItems row at the given position, refresh it through mAdapter and send
 * broadcasts. Every action reads the activity's mutable fields, so mAccessToken, mUserId and
 * mProfileData need to be set first; a null token is sent as the text "null" by toString().
 */
package ig.milio.android.ui.milio.profileoption

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.CloseFriendUser
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.report.ReportContent
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.DeviceTokenResponse
import ig.milio.android.data.network.responses.ReportResponse
import ig.milio.android.data.network.responses.friend.BlockFriendResponse
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.network.responses.friend.UpdateNotificationResponse
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.ui.milio.dialog.newsfeed.NewsFeedReportDialog
import ig.milio.android.ui.milio.dialog.newsfeed.loading.LoadingDialog
import ig.milio.android.ui.milio.qrcode.QrCodeActivity
import ig.milio.android.ui.milio.webview.WebViewActivity
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitFollow
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch

/**
 * Takes a Context for the base class and toasts, plus the activity itself, whose fields, adapter,
 * fragment manager and loading methods every action uses directly.
 */
class ProfileOptionViewModel(
    private val context: Context,
    private val repository: FriendsRepository,
    private val mainRepository: MainRepository,
    private val commonRepository: CommonRepository,
    private val activity: ProfileOptionActivity
) : BaseViewModel(context) {

    /**
     * Nothing is sent unless the user confirms, because the request is issued only from
     * onPositiveClick; dismissing the dialog leaves everything unchanged.
     */
    internal fun block() {
        val dialog = BaseDialog().newInstance(
            activity.resources.getString(R.string.po_block),
            activity.resources.getString(R.string.app_confirm_button),
            activity.resources.getString(R.string.app_discard_button)
        )

        dialog.registerListener(object : BaseDialog.BaseDialogListener {
            override fun onPositiveClick() {
                // Tracked inside the positive click, so only confirmed blocks are counted.
                activity.trackClickEvent("onConfirmBlockUserClicked", activity.TAG)
                activity.showLoading()
                viewModelScope.launch {
                    // OperationFriendForm gets the current user's id in the first slot and the
                    // profile's id in the fifth; the other slots are null.
                    repository.block(
                        activity.mAccessToken.toString(), OperationFriendForm(
                            activity.mUserId,
                            null,
                            null,
                            null,
                            activity.mProfileData?._id
                        ), object : ServiceResponseListener<BlockFriendResponse> {
                            override fun onResponseSuccess(response: BlockFriendResponse) {
                                activity.hideLoading()
                                // Only status 1 finishes the screen with RESULT_OK and an empty
                                // Intent, so the caller can react through its activity result; any
                                // other status or an error leaves this screen open.
                                if (response.status == 1) {
                                    activity.toast(activity.resources.getString(R.string.po_block_success))
                                    activity.setResult(Activity.RESULT_OK, Intent())
                                    activity.finish()
                                }
                            }

                            override fun onResponseError(errorMessage: String) {
                                activity.hideLoading()
                            }
                        }
                    )
                }
            }
        })

        // The listener is registered before showing, so a tap on confirm always reaches it.
        dialog.show(
            activity.supportFragmentManager,
            activity.TAG
        )
    }

    /**
     * The position is the index of the close-friend row in mItems; that row is relabelled after a
     * successful call. The form carries the profile's id in the second slot and "on" in the sixth.
     */
    internal fun insertCloseFriend(position: Int) {
        activity.trackClickEvent("onAddCloseFriendClicked", activity.TAG)
        activity.showLoading()
        viewModelScope.launch {
            repository.insertCloseFriend(
                activity.mAccessToken.toString(), OperationFriendForm(
                    null,
                    activity.mProfileData?._id,
                    null,
                    null,
                    null,
                    "on"
                ), object : ServiceResponseListener<CloseFriendResponse> {
                    override fun onResponseSuccess(response: CloseFriendResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            // Passing Unit as a payload makes RecyclerView rebind only this row as
                            // a partial update instead of a full rebind.
                            activity.mItems[position].title = "Remove Close Friend"
                            activity.mAdapter.notifyItemChanged(position, Unit)
                            // Both broadcasts are restricted to this app by setPackage and carry
                            // the same CloseFriendUser. The !! throws a NullPointerException if
                            // mProfileData or its officialAccount is null, and by then the row
                            // title has already changed.
                            activity.sendBroadcast(
                                Intent().setAction("ADD_CLOSE_FRIEND").setPackage(activity.packageName).putExtra(
                                    "data", CloseFriendUser(
                                        activity.mProfileData?._id.toString(),
                                        activity.mProfileData?.firstname.toString(),
                                        activity.mProfileData?.lastname.toString(),
                                        activity.mProfileData?.profilePic.toString(),
                                        activity.mProfileData?.officialAccount!!
                                    )
                                )
                            )
                            // Same payload under a second action, so receivers listening for
                            // either action are both told.
                            activity.sendBroadcast(
                                Intent().setAction("ADD_CLOSE_FRIEND_LIST").setPackage(activity.packageName)
                                    .putExtra(
                                        "data", CloseFriendUser(
                                            activity.mProfileData?._id.toString(),
                                            activity.mProfileData?.firstname.toString(),
                                            activity.mProfileData?.lastname.toString(),
                                            activity.mProfileData?.profilePic.toString(),
                                            activity.mProfileData?.officialAccount!!
                                        )
                                    )
                            )
                        }
                    }

                    // On failure only the loading indicator goes away; the row keeps its old title
                    // and no broadcast is sent.
                    override fun onResponseError(errorMessage: String) {
                        activity.hideLoading()
                    }
                }
            )
        }
    }

    /**
     * Only the profile id is sent, as a string, so a missing profile is sent as "null".
     */
    internal fun removeCloseFriend(position: Int) {
        activity.trackClickEvent("onRemoveCloseFriendClicked", activity.TAG)
        activity.showLoading()
        viewModelScope.launch {
            repository.removeCloseFriend(
                activity.mAccessToken.toString(), activity.mProfileData?._id.toString(),
                object : ServiceResponseListener<CloseFriendResponse> {
                    override fun onResponseSuccess(response: CloseFriendResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            // Mirrors insertCloseFriend: relabels the same row back and redraws it
                            // with a payload update.
                            activity.mItems[position].title = "Add Close Friend"
                            activity.mAdapter.notifyItemChanged(position, Unit)
                            // A single REMOVE_CLOSE_FRIEND broadcast is sent, unlike the two sent
                            // on insert; the same !! rule on officialAccount applies.
                            activity.sendBroadcast(
                                Intent().setAction("REMOVE_CLOSE_FRIEND").setPackage(activity.packageName)
                                    .putExtra(
                                        "data", CloseFriendUser(
                                            activity.mProfileData?._id.toString(),
                                            activity.mProfileData?.firstname.toString(),
                                            activity.mProfileData?.lastname.toString(),
                                            activity.mProfileData?.profilePic.toString(),
                                            activity.mProfileData?.officialAccount!!
                                        )
                                    )
                            )
                        }
                    }

                    override fun onResponseError(errorMessage: String) {
                        activity.hideLoading()
                    }
                }
            )
        }
    }

    /**
     * Makes no network call; both extras are null when mProfileData is null.
     */
    internal fun showQrCode() {
        activity.trackClickEvent("onViewUserQrCodeClicked", activity.TAG)
        activity.startActivity(
            Intent(activity, QrCodeActivity::class.java)
                .putExtra("profileId", activity.mProfileData?._id)
                .putExtra("referralCode", activity.mProfileData?.referralCode)
        )
    }

    /**
     * The form has the current user's id first and the profile's id third.
     */
    internal fun follow(position: Int) {
        activity.trackClickEvent("onFollowClicked", activity.TAG)
        activity.showLoading()
        viewModelScope.launch {
            repository.follow(
                activity.mAccessToken.toString(),
                OperationFriendForm(
                    activity.mUserId,
                    null,
                    activity.mProfileData?._id
                ), object : ServiceResponseListener<FollowResponse> {
                    override fun onResponseSuccess(response: FollowResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            // The icon and title are swapped together so the row shows the
                            // unfollow state after a successful follow.
                            activity.mItems[position].icon =
                                R.drawable.ic_profile_option_cancel_request_black
                            activity.mItems[position].title = "Unfollow"
                            activity.mAdapter.notifyItemChanged(position, Unit)
                            // Builds a sender model from the profile stored in
                            // myProfileSharePreference and passes it with the target id to
                            // emitFollow, after the server has confirmed the follow.
                            emitFollow(
                                activity.applicationContext,
                                createSenderSocketModel(activity.myProfileSharePreference.getMyProfile()),
                                activity.mProfileData?._id.toString()
                            )
                            // Unlike the close-friend broadcasts, this Intent has no setPackage
                            // call; it carries only the target user id.
                            activity.sendBroadcast(
                                Intent().setAction("FRIENDS_FOLLOW")
                                    .putExtra("userId", activity.mProfileData?._id)
                            )
                        }
                    }

                    override fun onResponseError(errorMessage: String) {
                        activity.hideLoading()
                    }
                })
        }
    }

    /**
     * Reverses follow: same form layout, and on status 1 it restores the follow icon and title on
     * the same row.
     */
    internal fun unFollow(position: Int) {
        activity.trackClickEvent("onUnfollowClicked", activity.TAG)
        activity.showLoading()
        viewModelScope.launch {
            repository.unfollow(
                activity.mAccessToken.toString(),
                OperationFriendForm(
                    activity.mUserId,
                    null,
                    activity.mProfileData?._id
                ), object : ServiceResponseListener<UnfollowResponse> {
                    override fun onResponseSuccess(response: UnfollowResponse) {
                        activity.hideLoading()
                        if (response.status == 1) {
                            activity.mItems[position].icon =
                                R.drawable.ic_profile_option_follow_black
                            activity.mItems[position].title = "Follow"
                            activity.mAdapter.notifyItemChanged(position, Unit)
                        }
                        // This broadcast sits outside the status check, so it goes out on every
                        // success callback, whatever the status value.
                        activity.sendBroadcast(
                            Intent().setAction("FRIENDS_UNFOLLOW")
                                .putExtra("userId", activity.mProfileData?._id)
                        )
                    }

                    // Errors neither change the row nor broadcast.
                    override fun onResponseError(errorMessage: String) {
                        activity.hideLoading()
                    }
                }
            )
        }
    }

    /**
     * Runs with no loading indicator, and both callbacks are empty, so the result of the call
     * never reaches the UI.
     */
    internal fun updateNotification(status: String) {
        viewModelScope.launch {
            repository.updateNotification(activity.mAccessToken.toString(), status,
                object : ServiceResponseListener<UpdateNotificationResponse> {
                    override fun onResponseSuccess(response: UpdateNotificationResponse) {
                    }

                    override fun onResponseError(errorMessage: String) {
                    }
                })
        }

    }

    /**
     * Unlike the other actions it is a suspend function, so it must be called from a coroutine.
     * The caller supplies the listener, so handling of the result is left entirely to it.
     */
    suspend fun removeDeviceToken(
        token: String,
        deviceToken: String,
        listener: ServiceResponseListener<DeviceTokenResponse>
    ) {
        mainRepository.removeDeviceToken(token, deviceToken, listener)
    }

    /**
     * Two steps: LoadingDialog is created with the token and calls onLoadProblems with a problem
     * list. That list feeds NewsFeedReportDialog, and the report is sent only when the user
     * submits it.
     */
    internal fun reportUser() {
        LoadingDialog(activity.mAccessToken.toString(), object : LoadingDialog.LoadingDialogListener {
            override fun onLoadProblems(problems: MutableList<String>) {
                NewsFeedReportDialog(problems, object : NewsFeedReportDialog.NewsFeedReportListener {
                    override fun onSubmit(problem: String, description: String) {
                        activity.trackClickEvent(
                            "onReportUserClicked",
                            activity.TAG
                        )
                        activity.showLoading()

                        // Uses the activity's lifecycleScope instead of viewModelScope, so the
                        // request is cancelled when the activity's lifecycle is destroyed.
                        activity.lifecycleScope.launch {
                            // ReportContent gets the profile id, the chosen problem, the fixed
                            // kind "user" and the free-text description.
                            commonRepository.reportContent(
                                activity.mAccessToken.toString(), ReportContent(
                                    activity.mProfileData?._id.toString(),
                                    problem, "user", description
                                ), object : ServiceResponseListener<ReportResponse> {
                                    override fun onResponseSuccess(response: ReportResponse) {
                                        activity.hideLoading()
                                        // Only status 1 shows the success toast; any other status
                                        // shows the same failure toast as a network error.
                                        if (response.status == 1)
                                            context.toast(
                                                activity.resources.getString(R.string.rcd_report_user_success)
                                            )
                                        else
                                            context.toast(
                                                activity.resources.getString(R.string.rcd_report_fail)
                                            )
                                    }

                                    override fun onResponseError(errorMessage: String) {
                                        activity.hideLoading()
                                        context.toast(
                                            activity.resources.getString(R.string.rcd_report_fail)
                                        )
                                    }
                                }
                            )
                        }
                    }
                }).show(
                    activity.supportFragmentManager,
                    activity.TAG
                )
            }

        }).show(activity.supportFragmentManager, activity.TAG)

    }

    /**
     * Opens the fixed privacy policy page in WebViewActivity, passed as the "data" extra; no
     * network or tracking call is made here.
     */
    internal fun openPrivacy() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("data", "https://privacy.example/policy.html")
        activity.startActivity(intent)
    }
}
