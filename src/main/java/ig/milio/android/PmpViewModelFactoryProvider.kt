/*
 * Creates a PMPViewModelFactory from a Context and a CommonRepository pulled out of the Kodein
 * container through their type references. Because lookups go by type alone, it receives the same
 * repository binding that the loading dialog factory gets.
 */
package ig.milio.android

import ig.milio.android.ui.milio.mediapreview.professionalpreview.PMPViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PmpViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> PMPViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): PMPViewModelFactory {
        // Direct retrieval resolves both arguments eagerly whenever this binding is invoked.
        val di: DKodein = singleton.dkodein
        return PMPViewModelFactory(
                di.Instance(TT(PmpContextTypeRef())) as android.content.Context,
                di.Instance(TT(PmpCommonRepositoryTypeRef())) as ig.milio.android.data.repositories.CommonRepository
        )
    }
}
