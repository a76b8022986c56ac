/*
 * Holds a boolean status plus the react and emoji strings, all non-null.
 */
package ig.milio.android.data.network.responses

data class CheckReactionData (
    val status: Boolean,
    val react: String,
    val emoji: String
)
