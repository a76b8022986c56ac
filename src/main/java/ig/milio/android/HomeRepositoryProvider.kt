/*
 * Creates a HomeRepository on Kodein's behalf from the untagged ServiceCoreApi instance found in
 * the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.HomeRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object HomeRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> HomeRepository {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): HomeRepository {
        // Resolution goes through dkodein, so the API must already be bound when this function
        // runs.
        val instance: ServiceCoreApi = sb.dkodein.Instance<ServiceCoreApi>(TT(
            object :
                TypeReference<ServiceCoreApi>() {}), null)
        return HomeRepository(instance)
    }
}
