/*
 * An immutable name and emoji pair whose defaults describe a Heart entry.
 */
package ig.milio.android.data.model.reaction

data class ReactionPreModel(
    val name: String = "Heart",
    val emoji: String = "https://assets.example/reaction/love.png"
)
