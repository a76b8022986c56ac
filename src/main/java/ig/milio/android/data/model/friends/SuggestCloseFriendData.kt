/*
 * Wraps a mutable ArrayList of SuggestCloseFriend entries in its records field.
 */
package ig.milio.android.data.model.friends

import java.util.ArrayList

data class SuggestCloseFriendData(var records:ArrayList<SuggestCloseFriend>)
