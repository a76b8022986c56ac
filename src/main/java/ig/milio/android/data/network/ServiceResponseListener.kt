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

/**
 * Passes each answer on to this listener only while isCurrent() holds, so an answer to a request
 * that a newer one has replaced is dropped.
 */
fun <T> ServiceResponseListener<T>.whileCurrent(isCurrent: () -> Boolean) = object : ServiceResponseListener<T> {
    override fun onResponseSuccess(response: T) {
        if (isCurrent()) this@whileCurrent.onResponseSuccess(response)
    }

    override fun onMoreResponseSuccess(response: T) {
        if (isCurrent()) this@whileCurrent.onMoreResponseSuccess(response)
    }

    override fun onResponseError(errorMessage: String) {
        if (isCurrent()) this@whileCurrent.onResponseError(errorMessage)
    }
}
