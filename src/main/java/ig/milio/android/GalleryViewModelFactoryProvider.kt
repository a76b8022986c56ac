/*
 * Builds a GalleryViewModelFactory by fetching a Context through GalleryContextTypeRef from the
 * Kodein container. The lookup is keyed only by type, so it gets the same Context binding as the
 * other Context references in this package.
 */
package ig.milio.android

import ig.milio.android.ui.milio.postmedia.activitygallery.GalleryViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GalleryViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> GalleryViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): GalleryViewModelFactory {
        val di: DKodein = singleton.dkodein
        return GalleryViewModelFactory(
                di.Instance(TT(GalleryContextTypeRef())) as android.content.Context
        )
    }
}
