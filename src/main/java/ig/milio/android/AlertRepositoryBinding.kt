/*
 * Kodein creator function that builds an AlertRepository from the ServiceCoreApi already bound in
 * the same container, rather than creating its own client.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.AlertRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object AlertRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> AlertRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AlertRepository {

        // The cast exposes the generic instance() lookup, and a context that does not implement
        // DKodeinAware throws ClassCastException.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return AlertRepository(instance)
    }

}
