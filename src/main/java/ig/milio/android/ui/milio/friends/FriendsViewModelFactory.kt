/*
 * Gives ViewModelProvider a factory that builds FriendsViewModel from five dependencies it holds:
 * the context, the repository, the owning FriendsFragment and the token and profile preference
 * objects. create ignores modelClass and always returns that one type through an unchecked cast,
 * so use this factory only to obtain FriendsViewModel.
 */
package ig.milio.android.ui.milio.friends

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ig.milio.android.data.preferences.MyProfileSharePreference
import ig.milio.android.data.preferences.UserTokenSharePreference
import ig.milio.android.data.repositories.FriendsRepository

class FriendsViewModelFactory(
    private val context: Context,
    private val repository: FriendsRepository,
    private val friendsFragment: FriendsFragment,
    private val tokenSharePreference: UserTokenSharePreference,
    private val myProfileSharePreference: MyProfileSharePreference
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FriendsViewModel(
            context,
            repository,
            friendsFragment,
            tokenSharePreference,
            myProfileSharePreference
        ) as T
    }
}
