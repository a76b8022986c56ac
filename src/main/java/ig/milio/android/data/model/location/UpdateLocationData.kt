/*
 * Pairs a name with coordinates; lat comes before lng here, which matters when constructing by
 * position.
 */
package ig.milio.android.data.model.location

data class UpdateLocationData(
    var name: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0
)
