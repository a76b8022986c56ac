/*
 * Creates a WalletTransactionViewModelFactory for a binding of any context type, resolving the
 * untagged Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.transaction.WalletTransactionViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletTransactionViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> WalletTransactionViewModelFactory {
    /**
     * The binding's own context is not passed on; the factory receives the Context and then the
     * repository.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): WalletTransactionViewModelFactory {
        return WalletTransactionViewModelFactory(
            provider.dkodein.Instance(TT(WalletTransactionViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletTransactionViewModelFactoryWalletMainRepositoryRef()), null))
    }
}
