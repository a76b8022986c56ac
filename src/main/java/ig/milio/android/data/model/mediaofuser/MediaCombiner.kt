/*
 * Groups a nullable list of media items with a typeSpanSize string, which is empty by default.
 */
package ig.milio.android.data.model.mediaofuser

import java.util.ArrayList

data class  MediaCombiner(
    var mediaList: ArrayList<ContentMediaModel>? = null,
    var typeSpanSize: String = ""
)
