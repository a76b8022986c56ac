/*
 * Creates a RegisterViewModelFactory from a RegisterRepository and a Context. Both are resolved
 * untagged from the container of the binding scope passed to invoke.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.RegisterRepository
import ig.milio.android.ui.milio.register.RegisterViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object RegisterViewModelFactoryProvider :
    (NoArgBindingKodein<out Any>) -> RegisterViewModelFactory {
    /**
     * The arguments are positional, so the repository must come before the Context to match the
     * constructor.
     */
    override fun invoke(binding: NoArgBindingKodein<out Any>) = RegisterViewModelFactory(
        binding.dkodein.Instance(
            TT(object : TypeReference<RegisterRepository>() {}),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<Context>() {}),
            null
        )
    )
}
