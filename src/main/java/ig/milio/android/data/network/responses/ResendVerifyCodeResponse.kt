/*
 * Has the same shape as ReportResponse: a status, a Message and an httpCode, all non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class ResendVerifyCodeResponse(
    val status: Int,
    val message: Message,
    val httpCode: Int

)
