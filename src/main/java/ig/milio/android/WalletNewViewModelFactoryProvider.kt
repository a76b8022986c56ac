/*
 * Creates a WalletNewViewModelFactory for a binding of any context type, resolving the untagged
 * Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.newwallet.WalletNewViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletNewViewModelFactoryProvider : (NoArgBindingKodein<Any>) -> WalletNewViewModelFactory {
    /**
     * The binding's own context is not passed on, so only the two looked-up instances reach the
     * factory.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>): WalletNewViewModelFactory {
        return WalletNewViewModelFactory(
            provider.dkodein.Instance(TT(WalletNewViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletNewViewModelFactoryWalletMainRepositoryRef()), null))
    }
}
