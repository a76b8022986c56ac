/*
 * Holds one activity's fields, all nullable; strings default to empty and official_account to
 * false, so a field is null only if null is assigned.
 */
package ig.milio.android.data.model.monetize

data class MonetizeActivityDetailActivity(
    var _id: String? = "",
    var userId: String? = "",
    var postId: String? = "",
    var firstname: String? = "",
    var lastname: String? = "",
    var profilePic: String? = "",
    var text: String? = "",
    var official_account: Boolean? = false,
    var message: String? = "",
    var transaction_id: String? = "",
    var status_code: String? = "",
    var sentPoint: String? = "",
    var caption: String? = ""
)
