/*
 * Describes one place with text fields, two ratings, longitude and latitude, and icon and
 * featuredImg strings; every field defaults to empty or zero, so a missing value reads as "" or
 * 0.0 rather than null.
 */
package ig.milio.android.data.model.location

data class TrendingPlace(
    var name: String = "",
    var url: String = "",
    var address: String = "",
    var type: String = "",
    var country: String = "",
    var rate: Double = 0.0,
    var totalRate: Double = 0.0,
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var icon: String = "",
    var featuredImg: String = ""
)
