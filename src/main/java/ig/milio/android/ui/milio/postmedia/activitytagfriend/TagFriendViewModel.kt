/*
 * Forwards friend searches and tag-friend queries for a post to FriendsRepository and builds fresh
 * SearchFriend items with a chosen checked state. Neither query returns data: the repository
 * reports results through the ServiceResponseListener it is handed. Both are suspend functions, so
 * callers must run them in a coroutine.
 */
package ig.milio.android.ui.milio.postmedia.activitytagfriend

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.model.friends.SearchFriend
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.data.repositories.FriendsRepository

class TagFriendViewModel(private val context: Context, private val repository: FriendsRepository) :
    BaseViewModel(context) {

    /**
     * Passes every argument through unchanged, including queryMore and the filter form, and
     * returns Unit; results or errors reach the caller only through listener.
     */
    suspend fun searchFriend(
        token: String,
        page: Int,
        limit: Int,
        searchFriendForm: OperationFriendForm,
        queryMore: Boolean,
        listener: ServiceResponseListener<SearchFriendResponse>
    ) {
        repository.searchFriend(token, page, limit, searchFriendForm, queryMore, listener)
    }

    /**
     * Builds a new item rather than changing the given one. Only the listed fields are carried
     * over, and isChecked comes from status, not from item.
     */
    internal fun initialItem(item: SearchFriend, status: Boolean): SearchFriend {
        return SearchFriend(
            _id = item._id, userId = item.userId, firstname = item.firstname,
            lastname = item.lastname,
            profilePic = item.profilePic,
            officialAccount = item.officialAccount,
            isChecked = status
        )
    }

    /**
     * Same forwarding pattern as searchFriend, but scoped to the friends tagged on the post
     * identified by postId.
     */
    suspend fun queryTagFriend(
        token: String, page: Int,
        limit: Int, postId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<TagFriendResponse>
    ) {
        repository.queryTagFriend(token, page, limit, postId, queryMore, listener)
    }


}
