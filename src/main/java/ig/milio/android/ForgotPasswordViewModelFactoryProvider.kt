/*
 * Creates a ForgotPasswordViewModelFactory from a ForgotPasswordRepository and a Context. Both are
 * fetched untagged from the container of the binding scope given to invoke.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.ForgotPasswordRepository
import ig.milio.android.ui.milio.forgotpassword.ForgotPasswordViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ForgotPasswordViewModelFactoryProvider :
    (NoArgBindingKodein<out Any>) -> ForgotPasswordViewModelFactory {
    /**
     * The anonymous TypeReference subclasses keep each generic type available at runtime, so
     * Kodein can match it to its binding.
     */
    override fun invoke(binding: NoArgBindingKodein<out Any>) = ForgotPasswordViewModelFactory(
        binding.dkodein.Instance(
            TT(object : TypeReference<ForgotPasswordRepository>() {}),
            null
        ),
        binding.dkodein.Instance(
            TT(object : TypeReference<Context>() {}),
            null
        )
    )
}
