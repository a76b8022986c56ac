/*
 * Kodein creator function that builds WalletMainRepository from two API clients resolved from the
 * container: the wallet-specific MilioWalletApi and ServiceCoreApi.
 */
package ig.milio.android

import ig.milio.android.data.network.api.MilioWalletApi
import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.wallet.WalletMainRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object WalletMainRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> WalletMainRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): WalletMainRepository {

        val api = (singleton as DKodeinAware).instance<MilioWalletApi>()

        // No cast is needed here, because the earlier cast already smart-casts singleton to
        // DKodeinAware.
        val coreApi = singleton.instance<ServiceCoreApi>()

        return WalletMainRepository(api, coreApi)
    }
}
