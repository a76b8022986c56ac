/*
 * Holds one suggested close friend as a mutable value that Android can parcel.
 */
package ig.milio.android.data.model.friends

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Carries both _id and userId, and otherwise has the same fields and defaults as SearchUserItem.
 */
@Parcelize
data class SuggestCloseFriend(
    var _id: String = "",
    var userId: String = "",
    var firstname: String = "",
    var lastname: String = "",
    var username: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false,
    var type: String = ""
): Parcelable
