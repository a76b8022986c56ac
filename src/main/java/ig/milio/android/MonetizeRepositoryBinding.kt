/*
 * Kodein creator function that builds a MonetizeRepository from the ServiceCoreApi the container
 * provides, rather than constructing a client itself.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.MonetizeRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object MonetizeRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> MonetizeRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): MonetizeRepository {

        // The cast fails with ClassCastException if the binding context is not DKodeinAware.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return MonetizeRepository(instance)
    }

}
