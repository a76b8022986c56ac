/*
 * An app version check reply carrying AppVersionData along with the usual status, message and HTTP
 * code.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.location.AppVersionData
import ig.milio.android.data.model.message.Message

data class CheckAppVersionResponse(
    val status: Int,
    val data: AppVersionData,
    val message: Message,
    val httpCode: Int
)
