/*
 * Holds an email and password, both nullable, so LoginForm() builds an empty form to fill in.
 */
package ig.milio.android.data.model.auth

data class LoginForm(var email: String? = null, var password: String? = null, )
