/*
 * Holds a profile's first name, last name and picture value as immutable properties.
 */
package ig.milio.android.data.model.profile

data class PublicProfileData(
    val firstname: String,
    val lastname: String,
    val profilePic: String
)
