/*
 * Remembers in a private preferences file whether the location permission has already been asked.
 * One Boolean is stored, and it reads as false until it is set.
 */
package ig.milio.android.data.preferences

import android.content.Context
import android.content.SharedPreferences

class PermissionSharePreference(context: Context) {
    private val applicationContext: Context = context.applicationContext
    /**
     * Only its string form is used, as the key. It is not changed anywhere here, so the key stays
     * fixed.
     */
    private var locationPermissionAsked: Boolean? = false

    private fun getPreference(): SharedPreferences {
        return applicationContext.getSharedPreferences("PermissionSharePreference", Context.MODE_PRIVATE)
    }

    // The stored key is the string form of locationPermissionAsked ("false").
    fun setLocationPermissionAsked(status: Boolean) {
        getPreference().edit().let {
            it.putBoolean(locationPermissionAsked.toString(), status)
            it.apply()
        }
    }

    fun getLocationPermissionAsked(): Boolean? {
        // Returns false when nothing has been saved yet or after a clear.
        return getPreference().getBoolean(locationPermissionAsked.toString(), false)
    }

    fun clearPermissionSharePreference() {
        getPreference().edit().clear().apply()
    }
}
