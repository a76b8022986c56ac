/*
 * Carries TrendingPlaceData alongside a numeric status, a Message and an HTTP code, all declared
 * non-null.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.location.TrendingPlaceData
import ig.milio.android.data.model.message.Message

data class TrendingPlaceResponse(
    val status: Int,
    val data: TrendingPlaceData,
    val message: Message,
    val httpCode: Int
)
