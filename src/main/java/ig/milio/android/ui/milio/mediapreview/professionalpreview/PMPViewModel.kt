/*
 * Has one suspend call that passes a post's total-liked query to CommonRepository. The result
 * reaches the caller through the ServiceResponseListener, not as a return value.
 */
package ig.milio.android.ui.milio.mediapreview.professionalpreview

import android.content.Context

import androidx.lifecycle.ViewModel

import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.TotalLikedResponse
import ig.milio.android.data.repositories.CommonRepository

class PMPViewModel(
    private val mContext: Context,
    private val repository: CommonRepository
) : ViewModel() {

    suspend fun queryTotalLiked(
        token: String, postId: String, listener: ServiceResponseListener<TotalLikedResponse>
    ) {
        repository.queryTotalLiked(token, postId, listener)
    }
}
