/*
 * Holds one device position as a latitude and longitude pair.
 */
package ig.milio.android.data.model.location

data class DeviceLocationSP(
    var latitude: Double,
    var longitude: Double
)
