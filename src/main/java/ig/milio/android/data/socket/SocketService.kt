/*
 * Manages one process-wide Socket.IO connection, authenticated by a token sent in the connection
 * query. Creating a SocketService disconnects whatever socket the companion holds and replaces it,
 * so the latest instance owns the shared socket. onSocketListener registers the event handlers,
 * queues a LOGIN carrying the user id and connects; emitSocketEvent sends on that same socket, and
 * onDisconnect removes all handlers and closes the connection.
 */
package ig.milio.android.data.socket

import android.util.Log

import ig.milio.android.util.converter.objectToJson
import ig.milio.android.util.tool.ServiceURLProvider

import io.socket.client.IO
import io.socket.client.Socket

import org.json.JSONObject

class SocketService(mToken: String) {

    companion object {
        /**
         * Shared by all instances; each constructor overwrites it, so an older instance's methods
         * act on the newest socket.
         */
        var socket: Socket? = null
    }

    private val BASE_SOCKET_URL = ServiceURLProvider.provideSocketServiceURL()
    private var opts: IO.Options
    init {
        opts = IO.Options()
        // forceNew makes the client open a fresh connection instead of reusing a cached manager
        // for the same URL.
        opts.forceNew = true
        opts.query = "token=$mToken"
        // The old socket is disconnected before being replaced, so a connection opened with an
        // earlier token does not stay open.
        socket?.disconnect()
        socket = IO.socket(BASE_SOCKET_URL, opts)
    }

    fun onSocketListener(mUserId : String, callBack: SocketServiceListener) {
        // LOGIN is emitted before connect(); the Socket.IO client buffers emits made while
        // disconnected and sends them once connected. Handlers are added, not replaced, so calling
        // this twice delivers each event twice. Apart from connect and disconnect, each handler
        // passes the first payload, args[0], as a string.
        JSONObject().apply {
            put("userId", mUserId)
        }.also { jsonObject ->
            socket!!
                .on(Socket.EVENT_CONNECT) { args -> callBack.onConnectSocket(args.toString()) }
                .emit("LOGIN", jsonObject)
                .on("LOGIN") { args -> callBack.onLoginResponse(args[0].toString()) }
                .on("REACTION_ON_POST") { args -> callBack.onReactOnPostResponse(args[0].toString()) }
                .on("ADD_COMMENT") { args -> callBack.onAddCommentResponse(args[0].toString()) }
                .on("ADD_FRIEND_REQUEST") { args -> callBack.onAddFriendRequestResponse(args[0].toString()) }
                .on("SHARE_POST") { args -> callBack.onSharePostResponse(args[0].toString()) }
                .on("REPLY_COMMENT") { args -> callBack.onReplyCommentResponse(args[0].toString()) }
                .on("CONFIRM_FRIEND_REQUEST") { args -> callBack.onConfirmFriendResponse(args[0].toString()) }
                .on("ADD_POST") { args -> callBack.onAddNewPostResponse(args[0].toString()) }
                .on("TAG_FRIENDS") { args -> callBack.onAddNewPostWithTagResponse(args[0].toString()) }
                .on("FOLLOW_FRIEND") { args -> callBack.onFollowResponse(args[0].toString()) }
                .on("ERROR") { args -> callBack.onErrorResponse(args[0].toString()) }
                .on(Socket.EVENT_DISCONNECT) { args -> callBack.onDisconnectSocket(args.toString()) }
                .on("RECEIVE_TRANSACTION") { args -> callBack.onReceiveTransactionResponse(args[0].toString()) }
        }
        socket!!.connect()
    }

    fun onDisconnect() {
        // off() with no arguments drops every handler first, so no callback fires during or after
        // the disconnect; the socket object stays in the companion.
        socket!!.off()
        socket!!.disconnect()
    }

    /**
     * Sends on the shared socket, so if onSocketListener has not connected yet, the client buffers
     * the emit until it does.
     */
    fun <T : Any> emitSocketEvent(eventName: String, model: T) {
        Log.d("SOCKET_SERVICE", "EVENT NAME : $eventName")
        Log.d("SOCKET_SERVICE", "MODEL : $model")
        socket!!.emit(
            eventName,
            objectToJson(model)
        )
    }
}
