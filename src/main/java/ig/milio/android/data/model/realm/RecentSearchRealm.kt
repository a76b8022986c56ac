/*
 * Persists one Realm record of name, username, picture, flag, type and Int createdAt fields.
 */
package ig.milio.android.data.model.realm

import io.realm.RealmObject

/**
 * Defaults on every field give Realm its no-argument constructor.
 */
open class RecentSearchRealm(
    var id: String = "",
    var firstname: String = "",
    var  lastname: String = "",
    var username: String = "",
    var profilePic: String = "",
    var officialAccount: Boolean = false,
    var type: String = "",
    var createdAt: Int = 0
) : RealmObject()
