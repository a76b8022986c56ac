/*
 * Builds a MediaUserFactory for a Kodein binding. Each call resolves a Context and then a
 * MediaOfUserRepository from the container, and passes them to the constructor in that order.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.MediaOfUserRepository
import ig.milio.android.ui.milio.mediauser.MediaUserFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object MediaUserFactoryProvider : (NoArgBindingKodein<*>) -> MediaUserFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): MediaUserFactory {
        // The cast throws ClassCastException if the binding receiver does not also implement
        // DKodeinAware.
        val kodein = (bindingKodein as DKodeinAware).dkodein
        // A null tag selects the untagged binding registered for this type.
        val instance: Context = kodein.Instance(TT(MediaUserFactoryContextType()), null)
        val instance1: MediaOfUserRepository = kodein.Instance(TT(MediaUserFactoryMediaOfUserRepositoryType()), null)
        return MediaUserFactory(
            instance,
            instance1
        )
    }
}
