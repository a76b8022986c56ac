/*
 * Creates a ProfileQrCodeViewModelFactory on each binding invocation. It resolves a Context and a
 * ProfileRepository from the container and passes them positionally.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.ProfileRepository
import ig.milio.android.ui.milio.qrcode.fragment.ProfileQrCodeViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ProfileQrCodeViewModelFactoryProvider : (NoArgBindingKodein<*>) -> ProfileQrCodeViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): ProfileQrCodeViewModelFactory {
        // A binding receiver that is not DKodeinAware makes this cast fail before any lookup runs.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(ProfileQrCodeViewModelFactoryContextType()), null)
        val instance1: ProfileRepository = kodein.Instance(TT(ProfileQrCodeViewModelFactoryProfileRepositoryType()), null)
        return ProfileQrCodeViewModelFactory(
            instance,
            instance1
        )
    }
}
