/*
 * Holds a nullable post id and a non-null user id together.
 */
package ig.milio.android.data.model.newsfeed

data class RemovePostForm(
    var postId: String?,
    var userId: String
)
