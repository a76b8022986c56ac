/*
 * Kodein creator function that builds a BlockRepository around the ServiceCoreApi resolved from
 * the container when the binding runs.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.BlockRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object BlockRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> BlockRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): BlockRepository {

        // The lookup fails if no ServiceCoreApi binding is registered in the container.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return BlockRepository(instance)
    }

}
