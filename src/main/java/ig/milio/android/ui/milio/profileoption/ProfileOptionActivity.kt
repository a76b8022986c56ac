/*
 * Shows a vertical list of profile options and dispatches each tap, by the item's title, to a new
 * screen or a view-model call. The list's entries depend on intent extras: own profile, follow
 * state, close-friend state and friend status. onCreate reads the stored push notification status
 * and the extras, then builds the adapter before filling mItems, because initialList notifies
 * mAdapter. Logout is confirmed through a dialog, stops the upload service and asks the view model
 * to remove the device token. Only when that reports status 1 does it clear preferences,
 * disconnect the socket and restart at the login screen.
 */
package ig.milio.android.ui.milio.profileoption

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.base.BaseDialog
import ig.milio.android.data.model.more.ProfileOptionModel
import ig.milio.android.data.model.profile.MyProfileData
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.DeviceTokenResponse
import ig.milio.android.data.socket.SocketService
import ig.milio.android.databinding.ActivityProfileOptionBinding
import ig.milio.android.ui.adapter.profileoption.ProfileOptionAdapter
import ig.milio.android.ui.milio.block.BlockActivity
import ig.milio.android.ui.milio.closefriend.CloseFriendActivity
import ig.milio.android.ui.milio.login.LoginActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess.UploadBackgroundService
import ig.milio.android.ui.milio.report.ReportActivity

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ProfileOptionActivity : BaseActivity<ActivityProfileOptionBinding, ProfileOptionViewModel>(), KodeinAware {
	internal val TAG = "ProfileOptionActivity"

	override fun getViewModel(): Class<ProfileOptionViewModel> = ProfileOptionViewModel::class.java

	/**
	 * Resolved lazily from the Kodein container on first access; getViewModelProviderFactory
	 * returns it.
	 */
	private val mFactory: ProfileOptionViewModelFactory by instance<ProfileOptionViewModelFactory>()

	override fun getViewModelProviderFactory() = mFactory

	override fun getLayoutView(): Int = R.layout.activity_profile_option

	override fun getToolbarTitle(): String = "More Options"

	override fun getToolbarView(): Toolbar = mViewBinding.profileOptionToolbar

	internal lateinit var mAdapter: ProfileOptionAdapter

	private lateinit var mLinearLayoutManager: LinearLayoutManager

	/**
	 * Passed to the adapter at construction; initialList only appends to it and then calls
	 * notifyDataSetChanged.
	 */
	internal val mItems = arrayListOf<ProfileOptionModel>()

	/**
	 * Nullable because it is read through intent.extras?, which gives null when the activity
	 * starts without extras; checks use == true, so null counts as false.
	 */
	private var isOwnProfile: Boolean? = false

	private var isFollow: Boolean? = false

	internal var mProfileData: MyProfileData? = null

	private var isCloseFriend: Boolean? = false

	/**
	 * Compared against "friend", "accept", "not_friend" and "cancel_request"; null or any other
	 * value skips both the Follow/Unfollow and QR Code entries.
	 */
	private var mFriendStatus: String? = ""

	private var mPushNotificationStatus: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Keeps the empty default unless a stored profile has a non-null push notification status,
		// which is then handed to the Notification item.
		val myProfileModel = myProfileSharePreference.getMyProfile()
		if (myProfileModel?.pushNotificationStatus != null) {
			mPushNotificationStatus = myProfileModel.pushNotificationStatus!!
		}

		isOwnProfile = intent.extras?.getBoolean("isOwnProfile", false)

		isFollow = intent.extras?.getBoolean("isFollow", false)

		isCloseFriend = intent.extras?.getBoolean("isCloseFriend", false)

		mFriendStatus = intent.extras?.getString("mFriendStatus")

		mProfileData = intent.extras?.getParcelable("profileData")

		// Must run before initialList, which calls notifyDataSetChanged on mAdapter; the reverse
		// order would throw UninitializedPropertyAccessException on the lateinit field.
		initRecyclerView()

		initialList()
	}

	private fun initRecyclerView() {
		mLinearLayoutManager = LinearLayoutManager(
			this,
			RecyclerView.VERTICAL,
			false
		)
		mAdapter = ProfileOptionAdapter(
			this, R.layout.item_profile_more_option_layout,
			mItems, mProfileAdapterListener
		)
		mViewBinding.rvProfileOption.layoutManager = mLinearLayoutManager
		mViewBinding.rvProfileOption.adapter = mAdapter
	}

	/**
	 * Example: for another user's profile with mFriendStatus "accept", isFollow false and
	 * isCloseFriend false, the list becomes Follow, QR Code, Add Close Friend, Block, Report.
	 */
	private fun initialList() {
		if (isOwnProfile == true) {
			mItems.add(
				ProfileOptionModel(
					R.drawable.ic_push_notification,
					"Notification",
					isPushNotification = true,
					pushNotificationStatus = mPushNotificationStatus
				)
			)
			mItems.add(ProfileOptionModel(R.drawable.ic_profile_option_block_black, "Block Lists"))
			mItems.add(ProfileOptionModel(R.drawable.ic_close_friend, "Edit Close Friend"))
			mItems.add(ProfileOptionModel(R.drawable.ic_privacy_tip, "Privacy & Policy"))
			mItems.add(ProfileOptionModel(R.drawable.ic_report, "Report a problem"))
			mItems.add(ProfileOptionModel(R.drawable.ic_logout_black, "Log Out"))
		} else {
			// "accept" passes both this check and the QR Code check below, so it gets both
			// entries, while "friend" gets no QR Code.
			if (mFriendStatus == "friend" || mFriendStatus == "accept") {
				if (isFollow == true) {
					mItems.add(ProfileOptionModel(R.drawable.ic_profile_option_cancel_request_black, "Unfollow"))
				} else {
					mItems.add(ProfileOptionModel(R.drawable.ic_profile_option_follow_black, "Follow"))
				}
			}
			if (mFriendStatus == "not_friend" || mFriendStatus == "accept" || mFriendStatus == "cancel_request") {
				mItems.add(ProfileOptionModel(R.drawable.ic_profile_option_qr_code_black, "QR Code"))
			}
			if (isCloseFriend == true) {
				mItems.add(ProfileOptionModel(R.drawable.ic_close_friend, "Remove Close Friend"))
			} else {
				mItems.add(ProfileOptionModel(R.drawable.ic_close_friend, "Add Close Friend"))
			}
			mItems.add(ProfileOptionModel(R.drawable.ic_profile_option_block_black, "Block"))
			mItems.add(ProfileOptionModel(R.drawable.ic_report, "Report"))
		}
		mAdapter.notifyDataSetChanged()
	}

	/**
	 * A property initializer, so it is created during construction, before onCreate and
	 * initRecyclerView read it.
	 */
	private val mProfileAdapterListener =
		object : ProfileOptionAdapter.ProfileOptionAdapterListener {
			override fun onItemClicked(item: ProfileOptionModel, position: Int) {
				// Matching is on the displayed title string, so renaming an entry in initialList
				// without changing its branch here makes its tap do nothing; position goes only to
				// the follow and close-friend calls.
				when(item.title) {
					"Block Lists" -> { startNewActivity(BlockActivity::class.java) }
					"Edit Close Friend" -> {startNewActivity(CloseFriendActivity::class.java)}
					"Privacy & Policy" -> { mViewModel.openPrivacy() }
					"Report a problem" -> { startNewActivity(ReportActivity::class.java) }
					"Add Close Friend" -> { mViewModel.insertCloseFriend(position) }
					"Remove Close Friend" -> { mViewModel.removeCloseFriend(position) }
					"Block" -> { mViewModel.block() }
					"Follow" -> { mViewModel.follow(position) }
					"Unfollow" -> { mViewModel.unFollow(position) }
					"Report" -> { mViewModel.reportUser() }
					"QR Code" -> { mViewModel.showQrCode() }
					"Log Out" -> {
						val dialog = BaseDialog().newInstance(
							resources.getString(R.string.po_logout), resources.getString(R.string.app_confirm_button),
							resources.getString(R.string.app_discard_button))
						dialog.registerListener(object : BaseDialog.BaseDialogListener {
							override fun onPositiveClick() {
								// The upload service is stopped as soon as logout is confirmed,
								// even if the token removal later fails.
								stopService(
									Intent(
										this@ProfileOptionActivity,
										UploadBackgroundService::class.java
									)
								)
								trackClickEvent("onConfirmLogoutClicked", TAG)
								showLoading()
								// The coroutine is tied to this activity's lifecycle and is
								// cancelled when the activity is destroyed.
								lifecycleScope.launch {
									mViewModel.removeDeviceToken(
										mAccessToken, mDeviceToken, object : ServiceResponseListener<DeviceTokenResponse> {
											override fun onResponseSuccess(response: DeviceTokenResponse) {
												hideLoading()
												// Only status 1 counts as success; any other status
												// keeps the session and shows the failure dialog,
												// while onResponseError just hides the loading
												// indicator.
												if (response.status == 1) {
													clearSharePreference()
													SocketService.socket?.off()
													SocketService.socket?.disconnect()
													val intent = Intent(
														this@ProfileOptionActivity,
														LoginActivity::class.java
													)
													// Start the login screen as a fresh task, dropping the back stack
													intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
													startActivity(intent)
												} else {
													val dialog = BaseDialog().newInstance(
														resources.getString(R.string.po_logout_fail), resources.getString(R.string.app_okay_button))
													dialog.show(supportFragmentManager, TAG)
												}
											}

											override fun onResponseError(errorMessage: String) {
												hideLoading()
											}
										})
								}
							}
						})
						dialog.show(supportFragmentManager, TAG)
					}
				}
			}

			// Writes the flag locally before sending it through the view model; nothing here
			// reverts the local value if the update fails.
			override fun onSwitchCompactClicked(isChecked: Boolean) {
				if (isChecked) {
					trackClickEvent("onTurnOnNotificationClicked", TAG)
					myProfileSharePreference.setNotificationFlag("on")
					mViewModel.updateNotification("on")
				} else {
					trackClickEvent("onTurnOffNotificationClicked", TAG)
					myProfileSharePreference.setNotificationFlag("off")
					mViewModel.updateNotification("off")
				}
			}
		}

	override fun onResume() {
		super.onResume()
		trackScreen("Profile Option Activity")
	}
}
