/*
 * Tells the rest of this app about finished uploads and edits by sending broadcasts limited to
 * this package, each carrying the new post or image URL as an extra under an action-specific key.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.mainprocess

import android.content.Context
import android.content.Intent
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject

object UploadDataManager {

    /**
     * NewsFeedRecordsObject must be Parcelable or Serializable for this putExtra call to compile;
     * receivers read it under "NEW_DATA_ITEM_POST".
     */
    fun addItemNewFeedAfterUploadToDatabase(context: Context, referenceItemNewsFeed: NewsFeedRecordsObject) {
        context.sendBroadcast(Intent()
            .setAction("ADD_ITEM_POST")
            .setPackage(context.packageName)
            .putExtra("NEW_DATA_ITEM_POST", referenceItemNewsFeed))
    }

    fun updateItemNewFeedAfterModify(context: Context, referenceItemNewsFeed: NewsFeedRecordsObject) {
        context.sendBroadcast(Intent().setAction("UPDATE_ITEM_POST")
            .setPackage(context.packageName)
            .putExtra("UPDATE_DATA_ITEM_POST", referenceItemNewsFeed))
    }

    /**
     * Profile and cover broadcasts both use the extra key "data", so receivers tell them apart
     * only by action.
     */
    fun updateProfileInItemNewsFeed(context: Context, imageUrl: String) {
        context.sendBroadcast(
            Intent()
            .setAction("UPDATE_IMAGE_PROFILE_USER")
            .setPackage(context.packageName)
            .putExtra("data", imageUrl))
    }

    fun updateCoverInItemNewsFeed(context: Context, imageUrl: String) {
        context.sendBroadcast(
            Intent()
            .setAction("UPDATE_IMAGE_COVER_USER")
            .setPackage(context.packageName)
            .putExtra("data", imageUrl))
    }
}
