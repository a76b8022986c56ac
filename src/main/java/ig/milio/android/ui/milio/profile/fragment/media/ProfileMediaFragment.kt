/*
 * Shows one profile's photos or videos in a three-column grid that loads more pages as the user
 * scrolls. onActivityCreated builds the grid; queryAction may first fill it from the Realm cache,
 * then asks the view model for page 1. Results come back through mPhotoListener: onResponseSuccess
 * replaces the list, onMoreResponseSuccess appends a page, and onResponseError shows a status row.
 * mItems backs the adapter, and mMedias holds the matching preview models used when a cell is
 * clicked. The scroll listener and the callbacks share the isLoading, isLoadingMore and mPage
 * flags.
 */
package ig.milio.android.ui.milio.profile.fragment.media

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.R
import ig.milio.android.base.BaseFragment
import ig.milio.android.data.model.mediaofuser.ContentMediaModel
import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.model.mediaofuser.RecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.newsfeed.ProfileInfo
import ig.milio.android.data.model.realm.ProfilePhotoRealm
import ig.milio.android.data.model.realm.ProfileVideoRealm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.databinding.FragmentProfileMediaBinding
import ig.milio.android.ui.adapter.profile.ProfileMediaAdapter
import ig.milio.android.ui.milio.mediapreview.adapter.MPAdapter
import ig.milio.android.ui.milio.mediapreview.mediamodel.MainDataMediaPreviewModel
import ig.milio.android.ui.milio.mediapreview.simplepreview.SMPActivity
import ig.milio.android.ui.milio.postmedia.s3uploader.filehelper.FileChecker
import ig.milio.android.ui.milio.profile.fragment.ProfileFragment
import ig.milio.android.ui.viewholder.common.NoDataViewHolder
import ig.milio.android.util.ConnectivityUtil
import ig.milio.android.util.converter.convertDpToPixel
import ig.milio.android.util.converter.convertJSONStringToObject
import ig.milio.android.util.converter.convertToJSONString
import ig.milio.android.util.media.GridSpacingItemDecoration
import ig.milio.android.util.tool.createRealmInstance
import ig.milio.android.util.tool.getDataFromRealm
import ig.milio.android.util.tool.saveDataToRealm
import ig.milio.android.util.view.hide

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * mTag "image" selects photos and any other value selects videos. The parent ProfileFragment
 * supplies the profile id, the own-profile flags and the profile data used for previews.
 */
