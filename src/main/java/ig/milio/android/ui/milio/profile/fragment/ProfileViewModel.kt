/*
 * Drives the profile screen by writing network results and derived values straight into the fields
 * and lists of the `ProfileFragment` it holds, which owns all state such as `mItems`,
 * `mAboutItems`, `mFriendStatus` and `isFollow`. Network calls go through `ProfileRepository` with
 * `ServiceResponseListener` callbacks, and the callbacks only change fragment fields when the
 * response status is 1. `initialProfileData` copies values that `checkFriendStatusAndFollow` and
 * `initialAboutData` produce, so those two must run first. The update methods edit `mItems` in
 * place, treating index 0 as the profile header, then refresh the whole adapter.
 */
package ig.milio.android.ui.milio.profile.fragment

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import ig.milio.android.base.BaseDialog
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.ProfileAbout
import ig.milio.android.data.model.newsfeed.ProfileData
import ig.milio.android.data.model.newsfeed.ProfileInfo
import ig.milio.android.data.model.profile.MyProfileData
import ig.milio.android.data.model.setting.SettingResponseData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.GenerateReferralCodeResponse
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.util.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps a direct reference to the fragment, so every result lands in fragment fields rather than
 * in observable state.
 */
class ProfileViewModel(
    private val context: Context,
    private val repository: ProfileRepository,
    private val fragment:ProfileFragment
) : BaseViewModel(context) {

    /**
     * A receiver registered with this filter gets only intents whose action exactly matches one of
     * these strings.
     */
    internal fun mIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.run {
            addAction("UPDATE_PROFILE_ABOUT")
            addAction("UPDATE_PROFILE_SHARE_PREF")
            addAction("USER_CHANGE_PROFILE")
            addAction("USER_CHANGE_COVER")
            addAction("UPDATE_IMAGE_PROFILE_USER")
            addAction("UPDATE_IMAGE_COVER_USER")
            addAction("UPDATE_ITEM_POST")
            addAction("UPDATE_ITEM_SHARE")
            addAction("UPDATE_INSIDE_ITEM_SHARE")
            addAction("ADD_ITEM_POST")
            addAction("ADD_ITEM_SHARE")
            addAction("COMMENT_UPDATE_COUNT")
            addAction("DELETE_ITEM")
            addAction("DELETE_ITEM_SHARE")
            addAction("UPDATE_PROGRESS_NEW_POST")
            addAction("UPDATE_PROGRESS_MODIFY")
            addAction("REMOVE_PROGRESS_UPLOAD")
            addAction("INSERT_CURRENT_ID_PROCESSING")
        }
        return intentFilter
    }

    /**
     * Passes straight through; the result and the callback timing come from the repository.
     */
    suspend fun queryProfile(
        token: String,
        userId: String,
        listener: ServiceResponseListener<MyProfileResponse>
    ) = repository.queryProfile(token, userId, listener)

    /**
     * Launched on the IO dispatcher; `isCloseFriend` changes only for status 1 with a non-null
     * flag, otherwise it keeps its previous value.
     */
    internal fun checkIsCloseFriend(token: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.checkIsCloseFriend(token, userId, object : ServiceResponseListener<CloseFriendResponse> {
                override fun onResponseSuccess(response: CloseFriendResponse) {
                    if(response.status == 1) {
                        val isCloseFriend = response.data.isCloseFriend
                        if (isCloseFriend != null) {
                            fragment.isCloseFriend = isCloseFriend
                        }
                    }
                }
                // An error leaves `isCloseFriend` as it was.
                override fun onResponseError(errorMessage: String) {

                }
            })
        }
    }

    /**
     * When the fragment has no activity, no dialog is shown; pressing OK finishes the hosting
     * activity and closes the screen.
     */
    internal fun showBlockAlert(message : String) {
        val supportFragment = fragment.activity?.supportFragmentManager
        supportFragment?.let {
            val dialog = BaseDialog().newInstance(message, "OK")
            dialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    fragment.activity?.finish()
                }
            })
            dialog.show(it, null)
        }
    }

    /**
     * Pressing OK retries by showing the loading state and running the fragment's profile query
     * again; nothing is shown when the fragment has no activity.
     */
    internal fun showSomethingAlert() {
        val supportFragmentManager = fragment.activity?.supportFragmentManager
        supportFragmentManager?.let { fm1 ->
            val dialog = BaseDialog().newInstance("Something went wrong! Please try again",
                "OK")
            dialog.registerListener(object : BaseDialog.BaseDialogListener {
                override fun onPositiveClick() {
                    fragment.showLoading()
                    fragment.queryProfile()
                }
            })
            dialog.show(fm1, null)
        }
    }

    /**
     * A network call happens only when the stored code is empty. When `profileId` equals `userId`,
     * both branches pass the same value to `generate`.
     */
    internal fun initialReferralCode(
        token: String,
        profileId: String,
        userId: String,
        data: MyProfileData
    ) {
        if (data.referralCode.isEmpty()) {
            if (profileId == userId) {
                viewModelScope.launch {
                    generate(token, userId)
                }
            } else {
                viewModelScope.launch {
                    generate(token, profileId)
                }
            }
        } else {
            // An existing code is used as is, with no request.
            fragment.mProfileReferralCode = data.referralCode
        }
    }

    /**
     * The code is stored only for status 1; any other status or an error keeps the previous
     * `mProfileReferralCode`.
     */
    private suspend fun generate(token: String, userId: String) = repository.generateReferralCode(token, userId, object : ServiceResponseListener<GenerateReferralCodeResponse>{
        override fun onResponseSuccess(response: GenerateReferralCodeResponse) {
            if(response.status == 1) {
                fragment.mProfileReferralCode = response.payload.code
            }
        }

        override fun onResponseError(errorMessage: String) {

        }
    })

    /**
     * Maps to one of four strings. For example, status "request" with action "OWNER" gives
     * "accept", and the same status with any other action gives "cancel_request". Status "accept"
     * gives "friend", and a null `friendStatus` or any other status gives "not_friend".
     */
    internal fun checkFriendStatusAndFollow(data: MyProfileData) {
        fragment.mFriendStatus =
            when {
                data.friendStatus?.status == "request" -> {
                    // A request owned by the other side can be accepted by this user
                    if (data.friendStatus?.action == "OWNER") "accept"
                    else "cancel_request"
                }
                data.friendStatus?.status == "accept" -> {
                    "friend"
                }
                else -> {
                    "not_friend"
                }
            }
        // `followStatus` must be non-null or `!!` throws a NullPointerException; only the exact
        // string "FOLLOWING" counts as followed.
        fragment.isFollow = data.followStatus!!.status == "FOLLOWING"
    }

    /**
     * Appends to `mAboutItems` without clearing it, so each call adds the rows again. Each field
     * picks its own index into the icon and headline arrays. The display order is gender, work,
     * study, marital, live, bio, country, joined. For example, with only `workAt` and `country`
     * set, rows for index 2 then index 3 are added.
     */
    internal fun initialAboutData(item: MyProfileData) {
        val headlineArray = Constant.ABOUT_HEADLINE
        val iconArray = Constant.ABOUT_ICON
        if (item.gender.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[0], headlineArray[0], item.gender))
        if (item.workAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[2], headlineArray[2], item.workAt))
        if (item.studyAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[5], headlineArray[5], item.studyAt))
        if (item.marital.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[1], headlineArray[1], item.marital))
        if (item.liveAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[4], headlineArray[4], item.liveAt))
        if (item.bio.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[6], headlineArray[6], item.bio))
        if (item.country.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[3], headlineArray[3], item.country))
        // `createdAt` is shown as the raw `Long` in decimal and skipped when it is 0.
        if (item.createdAt != 0L) fragment.mAboutItems.add(ProfileAbout(iconArray[7], headlineArray[7], item.createdAt.toString()))
    }

    /**
     * Reads `mFriendStatus`, `isFollow` and `mAboutItems`, so it must follow
     * `checkFriendStatusAndFollow` and `initialAboutData`. It appends, so the header is at index 0
     * only when `mItems` was empty.
     */
    internal fun initialProfileData(data: MyProfileData) {
        val profileInfo = ProfileInfo(
            data._id, data.coverPic, data.profilePic, data.firstname,
            data.lastname, data.officialAccount, data.bio
        )
        fragment.mItems.add(NewsFeedRecordsObject(
            type = "PROFILE_TYPE",
            profileData = ProfileData(profileInfo = profileInfo,
                friendStatus = fragment.mFriendStatus, followed = fragment.isFollow, isOwnProfile = fragment.isOwnProfile))
        )
        // The About row holds the same `mAboutItems` list instance, so later changes to that list
        // show in this row.
        if (fragment.mAboutItems.isNotEmpty()) fragment.mItems.add(
            NewsFeedRecordsObject(type = "ABOUT_TYPE",
                profileData = ProfileData(profileAbout = fragment.mAboutItems, profileInfo = profileInfo))
        )
    }

    /**
     * Passes the paging values and the `queryMore` flag to the repository unchanged.
     */
    suspend fun queryProfileTimeline(token: String, page: Int, limit: Int, userId: String, queryMore: Boolean, listener: ServiceResponseListener<NewsFeedResponse>) =
        repository.queryTimeline(token, page, limit, userId, queryMore, listener)

    /**
     * Throws if `mItems` is empty. Every record with a non-null `user` gets the new name. A nested
     * post's user is renamed only when its id equals `mUserId`.
     */
    internal fun updateProfileName(firstName: String, lastName: String) {
        fragment.mItems[0].profileData?.profileInfo?.firstName = firstName
        fragment.mItems[0].profileData?.profileInfo?.lastName = lastName
        for(post in fragment.mItems) {
            post.user?.firstname = firstName
            post.user?.lastname = lastName
            if(post.post?.user?._id == fragment.mUserId) {
                post.post?.user?.firstname = firstName
                post.post?.user?.lastname = lastName
            }
        }
        // A full refresh, because rows anywhere in the list may have changed.
        fragment.mAdapter.notifyDataSetChanged()
    }

    internal fun updateProfileAbout(item: SettingResponseData) {
        // This rebuilds the list that the row at index 1 holds, using the same rules and
        // order as initialAboutData. If my own profile has no About row yet, one is inserted at
        // index 1.
        fragment.mAboutItems.clear()
        // Uses the same field-to-index mapping as `initialAboutData`, after the clear.
        val headlineArray = Constant.ABOUT_HEADLINE
        val iconArray = Constant.ABOUT_ICON
        if (item.gender.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[0], headlineArray[0], item.gender))
        if (item.workAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[2], headlineArray[2], item.workAt))
        if (item.studyAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[5], headlineArray[5], item.studyAt))
        if (item.marital.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[1], headlineArray[1], item.marital))
        if (item.liveAt.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[4], headlineArray[4], item.liveAt))
        if (item.bio.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[6], headlineArray[6], item.bio))
        if (item.country.isNotEmpty()) fragment.mAboutItems.add(ProfileAbout(iconArray[3], headlineArray[3], item.country))
        if (item.createdAt != 0L) fragment.mAboutItems.add(ProfileAbout(iconArray[7], headlineArray[7], item.createdAt.toString()))
        // Keeps the header bio in step with the About list.
        fragment.mItems[0].profileData?.profileInfo?.bio = item.bio
        // `getOrNull` avoids an exception when the list holds only the header.
        val aboutRow = fragment.mItems.getOrNull(1)
        if (aboutRow?.type == "ABOUT_TYPE") {
            // Assigns the shared list, which already holds the rebuilt rows.
            aboutRow.profileData?.profileAbout = fragment.mAboutItems
        } else if (fragment.isOwnProfile && fragment.mAboutItems.isNotEmpty()) {
            // A row is inserted only when the header has `profileInfo`; other users' profiles
            // without an About row get none.
            fragment.mItems[0].profileData?.profileInfo?.let { info ->
                fragment.mItems.add(1, NewsFeedRecordsObject(type = "ABOUT_TYPE",
                    profileData = ProfileData(profileAbout = fragment.mAboutItems, profileInfo = info)))
            }
        }
        // A full refresh, since a row may have been inserted at index 1.
        fragment.mAdapter.notifyDataSetChanged()
    }
}
