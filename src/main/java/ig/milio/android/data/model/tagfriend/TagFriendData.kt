/*
 * Wraps a list of TagFriend records, which stays null until set.
 */
package ig.milio.android.data.model.tagfriend

import java.util.ArrayList

data class TagFriendData(
    var records:ArrayList<TagFriend>? = null
)
