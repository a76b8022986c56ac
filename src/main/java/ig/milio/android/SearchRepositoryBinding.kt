/*
 * Kodein creator function that returns a SearchRepository backed by the ServiceCoreApi resolved
 * from the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.SearchRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object SearchRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> SearchRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): SearchRepository {

        // The cast to DKodeinAware is what makes the generic instance() call available on the
        // binding context.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return SearchRepository(instance)
    }

}
