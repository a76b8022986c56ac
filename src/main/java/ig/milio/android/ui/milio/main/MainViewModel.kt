/*
 * Backs the main screen: it turns real-time socket events into system notifications, keeps the
 * stored profile in step with the server, prompts for a newer app version, registers the push
 * token, and drives user search and QR profile lookup. Socket payloads arrive as JSON strings in
 * mSocketListener, are parsed with one shared Gson into shared lateinit models, and are handed to
 * pushNotification, which builds a MainActivity intent with routing extras and a one-shot
 * PendingIntent for PushNotificationUtil. Network calls go through the repositories with
 * ServiceResponseListener callbacks that act on the activity directly: dialogs, toasts, loading
 * state, the badge and the search fragment. pushNotification does nothing unless the stored
 * profile has push notifications "on", so getMyProfile, which rewrites that stored profile,
 * decides whether later post and friend events notify. Search typing is debounced through one
 * cancellable job before a global search is launched.
 */
package ig.milio.android.ui.milio.main

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.viewModelScope

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import ig.milio.android.R
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.friends.SearchUserItem
import ig.milio.android.data.model.location.DeviceTokenForm
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.profile.SharePreferenceProfileModel
import ig.milio.android.data.model.socket.ReceiveTransactionModel
import ig.milio.android.data.model.socket.SocketResponseData
import ig.milio.android.data.model.socket.SocketResponseModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.CheckAppVersionResponse
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.network.responses.SearchHistoriesResponse
import ig.milio.android.data.network.responses.friend.SearchUserResponse
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.MainRepository
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.data.repositories.SearchRepository
import ig.milio.android.data.socket.SocketServiceListener
import ig.milio.android.data.socket.SocketService
import ig.milio.android.ui.milio.dialog.scanuser.ScanUserDialog
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.search.fragment.SearchUserFragment
import ig.milio.android.util.Constant
import ig.milio.android.util.notification.PushNotificationUtil
import ig.milio.android.util.notification.notificationClick
import ig.milio.android.util.tool.ScanQrCodeUtil
import ig.milio.android.util.view.getCurrencyShortcut
import ig.milio.android.util.view.show
import ig.milio.android.util.view.toast

import java.sql.Timestamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the MainActivity itself and calls into it from every callback (loading, badge, dialogs,
 * fragment transactions, stored tokens). context is used for the transaction notification intent,
 * and activity for the other notification intents and all view work.
 */
