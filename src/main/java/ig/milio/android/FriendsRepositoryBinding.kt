/*
 * Kodein creator function that returns a FriendsRepository constructed with the ServiceCoreApi
 * taken from the container.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.FriendsRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object FriendsRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> FriendsRepository {

    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): FriendsRepository {

        // Each invoke call looks up the API again, and how often that happens depends on the scope
        // this function is registered under.
        val instance = (singleton as DKodeinAware).instance<ServiceCoreApi>()

        return FriendsRepository(instance)
    }

}
