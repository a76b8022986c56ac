/*
 * Describes a user attached to an alert; fullName joins first and last name with one space.
 */
package ig.milio.android.data.model.alert

data class AlertDataUser(
    var _id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false
) {
    val fullName get() = "$firstname $lastname"
}
