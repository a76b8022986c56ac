/*
 * Bundles a user's editable profile fields; every field but _id is nullable and defaults to null,
 * so any subset can be filled in.
 */
package ig.milio.android.data.model.setting

data class SettingForm (
    var _id: String = "",
    var firstname: String? = null,
    var lastname: String? = null,
    var profilePic: String? = null,
    var coverPic: String? = null,
    var country: String? = null,
    var bio: String? = null,
    var studyAt: String? = null,
    var liveAt: String? = null,
    var workAt: String? = null,
    var marital: String? = null
)
