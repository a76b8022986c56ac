/*
 * Opens the screen for a tapped notification, chosen by type. If context is null, every
 * startActivity call is skipped and nothing happens.
 */
package ig.milio.android.util.notification

import android.content.Context
import android.content.Intent
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.ui.milio.alertdetail.AlertDetailActivity
import ig.milio.android.ui.milio.comment.CommentActivity
import ig.milio.android.ui.milio.replycomment.ReplyCommentActivity

fun notificationClick(
    context: Context?,
    postId:String?="",
    postType:String?="",
    item: NewsFeedRecordsObject?=null,
    type:String?="",
    isComment:Boolean?=false){
    // COMMENT_TYPE opens comments for the item. isComment is passed only on this route.
    if(type == "COMMENT_TYPE") {
        context?.startActivity(Intent(context, CommentActivity::class.java)
            .putExtra("postItem", item)
            .putExtra("isFromAlertFragment", true)
            .putExtra("isComment", isComment))
    } else if(type == "REPLY_COMMENT_TYPE"){
        // The reply screen gets both the item and its comment; if item is null, both extras are
        // null.
        context?.startActivity(Intent(context, ReplyCommentActivity::class.java)
            .putExtra("postItem", item)
            .putExtra("commentItem", item?.comment)
            .putExtra("isFromAlertFragment", true))
    } else {
        // Any other type, including the default "" and null, lands here. postId is stored under
        // the key "postOwnerId", and no other argument is passed.
        context?.startActivity(Intent(context, AlertDetailActivity::class.java)
            .putExtra("postOwnerId", postId))
    }

}
