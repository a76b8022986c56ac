/*
 * Wraps friend-related calls of ServiceCoreApi in one reactive pipeline: the request runs on the
 * io scheduler, its result is delivered on the Android main thread, and the outcome goes to a
 * caller-supplied ServiceResponseListener. Every method starts the request and returns at once, so
 * the response reaches the caller later and only through the listener. Paged queries take page,
 * limit and a queryMore flag that sends a success either to onMoreResponseSuccess or to
 * onResponseSuccess, so a screen can append a further page or replace its list. Failures reach
 * onResponseError as the throwable's text.
 */
package ig.milio.android.data.repositories

import ig.milio.android.data.model.friends.OperationFriendForm
import ig.milio.android.data.network.ServiceResponseListener
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.network.responses.TagFriendResponse
import ig.milio.android.data.network.responses.friend.AcceptRequestResponse
import ig.milio.android.data.network.responses.friend.AddFriendResponse
import ig.milio.android.data.network.responses.friend.BlockFriendResponse
import ig.milio.android.data.network.responses.friend.CancelRequestResponse
import ig.milio.android.data.network.responses.friend.CloseFriendResponse
import ig.milio.android.data.network.responses.friend.FollowResponse
import ig.milio.android.data.network.responses.friend.FriendNearbyResponse
import ig.milio.android.data.network.responses.friend.FriendRequestResponse
import ig.milio.android.data.network.responses.friend.RejectRequestResponse
import ig.milio.android.data.network.responses.friend.SearchFriendResponse
import ig.milio.android.data.network.responses.friend.SuggestCloseFriendResponse
import ig.milio.android.data.network.responses.friend.UnFriendResponse
import ig.milio.android.data.network.responses.friend.UnfollowResponse
import ig.milio.android.data.network.responses.friend.UpdateNotificationResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds only the api passed in and stores no cache or subscription, so separate calls don't share
 * state and each listener hears only about its own request.
 */
class FriendsRepository(private val api: ServiceCoreApi) {

