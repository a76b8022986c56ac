/*
 * Lets the user share a news-feed item to their own profile, or edit the caption and privacy of a
 * share that already exists. onCreate reads the item, its list position and an edit flag from the
 * launching Intent. It then fills in the labels, shows the underlying post as a one-row preview
 * through NewsFeedAdapter, and wires the post button. That button builds a SharePostForm from the
 * caption and mPrivacyType and calls either updateSharePost or sharePost on the view model. On
 * success it sends broadcasts so other screens can update their lists and counts, then closes.
 */
package ig.milio.android.ui.milio.share

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ig.milio.android.R
import ig.milio.android.base.BaseActivity
import ig.milio.android.data.model.newsfeed.NewsFeedAspectRatio
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.share.SharePostForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SharePostResponse
import ig.milio.android.data.network.responses.UpdateSharePostResponse
import ig.milio.android.databinding.ActivityShareBinding
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.postmedia.dialogprivacy.PrivacyDialog
import ig.milio.android.util.newsfeed.NewsFeedBindingUtil
import ig.milio.android.util.tool.createSenderSocketModel
import ig.milio.android.util.tool.emitShare
import ig.milio.android.util.view.setOnSingleClickListener
import ig.milio.android.util.view.toast
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class ShareActivity : BaseActivity<ActivityShareBinding, ShareViewModel>(), KodeinAware {

    lateinit var mItem: NewsFeedRecordsObject
    var mPosition = 0
    /**
     * Sent as privacyId in both forms. It starts as "public", takes the item's privacyId in edit
     * mode, and is replaced by whatever the privacy dialog returns.
     */
    var mPrivacyType = "public"
    /**
     * Selects both the title and button texts and which request the post button sends.
     */
    private var isEdit = false

    private lateinit var mAdapter: NewsFeedAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mPostPrivacyOptionDialog: PrivacyDialog
    /**
     * Backing list for the preview; initialList leaves exactly one record in it.
     */
    private val mItems = ArrayList<NewsFeedRecordsObject>()

    /**
     * Overrides nothing, so every adapter callback keeps the interface's own default body.
     */
    private val mAdapterListener = object : NewsFeedAdapter.NewsFeedAdapterListener {

    }

    /**
     * Resolved lazily from Kodein and handed to the base class through
     * getViewModelProviderFactory.
     */
    private val mFactory: ShareViewModelFactory by instance()

    override fun getLayoutView(): Int = R.layout.activity_share

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory = mFactory

    override fun getViewModel(): Class<ShareViewModel> = ShareViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once and reused every time the privacy label is tapped.
        mPostPrivacyOptionDialog = PrivacyDialog.getInstance()

        intent?.let {
            mItem = it.getParcelableExtra("data")!!
            mPosition = it.getIntExtra("position", 0)
            isEdit = it.getBooleanExtra("isEdit", false)
        }

        if (isEdit) {
            // privacyId is turned into a string; when it is null the default "public" is kept.
            mPrivacyType = mItem.privacyId?.toString() ?: mPrivacyType
            mViewBinding.etSharePostCaption.setText(mItem.caption)
            mItem.privacyId?.let { checkPrivacy(it) }
            mViewBinding.tvSharePost.text = "Save"
            mViewBinding.tvShareTitle.text = "Edit Your Share Post"
        } else {
            mViewBinding.etSharePostCaption.setText("")
            mViewBinding.tvSharePost.text = "Share"
            mViewBinding.tvShareTitle.text = "Share to Your Profile"
        }

        // initRecyclerView must run before initialList, which calls notifyDataSetChanged on the
        // lateinit adapter.
        initShareUserInfo()
        initRecyclerView()
        initialList()

        mViewBinding.ivShareBackIcon.setOnSingleClickListener {
            finish()
        }

        mViewBinding.tvSharePost.setOnSingleClickListener {
            if (isEdit) {
                // The edit form names the share by its own _id and carries no postId.
                val form = SharePostForm(
                    _id = mItem._id,
                    userId = mUserId,
                    privacyId = mPrivacyType,
                    caption = mViewBinding.etSharePostCaption.text.toString().trim()
                )
                lifecycleScope.launch {
                    showLoading()
                    mViewModel.updateSharePost(mAccessToken, form, object : ServiceResponseListener<UpdateSharePostResponse> {
                        override fun onResponseSuccess(response: UpdateSharePostResponse) {
                            hideLoading()
                            // Any other status hides the loader and leaves the screen open without
                            // a message.
                            if (response.status == 1) {
                                // The position lets the receiver replace the item at the same
                                // index in its list.
                                sendBroadcast(Intent().setAction("UPDATE_ITEM_SHARE")
                                    .putExtra("data", response.data)
                                    .putExtra("position", mPosition)
                                )
                                finish()
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            toast(this@ShareActivity, errorMessage)
                        }
                    })
                }
            } else {
                // postId points at the underlying post. An item whose type is "post" is shared
                // directly. For any other type its post._id is used, so sharing a share of post
                // "A" sends postId "A".
                val form = SharePostForm(
                    userId = mUserId,
                    privacyId = mPrivacyType,
                    postId = if (mItem.type == "post") mItem._id else mItem.post?._id,
                    caption = mViewBinding.etSharePostCaption.text.toString().trim()
                )

                lifecycleScope.launch {
                    showLoading()
                    mViewModel.sharePost(mAccessToken, form, object : ServiceResponseListener<SharePostResponse> {
                        override fun onResponseSuccess(response: SharePostResponse) {
                            hideLoading()
                            if (response.status == 1) {
                                // Uses the first element of response.data, so a successful
                                // response must carry at least one record.
                                emitShare(this@ShareActivity, createSenderSocketModel(myProfileSharePreference.myProfile), mItem, response.data[0])
                                toast(this@ShareActivity, "You have shared post successful")
                                // Keeps the local count in step with the server: null becomes 1,
                                // and 4 becomes 5.
                                mItem.totalShares = mItem.totalShares?.plus(1) ?: 1

                                // Builds the feed record for the new share, which the next
                                // broadcast hands to listening lists.
                                val item = mModuleModify.generateResponseItemShare(response, mItem, mPrivacyType)

                                sendBroadcast(Intent().setAction("ADD_ITEM_SHARE")
                                    .putExtra("NEW_DATA_ITEM_SHARE", item)
                                )

                                // Carries the original item with its raised share count so its row
                                // can refresh.
                                sendBroadcast(Intent().setAction("UPDATE_ITEM_POST")
                                    .putExtra("UPDATE_DATA_ITEM_POST", mItem)
                                )

                                sendBroadcast(Intent().setAction("COUNT_SHARE")
                                    .putExtra("value", mItem.totalShares!!)
                                )

                                finish()
                            } else {
                                toast(this@ShareActivity, "Something went wrong! Please try again.")
                            }
                        }

                        override fun onResponseError(errorMessage: String) {
                            hideLoading()
                            toast(this@ShareActivity, errorMessage)
                        }
                    })
                }
            }

        }

        mViewBinding.lblSharePostPrivacy.setOnSingleClickListener {
            showChoosePrivacy()
        }
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = NewsFeedAdapter(this, mItems, mAdapterListener, true, mUserId)
        mViewBinding.rvShare.layoutManager = mLinearLayoutManager
        mViewBinding.rvShare.adapter = mAdapter
    }

    private fun initialList() {
        // Clearing first keeps the list at one item if this is called again.
        mItems.clear()

        // For any type other than "post", the original post's fields are copied into a new record
        // typed "post", so the adapter draws it as a plain post. If post is null, every copied
        // field is null.
        if (mItem.type == "post") mItems.add(mItem) else {
            // A shared item is shown through its original post
            mItems.add(
                NewsFeedRecordsObject(mItem.post?._id,
                    "post",
                    mItem.post?.privacyId,
                    mItem.post?.caption,
                    mItem.post?.createdAt,
                    mItem.post?.user,
                    mItem.post?.location,
                    NewsFeedAspectRatio(width = mItem.post?.aspectRatio?.width,
                        height = mItem.post?.aspectRatio?.height),
                    mItem.post?.media)
            )
        }

        // The whole list changed, so the adapter is told to redraw everything.
        mAdapter.notifyDataSetChanged()
    }

    private fun initShareUserInfo() {
        // Each profile field is applied only when present; a missing field leaves the layout's
        // default.
        myProfileSharePreference.myProfile?.profilePic?.let {
            Glide.with(this).load(it).into(mViewBinding.civShareUserProfilePic)
        }

        myProfileSharePreference.myProfile?.fullName?.let {
            mViewBinding.tvShareUserProfileFullName.text = it
        }

        myProfileSharePreference.myProfile?.officialAccount?.let {
            // The stored flag is converted with toBoolean before it decides whether the badge
            // shows.
            NewsFeedBindingUtil.showOfficialAccount(mViewBinding.ivShareUserOfficialAccount, it.toBoolean())
        }
    }

    private fun showChoosePrivacy() {
        mPostPrivacyOptionDialog.run {
            // Pre-selects the current value so the dialog opens on what the user last chose.
            checkExistPostPrivacy(mPrivacyType)
            // A callback is registered on every opening. It both stores the choice for the next
            // request and updates the label.
            registerCallback(object : PrivacyDialog.PrivacyDialogListener {
                override fun onPrivacyClicked(privacy: String) {
                    mPrivacyType = privacy
                    checkPrivacy(privacy)
                }
            })

            show(supportFragmentManager, TAG)
        }
    }

    /**
     * Any value other than "public" or "friends" is shown as "Only Me". That includes privacy ids
     * copied from an edited item.
     */
    private fun checkPrivacy(privacy: String) {
        mViewBinding.lblSharePostPrivacy.text = when (privacy) {
            "public" -> "Public"
            "friends" -> "Friends"
            else -> "Only Me"
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is recorded again.
        trackScreen("Share Activity")
    }

}
