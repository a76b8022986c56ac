/*
 * Callback pair reporting whether updating a post's content succeeded.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import ig.milio.android.data.network.responses.NewFeedUpdateResponse

interface EventUpdateItemMediaListener {
    fun updateSuccess(response: NewFeedUpdateResponse)
    fun updateFail()
}
