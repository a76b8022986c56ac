/*
 * Assembles a MonetizeViewModelFactory whenever its Kodein binding is invoked. It resolves three
 * untagged dependencies from the container through type tokens: a Context, a MonetizeRepository
 * and a WalletMainRepository. It then hands them to the constructor positionally.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.MonetizeRepository
import ig.milio.android.data.repositories.wallet.WalletMainRepository
import ig.milio.android.ui.milio.monetize.MonetizeViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object MonetizeViewModelFactoryProvider : (NoArgBindingKodein<*>) -> MonetizeViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): MonetizeViewModelFactory {
        // Any failed lookup below aborts construction, so no partial factory is returned.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(WalletMonetizeContextRef()), null)
        val instance1: MonetizeRepository = kodein.Instance(TT(WalletMonetizeMonetizeRepositoryRef()), null)
        val instance2: WalletMainRepository = kodein.Instance(TT(WalletMonetizeWalletMainRepositoryRef()), null)
        // The argument order must follow the constructor's order: context, then monetize
        // repository, then wallet repository.
        return MonetizeViewModelFactory(
            instance,
            instance1,
            instance2
        )
    }
}
