/*
 * Wraps a mutable list of ReactionModel records, which stays null until it is set.
 */
package ig.milio.android.data.model.reaction

import java.util.ArrayList

data class ReactionData(
    var records: ArrayList<ReactionModel>? = null
)
