/*
 * Pairs a user id and a block id as one mutable value object.
 */
package ig.milio.android.data.model.block

data class UnblockForm(
    var userId: String = "",
    var blockId: String = ""
)
