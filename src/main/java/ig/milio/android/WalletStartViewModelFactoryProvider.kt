/*
 * Creates a WalletStartViewModelFactory for a binding of any context type, resolving the untagged
 * Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.start.WalletStartViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletStartViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> WalletStartViewModelFactory {
    /**
     * The binding's own context is not passed on, so only the two looked-up instances reach the
     * factory.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): WalletStartViewModelFactory {
        return WalletStartViewModelFactory(
            provider.dkodein.Instance(TT(WalletStartViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletStartViewModelFactoryWalletMainRepositoryRef()), null))
    }
}
