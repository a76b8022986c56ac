/*
 * Builds a CropImageViewModelFactory by fetching its single Context argument from the Kodein
 * container. Because the object implements the binding function type, it can be passed directly
 * wherever a binding lambda is expected.
 */
package ig.milio.android

import ig.milio.android.ui.milio.postmedia.activitycropimage.CropImageViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object CropImageViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> CropImageViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): CropImageViewModelFactory {
        val di: DKodein = singleton.dkodein
        // The lookup fails when no Context is bound, and the cast only re-types the result.
        return CropImageViewModelFactory(
                di.Instance(TT(CropImageContextTypeRef())) as android.content.Context
        )
    }
}
