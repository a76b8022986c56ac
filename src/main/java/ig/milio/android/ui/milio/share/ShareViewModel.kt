/*
 * Forwards post sharing and shared-post updates to ShareRepository, passing the caller's token,
 * form and listener unchanged, with no validation or state of its own.
 */
package ig.milio.android.ui.milio.share

import android.content.Context
import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.share.SharePostForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.responses.SharePostResponse
import ig.milio.android.data.network.responses.UpdateSharePostResponse
import ig.milio.android.data.repositories.ShareRepository

class ShareViewModel (
    private val context: Context,
    private val repository: ShareRepository
) : BaseViewModel(context) {

    suspend fun sharePost(
        token: String,
        sharePostForm: SharePostForm,
        listener: ServiceResponseListener<SharePostResponse>) =
        repository.sharePost(token, sharePostForm, listener)

    /**
     * Updates reuse the SharePostForm type but report through a listener typed for
     * UpdateSharePostResponse, unlike sharePost.
     */
    suspend fun updateSharePost(
        token: String,
        updateSharePostForm: SharePostForm,
        listener: ServiceResponseListener<UpdateSharePostResponse>
    ) = repository.updateSharePost(token, updateSharePostForm, listener)
}
