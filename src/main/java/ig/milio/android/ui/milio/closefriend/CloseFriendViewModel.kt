/*
 * Gives the close-friend screens suspend entry points for listing, removing, updating, inserting
 * and suggesting close friends. Each method forwards its arguments unchanged to FriendsRepository
 * and returns Unit, so results reach the caller only through the ServiceResponseListener. Callers
 * must run these from a coroutine.
 */
package ig.milio.android.ui.milio.closefriend

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.SuggestCloseFriendResponse
import ig.milio.android.data.repositories.FriendsRepository

class CloseFriendViewModel(
	private val context: Context,
	private val repository: FriendsRepository
) : BaseViewModel(context) {
	/**
	 * page, limit and queryMore are passed through with no checks or defaults.
	 */
	suspend fun queryCloseFriend(token : String, page : Int, limit : Int, queryMore: Boolean, listener : ServiceResponseListener<CloseFriendResponse>) { repository.queryCloseFriend(token, page, limit, queryMore,  listener) }

	suspend fun removeCloseFriend(token: String, friendId: String, listener: ServiceResponseListener<CloseFriendResponse>) { repository.removeCloseFriend(token, friendId, listener) }

	/**
	 * Update and insert both take an OperationFriendForm and, like remove, report a
	 * CloseFriendResponse.
	 */
	suspend fun updateCloseFriend(token: String, updateCloseFriendForm: OperationFriendForm, listener: ServiceResponseListener<CloseFriendResponse>) { repository.updateCloseFriend(token, updateCloseFriendForm, listener) }

	/**
	 * This is the only method whose listener receives SuggestCloseFriendResponse.
	 */
	suspend fun querySuggestCloseFriend(token: String, page: Int, limit: Int, queryMore: Boolean, listener: ServiceResponseListener<SuggestCloseFriendResponse>) { repository.querySuggestCloseFriend(token, page, limit, queryMore, listener) }

	suspend fun insertCloseFriend(token: String, insertRequestForm: OperationFriendForm, listener: ServiceResponseListener<CloseFriendResponse>) { repository.insertCloseFriend(token, insertRequestForm, listener) }
}
