package ig.milio.android.data.model.newsfeed

/**
 * The place whose posts are asked for: its name and where it is.
 */
data class QueryNewsFeedForm(
    var name: String,
    var lat: Double,
    var lng: Double
)
