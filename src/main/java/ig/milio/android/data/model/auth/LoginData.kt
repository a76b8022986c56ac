/*
 * Holds a read-only, nullable id and access token, plus a device token that can still be set
 * later.
 */
package ig.milio.android.data.model.auth

data class LoginData(
    val _id: String? = null,
    val access_token: String? = null,
    var deviceToken : String ? =null
)