    /**
     * Loads one page of friend requests for userId. Though marked suspend, the body never
     * suspends: it subscribes and returns, so the calling coroutine goes on before any response
     * arrives.
     */
    suspend fun queryFriendRequest(
        token: String, page: Int, limit: Int, userId: String, queryMore :Boolean,
        listener: ServiceResponseListener<FriendRequestResponse>
    ) {
        // subscribeOn moves the network work off the caller's thread to the io pool, and observeOn
        // switches back to the main thread so the listener can touch views; without observeOn the
        // callbacks would run on an io thread.
        api.queryFriendRequest(token, page, limit, userId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    // queryMore picks the callback: false for a first load such as page 1, true
                    // for a later page such as page 2, so the listener can tell a reset from an
                    // append. Exactly one of the two success callbacks fires per response.
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    // The listener gets the throwable's toString, its class name and message, for
                    // example "java.io.IOException: timeout"; the exception object itself is not
                    // passed on.
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * Same paging flow as queryFriendRequest, against the nearby-friends call with the same page,
     * limit and userId arguments.
     */
    suspend fun queryFriendNearby(
        token: String, page: Int, limit: Int, userId: String, queryMore :Boolean,
        listener: ServiceResponseListener<FriendNearbyResponse>
    ) {
        api.queryFriendNearby(token, page, limit, userId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * Single-shot actions like this one have no paging flag, so a success always goes to
     * onResponseSuccess.
     */
    suspend fun addFriend(
        token: String, addFriendForm: OperationFriendForm, listener: ServiceResponseListener<AddFriendResponse>
    ) {
        // The form is handed to the api as given; nothing here checks its fields before sending.
        api.addFriend(token, addFriendForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Same threading and listener contract as addFriend, with its own form and response type.
     */
    suspend fun cancelRequest(
        token: String, cancelRequestForm: OperationFriendForm, listener: ServiceResponseListener<CancelRequestResponse>
    ) {
        api.cancelRequest(token, cancelRequestForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * follow and unfollow take the same OperationFriendForm type and differ only in the api call
     * and the response type they report.
     */
    suspend fun follow(
        token: String, followForm: OperationFriendForm, listener: ServiceResponseListener<FollowResponse>
    ) {
        api.follow(token, followForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    suspend fun unfollow(
        token: String, unfollowForm: OperationFriendForm, listener: ServiceResponseListener<UnfollowResponse>
    ) {
        api.unfollow(token, unfollowForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Accepting and rejecting a request below both take a form and report through
     * onResponseSuccess or onResponseError, never through the paging callback.
     */
    suspend fun acceptRequest(
        token: String, acceptRequestForm: OperationFriendForm, listener: ServiceResponseListener<AcceptRequestResponse>
    ) {
        api.acceptRequest(token, acceptRequestForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    suspend fun rejectRequest(
        token: String, rejectRequestForm: OperationFriendForm, listener: ServiceResponseListener<RejectRequestResponse>
    ) {
        api.rejectRequest(token, rejectRequestForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Blocking follows the same single-shot pattern; the form goes to the api unchanged.
     */
    suspend fun block(
        token: String, blockRequestForm: OperationFriendForm, listener: ServiceResponseListener<BlockFriendResponse>
    ) {
        api.block(token, blockRequestForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Adds a close friend from a form, while removeCloseFriend below names the friend by a bare
     * friendId string instead; both report a CloseFriendResponse.
     */
    suspend fun insertCloseFriend(
        token: String, insertRequestForm: OperationFriendForm, listener: ServiceResponseListener<CloseFriendResponse>
    ) {
        api.insertCloseFriend(token, insertRequestForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * friendId is forwarded as given; an empty or unknown id is left for the api to answer, with
     * any failure arriving through onResponseError.
     */
    suspend fun removeCloseFriend(
        token: String, friendId: String, listener: ServiceResponseListener<CloseFriendResponse>
    ) {
        api.removeCloseFriend(token, friendId).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * status is forwarded as a plain string, and this method places no limit on which values are
     * sent.
     */
    suspend fun updateNotification(
        token: String, status: String, listener: ServiceResponseListener<UpdateNotificationResponse>
    ) {
        api.updateNotification(token, status).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Paged like the other queries but takes no userId: only token, page and limit reach the api.
     */
    suspend fun queryCloseFriend(
        token: String, page: Int, limit: Int,  queryMore :Boolean,
        listener: ServiceResponseListener<CloseFriendResponse>
    ) {
        api.queryCloseFriend(token, page, limit)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * Insert, remove, query and update of close friends all report a CloseFriendResponse, so one
     * listener type can serve all four.
     */
    suspend fun updateCloseFriend(
        token: String, updateCloseFriendForm: OperationFriendForm, listener: ServiceResponseListener<CloseFriendResponse>
    ) {
        api.updateCloseFriend(token, updateCloseFriendForm).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                listener.onResponseSuccess(it)
            },
            {
                listener.onResponseError(it.toString())
            }
        )
    }

    /**
     * Suggestions are paged with the same queryMore routing as the other list queries.
     */
    suspend fun querySuggestCloseFriend(
        token: String, page: Int, limit: Int,  queryMore :Boolean,
        listener: ServiceResponseListener<SuggestCloseFriendResponse>
    ) {
        api.querySuggestCloseFriend(token, page, limit)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * Search combines a form with paging; when queryMore is true the results for a further page go
     * to onMoreResponseSuccess.
     */
    suspend fun searchFriend(
        token: String, page: Int, limit: Int,  searchFriendForm: OperationFriendForm, queryMore :Boolean,
        listener: ServiceResponseListener<SearchFriendResponse>
    ) {
        // The fixed value "friend" is passed as the second api argument ahead of page and limit,
        // and callers cannot change it through this method.
        api.searchFriend(token, "friend", page, limit, searchFriendForm)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * Same single-shot pipeline as addFriend, only laid out across lines like the paged queries.
     */
    suspend fun unFriend(
        token: String, unFriendRequestForm: OperationFriendForm, listener: ServiceResponseListener<UnFriendResponse>
    ) {
        api.unFriend(token, unFriendRequestForm)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    listener.onResponseSuccess(it)
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }

    /**
     * The only method here whose token is nullable; postId selects the post whose tagged friends
     * are paged.
     */
    suspend fun queryTagFriend(
        token: String?, page: Int, limit: Int, postId : String,  queryMore :Boolean,
        listener: ServiceResponseListener<TagFriendResponse>
    ) {
        // Kotlin's toString on a null String? gives the text "null", so a null token is sent as
        // that four-letter string rather than failing here.
        api.queryTagFriend(token.toString(), page, limit, postId)
            .subscribeOn(
                Schedulers.io()
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    if (queryMore) {
                        listener.onMoreResponseSuccess(it)
                    } else {
                        listener.onResponseSuccess(it)
                    }
                },
                {
                    listener.onResponseError(it.toString())
                }
            )
    }
}
