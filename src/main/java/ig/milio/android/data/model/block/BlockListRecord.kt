/*
 * Describes one blocked account; every field is nullable and starts empty, false or zero.
 */
package ig.milio.android.data.model.block

/**
 * Every property has a default, so a no-argument constructor exists on the JVM.
 */
data class BlockListRecord(
    var _id: String? = "",
    var userId: String? = "",
    var firstname: String? = "",
    var lastname: String? = "",
    var username: String? = "",
    var profilePic: String? = "",
    var coverPic: String? = "",
    var officialAccount: Boolean? = false,
    var createdAt: Long? = 0L,
    var type: String? = ""
)
