/*
 * Fetches paged lists of a user's or an owner's images and videos from ServiceCoreApi, subscribing
 * each request on the IO scheduler and observing it on the Android main thread. The four functions
 * differ only in the endpoint, getMediaListUser or getMediaListOwner, and in the fixed typeMedia
 * string, image or video. A success goes to onMoreResponseSuccess when isInfinite is true and to
 * onResponseSuccess otherwise, so one listener can tell appended pages from a first load. Errors
 * reach onResponseError as text. Results arrive after the suspend function has already returned.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.mediaofuser.MediaListResponse
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MediaOfUserRepository(
    private val api: ServiceCoreApi
) {

    //region USER

    suspend fun queryAllImageUser(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        // typeMedia is fixed to image here, and queryAllVideoUser uses the same endpoint with
        // video as the only difference.
        api.getMediaListUser(
            tokenAuth = token,
            typeMedia = "image",
            userId = userId,
            page = page,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (isInfinite)
                        // For example, a scroll that requests page 3 with isInfinite true lands
                        // here, while a refresh of page 1 with isInfinite false goes to
                        // onResponseSuccess.
                        listener.onMoreResponseSuccess(response)
                    else
                        listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    //endregion

    //region OWNER

    suspend fun queryAllImageOwner(
        token: String,
        ownerId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        // The owner endpoint names its id parameter userId, so ownerId is passed under that name.
        api.getMediaListOwner(
            tokenAuth = token,
            typeMedia = "image",
            userId = ownerId,
            page = page,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (isInfinite)
                        listener.onMoreResponseSuccess(response)
                    else
                        listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    //endregion

    //region USER

    suspend fun queryAllVideoUser(
        token: String,
        userId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        // Identical to queryAllImageUser except for the typeMedia value, so any change to paging
        // or routing must be made in all four functions.
        api.getMediaListUser(
            tokenAuth = token,
            typeMedia = "video",
            userId = userId,
            page = page,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (isInfinite)
                        listener.onMoreResponseSuccess(response)
                    else
                        listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    //endregion

    //region OWNER

    suspend fun queryAllVideoOwner(
        token: String,
        ownerId: String,
        page: Int,
        limit: Int,
        isInfinite: Boolean,
        listener: ServiceResponseListener<MediaListResponse>
    ) {
        // The owner video variant: ownerId again goes in as userId, and typeMedia is video.
        api.getMediaListOwner(
            tokenAuth = token,
            typeMedia = "video",
            userId = ownerId,
            page = page,
            limit = limit
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (isInfinite)
                        listener.onMoreResponseSuccess(response)
                    else
                        listener.onResponseSuccess(response)
                },
                { error ->
                    listener.onResponseError(error.toString())
                }
            )
    }

    //endregion
}
