/*
 * Callback pair reporting whether removing media items from a post succeeded.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import ig.milio.android.data.network.responses.RemoveItemContentResponse

interface EventRemoveItemMediaListener {
    fun removeSuccess(response: RemoveItemContentResponse)
    fun failToRemove()
}
