/*
 * Holds profile fields as mutable strings, each defaulting to empty; even walletExist and
 * pushNotificationStatus are typed String here.
 */
package ig.milio.android.data.model.profile

data class SharePreferenceProfileModel(
    var _id:String="",
    var firstName: String = "",
    var lastName: String = "",
    var fullName: String = "",
    var profilePic: String = "",
    var officialAccount: String = "",
    var walletExist: String = "",
    var pushNotificationStatus: String = "",
)
