/*
 * Keeps the device's last latitude and longitude in a private preferences file called
 * "DeviceLocationSharePreference". Both values are stored as strings and parsed back into doubles
 * when read, so a saved DeviceLocationSP comes back with the same coordinates.
 */
package ig.milio.android.data.preferences

import android.content.Context
import android.content.SharedPreferences

import ig.milio.android.data.model.location.DeviceLocationSP

class DeviceLocationSharePreference(context: Context) {
    private val applicationContext = context.applicationContext
    private val latitude = "latitude"
    private val longitude = "longitude"

    private fun getPreference(): SharedPreferences {
        return applicationContext.getSharedPreferences("DeviceLocationSharePreference", Context.MODE_PRIVATE)
    }

    internal fun setDeviceLocation(deviceLocationSP: DeviceLocationSP) {
        getPreference().edit().let {
            it.putString(latitude, deviceLocationSP.latitude.toString())
            it.putString(longitude, deviceLocationSP.longitude.toString())
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later getDeviceLocation sees the new values.
            it.apply()
        }
    }

    internal fun getDeviceLocation(): DeviceLocationSP {
        // A missing key falls back to "0", so before any save the result is (0.0, 0.0).
        val latitudeDevice = getPreference().getString(latitude, "0")!!.toDouble()
        val longitudeDevice = getPreference().getString(longitude, "0")!!.toDouble()
        return DeviceLocationSP(latitudeDevice, longitudeDevice)
    }

    internal val deviceLocation: DeviceLocationSP
        /**
         * The JvmName keeps this getter's JVM name apart from the getDeviceLocation() method,
         * whose JVM signature would otherwise be the same.
         */
        @JvmName("deviceLocation") get() = getDeviceLocation()

    internal fun clearDeviceLocation() {
        // clear() removes both keys, so later reads return the (0.0, 0.0) default again.
        getPreference().edit().clear().apply()
    }
}
