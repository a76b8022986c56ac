/*
 * Creates MediaUserViewModel with the given Context and MediaOfUserRepository. modelClass is
 * ignored and the cast is unchecked, so the factory is meant only for MediaUserViewModel requests.
 */
package ig.milio.android.ui.milio.mediauser

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.MediaOfUserRepository

class MediaUserFactory(
    private val context: Context,
    private val repository: MediaOfUserRepository
) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MediaUserViewModel(context, repository) as T
    }
}
