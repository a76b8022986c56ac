/*
 * Bundles an integer status and httpCode with a ReactionData payload and a Message; all four are
 * required and read-only.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message
import ig.milio.android.data.model.reaction.ReactionData

data class QueryReactionResponse(
    val status: Int,
    val data: ReactionData,
    val message: Message,
    val httpCode: Int
)
