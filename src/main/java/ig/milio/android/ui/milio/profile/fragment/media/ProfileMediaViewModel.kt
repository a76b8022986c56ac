/*
 * Exposes paged photo and video queries for a profile's media tab. Each passes its arguments
 * unchanged to MediaOfUserRepository, which reports results through the supplied
 * ServiceResponseListener rather than a return value.
 */
package ig.milio.android.ui.milio.profile.fragment.media

import android.content.Context

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.repositories.MediaOfUserRepository

class ProfileMediaViewModel(
    private val context: Context,
    private val repository: MediaOfUserRepository
) : BaseViewModel(context) {

    /**
     * The owner and user variants take the same arguments and differ only in which repository
     * method receives them. As suspend functions they must be called from a coroutine.
     */
    suspend fun queryOwnerPhoto(
        token: String,
        ownerId: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllImageOwner(token, ownerId, page, limit, queryMore, listener)
    }

    suspend fun queryUserPhoto(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllImageUser(token, userId, page, limit, queryMore, listener)
    }

    /**
     * The video queries mirror the photo ones above and reach the repository's video methods with
     * the same argument order.
     */
    suspend fun queryOwnerVideo(
        token: String,
        ownerId: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllVideoOwner(token, ownerId, page, limit, queryMore, listener)
    }

    suspend fun queryUserVideo(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        queryMore: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllVideoUser(token, userId, page, limit, queryMore, listener)
    }

}
