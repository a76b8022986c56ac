/*
 * Holds a user id, a place name, and its lat and lng coordinates.
 */
package ig.milio.android.data.model.location

data class UpdateLocationForm(
    var userId: String,
    var name: String,
    var lat: Double,
    var lng: Double
    )
