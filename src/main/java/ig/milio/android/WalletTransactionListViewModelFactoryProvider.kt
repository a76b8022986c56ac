/*
 * Creates a WalletTransactionListViewModelFactory for a binding of any context type, resolving the
 * untagged Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.transactionlist.WalletTransactionListViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletTransactionListViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> WalletTransactionListViewModelFactory {
    /**
     * The binding's own context is not passed on; the factory receives only the Context and then
     * the repository, in that order.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): WalletTransactionListViewModelFactory {
        return WalletTransactionListViewModelFactory(
            provider.dkodein.Instance(TT(WalletTransactionListViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletTransactionListViewModelFactoryWalletMainRepositoryRef()), null))
    }
}
