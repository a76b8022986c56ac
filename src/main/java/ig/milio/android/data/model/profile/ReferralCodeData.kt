/*
 * Holds referral code fields, each mutable with an empty or zero default.
 */
package ig.milio.android.data.model.profile

data class ReferralCodeData(
    var code: String = "",
    var ownerId: String = "",
    var expiredAt: Long = 0,
    var createdAt: Long = 0,
    var status:String = "",
    var _id:String  = ""
)
