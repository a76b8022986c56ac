/*
 * Kodein creator function that returns a SettingRepository built on the ServiceCoreApi resolved
 * from the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.SettingRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object SettingRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> SettingRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): SettingRepository {

        // The lookup fails if the container has no ServiceCoreApi binding, so that binding must be
        // registered as well.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return SettingRepository(instance)
    }

}
