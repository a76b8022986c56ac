/*
 * Shows another user's cover image, photo and name in a dialog, with actions to add them as a
 * friend, follow or unfollow them, or open their profile. The secondary constructor puts the
 * inputs into the fragment arguments, and lazy properties read them back. onActivityCreated fills
 * the views and attaches one shared click listener to the buttons that suit friendStatus. That
 * listener dispatches by view id. Each network action runs in the lifecycle scope through the view
 * model with a response callback. The dialog closes only on a status of 1.
 */
package ig.milio.android.ui.milio.dialog.scanuser

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.base.BaseDialogFragment
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.profile.MyProfileData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.databinding.DialogScanUserLayoutBinding
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitAddFriend
import ig.milio.android.util.tool.emitFollow
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.show
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ScanUserDialog() : BaseDialogFragment<DialogScanUserLayoutBinding, ScanUserViewModel>(), KodeinAware {

    /** The values go in the arguments, so the dialog that the system makes again after a rotation keeps them. */
    constructor(
        friendStatus: Int, // ===> 0: stranger, 1: friend
        isFollow: Boolean,
        profileId: String,
        profileData: MyProfileData
    ) : this() {
        // These keys must match the ones the lazy properties below read, or those reads fall back
        // to defaults or throw.
        arguments = Bundle().apply {
            putInt("friendStatus", friendStatus)
            putBoolean("isFollow", isFollow)
            putString("profileId", profileId)
            putParcelable("profileData", profileData)
        }
    }

    /**
     * Lazy is needed because property initialisers run in the primary constructor, before the
     * secondary constructor has set the arguments. A missing key reads as 0, which selects the
     * stranger branch.
     */
    private val friendStatus by lazy { requireArguments().getInt("friendStatus") }
    private val isFollow by lazy { requireArguments().getBoolean("isFollow") }
    /**
     * If the string is absent, toString on null yields the literal "null", so later requests would
     * carry that text as the id.
     */
    val profileId by lazy { requireArguments().getString("profileId").toString() }
    /**
     * Throws if the parcelable is missing, so the dialog must be created through the four-argument
     * constructor.
     */
    private val profileData by lazy { requireArguments().getParcelable<MyProfileData>("profileData")!! }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Glide.with(mViewBinding.ivProfileBackgroundCover)
            .load(profileData.coverPic)
            .into(mViewBinding.ivProfileBackgroundCover)

        // Only the profile photo gets a placeholder colour while loading. The cover stays empty
        // until its image arrives.
        Glide
            .with(mViewBinding.profileImage)
            .load(profileData.profilePic)
            .placeholder(R.color.placeholder_bg)
            .into(mViewBinding.profileImage)

        mViewBinding.profileName.text = "${profileData.firstname} ${profileData.lastname}"

        // Only 0 and 1 are handled. With any other value no click listener is attached, and the
        // add/follow container keeps whatever visibility the layout gives it.
        when (friendStatus) {

            0 -> {
                mViewBinding.containerAddFollow.show()
                mViewBinding.btnAddFriend.setOnSingleClickListener(mClickListener)
                mViewBinding.btnFollowFriend.setOnSingleClickListener(mClickListener)

                mViewBinding.tvClose.text = "Close"
                mViewBinding.btnViewUserProfile.setOnSingleClickListener(mClickListener)
                mViewBinding.btnSentMessage.setOnSingleClickListener(mClickListener)
            }

            1 -> {
                mViewBinding.containerAddFollow.hide()
                mViewBinding.tvClose.text = "Close"
                mViewBinding.btnViewUserProfile.setOnSingleClickListener(mClickListener)
                mViewBinding.btnSentMessage.setOnSingleClickListener(mClickListener)
            }

        }


        // The label and icon reflect isFollow as passed in. They are not updated after a request,
        // because a successful request closes the dialog.
        if (isFollow) {
            mViewBinding.tvFollow.text = "Unfollow"
            mViewBinding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_profile_option_cancel_request_black,
                0,
                0,
                0
            )
        } else {
            mViewBinding.tvFollow.text = "Follow"
            mViewBinding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_profile_option_follow_black,
                0,
                0,
                0
            )

        }

    }

    /**
     * One listener serves all four buttons, telling them apart by view id. It only reads
     * mViewBinding when a click happens, so it is safe to build at construction.
     */
    private val mClickListener = View.OnClickListener {

        when (it.id) {
            // This button only closes the dialog.
            mViewBinding.btnViewUserProfile.id -> {
                dismiss()
            }

            // Opens the profile screen for profileId, then closes the dialog.
            mViewBinding.btnSentMessage.id -> {
                NewsFeedBindingUtil.intentToProfile(requireContext(), profileId)
                dismiss()
            }

            mViewBinding.btnAddFriend.id -> {
                // Loading is shown before the request, and every callback below hides it again, on
                // success and on error alike.
                showLoading()

                // The request runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed first.
                lifecycleScope.launch {


                    mViewModel.addFriend(
                        mAccessToken, OperationFriendForm(
                            mUserId,
                            profileId
                        ), object : ServiceResponseListener<AddFriendResponse> {
                            override fun onResponseSuccess(response: AddFriendResponse) {

                                hideLoading()

                                // Only status 1 counts as success. Any other status leaves the
                                // dialog open with the loading hidden.
                                if (response.status == 1) {

                                    // On success the order is: send the socket event, with the
                                    // sender built from the stored own profile and profileId as
                                    // the target, then navigate to the profile, then dismiss.
                                    emitAddFriend(
                                        context,
                                        createSenderSocketModel(myProfileSharePreference.myProfile),
                                        profileId
                                    )

                                    NewsFeedBindingUtil.intentToProfile(requireContext(), profileId)
                                    dismiss()
                                }
                            }

                            // The error message is ignored. The dialog stays open, so the user can
                            // try again.
                            override fun onResponseError(errorMessage: String) {
                                hideLoading()

                            }

                        })
                }
            }

            mViewBinding.btnFollowFriend.id -> {

                showLoading()
                // The choice between follow and unfollow comes from the isFollow argument, not
                // from the current label.
                if (isFollow) {
                    lifecycleScope.launch {

                        // Unlike add and follow, a successful unfollow only closes the dialog. It
                        // sends no socket event and does not navigate.
                        mViewModel.unFollow(
                            mAccessToken,
                            OperationFriendForm(
                                mUserId,
                                null,
                                profileId
                            ), object : ServiceResponseListener<UnfollowResponse> {
                                override fun onResponseSuccess(response: UnfollowResponse) {
                                    hideLoading()

                                    if (response.status == 1) {
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    hideLoading()

                                }

                            })
                    }

                } else {

                    lifecycleScope.launch {

                        mViewModel.follow(
                            mAccessToken,
                            OperationFriendForm(
                                mUserId,
                                null,
                                profileId
                            ), object : ServiceResponseListener<FollowResponse> {
                                override fun onResponseSuccess(response: FollowResponse) {
                                    hideLoading()

                                    if (response.status == 1) {

                                        // Follows the same success order as add friend, but sends
                                        // the follow event instead.
                                        emitFollow(
                                            context,
                                            createSenderSocketModel(myProfileSharePreference.myProfile),
                                            profileId
                                        )

                                        NewsFeedBindingUtil.intentToProfile(requireContext(), profileId)
                                        dismiss()
                                    }
                                }

                                override fun onResponseError(errorMessage: String) {
                                    hideLoading()

                                }

                            })
                    }

                }
            }

        }

    }

    /**
     * Kodein resolves the factory on first access, which happens when getViewModelProviderFactory
     * is called.
     */
    private val mFactory: ScanUserViewModelFactory by instance()

    override fun getDialogFragmentView(): Int = R.layout.dialog_scan_user_layout

    override fun getViewModel(): Class<ScanUserViewModel> = ScanUserViewModel::class.java

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory


}
