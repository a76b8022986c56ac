/*
 * Holds one user's profile fields as a data class; every property is nullable, with an
 * empty-string, zero or false default used only when a constructor call omits it.
 */
package ig.milio.android.data.model.changeprofileOrCover

/**
 * An explicit null argument still yields null, so readers must null-check even though defaults
 * exist.
 */
data class DataProfile(
    val _id: String? = "",
    val firstname: String? = "",
    val lastname: String? = "",
    val dob: String? = "",
    val gender: String? = "",
    val email: String? = "",
    val username: String? = "",
    val status: String? = "",
    val role: String? = "",
    val createdAt: Long? = 0,
    val profilePic: String? = "",
    val coverPic: String? = "",
    val notifRead: Boolean? = false,
    val bio: String? = "",
    val country: String? = "",
    val liveAt: String? = "",
    val marital: String? = "",
    val nickName: String? = "",
    val studyAt: String? = "",
    val workAt: String? = "",
)
