/*
 * Creates a ProfileMediaViewModelFactory by fetching a Context and a MediaOfUserRepository from
 * the Kodein container. Each dependency is looked up by the type captured in its TypeReference
 * subclass and then cast to the constructor parameter type, so any change to the constructor needs
 * matching lookups here.
 */
package ig.milio.android

import ig.milio.android.ui.milio.profile.fragment.media.ProfileMediaViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProfileMediaViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> ProfileMediaViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): ProfileMediaViewModelFactory {
        val di: DKodein = singleton.dkodein
        return ProfileMediaViewModelFactory(
                di.Instance(TT(ProfileMediaContextTypeRef())) as android.content.Context,
                di.Instance(TT(ProfileMediaRepositoryTypeRef())) as ig.milio.android.data.repositories.MediaOfUserRepository
        )
    }
}
