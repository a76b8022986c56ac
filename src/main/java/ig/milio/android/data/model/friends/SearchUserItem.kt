/*
 * Holds one user from a friend search as a mutable value that Android can parcel.
 */
package ig.milio.android.data.model.friends

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to empty or false, so an instance can be built with no arguments.
 */
@Parcelize
data class SearchUserItem(
    var id: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var username: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false,
    var type: String = ""
                                    ): Parcelable
