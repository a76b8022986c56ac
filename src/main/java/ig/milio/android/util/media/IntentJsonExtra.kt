package ig.milio.android.util.media

import android.content.Intent
import com.google.gson.Gson

/**
 * Puts the object into the intent as a JSON string, so objects that are neither Parcelable nor
 * Serializable can travel to a service; getJsonExtra reads it back.
 */
fun Intent.putExtraJson(key: String, obj: Any?): Intent = putExtra(key, Gson().toJson(obj))

fun <T> getJsonExtra(intent: Intent, key: String, clazz: Class<T>): T? =
    Gson().fromJson(intent.getStringExtra(key), clazz)
