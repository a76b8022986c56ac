/*
 * Builds event payloads for feed, comment, share, post, follow and friend actions and delivers
 * them as broadcasts limited to this app's own package. Callers first turn the stored profile into
 * a SenderSocketModel with createSenderSocketModel, then call one emit function per action. Each
 * emit function pairs that sender with an event-specific data object and attaches the model as an
 * extra whose key equals the intent action. The model is then sent through sendAppBroadcast. No
 * state is kept between calls, and a null context makes every emit function do nothing.
 */
package ig.milio.android.util.tool

import android.content.Context
import android.content.Intent

import ig.milio.android.data.model.comment.Comment
import ig.milio.android.data.model.comment.InsertCommentData
import ig.milio.android.data.model.newsfeed.NewsFeedRecordsObject
import ig.milio.android.data.model.profile.SharePreferenceProfileModel
import ig.milio.android.data.model.share.SharePostResponseData
import ig.milio.android.data.model.socket.AddFriendData
import ig.milio.android.data.model.socket.AddFriendSocketModel
import ig.milio.android.data.model.socket.AddNewPostData
import ig.milio.android.data.model.socket.AddNewPostSocketModel
import ig.milio.android.data.model.socket.CommentData
import ig.milio.android.data.model.socket.CommentSocketModel
import ig.milio.android.data.model.socket.ConfirmFriendRequestData
import ig.milio.android.data.model.socket.ConfirmFriendRequestSocketModel
import ig.milio.android.data.model.socket.FollowData
import ig.milio.android.data.model.socket.FollowSocketModel
import ig.milio.android.data.model.socket.ReactionData
import ig.milio.android.data.model.socket.ReactionSocketModel
import ig.milio.android.data.model.socket.ReplyCommentData
import ig.milio.android.data.model.socket.ReplyCommentSocketModel
import ig.milio.android.data.model.socket.SendTransactionEmitModel
import ig.milio.android.data.model.socket.SenderSocketModel
import ig.milio.android.data.model.socket.SharePostData
import ig.milio.android.data.model.socket.SharePostSocketModel
import ig.milio.android.data.network.responses.PostNewFeedInfo

private fun sendAppBroadcast(context: Context?, intent: Intent) {
    // setPackage limits delivery to receivers inside the sending app. With a null context the let
    // block is skipped, so nothing is sent and no error is raised.
    context?.let { it.sendBroadcast(intent.setPackage(it.packageName)) }
}

/**
 * Takes the first media item's thumbnail from the item itself when type is "post", and otherwise
 * from the wrapped item.post. For example, a "share" item whose post has two media entries yields
 * the first entry's thumbnail. Missing or empty media yields "", while a null thumbnail on the
 * first entry yields "null" through toString.
 */
private fun generateThumbnail(item: NewsFeedRecordsObject): String {
    var thumbnail: String? = ""
    if (item.type == "post") {
        if (item.media != null && item.media!!.size > 0) {
            thumbnail = item.media!![0].thumbnail
        }
    } else {
        if (item.post?.media != null && item.post?.media!!.size > 0) {
            thumbnail = item.post?.media!![0].thumbnail
        }
    }
    return thumbnail.toString()
}

/**
 * Calling toString on a null value gives the text "null", so a null user produces three "null"
 * strings rather than null fields.
 */
fun createSenderSocketModel(user: SharePreferenceProfileModel?): SenderSocketModel {
    return SenderSocketModel(
        user?._id.toString(),
        user?.fullName.toString(),
        user?.profilePic.toString()
    )
}

/**
 * Every reaction sends the same fixed reactionId. The content type is sent twice, as postType
 * and as dataType.
 */
fun emitReaction(context: Context?, user: SenderSocketModel, item: NewsFeedRecordsObject) {
    val model = ReactionSocketModel(
        sender = user,
        data = ReactionData(
            postId = item._id.toString(),
            postOwnerId = item.user?._id.toString(),
            reactionId = "5ce21afecad40db1a86bf624",
            postThumbnail = generateThumbnail(item),
            postType = item.type.toString(),
            dataType = item.type.toString()
        )
    )
    // The extra key matches the action, so a receiver reads the model back under the same name it
    // filtered on.
    sendAppBroadcast(context, Intent().setAction("REACTION_ON_POST").putExtra("REACTION_ON_POST", model))
}

fun emitComment(
    context: Context?,
    user: SenderSocketModel,
    item: NewsFeedRecordsObject,
    comment: InsertCommentData) {
    // postId comes from the comment's postId, not from item._id as in emitReply. stickerId is
    // always empty.
    val model = CommentSocketModel(
        sender = user,
        data = CommentData(
            postId = comment.postId,
            postOwnerId = item.user?._id.toString(),
            postThumbnail = generateThumbnail(item),
            commentId = comment._id,
            postType = item.type.toString(),
            dataType = item.type.toString(),
            text = comment.caption,
            image = comment.image,
            sticker = comment.sticker,
            stickerId = "",
            commentType = comment.type,
            createdAt = comment.createdAt
        )
    )
    sendAppBroadcast(context, Intent().setAction("ADD_COMMENT").putExtra("ADD_COMMENT", model))
}

