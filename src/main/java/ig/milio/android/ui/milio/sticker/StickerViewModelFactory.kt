/*
 * Builds StickerViewModel from an injected context and CommentRepository. create ignores
 * modelClass and uses an unchecked cast, so it only fits requests for StickerViewModel.
 */
package ig.milio.android.ui.milio.sticker

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.CommentRepository

class StickerViewModelFactory(private val context: Context, private val repository: CommentRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StickerViewModel(context, repository) as T
    }
}
