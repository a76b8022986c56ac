/*
 * Loads a single post for the alert detail screen through AlertRepository. Both query methods call
 * the repository's detail-post query with the token and postId. They report the outcome through
 * the given listener instead of returning it.
 */
package ig.milio.android.ui.milio.alertdetail

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SingleNewsFeedResponse
import ig.milio.android.data.repositories.AlertRepository

class AlertDetailViewModel(
    private val context: Context,
    private val repository: AlertRepository
) : BaseViewModel(context) {

    suspend fun querySinglePost(token: String, postId: String, listener: ServiceResponseListener<SingleNewsFeedResponse>) {
        repository.queryDetailPost(token, postId, listener)
    }

    suspend fun querySingleShare(token: String, postId: String, listener: ServiceResponseListener<SingleNewsFeedResponse>) {
        repository.queryDetailPost(token, postId, listener)
    }

}
