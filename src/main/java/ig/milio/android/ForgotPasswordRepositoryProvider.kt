/*
 * Kodein binding function for ForgotPasswordRepository that pulls the shared ServiceCoreApi out of
 * the container and wraps it in a new repository.
 */
package ig.milio.android

import ig.milio.android.data.network.api.ServiceCoreApi
import ig.milio.android.data.repositories.ForgotPasswordRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ForgotPasswordRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ForgotPasswordRepository {
    override fun invoke(sb: NoArgSimpleBindingKodein<*>): ForgotPasswordRepository {
        // The TypeReference subclass carries ServiceCoreApi past type erasure, and null means no
        // tag.
        val instance: ServiceCoreApi = sb.dkodein.Instance<ServiceCoreApi>(TT(
            object :
                TypeReference<ServiceCoreApi>() {}), null)
        return ForgotPasswordRepository(instance)
    }
}