class ProfileMediaFragment(
    private val mTag: String,
    private val fragment: ProfileFragment
) : BaseFragment<FragmentProfileMediaBinding, ProfileMediaViewModel>(), KodeinAware {

    /**
     * True while a next-page request is in flight, so the scroll listener cannot start a second
     * one.
     */
    private var isLoading = false
    internal lateinit var mAdapter: ProfileMediaAdapter
    private lateinit var mGridLayoutManager: GridLayoutManager

    private val mFactory: ProfileMediaViewModelFactory by instance()

    /**
     * The same list object is handed to ProfileMediaAdapter. It holds real records plus
     * placeholder rows whose last constructor argument is "LOADING", "NO_DATA", "TRY_AGAIN" or
     * "NO_INTERNET_CONNECTION".
     */
    internal val mItems = ArrayList<RecordMedia>()
    /**
     * Holds preview models for real records only and never holds placeholder rows. A clicked
     * adapter position is passed along as the start index into the preview built from this list.
     */
    private val mMedias = ArrayList<ContentMediaModel>()

    /**
     * Cleared when a page returns a non-1 status or any request fails; this stops scroll paging.
     */
    private var isLoadingMore = true

    private var mPage: Int = 1
    /**
     * Page size sent with every request.
     */
    private var mLimit: Int = 15


    //region REFRESH
    internal fun refresh() {
        // Resets only the paging state. It neither clears the lists nor starts a request.
        isLoading = false
        isLoadingMore = true
        mPage = 1
    }
    //endregion

    override fun getViewModel()=ProfileMediaViewModel::class.java

    override fun getFragmentView() = R.layout.fragment_profile_media

    override fun getViewModelProviderFactory(): ViewModelProvider.NewInstanceFactory {
        return mFactory
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initRecyclerView()

        // Only the image tab loads here. The video tab shows nothing until queryAction is called.
        if (mTag == "image") {
            queryAction()
        }
    }


    internal fun queryAction() {
        // Both flags are force-unwrapped, so this throws if the parent has not set them yet.
        // Cached rows appear at once, and the page-1 success later clears and replaces them.
        if (fragment.isOwnProfile!! && fragment.isViewFromMain!!) {
            if (mTag == "image") {
                val response: MediaListResponse? = getDataFromRealm(createRealmInstance(), ProfilePhotoRealm::class.java)?.data?.let { convertJSONStringToObject(it, MediaListResponse::class.java) }
                response?.let {
                    mBinding.shimmerProfileMedia.hide()
                    mItems.addAll(it.data.records)
                    mMedias.addAll(generateDataFromServiceToList(it))
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                val response: MediaListResponse? = getDataFromRealm(createRealmInstance(), ProfileVideoRealm::class.java)?.data?.let { convertJSONStringToObject(it, MediaListResponse::class.java) }
                response?.let {
                    mBinding.shimmerProfileMedia.hide()
                    mItems.addAll(it.data.records)
                    mMedias.addAll(generateDataFromServiceToList(it))
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs whether or not the cache was used, with queryMore false, which marks it as a
        // first-page load.
        queryMediaAction(1, false)
    }


    private fun initRecyclerView() {
        // A media click opens the preview, and the no-data row's try-again reloads page 1.
        mAdapter = ProfileMediaAdapter(requireContext(), mItems, object : ProfileMediaAdapter.ProfileMediaAdapterListener {
            override fun onItemClicked(position: Int) {
                trackClickEvent("onViewMediaClicked", "ProfileMediaFragment")
                prepareIntentMediaPreview(position)
            }
        }, object : NoDataViewHolder.NoDataViewHolderListener {
            override fun onTryAgain() {
                showLoading()
                queryMediaAction(1, false)
            }
        })

        mGridLayoutManager = GridLayoutManager(requireContext(), 3)
        // Media cells take one column; status rows (loading, no data, ...) span the full width
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, a status row at position 0 gets span 3 and fills the whole row,
                // while media rows take one of the three columns.
                return if (mAdapter.getItemViewType(position) == 1) {
                    1
                } else {
                    3
                }
            }
        }

        mBinding.rvProfileMedia.layoutManager = mGridLayoutManager
        mBinding.rvProfileMedia.adapter = mAdapter
        mBinding.rvProfileMedia.addItemDecoration(GridSpacingItemDecoration(3, convertDpToPixel(requireContext(), 4f), true))
        mBinding.rvProfileMedia.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging starts only on a downward scroll, and only once the last item is visible.
                // For example, with 15 items, seeing index 14 requests page 2.
                if (dy > 0 && isLoadingMore) {
                    if (mItems.size - 1 == mGridLayoutManager.findLastVisibleItemPosition()) {
                        if (!isLoading) {
                            isLoading = true
                            isLoadingMore = true
                            mPage += 1
                            // The LOADING row must be the last item, because onMoreResponseSuccess
                            // and onResponseError both remove the final entry as the spinner.
                            mItems.add(RecordMedia(null, null, null, null, null, null, null, null, "LOADING"))
                            mAdapter.notifyItemInserted(mItems.size - 1)
                            queryMediaAction(mPage, true)
                        }
                    }
                }
            }
        })
    }


    private fun queryMediaAction(page: Int, queryMore: Boolean) {
        if (mTag == "image") {
            // When the viewed profile is the signed-in user, the owner endpoints receive mUserId.
            // Otherwise, the user endpoints receive the profile id as a string.
            if (fragment.mProfileId == mUserId) {
                queryOwnerPhoto(page, queryMore)
            } else {
                queryUserPhoto(page, queryMore)
            }
        } else {
            if (fragment.mProfileId == mUserId) {
                queryOwnerVideo(page, queryMore)
            } else {
                queryUserVideo(page, queryMore)
            }
        }
    }


    private fun queryOwnerPhoto(
        page: Int,
        queryMore: Boolean
    ) {
        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch {
            mViewModel.queryOwnerPhoto(
                mAccessToken,
                mUserId,
                page,
                mLimit,
                queryMore,
                mPhotoListener
            )
        }
    }

    private fun queryUserPhoto(
        page: Int,
        queryMore: Boolean
    ) {
        lifecycleScope.launch {
            mViewModel.queryUserPhoto(
                mAccessToken,
                fragment.mProfileId.toString(),
                page,
                mLimit,
                queryMore,
                mPhotoListener
            )
        }
    }


    private fun queryOwnerVideo(
        page: Int,
        queryMore: Boolean
    ) {
        lifecycleScope.launch {
            // Video queries report to the same mPhotoListener, which handles both media types
            // alike.
            mViewModel.queryOwnerVideo(
                mAccessToken,
                mUserId,
                page,
                mLimit,
                queryMore,
                mPhotoListener
            )
        }
    }

    private fun queryUserVideo(
        page: Int,
        queryMore: Boolean
    ) {
        lifecycleScope.launch {
            mViewModel.queryUserVideo(
                mAccessToken,
                fragment.mProfileId.toString(),
                page,
                mLimit,
                queryMore,
                mPhotoListener
            )
        }
    }


    private val mPhotoListener = object : ServiceResponseListener<MediaListResponse> {

        // A first-page result replaces everything shown. A non-1 status becomes a single NO_DATA
        // row, and on success the paging flags are reset.
        override fun onResponseSuccess(response: MediaListResponse) {
            mBinding.shimmerProfileMedia.hide()
            hideLoading()
            mItems.clear()
            mMedias.clear()
            if (response.status != 1) {
                mItems.add(RecordMedia(null, null, null, null, null, null, null, null, "NO_DATA"))
            } else {
                mItems.addAll(response.data.records)
                mMedias.addAll(generateDataFromServiceToList(response))
                // Only the own profile is cached. The JSON copy is written on the IO dispatcher
                // and is what queryAction reads back on a later visit.
                lifecycleScope.launch(Dispatchers.IO) {
                    if (fragment.isOwnProfile!!) {
                        if (mTag == "image") {
                            saveDataToRealm(true, createRealmInstance(), ProfilePhotoRealm(convertToJSONString(response)))
                        } else {
                            saveDataToRealm(true, createRealmInstance(), ProfileVideoRealm(convertToJSONString(response)))
                        }
                    }
                }
            }
            isLoading = false
            isLoadingMore = true
            mAdapter.notifyDataSetChanged()
        }

        override fun onMoreResponseSuccess(response: MediaListResponse) {
            // The size still includes the trailing LOADING row. For example, 15 records plus the
            // spinner gives 16: index 15 is removed, and the new records are inserted starting at
            // 15.
            val positionStart = mItems.size
            if (response.status != 1) {
                // A non-1 status means there are no further pages, so scroll paging stops.
                isLoadingMore = false
                mItems.removeAt(positionStart - 1)
                mAdapter.notifyItemRemoved(positionStart - 1)
            } else {
                isLoadingMore = true
                mItems.removeAt(positionStart - 1)
                mAdapter.notifyItemRemoved(positionStart - 1)
                mItems.addAll(response.data.records)
                mMedias.addAll(generateDataFromServiceToList(response))
                mAdapter.notifyItemRangeInserted(positionStart - 1, response.data.records.size)
            }
            isLoading = false
        }

        override fun onResponseError(errorMessage: String) {
            mBinding.shimmerProfileMedia.hide()
            hideLoading()
            // Only a failed next-page load has a spinner to drop. mPage goes back to the last page
            // that loaded, for example from 3 to 2.
            if (isLoading && mItems.isNotEmpty()) {
                mItems.removeAt(mItems.size - 1)
                // After the removal, the size equals the index the spinner occupied.
                mAdapter.notifyItemRemoved(mItems.size)
                mPage -= 1
                isLoading = false
            }
            // A status row appears only when nothing else is shown: TRY_AGAIN if the device is
            // connected, otherwise NO_INTERNET_CONNECTION.
            if (mItems.isEmpty()) {
                mItems.clear()
                if (ConnectivityUtil.isConnected(requireContext())) {
                    mItems.add(RecordMedia(null, null, null, null, null, null, null, null, "TRY_AGAIN"))
                } else {
                    mItems.add(RecordMedia(null, null, null, null, null, null, null, null, "NO_INTERNET_CONNECTION"))
                }
                mAdapter.notifyDataSetChanged()
            }
            // Any error disables scroll paging until refresh or a first-page success sets the flag
            // again.
            isLoadingMore = false
        }
    }

    private fun generateDataFromServiceToList(mediaListResponse: MediaListResponse): ArrayList<ContentMediaModel> {
        // The profile id and user come from the first record and are applied to every entry. An
        // empty record list throws here.
        val profileId = mediaListResponse.data.records[0].userId.toString()
        val profileData = mediaListResponse.data.records[0].user
        val mListContentMedia = ArrayList<ContentMediaModel>()
        for (i in 0 until mediaListResponse.data.records.size) {
            mListContentMedia.add(
                ContentMediaModel(
                    mediaUrl = mediaListResponse.data.records[i].access_url!!,
                    thumbnailVideo = mediaListResponse.data.records[i].thumbnail,
                    profileInfo = ProfileInfo(
                        _id = profileId,
                        profilePic = profileData?.profilePic.toString(),
                        firstName = profileData?.firstname.toString(),
                        lastName = profileData?.lastname.toString(),
                        officialAccount = profileData?.officialAccount!!
                    ),
                    typeMedia = mediaListResponse.data.records[i].type!!
                )
            )
        }
        return mListContentMedia
    }

    private fun prepareIntentMediaPreview(position: Int) {
        // The whole preview list is rebuilt on every click. Image versus video is decided by the
        // first media URL, not by the clicked item.
        val mMainNewsFeed = generateDataForMediaPreviewActivity(mMedias)
        if (FileChecker.isImageFile(mMainNewsFeed.media!![0].access_url!!)) {
            val mIntent = Intent(activity, SMPActivity::class.java)
            // The image preview passes null as the second argument and opens at the clicked
            // position.
            mIntent.putExtra("DATA_MEDIA_PREVIEW", MainDataMediaPreviewModel(mMainNewsFeed, null, position, MPAdapter.MediaType.TYPE_MEDIA_PREVIEW))
            startActivity(mIntent)
        } else {
            val mIntent = Intent(activity, SMPActivity::class.java)
            // The player passes the clicked position as both the second and third arguments.
            mIntent.putExtra("DATA_MEDIA_PREVIEW", MainDataMediaPreviewModel(mMainNewsFeed, position, position, MPAdapter.MediaType.TYPE_MEDIA_PLAYER))
            startActivity(mIntent)
        }
    }

    private fun generateDataForMediaPreviewActivity(mListContentMedia: ArrayList<ContentMediaModel>): NewsFeedRecordsObject {
        val mMainNewsFeed = NewsFeedRecordsObject()
        // The user shown in the preview comes from the parent's mProfileData, not from the
        // records. officialAccount is force-unwrapped.
        mMainNewsFeed.user = NewsFeedUser(
            _id = fragment.mProfileData?._id.toString(),
            profilePic = fragment.mProfileData?.profilePic.toString(),
            firstname = fragment.mProfileData?.firstname.toString(),
            lastname = fragment.mProfileData?.lastname.toString(),
            officialAccount = fragment.mProfileData?.officialAccount!!
        )
        mMainNewsFeed.media = ArrayList()
        mMainNewsFeed.type = "post"
        for (i in mListContentMedia.indices) {
            // Any typeMedia other than "image" is treated as video and carries its thumbnail.
            if (mListContentMedia[i].typeMedia == "image") {
                mMainNewsFeed.media!!.add(NewsFeedRecordMedia(null, null, mListContentMedia[i].mediaUrl, "image"))
            } else {
                mMainNewsFeed.media!!.add(NewsFeedRecordMedia(null, null, mListContentMedia[i].mediaUrl, "video", mListContentMedia[i].thumbnailVideo))
            }
        }
        return mMainNewsFeed
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only on the first display.
        trackScreen("Profile Media Fragment")
    }
}
