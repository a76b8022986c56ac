/*
 * Stores the login identity in a private preferences file called "UserToken": the user id, the
 * access token with a "Bearer " prefix, and a device token set on its own. getUserToken returns
 * null for any value that has not been saved.
 */
package ig.milio.android.data.preferences

import android.content.Context
import android.content.SharedPreferences

import ig.milio.android.data.model.auth.LoginData

class UserTokenSharePreference(context: Context) {
    private val id = "id"
    private val accessToken = "accessToken"
    private val deviceToken = "deviceToken"

    private val applicationContext = context.applicationContext

    private fun getPreference(): SharedPreferences {
        return applicationContext.getSharedPreferences("UserToken", Context.MODE_PRIVATE)
    }

    fun setUserToken(data: LoginData?) {
        getPreference().edit().let {
            if (data != null) {
                it.putString(id, data._id)
                // The stored value is the prefix plus the raw token, so "abc" is saved as "Bearer
                // abc".
                it.putString(accessToken, "Bearer ${data.access_token}")
                // The device token is not touched here, so it stays in place across a new login.
                it.apply()
            }
        }
    }

    fun getUserToken(): LoginData {
        return LoginData(
            getPreference().getString(id, null),
            getPreference().getString(accessToken, null),
            getPreference().getString(deviceToken, null)
        )
    }

    /** The same token, read as a property. */
    val userToken: LoginData
        @JvmName("userToken") get() = getUserToken()

    fun setDeviceToken(deviceToken: String?) {
        getPreference().edit().let {
            // this.deviceToken is the key field, not the parameter. In SharedPreferences, putting
            // a null string removes the key.
            it.putString(this.deviceToken, deviceToken)
            it.apply()
        }
    }

    fun clearUserToken() {
        getPreference().edit().clear().apply()
    }

}
