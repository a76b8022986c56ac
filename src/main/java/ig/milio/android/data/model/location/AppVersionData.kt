/*
 * Holds an Android and an iOS version string, both defaulting to empty.
 */
package ig.milio.android.data.model.location

data class AppVersionData(
    var android_version: String = "",
    var ios_version: String = ""
)