class MainViewModel(
    private val context: Context,
    val repository: MainRepository,
    private val profileRepository: ProfileRepository,
    private val searchRepository: SearchRepository,
    private val pushNotificationUtil: PushNotificationUtil,
    private val tokenSharePreference: UserTokenSharePreference,
    internal val activity: MainActivity
) : BaseViewModel(context) {

    /**
     * Used both as the log tag and as the fragment tag for the dialogs this class shows.
     */
    internal val TAG = "MainViewModel"

    /**
     * A single Gson instance is reused to parse every socket payload.
     */
    private val mGson = Gson()
    /**
     * Shared by all post and friend handlers below; each handler assigns it first and reads it
     * right after, since reading a lateinit before any event has been parsed would throw.
     */
    private lateinit var mSocketResponseModel: SocketResponseModel
    /**
     * Only assigned and read inside onReceiveTransactionResponse.
     */
    private lateinit var mReceiveTransactionModel: ReceiveTransactionModel

    //region Register socket listener
    internal val mSocketListener = object : SocketServiceListener {
        // The connection lifecycle handlers only log; connecting, disconnecting or a connection
        // error changes no state here.
        override fun onConnectSocket(connectionResponse: String) {
            Log.i(TAG, "onConnectSocket: $connectionResponse")
        }

        override fun onDisconnectSocket(disconnectResponse: String) {
            Log.i(TAG, "onDisconnectSocket: $disconnectResponse")
        }

        override fun onConnectSocketError(connectSocketErrorResponse: String) {
            Log.i(TAG, "onConnectSocketError: $connectSocketErrorResponse")
        }

        // The login answer is only logged.
        override fun onLoginResponse(loginResponse: String) {
            Log.i(TAG, "onLoginResponse: $loginResponse")
        }

        // Each notifying handler follows the same path: parse the JSON into mSocketResponseModel,
        // then pass its data to pushNotification with a message string. A new post is a post-type
        // event (isFriendAction false), so the tap opens the post and the badge is shown; no check
        // on the sender is made here.
        override fun onAddNewPostResponse(addNewPostResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(addNewPostResponse, SocketResponseModel::class.java)
            pushNotification(
                getStringResource(R.string.socket_on_add_new_post),
                false,
                socketResponseData = mSocketResponseModel.data
            )
        }

        // Same path as a new post with a different message; the sender is not compared with the
        // logged-in user.
        override fun onAddNewPostWithTagResponse(addNewPostResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(addNewPostResponse, SocketResponseModel::class.java)
            pushNotification(
                getStringResource(R.string.socket_on_add_new_post_with_tag),
                false,
                socketResponseData = mSocketResponseModel.data
            )
        }

        // Unlike the post handlers, an event whose sender id equals the logged-in user's id
        // produces no notification at all.
        override fun onReactOnPostResponse(reactionResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(reactionResponse, SocketResponseModel::class.java)
            if (mSocketResponseModel.data.sender._id != tokenSharePreference.getUserToken()._id) {
                // A dataType of exactly "post" picks the post message; any other value, null
                // included, picks the shared-post message.
                if (mSocketResponseModel.data.data.dataType == "post") {
                    pushNotification(
                        getStringResource(R.string.socket_on_react_on_post),
                        false,
                        socketResponseData = mSocketResponseModel.data
                    )
                } else {
                    pushNotification(
                        getStringResource(R.string.socket_on_react_on_share_post),
                        false,
                        socketResponseData = mSocketResponseModel.data
                    )
                }
            }
        }

        // Handled like a new post, with no sender check.
        override fun onSharePostResponse(sharePostResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(sharePostResponse, SocketResponseModel::class.java)
            pushNotification(
                getStringResource(R.string.socket_on_share_post),
                false,
                socketResponseData = mSocketResponseModel.data
            )
        }

        // The branch is chosen by postType here, where reactions use dataType. type "comment" is
        // carried into the intent under the "type" extra, the same value viewPostDetail checks for
        // its comment branch.
        override fun onAddCommentResponse(commentResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(commentResponse, SocketResponseModel::class.java)
            if (mSocketResponseModel.data.data.postType == "post") {
                pushNotification(
                    getStringResource(R.string.socket_on_add_comment_on_post),
                    false,
                    type = "comment",
                    socketResponseData = mSocketResponseModel.data
                )
            } else {
                pushNotification(
                    getStringResource(R.string.socket_on_add_comment_on_share_post),
                    false,
                    type = "comment",
                    socketResponseData = mSocketResponseModel.data
                )
            }
        }

        // type "replycomment" matches viewPostDetail's reply branch, which rebuilds the post
        // record from the intent extras.
        override fun onReplyCommentResponse(replyCommentResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(replyCommentResponse, SocketResponseModel::class.java)
            pushNotification(
                getStringResource(R.string.socket_on_add_reply_comment),
                false,
                type = "replycomment",
                socketResponseData = mSocketResponseModel.data
            )
        }

        // isFriendAction true routes the tap to the sender's profile. isFollowed stays at its
        // default false, so the badge condition in pushNotification fails and no badge is shown.
        override fun onAddFriendRequestResponse(addFriendResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(addFriendResponse, SocketResponseModel::class.java)
            pushNotification(
                getStringResource(R.string.socket_on_add_friend_request),
                true,
                socketResponseData = mSocketResponseModel.data
            )
        }

        // Self-sent confirmations are skipped; others route to the sender's profile and, with
        // isFollowed left false, show no badge.
        override fun onConfirmFriendResponse(confirmFriendResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(confirmFriendResponse, SocketResponseModel::class.java)
            if (mSocketResponseModel.data.sender._id != tokenSharePreference.getUserToken()._id) {
                pushNotification(
                    getStringResource(R.string.socket_on_confirm_friend_request),
                    true,
                    socketResponseData = mSocketResponseModel.data
                )
            }
        }

        // Passes isFollowed true, which makes follow the one friend action in this listener that
        // also shows the badge.
        override fun onFollowResponse(followResponse: String) {
            mSocketResponseModel = mGson.fromJson<SocketResponseModel>(followResponse, SocketResponseModel::class.java)
            if (mSocketResponseModel.data.sender._id != tokenSharePreference.getUserToken()._id) {
                pushNotification(
                    getStringResource(R.string.socket_on_follow),
                    true,
                    true,
                    socketResponseData = mSocketResponseModel.data
                )
            }
        }

        // Builds its notification directly instead of through pushNotification, so the stored push
        // setting is not consulted on this path and no badge is touched.
        override fun onReceiveTransactionResponse(receiveTransactionResponse: String) {
            mReceiveTransactionModel =
                mGson.fromJson<ReceiveTransactionModel>(receiveTransactionResponse, ReceiveTransactionModel::class.java)
            val payload = mReceiveTransactionModel.payload
            // Currency id "1" is rounded to a whole number with "%.0f" (12.6 becomes "13"); any
            // other id uses toString (12.5 stays "12.5"). String.format follows the default
            // locale.
            val decimalValue = if (payload.currencyId == "1") {
                String.format("%.0f", payload.numberPoint)
            } else {
                payload.numberPoint.toString()
            }
            // currencyId is parsed to Int for the shortcut lookup; a non-numeric id throws
            // NumberFormatException.
            val currencyShortcut = getCurrencyShortcut(payload.currencyId.toInt())
            // The extras tell MainActivity to open the received transaction;
            // FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and removes activities above
            // it.
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("currencyId", payload.currencyId)
                .putExtra("transactionId", payload.transactionId)
                .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_RECEIVE_TRANSACTION")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The request code is the nanos field of a Timestamp built from the current
            // milliseconds, which holds only the sub-second part: a time ending in 437 ms gives
            // 437,000,000. Events in the same millisecond share a request code and so match the
            // same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                Timestamp(System.currentTimeMillis()).nanos,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
            // Title is the received text followed by the sender's name; body is the formatted
            // amount, the currency shortcut and the to-account text. No image is passed.
            pushNotificationUtil.createNotification(
                getStringResource(R.string.socket_on_receive) + " " + payload.sender.fullname,
                "$decimalValue $currencyShortcut ${getStringResource(R.string.socket_on_to_account)}",
                pendingIntent,
                null,
                true
            )
        }

        // Error events are only logged.
        override fun onErrorResponse(errorResponse: String) {
            Log.i(TAG, "onErrorResponse: $errorResponse")
        }
    }
    //endregion

    //region Create intent filter for receive socket response
    internal fun initIntentFilter(): IntentFilter {
        // A fresh filter is built on every call; it matches a broadcast whose action equals any
        // one of these eleven strings.
        val filter = IntentFilter()
        filter.addAction("ADD_NEW_POST")
        filter.addAction("TAG_FRIENDS")
        filter.addAction("REACTION_ON_POST")
        filter.addAction("SHARE_POST")
        filter.addAction("ADD_COMMENT")
        filter.addAction("REPLY_COMMENT")
        filter.addAction("ADD_FRIEND_REQUEST")
        filter.addAction("FOLLOW_FRIEND")
        filter.addAction("CONFIRM_FRIEND_REQUEST")
        filter.addAction("SEND_TRANSACTION")
        filter.addAction("ERROR")
        return filter
    }
    //endregion

    //#region Activity push notification task
    internal fun pushNotification(
        messageBody: String,
        isFriendAction: Boolean,
        isFollowed: Boolean? = false,
        type: String = "",
        socketResponseData: SocketResponseData?
    ) {
        // A null stored profile, or any status other than exactly "on", skips the whole method,
        // badge included.
        val profile = activity.myProfileSharePreference.getMyProfile()
        if (profile?.pushNotificationStatus == "on") {
            // Each branch assigns both once, which lets them stay val.
            val pendingIntent: PendingIntent
            val intent: Intent
            // Friend actions route to the sender's profile; every other event routes to the post
            // with comment, post type, owner, thumbnail and data type extras.
            if (isFriendAction) {
                // socketResponseData!! throws if the data is null; after it the compiler treats
                // the value as non-null, so later uses need no further !!.
                intent = Intent(activity, MainActivity::class.java)
                    .putExtra("NOTIFI_PROFILE_ID", socketResponseData!!.sender._id)
                    .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_PROFILE")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The request code comes from createdAt converted to Int. Since all these intents
                // target the same component, two events with equal request codes get the same
                // PendingIntent back, and FLAG_ONE_SHOT lets it fire once.
                pendingIntent = PendingIntent.getActivity(
                    activity, socketResponseData.createdAt.toInt(),
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
            } else {
                intent = Intent(activity, MainActivity::class.java)
                    .putExtra("NOTIFI_POST_ID", socketResponseData!!.data.postId)
                    .putExtra("NOTIFI_TYPE", "NOTIFI_TYPE_POST")
                    .putExtra("type", type)
                    .putExtra("NOTIFI_COMMENT_ID", socketResponseData.data.commentId)
                    .putExtra("NOTIFI_POST_TYPE", socketResponseData.data.postType)
                    .putExtra("NOTIFI_USER_ID", socketResponseData.data.postOwnerId)
                    .putExtra("media", socketResponseData.data.postThumbnail)
                    .putExtra("NOTIFI_DATA_TYPE", socketResponseData.data.dataType)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Same request-code scheme as the profile branch, so post and profile
                // notifications with equal createdAt values also share a PendingIntent.
                pendingIntent = PendingIntent.getActivity(
                    activity, socketResponseData.createdAt.toInt(),
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
            }
            // The sender's full name is the title and the post thumbnail is passed in both
            // branches, friend actions included.
            pushNotificationUtil.createNotification(
                socketResponseData.sender.fullname,
                messageBody,
                pendingIntent,
                socketResponseData.data.postThumbnail,
                false
            )
            // Traced: post and comment events (false, false) show the badge; friend request and
            // confirm (true, false) do not; follow (true, true) does. A null isFollowed suppresses
            // the badge whatever the action. runOnUiThread runs the update on the main thread
            // whichever thread called this.
            if (isFollowed != null) {
                if (!isFriendAction || isFollowed) {
                    activity.runOnUiThread {
                        activity.showCountBadge()
                    }
                }
            }
        }
    }
    //#endregion

    suspend fun getMyProfile(
        myProfileSharePreference: MyProfileSharePreference,
        token: String,
        userId: String
    ) {
        // The callback acts only on status 1 or on message codes 903 and 902; any other response,
        // and onResponseError, leave state unchanged here.
        repository.getMyProfile(token, userId, object : ServiceResponseListener<MyProfileResponse> {
            override fun onResponseSuccess(response: MyProfileResponse) {
                if (response.status == 1) {
                    // From here on, response names the profile data, not the wrapper.
                    val response = response.data
                    val profile = myProfileSharePreference
                    // An unread-notifications flag of false shows the badge as soon as the profile
                    // loads.
                    if (!response.notifRead) activity.showCountBadge()
                    // The model is built only when setting.notification is present, and its value
                    // becomes pushNotificationStatus, the field pushNotification compares with
                    // "on". The full name joins first and last with one space: "A" and "B" give "A
                    // B".
                    val sharedProfile =
                        response.setting?.notification?.let { notifySetting ->
                            SharePreferenceProfileModel(
                                _id = response._id,
                                firstName = response.firstname,
                                lastName = response.lastname,
                                fullName = "${response.firstname} ${response.lastname}",
                                profilePic = response.profilePic,
                                officialAccount = response.officialAccount.toString(),
                                pushNotificationStatus = notifySetting
                            )
                        }
                    // The previous stored profile is always cleared before the new one is written,
                    // so no stale fields survive from an older profile.
                    profile.apply {
                        clearMyProfile()
                        sharedProfile.let {
                            this.setMyProfile(it)
                        }
                    }
                } else if (response.message.code == 903 || response.message.code == 902) {
                    // These two codes show a one-button dialog with the expired-token message; it
                    // is the only way this class logs the user out.
                    val dialog = BaseDialog().newInstance(
                        getStringResource(R.string.expired_token),
                        getStringResource(R.string.app_okay_button)
                    )
                    dialog.registerListener(object :
                        BaseDialog.BaseDialogListener {
                        override fun onPositiveClick() {
                            // Stored preferences are cleared first, then every socket listener is
                            // removed with off() before the socket disconnects, so no further
                            // events reach mSocketListener.
                            activity.clearSharePreference()
                            if (SocketService.socket != null) {
                                SocketService.socket?.off()
                            }
                            if (SocketService.socket != null) {
                                SocketService.socket?.disconnect()
                            }
                            val intent = Intent(
                                activity,
                                LoginActivity::class.java
                            )
                            // CLEAR_TASK with NEW_TASK empties the task, so Back from the login
                            // screen cannot return to MainActivity.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            activity.startActivity(intent)
                        }
                    })
                    dialog.show(activity.supportFragmentManager, TAG)
                }
            }
        })
    }

    /**
     * Opens a post after a notification tap, choosing by type: "comment" opens it with comments
     * (isComment true), "replycomment" opens the reply view with a record rebuilt from the other
     * arguments, and anything else, null or "" included, opens it with isComment false.
     */
    internal fun viewPostDetail(
        context: Context, postId: String, postThumbnail: String? = "",
        postType: String? = "", dataType: String? = "",
        roomName: String? = "", type: String? = "", commentId: String? = ""
    ) {
        if (type == "comment") {
            notificationClick(
                context, null, null, NewsFeedRecordsObject(
                    _id = postId
                ),
                "COMMENT_TYPE", isComment = true
            )
        } else if (type == "replycomment") {
            // The media list holds a single item carrying only the thumbnail, and the room name
            // becomes the user id; toString turns a null roomName into the text "null".
            val listMedia = ArrayList<NewsFeedRecordMedia>()
            listMedia.add(NewsFeedRecordMedia(thumbnail = postThumbnail))
            val user = NewsFeedUser(
                _id = roomName.toString()
            )
            // A null commentId leaves the record without a comment; an empty string still builds
            // one.
            val comment = if (commentId == null) null else Comment(
                _id = commentId
            )
            notificationClick(
                context, null, null, NewsFeedRecordsObject(
                    _id = postId,
                    type = dataType,
                    media = listMedia,
                    user = user,
                    comment = comment
                ),
                "REPLY_COMMENT_TYPE"
            )
        } else {
            notificationClick(
                context, null, null, NewsFeedRecordsObject(
                    _id = postId
                ),
                "COMMENT_TYPE", isComment = false
            )
        }
    }

    /**
     * The version must have at least three dot-separated numeric parts: "1.2.3" becomes 1,002,003.
     * Fewer parts throw IndexOutOfBoundsException and a non-numeric part throws
     * NumberFormatException.
     */
    suspend fun checkAppUpdate(currentVersion: String) {
        val currentVersions = currentVersion.split(".")
        // Weighted so that a higher major/minor part always wins over lower parts
        var appVersion =
            currentVersions[0].toInt() * 1_000_000 +
                    currentVersions[1].toInt() * 1_000 +
                    currentVersions[2].toInt()
        repository.checkAppUpdate(object : ServiceResponseListener<CheckAppVersionResponse> {
            override fun onResponseSuccess(response: CheckAppVersionResponse) {
                if (response.status == 1) {
                    val androidVersions = response.data.android_version.split(".")
                    // The server version is weighted the same way: "1.10.0" becomes 1,010,000,
                    // which beats 1,002,003, so the dialog appears.
                    val serverVersions =
                        androidVersions[0].toInt() * 1_000_000 +
                                androidVersions[1].toInt() * 1_000 +
                                androidVersions[2].toInt()
                    // Only a strictly older app is prompted; an equal version, a newer one, or a
                    // status other than 1 shows nothing.
                    if (appVersion < serverVersions) {
                        val dialog = BaseDialog().newInstance(
                            getStringResource(R.string.new_version),
                            getStringResource(R.string.update_new_version),
                            getStringResource(R.string.no_thank)
                        )
                        dialog.registerListener(object :
                            BaseDialog.BaseDialogListener {
                            // Only the positive button has an action, opening the app's store page
                            // through ACTION_VIEW; the other button just closes the dialog.
                            override fun onPositiveClick() {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=ig.milio.android")
                                    )
                                )
                            }
                        })
                        dialog.show(activity.supportFragmentManager, TAG)
                    }
                }
            }
        })
    }

    //#region Query profile
    private fun queryProfile(token: String, userId: String) {
        // Loading is shown before the request starts, and both callbacks hide it.
        activity.showLoading()
        viewModelScope.launch {
            profileRepository.queryProfile(token, userId, object : ServiceResponseListener<MyProfileResponse> {
                override fun onResponseSuccess(response: MyProfileResponse) {
                    activity.hideLoading()
                    if (response.status == 1) {
                        // Scanning one's own id counts as a friend, as do a pending request and an
                        // accepted friendship: status "request" gives 1, no status gives 0.
                        val isFriend = userId == activity.mUserId ||
                                response.data.friendStatus?.status == "request" ||
                                response.data.friendStatus?.status == "accept"

                        // Only the exact status "FOLLOWING" counts; a missing follow status is
                        // false.
                        val isFollowed =
                            response.data.followStatus?.status == "FOLLOWING"

                        ScanUserDialog(if (isFriend) 1 else 0, isFollowed, userId, response.data).show(
                            activity.supportFragmentManager,
                            ""
                        )
                    } else {
                        // Any status other than 1 shows the same fixed message, whatever the
                        // server returned.
                        toast(activity, "Invalid Profile ID")
                    }
                }

                // Loading is hidden on error as well, so the spinner never stays up, and the
                // message is shown.
                override fun onResponseError(errorMessage: String) {
                    activity.hideLoading()
                    toast(activity, errorMessage)
                }
            })
        }
    }
    //#endregion

    //#region Search user
    suspend fun searchGlobalUser(keyword: String, listener: ServiceResponseListener<SearchUserResponse>) {
        // Uses the activity's stored access token and passes the caller's listener through
        // unchanged.
        profileRepository.searchGlobalUser(activity.mAccessToken, keyword, listener)
    }
    //#endregion

    //#region Initial firebase token
    internal fun initialFirebase() {
        // The token is fetched asynchronously; the complete listener also fires on failure, so it
        // returns early unless the task succeeded.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                // The token is stored locally before the upload starts, whatever the upload's
                // outcome.
                activity.userTokenSharePreference.setDeviceToken(task.result.toString())
                // The upload runs on the IO dispatcher and labels the token with a platform and an
                // app name.
                viewModelScope.launch(Dispatchers.IO) {
                    repository.insertDeviceToken(
                        activity.mAccessToken,
                        DeviceTokenForm(
                            task.result.toString(), "ANDROID", "MILIO_SOCIAL"
                        )
                    )
                }
            }
            .addOnFailureListener { e ->
                Log.i(TAG, "onInitialFirebase $e")
            }
    }
    //#endregion

    //region Search text action
    internal fun searchBarAction(search: EditText, searchLayout: FrameLayout, clear: ImageView) {
        // One job per searchBarAction call, shared by every keystroke in this EditText.
        var job: Job? = null
        // Recent searches are fetched only when no search is active; returning false leaves the
        // touch unconsumed, so the EditText still handles focus and cursor as usual.
        search.setOnTouchListener { _, _ ->
            if (!activity.isSearchingUser) {
                fetchRecentSearchUser(searchLayout, clear)
            }
            false
        }

        search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change cancels the pending search: typing "abc" within 500 ms cancels the
                // runs for "a" and "ab", and only "abc" is searched.
                job?.cancel()
                // MainScope runs on the main dispatcher, so the view calls after the delay run on
                // the UI thread.
                job = MainScope().launch {
                    delay(500L)
                    if (s != null && s.isNotEmpty()) {
                        activity.isSearchingUser = true
                        searchLayout.show()
                        clear.show()
                        // The query is re-read from the view and trimmed, and is kept for the
                        // staleness check in the callback.
                        val query = search.text.toString().trim()
                        viewModelScope.launch {
                            searchGlobalUser(query,
                                object : ServiceResponseListener<SearchUserResponse> {
                                    override fun onResponseSuccess(response: SearchUserResponse) {
                                        // An answer for text no longer shown is dropped.
                                        if (search.text.toString().trim() != query) return
                                        if (response.status == 1) {
                                            // Status 1 with no users leaves the current fragment
                                            // as it is; each shown result adds one back-stack
                                            // entry.
                                            if (response.data.users.data.size > 0) {
                                                activity.supportFragmentManager
                                                    .beginTransaction()
                                                    .replace(
                                                        R.id.search_user_frame_layout,
                                                        SearchUserFragment().newInstance(
                                                            response.data.users.data,
                                                            false
                                                        )
                                                    )
                                                    .addToBackStack(null)
                                                    .commit()
                                            }
                                        } else {
                                            // Only the no-data code shows a single "NO_DATA"
                                            // placeholder item; other error codes change nothing.
                                            if (response.message.code == Constant.NO_DATA_CODE) {
                                                val results = ArrayList<SearchUserItem>()
                                                results.add(
                                                    SearchUserItem(type = "NO_DATA")
                                                )
                                                activity.supportFragmentManager
                                                    .beginTransaction()
                                                    .replace(
                                                        R.id.search_user_frame_layout,
                                                        SearchUserFragment().newInstance(results, false)
                                                    )
                                                    .addToBackStack(null)
                                                    .commit()
                                            }
                                        }
                                    }
                                })
                        }
                    } else {
                        // Clearing the text ends search mode and hides recents, so the next touch
                        // fetches recent searches again.
                        activity.isSearchingUser = false
                        activity.hideRecentSearch()
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    //endregion

    //region Fetch recent search user
    private fun fetchRecentSearchUser(searchLayout: FrameLayout, clear: ImageView) {
        // Recent searches build one header item and then one "recent" item per entry: three
        // entries give four items, shown with true where search results pass false.
        viewModelScope.launch {

            searchRepository.querySearchHistories(
                activity.mAccessToken,
                object : ServiceResponseListener<SearchHistoriesResponse> {
                    override fun onResponseSuccess(response: SearchHistoriesResponse) {
                        val results = ArrayList<SearchUserItem>()
                        if (response.status == 1) {
                            if (response.data.isNotEmpty()) {
                                results.add(SearchUserItem(type = "SEARCH_USER_HEADER"))
                                val searches = response.data
                                searches.forEach { item ->
                                    results.add(
                                        SearchUserItem(
                                            id = item.id,
                                            firstname = item.firstname,
                                            lastname = item.lastname,
                                            username = item.username,
                                            officialAccount = item.officialAccount,
                                            profilePic = item.profilePic,
                                            type = "recent"
                                        )
                                    )
                                }
                                //fetch recent search user
                                activity.supportFragmentManager
                                    .beginTransaction()
                                    .replace(
                                        R.id.search_user_frame_layout,
                                        SearchUserFragment().newInstance(results, true)
                                    )
                                    .addToBackStack(null)
                                    .commit()
                                //show out side search layout
                                searchLayout.show()
                                clear.show()
                            } else {
                                // An empty history hides the recent panel; a status other than 1
                                // does nothing.
                                activity.hideRecentSearch()
                            }
                        }
                    }
                })
        }
    }
    //endregion

    //region Scan profile QR code
    internal fun scanProfile(profileId: String) {
        // The phone vibrates for 500 ms before the scanned id is looked up and shown in the scan
        // dialog.
        ScanQrCodeUtil.vibratePhone(activity, 500L)
        queryProfile(activity.mAccessToken, profileId)
    }
    //endregion

}
