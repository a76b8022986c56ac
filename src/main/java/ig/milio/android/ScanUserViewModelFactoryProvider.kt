/*
 * Assembles a ScanUserViewModelFactory whenever its binding is invoked. It resolves a Context and
 * a FriendsRepository from the container and passes them in that order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.FriendsRepository
import ig.milio.android.ui.milio.dialog.scanuser.ScanUserViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ScanUserViewModelFactoryProvider : (NoArgBindingKodein<*>) -> ScanUserViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): ScanUserViewModelFactory {
        // The cast gives direct access, which allows lookups by explicit TypeReference tokens.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(ScanUserViewModelFactoryContextType()), null)
        val instance1: FriendsRepository = kodein.Instance(TT(ScanUserViewModelFactoryFriendsRepositoryType()), null)
        return ScanUserViewModelFactory(
            instance,
            instance1
        )
    }
}
