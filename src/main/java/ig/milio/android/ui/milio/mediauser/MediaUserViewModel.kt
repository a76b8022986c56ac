/*
 * Passes paged photo and video list queries, either for a user or for the owner, to
 * MediaOfUserRepository, and shows or hides a loading view. None of the queries returns a value.
 * Results come back through the listener as MediaListResponse.
 */
package ig.milio.android.ui.milio.mediauser

import android.content.Context
import android.view.View

import ig.milio.android.base.BaseViewModel
import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.repositories.MediaOfUserRepository
import ig.milio.android.util.view.hide
import ig.milio.android.util.view.show

class MediaUserViewModel(
    private val context: Context,
    private val repository: MediaOfUserRepository
) : BaseViewModel(context) {

    /**
     * listener is handed to the repository as is.
     */
    suspend fun getListPhotoUser(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllImageUser(token, userId, page, limit, isInfinite, listener)
    }

    /**
     * Takes the same arguments as the photo query but calls the video variant. page, limit and
     * isInfinite are passed through unchanged.
     */
    suspend fun getListVideoUser(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllVideoUser(token, userId, page, limit, isInfinite, listener)
    }

    /**
     * The owner variants take the same userId parameter and call the repository's owner queries
     * instead of the user ones.
     */
    suspend fun getListPhotoOwner(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllImageOwner(token, userId, page, limit, isInfinite, listener)
    }

    suspend fun getListVideoOwner(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        repository.queryAllVideoOwner(token, userId, page, limit, isInfinite, listener)
    }

    /**
     * true shows the view and false hides it, using the project's show and hide extensions.
     */
    fun isShowLoading(view: View, isLoading: Boolean) {
        if (isLoading) view.show() else view.hide()
    }
}
