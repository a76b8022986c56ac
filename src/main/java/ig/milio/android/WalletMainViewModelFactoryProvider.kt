/*
 * Creates a WalletMainViewModelFactory for a binding of any context type, resolving the untagged
 * Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.main.WalletMainViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletMainViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> WalletMainViewModelFactory {
    /**
     * The binding's own context is not passed on, so only the two looked-up instances reach the
     * factory.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): WalletMainViewModelFactory {
        return WalletMainViewModelFactory(
            provider.dkodein.Instance(TT(WalletMainViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletMainViewModelFactoryWalletMainRepositoryRef()), null))
    }
}
