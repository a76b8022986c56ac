/*
 * Defines the callbacks through which socket events reach the app, and each implementer parses the
 * payload string itself. None of the fifteen methods has a default body, so an implementer must
 * override all of them, even events it ignores. The first three cover connection state, and the
 * remaining twelve cover login, posts, comments, friends, follows, transactions and errors.
 */
package ig.milio.android.data.socket

/**
 * What SocketService hands on for each socket event; each argument is the event's raw JSON text.
 */
interface SocketServiceListener {
    fun onConnectSocket(response: String)
    fun onDisconnectSocket(response: String)
    fun onConnectSocketError(response: String)
    fun onLoginResponse(response: String)
    fun onAddNewPostResponse(response: String)
    fun onAddNewPostWithTagResponse(response: String)
    fun onReactOnPostResponse(response: String)
    fun onSharePostResponse(response: String)
    fun onAddCommentResponse(response: String)
    fun onReplyCommentResponse(response: String)
    fun onAddFriendRequestResponse(response: String)
    fun onConfirmFriendResponse(response: String)
    fun onFollowResponse(response: String)
    fun onReceiveTransactionResponse(response: String)
    fun onErrorResponse(response: String)
}
