/*
 * Fetches profile-related data for a user through ServiceCoreApi: the profile, a referral code,
 * timeline pages, close-friend status and a keyword user search. Every method follows the same
 * path. The request runs on the RxJava io scheduler, the answer moves to the Android main thread,
 * and it is passed to the caller's ServiceResponseListener, with errors reduced to their
 * toString() text. The methods are marked suspend but return right after subscribing, so the
 * caller must wait for the listener rather than for the call.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.GenerateReferralCodeResponse
import ig.milio.android.data.network.responses.MyProfileResponse
import ig.milio.android.data.network.responses.NewsFeedResponse
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.SearchUserResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileRepository(private val api: ServiceCoreApi) {
    suspend fun queryProfile(
        token: String,
        userId: String,
        listener: ServiceResponseListener<MyProfileResponse>
    ) {
        // The three zero arguments are fixed here and never come from the caller; only token and
        // userId vary between calls.
        api.getMyProfile(token, 0, 0, 0, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun generateReferralCode(
        token: String,
        userId: String,
        listener: ServiceResponseListener<GenerateReferralCodeResponse>
    ) {
        api.generateReferralCode(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun queryTimeline(
        token: String,
        page: Int,
        limit: Int,
        userId: String,
        queryMore: Boolean,
        listener: ServiceResponseListener<NewsFeedResponse>
    ) {
        // page and limit go to the server unchanged, and only queryMore picks the callback: page 2
        // with queryMore true lands in onMoreResponseSuccess, while the same page with queryMore
        // false lands in onResponseSuccess.
        api.queryTimeline(token, page, limit, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (queryMore) {
                        listener.onMoreResponseSuccess(response)
                    } else {
                        listener.onResponseSuccess(response)
                    }
                },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun checkIsCloseFriend(
        token: String,
        userId: String,
        listener: ServiceResponseListener<CloseFriendResponse>
    ) {
        api.checkIsCloseFriend(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

    suspend fun searchGlobalUser(
        token: String,
        keyword: String,
        listener: ServiceResponseListener<SearchUserResponse>
    ) {
        // The keyword is sent as given, with no check here for an empty or blank string.
        api.searchUser(token, keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> listener.onResponseSuccess(response) },
                { e -> listener.onResponseError(e.toString()) })
    }

}
