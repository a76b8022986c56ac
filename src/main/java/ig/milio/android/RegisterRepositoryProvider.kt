/*
 * Kodein binding function that resolves ServiceCoreApi from the container and returns a
 * RegisterRepository wrapping it.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.RegisterRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object RegisterRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> RegisterRepository {

    override fun invoke(sb: NoArgSimpleBindingKodein<*>): RegisterRepository {
        // The lookup uses an anonymous TypeReference so the exact generic type survives erasure;
        // the tag is null.
        val instance: ServiceCoreApi = sb.dkodein.Instance<ServiceCoreApi>(TT(
            object :
                TypeReference<ServiceCoreApi>() {}), null)
        return RegisterRepository(instance)
    }
}
