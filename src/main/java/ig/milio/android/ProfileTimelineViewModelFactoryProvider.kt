/*
 * Builds a ProfileTimelineViewModelFactory from a Context and a ProfileRepository fetched from the
 * container, plus the ProfileTimelineFragment that the binding is resolved for. Because the
 * binding's context type is ProfileTimelineFragment, it can only be retrieved within that
 * fragment's context. The call singleton.context hands that fragment to the factory as its third
 * argument, which ties each factory to the fragment that requested it.
 */
package ig.milio.android

import ig.milio.android.ui.milio.profile.fragment.timeline.ProfileTimelineFragment
import ig.milio.android.ui.milio.profile.fragment.timeline.ProfileTimelineViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ProfileTimelineViewModelFactoryProvider: (NoArgBindingKodein<ProfileTimelineFragment>) -> ProfileTimelineViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<ProfileTimelineFragment>): ProfileTimelineViewModelFactory {
        val di: DKodein = singleton.dkodein
        return ProfileTimelineViewModelFactory(
                di.Instance(TT(ProfileTimelineContextTypeRef())) as android.content.Context,
                di.Instance(TT(ProfileTimelineRepositoryTypeRef())) as ig.milio.android.data.repositories.ProfileRepository,
                singleton.context)
    }
}
