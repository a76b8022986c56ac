/*
 * Keeps the in-memory feed lists behind NewsFeedAdapter in step with posts, shares and profile
 * edits made elsewhere in the app, and notifies the adapter after each change so only the affected
 * rows redraw. Every method takes the caller's ArrayList and changes it in place, so the list
 * passed in must be the same one the adapter renders. Rows are told apart by their type string;
 * beside "post" and "share" there are marker rows (write-post, upload progress, hidden post) at
 * fixed slots: index 0 in the home and other feeds, index 2 in the profile list. An upload runs in
 * order: an updateProgress method is called on each broadcast, then the matching removeProgress
 * method, while insertDataFromResponseNewsFeed keeps the edited post hidden in pages loaded during
 * the upload.
 */
package ig.milio.android.util.media

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import ig.milio.android.data.model.newsfeed.NewsFeedOriginalPost
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.share.SharePostResponseData
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.network.responses.SharePostResponse
import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.ui.adapter.newsfeed.NewsFeedAdapter
import ig.milio.android.ui.milio.dialog.intentmedia.ModuleGetImage

/**
 * Only the stored own profile, read through the injected preference, is used as shared state;
 * everything else arrives as arguments.
 */
class ModuleModify(private val userSharePreference: MyProfileSharePreference) {

