/*
 * Pairs a user id with a record id; both default to empty strings.
 */
package ig.milio.android.data.model.monetize

data class MonetizeDetailForm(
    var userId: String = "",
    var _id: String = "",
)
