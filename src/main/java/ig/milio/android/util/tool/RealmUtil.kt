package ig.milio.android.util.tool

import io.realm.Realm
import io.realm.RealmObject

/**
 * The local cache keeps one row per model class, holding a response as a JSON string.
 */
fun createRealmInstance(): Realm = Realm.getDefaultInstance()

/**
 * The stored row of that class, or null when nothing is cached.
 */
fun <T : RealmObject> getDataFromRealm(realm: Realm, clazz: Class<T>): T? = realm.where(clazz).findFirst()

@JvmName("getDataFromRealmOf")
fun <T : RealmObject> Realm.getDataFromRealm(clazz: Class<T>): T? = getDataFromRealm(this, clazz)

/**
 * With context true, the stored rows of the model's class are removed first, so the model becomes
 * the one cached row that getDataFromRealm returns.
 */
fun saveDataToRealm(context: Boolean, realmInstance: Realm, realmModel: RealmObject) {
    realmInstance.executeTransaction { realm ->
        if (context) realm.delete(realmModel.javaClass)
        realm.copyToRealm(realmModel)
    }
}

/**
 * Removes every stored row of the model's class.
 */
fun deleteAllDataInRealm(realm: Realm, model: RealmObject) {
    realm.executeTransaction { it.delete(model.javaClass) }
}

@JvmName("deleteAllDataInRealmOf")
fun Realm.deleteAllDataInRealm(model: RealmObject) = deleteAllDataInRealm(this, model)
