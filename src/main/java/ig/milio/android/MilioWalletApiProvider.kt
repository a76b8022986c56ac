/*
 * Kodein binding function that ignores the container and constructs a MilioWalletApi with no
 * dependencies.
 */
package ig.milio.android

import ig.milio.android.data.network.api.MilioWalletApi
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MilioWalletApiProvider : (NoArgSimpleBindingKodein<*>) -> MilioWalletApi {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): MilioWalletApi = MilioWalletApi()
}
