package ig.milio.android.data.network

/**
 * How a repository answers its caller. onMoreResponseSuccess is the answer to a "load more" query;
 * only screens that page override it. Screens that ignore failures leave onResponseError out.
 */
interface ServiceResponseListener<T> {
    fun onResponseSuccess(response: T)
    fun onMoreResponseSuccess(response: T) {}
    fun onResponseError(errorMessage: String) {}
}
