/*
 * Plain data holder that pairs an integer icon with a title and an action string.
 */
package ig.milio.android.data.model.friends

data class FriendOptionModel(
        var icon: Int,
        var title: String,
        var action: String
)
