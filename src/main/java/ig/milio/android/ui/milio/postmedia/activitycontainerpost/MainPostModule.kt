package ig.milio.android.ui.milio.postmedia.activitycontainerpost

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject

import ig.milio.android.data.model.checkin.PlaceDetailResult
import ig.milio.android.data.model.checkin.PlaceDetailsResponse
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.model.gallery.GalleryModel
import ig.milio.android.data.model.newsfeed.NewsFeedAspectRatio
import ig.milio.android.data.model.newsfeed.NewsFeedLocation
import ig.milio.android.data.model.newsfeed.NewsFeedRecordMedia
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.newsfeed.NewsFeedUser
import ig.milio.android.data.model.newsfeed.UserTagFriends
import ig.milio.android.data.network.responses.AddItemContentResponse
import ig.milio.android.data.network.responses.NewFeedUpdateResponse
import ig.milio.android.data.network.responses.RemoveItemContentResponse
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUpdateModel
import ig.milio.android.ui.milio.postmedia.s3uploader.model.ObjectUploadModel

import java.io.File
import java.io.FileOutputStream

/**
 * Data helpers of the post screen and of the upload service: turning shared or posted media into
 * gallery items, privacy labels into service ids and back, places into locations, and the records
 * shown in the news feed while an upload runs.
 */
object MainPostModule {

    enum class StatusUpload {
        UPLOADING,
        UPLOAD_SUCCESS,
        UPLOAD_FAILED,
        UPLOAD_CANCELED
    }

    /**
     * Name of the [StatusUpload] of the last upload started; empty before any.
     */
    var statusUpload: String = ""

    /**
     * Id of the news feed record that shows the running upload.
     */
    var currentIdProcessing: String = ""

    // region shared from another app
    fun handleSendText(intent: Intent): String {
        return intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
    }

    fun handleSendImage(context: Context, intent: Intent): ArrayList<GalleryModel> {
        val list = ArrayList<GalleryModel>()
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { uri ->
            sharedUriToGalleryModel(context, uri, 1)?.let { list.add(it) }
        }
        return list
    }

    fun handleSendMultipleImages(context: Context, intent: Intent): ArrayList<GalleryModel> {
        val list = ArrayList<GalleryModel>()
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.forEach { uri ->
            sharedUriToGalleryModel(context, uri as Uri, list.size + 1)?.let { list.add(it) }
        }
        return list
    }

