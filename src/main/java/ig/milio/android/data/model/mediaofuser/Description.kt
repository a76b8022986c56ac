/*
 * A Parcelable pair of nullable kh and en strings, both defaulting to empty.
 */
package ig.milio.android.data.model.mediaofuser

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Description(
    val kh: String? = "",
    val en: String? = ""
): Parcelable
