/*
 * Stand-in for the app's socket.io backend (not served in this build), for tests and the start command.
 * A netty-socketio server (Engine.IO v3 / Socket.IO v2, what socket.io-client 1.0.1 speaks) on its own
 * loopback port. The handshake carries query token=<access token> (with or without "Bearer "); LOGIN {userId}
 * joins the user's room; the events the app emits are relayed to the users they concern (shared notes api.md §8).
 */
package localserver

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import java.net.ServerSocket

class SocketServer(private val state: ServerState) {
    private var server: SocketIOServer? = null
    private var port = 0
    val url: String get() = "http://127.0.0.1:$port/"

    fun start(): SocketServer {
        port = ServerSocket(0).use { it.localPort }
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            port = this@SocketServer.port
            setAuthorizationListener { userOf(it.getSingleUrlParam("token")) != null }
        }
        val s = SocketIOServer(config)
        s.addEventListener("LOGIN", Map::class.java) { client, data, _ ->
            val me = userOf(client.handshakeData.getSingleUrlParam("token"))
            if (me != null && data["userId"] == me._id) {
                client.joinRoom(me._id)
                client.sendEvent("LOGIN", obj("status" to 1, "message" to message(200, "Success"), "httpCode" to 200))
            } else {
                client.sendEvent("ERROR", obj("status" to 0, "message" to message(902, "Token is invalid"), "httpCode" to 401))
            }
        }
        listOf("ADD_NEW_POST", "TAG_FRIENDS", "REACTION_ON_POST", "SHARE_POST", "ADD_COMMENT", "REPLY_COMMENT",
            "ADD_FRIEND_REQUEST", "CONFIRM_FRIEND_REQUEST", "FOLLOW_FRIEND", "SEND_TRANSACTION").forEach { event ->
            s.addEventListener(event, Map::class.java) { client, data, _ -> relay(s, client, event, data) }
        }
        s.start()
        server = s
        return this
    }

    /** Closes the port at once; netty's graceful shutdown (seconds) finishes in the background. */
    fun stop() {
        server?.let { s -> Thread { s.stop() }.apply { isDaemon = true }.start() }
        server = null
    }

    private fun userOf(token: String?): User? = synchronized(state) {
        val raw = token?.removePrefix("Bearer ")?.trim().orEmpty()
        state.tokens[raw]?.takeIf { raw !in state.expiredTokens }?.let { state.users[it] }
    }

    @Suppress("UNCHECKED_CAST")
    private fun relay(s: SocketIOServer, client: SocketIOClient, event: String, model: Map<*, *>) {
        val me = userOf(client.handshakeData.getSingleUrlParam("token")) ?: return
        val data = (model["data"] as? Map<String, Any?>) ?: emptyMap()
        fun id(key: String) = data[key] as? String
        val to: List<String?> = synchronized(state) {
            when (event) {
                "ADD_NEW_POST" -> state.friendIds(me._id)
                "TAG_FRIENDS" -> state.posts[id("postId")]?.tagUserIds ?: emptyList<String>()
                "REACTION_ON_POST", "SHARE_POST", "ADD_COMMENT" -> listOf(id("postOwnerId"))
                "REPLY_COMMENT" -> listOf(id("commentOwnerId"), id("replyToUser"))
                "FOLLOW_FRIEND" -> listOf(id("followId"))
                "SEND_TRANSACTION" -> listOf(model["receiverId"] as? String)
                else -> listOf(id("friendId"))
            }
        }
        val now = state.now()
        val sender = obj("_id" to me._id, "fullname" to me.fullName, "profilePic" to me.profilePic)
        to.filterNotNull().filter { it != me._id }.distinct().forEach { userId ->
            val (name, payload) = if (event == "SEND_TRANSACTION") {
                "RECEIVE_TRANSACTION" to obj("status" to 1, "payload" to LinkedHashMap(model as Map<String, Any?>).apply { put("sender", sender) },
                    "message" to message(200, "Success"), "httpCode" to 200)
            } else {
                // The app listens to ADD_POST for the ADD_NEW_POST it emits.
                (if (event == "ADD_NEW_POST") "ADD_POST" else event) to obj("status" to 1,
                    "data" to obj("data" to LinkedHashMap(data).apply { putIfAbsent("createdAt", now) }, "sender" to sender,
                        "statusOnline" to true, "statusRead" to "unread", "type" to event, "statusNotif" to "unread",
                        "createdAt" to now, "roomName" to userId),
                    "message" to message(200, "Success"), "httpCode" to 200)
            }
            s.getRoomOperations(userId).sendEvent(name, payload)
        }
    }
}
