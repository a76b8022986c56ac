/*
 * Holds one profile option; the integer icon defaults to zero and the strings to empty.
 */
package ig.milio.android.data.model.more

data class ProfileOptionModel(

    var icon: Int = 0,
    var title: String = "",
    var friendStatus: String = "",
    var isPushNotification: Boolean = false,
    var pushNotificationStatus: String = ""

)
