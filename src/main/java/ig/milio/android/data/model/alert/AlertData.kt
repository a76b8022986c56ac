/*
 * Holds one alert: what it refers to, its read state, creation time and the users involved, each
 * with an empty default value.
 */
package ig.milio.android.data.model.alert

data class AlertData(
    var type: String = "",
    var referenceId: String = "",
    var thumbnail: String = "",
    var read: Boolean = false,
    var createdAt: Long = 0L,
    var totalUsers: Int = 0,
    var users: ArrayList<AlertDataUser>? = null,
    var contentType: String = "",
    var contentId: String = "",
    var header: String = ""
)
