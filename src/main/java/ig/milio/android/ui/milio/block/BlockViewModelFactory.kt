/*
 * Builds BlockViewModel instances for ViewModelProvider, passing along the context and
 * BlockRepository it was constructed with.
 */
package ig.milio.android.ui.milio.block

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.BlockRepository

@SuppressWarnings("Unchecked cast")
class BlockViewModelFactory(
	private val context: Context,
	private val repository: BlockRepository
) : ViewModelProvider.NewInstanceFactory() {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// modelClass is never read, so every request yields a BlockViewModel cast unchecked to T.
		return BlockViewModel(context, repository) as T
	}
}
