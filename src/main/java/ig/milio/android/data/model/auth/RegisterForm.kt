/*
 * Holds seven mutable, nullable sign-up strings; each defaults to null, so a form can start empty
 * and be filled one field at a time.
 */
package ig.milio.android.data.model.auth

data class RegisterForm(
    var firstname: String? = null,
    var lastname: String? = null,
    var dob: String? = null,
    var gender: String? = null,
    var email: String? = null,
    var password: String? = null,
    var referralCode: String? = null
)
