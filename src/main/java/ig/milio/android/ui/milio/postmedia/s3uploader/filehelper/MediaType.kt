/*
 * Upload categories; toString uppercases, but name, used by FileChecker, stays lowercase.
 */
package ig.milio.android.ui.milio.postmedia.s3uploader.filehelper

import java.util.Locale

enum class MediaType {
    media,
    profile,
    cover,
    thumbnail;

    override fun toString(): String {
        return super.toString().uppercase(Locale.ROOT)
    }
}
