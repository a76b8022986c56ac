/*
 * Wraps a nullable list of friend search results, which stays null until records are assigned.
 */
package ig.milio.android.data.model.friends

import java.util.ArrayList

data class SearchFriendData(
    var records: ArrayList<SearchFriend>? = null
)
