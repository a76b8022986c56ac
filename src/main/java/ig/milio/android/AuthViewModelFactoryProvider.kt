/*
 * Builds an AuthViewModelFactory when invoked with a Kodein binding scope. It resolves an
 * AuthRepository and a Context from that scope's container and passes them to the constructor in
 * that order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.AuthRepository
import ig.milio.android.ui.milio.login.AuthViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object AuthViewModelFactoryProvider :
    (NoArgBindingKodein<out Any>) -> AuthViewModelFactory {
    /**
     * A null tag picks the untagged binding of each type, and both lookups happen again on every
     * invoke.
     */
    override fun invoke(binding: NoArgBindingKodein<out Any>) = AuthViewModelFactory(
        binding.dkodein.Instance(
            TT(object : TypeReference<AuthRepository>() {}),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<Context>() {}),
            null
        )
    )
}
