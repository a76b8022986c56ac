/*
 * Mutable record of three strings: full name, profile picture and account id.
 */
package ig.milio.android.data.model.wallet

data class AccountTemplateData(
    var fullName: String,
    var profilePic: String,
    var accountId: String
)
