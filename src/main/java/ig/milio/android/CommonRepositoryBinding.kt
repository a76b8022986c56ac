/*
 * Kodein creator function that returns a CommonRepository wired to the container's ServiceCoreApi;
 * TrackDeviceLocationUtilBinding resolves a CommonRepository in turn.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.CommonRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object CommonRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> CommonRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): CommonRepository {

        // Casting to DKodeinAware gives access to the reified instance() lookup used to pull in
        // the dependency.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return CommonRepository(instance)
    }

}
