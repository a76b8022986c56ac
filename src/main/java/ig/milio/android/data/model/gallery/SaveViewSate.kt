/*
 * Wraps an optional image-crop ViewState, which is null by default.
 */
package ig.milio.android.data.model.gallery

import com.naver.android.helloyako.imagecrop.model.ViewState

data class SaveViewSate(
    var saveState: ViewState? = null
)
