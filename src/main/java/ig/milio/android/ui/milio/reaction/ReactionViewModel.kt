/*
 * Passes reaction and share list queries, with their token, page, page size, post id and next-page
 * flag, straight to ReactionRepository. The results reach the caller only through the given
 * listener. Both methods suspend, so they are called from a coroutine, such as the activity's
 * lifecycleScope.
 */
package ig.milio.android.ui.milio.reaction

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.QueryReactionResponse
import ig.milio.android.data.repositories.ReactionRepository

class ReactionViewModel(private val context: Context, private val repository: ReactionRepository) : BaseViewModel(context) {

    suspend fun queryReaction(token: String, page: Int, limit: Int, postId: String, queryMore:Boolean, listener: ServiceResponseListener<QueryReactionResponse>) {
        repository.queryReaction(token, page, limit, postId, queryMore, listener)
    }

    suspend fun queryShare(token: String, page: Int, limit: Int, postId: String, queryMore:Boolean, listener: ServiceResponseListener<QueryReactionResponse>) {
        repository.queryShare(token, page, limit, postId, queryMore, listener)
    }
}
