/*
 * Listens for broadcast intents whose action names a socket event, takes the extra stored under
 * that same key, and passes the event name and payload to the listener currently assigned. The
 * companion object holds one shared receiver, and its listener field can be changed. The receiver
 * must be registered with Android and the listener set before events arrive. If no listener is
 * set, events are dropped without a callback.
 */
package ig.milio.android.data.socket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ig.milio.android.data.model.socket.AddFriendSocketModel
import ig.milio.android.data.model.socket.AddNewPostSocketModel
import ig.milio.android.data.model.socket.CommentSocketModel
import ig.milio.android.data.model.socket.ConfirmFriendRequestSocketModel
import ig.milio.android.data.model.socket.FollowSocketModel
import ig.milio.android.data.model.socket.ReactionSocketModel
import ig.milio.android.data.model.socket.ReplyCommentSocketModel
import ig.milio.android.data.model.socket.SendTransactionEmitModel
import ig.milio.android.data.model.socket.SharePostSocketModel

class SocketServiceBroadcast : BroadcastReceiver() {

    /**
     * This field is nullable and can be replaced at any time. Each onReceive call reads it when it
     * runs, so a null value means that event is discarded.
     */
    var mSocketServiceBroadcastListener: SocketServiceBroadcastListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents without extras are ignored entirely, even when their action matches a branch.
        if (intent?.extras != null) {
            // Each branch uses the action string as both the event name passed on and the extras
            // key. An action outside the ten listed falls through with no callback.
            when (intent.action) {
                "TAG_FRIENDS" -> {
                    // The as? cast yields null when the extra is missing or has another type, so
                    // the listener can receive a null model. TAG_FRIENDS payloads are read as
                    // AddNewPostSocketModel.
                    mSocketServiceBroadcastListener?.onEmit(
                        "TAG_FRIENDS",
                        intent.extras?.get("TAG_FRIENDS") as? AddNewPostSocketModel
                    )
                }
                "SHARE_POST" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "SHARE_POST",
                        intent.extras?.get("SHARE_POST") as? SharePostSocketModel
                    )
                }
                "ADD_FRIEND_REQUEST" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "ADD_FRIEND_REQUEST",
                        intent.extras?.get("ADD_FRIEND_REQUEST") as? AddFriendSocketModel
                    )
                }
                "ADD_NEW_POST" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "ADD_NEW_POST",
                        intent.extras?.get("ADD_NEW_POST") as? AddNewPostSocketModel
                    )
                }
                "REPLY_COMMENT" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "REPLY_COMMENT",
                        intent.extras?.get("REPLY_COMMENT") as? ReplyCommentSocketModel
                    )
                }
                "ADD_COMMENT" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "ADD_COMMENT",
                        intent.extras?.get("ADD_COMMENT") as? CommentSocketModel
                    )
                }
                "REACTION_ON_POST" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "REACTION_ON_POST",
                        intent.extras?.get("REACTION_ON_POST") as? ReactionSocketModel
                    )
                }
                "CONFIRM_FRIEND_REQUEST" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "CONFIRM_FRIEND_REQUEST",
                        intent.extras?.get("CONFIRM_FRIEND_REQUEST") as? ConfirmFriendRequestSocketModel
                    )
                }
                "SEND_TRANSACTION" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "SEND_TRANSACTION",
                        intent.extras?.get("SEND_TRANSACTION") as? SendTransactionEmitModel
                    )
                }
                "FOLLOW_FRIEND" -> {
                    mSocketServiceBroadcastListener?.onEmit(
                        "FOLLOW_FRIEND",
                        intent.extras?.get("FOLLOW_FRIEND") as? FollowSocketModel
                    )
                }
            }
        }
    }

    interface SocketServiceBroadcastListener {
        /**
         * T is inferred at each call site from the cast type and is not reified. Implementations
         * get no runtime type for the model and must branch on emitEventName to know what to
         * expect.
         */
        fun <T> onEmit(emitEventName: String, model: T)
    }

    companion object {

        /**
         * There is one process-wide receiver object, so only one listener can be attached at a
         * time. Assigning a listener replaces the previous one.
         */
        val instance = SocketServiceBroadcast()

    }
}