fun emitShare(
    context: Context?,
    user: SenderSocketModel,
    item: NewsFeedRecordsObject,
    response: SharePostResponseData) {
    // postId is the id of the newly created share taken from the response, not the original post's
    // id. The owner and thumbnail still come from the shared item, and postType is fixed to
    // "share" whatever the item's type.
    val model = SharePostSocketModel(
        sender = user,
        data = SharePostData(
            postId = response._id.toString(),
            postOwnerId = item.user?._id.toString(),
            postThumbnail = generateThumbnail(item),
            postType = "share"
            )
    )
    sendAppBroadcast(context, Intent().setAction("SHARE_POST").putExtra("SHARE_POST", model))
}

fun emitReplyComment(
    context: Context?,
    user: SenderSocketModel,
    item: NewsFeedRecordsObject,
    comment: Comment?,
    replyComment: InsertCommentData) {
    // commentOwnerId and replyToUser both carry the parent comment's author. With a null comment,
    // both fields and commentId become "null".
    val model = ReplyCommentSocketModel(
        sender = user,
        data = ReplyCommentData(
            postId = item._id.toString(),
            postOwnerId = item.user?._id.toString(),
            postThumbnail = generateThumbnail(item),
            commentId = comment?._id.toString(),
            postType = item.type.toString(),
            dataType = item.type.toString(),
            text = replyComment.text,
            image = replyComment.image,
            sticker = replyComment.sticker,
            stickerId = "",
            commentType = replyComment.type,
            commentOwnerId = comment?.user?._id.toString(),
            replyToUser = comment?.user?._id.toString()
        )
    )
    sendAppBroadcast(context, Intent().setAction("REPLY_COMMENT").putExtra("REPLY_COMMENT", model))
}

fun emitAddNewPost(
    context: Context?,
    user: SenderSocketModel,
    item: PostNewFeedInfo) {
    // item.media must be non-null, because the !! throws a NullPointerException otherwise. An
    // empty list gives an empty thumbnail.
    val thumbnail = if (item.media!!.size > 0) item.media!![0].thumbnail.toString() else ""
    val model = AddNewPostSocketModel(
        sender = user,
        data = AddNewPostData(
            postId = item._id.toString(),
            postOwnerId = item.userId.toString(),
            postThumbnail = thumbnail,
            postType = "post",
            dataType = "post"
            )
    )
    sendAppBroadcast(context, Intent().setAction("ADD_NEW_POST").putExtra("ADD_NEW_POST", model))
}

fun emitAddNewPostWithTagFriend(
    context: Context?,
    user: SenderSocketModel,
    item: PostNewFeedInfo) {
    // The payload is built exactly as in emitAddNewPost. Only the action and extra key
    // "TAG_FRIENDS" differ.
    val thumbnail = if (item.media!!.size > 0) item.media!![0].thumbnail.toString() else ""
    val model = AddNewPostSocketModel(
        sender = user,
        data = AddNewPostData(
            postId = item._id.toString(),
            postOwnerId = item.userId.toString(),
            postThumbnail = thumbnail,
            postType = "post",
            dataType = "post"
        )
    )
    sendAppBroadcast(context, Intent().setAction("TAG_FRIENDS").putExtra("TAG_FRIENDS", model))
}

fun emitFollow(
    context: Context?,
    user: SenderSocketModel,
    userId: String) {

    // userId is the account being followed, sent as followId.
    val model = FollowSocketModel(
        sender = user,
        data = FollowData(
            followId = userId
            )
    )
    sendAppBroadcast(context, Intent().setAction("FOLLOW_FRIEND").putExtra("FOLLOW_FRIEND", model))
}

fun emitAddFriend(
    context: Context?,
    user: SenderSocketModel,
    userId: String) {
    val model = AddFriendSocketModel(
        sender = user,
        data = AddFriendData(
            friendId = userId
            )
    )
    sendAppBroadcast(context, Intent().setAction("ADD_FRIEND_REQUEST").putExtra("ADD_FRIEND_REQUEST", model))
}

fun emitAcceptFriend(
    context: Context?,
    user: SenderSocketModel,
    userId: String) {
    // The payload has the same shape as emitAddFriend, but it is delivered under the confirm
    // action.
    val model = ConfirmFriendRequestSocketModel(
        sender = user,
        data = ConfirmFriendRequestData(
            friendId = userId
            )
    )
    sendAppBroadcast(context, Intent().setAction("CONFIRM_FRIEND_REQUEST").putExtra("CONFIRM_FRIEND_REQUEST", model))
}

fun emitSendTransaction(context: Context?, sendTransactionEmitModel: SendTransactionEmitModel) {
    // The caller-built model is forwarded as is, with no sender wrapping.
    sendAppBroadcast(context, Intent().setAction("SEND_TRANSACTION").putExtra("SEND_TRANSACTION", sendTransactionEmitModel))
}
