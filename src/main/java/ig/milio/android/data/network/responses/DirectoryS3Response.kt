/*
 * Wraps a DataDirectoryS3 with a status, a Message and an HTTP code, all reassignable vars.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class DirectoryS3Response(
    var status: Int,
    var data: DataDirectoryS3,
    var message: Message,
    var httpCode: Int
)
