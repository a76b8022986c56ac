package ig.milio.android.ui.milio.dialog.scanuser

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.FriendsRepository

/**
 * Scan QR Code Fragment view model factory
 *
 * @property context
 * @property repository
 * @constructor Create empty Scan user view model factory
 */
class ScanUserViewModelFactory(
    private val context: Context,
    private val repository: FriendsRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Whatever modelClass is requested, this always builds a ScanUserViewModel; the cast to T is
     * unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ScanUserViewModel(
            context,
            repository
        ) as T
    }
}
