/*
 * Wraps a nullable list of Sticker records, null by default.
 */
package ig.milio.android.data.model.comment

import java.util.ArrayList

data class StickerCategoryData (
    var records: ArrayList<Sticker>? = null,
)
