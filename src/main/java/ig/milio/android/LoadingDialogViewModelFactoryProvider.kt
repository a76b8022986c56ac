/*
 * Assembles a LoadingDialogViewModelFactory from two container lookups, a Context and then a
 * CommonRepository, each keyed by its own type reference. The arguments are resolved in
 * constructor order, and a missing binding for either one stops construction.
 */
package ig.milio.android

import ig.milio.android.ui.milio.dialog.newsfeed.loading.LoadingDialogViewModelFactory
import org.kodein.di.DKodein
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object LoadingDialogViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> LoadingDialogViewModelFactory {
    override fun invoke(singleton: NoArgBindingKodein<Any>): LoadingDialogViewModelFactory {
        // The dkodein instance gives direct, non-lazy retrieval, so both dependencies resolve
        // immediately on invoke.
        val di: DKodein = singleton.dkodein
        return LoadingDialogViewModelFactory(
                di.Instance(TT(LoadingDialogContextTypeRef())) as android.content.Context,
                di.Instance(TT(LoadingDialogCommonRepositoryTypeRef())) as ig.milio.android.data.repositories.CommonRepository
        )
    }
}
