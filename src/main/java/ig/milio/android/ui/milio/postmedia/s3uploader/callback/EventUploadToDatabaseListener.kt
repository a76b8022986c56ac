/*
 * Callback pair reporting whether uploading post content succeeded, passing the response on
 * success.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.callback

import ig.milio.android.data.network.responses.NewFeedUpdateResponse

interface EventUploadToDatabaseListener {
    fun uploadToDatabaseSuccess(response: NewFeedUpdateResponse)
    fun failUploadToDatabase()
}
