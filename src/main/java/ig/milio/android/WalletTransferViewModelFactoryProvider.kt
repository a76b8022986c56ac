/*
 * Creates a WalletTransferViewModelFactory for a binding whose context is a
 * WalletTransferActivity, resolving the untagged Context and WalletMainRepository from Kodein.
 */
package ig.milio.android

import ig.milio.android.ui.miliowallet.transfer.WalletTransferActivity
import ig.milio.android.ui.miliowallet.transfer.WalletTransferViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletTransferViewModelFactoryProvider : (NoArgBindingKodein<WalletTransferActivity>) -> WalletTransferViewModelFactory {
    /**
     * Arguments go by position: the Context, then the WalletMainRepository, then the
     * WalletTransferActivity that serves as this binding's context.
     */
    override fun invoke(provider: NoArgBindingKodein<WalletTransferActivity>): WalletTransferViewModelFactory {
        return WalletTransferViewModelFactory(
            provider.dkodein.Instance(TT(WalletTransferViewModelFactoryContextRef()), null),
            provider.dkodein.Instance(TT(WalletTransferViewModelFactoryWalletMainRepositoryRef()), null),
            provider.context)
    }
}
