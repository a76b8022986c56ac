/*
 * Wraps one settings payload with status, message and HTTP code; no field is nullable.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.setting.SettingResponseData

data class SettingResponse(
    val status: Int,
    val data: SettingResponseData,
    val message: Message,
    val httpCode: Int
)
