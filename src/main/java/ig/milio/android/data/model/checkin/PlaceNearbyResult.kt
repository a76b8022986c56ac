/*
 * Plain holder for one nearby place that is not Parcelable; only business_status may be null.
 */
package ig.milio.android.data.model.checkin

data class PlaceNearbyResult(
    val business_status: String?,
    val name: String,
    val place_id: String
)
