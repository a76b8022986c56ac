/*
 * Mutable record of one person's id, names, picture and flags; defaults let it be built without
 * arguments.
 */
package ig.milio.android.data.model.tagfriend

data class TagFriend(
    var _id: String = "",
    var isTag: Boolean? = false,
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean=false,
    var type: String = "",
)
