/*
 * Builds ProfileQrCodeViewModel from the context and repository it was given. modelClass is
 * ignored and the cast is unchecked, so the result is correct only when ProfileQrCodeViewModel is
 * requested.
 */
package ig.milio.android.ui.milio.qrcode.fragment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ig.milio.android.data.repositories.ProfileRepository

class ProfileQrCodeViewModelFactory(private val context: Context, private val profileRepository: ProfileRepository): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ProfileQrCodeViewModel(context, profileRepository) as T
    }
}
