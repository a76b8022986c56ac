/*
 * Couples a ReportProblem payload with a Message, an integer status and an httpCode.
 */
package ig.milio.android.data.network.responses

import ig.milio.android.data.model.message.Message

data class ReportProblemResponse(
    val status: Int,
    val data: ReportProblem,
    val message: Message,
    val httpCode: Int
)
