/*
 * Wraps one SearchUser result under the users field.
 */
package ig.milio.android.data.model.friends

data class SearchUserData(
    var users: SearchUser
)
