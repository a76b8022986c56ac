/*
 * Pairs a referral code with its expiry, which is stored as a Long.
 */
package ig.milio.android.data.model.auth

data class RegisterReferralCode(val code: String, val expiredAt: Long)
