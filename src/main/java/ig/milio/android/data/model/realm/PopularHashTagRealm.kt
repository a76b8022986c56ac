/*
 * Persists a single nullable string as a Realm object, empty by default.
 */
package ig.milio.android.data.model.realm

import io.realm.RealmObject

open class PopularHashTagRealm(var data: String? = "") : RealmObject()
