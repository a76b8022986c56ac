/*
 * Builds HomeViewModel for ViewModelProvider from the repository and Context held by the factory.
 */
package ig.milio.android.ui.milio.home

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.repositories.HomeRepository

class HomeViewModelFactory(private val repository: HomeRepository, private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so request only HomeViewModel here; another type fails this
        // cast.
        return HomeViewModel(repository, context) as T
    }
}