    /**
     * Copies the shared content into the cache, because the upload reads the media as a file.
     * Content that is neither a photo nor a video, or that cannot be read, is skipped.
     */
    private fun sharedUriToGalleryModel(context: Context, uri: Uri, order: Int): GalleryModel? {
        val mimeType = context.contentResolver.getType(uri) ?: return null
        if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return null
        val file = File(context.cacheDir, "SHARED_${System.currentTimeMillis()}_$order.$extension")
        try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            } ?: return null
        } catch (e: Exception) {
            return null
        }
        return GalleryModel(
            mediaUri = file.absolutePath,
            typeMedia = mimeType,
            thumbnailVideo = if (mimeType.startsWith("video/")) getThumbnailVideo(file.absolutePath, context) else null,
            selectOrder = order,
            isAlreadyPost = false
        )
    }
    // endregion

    // region media files
    /**
     * A frame of the video saved as a picture; empty when no frame can be read.
     */
    fun getThumbnailVideo(mediaUri: String, context: Context): String {
        val bitmap = ThumbnailUtils.createVideoThumbnail(mediaUri, MediaStore.Images.Thumbnails.MINI_KIND)
            ?: return ""
        return bitmapToUri(bitmap, context).absolutePath
    }

    /**
     * Saves the bitmap as a JPEG in the cache; the result's toString() is its path.
     */
    fun bitmapToUri(bitmap: Bitmap, context: Context): File {
        val file = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
    // endregion

    // region post being edited
    /**
     * The media of a post already on the news feed, as items of the post screen. A link post has
     * no such media.
     */
    fun generateDataForMainListPost(item: NewsFeedRecordsObject): ArrayList<GalleryModel> {
        val list = ArrayList<GalleryModel>()
        item.media?.filter { it.type != "link" }?.forEachIndexed { index, media ->
            val preview = if (media.thumbnail.isNullOrEmpty()) media.access_url else media.thumbnail
            list.add(
                GalleryModel(
                    mediaUri = media.access_url,
                    typeMedia = media.type,
                    thumbnailVideo = media.thumbnail,
                    selectOrder = index + 1,
                    isAlreadyPost = true,
                    postId = item._id,
                    mediaId = media._id,
                    UrlCropThumbnailFromService = preview,
                    cropped = true,
                    aspectRatioWidth = item.aspectRatio?.width ?: 1,
                    aspectRatioHeight = item.aspectRatio?.height ?: 1
                )
            )
        }
        return list
    }

    fun getMediaThatWantToEdit(list: ArrayList<GalleryModel>, position: Int): String {
        return list.getOrNull(position)?.mediaUri ?: ""
    }

    /**
     * After cropping, the preview shows the posted media first, then the media from the device.
     */
    fun addImageCropped(
        mainListForRecyclerView: ArrayList<GalleryModel>,
        mainListFromPost: ArrayList<GalleryModel>,
        mainListFromStorage: ArrayList<GalleryModel>
    ) {
        mainListForRecyclerView.clear()
        mainListForRecyclerView.addAll(mainListFromPost)
        mainListForRecyclerView.addAll(mainListFromStorage)
    }

    fun generateCaption(caption: String): String {
        return if (caption == "null") "" else caption
    }
    // endregion

    // region privacy
    /**
     * The label on the privacy button to the id the service takes.
     */
    fun generatePrivacyForService(privacy: String): String {
        return when (privacy) {
            "Friends", "friends" -> "friends"
            "Only me", "Only Me", "only_me" -> "only_me"
            else -> "public"
        }
    }

    /**
     * A privacy id from the service to the label on the privacy button.
     */
    fun generatePrivacyIdToCorrect(privacyId: String): String {
        return when (privacyId) {
            "friends", "Friends" -> "Friends"
            "only_me", "Only me", "Only Me" -> "Only me"
            else -> "Public"
        }
    }
    // endregion

    // region check in
    fun generateLocationFromNewFeed(location: NewsFeedLocation): JsonObject {
        return Gson().toJsonTree(location).asJsonObject
    }

    fun generateResultLocationToNewsFeedLocation(result: PlaceDetailResult, photoUrl: String): NewsFeedLocation {
        return NewsFeedLocation(
            lat = result.geometry.location.lat,
            lng = result.geometry.location.lng,
            name = result.name,
            address = result.formatted_address,
            featuredImg = if (photoUrl == "null") "" else photoUrl,
            url = result.url,
            icon = result.icon ?: "",
            type = result.types?.firstOrNull() ?: "",
            country = result.address_components.firstOrNull { it.types.contains("country") }?.long_name ?: "",
            rate = result.rating ?: 0.0,
            totalRate = result.user_ratings_total ?: 0
        )
    }

    fun generateLocationFromAnyService(result: PlaceDetailResult, photoUrl: String): JsonObject {
        return generateLocationFromNewFeed(generateResultLocationToNewsFeedLocation(result, photoUrl))
    }

    fun generateDataLocationToView(dataCheckIn: PlaceDetailsResponse, photoUrl: String): NewsFeedLocation {
        return generateResultLocationToNewsFeedLocation(dataCheckIn.result, photoUrl)
    }
    // endregion

    // region tag friends
    /**
     * Friends chosen on the tag friend screen come back as its own list items.
     */
    fun insertDataTagOtherList(
        dataTagFriend: ArrayList<Parcelable>,
        tagFriendIdsFromUserInput: ArrayList<UserTagFriends>,
        dataObjectUpdate: ObjectUpdateModel?
    ) {
        tagFriendIdsFromUserInput.clear()
        dataTagFriend.forEach {
            val friend = it as SearchFriend
            tagFriendIdsFromUserInput.add(
                UserTagFriends(
                    if (friend.userId.isNotEmpty()) friend.userId else friend._id,
                    friend.firstname,
                    friend.lastname,
                    friend.profilePic,
                    friend.officialAccount
                )
            )
        }
        dataObjectUpdate?.let { update ->
            update.tagFriendIdsFromUserInput = ArrayList(tagFriendIdsFromUserInput)
            update.tagUserIds = ArrayList(tagFriendIdsFromUserInput.map { it._id })
        }
    }

    fun generateListTagFriendForTagFriendActivity(list: ArrayList<UserTagFriends>): ArrayList<SearchFriend> {
        return ArrayList(list.map {
            SearchFriend(
                _id = it._id,
                userId = it._id,
                firstname = it.firstname,
                lastname = it.lastname,
                profilePic = it.profilePic,
                officialAccount = it.officialAccount,
                isChecked = true
            )
        })
    }

    /**
     * "Name", "Name is with A", "Name is with A and B" or "Name is with A and 3 others".
     */
    fun showViewTagFriends(
        context: Context,
        view: TextView,
        userName: String,
        isNewPost: Boolean,
        count: Int,
        list: ArrayList<UserTagFriends>?
    ) {
        val first = list?.firstOrNull()
        view.text = when {
            count == 0 || first == null -> userName
            count == 1 -> "$userName is with ${first.firstname} ${first.lastname}"
            count == 2 -> "$userName is with ${first.firstname} ${first.lastname} and ${list[1].firstname} ${list[1].lastname}"
            else -> "$userName is with ${first.firstname} ${first.lastname} and ${count - 1} others"
        }
    }
    // endregion

    // region news feed records of an upload
    private fun galleryToRecordMedia(list: ArrayList<GalleryModel>): ArrayList<NewsFeedRecordMedia> {
        return ArrayList(list.map {
            val isVideo = it.typeMedia?.startsWith("video") == true
            val preview = it.fileCropThumbnailFromStorage?.absolutePath
                ?: if (it.isAlreadyPost == true) it.UrlCropThumbnailFromService else if (isVideo) it.thumbnailVideo else it.mediaUri
            NewsFeedRecordMedia(
                access_url = it.mediaUri,
                type = if (isVideo) "video" else "image",
                thumbnail = preview,
                _id = it.mediaId
            )
        })
    }

    /**
     * The record that stands for a new post in the news feed until the service has it.
     */
    fun getPreviewDataUploadToNewsFeed(
        objectUploadModel: ObjectUploadModel,
        firstName: String,
        lastName: String,
        profilePic: String,
        userId: String
    ): NewsFeedRecordsObject {
        val first = objectUploadModel.mainListFromRecyclerView.firstOrNull()
        return NewsFeedRecordsObject(
            _id = "UPLOADING_${System.currentTimeMillis()}",
            type = "post",
            privacyId = objectUploadModel.privacyId,
            caption = objectUploadModel.caption,
            createdAt = System.currentTimeMillis() / 1000,
            user = NewsFeedUser(userId, firstName, lastName, profilePic),
            location = objectUploadModel.newsFeedLocation,
            aspectRatio = NewsFeedAspectRatio(first?.aspectRatioWidth ?: 1, first?.aspectRatioHeight ?: 1),
            media = if (objectUploadModel.mainListFromRecyclerView.isEmpty()) null else galleryToRecordMedia(objectUploadModel.mainListFromRecyclerView),
            totalTagUsers = objectUploadModel.listTagFriendId.size,
            tagUsers = objectUploadModel.listTagFriendId,
            progressStatus = StatusUpload.UPLOADING.name,
            percentageUpload = 0
        )
    }

    /**
     * The post being edited as it will look once saved; it keeps the post's id, so the news feed
     * hides the post while this record shows the progress.
     */
    fun getPreviewDataUploadToNewsFeed(objectUpdateModel: ObjectUpdateModel): NewsFeedRecordsObject {
        return objectUpdateModel.referenceItemNewsFeed.copy(
            _id = objectUpdateModel.postId,
            privacyId = objectUpdateModel.privacyId,
            caption = objectUpdateModel.caption,
            media = if (objectUpdateModel.mainListFromRecyclerView.isEmpty()) objectUpdateModel.referenceItemNewsFeed.media
            else galleryToRecordMedia(objectUpdateModel.mainListFromRecyclerView),
            progressStatus = StatusUpload.UPLOADING.name,
            percentageUpload = 0
        )
    }

    fun removeMediaFromItemNewFeed(response: RemoveItemContentResponse, item: NewsFeedRecordsObject) {
        response.data?.let { item.media = it.media }
    }

    fun updateMediaFromItemNewFeed(response: NewFeedUpdateResponse, item: NewsFeedRecordsObject) {
        response.data?.let {
            item.caption = it.caption
            item.privacyId = it.privacyId
            item.location = it.location
            item.tagUsers = it.tagUsers
            item.totalTagUsers = it.totalTagUsers
            item.updatedAt = System.currentTimeMillis() / 1000
        }
    }

    fun addMediaToItemNewFeed(response: AddItemContentResponse, item: NewsFeedRecordsObject) {
        response.data?.media?.let { item.media = it }
    }

    /**
     * The news feed record of a post the service has just saved.
     */
    fun generateDataUploadToDatabase(
        response: NewFeedUpdateResponse,
        profilePic: String,
        userId: String,
        mainListFromRecyclerView: ArrayList<GalleryModel>
    ): NewsFeedRecordsObject {
        val data = response.data
        val first = mainListFromRecyclerView.firstOrNull()
        return NewsFeedRecordsObject(
            _id = data?._id,
            type = "post",
            privacyId = data?.privacyId,
            caption = data?.caption,
            createdAt = data?.createdAt,
            user = NewsFeedUser(
                userId,
                data?.user?.firstname ?: "",
                data?.user?.lastname ?: "",
                profilePic,
                data?.user?.officialAccount ?: false
            ),
            location = data?.location,
            aspectRatio = NewsFeedAspectRatio(first?.aspectRatioWidth ?: 1, first?.aspectRatioHeight ?: 1),
            media = data?.media,
            liked = false,
            totalLikes = 0,
            totalComments = 0,
            totalShares = 0,
            totalTagUsers = data?.totalTagUsers,
            tagUsers = data?.tagUsers
        )
    }
    // endregion
}