    /**
     * Handles a deleted post: the post row leaves the list, while shares of it stay but lose the
     * original's id and media.
     */
    fun deleteItemPostOrShare(
        currentList: java.util.ArrayList<NewsFeedRecordsObject>,
        itemNewFeed: NewsFeedRecordsObject?,
        adapter: NewsFeedAdapter
    ) {
        // A null item gives a null id, which is then compared against each row as it stands.
        val _id: String? = itemNewFeed?._id

        // An explicit iterator is needed because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        val iterator = currentList.iterator()
        var position = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Example: [A post x, B share of x, C]. A is removed and notified at 0, position goes
            // -1 then 0, so B, now at index 0, is found by currentList[position].
            if (item.type == "post") {
                if (item._id == _id) {
                    iterator.remove()
                    adapter.notifyItemRemoved(position)
                    // The following items moved up by one
                    position--
                }
            } else if (item.type == "share") {
                if (item.post?._id == _id) {
                    // Index by position, not item, is valid here because position was pulled back
                    // after every earlier removal.
                    currentList[position].post?._id = null
                    currentList[position].post?.media = null
                    adapter.notifyItemChanged(position)
                }
            }
            position++
        }
    }

    /**
     * Stops at the first row whose id matches the share and hands its index to adapter.removeItem;
     * a missing id leaves the list untouched.
     */
    internal fun removeItemShare(
        shareId: String?,
        list: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter
    ) {
        for ((index, value) in list.withIndex()) {
            if (value._id == shareId) {
                adapter.removeItem(index)
                break
            }
        }
    }

    /**
     * Inserts a freshly created item just below the leading rows: at index 1 in the news feed, at
     * index 2 in a profile list.
     */
    fun addItemPostOrShare(
        currentList: java.util.ArrayList<NewsFeedRecordsObject>,
        itemNewFeed: NewsFeedRecordsObject?,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView,
        typeFragment: String
    ) {
        // Any other fragment type, a null item, or a profile list of two rows or fewer inserts
        // nothing.
        when {
            typeFragment == "NEWS_FEED_FRAGMENT" -> {
                itemNewFeed?.let { currentList.add(1, it); adapter.notifyItemInserted(1) }
            }
            typeFragment == "PROFILE_FRAGMENT" && currentList.size > 2 -> {
                itemNewFeed?.let { currentList.add(2, it); adapter.notifyItemInserted(2) }
            }
        }
    }

    /**
     * Applies an edited post both to its own row and to every share that embeds it.
     */
    fun updateItemPost(
        currentList: java.util.ArrayList<NewsFeedRecordsObject>,
        itemNewFeed: NewsFeedRecordsObject?,
        adapter: NewsFeedAdapter
    ) {
        for (i in 0 until currentList.size) {
            if (currentList[i]._id == itemNewFeed?._id) {
                // The own row is replaced by the new object, so the post check below then reads
                // the new object's post field.
                itemNewFeed?.let { currentList[i] = it }
                adapter.notifyItemChanged(i, Unit)
            }
            // Only the media, caption, privacy and location are copied into an embedded post; its
            // id, user and other fields stay as they were.
            if (currentList[i].post != null) {
                if (currentList[i].post?._id == itemNewFeed?._id) {
                    currentList[i].post?.media = itemNewFeed?.media
                    currentList[i].post?.caption = itemNewFeed?.caption
                    currentList[i].post?.privacyId = itemNewFeed?.privacyId
                    currentList[i].post?.location = itemNewFeed?.location
                    adapter.notifyItemChanged(i, Unit)
                }
            }
        }
    }

    /**
     * Matches rows by the share's own id and copies over only caption and privacyId, the two
     * fields a share edit returns here.
     */
    fun updateItemShare(
        currentList: java.util.ArrayList<NewsFeedRecordsObject>,
        data: SharePostResponseData?,
        adapter: NewsFeedAdapter
    ) {
        for (i in 0 until currentList.size) {
            if (currentList[i]._id == data?._id) {
                currentList[i].caption = data?.caption
                currentList[i].privacyId = data?.privacyId

                adapter.notifyItemChanged(i, Unit)
            }
        }
    }

    /**
     * Builds the local row that is shown right after a share succeeds, without reloading the feed.
     * It throws if the response data is empty or its first element is not SharePostResponseData.
     */
    fun generateResponseItemShare(
        response: SharePostResponse,
        newsFeedItem: NewsFeedRecordsObject,
        privacyId: String
    ): NewsFeedRecordsObject {
        val data = (response.data[0] as SharePostResponseData)

        val newRecord = NewsFeedRecordsObject()
        val newUser = NewsFeedUser()
        val newPost = NewsFeedOriginalPost()

        // Sharing a share copies its inner post, so the new row always points at the original post
        // rather than nesting one share inside another.
        if (newsFeedItem.type == "share") {
            newPost._id = newsFeedItem.post?._id
            newPost.aspectRatio = newsFeedItem.post?.aspectRatio
            newPost.createdAt = newsFeedItem.post?.createdAt
            newPost.location = newsFeedItem.post?.location
            newPost.user = newsFeedItem.post?.user
            newPost.privacyId = newsFeedItem.post?.privacyId
            newPost.caption = newsFeedItem.post?.caption
            newPost.media = newsFeedItem.post?.media
            newPost.tagUsers = newsFeedItem.post?.tagUsers
            newPost.totalTagUsers = newsFeedItem.post?.totalTagUsers
        } else {
            // A plain post is copied field by field into the embedded post; tag users are not
            // copied on this path.
            newPost._id = newsFeedItem._id
            newPost.aspectRatio = newsFeedItem.aspectRatio
            newPost.createdAt = newsFeedItem.createdAt
            newPost.location = newsFeedItem.location
            newPost.user = newsFeedItem.user
            newPost.privacyId = newsFeedItem.privacyId
            newPost.caption = newsFeedItem.caption
            newPost.media = newsFeedItem.media
        }

        // The sharer is always the current user, taken from the stored profile.
        val myProfile = userSharePreference.getMyProfile()

        newUser._id = myProfile?._id.toString()
        newUser.profilePic = myProfile?.profilePic.toString()
        newUser.firstname = myProfile?.firstName.toString()
        newUser.lastname = myProfile?.lastName.toString()
        // toString turns a null field into the text "null"; officialAccount instead throws if the
        // profile or that field is null.
        newUser.officialAccount = myProfile?.officialAccount!!.toBoolean()

        newRecord._id = data._id
        newRecord.caption = data.caption
        newRecord.liked = false
        newRecord.user = newUser
        newRecord.privacyId = privacyId
        // createdAt is stored in seconds, for example 5500 ms gives 5.
        newRecord.createdAt = System.currentTimeMillis() / 1000
        newRecord.post = newPost
        newRecord.type = "share"

        return newRecord


    }

    /**
     * Spreads a new profile picture URL to the stored profile, ModuleGetImage.currentImageProfile
     * and every feed row where the current user appears.
     */
    fun updateProfileUser(urlProfile: String?, mListNewsFeedRecordsObject: ArrayList<NewsFeedRecordsObject>, newsFeedAdapter: NewsFeedAdapter) {
        // Throws if no profile is stored; the user id from it decides which rows are updated.
        val myProfile = userSharePreference.getMyProfile()!!
        val myId = myProfile._id
        userSharePreference.setImageProfile(urlProfile.toString())

        ModuleGetImage.currentImageProfile = urlProfile.toString()

        for (i in 0 until mListNewsFeedRecordsObject.size) {
            if (mListNewsFeedRecordsObject[i].type == "post") {
                if (mListNewsFeedRecordsObject[i].user?._id == myId) {
                    mListNewsFeedRecordsObject[i].user?.profilePic = urlProfile.toString()
                }
            } else if (mListNewsFeedRecordsObject[i].type == "share") {
                if (mListNewsFeedRecordsObject[i].post?.user?._id == myId) {
                    mListNewsFeedRecordsObject[i].post?.user?.profilePic = urlProfile.toString()
                }
                if (mListNewsFeedRecordsObject[i].user?._id == myId) {
                    mListNewsFeedRecordsObject[i].user?.profilePic = urlProfile.toString()
                }
            } else if (mListNewsFeedRecordsObject[i].type == "PROFILE_TYPE" || mListNewsFeedRecordsObject[i].type == "ABOUT_TYPE") {
                // Profile and about rows get the picture without an id check and must carry
                // profileData and profileInfo, or this throws.
                mListNewsFeedRecordsObject[i].profileData!!.profileInfo!!.profilePic = urlProfile.toString()
            }

            // Every row is notified, changed or not, so the whole visible list rebinds with a
            // payload.
            newsFeedAdapter.notifyItemChanged(i, Unit)
        }

    }

    /**
     * A cover picture is shown only in profile and about rows, so only those rows are changed and
     * notified.
     */
    fun updateCoverUser(urlCover: String?, mListNewsFeedRecordsObject: ArrayList<NewsFeedRecordsObject>, newsFeedAdapter: NewsFeedAdapter) {

        ModuleGetImage.currentImageCover = urlCover.toString()

        for (i in 0 until mListNewsFeedRecordsObject.size) {

            if (mListNewsFeedRecordsObject[i].type == "PROFILE_TYPE" || mListNewsFeedRecordsObject[i].type == "ABOUT_TYPE") {
                // These rows must carry profileData and profileInfo, or this throws.
                mListNewsFeedRecordsObject[i].profileData!!.profileInfo!!.coverPic = urlCover.toString()
                newsFeedAdapter.notifyItemChanged(i, Unit)
            }
        }

    }

    /**
     * Replaces the embedded post in every row whose inner post has the same id, so those rows then
     * hold the same post object.
     */
    fun updateDataInsideTypeShare(currentList: ArrayList<NewsFeedRecordsObject>, newsFeedRecordObject: NewsFeedRecordsObject?, newsFeedAdapter: NewsFeedAdapter) {
        for (i in 0 until currentList.size) {
            if (currentList[i].post != null) {
                // The argument and its post must not be null, or this throws on the first row that
                // has a post.
                if (currentList[i].post!!._id == newsFeedRecordObject?.post!!._id) {
                    currentList[i].post = newsFeedRecordObject?.post
                    newsFeedAdapter.notifyItemChanged(i, Unit)
                }
            }
        }
    }

    /**
     * Produces the record handed to the comment or share screen, with the latest like state and
     * counts.
     */
    fun prepareDataForCommentOrShareActivity(currentData: NewsFeedRecordsObject, isAlreadyReact: Boolean, totalLiked: Int, totalComments: Int, totalShares: Int): NewsFeedRecordsObject {
        val newRecord = NewsFeedRecordsObject()

        when {
            // For a post the current record is returned itself, with only liked updated; counts
            // are not written back.
            currentData.type == "post" -> {
                currentData.liked = isAlreadyReact
            }
            // For a share a new record is built that stands for the original post, carrying its
            // id, user and media and the counts passed in, so the next screen works on the post,
            // not the share.
            currentData.type == "share" -> {
                newRecord.media = ArrayList()
                newRecord.media = currentData.post?.media
                newRecord.createdAt = currentData.post?.createdAt
                newRecord.aspectRatio = currentData.post?.aspectRatio
                newRecord.location = currentData.post?.location
                newRecord.caption = currentData.post?.caption
                newRecord.totalComments = totalComments
                newRecord.totalLikes = totalLiked
                newRecord.totalShares = totalShares
                newRecord.liked = isAlreadyReact
                newRecord._id = currentData.post?._id
                newRecord.user = currentData.post?.user
                newRecord.type = "post"
                return newRecord

            }
            else -> return newRecord
        }
        // Reached only from the post branch; other types return the empty record.
        return currentData
    }

    /**
     * Renames the given user both as a row's author and as the author of an embedded post.
     */
    internal fun updateProfileName(
        list: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        userId: String,
        firstName: String?,
        lastName: String?
    ) {
        for (i in 0 until list.size) {

            if (list[i].user?._id == userId) {
                list[i].user?.firstname = firstName.toString()
                list[i].user?.lastname = lastName.toString()
            }
            if (list[i].post?.user?._id == userId) {
                list[i].post?.user?.firstname = firstName.toString()
                list[i].post?.user?.lastname = lastName.toString()
            }

        }

        // Names can change in any number of rows, so the whole list is refreshed at once.
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows upload progress for a new post in the home feed by turning the row at index 0 into the
     * progress row.
     */
    internal fun updateProgressUploadInHome(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        // An empty list ignores the broadcast; a missing status becomes an empty string.
        if (newsFeedRecordsObject.size > 0) {
            newsFeedRecordsObject.first().progressStatus = progressStatus
            // The first broadcast swaps in the post sent in the intent, or an empty record, as the
            // progress row; later ones only update its percentage.
            if (newsFeedRecordsObject.first().type != "INSERT_PROGRESS_NEW_POST") {
                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()
                progress.type = "INSERT_PROGRESS_NEW_POST"
                progress.percentageUpload = percentage
                // Replacing rather than inserting means the home list keeps its length;
                // removeProgressUploadInHome later turns this row back into the write-post row.
                newsFeedRecordsObject[0] = progress
                adapter.notifyItemChanged(0, Unit)
            } else {
                newsFeedRecordsObject.first().percentageUpload = percentage
                newsFeedRecordsObject.first().type = "INSERT_PROGRESS_NEW_POST"
                adapter.notifyItemChanged(0, Unit)
            }
        }
    }

    /**
     * Same flow as the home version, but the progress row is inserted above the first row, so the
     * list grows by one until removeProgressUploadInOtherNewsFeed takes it out.
     */
    internal fun updateProgressNewsPostInOtherNewsFeed(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        if (newsFeedRecordsObject.size > 0) {
            newsFeedRecordsObject.first().progressStatus = progressStatus
            if (newsFeedRecordsObject.first().type != "INSERT_PROGRESS_NEW_POST") {

                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()
                progress.type = "INSERT_PROGRESS_NEW_POST"
                progress.percentageUpload = percentage
                // The new row is placed before the old first row, whose status was already set
                // above.
                newsFeedRecordsObject.add(0, progress)
                adapter.notifyItemInserted(0)
            } else {
                newsFeedRecordsObject.first().percentageUpload = percentage
                newsFeedRecordsObject.first().type = "INSERT_PROGRESS_NEW_POST"
                adapter.notifyItemChanged(0, Unit)

            }
        }

    }

    /**
     * Shows progress for an edited post: inserts a progress row at index 0 and hides the post
     * being edited.
     */
    internal fun updateProgressModifyInOtherNewsFeed(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        if (newsFeedRecordsObject.size > 0) {
            newsFeedRecordsObject.first().progressStatus = progressStatus
            if (newsFeedRecordsObject.first().type != "INSERT_PROGRESS_MODIFY") {

                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()

                progress.type = "INSERT_PROGRESS_MODIFY"
                progress.percentageUpload = percentage
                // The edited post is read from the intent under a different key than new posts.
                newsFeedRecordsObject.add(0, progress)
                adapter.notifyItemInserted(0)

                // The progress row itself also has the edited id, but its type is not "post", so
                // only the original row is retyped to the hidden type.
                for ((i, e) in newsFeedRecordsObject.withIndex()) {
                    if (e._id == progress._id) {
                        if (e.type == "post") {
                            newsFeedRecordsObject[i].type = "INSERT_EMPTY_ITEM_NEWS_FEED"
                            adapter.notifyItemChanged(i)
                        }
                    }
                }

            } else {
                newsFeedRecordsObject.first().percentageUpload = percentage
                newsFeedRecordsObject.first().type = "INSERT_PROGRESS_MODIFY"
                adapter.notifyItemChanged(0, Unit)

            }
        }

    }

    /**
     * Profile version of new-post progress; the progress row lives at index 2, leaving the first
     * two rows alone, and needs more than two rows.
     */
    internal fun updateProgressNewsPostInProfile(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        // Example: with three rows, index 2 is the first feed item; the first broadcast pushes it
        // to index 3.
        if (newsFeedRecordsObject.size > 2) {
            newsFeedRecordsObject[2].progressStatus = progressStatus
            if (newsFeedRecordsObject[2].type != "INSERT_PROGRESS_NEW_POST") {

                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("NEW_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()

                progress.type = "INSERT_PROGRESS_NEW_POST"
                progress.percentageUpload = percentage
                // Inserting grows the list, which removeProgressUploadInProfile undoes by removing
                // index 2.
                newsFeedRecordsObject.add(2, progress)
                adapter.notifyItemInserted(2)
            } else {
                newsFeedRecordsObject[2].percentageUpload = percentage
                newsFeedRecordsObject[2].type = "INSERT_PROGRESS_NEW_POST"
                adapter.notifyItemChanged(2, Unit)
            }
        }

    }

    /**
     * Profile version of edit progress: the same flow as updateProgressModifyInOtherNewsFeed, with
     * the progress row at index 2 and a size above two required.
     */
    internal fun updateProgressModifyInProfile(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        if (newsFeedRecordsObject.size > 2) {
            newsFeedRecordsObject[2].progressStatus = progressStatus
            if (newsFeedRecordsObject[2].type != "INSERT_PROGRESS_MODIFY") {

                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()

                progress.type = "INSERT_PROGRESS_MODIFY"
                progress.percentageUpload = percentage
                newsFeedRecordsObject.add(2, progress)
                adapter.notifyItemInserted(2)

                for ((i, e) in newsFeedRecordsObject.withIndex()) {
                    if (e._id == progress._id) {
                        if (e.type == "post") {
                            newsFeedRecordsObject[i].type = "INSERT_EMPTY_ITEM_NEWS_FEED"
                            adapter.notifyItemChanged(i)
                        }
                    }
                }

            } else {
                newsFeedRecordsObject[2].percentageUpload = percentage
                newsFeedRecordsObject[2].type = "INSERT_PROGRESS_MODIFY"
                adapter.notifyItemChanged(2, Unit)

            }
        }

    }

    /**
     * Home version of edit progress: the row at index 0 is replaced, not pushed down, and the
     * edited post is hidden.
     */
    internal fun updateProgressModifyInHome(
        intent: Intent,
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        recyclerView: RecyclerView
    ) {
        val percentage = intent.getIntExtra("COUNTER_PROGRESS_UPLOAD", 0)
        val progressStatus = intent.getStringExtra("PROGRESS_STATUS") ?: ""

        if (newsFeedRecordsObject.size > 0) {
            newsFeedRecordsObject.first().progressStatus = progressStatus
            if (newsFeedRecordsObject.first().type != "INSERT_PROGRESS_MODIFY") {

                val progress =
                    intent.getParcelableExtra<NewsFeedRecordsObject>("UPDATE_DATA_ITEM_POST")
                        ?: NewsFeedRecordsObject()

                progress.type = "INSERT_PROGRESS_MODIFY"
                progress.percentageUpload = percentage
                // Both the replaced row and each hidden row are notified without a payload.
                newsFeedRecordsObject[0] = progress
                adapter.notifyItemChanged(0)

                for ((i, e) in newsFeedRecordsObject.withIndex()) {
                    if (e._id == progress._id) {
                        if (e.type == "post") {
                            newsFeedRecordsObject[i].type = "INSERT_EMPTY_ITEM_NEWS_FEED"
                            adapter.notifyItemChanged(i)
                        }
                    }
                }

            } else {
                newsFeedRecordsObject.first().percentageUpload = percentage
                newsFeedRecordsObject.first().type = "INSERT_PROGRESS_MODIFY"
                adapter.notifyItemChanged(0, Unit)

            }
        }

    }

    /**
     * Ends an upload in the home feed by restoring index 0 as the write-post row and showing every
     * hidden post again. The list must not be empty, or first() throws.
     */
    internal fun removeProgressUploadInHome(
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        currentIdProgress: String
    ) {

        // Reset the write post layout
        newsFeedRecordsObject.first()._id = "111"
        newsFeedRecordsObject.first().type = "WRITE_POST"
        adapter.notifyItemChanged(0)

        // All hidden rows become posts again, whatever their id.
        for ((i, e) in newsFeedRecordsObject.withIndex()) {
            if (e.type == "INSERT_EMPTY_ITEM_NEWS_FEED") {
                newsFeedRecordsObject[i].type = "post"
                adapter.notifyItemChanged(i)

            }
        }

    }

    /**
     * Ends an upload in another feed: removes a progress row at index 0 if present, then shows the
     * hidden posts again.
     */
    internal fun removeProgressUploadInOtherNewsFeed(
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        currentIdProgress: String
    ) {
        if (newsFeedRecordsObject.size > 0) {
            // Checking the type first means a call when no progress row is shown removes nothing.
            if (newsFeedRecordsObject.first().type == "INSERT_PROGRESS_NEW_POST" || newsFeedRecordsObject.first().type == "INSERT_PROGRESS_MODIFY") {
                newsFeedRecordsObject.removeAt(0)
                adapter.notifyItemRemoved(0)

            }
            // Runs after the removal, so the indices notified here match the shortened list.
            for ((i, e) in newsFeedRecordsObject.withIndex()) {

                if (e.type == "INSERT_EMPTY_ITEM_NEWS_FEED") {

                    newsFeedRecordsObject[i].type = "post"
                    adapter.notifyItemChanged(i)

                }
            }
        }

    }

    /**
     * Profile version: removes a progress row at index 2 if present and restores hidden posts;
     * lists of two rows or fewer are left as they are.
     */
    internal fun removeProgressUploadInProfile(
        newsFeedRecordsObject: java.util.ArrayList<NewsFeedRecordsObject>,
        adapter: NewsFeedAdapter,
        currentIdProgress: String
    ) {
        if (newsFeedRecordsObject.size > 2) {
            if (newsFeedRecordsObject[2].type == "INSERT_PROGRESS_NEW_POST" || newsFeedRecordsObject[2].type == "INSERT_PROGRESS_MODIFY") {
                newsFeedRecordsObject.removeAt(2)
                adapter.notifyItemRemoved(2)

            }
            for ((i, e) in newsFeedRecordsObject.withIndex()) {

                if (e.type == "INSERT_EMPTY_ITEM_NEWS_FEED") {

                    newsFeedRecordsObject[i].type = "post"
                    adapter.notifyItemChanged(i)

                }
            }
        }

    }

    /**
     * Appends a page of records to the list, hiding the one whose id matches the upload in
     * progress so the edited post is not shown twice. No adapter is notified here; the caller must
     * do it.
     */
    internal fun insertDataFromResponseNewsFeed(
        response: NewsFeedResponse,
        mNewsFeedRecordsObjects: java.util.ArrayList<NewsFeedRecordsObject>,
        currentIdProgress: String
    ) {
        response.data.records?.forEach { it ->
            if (it?._id == currentIdProgress) {
                it?.type = "INSERT_EMPTY_ITEM_NEWS_FEED"
            }
            // A null element in the records throws here.
            mNewsFeedRecordsObjects.add(it!!)
        }

    }

    /**
     * Clears the feed items but keeps the write-post and progress rows, so the list can be
     * refilled below them.
     */
    internal fun removeOnlyItemNewsFeed(mNewsFeedRecordsObjects: java.util.ArrayList<NewsFeedRecordsObject>) {
        // Iterating a copy allows removing from the original inside the loop.
        val copyNewsFeedRecord = java.util.ArrayList<NewsFeedRecordsObject>()
        copyNewsFeedRecord.addAll(mNewsFeedRecordsObjects)
        for (item in copyNewsFeedRecord) {
            if (item.type == "WRITE_POST") {
                continue
            }
            if (item.type == "INSERT_PROGRESS_MODIFY") {
                continue
            }
            if (item.type == "INSERT_PROGRESS_NEW_POST") {
                continue
            }
            mNewsFeedRecordsObjects.remove(item)
        }

    }
}
