/*
 * Callback pair reporting whether adding media to a post succeeded.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import ig.milio.android.data.network.responses.AddItemContentResponse

interface EventAddItemMediaListener {
    fun addSuccess(response: AddItemContentResponse)
    fun failToAdd()
}
