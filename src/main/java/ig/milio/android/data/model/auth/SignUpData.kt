/*
 * Holds a signed-up user's id, names, email and own referral code; every field is read-only and
 * non-null.
 */
package ig.milio.android.data.model.auth

data class SignUpData(val _id: String,
                      val firstname: String,
                      val lastname: String,
                      val email: String,
                      val myReferralCode: RegisterReferralCode)
